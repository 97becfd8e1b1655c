/*
 * Runs one ad-fetch round trip, typically on a worker thread. It builds a small XML request naming
 * the device id, compresses and AES-encrypts it, and posts it with an MD5 of the ciphertext in the
 * query string. It then decrypts and inflates the reply, saves it as a timestamped XML file whose
 * path is recorded in AdDatabase, and asks ResourceManager to scan. Once an attempt has started,
 * the shared RequestGate busy flag is cleared in a finally block.
 */
package com.nd.diandong.other;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;

public class AdRequestTask implements Runnable
{

    private static final String LOG_TAG = "RequestAdv";
    
    @Override
    public void run()
    {
        AdDatabase sDatabase = AdDatabase.getInstance();
        AppContext  sAppContext=AppContext.getInstance();
        int count = sDatabase.getRequestCount();
        // Requests stop once the database's request count reaches 10. In that case run returns
        // without building anything and without touching RequestGate.
        if(count < 10){
	        StringBuilder xmlBuilder = new StringBuilder();
	        String strDid = sAppContext.getDeviceInfo().getDid();
	        xmlBuilder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><request>");
	        xmlBuilder.append("<device><did>")
	                  .append(strDid)
	                  .append("</did></device>");
	        xmlBuilder.append("<acquire/></request>");
	        BufferedWriter sWriter = null;
	
	        try
	        {
	            // The AES key is the raw bytes of the device's sec string in the platform default
	            // charset, and the same key decrypts the reply below.
	            SecretKeySpec sks = new SecretKeySpec(sAppContext.getDeviceInfo().getSec().getBytes(), "AES");
	            
	            ByteArrayOutputStream deflatedBytes = new ByteArrayOutputStream();
	            DeflaterOutputStream deflaterStream = new DeflaterOutputStream(deflatedBytes);
	            PrintWriter writer = new PrintWriter(new OutputStreamWriter(deflaterStream));
	            writer.print(xmlBuilder.toString());
	            // Closing the PrintWriter closes the deflater chain and finishes the compressed
	            // stream, so toByteArray must come after this or the compressed data would be
	            // incomplete.
	            writer.close();
	            deflaterStream.close();
	            byte[] byteData = CryptoUtils.encrypt(deflatedBytes.toByteArray(), sks);//加密请求数据
	            // The md5 and len parameters are computed from the encrypted body that is actually
	            // posted, not from the plain XML.
	            String md5 = CryptoUtils.md5Hex(byteData);//md5校验
	            String requestUrl = ApiConfig.SERVER_URL+"?"+"md5="+md5+"&len="+byteData.length+"&t=2&did="+sAppContext.getDeviceInfo().getDid()+"&appsec="+sAppContext.getAppSec()+"&sv="+104;
	            requestUrl += "&s=2101";

	            if(!"".equals(requestUrl))
	            {
	                StringBuilder builder = new StringBuilder();
	                HttpEntity entity = HttpHelper.getInstance().post(requestUrl, byteData);
	                if(entity != null)
	                {
	                    InputStream ins= entity.getContent(); 
	                    BufferedInputStream bufferins = new BufferedInputStream(ins);
	                    //读满整个响应体
	                    ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
	                    byte[] buffer = new byte[4096];
	                    int readCount;
	                    while ((readCount = bufferins.read(buffer)) != -1)
	                    {
	                        responseStream.write(buffer, 0, readCount);
	                    }
	                    byte[] data = responseStream.toByteArray();
	                    // The whole body is collected first because decrypt takes a complete byte
	                    // array. The decrypted bytes are then inflated, which reverses the
	                    // request-side order of compress then encrypt.
	                    InflaterInputStream inflaterStream = new InflaterInputStream(new ByteArrayInputStream(CryptoUtils.decrypt(data,sks)));
	                    BufferedReader reader = new BufferedReader(new InputStreamReader(inflaterStream));
	                     
	                       String line;
	                       // readLine drops line breaks, so the saved XML is the reply's lines
	                       // joined with nothing between them.
	                       while ((line= reader.readLine()) != null)
	                       {
	                            builder.append(line);
	                       }
	                       bufferins.close();
	                       ins.close();
	                       inflaterStream.close();
	                }else
	                {
	                    LogUtil.warn(LOG_TAG, "=== RequestAdv is null!");
	                }
	                
	                // A missing or empty reply leaves builder empty, which skips both the saving
	                // and the scan.
	                if(!"".equals(builder.toString()))
	                {
	                	String xmlDir = sAppContext.getContext().getFilesDir().getParent()+"/xml/";
	                    String xmlPath = xmlDir+System.currentTimeMillis()+".xml";
	                    // The path is recorded only when the directory exists and a new file was
	                    // created; createFile returns false for an existing file. The scan runs in
	                    // either case.
	                    if(FileUtilsSD.createDirectory(xmlDir) && FileUtilsSD.createFile(xmlPath)){
	                        sWriter = new BufferedWriter(new FileWriter(xmlPath));
	                        sWriter.write(builder.toString());
	                        sWriter.flush();
	                        sDatabase.setXmlPath(xmlPath);
	                    }
	                    
	                    ResourceManager.getInstance().scan();
	                }
	            }
	        }
	        catch (Exception e)
	        {
	            LogUtil.error(LOG_TAG, "Exception:", e);
	        }
	        finally{
	            try
	            {
	                if(sWriter != null)
	                {
	                    sWriter.close();
	                }
	            }
	            catch (Exception e2)
	            {
	                LogUtil.error(LOG_TAG, "Exception:", e2);
	            }
	            // This runs after success or after any exception inside the branch, so a started
	            // request does not leave the gate busy.
	            RequestGate.getInstance().setBusy(false);//释放请求资源
	        }
        }
    }
}
