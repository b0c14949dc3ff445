/*
 * Shows either paged activity rows or the signed-in rows of one month from the sign-in history,
 * and the stopped flag switches between them. Paging runs loadPage, PageResponseCallback and
 * handleResponse into pageItems. More pages come when ScrollTouchListener calls startScrollWatch,
 * ScrollIdleTask sees the scroll settle, and HistoryHandler finds the bottom. History runs
 * fetchFromServer, RemoteLoadCallback and HistoryHandler into loadFiltered, which fills
 * filteredItems, shown through ExchangeRecordAdapter, and its copy allItems. bindViews has to run
 * before initData and onResume, since both read views it looks up.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CheckInRecord;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.TitledEntry;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ActivityListAdapter;
import com.ixrivo.szlife.ui.adapter.ExchangeRecordAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.NoScrollListView;
import com.ixrivo.szlife.ui.view.ScrollViewExpand;
import com.ixrivo.szlife.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class SignHistoryFragment extends Fragment {

    protected View footerView;
    protected TextView footerText;
    protected String startDate;
    protected String endDate;
    protected ProgressBar footerProgress;
    public NoScrollListView listView;
    public ScrollViewExpand scrollView;
    /**
     * Copy of the filtered rows kept after loadFiltered, even where filteredItems is later cleared
     * for resultCode 1.
     */
    public ArrayList<TitledEntry> allItems;
    ArrayList pageItems;
    ArrayList filteredItems;
    ActivityListAdapter pageAdapter;
    ExchangeRecordAdapter filteredAdapter;
    LoadingLayout loadingLayout;
    private boolean firstResume = true;
    protected boolean loading = false;
    /**
     * -10 selects the request built from skip and size only; any other value goes into the by-date
     * query.
     */
    protected int pageIndex = 1;
    protected int totalCount = 0;
    /**
     * True in filtered mode: page results are not shown, bottom paging stops and the retry button
     * refetches history. loadPage sets it back to false.
     */
    boolean stopped = false;
    public Handler handler = new HistoryHandler(this);
    Timer scrollTimer = null;
    int lastScrollY = 0;

    void loadFiltered(int resultCode) {
        filteredItems.clear();
        allItems.clear();

        if (startDate == null || startDate.isEmpty()) {
            return;
        }

        // Year and month come from the first two dash-separated parts of startDate, so startDate
        // needs at least two such parts.
        int queryYear = Integer.parseInt(startDate.split("-")[0].trim());
        int queryMonth = Integer.parseInt(startDate.split("-")[1].trim());

        ArrayList<CheckInRecord> history = SessionData.getInstance().getHistory();
        for (CheckInRecord record : history) {
            String checkinTime = record.getReceiveTime();
            // Only records with state 1 and a non-empty receive time are kept; the state has to be
            // numeric for parseInt.
            int type = Integer.parseInt(record.getState());

            if (type != 1 || checkinTime == null || checkinTime.isEmpty()) {
                continue;
            }

            int checkinYear = Integer.parseInt(checkinTime.split("-")[0].trim());
            int checkinMonth = Integer.parseInt(checkinTime.split("-")[1].trim());
            // The day is the third dash part of the text before the first space, so a time of the
            // form year-month-day hh:mm yields its day of month.
            int checkinDay = Integer.parseInt(checkinTime.split(" ")[0].trim().split("-")[2].trim());

            if (checkinYear == queryYear && checkinMonth == queryMonth) {
                TitledEntry entry = new TitledEntry();
                entry.setTitle(record.getReceiveTime());
                entry.setSubtitle(record.getAwardName());
                entry.setSize(checkinDay);
                filteredItems.add(entry);
            }
        }

        AppUtils.sortByDefault(filteredItems);
        allItems.addAll(filteredItems);

        // Code 0 shows the rows, or a no-data footer when none match. Code 1 broadcasts only when
        // rows matched and then clears the filtered rows again, leaving allItems as the copy.
        if (resultCode == 0) {
            if (filteredAdapter == null) {
                filteredAdapter = new ExchangeRecordAdapter(
                        getActivity(), filteredItems);
                listView.setAdapter(filteredAdapter);
            } else {
                listView.setAdapter(filteredAdapter);
            }

            if (AppUtils.isListEmpty(filteredItems)) {
                footerText.setText(R.string.list_no_data);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                return;
            }

            footerView.setVisibility(View.GONE);
            Intent broadcast = new Intent();
            broadcast
                    .setAction("com.ixrivo.szlife.broadcast.OTA.sign.history");
            getActivity().sendBroadcast(broadcast);
        } else {
            if (resultCode == 1) {

                if (!AppUtils.isListEmpty(filteredItems)) {
                    footerView.setVisibility(View.GONE);
                    Intent broadcasst = new Intent();
                    broadcasst
                            .setAction("com.ixrivo.szlife.broadcast.OTA.sign.history");
                    getActivity().sendBroadcast(broadcasst);
                }

                filteredItems.clear();

                if (filteredAdapter != null) {
                    filteredAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    void startScrollWatch() {

        // Each watch starts from 0 and polls every 100 ms from now. E.g. readings 400 then 400
        // send message 1 on the second tick, while a first reading of 0 stops the timer at once.
        lastScrollY = 0;
        scrollTimer = new Timer();
        scrollTimer.schedule(new ScrollIdleTask(this), 0, 100);
    }

    public void initData() {
        loadingLayout.setClickListeners(null, new ReloadClickListener2(this), null);

        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        pageItems = new ArrayList();
        pageItems.clear();

        filteredItems = new ArrayList();
        filteredItems.clear();

        allItems = new ArrayList();
        allItems.clear();
    }

    public void bindViews(View view) {
        loadingLayout = (LoadingLayout) view
                .findViewById(R.id.exchangelistInLoadFl);
        footerView = getActivity().getLayoutInflater().inflate(
                R.layout.list_footer, null);

        footerText = (TextView) (footerView
                .findViewById(R.id.list_footer_tvLoading_content));

        footerProgress = (ProgressBar) (footerView
                .findViewById(R.id.list_footer_pb_loading));
        footerView.setVisibility(View.GONE);

        listView = (NoScrollListView) view.findViewById(R.id.exchangelist);

        scrollView = (ScrollViewExpand) view.findViewById(R.id.info_scroll);

        // The footer is added as not selectable; it carries the loading, end-of-list and no-data
        // texts.
        listView.addFooterView(footerView, null, false);

        loadingLayout.setLoadingState(LoadingState.LOADING);
    }

    public void loadPage(LoadType3 loadType) {
        // A call while a request is out does nothing; PageResponseCallback.onFinish clears
        // loading.
        if (!loading) {
            stopped = false;
            loading = true;

            int skipIndex = 0;
            // Load-more skips the rows already held, e.g. 30 rows give skip 30 with 15 more
            // requested; an initial load starts at 0.
            if (loadType == LoadType3.LOAD_MORE && pageItems != null) {
                skipIndex = pageItems.size() + 0;
            }

            com.loopj.android.http.RequestParams request = null;
            if (this.pageIndex == -10) {
                request = ApiRequests.buildContentListWithCode(getActivity(),
                        skipIndex, 15);
            } else {
                request = ApiRequests.buildContentQueryByDate(getActivity(), pageIndex,
                        skipIndex, 15, startDate, endDate,
                        SessionData.getInstance().getAreaId());
            }

            PageResponseCallback callback = new PageResponseCallback(this,
                    loadType);

            HttpClient2.postCached("http://wap.portal.example/shWordPowerConfig/newClientV1.req", request,
                    new CachedJsonCallback(getActivity(), null, null, false,
                            callback));
        }
    }

    public void handleResponse(String response, LoadType3 loadType) {

        ActivityListResult r = JsonResponseParser.parseActivityPage(response);
        if (r.getReturnCode() == 0) {
            totalCount = r.getTotal();
            ArrayList items = r.getActivities();

            // An initial load with a zero total or no items shows no-result; an empty load-more
            // adds nothing and still finishes.
            if (loadType != LoadType3.LOAD_MORE
                    && ((this.totalCount == 0) || (items.size() == 0))) {

                loadingLayout.setLoadingState(LoadingState.NO_RESULT);

            } else {

                //在此处进行判断是不是停止了

                if (!stopped) {
                    // Appends for a load-more when an adapter exists; anything else replaces
                    // pageItems with the response list and a new adapter. Filtered mode skips
                    // both, though the state still becomes FINISH.
                    if (pageAdapter != null && loadType == LoadType3.LOAD_MORE) {
                        pageItems.addAll(items);
                        pageAdapter.notifyDataSetChanged();
                    } else {
                        pageItems = items;
                        pageAdapter = new ActivityListAdapter(
                                getActivity(), pageItems);
                        listView.setAdapter(pageAdapter);
                    }
                }

                loadingLayout.setLoadingState(LoadingState.FINISH);
            }
        } else {
            showError(loadType);
        }
    }

    public void fetchFromServer(boolean loadAfterFetch) {

        loadingLayout.setLoadingState(LoadingState.LOADING);

        // Clears the shown history rows before fetching; without a startDate it stops at FINISH
        // without sending a request.
        filteredItems.clear();

        if (filteredAdapter != null) {
            filteredAdapter.notifyDataSetChanged();
        }

        if (startDate == null || startDate.isEmpty()) {
            loadingLayout.setLoadingState(LoadingState.FINISH);
            return;
        }

        String year = startDate.split("-")[0].trim();
        String month = startDate.split("-")[1].trim();

        // The query covers a whole month: only the year and month parts of startDate are sent,
        // joined by a dash.
        String queryDate = year + "-" + month;
        String phone = CachePrefs.getInstance(getActivity())
                .getUserPhoneNum();

        String request = ApiRequests.signInHistoryAwardUrl(phone, queryDate);
        com.loopj.android.http.AsyncHttpResponseHandler respHandler = new RemoteLoadCallback(this,
                loadAfterFetch);
        HttpClient2.post(request, null, respHandler);

    }

    public void scheduleReload() {
        // A zero delay still queues the reload behind the current work on the view's thread.
        // firstResume goes false, so later resumes only refresh the adapters.
        listView.postDelayed(new ReloadRunnable(this), 0);
        firstResume = false;
    }

    public void showError(LoadType3 loadType) {

        // The error state replaces the view only for an initial load with no rows on screen;
        // otherwise the existing rows stay.
        if (loadType != LoadType3.LOAD_MORE
                && (pageAdapter == null || pageAdapter.getCount() == 0)) {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dates start as today, so history is fetched and filtered for the current month.
        startDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        endDate = startDate;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            scheduleReload();
        }

        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }

        if (filteredAdapter != null) {
            filteredAdapter.notifyDataSetChanged();
        }

        listView.setFocusable(false);
    }
}
