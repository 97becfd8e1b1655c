/*
 * Static file helpers for the ad code: creating a directory or file with boolean results instead
 * of exceptions, choosing the resource directory, hashing text to lowercase hex, turning a
 * download URL into a zip file name, and deleting a file. Most failures are logged and reported as
 * false, null or an empty string rather than thrown.
 */
package com.nd.diandong.other;

import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtilsSD 
{

	static String LOG_TAG="FileUtilsSD";
    /**
     * 建立目录，如果已经存在，则忽略
     * @param dir 要建立的目录
     * @return 建立目录是否成功
     */
    public static boolean createDirectory(String dir) 
    {
        boolean result = false;
        File desDirectory = new File(dir);
        try 
        {
            // Uses mkdir, so only the last path segment is created and a missing parent makes this
            // return false. An existing path returns true even if it is a plain file.
            if (!desDirectory.exists()) 
            {
                result = desDirectory.mkdir();
            } 
            else 
            {
                result = true;
            }
        } 
        catch (Exception e) 
        {
            LogUtil.error(LOG_TAG,"createDireException", e);
        }
        return result;
    }
    

	/**
     * 建立文件
     * @param file 要建立的文件路径
     * @return 是否新建成功,若文件已经存在,则返回false
     */
    public static boolean createFile(final String file) 
    {
        boolean result = false;
        File desFile = new File(file);
        try 
        {
            // An existing file returns false, so callers cannot tell it apart from a failed
            // creation.
            if (!desFile.exists()) 
            {
                result = desFile.createNewFile();
            }
        } 
        catch (Exception e) 
        {
        	LogUtil.error(LOG_TAG,"createFileException", e);
        }
        return result;
    }
    
    public static String getResourceDir(){
    	String resourceDir="";
    	// Prefers a hidden folder on external storage. Without an SD card it falls back to a res
    	// folder beside the app's files directory, created only after the sibling xml folder
    	// exists. Both paths end with a slash, and "" is returned when a needed directory cannot
    	// be created.
    	if(StorageState.isSdCardAvailable()){
			File folder = new File(Environment.getExternalStorageDirectory()+"/.DIANDONG/RES/");
			if (!folder.exists()){
				boolean isSuccess=folder.mkdirs();
				if(isSuccess){
					resourceDir=Environment.getExternalStorageDirectory()+"/.DIANDONG/RES/";
				}
			}else{
				resourceDir=Environment.getExternalStorageDirectory()+"/.DIANDONG/RES/";
			}
		}else{
			AppContext sAppContext=AppContext.getInstance();
			String xmlDir = sAppContext.getContext().getFilesDir().getParent()+"/xml/";
	        boolean isSuccess = FileUtilsSD.createDirectory(xmlDir);
	        if (isSuccess) {
	        	File resDir = new File(sAppContext.getContext().getFilesDir().getParent()+"/res/");
				if (!resDir.exists()){
					boolean result = resDir.mkdir();
					if(result){
						resourceDir=AppContext.getInstance().getContext().getFilesDir().getParent()+"/res/";
					}
				}else{
					resourceDir=AppContext.getInstance().getContext().getFilesDir().getParent()+"/res/";
				}
	        }
		}
    	return resourceDir;
    }

    /** 
     * 利用java原生的摘要计算指定算法的摘要，以十六进制字符串返回
     * @param algorithm 摘要算法
     * @param str 要计算摘要的文本
     * @return 十六进制摘要，算法不存在时返回null
     */ 

    public static String digest2(String algorithm,String str) { 
             String result=null; 
             try { 
            	 // The text is encoded with the platform default charset before hashing; an
            	 // unknown algorithm name returns null.
            	 result=bytesToHex(MessageDigest.getInstance(algorithm).digest(str.getBytes()));
             } catch (NoSuchAlgorithmException e) { 
                     e.printStackTrace(); 
             } 
             return result; 
    } 

    /** 
     * 字节数组转十六进制字符串
     * @param data 字节数组
     * @return 
     */ 

    private static String bytesToHex(byte[] data) { 
             StringBuffer buffer = new StringBuffer();
             for(byte b:data){
            	 buffer.append(byteToHex(b));
             }
             return buffer.toString();
    } 
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static String byteToHex(byte b) {
		// Java bytes are signed, so -1 becomes 255, which gives m=15 and n=15 and therefore "ff".
		// Every byte yields exactly two characters.
		int ret = b;
		if (ret < 0) {//十六进制不存在负数情况,需要转正数   
			ret += 256;
		}
		int m = ret / 16;
		int n = ret % 16;
		return HEX_DIGITS[m] + HEX_DIGITS[n];
	}

    /**
     * 判断file 是否存在
     * @param file
     * @return
     */
    public static boolean fileExists(File file){
    	return file.exists();
    }
    
    public static String zipFileName(String dataurl){
    	String zipFileName="";
        zipFileName=dataurl.replaceAll("http://","");
        zipFileName=zipFileName.replaceAll("/","");
        zipFileName=zipFileName.replaceAll("\\.","");
        zipFileName=zipFileName.substring(0, zipFileName.length()-3)+".zip";
        return zipFileName;
    }

    /**
     * 删除文件
     * @return
     */
    public static boolean deleteFile(String fileName){
    	boolean isSuccess=false;
    	try{
    		// Returns false both when the file is missing and when deletion throws.
    		isSuccess=new File(fileName).delete();
    	}catch(Exception e){
    		LogUtil.error(LOG_TAG, "delFileExceptione:", e);
    	}
    	return isSuccess;
    }
}
