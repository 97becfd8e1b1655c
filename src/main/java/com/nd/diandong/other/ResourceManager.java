/*
 * Reads every stored server response file listed in the xmlpath table and parses its ad elements
 * with a pull parser. For each ad that has no taskadv row yet, it downloads each resource's
 * index.html and msg.xml into a local folder and then saves the ad and its resource rows. scan
 * drives the loop and gathers one ad's fields and resource maps; store skips ads already saved,
 * fetches the files and writes the rows; fetch downloads a single file. scan is synchronized on
 * the shared instance, so two scans through it never overlap.
 */
package com.nd.diandong.other;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Turns the stored server responses into ads. A response lists them as
 * <response><ad><tid/><title/><content/><showtype/><pri/><stime/><etime/><viewcount/><showtime/>
 * <res><url/><width/><height/></res>...</ad>...</response>
 * with stime and etime in seconds, showtime (display time) in ms, viewcount the report threshold,
 * and each res url a folder on the server holding index.html and msg.xml.
 */
public class ResourceManager
{
    private static final String LOG_TAG = "ResourceManager";

    private static ResourceManager instance = null;

    public static ResourceManager getInstance()
    {
        if(instance == null)
        {
            instance = new ResourceManager();
        }

        return instance;
    }

    /**
     * Each ad not stored yet gets its resources fetched into folders named tid_width_height under
     * the resource directory, then its taskadv and resourceadv rows. An ad whose resources cannot
     * all be fetched is left for the next scan.
     */
    public synchronized void scan()
    {
        // An empty directory string means no usable storage, and nothing is scanned.
        String resDir = FileUtilsSD.getResourceDir();
        if("".equals(resDir))
        {
            LogUtil.warn(LOG_TAG, "no resource directory");
            return;
        }
        DatabaseAdapter adapter = AdDatabase.getInstance().getAdapter();
        // Each response file is parsed on its own; an exception ends only that file's pass, and
        // the loop moves on to the next file.
        for(XmlPathInfo pathInfo : adapter.loadXmlPaths())
        {
            FileInputStream in = null;
            try
            {
                in = new FileInputStream(pathInfo.getXmlPath());
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                // ad and res hold the element currently open, and a non-null res means child tags
                // belong to the resource rather than to the ad.
                HashMap<String, String> ad = null;
                HashMap<String, String> res = null;
                List<HashMap<String, String>> resources = null;
                int event = parser.getEventType();
                while(event != XmlPullParser.END_DOCUMENT)
                {
                    // getName is null for text events, but only the START_TAG and END_TAG branches
                    // use it.
                    String tag = parser.getName();
                    if(event == XmlPullParser.START_TAG)
                    {
                        if("ad".equals(tag))
                        {
                            // Each ad starts with a fresh field map and an empty resource list, so
                            // nothing carries over from the previous ad.
                            ad = new HashMap<String, String>();
                            resources = new ArrayList<HashMap<String, String>>();
                        }
                        else if("res".equals(tag))
                        {
                            // Child text goes into res when it is open, otherwise into ad, and
                            // tags outside any ad such as response are ignored. nextText leaves
                            // the parser on the child's end tag, and it throws if the child holds
                            // nested elements.
                            res = new HashMap<String, String>();
                        }
                        else if(ad != null)
                        {
                            (res != null ? res : ad).put(tag, parser.nextText());
                        }
                    }
                    else if(event == XmlPullParser.END_TAG)
                    {
                        if("res".equals(tag))
                        {
                            // Resources are appended in document order, and store uses that order
                            // as their position.
                            resources.add(res);
                            res = null;
                        }
                        else if("ad".equals(tag))
                        {
                            // Each ad is stored as soon as its end tag is read, so ads earlier in
                            // a file are kept even if a later part of the file fails to parse.
                            store(adapter, resDir, ad, resources);
                            ad = null;
                        }
                    }
                    event = parser.next();
                }
            }
            catch (Exception e)
            {
                LogUtil.error(LOG_TAG, "scan Exception:", e);
            }
            finally
            {
                // The stream is closed on every path; a failure while closing is only logged.
                try
                {
                    if(in != null)
                    {
                        in.close();
                    }
                }
                catch (Exception e2)
                {
                    LogUtil.error(LOG_TAG, "Exception:", e2);
                }
            }
        }
    }

