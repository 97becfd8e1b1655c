/*
 * A plain bean of one statdata row. Its alias setters and getters reach the same fields, so mixing
 * names overwrites: setStartTime(5) makes getShowTime() return 5, and setType(1) makes
 * getClickCount() return 1. Nothing is checked, and a record is only as complete as its writer
 * made it.
 */
package com.nd.diandong.other;

/**
 * A statdata row: one show or one click. Writers and readers use different names for the same
 * values: start time = show time, end time = show end time, count = show count (1 for a show),
 * type = click count (1 for a click).
 */
public class ReportRecord
{
    private int id;
    private String tid;
    private int showType;
    private long showTime;
    private long showEndTime;
    private int showCount;
    private int clickCount;
    /**
     * clickTime has no alias and is set only by setClickTime.
     */
    private long clickTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long showTime) { this.showTime = showTime; }
    public void setStartTime(long startTime) { this.showTime = startTime; }
    public long getShowEndTime() { return showEndTime; }
    public void setShowEndTime(long showEndTime) { this.showEndTime = showEndTime; }
    public void setEndTime(long endTime) { this.showEndTime = endTime; }
    public int getShowCount() { return showCount; }
    public void setShowCount(int showCount) { this.showCount = showCount; }
    public int getCount() { return showCount; }
    public void setCount(int count) { this.showCount = count; }
    public int getClickCount() { return clickCount; }
    public void setClickCount(int clickCount) { this.clickCount = clickCount; }
    public int getType() { return clickCount; }
    public void setType(int type) { this.clickCount = type; }
    public long getClickTime() { return clickTime; }
    public void setClickTime(long clickTime) { this.clickTime = clickTime; }
}
