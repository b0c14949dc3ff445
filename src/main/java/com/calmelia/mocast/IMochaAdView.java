/*
 * Provides an Android ad view that starts hidden and drives downloading and tracking for its ad
 * space. Each constructor runs init or initWithParams, which register the view with AdManager
 * under its hash code, create its AdController and perform one-time setup through ConfigLoader.
 * Gaining window focus calls downloadAd, which applies manifest metadata overrides, checks
 * permissions, activities and icons, and then schedules a DownloadTask on the executor. Losing
 * focus calls loadShutdown, which cancels that task and allows a new load. Tracking requests run
 * on logExecutor, and events reach the listener through handler.
 */
package com.calmelia.mocast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.DeviceUtil;
import com.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class IMochaAdView extends RelativeLayout implements IMochaAd {

    /**
     * Shared by all views in the process: the first view to finish init runs
     * ConfigLoader.initialize, and later views skip it.
     */
    static boolean sdkInitialized;
    IMochaAdListener listener;
    public boolean enabled;
    /**
     * Decimal string of this view's hashCode, used as the key under which AdManager registers it.
     */
    String instanceId;
    private int[] iconIds;
    ConfigFile config;
    public StringBuffer permissionReport;
    String adSpaceId;
    /**
     * Weak reference to the owning activity; ConfigFile.parseElement takes its context from here.
     */
    WeakReference activityRef;

    public String appId;

    boolean testMode;
    AdControl adController;
    /**
     * Result of the last permission, activity and icon check in downloadAd.
     */
    public boolean canLoad;

    /**
     * Future of the scheduled DownloadTask; while it is null, loadShutdown does nothing.
     */
    ScheduledFuture refreshTask;
    Handler handler;
    /**
     * Single-thread pool, so tracking requests run one at a time in the order they were scheduled.
     */
    protected ScheduledExecutorService logExecutor;

    Runnable task = null;
    int serverId = 1;
    /**
     * Default 30; setUpdateTime accepts only values from 31 to 120.
     */
    long updateTime = 30;
    boolean refresh = true;
    /**
     * Set at the start of downloadAd and cleared only by loadShutdown, so repeated calls cannot
     * start overlapping loads.
     */
    private boolean loading = false;
    boolean loadedOnce;

    static {
        sdkInitialized = false;
    }

    /**
     * 读取Activity的MetaData，没有时读取Application的MetaData
     */
    private static Bundle getMetaData(Context context) {
        String pkg = context.getPackageName();
        String cls = context.getClass().getName();
        PackageManager pm = context.getPackageManager();
        try {
            ActivityInfo ai = pm.getActivityInfo(new ComponentName(pkg, cls),
                    PackageManager.GET_META_DATA);
            Bundle md = ai.metaData;
            if (md == null) {
                md = null;
                ApplicationInfo app = pm.getApplicationInfo(pkg,
                        PackageManager.GET_META_DATA);
                md = app.metaData;
            }
            return md;
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 检查清单中声明的Activity配置
     */
    private ArrayList getActivities() {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            // The inner lookup only yields the same package name; the outer one loads the declared
            // activities.
            packageInfo = pm.getPackageInfo(pm.getPackageInfo(getContext().getPackageName(), 0).packageName,
                    PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            ArrayList list = new ArrayList();
            for (int i = 0; i < activities.length; i++) {
                list.add(activities[i]);
            }
            // downloadAd treats the returned list as messages and blocks loading when it is
            // non-empty.
            return PermissionUtil.checkActivities(list);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Up to five threads for download tasks; destroy sets this to null and loadShutdown replaces
     * it.
     */
    protected ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);

    public IMochaAdView(Activity context) {
        super(context);
        enabled = true;
        testMode = false;
        handler = new ViewHandler(this);
        loadedOnce = false;
        logExecutor = Executors.newScheduledThreadPool(1);
        init(context, null);
    }

    public IMochaAdView(Activity context, String adSpaceId) {
        super(context);
        enabled = true;
        testMode = false;
        handler = new ViewHandler(this);
        loadedOnce = false;
        logExecutor = Executors.newScheduledThreadPool(1);
        init(context, adSpaceId);
    }

    /**
     * Every constructor sets the same defaults before initialising; the ones taking a HashMap pass
     * it to AdController through initWithParams.
     */
    public IMochaAdView(Activity activity, String adSpaceId, HashMap ext) {
        super(activity);
        enabled = true;
        testMode = false;
        handler = new ViewHandler(this);
        loadedOnce = false;
        logExecutor = Executors.newScheduledThreadPool(1);
        initWithParams(activity, adSpaceId, ext);
    }

    public IMochaAdView(Activity context, HashMap ext) {
        super(context);

        enabled = true;
        testMode = false;
        handler = new ViewHandler(this);
        loadedOnce = false;
        logExecutor = Executors.newScheduledThreadPool(1);
        initWithParams(context, null, ext);

    }

    /**
     * The context must still be an Activity, or init returns early and the view stays
     * unregistered.
     */
    public IMochaAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enabled = true;
        testMode = false;
        handler = new ViewHandler(this);
        loadedOnce = false;
        logExecutor = Executors.newScheduledThreadPool(1);

        init(context, null);
    }

    /**
     * 校验横幅的必须权限
     */
    private ArrayList checkPermissions() {
        try {
            PackageManager pm;
            pm = getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(
                    pm.getPackageInfo(getContext().getPackageName(), 0).packageName,
                    PackageManager.GET_PERMISSIONS);
            String permissions[] = info.requestedPermissions;
            ArrayList list = new ArrayList();
            for (int i = 0; i < permissions.length; i++)
                list.add(permissions[i]);
            return PermissionUtil.checkPermissions(list);
        } catch (NameNotFoundException e) {
            Log.e("##ddd", "Could'nt retrieve permissions for package" + e);
            return null;
        }
    }

    /**
     * Cancels the download with interruption, stops the executor and unregisters the view, after
     * which no download can be scheduled from it.
     */
    @Override
    public void destroy() {
        if (this.adController != null) {
            this.adController.release();
        }
        if (this.refreshTask != null) {
            this.refreshTask.cancel(true);
            this.refreshTask = null;
        }
        this.executor.shutdownNow();
        this.executor.shutdown();
        this.executor = null;
        AdManager.instance.adViews.remove(instanceId);
        System.gc();
    }

    /**
     * Synchronized so that the loading check and set happen as one step for concurrent callers.
     */
    @Override
    public synchronized void downloadAd() {
        if (adController == null) {
            LogUtil.info("called downloadAd mathfil, adview is null");
            return;
        }
        // Every return below leaves loading true, so later calls stop here until loadShutdown
        // clears it.
        if (loading == true) {
            LogUtil.warn();
            return;
        }
        loading = true;
        if (loadedOnce == true) return;
        {
            Bundle bundle = getMetaData(getContext());
            if (bundle != null) {
                // The ad space id is read as an int with -5001 marking absence. When it is absent,
                // the id given to the constructor is kept; otherwise a value such as 1234 becomes
                // "1234". A missing app id likewise keeps the current appId.
                String tempStr = String.valueOf(bundle.getInt("IMOCHA_ADSPACE_ID", -5001));
                adSpaceId = tempStr.equals("-5001") ? adSpaceId : tempStr;
                tempStr = bundle.getString("IMOCHA_APP_ID");
                appId = tempStr == null ? appId : tempStr;
            }
            // Without an ad space id, nothing is downloaded.
            if (adSpaceId == null || adSpaceId.length() == 0) {
                LogUtil.info("adSpace is null");
                return;
            }
            LogUtil.trace();
            canLoad = true;
            ArrayList permissionReslts = checkPermissions();
            // Any reported permission blocks the load and starts a fresh report with a heading.
            // Activity and icon findings below are appended to the same report without one.
            if (permissionReslts != null && permissionReslts.size() > 0) {
                canLoad = false;
                permissionReport = new StringBuffer();
                permissionReport.append("请添加以下权限：\n");
                for (Iterator iter = permissionReslts.iterator(); iter.hasNext(); ) {
                    String element = (String) iter.next();
                    permissionReport.append(element + "\n");
                }

            }

            ArrayList activityReslts = getActivities();
            if (activityReslts != null && activityReslts.size() > 0) {
                canLoad = false;
                if (permissionReport == null) {
                    permissionReport = new StringBuffer();
                }
                for (Iterator iter = activityReslts.iterator(); iter.hasNext(); ) {
                    String element = (String) iter.next();
                    permissionReport.append(element + "\n");
                }

            }
            ArrayList iconReslts = PermissionUtil.checkIcons(iconIds);
            if (iconReslts != null && iconReslts.size() > 0) {
                canLoad = false;
                if (permissionReport == null) {
                    permissionReport = new StringBuffer();
                }
                for (Iterator iter = iconReslts.iterator(); iter.hasNext(); ) {
                    String element = (String) iter.next();
                    permissionReport.append(element + "\n");
                }
            }
            if (canLoad == true) {
                try {
                    // The task receives the weak reference that AdManager holds for this view. A
                    // delay of zero runs it as soon as a pool thread is free. Scheduling errors
                    // are swallowed and leave loading true.
                    task = new DownloadTask((WeakReference) AdManager.instance.adViews.get(instanceId));
                    refreshTask = executor.schedule(task, 0, TimeUnit.SECONDS);
                } catch (Exception e) {
                }
            } else {
                // When blocked, the combined report is logged as a warning instead of loading.
                Log.w("IMocha SDK", permissionReport.toString());
            }
        }


    }

    /**
     * Fires adWillInteract even when config is null. It then sends each click tracking URL with
     * the device id filled in by buildTrackUrl. config must have a track handler.
     */
    protected void sendClickAdLog(ConfigFile config) {
        onEvent(IMochaEventCode.adWillInteract);
        if (config == null) {
            LogUtil.info("send Click Log fail,config is null");
            return;
        }
        ArrayList clickTrackUrls = config.trackHandler.clickUrls;
        for (String temp : (ArrayList<String>) clickTrackUrls) {
            String replacedValue = DeviceUtil.getInstance().buildTrackUrl(temp,
                    DeviceUtil.getInstance().getDeviceId());
            logExecutor.schedule(new LogTask(replacedValue), 0, TimeUnit.SECONDS);
        }

    }

    /**
     * Unlike the click path, the event is fired only when config is present. Each impression URL
     * becomes a LogTask on the log thread.
     */
    protected void sendImpressAdLog(ConfigFile config) {

        if (config == null) {
            LogUtil.info("send impress log fail,config is null");
            return;
        }
        onEvent(IMochaEventCode.adWillDisplay);
        ArrayList trackUrls = config.trackHandler.impressUrls;
        for (String temp : (ArrayList<String>) trackUrls) {
            String replacedValue = DeviceUtil.getInstance().buildTrackUrl(temp,
                    DeviceUtil.getInstance().getDeviceId());
            logExecutor.schedule(new LogTask(replacedValue), 0, TimeUnit.SECONDS);
        }
    }

    @Override
    public void setCacheSize(int cacheSize) {
        ConfigLoader.setCacheSize(cacheSize);

    }

    @Override
    public void setAppId(String appId) {
        String notice = "set appid:" + appId;
        LogUtil.trace();
        this.appId = appId;
    }

    @Override
    public void setIconId(int[] iconId) {
        this.iconIds = iconId;

    }

    @Override
    public void setIMochaAdListener(IMochaAdListener listener) {
        this.listener = listener;

    }

    @Override
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Any positive id also enables test mode; a zero or negative id changes only the id.
     */
    public void setServerID(int serverID) {
        this.serverId = serverID;
        if (serverId > 0) {
            testMode = true;
        }
    }

    @Override
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;

    }

    @Override
    public void setUpdateTime(long updateTime) {
        // Values outside 31 to 120 are ignored silently: 20 or 30 keep the current value, while 60
        // is stored.
        if (updateTime > 30 && updateTime <= 120) {
            this.updateTime = updateTime;
        }
    }

    public int[] getIconId() {
        return iconIds;
    }

    /**
     * Stops the current download so that a later downloadAd can start again.
     */
    public void loadShutdown() {
        if (refreshTask == null) {
            return;
        }

        try {
            // A pool that has been shut down cannot accept tasks, so a fresh one replaces it for
            // the next load.
            this.executor.shutdown();
            executor = Executors.newScheduledThreadPool(5);
            refreshTask.cancel(true);
            if (task != null) {
                DownloadTask dlTask = (DownloadTask) task;
                // Besides cancelling the future, which interrupts the thread only if it is
                // running, this marks the task itself as stopped.
                dlTask.stopped = true;
            }
        } catch (Exception e) {
        }
        // Reached only when a task had been scheduled; after the early return above, loading keeps
        // its value.
        loading = false;

    }

    /**
     * Events reach the listener on handler's thread; without a listener they are only traced.
     */
    public void onEvent(IMochaEventCode code) {
        if (listener != null) {
            handler.post(new EventPoster(this, code));
        } else {
            LogUtil.trace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus == true) {
            downloadAd();
        } else {
            loadShutdown();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Like init, except that ext is handed to AdController. A null or non-Activity context returns
     * before registration and leaves adController null, so downloadAd later returns at its first
     * check.
     */
    private void initWithParams(Context context, String adSpace, HashMap ext) {
        if (context == null)

        {
            LogUtil.info("context is null");
            return;
        }

        if (!(context instanceof Activity))

        {
            LogUtil.info("Context is not an example of the activity");
            return;

        }
        adSpaceId = adSpace;
        instanceId = "" + this.hashCode();
        activityRef = new WeakReference((Activity) context);
        // AdManager's shared handler is created on the calling thread when it is still missing.
        if (AdManager.instance.handler == null)
            AdManager.instance.handler = new Handler();
        AdManager.instance.register(instanceId, this);
        this.adController = new AdController(context, instanceId, ext);
        if (sdkInitialized == false) {
            new ConfigLoader().initialize((Activity) context);
            sdkInitialized = true;
        }
        // The view starts hidden.
        this.setVisibility(View.GONE);
    }

    /**
     * Constructor path without extra parameters; otherwise it matches initWithParams.
     */
    private void init(Context context, String adSpace) {
        if (context == null)

        {
            LogUtil.info("context is null");
            return;
        }

        if (!(context instanceof Activity))

        {
            LogUtil.info("Context is not an example of the activity");
            return;

        }

        adSpaceId = adSpace;
        instanceId = "" + this.hashCode();
        activityRef = new WeakReference((Activity) context);
        if (AdManager.instance.handler == null)
            AdManager.instance.handler = new Handler();
        AdManager.instance.register(instanceId, this);
        this.adController = new AdController(context, instanceId);
        if (sdkInitialized == false) {
            new ConfigLoader().initialize((Activity) context);
            sdkInitialized = true;
        }

        this.setVisibility(View.GONE);
    }

    /**
     * Replaces all current children with the given view.
     */
    public void updata(View _view) {
        this.removeAllViews();
        LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(_view);
    }
}
