/*
 * Shows a month calendar of the user's sign-ins, lets the user page between months, and performs
 * today's sign-in. onCreate binds the views, then initData reads the source type and today's year
 * and month and requests that month's history. The response goes to a SignInDataCallback built
 * with this activity. monthOffset is the state shared by month paging: the previous, next and
 * today actions change it, and loadByOffset turns the current year, month and offset into a
 * request. refreshCalendar turns the adapter's selection into startDate and endDate and sets which
 * of the calendar, reward and empty views are visible.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.ui.adapter.SignInAdapter;
import com.ixrivo.szlife.ui.view.WaitDialogManager;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.NoScrollGridView;
import com.ixrivo.szlife.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserSignInActivity extends BaseActivity implements View.OnClickListener
{
  RelativeLayout contentLayout;
  SignInAdapter signInAdapter = null;
  NoScrollGridView calendarGrid = null;
  LinearLayout calendarLayout;
  TextView titleView = null;
  /**
   * Months away from today's month. 0 is the current month and negative values are earlier months;
   * the today button resets it to 0.
   */
  int monthOffset = 0;
  private LinearLayout prevMonthButton;
  private LinearLayout nextMonthButton;
  private ImageButton closeButton;
  private TextView signCountView;
  private TextView monthTitleView;
  private TextView todayButton;
  private String currentDate = "";
  /**
   * initData overwrites both from today's date before the first loadByOffset call, so these
   * initial values never reach a request.
   */
  private int currentYear = 2014;
  private int currentMonth = 10;
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private LinearLayout rewardLayout;
  private LinearLayout signedLayout;
  private TextView rewardTextView;
  private TextView signedDaysView;
  private LinearLayout signInButton;;
  private LinearLayout signedInfoLayout;
  private LinearLayout unsignedLayout;
  private TextView unsignedTextView;
  /**
   * Registered at most once, in initData, and unregistered in onDestroy.
   */
  private SignHistoryReceiver receiver = null;
  RelativeLayout emptyLayout;
  TextView emptyTitleView;
  TextView emptyHintView;
  TextView emptyActionView;
  LoadingLayout loadingLayout;
  /**
   * Read from the launching intent, default 0. In updateRewardView, 0 selects
   * signin_without_reward and any other value selects signed_count_tips.
   */
  private int sourceType = 0;

  final int initialOffset = 0;
  final int step = 1;
  boolean enabled = true;
  int pageSize = 10;

  /**
   * 按月份偏移获取签到数据
   * @param signInType 签到类型
   */
  private void loadByOffset(SignInType signInType) {
    int currentYear = this.currentYear;
    // The 1-based month plus the offset can fall outside 1 to 12. The branches below normalise it,
    // relying on Java's truncating division and on a remainder that keeps the dividend's sign.
    int currentMonth = this.currentMonth + monthOffset;
    int year;
    int month;
    if (currentMonth > 0) {
      // A multiple of 12 would leave remainder 0, so it maps to December. Month 10 with offset +2
      // gives 12: same year, month 12. Offset +14 gives 24: year +1, month 12.
      if ((currentMonth % 12) == 0) {
        year = currentYear + ((currentMonth / 12) - 1);
        month = 12;
      } else {
        // Example: month 10 with offset +3 gives 13, which becomes year +1, month 1.
        year = currentYear + (currentMonth / 12);
        month = currentMonth % 12;
      }
    } else {
      // Zero and negative values count back from December of the previous year. Offset -10 from
      // month 10 gives 0: year -1, month 12. Offset -23 gives -13; -13/12 is -1 and -13%12 is -1,
      // so the result is year -2, month 11.
      year = (currentYear - 1) + (currentMonth / 12);
      month = (currentMonth % 12) + 12;
    }
    requestSignInData(signInType, year, month);
  }

  /**
   * 加载签到日历
   */
  private void initCalendarGrid() {
    calendarGrid = (NoScrollGridView) findViewById(R.id.signin_calendar_grid);
    calendarGrid.setFocusable(false);
    calendarGrid.setOnItemClickListener(new CalendarItemClickListener(this));
  }

  private void signIn() {
    WaitDialogManager.getInstance().show(this, "正在签到...");
    // Sends the task request for the cached phone number, with SignInCallback as the handler.
    HttpClient2.request(ApiRequests.doTaskUrl(CachePrefs.getInstance(this).getUserPhoneNum()), null, new SignInCallback(this));
  }

  final void updateRewardView() {
    SessionData userManager = SessionData.getInstance();
    if (userManager.isSignedToday()) {
      signedLayout.setVisibility(View.VISIBLE);
      signedInfoLayout.setVisibility(View.VISIBLE);
      unsignedLayout.setVisibility(View.GONE);
      signedDaysView.setText(userManager.getSignedDays() + "个");
      String text = getResources().getString(R.string.signin_reward, userManager.getSignInScore());
      String pointNumberStr = String.valueOf(userManager.getSignInScore());
      SpannableStringBuilder style = new SpannableStringBuilder(text);
      // The first span runs from index 5 to just past the score. A score of 15 has length 2, so
      // characters 5 to 7 are colored. The second span colors the last four characters, so the
      // formatted text must be long enough for both ranges or setSpan throws.
      style.setSpan(new ForegroundColorSpan(Color.rgb(255, 206, 64)), 5, 6 + pointNumberStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(new ForegroundColorSpan(Color.rgb(255, 206, 64)), text.length()-4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      rewardTextView.setText(style);
    } else {
      signedLayout.setVisibility(View.GONE);
      signedInfoLayout.setVisibility(View.GONE);
      unsignedLayout.setVisibility(View.VISIBLE);
      String text = "";
      if (sourceType == 0) {
        text = getResources().getString(R.string.signin_without_reward).toString();
      } else {
        text = getResources().getString(R.string.signed_count_tips).toString();
      }
      SpannableStringBuilder style = new SpannableStringBuilder(text);
      // Only the last two characters are colored, so whichever string is chosen needs at least two
      // characters.
      style.setSpan(new ForegroundColorSpan(Color.rgb(255, 206, 64)), text.length()-2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      unsignedTextView.setText(style);
    }
  }

  final void refreshCalendar() {
    String selectedMonth = this.signInAdapter.getMonth();
    String selectedYear = this.signInAdapter.getYear();
    String selectedDay = this.signInAdapter.getDayAt(this.signInAdapter.getSelectedPosition());
    // In range mode, the period runs from the selected day to the day at the adapter's end
    // position. Otherwise it is a single day.
    String endDay = this.signInAdapter.getDayAt(this.signInAdapter.getEndPosition());
    contentLayout.setVisibility(View.VISIBLE);
    if (signInAdapter.isRangeMode()) {
      // -1 clears the checked cell, so no single day stays highlighted while the reward panel is
      // shown.
      signInAdapter.setCheckedPosition(-1);
      calendarLayout.setVisibility(View.GONE);
      rewardLayout.setVisibility(View.VISIBLE);
      // Dates join the adapter's year, month and day strings with hyphens. No padding is added
      // here; trim only strips the outer whitespace.
      startDate = String.format("%1$s-%2$s-%3$s", selectedYear, selectedMonth, selectedDay).trim();
      endDate = String.format("%1$s-%2$s-%3$s", selectedYear, selectedMonth, endDay).trim();
      hideEmptyState();
      updateSignState(false);
    } else {
      calendarLayout.setVisibility(View.VISIBLE);
      rewardLayout.setVisibility(View.GONE);
      if (signInAdapter.isTodaySelected()) {
        signInAdapter.setCheckedPosition(-1);
        startDate = String.format("%1$s-%2$s-%3$s", selectedYear, selectedMonth, this.signInAdapter.getToday()).trim();
        endDate = startDate;
        // In this branch, selectedDay is replaced by today's day, so the count text set below
        // shows today.
        selectedDay = this.signInAdapter.getToday();
        updateSignState(true);
        loadSignInRecords();
      } else {
        signInAdapter.setCheckedPosition(this.signInAdapter.getSelectedPosition());
        startDate = String.format("%1$s-%2$s-%3$s", selectedYear, selectedMonth, selectedDay).trim();
        endDate = startDate;
        hideEmptyState();
        loadSignInRecords();
      }
      signCountView.setText(selectedDay + "/");
      monthTitleView.setText(selectedMonth);
    }
  }

  final void hideEmptyState() {
    // Shows the content and hides the empty layout together, and blanks the three empty-state
    // texts.
    this.contentView.setVisibility(View.VISIBLE);
    emptyLayout.setVisibility(View.GONE);
    emptyTitleView.setText("");
    emptyHintView.setText("");
    emptyActionView.setText("");
  }

  /**
   * 加载控件
   */
  @Override
  public void initViews() {
    this.titleView = (TextView) findViewById(R.id.action_title);
    signCountView = (TextView) findViewById(R.id.sign_in_count_text);
    monthTitleView = (TextView) findViewById(R.id.signin_month_text);
    nextMonthButton = (LinearLayout) findViewById(R.id.signin_next_button);
    prevMonthButton = (LinearLayout) findViewById(R.id.signin_prev_button);
    closeButton = (ImageButton) findViewById(R.id.signin_close_button);
    todayButton = (TextView) findViewById(R.id.signin_today_button);
    calendarLayout = (LinearLayout) findViewById(R.id.signin_calendar_layout);
    rewardLayout = (LinearLayout) findViewById(R.id.signin_reward_layout);
    signInButton = (LinearLayout) findViewById(R.id.signin_button);
    signedLayout = (LinearLayout) findViewById(R.id.signed_reward_layout);
    signedInfoLayout = (LinearLayout) findViewById(R.id.signed_info_layout);
    unsignedLayout = (LinearLayout) findViewById(R.id.signed_unreward_layout);
    rewardTextView = (TextView) findViewById(R.id.signed_info_text);
    unsignedTextView = (TextView) findViewById(R.id.signed_without_reward_text);
    signedDaysView = (TextView) findViewById(R.id.sign_day_count_text);
    emptyLayout = (RelativeLayout) findViewById(R.id.signin_empty_layout);
    emptyTitleView = (TextView) findViewById(R.id.empty_title_text);
    emptyHintView = (TextView) findViewById(R.id.empty_hint_text);
    emptyActionView = (TextView) findViewById(R.id.empty_action_text);
    contentLayout = (RelativeLayout) findViewById(R.id.signin_calendar_container);
    loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
    nextMonthButton.setOnClickListener(this);
    prevMonthButton.setOnClickListener(this);
    todayButton.setOnClickListener(this);
    signInButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    // This class's views and listeners are bound before super.initViews() runs, and headerButton
    // is hidden only after that call returns.
    super.initViews();
    this.initCalendarGrid();
    this.headerButton.setVisibility(View.GONE);
    this.loadingLayout.setLoadingState(LoadingState.LOADING);
  }

  /**
   * 修改日历月份
   * @param type 0 上一个月，1 下一个月
   */
  public void changeMonth(int type) {
    // 0 goes back a month and 1 goes forward, the same as the previous and next buttons in
    // onClick. Any other value is ignored.
    switch (type) {
    case 0: {
      //上一个月
      this.monthOffset--;
      loadByOffset(SignInType.OTHER);
      break;
    }
    case 1: {
      //下一个月
      this.monthOffset++;
      loadByOffset(SignInType.OTHER);
      break;
    }
    }
  }

  public void setMonthTitle(TextView tv) {
    StringBuffer textDate = new StringBuffer();
    // Builds year, 年, month, 月 and a tab from the adapter's year and month strings as they are.
    textDate.append(this.signInAdapter.getYear()).append("年")
    .append(this.signInAdapter.getMonth()).append("月")
    .append("\t");
    tv.setText(textDate);
    tv.setTextColor(Color.rgb(63, 63, 63));
    tv.setTypeface(Typeface.DEFAULT_BOLD);
    calendarGrid.invalidate();
  }

  /**
   * 请求签到数据
   * @param type 签到类型
   * @param year 年
   * @param month 月
   */
  public void requestSignInData(SignInType type, int year, int month) {
    // Year and month are joined with a hyphen and no zero padding, so month 3 is sent as year-3.
    String url = ApiRequests.signInHistoryUrl(CachePrefs.getInstance(this).getUserPhoneNum(), String.format("%1$s-%2$s", String.valueOf(year), String.valueOf(month)).trim());
    // Each month change starts a new request. The callback carries the requested year, month and
    // type along with this activity.
    HttpClient2.request(url, null, new SignInDataCallback(this, year, month, type));
  }

  /**数据加载
   * 
   */
  @Override
  public void initData() {
    // Read first in initData, ahead of super.initData().
    sourceType = getIntent().getIntExtra(Constants.EXTRA_SIGN_SOURCE, 0);
    super.initData();
    hideEmptyState();
    Date date = new Date();
    // Today is formatted as yyyy-MM-dd and split on hyphens. parseInt turns a padded month such as
    // 03 into 3, the 1-based form loadByOffset expects.
    currentDate = dateFormat.format(date);
    currentYear = Integer.parseInt(currentDate.split("-")[0].trim());
    currentMonth = Integer.parseInt(currentDate.split("-")[1].trim());
    // monthOffset is still 0 here, so this requests the current month, tagged INIT rather than
    // OTHER.
    loadByOffset(SignInType.INIT);
    calendarLayout.setVisibility(View.VISIBLE);
    rewardLayout.setVisibility(View.GONE);
    // The null guard stops a repeated initData call from registering a second receiver.
    if (receiver == null) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.ixrivo.szlife.broadcast.OTA.sign.history");
      receiver = new SignHistoryReceiver(this);
      registerReceiver(receiver, filter);
    }
  }

  @Override
  public void onClick(View src) {
    if (src == closeButton) {//关闭界面
      finish();
    } else if (src == nextMonthButton) {//下一个月
      monthOffset++;
      loadByOffset(SignInType.OTHER);
    } else if (src == prevMonthButton) {//上一个月
      monthOffset--;
      loadByOffset(SignInType.OTHER);
    } else if (src == todayButton) {//跳回该月
      // At offset 0 no request is made: if the adapter exists, it is notified and refreshCalendar
      // reruns. Otherwise the offset is reset and the current month is requested again.
      if (monthOffset == 0) {
        if (signInAdapter != null) {
          signInAdapter.notifyDataSetChanged();
          this.refreshCalendar();
        }
      } else {
        monthOffset = 0;
        loadByOffset(SignInType.OTHER);
      }
    } else if (src == signInButton) {//签到按钮
      // If the user has not signed in today, this signs in; if they already have, it opens
      // UserSignInRewardActivity instead.
      boolean isValid = SessionData.getInstance().isSignedToday();
      if (!(isValid)) {
        signIn();
      } else {
        startActivity(new Intent(this, UserSignInRewardActivity.class));
      }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(R.layout.activity_user_signin);
    // initViews must run before initData, because initData writes into views bound there.
    // loadSignInRecords runs after both.
    initViews();
    initData();
    loadSignInRecords();
    // gestureListener is created along with the activity object, so it already exists here. The
    // touch listener is attached last, after initViews has found the grid.
    gestureDetector = new GestureDetector(this, gestureListener);
    calendarGrid.setOnTouchListener(new CalendarTouchListener(this));
  }

  @Override
  protected void onDestroy() {
    // receiver is non-null only if initData registered it, so only a registered receiver is
    // unregistered.
    if (receiver != null) {
      unregisterReceiver(receiver);
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // calendarGrid stays null until initViews has run.
    if (calendarGrid != null) {
      // Sign state is re-read only when today is selected and the session reports a change.
      if (this.signInAdapter != null && this.signInAdapter.isTodaySelected()
          && SessionData.getInstance().isClosed()) {
        updateSignState(true);
      }
      calendarGrid.invalidate();
    }
    StatService.onResume(this);
  }

  GestureDetector gestureDetector;

  private GestureDetector.OnGestureListener gestureListener = new CalendarGestureListener(this);
}
