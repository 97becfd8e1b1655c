/*
 * A lazy singleton holding a session start time and a released flag. The start time is taken when
 * the instance is built and again on reset, which also clears released. release only sets the
 * flag.
 */
package com.nd.diandong.other;

/**
 * The current ad session: reset starts a new one, release ends it.
 */
public class AdSessionManager
{
    private static AdSessionManager instance = null;

    private long sessionStart = System.currentTimeMillis();

    private boolean released = false;

    public static AdSessionManager getInstance()
    {
        if(instance == null)
        {
            instance = new AdSessionManager();
        }

        return instance;
    }

    public void reset()
    {
        sessionStart = System.currentTimeMillis();
        released = false;
    }

    public void release()
    {
        released = true;
    }
}
