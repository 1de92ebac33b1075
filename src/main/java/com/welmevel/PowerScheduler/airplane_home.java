/*
 * Lists four airplane-mode schedules, each with a label that opens its own editor activity and a
 * toggle that switches that schedule on or off. Toggle states are read from the schedules held by
 * xml_manager. Each toggle click writes the new state back and calls commitXml. The toggles are
 * refreshed on create and again on every resume, so changes made in an editor show up when the
 * user returns here.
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

public class airplane_home extends Activity {
	/**
	 * Toggle n mirrors the isScheduleOn flag of airplane schedule n. These fields are assigned in
	 * onCreate, so updateCheckBoxes must not run before then.
	 */
	ToggleButton tglairplane1;
	ToggleButton tglairplane2;
	ToggleButton tglairplane3;
	ToggleButton tglairplane4;

	/**
	 * Calls loadXml first, then sets each toggle from its schedule. A null schedule means none has
	 * been created yet, and it shows as off rather than keeping whatever state the toggle had.
	 */
	public void updateCheckBoxes() {
		xml_manager.loadXml();
		if (xml_manager.getAirplane_Schedule() != null) {
			tglairplane1.setChecked(xml_manager.getAirplane_Schedule().isScheduleOn());
		} else {
			tglairplane1.setChecked(false);
		}
		if (xml_manager.getAirplane_Schedule2() != null) {
			tglairplane2.setChecked(xml_manager.getAirplane_Schedule2().isScheduleOn());
		} else {
			tglairplane2.setChecked(false);
		}
		if (xml_manager.getAirplane_Schedule3() != null) {
			tglairplane3.setChecked(xml_manager.getAirplane_Schedule3().isScheduleOn());
		} else {
			tglairplane3.setChecked(false);
		}
		if (xml_manager.getAirplane_Schedule4() != null) {
			tglairplane4.setChecked(xml_manager.getAirplane_Schedule4().isScheduleOn());
		} else {
			tglairplane4.setChecked(false);
		}
	}

	@Override
	public void onResume() {
		// Runs after returning from an editor. airplane_schedule stores a saved schedule switched
		// on, and this refresh shows that in its toggle.
		super.onResume();
		updateCheckBoxes();
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.airplane_home);
		// The ad view is asked for a fresh ad and made visible each time the screen is created.
		final AdView adview = (AdView) findViewById(R.id.ad);
		adview.requestFreshAd();
		adview.setVisibility(View.VISIBLE);

		final TextView schedule1Label = (TextView) findViewById(R.id.txtAirplane_Sch1);
		final TextView schedule2Label = (TextView) findViewById(R.id.txtAirplane_Sch2);
		final TextView schedule3Label = (TextView) findViewById(R.id.txtAirplane_Sch3);
		final TextView schedule4Label = (TextView) findViewById(R.id.txtAirplane_Sch4);

		// Each label opens the editor for the matching slot; the four handlers differ only in the
		// target class.
		schedule1Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent i = new Intent(airplane_home.this, airplane_schedule.class);
				startActivity(i);
			}
		});

		schedule2Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent i = new Intent(airplane_home.this, airplane_schedule2.class);
				startActivity(i);
			}
		});

		schedule3Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent i = new Intent(airplane_home.this, airplane_schedule3.class);
				startActivity(i);
			}
		});

		schedule4Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent i = new Intent(airplane_home.this, airplane_schedule4.class);
				startActivity(i);
			}
		});

		final Button home = (Button) findViewById(R.id.btnAirplane_Main);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Closes this screen and returns to the activity that started it.
				finish();
			}
		});

		tglairplane1 = (ToggleButton) findViewById(R.id.toggleAirplaneSch1);
		// By the time onClick runs, the ToggleButton has already flipped itself, so isChecked is
		// the state the user just chose. For example, going from off to on gives true, and the
		// schedule is set on and committed.
		tglairplane1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (xml_manager.getAirplane_Schedule() != null) {
					xml_manager.getAirplane_Schedule().setScheduleOn(tglairplane1.isChecked());
					xml_manager.commitXml();
					if (tglairplane1.isChecked()) {
						Toast.makeText(airplane_home.this, "Schedule 1 Enabled", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(airplane_home.this, "Schedule 1 Disabled", Toast.LENGTH_SHORT).show();
					}
				} else {
					// With no schedule to change, the toggle is set back to off so it does not
					// show a schedule that does not exist. The other three toggles follow the same
					// pattern.
					Toast.makeText(airplane_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tglairplane1.setChecked(false);
				}
			}
		});

		tglairplane2 = (ToggleButton) findViewById(R.id.toggleAirplaneSch2);
		tglairplane2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (xml_manager.getAirplane_Schedule2() != null) {
					xml_manager.getAirplane_Schedule2().setScheduleOn(tglairplane2.isChecked());
					xml_manager.commitXml();
					if (tglairplane2.isChecked()) {
						Toast.makeText(airplane_home.this, "Schedule 2 Enabled", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(airplane_home.this, "Schedule 2 Disabled", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(airplane_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tglairplane2.setChecked(false);
				}
			}
		});

		tglairplane3 = (ToggleButton) findViewById(R.id.toggleAirplaneSch3);
		tglairplane3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (xml_manager.getAirplane_Schedule3() != null) {
					xml_manager.getAirplane_Schedule3().setScheduleOn(tglairplane3.isChecked());
					xml_manager.commitXml();
					if (tglairplane3.isChecked()) {
						Toast.makeText(airplane_home.this, "Schedule 3 Enabled", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(airplane_home.this, "Schedule 3 Disabled", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(airplane_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tglairplane3.setChecked(false);
				}
			}
		});

		tglairplane4 = (ToggleButton) findViewById(R.id.toggleAirplaneSch4);
		tglairplane4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (xml_manager.getAirplane_Schedule4() != null) {
					xml_manager.getAirplane_Schedule4().setScheduleOn(tglairplane4.isChecked());
					xml_manager.commitXml();
					if (tglairplane4.isChecked()) {
						Toast.makeText(airplane_home.this, "Schedule 4 Enabled", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(airplane_home.this, "Schedule 4 Disabled", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(airplane_home.this, "No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tglairplane4.setChecked(false);
				}
			}
		});

		// Sets the toggles to the stored state once the views and listeners exist.
		updateCheckBoxes();
	}
}
