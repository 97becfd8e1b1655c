/*
 * A synchronized in-memory list that AdDatabase.saveRecord fills while no context is set. add
 * keeps a record only while the store is both enabled and open. Nothing shown reopens it after
 * close, while setEnabled can switch either way. clear empties the list and leaves both flags
 * alone.
 */
package com.nd.diandong.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds show and click records in memory while the database is not ready.
 */
public class AdRecordStore
{
    private static AdRecordStore instance = null;

    private List<ReportRecord> records = new ArrayList<ReportRecord>();

    private boolean enabled = true;

    private boolean open = true;

    public static AdRecordStore getInstance()
    {
        if(instance == null)
        {
            instance = new AdRecordStore();
        }

        return instance;
    }

    public synchronized void add(ReportRecord record)
    {
        if(enabled && open)
        {
            records.add(record);
        }
    }

    public synchronized void clear()
    {
        records.clear();
    }

    public synchronized void close()
    {
        open = false;
    }

    public synchronized void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
