package com.welmevel.PowerScheduler;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welmevel.PowerScheduler.handlers.Airplane_handler;
import com.welmevel.PowerScheduler.handlers.Bluetooth_handler;
import com.welmevel.PowerScheduler.handlers.Brightness_handler;
import com.welmevel.PowerScheduler.handlers.MobileDataSettingHandler;
import com.welmevel.PowerScheduler.handlers.Wifi_handler;

/**
 * Runs each time the alarm fires. Every enabled schedule whose start or end lies within 30 seconds
 * of now is applied, then one alarm is set for the earliest upcoming start or end. All state is in
 * static fields that each call of scheduleServices overwrites.
 */
public class AppService extends WakefulIntentService {
	
	//These booleans will tell us if the airplane mode of the phone has been
	//changed by the AppService and whether to turn it on or off.
	static boolean airplaneModeChanged = false;
	/**
	 * Holds the state from the last airplane change in this run. The broadcast sends only this
	 * value.
	 */
	static boolean newAirplaneModeState = false;
	
	/**
	 * Read by the mobile data handlers, so it must be set before a data schedule fires.
	 */
	static Application app = null;
	/* 
	 The timing of these values will be used to determine whether the currentTime 
	 is inside the allowed range for a schedule to start or finish. These values 
	 indicate the current time in Millis and the milliseconds for the soonest 
	 moment by which the next action will be required. The AlarmManager will use 
	 the value to schedule the next wake of the application.
	 */
	static long currentTime = 0;
	static long nextWake = 0;
	/**
	 * Stays false when no schedule gave an upcoming time. The alarm then falls back to one minute
	 * past midnight.
	 */
	static boolean nextWakeChanged = false;
	
	/*
	 * This intent service is not started like others. Instead the AlarmManager 
	 * creates the wake lock and asks this service to perform a task.
	 * */
	
	public AppService()
	{
		super("AppService");
	}


	@Override
	protected void doWakefulWork(Intent intent)
	{
		// Reset so that flags left by an earlier run cannot trigger a broadcast in this one.
		airplaneModeChanged = false;
		newAirplaneModeState = false;
		nextWakeChanged = false;
		nextWake = 0;
		currentTime = 0;
		app = getApplication();

		scheduleServices(this);

		// Sent once, after all schedules are processed. If several airplane schedules fire in one
		// run, only the final state is broadcast.
		if (airplaneModeChanged) {

			Intent airplaneIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			airplaneIntent.putExtra("state", newAirplaneModeState);
			sendBroadcast(airplaneIntent);
		}
		return;
	}

	/**
	 * For callers outside the service: sets the Application first, so data schedules have one to
	 * use.
	 */
	public static void scheduleServices(Context context, Application application) {
		app = application;
		scheduleServices(context);
	}


	public static void scheduleServices(Context context) {

		currentTime = System.currentTimeMillis();
		/*
		 * This value is used as the default next start time. The actual time 
		 * we need to wake is the soonest moment before this value that an action 
		 * needs to be performed.
		 * */
		nextWake = currentTime + 69125000L;

		//Go through all schedules for all services to turn on/off or change the value.
		xml_manager.loadXml();

		// Schedules run in order 1 to 4 within each service. When two act on the same service at
		// the same moment, the later one decides the final state.
		checkAirplaneService(xml_manager
				.getAirplane_Schedule(), context);
		checkAirplaneService(xml_manager
				.getAirplane_Schedule2(), context);
		checkAirplaneService(xml_manager
				.getAirplane_Schedule3(), context);
		checkAirplaneService(xml_manager
				.getAirplane_Schedule4(), context);

		checkBluetoothService(xml_manager
				.getBluetooth_Schedule(), context);
		checkBluetoothService(xml_manager
				.getBluetooth_Schedule2(), context);
		checkBluetoothService(xml_manager
				.getBluetooth_Schedule3(), context);
		checkBluetoothService(xml_manager
				.getBluetooth_Schedule4(), context);

		checkDataService(xml_manager
				.getData_Schedule(), context);
		checkDataService(xml_manager
				.getData_Schedule2(), context);
		checkDataService(xml_manager
				.getData_Schedule3(), context);
		checkDataService(xml_manager
				.getData_Schedule4(), context);

		checkWifiService(xml_manager
				.getWifi_Schedule(), context);
		checkWifiService(xml_manager
				.getWifi_Schedule2(), context);
		checkWifiService(xml_manager
				.getWifi_Schedule3(), context);
		checkWifiService(xml_manager
				.getWifi_Schedule4(), context);

		checkBrightnessService(xml_manager
				.getBrightness_Schedule(), context);
		checkBrightnessService(xml_manager
				.getBrightness_Schedule2(), context);
		checkBrightnessService(xml_manager
				.getBrightness_Schedule3(), context);
		checkBrightnessService(xml_manager
				.getBrightness_Schedule4(), context);

		// Set the alarm here.
		if (!nextWakeChanged || 
				nextWake > DateConverter.getMidnight(currentTime)){
			// The alarm never goes past 00:01 of the next day. For example, at 22:15 with no
			// upcoming times, it is set for 00:01:00 tomorrow, and the schedules are recomputed
			// then.
			nextWake = DateConverter.getMidnight(currentTime);
		}

		AlarmManager mgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent i = new Intent(context, OnAlarmReceiver.class);
		// The same intent and request code 0 give the same PendingIntent, so set replaces the
		// previous alarm instead of adding another.
		PendingIntent pi = PendingIntent
				.getBroadcast(context, 0, i, 0);
		mgr.set(AlarmManager.RTC_WAKEUP, nextWake, pi);

	}


