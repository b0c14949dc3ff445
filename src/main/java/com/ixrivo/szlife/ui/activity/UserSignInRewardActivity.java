/*
 * Shows the check-in reward list, lets the user claim a reward, and reports the outcome in a
 * dialog that can lead to sharing. onCreate binds the views, then initData hides the scroll view
 * and posts a delayed runnable, and startLoading wires the retry tap. The list request goes out
 * through requestRewardList, whose flag limits loadRewardList to one call. rewardBeans holds the
 * loaded records and is read by position in exchangeReward and by fixed index in showResultDialog.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CheckInRecord;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.adapter.PrizeAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.NoScrollListView;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.ShareHelper;
import com.ixrivo.szlife.util.StringConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到奖品列表页面
 */
public class UserSignInRewardActivity extends GestureActivity {
    TextView pointsText;
    ScrollView scrollView;
    NoScrollListView rewardList;
    PrizeAdapter rewardListAdapter;
    LoadingLayout loadingLayout;
    /**
     * Makes loadRewardList run at most once through requestRewardList.
     */
    boolean loadingRequested = false;
    /**
     * showResultDialog reads entries 0, 1 and 2, so a success dialog needs at least as many
     * records as the tier it names.
     */
    ArrayList<CheckInRecord> rewardBeans; // 奖品数据(文字描述和阶级要求)

    /**
     * Set to false in initData during onCreate, so onResume does not start the load. The
     * delayed runnable posted there does.
     */
    private boolean refreshOnResume = true;

    // 分享
    ShareHelper shareHelper;
    /**
     * Created on first use and then reused; its content view is rebuilt each time it is shown.
     */
    BottomDialog shareDialog = null;
    List<ShareTarget> rewardItems;
    ShareGridView shareGrid;
    ImageTextAdapter rewardAdapter;

    Handler handler = new UserSignInRewardHandler(this);

    static void invokeShowShareDialog(UserSignInRewardActivity activity,
            String content) {
        // Both static helpers only forward to the instance method of the activity passed in.
        activity.showShareDialog(content);
    }

    static void invokeShowResultDialog(UserSignInRewardActivity activity,
            String code, String name) {
        activity.showResultDialog(code, name);
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {
    }

    /**
     * 显示分享对话框
     */
    void showShareDialog(String content) {
        // Nothing happens while the dialog is already showing. Otherwise a new helper, grid and
        // adapter are built, and the item listener is given the text to share.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareHelper = new ShareHelper(this);
            if (shareDialog == null) {
                shareDialog = new BottomDialog(this, R.style.BottomDialogStyle);
            }
            View view = LayoutInflater.from(this).inflate(
                    R.layout.share_more_dialog, null);
            shareGrid = (ShareGridView) view.findViewById(R.id.share_view);
            rewardItems = shareHelper.getShareTargets(this);
            rewardAdapter = new ImageTextAdapter(this, rewardItems);
            shareGrid.setAdapter(rewardAdapter);
            shareDialog.setContentView(view);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.show();
            shareGrid.setOnItemClickListener(new ShareItemClickListener2(
                    this, content));
        }
    }

    private void initData() {
        rewardBeans = new ArrayList();
        rewardBeans.clear();
        // The points label's current text is passed through toHalfWidth and written back.
        String text = pointsText.getText().toString();
        text = StringConverter.toHalfWidth(text);
        pointsText.setText(text);

        scrollView.setVisibility(View.GONE);

        // The runnable is posted to the list view with a 200 ms delay, so it runs on the main
        // thread after onCreate has returned.
        rewardList.postDelayed(new UserSignInRewardRunnable(this), 200);
        refreshOnResume = false;
    }

    /**
     * 绑定需要使用的UI元素
     */
    private void bindViews() {
        titleWidget = (TitleWidget) findViewById(R.id.uc_tw);
        titleWidget.setTitleButtonEvents(new TitleBackListener(this));

        loadingLayout = (LoadingLayout) findViewById(R.id.sb_ll);
        rewardList = (NoScrollListView) findViewById(R.id.sb_listview);
        pointsText = (TextView) findViewById(R.id.sb_signin_tv_num);
        scrollView = (ScrollView) findViewById(R.id.sb_sv);

        // 加载中, 请稍候…
        loadingLayout.setLoadingState(LoadingState.LOADING);
    }

