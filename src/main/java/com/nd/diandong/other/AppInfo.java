/*
 * A plain bean of one appinfo row: an event type, two times and a count. Values are stored as
 * given. id has a setter but no getter.
 */
package com.nd.diandong.other;

/**
 * An appinfo row.
 */
public class AppInfo
{
    private int id;
    private int eventType;
    private long stime;
    private long lastTime;
    private int count;

    public void setId(int id) { this.id = id; }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public long getStime() { return stime; }
    public void setStime(long stime) { this.stime = stime; }
    public long getLastTime() { return lastTime; }
    public void setLastTime(long lastTime) { this.lastTime = lastTime; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
