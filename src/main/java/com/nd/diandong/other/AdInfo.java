/*
 * An immutable value: every field is set once by the constructor and only getters follow. The
 * arguments come in field order and are stored unchecked, so width and height passed the wrong way
 * round are kept as given.
 */
package com.nd.diandong.other;

/**
 * An ad found by requestAd: the page to show, how long and how large, its text and its tid.
 */
public class AdInfo
{
    private String path;
    private long displayTime;
    private int width;
    private int height;
    private String name;
    private String description;
    private String tid;
    private int showType;

    public AdInfo(String path, long displayTime, int width, int height, String name, String description, String tid, int showType)
    {
        this.path = path;
        this.displayTime = displayTime;
        this.width = width;
        this.height = height;
        this.name = name;
        this.description = description;
        this.tid = tid;
        this.showType = showType;
    }

    public String getPath() { return path; }
    public long getDisplayTime() { return displayTime; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getTid() { return tid; }
    public int getShowType() { return showType; }
}
