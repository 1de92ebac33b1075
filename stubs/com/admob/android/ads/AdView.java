package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob ad banner, which is an outside ad service and is not rebuilt here. It is
 * a plain View that a layout can inflate; it shows nothing and requests no ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, unlike the AdMob SDK's version, which fetches a new ad.
	 */
	public void requestFreshAd() {
	}
}
