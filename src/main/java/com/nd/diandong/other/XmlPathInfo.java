/*
 * Holds one xmlpath row's id and file path; ResourceManager.scan opens each path and parses it.
 */
package com.nd.diandong.other;

/**
 * An xmlpath row: the file of one stored server response.
 */
public class XmlPathInfo
{
    private int id;
    private String xmlPath;

    public void setId(int id) { this.id = id; }
    public String getXmlPath() { return xmlPath; }
    public void setXmlPath(String xmlPath) { this.xmlPath = xmlPath; }
}
