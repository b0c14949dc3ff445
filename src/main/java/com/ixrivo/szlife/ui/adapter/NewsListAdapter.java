/*
 * Each view type 0 to 2 stands for one Detail subclass (UrlDetail, ListDetail, MemoDetail) that
 * getView casts to, so an item's content type id and its class must agree. Recycled rows are
 * handed back only for the same view type, which is why each branch can cast the tag to its own
 * holder. Image URLs are the session image host joined to the item's relative path, and read keys
 * join a fixed prefix with an id taken from the item.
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
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.bean.MemoDetail;
import com.ixrivo.szlife.model.bean.UrlDetail;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Shows Detail items in three row layouts chosen by getContentTypeId(): 1 single image, 2 up to three
 * images, 3 big image. Titles of read items turn grey.
 */
public class NewsListAdapter extends BaseAdapter {

	/**
	 * Detail objects held by reference; getItemViewType and getView both index it by list
	 * position.
	 */
	private ArrayList items = null;
	/**
	 * Taken once from the session at construction and reused for every image load.
	 */
	private DisplayImageOptions imageOptions;
	private Context context;	


	public NewsListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.imageOptions = SessionData.getInstance().getImageOptions();
	}
	
	// Reads the number that follows "v_id=" in the link
	public static int parseVideoId(String url) {
		// Without "v_id=" or without digits after it, -1 is returned. Text after the digits is
		// ignored, so "a?v_id=42" and "a?v_id=42&x=1" give 42.
		int start = url.indexOf("v_id=");
		if (start < 0) {
			return -1;
		}
		// Skips the five characters of "v_id=", so start points at the first character after the
		// marker.
		start += 5;
		int end = start;
		while (end < url.length() && Character.isDigit(url.charAt(end))) {
			end++;
		}
		try {
			// For "v_id=&x" the substring is empty and parseInt throws, giving -1; a run of digits
			// too large for an int also throws and gives -1.
			return Integer.parseInt(url.substring(start, end));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	public Detail getNewsItem(int position) {
		return (Detail) this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getNewsItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		Detail detail = (Detail) this.items.get(position);
		int type = detail.getContentTypeId();
		// Any other content type id keeps -1, which is AdapterView.ITEM_VIEW_TYPE_IGNORE, so such
		// rows are not kept for recycling, and getView's default branch returns convertView as it
		// came in.
		int viewType = -1;
		if (type == 1) {
			viewType = 0;	
		} else if (type == 2) {
			viewType = 1;
		} else if (type == 3) {
			viewType = 2;
		}
		return viewType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Detail detail = (Detail) this.items.get(position);
		// The view type picks the branch, and the item must be the Detail subclass that branch
		// casts to, or a ClassCastException follows.
		int viewType = getItemViewType(position);
		// Read once per call and put in front of every relative image path below.
		String baseUrl = SessionData.getInstance().getImageHost();
		switch (viewType) {
		case 0:
			UrlDetail urlDetail = (UrlDetail) detail;
			NewsImageHolder imageHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.news_list_item_image, null);
				imageHolder = new NewsImageHolder();
				imageHolder.image = (AutoAdjustHeightImageView) convertView.findViewById(R.id.news_image);
				imageHolder.title = (TextView) convertView.findViewById(R.id.blue_title);
				imageHolder.source = (TextView) convertView.findViewById(R.id.blue_tag);
				imageHolder.comments = (TextView) convertView.findViewById(R.id.comments);
				convertView.setTag(imageHolder);
			} else {
				imageHolder = (NewsImageHolder) convertView.getTag();
			}
			String url = urlDetail.getSmallLitImg();
			String title = urlDetail.getTitle();
			String tag = urlDetail.getPublishTime();
			int amount = urlDetail.getComments();
			// Counts above 100000 show as "100000+", so 100001 reads "100000+" while 100000 itself
			// is shown in full; the comment suffix is added in either case.
			String amountString = amount > 100000 ? "100000+" : String.valueOf(amount);
			amountString += " 评" ;
			// A missing path or the literal "null" hides the image, and a recycled row shows it
			// again when the next item has a path.
			if (!AppUtils.isStringEmpty(url) && !"null".equals(url)) {
				imageHolder.image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(baseUrl + url, imageHolder.image, this.imageOptions);
			} else {
				imageHolder.image.setVisibility(View.GONE);
			}
			imageHolder.title.setText(title);
			imageHolder.source.setText(tag);
			imageHolder.comments.setText(amountString);
			String key1 = "NEWS11" + urlDetail.getContentId();
			boolean readed = PrefsHelper.getBoolean2(context, "szlife_news_readed", key1);
			if (readed) {
				imageHolder.title.setTextColor(Color.rgb(154, 154, 154));
			} else {
				imageHolder.title.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		case 1:
			ListDetail listDetail = (ListDetail) detail;
			NewsMultiImageHolder multiImageHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.news_list_item_multi_image, null);
				multiImageHolder = new NewsMultiImageHolder();
				multiImageHolder.title = (TextView) convertView.findViewById(R.id.multi_title);
				multiImageHolder.comments = (TextView) convertView.findViewById(R.id.multi_comments);
				multiImageHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
				multiImageHolder.image2 = (ImageView) convertView.findViewById(R.id.image2);
				multiImageHolder.image3 = (ImageView) convertView.findViewById(R.id.image3);
				convertView.setTag(multiImageHolder);
			} else {
				multiImageHolder = (NewsMultiImageHolder) convertView.getTag();
			}
			String aTitle = listDetail.getTitle();
			multiImageHolder.title.setText(aTitle);
			int bAmount = listDetail.getComments();
			// A negative count hides the comment label, and the cap in this layout is 10000 rather
			// than 100000.
			if (bAmount >= 0) {
				String bAmountString = bAmount > 10000 ? "10000+" : String.valueOf(bAmount);
				bAmountString += " 评" ;
				multiImageHolder.comments.setText(bAmountString);
				multiImageHolder.comments.setVisibility(View.VISIBLE);
			} else {
				multiImageHolder.comments.setVisibility(View.GONE);
			}
			ArrayList items = listDetail.getItems();
			// Each entry's unit is the image path for the slot matching its index, and the loop
			// stops after the third entry, so further entries are ignored.
			for (int i = 0; i < items.size(); i++) {
				KeyValue item = (KeyValue) items.get(i);
				String srcImg = item.getUnit();
				if (i == 0) {
					// The placeholder goes in first, so the slot shows it until the loader
					// delivers the new image.
					multiImageHolder.image1.setImageResource(R.drawable.default_news_image);
					ImageLoader.getInstance().displayImage(baseUrl + srcImg, multiImageHolder.image1, this.imageOptions);
				} else if (i == 1) {
					multiImageHolder.image2.setImageResource(R.drawable.default_news_image);
					ImageLoader.getInstance().displayImage(baseUrl + srcImg, multiImageHolder.image2, this.imageOptions);
				} else if (i == 2) {
					multiImageHolder.image3.setImageResource(R.drawable.default_news_image);
					ImageLoader.getInstance().displayImage(baseUrl + srcImg, multiImageHolder.image3, this.imageOptions);
					break;
				}
			}
			// The read key uses the name of the first entry, so this layout needs at least one
			// entry in the list.
			String key2 = "NEWS11" + ((KeyValue) listDetail.getItems().get(0)).getName();
			boolean readed2 = PrefsHelper.getBoolean2(context, "szlife_news_readed", key2);
			if (readed2) {
				multiImageHolder.title.setTextColor(Color.rgb(154, 154, 154));
			} else {
				multiImageHolder.title.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		case 2:
			MemoDetail memoDetail = (MemoDetail) detail;
			NewsBigImageHolder bigImageHolder;
			if (convertView == null) {
				// Unlike the other two layouts, this one is inflated against the parent without
				// attaching, so the root element keeps its layout parameters.
				convertView = LayoutInflater.from(this.context).inflate(R.layout.news_list_item_big_image, parent, false);
				bigImageHolder = new NewsBigImageHolder();
				bigImageHolder.title = (TextView) convertView.findViewById(R.id.big_title);
				bigImageHolder.summary = (TextView) convertView.findViewById(R.id.summary);
				bigImageHolder.image = (AutoAdjustHeightImageView) convertView.findViewById(R.id.big_image);
				bigImageHolder.comments = (TextView) convertView.findViewById(R.id.big_comments);
				convertView.setTag(bigImageHolder);
			} else {
				bigImageHolder = (NewsBigImageHolder) convertView.getTag();
			}
			String cUrl = memoDetail.getBigTitleImg();
			String cTitle = memoDetail.getTitle();
			// The publish time fills the summary view.
			String cSummary = memoDetail.getPublishTime();
			
			bigImageHolder.title.setText(cTitle);
			bigImageHolder.summary.setText(cSummary);
			// Placeholder first, then the load, so a recycled row never shows the previous item's
			// big image while the new one loads.
			bigImageHolder.image.setImageResource(R.drawable.default_news_image);
			ImageLoader.getInstance().displayImage(baseUrl + cUrl, bigImageHolder.image, this.imageOptions);
			// A memo link without a numeric id gives -1.
			int id = parseVideoId(memoDetail.getMemo());
			// The key is the prefix followed by the parsed id, so every memo that yields -1 shares
			// one key.
			String key3 = "NEWS13"+id;
			boolean readed3 = PrefsHelper.getBoolean2(context, "szlife_news_readed", key3);
			if (readed3) {
				bigImageHolder.title.setTextColor(Color.rgb(154, 154, 154));
			} else {
				bigImageHolder.title.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		default:
			break;
		}
		return convertView;
	}
}