	/**
	 * A schedule start turns airplane mode on, and true is recorded for the broadcast.
	 */
	private static void activateAirplaneMode(Context context) {
		airplaneModeChanged = true;
		Airplane_handler ah = new Airplane_handler();
		ah.turnAirplaneModeOn(context.getContentResolver());

		newAirplaneModeState = true;

	}

	/**
	 * A schedule end turns airplane mode off, and false is recorded for the broadcast.
	 */
	private static void deactivateAirplaneMode(Context context) {
		airplaneModeChanged = true;
		Airplane_handler ah = new Airplane_handler();
		ah.turnAirplaneModeOff(context.getContentResolver());

		newAirplaneModeState = false;

	}

	private static void activateBluetooth(Context context) {
		Bluetooth_handler bh = new Bluetooth_handler();
		// Check if Bluetooth is supported.
		try {
			// Handler exceptions are caught so the remaining schedules still run.
			if (bh.isSupported(context)) {
				bh.turnBluetoothOn(context);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private static void deactivateBluetooth(Context context) {
		Bluetooth_handler bh = new Bluetooth_handler();
		// Check if Bluetooth is supported.
		try {
			if (bh.isSupported(context)) {

				bh.turnBluetoothOff(context);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private static void changeBrightness(Context context, int newBrightness) {

		Brightness_handler lh = new Brightness_handler();

		lh.setBrightness(newBrightness, context.getContentResolver());

	}

	private static void activateData(Context context) {
		// Uses the static app, so data switching depends on app having been set first.
		MobileDataSettingHandler ts = new MobileDataSettingHandler(app);
		ts.switchDataOn(context);

	}

	private static void deactivateData(Context context) {

		MobileDataSettingHandler ts = new MobileDataSettingHandler(app);
		ts.switchDataOff(context);

	}

	private static void activateWifi(Context context) {
		Wifi_handler wh = new Wifi_handler();
		if (wh.isSupported(context)) {
			wh.turnWiFiOn(context);
		}
	}

	private static void deactivateWifi(Context context) {
		Wifi_handler wh = new Wifi_handler();
		if (wh.isSupported(context)) {
			wh.turnWiFiOff(context);
		}
	}

	/**
	 * Null or switched-off schedules are ignored. "Near" means strictly within 30 seconds either
	 * side. If both windows contain now, only the start is applied.
	 */
	private static void checkAirplaneService(Schedule sched, Context context) {

		//Is a schedule checked to be used?
		if (sched != null) {
			if (sched.isScheduleOn()) {
				boolean startIsSet = false;
				boolean endIsSet = false;

				//are we close enough to starting or ending?
				if (currentTime > DateConverter.getScheduleStart(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleStart(sched)
						.getTime() + 30000) {
					activateAirplaneMode(context);
					startIsSet = true;
				} else if (currentTime > DateConverter.getScheduleEnd(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleEnd(sched).getTime() + 30000) {
					deactivateAirplaneMode(context);
					endIsSet = true;
				}

				// Skip the start that was just applied. It can still be up to 30 s ahead. For
				// example, at 07:59:45 with start 08:00, the start is applied now; without the
				// skip, 08:00 would become the next wake and the start would run again.
				if (!startIsSet) {
					//Set the alarm for this time if necessary
					long startTime = DateConverter.getScheduleStart(sched).getTime();
					// Only times strictly after now and earlier than the best candidate so far are
					// taken, so nextWake ends as the earliest upcoming time across all schedules.
					if (startTime > currentTime && startTime < nextWake) {
						nextWake = startTime;
						nextWakeChanged = true;
					}
				}

				if (!endIsSet) {
					long endTime = DateConverter.getScheduleEnd(sched).getTime();
					if (endTime > currentTime && endTime < nextWake) {
						nextWake = endTime;
						nextWakeChanged = true;
					}
				}
			}
		}
	}

	/**
	 * Same rules as checkAirplaneService, applied to Bluetooth.
	 */
	private static void checkBluetoothService(Schedule sched, Context context) {

		if (sched != null) {
			if (sched.isScheduleOn()) {
				boolean startIsSet = false;
				boolean endIsSet = false;

				//are we close enough to starting or ending?
				if (currentTime > DateConverter.getScheduleStart(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleStart(sched)
						.getTime() + 30000) {
					activateBluetooth(context);
					startIsSet = true;
				} else if (currentTime > DateConverter.getScheduleEnd(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleEnd(sched).getTime() + 30000) {
					deactivateBluetooth(context);
					endIsSet = true;
				}


				if (!startIsSet) {
					//Set the alarm for this time if necessary
					long startTime = DateConverter.getScheduleStart(sched).getTime();
					if (startTime > currentTime && startTime < nextWake) {
						nextWake = startTime;
						nextWakeChanged = true;
					}
				}

				if (!endIsSet) {
					long endTime = DateConverter.getScheduleEnd(sched).getTime();
					if (endTime > currentTime && endTime < nextWake) {
						nextWake = endTime;
						nextWakeChanged = true;
					}
				}
			}
		}
	}

	/**
	 * Same rules as checkAirplaneService, applied to mobile data.
	 */
	private static void checkDataService(Schedule sched, Context context) {

		if (sched != null) {
			if (sched.isScheduleOn()) {

				boolean startIsSet = false;
				boolean endIsSet = false;

				//are we close enough to starting or ending?
				if (currentTime > DateConverter.getScheduleStart(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleStart(sched)
						.getTime() + 30000) {
					activateData(context);
					startIsSet = true;
				} else if (currentTime > DateConverter.getScheduleEnd(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleEnd(sched).getTime() + 30000) {
					deactivateData(context);
					endIsSet = true;
				}


				if (!startIsSet) {
					//Set the alarm for this time if necessary
					long startTime = DateConverter.getScheduleStart(sched).getTime();
					if (startTime > currentTime && startTime < nextWake) {
						nextWake = startTime;
						nextWakeChanged = true;
					}
				}

				if (!endIsSet) {
					long endTime = DateConverter.getScheduleEnd(sched).getTime();
					if (endTime > currentTime && endTime < nextWake) {
						nextWake = endTime;
						nextWakeChanged = true;
					}
				}
			}
		}
	}

	/**
	 * Same rules as checkAirplaneService, applied to Wi-Fi. An unsupported device is skipped
	 * silently.
	 */
	private static void checkWifiService(Schedule sched, Context context) {
		if (sched != null) {
			if (sched.isScheduleOn()) {

				boolean startIsSet = false;
				boolean endIsSet = false;

				//are we close enough to starting or ending?
				if (currentTime > DateConverter.getScheduleStart(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleStart(sched)
						.getTime() + 30000) {
					activateWifi(context);
					startIsSet = true;
				} else if (currentTime > DateConverter.getScheduleEnd(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleEnd(sched).getTime() + 30000) {
					deactivateWifi(context);
					endIsSet = true;
				}


				if (!startIsSet) {
					//Set the alarm for this time if necessary
					long startTime = DateConverter.getScheduleStart(sched).getTime();
					if (startTime > currentTime && startTime < nextWake) {
						nextWake = startTime;
						nextWakeChanged = true;
					}
				}

				if (!endIsSet) {
					long endTime = DateConverter.getScheduleEnd(sched).getTime();
					if (endTime > currentTime && endTime < nextWake) {
						nextWake = endTime;
						nextWakeChanged = true;
					}
				}
			}
		}
	}

	/**
	 * Brightness has only a start action. The end time is neither applied nor used for the next
	 * wake.
	 */
	private static void checkBrightnessService(Schedule sched, Context context) {
		if (sched != null) {
			if (sched.isScheduleOn()) {

				boolean startIsSet = false;
				//are we close enough to starting?
				if (currentTime > DateConverter.getScheduleStart(sched).getTime() - 30000
						&& currentTime < DateConverter.getScheduleStart(sched)
						.getTime() + 30000) {
					changeBrightness(context, sched.getPercent());
					startIsSet = true;
				}

				if (!startIsSet) {
					//Set the alarm for this time if necessary
					long startTime = DateConverter.getScheduleStart(sched).getTime();
					if (startTime > currentTime && startTime < nextWake) {
						nextWake = startTime;
						nextWakeChanged = true;
					}
				}

			}
		}
	}

}
