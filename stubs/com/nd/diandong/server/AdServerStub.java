// Stand-in for the ad server of the ad library (com.nd.diandong.other): a small HTTP server on
// 127.0.0.1 that hands out the ads it is configured with, serves their resources and takes reports.
package com.nd.diandong.server;

import com.nd.diandong.other.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Listens on 127.0.0.1 at the port and path of ApiConfig.SERVER_URL (the ad.server.url setting).
 * A request's body is AES (ECB, PKCS5) over deflate. Its key is the device's secret, which the
 * server works out as the device does when it registers: the first 16 hex digits of the MD5 of
 * did + app secret, from the did that the request names and the app secret this server is set up
 * with (a request naming another app secret is refused). A request holding acquire gets the list
 * of ads, deflated and encrypted the same way; one holding report is kept. Resources are served
 * under /res/tid_width_height/ (index.html, msg.xml).
 */
public class AdServerStub
{
    private final String appSec;

    private final List<String[]> ads = new ArrayList<String[]>();

    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private int acquires = 0;

    private HttpServer server;

    private String base;

    public AdServerStub(String appSec)
    {
        this.appSec = appSec;
    }

    /**
     * sizes: one "width_height" per resource folder of the ad.
     */
    public void addAd(String tid, String title, String content, int showType, long showTimeMs, int reportThreshold, String... sizes)
    {
        ads.add(new String[] {tid, title, content, String.valueOf(showType), String.valueOf(showTimeMs),
                String.valueOf(reportThreshold), String.join(",", sizes)});
    }

    public void start() throws IOException
    {
        URL url = new URL(ApiConfig.SERVER_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        base = "http://127.0.0.1:" + url.getPort();
        server.createContext(url.getPath(), this::api);
        server.createContext("/res/", this::resource);
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    /** The reports received, as decoded XML. */
    public List<String> getReports()
    {
        return reports;
    }

    /** The number of ad lists handed out. */
    public int getAcquires()
    {
        return acquires;
    }

    private void api(HttpExchange ex) throws IOException
    {
        try
        {
            Map<String, String> q = new HashMap<String, String>();
            String query = ex.getRequestURI().getRawQuery();
            for(String pair : (query == null ? "" : query).split("&"))
            {
                int i = pair.indexOf('=');
                if(i > 0)
                {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if(!appSec.equals(q.get("appsec")) || q.get("did") == null || !md5Hex(body).equals(q.get("md5")))
            {
                send(ex, 403, "refused".getBytes());
                return;
            }
            SecretKeySpec key = new SecretKeySpec(md5Hex((q.get("did") + appSec).getBytes()).substring(0, 16).getBytes(), "AES");
            String xml = new String(new InflaterInputStream(new ByteArrayInputStream(aes(Cipher.DECRYPT_MODE, key, body))).readAllBytes(), StandardCharsets.UTF_8);
            if(xml.contains("<acquire/>"))
            {
                acquires++;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DeflaterOutputStream dout = new DeflaterOutputStream(out);
                dout.write(adList().getBytes(StandardCharsets.UTF_8));
                dout.close();
                send(ex, 200, aes(Cipher.ENCRYPT_MODE, key, out.toByteArray()));
            }
            else if(xml.contains("<report>"))
            {
                reports.add(xml);
                send(ex, 200, "ok".getBytes());
            }
            else
            {
                send(ex, 400, "unknown request".getBytes());
            }
        }
        catch (Exception e)
        {
            send(ex, 400, String.valueOf(e).getBytes());
        }
    }

    /** The ad list in the format that ResourceManager.scan reads; active from a minute ago for a day. */
    private String adList()
    {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
        for(String[] ad : ads)
        {
            sb.append("<ad><tid>").append(ad[0]).append("</tid><title>").append(ad[1]).append("</title><content>").append(ad[2])
              .append("</content><showtype>").append(ad[3]).append("</showtype><pri>1</pri><stime>").append(now - 60)
              .append("</stime><etime>").append(now + 86400).append("</etime><viewcount>").append(ad[5])
              .append("</viewcount><showtime>").append(ad[4]).append("</showtime>");
            for(String size : ad[6].split(","))
            {
                String[] wh = size.split("_");
                sb.append("<res><url>").append(base).append("/res/").append(ad[0]).append('_').append(size).append("/</url><width>")
                  .append(wh[0]).append("</width><height>").append(wh[1]).append("</height></res>");
            }
            sb.append("</ad>");
        }
        return sb.append("</response>").toString();
    }

    /** /res/tid_width_height/index.html or msg.xml of a configured ad. */
    private void resource(HttpExchange ex) throws IOException
    {
        String[] parts = ex.getRequestURI().getPath().split("/");
        if(parts.length == 4)
        {
            for(String[] ad : ads)
            {
                for(String size : ad[6].split(","))
                {
                    if(parts[2].equals(ad[0] + "_" + size))
                    {
                        if("index.html".equals(parts[3]))
                        {
                            String[] wh = size.split("_");
                            send(ex, 200, ("<html><head><title>" + ad[1] + "</title></head><body style=\"width:" + wh[0] + "px;height:"
                                    + wh[1] + "px\"><h1>" + ad[1] + "</h1><p>" + ad[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                        if("msg.xml".equals(parts[3]))
                        {
                            send(ex, 200, ("<?xml version=\"1.0\" encoding=\"utf-8\"?><msg><title>" + ad[1] + "</title><content>" + ad[2]
                                    + "</content></msg>").getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                    }
                }
            }
        }
        send(ex, 404, "not found".getBytes());
    }

    private static byte[] aes(int mode, SecretKeySpec key, byte[] data) throws Exception
    {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private static String md5Hex(byte[] data) throws Exception
    {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException
    {
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
