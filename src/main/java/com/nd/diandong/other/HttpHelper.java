/*
 * A lazy singleton over HttpURLConnection. post sends the bytes as an octet-stream body and get
 * sends none. Both read the whole response into memory, wrap it in a ByteArrayEntity, and log
 * failures through LogUtil. The connection is disconnected in the finally block on every path,
 * including the early returns.
 */
package com.nd.diandong.other;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Talks to the ad server. A response other than 200, or any failure, gives null.
 */
public class HttpHelper
{
    private static final String LOG_TAG = "HttpHelper";

    private static HttpHelper instance = null;

    public static HttpHelper getInstance()
    {
        if(instance == null)
        {
            instance = new HttpHelper();
        }

        return instance;
    }

    public HttpEntity post(String url, byte[] data)
    {
        return request(url, data);
    }

    public HttpEntity get(String url)
    {
        return request(url, null);
    }

    private HttpEntity request(String url, byte[] data)
    {
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection)new URL(url).openConnection();
            // A null array means GET, the connection's default; an empty array still sends a POST.
            if(data != null)
            {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            // Any code other than 200, other 2xx codes included, gives null.
            if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                LogUtil.warn(LOG_TAG, "response " + conn.getResponseCode() + " from " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int readCount;
            // The body is read in chunks of up to 4096 bytes until -1, all of it held in memory.
            while((readCount = in.read(buffer)) != -1)
            {
                body.write(buffer, 0, readCount);
            }
            in.close();
            return new ByteArrayEntity(body.toByteArray());
        }
        catch (Exception e)
        {
            // URL, connection and stream errors all end here as null, so callers cannot tell them
            // apart from a non-200 reply.
            LogUtil.error(LOG_TAG, "request Exception:", e);
            return null;
        }
        finally
        {
            if(conn != null)
            {
                conn.disconnect();
            }
        }
    }
}
