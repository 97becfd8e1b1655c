// Stand-in for the update SDK's helpers (com.zlsofts.util.Utils).
package com.zlsofts.util;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {
	/** Whether a service of this class name is running, as the ActivityManager reports. */
	public static boolean isRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
			if (info.service.getClassName().equals(className))
				return true;
		return false;
	}
}
