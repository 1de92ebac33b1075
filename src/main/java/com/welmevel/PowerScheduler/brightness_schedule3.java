/*
 * Edits the third brightness schedule with a time picker for the start time and a seek bar for the
 * percent. On creation the seek bar shows the current system brightness. updateFields then loads
 * the stored schedule 3 over both views when one exists. Save builds an enabled Schedule from the
 * views, stores and commits it through xml_manager, asks AppService to reschedule and finishes.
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

public class brightness_schedule3 extends Activity {
	Context context = this;
	SeekBar skbrightness;
	public TextView timeLabel;
	private TextView startTimeText;
	private TextView changeTimeButton;
	private Button saveButton;
	static final int TIME_DIALOG_ID = 0;
	int brightnessSched;

	/**
	 * If xml_manager has no schedule 3, nothing changes, so the field keeps its layout text and
	 * the seek bar keeps the system brightness.
	 */
	public void updateFields() {
		if (xml_manager.getBrightness_Schedule3() != null) {
			startTimeText.setText(xml_manager.getBrightness_Schedule3()
					.getStart_time());
			skbrightness.setProgress(xml_manager.getBrightness_Schedule3()
					.getPercent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads stored values whenever the activity resumes, discarding changes that were not
		// saved.
		updateFields();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.brightness_schedule3);
		startTimeText = (TextView) findViewById(R.id.txtBR_ON3);
		changeTimeButton = (Button) findViewById(R.id.btnBR_Change3);
		changeTimeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});
		skbrightness = (SeekBar) findViewById(R.id.skBrightnessSched3);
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
		saveButton = (Button) findViewById(R.id.btnBR_Save3);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Refuses to save until the field no longer reads "--:--", that is, until a time
				// has been set through the picker.
				if (startTimeText.getText().toString()
						.equalsIgnoreCase("--:--") == false) {
					Schedule newSched = new Schedule();
					newSched.setStart_time((startTimeText.getText().toString()));
					newSched.setPercent(skbrightness.getProgress());
					newSched.setScheduleOn(true);
					// Overwrites whatever was stored for slot 3; commitXml runs before
					// AppService.scheduleServices.
					xml_manager.setBrightness_Schedule3(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(),
							getApplication());
					brightness_schedule3.this.finish();
					Toast.makeText(brightness_schedule3.this,
							"Schedule 3 Saved", Toast.LENGTH_SHORT).show();
				}else
				{
					Toast.makeText(brightness_schedule3.this,
							"Must Enter Time", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		updateFields();

	}

	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Builds a zero-padded HH:MM string; for example, 8 and 0 give "08:00", 23 and 7 give
		// "23:07", and 12 and 45 give "12:45".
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
			// The dialog starts at 00:00 in 24-hour mode, so hourOfDay arrives in 0 to 23.
			return new TimePickerDialog(this, startTimeSetListener, 0, 0, true);

		}
		return null;
	}

}
