/*
 * Turns stored report records into the report request XML. buildReportXml wraps a device header
 * around the per-ad items that buildReportItems produces. buildReportItems groups records by tid
 * into shows and clicks and emits one item per tid, with its show count, view entries and optional
 * click entries. As a side effect it hands the tids whose show count reached their report
 * threshold to ReportUploader. An empty item string makes the whole result empty.
 */
package com.nd.diandong.other;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportXmlBuilder
{
    private static final String LOG_TAG = "reportInfoModule";
    public ReportXmlBuilder()
    {
    }
    
    public String buildReportXml(List<ReportRecord> records)
    {
        DeviceInfo deviceInfo = AppContext.getInstance().getDeviceInfo();
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xmlBuilder.append("<request>");
      
        xmlBuilder.append("<device>");
        xmlBuilder.append("<did>").append(deviceInfo.getDid()).append("</did>");
        // The device id and its sec string are appended into the body without escaping.
        xmlBuilder.append("<sec>").append(deviceInfo.getSec()).append("</sec>");
        xmlBuilder.append("</device>");
        xmlBuilder.append("<report>");
        String item = buildReportItems(records);
        
        // With no items, the partly built header is discarded and "" is returned. The braces that
        // follow form a plain block, not an else, and are reached only when items exist.
        if(item.equals(""))
            return "";
        {
        	
            xmlBuilder.append(item);
            xmlBuilder.append("</report>");
            xmlBuilder.append("</request>");
       }
        
        return  xmlBuilder.toString();
    }

    private String buildReportItems(List<ReportRecord> records)
    {
        StringBuilder itemsBuilder = new StringBuilder();
        try
        {
            Map<String, List<ReportRecord>> showsByTid = new HashMap<String, List<ReportRecord>>();
            Map<String, List<ReportRecord>> clicksByTid = new HashMap<String, List<ReportRecord>>();
            
            for(ReportRecord rRecord: records)
            {
                // Type 0 means a show, and every other type is grouped as a click.
                if(rRecord.getType() == 0)//展示类型的记录
                {
                    if(showsByTid.get(rRecord.getTid()) == null)
                    {
                        List<ReportRecord> list = new ArrayList<ReportRecord>();
                        list.add(rRecord);
                        showsByTid.put(rRecord.getTid(), list);
                    }
                    else
                    {
                        List<ReportRecord> list = showsByTid.get(rRecord.getTid());
                        list.add(rRecord);
                        showsByTid.put(rRecord.getTid(), list);
                    }
                }
                else
                {
                    if(clicksByTid.get(rRecord.getTid()) == null)
                    {
                        List<ReportRecord> list = new ArrayList<ReportRecord>();
                        list.add(rRecord);
                        clicksByTid.put(rRecord.getTid(), list);
                    }
                    else
                    {
                        List<ReportRecord> list = clicksByTid.get(rRecord.getTid());
                        list.add(rRecord);
                        clicksByTid.put(rRecord.getTid(), list);
                    }
                }
            }
            
            // Only tids with at least one show are reported, so clicks whose tid has no show
            // record are dropped here. The click list is appended onto the show list, which
            // changes that list in place.
            Map<String, List<ReportRecord>> recordsByTid = new ConcurrentHashMap<String, List<ReportRecord>>(100);
            Iterator<Map.Entry<String, List<ReportRecord>>> iter = showsByTid.entrySet().iterator();
            String tids = "";
            while (iter.hasNext()) {
                Map.Entry<String, List<ReportRecord>> entry = iter.next();
                String key = entry.getKey();
                List<ReportRecord> value = entry.getValue();
                if(clicksByTid.get(key) != null)
                {
                    value.addAll(clicksByTid.get(key));
                }
                
                recordsByTid.put(key, value);
                
                AdDatabase sDatabase = AdDatabase.getInstance();
                AdConfig sAdConfig = sDatabase.getAdConfig(key);
                
                // A tid with no config (its ad gone or expired) is reported but not uploaded.
                if(sAdConfig != null && sAdConfig.getShowCount() >= sAdConfig.getReportThreshold())
                {
                	// Each qualifying tid is prepended in quotes with a trailing comma, so A
                	// followed by B gives "'B','A',". The final comma is cut before the upload.
                	tids = "'" + key + "'," + tids;
                }
            }
            LogUtil.error(LOG_TAG, "===needReportData zise===" +recordsByTid.size());
            // The iteration order of this map is unspecified, so items may appear in any tid
            // order.
            Iterator<Map.Entry<String, List<ReportRecord>>> entries = recordsByTid.entrySet().iterator();
            while (entries.hasNext()) 
            {
                Map.Entry<String, List<ReportRecord>> entry = entries.next();
                List<ReportRecord> tidRecords = entry.getValue();
                
                itemsBuilder.append("<item>");
                StringBuilder strViewbuilder = new StringBuilder();
                StringBuilder strclickbuilder = new StringBuilder();
                boolean  bFirst = true;
                int count = 0;
                int clickCount = 0;
                
                Iterator<ReportRecord> iterator = tidRecords.iterator();
                while (iterator.hasNext()) 
                {
                    ReportRecord record = iterator.next();
                    
                    // The tid and the opening view tag come from the first record, which is always
                    // a show because the shows were added before the clicks.
                    if(bFirst == true)
                    {
                        itemsBuilder.append("<tid>").append(record.getTid()).append("</tid>");
                        itemsBuilder.append("<view>");
                        
                        bFirst = false;
                    }
                   
                    // Shows carry count 1 and clicks count 0 when AdModule saves them, so this
                    // sums to the number of shows.
                    count+=record.getCount();

                    if(record.getType()==0)
                    {
                        strViewbuilder.append("<vitem>");
                        strViewbuilder.append("<showtype>").append(record.getShowType()).append("</showtype>");
                        strViewbuilder.append("<time>").append(record.getShowTime()).append("</time>");
                        strViewbuilder.append("</vitem>");
                    }else{
                        strclickbuilder.append("<citem>");
                        strclickbuilder.append("<time>").append(record.getClickTime()).append("</time>");
                        strclickbuilder.append("<showtype>").append(record.getShowType()).append("</showtype>");
                        strclickbuilder.append("</citem>");
                        
                        // Adds the record's type, which is 1 for AdModule clicks, so ccount equals
                        // the number of clicks.
                        clickCount+=record.getType();
                    }
                }
                itemsBuilder.append("<count>").append(count).append("</count>");
                itemsBuilder.append(strViewbuilder.toString());
                itemsBuilder.append("</view>");

                // The view element is always written, while a click element appears only when this
                // tid had clicks.
                if(!"".equals(strclickbuilder.toString()))
                {
                    itemsBuilder.append("<click>");
                    itemsBuilder.append("<ccount>").append(clickCount).append("</ccount>");
                    itemsBuilder.append(strclickbuilder.toString());
                    itemsBuilder.append("</click>");
                }
                itemsBuilder.append("</item>");
            }
           
            if(!"".equals(tids))
            {
            	// The upload is triggered from inside XML building, after all items have been
            	// appended.
            	ReportUploader.getInstance().upload(tids.substring(0,tids.length()-1));
            }
        }
        catch(Exception e)
        {
            // On an exception, the items appended before the failure are returned.
            LogUtil.warn(LOG_TAG, "report xml Error:", e);
        }
        
        return itemsBuilder.toString();
    }
}
