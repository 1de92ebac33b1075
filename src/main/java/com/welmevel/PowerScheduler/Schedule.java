/*
 * Holds one schedule: start and end time strings, an on/off flag, a start flag and a finish flag
 * for each weekday, and a percent value. The two next-day methods number the weekdays 1 for Sunday
 * through 7 for Saturday. They return the first checked day at or after a given day, 8 when days
 * are checked but none fall that late, and 0 when no day is checked.
 */
package com.welmevel.PowerScheduler;

/* 
 * Class used to manage all the data channels schedule logic (i.e. time, days)
 */
public class Schedule {

	/**
	 * Times are kept as given; the setters do not check their format or reject null.
	 */
	private String start_time;
	private String end_time;
	/**
	 * Defaults to off, so a new schedule is inactive until setScheduleOn(true) is called.
	 */
	private boolean scheduleOn = false;
	/**
	 * Start-day flags, one per weekday, all false until set; only getNextStartRepeatDay reads them
	 * as a group.
	 */
	private boolean mondayStart = false;
	private boolean tuesdayStart = false;
	private boolean wednesdayStart = false;
	private boolean thursdayStart = false;
	private boolean fridayStart = false;
	private boolean saturdayStart = false;
	private boolean sundayStart = false;
	/**
	 * Finish-day flags, read as a group by getNextFinishRepeatDay in the same way as the start
	 * flags.
	 */
	private boolean mondayFinish = false;
	private boolean tuesdayFinish = false;
	private boolean wednesdayFinish = false;
	private boolean thursdayFinish = false;
	private boolean fridayFinish = false;
	private boolean saturdayFinish = false;
	private boolean sundayFinish = false;
	/**
	 * Stored without any range check and 0 until set.
	 */
	private int percent;


