/*
 * Saves brightness schedules through their home and editor screens, then reloads them from the
 * file. It checks the stored time and percent, the refusal of a save without a time, and that a
 * reopened editor shows what was stored.
 */
package com.welmevel.PowerScheduler;

import static com.welmevel.PowerScheduler.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.provider.Settings;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrightnessScheduleTest {

	@Before
	public void forget() throws Exception {
		forgetSchedules();
	}

	private static SeekBar slider(Activity editor, int slot) throws Exception {
		// Slot 1's slider has no number after its name, as suffix gives.
		return (SeekBar) editor.findViewById(id("skBrightnessSched" + suffix(slot)));
	}

	@Test
	public void brightnessScheduleIsSavedFromItsScreens() throws Exception {
		ActivityController<? extends Activity> home = home(start(), "Brightness");
		Activity editor = editor(home.get(), "Brightness", 2);
		pickTime(editor, R.id.btnBR_Change2, 21, 15);
		slider(editor, 2).setProgress(35);
		click(editor, R.id.btnBR_Save2);
		assertEquals("Schedule 2 Saved", toast());

		Schedule saved = reloaded("Brightness_Schedule2");
		assertEquals("21:15", saved.getStart_time());
		assertEquals(35, saved.getPercent());
		// The toggle shows the saved slot only after the home screen is paused and resumed. Saving
		// has also set an alarm.
		home.pause().resume();
		assertTrue(toggle(home.get(), "Brightness", 2));
		assertNotNull(alarm());
	}

	@Test
	public void editorsSaveTheSliderRefuseAnUnsetTimeAndShowTheStoredSchedule() throws Exception {
		// 153 of the 0–255 scale is exactly 60 %, which is where the slider is expected to open.
		Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 153);
		main dashboard = start();

		// Slot 1 with the slider left where it opened, at the device's 60 %.
		Activity editor = editor(home(dashboard, "Brightness").get(), "Brightness", 1);
		pickTime(editor, R.id.btnBR_Change, 6, 0);
		click(editor, R.id.btnBR_Save);
		assertEquals(60, reloaded("Brightness_Schedule").getPercent());

		editor = editor(home(dashboard, "Brightness").get(), "Brightness", 3);
		click(editor, R.id.btnBR_Save3);
		assertEquals("Must Enter Time", toast());
		// The refused save writes nothing, so slot 3 reloads as null.
		assertNull(reloaded("Brightness_Schedule3"));

		editor = editor(home(dashboard, "Brightness").get(), "Brightness", 4);
		pickTime(editor, R.id.btnBR_Change4, 5, 30);
		slider(editor, 4).setProgress(70);
		click(editor, R.id.btnBR_Save4);
		// Rereads the file into memory, so the reopened editor shows what was saved rather than
		// the object that the save left behind.
		reloaded("Brightness_Schedule4");
		editor = editor(home(dashboard, "Brightness").get(), "Brightness", 4);
		assertEquals("05:30", text(editor, R.id.txtBR_ON4));
		assertEquals(70, slider(editor, 4).getProgress());
	}
}
