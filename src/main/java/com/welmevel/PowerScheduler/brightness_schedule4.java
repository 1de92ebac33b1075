/*
 * Edits the fourth brightness schedule: the start time comes from a 24-hour picker and the
 * brightness percent from a seek bar. The seek bar starts at the system brightness read by
 * Brightness_handler. updateFields then shows the stored schedule 4 instead when xml_manager has
 * one. Saving creates an enabled Schedule, stores it in slot 4, commits, calls
 * AppService.scheduleServices and closes the screen.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.welmevel.PowerScheduler.handlers.Brightness_handler;

public class brightness_schedule4 extends Activity {
	Context context = this;
	SeekBar skbrightness;
	public TextView timeLabel;
	private TextView startTimeText;
	private TextView changeTimeButton;
	private Button saveButton;
	static final int TIME_DIALOG_ID = 0;
	int brightnessSched;

	/**
	 * Leaves the views untouched when no schedule 4 is stored, so they show the layout text and
	 * the current system brightness.
	 */
	public void updateFields() {
		if (xml_manager.getBrightness_Schedule4() != null) {
			startTimeText.setText(xml_manager.getBrightness_Schedule4()
					.getStart_time());
			skbrightness.setProgress(xml_manager.getBrightness_Schedule4()
					.getPercent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also called at the end of onCreate; calling it on each resume restores the stored values
		// over any unsaved edits.
		updateFields();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.brightness_schedule4);
		startTimeText = (TextView) findViewById(R.id.txtBR_ON4);
		changeTimeButton = (Button) findViewById(R.id.btnBR_Change4);
		changeTimeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});
		skbrightness = (SeekBar) findViewById(R.id.skBrightnessSched4);
		Brightness_handler brightness = new Brightness_handler();
		skbrightness
				.setProgress(brightness.getBrightness(getContentResolver()));

		skbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				brightnessSched = progress;
			}

		});
		saveButton = (Button) findViewById(R.id.btnBR_Save4);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Blocks the save while the field still reads "--:--", so a time has to be picked
				// before a schedule exists.
				if (startTimeText.getText().toString()
						.equalsIgnoreCase("--:--") == false) {
					Schedule newSched = new Schedule();
					newSched.setStart_time((startTimeText.getText().toString()));
					newSched.setScheduleOn(true);
					newSched.setPercent(skbrightness.getProgress());
					// Replaces any earlier slot 4 schedule; it is committed before the services
					// are rescheduled.
					xml_manager.setBrightness_Schedule4(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(),
							getApplication());
					brightness_schedule4.this.finish();
					Toast.makeText(brightness_schedule4.this,
							"Schedule 4 Saved", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(brightness_schedule4.this,
							"Must Enter Time", Toast.LENGTH_SHORT).show();
				}
			}
		});
		updateFields();

	}

	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Each part gets a leading zero below 10: 6 and 9 give "06:09", 10 and 3 give "10:03", and
		// 5 and 20 give "05:20".
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// do hour checking to make sure single digits display with a 0
			// placed in front to represent
			// a second 0 ex 0:00
			if (hourOfDay < 10 && minute >= 10) {
				startTimeText.setText("0" + hourOfDay + ":" + minute);
			} else if (hourOfDay >= 10 && minute < 10) {
				startTimeText.setText(hourOfDay + ":0" + minute);
			} else if (hourOfDay < 10 && minute < 10) {
				startTimeText.setText("0" + hourOfDay + ":0" + minute);
			} else {
				startTimeText.setText(hourOfDay + ":" + minute);
			}

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case TIME_DIALOG_ID:
			// Initial time is 00:00 and the view is 24-hour, independent of what the field already
			// shows.
			return new TimePickerDialog(this, startTimeSetListener, 0, 0, true);

		}
		return null;
	}

}
