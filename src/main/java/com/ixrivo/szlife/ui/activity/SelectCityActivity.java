/*
 * Lists the cities of one province in a list view, taking them from the session's address list at
 * the "provinceIndex" extra. The province name and id extras are kept in fields, and item clicks
 * go to SelectCityItemListener. Any right swipe closes the screen.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.Province;
import com.ixrivo.szlife.ui.adapter.TitleListAdapter;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import com.ixrivo.szlife.model.Review;

import java.util.ArrayList;

public class SelectCityActivity extends GestureActivity {

	private ListView cityList;
		
	ArrayList<Review> cities;
		
	private TitleListAdapter cityAdapter;
	
	/**
	 * Copied from the "provinceName" extra so the item listener can read it; null when the extra
	 * is absent.
	 */
	String provinceName;
	
	/**
	 * Copied from the "provinceId" extra; it is 0 when absent.
	 */
	int provinceId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_convert_select_city); 
		// Views must be found before loadCities sets the adapter on cityList.
		initViews();
		loadCities();
	}
		
	private void initViews() {
		findViews();
		bindListeners();
	}
	
	private void loadCities() {
		// A missing index defaults to 0, the first province. An index outside the session's
		// address list throws IndexOutOfBoundsException.
		int index = getIntent().getIntExtra("provinceIndex", 0);
		String proName =  getIntent().getStringExtra("provinceName");
		int path = getIntent().getIntExtra("provinceId", 0);
		provinceName = proName;
		provinceId = path;
		// The adapter is built on the province's own city list.
		cities = ((Province)SessionData.getInstance().getAddressList().get(index)).getCities();
		cityAdapter = new TitleListAdapter(this, cities);
		cityList.setAdapter(cityAdapter);
	};
		
	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_bar);
		titleWidget.setTitleButtonEvents(new SelectCityTitleListener(SelectCityActivity.this));
		cityList = (ListView)findViewById(R.id.tvw_select_city_city_names);
	}
	
	private void bindListeners() {
		cityList.setOnItemClickListener(new SelectCityItemListener(SelectCityActivity.this));
	}

	@Override
	protected void onSwipeRight() {
		// Finishes on every right swipe, with no condition.
		finish(); 
	}

	@Override
	protected void onSwipeLeft() {
		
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
