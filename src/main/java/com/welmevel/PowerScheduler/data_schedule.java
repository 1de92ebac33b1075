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

/**
 * Screen for editing the first schedule kept by xml_manager: a start time, an end time, and for
 * each of them the days of the week it repeats on. Saving replaces that schedule and reschedules
 * the services.
 */
public class data_schedule extends Activity {

	/**
	 * Dialog ids used with showDialog: 0 is the start time picker, 1 the end time picker, 2 the
	 * start repeat days and 3 the end repeat days.
	 */
	static final int TIME_DIALOG_ID = 0;
	
	private TextView startTimeText;
	private TextView startTimeButton;

	public TextView endTimeText;
	private Button endTimeButton;
	
	private Button startRepeatButton;
	private Button saveButton;
	private Button endRepeatButton;
	
	private boolean mondayStart=false;
	private boolean tuesdayStart=false;
	private boolean wednesdayStart=false;
	private boolean thursdayStart=false;
	private boolean fridayStart=false;
	private boolean saturdayStart=false;
	private boolean sundayStart=false;
	/**
	 * Working copy of the start day ticks, indexed like items: 0 is Monday through 6 is Sunday.
	 * The repeat dialog edits it directly, and only OK copies it into the mondayStart to
	 * sundayStart flags that the save reads.
	 */
	boolean[] checkedStart = new boolean[7];
	
	private boolean mondayFinish=false;
	private boolean tuesdayFinish=false;
	private boolean wednesdayFinish=false;
	private boolean thursdayFinish=false;
	private boolean fridayFinish=false;
	private boolean saturdayFinish=false;
	private boolean sundayFinish=false;
	/**
	 * Same as checkedStart, but for the end days and the mondayFinish to sundayFinish flags.
	 */
	boolean[] checkedFinish = new boolean[7];
	
	/**
	 * The order here fixes the meaning of each index in checkedStart and checkedFinish.
	 */
	final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday" , "Saturday" , "Sunday"};
	Context context=this;
	
	
	// the callback to get back the time the user sets by the TimePickerDialog 

