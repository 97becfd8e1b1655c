/*
 * Collects the stored report records whose tid is in a comma-separated list, builds them into an
 * XML report, deflates it, AES-encrypts it with a key taken from the device info and posts it to
 * the ad server. The sent statdata rows are deleted only after the post returns a response. One
 * shared instance comes from getInstance, and upload is synchronized and also guarded by the
 * uploading flag.
 */
package com.nd.diandong.other;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.spec.SecretKeySpec;

/**
 * Sends the records of the ads over their report threshold to the ad server.
 */
public class ReportUploader
{
    private static final String LOG_TAG = "ReportUploader";

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static ReportUploader instance = null;

    /**
     * True only while upload runs; the finally block always resets it.
     */
    private boolean uploading = false;

    public static ReportUploader getInstance()
    {
        if(instance == null)
        {
            instance = new ReportUploader();
        }

        return instance;
    }

    /**
     * tids come as ReportXmlBuilder lists them, for example 'b','a'. Their stored records are
     * built into a report by ReportXmlBuilder (its call back here while this runs does nothing),
     * deflated and encrypted as an ad request is, and posted; once the server has taken them, the
     * records sent are deleted.
     */
    public synchronized void upload(String tids)
    {
        // A synchronized method does not block the same thread from entering it again, so this
        // flag is what turns a nested call into an immediate return.
        if(uploading)
        {
            return;
        }
        uploading = true;
        try
        {
            List<String> tidList = new ArrayList<String>();
            for(String tid : tids.split(","))
            {
                // Each piece loses its quotes, so "'b','a'" becomes b and a to match getTid
                // values; spaces are not trimmed, so the list must have none after its commas.
                tidList.add(tid.replace("'", ""));
            }
            DatabaseAdapter adapter = AdDatabase.getInstance().getAdapter();
            List<ReportRecord> records = new ArrayList<ReportRecord>();
            // Every stored record is loaded and filtered here, and records of other tids stay in
            // storage untouched.
            for(ReportRecord record : adapter.loadStats())
            {
                if(tidList.contains(record.getTid()))
                {
                    records.add(record);
                }
            }
            String xml = new ReportXmlBuilder().buildReportXml(records);
            // An empty report means there is nothing to send, and the finally still clears the
            // flag.
            if("".equals(xml))
            {
                return;
            }

            AppContext sAppContext = AppContext.getInstance();
            DeviceInfo deviceInfo = sAppContext.getDeviceInfo();
            // The key bytes come from getSec() in the platform default charset, while the report
            // itself is encoded as UTF-8.
            SecretKeySpec sks = new SecretKeySpec(deviceInfo.getSec().getBytes(), "AES");
            ByteArrayOutputStream deflatedBytes = new ByteArrayOutputStream();
            DeflaterOutputStream deflaterStream = new DeflaterOutputStream(deflatedBytes);
            deflaterStream.write(xml.getBytes("UTF-8"));
            // Closing the deflater finishes the compressed stream and writes its trailer into
            // deflatedBytes, so the bytes must be read only after this.
            deflaterStream.close();
            byte[] byteData = CryptoUtils.encrypt(deflatedBytes.toByteArray(), sks);
            // The query describes the encrypted body by its md5 hex and its byte length and adds
            // device and app identifiers; the remaining parameters are fixed values.
            String requestUrl = ApiConfig.SERVER_URL+"?"+"md5="+CryptoUtils.md5Hex(byteData)+"&len="+byteData.length+"&t=3&did="+deviceInfo.getDid()+"&appsec="+sAppContext.getAppSec()+"&sv="+104+"&s=2101";
            // Any non-null response counts as accepted; on null or an exception the records stay
            // and go out with a later upload.
            if(HttpHelper.getInstance().post(requestUrl, byteData) != null)
            {
                for(ReportRecord record : records)
                {
                    // Rows are deleted one by one by the ids that were loaded, so a record written
                    // after the load survives.
                    adapter.deleteRows("statdata", "id=?", new String[]{String.valueOf(record.getId())});
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.error(LOG_TAG, "upload Exception:", e);
        }
        finally
        {
            // Runs on every path, including the early return and exceptions, so a later call can
            // upload again.
            uploading = false;
        }
    }
}
