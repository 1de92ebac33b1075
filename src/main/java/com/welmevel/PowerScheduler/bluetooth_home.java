/*
 * Shows the on/off state of the four Bluetooth schedules and opens the editor activity for each.
 * updateCheckBoxes reloads the store through xml_manager and sets every toggle from its schedule's
 * on flag, or to off when that schedule is null. It runs at the end of onCreate and again on every
 * resume. Tapping a toggle writes the new state into the matching stored schedule and commits it,
 * while a toggle for a missing schedule is forced back off. Each schedule label opens its editor,
 * and the main button closes this screen.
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

public class bluetooth_home extends Activity {
    /**
     * One toggle per schedule, assigned in onCreate before updateCheckBoxes first touches them.
     */
    ToggleButton tglbluetooth1;
    ToggleButton tglbluetooth2;
	ToggleButton tglbluetooth3;
    ToggleButton tglbluetooth4;
    /**
     * Reloads the store first, then reads each of the four schedules through its own getter. A
     * null schedule shows as unchecked, so a toggle never appears on without a schedule behind it.
     */
    public void updateCheckBoxes(){
    	xml_manager.loadXml();
    	
    	if (xml_manager.getBluetooth_Schedule()!=null){
    		tglbluetooth1.setChecked(xml_manager.getBluetooth_Schedule().isScheduleOn());

    	}else{
    		tglbluetooth1.setChecked(false);
    	}
    	
    	if (xml_manager.getBluetooth_Schedule2()!=null){
    		tglbluetooth2.setChecked(xml_manager.getBluetooth_Schedule2().isScheduleOn());
    		
    	}else{
    		tglbluetooth2.setChecked(false);
    	}
    	
    	if (xml_manager.getBluetooth_Schedule3()!=null){
    		tglbluetooth3.setChecked(xml_manager.getBluetooth_Schedule3().isScheduleOn());

    	}else{
    		tglbluetooth3.setChecked(false);
    	}
    	
    	if (xml_manager.getBluetooth_Schedule4()!=null){
    		tglbluetooth4.setChecked(xml_manager.getBluetooth_Schedule4().isScheduleOn());

    	}else{
    		tglbluetooth4.setChecked(false);
    	}	
    }
    
    @Override
    public void onResume(){
		super.onResume();
		// Refreshes the toggles each time the screen returns to the front, including after an
		// editor activity started below finishes.
		updateCheckBoxes();
    }
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.bluetooth_home);
        //admob
        AdView adview = (AdView)findViewById(R.id.ad);
        // Asks for a fresh ad each time the screen is created, then makes the ad view visible.
        adview.requestFreshAd();
        adview.setVisibility(View.VISIBLE);
        
        // capture our View elements
        TextView schedule1Text = (TextView)findViewById(R.id.txtBluetooth_Sch1);
        TextView schedule2Text = (TextView)findViewById(R.id.txtBluetooth_Sch2);
        TextView schedule3Text = (TextView)findViewById(R.id.txtBluetooth_Sch3);
        TextView schedule4Text = (TextView)findViewById(R.id.txtBluetooth_Sch4);
        
        /** Set the listener for clicking the textview */
        schedule1Text.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		//  Start the activity      	
        		Intent i = new Intent(bluetooth_home.this, bluetooth_schedule.class);
        		// Labels 1 to 4 open bluetooth_schedule, bluetooth_schedule2, bluetooth_schedule3
        		// and bluetooth_schedule4 in turn; this screen stays underneath and refreshes its
        		// toggles in onResume when the editor closes.
        		startActivity(i);
                    
            }
        });
        
        schedule2Text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                //  Start the activity      
        		
        		
                Intent i = new Intent(bluetooth_home.this, bluetooth_schedule2.class);
                startActivity(i);
                    
            }
        });
        
        schedule3Text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                //  Start the activity              	
                Intent i = new Intent(bluetooth_home.this, bluetooth_schedule3.class);
                startActivity(i);
                    
            }
        });
        
        schedule4Text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                //  Start the activity              	
                Intent i = new Intent(bluetooth_home.this, bluetooth_schedule4.class);
                startActivity(i);
                    
            }
        });
        
        Button home=(Button)findViewById(R.id.btnBluetooth_Main);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Closing returns to whichever screen started this one.
                finish();    
            }
        });
        
        tglbluetooth1=(ToggleButton)findViewById(R.id.toggleBluetoothSch1);
        tglbluetooth1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	// A ToggleButton flips its checked state before the click listener runs, so
            	// isChecked is the state just chosen. The change goes into the schedule object
            	// loaded by the last updateCheckBoxes call and is committed right away.
            	if (xml_manager.getBluetooth_Schedule()!=null){
            		xml_manager.getBluetooth_Schedule().setScheduleOn(tglbluetooth1.isChecked());
            		xml_manager.commitXml();
            		if(tglbluetooth1.isChecked()){
            			Toast.makeText(bluetooth_home.this, "Schedule 1 Enabled", Toast.LENGTH_SHORT).show();
            		}else{
            			Toast.makeText(bluetooth_home.this, "Schedule 1 Disabled", Toast.LENGTH_SHORT).show();
            		}
            	}
            	else{
            		Toast.makeText(bluetooth_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		// Undoes the tap, because there is no schedule to switch.
            		tglbluetooth1.setChecked(false);
            	}    
            }
        });
        
        tglbluetooth2=(ToggleButton)findViewById(R.id.toggleBluetoothSch2);
        tglbluetooth2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	// Same pattern as toggle 1, applied to the second schedule; toggles 3 and 4 below
            	// follow it too.
            	if (xml_manager.getBluetooth_Schedule2()!=null){
            		xml_manager.getBluetooth_Schedule2().setScheduleOn(tglbluetooth2.isChecked());
            		xml_manager.commitXml();
            		if(tglbluetooth2.isChecked()){
            			Toast.makeText(bluetooth_home.this, "Schedule 2 Enabled", Toast.LENGTH_SHORT).show();
            		}else{
            			Toast.makeText(bluetooth_home.this, "Schedule 2 Disabled", Toast.LENGTH_SHORT).show();
            		}
            	}
            	else{
            		Toast.makeText(bluetooth_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglbluetooth2.setChecked(false);
            	}      
            }
        });
        
        tglbluetooth3=(ToggleButton)findViewById(R.id.toggleBluetoothSch3);
        tglbluetooth3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	if (xml_manager.getBluetooth_Schedule3()!=null){
            		xml_manager.getBluetooth_Schedule3().setScheduleOn(tglbluetooth3.isChecked());
            		xml_manager.commitXml();
            		if(tglbluetooth3.isChecked()){
            			Toast.makeText(bluetooth_home.this, "Schedule 3 Enabled", Toast.LENGTH_SHORT).show();
            		}else{
            			Toast.makeText(bluetooth_home.this, "Schedule 3 Disabled", Toast.LENGTH_SHORT).show();
            		}
            	}
            	else{
            		Toast.makeText(bluetooth_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglbluetooth3.setChecked(false);
            	}      
            }
        });
        
        tglbluetooth4=(ToggleButton)findViewById(R.id.toggleBluetoothSch4);
        tglbluetooth4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	if (xml_manager.getBluetooth_Schedule4()!=null){
            		xml_manager.getBluetooth_Schedule4().setScheduleOn(tglbluetooth4.isChecked());
            		xml_manager.commitXml();
            		if(tglbluetooth4.isChecked()){
            			Toast.makeText(bluetooth_home.this, "Schedule 4 Enabled", Toast.LENGTH_SHORT).show();
            		}else{
            			Toast.makeText(bluetooth_home.this, "Schedule 4 Disabled", Toast.LENGTH_SHORT).show();
            		}
            	}
            	else{
            		Toast.makeText(bluetooth_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglbluetooth4.setChecked(false);
            	}      
            }
        });
    	// Must come after all four toggles are found above, since updateCheckBoxes calls
    	// setChecked on each; onResume then runs it once more.
    	updateCheckBoxes();
    }

}
