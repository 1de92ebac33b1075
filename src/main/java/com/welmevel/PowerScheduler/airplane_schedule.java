/*
 * Edits airplane schedule 1: a start and an end time, each picked from a time dialog, and for each
 * a set of weekdays picked from a multi-choice list. Stored values are loaded from xml_manager
 * into the views and day fields on create and on each resume. Save requires both times, builds a
 * new Schedule that is switched on, replaces the stored one, calls commitXml, asks AppService to
 * reschedule and closes the screen. Day choices pass through the checkedStart and checkedFinish
 * arrays, which the dialogs edit, before reaching the per-day fields that save reads.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

public class airplane_schedule extends Activity {
	private TextView startTimeView;
	private TextView startTimeButton;
	public TextView endTimeView;
	private Button endTimeButton;
	private Button startRepeatButton;
	private Button saveButton;
	private Button endRepeatButton;
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Index 0 is Monday and index 6 is Sunday, matching items. This array holds the live state of
	 * the start repeat dialog's checkboxes.
	 */
	boolean[] checkedStart = new boolean[7];
	private boolean mondayFinish = false;
	private boolean tuesdayFinish = false;
	private boolean wednesdayFinish = false;
	private boolean thursdayFinish = false;
	private boolean fridayFinish = false;
	private boolean saturdayFinish = false;
	private boolean sundayFinish = false;
	boolean[] checkedFinish = new boolean[7];
	/**
	 * Labels for both repeat dialogs; their order fixes the array indices used everywhere in this
	 * class.
	 */
	final CharSequence[] items = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
	Context context = this;
	/**
	 * Dialog ids are 0 for the start time, 1 for the end time, 2 for the start days and 3 for the
	 * end days; only the first has a name.
	 */
	static final int TIME_DIALOG_ID = 0;

	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {

			// Zero-pads hour and minute to two digits each. For example, 7 and 5 give 07:05, 14
			// and 5 give 14:05, and 14 and 30 give 14:30. The four branches cover each padding
			// combination.
			if (hourOfDay < 10 && minute >= 10) {
				startTimeView.setText("0" + hourOfDay + ":" + minute);
			} else if (hourOfDay >= 10 && minute < 10) {
				startTimeView.setText(hourOfDay + ":0" + minute);
			} else if (hourOfDay < 10 && minute < 10) {
				startTimeView.setText("0" + hourOfDay + ":0" + minute);
			} else {
				startTimeView.setText(hourOfDay + ":" + minute);
			}
		}
	};

	/**
	 * Same formatting as the start listener, but it writes to the end time view.
	 */
	private TimePickerDialog.OnTimeSetListener endTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {

			if (hourOfDay < 10 && minute >= 10) {
				endTimeView.setText("0" + hourOfDay + ":" + minute);
			} else if (hourOfDay >= 10 && minute < 10) {
				endTimeView.setText(hourOfDay + ":0" + minute);
			} else if (hourOfDay < 10 && minute < 10) {
				endTimeView.setText("0" + hourOfDay + ":0" + minute);
			} else {
				endTimeView.setText(hourOfDay + ":" + minute);
			}
		}
	};

	/**
	 * Copies the stored schedule into the time views, the arrays and the day fields together, so
	 * the dialogs and save agree. With no stored schedule nothing changes: the views keep their
	 * current text and every day stays off.
	 */
	public void updateFields() {
		if (xml_manager.getAirplane_Schedule() != null) {
			startTimeView.setText(xml_manager.getAirplane_Schedule().getStart_time());
			endTimeView.setText(xml_manager.getAirplane_Schedule().getEnd_time());
			checkedStart[0] = mondayStart = xml_manager.getAirplane_Schedule().isMondayStart();
			checkedStart[1] = tuesdayStart = xml_manager.getAirplane_Schedule().isTuesdayStart();
			checkedStart[2] = wednesdayStart = xml_manager.getAirplane_Schedule().isWednesdayStart();
			checkedStart[3] = thursdayStart = xml_manager.getAirplane_Schedule().isThursdayStart();
			checkedStart[4] = fridayStart = xml_manager.getAirplane_Schedule().isFridayStart();
			checkedStart[5] = saturdayStart = xml_manager.getAirplane_Schedule().isSaturdayStart();
			checkedStart[6] = sundayStart = xml_manager.getAirplane_Schedule().isSundayStart();
			checkedFinish[0] = mondayFinish = xml_manager.getAirplane_Schedule().isMondayFinish();
			checkedFinish[1] = tuesdayFinish = xml_manager.getAirplane_Schedule().isTuesdayFinish();
			checkedFinish[2] = wednesdayFinish = xml_manager.getAirplane_Schedule().isWednesdayFinish();
			checkedFinish[3] = thursdayFinish = xml_manager.getAirplane_Schedule().isThursdayFinish();
			checkedFinish[4] = fridayFinish = xml_manager.getAirplane_Schedule().isFridayFinish();
			checkedFinish[5] = saturdayFinish = xml_manager.getAirplane_Schedule().isSaturdayFinish();
			checkedFinish[6] = sundayFinish = xml_manager.getAirplane_Schedule().isSundayFinish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so when a schedule is stored, any picks not yet saved are
		// replaced by the stored values.
		updateFields();
	}

	@Override
	public void onCreate(final Bundle icicle) {
		// Both arrays start all false, so a new schedule has no days chosen until updateFields or
		// the dialogs set them.
		checkedStart[0] = false;
		checkedStart[1] = false;
		checkedStart[2] = false;
		checkedStart[3] = false;
		checkedStart[4] = false;
		checkedStart[5] = false;
		checkedStart[6] = false;
		checkedFinish[0] = false;
		checkedFinish[1] = false;
		checkedFinish[2] = false;
		checkedFinish[3] = false;
		checkedFinish[4] = false;
		checkedFinish[5] = false;
		checkedFinish[6] = false;

		super.onCreate(icicle);
		setContentView(R.layout.airplane_schedule);
		startTimeView = (TextView) this.findViewById(R.id.txtAP_ON);
		startTimeButton = (Button) findViewById(R.id.btnAP_ON);
		startTimeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// showDialog builds each dialog through onCreateDialog the first time its id is
				// used and reuses that instance after that.
				showDialog(TIME_DIALOG_ID);
			}
		});

		startRepeatButton = (Button) findViewById(R.id.btnAP_RepeatON);
		startRepeatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDialog(2);
			}
		});

		endTimeView = (TextView) this.findViewById(R.id.txtAP_OFF);
		endTimeButton = (Button) findViewById(R.id.btnAP_OFF);
		endTimeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDialog(1);
			}
		});

		endRepeatButton = (Button) findViewById(R.id.btnAP_RepeatOFF);
		endRepeatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDialog(3);
			}
		});

		saveButton = (Button) findViewById(R.id.btnAP_Save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The text --:-- marks a time never picked. This text comparison is the only
				// check, so any other text in the view is saved as it is.
				if (startTimeView.getText().toString().equalsIgnoreCase("--:--")
						|| endTimeView.getText().toString().equalsIgnoreCase("--:--")) {
					Toast.makeText(airplane_schedule.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
				} else {
					final Schedule newSched = new Schedule();
					newSched.setStart_time(startTimeView.getText().toString());
					newSched.setEnd_time(endTimeView.getText().toString());
					// A saved schedule is always switched on, whatever its toggle showed before.
					newSched.setScheduleOn(true);
					newSched.setMondayStart(mondayStart);
					newSched.setTuesdayStart(tuesdayStart);
					newSched.setWednesdayStart(wednesdayStart);
					newSched.setThursdayStart(thursdayStart);
					newSched.setFridayStart(fridayStart);
					newSched.setSaturdayStart(saturdayStart);
					newSched.setSundayStart(sundayStart);
					newSched.setMondayFinish(mondayFinish);
					newSched.setTuesdayFinish(tuesdayFinish);
					newSched.setWednesdayFinish(wednesdayFinish);
					newSched.setThursdayFinish(thursdayFinish);
					newSched.setFridayFinish(fridayFinish);
					newSched.setSaturdayFinish(saturdayFinish);
					newSched.setSundayFinish(sundayFinish);
					// Replaces any schedule 1 already stored instead of merging with it, then
					// commits and asks AppService to reschedule using the application context.
					xml_manager.setAirplane_Schedule(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(), getApplication());
					// finish only asks for the activity to close, so the toast shown after it
					// still appears.
					finish();
					Toast.makeText(airplane_schedule.this, "Schedule 1 Saved", Toast.LENGTH_SHORT).show();
				}

			}
		});

		updateFields();
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		// Any id other than 0 to 3 returns null.
		switch (id) {
		case TIME_DIALOG_ID:
			// Both time pickers use 24-hour mode and start at 00:00 when first built, not at the
			// time shown in the view.
			dialog = new TimePickerDialog(this, startTimeSetListener, 0, 0, true);
			break;
		case 1:
			dialog = new TimePickerDialog(this, endTimeSetListener, 0, 0, true);
			break;
		case 2:
			// The dialog takes checkedStart as its initial ticks, and each tick or untick is
			// written back into the same array at that row's index.
			dialog = new AlertDialog.Builder(this).setTitle("Repeat:")
					.setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int whichButton,
								final boolean ischeckedStart) {
							checkedStart[whichButton] = ischeckedStart;
						}
					}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int whichButton) {
							// Only OK copies the array into the per-day fields, and save reads
							// those fields. updateFields fills both from a stored schedule.
							mondayStart = checkedStart[0];
							tuesdayStart = checkedStart[1];
							wednesdayStart = checkedStart[2];
							thursdayStart = checkedStart[3];
							fridayStart = checkedStart[4];
							saturdayStart = checkedStart[5];
							sundayStart = checkedStart[6];
						}
					}).create();
			break;
		case 3:
			// Works like the start repeat dialog, but uses checkedFinish and the finish day
			// fields.
			dialog = new AlertDialog.Builder(this).setTitle("Repeat:")
					.setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int whichButton,
								final boolean ischeckedFinish) {
							checkedFinish[whichButton] = ischeckedFinish;
						}
					}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int whichButton) {
							mondayFinish = checkedFinish[0];
							tuesdayFinish = checkedFinish[1];
							wednesdayFinish = checkedFinish[2];
							thursdayFinish = checkedFinish[3];
							fridayFinish = checkedFinish[4];
							saturdayFinish = checkedFinish[5];
							sundayFinish = checkedFinish[6];
						}
					}).create();
			break;
		}
		return dialog;
	}

}
