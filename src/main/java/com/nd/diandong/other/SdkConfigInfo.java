/*
 * Plain data holder for one sdkconfig row: a feature value, an ad switch rate, three intervals, an
 * op code, a name, a file id and an insert timestamp, each with a getter and a setter, while id
 * has only a setter. No ranges or units are checked, and every value is held exactly as given.
 */
package com.nd.diandong.other;

/**
 * An sdkconfig row.
 */
public class SdkConfigInfo
{
    private int id;
    private int sdkFeature;
    private int switchAdRate;
    private int enterAdInterval;
    /**
     * The class fixes no unit for this or the other two interval fields.
     */
    private int reportInterval;
    private int acquireInterval;
    private int op;
    private String name;
    private int fileId;
    /**
     * The only long field, so a timestamp beyond the int range fits.
     */
    private long insertDate;

    public void setId(int id) { this.id = id; }
    public int getSdkFeature() { return sdkFeature; }
    public void setSdkFeature(int sdkFeature) { this.sdkFeature = sdkFeature; }
    public int getSwitchAdRate() { return switchAdRate; }
    public void setSwitchAdRate(int switchAdRate) { this.switchAdRate = switchAdRate; }
    public int getEnterAdInterval() { return enterAdInterval; }
    public void setEnterAdInterval(int enterAdInterval) { this.enterAdInterval = enterAdInterval; }
    public int getReportInterval() { return reportInterval; }
    public void setReportInterval(int reportInterval) { this.reportInterval = reportInterval; }
    public int getAcquireInterval() { return acquireInterval; }
    public void setAcquireInterval(int acquireInterval) { this.acquireInterval = acquireInterval; }
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getFileId() { return fileId; }
    public void setFileId(int fileId) { this.fileId = fileId; }
    public long getInsertDate() { return insertDate; }
    public void setInsertDate(long insertDate) { this.insertDate = insertDate; }
}
