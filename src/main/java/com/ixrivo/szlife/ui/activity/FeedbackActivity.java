/*
 * Shows the user's feedback thread in a pull-to-refresh list and lets them post new feedback.
 * onCreate inflates the layout, then initViews finds the views and attaches listeners, then
 * initData builds the list and adapter. History is requested only when a non-empty phone number is
 * stored. feedbackItems is the one list behind the adapter: loaded history and locally sent
 * messages are both appended to it, and its size drives the next page request. The sending flag
 * makes loadFeedback return early while it is set.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.data.DataOrigin;
import com.ixrivo.szlife.model.data.ItemDetail;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.SourceListAdapter;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends GestureActivity {

    PullToRefreshListView refreshList;
    ListView listView;
    EditText inputEdit;
    private Button sendButton;
    private TextView hintText;

    String userId;
    /**
     * Backs the adapter; its size is passed to buildFeedbackHistory on every load.
     */
    ArrayList feedbackItems;
    SourceListAdapter adapter;

    InputMethodManager inputMethodManager;

    /**
     * Set by loadFeedback before a request; while true, further loadFeedback calls do nothing.
     */
    boolean sending = false;

    /**
     * Requests the next page of history, passing the current item count and the fixed count 10.
     * For example, with 20 items shown the request carries 20 and 10. loadType goes to the
     * callback so it can tell the first load from a pull-to-load-more.
     */
    final void loadFeedback(final LoadType loadType) {
        // Prevents overlapping requests, e.g. a pull-to-refresh while the initial load is still
        // outstanding.
        if (sending)
            return;

        sending = true;
        int size = feedbackItems.size();
        com.loopj.android.http.RequestParams params = ApiRequests.buildFeedbackHistory(this, size, 10);
        CachedJsonCallback jsonCallback = new CachedJsonCallback(this, null,
                null, new FeedbackLoadCallback(this, loadType));
        HttpClient2.post("http://api.example/shWordPowerConfig/newClientV1.req", params, jsonCallback);
    }

    /**
     * findViews must run first, since bindListeners attaches to the fields it assigns.
     */
    private void initViews() {
        findViews();
        bindListeners();
    }

    private void findViews() {
        titleWidget = (TitleWidget) findViewById(R.id.customtitle);
        titleWidget.setTitleButtonEvents(new FeedbackTitleListener(this));

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // The adapter goes on this inner ListView, not on the pull-to-refresh wrapper.
        listView = (ListView) refreshList.getRefreshableView();

        sendButton = (Button) findViewById(R.id.btn_send);
        inputEdit = (EditText) findViewById(R.id.et_message);
        hintText = (TextView) findViewById(R.id.usr_name);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new FeedbackHideKeyboardListener(this));
        refreshList.setOnRefreshListener(new FeedbackLoadMoreListener(this));
    }

    /**
     * Validates, echoes and sends one message. The text is trimmed first, so "   hello   " counts
     * as 5 characters and is rejected with a toast. Anything under 10 characters sends nothing.
     */
    final void submitFeedback() {
        String message = inputEdit.getText().toString().trim();
        if (message.length() < 10) {
            Toast.makeText(this, "麻烦亲多说点吧，至少10个字呦", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Cleared only after validation, so rejected text stays in the box for editing.
        inputEdit.setText("");
        ItemDetail item = new ItemDetail();
        item.setNote(userId);
        item.setName(message);
        // Kind MINE marks the entry as the user's own; it is added and shown before the server
        // call is made.
        item.setKind(DataOrigin.MINE);
        feedbackItems.add(item);
        adapter.notifyDataSetChanged();

        // The message text is handed to FeedbackSendCallback as well as to the request parameters.
        com.loopj.android.http.RequestParams params = ApiRequests.buildFeedback(message, this);
        HttpClient2.post("http://api.example/shWordPowerConfig/newClientV1.req", params,
                new FeedbackSendCallback(this, message));
    }

    /**
     * Must run after initViews because it uses refreshList, listView and hintText. If the stored
     * phone number is null or empty, hintText is hidden and no history is requested. Otherwise the
     * number is shown, an INIT load starts and the refresh indicator is shown.
     */
    private void initData() {
        refreshList.setPullLabel("下拉加载更多");
        refreshList.setRefreshingLabel("正在加载");
        refreshList.setReleaseLabel("放开以加载");

        userId = CachePrefs.getInstance(this).getHeadUrl();
        feedbackItems = new ArrayList();
        adapter = new SourceListAdapter(this, feedbackItems);
        listView.setAdapter(adapter);

        String usrName = CachePrefs.getInstance(this).getUserPhoneNum();
        if (usrName == null) {
            hintText.setVisibility(View.GONE);
        } else if (usrName.length() == 0) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setText(usrName);
            adapter.notifyDataSetChanged();
            loadFeedback(LoadType.INIT);
            refreshList.setRefreshing(true); // 手动设置刷新
        }
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.sys_feedback);
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
