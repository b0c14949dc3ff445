/*
 * The "mine" tab: a user header plus three short menu lists of account, help and settings entries.
 * The layout is inflated once and kept; setup finds the views, attaches the listeners and fills
 * the lists, and then sizes each list to show all of its rows. On every resume the header is
 * rebuilt from the session and cached prefs, and either the points or a config request is fetched.
 * Several fields are package-private because the listener and callback classes in this package
 * read them through the fragment they are given. A login or user-center result can reset the
 * points state through a broadcast.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.data.ChannelType;
import com.ixrivo.szlife.model.data.ServiceEntry;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.adapter.CategoryAdapter;
import com.ixrivo.szlife.ui.view.CircleImageView;
import com.ixrivo.szlife.ui.view.autotext.AutofitTextView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class MineFragment extends Fragment {
	private View contentView;
	private ListView myList;
	private ListView helpList;
	private ListView settingsList;
	private CategoryAdapter myAdapter;
	CategoryAdapter helpAdapter;
	private CategoryAdapter settingsAdapter;
	private ArrayList<ServiceEntry> myItems;
	ArrayList<ServiceEntry> helpItems;
	private ArrayList<ServiceEntry> settingsItems;

	AutofitTextView userNameText;
	TextView pointsText;
	private TextView loginHintText;
	CircleImageView avatarImage;
	private RelativeLayout userInfoLayout;

	private void setup() {
		bindViews();
		loadMenus();
	}

	/**
	 * Opens the login page in BrowserActivity for a result, but only when the network is up;
	 * otherwise it shows a toast and starts nothing. Callers pass 111, and onActivityResult has no
	 * case for that code, so a login result is ignored there; the header is updated by
	 * refreshUserInfo in onResume instead.
	 */
	void startLogin(int requestCode) {
		if (AppUtils.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", "http://wap.portal.example/index?lanmu=000100150007&url=http://wap.portal.example/jsp/loginResult.jsp");
			bundle.putInt("login_tag", 1);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestCode);
		} else {
			Toast.makeText(activity, "网络未连接", 2000).show();
		}
	}

	private void bindViews() {
		findViews();
		bindListeners();
	}

	/**
	 * contentView must already be inflated, so this runs only from setup inside onCreateView.
	 */
	private void findViews() {
		myList = (ListView) contentView.findViewById(R.id.lv_service);
		helpList = (ListView) contentView.findViewById(R.id.lv_service2);
		settingsList = (ListView) contentView.findViewById(R.id.lv_service3);
		userNameText = (AutofitTextView) contentView.findViewById(R.id.tv_username);
		pointsText = (TextView) contentView.findViewById(R.id.tv_points);
		loginHintText = (TextView) contentView.findViewById(R.id.tv_login_hint);
		avatarImage = (CircleImageView) contentView.findViewById(R.id.iv_portrait);
		userInfoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_user_info);
	}

	private void bindListeners() {
		myList.setOnItemClickListener(new MineItemClickListener(this));
		helpList.setOnItemClickListener(new ToolItemClickListener(this));
		settingsList.setOnItemClickListener(new SettingItemClickListener(this));
		userInfoLayout.setOnClickListener(new UserInfoClickListener(this));
	}

	/**
	 * The order of entries is part of the contract: the click listeners switch on the row
	 * position. In the account list, 0 is favourites, 1 is comments and 2 is the rewards record.
	 * In the help list, 0 is feedback, 1 is about and 2 is the version check. Reordering these
	 * entries changes which screen a row opens.
	 */
	private void loadMenus() {
		myItems = new ArrayList<ServiceEntry>();
		ServiceEntry star = new ServiceEntry(R.drawable.ic_collection, "我的收藏", ChannelType.IV, null);
		ServiceEntry msg = new ServiceEntry(R.drawable.ic_comment, "我的评论", ChannelType.IV, null);
		ServiceEntry reward = new ServiceEntry(R.drawable.ic_record, "我的中奖记录", ChannelType.IV, null);

		myItems.add(star);
		myItems.add(msg);
		myItems.add(reward);

		helpItems = new ArrayList<ServiceEntry>();
		ServiceEntry update1 = new ServiceEntry(R.drawable.ic_feedback, "意见反馈", ChannelType.IV, null);
		ServiceEntry update2 = new ServiceEntry(R.drawable.ic_info, "关于我们", ChannelType.IV, null);
		ServiceEntry update3 = new ServiceEntry(R.drawable.ic_updata, "检测新版本", ChannelType.NONE, null);
		helpItems.add(update1);
		helpItems.add(update2);
		helpItems.add(update3);

		settingsItems = new ArrayList<ServiceEntry>();
		ServiceEntry settings = new ServiceEntry(R.drawable.ic_settings, "设置", ChannelType.IV, null);
		settingsItems.add(settings);

		myAdapter = new CategoryAdapter(activity, myItems);
		helpAdapter = new CategoryAdapter(activity, helpItems);
		settingsAdapter = new CategoryAdapter(activity, settingsItems);

		myList.setAdapter(myAdapter);
		helpList.setAdapter(helpAdapter);
		settingsList.setAdapter(settingsAdapter);

		// Sizing has to come after setAdapter, because setListViewHeight returns without doing
		// anything while the list has no adapter.
		setListViewHeight(myList);
		setListViewHeight(helpList);
		setListViewHeight(settingsList);

	}

	/**
	 * Shows the name, the points and the avatar when the session is enabled, and only the login
	 * hint when it is not. The name falls back to the stored phone number when no nickname is
	 * cached. When no avatar URL is cached, the current image is left in place. The default
	 * drawable is set only in the logged-out branch.
	 */
	final void refreshUserInfo() {
		if (SessionData.getInstance().isEnabled()) {
			userNameText.setVisibility(View.VISIBLE);
			pointsText.setVisibility(View.VISIBLE);
			loginHintText.setVisibility(View.GONE);
			String nickname = CachePrefs.getInstance(activity).getNick();
			if (nickname != null) {
				userNameText.setText(nickname);
			} else {
				userNameText.setText(CachePrefs.getInstance(activity).getUserPhoneNum());
			}
			String headPic = CachePrefs.getInstance(activity).getHeadUrl();
			if (headPic != null) {
				ImageLoader.getInstance().displayImage(headPic, avatarImage, SessionData.getInstance().getImageOptions());
			}
		} else {
			userNameText.setVisibility(View.GONE);
			pointsText.setVisibility(View.GONE);
			loginHintText.setVisibility(View.VISIBLE);
			avatarImage.setImageResource(R.drawable.ic_def_life);
		}
	}

	/**
	 * Clearing pointsFetched makes the next onResume fetch the points again if the session is
	 * still enabled.
	 */
	private void sendSwitchToHomeBroadcast() {
		pointsFetched = false;
		Intent intent = new Intent("com.ixrivo.szlife.broadcastreceiverregister.switch_to_home");
		intent.putExtra("tmp", "tmp");
		activity.sendBroadcast(intent);
	}

	/**
	 * Read by onResume to decide whether to fetch the points or show the cached value. fetchPoints
	 * itself never sets it.
	 */
	boolean pointsFetched = false;
	boolean configRequested = false;

	/**
	 * Posts an update-user-info request built from the cached phone number. The session and prefs
	 * are handed to SignRequestCallback, which receives the response.
	 */
	final void fetchPoints() {
		SessionData session = SessionData.getInstance();
		CachePrefs prefs = CachePrefs.getInstance(activity);
		HttpClient2.post("http://wap.portal.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildUpdateUserInfo(activity, CachePrefs.getInstance(activity).getUserPhoneNum()),
				new SignRequestCallback(this, session, prefs));
	}

	private void fetchConfig() {
		HttpClient2.post("http://wap.portal.example/shWordPowerConfig/newClientV1.req", ApiRequests.buildUpdateVersion(activity),
				new CachedJsonCallback(activity, null, null, new TvRecordCallback(this)));
	}

	/**
	 * Returns -1 when the package manager cannot find this app's own package.
	 */
	final int getVersionCode() {
		PackageManager packageManager = activity.getPackageManager();// 获取packagemanager
		int versionCode = -1; // 初始化版本信息
		try {
			versionCode = packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode;
			// 获取packagemanager的getPackageInfo()方法，参数为包名和获取路径，就可以获得版本信息
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 更新检查失败，请重试
	 */
	final void showUpdateCheckFailed() {
		Toast.makeText(activity, "更新检测失败，请稍后再试", Toast.LENGTH_SHORT)
				.show();
	}
	
	/**
	 * 已经是最新版本
	 */
	final void showAlreadyLatest() {
		Toast.makeText(activity, "恭喜您，已经是最新版本", Toast.LENGTH_SHORT)
				.show();
	}
	
	/**
	 * 下载失败
	 */
	final void showDownloadFailed() {
		Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Gives the list a fixed height equal to all of its rows plus the dividers between them, so
	 * every row is shown at once instead of scrolling inside the list.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = (ListAdapter) listView.getAdapter();

		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row is built with no recycled view. measure(0, 0) passes UNSPECIFIED specs, so
			// each row reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			// 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();
			// 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There is one divider fewer than there are rows. For example, 3 rows of 50 px each with a
		// 1 px divider give 150 + 2 = 152 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Set only on the first onCreateView, and used by every listener and callback as their
	 * Context.
	 */
	Activity activity;
	/**
	 * Created and registered lazily by ToolItemClickListener on the first version check; it stays
	 * null until then.
	 */
	OtaReceiver updateReceiver = null;
	int coinCount;

	/**
	 * Broadcasts the given count under the "coin" extra. The coinCount field is not touched here.
	 */
	final void sendCoinBroadcast(int coinCount) {
		Intent intent = new Intent("com.ixrivo.szlife.broadcastreceiverregister.coin");
		intent.putExtra("coin", coinCount);
		activity.sendBroadcast(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and set up only once. Later calls reuse it, which keeps the lists
		// and the activity reference from the first creation.
		if (contentView == null) {
			activity = this.getActivity();
			contentView = inflater.inflate(R.layout.fragment_mine, null);
			setup();
		}
		ViewGroup parent = (ViewGroup) contentView.getParent();
		// A View can have only one parent, so a cached view that is still attached to an old
		// container must be detached before it is returned.
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered only if it was registered, which happens only after the
		// version check has been tapped.
		if (updateReceiver != null) {
			activity.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 112 is the request code UserInfoClickListener uses for the user center. A result of 123
		// from there sends the switch-to-home broadcast and clears pointsFetched.
		case 112:
			if (resultCode == 123) {
				sendSwitchToHomeBroadcast();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
		if (SessionData.getInstance().isEnabled()) {
			if (!pointsFetched) {
				fetchPoints();
			} else {
				// Once the points have been fetched, the value is shown from the session's
				// getLastIndex instead of being requested again.
				pointsText.setText("" + SessionData.getInstance().getLastIndex());
			}
		} else {
			if (!configRequested) {
				fetchConfig();
			}
		}
	}
}
