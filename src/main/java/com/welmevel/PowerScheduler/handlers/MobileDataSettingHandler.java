/*
 * Switches mobile data through an ApnControl, which reads and writes a value using the Common
 * shared preferences opened in activate. A read of 1 counts as enabled and 2 as disabled.
 * onSwitched writes the new state through ApnControl and records it under disableMobileOk.
 */
package com.welmevel.PowerScheduler.handlers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MobileDataSettingHandler {
	public static final String PREFS_COMMON = "Common";
	public static final String PREF_MOBILE_DISABLE_MSG_OK = "disableMobileOk";
	private SharedPreferences mPrefs;

	private ApnControl mControl = new ApnControl();

/**
 * Any exception from activate is printed and not rethrown.
 */
public MobileDataSettingHandler(Application app) {
	try {
		activate(app);
		} catch (Exception e) {e.printStackTrace();}
}

public void activate(Application app) throws Exception {
		mPrefs = app.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
}
	public void deactivate() {
	}

	// 1 = enabled, 2 = disabled
	public boolean checkEnabled(Context context) {
		return mControl.getValue(context, mPrefs) == 1;
	}

	public void switchDataOn(Context context) {
		if(mControl.getValue(context, mPrefs) == 2) {
		onSwitched(context, true);
		}
	}

	public void switchDataOff(Context context) {
		if (mControl.getValue(context, mPrefs) == 1){
		onSwitched(context, false);
}
	}
	
	/**
	 * A value other than 1 or 2 leaves the state unchanged; when the first check fails, the value
	 * is read a second time.
	 */
	public void switchData(Context context) {
		if (mControl.getValue(context, mPrefs) == 1){
		onSwitched(context, false);
		} else if (mControl.getValue(context, mPrefs) == 2) {
		onSwitched(context, true);
		}
}

	public void onSwitched(Context context, boolean checked) {
		mControl.setValue(context, mPrefs, checked);
		// commit writes synchronously, so the flag is stored before the method returns.
		mPrefs.edit().putBoolean(PREF_MOBILE_DISABLE_MSG_OK, checked).commit();
	}

	public void onValueChanged(int currentValue) {
	}

}
