/*
 * Runs the app's main tabbed screen. onCreate builds four fragment tabs, sends launch requests
 * through HttpClient2, starts BaseInformationPushService and VersionUpdate when AppConstants flags
 * say they are not running, and posts a delayed message to AdLoadHandler. The static tabHost and
 * exitPending are shared with SwitchToHomeReceiver and ExitResetTask, and the back key uses a
 * two-press exit whose first press arms exitPending until a timer clears it. Tab indices and three
 * lazily created lists are held for callers.
 */
package com.ixrivo.szlife;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.CachedXmlCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.service.BaseInformationPushService;
import com.ixrivo.szlife.service.VersionUpdate;
import com.ixrivo.szlife.ui.home.DiscoverFragment;
import com.ixrivo.szlife.ui.home.HomeFragment;
import com.ixrivo.szlife.ui.home.MineFragment;
import com.ixrivo.szlife.ui.home.SignInCalendarFragment;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.DeviceUtil;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Timer;

/**
 * tabHost and exitPending are static so SwitchToHomeReceiver and ExitResetTask can reach them
 * without an instance; tabHost stays null until setupTabs runs.
 */
public class MainActivity extends FragmentActivity {

	/** The m tab host. */
	static FragmentTabHost tabHost;
    /**
     * Flag for pending exit — when true, second back press exits the app.
     */
    static boolean exitPending = false;
	
	/** The inflater. */
	private LayoutInflater inflater;
	
	/**
	 * Parallel to tabTitles and tabIcons: entry i of each gives tab i its fragment, title and
	 * icon, so the three must keep the same order, and tabTitles needs at least four entries.
	 */
	private Class[] tabClasses = {
	        HomeFragment.class,
	        SignInCalendarFragment.class,
	        DiscoverFragment.class,
	        MineFragment.class
	};
	
	/** The m tab titles. */
	private String[] tabTitles;
	
	private int[] tabIcons = { 
	        R.drawable.maintab_toolbar_nor_1,
            R.drawable.maintab_toolbar_nor_2,
            R.drawable.maintab_toolbar_nor_3,
            R.drawable.maintab_toolbar_nor_0
	};
	
	/**
	 * Each list is created on first use by its getter, or by its setter for listT and listU, so
	 * getters never return null; listV has no setter and is filled through the list getListV
	 * returns.
	 */
	private ArrayList listT = null;
	private ArrayList listU = null ;
	
	private ArrayList listV = null ;
	
    private int currentTabIndex = 0;
    private int subTabIndex = 0;
	
