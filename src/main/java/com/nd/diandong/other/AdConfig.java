/*
 * A plain mutable bean that DatabaseAdapter and AdDatabase fill and read. No field is checked or
 * derived. Of all the fields, AdDatabase.saveAdConfig writes back only showCount and clickCount,
 * keyed by tid, so changes to any other field live only in this object.
 */
package com.nd.diandong.other;

/**
 * One ad's taskadv row, in the table's column order. Its show and click counters and its report
 * threshold (viewCount: the shows after which its records are reported) are the ad's config.
 * TaskAdvInfo is the same row as DatabaseAdapter reads and writes it.
 */
public class AdConfig
{
    private int id;
    private String tid;
    private int applimit;
    private int priValue;
    private long pstime;
    private long petime;
    private long stime;
    private long etime;
    /**
     * Read by both getViewCount and getReportThreshold, so setting it changes both.
     */
    private int viewCount;
    private String title;
    private int showType;
    private int feeType;
    private long showTime;
    private String uid;
    /**
     * showCount and clickCount are the only values saveAdConfig stores; it copies them as they
     * are, with no increment.
     */
    private int showCount;
    private int clickCount;

    /**
     * id can be set but has no getter here.
     */
    public void setId(int id) { this.id = id; }
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public int getApplimit() { return applimit; }
    public void setApplimit(int applimit) { this.applimit = applimit; }
    public int getPriValue() { return priValue; }
    public void setPriValue(int priValue) { this.priValue = priValue; }
    public long getPstime() { return pstime; }
    public void setPstime(long pstime) { this.pstime = pstime; }
    public long getPetime() { return petime; }
    public void setPetime(long petime) { this.petime = petime; }
    public long getStime() { return stime; }
    public void setStime(long stime) { this.stime = stime; }
    public long getEtime() { return etime; }
    public void setEtime(long etime) { this.etime = etime; }
    public int getViewCount() { return viewCount; }
    public void setViewCount(int viewCount) { this.viewCount = viewCount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public int getFeeType() { return feeType; }
    public void setFeeType(int feeType) { this.feeType = feeType; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long showTime) { this.showTime = showTime; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getShowCount() { return showCount; }
    public void setShowCount(int showCount) { this.showCount = showCount; }
    public int getClickCount() { return clickCount; }
    public void setClickCount(int clickCount) { this.clickCount = clickCount; }

    /**
     * Another name for viewCount; there is no separate threshold field.
     */
    public int getReportThreshold()
    {
        return viewCount;
    }
}
