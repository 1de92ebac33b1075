/*
 * Lists four brightness schedules, each with a text entry that opens its editing screen and a
 * toggle that switches the stored schedule on or off. updateCheckBoxes reloads the stored data
 * through xml_manager and sets every toggle from the matching schedule's on flag, or to off when
 * that schedule does not exist. It runs at the end of onCreate and again in each onResume, so
 * changes saved by an editing screen show up on return. A toggle click writes the new flag into
 * the stored schedule and commits it, or resets the toggle when no schedule exists yet.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.admob.android.ads.AdView;

public class brightness_home extends Activity  
{
	/**
	 * Toggles 1 to 4 pair with brightness schedules 1 to 4 in xml_manager.
	 */
	ToggleButton tglbrightness1;
	ToggleButton tglbrightness2;
	ToggleButton tglbrightness3;
	ToggleButton tglbrightness4;

	
	public void updateCheckBoxes() {
		// Reloads before reading, so the toggles reflect what the editing screens have committed,
		// not a copy loaded earlier.
		xml_manager.loadXml();
		
		// A missing schedule shows as off rather than keeping the toggle's previous state.
		if(xml_manager.getBrightness_Schedule() != null) {
			tglbrightness1.setChecked(xml_manager.getBrightness_Schedule().isScheduleOn());
		} else {
			tglbrightness1.setChecked(false);
		}
		
		if(xml_manager.getBrightness_Schedule2() != null) {
			tglbrightness2.setChecked(xml_manager.getBrightness_Schedule2().isScheduleOn());
		} else {
			tglbrightness2.setChecked(false);
		}

		if(xml_manager.getBrightness_Schedule3() != null) {
			tglbrightness3.setChecked(xml_manager.getBrightness_Schedule3().isScheduleOn());
		} else {
			tglbrightness3.setChecked(false);
		}
		
		if(xml_manager.getBrightness_Schedule4() != null) {
			tglbrightness4.setChecked(xml_manager.getBrightness_Schedule4().isScheduleOn());
		} else {
			tglbrightness4.setChecked(false);
		}
	}

   	/**
   	 * Refreshes on every return to this screen, including after an editing screen finishes.
   	 */
   	@Override
   	public void onResume() {
		super.onResume();
		updateCheckBoxes();
	}
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) 
    {
    	
        super.onCreate(icicle);
        setContentView(R.layout.brightness_home);
     // Create the adView
        AdView adview = (AdView)findViewById(R.id.ad);
        // Asks the ad view for a new ad each time the screen is created.
        adview.requestFreshAd();
        // Visibility 0 is View.VISIBLE, so the ad shows.
        adview.setVisibility(0);
        
        TextView scheduleText1 = (TextView)findViewById(R.id.txtBrightness_Sch1);
        TextView scheduleText2 = (TextView)findViewById(R.id.txtBrightness_Sch2);
    	TextView scheduleText3 = (TextView)findViewById(R.id.txtBrightness_Sch3);
    	TextView scheduleText4 = (TextView)findViewById(R.id.txtBrightness_Sch4);
        
    	// Each schedule text opens a separate editing activity; its result comes back through
    	// onResume, not through an activity result.
    	scheduleText1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(brightness_home.this, brightness_schedule.class);
		        startActivity(i); 
				
			}
         		
         });
    	scheduleText2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(brightness_home.this, brightness_schedule2.class);
		        startActivity(i); 
				
			}
         		
         });
    	scheduleText3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(brightness_home.this, brightness_schedule3.class);
		        startActivity(i); 
				
			}
         		
         });
    	scheduleText4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(brightness_home.this, brightness_schedule4.class);
		        startActivity(i); 
				
			}
         		
         });
    	
        Button home = (Button)findViewById(R.id.btnBrightness_Main);
        
        home.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View arg0) {
            	// Finishing this activity is the whole action of the home button.
            	brightness_home.this.finish();
            }
            
         });
        
        tglbrightness1 = (ToggleButton)findViewById(R.id.toggleBrightnessSch1);
        tglbrightness1.setOnClickListener(new View.OnClickListener() {


        	public void onClick(View arg0) {
        		// By the time onClick runs the toggle has already flipped, so isChecked is the
        		// state the user asked for and is stored as it is.
        		if (xml_manager.getBrightness_Schedule() != null) {
        			xml_manager.getBrightness_Schedule().setScheduleOn(tglbrightness1.isChecked());
        			// Changes the schedule object held by xml_manager in place and then commits,
        			// so no new Schedule is built here.
        			xml_manager.commitXml();
					
        			if (tglbrightness1.isChecked()) {
        				Toast.makeText(brightness_home.this, "Schedule 1 Enabled", Toast.LENGTH_SHORT).show();
        			} else {
        				Toast.makeText(brightness_home.this, "Schedule 1 Disabled", Toast.LENGTH_SHORT).show();
        			}
        		} else {
        			// With no schedule to switch, the flip is undone so the toggle cannot show on
        			// for a schedule that does not exist.
        			Toast.makeText(brightness_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
        			tglbrightness1.setChecked(false);
        		}
        	}
        });
        		
        tglbrightness2 = (ToggleButton)findViewById(R.id.toggleBrightnessSch2);
        tglbrightness2.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				// Schedules 2 to 4 follow the same steps as schedule 1, each against its own
				// getter and toggle.
				if (xml_manager.getBrightness_Schedule2() != null) {
        			xml_manager.getBrightness_Schedule2().setScheduleOn(tglbrightness2.isChecked());
        			xml_manager.commitXml();
					
        			if (tglbrightness2.isChecked()) {
        				Toast.makeText(brightness_home.this, "Schedule 2 Enabled", Toast.LENGTH_SHORT).show();
        			} else {
        				Toast.makeText(brightness_home.this, "Schedule 2 Disabled", Toast.LENGTH_SHORT).show();
        			}
        		} else {
        			Toast.makeText(brightness_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
        			tglbrightness2.setChecked(false);
        		}						
			}
        });
        		
        tglbrightness3 = (ToggleButton)findViewById(R.id.toggleBrightnessSch3);
        tglbrightness3.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				if (xml_manager.getBrightness_Schedule3() != null) {
        			xml_manager.getBrightness_Schedule3().setScheduleOn(tglbrightness3.isChecked());
        			xml_manager.commitXml();
					
        			if (tglbrightness3.isChecked()) {
        				Toast.makeText(brightness_home.this, "Schedule 3 Enabled", Toast.LENGTH_SHORT).show();
        			} else {
        				Toast.makeText(brightness_home.this, "Schedule 3 Disabled", Toast.LENGTH_SHORT).show();
        			}
        		} else {
        			Toast.makeText(brightness_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
        			tglbrightness3.setChecked(false);
        		}						
			}
        });
        		
        tglbrightness4 = (ToggleButton)findViewById(R.id.toggleBrightnessSch4);
        tglbrightness4.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				if (xml_manager.getBrightness_Schedule4() != null) {
        			xml_manager.getBrightness_Schedule4().setScheduleOn(tglbrightness4.isChecked());
        			xml_manager.commitXml();
					
        			if (tglbrightness4.isChecked()) {
        				Toast.makeText(brightness_home.this, "Schedule 4 Enabled", Toast.LENGTH_SHORT).show();
        			} else {
        				Toast.makeText(brightness_home.this, "Schedule 4 Disabled", Toast.LENGTH_SHORT).show();
        			}
        		} else {
        			Toast.makeText(brightness_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
        			tglbrightness4.setChecked(false);
        		}						
			}
        });
        // Sets the initial toggle states after all listeners are attached; onResume, which also
        // runs right after onCreate, repeats it.
        updateCheckBoxes();
    }
       
}
