/*
 * Edits and saves the second Wi-Fi schedule: a start time and an end time, each with its own
 * weekdays, read from and written back to xml_manager's second schedule slot. Time pickers put
 * padded "HH:MM" text into two views, and two day lists keep ticks in checkedStart and
 * checkedFinish, copying them to per-day fields only on OK. updateFields loads views, arrays and
 * fields from xml_manager.getWifi_Schedule2() in onCreate and each onResume. Saving builds a
 * Schedule from the views and day fields, stores it with setWifi_Schedule2, commits, calls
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

public class wifi_schedule2 extends Activity
{
	/**
	 * showDialog ids: 0 start picker, 1 end picker, 2 start-days list, 3 end-days list;
	 * onCreateDialog maps each id to its dialog.
	 */
	static final int TIME_DIALOG_ID=0;
	private TextView startTimeView;
	private TextView startTimeButton;
	public TextView endTimeView;
	private Button endTimeButton;
	private Button startRepeatButton;
	private Button saveButton;
	private Button endRepeatButton;
	/**
	 * Start-day flags read by the save button; only updateFields and the OK button of dialog 2
	 * assign them.
	 */
	private boolean mondayStart=false;
	private boolean tuesdayStart=false;
	private boolean wednesdayStart=false;
	private boolean thursdayStart=false;
	private boolean fridayStart=false;
	private boolean saturdayStart=false;
	private boolean sundayStart=false;
	/**
	 * Tick state bound to dialog 2, slot 0 Monday to slot 6 Sunday as in items; a tick changes it
	 * immediately.
	 */
	boolean[] checkedStart = new boolean[7];//<--weekly repeat items
	/**
	 * End-day flags read by the save button; only updateFields and the OK button of dialog 3
	 * assign them.
	 */
	private boolean mondayFinish=false;
	private boolean tuesdayFinish=false;
	private boolean wednesdayFinish=false;
	private boolean thursdayFinish=false;
	private boolean fridayFinish=false;
	private boolean saturdayFinish=false;
	private boolean sundayFinish=false;
	/**
	 * Tick state bound to dialog 3, indexed like checkedStart.
	 */
	boolean[] checkedFinish = new boolean[7];//<--weekly repeat items
	/**
	 * Shared labels of both day lists; index order defines the weekday of each array slot.
	 */
	final CharSequence[] items = {"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};//<--weekly repeat items
	android.content.Context context= this;
	
	// the callback received when the user changes the time in the dialog
	private TimePickerDialog.OnTimeSetListener startTimeSetListener =new TimePickerDialog.OnTimeSetListener() 
	{
		// Chooses among four concatenations so each part has two digits: 8:00 yields "08:00",
		// 23:07 yields "23:07". The 24-hour picker gives hourOfDay from 0 to 23.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			if (hourOfDay<10 && minute >=10)
			{
				startTimeView.setText("0"+hourOfDay+":"+minute);
			}
			else if(hourOfDay>=10 && minute <10)
			{
				startTimeView.setText(hourOfDay+":0"+minute);
			}
			else if(hourOfDay<10 && minute <10)
			{
				startTimeView.setText("0"+hourOfDay+":0"+minute);
			}
			else
			{
				startTimeView.setText(hourOfDay+":"+minute);
			}
		}
	};
	
	// the callback received when the user changes the time in the dialog
	private TimePickerDialog.OnTimeSetListener endTimeSetListener =new TimePickerDialog.OnTimeSetListener()
	{
		// Mirrors the start listener for the end view; 10:03 yields "10:03".
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			if (hourOfDay<10 && minute >=10)
			{
				endTimeView.setText("0"+hourOfDay+":"+minute);
			}
			else if(hourOfDay>=10 && minute <10)
			{
				endTimeView.setText(hourOfDay+":0"+minute);
			}
			else if(hourOfDay<10 && minute <10)
			{
				endTimeView.setText("0"+hourOfDay+":0"+minute);
			}
			else
			{
				endTimeView.setText(hourOfDay+":"+minute);
			}
		}
	};
	
	/**
	 * Fills the screen from the second stored schedule: time texts first, then each day flag
	 * assigned to both its array slot and its field in one chained assignment, keeping the dialog
	 * ticks and the saved values equal. If no second schedule is stored, the screen is left as it
	 * is.
	 */
	public void updateFields()
	{
		if(xml_manager.getWifi_Schedule2() != null)
		{
			startTimeView.setText(xml_manager.getWifi_Schedule2().getStart_time());
			endTimeView.setText(xml_manager.getWifi_Schedule2().getEnd_time());
			checkedStart[0]=mondayStart=xml_manager.getWifi_Schedule2().isMondayStart();
			checkedStart[1]=tuesdayStart=xml_manager.getWifi_Schedule2().isTuesdayStart();
			checkedStart[2]=wednesdayStart=xml_manager.getWifi_Schedule2().isWednesdayStart();
			checkedStart[3]=thursdayStart=xml_manager.getWifi_Schedule2().isThursdayStart();
			checkedStart[4]=fridayStart=xml_manager.getWifi_Schedule2().isFridayStart();
			checkedStart[5]=saturdayStart=xml_manager.getWifi_Schedule2().isSaturdayStart();
			checkedStart[6]=sundayStart=xml_manager.getWifi_Schedule2().isSundayStart();
			checkedFinish[0]=mondayFinish=xml_manager.getWifi_Schedule2().isMondayFinish();
			checkedFinish[1]=tuesdayFinish=xml_manager.getWifi_Schedule2().isTuesdayFinish();
			checkedFinish[2]=wednesdayFinish=xml_manager.getWifi_Schedule2().isWednesdayFinish();
			checkedFinish[3]=thursdayFinish=xml_manager.getWifi_Schedule2().isThursdayFinish();
			checkedFinish[4]=fridayFinish=xml_manager.getWifi_Schedule2().isFridayFinish();
			checkedFinish[5]=saturdayFinish=xml_manager.getWifi_Schedule2().isSaturdayFinish();
			checkedFinish[6]=sundayFinish=xml_manager.getWifi_Schedule2().isSundayFinish();
		}
	}
	
	/**
	 * Runs after onCreate and on every return to the front, so a stored schedule overwrites any
	 * unsaved picks.
	 */
	public void onResume()
	{
		super.onResume();
		updateFields();
	}
	
	public void onCreate (Bundle icicle)
	{
		// Days begin unticked; updateFields at the end of onCreate overrides this when the second
		// schedule exists.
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
		super.onCreate(icicle);
		// Must precede findViewById, which looks up views inside this layout.
		setContentView(R.layout.wifi_schedule2);
		
		startTimeView = (TextView) findViewById(R.id.txtWifi_ON2);
		startTimeButton = (Button) findViewById(R.id.btnWifi_ON2);
		startTimeButton.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick (View v)
			{
				// The first call makes onCreateDialog build the picker; later calls show that same
				// picker again.
				showDialog(TIME_DIALOG_ID);
			}
		});
		
		startRepeatButton = (Button) findViewById(R.id.btnWifi_RepeatON2);
		startRepeatButton.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v)
			{
				showDialog(2);//<--weekly repeat dialog
			}
		});
		
		endTimeView = (TextView) findViewById(R.id.txtWifi_OFF2);
		endTimeButton = (Button) findViewById(R.id.btnWifi_OFF2);
		endTimeButton.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v)
			{
				showDialog(1);
			}
		});
		
		endRepeatButton = (Button) findViewById(R.id.btnWifi_RepeatOFF2);
		endRepeatButton.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v)
			{
				showDialog(3);//<--weekly repeat dialog
			}
	
		});
		
		saveButton = (Button) findViewById(R.id.btnWifi_Save2);
		saveButton.setOnClickListener(new TextView.OnClickListener()
		{
			public void onClick(View v)
			{
				// Both texts must differ from "--:--", ignoring case; if either is unchanged,
				// nothing is saved and "Must Enter Time" is shown.
				if (!(startTimeView.getText().toString().equalsIgnoreCase("--:--")) && !(endTimeView.getText().toString().equalsIgnoreCase("--:--")))
				{
					Schedule newSched = new Schedule();
					newSched.setStart_time(startTimeView.getText().toString());
					newSched.setEnd_time(endTimeView.getText().toString());
					newSched.setScheduleOn(true);
					// These flags are loaded by updateFields and change on OK in a repeat dialog,
					// not on each tick.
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
					// Order matters here: the schedule is stored in slot 2, then committed, and
					// only then is AppService.scheduleServices called.
					xml_manager.setWifi_Schedule2(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(),getApplication());
					// The method continues after finish, so the confirmation toast is still shown.
					finish();
					Toast.makeText(wifi_schedule2.this, "Schedule 2 Saved", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(wifi_schedule2.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
				}
			}
		});
		updateFields();
	}
	
	/**
	 * Ids 0 and 1 give 24-hour pickers starting at 00:00; ids 2 and 3 give day lists that open
	 * with the ticks in checkedStart and checkedFinish; other ids yield null.
	 */
	protected Dialog onCreateDialog (int id)
	{
		switch(id)
		{
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, startTimeSetListener, 0, 0, true);
		case 1:
			return new TimePickerDialog(this, endTimeSetListener, 0, 0, true);
		case 2:
			return new AlertDialog.Builder(this)
			.setTitle("Repeat:")
			.setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton, boolean isChecked)
				{
					// Stores the tick in the array immediately; the start-day fields wait for OK.
					checkedStart[whichButton] = isChecked;
				}
		    })
		    .setPositiveButton("OK", new DialogInterface.OnClickListener()
		    {
		    	public void onClick(DialogInterface dialog, int whichButton)
		    	{
		    		// On OK, slots 0 to 6 (Monday to Sunday) become the start-day fields used by
		    		// the save button. Dismissing the list without OK keeps the old fields while
		    		// the array keeps the new ticks.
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
			.setTitle("Repeat:")
			.setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton, boolean isChecked)
				{
					checkedFinish[whichButton] = isChecked;
				}
		    })
		    .setPositiveButton("OK", new DialogInterface.OnClickListener()
		    {
		    	public void onClick(DialogInterface dialog, int whichButton)
		    	{
		    		// The same copy on OK for the end days, from checkedFinish into the Finish
		    		// fields.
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
