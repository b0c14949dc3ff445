/*
 * Shows two lists: three on/off preferences read from SettingsPrefs, and one row for clearing
 * cached files. loadSettings builds both lists, sizes each ListView to fit all its rows, and
 * starts a thread running CacheSizeRunnable with this activity. Clearing goes through a
 * confirmation dialog whose button listeners receive this activity and the dialog. clearCache
 * deletes three folders, shows a toast and sets the cache row's text to 0MB.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.data.CheckType;
import com.ixrivo.szlife.model.data.ConfigItem;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.ui.adapter.CheckableItemAdapter;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends GestureActivity
{
	private ListView listView;
	ArrayList<ConfigItem> items;
	CheckableItemAdapter listAdapter;

	private ListView cacheListView;
	ArrayList<ConfigItem> cacheItems;
	CheckableItemAdapter cacheAdapter;

	/**
	 * Copies of the stored preferences taken in loadSettings; rows 0 to 2 of listView are sound,
	 * vibrate and background receive, in that order.
	 */
	boolean soundOn = false;
	boolean vibrateOn = false;
	boolean backgroundReceive = false;

	Handler handler = new SettingHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		init();
		loadSettings();
	}

	private void init()
	{
		findViews();
		setListeners();
	}

	private void findViews()
	{
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
		titleWidget.setTitleButtonEvents(new SettingTitleListener(this));

		listView = (ListView) findViewById(R.id.listSettings);
		cacheListView = (ListView) findViewById(R.id.listCache);
	}

	private void setListeners()
	{
		listView.setOnItemClickListener(new SettingItemToggleListener(this));
		cacheListView.setOnItemClickListener(new SettingItemClickListener(this));
	}

	private void loadSettings()
	{
		soundOn = SettingsPrefs.getInstance(this).isVoiceSelected();
		vibrateOn = SettingsPrefs.getInstance(this).isVibrateSelected();
		backgroundReceive = SettingsPrefs.getInstance(this).isReceiveMsgSelected();

		items = new ArrayList();
		items.add(new ConfigItem("声音", CheckType.CHK, soundOn));
		items.add(new ConfigItem("震动", CheckType.CHK, vibrateOn));
		items.add(new ConfigItem("后台接收消息", CheckType.CHK, backgroundReceive));

		cacheItems = new ArrayList();
		// The single cache row uses CheckType.TV, not CHK, and starts unchecked.
		cacheItems.add(new ConfigItem("清除缓存", CheckType.TV, false));

		listAdapter = new CheckableItemAdapter(this, items);
		cacheAdapter = new CheckableItemAdapter(this, cacheItems);

		listView.setAdapter(listAdapter);
		cacheListView.setAdapter(cacheAdapter);

		// Must run after setAdapter, because fixListHeight returns early when a list has no
		// adapter.
		fixListHeight(listView);
		fixListHeight(cacheListView);

		new Thread(new CacheSizeRunnable(this)).start();
	}

	final void close()
	{
		finish();
	}

	// Total size of the app folder and the image cache
	final long getCacheSize()
	{
		// Each folder is measured on its own. The app folder is counted only if it is a directory.
		// If a measurement throws, the trace is printed and size keeps the total gathered so far.
		long size = 0L;

		FileUtil util = new FileUtil();

		if (util.isDirectory2("/.139life/"))
		{
			File dir = util.getFile(util.getBasePath() + "/.139life/");
			try
			{
				size = util.getFolderSize(dir);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this);
		try
		{
			size += util.getFolderSize(cacheDir);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return size;
	}

	final void confirmClearCache()
	{
		showClearCacheDialog();
	}

	private void showClearCacheDialog()
	{
		Dialog dialog = new Dialog(this, R.style.my_dialog);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.clear_cache_confirm, null);

		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		Button closeBtn = (Button) view.findViewById(R.id.exit_btn);

		// Both button listeners get the dialog along with this activity.
		cancelBtn.setOnClickListener(new SettingClearConfirmListener(this, dialog));

		closeBtn.setOnClickListener(new SettingDialogCancelListener(this, dialog));

		dialog.setContentView(view);
		dialog.show();
	}

	final void clearCache()
	{
		FileUtil util = new FileUtil();
		util.deleteDir("/.139life/");
		util.deleteDir("/Android/data/com.ixrivo.szlife/cache/");
		util.deleteDir("/SzLife/log/");

		// Duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(this, "缓存文件已清除", 1).show();

		((ConfigItem) cacheItems.get(0)).setExtra("0MB");
		// The row is set to 0MB directly, without measuring the folders again.
		cacheAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onSwipeRight()
	{
		finish();
	}

	// Sizes the list to show all of its rows without scrolling
	public void fixListHeight(ListView listView)
	{
		// Builds each row with getView and measures it with measure(0, 0), an unspecified spec, so
		// each row takes its natural height. The height is the sum of the rows plus one divider
		// between each pair. Example: three 60px rows with a 2px divider give 180 + 2 × 2 = 184.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); ++i) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = (totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

	@Override
	protected void onSwipeLeft()
	{
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
