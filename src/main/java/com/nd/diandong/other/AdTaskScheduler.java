/*
 * A lazy singleton whose currentTime is fixed when the instance is built and is never moved on, so
 * getCurrentTime gives the same value for the whole process. stop only clears running.
 */
package com.nd.diandong.other;

/**
 * The timer of the library's tasks. Its current time is the time it started, which marks this
 * run's appinfo rows.
 */
public class AdTaskScheduler
{
    private static AdTaskScheduler instance = null;

    private long currentTime = System.currentTimeMillis();

    private boolean running = true;

    public static AdTaskScheduler getInstance()
    {
        if(instance == null)
        {
            instance = new AdTaskScheduler();
        }

        return instance;
    }

    public void stop()
    {
        running = false;
    }

    public long getCurrentTime()
    {
        return currentTime;
    }
}
