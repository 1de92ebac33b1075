/*
 * Static helpers shared by the Robolectric tests. Actions go through real views and dialogs and
 * then drain the main looper, so listeners and started screens exist before the next assertion.
 * Screens are found by reflection on R.id, using names built from a feature and a slot. Saved
 * schedules are checked by forcing xml_manager to reread its file.
 */
package com.welmevel.PowerScheduler;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens as a user would: the start behind the licence, buttons, dialogs and
 * the screens they start.
 */
class Screens {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the manifest's MAIN/LAUNCHER activity, as Android does. */
	static Activity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so any dialogs it shows at
		// start are already recorded.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The shown dialog titled with the given text, or null. */
	static AlertDialog dialogTitled(CharSequence title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs stay in the shown list, so isShowing filters them out. The first
			// match wins.
			if (d.isShowing() && d instanceof AlertDialog && title.equals(shadowOf((AlertDialog) d).getTitle())) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	/** Starts the app, accepts the licence with its button and closes the welcome message. */
	static main start() throws Exception {
		main activity = (main) launch();
		AlertDialog eula = dialogTitled(app().getString(R.string.eula_title));
		assertNotNull("licence dialog", eula);
		press(eula, DialogInterface.BUTTON_POSITIVE);
		// Any dialog still showing after the licence, such as the welcome message, is closed with
		// its positive button. Each one is assumed to be an AlertDialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				press((AlertDialog) d, DialogInterface.BUTTON_POSITIVE);
			}
		}
		return activity;
	}

	static void press(AlertDialog dialog, int which) {
		// idle() runs whatever the click posted, such as a dismissal or a screen start, before the
		// caller looks.
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Builds and shows the activity that the given one has just started. */
	static ActivityController<? extends Activity> open(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call opens the next screen
		// started, and the call fails if there is none.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("started activity", intent);
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The id that R.java gives the name. */
	static int id(String name) throws Exception {
		// An unknown name throws NoSuchFieldException, which fails the test at the lookup.
		return R.id.class.getField(name).getInt(null);
	}

	/*
	 * A feature's screens, by the names in their ids: the dashboard button "btn" + feature, and on
	 * the home screen the labels "txt" + feature + "_Sch" + slot and toggles "toggle" + feature +
	 * "Sch" + slot.
	 */
	static String suffix(int slot) {
		// Slot 1 has no number in its names: suffix(1) is "" and suffix(3) is "3", so Wi-Fi slot 1
		// is Wifi_Schedule and slot 3 is Wifi_Schedule3.
		return slot == 1 ? "" : "" + slot;
	}

	static ActivityController<? extends Activity> home(main dashboard, String feature) throws Exception {
		click(dashboard, id("btn" + feature));
		return open(dashboard);
	}

	static Activity editor(Activity home, String feature, int slot) throws Exception {
		// Home-screen labels always carry the slot number, even for slot 1, unlike the editor ids.
		click(home, id("txt" + feature + "_Sch" + slot));
		return open(home).get();
	}

	static boolean toggle(Activity home, String feature, int slot) throws Exception {
		return ((ToggleButton) home.findViewById(id("toggle" + feature + "Sch" + slot))).isChecked();
	}

	/** Clicks the view, then picks the time in the time picker that it opens. */
	static void pickTime(Activity activity, int button, int hour, int minute) {
		click(activity, button);
		// The latest dialog is taken to be the picker that the click opened.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime only moves the picker. The positive button then reports the time to the app's
		// listener.
		picker.updateTime(hour, minute);
		press(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/** Clicks the view, then ticks the given days (0 is Monday) in the list it opens and presses OK. */
	static void pickDays(Activity activity, int button, int... days) {
		click(activity, button);
		AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int day : days) {
			// Each index is clicked once, which ticks that day in the multi-choice list.
			shadowOf(list).clickOnItem(day);
		}
		press(list, DialogInterface.BUTTON_POSITIVE);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Reads schedules.xml again and gives the named xml_manager slot, such as "Wifi_Schedule2". */
	static Schedule reloaded(String slot) throws Exception {
		// Clearing first means a slot that loadXml does not fill stays null instead of keeping the
		// object already in memory.
		forgetSchedules();
		xml_manager.loadXml();
		return (Schedule) xml_manager.class.getDeclaredField(slot).get(null);
	}

	/** The alarm set for OnAlarmReceiver, or null. */
	static ShadowAlarmManager.ScheduledAlarm alarm() {
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		// peekNextScheduledAlarm gives the earliest alarm. An alarm that targets another component
		// counts as none.
		if (alarm == null || !OnAlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
			return null;
		}
		return alarm;
	}

	/** Forgets the schedules that xml_manager holds in memory; its fields outlive a test. */
	static void forgetSchedules() throws Exception {
		for (Field f : xml_manager.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == Schedule.class) {
				f.set(null, null);
			}
		}
	}
}