	/**
	 * the startTimeSetListener connects to the onCreateDialog() method
	 * with showDialog() is called to show the right TimePickerDialog the startTimeSetListener 
	 * collects the time set from the TimePickerDialog and then shows up in startTimeText that is 
	 * the time the startTimeText is displaying
	 */
	private TimePickerDialog.OnTimeSetListener startTimeSetListener =
	    new TimePickerDialog.OnTimeSetListener() {

	        
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			
			// Pads hour and minute to two digits each, so the text is always HH:mm in 24-hour
			// form. For example 9 and 5 give "09:05", 14 and 7 give "14:07", and 14 and 30 give
			// "14:30".
			if(hourOfDay<10 && minute>=10)
	        {   
	            startTimeText.setText(  "0" + hourOfDay + ":" + minute);
	        }else if (hourOfDay>=10 && minute<10)
	        {   
	        	startTimeText.setText(  hourOfDay + ":" + "0" + minute);
	        }
			else if (hourOfDay<10 && minute<10)
	        {   
	        	startTimeText.setText(  "0" + hourOfDay + ":" + "0" + minute);
	        }
	        else
	        {
	        	startTimeText.setText(  hourOfDay + ":" + minute);
	        }
			
		}
	   };
	   
	   private TimePickerDialog.OnTimeSetListener endTimeSetListener =
	    new TimePickerDialog.OnTimeSetListener() {
	        
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			
			// Same HH:mm padding as the start listener, but writing to endTimeText.
			if(hourOfDay<10 && minute>=10)
	        {   
	            endTimeText.setText(  "0" + hourOfDay + ":" + minute);
	        }else if (hourOfDay>=10 && minute<10)
	        {   
	        	endTimeText.setText(  hourOfDay + ":" + "0" + minute);
	        }
	        else if (hourOfDay<10 && minute<10)
	        {   
	        	endTimeText.setText(  "0" + hourOfDay + ":" + "0" + minute);
	        }
	        else
	        {
	        	endTimeText.setText(  hourOfDay + ":" + minute);
	        }
			
		}
	   };
	   
	   /**
	    * Loads the stored first schedule into the time texts and the day tick arrays. If nothing
	    * is stored, the texts keep their layout values and the arrays stay as they are.
	    */
	   public void updateFields(){
			
			if (xml_manager.getData_Schedule() != null){
				//set start_time_text field with xml value
				startTimeText.setText(xml_manager.getData_Schedule().getStart_time());
				//set end_time_text field with xml value
				endTimeText.setText(xml_manager.getData_Schedule().getEnd_time());
				
				// The tick arrays and the mondayStart to sundayStart flags that the save reads
				// are both filled here.
				checkedStart[0]=mondayStart=xml_manager.getData_Schedule().isMondayStart();
				checkedStart[1]=tuesdayStart=xml_manager.getData_Schedule().isTuesdayStart();
				checkedStart[2]=wednesdayStart=xml_manager.getData_Schedule().isWednesdayStart();
				checkedStart[3]=thursdayStart=xml_manager.getData_Schedule().isThursdayStart();
				checkedStart[4]=fridayStart=xml_manager.getData_Schedule().isFridayStart();
				checkedStart[5]=saturdayStart=xml_manager.getData_Schedule().isSaturdayStart();
				checkedStart[6]=sundayStart=xml_manager.getData_Schedule().isSundayStart();
				
				checkedFinish[0]=mondayFinish=xml_manager.getData_Schedule().isMondayFinish();
				checkedFinish[1]=tuesdayFinish=xml_manager.getData_Schedule().isTuesdayFinish();
				checkedFinish[2]=wednesdayFinish=xml_manager.getData_Schedule().isWednesdayFinish();
				checkedFinish[3]=thursdayFinish=xml_manager.getData_Schedule().isThursdayFinish();
				checkedFinish[4]=fridayFinish=xml_manager.getData_Schedule().isFridayFinish();
				checkedFinish[5]=saturdayFinish=xml_manager.getData_Schedule().isSaturdayFinish();
				checkedFinish[6]=sundayFinish=xml_manager.getData_Schedule().isSundayFinish();
			}
		}
	   
	   @Override
		public void onResume() {

			super.onResume();

			// Runs after onCreate as well, so stored values are loaded again each time the screen
			// comes back to the front.
			updateFields();

		}
	   
		
	
	        
    public void onCreate(Bundle icicle) {
    	// Clears every day tick before the layout is built, so each new screen starts with no days
    	// selected until updateFields loads the stored ones.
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
        setContentView(R.layout.data_schedule);
        
        /** find the text view by id */
        startTimeText =  (TextView) findViewById(R.id.txtData_ON);
         
        /** add a clicklistener to the button for picking the start time */
        startTimeButton =  (Button) findViewById(R.id.btnData_ON);
        startTimeButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
          
          /** display the dialog, that is created in the
           * onCreateDialog(int) method with the id = 0 */ 
          showDialog(TIME_DIALOG_ID);
          
         }
        });
        
        /** add a clicklistener to the button for repeting startTime
         */
        startRepeatButton =  (Button) findViewById(R.id.btnData_RepeatON);
        startRepeatButton.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
         
         /** display the dialog, that is created in the
          * onCreateDialog(int) method with the id = 2 */ 
         showDialog(2);
         
        }
          
        });
        
        /** find the text view by id */
        endTimeText =  (TextView) findViewById(R.id.txtData_OFF);
         
        /** add a clicklistener to the button for picking the end time */
        endTimeButton =  (Button) findViewById(R.id.btnData_OFF);
        endTimeButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
          
          /** display the dialog, that is created in the
           * onCreateDialog(int) method with the id = 1 */ 
          showDialog(1);
          
         }
        });
        
        /** add a clicklistener to the button for repeting endTime
         */
        endRepeatButton =  (Button) findViewById(R.id.btnData_RepeatOFF);
        endRepeatButton.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
         
         /** display the dialog, that is created in the
          * onCreateDialog(int) method with the id = 3 */ 
         showDialog(3);
         
        }
          
        });
        
        saveButton =  (Button) findViewById(R.id.btnData_Save);
        saveButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
        	// If either time still reads "--:--" (compared ignoring case), nothing is stored and
        	// only the toast is shown.
        	if(startTimeText.getText().toString().equalsIgnoreCase("--:--") || endTimeText.getText().toString().equalsIgnoreCase("--:--")){
        		Toast.makeText(data_schedule.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
        	}else{
        		//create new Schedule object
				Schedule newSched = new Schedule();
				
				//set new Schedule object fields
				newSched.setStart_time(startTimeText.getText().toString());
				newSched.setEnd_time(endTimeText.getText().toString());
				// Saving always switches this schedule on, whatever its earlier state.
				newSched.setScheduleOn(true);
				
				// These are the flags loaded by updateFields or last confirmed with OK in a
				// repeat dialog, not the raw tick arrays.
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
				
				//send new Schedule object to xml_manager
				xml_manager.setData_Schedule(newSched);
				
				//write new Schedule object to xml
				xml_manager.commitXml();
				//update scheduleService
				AppService.scheduleServices(getApplicationContext(), getApplication());
				
				finish();
        		Toast.makeText(data_schedule.this, "Schedule 1 Saved", Toast.LENGTH_SHORT).show();
        	}
         }
        });
        
        updateFields();
        
       }// end onCreate()
        
        
    @Override
    /** Method is called once per id by showDialog();
     *  later calls to showDialog() with the same id
     *  do not call onCreateDialog() again but only
     *  call the onPrepareDialog() method.
     */
    protected Dialog onCreateDialog(int id) {
     // Maps each dialog id to its dialog. Ids other than 0 to 3 get no dialog.
     switch (id) {
     // Opens at 00:00 in 24-hour mode, so hourOfDay in the listener is 0 to 23. It does not open
     // at the time already shown.
     case TIME_DIALOG_ID:
      /** Create a new TimePickerDialog and return it */
      return new TimePickerDialog(this, 
        startTimeSetListener,0,0,true);
     case 1:
         /** Create a new TimePickerDialog and return it */
         return new TimePickerDialog(this, 
           endTimeSetListener,0,0,true);
    
     case 2:  
             
          return new AlertDialog.Builder(this)
          .setTitle("Repeat:")
          .setMultiChoiceItems(items,checkedStart,
               new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
            // Each tick is written to checkedStart at once, even if the dialog is then left
            // without OK.
            checkedStart[whichButton] = isChecked;
           }
          })
          .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    
     public void onClick(DialogInterface dialog, int whichButton) {	
    	// Copies index 0 to 6 in items order, Monday to Sunday.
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
     // Same as case 2, but for the end days, using checkedFinish and the Finish flags.
     case 3:  
         
         return new AlertDialog.Builder(this)
         .setTitle("Repeat:")
         .setMultiChoiceItems(items,checkedFinish,
              new DialogInterface.OnMultiChoiceClickListener() {
           public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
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
   }// end onCreateDialog()
    
}
