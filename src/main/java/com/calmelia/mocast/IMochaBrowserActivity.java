package com.calmelia.mocast;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.common.DeviceUtil;
import com.common.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes FileDownloader instances so it can prune the static loaders map. It is also the click
 * listener for every button it creates, and onClick dispatches on the view id.
 */
public class IMochaBrowserActivity extends Activity implements OnClickListener, Observer
{
	/**
	 * Prefix for every image path passed to StateButton.setImages and the DeviceUtil loaders; the
	 * screen width picks the file name appended to it.
	 */
	private String					imageDir	= "com/imocha/image/";
	
	/**
	 * Assigned twice in onCreate: first to the new BrowserWebView, then to the result of
	 * findViewById(4119) once the layout is built.
	 */
	WebView							webView		= null;
	RelativeLayout					rootLayout;
	RelativeLayout					buttonContainer;
	
	String							backgroundColor;
	
	StateButton						zoomButton;
	StateButton						closeButton;
	StateButton						pauseButton;
	/**
	 * Points at whichever of closeButton and pauseButton is showing. Both sit in the same
	 * left-aligned spot, and showPageLoading and showPageLoaded swap them.
	 */
	StateButton						currentButton;
	
	/**
	 * Key into AdManager.instance.adViews for the ad that opened this browser; it is also
	 * forwarded to IMochaPhotoActivity so that activity can reach the same ad.
	 */
	String							adViewKey;
	
	/**
	 * Set only by the accelerometer API call. registerSensor does nothing while this is false, so
	 * onResume re-registers only if the page left it on.
	 */
	boolean							accelerometerOn;
	/**
	 * Gates startSensorPolling, so onResume restarts polling only while the page has the
	 * microphone switched on.
	 */
	private boolean					micOpen		= false;
	public boolean					micConstant;
	
	private SensorManager			sensorManager;
	private SensorListener			sensorListener;
	private SensorPoller			sensorPoller;
	
	/**
	 * Smoothing windows. x, y and z get 30 fresh slots on every registerSensor, and pitch and roll
	 * get 5 fresh slots on every startSensorPolling, so each restart discards earlier samples.
	 */
	SensorBuffer					xBuffer, yBuffer, zBuffer, rollBuffer, pitchBuffer;
	
	ToolbarView						toolbar;
	TouchListener					gestureListener	= new TouchListenerImpl(this);
	
	JsBridge						jsInterface;
	/**
	 * True only when the ad config's browser.externalOpen is 1; it decides whether the 4116
	 * button, which opens targetUrl outside the app, starts enabled.
	 */
	boolean							navEnabled		= false;
	
	/**
	 * Holds the parameters of the last sdk API URL. handleApiUrl clears it on every call, while
	 * onActivityResult and onSaveInstanceState read src, submit and share from it. A later API
	 * call that arrives before a camera or gallery result therefore replaces those callback
	 * values.
	 */
	HashMap<String, String>			pageParams		= new HashMap<String, String>();
	// WebView url
	String							targetUrl;
	
	/**
	 * Downloads keyed by URL and shared by all instances because the map is static. Entries are
	 * weak references, so the map alone does not keep a downloader alive, and update removes an
	 * entry when its downloader reports status 2.
	 */
	public static HashMap<String, WeakReference<FileDownloader>>	loaders	= new HashMap<String, WeakReference<FileDownloader>>();
	
	/**
	 * Every StateButton reports clicks to this activity, so its id must match a case in onClick
	 * for a tap to do anything.
	 */
	private View createButton(int id, String imgs[], boolean enable, int visibility)
	{
		StateButton button = new StateButton(this);
		button.setId(id);
		button.setImages(imgs);
		button.setOnClickListener(this);
		button.setEnabled(enable);
		button.setVisibility(visibility);
		
		return button;
	}
	
	/**
	 * Wraps the button in its own RelativeLayout with weight 1, so the toolbar cells in leftArea
	 * share the row width equally. The lp passed in, with CENTER_VERTICAL added in onCreate,
	 * centers the button inside its cell.
	 */
	private View createButtonContainer(int id, String imgs[], boolean enable, LayoutParams lp)
	{
		RelativeLayout container = new RelativeLayout(this);
		View button = createButton(id, imgs, enable, View.VISIBLE);
		container.addView(button, lp);
		
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		cp.weight = 1;
		container.setLayoutParams(cp);
		
		return container;
	}
	
	/**
	 * Always returns the same file name in the storage dir's CAMERA folder, so each capture
	 * overwrites the previous one. onActivityResult calls this again to find the photo because the
	 * camera app writes to this path (EXTRA_OUTPUT) instead of returning the image in the result.
	 */
	private static String getPhotoPath(Activity activity)
	{
		DeviceUtil d = DeviceUtil.getInstance();
		String basePath = DeviceUtil.getStorageDir(activity);
		String dirs = basePath + "/CAMERA/";
		String filePath = dirs + "imochaphone001.jpg";
		return filePath;
	}
	
