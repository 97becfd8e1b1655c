/*
 * Thin static forwards to android.util.Log with no filtering or formatting: error and e both log
 * at error level, warn at warning level and d at debug level.
 */
package com.nd.diandong.other;

import android.util.Log;

/**
 * The library's log calls, handed on to android.util.Log.
 */
public class LogUtil
{
    public static void error(String tag, String msg)
    {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr)
    {
        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr)
    {
        Log.e(tag, msg, tr);
    }

    public static void warn(String tag, String msg)
    {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr)
    {
        Log.w(tag, msg, tr);
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr)
    {
        Log.d(tag, msg, tr);
    }
}
