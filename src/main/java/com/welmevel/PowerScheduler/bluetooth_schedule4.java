/*
 * Edits and saves one Bluetooth on/off schedule: a start time, an end time and, for each, the
 * weekdays it repeats on. onCreate wires five buttons, four of which open managed dialogs by id
 * through showDialog and onCreateDialog, and then loads any stored schedule with updateFields,
 * which onResume repeats. Each repeat dialog ticks entries in a working array, and its OK button
 * copies that array into seven per-day boolean fields. Save builds a Schedule from the two time
 * views and those fields, stores it through xml_manager, asks AppService to reschedule, and closes
 * the screen.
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

public class bluetooth_schedule4 extends Activity {
    /**
     * Dialog ids: 0 is the start time picker, 1 the end time picker, 2 the start repeat days and 3
     * the end repeat days.
     */
    static final int TIME_DIALOG_ID = 0;

    /**
     * These flags are loaded by updateFields and copied from checkedStart when OK is pressed in the
     * start repeat dialog. Save writes these fields, not the array.
     */
    private boolean mondayStart = false;
    private boolean tuesdayStart = false;
    private boolean wednesdayStart = false;
    private boolean thursdayStart = false;
    private boolean fridayStart = false;
    private boolean saturdayStart = false;
    private boolean sundayStart = false;
    
    /**
     * Working copy shown by the start repeat dialog, indexed 0 = Monday through 6 = Sunday in the
     * order of items; ticks land here at once, before OK is pressed.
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
     * Same layout as checkedStart, used by the end repeat dialog.
     */
    boolean[] checkedFinish = new boolean[7];
	
	private TextView startTimeView;
	public TextView endTimeView;
	private Button startTimeButton;
	private Button startRepeatButton;
	private Button endTimeButton;
	private Button endRepeatButton;
	private Button saveButton;
	/**
	 * Labels for both repeat dialogs; their positions are the indexes into checkedStart and
	 * checkedFinish.
	 */
	final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    Context context = this;
    
	/**
	 * Copies the stored schedule into the views, the day fields and the dialog arrays. When
	 * nothing is stored it changes nothing, so the views keep their layout text and the flags keep
	 * their values. Because onResume calls it too, a time picked but not saved is replaced by the
	 * stored one when the screen returns to the foreground.
	 */
	public void updateFields() {
		if (xml_manager.getBluetooth_Schedule4() != null) {
			startTimeView.setText(xml_manager.getBluetooth_Schedule4().getStart_time());
			endTimeView.setText(xml_manager.getBluetooth_Schedule4().getEnd_time());
			
			// Each chained assignment sets the field and the array slot to the same stored value,
			// so the array and the field agree until the user ticks a box.
			checkedStart[0] = mondayStart = xml_manager.getBluetooth_Schedule4().isMondayStart();
			checkedStart[1] = tuesdayStart = xml_manager.getBluetooth_Schedule4().isTuesdayStart();
			checkedStart[2] = wednesdayStart = xml_manager.getBluetooth_Schedule4().isWednesdayStart();
			checkedStart[3] = thursdayStart = xml_manager.getBluetooth_Schedule4().isThursdayStart();
			checkedStart[4] = fridayStart = xml_manager.getBluetooth_Schedule4().isFridayStart();
			checkedStart[5] = saturdayStart = xml_manager.getBluetooth_Schedule4().isSaturdayStart();
			checkedStart[6] = sundayStart = xml_manager.getBluetooth_Schedule4().isSundayStart();
			
			checkedFinish[0] = mondayFinish = xml_manager.getBluetooth_Schedule4().isMondayFinish();
			checkedFinish[1] = tuesdayFinish = xml_manager.getBluetooth_Schedule4().isTuesdayFinish();
			checkedFinish[2] = wednesdayFinish = xml_manager.getBluetooth_Schedule4().isWednesdayFinish();
			checkedFinish[3] = thursdayFinish = xml_manager.getBluetooth_Schedule4().isThursdayFinish();
			checkedFinish[4] = fridayFinish = xml_manager.getBluetooth_Schedule4().isFridayFinish();
			checkedFinish[5] = saturdayFinish = xml_manager.getBluetooth_Schedule4().isSaturdayFinish();
			checkedFinish[6] = sundayFinish = xml_manager.getBluetooth_Schedule4().isSundayFinish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateFields();
	}
	
    @Override
    public void onCreate(Bundle icicle) {
    	// All fourteen slots start unticked before the layout loads; updateFields at the end of
    	// onCreate overwrites them when a schedule is stored.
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
        setContentView(R.layout.bluetooth_schedule4);
        
        // capture our View elements
        startTimeView = (TextView) findViewById(R.id.txtBT_ON4);
        
        /*set event for when the alarm set button is clicked*/
        startTimeButton = (Button) findViewById(R.id.btnBT_ON4);
        startTimeButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Dialogs shown by id are created once by onCreateDialog and reused on later
        		// clicks, so the picker keeps the last time set.
        		showDialog(TIME_DIALOG_ID);
        	}
        });
        
        startRepeatButton = (Button) findViewById(R.id.btnBT_RepeatON4);
        startRepeatButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		showDialog(2);
        	}
        });
        
        endTimeView = (TextView) findViewById(R.id.txtBT_OFF4);
        
        endTimeButton = (Button) findViewById(R.id.btnBT_OFF4);
        endTimeButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		showDialog(1);
        	}
        });
        
        endRepeatButton = (Button) findViewById(R.id.btnBT_RepeatOFF4);
        endRepeatButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		showDialog(3);
        	}
        });
        
        saveButton = (Button) findViewById(R.id.btnBT_Save4);
        saveButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		
        		// Both time views must have been changed from the placeholder "--:--" before
        		// anything is stored; otherwise only a toast is shown.
        		if(!startTimeView.getText().toString().equalsIgnoreCase("--:--")
        				&& !endTimeView.getText().toString().equalsIgnoreCase("--:--")) {
        			Schedule newSched = new Schedule();
        			
        			newSched.setStart_time(startTimeView.getText().toString());
        			newSched.setEnd_time(endTimeView.getText().toString());
        			// Saving always marks the schedule enabled, even if it had been switched off
        			// before.
        			newSched.setScheduleOn(true);
        			
        			// These come from the loaded schedule or the last OK in each repeat dialog,
        			// not from the current checkbox arrays.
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
        			
        			// The new object replaces the stored one whole; commitXml follows before
        			// AppService.scheduleServices runs.
        			xml_manager.setBluetooth_Schedule4(newSched);
        			xml_manager.commitXml();
        			
        			AppService.scheduleServices(getApplicationContext(), getApplication());
					
        			finish();
        			
					Toast.makeText(bluetooth_schedule4.this, "Schedule 4 Saved", Toast.LENGTH_SHORT).show();
        		} else {
        			Toast.makeText(bluetooth_schedule4.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
        		}
        		
        	}
        });
        
        // load the saved schedule, if any
        updateFields();
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case TIME_DIALOG_ID:
            // On first creation the picker starts at 00:00 in 24-hour mode; the listener passed in
            // decides which view receives the result.
            return new TimePickerDialog(context, startTimeSetListener, 0, 0,true);
        case 1:
        	return new TimePickerDialog(context, endTimeSetListener, 0, 0,true);
        case 2:
        	return new AlertDialog.Builder(context)
        	.setTitle("Repeat:")
        	.setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
				// Updates the working array only. Closing the dialog without OK leaves these ticks
				// in the array but not in the day fields, so Save does not see them.
				public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedStart) {
					/* User clicked on a check box do some stuff */
					checkedStart[whichButton] = ischeckedStart;
				}
        	})
        	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        		// OK is the only path from the dialog's ticks to the fields that Save reads.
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
        	return new AlertDialog.Builder(context)
        	.setTitle("Repeat:")
        	.setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedFinish) {
					/* User clicked on a check box do some stuff */
					checkedFinish[whichButton] = ischeckedFinish;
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
        // Any other id yields no dialog.
        return null;
    }

    // the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Pads hour and minute to two digits each, choosing one of four branches by which
				// of them are below 10: 9 and 5 give "09:05", 14 and 30 give "14:30", and 7 and 45
				// give "07:45".
				if(hourOfDay<10 && minute >= 10) {
					startTimeView.setText("0" + hourOfDay + ":" + minute);	
				} else if(hourOfDay >= 10 && minute < 10) {
					startTimeView.setText(hourOfDay + ":0" + minute);
				} else if(hourOfDay < 10 && minute < 10) {
					startTimeView.setText("0" + hourOfDay + ":0" + minute);
				} else {
					startTimeView.setText(hourOfDay + ":" + minute);
				}
			}
        };
    
    private TimePickerDialog.OnTimeSetListener endTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					// Same padding as the start listener, written into the end time view; 0 and 0
					// give "00:00".
					if(hourOfDay<10 && minute >= 10) {
						endTimeView.setText("0" + hourOfDay + ":" + minute);	
					} else if(hourOfDay >= 10 && minute < 10) {
						endTimeView.setText(hourOfDay + ":0" + minute);
					} else if(hourOfDay < 10 && minute < 10) {
						endTimeView.setText("0" + hourOfDay + ":0" + minute);
					} else {
						endTimeView.setText(hourOfDay + ":" + minute);
					}
				}
            };

}
