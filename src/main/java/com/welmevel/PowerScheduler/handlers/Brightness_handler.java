/*
 * Clamps a brightness percentage to 10–100 and stores it as a 0–255 system value after switching
 * the system to manual mode. One overload also applies the level to a window at once, and
 * getBrightness converts the stored value back to a percentage.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class Brightness_handler {

	public static final String MODE_KEY = Settings.System.SCREEN_BRIGHTNESS_MODE; // 1 auto,0 manual
	public static final int MODE_MANUAL = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

	//min 10 max 100
	public void setBrightness(int i,ContentResolver cResolver,Window window){
		// For example, 5 becomes 10; 50 gives a window value of 0.5 and a stored level of
		// (int)127.5 = 127.
		if (i < 10 ) { i=10; } else if (i>100){i=100;}

		WindowManager.LayoutParams layout = window.getAttributes();
		float value= (float)i/100;
		layout.screenBrightness = value;
		int power = (int) (255*value);
		// Also adds the keep-screen-on flag to this window's attributes.
		layout.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; 
		// Apply attribute changes to this window
		window.setAttributes(layout);
		// Manual mode is written together with the level, so the setting is not left in automatic
		// mode.
		Settings.System.putInt(cResolver, MODE_KEY, MODE_MANUAL);
		Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, power);
	}

	public int getBrightness(ContentResolver cResolver){
		int value=100;
		try {
			// Scales back with truncation, so a stored 127 gives 49; a missing setting returns the
			// default 100.
			value=(int)(Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS)/(float)255*100);
		} catch (Settings.SettingNotFoundException e) {e.printStackTrace();
		}
		return value;
	}

	public void setBrightness(int i,ContentResolver cResolver){
		if (i < 10 ) { i=10; } else if (i>100){i=100;}

		float value= (float)i/100;
		int power = (int) (255*value);
		Settings.System.putInt(cResolver, MODE_KEY, MODE_MANUAL);
		Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, power);

	}
}
