/*
 * Runs one save path for each of the four switch features. It then checks the home screen's
 * refusals and toggles, and that every editor keeps a stored schedule's weekdays when only its
 * time is changed. Saved values are always checked after reloading the file, never from the
 * objects in memory.
 */
package com.welmevel.PowerScheduler;

import static com.welmevel.PowerScheduler.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Wi-Fi, data, Bluetooth and airplane schedules, through their home screens and editors. The
 * editor's views are named by its prefix and the slot's suffix ("" for slot 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@Before
	public void forget() throws Exception {
		// Slots from an earlier test would otherwise count as already saved.
		forgetSchedules();
	}

	/** Fills in every field of the editor through its dialogs and saves. */
	private static void fillAndSave(Activity editor, String prefix, int slot) throws Exception {
		String n = suffix(slot);
		pickTime(editor, id("btn" + prefix + "_ON" + n), 7, 5);
		// Days 0 and 4 tick Monday and Friday to start. Day 6 below ticks Sunday to stop.
		pickDays(editor, id("btn" + prefix + "_RepeatON" + n), 0, 4);
		pickTime(editor, id("btn" + prefix + "_OFF" + n), 22, 30);
		pickDays(editor, id("btn" + prefix + "_RepeatOFF" + n), 6);
		click(editor, id("btn" + prefix + "_Save" + n));
		assertEquals("Schedule " + slot + " Saved", toast());
		// A successful save closes the editor.
		assertTrue(editor.isFinishing());
	}

	private static void savesThroughItsScreens(String feature, String prefix, int slot) throws Exception {
		ActivityController<? extends Activity> home = home(start(), feature);
		fillAndSave(editor(home.get(), feature, slot), prefix, slot);

		Schedule saved = reloaded(feature + "_Schedule" + suffix(slot));
		assertEquals("07:05", saved.getStart_time());
		assertEquals("22:30", saved.getEnd_time());
		assertTrue(saved.isScheduleOn());
		assertTrue(saved.isMondayStart() && saved.isFridayStart() && saved.isSundayFinish());
		// Unticked days stay off, so the dialogs ticked only the chosen items.
		assertFalse(saved.isTuesdayStart() || saved.isSundayStart() || saved.isMondayFinish());

		// The home toggle and the alarm reflect the save only after the home screen is paused and
		// resumed.
		home.pause().resume();
		assertTrue(toggle(home.get(), feature, slot));
		assertNotNull(alarm());
	}

	@Test
	public void wifiScheduleIsSavedFromItsScreens() throws Exception {
		savesThroughItsScreens("Wifi", "Wifi", 1);
	}

	@Test
	public void dataScheduleIsSavedFromItsScreens() throws Exception {
		savesThroughItsScreens("Data", "Data", 2);
	}

	@Test
	public void bluetoothScheduleIsSavedFromItsScreens() throws Exception {
		savesThroughItsScreens("Bluetooth", "BT", 3);
	}

	@Test
	public void airplaneScheduleIsSavedFromItsScreens() throws Exception {
		savesThroughItsScreens("Airplane", "AP", 4);
	}

	@Test
	public void saveRefusesWhileATimeIsUnset() throws Exception {
		Activity editor = editor(home(start(), "Wifi").get(), "Wifi", 2);
		pickTime(editor, R.id.btnWifi_ON2, 8, 0);
		click(editor, R.id.btnWifi_Save2);
		assertEquals("Must Enter Time", toast());
		// With only the start time picked, the editor stays open and nothing is written.
		assertFalse(editor.isFinishing());
		assertNull(reloaded("Wifi_Schedule2"));
	}

	@Test
	public void homeTogglesSwitchSavedSlotsOnly() throws Exception {
		ActivityController<? extends Activity> home = home(start(), "Data");
		// Slot 3 has never been saved, so its toggle refuses to switch and stays unchecked.
		click(home.get(), R.id.toggleDataSch3);
		assertEquals("No Schedule Created Yet", toast());
		assertFalse(toggle(home.get(), "Data", 3));

		fillAndSave(editor(home.get(), "Data", 1), "Data", 1);
		home.pause().resume();
		// Each click flips the stored on flag, as the reload after each click shows.
		click(home.get(), R.id.toggleDataSch1);
		assertEquals("Schedule 1 Disabled", toast());
		assertFalse(reloaded("Data_Schedule").isScheduleOn());
		click(home.get(), R.id.toggleDataSch1);
		assertEquals("Schedule 1 Enabled", toast());
		assertTrue(reloaded("Data_Schedule").isScheduleOn());
	}

	@Test
	public void everyEditorKeepsTheDaysOfAReopenedSchedule() throws Exception {
		main dashboard = start();
		// Each pair is the feature name used in slot and dashboard ids, followed by the prefix
		// used in the editor's view ids.
		String[][] features = { { "Wifi", "Wifi" }, { "Data", "Data" }, { "Bluetooth", "BT" }, { "Airplane", "AP" } };
		for (String[] feature : features) {
			for (int slot = 1; slot <= 4; slot++) {
				String name = feature[0] + "_Schedule" + suffix(slot);
				Schedule stored = new Schedule();
				stored.setStart_time("07:05");
				stored.setEnd_time("22:30");
				stored.setScheduleOn(true);
				stored.setTuesdayStart(true);
				stored.setSaturdayFinish(true);
				xml_manager.class.getDeclaredField(name).set(null, stored);
				// Written to the file first, so the editor opens on this stored schedule.
				xml_manager.commitXml();

				Activity editor = editor(home(dashboard, feature[0]).get(), feature[0], slot);
				assertEquals("07:05", text(editor, id("txt" + feature[1] + "_ON" + suffix(slot))));
				pickTime(editor, id("btn" + feature[1] + "_ON" + suffix(slot)), 6, 45);
				click(editor, id("btn" + feature[1] + "_Save" + suffix(slot)));

				Schedule saved = reloaded(name);
				assertEquals(name, "06:45", saved.getStart_time());
				assertTrue(name, saved.isTuesdayStart() && saved.isSaturdayFinish());
				// Only the time changes. Tuesday start and Saturday finish survive, and the save
				// ticks no other day.
				assertFalse(name, saved.isMondayStart() || saved.isSaturdayStart());
			}
		}
	}
}
