/*
 * Builds a month of ViewState day cells for a grid: previous-month filler, the month's own days
 * and next-month filler, padded to whole weeks. loadMonth gathers leap year, month length and
 * leading blanks from CalendarHelper, then buildCalendar fills allDays, marks today, upcoming and
 * signed days, and copies either every cell or one week row into visibleDays, which getView
 * renders. The context must be a MainActivity, because building writes today's row and the cell
 * lists into it. Months are compared as 12*year+month, so any later year or month gives a larger
 * total.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ItemPage;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ViewState;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Also the owning MainActivity, which buildCalendar casts it to.
	 */
	private Context context;
	//  是否为闰年
	private boolean leapYear = false;
	//  用来表示一个月中有多少天
	private int daysInMonth = 0;
	//  用来表示某一月的1号前面空了多少天
	private int leadingBlanks = 0;
	//  用来表示上月的总天数
	private int previousMonthDays = 0;
	//  日期格式
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Replaced with a new helper on each loadMonth.
	 */
	private CalendarHelper calendarUtil = null;
	//  日历格子数
	private int cellCount = 42;
	//  年份文本
	private String yearText = "";
	//  月份文本
	private String monthText = "";
	private String placeholderText = "";
	//  今天文本
	private String todayText = "";
	//  当前年份
	private int currentYear = 2014;
	//  当前月份
	private int currentMonth = 10;
	//  当前天数
	private int currentDay = 20;
	//  选择显示当月数据
	private ArrayList visibleDays = null;
	//  所有天，包括上月。当前月、下月
	private ArrayList allDays = null;
	//  日历是否启用
	private boolean dataEnabled = false;
	//  当前显示行
	private int selectedRow = 0;
	//  0:多行，1:单行
	private int displayMode = 0;
	//  选中item位置
	private int selectedIndex = -1;
	
	/**
	 * Parses today from the yyyy-MM-dd text into currentYear, currentMonth and currentDay,
	 * replacing the field defaults, and creates the empty cell lists.
	 */
	public CalendarAdapter() {
		
		todayText = this.dateFormat.format(new Date());
		currentYear = Integer.parseInt(this.todayText.split("-")[0].trim());
		currentMonth = Integer.parseInt(this.todayText.split("-")[1].trim());
		currentDay = Integer.parseInt(this.todayText.split("-")[2].trim());
		
		this.visibleDays = new ArrayList();
		this.allDays = new ArrayList();
	}
	
	/**
	 * this() runs first so that today's fields and the lists exist before loadMonth compares
	 * against them and fills them; with displayMode 1 only row selectedRow is shown, and -1 picks
	 * the last row.
	 */
	public CalendarAdapter(Context context, int displayYear, int displayMonth, int displayMode, boolean isBillDataVisible, int selectedRow) {
		this();
		this.context = context;
		this.dataEnabled = isBillDataVisible;
		this.selectedRow = selectedRow;
		this.displayMode = displayMode;
		loadMonth(displayYear, displayMonth);
	}
	
	/**
	 * Fills the month metrics that buildCalendar's index arithmetic relies on, so it must run
	 * before buildCalendar.
	 */
	private void loadMonth(int year, int month) {
		calendarUtil = new CalendarHelper();
		// 是否闰年
		leapYear = calendarUtil.isLeapYear(year);
		// 当月有多少天
		daysInMonth = calendarUtil.getDaysInMonth(leapYear, month);
		// 当月1号前面空了几天
		leadingBlanks = calendarUtil.getFirstWeekday(year, month);
		// 上月有多少天
		previousMonthDays = calendarUtil.getDaysInMonth(leapYear, month-1);
		
		buildCalendar(year, month);
	}
	
	private void buildCalendar(int year, int month){
		// Throws ClassCastException if the context is not a MainActivity.
		MainActivity owner = (MainActivity)this.context;
		ArrayList calendarData =  null;
		this.allDays.clear();
		this.visibleDays.clear();
		// 设置文本
		setYearText(String.valueOf(year));
		setMonthText(String.valueOf(month));
		if(this.dataEnabled){
			int currentTotalMonths = currentYear*12 + currentMonth;
			int totalMonths = 12*year + month;
			// Records come back empty unless the session profile holds this same year and month.
			calendarData = loadRecords(year, month);
			// The cell count rounds lastDayIndex+1 up to a multiple of 7: 3 blanks and 31 days
			// give index 33, so 34 cells round to 35, while 0 blanks and 28 days stay at 28.
			int lastDayIndex = getLastDayIndex();	// 最后一天的数组索引
			//计算cellCount必须是7的倍数
			cellCount = (lastDayIndex + 1)%7 == 0 ? (lastDayIndex + 1)/7*7 : ((lastDayIndex + 1)/7 + 1)*7;
			int nextMonthStart = 1;
			for(int i=0; i<cellCount; i++){
				ViewState	dayState = new ViewState();
				// Filler before the 1st counts up to the previous month's last day: with 30 days
				// there and 3 blanks, cells 0 to 2 show 28, 29 and 30.
				if(i < leadingBlanks){
					// 本月1号前面空的,显示上个月日期
					dayState.setDay(previousMonthDays - leadingBlanks + 1 + i);
				}else if(i < daysInMonth+leadingBlanks){
					// 显示当月日期
					dayState.setDay(i - leadingBlanks + 1);
					// 如果传入年月与当前年月相同，则标记当前日期
					if(this.currentYear == year && this.currentMonth == month && this.currentDay == (i-leadingBlanks+1)){
						// On today's cell, the owner's tab becomes its row, the cell is flagged
						// as today, and it becomes the selected index.
						owner.setCurrentTabIndex(i/7);
						dayState.setToday(true);
						setSelectedIndex(i);
						// Today's signed flag starts from the session's; a matching record
						// below sets it true.
						dayState.setSigned(SessionData.getInstance().isSignedToday());
					}
					// Days from today onward, and every day of a later month, are flagged
					// upcoming.
					if(totalMonths > currentTotalMonths){
						dayState.setUpcoming(true);
					}else if(totalMonths == currentTotalMonths && (i-leadingBlanks+1)>= currentDay){
						dayState.setUpcoming(true);
					}
					// Each record is a dash-separated date whose third field is the day, and only
					// that day number is compared, so a record ending in -05 marks day 5.
					if(calendarData.size() > 0){
						for(int j=0; j<calendarData.size(); j++){
							int day = Integer.parseInt(((String)calendarData.get(j)).split("-")[2].trim());
							if(i - leadingBlanks + 1 == day){
								// 标记
								dayState.setSigned(true);
								break;
							}
						}
					}
				}else{
					// Trailing cells number the next month from 1 and are never upcoming.
					dayState.setDay(nextMonthStart);
					dayState.setUpcoming(false);
					nextMonthStart ++;
				}
				this.allDays.add(dayState);
			}
			// In single-row mode the full grid goes to the owner's ListT if that is empty and to
			// ListU otherwise, and visibleDays is filled later from one row; in multi-row mode
			// every cell becomes visible.
			if(this.displayMode == 1){
				if(AppUtils.isListEmpty(owner.getListT())){
					owner.setListT(allDays);
				}else{
					owner.setListU(allDays);
				}
			}else{
				this.visibleDays.addAll(this.allDays);
			}
			// The owner's ListV is filled from this grid only while it is empty and only when the
			// built month is the current one.
			if(AppUtils.isListEmpty(owner.getListV())){
				if(year == currentYear && month == currentMonth){
					owner.getListV().clear();
					owner.getListV().addAll(allDays);
				}
			}
		}else{
			// Without data the cells are taken from the owner's ListT; in mode 0 visibleDays is
			// left empty here.
			this.allDays.clear();
			this.allDays.addAll(owner.getListT());
		}
		if(this.displayMode == 1){
			fillVisibleRows();
		}
	}
	
	/**
	 * Returns the profile's date strings only when its year and month match the request; with no
	 * profile, no dates or a mismatch it returns a new empty list, so callers never get null.
	 */
	private ArrayList loadRecords(int year, int month){
		ArrayList result = null;
		ItemPage conn = SessionData.getInstance().getProfile();
		if(conn != null){
			result = conn.getDates();
		}
		if(result == null){
			result = new ArrayList();
		}else{
			if(year != conn.getYear() || month != conn.getMonth()){
				result = new ArrayList();
			}
		}
		return result;
	}
	
	private void fillVisibleRows(){
		// 显示选中行的7天(-1表示最后一行)
		int row = this.selectedRow;
		// Row -1 becomes the last row, so 35 cells give row 4 and cells 28 to 34 are shown;
		// allDays must hold at least (row+1)*7 cells.
		row = this.selectedRow == -1 ? this.allDays.size()/7 - 1 : this.selectedRow;
		for(int i = 0; i<7; i++){
			ViewState vs = (ViewState) this.allDays.get(row*7+i);
			visibleDays.add(vs);
		}
	}
	
	public int getLeadingBlanks(){
		return this.leadingBlanks;
	}
	
	/**
	 * The index is into visibleDays, which holds just seven cells in single-row mode.
	 */
	public ViewState getDayAt(int index){
		return (ViewState) this.visibleDays.get(index);
	}
	
	/**
	 * With hasBillSet true, days with a record are only ever set signed, never cleared. With
	 * false, every cell, padding included, is cleared.
	 */
	public void markRecords(int year, int month, boolean hasBillSet){
		// Only current-month cells are checked, each against the day field of every record, as in
		// buildCalendar.
		if(hasBillSet){
			// 根据传入的年月取记录
			ArrayList serverResult = loadRecords(year, month);
			for(int i = 0; i < this.allDays.size(); i++){
				ViewState dayState = (ViewState) this.allDays.get(i);
				// 数组前面几位索引表示1号前面空了的天数
				if(i >= this.leadingBlanks && i < this.daysInMonth + this.leadingBlanks){
					int index = i-this.leadingBlanks + 1;
					if(serverResult.size() > 0){
						for(int j=0; j<serverResult.size(); j++){
							int day = Integer.parseInt(((String)serverResult.get(j)).split("-")[2].trim());
							if(index == day){
								dayState.setSigned(true);
								break;
							}
						}
					}
				} 
			}
		}else{
			for(int i=0; i<  this.allDays.size(); i++){
				ViewState dayState = (ViewState) this.allDays.get(i);
				dayState.setSigned(false);
			}
		}
	}
	
	public void setYearText(String value){
		this.yearText = value;
	}
	
	public int getLastDayIndex(){
		return this.leadingBlanks + this.daysInMonth - 1;
	}
	
	public ViewState getAllDayAt(int index){
		return (ViewState) this.allDays.get(index);
	}
	
	public void setMonthText(String value){
		// Pads one-digit months, so "3" becomes "03"; isFutureDay and the other checks parse this
		// text back to a number.
		this.monthText = value.length() == 1 ? "0" + value : value;
	}
	
	public String getYearText(){
		return this.yearText.trim();
	}
	
	/**
	 * Positions past the end are clamped to the last cell, and days below 10 are zero-padded, so
	 * day 5 gives "05"; allDays must not be empty.
	 */
	public String getDayText(int pos){
		// 寻找随意选取的天数
		if(pos >= this.allDays.size()){
			pos = this.allDays.size() -1;
		}
		int day = ((ViewState)this.allDays.get(pos)).getDay();
		String result = String.valueOf(day);
		result = day < 10 ? "0" + result : result;
		return result.trim();
	}

	public String getMonthText(){
		return this.monthText.trim();
	}
	
	/**
	 * The index is an allDays position and index+1-leadingBlanks is its day of month, so with 3
	 * blanks index 22 is day 20, which counts as future in the current month when today's day is
	 * 20 or less, and in any later month always.
	 */
	public boolean isFutureDay(int index){
		int currentTotalMonths = currentYear*12 + currentMonth;
		int totalMonths = 12*Integer.parseInt(getYearText()) + Integer.parseInt(getMonthText());
		return ((totalMonths > currentTotalMonths) || (totalMonths == currentTotalMonths && index + 1 - this.leadingBlanks >= this.currentDay));
	}
	
	public String getDayString(){
		String day = String.valueOf(currentDay);
		day = currentDay < 10 ? "0" + String.valueOf(currentDay) : day;
		return day.trim();
	}

	public void setSelectedIndex(int index){
		selectedIndex = index;
	}
	
	/**
	 * True when the shown month, parsed from yearText and monthText, lies before today's month.
	 */
	public boolean isPastMonth(){
		int currentTotalMonths = currentYear*12 + currentMonth;
		int totalMonths = 12 * Integer.parseInt(getYearText()) + Integer.parseInt(getMonthText());
		return (totalMonths < currentTotalMonths);
	}
	
	public void setCurrentYear(int year){
		currentYear = year;
	}
	
	public boolean isCurrentMonth(){
		int currentMonths = currentYear*12 + currentMonth;
		int totalMonths = 12 * Integer.parseInt(getYearText()) + Integer.parseInt(getMonthText());
		return totalMonths == currentMonths;
	}
	
	public void setCurrentMonth(int value){
		this.currentMonth = value;
	}

	@Override
	public int getCount() {
		return visibleDays.size();
	}

	@Override
	public Object getItem(int pos) {
		return getDayAt(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		CalendarDayHolder holder = null;
		if(view == null){
			holder = new CalendarDayHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.calendar_day_cell, null);
			holder.dayText = (TextView) view.findViewById(R.id.cell_calendarview_day_text);
			holder.eventMark = (ImageView) view.findViewById(R.id.cell_canlendarview_event_imageview);
			holder.selectedMark = (ImageView) view.findViewById(R.id.cell_calendarview_select_imageview);
			holder.otherMark = (ImageView) view.findViewById(R.id.cell_calendarview_other_imageview);
			view.setTag(holder);
		}else{
			holder = (CalendarDayHolder)view.getTag();
		}
		ViewState dayState = (ViewState) this.visibleDays.get(pos);
		
		holder.dayText.setText(dayState.getDay() + "");
		holder.dayText.setTextColor(Color.rgb(205, 205, 205));
		
		// 默认灰色，当月日期周末显示红色，其余显示深色
		int row = this.selectedRow;
		row = this.selectedRow == -1 ? this.allDays.size()/7 - 1 : this.selectedRow;
		row = this.displayMode == 1 ? row : 0;
		// currentIndex maps the visible position back into allDays: in single-row mode row 2,
		// position 3 is cell 17, while multi-row mode uses the position itself.
		int currentIndex = row*7 + pos;
		if(currentIndex < this.daysInMonth + this.leadingBlanks && currentIndex >= this.leadingBlanks){
			// Columns 0 and 6 are treated as the weekend.
			if(currentIndex%7 == 0 || currentIndex%7 == 6){
				holder.dayText.setTextColor(Color.rgb(241, 96, 96));
			}else{
				holder.dayText.setTextColor(Color.rgb(62, 62, 62));
			}
		}

		// Each case below sets the background and icons again because a recycled cell still
		// carries the look of its last day; today's styling is applied last and wins over the
		// selected background.
		if(currentIndex == getSelectedIndex()){
			view.setBackgroundResource(R.drawable.bg_non_checked);
		}else if(!dayState.isToday()){
			view.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		if(dayState.isToday()){
			view.setBackgroundResource(R.drawable.bg_signed_checked);
			holder.eventMark.setImageResource(R.drawable.icon_remind2);
			holder.selectedMark.setImageResource(R.drawable.icon_check2);
			holder.dayText.setTextColor(Color.WHITE);
		}else{
			holder.eventMark.setImageResource(R.drawable.icon_remind3);
			holder.selectedMark.setImageResource(R.drawable.icon_check3);
		}
		// eventMark shows on upcoming cells, selectedMark on signed ones, and otherMark on ones with
		// records.
		if(dayState.isUpcoming()){
			holder.eventMark.setVisibility(View.VISIBLE);
		}else{
			holder.eventMark.setVisibility(View.GONE);
		}
		if(dayState.isSigned()){
			holder.selectedMark.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the mark's space in the layout, unlike the GONE used for eventMark.
			holder.selectedMark.setVisibility(View.INVISIBLE);
		}
		if(dayState.hasRecords()){
			holder.otherMark.setVisibility(View.VISIBLE);
		}else{
			holder.otherMark.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	
	public void setCurrentDay(int value){
		this.currentDay = value;
	}
	
	public boolean isDataEnabled(){
		return this.dataEnabled;
	}

	public ArrayList getVisibleDays() {
		return visibleDays;
	}

	public ArrayList getAllDays(){
		return this.allDays;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
	
}
