/*
 * Shows eleven fixed battery-saving tips as a plain list, one string per row.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class tips extends Activity {

        private ListView tipsList;
        /**
         * Array order is display order, and the numbers are part of each string, so adding or
         * removing a tip means renumbering the text by hand.
         */
        private String[] tipItems={
        		"1. Disable Data Roaming (EDGE)", 
        		"2. Turn off GPS",
        		"3. Turn Bluetooth off when not in use",
        		"4. Turn down the screen brightness",
        		"5. Screen timeout - Max 1 minute",
        		"6. Avoid Live Wallpapers",
        		"7. Turn off Wi-Fi",
        		"8. Use WiFi instead of 3G when possible",
        		"9. Disable 3G if your phone often struggles to find a 3G connection",
        		"10. Terminate widgets that are unnecessary will save your battery life.",
        		"11. Streaming Apps will kill your battery"
        };  
       
        @Override
        public void onCreate(Bundle icicle) {
                super.onCreate(icicle);
                setContentView(R.layout.tips);
                tipsList=(ListView)findViewById(R.id.lstTips);
                // The raw ArrayAdapter binds each string to the single text row of the platform's
                // simple_list_item_1 layout.
                tipsList.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1, tipItems));
        }
}
