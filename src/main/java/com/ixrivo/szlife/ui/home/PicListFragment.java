/*
 * Shows pictures in a waterfall list with pull-to-refresh and load-more. onCreateView builds the
 * view once, shows the loading layout and starts an INIT load. loadData sends the same paged
 * request and picks the callback by load type. Each callback hands the response to renderData,
 * which converts it into waterfall items and then either replaces or appends them. The callbacks
 * share listView, adapter, loadingLayout and activity with this fragment through package-private
 * fields, which is why these fields are not private.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.PicData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallAdapter;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;
import com.ixrivo.szlife.ui.view.waterfall.XListView;
import com.ixrivo.szlife.ui.view.waterfall.XListViewListener;
import com.ixrivo.szlife.ui.view.waterfall.bitmap.util.ImageFetcher;
import com.ixrivo.szlife.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PicListFragment extends BaseListFragment implements XListViewListener {
	protected View contentView;

	protected LoadingLayout loadingLayout;

	XListView listView = null;

	WaterfallAdapter adapter = null;
	private ImageFetcher picOptions;

	/**
	 * The plate type is stored in the arguments under "categoryId".
	 */
	public static PicListFragment newInstance(int plateType) {
		PicListFragment f = new PicListFragment();
		Bundle args = new Bundle();
		args.putInt("categoryId", plateType);
		f.setArguments(args);
		return f;
	}

	/**
	 * Converts each parsed picture into a WaterfallerItem: the id becomes a string, the
	 * description comes from the title, and the title is left empty. INIT and REFRESH replace the
	 * adapter contents and end the refresh animation. LOADMORE ends the load-more footer and
	 * appends. Every path then hides the loading layout and shows the list.
	 */
	void renderData(String result, LoadType2 loadType) {
		ArrayList<PicData> data = JsonResponseParser.parsePictureResult(result).getPictures();

		List<WaterfallerItem> weatherList = new ArrayList<WaterfallerItem>();

		for (PicData pictureInfo1 : data) {
			WaterfallerItem info = new WaterfallerItem();
			String id = pictureInfo1.getId() + "";
			info.setId(id);
			info.setImageUrl(pictureInfo1.getThumb());
			info.setDescription(pictureInfo1.getTitle());
			info.setTitle("");
			// the number after '*' in the size string
			String pictureStart = pictureInfo1.getThumbSize();
			// If the size string has no '*', indexOf returns -1 and the whole string is parsed.
			// Any text that is not numeric makes parseInt throw a NumberFormatException. For
			// example, "240*320" gives a height of 320.
			String toInt = pictureStart.substring(pictureStart.indexOf("*") + 1);
			info.setHeight(Integer.parseInt(toInt));
			weatherList.add(info);
		}

		if (loadType == LoadType2.REFRESH || loadType == LoadType2.INIT) {
			adapter.setItems(weatherList);
			listView.stopRefresh();
		} else if (loadType == LoadType2.LOADMORE) {
			listView.stopLoadMore();
			adapter.addItems(weatherList);
		}

		loadingLayout.setVisibility(View.GONE);
		loadingLayout.setLoadingState(LoadingState.FINISH);
		listView.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new PicItemClickListener(this));
		loadingLayout.setClickListeners(null, new RetryClickListener5(this), null);
	}

	@Override
	public void onRefresh() {
		loadData(0, LoadType2.REFRESH);
	}

	@Override
	public void onLoadMore() {
		// The next page starts at the number of items already shown; with 40 items loaded, the
		// request asks for 20 items starting at 40.
		loadData(adapter.getCount(), LoadType2.LOADMORE);
	}

	Activity activity;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = this.getActivity();
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_pic_list, container, false);

			loadingLayout = (LoadingLayout) contentView.findViewById(R.id.loading_fl);

			listView = (XListView) contentView.findViewById(R.id.lv_pic);
			listView.setPullLoadEnable(true);
			listView.setXListViewListener(this);

			picOptions = new ImageFetcher(activity, 240);
			picOptions.setLoadingImage(R.drawable.empty_photo);
			picOptions.setImageFadeIn(false);

			adapter = new WaterfallAdapter(picOptions);

			listView.setAdapter(adapter);

			// Builds the label from the last-success timestamp stored by the init and refresh
			// callbacks. If nothing has been stored yet, it formats whatever default getLong2
			// returns.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

			long lastLoadTime = PrefsHelper.getLong2(activity, "yanruyu_prename_last_updated", "yanruyu");
			String lastUpdateTime = sdf.format(new Date(lastLoadTime));
			lastUpdateTime = "更新于：" + lastUpdateTime;
			listView.setRefreshTime(lastUpdateTime);

			bindListeners();

			// The list stays hidden behind the loading state until renderData, or the init
			// callback's failure handler, switches the visibility.
			loadingLayout.setLoadingState(LoadingState.LOADING);
			loadingLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			loadData(0, LoadType2.INIT);
		}
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * All three types request 20 items. INIT and REFRESH always start at 0 and pass the
	 * "json_data_pref" and "pic_data" cache keys to CachedJsonCallback. LOADMORE uses the given
	 * offset and passes null keys, so its pages are handled without those keys.
	 */
	private void loadData(int start, LoadType2 loadType) {
		if (loadType == LoadType2.INIT) {
			HttpClient2.get("http://wap.portal.example/shWordPowerConfig/newClientV1.req", ApiRequests.buildPictureList(activity, 0, 20, null, null, null, -1, -1), new CachedJsonCallback(activity,
					"json_data_pref", "pic_data", true, new PicInitCallback(this, loadType)));
		} else if (loadType == LoadType2.REFRESH) {
			HttpClient2.get("http://wap.portal.example/shWordPowerConfig/newClientV1.req", ApiRequests.buildPictureList(activity, 0, 20, null, null, null, -1, -1), new CachedJsonCallback(activity,
					"json_data_pref", "pic_data", true, new PicRefreshCallback(this, loadType)));
		} else if (loadType == LoadType2.LOADMORE) {
			HttpClient2.get("http://wap.portal.example/shWordPowerConfig/newClientV1.req", ApiRequests.buildPictureList(activity, start, 20, null, null, null, -1, -1), new CachedJsonCallback(activity,
					null, null, true, new PicLoadMoreCallback(this, loadType)));
		}

	}

}
