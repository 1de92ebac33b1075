/*
 * Lets the user edit the third Wi-Fi schedule and save it. Two time pickers fill the start and end
 * time views, and two tick lists choose the repeat days for each end. updateFields copies the
 * stored schedule from xml_manager into the views, the tick arrays and the day flags, both when
 * the activity is created and on each resume. While a repeat dialog is open its ticks go into a
 * tick array, and its OK button copies them into the day flags. Save builds a new Schedule from
 * the time text and those flags, commits it through xml_manager, calls AppService to reschedule,
 * and closes the activity.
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

/**
 * Between dialogs, times exist only as view text, while days are kept twice: once as live ticks in
 * the arrays and once as the per-day flags that Save reads.
 */
public class wifi_schedule3 extends Activity {

	// Declare variables
     private TextView startTimeView, startTimeButton;
     public TextView endTimeView;
     private Button endTimeButton, repeatStartButton, saveButton, repeatEndButton;
     
     // Days selector
     private boolean mondayStart = false, tuesdayStart = false, wednesdayStart = false, thursdayStart = false,
     fridayStart = false, saturdayStart = false, sundayStart = false;
     /**
      * Index 0 is Monday through index 6 Sunday, in the same order as items; the start repeat
      * dialog takes its initial ticks from this array, and its listener writes each change back
      * into it.
      */
     boolean[] checkedStart = new boolean[7];
     private boolean mondayFinish = false, tuesdayFinish = false, wednesdayFinish = false, thursdayFinish = false,
     fridayFinish = false, saturdayFinish = false, sundayFinish = false;
     /**
      * Same index layout as checkedStart, for the days the schedule ends on; only the end repeat
      * dialog and updateFields use it.
      */
     boolean[] checkedFinish = new boolean[7];
     final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    
     Context context = this;
     // This integer will uniquely define the dialog to be used for displaying time picker.
     static final int TIME_DIALOG_ID = 0;
    
     /* loads the saved schedule into the time fields and the day selections */
      public void updateFields() {
      	// Get the schedule XML from xml_manager.java
      	if (xml_manager.getWifi_Schedule3()!=null){
              // Runs only when a third schedule is stored; with none, the views keep whatever text
              // they have and every tick and flag stays false, so Save writes no days unless some
              // are chosen and confirmed with OK.
              startTimeView.setText(xml_manager.getWifi_Schedule3().getStart_time());
              endTimeView.setText(xml_manager.getWifi_Schedule3().getEnd_time());
              // The tick arrays and the day flags that Save writes are both loaded here, so a
              // saved schedule keeps its days.
              checkedStart[0] = mondayStart = xml_manager.getWifi_Schedule3().isMondayStart();
              checkedStart[1] = tuesdayStart = xml_manager.getWifi_Schedule3().isTuesdayStart();
              checkedStart[2] = wednesdayStart = xml_manager.getWifi_Schedule3().isWednesdayStart();
              checkedStart[3] = thursdayStart = xml_manager.getWifi_Schedule3().isThursdayStart();
              checkedStart[4] = fridayStart = xml_manager.getWifi_Schedule3().isFridayStart();
              checkedStart[5] = saturdayStart = xml_manager.getWifi_Schedule3().isSaturdayStart();
              checkedStart[6] = sundayStart = xml_manager.getWifi_Schedule3().isSundayStart();
              checkedFinish[0] = mondayFinish = xml_manager.getWifi_Schedule3().isMondayFinish();
              checkedFinish[1] = tuesdayFinish = xml_manager.getWifi_Schedule3().isTuesdayFinish();
              checkedFinish[2] = wednesdayFinish = xml_manager.getWifi_Schedule3().isWednesdayFinish();
              checkedFinish[3] = thursdayFinish = xml_manager.getWifi_Schedule3().isThursdayFinish();
              checkedFinish[4] = fridayFinish = xml_manager.getWifi_Schedule3().isFridayFinish();
              checkedFinish[5] = saturdayFinish = xml_manager.getWifi_Schedule3().isSaturdayFinish();
              checkedFinish[6] = sundayFinish = xml_manager.getWifi_Schedule3().isSundayFinish();
      	}
      }
     