	/**
	 * Reused by sendJsError, which empties it first so text from the previous script never ends up
	 * in the next one.
	 */
	StringBuffer	jsBuffer				= new StringBuffer();
	
	/**
	 * Scripts that append a viewport meta tag to the page head: this one sets initial-scale 1.0,
	 * and deviceWidthScript below sets width to device-width.
	 */
	String			initialScaleScript		= "var meta = document.createElement('meta');"
													+ "meta.name = 'viewport';"
													+ "meta.content = 'initial-scale = 1.0';"
													+ "document.getElementsByTagName('head')[0].appendChild(meta)";
	
	String			deviceWidthScript		= "var meta = document.createElement('meta');"
													+ "meta.name = 'viewport';"
													+ "meta.content = 'width = device-width';"
													+ "document.getElementsByTagName('head')[0].appendChild(meta);";
	
	/**
	 * Asks a camera app to write its picture to the getPhotoPath file, creating the folder if the
	 * file does not exist yet. It returns false, after a toast, only when no activity handles
	 * ACTION_IMAGE_CAPTURE; the result arrives in onActivityResult under request code 1048561.
	 */
	final boolean openCamera()
	{
		boolean opened = true;
		
		try
		{
			File file = null;
			String filePath = getPhotoPath(this);
			file = new File(filePath);
			if (!file.exists())
			{
				File parentFile = file.getParentFile();
				parentFile.mkdirs();
			}
			Uri targetUri = Uri.fromFile(file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
			startActivityForResult(intent, 1048561);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, "相机没找到", Toast.LENGTH_LONG).show();
			opened = false;
		}
		return opened;
	}
	
