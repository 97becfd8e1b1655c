/*
 * Read once, when the class is initialized; later changes to the property do not alter it.
 */
package com.nd.diandong.other;

public class ApiConfig
{
    /**
     * The ad server's address: the system property ad.server.url, by default a server on this
     * machine.
     */
    public static final String SERVER_URL = System.getProperty("ad.server.url", "http://127.0.0.1:8765/adv");
}
