/*
 * Runs a subclass's intent work while holding one wake lock shared across the process, which
 * OnAlarmReceiver acquires and onHandleIntent releases.
 */
package com.welmevel.PowerScheduler;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService whose work runs under a partial wake lock. OnAlarmReceiver takes the lock
 * before it starts the service, and the lock is released once doWakefulWork has returned.
 */
public abstract class WakefulIntentService extends IntentService {
	private static PowerManager.WakeLock lock = null;

	/**
	 * Synchronized so that two concurrent first calls cannot create two different locks.
	 */
	synchronized static PowerManager.WakeLock getLock(Context context) {
		if (lock == null) {
			PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			lock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PowerScheduler:WakefulIntentService");
		}
		return lock;
	}

	public WakefulIntentService(String name) {
		super(name);
	}

	protected abstract void doWakefulWork(Intent intent);

	@Override
	protected final void onHandleIntent(Intent intent) {
		try {
			doWakefulWork(intent);
		} finally {
			// Inside finally so a throwing doWakefulWork still releases the lock. Wake locks count
			// references by default, so this one release balances the receiver's one acquire.
			getLock(this).release();
		}
	}
}
