/*
 * Checks that saved schedules set the right next alarm and that firing it switches the device.
 * store puts a Schedule straight into an xml_manager slot, save commits the slots and reschedules,
 * nextAlarm reads the pending alarm, and fire jumps the clock to that alarm and runs the receiver
 * and service. Each test alternates nextAlarm and fire to walk through the day from Wednesday
 * 06:00.
 */
package com.welmevel.PowerScheduler;

import static com.welmevel.PowerScheduler.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The alarm chain as Android runs it: the alarm's PendingIntent reaches OnAlarmReceiver, which
 * starts AppService. The app's own classes are instrumented so that their clock is the one that
 * the test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welmevel.PowerScheduler")
public class AlarmServiceTest {

	@Before
	public void startAtSixOnWednesday() throws Exception {
		// Slots left in memory by an earlier test would otherwise add alarms of their own.
		forgetSchedules();
		start();
		setClock(at(Calendar.WEDNESDAY, 6, 0));
	}

	/** The given time in the week of Monday 14 December 2026. */
	private static long at(int dayOfWeek, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// cal.clear() zeroes the seconds and milliseconds. The offset puts Monday (2) at +0,
		// Wednesday (4) at (4+5)%7 = 2 and Sunday (1) at 6, so the week runs Monday to Sunday.
		cal.set(2026, Calendar.DECEMBER, 14 + (dayOfWeek + 5) % 7, hour, minute);
		return cal.getTimeInMillis();
	}

	private static void setClock(long millis) {
		// The assertion fails the test at once if the clock cannot be moved to the requested time.
		assertTrue(SystemClock.setCurrentTimeMillis(millis));
	}

	/** Stores an enabled schedule in the named slot, as an editor saves it. */
	private static Schedule store(String slot, String startTime, String endTime) throws Exception {
		Schedule schedule = new Schedule();
		schedule.setStart_time(startTime);
		schedule.setEnd_time(endTime);
		schedule.setScheduleOn(true);
		xml_manager.class.getDeclaredField(slot).set(null, schedule);
		return schedule;
	}

	private static void save() {
		xml_manager.commitXml();
		// Writes the slots to the schedules file and asks AppService to set the next alarm,
		// passing the application for both arguments.
		AppService.scheduleServices(app(), app());
	}

	/** The time of the next alarm, to the second. */
	private static long nextAlarm() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarm();
		assertNotNull("alarm", alarm);
		// Drops any milliseconds so the value compares equal to at(...), which has none.
		return alarm.triggerAtTime / 1000 * 1000;
	}

	/** Moves the clock to the next alarm and fires it, through the receiver and the service. */
	private static void fire() throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = alarm();
		setClock(alarm.triggerAtTime);
		// send() only queues the broadcast. idle() delivers it to OnAlarmReceiver, which takes the
		// wake lock and records the service start.
		alarm.operation.send();
		idle();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(AppService.class.getName(), started.getComponent().getClassName());
		PowerManager.WakeLock lock = WakefulIntentService.getLock(app());
		assertTrue(lock.isHeld());
		// Robolectric records the start without running the service, so the test builds the
		// service with the same intent. The lock being held before and free after shows that it
		// spans both the receiver and the service.
		Robolectric.buildIntentService(AppService.class, started).create().handleIntent();
		assertFalse(lock.isHeld());
	}

	private static void switchesOnAtStartAndOffAtEnd(String slot, BooleanSupplier on) throws Exception {
		store(slot, "08:00", "18:00");
		save();
		// At 06:00 the device is still off, and with no weekday ticked the first alarm is expected
		// at today's start time.
		assertFalse(on.getAsBoolean());
		assertEquals(at(Calendar.WEDNESDAY, 8, 0), nextAlarm());
		fire();
		assertTrue(on.getAsBoolean());
		assertEquals(at(Calendar.WEDNESDAY, 18, 0), nextAlarm());
		fire();
		assertFalse(on.getAsBoolean());
	}

	private static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void wifiScheduleSwitchesWifi() throws Exception {
		wifi().setWifiEnabled(false);
		switchesOnAtStartAndOffAtEnd("Wifi_Schedule", () -> wifi().isWifiEnabled());
	}

	@Test
	public void dataScheduleSwitchesMobileData() throws Exception {
		TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		switchesOnAtStartAndOffAtEnd("Data_Schedule2", () -> telephony.isDataEnabled());
	}

	@Test
	public void bluetoothScheduleSwitchesBluetooth() throws Exception {
		switchesOnAtStartAndOffAtEnd("Bluetooth_Schedule3", () -> BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void airplaneScheduleSwitchesAirplaneModeAndBroadcastsIt() throws Exception {
		switchesOnAtStartAndOffAtEnd("Airplane_Schedule4",
				() -> Settings.System.getInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
		List<Boolean> states = new ArrayList<>();
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(sent.getAction())) {
				states.add(sent.getBooleanExtra("state", false));
			}
		}
		// One broadcast per switch, in order: on at 08:00, then off at 18:00.
		assertEquals(Arrays.asList(true, false), states);
	}

	@Test
	public void brightnessScheduleSetsItsPercent() throws Exception {
		store("Brightness_Schedule", "08:00", null).setPercent(30);
		save();
		fire();
		// With no end time, only the start fires. The expected 76 is 30 % of the 0–255 brightness
		// scale, 76.5, rounded down.
		assertEquals(76, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void onlyEnabledSchedulesAreAppliedAndTheEarliestUpcomingTimeIsNext() throws Exception {
		wifi().setWifiEnabled(false);
		// Disabled, so neither its 07:30 start nor its 07:45 end may be applied or set the alarm.
		store("Wifi_Schedule", "07:30", "07:45").setScheduleOn(false);
		store("Data_Schedule", "09:00", "17:00");
		store("Bluetooth_Schedule2", "07:30", "20:00");
		store("Brightness_Schedule", "08:00", null).setPercent(50);
		save();
		assertEquals(at(Calendar.WEDNESDAY, 7, 30), nextAlarm());
		fire();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertFalse(wifi().isWifiEnabled());
		// After 07:30, the earliest time left is the brightness start at 08:00, ahead of the
		// disabled 07:45 end and the data start at 09:00.
		assertEquals(at(Calendar.WEDNESDAY, 8, 0), nextAlarm());
	}

	@Test
	public void repeatDaysPickTheNextTickedWeekdayAndAlarmsStopAtMidnight() throws Exception {
		wifi().setWifiEnabled(false);
		Schedule schedule = store("Wifi_Schedule", "08:00", "18:00");
		schedule.setMondayStart(true);
		schedule.setFridayStart(true);
		schedule.setFridayFinish(true);
		save();
		// Nothing is due on Wednesday, so the alarm wakes at 00:01 each night until Friday.
		assertEquals(at(Calendar.THURSDAY, 0, 1), nextAlarm());
		fire();
		assertEquals(at(Calendar.FRIDAY, 0, 1), nextAlarm());
		fire();
		assertEquals(at(Calendar.FRIDAY, 8, 0), nextAlarm());
		fire();
		assertTrue(wifi().isWifiEnabled());
		assertEquals(at(Calendar.FRIDAY, 18, 0), nextAlarm());
	}
}
