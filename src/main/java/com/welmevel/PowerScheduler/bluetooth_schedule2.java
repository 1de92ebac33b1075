/*
 * Same screen as bluetooth_schedule, but bound to the second stored schedule
 * (xml_manager.getBluetooth_Schedule2()) and to layout bluetooth_schedule2 with its "2"-suffixed
 * view ids. Buttons open dialogs 0 to 3 through showDialog: two 24-hour pickers that fill the
 * start and end text views, and two weekday tick lists whose OK buttons copy the ticks into day
 * fields. updateFields reloads stored values after onCreate and on each onResume. Save builds a
 * Schedule from the text views and the day fields, commits it through xml_manager, reschedules
 * through AppService, and finishes.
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

public class bluetooth_schedule2 extends Activity {
	
	private TextView startTimeView;
	/**
	 * Typed as TextView but assigned the Button btnBT_ON2, which works because Button is a
	 * TextView.
	 */
	private TextView startTimeButton;
	public TextView endTimeView;
	private Button endTimeButton;
	
	
	private Button repeatStartButton;
	private Button saveButton;
	private Button repeatEndButton;
	

	//start
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Start-day ticks in items order, Monday at 0 to Sunday at 6. The start repeat list edits this
	 * array directly.
	 */
	boolean[] checkedStart = new boolean[7];
	
	//finish
	private boolean mondayFinish = false;
	private boolean tuesdayFinish = false;
	private boolean wednesdayFinish = false;
	private boolean thursdayFinish = false;
	private boolean fridayFinish = false;
	private boolean saturdayFinish = false;
	private boolean sundayFinish = false;
	/**
	 * End-day ticks, indexed the same way as checkedStart.
	 */
	boolean[] checkedFinish = new boolean[7];
	
	
	/**
	 * Display order for both tick lists; it fixes which day each array index stands for.
	 */
	final CharSequence[] items = {
			"Monday", "Tuesday", "Wednesday", "Thursday",
			"Friday", "Saturday", "Sunday"
		};
	//declarations for start time
	static final int TIME_DIALOG_ID = 0;
	Context context = this;
	
	/**
	 * Copies the second stored schedule's times and days onto the screen, setting each day field
	 * and its array slot in one chained assignment. If nothing is stored, the text views and day
	 * values stay as they are. This also runs from onResume, so edits that were never saved are
	 * overwritten when the activity returns to the front.
	 */
	public void updateFields()
	{
		if (xml_manager.getBluetooth_Schedule2() != null)
		{
			startTimeView.setText(xml_manager.getBluetooth_Schedule2().getStart_time());
			endTimeView.setText(xml_manager.getBluetooth_Schedule2().getEnd_time());
			
			checkedStart[0] = mondayStart = xml_manager.getBluetooth_Schedule2().isMondayStart();
			checkedStart[1] = tuesdayStart = xml_manager.getBluetooth_Schedule2().isTuesdayStart();
			checkedStart[2] = wednesdayStart = xml_manager.getBluetooth_Schedule2().isWednesdayStart();
			checkedStart[3] = thursdayStart = xml_manager.getBluetooth_Schedule2().isThursdayStart();
			checkedStart[4] = fridayStart = xml_manager.getBluetooth_Schedule2().isFridayStart();
			checkedStart[5] = saturdayStart = xml_manager.getBluetooth_Schedule2().isSaturdayStart();
			checkedStart[6] = sundayStart = xml_manager.getBluetooth_Schedule2().isSundayStart();
			
			checkedFinish[0] = mondayFinish = xml_manager.getBluetooth_Schedule2().isMondayFinish();
			checkedFinish[1] = tuesdayFinish = xml_manager.getBluetooth_Schedule2().isTuesdayFinish();
			checkedFinish[2] = wednesdayFinish = xml_manager.getBluetooth_Schedule2().isWednesdayFinish();
			checkedFinish[3] = thursdayFinish = xml_manager.getBluetooth_Schedule2().isThursdayFinish();
			checkedFinish[4] = fridayFinish = xml_manager.getBluetooth_Schedule2().isFridayFinish();
			checkedFinish[5] = saturdayFinish = xml_manager.getBluetooth_Schedule2().isSaturdayFinish();
			checkedFinish[6] = sundayFinish = xml_manager.getBluetooth_Schedule2().isSundayFinish();
		}
		
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    updateFields();
	}
	
	/**
	 * Resets all fourteen ticks so the lists start empty when no schedule is stored.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		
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
		
		setContentView(R.layout.bluetooth_schedule2);
		
		startTimeView = (TextView) findViewById(R.id.txtBT_ON2);
		
		startTimeButton = (Button) findViewById(R.id.btnBT_ON2);
		startTimeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Id 0 opens the start picker; ids 1 to 3 below open the end picker, start days
				// and end days.
				showDialog(TIME_DIALOG_ID);
			}
		});
		
		repeatStartButton = (Button) findViewById(R.id.btnBT_RepeatON2);
		repeatStartButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				
				showDialog(2);
			}
		});
		
		endTimeView = (TextView) findViewById(R.id.txtBT_OFF2);
		
		endTimeButton = (Button) findViewById(R.id.btnBT_OFF2);
		endTimeButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				showDialog(1);
			}
		});
		
		repeatEndButton = (Button) findViewById(R.id.btnBT_RepeatOFF2);
		repeatEndButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				
				showDialog(3);
			}
		});
		
		saveButton = (Button) findViewById(R.id.btnBT_Save2);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			
		
			public void onClick(View v) {
				// Rejects the save while either view still reads "--:--", ignoring case. For
				// instance, start "--:--" with end "22:15" only shows the "Must Enter Time" toast.
				if (!startTimeView.getText().toString().equalsIgnoreCase("--:--") && !endTimeView.getText().toString().equalsIgnoreCase("--:--"))
				{
					
					Schedule newSched = new Schedule();
					newSched.setStart_time(startTimeView.getText().toString());
					newSched.setEnd_time(endTimeView.getText().toString());
					// Saving always turns the schedule on.
					newSched.setScheduleOn(true);
					// Day values come from the fields that updateFields and the repeat dialogs' OK
					// buttons set, not from the tick arrays.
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
					
					// Stores the new schedule as a whole, commits it, and then has
					// AppService.scheduleServices pick up the change.
					xml_manager.setBluetooth_Schedule2(newSched);
					xml_manager.commitXml();
					AppService.scheduleServices(getApplicationContext(), getApplication());
					
					// The toast below still shows, because finish() does not end the activity at
					// once.
					finish();
					
					Toast.makeText(bluetooth_schedule2.this, "Schedule 2 Saved", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(bluetooth_schedule2.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
				}
				
	
				
			}
		});
		
		// Placed after every findViewById, because updateFields sets text on both views.
		updateFields();
		
	}
	
	// updates the time we display in the TextView
	
	private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new  TimePickerDialog.OnTimeSetListener() {
		           
			 // Zero-pads hours and minutes under 10. For example, 0 and 30 take the first branch
			 // and give "00:30", and 23 and 59 take the last branch and give "23:59".
			 public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
			 {
				 //ensure proper formatting
				
				
				if (hourOfDay < 10 && minute >= 10)
				{
					startTimeView.setText("0" + hourOfDay + ":" + minute);
				}
				else if (hourOfDay >= 10 && minute < 10)
				{
					startTimeView.setText(hourOfDay + ":0" + minute);
				}
				else if (hourOfDay < 10 && minute < 10)
				{
					startTimeView.setText("0" + hourOfDay + ":0" + minute);
				}
				else
				{
					startTimeView.setText(hourOfDay + ":" + minute);
				}
			
			 }
        };
    /**
     * Same padding rules as startTimeSetListener, applied to endTimeView; 12 and 7 give "12:07".
     */
    private TimePickerDialog.OnTimeSetListener endTimeSetListener =
        new  TimePickerDialog.OnTimeSetListener() 
        {
		           
			 public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
			 {
				 //ensure proper formatting
			
				
				if (hourOfDay < 10 && minute >= 10)
				{
					endTimeView.setText("0" + hourOfDay + ":" + minute);
				}
				else if (hourOfDay >= 10 && minute < 10)
				{
					endTimeView.setText(hourOfDay + ":0" + minute);
				}
				else if (hourOfDay < 10 && minute < 10)
				{
					endTimeView.setText("0" + hourOfDay + ":0" + minute);
				}
				else
				{
					endTimeView.setText(hourOfDay + ":" + minute);
				}
				
			
			 }
        };

    /**
     * Through showDialog, Android creates each id's dialog once and reuses it afterwards; unknown
     * ids return null.
     */
    protected Dialog onCreateDialog(int id) {
	
		switch (id) 
		{
			// Pickers always start at 00:00 in 24-hour mode.
			case TIME_DIALOG_ID:
			return new TimePickerDialog(
		            this,
		            startTimeSetListener, 
		            0, 0, true);
			case 1:
			return new TimePickerDialog(
			        this,
			        endTimeSetListener, 
			        0, 0, true);
			case 2:
				return new AlertDialog.Builder(this)
					 .setTitle("Repeat:")
					    
					 
					 .setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
					 public void onClick(DialogInterface dialog, int whichButton,
					  boolean isChecked) {
						// Each tap updates only checkedStart. The start day fields change only
						// when OK is pressed.
						checkedStart[whichButton] = isChecked;
									
					 }
					 })
					 
					
					 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					 // Moves the seven start ticks into the day fields used by save.
					 public void onClick(DialogInterface dialog, int whichButton) {
						 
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
				// Works like case 2, but with checkedFinish and the finish day fields.
				return new AlertDialog.Builder(this)
				 .setTitle("Repeat:")
				    
				 
				 .setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton,
				  boolean isChecked) {
					checkedFinish[whichButton] = isChecked;
								
				 }
				 })
				 
				
				 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
					 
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
