/*
 * Main screen that shows whether Wi-Fi, mobile data, Bluetooth and airplane mode are on, using
 * toggles, and shows screen brightness on a slider; the user can change each one directly.
 * onCreate wires five buttons that open the wifi_home, airplane_home, data_home, bluetooth_home
 * and brightness_home screens. It also attaches a click listener to each toggle that calls the
 * matching handler class, then fills the controls through refresh_switches. refresh_switches
 * queries every handler again and also runs on each onResume, so the controls pick up changes made
 * while this screen was hidden.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.admob.android.ads.AdView;
import com.welmevel.PowerScheduler.handlers.Airplane_handler;
import com.welmevel.PowerScheduler.handlers.Bluetooth_16;
import com.welmevel.PowerScheduler.handlers.Bluetooth_handler;
import com.welmevel.PowerScheduler.handlers.Brightness_handler;
import com.welmevel.PowerScheduler.handlers.MobileDataSettingHandler;
import com.welmevel.PowerScheduler.handlers.Wifi_handler;

public class main extends Activity {
	/**
	 * The toggle and slider fields are null until onCreate looks them up, and refresh_switches and
	 * the listeners rely on that lookup having happened.
	 */
	ToggleButton tglwifi;
	ToggleButton tgldata;
	ToggleButton tglbluetooth;
	ToggleButton tglairplane;
	ToggleButton tglautobright;
	SeekBar skbrightness;
	protected int default_brightness;

	/**
	 * Builds a new handler for each setting and copies what it reports into the matching control.
	 * It must only run after onCreate has assigned every toggle and the slider, which is why
	 * onCreate calls it last.
	 */
	public void refresh_switches()
	{
		//Check Wifi
		Wifi_handler Wifi = new Wifi_handler();
		if (Wifi.checkWifiEnabled(getApplicationContext()))
		{
			tglwifi.setChecked(true);
		}
		else
		{
			tglwifi.setChecked(false);
		}
		
		//Check Data
		MobileDataSettingHandler data = new MobileDataSettingHandler(this.getApplication());
		if (data.checkEnabled(this.getApplicationContext()))
		{
			tgldata.setChecked(true);
		}
		else
		{
			tgldata.setChecked(false);
		}
		
		//Check Bluetooth 
		try
		{
			// Building and querying Bluetooth_handler sits inside a catch of Throwable. Any error,
			// including a class or linkage error, is swallowed, and tglbluetooth simply keeps its
			// previous checked state.
			Bluetooth_handler Bluetooth = new Bluetooth_handler();
			if (Bluetooth.checkBluetoothEnabled())
			{
				tglbluetooth.setChecked(true);
			}
			else
			{
				tglbluetooth.setChecked(false);
			}
		}
		catch (Throwable e) { }
		
		//Check Airplane

		Airplane_handler air = new Airplane_handler();
		// Only the value 1 counts as on; any other return value unchecks the toggle.
		if (air.getAirplaneMode(this.getContentResolver()) == 1)
		{
			tglairplane.setChecked(true);
		}
		else
		{
			tglairplane.setChecked(false);
		}
		
		//Check Brightness
		Brightness_handler brightness = new Brightness_handler();
		// setProgress fires onProgressChanged with fromUser false, which writes nothing back.
		this.skbrightness.setProgress(brightness.getBrightness(this.getContentResolver()));

		
		
		
	}

	/**
	 * Fills the options menu from main_menu; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	/**
	 * Re-reads every setting each time the screen comes back to the foreground, so changes made
	 * while another screen was showing are picked up.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		this.refresh_switches();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retVal = true;
		// Help and Tips each open their own Activity and report the item as handled. Any other
		// item id goes to the base class, and its result is returned.
		switch (item.getItemId())
		{
		case R.id.btnHelp:
			Intent helpIntent = new Intent(this, help.class);
			startActivity(helpIntent);
			break;
		case R.id.btnTips:
			Intent tipsIntent = new Intent(this, tips.class);
			startActivity(tipsIntent);
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
	}

@Override
    public void onCreate(Bundle savedInstanceState) {
	

        //show the EULA
        Eula.show(this);
        
        //show the welcome message
        WelcomeMessage.show(this);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The AdView exists only once setContentView has inflated the layout, so this lookup must
        // come after that call.
        AdView adview = ((AdView)this.findViewById(R.id.ad));
        adview.requestFreshAd();
        adview.setVisibility(View.VISIBLE);
        
      //Do Wifi Button
        Button wifi  = (Button)findViewById(R.id.btnWifi);
        // Each of these five buttons only starts another Activity. This screen stays underneath
        // and gets onResume, and with it a refresh, when the user comes back.
        wifi.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Intent i = new Intent(main.this, wifi_home.class);
		        startActivity(i);
        		}
        	});
        
      //Do Airplane Button
        Button airplane  = (Button)findViewById(R.id.btnAirplane);
        airplane.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Intent i = new Intent(main.this, airplane_home.class);
		        startActivity(i);
        		}
        	});
        
      //Do Data Button
        Button data  = (Button)findViewById(R.id.btnData);
        data.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Intent i = new Intent(main.this, data_home.class);
		        startActivity(i);
        		}
        	});
        
      //Do Bluetooth Button
        Button bluetooth  = (Button)findViewById(R.id.btnBluetooth);
        bluetooth.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Intent i = new Intent(main.this, bluetooth_home.class);
		        startActivity(i);
        		}
        	});
        
      //Do Brightness Button
        Button brightness  = (Button)findViewById(R.id.btnBrightness);
        brightness.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Intent i = new Intent(main.this, brightness_home.class);
		        startActivity(i);
        		}
        	});
        
        //Create Wifi Switch
        tglwifi = (ToggleButton) findViewById(R.id.tglWifi);
        // The ToggleButton flips its own checked state before this listener runs, and neither
        // branch sets it back. It keeps showing the clicked state until refresh_switches next
        // reads the real Wi-Fi state.
        OnClickListener tglwifi_listener = new OnClickListener() {
            public void onClick(View v) {
            	Wifi_handler wifi = new Wifi_handler();
        		 //Device supports WiFi
            	if (wifi.isSupported(getApplicationContext()))
            	{
            		wifi.switchWiFi(getApplicationContext());
            	}
        		else
        		{
        			Toast.makeText(main.this, " Not supported", Toast.LENGTH_SHORT).show();
        		}
            }
          };
          tglwifi.setOnClickListener(tglwifi_listener);
          

        
        //Create Data Switch
          tgldata = (ToggleButton) findViewById(R.id.tglData);
          OnClickListener tgldata_listener = new OnClickListener() {
              public void onClick(View v) {

                  // Data is switched without a support check, and the toast appears whatever
                  // switchData does.
                  MobileDataSettingHandler data = new MobileDataSettingHandler(main.this.getApplication());
                  data.switchData(getApplicationContext());
                  Toast.makeText(main.this, "Data Status Changing", Toast.LENGTH_SHORT).show();  
              }
            };
            tgldata.setOnClickListener(tgldata_listener);
            
            
            //Create Bluetooth Switch
            tglbluetooth = (ToggleButton) findViewById(R.id.tglBluetooth);
            OnClickListener tglbluetooth_listener = new OnClickListener() {
                public void onClick(View v) {
                	// If anything is thrown while building or using Bluetooth_handler,
                	// Bluetooth_16 is tried instead, and only its false result shows the Not
                	// supported toast. When Bluetooth_handler reports no support, nothing happens
                	// and no toast appears.
                	try
                	{
                		Bluetooth_handler bluetooth = new Bluetooth_handler();
                		//Device supports Bluetooth
                		if (bluetooth.isSupported(getApplicationContext()))
                		{
                			bluetooth.switchBluetooth(getApplicationContext());
                		}
                	}
                	catch (Throwable e)
                	{
            			Bluetooth_16 bluetooth16 = new Bluetooth_16(getApplicationContext());
            			if (bluetooth16.switchBluetooth())
            			{
            				
            			}
            			else
            			{
                			Toast.makeText(main.this, " Not supported", Toast.LENGTH_SHORT).show();
            			}
                	}
                }
              };
              tglbluetooth.setOnClickListener(tglbluetooth_listener);
              
              
              //Create Airplane Switch
              
              tglairplane = (ToggleButton) findViewById(R.id.tglAirplane);
              OnClickListener tglairplane_listener = new OnClickListener() {
                  @SuppressWarnings("deprecation")
  				public void onClick(View v) {
                	  Airplane_handler airplane = new Airplane_handler();
                	  // The int result of switchAirplane is read as the new mode, with 1 meaning
                	  // on.
                	  boolean enabled = (airplane.switchAirplane(getContentResolver()) == 1);
                		// toggle airplane mode
              		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
              		// The "state" extra says whether airplane mode is now on.
              		intent.putExtra("state", enabled);
              		sendBroadcast(intent);
              		// When airplane mode turns on, the three radio toggles are cleared at once
              		// without asking the handlers. When it turns off, refresh_switches re-reads
              		// every setting, airplane mode included.
              		if (enabled)
              		{
              			tglwifi.setChecked(false);
              			tgldata.setChecked(false);
              			tglbluetooth.setChecked(false);
              		}
              		else
              		{
              			refresh_switches();
              		}
                  }
                };
                tglairplane.setOnClickListener(tglairplane_listener);
              
                  
                //Create Brightness Slider
                  skbrightness = (SeekBar) findViewById(R.id.skBrightness);
                  skbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                      // Only the user's moves reach setBrightness, not the setProgress call in
                      // refresh_switches. The window is passed along so the current screen can
                      // follow the new value.
                      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    	  if (!fromUser) return;
                    	  Brightness_handler brightness = new Brightness_handler();
                    	  brightness.setBrightness(progress, getContentResolver(), getWindow());
                      }
                      // Touch start and stop need no action, since each change is already written
                      // in onProgressChanged.
                      public void onStartTrackingTouch(SeekBar seekBar) {
                      }
                      public void onStopTrackingTouch(SeekBar seekBar) {
                      }
                  });
        //Load Current Settings
        refresh_switches(); 
    }
}
