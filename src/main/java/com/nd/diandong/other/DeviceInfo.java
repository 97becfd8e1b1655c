/*
 * An immutable pair that AppContext.getDeviceInfo builds from the register row.
 */
package com.nd.diandong.other;

/**
 * The device's id (did) and its AES secret, as registered in the register table.
 */
public class DeviceInfo
{
    private String did;

    private String sec;

    public DeviceInfo(String did, String sec)
    {
        this.did = did;
        this.sec = sec;
    }

    public String getDid()
    {
        return did;
    }

    public String getSec()
    {
        return sec;
    }
}
