/*
 * An Android screen that edits a third Bluetooth schedule: a start time, an end time and, for
 * each, the weekdays on which it repeats. onCreate wires four buttons to showDialog ids 0 to 3.
 * onCreateDialog builds two 24-hour time pickers, whose listeners write zero-padded "HH:MM" text,
 * and two weekday lists, whose OK buttons copy the checked arrays into per-day fields.
 * updateFields runs at the end of onCreate and on every onResume, and fills the views, arrays and
 * fields from xml_manager's stored schedule when one exists. Saving refuses while either time
 * still reads "--:--"; otherwise it builds a Schedule, stores and commits it through xml_manager,
 * asks AppService to schedule services, and closes the screen.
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

public class bluetooth_schedule3 extends Activity {
	
	/**
	 * Id of the start-time picker; the end picker and the two repeat lists use the literal ids 1,
	 * 2 and 3 in onCreate and onCreateDialog.
	 */
	static final int TIME_DIALOG_ID = 0;
	
	private TextView startTimeView;
	private TextView turnOnButton;
	public TextView endTimeView;
	private Button turnOffButton;
	private Button repeatOnButton;
	private Button saveButton;
	private Button repeatOffButton;
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Backing array for the start repeat list, indexed like items (0 is Monday, 6 is Sunday); the
	 * list writes ticks into it directly.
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
	 * Backing array for the end repeat list, indexed the same way as checkedStart.
	 */
	boolean[] checkedFinish = new boolean[7];
	
    /**
     * Labels for both repeat lists; their order fixes which array index means which day.
     */
    final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    
    Context context = this;
    
		
	// the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
               
            	// Pads hour and minute to two digits each, so 7:05 takes the third branch and
            	// gives "07:05", 9:45 gives "09:45", 14:03 gives "14:03" and 14:30 falls to the
            	// last branch as "14:30".
            	if ((hourOfDay < 10) && (minute >= 10)) { 
                    
            		startTimeView.setText("0" + hourOfDay + ":" + minute);
            	
            	} else if ((hourOfDay >= 10) && (minute < 10)) {
                    
            		startTimeView.setText(hourOfDay + ":0" + minute );
                    
            	} else if ((hourOfDay < 10) && (minute < 10)) {
                    
            		startTimeView.setText("0" + hourOfDay + ":0" + minute );
                                        
            	} else {
            		
            		startTimeView.setText(hourOfDay + ":" + minute);
            	}
            }
        
        };
        
	private TimePickerDialog.OnTimeSetListener endTimeSetListener =
	           	        new TimePickerDialog.OnTimeSetListener() {
	           	            // Same padding as the start listener, written to the end time view.
	           	            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	           	               
	           	            	if ((hourOfDay < 10) && (minute >= 10)) { 
	           	                    
	           	            		endTimeView.setText("0" + hourOfDay + ":" + minute);
	           	            	
	           	            	} else if ((hourOfDay >= 10) && (minute < 10)) {
	           	                    
	           	            		endTimeView.setText(hourOfDay + ":0" + minute );
	           	                    
	           	            	} else if ((hourOfDay < 10) && (minute < 10)) {
	           	                    
	           	            		endTimeView.setText("0" + hourOfDay + ":0" + minute );
	           	                                        
	           	            	} else {
	           	            		
	           	            		endTimeView.setText(hourOfDay + ":" + minute);
	           	            	}
	           	            }
	           	        
	           	        };     
        
        public void updateFields() {
   		 // When no schedule is stored, the views keep their layout text and every day stays false.
   		 if (xml_manager.getBluetooth_Schedule3() != null) {
   			 startTimeView.setText(xml_manager.getBluetooth_Schedule3().getStart_time());
   			 endTimeView.setText(xml_manager.getBluetooth_Schedule3().getEnd_time());
     		
     		// Each chained assignment sets both the array entry the list dialog shows and the
     		// field that save reads, so the two start out equal.
     		checkedStart[0] = mondayStart = xml_manager.getBluetooth_Schedule3().isMondayStart();
     		checkedStart[1] = tuesdayStart = xml_manager.getBluetooth_Schedule3().isTuesdayStart();
     		checkedStart[2] = wednesdayStart = xml_manager.getBluetooth_Schedule3().isWednesdayStart();
     		checkedStart[3] = thursdayStart = xml_manager.getBluetooth_Schedule3().isThursdayStart();
     		checkedStart[4] = fridayStart = xml_manager.getBluetooth_Schedule3().isFridayStart();
     		checkedStart[5] = saturdayStart = xml_manager.getBluetooth_Schedule3().isSaturdayStart();
     		checkedStart[6] = sundayStart = xml_manager.getBluetooth_Schedule3().isSundayStart();
     		
     		checkedFinish[0] = mondayFinish = xml_manager.getBluetooth_Schedule3().isMondayFinish();
     		checkedFinish[1] = tuesdayFinish = xml_manager.getBluetooth_Schedule3().isTuesdayFinish();
     		checkedFinish[2] = wednesdayFinish = xml_manager.getBluetooth_Schedule3().isWednesdayFinish();
     		checkedFinish[3] = thursdayFinish = xml_manager.getBluetooth_Schedule3().isThursdayFinish();
     		checkedFinish[4] = fridayFinish = xml_manager.getBluetooth_Schedule3().isFridayFinish();
     		checkedFinish[5] = saturdayFinish = xml_manager.getBluetooth_Schedule3().isSaturdayFinish();
     		checkedFinish[6] = sundayFinish = xml_manager.getBluetooth_Schedule3().isSundayFinish();
   			 
   		 }
   	 } 
    
        @Override
        public void onResume() { 
          super.onResume(); 
          // Reloading on every resume replaces unsaved edits with the stored schedule, and it also
          // reloads the day arrays.
          updateFields();
        }
        
    @Override
    public void onCreate(Bundle icicle) {
        
    	
    	// Every day starts unchecked before the views exist; updateFields at the end of onCreate
    	// may then overwrite these values.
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
        setContentView(R.layout.bluetooth_schedule3);
        
        // get handles to the TextView and the Button
        startTimeView = (TextView) findViewById(R.id.txtBT_ON3);
        turnOnButton = (Button) findViewById(R.id.btnBT_ON3);
        
        // Opens the start picker (id 0).
        turnOnButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	showDialog(TIME_DIALOG_ID);
            }
            
        });
        
        repeatOnButton = (Button) findViewById(R.id.btnBT_RepeatON3);
        
        // Opens the start repeat list (id 2).
        repeatOnButton.setOnClickListener(new View.OnClickListener() {

          @SuppressWarnings("deprecation")
		public void onClick(View v) {
          	showDialog(2);
          }
          
      });
        
        endTimeView = (TextView) findViewById(R.id.txtBT_OFF3);
        turnOffButton = (Button) findViewById(R.id.btnBT_OFF3);
        
        // Opens the end picker (id 1).
        turnOffButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	showDialog(1); 	
            }
            
        });
        
        repeatOffButton = (Button) findViewById(R.id.btnBT_RepeatOFF3);
        
        // Opens the end repeat list (id 3).
        repeatOffButton.setOnClickListener(new View.OnClickListener() {

          public void onClick(View v) {
          	showDialog(3);          	
          }
          
      });
        
        saveButton = (Button) findViewById(R.id.btnBT_Save3);
        
        saveButton.setOnClickListener(new View.OnClickListener() {

          public void onClick(View v) {
        	  
        	  // "--:--" means a time has not been picked yet. Both times are required before
        	  // anything is saved.
        	  if (startTimeView.getText().toString().equalsIgnoreCase("--:--") || endTimeView.getText().toString().equalsIgnoreCase("--:--")) {
        		 
        		  Toast.makeText(bluetooth_schedule3.this,"Must Enter Time",   
           	        	Toast.LENGTH_SHORT).show();
        	  } else {
        	  
          	Schedule newSched = new Schedule();
          	newSched.setStart_time(startTimeView.getText().toString());
          	newSched.setEnd_time(endTimeView.getText().toString());
          	// A schedule saved from this screen is always marked on.
          	newSched.setScheduleOn(true);
          	
          	// The saved repeat days come from the per-day fields, not from the checked arrays.
          	// updateFields loads those fields, and OK in the matching repeat list changes them.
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
          	
          	// The new Schedule replaces whatever was stored for schedule 3, including its day
          	// flags.
          	xml_manager.setBluetooth_Schedule3(newSched);
          	
          	// Commit runs before AppService is called, so the stored schedule already includes
          	// this one when services are scheduled.
          	xml_manager.commitXml();
          	
          	AppService.scheduleServices(getApplicationContext(), getApplication());
          	
          	// finish only asks the activity to close, so the toast below still runs and shows.
          	finish();
                 	
           	
          	Toast.makeText(bluetooth_schedule3.this,"Schedule 3 Saved",   
        	        Toast.LENGTH_SHORT).show();
        	  }
          }
          
      });
        
      updateFields();
       
    }

    @SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id) {
    
    	// Android calls this once per id on its first showDialog and then reuses the returned
    	// dialog. Ids 0 and 1 are the start and end pickers, 2 and 3 the start and end repeat
    	// lists.
    	switch (id) {
    	
        case TIME_DIALOG_ID:
        	
          // Opens at 00:00 in 24-hour mode (last argument true), so hourOfDay reaches the listener
          // as 0 to 23.
          return new TimePickerDialog(this, startTimeSetListener, 0, 0, true );
          
        case 1:
          	
            return new TimePickerDialog(this, endTimeSetListener, 0, 0, true );
            
        case 2:
        	// The list shows and edits checkedStart itself, so its ticks reflect the array as it
        	// stood when the dialog was built.
        	final AlertDialog dialog1 = new AlertDialog.Builder(this)
			    .setTitle("Repeat:")
			    .setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedStart) {
			        	// whichButton is the item index in items order, and the shared array
			        	// changes on each tap, before OK is pressed.
			        	checkedStart[whichButton] = ischeckedStart;
			        }
			    })
			    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			    
			        // Only OK moves the ticks into the per-day fields that save reads, so a
			        // selection has no effect on save until OK is pressed.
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
        	
			return dialog1;
           
        case 3:
        	// Same as the start list, but it edits checkedFinish.
        	final AlertDialog dialog2 = new AlertDialog.Builder(this)
				.setTitle("Repeat:")
				.setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton, boolean ischeckedFinish) {
	        	checkedFinish[whichButton] = ischeckedFinish;
	        }
	    })
	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	
	        // Copies the finish ticks into the per-day finish fields that save reads.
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
             
        	return dialog2;
            
        }   
        
        // Any id other than 0 to 3 gets no dialog.
        return null;
    }
}
