/*
 * Lets the user edit the fourth airplane schedule (a start time, an end time and a set of weekdays
 * for each) and store it through xml_manager. The time pickers write zero-padded 24-hour text
 * straight into the two text views. The two multi-choice dialogs edit the checkedStart and
 * checkedFinish arrays, whose values reach the per-day fields only when OK is pressed.
 * updateFields fills the views, arrays and fields from the stored schedule at creation and on
 * every resume. Save reads the views and the per-day fields, builds a Schedule marked on, commits
 * it, reschedules services and closes.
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

public class airplane_schedule4 extends Activity {
    private TextView startTimeView;
    /**
     * Typed as TextView but holds the start-time Button found in onCreate, which works because
     * Button extends TextView.
     */
    private TextView startTimeButton;
    private Button endTimeButton;
    public TextView endTimeView;
    private Button repeatStartButton;
    private Button repeatEndButton;
    private Button saveButton; 
    
    //days of the week
    private boolean mondayStart=false;
    private boolean tuesdayStart=false;
    private boolean wednesdayStart=false;
    private boolean thursdayStart=false;
    private boolean fridayStart=false;
    private boolean saturdayStart=false;
    private boolean sundayStart=false;
    /**
     * Working copy behind dialog 2's check boxes, with index 0 for Monday through 6 for Sunday to
     * match items; every tap writes here at once, and the start fields above copy it only when OK
     * is pressed.
     */
    boolean[] checkedStart=new boolean[7];
    
    /**
     * Finish-day flags that save writes, in the same Monday-first order; only updateFields and OK
     * in dialog 3 change them after their initial false.
     */
    private boolean mondayFinish=false;
    private boolean tuesdayFinish=false;
    private boolean wednesdayFinish=false;
    private boolean thursdayFinish=false;
    private boolean fridayFinish=false;
    private boolean saturdayFinish=false;
    private boolean sundayFinish=false;
    /**
     * Working copy behind dialog 3's check boxes, with the same index order as checkedStart and
     * the same copy-on-OK rule.
     */
    boolean[] checkedFinish=new boolean[7];
	
	 /**
	  * Labels shared by both day dialogs; their positions are the array indices, so reordering
	  * them changes which flag each day sets.
	  */
	 final CharSequence[] items = {"Monday","Tuesday",
     		"Wednesday","Thursday","Friday","Saturday","Sunday"};

   
    /**
     * Dialog id for the start-time picker; ids 1, 2 and 3 appear as bare numbers for the end-time
     * picker, start days and finish days.
     */
    static final int TIME_DIALOG_ID = 0;

	 Context context=this;
	 
    /**
     * The views, the two arrays and the per-day fields that save writes are loaded here; an OK
     * button in dialog 2 or 3 later copies the arrays into those fields. With no stored
     * schedule nothing changes, and the views keep whatever they already show.
     */
    public void updateFields(){
    	// Reads whatever xml_manager currently holds, since nothing here reloads it from storage;
    	// each chained assignment sets the array slot and the field to the same stored value, so
    	// the dialog and the save start from one state.
    	if (xml_manager.getAirplane_Schedule4()!=null){
			this.startTimeView.setText(xml_manager.getAirplane_Schedule4().getStart_time());
    		this.endTimeView.setText(xml_manager.getAirplane_Schedule4().getEnd_time());
    		
    		this.checkedStart[0]=mondayStart=xml_manager.getAirplane_Schedule4().isMondayStart();
    		this.checkedStart[1]=tuesdayStart=xml_manager.getAirplane_Schedule4().isTuesdayStart();
    		this.checkedStart[2]=wednesdayStart=xml_manager.getAirplane_Schedule4().isWednesdayStart();
    		this.checkedStart[3]=thursdayStart=xml_manager.getAirplane_Schedule4().isThursdayStart();
    		this.checkedStart[4]=fridayStart=xml_manager.getAirplane_Schedule4().isFridayStart();
    		this.checkedStart[5]=saturdayStart=xml_manager.getAirplane_Schedule4().isSaturdayStart();
    		this.checkedStart[6]=sundayStart=xml_manager.getAirplane_Schedule4().isSundayStart();
    		
    		this.checkedFinish[0]=mondayFinish=xml_manager.getAirplane_Schedule4().isMondayFinish();
    		this.checkedFinish[1]=tuesdayFinish=xml_manager.getAirplane_Schedule4().isTuesdayFinish();
    		this.checkedFinish[2]=wednesdayFinish=xml_manager.getAirplane_Schedule4().isWednesdayFinish();
    		this.checkedFinish[3]=thursdayFinish=xml_manager.getAirplane_Schedule4().isThursdayFinish();
    		this.checkedFinish[4]=fridayFinish=xml_manager.getAirplane_Schedule4().isFridayFinish();
    		this.checkedFinish[5]=saturdayFinish=xml_manager.getAirplane_Schedule4().isSaturdayFinish();
    		this.checkedFinish[6]=sundayFinish=xml_manager.getAirplane_Schedule4().isSundayFinish();
    	}
    }
    
    @Override
    public void onResume(){
		super.onResume();
		// Also runs right after onCreate, so the fields are filled twice on first start; when a
		// schedule is stored, coming back to the activity reapplies it and replaces any unsaved
		// text in the views.
		updateFields();
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
    	// New boolean arrays already start false; updateFields at the end of onCreate overwrites
    	// both arrays when a schedule is stored.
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

        setContentView(R.layout.airplane_schedule4);

        // capture our View elements
        startTimeView = (TextView) findViewById(R.id.txtAP_ON4);
        startTimeButton = (Button) findViewById(R.id.btnAP_ON4);
        startTimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// onCreateDialog builds the picker for this id.
            	showDialog(TIME_DIALOG_ID);
            }
        });
        repeatStartButton =(Button) findViewById(R.id.btnAP_RepeatON4);
        repeatStartButton.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// Dialog 2 edits the start days; see onCreateDialog.
				showDialog(2);
				
			}
		});
        
        
        endTimeView=(TextView)findViewById(R.id.txtAP_OFF4);
        endTimeButton=(Button)findViewById(R.id.btnAP_OFF4);
        endTimeButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		showDialog(1);
        	}
        });
        
        repeatEndButton=(Button)findViewById(R.id.btnAP_RepeatOFF4);
        repeatEndButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(3);
			}
		});

        saveButton = (Button)findViewById(R.id.btnAP_Save4);
        saveButton.setOnClickListener(new View.OnClickListener() {    
            public void onClick(View v) {
            	// A view still reading --:-- (compared ignoring case) means no time has been
            	// picked or loaded for it.
            	if(startTimeView.getText().toString().equalsIgnoreCase("--:--") || endTimeView.getText().toString().equalsIgnoreCase("--:--")){
            		Toast.makeText(airplane_schedule4.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
            	}else{
            		// The Schedule is built from the views' text and the per-day fields, not the
            		// arrays, so ticks not confirmed with OK are left out; it is always stored
            		// switched on.
            		Schedule newSched=new Schedule();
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
                	
                	// The new object replaces the stored fourth schedule and is committed before
                	// AppService.scheduleServices is called; finish only requests the close, so
                	// the toast after it still runs.
                	xml_manager.setAirplane_Schedule4(newSched);
                	xml_manager.commitXml();
                	AppService.scheduleServices(getApplicationContext(),getApplication());
            		finish();
            		Toast.makeText(airplane_schedule4.this, "Schedule 4 Saved", Toast.LENGTH_SHORT).show();
            	}
            }
        });

		updateFields();
    }
    
    // updates the time when TimePickerDialog is changed (in this case only "onTimeSet" will be affected)
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
            // Pads hour and minute to two digits each. For example, 7 and 45 give 07:45, 14 and 5
            // give 14:05, and 7 and 5 give 07:05, while 14 and 30 fall to the last branch
            // unchanged.
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            	if (hourOfDay<10 && minute >=10){
                    startTimeView.setText("0" + hourOfDay + ":" + minute);
            	}else if(hourOfDay>=10 && minute <10){
                    startTimeView.setText(hourOfDay + ":" + "0" + minute);
            	}else if (hourOfDay<10 && minute <10){
                    startTimeView.setText("0" + hourOfDay + ":" + "0" + minute);
                }else{
                    startTimeView.setText(hourOfDay + ":" + minute);
                }
            	
            }
        };

    private TimePickerDialog.OnTimeSetListener endTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
        	// Same padding as the start listener, written into endTimeView; for example, 9 and 0
        	// give 09:00.
        	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            	if (hourOfDay<10 && minute >=10){
            		endTimeView.setText("0" + hourOfDay + ":" + minute);
            	}else if(hourOfDay>=10 && minute <10){
            		endTimeView.setText(hourOfDay + ":" + "0" + minute);
            	}else if (hourOfDay<10 && minute <10){
            		endTimeView.setText("0" + hourOfDay + ":" + "0" + minute);
            	}else{
            		endTimeView.setText(hourOfDay + ":" + minute);
            	}
        	}
        };

         
        /**
         * showDialog builds each id's dialog here only on its first showing and reuses it
         * afterwards. Both pickers therefore open at 00:00 in 24-hour mode the first time,
         * whatever the views show. The day dialogs keep their check state between openings.
         */
        @SuppressWarnings("deprecation")
		@Override
        protected Dialog onCreateDialog(int id) {
            switch (id) {
                case TIME_DIALOG_ID:
                    return new TimePickerDialog(this, startTimeSetListener, 0, 0, true);
                case 1:
                    return new TimePickerDialog(this, endTimeSetListener, 0, 0, true);
                case 2:
                	return new AlertDialog.Builder(this)
                    .setTitle("Repeat:")
                    .setMultiChoiceItems(items,checkedStart, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog,
                    int whichButton, boolean ischeckedStart) {
                    // Each tap writes straight into the shared array, which also gave the list its
                    // initial checks; closing the dialog without OK leaves the array changed while
                    // the start fields keep their earlier values.
                    checkedStart[whichButton] = ischeckedStart;}
                    })
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    		// OK copies all seven slots, from Monday at 0 to Sunday at 6, into the
                    		// fields that save reads.
                    		mondayStart=checkedStart[0];
                    		tuesdayStart=checkedStart[1];
                    		wednesdayStart=checkedStart[2];
                    		thursdayStart=checkedStart[3];
                    		fridayStart=checkedStart[4];
                    		saturdayStart=checkedStart[5];
                    		sundayStart=checkedStart[6];
                    	}
                    })
                    .create();
                case 3:                	                	
                	return new AlertDialog.Builder(this)
                    .setTitle("Repeat:")
                    .setMultiChoiceItems(items,checkedFinish, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog,
                    int whichButton,boolean ischeckedFinish) {
                    // Same tap handling as dialog 2, but on checkedFinish.
                    checkedFinish[whichButton] = ischeckedFinish;}
                    })
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	// Copies the finish array into the finish fields in the same Monday-first
                    	// order.
                    	mondayFinish=checkedFinish[0];
                		tuesdayFinish=checkedFinish[1];
                		wednesdayFinish=checkedFinish[2];
                		thursdayFinish=checkedFinish[3];
                		fridayFinish=checkedFinish[4];
                		saturdayFinish=checkedFinish[5];
                		sundayFinish=checkedFinish[6];
                    	}
                    })
                    .create();
            }
			// Ids other than 0 to 3 get no dialog.
			return null;
        }
}
