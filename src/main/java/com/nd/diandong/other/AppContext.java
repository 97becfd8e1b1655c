/*
 * A lazy singleton that holds the Context and app secret set by the host, plus two flags.
 * getDeviceInfo builds a DeviceInfo from AdDatabase.getRegister, which reads ANDROID_ID through
 * this context, so setContext must come first. released and active are only written here.
 */
package com.nd.diandong.other;

import android.content.Context;

/**
 * The library's shared state: the app's context and secret, the released and active flags and
 * the device's registration.
 */
public class AppContext
{
    private static AppContext instance = null;

    private Context context;

    private String appSec;

    private boolean released = false;

    private boolean active = false;

    private DeviceInfo deviceInfo = null;

    public static AppContext getInstance()
    {
        if(instance == null)
        {
            instance = new AppContext();
        }

        return instance;
    }

    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public String getAppSec()
    {
        return appSec;
    }

    public void setAppSec(String appSec)
    {
        this.appSec = appSec;
    }

    public void setReleased(boolean released)
    {
        this.released = released;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Read from the register table on first use; the device is registered there if it is not yet.
     */
    public DeviceInfo getDeviceInfo()
    {
        // A device read before the database was ready has no id yet: it is read again.
        if(deviceInfo == null || deviceInfo.getDid() == null)
        {
            RegisterInfo info = AdDatabase.getInstance().getRegister();
            // drivesId becomes did and sec stays sec; a null drivesId makes the next call read the
            // row again.
            deviceInfo = new DeviceInfo(info.getDrivesId(), info.getSec());
        }

        return deviceInfo;
    }
}
