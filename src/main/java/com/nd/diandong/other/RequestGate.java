/*
 * Keeps one lazily created shared instance with a busy flag that is written through setBusy; no
 * getter for the flag is declared here.
 */
package com.nd.diandong.other;

/**
 * Marks an ad request in progress. AdRequestTask clears it when it has finished.
 */
public class RequestGate
{
    private static RequestGate instance = null;

    private boolean busy = false;

    public static RequestGate getInstance()
    {
        if(instance == null)
        {
            instance = new RequestGate();
        }

        return instance;
    }

    public void setBusy(boolean busy)
    {
        this.busy = busy;
    }
}
