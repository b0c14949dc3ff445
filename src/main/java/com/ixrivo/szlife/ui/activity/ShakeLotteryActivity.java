/*
 * Runs the shake-to-draw lottery screen: a ShakeDetector built in setListeners reports to a
 * DrawRequestListener, and startShake checks whether a draw may go ahead, then vibrates, plays the
 * shake animation and posts a delayed message to shakeHandler. Draw responses reach
 * handleLotteryResult, which turns the server's code into a toast or, on a win, opens
 * LotteryResultActivity. onCreate must build views and listeners before initData, which reads the
 * chance state from the intent, may register a broadcast receiver, requests the draw history and
 * loads the rules page. The resumed, active and hasLotteryChance flags gate shaking and late
 * results, and the SessionData singleton holds the remaining chance count shown in countText.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareInfo;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.service.ShakeDetector;
import com.ixrivo.szlife.ui.adapter.StripedRowAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.DateUtil;
import com.ixrivo.szlife.util.HtmlUtils;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ShakeLotteryActivity extends GestureActivity
{

  private ImageView shakeImage;
  TextView countText;

  private RelativeLayout hintLayout;

  private Button recordButton;

  private Button rulesButton;

  ScrollView contentScroll;

  RelativeLayout recordLayout;

  PullToRefreshListView recordList;

  ListView recordListView;

  private Button clickHintButton;

  LoadingLayout loadingLayout;

  View footerView;

  ProgressBar footerProgress;

  TextView footerText;

  private static final String HINT = "<u>请点击</u>";

  /**
   * Set to true by startShake when a draw's vibration and animation begin, and set back to false
   * in onDestroy.
   */
  boolean shaking = false;

  private ShakeDetector lotteryService;

  private DrawCountReceiver resultReceiver = null;

  private WebView ruleWebView;

  private Button shareButton;

  private ShareHelper shareHelper;

  /**
   * True only between onResume and onPause; startShake ignores shakes while it is false, so a
   * shake while the screen is in the background neither vibrates nor draws.
   */
  private boolean resumed = false;

  /**
   * Set in onCreate and cleared at the start of onDestroy; handleLotteryResult drops any response
   * that arrives after that, so a destroyed screen never shows a toast or starts an activity.
   */
  boolean active = false;

  /**
   * startShake refuses to draw until this is true; in this class only initData sets it, when the
   * intent carries lotteryNum_code 0.
   */
  boolean hasLotteryChance = false;
  // 抽奖记录是否滑动末端
  boolean reachedEnd = false;
  // 抽奖记录是否正在加载数据
  boolean loadingMore = false;

  boolean hasAnimation;
  AnimationDrawable shakeAnimation;

  private WxResponseHandler wxHandler;
  int recordOffset;

  StripedRowAdapter awardAdapter;

  /**
   * Starts as RULE in onCreate; showLoading shows the record layout only for RECORD and hides it
   * for RULE.
   */
  TabType currentTab;

  /**
   * Backing list for awardAdapter; loadMore sends its size as the history offset, so it has to
   * exist (initData creates it) before loadMore runs.
   */
  ArrayList recordItems;

  RecordLoadType loadState;


  /**
   * Handles a draw response. Codes starting with D are campaign or prize-limit errors, and codes
   * starting with C are account or request results. Each known code gets its own toast and any
   * other code gets the unknown-error toast. Only C0000 counts as a finished draw, and only that
   * code updates the chance count.
   */
  final void handleLotteryResult(String result)
  {
    if (active)
    {
      ShareInfo lotteryRet = JsonResponseParser.parseLotteryDraw(result);
      // The parsed ShareInfo is reused as a carrier: its url field holds the response code and its
      // count field holds the remaining chances.
      String responseCode = lotteryRet.getUrl();
      int lotteryTimes = lotteryRet.getCount();
      // 错误
      if (responseCode.startsWith("D"))
      {
        // 没有正在进行中的活动
        if (responseCode.equals("D0001"))
        {
          Toast.makeText(this, "活动未开始", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0002"))
        {
          Toast.makeText(this, "活动已经结束", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0003"))
        {
          Toast.makeText(this, "无此活动的抽奖机会", Toast.LENGTH_LONG).show();
        }
        // 超过整个活动每月实物的最大中奖限制
        else if (responseCode.equals("D0004"))
        {
          Toast.makeText(this, "超过整个活动每月实物的最大中奖限制", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0005"))
        {
          Toast.makeText(this, "超过整个活动每月虚拟商品的最大中奖额度", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0006"))
        {
          Toast.makeText(this, "用户超过本实物奖品的最大次数", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0007"))
        {
          Toast.makeText(this, "用户超过本虚拟奖品的最大次数", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0008"))
        {
          Toast.makeText(this, "渠道不存在", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D0009"))
        {
          Toast.makeText(this, "渠道已经被禁用", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00010"))
        {
          Toast.makeText(this, "活动不存在", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00011"))
        {
          Toast.makeText(this, "活动被禁用", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00012"))
        {
          Toast.makeText(this, "抽奖机会发送超过了每天限制额", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00013"))
        {
          Toast.makeText(this, "抽奖机会发送已经超过了月限制额", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00014"))
        {
          Toast.makeText(this, "超过了互斥渠道的天最大抽奖机会限制", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00015"))
        {
          Toast.makeText(this, "超过了互斥渠道的月最大抽奖机会限制", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00016"))
        {
          Toast.makeText(this, "抽奖机会类型不存在", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00017"))
        {
          Toast.makeText(this, "您还未中奖，请加油", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("D00018"))
        {
          Toast.makeText(this, "没有有效的奖品", Toast.LENGTH_LONG).show();
        } else
        {
          Toast.makeText(this, "未知异常", Toast.LENGTH_LONG).show();
        }
      }
      else if (responseCode.startsWith("C"))
      {
        if (responseCode.equals("C0000"))
        {
          // isEnabled separates a win from a loss. On a win, the title is the award name and
          // sortType is passed on as the award log id. The history is then requested again so the
          // new award shows up.
          boolean loseOrWin = lotteryRet.isEnabled();
          if (loseOrWin)
          {
            String awardName = lotteryRet.getTitle();
            Intent it = new Intent(this, LotteryResultActivity.class);
            it.putExtra("awardName", awardName);
            it.putExtra("awardLogid", lotteryRet.getSortType());
            startActivity(it);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            requestLotteryInfo();
          } else
          {
            Toast.makeText(this, "您还未中奖，请加油", Toast.LENGTH_LONG).show();
          }
          // 更新剩余机会次数
          SessionData.getInstance().setDrawChances(lotteryTimes);
          // The server's count is stored for both a win and a loss, and then the label is rebuilt
          // from SessionData; for example, a count of 2 shows 您还有2次抽奖机会.
          countText.setText("您还有" + SessionData.getInstance().getDrawChances() + "次抽奖机会");
        } else if (responseCode.equals("C0001"))
        {
          Toast.makeText(this, "用户不存在", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0002"))
        {
          Toast.makeText(this, "用户密码不正确", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0003"))
        {
          Toast.makeText(this, "用户被冻结", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0004"))
        {
          Toast.makeText(this, "操作原因没有输入", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0005"))
        {
          Toast.makeText(this, "请求含有非法的参数", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0006"))
        {
          Toast.makeText(this, "IP 不合法", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0007"))
        {
          Toast.makeText(this, "黑名单用户", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0008"))
        {
          Toast.makeText(this, "非苏州用户", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0009"))
        {
          Toast.makeText(this, "系统忙，请稍后再试", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0010"))
        {
          Toast.makeText(this, "加密错误", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0011"))
        {
          Toast.makeText(this, "用户已经存在", Toast.LENGTH_LONG).show();
        } else if (responseCode.equals("C0012"))
        {
          Toast.makeText(this, "非法手机号码", Toast.LENGTH_LONG).show();
        } else
        {
          Toast.makeText(this, "未知异常", Toast.LENGTH_LONG).show();
        }
      } else
      {
        Toast.makeText(this, "未知异常", Toast.LENGTH_LONG).show();
      }
    }
  }

  private void initViews()
  {
    // findViews must run first, because it looks up every view that setListeners and the
    // lines below use.
    findViews();
    setListeners();
    contentScroll.setVisibility(View.VISIBLE);
    recordLayout.setVisibility(View.GONE);
    // HINT is underlined HTML markup, so it goes through Html.fromHtml instead of being set as
    // plain text.
    clickHintButton.setText(Html.fromHtml(HINT));
    // 是否有摇一摇的动画
    hasAnimation = shakeImage.getDrawable() instanceof AnimationDrawable;
    // When the image is a frame animation, it is parked on frame 0 and stopped so it stays still
    // until startShake starts it.
    if (hasAnimation)
    {
      shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
      shakeAnimation.selectDrawable(0);
      shakeAnimation.stop();
    }
  }

  /**
   * The record list's inner ListView comes from the PullToRefreshListView. The footer layout is
   * inflated with no parent, and the hint layout starts hidden.
   */
  private void findViews()
  {
    titleWidget = (TitleWidget) findViewById(R.id.title_widget);
    titleWidget.setTitleButtonEvents(new DrawTitleBarListener(this));
    shakeImage = (ImageView) findViewById(R.id.shake_image);
    countText = (TextView) findViewById(R.id.lottery_count);
    recordButton = (Button) findViewById(R.id.record);
    rulesButton = (Button) findViewById(R.id.rule);
    contentScroll = (ScrollView) findViewById(R.id.draw_scroll);
    ruleWebView = (WebView) findViewById(R.id.draw_rule);
    clickHintButton = (Button) findViewById(R.id.draw_hint);
    recordLayout = (RelativeLayout) findViewById(R.id.draw_record_layout);
    recordList = (PullToRefreshListView) findViewById(R.id.draw_record_list);
    recordListView = recordList.getRefreshableView();
    loadingLayout = (LoadingLayout) findViewById(R.id.svrData_loading_layout);
    footerView = LayoutInflater.from(this).inflate(R.layout.response_footer, null);
    footerProgress = (ProgressBar) footerView.findViewById(R.id.response_footer_progress);
    footerText = (TextView) footerView.findViewById(R.id.response_footer_text);
    shareButton = (Button) findViewById(R.id.share_button);
    hintLayout = (RelativeLayout) findViewById(R.id.draw_hint_layout);
    hintLayout.setVisibility(View.GONE);
  }

  /**
   * Each listener is a small class holding this activity. The loading layout gets a listener only
   * in its second click slot.
   */
  private void setListeners()
  {
    lotteryService = new ShakeDetector(this);
    lotteryService.setListener(new DrawRequestListener(this));
    recordButton.setOnClickListener(new RecordTabClickListener(this));
    rulesButton.setOnClickListener(new RuleTabClickListener(this));
    loadingLayout.setClickListeners(null, new RefreshClickListener(this), null);
    recordList.setOnRefreshListener(new PullRefreshListener(this));
    recordListView.setOnScrollListener(new ScrollLoadMoreListener(this));
    clickHintButton.setOnClickListener(new GuideClickListener(this));
    shareButton.setOnClickListener(new ShakeLotteryClickListener(this));
  }

  /**
   * 分享到微信
   */
  final void shareToWeChat()
  {
    // 判断是否安装微信
    PackageManager pm = this.getPackageManager();
    Intent checkIntent = new Intent(Intent.ACTION_SEND, null);
    checkIntent.addCategory(Intent.CATEGORY_DEFAULT);
    checkIntent.setType("text/plain");
    boolean hasWx = false;
    // WeChat is detected by listing every activity that accepts a plain-text ACTION_SEND and
    // looking for the com.tencent.mm package; a null or empty list counts as not installed.
    List<ResolveInfo> list = pm.queryIntentActivities(checkIntent, 0);
    if (list != null)
    {
      for (ResolveInfo ri : list)
      {
        String appName = ri.activityInfo.packageName;
        if ("com.tencent.mm".equals(appName))
        {
          hasWx = true;
        }
      }
    }
    if (!hasWx)
    {
      Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_LONG).show();
    } else
    {
      // This activity's WxResponseHandler is published in the static AppConstants field before the
      // share is started.
      AppConstants.wxHandler = wxHandler;

      shareHelper = new ShareHelper(this);
      shareHelper.shareWebpageToWeChat(1, "你敢摇，我就敢送", "http://wap.example/jsp/static/share/", null, 4);
    }
  }

  private void initData()
  {
    // 判断是否有摇一摇机会
    int lotteryNum = getIntent().getIntExtra("lotteryNum_code", -1);
    // lotteryNum_code defaults to -1 when absent and addlottery_code defaults to 0; an
    // addlottery_code of 1 reports that adding a chance failed.
    int isAddLottery = getIntent().getIntExtra("addlottery_code", 0);
    // -1 means no chance count came with the intent, so a DrawCountReceiver is registered for the
    // broadcast action. The null check keeps it from being registered twice, and onDestroy
    // unregisters it.
    if (lotteryNum < 0 && resultReceiver == null)
    {
      // 未带入抽奖次数时注册广播以接收抽奖次数
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.ixrivo.szlife.broadcastreceiver.register.SENDBROADCAST");
      resultReceiver = new DrawCountReceiver(this);
      registerReceiver(resultReceiver, filter);
    }
    countText.setText("您还有" + SessionData.getInstance().getDrawChances() + "次抽奖机会");
    if (isAddLottery == 1)
    {
      Toast.makeText(this, "获取抽奖机会失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    // 0 allows shaking straight away and 1 queries the chance count again; any other value leaves
    // hasLotteryChance unchanged.
    if (lotteryNum == 0)
    {
      hasLotteryChance = true;
    } else if (lotteryNum == 1)
    {
      loadRecords();
    }

    showLoading();


    String rulesPage = SessionData.getInstance().getLotteryRulesPage();

    // JavaScript is enabled for the rules page, which is wrapped by HtmlUtils and loaded as UTF-8
    // HTML with no base URL.
    ruleWebView.getSettings().setJavaScriptEnabled(true);
    ruleWebView.setWebViewClient(new GuideWebViewClient(this));
    ruleWebView.setWebChromeClient(new WebChromeClient());
    // The rules page is built from the session's and is left blank when none is stored.
    if (rulesPage != null) {
      ruleWebView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(rulesPage), "text/html", "utf-8", null);
    }

    // The list and adapter are created here, at the end of initData; loadMore depends on
    // recordItems being non-null.
    recordItems = new ArrayList();
    awardAdapter = new StripedRowAdapter(this, recordItems);
    recordList.setAdapter(awardAdapter);
  }

  /**
   * Puts the loading layout in LOADING and marks the record load as INIT. It shows or hides the
   * record layout by currentTab (any other tab leaves it as it is), then requests the first
   * history page.
   */
  final void showLoading()
  {
    loadingLayout.setLoadingState(LoadingState.LOADING);
    loadState = RecordLoadType.INIT;
    if (currentTab == TabType.RECORD)
    {
      recordLayout.setVisibility(View.VISIBLE);
    } else if (currentTab == TabType.RULE)
    {
      recordLayout.setVisibility(View.GONE);
    }
    requestLotteryInfo();
  }

  final void requestLotteryInfo()
  {
    // Asks for the first 20 history entries, at offset 0, for the stored phone number, over the
    // span from DateUtil's last-year time up to now; LotteryRecordCallback receives the result.
    String startDate = DateUtil.getLastYearDateTime();
    String endDate = DateUtil.getNowDateTime();
    String url = ApiRequests.drawHistoryUrl(CachePrefs.getInstance(this).getUserPhoneNum(), startDate, endDate, 0, 20);
    HttpClient2.request(url, null, new LotteryRecordCallback(this));
  }



  final void loadMore()
  {
    // Skipped while a page is loading or once the end is reached. The offset is the number of
    // records already held, so with 40 held it asks for entries from 40 onward, 20 at a time.
    if (!loadingMore && !reachedEnd)
    {
      // 设置开始时间
      String startDate = DateUtil.getLastYearDateTime();
      // 设置结束时间
      String endDate = DateUtil.getNowDateTime();
      String url = ApiRequests.drawHistoryUrl(CachePrefs.getInstance(this).getUserPhoneNum(), startDate, endDate, recordItems.size(), 20);
      // loadingMore is set before the request so that scroll events fired in the meantime don't
      // send the same page again.
      loadingMore = true;
      HttpClient2.request(url, null, new LotteryListCallback(this));
    }
  }

  final void startShake()
  {
    // 如果摇一摇的Activity不在前台,不进行摇晃震动操作
    if (resumed)
    {
      if (!hasLotteryChance)
      {
        // 当前摇一摇是否有机会，如果没有不允许进行摇一摇
        Toast.makeText(this, "正在获取抽机会...", Toast.LENGTH_LONG).show();
      } else
      {
        if (SessionData.getInstance().getDrawChances() < 1)
        {
          Toast.makeText(this, "暂无抽奖机会", Toast.LENGTH_LONG).show();
        } else
        {
          shaking = true;
          // 手机震动
          Vibrator vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
          // The pattern waits 10 ms, vibrates 500 ms, pauses 10 ms and vibrates 1000 ms. Repeat
          // index -1 plays it once, about 1.5 s in all, which matches the 1500 ms delay before
          // message 1 goes to shakeHandler.
          vibrator.vibrate(new long[]
              {10, 500, 10, 1000}, -1);
          if (hasAnimation)
          {
            shakeAnimation.start();
          }
          shakeHandler.sendEmptyMessageDelayed(1, 1500);
        }
      }
    }
  }

  /**
   * Sends the draw request built by ApiRequests.drawUrl for the stored phone number;
   * LotteryDrawCallback receives the response.
   */
  final void requestLotteryRules()
  {
    HttpClient2.request(ApiRequests.drawUrl(CachePrefs.getInstance(this).getUserPhoneNum()), null, new LotteryDrawCallback(this));
  }

  final void exitPage()
  {
    finish();
  }

  /**
   * 摇完后的处理
   */
  private Handler shakeHandler = new ShakeLotteryHandler(this);

  final void requestDraw()
  {
    // Calls addChanceUrl with the fixed arguments shown and the stored phone number; ShareCallback
    // receives the response.
    HttpClient2.request(ApiRequests.addChanceUrl(1, 4557, CachePrefs.getInstance(this).getUserPhoneNum()), null, new ShareCallback(this));
  }

  final void requestRecordList()
  {
    // Asks the server for the user's chance count through queryChanceUrl; LotteryCountCallback
    // receives the answer.
    String url = ApiRequests.queryChanceUrl(CachePrefs.getInstance(this).getUserPhoneNum());
    HttpClient2.request(url, null, new LotteryCountCallback(this));
  }

  final void loadRecords()
  {
    // recordOffset is reset to 0 before the chance count is queried again.
    recordOffset = 0;
    requestRecordList();
  }

  /**
   * A right swipe closes the screen, while a left swipe does nothing.
   */
  @Override
  protected void onSwipeRight()
  {
    finish();
  }

  @Override
  protected void onSwipeLeft()
  {

  }

  @Override
  public void finish()
  {
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shake_lottery_layout);
    currentTab = TabType.RULE;
    active = true;
    wxHandler = new WxResponseHandler(this);
    initViews();
    initData();
  }

  @Override
  protected void onDestroy()
  {
    // active is cleared first so that responses arriving during teardown are ignored. The sensor
    // and the receiver are then released and set to null so neither is released twice.
    active = false;
    if (lotteryService != null)
    {
      lotteryService.unregisterSensor();
      lotteryService = null;
    }

    if (resultReceiver != null)
    {
      unregisterReceiver(resultReceiver);
      resultReceiver = null;
    }
    super.onDestroy();
    shaking = false;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    resumed = false;
    // StatService gets a matching onPause and onResume call for each visible period of this page.
    StatService.onPause(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    resumed = true;
    StatService.onResume(this);
  }

}
