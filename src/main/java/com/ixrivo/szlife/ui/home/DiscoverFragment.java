/*
 * Shows the discover tab's action list and, on resume, fetches menu config and the user's
 * lottery-chance state. onCreateView inflates and wires the list once and hands back the same view
 * on later calls. onResume calls loadConfig while loaded is false and, for an enabled session,
 * checkLotteryState, which sends either an add-chance request or a register query. Callback
 * objects receive this fragment and work through its package-visible fields, and
 * sendRegisterBroadcast turns queryCode and addCode into boolean extras.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SourceType;
import com.ixrivo.szlife.model.data.ItemRecord;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.adapter.IconTextListAdapter;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.DateUtil;

import java.util.ArrayList;

public class DiscoverFragment extends Fragment {
    private View rootView;
    private ListView listView;
    ArrayList items;
    IconTextListAdapter adapter;
    Activity activity;
    boolean loaded = false;
    int retryCount = 0;
    /**
     * Result codes of the register query and the add-chance request. sendRegisterBroadcast reads 0
     * as success, and queryCode is reset to -1 before each query.
     */
    int queryCode = -1;
    int lotteryCount;
    int addCode;

    private void setup() {
        initViews();
        buildMenu();
    }

    private void initViews() {
        this.findListView();
        this.bindListeners();
    }

    private void findListView() {
        listView = (ListView) rootView.findViewById(R.id.actionlist);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ActionItemClickListener(this));
    }

    private void buildMenu() {
        items = new ArrayList();
        ItemRecord shakeOne = new ItemRecord(SourceType.LOCAL, R.drawable.shake2, null,
                "摇一摇", null);
        ItemRecord scanOne = new ItemRecord(SourceType.LOCAL, R.drawable.scan2, null, "扫一扫", null);
        ItemRecord activityItem = new ItemRecord(SourceType.LOCAL, R.drawable.activity2, null, "活动",
                null);
        items.add(shakeOne);
        items.add(scanOne);
        items.add(activityItem);
        adapter = new IconTextListAdapter(activity, items);
        listView.setAdapter(adapter);
    }

    /**
     * Asks for config menu type 3 through the cached POST; CachedJsonCallback gets null for both
     * the preference name and the key here and passes the result to NewsListCallback.
     */
    private void loadConfig() {
        com.loopj.android.http.RequestParams request = ApiRequests.buildConfigMenu(activity, 3);
        NewsListCallback newsListCallback = new NewsListCallback(this);
        HttpClient2.postCached("http://wap.portal.example/shWordPowerConfig/newClientV1.req", request, new CachedJsonCallback(
                activity, null, null, newsListCallback));
    }

    /**
     * Without a network connection it only shows a toast. Otherwise it opens BrowserActivity on
     * the portal login page with login_tag 1, using startActivityForResult so the result comes
     * back to this fragment with the caller's request code.
     */
    void openLogin(int requestCode) {
        Intent Login = null;
        if (AppUtils.isNetworkAvailable(activity)) {
            Login = new Intent();
            Bundle bundle = new Bundle();
            Login.setClass(activity, BrowserActivity.class);
            String url = "http://wap.portal.example/index" + "?lanmu="
                    + "000100150007"
                    + "&url=http://wap.portal.example/jsp/loginResult.jsp";
            bundle.putString("url", url);
            bundle.putInt("login_tag", 1);
            Login.putExtras(bundle);
            startActivityForResult(Login, requestCode);
        } else {
            Toast.makeText(activity,
                    "网络未连接", Toast.LENGTH_SHORT).show();
        }

    }

    final void sendRegisterBroadcast() {
        // 将请求结果以广播的形式发出
        boolean queryFlag = queryCode == 0;
        boolean addFlag = addCode == 0;
        Intent registerB = new Intent();
        registerB
                .setAction("com.ixrivo.szlife.broadcastreceiver.register.SENDBROADCAST");
        registerB
                .putExtra("queryCodeFlag",
                        queryFlag);
        registerB.putExtra("addCodeFlag",
                addFlag);
        getActivity().sendBroadcast(registerB);
    }

    final void queryRegister() {
        // Reset to -1 before posting, so sendRegisterBroadcast reports the query flag as false
        // unless something sets queryCode to 0 afterwards.
        queryCode = -1;

        HttpClient2.post(
                ApiRequests.queryChanceUrl(CachePrefs
                        .getInstance(activity).getUserPhoneNum()), null,
                new ConfigResponseHandler(this));

    }

    final void queryLottery() {
        String phone = CachePrefs
                .getInstance(activity).getUserPhoneNum();
        HttpClient2.post(ApiRequests.addChanceUrl(
                2, 2550, phone), null,
                new ConfigCountCallback(this));
    }

    void saveLotteryList(String response) {
        // A null response leaves the session's existing prize pictures untouched; otherwise the
        // parsed activity list replaces them.
        if (response != null) {
            ActivityListResult pageResult = JsonResponseParser.parseActivityPage(response);
            final ArrayList lotteryList = pageResult.getActivities();
            // 保存config
            SessionData.getInstance().setPrizePictures(lotteryList);
        }
    }

    final void loadMainList() {

        ArrayList mainItems = SessionData.getInstance().getPrizePictures();
        // Skips the request when the session already holds more than one prize picture; with
        // exactly one it still reloads.
        if (mainItems != null && mainItems.size() > 1) {
            return;
        }

        int channelId = 1;

        // Requests channel 1 from offset 0 with 10 items for the session's area, cached in the
        // json_data_pref store under main_act_lst_data_1.
        com.loopj.android.http.RequestParams request = ApiRequests.buildContentQuery(activity,
                channelId, 0, 10, SessionData
                        .getInstance().getAreaId());
        RefreshCallback refreshCallback = new RefreshCallback(this);
        String cacheKey = "main_act_lst_data_" + channelId;
        HttpClient2.postCached("http://wap.portal.example/shWordPowerConfig/newClientV1.req", request,
                new CachedJsonCallback(activity, "json_data_pref",
                        cacheKey, true, refreshCallback));
    }

    private void checkLotteryState() {
        // When today's number is greater than the stored last-add day, the add-chance request runs
        // and lotteryCount restarts at 0; otherwise only the register query runs.
        final int today = Integer.parseInt(DateUtil.getTodayCompact());
        int lastAdd = CachePrefs
                .getInstance(activity).getLastAddChanceData();
        queryCode = -1;
        // addCode starts at 0 each round, so when only the register query runs the broadcast
        // reports addCodeFlag true.
        addCode = 0;
        if (today > lastAdd) {
            lotteryCount = 0;
            queryLottery();
        } else {
            queryRegister();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            activity = getActivity();
            rootView = inflater.inflate(R.layout.fragment_actionlist, null);
            setup();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to the container of an earlier call, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!loaded) {
            loadConfig();
        }
        if (SessionData.getInstance().isEnabled()) {
            checkLotteryState();
        }
    }

}
