/*
 * Edits the second brightness schedule: a time picker fills a text field with an HH:MM string, and
 * a seek bar holds the brightness percent. The seek bar first shows the current system brightness
 * from Brightness_handler. updateFields then replaces both values with the stored schedule when
 * xml_manager holds one. Saving stores a new enabled Schedule, commits it, asks AppService to
 * reschedule and closes the activity.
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

public class brightness_schedule2 extends Activity {
	Context context = this;
	SeekBar skbrightness;
	public TextView timeLabel;
	private TextView startTimeText;
	private TextView changeTimeButton;
	private Button saveButton;
	static final int TIME_DIALOG_ID = 0;
	int brightnessSched;

	/**
	 * When no schedule 2 is stored, the views are left as they are: the field keeps its layout
	 * text and the seek bar keeps the system brightness.
	 */
	public void updateFields() {
		if (xml_manager.getBrightness_Schedule2() != null) {
			startTimeText.setText(xml_manager.getBrightness_Schedule2()
					.getStart_time());
			skbrightness.setProgress(xml_manager.getBrightness_Schedule2()
					.getPercent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground as well as at the end of onCreate, so unsaved
		// edits are replaced by the stored values.
		updateFields();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.brightness_schedule2);
		startTimeText = (TextView) findViewById(R.id.txtBR_ON2);
		changeTimeButton = (Button) findViewById(R.id.btnBR_Change2);
		changeTimeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});
		skbrightness = (SeekBar) findViewById(R.id.skBrightnessSched2);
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
		saveButton = (Button) findViewById(R.id.btnBR_Save2);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A time must have been picked in the dialog first; the check compares the field
				// against "--:--", ignoring case.
				if (startTimeText.getText().toString()
						.equalsIgnoreCase("--:--") == false) {
					Schedule newSched = new Schedule();
					newSched.setStart_time((startTimeText.getText().toString()));
					newSched.setPercent(skbrightness.getProgress());
					newSched.setScheduleOn(true);
					// The new Schedule replaces any earlier one for slot 2 and is committed before
					// scheduleServices runs.
					xml_manager.setBrightness_Schedule2(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(),
							getApplication());
					brightness_schedule2.this.finish();
					Toast.makeText(brightness_schedule2.this,
							"Schedule 2 Saved", Toast.LENGTH_SHORT).show();
				}else
				{
					Toast.makeText(brightness_schedule2.this,
							"Must Enter Time", Toast.LENGTH_SHORT).show();
				}
			}
		});

		updateFields();

	}

	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Pads hour and minute to two digits each: 7 and 5 give "07:05", 14 and 5 give "14:05",
		// and 9 and 30 give "09:30".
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
			// Opens at 00:00 in 24-hour view, whatever time the field already shows.
			return new TimePickerDialog(this, startTimeSetListener, 0, 0, true);

		}
		return null;
	}

}
