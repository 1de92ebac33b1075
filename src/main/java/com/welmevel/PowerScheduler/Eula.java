/*
 * Gates an activity behind a licence dialog whose text comes from an asset, and remembers
 * acceptance in a private preferences file. show returns at once. It gives true when the stored
 * flag is already set. Otherwise it builds and shows the dialog and returns false, and the buttons
 * and cancel listener later decide whether the flag is written or the activity is finished.
 */
package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Scanner;

/**
 * Shows the licence read from the EULA asset until it is accepted.
 * 
 * Call
 * 
 * <pre>
 * Eula.show(activity)
</pre>
 * 
 * Accepting stores that in the preferences, so the dialog is not shown again. Refusing or
 * cancelling the dialog finishes the activity.
 */
class Eula {
	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	/**
	 * @return true if the licence was already accepted, false if the dialog was shown
	 */
	static boolean show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Context.MODE_PRIVATE);
		// The flag defaults to false, so a first run or cleared app data always shows the dialog.
		// Refusing never writes the flag, so the dialog returns on the next call.
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return true;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.eula_title);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// commit writes synchronously, so the flag is on disk before the next launch reads
				// it.
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
			}
		});
		builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				activity.finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(final DialogInterface dialog) {
				activity.finish();
			}
		});
		builder.setMessage(readEula(activity));
		builder.create().show();
		// The dialog is non-modal: this returns before the user has answered.
		return false;
	}

	private static CharSequence readEula(final Activity activity) {
		try (Scanner in = new Scanner(activity.getAssets().open(ASSET_EULA), "UTF-8")) {
			// The \\A delimiter matches only the start of input, so next() returns the whole asset
			// as one token. An empty asset has no token and gives "", as a missing one does
			// through the catch.
			return in.useDelimiter("\\A").hasNext() ? in.next() : "";
		} catch (final IOException e) {
			return "";
		}
	}
}
