package com.welmevel.PowerScheduler;

import java.util.Calendar;
import java.util.Date;

public class DateConverter {

	// This will get the time that the schedule is slated to start at based on
	// today's (date) schedule.
	public static Date getScheduleStart(Schedule schedule) {
		// The time string needs at least two colon-separated numeric parts. Otherwise parsing
		// throws.
		String[] firstParsedTime = schedule.getStart_time().split(":");

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		// This will get the day of the week 1-7
		int currentday = cal.get(Calendar.DAY_OF_WEEK);

		// Calendar numbers days 1 to 7, with Sunday as 1.
		int nextday = schedule.getNextStartRepeatDay(currentday);

		// Values 1 to 7 move the date to that weekday within the calendar's current week, which
		// can be earlier than today. Any value other than 1 to 8 keeps today's date.
		if (nextday > 0 && nextday < 8) {
			cal.set(Calendar.DAY_OF_WEEK, nextday);
		}
		if (nextday == 8) {
			// we need the same day of the week but next year
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
		}

		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(firstParsedTime[0]));
		cal.set(Calendar.MINUTE, Integer.parseInt(firstParsedTime[1]));
		// Milliseconds are not cleared, so the result carries the current 0 to 999 ms.
		cal.set(Calendar.SECOND, 0);

		return cal.getTime();

	}

	/**
	 * Same steps as getScheduleStart, using the end time and the finish repeat day.
	 */
	public static Date getScheduleEnd(Schedule schedule) {
		String[] secondParsedTime = schedule.getEnd_time().split(":");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		int currentday = cal.get(Calendar.DAY_OF_WEEK);

		int nextday = schedule.getNextFinishRepeatDay(currentday);

		if (nextday > 0 && nextday < 8) {
			cal.set(Calendar.DAY_OF_WEEK, nextday);
		}
		if (nextday == 8) {
			// we need the same day of the week but next year
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
		}

		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(secondParsedTime[0]));
		cal.set(Calendar.MINUTE, Integer.parseInt(secondParsedTime[1]));
		cal.set(Calendar.SECOND, 0);

		return cal.getTime();

	}

	// One minute past the coming midnight.
	static long getMidnight(long currentTime)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentTime);
		// Rolls over month and year ends. For example, 31 December at 22:15 gives 00:01:00 on 1
		// January.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 1);
		cal.set(Calendar.SECOND, 0);
		return cal.getTimeInMillis();

	}

}
