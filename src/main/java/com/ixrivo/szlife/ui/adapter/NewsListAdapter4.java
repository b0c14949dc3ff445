/*
 * Renders a mixed news feed whose Detail items come in three shapes, chosen by content type id: a
 * single-image story (UrlDetail), a three-image story (ListDetail) and a topic (MemoDetail).
 * getItemViewType maps each item to a view type. getView uses that type to pick the layout, the
 * holder class and the subclass to cast to, so a recycled view comes with the matching holder in
 * its tag. Image paths are prefixed with the session's image host before loading. A title turns
 * grey when a read flag for its item is set in the "szlife_news_readed" preferences, and black
 * otherwise.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.bean.UrlDetail;
import com.ixrivo.szlife.model.bean.MemoDetail;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class NewsListAdapter4 extends BaseAdapter {
	private Context context;
	private ArrayList items = null;
	/**
	 * Taken once from the session at construction and reused for every image load.
	 */
	private DisplayImageOptions imageOptions;

	public NewsListAdapter4(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		imageOptions = SessionData.getInstance().getImageOptions();
	}

	/**
	 * Casts without checking, so the list must hold Detail objects only.
	 */
	public Detail getItemAt(int position) {
		return (Detail) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 此方法返回是什么news 单图，多图或者topic
	 * 
	 * @param position
	 * @return
	 */
	@Override
	public int getItemViewType(int position) {
		// Amount 1, 2 and 3 map to view types 0, 1 and 2, which getView uses to pick the layout
		// and the Detail subclass.
		int amount = ((Detail) items.get(position))
				.getContentTypeId();
		
		if (amount == 1)
			return 0;
		if (amount == 2)
			return 1;
		if (amount == 3)
			return 2;
		// Any other content type gives -1, which matches no case in getView, so getView then
		// returns convertView exactly as it was passed.
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		// Three covers view types 0, 1 and 2, so the list keeps a separate recycle pool for each
		// layout.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Detail data = (Detail) items.get(position);
		int dataType = getItemViewType(position);// 此方法返回是什么news 单图，多图或者topic
		SingleImageNewsHolder holder1;
		MultiImageNewsHolder holder2;
		TopicNewsHolder holder3;
		String url_prefix = SessionData.getInstance()
				.getImageHost();// 获取url前缀
		switch (dataType) {
		case 0:// 单张图片显示
			String pic_url, title, summary, cnt;
			int count;

			// Type 0 comes from content type id 1, and the item must be a UrlDetail or this cast
			// throws.
			UrlDetail data1 = (UrlDetail) data;

			if (convertView == null) {// convertView 重复利用已经从listView滑出去的视图

				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_with_1image,
						null);
				holder1 = new SingleImageNewsHolder();
				holder1.imageView = (AutoAdjustHeightImageView) convertView
						.findViewById(R.id.news_image);
				holder1.titleView = (TextView) convertView
						.findViewById(R.id.news_title);
				holder1.summaryView = (TextView) convertView
						.findViewById(R.id.news_summary);
				holder1.countView = (TextView) convertView
						.findViewById(R.id.news_count);
				convertView.setTag(holder1);
			} else {
				holder1 = (SingleImageNewsHolder) convertView.getTag();
			}


			pic_url = data1.getSmallLitImg();
			title = data1.getTitle();
			// The summary line shows the publish time.
			summary = data1.getPublishTime();
			count = data1.getComments();// 评论数量
			// Counts above 100000 are capped, so 250000 shows "100000+ 评" and 42 shows "42 评".
			if (count > 100000) {
				cnt = "100000+";
			} else {
				cnt = String.valueOf(count);
			}
			cnt += " 评";

			// An empty or literal "null" picture path hides the image. Otherwise the image is made
			// visible again, since a recycled row may have hidden it.
			if (AppUtils.isStringEmpty(pic_url) || "null".equals(pic_url)) {
				holder1.imageView.setVisibility(View.GONE);
			} else {
				holder1.imageView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(url_prefix + pic_url,
						holder1.imageView, imageOptions);
			}
			holder1.titleView.setText(title);
			holder1.summaryView.setText(summary);
			holder1.countView.setText(cnt);
			 // In single-image rows the count text is set but the view is then hidden.
			 holder1.countView.setVisibility(View.GONE);
			// The read key is "NEWS11" plus the content id, so id 57 gives "NEWS1157".
			String key1 = "NEWS11" + data1.getContentId();
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", key1)){
				// Grey 154,154,154 marks a read title. Unread titles are reset to black because a
				// recycled row may still carry the grey.
				holder1.titleView.setTextColor(Color.rgb(154,154,154));
			    }else{
			    	holder1.titleView.setTextColor(Color.rgb(0,0,0));
			    }

			break;

		case 1:// 此布局为3张图片
			// Type 1 comes from content type id 2 and is cast to ListDetail.
			ListDetail data2 = (ListDetail) data;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_with_3images,
						null);
				holder2 = new MultiImageNewsHolder();
				holder2.titleView = (TextView) convertView
						.findViewById(R.id.news_title);
				holder2.countView = (TextView) convertView
						.findViewById(R.id.news_count);
				holder2.imageView1 = (ImageView) convertView
						.findViewById(R.id.news_image1);
				holder2.imageView2 = (ImageView) convertView
						.findViewById(R.id.news_image2);
				holder2.imageView3 = (ImageView) convertView
						.findViewById(R.id.news_image3);
				convertView.setTag(holder2);
			} else {

				holder2 = (MultiImageNewsHolder) convertView.getTag();
			}

			title = data2.getTitle();
			holder2.titleView.setText(title);
			count = data2.getComments();// 评论数量
			// A negative count hides the count view. The cap here is 10000, so 12000 shows "10000+
			// 评".
			if (count >= 0) {
				if (count > 10000) {
					cnt = "10000+";
				} else {
					cnt = String.valueOf(count);
				}
				cnt += " 评";
				holder2.countView.setText(cnt);
				holder2.countView.setVisibility(View.VISIBLE);
			} else {

				holder2.countView.setVisibility(View.GONE);
			}

			ArrayList subData_lst = data2.getItems();

			// Entries fill the three image views in order, and the break at index 2 stops after
			// the third. Each view is reset to the default image before loading, so a recycled row
			// does not show an old picture while the new one loads.
			for (int i = 0; i < subData_lst.size(); i++) {
				KeyValue subData = (KeyValue) subData_lst.get(i);
				// Each entry's unit holds its image path.
				pic_url = subData.getUnit();
				if (i == 0) {

					holder2.imageView1
							.setImageResource(R.drawable.default_image);
					ImageLoader.getInstance().displayImage(url_prefix + pic_url,
							holder2.imageView1, imageOptions);

				}

				if (i == 1) {

					holder2.imageView2
							.setImageResource(R.drawable.default_image);
					ImageLoader.getInstance().displayImage(url_prefix + pic_url,
							holder2.imageView2, imageOptions);

				}

				if (i == 2) {

					holder2.imageView3
							.setImageResource(R.drawable.default_image);
					ImageLoader.getInstance().displayImage(url_prefix + pic_url,
							holder2.imageView3, imageOptions);
					break;
				}
			}
			// The read key uses the first entry's name, so the entry list must not be empty here.
			String key2 = "NEWS11" + ((KeyValue) data2.getItems().get(0)).getName();
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", key2)){
				holder2.titleView.setTextColor(Color.rgb(154,154,154));
			    }else{
			    	holder2.titleView.setTextColor(Color.rgb(0,0,0));
			    }
			break;

		case 2:
			MemoDetail data3 = (MemoDetail) data;// 此布局是topic
			if (convertView == null) {
				// Unlike the other two layouts, this one is inflated with the parent and
				// attachToRoot false, so the layout root's own layout parameters are applied.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_with_topic2, parent, false);
				holder3 = new TopicNewsHolder();
				holder3.titleView = (TextView) convertView
						.findViewById(R.id.news_title);
				holder3.summaryView = (TextView) convertView
						.findViewById(R.id.news_summary);
				holder3.imageView = (AutoAdjustHeightImageView) convertView
						.findViewById(R.id.news_image);
				holder3.countView = (TextView) convertView
						.findViewById(R.id.news_count);
				convertView.setTag(holder3);
			} else {
				holder3 = (TopicNewsHolder) convertView.getTag();
			}

			pic_url = data3.getSmallLitImg();
			title = data3.getTitle();
			summary = data3.getPublishTime();
			holder3.titleView.setText(title);
			holder3.summaryView.setText(summary);
			// A placeholder is set first so a reused row does not keep the previous topic's
			// picture during the load.
			holder3.imageView.setImageResource(R.drawable.default_image);
			ImageLoader.getInstance().displayImage(url_prefix + pic_url,
					holder3.imageView, imageOptions);
			// The memo's numeric v_id gives the key; without one the key ends in -1.
			String key3 = "NEWS13" + NewsListAdapter.parseVideoId(data3.getMemo());
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", key3)){
				holder3.titleView.setTextColor(Color.rgb(154,154,154));
			    }else{
			    	holder3.titleView.setTextColor(Color.rgb(0,0,0));
			    }
			break;

		}

		// Returns the inflated or reused row; for an unknown type it is the convertView that was
		// passed.
		return convertView;
	}

}
