/*
 * Shows a district list with a first row that reports the state of a location lookup. onCreate
 * builds the rows and adapter, puts the session city in the subtitle if one is stored, then calls
 * startLocation. startLocation checks the network, configures and starts a LocationClient and arms
 * a 30-second timeout message. The location listener, timeout handler, title listener and item
 * listener each receive this activity, so they can reach its items, adapter and client fields.
 * onDestroy stops the client if one was created.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.data.ItemState;
import com.ixrivo.szlife.ui.adapter.ProgressItemAdapter;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class SelectDistActivity extends GestureActivity
{
	private ListView listView;
	private TextView locationText;

	/**
	 * Renders items; after any change to a row, notifyDataSetChanged must be called for the list
	 * to redraw.
	 */
	ProgressItemAdapter adapter;
	ArrayList<ItemState> items;

	private final int defaultIndex = 0;
	LocationClient locationClient;
	SelectDistLocationListener locationListener;
	boolean locating = false;

	/**
	 * Receives the delayed timeout message that startLocation posts after starting the client.
	 */
	Handler timeoutHandler = new SelectDistTimeoutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_list);
		init();
		showCurrentCity();
	}

	boolean timedOut = false;

	private void init()
	{
		findViews();
		setListeners();
		// Row 0 is the status row and starts enabled; the six district rows after it start
		// disabled.
		items = new ArrayList();
		// The first row shows the location state, the rest are the districts
		ItemState item = new ItemState();
		item.setLabel("正在定位...");
		item.setEnabled(true);
		items.add(item);

		item = new ItemState();
		item.setLabel("苏州");
		item.setCount(1);
		item.setEnabled(false);
		items.add(item);

		item = new ItemState();
		item.setLabel("太仓");
		item.setCount(2);
		item.setEnabled(false);
		items.add(item);

		item = new ItemState();
		item.setLabel("常熟");
		item.setCount(3);
		item.setEnabled(false);
		items.add(item);

		item = new ItemState();
		item.setLabel("昆山");
		item.setCount(5);
		item.setEnabled(false);
		items.add(item);

		item = new ItemState();
		item.setLabel("张家港");
		item.setCount(4);
		item.setEnabled(false);
		items.add(item);

		item = new ItemState();
		item.setLabel("吴江");
		item.setCount(7);
		item.setEnabled(false);
		items.add(item);

		// The adapter holds this same list, so later edits to items show once it is notified.
		adapter = new ProgressItemAdapter(this, items);

		listView.setAdapter(adapter);
	}

	private void findViews()
	{
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
		titleWidget.setTitleButtonEvents(new SelectDistTitleListener(this));
		listView = (ListView) findViewById(R.id.listView);
		locationText = (TextView) findViewById(R.id.secondTitleText);
	}

	private void setListeners()
	{
		listView.setOnItemClickListener(new SelectDistItemListener(this));
	}

	private void showCurrentCity()
	{
		// The subtitle is only set when the session holds a city; otherwise the layout's own text
		// stays.
		if (SessionData.getInstance().getCity() != null)
		{
			locationText.setText(SessionData.getInstance().getCity());
		}

		startLocation();
	}

	/**
	 * Resets row 0 before each attempt, so a repeated call shows the in-progress state again. With
	 * no network, row 0 switches to the error text and is disabled, and no client is created or
	 * timeout armed.
	 */
	final void startLocation()
	{
		((ItemState) items.get(0)).setLabel("正在定位...");
		((ItemState) items.get(0)).setEnabled(true);
		adapter.notifyDataSetChanged();

		if (AppUtils.isNetworkAvailable(this)) {
			if (null == getApplicationContext())
			{
				Toast.makeText(this, "网络异常，定位失败", Toast.LENGTH_LONG).show();
				return;
			}

			// Each call builds a new client and listener and stores them in the fields, replacing
			// any earlier ones.
			locationClient = new LocationClient(getApplicationContext());
			locationListener = new SelectDistLocationListener(this);
			locationClient.setAccessKey("YOUR_BAIDU_ACCESS_KEY");
			locationClient.registerLocationListener(locationListener);

			// Turns GPS on, asks for full address details and disables the cache, so each result
			// is a fresh fix.
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setPriority(2);
			option.setAddrType("all");
			option.setCoorType("bd09ll");
			option.disableCache(true);
			option.setPoiExtraInfo(true);

			locationClient.setLocOption(option);
			locationClient.start();

			// Give up on locating after 30 seconds
			timeoutHandler.sendEmptyMessageDelayed(0, 30000L);
		} else {
			((ItemState) items.get(0)).setLabel("网络异常，定位失败");
			((ItemState) items.get(0)).setEnabled(false);
			adapter.notifyDataSetChanged();
			Toast.makeText(this, "网络异常，定位失败", Toast.LENGTH_LONG).show();
		}
	}

	final void close()
	{
		finish();
	}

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
	public void onDestroy()
	{
		super.onDestroy();
		// The client is null when startLocation never reached the network branch.
		if (locationClient != null) {
			locationClient.stop();
		}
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
