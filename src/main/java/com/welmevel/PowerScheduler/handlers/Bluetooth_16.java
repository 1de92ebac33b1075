/*
 * Drives the Bluetooth system service by reflection, looking up its enable, disable and isEnabled
 * methods once in the constructor and invoking them later. When the service accepts an enable or
 * disable request, the object is marked busy and records which state it is waiting for. A
 * broadcast received while the receiver is registered clears the busy flag. Both paths notify the
 * single registered OnChangeListener, which can read isBusy and getStatus. pause must follow a
 * matching resume, because Android throws IllegalArgumentException when it unregisters a receiver
 * that was never registered.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.Method;

public class Bluetooth_16 {

    /**
     * These are the two action strings the receiver's filter matches, and either one ends the busy
     * state.
     */
    public static final String ENABLED_ACTION = "android.bluetooth.intent.action.ENABLED";
    public static final String DISABLED_ACTION = "android.bluetooth.intent.action.DISABLED";

    private final Context mContext;
    private IntentFilter mIntentFilter;
    private Object mDevice;
    private Method mEnable;
    private Method mDisable;
    private Method mIsEnabled;
    /**
     * Set when the service accepts a request and cleared by the next matching broadcast.
     */
    private boolean mIsBusy = false;
    private boolean mWaitState; // true = enable ; false=disable

    private static final String TAG = "Bluetooth_16";

    /**
     * The action only chooses the log line; every matching broadcast clears the busy flag and
     * notifies the listener.
     */
    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(ENABLED_ACTION)) {
                Log.v(TAG,"Recieved broadcast intent " + ENABLED_ACTION);
            } else if (action.equals(DISABLED_ACTION)) {
                Log.v(TAG,"Recieved broadcast intent " + DISABLED_ACTION);
            }
            mIsBusy = false;
            callOnChangeListener();
        }
    };

    public interface OnChangeListener {
        void onChange(Bluetooth_16 state);
    }

    protected OnChangeListener mOnChangeListener = null;

    public Bluetooth_16(Context context) {
        mContext = context;
        try
        {
            // The service is looked up by its name string; if it is null, the Method fields stay
            // null but the filter is still built.
            mDevice = mContext.getSystemService("bluetooth");
            if (mDevice != null) {
                Class<?> classBluetoothDevice = mDevice.getClass();
                // Methods are resolved on the runtime class of the service object, so each must be
                // a public no-argument method there.
                mEnable = classBluetoothDevice.getMethod("enable");
                mEnable.setAccessible(true);
                mDisable = classBluetoothDevice.getMethod("disable");
                mDisable.setAccessible(true);
                mIsEnabled = classBluetoothDevice.getMethod("isEnabled");
                mIsEnabled.setAccessible(true);
            }
            mIntentFilter = new IntentFilter(ENABLED_ACTION);
            mIntentFilter.addAction(DISABLED_ACTION);
            mIsBusy = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean enable() {

        try {
            // The service's boolean result decides whether to wait: false leaves the busy flag and
            // wait state unchanged, yet the listener is still called.
            if ((Boolean) mEnable.invoke(mDevice))
            {
                mIsBusy = true;
                mWaitState = true;
            }
            callOnChangeListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the busy flag, which can still be true from an earlier pending request even when
        // this call was refused.
        return mIsBusy;
    }

    public boolean disable() {

        try {
            if ((Boolean) mDisable.invoke(mDevice)) {
                mIsBusy = true;
                mWaitState = false;
            }
            callOnChangeListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIsBusy;
    }

    public boolean toggle() {
        // Chooses the operation from the current state: on leads to disable and off leads to
        // enable, returning the busy flag.
        return isEnabled() ? disable() : enable();
    }

    public boolean isEnabled() {
        // Stays false if the reflective call throws, so a failed query reads as disabled.
        boolean bEnabled = false;
        try {
            bEnabled = (Boolean) mIsEnabled.invoke(mDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bEnabled;
    }

    public boolean isBusy() {
        return mIsBusy;
    }

    /**
     * Returns null when not busy, otherwise text for the direction being waited on.
     */
    public String getStatus() {
        String str = null;
        if (isBusy()) {
            if (mWaitState) {
                str = "Enabling...";
            } else {
                str = "Disabling...";
            }
        }
        return str;
    }

    public void pause() {
        mContext.unregisterReceiver(mBluetoothReceiver);
    }

    public void resume() {
        mContext.registerReceiver(mBluetoothReceiver, mIntentFilter);

    }

    protected void callOnChangeListener() {
        if (mOnChangeListener != null)
            mOnChangeListener.onChange(this);
    }

    public void setOnChangeListener(OnChangeListener l) {
        mOnChangeListener = l;
    }

/**
 * Makes the same choice as toggle.
 */
public boolean switchBluetooth(){
return isEnabled() ? disable() : enable();
}
}