	private SettingsPrefs userInfo;
	CachePrefs settings;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Must run after setContentView, which supplies android.R.id.tabhost, and after tabTitles is
	 * loaded; each title is also the tab's tag, which TabChangeListener receives as the tab id.
	 */
	private void setupTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realcontent);

        for (int i = 0, length = tabClasses.length; i < length; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i])
                    .setIndicator(createTabView(i));
            tabHost.addTab(spec, tabClasses[i], null);
        }
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }
	
	
	private View createTabView(int index) {
        View view = inflater.inflate(R.layout.tabhost_item_bg, null);
        TextView tabText = (TextView) view.findViewById(R.id.textview);
        tabText.setText(tabTitles[index]);
        tabText.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[index], 0, 0);
        return view;
    }
	
	private BroadcastReceiver switchReceiver = new SwitchToHomeReceiver(this);
	
    /**
     * Translucent status bar for API 19+
     */
    private void setupStatusBar() {
        // Below API 19 the translucent flag is not set, but the tint manager is still created and
        // enabled.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);

        // Colour 0 as an ARGB int has zero alpha, so the tint is fully transparent.
        tintManager.setStatusBarTintColor(0);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        setupStatusBar();
        // userInfo must be set before resetStatistics uses it further down; settings is read later
        // for the device-info flag.
        userInfo = SettingsPrefs.getInstance(this);
        settings = CachePrefs.getInstance(this);
        checkSettings();
        
        // Titles are loaded before setupTabs, which indexes them for each of the four tabs.
        tabTitles = getResources().getStringArray(R.array.activity_main_tabhost_titles);        
        setupTabs();
		requestLaunchData();

		loadNewsReadedNum();
		
		//初始化广播接收者
		IntentFilter intentFilter = new IntentFilter("com.ixrivo.szlife.broadcastreceiverregister.switch_to_home");
		registerReceiver(switchReceiver, intentFilter);
		
		// Service start, traffic counter reset and launch time stamp run only while
		// AppConstants.pushServiceRunning is false.
		if(AppConstants.pushServiceRunning == false) {
			                	 	
        	 //开启基本信息推送的服务
        	 ComponentName componentName = new ComponentName(MainActivity.this, BaseInformationPushService.class);
         	 // The service component is enabled before startService; DONT_KILL_APP keeps the app's
         	 // process alive while the state changes.
         	 getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
         	 startService(new Intent(MainActivity.this,BaseInformationPushService.class));
        
			resetStatistics();
			
        	 AppConstants.appStartTime = AppUtils.getTimestamp();
        	
        }
		
		if(AppConstants.isUpdateServiceRunning == false) {
			// Set before startService so the flag is already true when VersionUpdate starts.
			AppConstants.isNeedStartUpdate = true;
			startService(new Intent(MainActivity.this,VersionUpdate.class));
        }
		
		/**
    	 * 发送广播，表明用户已开启程序。
    	 */
		 Intent intent = new Intent();
		 intent.setAction("com.ixrivo.szlife.broadcast.app.start");
		 sendBroadcast(intent);
    
		AppConstants.isAppRunning = true;
		 
        // Runs only until a config reply with code 0 arrives: the version code is stored and the
        // request is sent, and ConfigResultCallback then sets the flag so that later launches skip
        // this block.
        if (!settings.isSendedDeviceInfo()) {
        	settings.setOldVersionCode(DeviceUtil
                    .getVersionCode(MainActivity.this));
            settings.setSendedDeviceInfo(false);
            requestLaunchConfig();
        }
        
		HttpClient2.post("http://wap.config.example/shWordPowerConfig/newClientV1.req",
                ApiRequests.buildTrace(MainActivity.this, 1, 0, null,
                        "启动程序:szLife"), new CachedJsonCallback(this, null, null, new NoOpResultCallback(this)));
       
        
        // After 3000 ms AdLoadHandler receives message 0, ignores its contents and requests the
        // channel paths.
        handler.sendEmptyMessageDelayed(0, 3000L);
        
    }

    /**
     * Initialized when the activity object is constructed, so it is ready even though it is
     * declared after onCreate.
     */
    private Handler handler = new AdLoadHandler(this);



	
	@Override
    protected void onDestroy() {
    	if (this.switchReceiver != null){
    		unregisterReceiver(this.switchReceiver);
    	}
        super.onDestroy();
    }

	/**
	 * @param subTabIndex the subTabIndex to set
	 */
	public void setSubTabIndex(int subTabIndex) {
		this.subTabIndex = subTabIndex;
	}

	/**
	 * @param listT the listT to set
	 */
	public void setListT(ArrayList listT) {
		// Copies the caller's elements into a list this activity owns, replacing earlier contents;
		// a null argument makes addAll throw.
		if(this.listT == null)
			this.listT = new ArrayList();
		this.listT.clear();
		this.listT.addAll(listT);
	}

	/**
	 * @param currentTabIndex the currentTabIndex to set
	 */
	public void setCurrentTabIndex(int currentTabIndex) {
		this.currentTabIndex = currentTabIndex;
	}

	/**
	 * @param listU the listU to set
	 */
	public void setListU(ArrayList listU) {
		if(this.listU == null)
			this.listU = new ArrayList();
		this.listU.clear();
		this.listU.addAll(listU);
	}
	
	
	/**
     * Handle back press — warns user on first press, exits on second.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean isExit = false;

        // Only the key-up of back is intercepted; the key-down still reaches super but the key-up
        // never does, so the framework's own back handling on release is skipped.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            handleBackPress();
            return isExit;
        }

        return super.dispatchKeyEvent(event);

    }

    private void handleBackPress() {
        // First press arms exitPending and schedules ExitResetTask 2000 ms later on a new Timer.
        // Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the warning twice.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // Reset exit flag after 2 seconds
            new Timer().schedule(new ExitResetTask(this), 2000L);
        } else {
            exitApp();
            finish();
        }
    }

    /**
     * Announces exit, clears the AppConstants.isAppRunning flag that onCreate sets, and zeroes the
     * session's draw chances; it does not finish the activity itself.
     */
    private void exitApp() {
        /**
         * 发送广播， 表明用户已退出程序。
         */
        Intent intent = new Intent();
        intent.setAction("com.ixrivo.szlife.broadcast.app.exit");
        sendBroadcast(intent);
        
        AppConstants.isAppRunning = false;
        
        // Resets the lottery chances kept in the session so they start from zero next time.
        SessionData.getInstance().setDrawChances(0);
    }
	
	/**
     * 清空流量统计数据
     */
    public void resetStatistics() {
        // Zeroes both the last recorded value and the running count for each of the three traffic
        // kinds; onCreate calls it only when the push service is not running.
        userInfo.setLastCmnetData(0L);
        userInfo.setLastCmwapData(0L);
        userInfo.setLastWifiData(0L);

        userInfo.setCmnetFlowCount(0L);
        userInfo.setCmwapFlowCount(0L);
        userInfo.setWifiFlowCount(0L);
    }

    /**
	 * @return the listT
	 */
	public ArrayList getListT() {
		if(this.listT== null)
		this.listT = new ArrayList();
		return listT;
	}

	/**
	 * @return the listU
	 */
	public ArrayList getListU() {
		if(this.listU== null)
		this.listU = new ArrayList();
		return listU;
	}
	
	/**
    * @return the subTabIndex
    */
   public int getSubTabIndex() {
       return subTabIndex;
   }

	/**
	 * @return the listV
	 */
	public ArrayList getListV() {
		if(this.listV== null)
		this.listV = new ArrayList();
		return listV;
	}

	/**
	 * @return the currentTabIndex
	 */
	public int getCurrentTabIndex() {
		return currentTabIndex;
	}

	private void loadNewsReadedNum(){
		// The stored count becomes the session's total count.
		int number = PrefsHelper.getInt2(this, "szlife_news_readed_num", "news_readed_num_data");
		SessionData.getInstance().setTotalCount(number);
	}
	
    /**
     * Only turns the session on when the cached login flag is set; it never turns it off.
     */
    private void checkSettings() {
        if (CachePrefs.getInstance(this).isAppLogined()) {
            SessionData.getInstance().setEnabled(true);
        }
    }
	
	/**
	 * The reply is cached under the json_data_pref store and launch_data key, and
	 * LaunchDataCallback handles both its success and cache-loaded calls.
	 */
	private void requestLaunchData() {
        RequestParams params = ApiRequests
                .buildClientInfo(this);

        ResponseCallback callback = new LaunchDataCallback(this);

        HttpClient2.post("http://wap.config.example/shWordPowerConfig/newClientV1.req", params,
                new CachedXmlCallback(this, "json_data_pref",
                        "launch_data", false, callback));
    }
	
	private void requestLaunchConfig() {
        String requestUrl = "http://wap.config.example/shWordPowerConfig/newClientV1.req";
        RequestParams params = ApiRequests.buildPhoneType(this);
        ResponseCallback callback = new ConfigResultCallback(this);
        HttpClient2.post(requestUrl, params, new CachedJsonCallback(this, null, null, callback));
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
