/*
 * An in-app browser screen that wraps a WebView and adds client parameters to selected page
 * addresses. onCreate reads the intent to pick the start URL and whether the screen runs in login
 * mode, then calls findViews and initListeners, which wire the buttons, configure the WebView and
 * load the first page through loadUrl. loadUrl asks needsClientParams whether the address is on
 * one of the two portal hosts and not filtered, and if so appends the query string built by
 * buildClientParams. In login mode (loginTag == 1) the toolbar and search bar are hidden, cookies
 * are cleared, Back finishes with a login result, and onPause starts the anti-hijack tip service
 * unless Back or Home was pressed first. urlFilters must be loaded before the first loadUrl call,
 * which initListeners does by reading it before it loads the page.
 */
package com.ixrivo.szlife.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.service.AntiHijackTipService;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.DeviceUtil;
import com.ixrivo.szlife.util.EncryptUtil;
import com.ixrivo.szlife.util.PrefsHelper;
import com.ixrivo.szlife.util.ShareHelper;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 内置浏览器页面
 */
public class BrowserActivity extends GestureActivity
{

    WebView webView; //webview
    RelativeLayout toolbar; //上方信息显示和操作栏
    ImageButton backButton, forwardButton, refreshButton; //浏览器相关按钮
    private ImageButton closeButton;
    View customView; //全屏相应tag
    /**
     * Set while a page's fullscreen view is on screen; customView and customViewCallback hold that
     * view and its callback.
     */
    boolean customViewShown; 
    WebChromeClient.CustomViewCallback customViewCallback; //全屏应答
    String currentUrl, initialUrl; //跳转页面网址
    TextView titleView; //顶部网址栏
    private ProgressBar progressBar; //进度显示
    boolean loading = false; //加载进度
    /**
     * Stays -1 unless the intent carries "login_tag"; only the value 1 switches on login mode
     * anywhere in this class.
     */
    int loginTag = -1; //是否登录
    private boolean isClientActivity = false; 
    private RelativeLayout searchBar;
    private EditText searchInput;
    private ImageView searchIcon;
    private final String primaryHost = "mobile.cityportal.example";
    private final String secondaryHost = "mobile.townguide.example";
    String cookieValue;

    /**
     * Maps the WebView's 0–100 progress onto the bar: any value below 100 shows it and 100 hides
     * it, so a finished load always ends with the bar gone.
     */
    void updateProgress(int progress)
    {
        progressBar.setProgress(progress);
        if(progress < 100)
        {
            setLoadingVisible(true);
        }
        else
        {
            setLoadingVisible(false);
        }
    }

    /**
     * 去除URL中指定的查询参数
     * @param originalUrl    原始网址
     * @param params         去除参数
     */
    static String removeParams(String originalUrl, String[] params)
    {
        // Builds an alternation group such as "(a|b)" from the names. The names go into the
        // pattern as regex text, not as literals.
        StringBuffer joinedParams = new StringBuffer();
        
        joinedParams.append("(");
        for(int i = 0; i < params.length; i++)
        {
            joinedParams.append(params[i]).append("|");
        }
        joinedParams.deleteCharAt(joinedParams.length() - 1);
        joinedParams.append(")");
        
        // The lookbehind removes only whole "name=value" pairs that follow '?' or '&', together
        // with one trailing '&'. Example: "p?x=1&y=2" with {"x"} becomes "p?y=2"; "p?y=2&x=1"
        // first becomes "p?y=2&", and the second replaceAll strips the dangling '&' (or a lone
        // '?').
        return originalUrl.replaceAll("(?<=[\\?&])" + joinedParams + "=[^&]*&?", "").replaceAll("(\\?|&+)$",
                "");
    }
    /**
     * Path prefixes read from R.array.param_filters; addresses under these paths get no client
     * parameters.
     */
    private String[] urlFilters; //不附加客户端参数的页面
    
