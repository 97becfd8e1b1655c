/*
 * A plain bean of the register row that AdDatabase.getRegister fills on first registration.
 * drivesId is what AppContext hands on as the device's did. id can be set but has no getter here.
 */
package com.nd.diandong.other;

/**
 * The register row: the device's ids and its AES secret.
 */
public class RegisterInfo
{
    private int id;
    private String androidId;
    private String drivesId;
    private String distributorId;
    /**
     * Null until registration; AdDatabase.getRegister tests it to decide whether to register.
     */
    private String sec;
    private long registerTime;

    public void setId(int id) { this.id = id; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public String getDrivesId() { return drivesId; }
    public void setDrivesId(String drivesId) { this.drivesId = drivesId; }
    public String getDistributorId() { return distributorId; }
    public void setDistributorId(String distributorId) { this.distributorId = distributorId; }
    public String getSec() { return sec; }
    public void setSec(String sec) { this.sec = sec; }
    public long getRegisterTime() { return registerTime; }
    public void setRegisterTime(long registerTime) { this.registerTime = registerTime; }
}
