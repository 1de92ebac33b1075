/*
 * Wraps the default BluetoothAdapter to report support, read the enabled state, and turn Bluetooth
 * on, off or to the opposite state. Each method fetches the adapter again, and none of them reads
 * its Context argument.
 */
package com.welmevel.PowerScheduler.handlers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class Bluetooth_handler {
	
public boolean isSupported(Context context) throws Exception  {
	BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	// A null default adapter means the device has no Bluetooth, which is the only case that
	// returns false.
	if (mBluetoothAdapter == null) {
      // Device does not support Bluetooth
  	return false;
	} else { return true; }
}	
public void switchBluetooth(Context context) {
		
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter.isEnabled()){
		    mBluetoothAdapter.disable();
		} else {
			mBluetoothAdapter.enable();
		}
}
	
	public void turnBluetoothOn(Context context){
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// enable is called only when the adapter reports off, so repeated calls do nothing once it
		// is on.
		if (!mBluetoothAdapter.isEnabled()){
			mBluetoothAdapter.enable();
		}
	}
	
	public void turnBluetoothOff(Context context){
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter.isEnabled()){
			mBluetoothAdapter.disable();
		}
	}
	
public boolean checkBluetoothEnabled() throws Exception{
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		return mBluetoothAdapter.isEnabled();
}
	
}
