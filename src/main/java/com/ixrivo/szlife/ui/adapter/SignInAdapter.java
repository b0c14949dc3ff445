/*
 * Builds a seven-column month grid running from blank padding through the month's days, and draws
 * each cell from its year and month and from the current date taken at construction. Day numbers,
 * positions and the row count all come from blanks and days. selectedPosition is kept for callers,
 * while checkedPosition drives the highlighted background. Signed dates come from a list the
 * caller owns, read on every getView.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.util.CalendarHelper;

import java.util.Calendar;
import java.util.List;

/**
 * One month of the sign-in calendar: blank cells before the 1st, then the days, in weeks of 7.
 * Signed days are marked, days from today on show the reminder, and the checked day is highlighted.
 * A month before the current one is shown as a whole (range mode).
 */
public class SignInAdapter extends BaseAdapter {

	private final Context context;
	private final int year;
	private final int month;
	/**
	 * Number of cells before the 1st, as given by CalendarHelper; day d sits at position blanks +
	 * d - 1.
	 */
	protected final int blanks;
	private final int days;
	protected final List<String> signedDates;
	/**
	 * The month is 1-based like the month argument, since Calendar.MONTH counts from 0. Subclasses
	 * may overwrite these fields.
	 */
	protected int todayYear, todayMonth, today;
	private int selectedPosition;
	private int checkedPosition = -1;

	public SignInAdapter(Context context, int year, int month, List<String> signedDates) {
		this.context = context;
		this.year = year;
		this.month = month;
		this.signedDates = signedDates;
		CalendarHelper helper = new CalendarHelper();
		blanks = helper.getFirstWeekday(year, month);
		days = helper.getDaysInMonth(helper.isLeapYear(year), month);
		Calendar now = Calendar.getInstance();
		todayYear = now.get(Calendar.YEAR);
		todayMonth = now.get(Calendar.MONTH) + 1;
		today = now.get(Calendar.DAY_OF_MONTH);
		// Defaults to today's cell in the current month, else to the 1st. With blanks 3 and today
		// 15 this gives 17; in another month it gives 3.
		selectedPosition = isCurrentMonth() ? blanks + today - 1 : blanks;
	}

	private boolean isCurrentMonth() {
		return year == todayYear && month == todayMonth;
	}

	public String getYear() {
		return String.valueOf(year);
	}

	public String getMonth() {
		return String.valueOf(month);
	}

	/** The day number shown at a grid position, or "" for a blank cell. */
	public String getDayAt(int position) {
		// With blanks 3, position 3 is day 1 and position 2 is blank.
		int day = position - blanks + 1;
		return day >= 1 && day <= days ? String.valueOf(day) : "";
	}

	public String getToday() {
		return String.valueOf(today);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getEndPosition() {
		return blanks + days - 1;
	}

	public boolean isRangeMode() {
		// year * 12 + month orders months across years, so December of one year ranks below
		// January of the next.
		return year * 12 + month < todayYear * 12 + todayMonth;
	}

	public boolean isTodaySelected() {
		return isCurrentMonth() && selectedPosition == blanks + today - 1;
	}

	public void setCheckedPosition(int position) {
		checkedPosition = position;
	}

	private boolean isSigned(int day) {
		for (String date : signedDates) {
			// Takes the third dash-separated part as the day and ignores year and month, so the
			// list must hold only this month's dates. An entry without a numeric third part
			// throws.
			if (Integer.parseInt(date.split("-")[2].trim()) == day) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		// Rounds up to whole weeks: blanks 3 and 31 days give 34 cells, and (34 + 6) / 7 * 7 = 35.
		return (blanks + days + 6) / 7 * 7;
	}

	@Override
	public Object getItem(int position) {
		return getDayAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.calendar_day_cell, parent, false);
		int day = position - blanks + 1;
		boolean inMonth = day >= 1 && day <= days;
		TextView text = (TextView) cell.findViewById(R.id.cell_calendarview_day_text);
		text.setText(getDayAt(position));
		// Red only for today's cell and only in the current month, because the same position in
		// another month is an ordinary day.
		text.setTextColor(inMonth && position == blanks + today - 1 && isCurrentMonth() ? Color.rgb(229, 57, 53) : Color.rgb(62, 62, 62));
		// INVISIBLE keeps the mark's space, so cells keep their layout whether signed or not.
		cell.findViewById(R.id.cell_calendarview_select_imageview).setVisibility(inMonth && isSigned(day) ? View.VISIBLE : View.INVISIBLE);
		// Ahead means any later month, or a day from today on in this month; earlier months never
		// show the reminder.
		boolean ahead = year * 12 + month > todayYear * 12 + todayMonth || isCurrentMonth() && day >= today;
		cell.findViewById(R.id.cell_canlendarview_event_imageview).setVisibility(inMonth && ahead ? View.VISIBLE : View.GONE);
		cell.findViewById(R.id.cell_calendarview_other_imageview).setVisibility(View.INVISIBLE);
		cell.setBackgroundColor(position == checkedPosition ? Color.rgb(227, 242, 253) : Color.WHITE);
		return cell;
	}
}