    /**
     * 设置加载区域的点击事件
     */
    private void startLoading() {
        // Only the middle listener slot is filled; the other two are passed as null.
        loadingLayout.setClickListeners(null,
                new RefreshClickListener2(this), null);
    }

    /**
     * 加载用户奖品列表
     */
    final void loadRewardList() {
        // The URL is built from the stored phone number, and RewardListCallback handles the reply.
        final String url = ApiRequests
                .getRewardsUrl(CachePrefs
                        .getInstance(this).getUserPhoneNum());
        HttpClient2.get(url, null, new RewardListCallback(this));
    }

    /**
     * 兑换签到奖品
     * 
     * @param position
     *            选择项
     */
    public void exchangeReward(final int position) {
        // position indexes rewardBeans, so it must fall within the loaded list. That record's id
        // and the stored phone number form the claim URL.
        final String url = ApiRequests.receiveAwardUrl(
                CachePrefs.getInstance(this).getUserPhoneNum(),
                ((CheckInRecord) rewardBeans.get(position)).getId());
        HttpClient2.get(url, null, new SignInRewardCallback(this, position));
    }

    /**
     * 领取签到奖品结果
     * 
     * @param code
     *            结果码
     * @param name
     *            奖品名称
     */
    void showResultDialog(String code, String name) {
        // A new plain Dialog is built for every result, unlike the reused share dialog.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(this).inflate(
                R.layout.common_message_dialog, null);
        TextView topText = (TextView) view
                .findViewById(R.id.message_dialog_tv_top_txt);
        TextView bottomText = (TextView) view
                .findViewById(R.id.message_dialog_tv_bottom_txt);
        Button complete = (Button) view
                .findViewById(R.id.message_dialog_btn_ok);
        ImageView img = (ImageView) view
                .findViewById(R.id.message_dialog_iv_icon);

        if (code.equals("C0000")) {
            img.setImageResource(R.drawable.sg_success);
            topText.setText(getResources().getString(R.string.take_award,
                    name));
            int level = SessionData.getInstance().getSignedDays();
            // Tiers end at 5, 15 and 25 signed days, and at 25 or more the hint is hidden. For 7
            // days the hint names record 1 with 8 days left. A negative count fails both range
            // checks and uses record 2.
            if (level >= 25) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(View.VISIBLE);
                if (level >= 0 && level < 5) {
                    bottomText.setText(getResources()
                            .getString(
                                    R.string.sign_in_reward_level,
                                    new Object[] {
                                            Integer.valueOf(5 - level),
                                            ((CheckInRecord) rewardBeans
                                                    .get(0)).getAwardName() }));
                } else if (level >= 5 && level < 15) {
                    bottomText.setText(getResources()
                            .getString(
                                    R.string.sign_in_reward_level,
                                    new Object[] {
                                            Integer.valueOf(15 - level),
                                            ((CheckInRecord) rewardBeans
                                                    .get(1)).getAwardName() }));
                } else {
                    bottomText.setText(getResources()
                            .getString(
                                    R.string.sign_in_reward_level,
                                    new Object[] {
                                            Integer.valueOf(25 - level),
                                            ((CheckInRecord) rewardBeans
                                                    .get(2)).getAwardName() }));
                }
            }

            // On success the single button offers sharing; on failure it only confirms.
            complete.setText("分享给小伙伴");
        } else {
            img.setImageResource(R.drawable.sg_error);
            bottomText.setVisibility(View.GONE);
            complete.setText("确定");
            // Three failure codes have their own message; any other code keeps the layout's
            // default top text.
            if (code.equals("C0122")) {
                topText.setText("你已经领取过该奖品");
            } else if (code.equals("C0123")) {
                topText.setText("你超出领取奖品时间");
            } else if (code.equals("C0124")) {
                topText.setText("本月该奖品已经被抢兑完");
            }
        }
        complete.setOnClickListener(new RewardDialogClickListener(this,
                dialog, code, name));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 首次调用时加载奖品列表
     */
    public void requestRewardList() {
        if (!loadingRequested) {
            // The flag is set before the request starts, so any later call does nothing, even
            // while the first request is still in flight.
            loadingRequested = true;
            loadRewardList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signin_reward);

        // 绑定UI控件
        bindViews();

        initData();

        // Runs after bindViews, because it uses loadingLayout.
        startLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            requestRewardList();
        }

        if (rewardListAdapter != null) {
            rewardListAdapter.notifyDataSetChanged();
        }
        StatService.onResume(this);
    }

}
