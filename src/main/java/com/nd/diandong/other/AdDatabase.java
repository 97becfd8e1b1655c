/*
 * A lazy singleton over one DatabaseAdapter bound to AppContext's current Context. getAdapter
 * rebuilds the adapter whenever that context changes and creates any missing tables, and every
 * other method goes through it. Records go to statdata once a context is set, otherwise to
 * AdRecordStore in memory. getRegister makes and stores the device registration on first call, and
 * AppContext.getDeviceInfo reads it.
 */
package com.nd.diandong.other;

import android.content.ContentValues;
import android.content.Context;
import android.provider.Settings;

import java.util.List;

/**
 * The library's store: one DatabaseAdapter on the app context, with the tables it uses created
 * when they are missing.
 */
public class AdDatabase
{
    private static final String[] TABLES = {"register", "statdata", "taskadv", "xmlpath", "resourceadv"};

    private static AdDatabase instance = null;

    private DatabaseAdapter adapter = null;
    private Context adapterContext = null;

    public static AdDatabase getInstance()
    {
        if(instance == null)
        {
            instance = new AdDatabase();
        }

        return instance;
    }

    /**
     * The database can be used once the app context is known.
     */
    public boolean isReady()
    {
        return AppContext.getInstance().getContext() != null;
    }

    DatabaseAdapter getAdapter()
    {
        // Built anew when the context changes, so a use before init is not kept after it.
        if(adapter == null || adapterContext != AppContext.getInstance().getContext())
        {
            adapterContext = AppContext.getInstance().getContext();
            adapter = new DatabaseAdapter(adapterContext);
            // Each table is created only when tableExists says it is missing, so a rebuild keeps
            // existing rows.
            for(String table : TABLES)
            {
                if(!adapter.tableExists(table))
                {
                    adapter.createTable(table);
                }
            }
        }

        return adapter;
    }

    /**
     * Deletes the stored show and click records.
     */
    public void clear()
    {
        // No selection is passed. The records held in AdRecordStore are left as they are.
        getAdapter().deleteRows("statdata", null, null);
    }

    /**
     * The config of an ad that is active now, or null.
     */
    public AdConfig getAdConfig(String tid)
    {
        List<TaskAdvInfo> tasks = getAdapter().loadTaskAdvs("tid=", tid);
        // The first matching row wins; with no match the result is null.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public void saveAdConfig(AdConfig config)
    {
        // Only the two counters go into the update; the config's other fields are not written.
        ContentValues values = new ContentValues();
        values.put("showCount", config.getShowCount());
        values.put("clickCount", config.getClickCount());
        getAdapter().updateTaskAdv(values, config.getTid());
    }

    public void saveRecord(ReportRecord record)
    {
        // isReady checks only the context, so records made before setContext go to the in-memory
        // store.
        if(isReady())
        {
            getAdapter().saveStat(record);
        }
        else
        {
            AdRecordStore.getInstance().add(record);
        }
    }

    /**
     * The number of server responses stored so far.
     */
    public int getRequestCount()
    {
        // The whole xmlpath list is loaded just to count it.
        return getAdapter().loadXmlPaths().size();
    }

    public void setXmlPath(String path)
    {
        getAdapter().saveXmlPath(path);
    }

    /**
     * The register row. On first use the device registers: its id from the android id and the
     * time, its secret the first 16 hex digits of the MD5 of id + app secret, which the server
     * can work out the same way from the id and app secret that each request names.
     */
    RegisterInfo getRegister()
    {
        RegisterInfo info = getAdapter().loadRegister();
        // A null sec marks an unregistered row, so registration runs once and later calls return
        // the stored row.
        if(info.getSec() == null)
        {
            AppContext sAppContext = AppContext.getInstance();
            String androidId = Settings.Secure.getString(sAppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            info.setAndroidId(androidId);
            // The current millis are mixed in, so two registrations of the same device give
            // different ids.
            info.setDrivesId(FileUtilsSD.digest2("MD5", androidId + System.currentTimeMillis()));
            info.setDistributorId(sAppContext.getAppSec());
            // This must follow setDrivesId, whose value it hashes.
            info.setSec(FileUtilsSD.digest2("MD5", info.getDrivesId() + sAppContext.getAppSec()).substring(0, 16));
            info.setRegisterTime(System.currentTimeMillis());
            // Saved before returning, so the next call finds sec set.
            getAdapter().saveRegister(info);
        }

        return info;
    }
}
