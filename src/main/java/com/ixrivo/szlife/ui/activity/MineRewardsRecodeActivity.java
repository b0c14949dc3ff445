/*
 * Lists the user's prize-win records and filters them by reward type and by month through two
 * drop-down selectors that share one popup. onCreate builds the views, then initControls creates
 * the lists, requests the reward types once and attaches the listeners. onItemSelected records the
 * chosen type index or month offset and calls refreshList. refreshList sends the request to
 * loadMonthRewards when the last type option is selected and to loadRewardDetail otherwise. Both
 * loaders turn monthOffset into a begin and end timestamp and send a GET request with a handler
 * for the chosen load type. handleRewardResponse fills or extends the adapter's list.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.model.AwardListResult;
import com.ixrivo.szlife.model.MediaItem;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.DetailListAdapter;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.DropDownPopup;
import com.ixrivo.szlife.ui.view.ItemSelectListener;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.PopupStyle;
import com.ixrivo.szlife.ui.view.autotext.AutofitTextView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.CalendarHelper;
import com.ixrivo.szlife.util.DateUtil;
import com.ixrivo.szlife.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class MineRewardsRecodeActivity extends GestureActivity implements ItemSelectListener{
	LoadingLayout listLoading;
	// view
	PullToRefreshListView refreshListView;		
	
	private ListView listView;
	
	AutofitTextView amountText;
	private LinearLayout monthSelector;
	private AutofitTextView monthText;
	
	private LinearLayout typeSelector;
	
	ImageView arrowImage, typeArrowImage;
	
	LoadingLayout rewardLoading;

	// popup window;
	DropDownPopup optionPopup;
	private DetailListAdapter adapter;
	
	/**
	 * The index of a label is the month offset that onItemSelected stores; indexes 0 to 4 match
	 * the cases handled in both loaders.
	 */
	String[] monthLabels = { "本月", "前一个月", "前两个月", "前三个月", "更早以前" };
	
	// data
	int selectorType = 0;
	
	ArrayList items;
	ArrayList<MediaItem> rewardList;
	ArrayList<String> monthOptions;
	
	// input
	private int monthOffset = 0;
	/**
	 * Index into rewardList of the chosen reward type; when it equals the last index of
	 * monthOptions, refreshList uses the month-based query instead.
	 */
	private int optionIndex = 0;

	private final int startPage = 1;
	
	protected View footerView;
	protected TextView footerText;
	protected ProgressBar footerProgress;
	
	int totalCount = 0;
	boolean loading = false;
	/**
	 * Keeps loadRewardTypes to one request for the life of the activity.
	 */
	boolean typesLoaded = false;
	
	boolean firstLoad = false;
	
	/**
	 * Returns the first second or the last second of the month m months away from the current one.
	 * The month is computed 1-based and wrapped across year boundaries.
	 */
	private String formatMonthDate(Calendar now, int m, boolean lastDay){
		// result looks like yyyy-MM-dd HH:mm:ss
		int curMonth = now.get(Calendar.MONTH) + 1;
		int curYear = now.get(Calendar.YEAR);
		
		int month, year;
		
		month = curMonth + m;
		
		// Positive months wrap by twelves. A multiple of 12 would leave 0, so it becomes December
		// of the year before; for example, current month 12 with m = 0 gives month 12 and year
		// curYear + 1 - 1.
		if (month > 0){
			if (month%12 == 0){
				year = curYear + month/12 - 1;
				month = 12;
			} else {
				year = curYear + month/12;
				month = month%12;
			}
		} else {
			// Zero or negative months fall in the previous year; for example, current month 2 with
			// m = -3 gives -1, so the result is month -1 % 12 + 12 = 11 of curYear - 1.
			year = curYear - 1 + month/12;
			month = month % 12 + 12;
		}
		
		String monthStr = String.valueOf(month);
		if (month < 10){
			monthStr = "0" + monthStr;
		}
		
		CalendarHelper ch = new CalendarHelper();
		boolean isLeap = ch.isLeapYear(year);
		int daysInMonth = ch.getDaysInMonth(isLeap, month);
		
		if (lastDay){
			// The day comes from CalendarHelper's month length for that year, so February follows
			// the leap-year rule; it is not zero-padded.
			return Integer.toString(year) + "-" + monthStr + "-" + 
					String.valueOf(daysInMonth) + " 23:59:59";			
		} else {
			return Integer.toString(year) + "-" + monthStr + "-01"  + " 00:00:00";
		}
	}
	
	void handleRewardResponse(String json, LoadType type){
		AwardListResult res = JsonResponseParser.parseAwardList(json);
		
		if ("C0000".equals(res.getReturnCode())){
			totalCount = res.getTotal();
			
			ArrayList items = res.getAwards();
			
			// With 15 or fewer records in total everything fits in one page, so the footer text is
			// cleared.
			if (totalCount <= 15){
				footerText.setText("");
			}
			
			if (AppUtils.isListEmpty(items)){
				listLoading.setLoadingState(LoadingState.NO_RESULT);
			} else {
				if (adapter != null && type == LoadType.LOAD_MORE){
					this.items.addAll(items);
					adapter.notifyDataSetChanged();
				} else {
					this.items = items;
				
					adapter = new DetailListAdapter(this, this.items);
					listView.setAdapter(adapter);					
				}
				listLoading.setLoadingState(LoadingState.FINISH);							
			}
		} else {
			// This return code is shown as an empty result rather than as an error.
			if ("D0017".equals(res.getReturnCode())){
				listLoading.setLoadingState(LoadingState.NO_RESULT);
			} else {
				handleError(type);
			}
		}
	}
	
	/**
	 * Keeps the first occurrence of each element in the original order, using equals and hashCode,
	 * and rewrites the list in place.
	 */
	void removeDuplicates(ArrayList list){
		HashSet h = new HashSet();
		ArrayList res = new ArrayList();
		for (Object o : list) {
			if (h.add(o)) {
				res.add(o);
			}
		}
		list.clear();
		list.addAll(res);
	}
	
	private void loadMonthRewards(LoadType type){
		// The loading flag blocks only load-more requests; initial loads and refreshes always go
		// through and set it again.
		if (loading && type == LoadType.LOAD_MORE) return;
		loading = true;
		int curr = startPage;
		
		if (type == LoadType.LOAD_MORE){
			if (items != null){
				int pageSize = items.size();
				// The query is paged by page number from 1, so 30 loaded records with pages of 15
				// ask for page 30 / 15 + 1 = 3.
				curr = pageSize / 15 + 1;
			}			
		}
		
		String url;
		
		String end = DateUtil.getNowDateTime();
		Calendar now = Calendar.getInstance();
		
		String begin = "rest_empty";
		
		// Offset 0 covers the current month up to now, and 1 to 3 each cover a whole past month.
		// Offset 4 keeps the placeholder begin and ends at the last second of the month four back.
		// Offset -1 keeps the placeholder begin and ends now, and any other value sends a null
		// end.
		switch (monthOffset){
		case -1:
			break;
		case 0:
			begin = formatMonthDate(now, monthOffset, false);
			break;
		case 1:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 2:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 3:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 4:
			end = formatMonthDate(now, -monthOffset, true);
			break;
		default:
			end = null;
			break;
		}
		
		url = ApiRequests.rewardsUrl(this, begin, end, curr, 15);
		
		MineRewardsLoadHandler handler = new MineRewardsLoadHandler(this, type);
	
		HttpClient2.get(url, null, new CachedJsonCallback(this, null, null, true, handler, true));		
	}
	
	private void loadRewardDetail(LoadType type){
		if (loading && type == LoadType.LOAD_MORE) return;
		// When reward types exist, an index past the end of rewardList stops the request before
		// any state changes.
		if (rewardList.size() > 0 && 
			optionIndex > rewardList.size() - 1)	
			return;
		loading = true;
		int curr = 0;
		
		if (type == LoadType.LOAD_MORE){
			if (items != null){
				int pageSize = items.size();
				// This query takes an item offset rather than a page number: startPage - 1 is 0,
				// so 30 loaded records give an offset of 30.
				curr = pageSize + startPage - 1;
			}			
		}
		
		String end = DateUtil.getNowDateTime();
		Calendar now = Calendar.getInstance();
		
		// Without a month filter the range starts at the epoch, so offsets -1 and 4 cover
		// everything up to their end time.
		String begin = "1970-01-01 00:00:00";
		
		switch (monthOffset){
		case -1:
			break;
		case 0:
			begin = formatMonthDate(now, monthOffset, false);
			break;
		case 1:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 2:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 3:
			begin = formatMonthDate(now, -monthOffset, false);
			end = formatMonthDate(now, -monthOffset, true);
			break;
		case 4:
			end = formatMonthDate(now, -monthOffset, true);
			break;
		default:
			end = null;
			break;
		}
		
		int awtypeId = ((MediaItem)rewardList.get(optionIndex)).getId();
		
		String url = ApiRequests.historyUrl(this, awtypeId, begin, end, curr, 15);
		
		MineRewardsRefreshHandler handler = new MineRewardsRefreshHandler(this, type);
	
		HttpClient2.get(url, null, new CachedJsonCallback(this, null, null, true, handler, true));			
	}
	
	private void loadRewardTypes(){
		if (typesLoaded) return;
		typesLoaded = true;
		// The options list is emptied before the request, so refreshList reads an empty list until
		// the response arrives.
		monthOptions.clear();
		
		HttpClient2.get(ApiRequests.activitiesUrl(), null, new MineRewardsResponseHandler(this));
	}
	
	private void initViews(){
		titleWidget = (TitleWidget) findViewById(R.id.l_title);
		titleWidget.setTitleButtonEvents(new MineRewardsTitleListener(this));
		
		amountText = (AutofitTextView) findViewById(R.id.menu_item_text);
		monthText = (AutofitTextView) findViewById(R.id.menu_item_text2);
		
		arrowImage = (ImageView) findViewById(R.id.menu_list_arrow);
		typeArrowImage = (ImageView) findViewById(R.id.menu_list_arrow2);
		
		monthSelector = (LinearLayout) findViewById(R.id.menu_item);
		typeSelector = (LinearLayout) findViewById(R.id.menu_item2);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.list);		
		
		listLoading = (LoadingLayout) findViewById(R.id.listLoading);
		
		rewardLoading = (LoadingLayout) findViewById(R.id.layoutLoading);
		
		footerView = getLayoutInflater().inflate(R.layout.refresh_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.list_foot_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_foot_progress);
		footerView.setVisibility(View.GONE);
		
		listView = refreshListView.getRefreshableView();
		
		listView.addFooterView(footerView, null, false);
		
		listLoading.setLoadingState(LoadingState.LOADING);
		rewardLoading.setLoadingState(LoadingState.LOADING);
		
		monthText.setText(monthLabels[0].trim());
		
		listLoading.setNoResultText("暂时没有您想要找的中奖记录");
	}
	
	private void initOptions(){
		// The lists must exist before loadRewardTypes runs, because that method clears
		// monthOptions.
		items = new ArrayList();
		items.clear();
		rewardList = new ArrayList();
		rewardList.clear();
		monthOptions = new ArrayList();
		
		loadRewardTypes();
		
		// The popup is half the screen width less one pixel, so it sits under one of the two
		// side-by-side selectors.
		optionPopup = new DropDownPopup(this, 
				DeviceUtil.getScreenWidth(this)/2-1, LayoutParams.WRAP_CONTENT,
				PopupStyle.LISTVIEW_STYLE);	
		optionPopup.setItemSelectListener(this);
	}
	
	private void initControls() {
		initOptions();
		
		monthSelector.setOnClickListener(new MineRewardsSubmitListener(this));
		typeSelector.setOnClickListener(new MineRewardsSelectListener(this));
		optionPopup.setOnDismissListener(new MineRewardsPopupDismissListener(this));
		
		refreshListView.setOnRefreshListener(new MineRewardsRefreshListener(this));	
		refreshListView.setOnLastItemVisibleListener(new MineRewardsLoadMoreListener(this));	
		listLoading.setClickListeners(null, new MineRewardsRetryListener(this), null);
	}	

	private void handleError(LoadType type){
		if (adapter == null || adapter.getCount() == 0){
			listLoading.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	protected void onSwipeLeft() {
	}

	@Override
	protected void onSwipeRight() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_reward_detail_layout);
		
		initViews();
		initControls();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		StatService.onResume(this);
	}

	@Override
	public void onItemSelected(ActionItem ai, int pos) {
		// selectorType tells which selector opened the shared popup: 0 stores the reward type
		// index, and 1 stores the month offset and shows its label.
		if (selectorType == 0){
			amountText.setText(ai.getTitle());
			optionIndex = pos;
		} else if (selectorType == 1){
			monthText.setText(ai.getTitle());
			monthOffset = pos;
		}
		
		refreshList(LoadType.INIT);		
	}

	
	
	protected void refreshList(LoadType type){
		if (type == LoadType.INIT){
			listLoading.setLoadingState(LoadingState.LOADING);
		}
		
		// Every load other than load-more empties the list and redraws at once, so rows from the
		// old filter disappear before the new response arrives.
		if (type != LoadType.LOAD_MORE){
			items.clear();
			if (adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
		
		// If monthOptions is still empty, the last index is -1, so with optionIndex 0 the request
		// goes to loadRewardDetail.
		if (optionIndex == monthOptions.size()-1){
			loadMonthRewards(type);
		} else {
			loadRewardDetail(type);
		}
	}

	@Override
	public void onItemSelected(ActionItem ai, int pos, String text,
			String periodId) {
	}
}