    void loadUrl(String url)
    {
        if(url != null)
        {
            if(needsClientParams(url))
            {
                //对url的clientView和clientSign进行base64加密
                String clientParams = buildClientParams();
                if(!"".equals(clientParams))
                {
                    String splitter;
                    // An existing '?', including its URL-encoded form "%3F" or "%3f", means a
                    // query is already present, so the parameters join it with '&'.
                    if(url.contains("?") || (url.contains("%3F") || url.contains("%3f")))
                    {
                        splitter = "&";
                    }
                    else
                    {
                        splitter = "?";
                    }
                    if(url.contains("#"))
                    {
                        int hashIndex = url.indexOf("#");
                        String urlNoHash = url.substring(0, hashIndex);
                        String hashPart = url.substring(hashIndex, url.length());
                        url = new StringBuilder(urlNoHash).append(splitter)
                                .append(clientParams).append(hashPart).toString();
                    }
                    else
                    {
                        url = new StringBuilder(url).append(splitter)
                                .append(clientParams).toString();
                    }
                }
            }
            // currentUrl always records the address actually sent to the WebView, parameters
            // included.
            currentUrl = url;
            webView.loadUrl(currentUrl);
        }
    }
    private void setLoadingVisible(boolean shown)
    {
        // Visibility is changed only when it differs, so repeated progress callbacks do not reset
        // the view each time.
        if(shown && progressBar.getVisibility() != View.VISIBLE)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(!shown && progressBar.getVisibility() != View.GONE)
        {
            progressBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns "clientVer=<version code>", followed by "&clientView=" and "&clientSign=" when
     * encoding succeeds. If an UnsupportedEncodingException is thrown, whatever was built before
     * it is returned.
     */
    final String buildClientParams()
    {
        String clientVer = "clientVer" + '=' + DeviceUtil.getVersionCode(this);
        String clientView;
        
        String deviceId = ApiRequests.getDeviceId(this);

        if(deviceId == null || deviceId.length() == 0)
        {
            // A fixed substitute identifier is used when the device id is null or empty, so
            // clientView and clientSign are always produced.
            deviceId = "cGNfY2xpZW50VXJs";
        }
        try
        {
            // URL_SAFE with NO_WRAP avoids '+', '/' and line breaks, so the value can go into a
            // query string without escaping.
            clientView = Base64.encodeToString(deviceId.getBytes("UTF-8"), Base64.URL_SAFE + Base64.NO_WRAP);
            clientVer += '&' + ("clientView") + '=' + (clientView);
            // The signed text is "deviceId,currentTimeMillis,secret". It is encrypted by
            // EncryptUtil.aesEncrypt with the key and IV below, then Base64-encoded the same way
            // as clientView.
            String signParam = deviceId + "," + new Date().getTime() + "," + EncryptUtil.getSecret();
            String aesKey = "YOUR_AES_KEY_16B";
            String aesIv = "YOUR_AES_IV__16B";

            byte[] signBytes = EncryptUtil.aesEncrypt(aesIv.getBytes("UTF-8"), aesKey.getBytes("UTF-8"),
                    signParam.getBytes("UTF-8"));

            String clientSign = Base64.encodeToString(signBytes, Base64.URL_SAFE + Base64.NO_WRAP);
            clientVer += '&' + ("clientSign") + '=' + (clientSign);
        }
        catch(UnsupportedEncodingException igore)
        {
        }
        return clientVer;
    }
        
    final boolean needsClientParams(String url)
    {
        /*
         * 判断是否向远程服务器发送clientView和clientSign，
         * 对白名单中自定义的页面不发送参数
         */
        
        boolean res = false;
        // The comparison is lowercase. Addresses that already contain "clientview" are skipped, so
        // a reload does not append the parameters twice, and so are "file" addresses.
        String urlLC = url.toLowerCase(Locale.CHINA);
        String clientViewLC = "clientView".toLowerCase(Locale.CHINA);
        if(!urlLC.contains(clientViewLC) && !urlLC.startsWith("file"))
        {
            if(urlLC.startsWith("http://" + primaryHost) || urlLC.startsWith("http://" + secondaryHost))
            {
                for(String fl : urlFilters)
                {
                    if(urlLC.contains(primaryHost+"/" + fl) || 
                            urlLC.contains(primaryHost+"%2f" + fl) ||
                            urlLC.contains(secondaryHost+"/" + fl) || 
                            urlLC.contains(secondaryHost+"%2f" + fl))
                    {
                        return res;
                    }
                }
                res = true;
            }
        }
        return res;
    }
 
    private void findViews()
    {
        titleWidget = (TitleWidget) findViewById(R.id.title_bar);
        titleWidget.setTitleButtonEvents(new BrowserTitleListener(this));
        titleView = titleWidget.getTitleView();
        backButton = (ImageButton) findViewById(R.id.browser_back_cell);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.browser_progressbar);
        toolbar = (RelativeLayout) findViewById(R.id.browser_toolbar);
        forwardButton = (ImageButton) findViewById(R.id.browser_forward);
        refreshButton = (ImageButton) findViewById(R.id.browser_refrsh);
        closeButton = (ImageButton) findViewById(R.id.browser_close);
        searchBar = (RelativeLayout) findViewById(R.id.search_bar);
        searchInput = (EditText) findViewById(R.id.search_input_text);
        searchIcon = (ImageView) findViewById(R.id.search_search_but);
        // The share icon is hidden on the login-result page that onCreate sets in login mode.
        if("http://mobile.cityportal.example/index?lanmu=000100150007&url=http://mobile.cityportal.example/jsp/loginResult.jsp".equals(initialUrl))
        {
            titleWidget.setShareIconVisable(View.GONE);
        }
    }
    
    
    private void initListeners()
    {
        // Read first because loadUrl at the end of this method calls needsClientParams, which
        // iterates this array.
        urlFilters = getResources().getStringArray(R.array.param_filters);
        //loginTag==1时隐藏浏览器的操作栏
        
        if(loginTag == 1)
        {
            // In login mode forward and refresh get no click listeners, and cookies are cleared
            // before the login page loads.
            RelativeLayout browser_toolbar = (RelativeLayout) findViewById(R.id.rl_browser_bottom_bar);
            RelativeLayout searchBar = (RelativeLayout) findViewById(R.id.search_bar);
            browser_toolbar.setVisibility(View.GONE);
            searchBar.setVisibility(View.GONE);

            //清除所有cookie
            CookieManager.getInstance().removeAllCookie();
        }
        else
        {
            forwardButton.setOnClickListener(new BrowserForwardListener(this));

            refreshButton.setOnClickListener(new BrowserRefreshListener(this));
        }
        toolbar.setOnClickListener(new  BrowserStopReloadListener(this));
        
        if(isClientActivity)
        {
            closeButton.setVisibility(View.GONE);
        }
        else
        {
            closeButton.setOnClickListener(new BrowserOpenExternalListener(this));
        }
        backButton.setOnClickListener(new BrowserBackListener(this));

        progressBar.setMax(100);
        setLoadingVisible(false);
        forwardButton.setEnabled(false);
        refreshButton.setEnabled(false);

        // Settings and clients must be in place before the first loadUrl so the first page already
        // runs with them.
        configureWebSettings();
        loadUrl(currentUrl);
    }

    private void saveCookieToAccount()
    {
        // Stores the cookieValue field through setUserPhoneNum; this method does not read the
        // cookie passed to onLoginSuccess.
        CachePrefs localStore = CachePrefs.getInstance(this);
        localStore.setUserPhoneNum(cookieValue);
    }

    ShareHelper shareManager;
    private ImageTextAdapter shareAdapter;
    private ShareGridView shareGrid;
    List<ShareTarget> shareItems;
    BottomDialog shareDialog = null;

    final void showShareDialog()
    {
        // A dialog already on screen is left alone; otherwise the same BottomDialog is reused,
        // while its content, adapter and share targets are rebuilt on every call.
        if (shareDialog != null && shareDialog.isShowing())
            return;

        shareManager = new ShareHelper(this);
        if(shareDialog == null)
        {
            shareDialog = new BottomDialog(this, R.style.ShareDialog);
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        shareGrid = (ShareGridView) view.findViewById(R.id.shareGrid);
        shareItems = shareManager.getShareTargets(this);
        shareAdapter = new ImageTextAdapter(this, shareItems);
        shareGrid.setAdapter(shareAdapter);
        shareDialog.setContentView(view);
        shareDialog.show();
        shareGrid.setOnItemClickListener(new BrowserShareItemClickListener(this));
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void configureWebSettings()
    {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setAllowFileAccess(false);

        // Page scripts reach PhoneJsInterface through the JavaScript name "browser"; this needs
        // the JavaScript setting above.
        webView.addJavascriptInterface(new PhoneJsInterface(this), "browser");

        webView.setWebViewClient(new BrowserWebViewClient(this));

        webView.setWebChromeClient(new BrowserChromeClient(this));

        webView.setDownloadListener(new BrowserDownloadListener(this));
    }

    @Override
    protected void onSwipeRight()
    {
        // A right swipe closes the browser, whatever page history the WebView holds.
        finish();
    }

    private boolean keepHijackTip = true;

    public void onLoginSuccess(String cookie)
    {
        // The cookie is saved under "cookie" in the "data_pref" store before the broadcast, so
        // receivers of the broadcast can read it.
        PrefsHelper.putString2(this, "data_pref", "cookie", cookie);

        //登录成功发广播通知保活服务
        Intent intent = new Intent();
        intent.setAction("com.ixrivo.szlife.broadcast.KeepLogin.detail");
        sendBroadcast(intent);
        
        saveCookieToAccount();
    }

    public void finishWithResult(boolean isSuccess)
    {
        Intent result = new Intent();
        // RESULT_OK is always set; the outcome is only in the "is_login_successed" extra.
        result.putExtra("is_login_successed", isSuccess);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onSwipeLeft()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_browser);
        Intent intent = getIntent();
        if(null != intent)
        {
            Bundle bundle = intent.getExtras();
            // The "login_tag" extra takes priority over "url", and both URLs are then fixed to the
            // login-result page.
            if(null != bundle && intent.hasExtra("login_tag"))
            {
                loginTag = bundle.getInt("login_tag");
                currentUrl = "http://mobile.cityportal.example/index?lanmu=000100150007&url=http://mobile.cityportal.example/jsp/loginResult.jsp";
                initialUrl = "http://mobile.cityportal.example/index?lanmu=000100150007&url=http://mobile.cityportal.example/jsp/loginResult.jsp";
                
            }
            else
            {
                if(intent.hasExtra("url"))
                {
                    currentUrl = intent.getStringExtra("url");
                    initialUrl = intent.getStringExtra("url");
                    if(intent.hasExtra("is_client_activity"))
                    {
                        isClientActivity = intent.getBooleanExtra("is_client_activity", false);
                    }
                }
            }
            //如果是登陆浏览器，需要通知浏览器此浏览器已经关闭
            if("http://mobile.cityportal.example/index?lanmu=000100150007&url=http://mobile.cityportal.example/jsp/loginResult.jsp".equals(currentUrl))
            {
                SessionData.getInstance().setClosed(true);
            }
        }

        //让cookiemanager 同步到硬盘
        CookieSyncManager.createInstance(this).startSync();
        // findViews must run before initListeners, which uses the views and loads the page.
        findViews();
        initListeners();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first event of a press (repeat count 0) clears keepHijackTip; nothing in this
        // class sets it back to true.
        if(loginTag == 1 && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME))
        {
            //按下返回或Home键时不开启防劫持提示
            if(event.getRepeatCount() == 0)
            {
                keepHijackTip = false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {

        boolean ret = true;

        // In login mode Back never navigates the page history; it ends the screen with
        // SessionData's verified state as the result.
        if(keyCode == KeyEvent.KEYCODE_BACK && loginTag == 1)
        {
            finishWithResult(SessionData.getInstance().isVerified());
            finish();
            
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            ret = super.onKeyUp(keyCode, event);
        }

        return ret;

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // A login page that loses focus without a Back or Home press, for example because another
        // app covered it, starts AntiHijackTipService.
        if(loginTag == 1)
        {
            //登录页未被按键关闭时启动防劫持提示服务
            if(keepHijackTip == true)
            {
                Intent intent = new Intent(this, AntiHijackTipService.class);
                startService(intent);
            }
        }

        // Paired with StatService.onResume in onResume, so each visible period of the screen is
        // reported to the statistics library.
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

}
