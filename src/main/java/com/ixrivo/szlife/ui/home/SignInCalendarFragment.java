/*
 * Shows a sign-in calendar as a pager of month grids, or one-week rows when mode is 1, together
 * with a year-month header, a panel for the selected day, and sign-in and reward buttons.
 * onCreateView inflates the view once, binds it and runs initData. The pager then asks
 * createMonthAdapter for each page's CalendarAdapter, and loadMonthData fills that adapter from
 * the sign-in history request. todayYear/todayMonth/todayDay hold the current date and
 * displayYear/displayMonth the month on screen; updateSelection and updateDayView use both to
 * place the today mark and the selection. Week-mode paging state lives in MainActivity (sub-tab
 * index and the week lists), and login and sign-in flags live in the SessionData singleton.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ViewState;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.SignRewardsActivity;
import com.ixrivo.szlife.ui.activity.UserSignInRewardActivity;
import com.ixrivo.szlife.ui.adapter.CalendarAdapter;
import com.ixrivo.szlife.ui.view.GridViewPager;
import android.support.v4.view.ViewPager;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.NoScrollGridView;
import com.ixrivo.szlife.ui.view.PagerFragmentAdapter;
import com.ixrivo.szlife.ui.view.WaitDialogManager;
import com.ixrivo.szlife.ui.view.title.HomeTitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SignInCalendarFragment extends SignHistoryFragment implements
		View.OnClickListener {
	private TextView monthHeaderText = null;
	TextView rewardText1;
	TextView rewardText2;
	TextView rewardText3;
	private String selectedDate = "";
	/**
	 * initData and onResume overwrite these with the current date, so the initial values only last
	 * until the view is first built.
	 */
	int todayYear = 2015;
	int todayMonth = 1;
	int todayDay = 10;
	/**
	 * The yyyy-MM-dd pattern is what lets initData split the formatted date on "-" into year,
	 * month and day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	PagerFragmentAdapter pagerAdapter = null;
	GridViewPager monthPager;
	/**
	 * Set by the arrow buttons. With it set, updateDayView rewrites the header and
	 * createMonthAdapter skips building when called with title true.
	 */
	boolean navigatedByArrow = false;
	boolean jumpedToToday = false;
	RelativeLayout dayInfoPanel;
	private LinearLayout nextMonthButton, prevMonthButton, dayStatusLayout,
			signedLayout, signInButton, calendarLayout;
	LinearLayout rewardEntryLayout;
	private TextView dayCountText, dateText, signButtonText, todayButton;
	private ImageView modeIcon;
	int displayYear, displayMonth;
	LoadingLayout loadingLayout2;
	/**
	 * Request codes passed to openLogin; onActivityResult uses them to pick the activity to open
	 * after a successful login.
	 */
	private final int requestSignReward = 6;
	/**
	 * Pager item the calendar starts on, so the user can page about 500 months either way;
	 * createMonthAdapter treats page 500 as the initial load (LoadState.INIT).
	 */
	int centerPage = 500;
	RelativeLayout dayDetailLayout;
	private final int requestLogin = 7;
	private HomeTitleWidget titleWidget;
	private View rootView;
	private final int requestSignRewards = 8;
	/**
	 * False until onResume has run once. The first resume then skips the sign-info and page
	 * refresh, because onCreateView and initData have just loaded that data.
	 */
	boolean firstResumeDone = false;
	private ViewPager.OnPageChangeListener pageChangeListener = null;
	private AlarmManager alarmManager = null;
	private SignHistoryReceiver signHistoryReceiver = null;
	/**
	 * 0 shows whole-month grids, 1 shows one week per page; in mode 1 the pager row counts are
	 * fixed at 1 and days are indexed through the activity's sub-tab.
	 */
	protected int mode = 0;
	private MainActivity mainActivity = null;
	boolean visible = true;
	private DateChangeReceiver dateChangeReceiver = null;

	/**
	 * Opens the in-app browser on the login page with login_tag 1 and waits for a result under
	 * requestCode; onActivityResult acts on the outcome.
	 */
	void openLogin(int requestCode) {
		if (AppUtils.isNetworkAvailable(getActivity())) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url",
					"http://wap.portal.example/index?lanmu=000100150007&url=http://wap.portal.example/jsp/loginResult.jsp");
			bundle.putInt("login_tag", 1);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, requestCode);
		} else {
			// With no network, nothing is started and onActivityResult is never reached for this
			// request.
			Toast.makeText(getActivity(), "网络 未连接", 2000).show();
		}

	}

	/**
	 * Sets the query range (startDate/endDate) and the day panel for the month held by dayAdapter,
	 * then redraws the grid. Past months use the whole month, the current month uses today, and
	 * later months use the selected day or the month's first day.
	 */
	void updateDayView(CalendarAdapter dayAdapter) {
		String month = dayAdapter.getMonthText();
		String year = dayAdapter.getYearText();
		String startDay = dayAdapter.getDayText(dayAdapter.getLeadingBlanks());
		String endDay = dayAdapter.getDayText(dayAdapter.getLastDayIndex());
		if (navigatedByArrow) {
			setHeaderText(monthHeaderText, year, month);
		}
		dayDetailLayout.setVisibility(View.VISIBLE);
		/** 如果是已经过去了的日期 **/
		if (dayAdapter.isPastMonth()) {
			// A past month shows no selected cell; the detail list covers the range from the first
			// to the last day, hence fetchFromServer(false).
			dayAdapter.setSelectedIndex(-1);
			dayStatusLayout.setVisibility(View.GONE);
			signedLayout.setVisibility(View.VISIBLE);
			String date = String.format("%1$s-%2$s-%3$s", year, month, startDay)
					.trim();
			startDate = date;
			String date2 = String.format("%1$s-%2$s-%3$s", year, month, endDay)
					.trim();
			endDate = date2;
			resetDayInfo();
			fetchFromServer(false);
		} else {
			dayStatusLayout.setVisibility(View.VISIBLE);
			signedLayout.setVisibility(View.GONE);
			/*** 如果指定的日期不为负，选中指定的日期，否则，选中给定的日期 ***/
			if (dayAdapter.isCurrentMonth()) {
				boolean clearPrevious;
				// Today's cell index is the day number plus the leading blanks minus 1. With 3
				// blanks and today the 10th that is 12, so a selection at index 8 gives
				// clearPrevious false and hides the status layout, while a selection of 12 or
				// later keeps it.
				if (dayAdapter.getSelectedIndex() >= 0) {
					startDay = dayAdapter.getDayText(dayAdapter.getSelectedIndex());
					clearPrevious = dayAdapter.getSelectedIndex() < Integer.parseInt(dayAdapter
							.getDayString()) + dayAdapter.getLeadingBlanks() - 1 ? false : true;
				} else {
					// Without a selection, the panel shows today's day number and the reload runs.
					startDay = dayAdapter.getDayString();
					clearPrevious = true;
				}
				// In the current month the server range stays on today even when an earlier day is
				// selected; only the day shown in dayCountText follows the selection.
				String date3 = String.format("%1$s-%2$s-%3$s", year, month,
						dayAdapter.getDayString()).trim();
				startDate = date3;
				endDate = date3;
				fetchFromServer(true);
				if (clearPrevious) {
					scheduleReload();
				} else {
					dayStatusLayout.setVisibility(View.GONE);
				}
			} else {
				// For a later month with nothing selected, the first real day is selected;
				// startDay already holds that day's text from the getLeadingBlanks lookup above.
				if (dayAdapter.getSelectedIndex() == -1) {
					dayAdapter.setSelectedIndex(dayAdapter.getLeadingBlanks());
				} else {
					startDay = dayAdapter.getDayText(dayAdapter.getSelectedIndex());
				}
				String date3 = String.format("%1$s-%2$s-%3$s", year, month,
						startDay).trim();
				startDate = date3;
				endDate = date3;
				resetDayInfo();
				scheduleReload();
			}
		}
		// The day count shows the chosen day followed by "/", and dateText shows the month text
		// from the adapter.
		dayCountText.setText(new StringBuilder(String.valueOf(startDay))
				.append("/").toString());
		dateText.setText(month);
		dayAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据服务端日期修正日历的显示内容
	 */
	final void loadMonthData(final CalendarAdapter adapter,
							 final LoadState loadState, final int year, final int month) {
		// Requests one month of sign-in history as "year-MM": month 3 becomes "03" and month 11
		// stays "11". ItemListCallback receives the year, month, load state and adapter so the
		// reply can be applied to this grid.
		String monthStr = String.valueOf(month);
		String startDate = String.format("%1$s-%2$s", String.valueOf(year),
				month < 10 ? "0" + monthStr : monthStr).trim();
		HttpClient2.send(ApiRequests.signInHistoryUrl(CachePrefs
				.getInstance(getActivity()).getUserPhoneNum(), startDate), null,
				new ItemListCallback(this, year, month, loadState, adapter));

	}

	/**
	 * Walks the current page and the pages just before and after it. resetToDate moves each
	 * adapter's notion of today to the stored date, and dataOnly false allows reloading month
	 * data.
	 */
	void refreshPages(boolean dataOnly, boolean resetToDate) {
		/** 需要加载的是当前页的前一页和后一页 **/
		for (int i = 0; i < 3; i++) {
			GridPageFragment gridPageFragment;
			if (i == 0) {
				gridPageFragment = getPage(monthPager.getCurrentItem());
			} else if (i == 1) {
				gridPageFragment = getPage(monthPager.getCurrentItem() - 1);
			} else {
				gridPageFragment = getPage(monthPager.getCurrentItem() + 1);
			}
			// A page whose adapter is not built yet is skipped.
			if (gridPageFragment.getAdapter() != null) {
				CalendarAdapter gridAdapter = gridPageFragment.getAdapter();
				// 将当前月份选中项设置为今天
				if (resetToDate) {
					gridAdapter.setCurrentDay(todayDay);
					gridAdapter.setCurrentYear(todayYear);
					gridAdapter.setCurrentMonth(todayMonth);
				}
				// Month data is only reloaded while the session's closed flag is set.
				// refreshCurrentGrid clears that flag, so onResume calls this method before it.
				if (!dataOnly && SessionData.getInstance().isClosed() == true) {
					if (SessionData.getInstance().isEnabled()) {
						int year = Integer.valueOf(gridAdapter.getYearText()).intValue();
						int month = Integer.valueOf(gridAdapter.getMonthText()).intValue();
						loadMonthData(gridAdapter, LoadState.OTHER, year, month);
					} else {
						int year = Integer.valueOf(gridAdapter.getYearText()).intValue();
						int month = Integer.valueOf(gridAdapter.getMonthText()).intValue();
						// When the session is not enabled the month is redrawn with its records
						// marked false instead of being fetched.
						gridAdapter.markRecords(year, month, false);
						gridAdapter.notifyDataSetChanged();
					}
				}
			}

		}
	}

	private NoScrollGridView getGridView(int position) {
		GridPageFragment gridPageFragment = getPage(position);
		return gridPageFragment.getGridView();
	}

	/**
	 * Every page lookup in this class goes through the pager adapter's instantiatePage for the
	 * given pager position.
	 */
	private GridPageFragment getPage(int position) {
		GridPageFragment f = pagerAdapter.instantiatePage(monthPager,
				position);
		return f;
	}

	/**
	 * Binds every view, wires the click listeners and builds the pager. It must run before
	 * initData, which writes to monthHeaderText, the day layouts and listView.
	 */
	private void bindCalendarViews() {
		titleWidget = (HomeTitleWidget) rootView.findViewById(R.id.title_widget);
		titleWidget
				.setTitleButtonEvents(new TitleRightListener(this));
		monthPager = (GridViewPager) rootView.findViewById(R.id.month_pager);
		monthHeaderText = (TextView) rootView.findViewById(R.id.header_text);
		dayCountText = (TextView) rootView.findViewById(R.id.day_count);
		dateText = (TextView) rootView.findViewById(R.id.date_text);
		// 获取下个月组件
		nextMonthButton = (LinearLayout) rootView.findViewById(R.id.next_month);
		// 获取上个月组件
		prevMonthButton = (LinearLayout) rootView.findViewById(R.id.prev_month);
		dayStatusLayout = (LinearLayout) rootView.findViewById(R.id.unchosen);
		signedLayout = (LinearLayout) rootView.findViewById(R.id.chosen);
		signInButton = (LinearLayout) rootView.findViewById(R.id.signin);
		rewardEntryLayout = (LinearLayout) rootView.findViewById(R.id.get_reward);
		calendarLayout = (LinearLayout) rootView.findViewById(R.id.calendar_layout);
		modeIcon = (ImageView) rootView.findViewById(R.id.mode_icon);
		signButtonText = (TextView) rootView.findViewById(R.id.signin_text);
		todayButton = (TextView) rootView.findViewById(R.id.today);
		dayInfoPanel = (RelativeLayout) rootView.findViewById(R.id.day_info_panel);
		rewardText1 = (TextView) rootView.findViewById(R.id.reward_text);
		rewardText2 = (TextView) rootView.findViewById(R.id.reward_text2);
		rewardText3 = (TextView) rootView.findViewById(R.id.reward_text3);
		dayDetailLayout = (RelativeLayout) rootView.findViewById(R.id.day_detail);
		loadingLayout2 = (LoadingLayout) rootView.findViewById(R.id.loading);
		// The loading indicator starts in LOADING; createMonthAdapter sets it to FINISH when no
		// login is active, and otherwise the month-data reply is left to handle it.
		loadingLayout2.setLoadingState(LoadingState.LOADING);
		nextMonthButton.setOnClickListener(this);
		prevMonthButton.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		rewardEntryLayout.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		// The base class binds its own views (including listView used by resetDayInfo) from the
		// same root view.
		super.bindViews(rootView);
		// setupPager needs monthPager, which is found above, and the touch listener needs
		// calendarLayout.
		setupPager();
		setupTouchListener();
		getGridView(monthPager.getCurrentItem());
	}

	final CalendarAdapter getAdapterAt(int pos) {
		GridPageFragment page = getPage(pos);
		// A page only just added (the pager not laid out since a new adapter) makes its month in
		// onCreate, which runs when the add is committed.
		pagerAdapter.finishUpdate(monthPager);
		// This can be null while a page has no adapter. refreshPages and the week-mode loop in
		// updateSelection check for that, but the other callers dereference the result directly.
		return page.getAdapter();
	}

	/**
	 * 设置日历切换监听事件
	 */
	private void setupTouchListener() {
		calendarLayout.setOnTouchListener(new TouchToggleListener(this));
	}

	/**
	 * 设置日历切换View
	 */
	private void setupPager() {
		// A fresh adapter on the child fragment manager; the today button in onClick replaces it
		// the same way to rebuild every page.
		pagerAdapter = new PagerFragmentAdapter(
				getChildFragmentManager());
		monthPager.setAdapter(pagerAdapter);
		monthPager.setCurrentItem(centerPage);
		pageChangeListener = new PageChangeListener(this);
		monthPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Shows a wait dialog and sends the sign-in task for the stored phone number; SignInCallback
	 * handles the reply. onClick only calls this when the session is enabled and today is not yet
	 * signed.
	 */
	private void signIn() {
		WaitDialogManager.getInstance().show(getActivity(), "正在签到...");
		HttpClient2.send(ApiRequests.doTaskUrl(CachePrefs.getInstance(
				getActivity()).getUserPhoneNum()), null, new SignInCallback(this));
	}

	final void updateSignButton() {
		// Once signed, the button is disabled, so a second tap cannot send another sign-in request
		// the same day.
		if (SessionData.getInstance().isSignedToday()) {
			signButtonText.setText("已签到");
			this.signInButton.setEnabled(false);
		} else {
			signButtonText.setText("签到");
			this.signInButton.setEnabled(true);
		}
	}

	/**
	 * Redraws the grid on the current page. While the closed flag is set it first refetches that
	 * page's detail list: today for the current month, the whole month for a past month, and
	 * nothing for a later month.
	 */
	private void refreshCurrentGrid() {
		NoScrollGridView gridView = getGridView(monthPager.getCurrentItem());
		if (gridView != null) {
			if (SessionData.getInstance().isClosed() == true) {
				CalendarAdapter adapter = (CalendarAdapter) gridView.getAdapter();
				if (adapter != null) {
					if (adapter.isCurrentMonth()) {
						fetchFromServer(true);
					} else if (adapter.isPastMonth()) {
						fetchFromServer(false);
					}
				}
			}
			gridView.invalidate();
		}
		// The flag is cleared even when no grid or adapter was found, so a later call refetches
		// only after something sets it again.
		SessionData.getInstance().setClosed(false);
	}

	/**
	 * Moves the today mark after the date changes. It finds the pager page holding today's month
	 * (adapter) and, on the 1st, the page holding the month that just ended (prevAdapter), then
	 * clears the old mark and redraws. A current page of today's month means adapter is that page.
	 * A current page of next month means today's month is one page back, and a current page of
	 * last month means it is one page ahead.
	 */
	final void updateSelection() {
		CalendarAdapter adapter = null;
		CalendarAdapter prevAdapter = null;
		boolean needToCheckPrevious = false;
		boolean needToUpdate = false;
		/**
		 * 更新日期
		 */
		// 1、如果当前月份为今天自然月
		if (todayMonth == displayMonth && todayYear == displayYear) {
			adapter = getAdapterAt(monthPager.getCurrentItem());
			needToUpdate = true;
			// 2、如果我们现在在每个月1号
			if (todayDay == 1) {
				// On the 1st, yesterday was the last day of the previous page's month. In week
				// mode only the first week row shows it, so for a later sub-tab it is left alone.
				prevAdapter = getAdapterAt(monthPager.getCurrentItem() - 1);
				// 3、如果是周模式并且当前不在第一周
				if (mode == 1
						&& mainActivity.getSubTabIndex() > 0) {
					prevAdapter = null;
				}
			}
		} else if (DateUtil.getNextMonth().month == displayMonth
				&& DateUtil.getNextMonth().year == displayYear) {
			// The displayed month is next month, so today's month is one page back. In week mode
			// it is skipped on a later sub-tab or on the 1st.
			adapter = getAdapterAt(monthPager.getCurrentItem() - 1);
			// 3、如果是周模式
			if (mode == 1) {
				if (mainActivity.getSubTabIndex() > 0) {
					adapter = null;
				} else if (todayDay == 1) {
					adapter = null;
				}
			}
		} else if (DateUtil.getLastMonth().month == displayMonth
				&& DateUtil.getLastMonth().year == displayYear) {
			// Today's month is one page ahead. In week mode that page can still hold the displayed
			// month, and it is skipped in that case.
			adapter = getAdapterAt(monthPager.getCurrentItem() + 1);
			if (mode == 1
					&& Integer.parseInt(adapter.getMonthText()) == displayMonth) {
				adapter = null;
			}
			// On the 1st the month that just ended is the page on screen, so its panel must be
			// redrawn through updateDayView rather than only notified.
			if (todayDay == 1) {
				prevAdapter = getAdapterAt(monthPager.getCurrentItem());
				needToCheckPrevious = true;
			}
		}
		// If the month that just ended was not found above but the displayed month is two months
		// back, that month sits on the next page. Week mode never updates it.
		if (todayDay == 1 && prevAdapter == null) {
			// 前一个月的日历并没有加载进来，需要处理这种情形
			if (DateUtil.getTwoMonthsAgo().month == displayMonth
					&& DateUtil.getTwoMonthsAgo().year == displayYear) {
				prevAdapter = getAdapterAt(monthPager.getCurrentItem() + 1);
			}
			if (mode == 1) {
				prevAdapter = null;
			}
		}
		if (adapter != null) {
			for (int i = 0; i < adapter.getAllDays().size(); i++) {
				// On the 1st, the first real day (index getLeadingBlanks) becomes today and is
				// selected, and the loop stops after its first pass.
				if (todayDay == 1) {
					((ViewState) adapter.getAllDays().get(adapter.getLeadingBlanks()))
							.setToday(true);
					adapter.setSelectedIndex(adapter.getLeadingBlanks());
					break;
				} else {
					// Otherwise the old today cell is cleared (today and signed) and the next cell
					// becomes today. With yesterday at index 12 and the selection at 12, the
					// selection moves to 13. With the selection at 20, it stays there and
					// updateDayView is skipped.
					if (((ViewState) adapter.getAllDays().get(i))
							.isToday()) {
						int lastSel = adapter.getSelectedIndex();
						((ViewState) adapter.getAllDays().get(i))
								.setToday(false);
						((ViewState) adapter.getAllDays().get(i))
								.setSigned(false);
						((ViewState) adapter.getAllDays().get(i + 1))
								.setToday(true);
						if (lastSel < i + 1) {
							adapter.setSelectedIndex(i + 1);
						} else {
							needToUpdate = false;
						}
						break;
					}
				}
			}
			// The last real day of the month that just ended loses its today mark, signed state
			// and selection.
			if (todayDay == 1 && prevAdapter != null) {
				int todayIndex = prevAdapter.getLastDayIndex();
				ViewState viewState = (ViewState) prevAdapter
						.getAllDays().get(todayIndex);
				((ViewState) prevAdapter.getAllDays().get(todayIndex))
						.setToday(false);
				prevAdapter.setSelectedIndex(-1);
				viewState.setSigned(false);
				if (needToCheckPrevious) {
					updateDayView(prevAdapter);
				} else {
					prevAdapter.notifyDataSetChanged();
				}
			}
			if (needToUpdate) {
				updateDayView(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		// In week mode the rows either side of the current page (positions current-1 and
		// current+1) are redrawn so their marks match.
		if (mode == 1
				&& (adapter != null || prevAdapter != null)) {
			for (int i = 0; i < 2; i++) {
				CalendarAdapter gridAdapter = getAdapterAt(monthPager
						.getCurrentItem()
						- 1 + i * 2);
				if (gridAdapter != null) {
					gridAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Returns the day area to the list view: it hides the reward panel and empties its three
	 * lines.
	 */
	final void resetDayInfo() {
		listView.setVisibility(View.VISIBLE);
		dayInfoPanel.setVisibility(View.GONE);
		rewardText1.setText("");
		rewardText2.setText("");
		rewardText3.setText("");
	}

	/**
	 * Asks the server whether today is signed; SignSwitchCallback handles the reply.
	 */
	private void loadSignInfo() {
		HttpClient2.send(ApiRequests.isSignInTodayUrl(CachePrefs.getInstance(
				getActivity()).getUserPhoneNum()), null, new SignSwitchCallback(this));
	}

	/**
	 * Pushes the current page's selection to MainActivity's sub-tab and reloads the visible grids
	 * with it. The current page gets the selected index and the pages either side get -1.
	 */
	final void syncSignIndex() {
		CalendarAdapter adapter = getAdapterAt(monthPager.getCurrentItem());
		int sel = adapter.getSelectedIndex();
		if (mode == 1) {
			int tabIndex = 0;
			if (sel >= 0) {
				// The week row is the selected index divided by 7, rounded down. Index 6 becomes
				// 7, giving row 0; index 13 becomes 14, giving row 1; index 8 becomes 9, giving
				// row 1. With no selection (-1) the row stays 0.
				sel = sel + 1;
				if (sel % 7 == 0) {
					tabIndex = sel / 7 - 1;
				} else {
					// 例其实位置为9号，则sel序号为7+2，tab序号为1 = 9/7
					tabIndex = sel / 7;
				}
			}
			// Undoes the +1 above, so any selection of 0 or more returns to its original index and
			// -1 stays -1.
			if (sel > 0) {
				sel = sel - 1;
			}
			mainActivity.setSubTabIndex(tabIndex);
			// Week mode also gives MainActivity this month's full cell list, which
			// createMonthAdapter later reads back as getListT.
			mainActivity.setListT(adapter.getAllDays());
			for (int i = 0; i < 3; i++) {
				int index = -1;
				// 可能需要刷新之前那个的和之后那个的
				GridPageFragment gridPageFragment = null;

				if (i == 0) {
					gridPageFragment = getPage(monthPager.getCurrentItem());
					index = sel;
				} else if (i == 1) {
					gridPageFragment = getPage(monthPager.getCurrentItem() - 1);
				} else {
					gridPageFragment = getPage(monthPager.getCurrentItem() + 1);
				}
				if (gridPageFragment.getGridView() != null) {
					gridPageFragment.reloadItems(index);
				}
			}
		} else if (mode == 0) {
			// In month mode there is no week row, so the sub-tab is reset to 0. onDayClicked then
			// maps a grid position straight to a cell index.
			mainActivity.setSubTabIndex(0);
			for (int i = 0; i < 3; i++) {
				int index = -1;
				// 可能需要刷新之前那个的和之后那个的
				GridPageFragment gridPageFragment = null;
				if (i == 0) {
					gridPageFragment = getPage(monthPager.getCurrentItem());
					index = sel;
				} else if (i == 1) {
					gridPageFragment = getPage(monthPager.getCurrentItem() - 1);
				} else {
					gridPageFragment = getPage(monthPager.getCurrentItem() + 1);
				}
				if (gridPageFragment.getGridView() != null) {
					gridPageFragment.reloadItems(index);
				}
			}
		}
		updateModeIcon();
	}

	/**
	 * Builds a dialog that shows the sign-in score from SessionData through the signin_success
	 * string; its button closes it through DialogDismissListener.
	 */
	final void showRewardDialog() {
		Dialog localDialog = new Dialog(getActivity(), R.style.dialog);
		View rewardView = LayoutInflater.from(getActivity()).inflate(
				R.layout.reward_dialog, null);
		TextView numText = (TextView) rewardView
				.findViewById(R.id.reward_dialog_title);
		numText.setText(getResources().getString(R.string.signin_success,
				SessionData.getInstance().getSignInScore()));
		Button button = (Button) rewardView.findViewById(R.id.dialog_button);
		button.setOnClickListener(new DialogDismissListener(
				this, localDialog));
		localDialog.setContentView(rewardView);
		localDialog.setCanceledOnTouchOutside(true);
		localDialog.show();
	}

	/**
	 * Sets a repeating alarm that broadcasts the date-change action, which initData registers
	 * dateChangeReceiver for. Setting HOUR_OF_DAY to 24 rolls the lenient Calendar to 00:00 of the
	 * next day, so at 15:30 the first broadcast is at the coming midnight and then once every
	 * INTERVAL_DAY.
	 */
	private void scheduleDateChange() {
		Intent intent = new Intent();
		intent.setAction("com.ixrivo.szlife.broadcast.OTA.date.change");
		PendingIntent pendIntent = PendingIntent.getBroadcast(
				this.getActivity(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager = (AlarmManager) this.getActivity().getSystemService(
				Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 24);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,// 单位ms
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendIntent);
	}

	/**
	 * Builds a PendingIntent with the same action and request code 0 as scheduleDateChange, so
	 * AlarmManager.cancel matches and removes that alarm.
	 */
	private void cancelDateChange() {
		Intent intent = new Intent();
		intent.setAction("com.ixrivo.szlife.broadcast.OTA.date.change");
		PendingIntent pendIntent = PendingIntent.getBroadcast(
				this.getActivity(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager = (AlarmManager) this.getActivity().getSystemService(
				Context.ALARM_SERVICE);
		alarmManager.cancel(pendIntent);
	}

	private void updateModeIcon() {
		// Mode 0 shows ic_week_mode and any other mode shows ic_month_mode.
		if (mode == 0) {
			modeIcon.setImageResource(R.drawable.ic_week_mode);
		} else {
			modeIcon.setImageResource(R.drawable.ic_month_mode);
		}
	}

	/**
	 * Requests the reward list for the stored phone number; RewardListCallback handles the reply.
	 */
	private void loadSignRecords() {
		HttpClient2.send(ApiRequests.getRewardsUrl(CachePrefs.getInstance(
				getActivity()).getUserPhoneNum()), null, new RewardListCallback(this));
	}

	/**
	 * 创建一个新的月份日历
	 *
	 * 如果需要新建，则新建一个新的CalendarAdapter，如果不需要新建，则从当前Pager中取
	 */
	public CalendarAdapter createMonthAdapter(boolean title, int pageIndex,
			int weekIndex, int displayDay, boolean walkingDay) {
		// Stays null, and null is returned, when title and navigatedByArrow are both set or the
		// pager sits on item 0.
		CalendarAdapter gridAdapter = null;
		/** 如果是标题切换根本就不需要处理 **/
		if (title && navigatedByArrow) {

		} else {
			/**** 如果滑动到了0号卡片，对监听事件进行屏蔽 ****/
			if (monthPager.getCurrentItem() == 0) {

			} else {
				// Direction of the requested page relative to the current item: -1 for an earlier
				// page, 1 for a later one, 0 for the current one. It is added to the month below
				// and to the week row in week mode.
				int refreshType = 0;
				if (monthPager.getCurrentItem() > pageIndex) {
					refreshType = -1;
				} else if (monthPager.getCurrentItem() < pageIndex) {
					refreshType = 1;
				} else {
					refreshType = 0;
				}
				int selectedWeek = mainActivity.getSubTabIndex();
				boolean jumpToOtherMonth = true;
				// Week mode steps through rows of the month in getListT. Stepping past the last
				// row or before the first row swaps in the other month's rows from getListU and
				// stores the old rows there.
				if (mode == 1) {
					ArrayList weekList = mainActivity
							.getListT();
					ArrayList otherWeekList = mainActivity
							.getListU();
					if (weekList != null) {
						int size = weekList.size() / 7;
						int index = selectedWeek + weekIndex;
						// With 5 rows (35 cells), a sub-tab of 4 and a weekIndex of 1 give index
						// 5, the end of the month, so the next month's rows come in at row 0.
						// Index -1 loads the previous month's rows at its last row.
						if (index == size || index == -1) {
							jumpToOtherMonth = true;
							ArrayList savedList = new ArrayList();
							savedList.clear();
							savedList.addAll(weekList);
							if (index == size) {// 当前所在的已经是后一个月
								index = 0;
								weekList.clear();
								weekList.addAll(otherWeekList);
								mainActivity.setListU(savedList);
							} else {
								// size is recomputed from the incoming month so that index points
								// at that month's last row.
								size = otherWeekList.size() / 7;
								weekList.clear();
								weekList.addAll(otherWeekList);
								mainActivity.setListU(savedList);
								index = size - 1;
							}
						} else {
							if (title) {

							} else {
								jumpToOtherMonth = false;
							}
						}
						/** 确定真正的周索引 **/
						selectedWeek = index + refreshType;
						// For title pages, a row still inside the month keeps the same month, and
						// the row just past the end wraps to row 0.
						if (title) {
							if (selectedWeek >= 0 && selectedWeek < size) {
								jumpToOtherMonth = false;
							} else if (selectedWeek == size) {
								selectedWeek = 0;
							}
						}
						mainActivity.setSubTabIndex(index);
					}
				}

				int year, month;
				if (jumpToOtherMonth) {
					// displayMonth moves by weekIndex, and the page's month is displayMonth plus
					// refreshType, written m here. For m above 0 the month is m mod 12, or 12 when
					// that is 0. For m of 0 or less the year drops one and 12 is added to the
					// month.
					displayMonth += weekIndex;
					// Example: December with refreshType 1 gives m 13, so the next year and month
					// 1. January with refreshType -1 gives m 0, so year minus 1 and month 12. m 12
					// stays in the same year as month 12.
					if ((displayMonth + refreshType) > 0) {
						if ((displayMonth + refreshType) % 12 == 0) {
							year = displayYear
									+ (displayMonth + refreshType) / 12 - 1;
							month = 12;
						} else {
							year = displayYear + (displayMonth + refreshType)
									/ 12;
							month = (displayMonth + refreshType) % 12;
						}
					} else {
						year = displayYear + (displayMonth + refreshType) / 12
								- 1;
						month = (displayMonth + refreshType) % 12 + 12;
					}
					// Only the path without title moves the header and the stored display month to
					// the new month.
					if (!title) {
						String yearStr = String.valueOf(year);
						String monthStr = String.valueOf(month);
						setHeaderText(
								monthHeaderText,
								yearStr,
								month < 10 ? "0" + monthStr : monthStr);
						displayMonth = month;
						displayYear = year;
					}
				} else {
					year = displayYear;
					month = displayMonth;
				}
				// Only the title path builds a new adapter and starts its data load; the other
				// path returns the adapter already on the current page.
				if (title) {
					gridAdapter = new CalendarAdapter(getActivity(), year,
							month, mode, jumpToOtherMonth, selectedWeek);
					// The pager is told how many rows each neighbouring month needs (cells / 7).
					// Week mode uses a single row for all three pages.
					if (mode == 0) {
						/** 更新每页对应的星期行数 **/
						if (refreshType == 0) {
							monthPager.currentRows = gridAdapter
									.getAllDays().size() / 7;
						} else if (refreshType == -1) {
							monthPager.prevRows = gridAdapter
									.getAllDays().size() / 7;
						} else if (refreshType == 1) {
							monthPager.nextRows = gridAdapter
									.getAllDays().size() / 7;
						}
					} else {
						monthPager.currentRows = 1;
						monthPager.prevRows = 1;
						monthPager.nextRows = 1;
					}

					if (refreshType == 0) {
						if (displayDay >= 0) {
							gridAdapter.setSelectedIndex(displayDay);
						}
					}
					if (SessionData.getInstance().isEnabled()) {
						// The centre page loads with LoadState.INIT and every other page with
						// LoadState.OTHER.
						if (pageIndex == 500) {
							loadMonthData(gridAdapter, LoadState.INIT, year,
									month);
						} else {
							loadMonthData(gridAdapter, LoadState.OTHER, year,
									month);
						}
					} else {
						// With no login there is nothing to fetch, so the loading indicator
						// finishes here.
						loadingLayout2.setLoadingState(LoadingState.FINISH);
					}
					if (refreshType == 0) {
						updateDayView(gridAdapter);
					}
				} else {
					gridAdapter = getAdapterAt(monthPager.getCurrentItem());
				}
			}
		}
		return gridAdapter;
	}

	@Override
	public void initData() {
		super.initData();
		mainActivity = (MainActivity) getActivity();
		resetDayInfo();
		// If the user is enabled and not yet signed, the server is asked for today's sign state;
		// otherwise the button is set from the flag already held.
		if (SessionData.getInstance().isEnabled()
				&& !SessionData.getInstance().isSignedToday()) {
			loadSignInfo();
		} else {
			updateSignButton();
		}
		Date todayDate = new Date();
		selectedDate = dateFormat.format(todayDate);
		// A formatted date such as "...-03-07" gives month 3 and day 7; Integer.parseInt drops the
		// leading zero.
		todayYear = Integer.parseInt(selectedDate.split("-")[0].trim());
		todayMonth = Integer.parseInt(selectedDate.split("-")[1].trim());
		todayDay = Integer.parseInt(selectedDate.split("-")[2].trim());
		displayYear = todayYear;
		displayMonth = todayMonth;
		setHeaderText(monthHeaderText, selectedDate.split("-")[0].trim(),
				selectedDate.split("-")[1].trim());

		dayStatusLayout.setVisibility(View.VISIBLE);
		signedLayout.setVisibility(View.GONE);
		// The null checks mean each receiver is registered only once for the fragment's lifetime;
		// onDestroy unregisters both.
		if (signHistoryReceiver == null) {
			/***** 注册服务器广播，用来刷新数据 **/
			final IntentFilter filter = new IntentFilter();
			filter.addAction("com.ixrivo.szlife.broadcast.OTA.sign.history");
			signHistoryReceiver = new SignHistoryReceiver(this);
			this.getActivity().registerReceiver(signHistoryReceiver, filter);
		}
		if (dateChangeReceiver == null) {
			/***** 注册日期变化广播 **/
			final IntentFilter filter = new IntentFilter();
			filter.addAction("com.ixrivo.szlife.broadcast.OTA.date.change");
			dateChangeReceiver = new DateChangeReceiver(this);
			this.getActivity().registerReceiver(dateChangeReceiver, filter);
		}
		loadSignRecords();
	}

	/**
	 * Writes "year-month" followed by a tab in bold dark grey (63, 63, 63). The parameters are the
	 * text to show, not the display fields of the same name.
	 */
	public void setHeaderText(TextView monthText, String displayYear,
			String displayMonth) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(displayYear).append("-").append(displayMonth).append("\t");
		monthText.setText(strBuff);
		monthText.setTextColor(Color.rgb(63, 63, 63));
		monthText.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * position is the cell tapped in the visible grid. In week mode the grid shows one row, so the
	 * cell index in the month is sub-tab * 7 + position; sub-tab 2 and position 3 give index 17.
	 * Taps outside the month's real days and taps on days of past months do nothing.
	 */
	public void onDayClicked(final CalendarAdapter adapter, final int position) {
		int flag = 0;
		int selectedIndex = 0;
		int startIndex = adapter.getLeadingBlanks();
		int endIndex = adapter.getLastDayIndex();
		selectedIndex = mainActivity.getSubTabIndex() * 7 + position;
		if (startIndex <= selectedIndex && selectedIndex <= endIndex) {
			// A day after today shows the status layout, becomes the query range and starts a
			// reload. A day up to today in the current month only opens the reward panel, and only
			// when it has records.
			if (adapter.isFutureDay(selectedIndex) || adapter.isCurrentMonth()) {
				ViewState viewState = adapter.getDayAt(position);
				if (adapter.isFutureDay(selectedIndex)) {
					dayDetailLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					dayStatusLayout.setVisibility(View.VISIBLE);
					dayInfoPanel.setVisibility(View.GONE);
					signedLayout.setVisibility(View.GONE);
					String curDay = adapter.getDayText(selectedIndex).trim();
					String displayMonth = adapter.getMonthText();
					String displayYear = adapter.getYearText();
					adapter.setSelectedIndex(selectedIndex);
					String date = String.format("%1$s-%2$s-%3$s", displayYear,
							displayMonth, curDay).trim();
					startDate = date;
					endDate = date;
					dayCountText.setText(new StringBuilder(String.valueOf(curDay))
							.append("/").toString());
					dateText.setText(displayMonth);
					flag = viewState.hasRecords() ? 1 : 0;
					adapter.notifyDataSetChanged();
					scheduleReload();

				} else {
					if (adapter.isCurrentMonth() && viewState.hasRecords()) {
						adapter.setSelectedIndex(selectedIndex);
						listView.setVisibility(View.GONE);
						dayStatusLayout.setVisibility(View.GONE);
						dayDetailLayout.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
						flag = 1;
					}
				}
				// The reward panel lists up to three records in reverse list order, so the last
				// record in the list shows first; further records are skipped. An empty record
				// list shows the failure message instead.
				if (flag != 0) {
					dayInfoPanel.setVisibility(View.VISIBLE);
					rewardText2.setText("");
					rewardText3.setText("");
					if (viewState.getRecords().size() == 0) {
						rewardText1.setText("当前兑换记录查询失败！");
					} else {
						int i = 0;
						int prizeCount = viewState.getRecords().size();
						for (; i < prizeCount; i++) {
							String display = "成功抢兑"
									+ ((String) viewState.getRecords().get(prizeCount - 1 - i))
											.trim();
							if (i == 0) {
								rewardText1.setText(display);
							} else if (i == 1) {
								rewardText2.setText(display);
							} else if (i == 2) {
								rewardText3.setText(display);
							}
						}
					}
				}

			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return with a verified session and a stored phone number counts as a
		// login. requestSignReward and requestSignRewards then open their reward screens, and
		// requestLogin only refreshes.
		if (resultCode == Activity.RESULT_OK
				&& SessionData.getInstance().isVerified()
				&& CachePrefs.getInstance(getActivity())
						.getUserPhoneNum() != null) {
			if (requestCode == requestSignReward) {
				startActivity(new Intent(getActivity(),
						UserSignInRewardActivity.class));
			} else if (requestCode == requestSignRewards) {
				startActivity(new Intent(getActivity(), SignRewardsActivity.class));
			}
			loadSignInfo();
			// After login the sign state and the three loaded pages are refreshed; the pages
			// reload only while the closed flag is set.
			refreshPages(false, false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The arrow buttons move the pager one item and set navigatedByArrow. The sign-in and
		// reward buttons fall back to openLogin when the session is not enabled.
		int index = monthPager.getCurrentItem();
		if (v == nextMonthButton) {
			index++;
			navigatedByArrow = true;
			monthPager.setCurrentItem(index);
		} else if (v == prevMonthButton) {
			index--;
			navigatedByArrow = true;
			monthPager.setCurrentItem(index);
		} else if (v == signInButton) {
			SessionData session = SessionData.getInstance();
			if (session.isEnabled()) {
				if (!session.isSignedToday()) {
					signIn();
				}
			} else {
				openLogin(requestLogin);
			}
		} else if (v == rewardEntryLayout) {
			if (SessionData.getInstance().isEnabled()) {
				startActivity(new Intent(getActivity(),
						UserSignInRewardActivity.class));
			} else {
				openLogin(requestSignReward);
			}
		} else if (v == todayButton) {
			// Returns to today by resetting the display month and installing a fresh adapter on
			// page 500, so every page is rebuilt. Week mode first restores this month's rows from
			// getListV, empties getListU and selects the current week tab.
			displayMonth = todayMonth;
			displayYear = todayYear;
			centerPage = 500;
			if (mode == 1) {
				mainActivity.setListT(mainActivity.getListV());
				mainActivity.getListU().clear();
				mainActivity.setSubTabIndex(mainActivity.getCurrentTabIndex());
				String monthStr = String.valueOf(displayMonth);
				setHeaderText(monthHeaderText,
						String.valueOf(displayYear),
						displayMonth < 10 ? "0" + monthStr : monthStr);
			}
			pagerAdapter = new PagerFragmentAdapter(
					getChildFragmentManager());
			monthPager.setAdapter(pagerAdapter);
			jumpedToToday = true;
			monthPager.setCurrentItem(centerPage);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is built and loaded only once and reused when the fragment's view is
		// created again.
		if ((rootView == null)) {
			SessionData.getInstance().setClosed(false);
			rootView = inflater.inflate(R.layout.main_content_home, null);
			this.bindCalendarViews();
			initData();
			scheduleReload();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the kept root view is detached from its previous
		// container before being returned.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (signHistoryReceiver != null) {
			this.getActivity().unregisterReceiver(signHistoryReceiver);
		}
		if (dateChangeReceiver != null) {
			this.getActivity().unregisterReceiver(dateChangeReceiver);
		}
		// alarmManager is non-null only after scheduleDateChange or cancelDateChange, so the alarm
		// is cancelled only if one was set up.
		if (alarmManager != null) {
			this.cancelDateChange();
			alarmManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		visible = false;
	}

	@Override
	public void onResume() {
		// Compares the stored date with today's. A change means the fragment slept across
		// midnight, so today's sign state, the pages and the today mark all have to move.
		boolean sameDate = true;
		int lastYear = todayYear;
		int lastMonth = todayMonth;
		int lastDay = todayDay;
		todayYear = DateUtil.getToday().year;
		todayMonth = DateUtil.getToday().month;
		todayDay = DateUtil.getToday().day;
		if (lastYear != todayYear || lastMonth != todayMonth
				|| lastDay != todayDay) {
			sameDate = false;
			// isSignedToday is what marks the button as already signed, so a new day clears it.
			SessionData.getInstance().setSignedToday(false);
		}
		if (firstResumeDone) {
			if (SessionData.getInstance().isEnabled()
					&& !SessionData.getInstance().isSignedToday()) {
				loadSignInfo();
			} else {
				updateSignButton();
			}
			// resetToDate is true only when the date changed, and it pushes the new date into the
			// three loaded adapters.
			refreshPages(false, sameDate == false);
		}
		// The midnight alarm is set once; onDestroy cancels it and clears alarmManager.
		if (alarmManager == null) {
			scheduleDateChange();
		}
		firstResumeDone = true;
		visible = true;
		if (!sameDate) {
			updateSelection();
		}
		super.onResume();
		// This runs after refreshPages because it clears the closed flag that refreshPages reads.
		refreshCurrentGrid();
	}

}
