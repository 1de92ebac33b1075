/*
 * Toggles and reads the system airplane-mode setting through a ContentResolver, storing 1 for on
 * and 0 for off; switchAirplane reads the current value and writes its opposite.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.ContentResolver;
import android.provider.Settings;

public class Airplane_handler {
    
/**
 * Returns the value just written, so the caller gets 1 when the setting was 0 or missing and 0
 * when it was 1.
 */
public int switchAirplane(ContentResolver context){
	int state = 0;
	if (getAirplaneMode(context)==1){
    	turnAirplaneModeOff(context);
    	state=0;
    } else {
    	turnAirplaneModeOn(context);
    	state=1;
    }
	return state;
}

public void turnAirplaneModeOff(ContentResolver context){
	Settings.System.putInt(context,
	        Settings.System.AIRPLANE_MODE_ON, 0);
}

public void turnAirplaneModeOn(ContentResolver context){
	Settings.System.putInt(context,
	        Settings.System.AIRPLANE_MODE_ON, 1);
}

public int getAirplaneMode(ContentResolver context){
	int mode=0;
	// A missing setting leaves mode at 0, so it reads as off.
	try {
		mode = Settings.System.getInt(context,  Settings.System.AIRPLANE_MODE_ON);
	} catch (Settings.SettingNotFoundException e) {
	}
	return mode;
}
}
