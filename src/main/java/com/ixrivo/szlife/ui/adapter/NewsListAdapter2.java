/*
 * Feeds a list view from a mixed list of entries and picks one of seven row layouts from each
 * entry's type string. getItemViewType maps that string to 0–6, and getView switches on the
 * number. On first use getView inflates the layout and stores a holder in the view's tag; on every
 * call it rebinds text, images and a click listener. Each listener class reaches back through the
 * adapter's context to start a detail screen. Read state comes from the "szlife_news_readed"
 * boolean preferences, keyed by a per-type prefix plus an ID, and turns the row's main text gray
 * or black.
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
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.ArticleItem;
import com.ixrivo.szlife.model.BaseEntry;
import com.ixrivo.szlife.model.ItemList;
import com.ixrivo.szlife.model.PicData;
import com.ixrivo.szlife.model.PictureDescItem;
import com.ixrivo.szlife.model.PictureNews;
import com.ixrivo.szlife.model.Profile;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.VideoDetail;
import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NewsListAdapter2 extends BaseAdapter{
	
	/**
	 * Package-private so that the click listener classes can start activities from it; it is also
	 * used here for inflation and preference lookups.
	 */
	Context context;
	/**
	 * Each element must be a BaseEntry whose type string matches its class, because getView casts
	 * on that basis: "activity" is ActivityItem, "news" is ArticleItem, "pictureNews" is
	 * PictureNews, "hotPicture" is ItemList, "magazineArticle" is VideoDetail, "video" is
	 * VideoItem2 and "topic" is Profile.
	 */
	private ArrayList items = null;
	/**
	 * Holds display options rather than a loader. They are fetched once from the SessionData
	 * singleton and passed to every ImageLoader.displayImage call.
	 */
	private DisplayImageOptions imageLoader;
	
	
	public NewsListAdapter2(Context context, ArrayList items) {
		
		this.context = context;
		this.items = items;
		this.imageLoader = SessionData.getInstance().getImageOptions();
		
		
	}

	/**
	 * The cast is unchecked, so an element that is not a BaseEntry throws ClassCastException here.
	 */
	public BaseEntry getItemAt(int position) {
		
		return (BaseEntry) items.get(position);
		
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
		
		// The position serves as the ID, so an ID follows the slot and not the entry when the list
		// changes.
		return position;
		
	}
	
	@Override
	public int getItemViewType(int position) {
		
		String label = ((BaseEntry)items.get(position)).getType();
		
		// Maps the type string to a layout index; for example "pictureNews" gives 2. An unknown
		// string gives -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not
		// recycle that row. Every result must stay below the 7 returned by getViewTypeCount.
		return label.equals("activity") ? 0 : label.equals("news") ? 1 : label
				.equals("pictureNews") ? 2 : label.equals("hotPicture") ? 3
				: label.equals("magazineArticle") ? 4 : label.equals("video") ? 5
						: label.equals("topic") ? 6 : -1;
				
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The list only hands back a view of the same view type, so the holder cast from its tag
		// in each branch matches that branch's layout.
		View view = convertView;
		
		BaseEntry item = (BaseEntry)items.get(position);
		
		switch (getItemViewType(position)) {
		
		case 0://活动通知
			
			final ActivityItem activityItem = (ActivityItem) item;
			
			ActivityViewHolder holder1;
			
			// Views are looked up once per inflated row; later binds reuse the holder stored in
			// the tag.
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_activity_item, null);
				
				holder1 = new ActivityViewHolder();

				holder1.title = (TextView) view.findViewById(R.id.article_title);
				holder1.summary = (TextView) view.findViewById(R.id.summary);
				holder1.date = (TextView) view.findViewById(R.id.date);
				holder1.thumbnail = (ImageView) view.findViewById(R.id.iv_main_act_list_content);
				
				view.setTag(holder1);
				
			} else
				holder1 = (ActivityViewHolder) view.getTag();
			
			//标题
			holder1.summary.setText(activityItem.getTitle());
			
			//内容
			holder1.title.setText(activityItem.getIntroduction());
			
			//取得活动的日期以“yyyy.MM.dd - yyyy.MM.dd”格式显示
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
			
			// Begin and end dates use the same yyyy.MM.dd formatter and are joined with " - ".
			String s1 = sdf.format(activityItem.getBeginDate());
			
			String s2 = sdf.format(activityItem.getEndDate());
			holder1.date.setText(s1.toString() + " - " + s2.toString());
			
			String s = activityItem.getListModeImgUrl();
			
			// The placeholder is set first so a recycled row never keeps the previous entry's
			// picture. The load is skipped when the URL is empty or is the literal text "null",
			// and the placeholder then stays.
			holder1.thumbnail.setImageResource(R.drawable.default_news_image);
			
			if (!AppUtils.isStringEmpty(s)) {
				
				if(!s.equals("null"))
					ImageLoader.getInstance().displayImage(s, holder1.thumbnail, NewsListAdapter2.this.imageLoader);	
				
			}
			
			
			// A new listener is attached on every bind, replacing the one from the row's previous
			// entry.
			view.setOnClickListener(new EventClickListener(this, activityItem));
			
			// The read key is "NEWS7" followed by the activity ID; for example ID 42 gives
			// "NEWS742".
			final String string = "NEWS7" + activityItem.getActivityId();
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string)){
				
				// Both colors are set explicitly because a recycled row would otherwise keep the
				// last entry's color. In this branch the summary view, which shows the title, is
				// the one tinted.
				holder1.summary.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder1.summary.setTextColor(Color.rgb(0, 0, 0));
				
			}
				
			break;
		
		case 1://新闻列表
			
			final ArticleItem articleItem = (ArticleItem)item;
			
			NewsViewHolder holder2;
			
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_news_item, null);
				
				holder2 = new NewsViewHolder();

				holder2.title = (TextView) view.findViewById(R.id.tv_main_news_list_title);
				holder2.image = (ImageView) view.findViewById(R.id.iv_hot_lv_news_thumb);
				holder2.commentCount = (TextView) view.findViewById(R.id.tv_main_news_list_comments);
				holder2.summary = (TextView) view.findViewById(R.id.tv_main_news_list_subtitle);
				
				view.setTag(holder2);
				
			} else
				holder2 = (NewsViewHolder) view.getTag();
			
			// A previous bind may have hidden the image with GONE, so it is made visible again
			// before deciding.
			holder2.image.setVisibility(View.VISIBLE);
			
			holder2.title.setText(articleItem.getTitle());
			holder2.summary.setText(articleItem.getIntroduction());
			
			if(articleItem.isHasComments()){
				
				holder2.commentCount.setVisibility(View.VISIBLE);
				
				String s22;
				
				// Counts above 100000 are capped; for example 123456 shows "100000+", while
				// exactly 100000 shows "100000".
				if(articleItem.getCommentCount() > 100000)
					s22 = "100000+";
				else
					s22 = String.valueOf(articleItem.getCommentCount());
				
				holder2.commentCount.setText(s22 + " 评");
			}else
				holder2.commentCount.setVisibility(View.GONE);
			
			holder2.image.setImageResource(R.drawable.default_news_image);
			
			// A thumbnail that is null, empty or the literal "null" hides the image view; any
			// other value is loaded over the placeholder.
			if(articleItem.getThumb() == null || articleItem.getThumb().equals("") 
					|| articleItem.getThumb().equals("null")){
				
				holder2.image.setVisibility(View.GONE);
				
			} else
				ImageLoader.getInstance().displayImage(articleItem.getThumb(), holder2.image, imageLoader);
			
				
			view.setOnClickListener(new NewsClickListener(this, articleItem));
			
			// The read key is "NEWS11" plus the article ID.
			final String string2 = "NEWS11" + articleItem.getId();
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string2)){
				
				holder2.title.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder2.title.setTextColor(Color.rgb(0, 0, 0));
				
			}
				
			break;
		
		case 2: //图片新闻
			
			final PictureNews pictureNews = (PictureNews) item;
			
			// A fresh ListDetail is built on every bind. It feeds the row's own fields and is
			// handed whole to PictureNewsClickListener for the detail screen.
			ListDetail pictureNewsDetail = new ListDetail();
			
			pictureNewsDetail.setTitle(pictureNews.getTitle());
			
			//不显示评论数量时记为-1
			if(pictureNews.isHasComments())
				pictureNewsDetail.setComments(pictureNews.getCommentCount());
			else
				pictureNewsDetail.setComments(-1);
			
			pictureNewsDetail.setSource(pictureNews.getSource());
			pictureNewsDetail.setFavoriteCount(String.valueOf(pictureNews.getLikeCount())); //收藏数量
			pictureNewsDetail.setLikeCount(String.valueOf(pictureNews.getLikeCount())); //点赞数量
			pictureNewsDetail.setPublishTime(pictureNews.getPublishDate());
			pictureNewsDetail.setChecked(true);
			pictureNewsDetail.setSummary(pictureNews.getIntroduction());
			pictureNewsDetail.setHits(String.valueOf(pictureNews.getHits())); // hits
			
			
			//图文组合ARRAYLIST
			
			ArrayList newList = new ArrayList<KeyValue>();
			
			newList.clear();
			
			// The cast assumes that every element of getPictures is a PictureDescItem. Each
			// picture becomes one KeyValue in list order.
			for(PictureDescItem item2 : (ArrayList<PictureDescItem>) pictureNews.getPictures()){
				
				KeyValue k = new KeyValue();
				k.setName("" + item2.getId());//图片ID
				k.setValue(item2.getDesc());//图片名
				k.setMemo(pictureNews.getTitle());//阅读记录
				k.setUnit(item2.getThumbs());//图片地址
				newList.add(k);
			}
			
			pictureNewsDetail.setItems(newList);
			
			
			PictureNewsViewHolder holder3;
			
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_picture_news_item, null);
				
				holder3 = new PictureNewsViewHolder();

				holder3.title = (TextView) view.findViewById(R.id.tv_title_home_news_pic);
				holder3.commentCount = (TextView) view.findViewById(R.id.tv_comment_num_home_news_pic);
				holder3.image1 = (ImageView) view.findViewById(R.id.iv_pic_1);
				holder3.image2 = (ImageView) view.findViewById(R.id.news_image2);
				holder3.image3 = (ImageView) view.findViewById(R.id.news_image3);
				
				view.setTag(holder3);
				
			} else
				holder3 = (PictureNewsViewHolder) view.getTag();
			
			//标题
			String text = pictureNewsDetail.getTitle();
			holder3.title.setText(text);
			
			//显示评论数量
			int textcommentCount = pictureNewsDetail.getComments();
			
			// A stored count of -1 means comments are hidden. Non-negative counts are capped at
			// 10000 here, not at 100000 as in the other branches; for example 12000 shows
			// "10000+".
			if(textcommentCount >= 0){
				
				String s3 = "";
				
				if(textcommentCount > 10000)
					s3 = "10000+";
				else
					s3 = String.valueOf(textcommentCount);
				
				String text2 = s3 + " 评";
				holder3.commentCount.setText(text2);
				
				holder3.commentCount.setVisibility(View.VISIBLE);
			}else{
				
				holder3.commentCount.setVisibility(View.GONE);
			}
				
			
			//图片地址
			
			holder3.image2.setImageResource(R.drawable.default_news_image);
			// Pending loads on the second and third slots are cancelled, so an entry with fewer
			// pictures cannot have an older entry's image land on the recycled row.
			ImageLoader.getInstance().cancelDisplayTask(holder3.image2);
			holder3.image3.setImageResource(R.drawable.default_news_image);
			ImageLoader.getInstance().cancelDisplayTask(holder3.image3);
			
			// Binds at most three pictures; with five pictures the loop fills indices 0, 1 and 2
			// and then stops at the break.
			for(int i=0; i < newList.size(); i++){
				
				String string3 = ((KeyValue)newList.get(i)).getUnit();
				
				if(i == 0){
					
					holder3.image1.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(string3, holder3.image1, imageLoader);
					
				}else if(i == 1){
					
					holder3.image2.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(string3, holder3.image2, imageLoader);
					
				}else if(i == 2){
					
					holder3.image3.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(string3, holder3.image3, imageLoader);
					
					break;
				}
			}
			
			//列表详细点击事件
			
			view.setOnClickListener(new PictureNewsClickListener(this, pictureNewsDetail, pictureNews));
			
			// The read key is "NEWS11" plus the first picture's ID, so this line requires at least
			// one picture in the list.
			final String string3 = "NEWS11" + ((KeyValue)pictureNewsDetail.getItems().get(0)).getName();
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string3)){
				
				holder3.title.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder3.title.setTextColor(Color.rgb(0, 0, 0));
				
			}
			
			break;
			
		case 3://图片列表
			
			final ItemList itemList = (ItemList) item;
			
			MultiPictureViewHolder holder4;
			
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_picture_item, null);
				
				holder4 = new MultiPictureViewHolder();

				holder4.title = (TextView) view.findViewById(R.id.picture_title);
				holder4.image1 = (ImageView) view.findViewById(R.id.picture1);
				holder4.image2 = (ImageView) view.findViewById(R.id.picture2);
				holder4.image3 = (ImageView) view.findViewById(R.id.picture3);
				
				view.setTag(holder4);
				
			} else
				holder4 = (MultiPictureViewHolder) view.getTag();
			
			// The title is set only when the name is non-null.
			if(itemList.getName() != null)
				holder4.title.setText(itemList.getName());
			
			ArrayList<PicData> pictureList = itemList.getItems();
			
			//只要有一张图片已读，标题即保持灰色
			boolean isBlack = true;
			
			// All three slots are reset to the placeholder, their pending loads are cancelled and
			// their click listeners removed. Slots beyond the picture count stay blank and
			// unclickable.
			holder4.image1.setImageResource(R.drawable.default_news_image);
			ImageLoader.getInstance().cancelDisplayTask(holder4.image1);
			holder4.image1.setOnClickListener(null);
			holder4.image2.setImageResource(R.drawable.default_news_image);
			ImageLoader.getInstance().cancelDisplayTask(holder4.image2);
			holder4.image2.setOnClickListener(null);
			holder4.image3.setImageResource(R.drawable.default_news_image);
			ImageLoader.getInstance().cancelDisplayTask(holder4.image3);
			holder4.image3.setOnClickListener(null);
			
			// Only indices 0–2 get images and listeners, but the read check below runs for every
			// picture in the list.
			for(int j=0; j < pictureList.size(); j++){
				
				if(j == 0){
					PicData picItem = (PicData) pictureList.get(j);
					
					String ss = picItem.getThumb();
					
					holder4.image1.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(ss, holder4.image1, imageLoader);
					
					// The large-image value goes in as the link and the thumbnail value goes in as
					// the title.
					bindPictureClick(holder4.image1, picItem.getId(), picItem.getLargeImage(), picItem.getThumb());
					
				}else if(j == 1){
					PicData picItem = (PicData) pictureList.get(j);
					
					String ss = picItem.getThumb();
					
					holder4.image2.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(ss, holder4.image2, imageLoader);
					
					bindPictureClick(holder4.image2, picItem.getId(), picItem.getLargeImage(), picItem.getThumb());
				}else if(j == 2){
					PicData picItem = (PicData) pictureList.get(j);
					
					String ss = picItem.getThumb();
					
					holder4.image3.setImageResource(R.drawable.default_news_image);
					
					ImageLoader.getInstance().displayImage(ss, holder4.image3, imageLoader);
					
					bindPictureClick(holder4.image3, picItem.getId(), picItem.getLargeImage(), picItem.getThumb());
				}
					
				// The first read picture turns the title gray and ends further checks. For
				// example, if picture 3 of 5 is read, pictures 1 and 2 set black, picture 3 sets
				// gray, and pictures 4 and 5 are skipped.
				if(isBlack){
					
					// The read key for each picture is "NEWS14" plus its ID.
					final String pictureReadKey = "NEWS14" + ((PicData)pictureList.get(j)).getId();
					
					//已经阅读过的为灰色字体，未读的为黑色字体
					if(PrefsHelper.getBoolean2(context,
							"szlife_news_readed", pictureReadKey)){
						
						holder4.title.setTextColor(Color.rgb(154, 154, 154));
						
						isBlack = false;
						
					}else{
						
						holder4.title.setTextColor(Color.rgb(0, 0, 0));
						
					}
				}
			}
			
			break;
		
		case 4://杂志列表
			
			final VideoDetail magazine = (VideoDetail) item;
			
			MagazineViewHolder holder5;
			
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_magazine_item, null);
				
				holder5 = new MagazineViewHolder();

				holder5.title = (TextView) view.findViewById(R.id.tv_main_tv_magazine_title);
				holder5.subtitle = (TextView) view.findViewById(R.id.tv_main_lv_magazine_source);
				holder5.thumbnail = (ImageView) view.findViewById(R.id.iv_main_lv_magazine_thumb);
				holder5.extra = (TextView) view.findViewById(R.id.stage);
				
				view.setTag(holder5);
				
			} else
				holder5 = (MagazineViewHolder) view.getTag();
			
			holder5.title.setText(magazine.getTitle());
			
			// A URL longer than 5 characters shows only its first 4; for example a 7-character
			// value shows 4, and a 5-character value shows in full.
			if(magazine.getUrl().length() > 5)
				holder5.subtitle.setText(magazine.getUrl().substring(0, 4));
			else
				holder5.subtitle.setText(magazine.getUrl());
			
			// Names longer than 8 characters are cut to their first 8; for example 10 characters
			// become 8.
			if(magazine.getName().length() > 8)
				holder5.extra.setText(magazine.getName().substring(0, 8));
			else
				holder5.extra.setText(magazine.getName());
			
			// The brief field supplies the thumbnail image URL for this row.
			String magazineImage = magazine.getBrief();
			
			holder5.thumbnail.setImageResource(R.drawable.default_news_image);
			
			ImageLoader.getInstance().displayImage(magazineImage, holder5.thumbnail, imageLoader);
			
			view.setOnClickListener(new MagazineClickListener(this, magazine));
			
			// The read key is "NEWS12" plus the magazine ID.
			final String string4 = "NEWS12" + magazine.getId();
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string4)){
				
				holder5.title.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder5.title.setTextColor(Color.rgb(0, 0, 0));
				
			}
				
			break;
		
		case 5:
			
			final VideoItem2 videoItem = (VideoItem2) item;
			
			NewsSimpleHolder holder6;
			
			if(view == null){
				
				// Unlike the other branches, this one inflates against the parent with
				// attachToRoot false, so the layout's root parameters apply without attaching the
				// view.
				view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
				
				holder6 = new NewsSimpleHolder();
				
				holder6.titleView = (TextView)view.findViewById(R.id.title);
				
				holder6.sourceView = (TextView)view.findViewById(R.id.source);
				
				holder6.imageView = (ImageView)view.findViewById(R.id.news_thumbnail);
				
				holder6.timeView = (TextView)view.findViewById(R.id.tv_main_tv_video_comments);
				
				view.setTag(holder6);
				
			} else
				holder6 = (NewsSimpleHolder) view.getTag();
				
			holder6.sourceView.setText(videoItem.getIntroduction());
			holder6.titleView.setText(videoItem.getTitle());
			
			
			if(videoItem.isHasComments()){
				
				holder6.timeView.setVisibility(View.VISIBLE);
				
				String s3;
				
				// Counts above 100000 are capped and shown as "100000+".
				if(videoItem.getCommentCount() > 100000)
					s3 = "100000+";
				else
					s3 = String.valueOf(videoItem.getCommentCount());
				
				holder6.timeView.setText(s3 + " 评");
				
			} else
				holder6.timeView.setVisibility(View.GONE);
				
			
			String s3 = videoItem.getThumb();
			
			holder6.imageView.setImageResource(R.drawable.default_news_image);
			
			ImageLoader.getInstance().displayImage(s3, holder6.imageView, imageLoader);
			
			view.setOnClickListener(new VideoClickListener(this, videoItem));
			
			// The read key is "NEWS13" plus whatever NewsListAdapter.parseVideoId returns for the
			// content URL, not the item ID.
			final String string5 = "NEWS13" + NewsListAdapter.parseVideoId(videoItem.getContentUrl());
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string5)){
				
				// Read state tints the source view here, which shows the introduction.
				holder6.sourceView.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder6.sourceView.setTextColor(Color.rgb(0, 0, 0));
				
			}
			
			break;
		
		case 6://专题列表
			
			final Profile topic = (Profile) item;
			
			TopicViewHolder holder7;
			
			if(view == null){
				
				view = LayoutInflater.from(context).inflate(R.layout.list_topic_item, null);
				
				holder7 = new TopicViewHolder();

				holder7.title = (TextView) view.findViewById(R.id.topic_title);
				holder7.image = (ImageView) view.findViewById(R.id.topic_image);
				holder7.subtitle = (TextView) view.findViewById(R.id.tv_subtitle_main_topic);
				holder7.commentCount = (TextView) view.findViewById(R.id.tv_comment_num_main_topic);
				
				view.setTag(holder7);
				
			} else
				holder7 = (TopicViewHolder) view.getTag();
			
			
			holder7.title.setText(topic.getName());
			
			holder7.subtitle.setText(topic.getDesc());
			
			String s4;
			
			// The topic count is always shown, with the same 100000 cap as news rows.
			if(topic.getCommentCount() > 100000)
				s4 = "100000+";
			else
				s4 = String.valueOf(topic.getCommentCount());
			
			String s4_2 = s4 + " 评";
			
			holder7.commentCount.setText(s4_2);
			
			String s5 = topic.getIcon();
			
			holder7.image.setImageResource(R.drawable.default_news_image);
			
			ImageLoader.getInstance().displayImage(s5, holder7.image, imageLoader);
			
			view.setOnClickListener(new TopicClickListener(this, topic));
			
			// The read key is "NEWS21" plus the topic ID.
			final String string6 = "NEWS21" + topic.getId();
			
			//已经阅读过的为灰色字体，未读的为黑色字体
			if(PrefsHelper.getBoolean2(context,
					"szlife_news_readed", string6)){
				
				holder7.title.setTextColor(Color.rgb(154, 154, 154));
				
			}else{
				
				holder7.title.setTextColor(Color.rgb(0, 0, 0));
				
			}
				
			break;
			
			
		default:
			
			// An unknown type gets an empty plain View, and a supplied convertView is reused as it
			// is.
			if(view == null)
				view = new View(context);
			
			break;
		
		}
		
		return view;
	}
	
	@Override
	public int getViewTypeCount() {
		
		// Must cover every value from 0 to 6 that getItemViewType can return; adding a type means
		// raising this number.
		return 7;
		
	}
	
	
	/**
	 * Attaches a listener that opens the picture detail for one thumbnail slot.
	 */
	private void bindPictureClick(ImageView pictureView, int id,
			String url, String title) {
		pictureView.setOnClickListener(new PictureClickListener(this,
				id, url, title));
	}

	
}
