/*
 * Month-layout helpers: the weekday a month starts on, its length, and the Gregorian leap-year
 * rule. The two fields only keep each method's last result.
 */
package com.ixrivo.szlife.util;

import java.util.Calendar;

public class CalendarHelper {

	private int firstWeekday = 0;

	private int daysInMonth = 0;

	public int getFirstWeekday(int year, int month) {
		Calendar c = Calendar.getInstance();
		// month is 1-based and converted to Calendar's 0-based month; the result maps Sunday to 0
		// through Saturday to 6.
		c.set(year, month - 1, 1);
		firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;

		return firstWeekday;
	}

	public int getDaysInMonth(boolean leap, int month) {
		// A month outside 1-12 matches no case and returns the previous call's value, or 0.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			if (leap) {
				daysInMonth = 29;
			} else {
				daysInMonth = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;

		}

		return daysInMonth;
	}

	public boolean isLeapYear(int year) {
		// 2000 is leap (by 400), 1900 is not (by 100, not 400), 1996 is (by 4, not 100).
		if (year % 100 == 0 && year % 400 == 0) {
			return true;
		} else if (year % 100 != 0 && year % 4 == 0) {
			return true;
		}

		return false;
	}
}
