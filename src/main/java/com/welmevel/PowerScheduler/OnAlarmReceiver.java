/*
 * Turns each scheduled alarm into a run of AppService, taking the shared wake lock first so the
 * device cannot sleep between the broadcast and the service's work.
 */
package com.welmevel.PowerScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that AppService.scheduleServices sets, keeps the device awake and starts
 * AppService, which releases the lock when its work is done.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakefulIntentService.getLock(context).acquire();
		context.startService(new Intent(context, AppService.class));
	}
}
