/*
 * Lists the provinces held in SessionData and opens SelectCityActivity for the one the user picks,
 * started for a result. A successful result from that screen is passed straight back to this
 * activity's caller and this screen closes, so the city choice moves up both screens at once.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Province;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.adapter.ItemTextAdapter;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

public class SelectProvinceActivity extends GestureActivity
{
	private ArrayList provinces;
	private ItemTextAdapter adapter;
	private ListView listView;

	/**
	 * Tags the launch made in openCity, so onActivityResult only acts on replies to that request.
	 */
	private final int requestCode = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_province_list);
		init();
		loadProvinces();
	}

	/**
	 * Looks the province up by list position, so provinceIndex must be within provinces. It sends
	 * the index, name and id as extras.
	 */
	final void openCity(int provinceIndex)
	{
		Intent intent = new Intent(this, SelectCityActivity.class);
		intent.putExtra("provinceIndex", provinceIndex);
		intent.putExtra("provinceName", ((Province) provinces
				.get(provinceIndex)).getName());
		intent.putExtra("provinceId", ((Province) provinces
				.get(provinceIndex)).getId());
		startActivityForResult(intent, this.requestCode);
	}

	private void init()
	{
		findViews();
		setListeners();
	}

	private void loadProvinces()
	{
		// The adapter uses the list returned by SessionData, with no copy made here.
		provinces = SessionData.getInstance().getAddressList();
		adapter = new ItemTextAdapter(this, provinces);

		listView.setAdapter(adapter);
	}

	private void findViews()
	{
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
		titleWidget
				.setTitleButtonEvents(new SelectProvinceTitleListener(this));

		listView = (ListView) findViewById(R.id.lv_provinces);
	}

	private void setListeners()
	{
		listView.setOnItemClickListener(new SelectProvinceItemListener(this));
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Pass the chosen city back to the caller
		if ((requestCode == this.requestCode) && (resultCode == -1)) {
			// -1 is RESULT_OK. The city screen's intent is forwarded unchanged; any other request
			// or result code leaves this screen open.
			setResult(-1, data);
			finish();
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
