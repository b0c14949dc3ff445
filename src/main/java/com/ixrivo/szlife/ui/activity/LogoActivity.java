/*
 * Launch screen that shows a bundled splash image and then hands off through the handler callback.
 * onCreate records the screen size and aspect ratio in SessionData and picks a splash drawable by
 * width/height ratio. It then posts message 1 to run after 3000 ms, works out needUpdate, and
 * finally requests client configuration. showSplashMessage downloads a remote image on a shared
 * Timer and passes the result to LogoImageCallback with a version. The back key and onDestroy both
 * cancel the pending task and stop the timer.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.view.UrlBitmapProvider;
import com.ixrivo.szlife.util.BitmapLoadTask;
import com.ixrivo.szlife.util.DeviceUtil;

import java.util.Timer;

/**
 * 启动引导界面
 */
public class LogoActivity extends Activity {

    ImageView splashImage;
    CachePrefs settingsStore;
    int splashVersion;
    String adImageName;
    /**
     * True on first launch or whenever the installed version code differs from the stored one.
     */
    boolean needUpdate = false;
    /**
     * Created lazily and nulled after cancel, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = null;
    /**
     * Set only by the back key handler.
     */
    boolean exiting = false;
    boolean ready = false;
    private BitmapLoadTask splashTask;
    /**
     * Messages are handled by LogoHandlerCallback; onCreate posts what=1, and the back key removes
     * what 0 and 1.
     */
    Handler handler = new Handler(new LogoHandlerCallback(this));

    private void loadConfig() {
        com.loopj.android.http.RequestParams requestParams = ApiRequests.buildClientInfo(this);
        CachedJsonCallback cachedJsonCallback = new CachedJsonCallback(this,
                null, null, new LogoLaunchCallback(this));
        HttpClient2.post("http://api.example/shWordPowerConfig/newClientV1.req", requestParams,
                cachedJsonCallback);
    }

    /**
     * Cancels any earlier download so only the latest URL is loaded. A new BitmapLoadTask is built
     * each time, because a TimerTask can be scheduled only once. It runs after 50 ms, and the
     * version is passed along to the image callback.
     */
    final void showSplashMessage(String url, int version) {
        if (splashTask != null) {
            splashTask.cancel();
            splashTask = null;
        }

        if (timer == null)
            timer = new Timer();

        splashTask = new BitmapLoadTask(this, new UrlBitmapProvider(url));
        splashTask.setHandler(new LogoImageCallback(this, version));
        timer.schedule(splashTask, 50);
    }

    /**
     * Sends a trace event with code 20 and the given adKind. If adImageName was never set, string
     * concatenation gives the summary "启动图片:null".
     */
    public void reportSplashAd(int adKind) {
        String summary = "启动图片:" + adImageName;
        HttpClient2.post(
                "http://api.example/shWordPowerConfig/newClientV1.req",
                ApiRequests
                        .buildTrace(this, 20, adKind, null, summary),
                new CachedJsonCallback(this, null, null, new LogoNoOpCallback(
                        this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        splashImage = (ImageView) findViewById(R.id.start_activity_splash);
        double rows = DeviceUtil.getScreenHeight(this);
        double cols = DeviceUtil.getScreenWidth(this);
        SessionData.getInstance().setScreenHeight((int) rows);
        SessionData.getInstance().setScreenWidth((int) cols);
        SessionData.getInstance().setAspectRatio(cols / rows);
        settingsStore = CachePrefs.getInstance(this);
        // Example: 720x1280 gives 0.5625, which is below 0.6, so the long image is used. 480x800
        // gives exactly 0.6, which selects the normal image. 800x1200 gives about 0.667, which
        // selects the short image.
        double rating = cols / rows;
        if ((rating >= 0.66)) {
            splashImage.setImageResource(R.drawable.img_start_short);
        } else if ((rating >= 0.6)) {
            splashImage.setImageResource(R.drawable.img_start_normal);
        } else {
            splashImage.setImageResource(R.drawable.img_start_long);
        }
        Message msg = new Message();
        msg.what = 1;
        // Fires the handler's what=1 path after three seconds unless the back key removes it
        // first.
        handler.sendMessageDelayed(msg, 3000);
        needUpdate = settingsStore.isFirstLaunch();
        int oldVersion = settingsStore.getOldVersionCode();

        // On a version change the new code is stored, so only the first launch after an upgrade
        // sets needUpdate here. The selected category is reset to the literal string "null".
        if (oldVersion != DeviceUtil.getVersionCode(this)) {
            needUpdate = true;
            settingsStore.setOldVersionCode(DeviceUtil.getVersionCode(this));
            settingsStore.setCurrentSelectedCategory("null");
        }

        // Runs last, after settingsStore and needUpdate are set.
        loadConfig();
    }

    @Override
    protected void onDestroy() {
        // Same teardown as the back key path: purge drops cancelled tasks from the queue, and
        // cancel stops the timer thread.
        if (splashTask != null) {
            splashTask.cancel();
            splashTask = null;
        }

        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exiting = true;
                // Removing the pending messages stops the delayed what=1 from firing after finish.
                handler.removeMessages(0);
                handler.removeMessages(1);
                if (splashTask != null) {
                    splashTask.cancel();
                    splashTask = null;
                }

                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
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
