/*
 * Extends the sign-in month grid with one ViewState per cell, setters for the today fields and a
 * way to swap in signed dates. It hands the parent an empty list of its own, which setSignedDates
 * then fills in place, so the parent's drawing shows the new days on the next redraw.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;

import com.ixrivo.szlife.model.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * A month page of the sign record calendar: the sign-in calendar's month with a cell state per
 * grid position (today flagged), a settable today, and its signed days filled in when they arrive.
 */
public class CalendarGridAdapter extends SignInAdapter {

	/**
	 * One state per grid cell, built once in the constructor. Changing today later through the
	 * setters does not update their today flags.
	 */
	private final ArrayList<ViewState> days = new ArrayList<ViewState>();

	public CalendarGridAdapter(Context context, int year, int month, int mode, boolean initialize, int week) {
		super(context, year, month, new ArrayList<String>());
		// Runs after the parent has set blanks and days, so getCount() already holds its
		// rounded-up cell count, e.g. 35.
		for (int i = 0; i < getCount(); i++) {
			ViewState day = new ViewState();
			day.setToday(i == getTodayPosition());
			days.add(day);
		}
	}

	public ArrayList<ViewState> getDays() {
		return days;
	}

	/** Today's cell, or -1 when today is in another month. */
	public int getTodayPosition() {
		// Compares as strings because getYear and getMonth return strings. With blanks 3 and today
		// 15 this gives cell 17.
		return getYear().equals(String.valueOf(todayYear)) && getMonth().equals(String.valueOf(todayMonth))
				? blanks + today - 1 : -1;
	}

	public int getLastDayPosition() {
		return getEndPosition();
	}

	public void setDay(int day) {
		today = day;
	}

	public void setYear(int year) {
		todayYear = year;
	}

	public void setMonth(int month) {
		todayMonth = month;
	}

	public void setSignedDates(List<String> dates) {
		signedDates.clear();
		signedDates.addAll(dates);
	}

	/** Without signed days to show (logged out), the month is drawn unsigned. */
	public void refresh(int year, int month, boolean showSigned) {
		if (!showSigned) {
			// Clearing the shared list in place takes the marks off every cell at the next redraw.
			signedDates.clear();
		}
	}
}
