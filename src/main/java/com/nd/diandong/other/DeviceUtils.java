/*
 * Static helpers for device facts used with ads: a root check, the system brightness setting, the
 * smaller screen side, and the fit of an 800x480-proportioned box into a given area.
 */
package com.nd.diandong.other;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import java.io.File;

public class DeviceUtils {
	
	public static String stringOrDefault(Object text, String defaultText) {
		// A non-null value must be a String; anything else throws ClassCastException.
		return text == null ? defaultText : (String) text;
	}

	public static int isRooted() {
		// Checks one fixed path only, returning 1 when it exists and 0 otherwise.
		File f = new File("/system/bin/su");
		if (f.exists()) {
			return 1;
		}
		return 0;
	}

	public static int getScreenBrightness() {
		// Any failure, including a missing setting or context, yields -1.
		int screenBrightness = -1;
	     try{
		        screenBrightness = Settings.System.getInt(
		            AppContext.getInstance().getContext().getContentResolver(), 
		            Settings.System.SCREEN_BRIGHTNESS);
	     }
	     catch (Exception e){}
	     return screenBrightness;
	}

	public static int[] fitScreenSize(int width, int height) {
        int fitWidth = 0;
        int fitHeight = 0;
        // Keeps the 800:480 ratio oriented along the longer side, using integer division. For
        // 1280x720 the matching height is 768, which is too tall, so the result is 1200x720. For
        // portrait 480x854 the matching width is 512, which is too wide, so the result is 480x800.
        if(width >= height)
        {
            int heightForWidth = width * 480/800;
            //首先匹配高度是否可以满/全屏显示
            if(heightForWidth > height)
            {
                //高度超出屏幕，调整宽度
                fitWidth = height*800/480;
                fitHeight = height;
            }
            else
            {
                fitWidth = width;
                fitHeight = heightForWidth;
            }
        }
        else
        {
            int widthForHeight = height * 480/800;
            if(widthForHeight > width)
            {
                fitWidth = width;
                fitHeight = width*800/480;
            }
            else
            {
                fitWidth = widthForHeight;
                fitHeight = height;
            }
        }
        
        return new int[]{fitWidth, fitHeight};
    }

	@SuppressWarnings("deprecation")
	public static int getMinScreenDimension() {
        WindowManager wm = (WindowManager)AppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        return w < h ? w : h;
    }

}
