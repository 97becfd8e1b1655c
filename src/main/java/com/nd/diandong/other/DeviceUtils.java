package com.nd.diandong.other;

import android.provider.Settings;
import android.view.WindowManager;

import java.io.File;

public class DeviceUtils {
	
	public static String stringOrDefault(Object text, String defaultText) {
		// A non-null value that is not a String throws ClassCastException.
		return text == null ? defaultText : (String) text;
	}

	public static int isRooted() {
		File f = new File("/system/bin/su");
		if (f.exists()) {
			return 1;
		}
		return 0;
	}

	public static int getScreenBrightness() {
		// Stays -1 when the setting cannot be read.
		int screenBrightness = -1;
	     try{
		        screenBrightness = Settings.System.getInt(
		            AppContext.getInstance().getContext().getContentResolver(), 
		            "screen_brightness");
	     }
	     catch (Exception localException){}
	     return screenBrightness;
	}

	/**
	 * Fits an 800:480 box inside width × height, keeping the aspect ratio. For example, 1280×720
	 * gives 1200×720 and 720×1280 gives 720×1200. Integer division rounds down.
	 */
	public static int[] fitScreenSize(int width, int height) {
        int fitWidth = 0;
        int fitHeight = 0;
        if(width >= height)
        {
            int h = width * 480/800;
            //首先匹配高度是否可以满/全屏显示
            if(h > height)
            {
                //高度超出屏幕，调整宽度
                fitWidth = height*800/480;
                fitHeight = height;
            }
            else
            {
                fitWidth = width;
                fitHeight = h;
            }
        }
        else
        {
            int h2 = height * 480/800;
            if(h2 > width)
            {
                fitWidth = width;
                fitHeight = width*800/480;
            }
            else
            {
                fitWidth = h2;
                fitHeight = height;
            }
        }
        
        return new int[]{fitWidth, fitHeight};
    }

	@SuppressWarnings("deprecation")
	public static int getMinScreenDimension() {
        WindowManager wm = (WindowManager)AppContext.getInstance().getContext().getSystemService("window");
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        return w < h ? w : h;
    }

}
