/*
 * Maps the device's mobile data state to the 1/2 code that its caller uses, and switches data
 * directly through TelephonyManager, ignoring the preferences argument both ways.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Reads and switches mobile data through the TelephonyManager. The preferences are passed by
 * MobileDataSettingHandler and are not needed here.
 */
public class ApnControl {

	// 1 = enabled, 2 = disabled
	public int getValue(Context context, SharedPreferences prefs) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.isDataEnabled() ? 1 : 2;
	}

	public void setValue(Context context, SharedPreferences prefs, boolean enabled) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The setting is written without checking the current state, even when it already matches.
		telephony.setDataEnabled(enabled);
	}
}
