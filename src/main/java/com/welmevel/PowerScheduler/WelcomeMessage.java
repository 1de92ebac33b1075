package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows a welcome message read from the WELCOME asset.
 * 
 * Call
 * 
 * <pre>
 * WelcomeMessage.show(activity)
</pre>
 * 
 * show returns true if the welcome message is not shown or false if it was shown.
 * In the latter case it has shown a dialog which must be answered before you
 * are granted access to your content.
 */
class WelcomeMessage {
	/**
	 * Interface for callback when the welcome message is accepted
	 */
	interface OnWelcomeAgreedTo {
		/**
		 * Calls onWelcomeAgreedTo in the calling class
		 */
		void onWelcomeAgreedTo();
	}

	/**
	 * Shows the WELCOME asset once for each new versionCode. Cancelling the dialog or leaving
	 * without pressing okay stores nothing, so the dialog appears again on the next call.
	 */
	private static final String ASSET_WELCOME = "WELCOME";
	private static int VERSION_CODE = 0;
	private static String VERSION_NAME = "";
	private static final String PREFERENCES_WELCOME = "welcome";
	private static final String PREFERENCE_WELCOME_VERSION = "welcome.version";

	/**
	 * Show a dialog with a welcome message the first time a new version is started
	 * 
	 * @param activity
	 *            the context to use
	 * @return true if the welcome has already been accepted for this version, false if the dialog was shown
	 */
	static boolean show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_WELCOME, Context.MODE_PRIVATE);
		boolean accepted = false;
		// Fills VERSION_CODE and VERSION_NAME, which the comparison and title below read. It must
		// run before them.
		findVersionInfo(activity.getBaseContext(), activity.getClass());
		// With nothing stored the saved version counts as 1, so the dialog appears only when
		// versionCode is above 1.
		final int version = preferences.getInt(PREFERENCE_WELCOME_VERSION, 1);
		if (version < VERSION_CODE) {
			// okay not accepted yet
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.app_name) + " " + VERSION_NAME);
			builder.setCancelable(true);

			// Set up the buttons
			builder.setPositiveButton(R.string.dialog_okay, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					accept(preferences);
					if (activity instanceof OnWelcomeAgreedTo) {
						((OnWelcomeAgreedTo) activity).onWelcomeAgreedTo();
					}
				}
			});
			builder.setMessage(readWelcomeMessage(activity));
			builder.create().show();
		} else {
			accepted = true;
		}
		return accepted;
	}

	public static void findVersionInfo(final Context context, final Class clss) {
		try {
			final ComponentName comp = new ComponentName(context, clss);
			final PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			VERSION_CODE = pinfo.versionCode;
			VERSION_NAME = pinfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			// If the package lookup fails, version 1 is assumed. With no stored value that also
			// hides the dialog.
			VERSION_CODE = 1;
			VERSION_NAME = "1.0";
		}
	}

	private static void accept(final SharedPreferences preferences) {
		// Storing the current versionCode keeps the dialog hidden until a build with a higher
		// versionCode runs.
		preferences.edit().putInt(PREFERENCE_WELCOME_VERSION, VERSION_CODE).commit();
	}

	private static CharSequence readWelcomeMessage(final Activity activity) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_WELCOME)));
			final StringBuilder buffer = new StringBuilder();
			String line;
			// Every line, including the last, gets a trailing newline.
			while ((line = in.readLine()) != null)
				buffer.append(line).append('\n');
			return buffer;
		} catch (final IOException e) {
			// A missing or unreadable asset gives an empty message, but the dialog is still shown.
			return "";
		} finally {
			closeStream(in);
		}
	}

	/**
	 * Closes the specified stream.
	 * 
	 * @param stream
	 *            The stream to close.
	 */
	private static void closeStream(final Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (final IOException e) {
				// Ignore
			}
		}
	}
}
