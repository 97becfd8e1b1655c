/*
 * Plain data holder for one ad resource: its tid, its local folder, its size in pixels and bytes,
 * and its place among the ad's resources. ResourceManager fills one of these for each fetched
 * resource folder and passes it to the adapter to save; id has a setter but no getter.
 */
package com.nd.diandong.other;

/**
 * A resourceadv row: one resource folder of an ad (image_path is the local folder).
 */
public class ResourceAdvInfo
{
    private int id;
    private String tid;
    private String imagePath;
    /**
     * ResourceManager.store never sets this, so resources it creates keep null.
     */
    private String clickUrl;
    /**
     * Also not set by store, so it stays 0 for resources created there.
     */
    private int resType;
    private int width;
    private int height;
    /**
     * Byte length of the fetched index.html.
     */
    private int size;
    /**
     * Zero-based index of this resource in its ad's res list.
     */
    private int position;
    /**
     * The ad's content text, copied to every resource of that ad.
     */
    private String adtext;

    public void setId(int id) { this.id = id; }
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
    public int getResType() { return resType; }
    public void setResType(int resType) { this.resType = resType; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getAdtext() { return adtext; }
    public void setAdtext(String adtext) { this.adtext = adtext; }
}