      @Override
      public void onResume(){
          super.onResume();
          // Because this runs on each resume, times or ticks that were changed but not saved are
          // replaced by the stored schedule whenever the activity comes back to the front; on
          // first launch it runs right after the call at the end of onCreate.
          updateFields();
      }
    
	  @Override
      public void onCreate(Bundle icicle) {
		  
          // clear the day selections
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

          // The findViewById lookups below need this layout to be set first; before this call they
          // find nothing.
          setContentView(R.layout.wifi_schedule3);

          // capture our View elements
          startTimeView = (TextView) findViewById(R.id.txtWifi_ON3);
          startTimeButton = (Button) findViewById(R.id.btnWifi_ON3);

          // add a click listener to the time button
          startTimeButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  // showDialog builds each id's dialog through onCreateDialog the first time and
                  // reuses it afterwards, so the picker keeps its last time and each tick list its
                  // last ticks between openings.
                  showDialog(TIME_DIALOG_ID);
              }
          });
          
          // capture our Start repeat button
          repeatStartButton = (Button) findViewById(R.id.btnWifi_RepeatON3);
          repeatStartButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  // Id 2 is the start repeat list built in onCreateDialog.
            	  showDialog(2);   
              }
          });
          
          // capture our View elements
          endTimeView = (TextView) findViewById(R.id.txtWifi_OFF3);
          endTimeButton = (Button) findViewById(R.id.btnWifi_OFF3);

          // add a click listener to the time button
          endTimeButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  // Id 1 is the end time picker.
                  showDialog(1);
              }
          });
          
          // capture our End repeat button
          repeatEndButton = (Button) findViewById(R.id.btnWifi_RepeatOFF3);
          repeatEndButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  // Id 3 is the end repeat list.
            	  showDialog(3);   
              }
          });
          
          // capture our Save button
          saveButton = (Button) findViewById(R.id.btnWifi_Save3);
          saveButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  // A view still reading "--:--" (in any letter case) counts as not set; the toast
            	  // is shown and nothing is stored.
            	  if (startTimeView.getText().toString().equalsIgnoreCase("--:--") || endTimeView.getText().toString().equalsIgnoreCase("--:--")){
                      Toast.makeText(wifi_schedule3.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
            	  }else{
	            	  //Create a new Schedule and populate it from the fields
	            	  Schedule newSched = new Schedule();
	            	  // Times are stored as the exact text the picker listeners wrote, such as
	            	  // "07:05", with no parsing here.
	            	  newSched.setStart_time(startTimeView.getText().toString());
	            	  newSched.setEnd_time(endTimeView.getText().toString());
	            	  // Set it to turn on
	            	  newSched.setScheduleOn(true);
	            	  // The day flags come from the loaded schedule or the last OK in each repeat
	            	  // dialog, not from the live ticks.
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
	            	  // The schedule is placed in xml_manager, then written out by commitXml, and
	            	  // only after that is AppService.scheduleServices called with the application
	            	  // context and application.
	            	  xml_manager.setWifi_Schedule3(newSched);
	            	  xml_manager.commitXml();
	            	  AppService.scheduleServices(getApplicationContext(), getApplication());
	            	  // finish only asks for the activity to close, so the toast shown after it
	            	  // still appears.
	            	  finish();
                      Toast.makeText(wifi_schedule3.this, "Schedule 3 Saved", Toast.LENGTH_SHORT).show();
            	  }
              }
          });
          
          /* update the activity*/
          updateFields();
          
      }
	  
	  

	  @Override
	  protected Dialog onCreateDialog(int id) {
		  // Ids 0 and 1 break out and return their picker through dialog; ids 2 and 3 return their
		  // list dialogs directly; any other id returns null.
		  Dialog dialog = null;
		  AlertDialog alertDialog = null;
          switch (id) {
          // The picker first opens at 00:00 in 24-hour mode, so hourOfDay arrives in the range 0
          // to 23.
          case TIME_DIALOG_ID:
              // create a new TimePickerDialog with values you want to show 
              dialog = new TimePickerDialog(this, startTimeSetListener, 0, 0, true);
              break;
          case 1:
              // create a new TimePickerDialog with values you want to show 
              dialog = new TimePickerDialog(this, endTimeSetListener, 0, 0, true);
              break;
          case 2:
        	  
        	  // Each tick changes checkedStart at once, but the start flags change only on OK.
        	  // Closing the list any other way leaves the array showing the new ticks while the
        	  // flags, and so what Save writes, keep their earlier values.
        	  alertDialog = new AlertDialog.Builder(wifi_schedule3.this)
              .setTitle("Repeat:")
              .setMultiChoiceItems(items, checkedStart, new DialogInterface.OnMultiChoiceClickListener() {

                  public void onClick(DialogInterface dialog, int whichButton, boolean ischecked) {
                      // whichButton is the row index 0 to 6, which lines up with items and with
                      // the checkedStart layout.
                      checkedStart[whichButton] = ischecked;
                  }
              }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                      // Copies all seven ticks into the start flags; for example, ticks on rows 0
                      // and 4 set mondayStart and fridayStart to true and the other five to false.
                      public void onClick(DialogInterface dialogInterface, int i){
                       // Store if They have been ticked on individual variables
                    	  mondayStart = checkedStart[0];
                    	  tuesdayStart = checkedStart[1];
                    	  wednesdayStart = checkedStart[2];
                    	  thursdayStart = checkedStart[3];
                    	  fridayStart = checkedStart[4];
                    	  saturdayStart = checkedStart[5];
                    	  sundayStart = checkedStart[6];
                      }
              }).create();
        	  
        	  return alertDialog;
          case 3:
        	  
        	  // Mirrors id 2 for the end days, using checkedFinish and the finish flags.
        	  alertDialog = new AlertDialog.Builder(wifi_schedule3.this)
              .setTitle("Repeat:")
              .setMultiChoiceItems(items, checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {

                  public void onClick(DialogInterface dialog, int whichButton, boolean ischecked) {
                      checkedFinish[whichButton] = ischecked;
                  }
              }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                      // OK copies all seven end ticks into the finish flags that Save reads;
                      // without it, ticks made in this list never reach the saved schedule.
                      public void onClick(DialogInterface dialogInterface, int i){	
                       // Store if They have been ticked on individual variables
                    	  mondayFinish = checkedFinish[0];
                    	  tuesdayFinish = checkedFinish[1];
                    	  wednesdayFinish = checkedFinish[2];
                    	  thursdayFinish = checkedFinish[3];
                    	  fridayFinish = checkedFinish[4];
                    	  saturdayFinish = checkedFinish[5];
                    	  sundayFinish = checkedFinish[6];
                      }
              }).create();
        	  
        	  return alertDialog;
          }
          
          return dialog;
	  }
	  
	  

      // the callback received when the user "sets" the time in the dialog
      private TimePickerDialog.OnTimeSetListener startTimeSetListener =
          new TimePickerDialog.OnTimeSetListener() {
              // Pads hour and minute to two digits each, with one branch for each combination:
              // 7:05 gives "07:05", 7:45 gives "07:45", 14:05 gives "14:05" and 14:30 gives
              // "14:30".
              public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
              	if (hourOfDay < 10 && minute >= 10){
              		startTimeView.setText("0" + hourOfDay + ":" + minute);
              	}else if(hourOfDay >= 10 && minute < 10){
              		startTimeView.setText(hourOfDay + ":" + "0" + minute);
              	}else if(hourOfDay < 10 && minute < 10){
              		startTimeView.setText("0" + hourOfDay + ":" + "0" + minute);
              	}else{
              		startTimeView.setText(hourOfDay + ":" + minute);
                }
              }
          };
          
          
          
          // the callback received when the user "sets" the time in the dialog
    	  private TimePickerDialog.OnTimeSetListener endTimeSetListener =
              new TimePickerDialog.OnTimeSetListener() {
                  // Uses the same padding as the start listener but writes to the end time view;
                  // for example, 9:00 becomes "09:00" and 23:07 becomes "23:07".
                  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                  	if (hourOfDay < 10 && minute >= 10){
                  		endTimeView.setText("0" + hourOfDay + ":" + minute);
                  	}else if(hourOfDay >= 10 && minute < 10){
                  		endTimeView.setText(hourOfDay + ":" + "0" + minute);
                  	}else if(hourOfDay < 10 && minute < 10){
                  		endTimeView.setText("0" + hourOfDay + ":" + "0" + minute);
                  	}else{
                  		endTimeView.setText(hourOfDay + ":" + minute);
                    }
                  }
              };
}