	/**
	 * Opens any picker for openable images. It returns false with a toast when none is installed,
	 * and the pick arrives in onActivityResult under 1048562.
	 */
	final boolean openGallery()
	{
		boolean opened = true;
		
		try
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, 1048562);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, "读取相册失败", Toast.LENGTH_LONG).show();
			opened = false;
		}
		return opened;
	}
	
	// 添加快捷方式
	final boolean handleShortcut(String url)
	{
		boolean handleShortcut = false;
		if (!url.contains("#hdtshortcut"))
			return handleShortcut;
		
		handleShortcut = true;
		String decodedUrl = Uri.decode(url);
		
		int titleIndex = decodedUrl.indexOf("#hdtshortcut=");
		int iconIndex = decodedUrl.indexOf("#shortcutid=");
		
		if (titleIndex >= 0 && iconIndex >= 0)
		{
			String isMobile = "#shortcutid=";
			
			// The title runs up to the id marker, so the markers have to appear in this order.
			String title = decodedUrl.substring(titleIndex + "#hdtshortcut=".length(), iconIndex);
			String icon = decodedUrl.substring(iconIndex + isMobile.length());
			String shortcutUrl = decodedUrl.substring(0, titleIndex);
			
			try
			{
				IMochaAdView ad = null;
				if (adViewKey != null)
				{
					WeakReference weakReference = (WeakReference) AdManager.instance.adViews.get(adViewKey);
					ad = (IMochaAdView) weakReference.get();
				}
				// -100 means no icon resource. It stays -100 when the ad is gone or has no icon
				// list, and the shortcut is then sent without an icon extra.
				int iconResource = -100;
				int iconId = 0;
				try
				{
					// A non-numeric id falls back to index 0. An index outside ad.getIconId()
					// throws into the outer catch, so no shortcut is broadcast and only the
					// exception is logged.
					iconId = Integer.parseInt(icon);
				}
				catch (Exception e)
				{
					iconId = 0;
				}
				if (ad != null)
				{
					int[] iconIds = ad.getIconId();
					if (iconIds == null)
					{
						iconResource = -100;
					}
					else
					{
						iconResource = iconIds[iconId];
					}
				}
				
				Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shortcutUrl));
				Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
				
				if (iconResource != -100)
				{
					try
					{
						addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortcutIconResource.fromContext(this, iconResource));
						
					}
					catch (Exception s)
					{
						
					}
				}
				sendBroadcast(addShortcutIntent);
				Toast.makeText(this, "创建\"" + title + "\"快捷方式成功", 100).show();
			}
			catch (Exception e)
			{
				LogUtil.logException(e);
			}
		}
		return handleShortcut;
	}
	
	// 打电话
	final boolean handleTel(String mobNum)
	{
		// Returns true for any "tel:" URL, and false only when both dial attempts throw.
		boolean tel = mobNum.startsWith("tel:");
		
		if (tel)
		{
			// Strips "tel:" and adds it back when parsing, so "tel:12345" opens the dialer on
			// 12345. The first attempt adds FLAG_ACTIVITY_NEW_TASK; the fallback starts the dialer
			// without it.
			mobNum = mobNum.substring(4);
			if (mobNum != null)
			{
				try
				{
					Uri number = Uri.parse("tel:" + mobNum);
					Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
					callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(callIntent);
				}
				catch (Exception e)
				{
					try
					{
						Uri dialUri = Uri.parse("tel:" + mobNum);
						startActivity(new Intent(Intent.ACTION_DIAL, dialUri));
					}
					catch (Exception ee)
					{
						ee.printStackTrace();
						tel = false;
					}
				}
			}
		}
		return tel;
	}
	
	// 发邮件
	final boolean handleMailto(String mobNum)
	{
		boolean mailTo = false;
		try
		{
			if (mobNum.startsWith("mailto:"))
			{
				String target = mobNum.substring(7, mobNum.indexOf("?subject="));
				target = URLDecoder.decode(target, "UTF-8");
				String[] mailTargets = target.split(";");
				
				// The 9 and 6 below are the lengths of "?subject=" and "&body=".
				String subject = mobNum.substring(mobNum.indexOf("?subject=") + 9, mobNum.indexOf("&body="));
				subject = URLDecoder.decode(subject, "UTF-8");
				String body = mobNum.substring(mobNum.indexOf("&body=") + 6, mobNum.length());
				body = URLDecoder.decode(body, "UTF-8");
				
				final Intent intent = new Intent();
				intent.setType("plain/text");
				intent.setAction(android.content.Intent.ACTION_SEND);
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, mailTargets);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
				
				startActivity(Intent.createChooser(intent, "选择打开邮件的程序"));
				mailTo = true;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		return mailTo;
	}
	
	/**
	 * @param url
	 * @return true sms link false not sms link
	 */
	final boolean handleSms(String url)
	{
		boolean sms = false;
		if (url.startsWith("sms:"))
		{
			sms = true;
			String smsBody = "";
			
			String smsTo = null;
			
			// Example: "sms:123?body=hi%20there" gives recipient "123" and body "hi there".
			// Without "?body=", everything after "sms:" is the recipient and the body stays empty.
			// Only the body is URL-decoded.
			if (url.contains("?body="))
			{
				smsTo = url.substring(4, url.indexOf("?body="));
				smsBody = url.substring(url.indexOf("?body=") + 6);
			}
			else
			{
				smsTo = url.substring(4);
			}
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("smsto:" + smsTo));
			try
			{
				smsBody = URLDecoder.decode(smsBody, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			intent.putExtra("sms_body", smsBody);
			startActivity(intent);
		}
		return sms;
	}
	
	private void sendJsError(String error)
	{
		// With error "camera", this loads "javascript:iMochaOnError('camera')", which calls that
		// function in the current page.
		jsBuffer.delete(0, jsBuffer.length());
		jsBuffer.append("javascript:");
		jsBuffer.append("iMochaOnError('");
		jsBuffer.append(error);
		jsBuffer.append("')");
		
		String js = jsBuffer.toString();
		Log.i("AdBrowser", js);
		webView.loadUrl(js);
	}
	
	// 麦克风开关, 需要 RECORD_AUDIO 权限
	private void handleMicrophoneSwitch(Map<String, String> params)
	{
		// Goes on only if the app's manifest requests RECORD_AUDIO; otherwise the request is
		// ignored without feedback. When the app requests no permissions, requestedPermissions is
		// null, and the loop throws into the catch, which also returns.
		try
		{
			PackageManager packageManager = getPackageManager();
			String packageName = packageManager.getPackageInfo(getPackageName(), 0).packageName;
			String[] permissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
			boolean hasRecordAudio = false;
			for (int i = 0; i < permissions.length; i++)
			{
				if (permissions[i].equalsIgnoreCase("android.permission.RECORD_AUDIO"))
				{
					hasRecordAudio = true;
					break;
				}
			}
			if (!hasRecordAudio)
			{
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		catch (Throwable t)
		{
			return;
		}
		
		// micConstant keeps its previous value unless "constant" is exactly "true" or "false".
		// Opening restarts polling; closing stops polling and clears micConstant.
		String open = params.get("open");
		String constant = params.get("constant");
		if (open.equals("true"))
		{
			micOpen = true;
			if ("true".equals(constant))
			{
				micConstant = true;
			}
			else if ("false".equals(constant))
			{
				micConstant = false;
			}
			Log.i("AdBrowser", "打开麦克风 constant: " + micConstant);
			startSensorPolling();
		}
		else if (open.equals("false"))
		{
			micOpen = false;
			micConstant = false;
			Log.i("AdBrowser", "关闭麦克风");
			stopSensorPolling();
		}
	}
	
	// 处理SDK接口调用, 返回 true 表示已处理
	final boolean handleApiUrl(String url)
	{
		if (!url.startsWith("http://sdk.imocha.api/"))
			return false;
		
		String command = url.substring("http://sdk.imocha.api/".length());
		pageParams.clear();
		int paramIndex = command.indexOf("/?");
		if (paramIndex >= 0)
		{
			String type = command.substring(0, paramIndex);
			pageParams.put("type", type);
			String query = command.substring(paramIndex + 2);
			if (!type.equals("camera"))
			{
				// Generic queries split on '&' and then '='. A key without '=' maps to "", and for
				// "a=b=c" only "b" is kept.
				String[] pairs = query.split("&");
				for (int i = 0; i < pairs.length; i++)
				{
					String[] pair = pairs[i].split("=");
					pageParams.put(pair[0], pair.length > 1 ? pair[1] : "");
				}
			}
			else
			{
				// Camera queries are cut at fixed markers instead, so src must come first. The
				// submit value may itself contain '=' or '&' as long as it does not contain
				// "&share=". Example: "src=camera&submit=f(1)&share=g" gives src "camera", submit
				// "f(1)" and share "g"; any other layout sets type to "error", which matches no
				// branch.
				int submitIndex = query.indexOf("&submit=");
				int shareIndex = query.indexOf("&share=");
				if (query.startsWith("src=") && submitIndex >= 0 && shareIndex >= 0)
				{
					String src = query.substring(4, submitIndex);
					String submit = query.substring(submitIndex + 8, shareIndex);
					String share = query.substring(shareIndex + 7);
					pageParams.put("src", src);
					pageParams.put("submit", submit);
					pageParams.put("share", share);
				}
				else
				{
					pageParams.put("type", "error");
				}
			}
		}
		Log.i("AdBrowser", "openHardware:" + command);
		
		String type = pageParams.get("type");
		if ("accelerometer".equals(type))
		{
			String open = pageParams.get("open");
			if (open.equals("true"))
			{
				accelerometerOn = true;
				registerSensor();
				Log.i("AdBrowser", "打开重力.");
			}
			else if (open.equals("false"))
			{
				accelerometerOn = false;
				unregisterSensor();
				Log.i("AdBrowser", "关闭重力.");
			}
		}
		else if ("microphone/switch".equals(type))
		{
			handleMicrophoneSwitch(pageParams);
		}
		else if ("camera".equals(type))
		{
			// Every failure path reports to the page through sendJsError("camera"). The camera
			// path also needs external storage to be mounted before it opens anything.
			String src = pageParams.get("src");
			if (src.equals("local"))
			{
				if (!openGallery())
				{
					sendJsError("camera");
				}
			}
			else if (src.equals("camera"))
			{
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					DeviceUtil util = DeviceUtil.getInstance();
					util.makeToast(this, "没有SD卡,相机打开失败").show();
					sendJsError("camera");
				}
				else
				{
					openCamera();
				}
			}
			else
			{
				DeviceUtil util = DeviceUtil.getInstance();
				util.makeToast(this, "服务器错误").show();
				sendJsError("camera");
			}
		}
		return true;
	}
	
	// 下载文件
	void downloadFile(String fileUrl)
	{
		// Registers this activity as an observer before starting, so completion events reach
		// update; the map entry is stored once download() returns. A malformed URL is printed and
		// nothing is started.
		try
		{
			URL url = new URL(fileUrl);
			FileDownloader downloader = new FileDownloader(this, url, handler);
			downloader.addObserver(this);
			downloader.download();
			loaders.put(fileUrl, new WeakReference<FileDownloader>(downloader));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
	}
	
	// 页面加载完成, 更新工具栏
	void showPageLoaded()
	{
		// Acts only if the back, forward and refresh buttons all exist. Back and forward follow
		// the WebView history, refresh and close reappear, and stop and pause are hidden.
		StateButton backButton = (StateButton) findViewById(4113);
		if (backButton != null)
		{
			backButton.setEnabled(webView.canGoBack());
			StateButton forwardButton = (StateButton) findViewById(4114);
			if (forwardButton != null)
			{
				forwardButton.setEnabled(webView.canGoForward());
				StateButton refreshButton = (StateButton) findViewById(4115);
				if (refreshButton != null)
				{
					refreshButton.setVisibility(View.VISIBLE);
					closeButton.setVisibility(View.VISIBLE);
					currentButton = closeButton;
					StateButton stopButton = (StateButton) findViewById(4118);
					pauseButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.GONE);
				}
			}
		}
	}
	
	// 页面开始加载, 显示停止按钮
	void showPageLoading()
	{
		// The reverse of showPageLoaded: refresh and close hide, stop and pause show, and
		// currentButton tracks pause.
		StateButton refreshButton = (StateButton) findViewById(4115);
		if (refreshButton != null)
		{
			refreshButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
			StateButton stopButton = (StateButton) findViewById(4118);
			if (stopButton != null)
			{
				stopButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
				currentButton = pauseButton;
			}
		}
	}
	
	float	lastLightValue	= -1;
	
	/**
	 * Skips the poller if none was started, but always resets lastLightValue to -1, the same value
	 * a new activity starts with.
	 */
	private void stopSensorPolling()
	{
		if (sensorPoller != null)
		{
			sensorPoller.stopPolling();
		}
		lastLightValue = -1;
	}
	
	private void startSensorPolling()
	{
		// Acts only while the microphone is switched on. Any running poller is stopped first, so
		// at most one poller works through handler, and the pitch and roll buffers start empty.
		if (micOpen)
		{
			if (sensorPoller != null)
			{
				sensorPoller.stopPolling();
			}
			
			pitchBuffer = new SensorBuffer(5);
			rollBuffer = new SensorBuffer(5);
			
			sensorPoller = new SensorPoller(handler);
			sensorPoller.start();
		}
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window window = getWindow();
		
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		if (savedInstanceState != null)
		{
			// Restores the camera callback values saved by onSaveInstanceState, so a result
			// delivered to a recreated activity still finds them in pageParams.
			String submit = savedInstanceState.getString("submit");
			String share = savedInstanceState.getString("share");
			String creativeSrc = savedInstanceState.getString("src");
			pageParams.put("src", creativeSrc);
			pageParams.put("share", share);
			pageParams.put("submit", submit);
		}
		
		accelerometerOn = false;
		try
		{
			rootLayout = new RelativeLayout(this);
			setContentView(rootLayout);
			
			adViewKey = this.getIntent().getStringExtra("adViewKey");
			
			webView = new BrowserWebView(this, this);
			webView.setId(4119);
			
			// The ad must still be registered under adViewKey, or the activity finishes before
			// building any UI. If the weak reference has been cleared, the dereference below
			// throws into the catch at the end of this block, which shows a toast and finishes.
			WeakReference adManagerRef = (WeakReference) AdManager.instance.adViews.get(adViewKey);
			if (adManagerRef == null)
			{
				finish();
				return;
			}
			
			IMochaAdView adView = ((IMochaAdView) adManagerRef.get());
			
			// A hex string without "#"; when absent, the web view background is fully transparent
			// ("#00000000").
			backgroundColor = adView.config.browser.backgroundColor;
			if (adView.config.browser.externalOpen == 1)
				navEnabled = true;
			if (backgroundColor != null)
			{
				webView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
			}
			else
			{
				webView.setBackgroundColor(Color.parseColor("#00000000"));
			}
			
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams webLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			
			webLp.weight = 1;
			ll.addView(webView, webLp);
			
			// The web view fills rootLayout. Next comes a bottom-aligned column holding the
			// zoom/pause/close bar, and then the toolbar, also bottom-aligned; because the toolbar
			// is added last, it draws above the bar.
			rootLayout.addView(ll, webLp);
			
			LayoutParams bottomLayoutLp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			bottomLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			LinearLayout mainLinearLayout = new LinearLayout(this);
			mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.addView(mainLinearLayout, bottomLayoutLp);
			
			buttonContainer = new RelativeLayout(this);
			LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			containerLp.bottomMargin = 2;
			mainLinearLayout.addView(buttonContainer, containerLp);
			
			LayoutParams zoomLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			zoomLp.setMargins(2, 2, 2, 2);
			zoomLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			String[] pathNames;
			String zoomPath = imageDir + "imochabrowser_zoom58x58.png";
			String closePath = imageDir + "imochabrowser_close58x58.png";
			String pausePath = imageDir + "imochabrowser_pause58x58.png";
			
			// Example: a width of 480 gives 58x58 bar images (neither ≤320 nor >500), "_480"
			// toolbar images (>400), the 480 logo branch (<600, 78x14) and the default 72x50
			// button size.
			double dWidth = DeviceUtil.getInstance().getScreenWidth(this);
			if (dWidth <= 320)
			{
				zoomPath = imageDir + "imochabrowser_zoom43x43.png";
				closePath = imageDir + "imochabrowser_close43x43.png";
				pausePath = imageDir + "imochabrowser_pause43x43.png";
			}
			else if (dWidth > 500)
			{
				zoomPath = imageDir + "imochabrowser_zoom87x87.png";
				closePath = imageDir + "imochabrowser_close87x87.png";
				pausePath = imageDir + "imochabrowser_pause87x87.png";
			}
			pathNames = new String[] { zoomPath, zoomPath, zoomPath };
			// Shares id 4119 with webView; onClick maps 4119 to toolbar.toggle().
			zoomButton = (StateButton) createButton(4119, pathNames, true, View.VISIBLE);
			zoomButton.setVisibility(View.VISIBLE);
			
			buttonContainer.addView(zoomButton, zoomLp);
			
			pathNames = new String[] { closePath, closePath, closePath };
			closeButton = (StateButton) createButton(4120, pathNames, true, View.GONE);
			
			pathNames = new String[] { pausePath, pausePath, pausePath };
			pauseButton = (StateButton) createButton(4121, pathNames, true, View.VISIBLE);
			
			LayoutParams closeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			closeLp.setMargins(2, 2, 2, 2);
			closeLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			// Pause and close share closeLp, so they overlap at the left. Close starts GONE and
			// pause VISIBLE, which fits a page that is still loading.
			buttonContainer.addView(pauseButton, closeLp);
			buttonContainer.addView(closeButton, closeLp);
			
			currentButton = closeButton;
			
			LinearLayout toolbarLayout = new LinearLayout(this);
			toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			DeviceUtil util = DeviceUtil.getInstance();
			String bgpath = imageDir + "browser_bg.png";
			toolbarLayout.setBackgroundDrawable(util.loadDrawable(this, bgpath));
			
			toolbar = new ToolbarView(this);
			toolbar.touchListener = gestureListener;
			LayoutParams toolbarLp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			toolbarLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rootLayout.addView(toolbar, toolbarLp);
			toolbar.addView(toolbarLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
			// 左边按钮的容器
			LinearLayout leftArea = new LinearLayout(this);
			LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			leftLp.weight = 1;
			leftLp.gravity = Gravity.CENTER_VERTICAL;
			toolbarLayout.addView(leftArea, leftLp);
			
			// LOGO容器
			LinearLayout logoLayout = new LinearLayout(this);
			LinearLayout.LayoutParams logoLayoutLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			logoLayoutLp.gravity = Gravity.BOTTOM;
			toolbarLayout.addView(logoLayout, logoLayoutLp);
			
			int logoHeight = 0;
			int logoWeith = 0;
			int logoRHMargin = 0;
			
			ImageView logoView = new ImageView(this);
			LayoutParams btnLp = new LayoutParams(72, 50);
			
			String[] pathNameComp = null;
			String[] pathNameOpen = null;
			String[] pathNameLoad = null;
			String[] pathNameJump = null;
			String[] pathNameCompleted = null;
			
			// Back and forward get three images each; refresh and stop get two; jump gets three
			// and finish two. This cut-off at 400 differs from the bar's 320/500 thresholds.
			if (dWidth > 400)
			{
				pathNames = new String[] { imageDir + "pre_focus_480.png", imageDir + "pre_enable_480.png", imageDir + "pre_disable_480.png" };
				pathNameComp = new String[] { imageDir + "next_focus_480.png", imageDir + "next_enable_480.png", imageDir + "next_disable_480.png" };
				pathNameOpen = new String[] { imageDir + "refresh_1_480.png", imageDir + "refresh_2_480.png" };
				pathNameLoad = new String[] { imageDir + "cancel_1_480.png", imageDir + "cancel_2_480.png" };
				pathNameJump = new String[] { imageDir + "jump_1_480.png", imageDir + "jump_2_480.png", imageDir + "jump_3_480.png", };
				pathNameCompleted = new String[] { imageDir + "finish_focus_480.png", imageDir + "finish_default_480.png" };
				
			}
			else
			{
				pathNames = new String[] { imageDir + "pre_focus_240.png", imageDir + "pre_enable_240.png", imageDir + "pre_disable_240.png" };
				pathNameComp = new String[] { imageDir + "next_focus_240.png", imageDir + "next_enable_240.png", imageDir + "next_disable_240.png" };
				pathNameOpen = new String[] { imageDir + "refresh_1_240.png", imageDir + "refresh_2_240.png" };
				pathNameLoad = new String[] { imageDir + "cancel_1_240.png", imageDir + "cancel_2_240.png" };
				pathNameJump = new String[] { imageDir + "jump_1_240.png", imageDir + "jump_2_240.png", imageDir + "jump_3_240.png", };
				pathNameCompleted = new String[] { imageDir + "finish_focus_240.png", imageDir + "finish_default_240.png" };
				
			}
			if (dWidth < 300)
			{ // 240 LOGO
				btnLp = new LayoutParams(28, 24);
				String logoPath = imageDir + "240_logo.png";
				DeviceUtil d = DeviceUtil.getInstance();
				Bitmap logoBit = d.loadBitmap(this, logoPath);
				
				logoWeith = 50;
				logoHeight = 9;
				logoRHMargin = 3;
				logoLayoutLp.bottomMargin = 2;
				logoLayoutLp.leftMargin = 7;
				logoLayoutLp.rightMargin = logoRHMargin;
				logoView.setImageBitmap(logoBit);
				logoView.setScaleType(ScaleType.FIT_XY);
				logoLayout.addView(logoView, logoWeith, logoHeight);
			}
			else if (dWidth < 400)
			{ // 320 LOGO
				btnLp = new LayoutParams(40, 36);
				
				logoWeith = 65;
				logoHeight = 12;
				logoRHMargin = 3;
				logoLayoutLp.bottomMargin = 2;
				logoLayoutLp.leftMargin = 7;
				logoLayoutLp.rightMargin = logoRHMargin;
				String logoPath = imageDir + "320_logo.png";
				DeviceUtil d = DeviceUtil.getInstance();
				Bitmap logoBit = d.loadBitmap(this, logoPath);
				logoView.setImageBitmap(logoBit);
				logoView.setScaleType(ScaleType.FIT_XY);
				logoLayout.addView(logoView, logoWeith, logoHeight);
			}
			else if (dWidth < 600)
			{ // 480 LOGO
				logoWeith = 78;
				logoHeight = 14;
				logoRHMargin = 5;
				logoLayoutLp.bottomMargin = 2;
				logoLayoutLp.leftMargin = 7;
				logoLayoutLp.rightMargin = logoRHMargin;
				
				String logoPath = imageDir + "480_logo.png";
				DeviceUtil d = DeviceUtil.getInstance();
				Bitmap logoBit = d.loadBitmap(this, logoPath);
				logoView.setImageBitmap(logoBit);
				logoView.setScaleType(ScaleType.FIT_XY);
				logoLayout.addView(logoView, logoWeith, logoHeight);
			}
			else
			{ // 720 LOGO
				btnLp = new LayoutParams(50, 45);
				logoWeith = 85;
				logoHeight = 17;
				logoRHMargin = 5;
				logoLayoutLp.bottomMargin = 2;
				logoLayoutLp.leftMargin = 7;
				logoLayoutLp.rightMargin = logoRHMargin;
				String logoPath = imageDir + "720_logo.png";
				DeviceUtil d = DeviceUtil.getInstance();
				Bitmap logoBit = d.loadBitmap(this, logoPath);
				logoView.setImageBitmap(logoBit);
				logoView.setScaleType(ScaleType.FIT_XY);
				logoLayout.addView(logoView, logoWeith, logoHeight);
			}
			// Added after the width branches so whichever btnLp was chosen gets centered
			// vertically.
			btnLp.addRule(RelativeLayout.CENTER_VERTICAL);
			
			// 后退
			View stbbtn = createButtonContainer(4113, pathNames, false, btnLp);
			leftArea.addView(stbbtn);
			
			// 前进
			stbbtn = createButtonContainer(4114, pathNameComp, false, btnLp);
			leftArea.addView(stbbtn);
			
			RelativeLayout relative = new RelativeLayout(this);
			LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			rlp.weight = 1;
			relative.setLayoutParams(rlp);
			
			// 刷新
			stbbtn = createButton(4115, pathNameOpen, true, View.GONE);
			relative.addView(stbbtn, btnLp);
			
			// 停止
			stbbtn = createButton(4118, pathNameLoad, true, View.VISIBLE);
			relative.addView(stbbtn, btnLp);
			
			leftArea.addView(relative);
			
			// 打开新打开网页
			stbbtn = createButtonContainer(4116, pathNameJump, navEnabled, btnLp);
			leftArea.addView(stbbtn);
			
			// 退出按钮
			stbbtn = createButtonContainer(4117, pathNameCompleted, true, btnLp);
			leftArea.addView(stbbtn);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, "资源设置有问题", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Looked up from rootLayout. The zoom button carries the same id, so this relies on the
		// web view's branch being added first, which findViewById reaches before the button bar.
		webView = (WebView) rootLayout.findViewById(4119);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);

		WebSettings ws = webView.getSettings();

		try
		{
	        // Called through reflection so that a WebSettings lacking these methods only logs the
	        // exception, and setup continues.
	        Class wsClass = WebSettings.class;
	        Method method = wsClass.getMethod("setUseWideViewPort", boolean.class);
	        Method method2 = wsClass.getMethod("setLoadWithOverviewMode", boolean.class);
	        method.invoke(ws, new Object[]{true});
	        method2.invoke(ws, new Object[]{true});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		jsInterface = new JsBridge();
		
		// Page scripts reach jsInterface under the name "jsinterface".
		webView.addJavascriptInterface(jsInterface, "jsinterface");
		webView.setVisibility(View.VISIBLE);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		webView.setHorizontalScrollbarOverlay(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setWebViewClient(new BrowserWebClient(this));
		webView.setDownloadListener(new BrowserDownloadListener(this));
		try
		{
			// With no "url" extra the WebView stays blank; a load failure only shows a toast.
			targetUrl = getIntent().getStringExtra("url");
			
			if (targetUrl != null)
			{
				webView.loadUrl(targetUrl);
			}
		}
		catch (Exception e)
		{
			Toast.makeText(this, "此页面无法显示", Toast.LENGTH_SHORT).show();
		}
		LogUtil.flush();
	}
	
	@Override
	public void update(Observable observable, Object data)
	{
		// Only status 2 removes the download's entry; other events leave the map unchanged.
		AdEvent event = (AdEvent) data;
		if (event.status == 2)
		{
			IMochaBrowserActivity.loaders.remove(event.url);
		}
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		if (webView != null)
		{
			try
			{
				webView.setVisibility(View.GONE);
				webView.stopLoading();
			}
			catch (Exception e)
			{
			}
		}
		Log.i("AdBrowser", "BrowserActivity into ondestroy()");
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case 4113:
			webView.goBack();
			
			break;
		
		case 4114:
			webView.goForward();
			break;
		
		case 4115:
			webView.reload();
			break;
		
		case 4116:
			// Opens targetUrl, the URL the activity started with, not the page now shown, in
			// another app; any failure is printed and toasted.
			if (targetUrl != null)
			{
				Uri uri;
				try
				{
					uri = Uri.parse(targetUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Toast.makeText(this, "此页面不支持GOOGLE浏览器", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		
		case 4118:
		case 4121:
			webView.stopLoading();
			break;
		
		case 4119:
			toolbar.toggle();
			break;
		
		case 4120:
			finish();
			break;
		
		case 4117:
			finish();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch the activity receives is reported to the toolbar before the default
		// handling.
		toolbar.onUserTouch();
		return super.onTouchEvent(event);
	}
	
	final void registerSensor()
	{
		// Creates the manager and a single listener lazily and reuses them across pause and
		// resume, while the buffers are rebuilt on each call; the rate is SENSOR_DELAY_GAME.
		if (accelerometerOn)
		{
			if (sensorManager == null)
			{
				sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			}
			
			if (sensorListener == null)
			{
				sensorListener = new SensorListener(this);
			}
			
			xBuffer = new SensorBuffer(30);
			yBuffer = new SensorBuffer(30);
			zBuffer = new SensorBuffer(30);

			Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(sensorListener, accel, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	final void unregisterSensor()
	{
		// Runs on every pause even if nothing was registered, so it fetches the manager when it is
		// still missing.
		if (sensorManager == null)
		{
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		}
		sensorManager.unregisterListener(sensorListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String callBack = pageParams.get("submit");
		String callBackShare = pageParams.get("share");
		String creativeSrc = pageParams.get("src");
		Log.i("AdBrowser", "submit:" + callBack + " share:" + callBackShare + " src:" + creativeSrc);
		
		if (requestCode == 1048561)
		{
			// The data intent is not read here, because the photo sits at the fixed getPhotoPath
			// file.
			if (resultCode == RESULT_OK)
			{
				String filePath = getPhotoPath(this);
				
				Intent photoIntent = new Intent();
				photoIntent.setClass(this, IMochaPhotoActivity.class);
				photoIntent.putExtra("type", "preview photo");
				photoIntent.putExtra("submit", callBack);
				photoIntent.putExtra("share", callBackShare);
				photoIntent.putExtra("src", creativeSrc);
				photoIntent.putExtra("url", filePath);
				photoIntent.putExtra("adViewKey", adViewKey);
				
				// A result for 65535 matches neither request code and goes to super in the else
				// branch.
				this.startActivityForResult(photoIntent, 65535);
			}
		}
		else if (requestCode == 1048562)
		{
			if (resultCode == RESULT_OK)
			{
				Uri uri = data.getData();
				ContentResolver cr = getContentResolver();
				// Takes the "_data" column of the picked row. A provider without that column
				// leaves path empty, and the pick fails with a toast.
				Cursor cursor = cr.query(uri, null, null, null, null);
				String path = "";
				if (cursor != null)
				{
					if (cursor.moveToFirst())
					{
						for (int i = 0; i < cursor.getColumnCount(); i++)
						{
							if (cursor.getColumnName(i).equals("_data"))
							{
								path = cursor.getString(i);
								break;
							}
						}
					}
					cursor.close();
				}
				if (path == null || path.length() == 0)
				{
					DeviceUtil u = DeviceUtil.getInstance();
					u.makeToast(this, "读取失败").show();
					return;
				}
				
				File file = new File(path);
				
				long size = file.length();
				String sizeLog = "size:" + size;
				LogUtil.debug();
				// Rejects empty files and files of 2 MiB or more: 1024*1024*2 is 2,097,152 bytes,
				// so a file of 2,097,151 bytes passes. File.length() is 0 for a path that does not
				// exist, so that case is rejected too.
				if (size == 0 || size >= 1024 * 1024 * 2l)
				{
					DeviceUtil u = DeviceUtil.getInstance();
					u.makeToast(this, "文件太大").show();
					return;
				}
				
				Intent photoIntent = new Intent();
				photoIntent.setClass(this, IMochaPhotoActivity.class);
				photoIntent.putExtra("type", "preview photo");
				photoIntent.putExtra("submit", callBack);
				photoIntent.putExtra("share", callBackShare);
				photoIntent.putExtra("src", creativeSrc);
				photoIntent.putExtra("url", path);
				photoIntent.putExtra("adViewKey", adViewKey);
				
				this.startActivityForResult(photoIntent, 65535);
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// Paired with onResume, which re-registers only according to the flags the page left set.
		unregisterSensor();
		stopSensorPolling();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		registerSensor();
		startSensorPolling();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keeps the camera callbacks, so that if the activity is recreated while the camera or
		// picker is in front, onCreate can restore them for onActivityResult.
		outState.putString("submit", pageParams.get("submit"));
		outState.putString("share", pageParams.get("share"));
		outState.putString("src", pageParams.get("src"));
	}
	
	/**
	 * Field initializers run at construction, before onCreate, so handler already exists when
	 * downloads and the sensor poller receive it.
	 */
	Handler	handler		= new MessageHandler(this);
	
}
