/*
 * Screen for four Wi-Fi schedule slots: tapping a label opens that slot's own editor Activity, and
 * each toggle turns its schedule on or off. All schedule data is reached through static
 * xml_manager getters, and a null result is treated here as a schedule not yet created.
 * updateCheckBoxes reloads that data and copies each schedule's on flag into its toggle. Every
 * toggle click writes the new flag back and calls commitXml. updateCheckBoxes runs at the end of
 * onCreate and again in onResume, so the toggles follow changes made while this screen was hidden.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.admob.android.ads.AdView;

public class wifi_home extends Activity {
	//Create 4 toggle buttons for the schedules
	ToggleButton tglwifi1;
	ToggleButton tglwifi2;
	ToggleButton tglwifi3;
	ToggleButton tglwifi4;

	
	/**
	 * loadXml is called before any of the four getters are checked. A missing schedule shows as
	 * off instead of keeping an earlier checked state.
	 */
	public void updateCheckBoxes() //on form load and resume
	{
		//Load Settings from xml file
		xml_manager.loadXml();
		
		//Update the checkbox on each item
   		
		//Update Checkbox
		if (xml_manager.getWifi_Schedule() != null)
		{
			tglwifi1.setChecked(xml_manager.getWifi_Schedule().isScheduleOn());
		}
		else
		{
			tglwifi1.setChecked(false);
		}
		
		
		if (xml_manager.getWifi_Schedule2() != null)
		{
			tglwifi2.setChecked(xml_manager.getWifi_Schedule2().isScheduleOn());
		}
		else
		{
			tglwifi2.setChecked(false);
		}
		
		
		if (xml_manager.getWifi_Schedule3() != null)
		{
			tglwifi3.setChecked(xml_manager.getWifi_Schedule3().isScheduleOn());
		}
		else
		{
			tglwifi3.setChecked(false);
		}
		
		
		if (xml_manager.getWifi_Schedule4() != null)
		{
			tglwifi4.setChecked(xml_manager.getWifi_Schedule4().isScheduleOn());
		}
		else
		{
			tglwifi4.setChecked(false);
		}
	}

	    /**
	     * This also runs right after onCreate, so on first start the toggles are set twice. Later
	     * it re-reads state that may have changed while another screen was showing.
	     */
	    @Override
	    public void onResume()
	    {
	    	super.onResume();
	    	updateCheckBoxes();
	    }

	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.wifi_home);
		
        // The ad view only exists after setContentView has inflated the layout.
        AdView adview = ((AdView)this.findViewById(R.id.ad));
        adview.requestFreshAd();
        adview.setVisibility(View.VISIBLE);
        
		//Create Labels
		TextView schedule1Label = (TextView)findViewById(R.id.txtWifi_Sch1);
		TextView schedule2Label = (TextView)findViewById(R.id.txtWifi_Sch2);
		TextView schedule3Label = (TextView)findViewById(R.id.txtWifi_Sch3);
		TextView schedule4Label = (TextView)findViewById(R.id.txtWifi_Sch4);
		
		//Do the 1st click event
		schedule1Label.setOnClickListener(new OnClickListener() {
	           // The first slot's editor is wifi_schedule with no number suffix, while slots 2 to
	           // 4 use wifi_schedule2 to wifi_schedule4.
	           public void onClick(View v) {
	           	Intent i = new Intent(wifi_home.this, wifi_schedule.class);
	           	startActivity(i);
	           }
	         });
	    
		//Do the 2nd click event
		schedule2Label.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	           	Intent i = new Intent(wifi_home.this, wifi_schedule2.class);
	           	startActivity(i);
	           }
	         });
		
		//Do the 3rd click event
		schedule3Label.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	           	Intent i = new Intent(wifi_home.this, wifi_schedule3.class);
	           	startActivity(i);
	           }
	         });
		
		//Do the 4th click event
		schedule4Label.setOnClickListener(new OnClickListener() {	
	           public void onClick(View v) {
	           	Intent i = new Intent(wifi_home.this, wifi_schedule4.class);
	           	startActivity(i);
	           }
	         });
		
		
        //Do Home Button
        Button home  = (Button)findViewById(R.id.btnWifi_Main);
        home.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Closes this screen and returns to whichever Activity started it.
        		finish();
        		}
        	});
        
        //Create Check Box 1
        tglwifi1 = (ToggleButton) findViewById(R.id.toggleWifiSch1);
        tglwifi1.setOnClickListener(new OnClickListener() {
            // By the time this runs the ToggleButton has already flipped itself, so isChecked is
            // the state the user asked for. If a schedule exists, that state is stored and
            // committed at once; if not, the toggle is forced back off. It writes whatever
            // xml_manager holds now, with no reload first.
            public void onClick(View v) {
            	if (xml_manager.getWifi_Schedule() != null)
            	{
            		xml_manager.getWifi_Schedule().setScheduleOn(tglwifi1.isChecked());
            		xml_manager.commitXml();
                    if (tglwifi1.isChecked())
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 1 Enabled", Toast.LENGTH_SHORT).show(); 
                    }
                    else
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 1 Disabled", Toast.LENGTH_SHORT).show(); 
                    }
            	}
            	else
            	{
            		Toast.makeText(wifi_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglwifi1.setChecked(false);
            	}
            }
          });
        
        //Create Check Box 2
        tglwifi2 = (ToggleButton) findViewById(R.id.toggleWifiSch2);
        tglwifi2.setOnClickListener(new OnClickListener() {
            // Same steps as toggle 1, applied to getWifi_Schedule2.
            public void onClick(View v) {
            	if (xml_manager.getWifi_Schedule2() != null)
            	{
            		xml_manager.getWifi_Schedule2().setScheduleOn(tglwifi2.isChecked());
            		xml_manager.commitXml();
                    if (tglwifi2.isChecked())
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 2 Enabled", Toast.LENGTH_SHORT).show(); 
                    }
                    else
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 2 Disabled", Toast.LENGTH_SHORT).show(); 
                    }
            	}
            	else
            	{
            		Toast.makeText(wifi_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglwifi2.setChecked(false);
            	}
            }
          });
          
        
        //Create Check Box 3
        tglwifi3 = (ToggleButton) findViewById(R.id.toggleWifiSch3);
        tglwifi3.setOnClickListener(new OnClickListener() {
            // Same steps as toggle 1, applied to getWifi_Schedule3.
            public void onClick(View v) {
            	if (xml_manager.getWifi_Schedule3() != null)
            	{
            		xml_manager.getWifi_Schedule3().setScheduleOn(tglwifi3.isChecked());
            		xml_manager.commitXml();
                    if (tglwifi3.isChecked())
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 3 Enabled", Toast.LENGTH_SHORT).show(); 
                    }
                    else
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 3 Disabled", Toast.LENGTH_SHORT).show(); 
                    }
            	}
            	else
            	{
            		Toast.makeText(wifi_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglwifi3.setChecked(false);
            	}
            }
          });
          
        
        //Create Check Box 4
        tglwifi4 = (ToggleButton) findViewById(R.id.toggleWifiSch4);
        tglwifi4.setOnClickListener(new OnClickListener() {
            // Same steps as toggle 1, applied to getWifi_Schedule4.
            public void onClick(View v) {
            	if (xml_manager.getWifi_Schedule4() != null)
            	{
            		xml_manager.getWifi_Schedule4().setScheduleOn(tglwifi4.isChecked());
            		xml_manager.commitXml();
                    if (tglwifi4.isChecked())
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 4 Enabled", Toast.LENGTH_SHORT).show(); 
                    }
                    else
                    {
                    	Toast.makeText(wifi_home.this, "Schedule 4 Disabled", Toast.LENGTH_SHORT).show(); 
                    }
            	}
            	else
            	{
            		Toast.makeText(wifi_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
            		tglwifi4.setChecked(false);
            	}
            }
          });
       
	// Syncs the toggles with the stored schedules only after all four have been assigned above.
	updateCheckBoxes();
	}
}