    private void store(DatabaseAdapter adapter, String resDir, HashMap<String, String> ad, List<HashMap<String, String>> resources) throws Exception
    {
        // An ad without a tid element leaves tid null, so equals throws and scan's catch ends this
        // file.
        String tid = ad.get("tid");
        // The whole taskadv table is searched for this tid, so scanning the same response again
        // stores nothing twice.
        for(TaskAdvInfo task : adapter.loadTaskAdvs(null, null))
        {
            if(tid.equals(task.getTid()))
            {
                return;
            }
        }

        // Resource rows are only collected in this loop and are written after the task row, so a
        // failure part-way through saves nothing for the ad.
        List<ResourceAdvInfo> infos = new ArrayList<ResourceAdvInfo>();
        for(int i = 0; i < resources.size(); i++)
        {
            HashMap<String, String> res = resources.get(i);
            // For tid b, width 320 and height 50 the folder is resDir + "b_320_50". Plain
            // concatenation places it inside resDir only when resDir ends with a separator, and
            // two resources with the same size share one folder.
            String folder = resDir + tid + "_" + res.get("width") + "_" + res.get("height");
            // The url is used as a prefix for both file names. The checks stop at the first
            // failure, and files already written stay on disk, where fetch counts them as present
            // next time.
            if(!FileUtilsSD.createDirectory(folder)
                    || !fetch(res.get("url") + "index.html", folder + "/index.html")
                    || !fetch(res.get("url") + "msg.xml", folder + "/msg.xml"))
            {
                LogUtil.warn(LOG_TAG, "resource not fetched: " + res.get("url"));
                return;
            }
            ResourceAdvInfo info = new ResourceAdvInfo();
            info.setTid(tid);
            info.setImagePath(folder);
            // parseInt throws on a missing or non-numeric width or height, which ends this file's
            // pass in scan.
            info.setWidth(Integer.parseInt(res.get("width")));
            info.setHeight(Integer.parseInt(res.get("height")));
            // Only the length of index.html is recorded; msg.xml is not counted.
            info.setSize((int)new File(folder + "/index.html").length());
            info.setPosition(i);
            info.setAdtext(ad.get("content"));
            infos.add(info);
        }

        TaskAdvInfo task = new TaskAdvInfo();
        task.setTid(tid);
        task.setTitle(ad.get("title"));
        // Every numeric ad field is required; if one is missing, parseInt or parseLong throws
        // after the resources were fetched but before any row is saved.
        task.setShowType(Integer.parseInt(ad.get("showtype")));
        task.setPriValue(Integer.parseInt(ad.get("pri")));
        task.setStime(Long.parseLong(ad.get("stime")));
        task.setEtime(Long.parseLong(ad.get("etime")));
        task.setViewCount(Integer.parseInt(ad.get("viewcount")));
        task.setShowTime(Long.parseLong(ad.get("showtime")));
        // This row is what the duplicate check at the top of store finds on later scans.
        adapter.saveTaskAdv(task);
        for(ResourceAdvInfo info : infos)
        {
            adapter.saveTaskResource(info);
        }
    }

    /**
     * A file already there counts as fetched.
     */
    private boolean fetch(String url, String path) throws Exception
    {
        if(FileUtilsSD.fileExists(new File(path)))
        {
            return true;
        }
        // A null entity reports the resource as not fetched.
        HttpEntity entity = HttpHelper.getInstance().get(url);
        // A false from createFile also reports not fetched, before any output stream is opened.
        if(entity == null || !FileUtilsSD.createFile(path))
        {
            return false;
        }
        FileOutputStream out = new FileOutputStream(path);
        try
        {
            // writeTo streams the body into the file; finally closes the file even when writing
            // throws, and that exception then propagates up to store and scan.
            entity.writeTo(out);
        }
        finally
        {
            out.close();
        }
        return true;
    }
}