	/**
	 * Leaves both time strings null and every flag false.
	 */
	public Schedule(){

	}

	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String StartTime) {

		start_time = StartTime;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String EndTime) {

		end_time = EndTime;
	}

	public boolean isScheduleOn() {
		return scheduleOn;
	}

	public void setScheduleOn(boolean isScheduleOn) {
		scheduleOn = isScheduleOn;
	}


	/**
	 * Checked days get their number (Sunday 1 … Saturday 7) and unchecked days stay 0, so for
	 * todaysDay of 1 or more an unchecked day never matches. Example: todaysDay 4 with Monday and
	 * Friday checked gives 2 (too early), then 6, which is returned. Today itself counts, since
	 * the test is >=.
	 */
	public int getNextStartRepeatDay(int todaysDay)
	{
		// Tracks whether any day is checked, so "none left this week" (8) can be told apart from
		// "none at all" (0).
		boolean isSomethingChecked = false;

		int sAlarm = 0;
		if(sundayStart)	{ sAlarm=1; isSomethingChecked = true;};
		int mAlarm = 0;
		if(mondayStart) { mAlarm=2; isSomethingChecked = true;};
		int tAlarm = 0;
		if(tuesdayStart) {tAlarm=3; isSomethingChecked = true;};
		int wAlarm = 0;
		if(wednesdayStart) {wAlarm=4; isSomethingChecked = true;};
		int thAlarm = 0;
		if(thursdayStart) {thAlarm=5; isSomethingChecked = true;};
		int fAlarm = 0;
		if(fridayStart) {fAlarm=6; isSomethingChecked = true;};
		int saAlarm = 0;
		if(saturdayStart) {saAlarm=7; isSomethingChecked = true;};


		// Tests run in Sunday-to-Saturday order, so the earliest qualifying day wins. A todaysDay
		// of 0 or less returns Sunday's value at once, which is 0 when Sunday is unchecked.
		if(sAlarm>=todaysDay)
			return sAlarm;
		if(mAlarm>=todaysDay)
			return mAlarm;
		if(tAlarm>=todaysDay)
			return tAlarm;
		if(wAlarm>=todaysDay)
			return wAlarm;
		if(thAlarm>=todaysDay)
			return thAlarm;
		if(fAlarm>=todaysDay)
			return fAlarm;
		if(saAlarm>=todaysDay)
			return saAlarm;

		// Example: only Monday checked and todaysDay 4 gives no match above, so the result is 8.
		if(isSomethingChecked)
			return 8;  // 8 = a day is checked, but none from today on

		// Reached when no day is checked, or when todaysDay is above 7 and nothing is checked.
		return 0; 
	}

	/**
	 * Same numbering and order as getNextStartRepeatDay, but applied to the finish flags. Example:
	 * todaysDay 7 with only Sunday finish checked gives 8.
	 */
	public int getNextFinishRepeatDay(int todaysDay)
	{
		boolean isSomethingChecked = false;

		int sAlarm = 0;
		if(sundayFinish)	{ sAlarm=1; isSomethingChecked = true;};
		int mAlarm = 0;
		if(mondayFinish) { mAlarm=2; isSomethingChecked = true;};
		int tAlarm = 0;
		if(tuesdayFinish) {tAlarm=3; isSomethingChecked = true;};
		int wAlarm = 0;
		if(wednesdayFinish) {wAlarm=4; isSomethingChecked = true;};
		int thAlarm = 0;
		if(thursdayFinish) {thAlarm=5; isSomethingChecked = true;};
		int fAlarm = 0;
		if(fridayFinish) {fAlarm=6; isSomethingChecked = true;};
		int saAlarm = 0;
		if(saturdayFinish) {saAlarm=7; isSomethingChecked = true;};


		if(sAlarm>=todaysDay)
			return sAlarm;
		if(mAlarm>=todaysDay)
			return mAlarm;
		if(tAlarm>=todaysDay)
			return tAlarm;
		if(wAlarm>=todaysDay)
			return wAlarm;
		if(thAlarm>=todaysDay)
			return thAlarm;
		if(fAlarm>=todaysDay)
			return fAlarm;
		if(saAlarm>=todaysDay)
			return saAlarm;

		if(isSomethingChecked)
			return 8;  // 8 = a day is checked, but none from today on

		return 0; 
	}

	public boolean isMondayStart() {
		return mondayStart;
	}

	public void setMondayStart(boolean mondayStart) {
		this.mondayStart = mondayStart;
	}

	public boolean isTuesdayStart() {
		return tuesdayStart;
	}

	public void setTuesdayStart(boolean tuesdayStart) {
		this.tuesdayStart = tuesdayStart;
	}

	public boolean isWednesdayStart() {
		return wednesdayStart;
	}

	public void setWednesdayStart(boolean wednesdayStart) {
		this.wednesdayStart = wednesdayStart;
	}

	public boolean isThursdayStart() {
		return thursdayStart;
	}

	public void setThursdayStart(boolean thursdayStart) {
		this.thursdayStart = thursdayStart;
	}

	public boolean isFridayStart() {
		return fridayStart;
	}

	public void setFridayStart(boolean fridayStart) {
		this.fridayStart = fridayStart;
	}

	public boolean isSaturdayStart() {
		return saturdayStart;
	}

	public void setSaturdayStart(boolean saturdayStart) {
		this.saturdayStart = saturdayStart;
	}

	public boolean isSundayStart() {
		return sundayStart;
	}

	public void setSundayStart(boolean sundayStart) {
		this.sundayStart = sundayStart;
	}

	public boolean isMondayFinish() {
		return mondayFinish;
	}

	public void setMondayFinish(boolean mondayFinish) {
		this.mondayFinish = mondayFinish;
	}

	public boolean isTuesdayFinish() {
		return tuesdayFinish;
	}

	public void setTuesdayFinish(boolean tuesdayFinish) {
		this.tuesdayFinish = tuesdayFinish;
	}

	public boolean isWednesdayFinish() {
		return wednesdayFinish;
	}

	public void setWednesdayFinish(boolean wednesdayFinish) {
		this.wednesdayFinish = wednesdayFinish;
	}

	public boolean isThursdayFinish() {
		return thursdayFinish;
	}

	public void setThursdayFinish(boolean thursdayFinish) {
		this.thursdayFinish = thursdayFinish;
	}

	public boolean isFridayFinish() {
		return fridayFinish;
	}

	public void setFridayFinish(boolean fridayFinish) {
		this.fridayFinish = fridayFinish;
	}

	public boolean isSaturdayFinish() {
		return saturdayFinish;
	}

	public void setSaturdayFinish(boolean saturdayFinish) {
		this.saturdayFinish = saturdayFinish;
	}

	public boolean isSundayFinish() {
		return sundayFinish;
	}

	public void setSundayFinish(boolean sundayFinish) {
		this.sundayFinish = sundayFinish;
	}

	public void setPercent(int value) {
		this.percent=value;		
	}
	public int getPercent() {
		return percent;
	}



}
