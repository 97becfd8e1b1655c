/*
 * Serves as the entry point that ties the ad pieces together. init stores the context and app
 * secret in the shared AppContext. requestAd turns a cached resource entry into an AdInfo by
 * reading that resource's msg.xml and checking for its index.html, and saveShow and saveClick
 * append report records while raising per-ad counters in AdDatabase. cleanup wipes stored records
 * and resets sessions, leaving the context marked not released, whereas destroy stops the
 * scheduler, closes the record store and marks the context released and inactive. All state lives
 * in other singletons; this class holds only its own lazily created instance.
 */
package com.nd.diandong.other;

import android.content.Context;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdModule
{

    private static final String LOG_TAG = "SZJModuleImpl_mainmodule";
    
    private static final String INDEX_PATH = "/android_asset/default_html/index.html";
    
    /**
     * Created lazily by getInstance behind an unsynchronized null check; the constructor is also
     * public, so instances other than this one can exist.
     */
    private static AdModule instance = null;
    
    
    public static AdModule getInstance()
    {
        if(instance == null)
        {
            instance = new AdModule();
        }
        
        return instance;
    }

    public AdModule()
    {
    }
    
    
    public void cleanup()
    {
        // Sets the released flag to false, the opposite of what destroy sets, so a cleanup leaves
        // the module in the not-released state.
        AppContext sAppContext = AppContext.getInstance();
        sAppContext.setReleased(false);
        
        AdDatabase sDatabase = AdDatabase.getInstance();
        try
        {
            // When the database is not ready, the records are cleared through AdRecordStore
            // instead. A failure in either path is logged, and the session reset below still runs
            // because it sits outside the try.
            if(sDatabase.isReady())
            {
                //清理数据库
                sDatabase.clear();
            }
            else
            {
                AdRecordStore.getInstance().clear();
            }
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "databaseException:", e);
        }
        
        AdSessionManager.getInstance().reset();
    }
    
    public void destroy()
    {
        // The steps run in order inside one try, with the scheduler stopped before the store is
        // closed. An exception at any step is logged and skips every later step, including
        // setActive(false).
        try
        {
            AppContext sAppContext = AppContext.getInstance();
            //关闭定时器
            AdTaskScheduler.getInstance().stop();
            sAppContext.setReleased(true);
            
            AdRecordStore ars = AdRecordStore.getInstance();
            ars.close();
            ars.setEnabled(false);
            
            //清除session资源
            AdSessionManager.getInstance().release();
            
            sAppContext.setActive(false);
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "destory Exception:", e);
        }
    }
    
    
    public void init(Context context, String appSec)
    {
        try
        {
            AppContext sAppContext = AppContext.getInstance();
            // A null argument leaves the previously stored context or secret unchanged, so init
            // can be called again to update just one of them.
            if(context != null)
            {
                sAppContext.setContext(context);
            }
            
            if(appSec != null)
            {
                sAppContext.setAppSec(appSec);
            }
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "initValue Exception:", e);
        }
    }
    
    
    public void saveClick(String tid, int showType)
    {
        AdDatabase sDatabase = AdDatabase.getInstance();
        AdConfig sAdConfig = sDatabase.getAdConfig(tid);
        // A click is recorded only while the stored click count is at most 18. At 18 the call
        // passes and raises the count to 19, and after that every further click for that tid is
        // ignored. A tid with no config is ignored too.
        if(sAdConfig == null || sAdConfig.getClickCount() > 18)//控制点击检测
        {
            return;
        }
        
        try
        {
            // A click record has type 1 and count 0, with the start and click times both set to
            // now. ReportXmlBuilder treats type 0 as a show and any other type as a click.
            ReportRecord report = new ReportRecord();
            report.setTid(tid);
            report.setShowType(showType);
            report.setStartTime(System.currentTimeMillis());
            report.setCount(0);
            report.setType(1);
            report.setClickTime(System.currentTimeMillis());
            
            sDatabase.saveRecord(report);
            //指定广告的点击次数+1
            incrementClickCount(tid);
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "saveClickOp Exception:", e);
        }
    }

    
    public void saveShow(long startTime, long endTime, String tid, int showType)
    {
        AdDatabase sDatabase = AdDatabase.getInstance();
        AdConfig sAdConfig = sDatabase.getAdConfig(tid);
        // Uses the same gate as saveClick with a limit of 200: counts 0 through 200 pass, so at
        // most 201 shows are recorded per tid.
        if(sAdConfig == null || sAdConfig.getShowCount() > 200)//控制展示检测
        {
            return;
        }

        try
        {
            // A show record has type 0, count 1 and no click time. The count of 1 is what
            // ReportXmlBuilder sums into each item's show total.
            ReportRecord report = new ReportRecord();
            report.setTid(tid);
            report.setShowType(showType);
            report.setStartTime(startTime);
            report.setEndTime(endTime);
            report.setCount(1);
            report.setType(0);
            report.setClickTime(0);
            
            sDatabase.saveRecord(report);
            //指定广告的展示次数+1
            incrementShowCount(tid);
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "saveShowNum Exception:", e);
        }
    }
    
    /**
     * <b>功能描述：</b>增加对应广告的展示数量<br>
     * <b>功能详细描述：</b><br>
     * 
     * @param tid
     */
    
    private void incrementShowCount(String tid)
    {
        // Re-reads the config from the database instead of reusing the caller's copy. It expects
        // the config to exist because saveShow has already returned when getAdConfig gave null.
        AdDatabase sDatabase = AdDatabase.getInstance();
        AdConfig sAdConfig = sDatabase.getAdConfig(tid);
        sAdConfig.setShowCount(sAdConfig.getShowCount()+1);
        sDatabase.saveAdConfig(sAdConfig);
    }
    
    /**
     * <b>功能描述：</b>增加对应广告的点击数量<br>
     *<b>功能详细描述：</b><br>
     * @param tid
     */
    private void incrementClickCount(String tid)
    {
        // Mirrors incrementShowCount for the click counter, relying on saveClick's null check.
        AdDatabase sDatabase = AdDatabase.getInstance();
        AdConfig sAdConfig = sDatabase.getAdConfig(tid);
        sAdConfig.setClickCount(sAdConfig.getClickCount()+1);
        sDatabase.saveAdConfig(sAdConfig);
    }

    
    public AdInfo requestAd(int type)
    {
        // Type 8 starts with a fallback that points at the bundled default page with fixed values.
        // It is returned when no cached resource path is found, and it is replaced only if the
        // resource's index.html exists.
        AdInfo result = null;
        if(8 == type)
        {
            result = new AdInfo(INDEX_PATH, 30000L, 320, 50, null, null, null, 8);
        }
        
        try
        {
            String resPath = "";
            long displayTime = 0;
            int width = 0;
            int height = 0;
            String tid = "";
            int showType = 0;
            
            AdResourceCache sAdResourceCache = AdResourceCache.getInstance();
            
            // The cache entry is a loosely typed map. The casts assume resPath and tid are
            // Strings, time is a Long, and width, height and showtype are Integers; a wrong type
            // throws ClassCastException, which the outer handler catches.
            HashMap<String, Object> resourceInfo = sAdResourceCache.getResourceInfo(type);
            
            if(resourceInfo != null && resourceInfo.size() > 0)
            {
                resPath = (String)(resourceInfo.get("resPath"));
                displayTime = (Long)(resourceInfo.get("time"));
                width = (Integer)(resourceInfo.get("width"));
                height = (Integer)(resourceInfo.get("height"));
                tid = (String)(resourceInfo.get("tid"));
                showType = (Integer)(resourceInfo.get("showtype"));
            }
            else
            {
                LogUtil.error(LOG_TAG, "resourceInfo=null！");
            }
            
            // An empty map leaves resPath as "", so for any type other than 8 the method returns
            // null here.
            if("".equals(resPath))
            {
                LogUtil.error(LOG_TAG, "resPath=null！");
                return result;
            }
            
            String name = "";
            String des = "";
            //xml解析
            File xmlFile = new File(resPath+"/msg.xml");
            // This metadata is optional. The text of a title tag becomes the name and the text of
            // a content tag the description, with later matches overwriting earlier ones. A
            // missing file or a parse error leaves both as empty strings.
            if(xmlFile.exists())
            {
                FileInputStream in = null;
                try
                {
                    in = new FileInputStream(xmlFile);
                    XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
                    XmlPullParser pullParser = pullFactory.newPullParser();
                    pullParser.setInput(in, "UTF-8");//为Pull解释器设置要解析的XML数据
                    int event = pullParser.getEventType();
                    
                    while(event != XmlPullParser.END_DOCUMENT)
                    {
                        String tag = pullParser.getName();
                        
                        switch (event)
                        {
                            case XmlPullParser.START_TAG://读到开始标签
                                if ("title".equals(tag))
                                {
                                    //获取title中的内容
                                    name = pullParser.nextText();
                                }
                                else if ("content".equals(tag))
                                {
                                    //获取content中的内容
                                    des = pullParser.nextText();
                                }
                        }
                        
                        // After nextText the parser is already on the matching end tag, so next()
                        // continues past it.
                        event = pullParser.next();
                    }
                }
                catch(Exception e)
                {
                    LogUtil.error("embededAdvModule", "Exception:", e);
                }
                finally
                {
                    if(in != null)
                    {
                        in.close();
                    }
                }
            }
            
            // For show type 4 on a portrait screen, the second and third underscore-separated
            // parts of the path are swapped, so base_a_b becomes base_b_a. Any parts beyond the
            // third are dropped.
            if(showType == 4 && isPortrait()){//竖屏时使用对应的资源路径
                //替换路径
                String[] parts= resPath.split("_");
                resPath=parts[0]+"_"+parts[2]+"_"+parts[1];
            }
            
            // 检查index.html是否存在
            String urlPath = resPath + "/index.html";
            // Only a resource with an index.html yields an AdInfo pointing at that file. Otherwise
            // the earlier result is returned, which is null or the type 8 fallback.
            if (new File(urlPath).exists()) 
            {
                result=new AdInfo(urlPath, displayTime, width, height, name, des, tid,showType);
            }
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "requestAd Exception:", e);
        }
        
        return result;
    }
    /**
     * Uses the default display's current size, so a square screen counts as not portrait. It needs
     * init to have stored a context first.
     */
    private boolean isPortrait(){
    	//是否为竖屏
    	WindowManager wm = (WindowManager)AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        return w<h;
    }
}
