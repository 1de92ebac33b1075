/*
 * Turns Wi-Fi on, off or to the opposite state through the WifiManager system service. It also
 * reports whether that service exists and whether Wi-Fi is on; support is checked once per
 * instance and cached.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.Context;
import android.net.wifi.WifiManager;

public class Wifi_handler {

	private boolean mCheckSupported = true;
	private boolean mIsSupported = false;

	public boolean isSupported(Context context) {
		// The first call decides support by whether the service is null; later calls return the
		// cached answer, even for another Context.
		if (mCheckSupported) {
		    WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		    mIsSupported = wifiMgr != null;
		    mCheckSupported = false;
		}
		return mIsSupported;
	    }

	public void switchWiFi(Context context){
		try {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Reads the current state and writes its opposite; any exception is printed and not
			// rethrown.
			if (wifiMgr.isWifiEnabled()) {
				wifiMgr.setWifiEnabled(false);
			} else {
				wifiMgr.setWifiEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			}
	}

	public void turnWiFiOn(Context context){
		try {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiMgr.setWifiEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
			}
	}

	public void turnWiFiOff(Context context){
		try {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiMgr.setWifiEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			}
	}

	/**
	 * Unlike the setters, this method has no try block, so an exception from the service reaches
	 * the caller.
	 */
	public boolean checkWifiEnabled(Context context){
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiMgr.isWifiEnabled();
	}
}
