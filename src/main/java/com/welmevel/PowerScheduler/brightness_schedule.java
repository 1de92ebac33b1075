/*
 * Edits and saves brightness schedule 1: a start time from a 24-hour picker and a brightness level
 * from a slider. The slider first shows the current system brightness read through
 * Brightness_handler. updateFields then replaces the time and the level with the stored schedule
 * when one exists. Save requires a time, stores a new enabled Schedule through xml_manager, asks
 * AppService to reschedule, and closes.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.welmevel.PowerScheduler.handlers.Brightness_handler;

public class brightness_schedule extends Activity {
	private TextView startTimeView;
	public TextView endTimeView;
	private Button changeTimeButton;
	private Button saveButton;
	SeekBar skbrightness;
	
	/**
	 * The listener updates this on every progress change, whether from the user or from
	 * setProgress. Save reads the slider itself, as the other brightness screens do.
	 */
	int brightnessSched;
	
	static final int TIME_DIALOG_ID = 0;
	
	Context context = this;
    
	/**
	 * With no stored schedule the time view keeps its layout text and the slider keeps the system
	 * brightness set in onCreate.
	 */
	public void updateFields() {
		if (xml_manager.getBrightness_Schedule() != null) {
			startTimeView.setText(xml_manager.getBrightness_Schedule().getStart_time());
			// Called after the listener is attached, so when the value differs this also updates
			// brightnessSched.
			skbrightness.setProgress(xml_manager.getBrightness_Schedule().getPercent());
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateFields();
	}
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.brightness_schedule);
        
        // capture our View elements
        startTimeView = (TextView) findViewById(R.id.txtBR_ON);
        
        /*set event for when the alarm set button is clicked*/
        changeTimeButton = (Button) findViewById(R.id.btnBR_Change);
        changeTimeButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		showDialog(TIME_DIALOG_ID);
        	}
        });
        
        skbrightness = (SeekBar)findViewById(R.id.skBrightnessSched);
    	Brightness_handler brightnessHandler = new Brightness_handler();
    	// Runs before the listener is attached, so this initial value does not reach
    	// brightnessSched.
    	skbrightness.setProgress(brightnessHandler.getBrightness(getContentResolver()));
    	
    	skbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				brightnessSched = progress;
			}
    	});
        
        saveButton = (Button) findViewById(R.id.btnBR_Save);
        saveButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		
        		// Only the start time is checked against the placeholder "--:--"; the slider
        		// always has a value.
        		if(!startTimeView.getText().toString().equalsIgnoreCase("--:--")) {
        			Schedule newSched = new Schedule();
        			
        			newSched.setStart_time(startTimeView.getText().toString());
        			// Reads the slider at save time, so the stored percent is exactly what is on
        			// screen.
        			newSched.setPercent(skbrightness.getProgress());
        			// A saved schedule is always enabled, and it replaces any stored schedule 1
        			// whole.
        			newSched.setScheduleOn(true);
        			
        			xml_manager.setBrightness_Schedule(newSched);
        			xml_manager.commitXml();
        			
        			AppService.scheduleServices(getApplicationContext(), getApplication());
					
        			finish();
        			
					Toast.makeText(brightness_schedule.this, "Schedule 1 Saved", Toast.LENGTH_SHORT).show();
        		} else {
        			Toast.makeText(brightness_schedule.this, "Must Enter Time", Toast.LENGTH_SHORT).show();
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
            // Only id 0 is handled; the picker opens at 00:00 on first creation and is reused
            // after that.
            return new TimePickerDialog(context, startTimeSetListener, 0, 0,true);
        }
        return null;
    }

    // the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Pads hour and minute to two digits: 6 and 0 give "06:00", and 23 and 9 give
				// "23:09".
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

}
