/*
 * Shows a paged sign-in calendar that can show whole months (mode 0) or single weeks (mode 1),
 * marking today's cell and signed days. createCalendarPage builds a page's CalendarGridAdapter. It
 * turns the page's distance from the pager's current item into a month or week offset, keeps
 * displayYear/displayMonth and the header text in step, and requests that month's sign-in history
 * when the session is enabled. In week mode dayList and cachedDays hold the cells of two months
 * and are swapped when paging crosses a month edge. updateSelection and refreshCalendars work on
 * the current page and its two neighbors. initDate fills in today's date and registers a receiver
 * for date-change broadcasts, which onDestroy unregisters.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ViewState;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.ui.adapter.CalendarGridAdapter;
import com.ixrivo.szlife.ui.page.CalendarPage;
import com.ixrivo.szlife.ui.view.CalendarPagerAdapter;
import com.ixrivo.szlife.ui.view.GridViewPager;
import com.ixrivo.szlife.ui.view.NoScrollGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.DateUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SignRecordActivity extends FragmentActivity implements
        View.OnClickListener {

    private TextView dateText = null;
    private ArrayList<ViewState> dayList = null;
    /**
     * In week mode this holds the cells of the month next to the one in dayList;
     * createCalendarPage swaps the two lists.
     */
    private ArrayList<ViewState> cachedDays = null;
    private ArrayList<ViewState> extraList = null;
    /**
     * The week index that the today button restores in week mode.
     */
    private int pageOffset = 0;
    private int weekIndex = 0;
    private String dateString = "";
    /**
     * Today's date. These starting values are replaced by initDate.
     */
    int currentYear = 2015;
    int currentMonth = 1;
    int currentDay = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    CalendarPagerAdapter pagerAdapter = null;
    /**
     * Set by the next and previous buttons. While true, createCalendarPage returns null for
     * adapter-only requests.
     */
    boolean forceMove = false;
    boolean resetPending = false;
    /**
     * Page 500 is the page for today's month; the today button returns to it, and
     * createCalendarPage uses the INIT load type for it.
     */
    int initialPage = 500;
    boolean isLoading = false;
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * 0 shows whole months and 1 shows single weeks, as the week-view branches below assume.
     */
    protected int mode = 0;
    GridViewPager pager;
    boolean needRefresh = true;
    private DateChangeReceiver dateChangeReceiver = null;
    /**
     * The month shown in the header, which can differ from currentYear/currentMonth while the user
     * pages away from today.
     */
    private int displayYear;
    private int displayMonth;
    private TitleWidget titleWidget;
    String signUrl = "http://wap.signin.example/jsp/qdgz/index.html";
    private LinearLayout nextButton;
    private LinearLayout prevButton;
    private TextView todayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record_activity);
        initStatusBar();
        initViews();

        initDate();
    }

    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions skip it. The tint
        // color 0 is a fully transparent ARGB value.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
        SystemBarTintManager statusBar = new SystemBarTintManager(this);
        statusBar.setStatusBarTintEnabled(true);
        statusBar.setStatusBarTintColor(0);
    }

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.sign_title_widget);
        titleWidget.setShareBtnDrawable(R.drawable.collection_btn);
        titleWidget.setShareIconVisable(View.VISIBLE);
        titleWidget.setTitleButtonEvents(new TitleButtonListener(this));
        pager = (GridViewPager) findViewById(R.id.viewpager);
        dateText = (TextView) findViewById(R.id.date_text);
        nextButton = (LinearLayout) findViewById(R.id.next_month_layout);
        prevButton = (LinearLayout) findViewById(R.id.previous_month_layout);
        todayButton = (TextView) findViewById(R.id.today_button_layout);
        // The pager and its adapter must be set up before the current page is looked up.
        initPager();
        getGridView(pager.getCurrentItem());
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
    }

    private void initPager() {
        // Item 500 leaves room to page backward as well as forward. createCalendarPage returns
        // null only for item 0.
        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(500);
        pageChangeListener = new PageChangeListener(this);
        pager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Moves the "today" marker to the next day. The cell to change is found on the page that holds
     * today's month, and is then selected. When the day is the 1st, the cell is also removed from
     * the page of the month that has just ended.
     */
    final void updateSelection() {
        CalendarGridAdapter targetGridAdapter; // 目标gridapter
        CalendarGridAdapter gridAdapter; // 另一日历
        boolean skipTargetNotify; // 是否跳过目标日历的更新
        boolean skipRefNotify; // 是否跳过另一日历的更新
        if (displayMonth == currentMonth
                && displayYear == currentYear) { // 显示本月
            // Today's month is on screen. On the 1st, the page before it holds the old month,
            // unless week view is past its first week.
            targetGridAdapter = getCalendarGrid(pager.getCurrentItem());
            if (currentDay == 1) {
                gridAdapter = getCalendarGrid(pager.getCurrentItem() - 1);
                // 周视图
                if (mode == 1 && getWeekIndex() > 0) {
                    gridAdapter = null;
                }
            } else {
                gridAdapter = null;
            }
            skipTargetNotify = true;
            skipRefNotify = false;
        } else if (DateUtil.getNextMonth().month == displayMonth
                && DateUtil.getNextMonth().year == displayYear) { // 显示下月
            // Next month is on screen, so today's month is the page before it. In week view the
            // marker is not handled here.
            targetGridAdapter = getCalendarGrid(pager.getCurrentItem() - 1);
            // 周视图
            if (mode == 1
                    && (getWeekIndex() > 0 || currentDay == 1)) {
                targetGridAdapter = null;
            }
            gridAdapter = null;
            skipTargetNotify = false;
            skipRefNotify = false;
        } else if (DateUtil.getLastMonth().month == displayMonth
                && DateUtil.getLastMonth().year == displayYear) { // 显示上月
            // Last month is on screen, so today's month is the page after it. In week view the
            // marker is skipped when that page still shows the displayed month.
            targetGridAdapter = getCalendarGrid(pager.getCurrentItem() + 1);
            // 周视图
            if (mode == 1
                    && Integer.parseInt(targetGridAdapter.getMonth()) == displayMonth) {
                targetGridAdapter = null;
            }
            if (currentDay == 1) {
                gridAdapter = getCalendarGrid(pager.getCurrentItem());
                skipRefNotify = true;
            } else {
                gridAdapter = null;
                skipRefNotify = false;
            }
            skipTargetNotify = false;
        } else {
            targetGridAdapter = null;
            gridAdapter = null;
            skipTargetNotify = false;
            skipRefNotify = false;
        }
        // On the 1st with no old-month page chosen yet, the old month can be the page after the
        // current one when two months ago is on screen. Week view never uses such a page.
        if (currentDay == 1 && gridAdapter == null) {
            if (DateUtil.getTwoMonthsAgo().month == displayMonth
                    && DateUtil.getTwoMonthsAgo().year == displayYear) {
                gridAdapter = getCalendarGrid(pager.getCurrentItem() + 1);
            }
            if (mode == 1) {
                gridAdapter = null;
            }
        }
        if (targetGridAdapter != null) {
            for (int counter = 0; counter < targetGridAdapter.getDays().size(); counter++) {
                // On the 1st the new month's page marks and selects its own today cell, with no
                // old cell to clear.
                if (currentDay == 1) {
                    targetGridAdapter.getDays()
                            .get(targetGridAdapter.getTodayPosition())
                            .setToday(true);
                    targetGridAdapter.setSelectedPosition(targetGridAdapter.getTodayPosition());
                    break;
                }
                // 把标记移到下一天
                if (targetGridAdapter.getDays().get(counter).isToday()) {
                    int pos = targetGridAdapter.getLastDayPosition();
                    targetGridAdapter.getDays().get(counter)
                            .setToday(false);
                    targetGridAdapter.getDays().get(counter)
                            .setSigned(false);
                    targetGridAdapter.getDays()
                            .get(counter + 1).setToday(true);
                    if (pos < counter + 1) {
                        targetGridAdapter.setSelectedPosition(counter + 1);
                    } else {
                        skipTargetNotify = false;
                    }
                    break;
                }
            }

            // The old month's selected cell loses its today and signed flags, and the selection is
            // cleared with -1.
            if (currentDay == 1 && gridAdapter != null) {
                int pos = gridAdapter.getSelectedPosition();
                ViewState day = gridAdapter.getDays().get(pos);
                day.setToday(false);
                gridAdapter.setSelectedPosition(-1);
                day.setSigned(false);
                if (!skipRefNotify) {
                    gridAdapter.notifyDataSetChanged();
                }
            }

            if (!skipTargetNotify) {
                targetGridAdapter.notifyDataSetChanged();
            }
        }

        // 周视图时更新前后两个日历
        if (mode == 1
                && (targetGridAdapter != null || gridAdapter != null)) {
            // i = 0 gives the page before the current one and i = 1 the page after it, so in week
            // view both neighbors are redrawn.
            for (int i = 0; i < 2; i++) {
                CalendarGridAdapter gridAdapter2 = getCalendarGrid(pager
                        .getCurrentItem() - 1 + i * 2);
                if (gridAdapter2 != null) {
                    gridAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    private NoScrollGridView getGridView(int i) {
        return getPageHolder(i).getGridView();
    }

    private CalendarPage getPageHolder(int i) {
        return pagerAdapter.getPage(pager, i);
    }

    private CalendarGridAdapter getCalendarGrid(int i) {
        return pagerAdapter.getPage(pager, i).getCalendarAdapter();
    }

    /**
     * Returns the adapter for the page at targetIsCurrentItem. whereToMove shifts displayMonth, or
     * the week in week view. highLight is the cell to select on the current page, and keepCount is
     * not read. When onlyGetAdapter is false, no new adapter is built. Instead the header and
     * displayed month are updated and the current page's adapter is returned.
     */
    public CalendarGridAdapter createCalendarPage(boolean onlyGetAdapter,
                                                  int targetIsCurrentItem, int whereToMove, int highLight, boolean keepCount) {
        CalendarGridAdapter adapter = null;
        if (onlyGetAdapter && forceMove == true) {
            return adapter;
        }

        if (pager.getCurrentItem() == 0) {
            return adapter;
        }
        // -1 : 向前移动，0 ：当前，1 : 向后移动
        int nextMonth = 0;
        if (pager.getCurrentItem() > targetIsCurrentItem) {
            nextMonth = -1;
        } else if (pager.getCurrentItem() < targetIsCurrentItem) {
            nextMonth = 1;
        }
        boolean initialize = true;
        int week = getWeekIndex();
        // 周视图
        if (mode == 1) {
            ArrayList<ViewState> days = getDayList();
            ArrayList<ViewState> cachedDays = getCachedDays();
            if (days != null) {
                // The number of week rows in the current month. For example, 35 cells give 5.
                int lastWeek = days.size() / 7;
                // 按日历上下滑动更换数据
                int newWeek = week + whereToMove;
                // Staying inside the month only needs a new month for adapter-only requests.
                // Moving past the last week or before the first one swaps in the cached month.
                if (newWeek != lastWeek && newWeek != -1) {
                    initialize = onlyGetAdapter;
                } else {
                    // 数据切换
                    ArrayList<ViewState> tmp = new ArrayList<ViewState>();
                    tmp.clear();
                    tmp.addAll(days);
                    if (newWeek == lastWeek) {
                        days.clear();
                        days.addAll(cachedDays);
                        setCachedDays(tmp);
                        // Moving forward past the last week starts the cached month at its first
                        // week. For example, from week 4 of 5, moving by 1 gives 5, which becomes
                        // 0.
                        newWeek = 0;
                        initialize = true;
                    } else {
                        lastWeek = cachedDays.size() / 7;
                        days.clear();
                        days.addAll(cachedDays);
                        setCachedDays(tmp);
                        // Moving back before week 0 starts at the cached month's last week.
                        newWeek = lastWeek - 1;
                        initialize = true;
                    }
                }

                // 移动到哪一周
                week = newWeek + nextMonth;
                if (onlyGetAdapter) {
                    if (week >= 0 && week < lastWeek) {
                        initialize = false;
                    } else if (week == lastWeek) {
                        week = 0;
                    }
                }
                setWeekIndex(newWeek);
            }
        }

        int cMonth = displayMonth;
        int cYear = displayYear;
        // 创建页面
        if (initialize) {
            // displayMonth gets the move, and the target month is derived from it plus the page
            // direction. For example, 12 + 1 = 13 gives month 1 of the next year. 12 + 0 hits the
            // % 12 == 0 case and gives month 12 of the same year. 1 − 1 = 0 falls to the else
            // branch and gives month 12 of the previous year.
            displayMonth = displayMonth + whereToMove;
            if (displayMonth + nextMonth > 0) {
                if ((displayMonth + nextMonth) % 12 == 0) {
                    cYear = cYear + (displayMonth + nextMonth) / 12 - 1;
                    cMonth = 12;
                } else {
                    cYear = cYear + (displayMonth + nextMonth) / 12;
                    cMonth = (displayMonth + nextMonth) % 12;
                }
            } else {
                cYear = cYear + (displayMonth + nextMonth) / 12 - 1;
                cMonth = (displayMonth + nextMonth) % 12 + 12;
            }
            // Only non-adapter calls show the new month in the header and store it normalized to
            // 1–12.
            if (!onlyGetAdapter) {
                String year = String.valueOf(cYear);
                String month = String.valueOf(cMonth);
                if (cMonth < 10) {
                    month = "0" + month;
                }
                setDateText(dateText, year, month);
                displayMonth = cMonth;
                displayYear = cYear;
            }
        }

        if (onlyGetAdapter == true) {
            adapter = new CalendarGridAdapter(this, cYear, cMonth,
                    mode, initialize, week);
            if (mode == 0) {
                // In month view each page records its own row count (cells / 7) on the pager, in
                // the slot for its side. Week-view pages are always one row.
                int i = adapter.getDays().size() / 7;
                if (nextMonth == 0) {
                    pager.currentRows = i;
                } else if (nextMonth == -1) {
                    pager.prevRows = i;
                } else if (nextMonth == 1) {
                    pager.nextRows = i;
                }
            } else {
                pager.currentRows = 1;
                pager.prevRows = 1;
                pager.nextRows = 1;
            }
            if (nextMonth == 0) {
                if (highLight >= 0) {
                    adapter.setSelectedPosition(highLight);
                }
            }
            if (SessionData.getInstance().isEnabled()) {
                // Sign-in data is only requested when the session is enabled. Page 500 loads with
                // INIT and any other page with OTHER.
                if (targetIsCurrentItem == 500) {
                    loadMonthData(adapter, LoadType.INIT, cYear,
                            cMonth);
                } else {
                    loadMonthData(adapter, LoadType.OTHER, cYear,
                            cMonth);
                }
            }
        } else {
            adapter = getCalendarGrid(pager.getCurrentItem());
        }

        return adapter;
    }

    /**
     * Builds the month key as "yyyy-MM", for example 2015 and 3 give "2015-03". It then requests
     * that month's sign-in history for the stored phone number. SignDataCallback receives the
     * year, month, load type and adapter so the response can be applied to this grid.
     */
    private void loadMonthData(final CalendarGridAdapter gridAdapter,
                               final LoadType loadType, int fetchYear, int fetchMonth) {
        String year = String.valueOf(fetchYear);
        String month = String.valueOf(fetchMonth);
        if (fetchMonth < 10) {
            month = "0" + month;
        }
        String date = year + "-" + month;
        date = date.trim();

        String queryString = ApiRequests.signInHistoryUrl(CachePrefs.getInstance(this)
                .getUserPhoneNum(), date);

        HttpClient2.get(queryString, null, new SignDataCallback(
                SignRecordActivity.this, fetchYear, fetchMonth,
                loadType, gridAdapter));
    }

    // 刷新当前及前后两个日历
    void refreshCalendars(boolean skipReload, boolean updateToday) {
        // i = 0, 1 and 2 visit the current page, the page before it and the page after it. Pages
        // without an adapter are skipped.
        for (int i = 0; i < 3; i++) {
            CalendarPage page;
            if (i == 0) {
                page = getPageHolder(pager.getCurrentItem());
            } else if (i == 1) {
                page = getPageHolder(pager.getCurrentItem() - 1);
            } else {
                page = getPageHolder(pager.getCurrentItem() + 1);
            }
            if (page.getCalendarAdapter() != null) {
                CalendarGridAdapter gridAdapter = page.getCalendarAdapter();
                // Gives each adapter today's date, for example after a date change.
                if (updateToday) {
                    gridAdapter.setDay(currentDay);
                    gridAdapter.setYear(currentYear);
                    gridAdapter.setMonth(currentMonth);
                }
                // Reloads only when the session reports closed. If it is also enabled, the data
                // comes from the server; otherwise the grid is rebuilt locally and redrawn.
                if (!skipReload && SessionData.getInstance().isClosed()) {
                    if (SessionData.getInstance().isEnabled()) {
                        loadMonthData(gridAdapter, LoadType.OTHER,
                                Integer.parseInt(gridAdapter.getYear()),
                                Integer.parseInt(gridAdapter.getMonth()));
                    } else {
                        gridAdapter.refresh(Integer.parseInt(gridAdapter.getYear()),
                                Integer.parseInt(gridAdapter.getMonth()), false);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    /**
     * Writes "year-month" followed by a tab, in bold dark grey (0x3f3f3f).
     */
    public void setDateText(TextView dateText, String fullYear,
                            String month) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(fullYear).append("-").append(month).append("\t");
        dateText.setText(buffer);
        dateText.setTextColor(Color.rgb(0x3f, 0x3f, 0x3f));
        dateText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The elements are copied into the activity's own list, so later changes to the passed list do
     * not alter it.
     */
    public void setDayList(ArrayList<ViewState> dayList) {
        if (this.dayList == null) {
            this.dayList = new ArrayList<ViewState>();
        }

        this.dayList.clear();
        this.dayList.addAll(dayList);
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    /**
     * The elements are copied, so the caller can keep using the passed list, as createCalendarPage
     * does with its temporary copy.
     */
    public void setCachedDays(ArrayList<ViewState> cachedDays) {
        if (null == this.cachedDays) {
            this.cachedDays = new ArrayList<ViewState>();
        }

        this.cachedDays.clear();
        this.cachedDays.addAll(cachedDays);
    }

    /**
     * Parses today's date from "yyyy-MM-dd". For example, "2015-03-09" gives 2015, 3 and 9. The
     * header uses the unparsed "03" so the leading zero stays.
     */
    public void initDate() {
        Date date = new Date();
        dateString = dateFormat.format(date);
        currentYear = Integer.parseInt(dateString.split("-")[0].trim());
        currentMonth = Integer.parseInt(dateString.split("-")[1].trim());
        currentDay = Integer.parseInt(dateString.split("-")[2].trim());
        displayYear = currentYear;
        displayMonth = currentMonth;
        String dateString1 = dateString.split("-")[0].trim();
        String dateString2 = dateString.split("-")[1].trim();
        setDateText(dateText, dateString1, dateString2);

        // The null check keeps the receiver from being registered twice if initDate runs again.
        if (dateChangeReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixrivo.szlife.broadcast.OTA.date.change");
            dateChangeReceiver = new DateChangeReceiver(this);
            registerReceiver(dateChangeReceiver, filter);
        }
    }

    /**
     * These getters create their lists on first use, so they never return null.
     */
    public ArrayList<ViewState> getDayList() {
        if (dayList == null) {
            dayList = new ArrayList<ViewState>();
        }
        return dayList;
    }

    public ArrayList<ViewState> getCachedDays() {
        if (cachedDays == null) {
            cachedDays = new ArrayList<ViewState>();
        }
        return cachedDays;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public ArrayList<ViewState> getExtraList() {
        if (null == extraList) {
            extraList = new ArrayList<ViewState>();
        }
        return extraList;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * Next and previous move the pager by one page and set forceMove. Today resets the displayed
     * month to today's month. It then installs a new pager adapter so every page is rebuilt, and
     * jumps back to page 500.
     */
    @Override
    public void onClick(View v) {
        int current = pager.getCurrentItem();
        if (v == nextButton) {
            current++;
            forceMove = true;
            pager.setCurrentItem(current);
        } else if (v == prevButton) {
            current--;
            forceMove = true;
            pager.setCurrentItem(current);
        } else if (v == todayButton) {
            displayMonth = currentMonth;
            displayYear = currentYear;
            initialPage = 500;
            // In week view the week cells are restored from extraList, the cached month is
            // dropped, and the week index goes back to pageOffset.
            if (mode == 1) {
                setDayList(getExtraList());
                getCachedDays().clear();
                setWeekIndex(getPageOffset());
            }
            // Only week view updates the header here.
            if (mode == 1) {
                String month4 = String.valueOf(displayMonth);

                if (displayMonth < 10) {
                    month4 = "0" + month4;
                }
                String year2 = String.valueOf(displayYear);
                setDateText(dateText, year2, month4);
            }

            pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            // resetPending is set before the jump to page 500.
            resetPending = true;
            pager.setCurrentItem(500);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check unregisters only when initDate registered a receiver.
        if (dateChangeReceiver != null) {
            unregisterReceiver(dateChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
