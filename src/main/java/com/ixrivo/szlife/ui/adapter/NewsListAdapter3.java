/*
 * Renders a news list in three row layouts, chosen from each item's content type id: 1 is text
 * with one image, 2 a gallery of up to three pictures and 3 a video cover. getItemViewType maps
 * these ids to view types 0 to 2, which also pick the holder class stored in a row's tag, so a
 * recycled row is reused only with its own layout. Every image path is prefixed with the session
 * image host. A title turns grey when a read flag for the item is set in the szlife_news_readed
 * preferences.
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
import com.ixrivo.szlife.model.bean.TaggedDetail;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

public class NewsListAdapter3 extends BaseAdapter {
	private Context context;
	private ArrayList items = null;
	private DisplayImageOptions displayOptions;
	
	public NewsListAdapter3(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		// Image options are read once here and reused for every load.
		this.displayOptions = SessionData.getInstance().getImageOptions();
	}
	
	public Detail getItemAt(int pos){
		return (Detail)items.get(pos);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getItemAt(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public int getItemViewType(int pos) {
		int type = ((Detail)items.get(pos)).getContentTypeId();
		int result = -1;
		// Other type ids give -1, which AdapterView treats as an ignored type and does not
		// recycle.
		switch (type) {
		case 1:
			result = 0;
			break;
		case 2:
			result = 1;
			break;
		case 3:
			result = 2;
			break;
		default:
			break;
		}
		return result;
	}
	
	@Override
	public int getViewTypeCount(){
		// Must equal the number of distinct non-negative values that getItemViewType returns.
		return 3;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// getView needs TaggedDetail items, while getItem only needs Detail.
		TaggedDetail item = (TaggedDetail)items.get(pos);
		final int type = getItemViewType(pos);

		String prefix = SessionData.getInstance().getImageHost();
		// A non-empty fake title replaces the real one.
		String title = AppUtils.isStringEmpty(item.getFakeTitle()) ? item.getTitle() : item.getFakeTitle();
		String comment;

		switch (type) {
		// message type 1: text with one image
		case 0:
			NewsTextHolder holder1 = null;
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.news_listitem_text, null);
				holder1 = new NewsTextHolder();
				holder1.imageView = (AutoAdjustHeightImageView) view.findViewById(R.id.news_listitem_text_imageview);
				holder1.titleView = (TextView) view.findViewById(R.id.news_listitem_text_title);
				holder1.sourceView = (TextView) view.findViewById(R.id.news_listitem_text_source);
				holder1.commentView = (TextView) view.findViewById(R.id.news_listitem_text_comment);
				view.setTag(holder1);
			}else{
				holder1 = (NewsTextHolder)view.getTag();
			}
			String imagePath = item.getSmallLitImg();
			String source = item.getSourceTitle();
			int comments = item.getComments();
			// Counts above 100000 are capped, so 123456 shows "100000+", and a fixed suffix is
			// appended after it.
			if(comments > 100000){
				comment = "100000+";
			}else{
				comment = String.valueOf(comments);
			}
			comment += " \u8bc4";
			// Empty paths and the literal "null" hide the image view, so it takes no space in the
			// row.
			if(AppUtils.isStringEmpty(imagePath) || "null".equals(imagePath)){
				holder1.imageView.setVisibility(View.GONE);
			}else{
				holder1.imageView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(prefix + imagePath, holder1.imageView, displayOptions);
			}
			
			holder1.titleView.setText(title);
			holder1.sourceView.setText(source);
			holder1.commentView.setText(comment);
			
			// Text rows are marked read under "NEWS11" plus the content id, so content id 7 checks
			// "NEWS117".
			String key = "NEWS11" + item.getContentId();
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", key)){
				holder1.titleView.setTextColor(Color.rgb(154, 154, 154));
			}else{
				holder1.titleView.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		// message type 2: gallery
		case 1:
			NewsGalleryHolder holder2 = null;
			if(view == null){
				view = LayoutInflater.from(context).inflate(R.layout.news_listitem_gallery, null);
				holder2 = new NewsGalleryHolder();
				holder2.titleView = (TextView) view.findViewById(R.id.news_listitem_gallery_title);
				holder2.commentView = (TextView) view.findViewById(R.id.news_listitem_gallery_comment);
				holder2.firstImageView = (ImageView) view.findViewById(R.id.news_listitem_gallery_first_imageview);
				holder2.secondImageView = (ImageView) view.findViewById(R.id.news_listitem_gallery_second_imageview);
				holder2.thirdImageView = (ImageView) view.findViewById(R.id.news_listitem_gallery_third_imageview);
				view.setTag(holder2);
			}else{
				holder2 = (NewsGalleryHolder)view.getTag();
			}

			int comments2 = item.getComments();
			// The gallery caps at 10000 rather than 100000, so 12345 shows "10000+".
			if(comments2 > 10000){
				comment = "10000+";
			}else{
				comment = String.valueOf(comments2);
			}
			comment += " \u8bc4";
			holder2.titleView.setText(title);
			holder2.commentView.setText(comment);
			
			ArrayList pics = item.getList();
			// Pending loads on the second and third views are cancelled and placeholders set
			// first, so a recycled row with fewer pictures neither keeps nor later receives an
			// earlier row's images.
			ImageLoader.getInstance().cancelDisplayTask(holder2.secondImageView);
			holder2.secondImageView.setImageResource(R.drawable.img_default_720_2_to_1);
			ImageLoader.getInstance().cancelDisplayTask(holder2.thirdImageView);
			holder2.thirdImageView.setImageResource(R.drawable.img_default_720_2_to_1);
			// Only the first three pictures are loaded, and the loop stops after the third.
			for(int i=0; i<pics.size(); i++){
				KeyValue pic = (KeyValue)pics.get(i);
				String picPath = pic.getUnit();
				if(i == 0){
					holder2.firstImageView.setImageResource(R.drawable.img_default_720_2_to_1);
					ImageLoader.getInstance().displayImage(prefix + picPath, holder2.firstImageView, displayOptions);
				}else if(i == 1){
					holder2.secondImageView.setImageResource(R.drawable.img_default_720_2_to_1);
					ImageLoader.getInstance().displayImage(prefix + picPath, holder2.secondImageView, displayOptions);
				}else if(i == 2){
					holder2.thirdImageView.setImageResource(R.drawable.img_default_720_2_to_1);
					ImageLoader.getInstance().displayImage(prefix + picPath, holder2.thirdImageView, displayOptions);
					break;
				}
			}
			// Gallery rows are keyed by the first picture's name, so the picture list must not be
			// empty here.
			String key2 = "NEWS11" + ((KeyValue)item.getList().get(0)).getName();
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", key2)){
				holder2.titleView.setTextColor(Color.rgb(154, 154, 154));
			}else{
				holder2.titleView.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		// message type 3: video
		case 2:
			NewsVideoHolder holder3 = null;
			if(view == null){
				// Video rows inflate against the parent without attaching, so the row keeps the
				// layout's own parameters; the other types pass no parent.
				view = LayoutInflater.from(context).inflate(R.layout.news_listitem_video, parent, false);
				holder3 = new NewsVideoHolder();
				holder3.titleView = (TextView) view.findViewById(R.id.news_listitem_video_title);
				holder3.sourceView = (TextView) view.findViewById(R.id.news_listitem_video_source);
				holder3.coverView = (AutoAdjustHeightImageView) view.findViewById(R.id.news_listitem_video_imageview);
				holder3.commentView = (TextView) view.findViewById(R.id.news_listitem_video_comment);
				view.setTag(holder3);
			}else{
				holder3 = (NewsVideoHolder)view.getTag();
			}
			String cover = item.getBigTitleImg();
			String source3 = item.getSourceTitle();
			int comment3 = item.getComments();
			
			if(comment3 > 100000){
				comment = "100000+";
			}else{
				comment = String.valueOf(comment3);
			}
			holder3.titleView.setText(title);
			holder3.sourceView.setText(source3);
			holder3.commentView.setText(comment + " \u8bc4");
			// The placeholder is set before loading so a recycled row does not show the previous
			// cover while this one loads.
			holder3.coverView.setImageResource(R.drawable.img_default_720_2_to_1);
			ImageLoader.getInstance().displayImage(prefix + cover, holder3.coverView, displayOptions);
			// The video id follows "v_id=" in the video URL (kept in memo). For example, "...v_id=42"
			// gives the key "NEWS1342".
			String key3 = item.getMemo();
			// These keys use "NEWS13", which keeps video flags apart from the "NEWS11" keys of the
			// other types.
			int v_id = NewsListAdapter.parseVideoId(key3);
			String readedFlag = "NEWS13" + v_id;
			if(PrefsHelper.getBoolean2(context, "szlife_news_readed", readedFlag)){
				holder3.titleView.setTextColor(Color.rgb(154, 154, 154));
			}else{
				holder3.titleView.setTextColor(Color.rgb(0, 0, 0));
			}
			break;
		}
		
		return view;
	}
	
}
