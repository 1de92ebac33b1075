/*
 * Offers a switchData method taking a Context whose body does nothing.
 */
package com.welmevel.PowerScheduler.handlers;

import android.content.Context;

public class Data_handler {
	
	public void switchData(Context context){
	}

}
