/*
 * Edits the fourth power schedule: a start time, an end time, and weekday sets for starting and
 * finishing. Buttons set up in onCreate open dialogs by id. onCreateDialog creates two time
 * pickers that fill the time views with padded text, and two weekday lists that edit the checked
 * arrays and, on OK, the per-day fields. updateFields pulls a stored schedule from xml_manager
 * into views, fields and arrays at the end of onCreate and on every onResume. Saving builds a
 * Schedule from the views and per-day fields, stores and commits it, calls
 * AppService.scheduleServices and finishes.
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

public class data_schedule4 extends Activity {

	private TextView startTimeText;
	private TextView startButton;

	public TextView endTimeText;

	private Button endButton;
	private Button repeatStartButton;

	private Button saveButton;

	private Button repeatFinishButton;

	/**
	 * Start flags for each day, read by the save button; only updateFields and OK in the start
	 * weekday dialog assign them.
	 */
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Array shown and edited by the start weekday dialog, with slot 0 for Monday up to 6 for
	 * Sunday as in items; it must mirror the per-day start fields.
	 */
	boolean[] checkedStart = new boolean[7];

	/**
	 * Finish flags for each day, assigned by updateFields or by OK in the finish weekday dialog.
	 */
	private boolean mondayFinish = false;
	private boolean tuesdayFinish = false;
	private boolean wednesdayFinish = false;
	private boolean thursdayFinish = false;
	private boolean fridayFinish = false;
	private boolean saturdayFinish = false;
	private boolean sundayFinish = false;
	/**
	 * Array behind the finish weekday dialog, in the same Monday-first order.
	 */
	boolean[] checkedFinish = new boolean[7];

	final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
	Context context = this;

	/**
	 * Id of the start picker; ids 1, 2 and 3 appear as literals for the other dialogs.
	 */
	static final int TIME_DIALOG_ID = 0;

	/**
	 * If xml_manager has a fourth schedule, puts its times into the views, and writes each day
	 * into both the per-day field and its array slot, so the lists open ticked as saved and an
	 * unchanged save keeps the days. Otherwise nothing is changed.
	 */
	public void updateFields(){
		if(xml_manager.getData_Schedule4()!=null){
			startTimeText.setText(xml_manager.getData_Schedule4().getStart_time());
			endTimeText.setText(xml_manager.getData_Schedule4().getEnd_time());
			
			checkedStart[0]= mondayStart= xml_manager.getData_Schedule4().isMondayStart();
			checkedStart[1]= tuesdayStart= xml_manager.getData_Schedule4().isTuesdayStart();
			checkedStart[2]= wednesdayStart= xml_manager.getData_Schedule4().isWednesdayStart();
			checkedStart[3]= thursdayStart= xml_manager.getData_Schedule4().isThursdayStart();
			checkedStart[4]= fridayStart= xml_manager.getData_Schedule4().isFridayStart();
			checkedStart[5]= saturdayStart= xml_manager.getData_Schedule4().isSaturdayStart();
			checkedStart[6]= sundayStart= xml_manager.getData_Schedule4().isSundayStart();
			
			checkedFinish[0]= mondayFinish= xml_manager.getData_Schedule4().isMondayFinish();
			checkedFinish[1]= tuesdayFinish= xml_manager.getData_Schedule4().isTuesdayFinish();
			checkedFinish[2]= wednesdayFinish= xml_manager.getData_Schedule4().isWednesdayFinish();
			checkedFinish[3]= thursdayFinish= xml_manager.getData_Schedule4().isThursdayFinish();
			checkedFinish[4]= fridayFinish= xml_manager.getData_Schedule4().isFridayFinish();
			checkedFinish[5]= saturdayFinish= xml_manager.getData_Schedule4().isSaturdayFinish();
			checkedFinish[6]= sundayFinish= xml_manager.getData_Schedule4().isSundayFinish();
		}
	}
	/**
	 * Loads the stored schedule again whenever the activity resumes, which includes right after
	 * onCreate.
	 */
	@Override
	public void onResume(){
		super.onResume();
		updateFields();
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Starts both weekday arrays unticked, so only stored data from updateFields can tick
		// them.
		checkedStart[0]=false;
		checkedStart[1]=false;
		checkedStart[2]=false;
		checkedStart[3]=false;
		checkedStart[4]=false;
		checkedStart[5]=false;
		checkedStart[6]=false;

		checkedFinish[0]=false;
		checkedFinish[1]=false;
		checkedFinish[2]=false;
		checkedFinish[3]=false;
		checkedFinish[4]=false;
		checkedFinish[5]=false;
		checkedFinish[6]=false;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_schedule4);

		startTimeText = (TextView) findViewById(R.id.txtData_ON4);
		startButton = (Button) findViewById(R.id.btnData_ON4);

		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog for this id is created once by onCreateDialog and reused on later
				// clicks.
				showDialog(TIME_DIALOG_ID);
			}
		});


		// Open dialog to select repeat start.
		repeatStartButton = (Button) findViewById(R.id.btnData_RepeatON4);
		repeatStartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(2);
			}
		});

		// Add listener to finish time button
		endTimeText = (TextView) findViewById(R.id.txtData_OFF4);
		endButton = (Button) findViewById(R.id.btnData_OFF4);
		endButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(1);

			}
		});

		// Open dialog to select repeat finish.
		repeatFinishButton = (Button) findViewById(R.id.btnData_RepeatOFF4);
		repeatFinishButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(3);
			}
		});

		// Save button: store the schedule, reschedule services and close
		saveButton = (Button) findViewById(R.id.btnData_Save4);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Refuses to save while either time text is still "--:--", and shows a toast
				// instead.
				if(!startTimeText.getText().toString().equalsIgnoreCase("--:--")&&!endTimeText.getText().toString().equalsIgnoreCase("--:--"))
				{
					// Days are taken from the per-day fields rather than the arrays, and the
					// schedule is always switched on.
					Schedule newSched = new Schedule();
					newSched.setStart_time(startTimeText.getText().toString());
					newSched.setEnd_time(endTimeText.getText().toString());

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

					// The schedule is stored and committed before AppService.scheduleServices runs
					// and the activity closes.
					xml_manager.setData_Schedule4(newSched);
					xml_manager.commitXml();
					
					AppService.scheduleServices(getApplicationContext(),getApplication());
					finish();
		    		Toast.makeText(data_schedule4.this, "Schedule 4 Saved", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(data_schedule4.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Load the saved schedule into the fields
		updateFields();
	}

	// OnTimeSetListener object for start button
	private TimePickerDialog.OnTimeSetListener startTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
		// Two-digit padding for hour and minute: 8 and 3 become 08:03, 8 and 15 become 08:15, 20
		// and 7 become 20:07, and 20 and 40 become 20:40.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {	    	
			if(hourOfDay<10 && minute >= 10)
				startTimeText.setText("0"+hourOfDay+":"+minute);
			else if (hourOfDay >= 10 && minute < 10)
				startTimeText.setText(hourOfDay+":0"+minute);
			else if (hourOfDay < 10 && minute < 10)
				startTimeText.setText("0"+hourOfDay+":0"+minute);
			else
				startTimeText.setText(hourOfDay+":"+minute);
		}
	};

	// OnTimeSetListener object for finish button
	private TimePickerDialog.OnTimeSetListener endTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
		// Same padding as the start listener, applied to the end time view.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {	    	
			if(hourOfDay<10 && minute >= 10)
				endTimeText.setText("0"+hourOfDay+":"+minute);
			else if (hourOfDay >= 10 && minute < 10)
				endTimeText.setText(hourOfDay+":0"+minute);
			else if (hourOfDay < 10 && minute < 10)
				endTimeText.setText("0"+hourOfDay+":0"+minute);
			else
				endTimeText.setText(hourOfDay+":"+minute);
		}
	};

	// This overrides the method onCreateDialog as defined in the parent class
	protected Dialog onCreateDialog(int id) {
		// Each id from 0 to 3 selects one dialog; other ids return null.
		switch (id) {
		case TIME_DIALOG_ID:		
			// Both pickers start at 00:00 and use the 24-hour view, so hours run 0 to 23.
			return new TimePickerDialog(this,
					startTimeSetListener, 0, 0 ,true);
		case 1:
			return new TimePickerDialog(this,
					endTimeSetListener, 0, 0 ,true);
		case 2:
			return new AlertDialog.Builder(this)
			.setTitle( "Repeat:" )
			.setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedStart) {
					// A tick changes only the array; the per-day fields wait for OK.
					checkedStart[whichButton] = ischeckedStart;
				}
			}) 
			.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Copies the ticked days into the fields the save button uses.
					mondayStart = checkedStart[0];
					tuesdayStart = checkedStart[1];
					wednesdayStart = checkedStart[2];
					thursdayStart = checkedStart[3];
					fridayStart = checkedStart[4];
					saturdayStart = checkedStart[5];
					sundayStart = checkedStart[6];
				}
			})
			.create();
		case 3:
			return new AlertDialog.Builder(this)
			.setTitle( "Repeat:" )
			.setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedFinish) {
					// Tick changes stay in the finish array until OK is pressed.
					checkedFinish[whichButton] = ischeckedFinish;

				}
			}) 
			.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					// Copies the finish ticks into the per-day finish fields.
					mondayFinish = checkedFinish[0];
					tuesdayFinish = checkedFinish[1];
					wednesdayFinish = checkedFinish[2];
					thursdayFinish = checkedFinish[3];
					fridayFinish = checkedFinish[4];
					saturdayFinish = checkedFinish[5];
					sundayFinish = checkedFinish[6];
				}
			})
			.create();


		}
		return null;
	}
}
