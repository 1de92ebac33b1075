/*
 * Home screen for four data schedules: each row has a label that opens that slot's editor and a
 * toggle that shows or changes whether the stored schedule is on. updateCheckBoxes calls
 * xml_manager.loadXml and then sets each toggle from its schedule's isScheduleOn flag, or to off
 * when that slot is empty. A toggle click writes its new state into the stored schedule and
 * commits it. With no stored schedule, the click reverts the toggle to off and shows a message. An
 * ad banner is requested on creation, and a home button finishes the activity.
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

public class data_home extends Activity {
	ToggleButton tgldata1;
	ToggleButton tgldata2;
	ToggleButton tgldata3;
	ToggleButton tgldata4;

	/**
	 * Reads the four slots only after loadXml, and gives each toggle its own null check so that an
	 * empty slot shows as off rather than failing.
	 */
	public void updateCheckBoxes() {
		xml_manager.loadXml();

		if (xml_manager.getData_Schedule() != null) {
			tgldata1.setChecked(xml_manager.getData_Schedule()
					.isScheduleOn());
		} else {
			tgldata1.setChecked(false);
		}
		if (xml_manager.getData_Schedule2() != null) {
			tgldata2.setChecked(xml_manager.getData_Schedule2()
					.isScheduleOn());
		} else {
			tgldata2.setChecked(false);
		}
		if (xml_manager.getData_Schedule3() != null) {
			tgldata3.setChecked(xml_manager.getData_Schedule3()
					.isScheduleOn());
		} else {
			tgldata3.setChecked(false);
		}
		if (xml_manager.getData_Schedule4() != null) {
			tgldata4.setChecked(xml_manager.getData_Schedule4()
					.isScheduleOn());
		} else {
			tgldata4.setChecked(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the toggles every time the screen comes back into view, in addition to the
		// call at the end of onCreate.
		updateCheckBoxes();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.data_home);
		
		// Requests a new ad and makes the banner visible before the rest of the screen is wired.
		AdView adview = (AdView) findViewById(R.id.ad);
		adview.requestFreshAd();
		adview.setVisibility(View.VISIBLE);

		TextView schedule1Text = (TextView) findViewById(R.id.txtData_Sch1);
		TextView schedule2Text = (TextView) findViewById(R.id.txtData_Sch2);
		TextView schedule3Text = (TextView) findViewById(R.id.txtData_Sch3);
		TextView schedule4Text = (TextView) findViewById(R.id.txtData_Sch4);

		// Each label opens the editor for its own slot; slot 1 uses data_schedule, which has no
		// number suffix.
		schedule1Text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(data_home.this,
						data_schedule.class);
				startActivity(i);

			}
		});
		schedule2Text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(data_home.this,
						data_schedule2.class);
				startActivity(i);

			}
		});
		schedule3Text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(data_home.this,
						data_schedule3.class);
				startActivity(i);

			}
		});
		schedule4Text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent i = new Intent(data_home.this,
						data_schedule4.class);
				startActivity(i);

			}
		});
		Button home = (Button) findViewById(R.id.btnData_Main);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Only closes this activity; whatever started it comes back into view.
				data_home.this.finish();

			}
		});
		
		// The ToggleButton has already flipped itself when this click listener runs, so
		// isChecked() is the state the user just chose.
		tgldata1 = (ToggleButton) findViewById(R.id.toggleDataSch1);
		tgldata1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// has a schedule been created yet?
				if (xml_manager.getData_Schedule() != null) {
				// Sets the flag on the schedule object held by xml_manager; commitXml then writes
				// the change out.
				xml_manager.getData_Schedule().setScheduleOn(
						tgldata1.isChecked());
				xml_manager.commitXml();
				if (tgldata1.isChecked()) {
					Toast.makeText(data_home.this,
							"Schedule 1 Enabled", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(data_home.this,
							"Schedule 1 Disabled", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(data_home.this,
						"No Schedule Created Yet", Toast.LENGTH_SHORT).show();
				// With no schedule to enable, the toggle is forced back to off so it agrees with
				// what updateCheckBoxes would show.
				tgldata1.setChecked(false);
			}
			}
		});
		// Same pattern as toggle 1 for slot 2: store and commit the new state, or revert to off
		// when nothing is stored.
		tgldata2 = (ToggleButton) findViewById(R.id.toggleDataSch2);
		tgldata2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// has a schedule been created yet?
				if (xml_manager.getData_Schedule2() != null) {
				xml_manager.getData_Schedule2().setScheduleOn(
						tgldata2.isChecked());
				xml_manager.commitXml();
				if (tgldata2.isChecked()) {
					Toast.makeText(data_home.this,
							"Schedule 2 Enabled", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							data_home.this,
							"Schedule 2 Disabled",
							Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(data_home.this,
							"No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tgldata2.setChecked(false);
				}
			}
		});
		// Slot 3 toggle, following the same store-or-revert rule as the others.
		tgldata3 = (ToggleButton) findViewById(R.id.toggleDataSch3);
		tgldata3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// has a schedule been created yet?
				if (xml_manager.getData_Schedule3() != null) {
				xml_manager.getData_Schedule3().setScheduleOn(
						tgldata3.isChecked());
				xml_manager.commitXml();
				if (tgldata3.isChecked()) {
					Toast.makeText(data_home.this,
							"Schedule 3 Enabled", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(data_home.this,
							"Schedule 3 Disabled", Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(data_home.this,
							"No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tgldata3.setChecked(false);
				}
			}
		});
		// Slot 4 toggle; an empty slot resets the toggle and shows "No Schedule Created Yet".
		tgldata4 = (ToggleButton) findViewById(R.id.toggleDataSch4);
		tgldata4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// has a schedule been created yet?
				if (xml_manager.getData_Schedule4() != null) {
				xml_manager.getData_Schedule4().setScheduleOn(
						tgldata4.isChecked());
				xml_manager.commitXml();
				if (tgldata4.isChecked()) {
					Toast.makeText(data_home.this,
							"Schedule 4 Enabled", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(data_home.this,
							"Schedule 4 Disabled", Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(data_home.this,
							"No Schedule Created Yet", Toast.LENGTH_SHORT).show();
					tgldata4.setChecked(false);
				}
			}
		});

		// Sets the toggles once all four are bound, because the null checks above need tgldata1 to
		// tgldata4 to be assigned first.
		updateCheckBoxes();
	}
}
