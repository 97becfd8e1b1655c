/*
 * Classifies the active connection as none, mobile or wifi from ConnectivityManager. Every is*
 * check goes through getNetworkType on one eagerly created shared instance.
 */
package com.nd.diandong.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    
    private NetworkUtils(){
    }
    
    public static NetworkUtils getInstance(){
    	return INSTANCE;
    }
    
    public boolean isAvailable(Context context){
    	return getNetworkType(context) != NETWORK_NONE;
    }
    
    public boolean isMobile(Context context){
    	return getNetworkType(context) == NETWORK_MOBILE;
    }
    
    public boolean isWifi(Context context) {
    	return getNetworkType(context) == NETWORK_WIFI;
    }  
    
    public int getNetworkType(Context context) {
    	// context is dereferenced directly, and no active network gives NETWORK_NONE.
    	ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = mgr.getActiveNetworkInfo();  
    	return toNetworkType(info);
    } 

    private int toNetworkType(NetworkInfo info) {
    	if (info == null) {
    		return NETWORK_NONE;
		}

		NetworkInfo.State state = info.getState();

		// A connecting network already counts as available. Every connected type other than wifi,
		// such as ethernet, is reported as mobile.
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {

			if (info.getType() != ConnectivityManager.TYPE_WIFI)
				return NETWORK_MOBILE;
			else {
				return NETWORK_WIFI;
			}
		}

		return NETWORK_NONE;
	}
}
