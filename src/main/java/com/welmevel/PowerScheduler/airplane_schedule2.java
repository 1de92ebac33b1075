/*
 * Lets the user set the start time, end time and repeat days of airplane schedule 2, then stores
 * the result and reschedules the services. updateFields copies the stored schedule into two time
 * views, the per-day fields and the two checkbox arrays, both on create and on each resume. The
 * time pickers write zero-padded HH:MM text into the views. The day dialogs edit the arrays and
 * copy them into the per-day fields on OK. Save builds a Schedule from the view text and the
 * per-day fields, hands it to xml_manager, commits, reschedules and closes the screen.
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
import android.widget.Toast;

public class airplane_schedule2 extends Activity {
	private TextView startTimeView;
	/**
	 * Typed as TextView although the view is cast to Button; only setOnClickListener is used on
	 * it, which TextView already has.
	 */
	private TextView startTimeButton;
	public TextView endTimeView;
	private Button endTimeButton;
	private Button repeatStartButton;
	private Button saveButton;
	private Button repeatEndButton;

	/**
	 * Start-day flags that Save writes into the Schedule; only updateFields and OK in dialog 2
	 * change them.
	 */
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Checkbox state for dialog 2, one slot per entry of items: index 0 is Monday and index 6 is
	 * Sunday.
	 */
	boolean[] checkedStart = new boolean[7];

	private boolean mondayFinish = false;
	private boolean tuesdayFinish = false;
	private boolean wednesdayFinish = false;
	private boolean thursdayFinish = false;
	private boolean fridayFinish = false;
	private boolean saturdayFinish = false;
	private boolean sundayFinish = false;
	/**
	 * Checkbox state for dialog 3, indexed the same way as checkedStart.
	 */
	boolean[] checkedFinish = new boolean[7];

	/**
	 * The order of these labels fixes which array index means which day in both day dialogs.
	 */
	final CharSequence[] items = { "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday", "Sunday" };
	Context context = this;
	/**
	 * Dialog id of the start-time picker; onCreateDialog uses 1 for the end-time picker, 2 for
	 * start days and 3 for finish days.
	 */
	static final int TIME_DIALOG_ID = 0;

	/**
	 * Copies the stored schedule into the time views and checkbox arrays. With no stored schedule
	 * nothing changes: the views keep their layout text and every day stays unchecked. The per-day
	 * boolean fields are loaded too.
	 */
	public void updateFields() {
		if (xml_manager.getAirplane_Schedule2() != null) {
			startTimeView.setText(xml_manager.getAirplane_Schedule2()
					.getStart_time());
			endTimeView.setText(xml_manager.getAirplane_Schedule2()
					.getEnd_time());

			checkedStart[0] = mondayStart = xml_manager.getAirplane_Schedule2()
					.isMondayStart();
			checkedStart[1] = tuesdayStart = xml_manager.getAirplane_Schedule2()
					.isTuesdayStart();
			checkedStart[2] = wednesdayStart = xml_manager.getAirplane_Schedule2()
					.isWednesdayStart();
			checkedStart[3] = thursdayStart = xml_manager.getAirplane_Schedule2()
					.isThursdayStart();
			checkedStart[4] = fridayStart = xml_manager.getAirplane_Schedule2()
					.isFridayStart();
			checkedStart[5] = saturdayStart = xml_manager.getAirplane_Schedule2()
					.isSaturdayStart();
			checkedStart[6] = sundayStart = xml_manager.getAirplane_Schedule2()
					.isSundayStart();

			checkedFinish[0] = mondayFinish = xml_manager.getAirplane_Schedule2()
					.isMondayFinish();
			checkedFinish[1] = tuesdayFinish = xml_manager.getAirplane_Schedule2()
					.isTuesdayFinish();
			checkedFinish[2] = wednesdayFinish = xml_manager.getAirplane_Schedule2()
					.isWednesdayFinish();
			checkedFinish[3] = thursdayFinish = xml_manager.getAirplane_Schedule2()
					.isThursdayFinish();
			checkedFinish[4] = fridayFinish = xml_manager.getAirplane_Schedule2()
					.isFridayFinish();
			checkedFinish[5] = saturdayFinish = xml_manager.getAirplane_Schedule2()
					.isSaturdayFinish();
			checkedFinish[6] = sundayFinish = xml_manager.getAirplane_Schedule2()
					.isSundayFinish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate and again on every return to this screen, so a picked but unsaved
		// time is replaced by the stored one whenever a stored schedule exists.
		updateFields();
	}

	@Override
	public void onCreate(Bundle icicle) {

		// Clears both arrays before the layout loads, so with no stored schedule both day dialogs
		// open with nothing ticked.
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
		setContentView(R.layout.airplane_schedule2);

		startTimeView = (TextView) findViewById(R.id.txtAP_ON2);
		startTimeButton = (Button) findViewById(R.id.btnAP_ON2);

		startTimeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// showDialog creates dialog 0 once through onCreateDialog and reuses that instance
				// on later clicks.
				showDialog(TIME_DIALOG_ID);
			}
		});

		repeatStartButton = (Button) findViewById(R.id.btnAP_RepeatON2);

		repeatStartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(2);
			}
		});

		endTimeView = (TextView) findViewById(R.id.txtAP_OFF2);
		endTimeButton = (Button) findViewById(R.id.btnAP_OFF2);

		endTimeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(1);
			}
		});

		repeatEndButton = (Button) findViewById(R.id.btnAP_RepeatOFF2);

		repeatEndButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(3);
			}
		});

		saveButton = (Button) findViewById(R.id.btnAP_Save2);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Save is refused while either view still shows "--:--", the text a view keeps
				// until a time is picked or loaded; the match ignores case.
				if (startTimeView.getText().toString()
						.equalsIgnoreCase("--:--")
						|| endTimeView.getText().toString()
								.equalsIgnoreCase("--:--")) {
					Toast.makeText(airplane_schedule2.this,
							"Must Enter Time", Toast.LENGTH_SHORT).show();
				} else {

					// Day flags come from the per-day fields, which updateFields loads and OK
					// in dialog 2 or 3 changes. Times are the view text in HH:MM form. Saving always
					// switches the schedule on.
					Schedule newSched = new Schedule();
					newSched.setStart_time(startTimeView.getText().toString());
					newSched.setEnd_time(endTimeView.getText().toString());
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

					// The schedule is stored and then committed, so the reschedule below runs
					// after the commit.
					xml_manager.setAirplane_Schedule2(newSched);
					xml_manager.commitXml();

					AppService.scheduleServices(
							airplane_schedule2.this.getApplicationContext(),
							airplane_schedule2.this.getApplication());

					// The screen closes before the toast is shown; the toast still appears because
					// it is made from this activity's context.
					airplane_schedule2.this.finish();

					Toast.makeText(airplane_schedule2.this,
							"Schedule 2 Saved", Toast.LENGTH_SHORT).show();
				}
			}
		});

		updateFields();
	}

	private android.app.TimePickerDialog.OnTimeSetListener startTimeSetListener = new android.app.TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(android.widget.TimePicker view, int hourOfDay,
				int minute) {
			// zero-pad hour and minute to HH:MM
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

	private android.app.TimePickerDialog.OnTimeSetListener endTimeSetListener = new android.app.TimePickerDialog.OnTimeSetListener() {

		// Same HH:MM padding as startTimeSetListener, written to the end time view.
		public void onTimeSet(android.widget.TimePicker view, int hourOfDay,
				int minute) {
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

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Any id other than 0 to 3 leaves dialog null and returns null.
		switch (id) {
		case TIME_DIALOG_ID:
			// Opens in 24-hour mode at 00:00 and does not start from the time already shown in the
			// view.
			dialog = new TimePickerDialog(this, startTimeSetListener, 0, 0, true);
			break;
		case 1:
			dialog = new TimePickerDialog(this, endTimeSetListener, 0, 0, true);
			break;
		case 2:
			dialog = new AlertDialog.Builder(this)
					.setTitle("Repeat:")
					.setMultiChoiceItems(items, checkedStart,
							new DialogInterface.OnMultiChoiceClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton,
										boolean ischeckedStart) {
									// whichButton is the position in items, which is also the
									// array index.
									checkedStart[whichButton] = ischeckedStart;
								}
							})
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Only OK copies the ticks into the fields that Save reads;
									// dismissing the dialog another way leaves the new ticks in
									// checkedStart but leaves the fields unchanged.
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
			dialog = new AlertDialog.Builder(this)
					.setTitle("Repeat:")
					.setMultiChoiceItems(items, checkedFinish,
							new DialogInterface.OnMultiChoiceClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton,
										boolean ischeckedFinish) {
									checkedFinish[whichButton] = ischeckedFinish;
								}
							})
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Same copy for finish days: the checkedFinish ticks reach the
									// saved schedule only after OK.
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
