/*
 * Feeds an expandable list of the user's comments: each group is a Product holding a top-level
 * comment, and each child is a CommentChld reply under it. groups and children run in parallel, so
 * children.get(i) must be the reply list for groups.get(i) at every group position. Group rows
 * attach an OriginalTextClickListener, which calls back into openNewsDetail, and, when a comment
 * has more than two replies, a ShowAllCommentsClickListener, which reads this adapter's activity
 * and groups fields to open AllCommentsActivity.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CommentChld;
import com.ixrivo.szlife.model.Product;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.UrlHelper;
import com.ixrivo.szlife.ui.activity.MyCommentsListActivity;
import com.ixrivo.szlife.ui.activity.NewsBrowserActivity;
import com.ixrivo.szlife.ui.activity.PictureNewsDetailByIdActivity;
import com.ixrivo.szlife.ui.view.CircleImageView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-private because ShowAllCommentsClickListener reads the group Product at its
	 * position.
	 */
	ArrayList groups = null;// 放一级别所有内容
	/**
	 * Holds one ArrayList of CommentChld per group, indexed by group position.
	 */
	private ArrayList children = null;// 放二级别所有内容
	private LayoutInflater inflater = null;// 加载器
	/**
	 * Package-private; used here as the Context for intents, and read by
	 * ShowAllCommentsClickListener for allComments, contentId and startActivityForResult.
	 */
	MyCommentsListActivity activity;
	private DisplayImageOptions imageLoader;// 显示自己头像
	
	public CommentAdapter(MyCommentsListActivity context, ArrayList groups,
			ArrayList children) {
		this.groups = groups;
		this.children = children;
		this.activity = context;
		this.inflater = LayoutInflater.from(context);
		imageLoader = SessionData.getInstance().getImageOptions();
	}

	/**
	 * 跳转去查看新闻的详细内容，其中包括普通新闻和大图新闻。
	 * 
	 * @param newsId
	 *            要查看的新闻的ID
	 */
	final void openNewsDetail(int newsType, int newsId) {
		// Type 1 opens NewsBrowserActivity with a Bundle carrying the id and an isFromMyComments
		// flag; type 2 opens PictureNewsDetailByIdActivity with only the id; any other type does
		// nothing.
		switch (newsType) {
		case 1:
			Intent toNewsActivityIntent = new Intent(activity,
					NewsBrowserActivity.class);
			Bundle b = new Bundle();
			b.putInt("newsId", newsId);
			b.putBoolean("isFromMyComments", true);
			// 用一个Extras来放置值,目的是传递多个值
			toNewsActivityIntent.putExtras(b);
			activity.startActivity(toNewsActivityIntent);
			break;
		case 2:
			Intent toActivity = new Intent(activity,
					PictureNewsDetailByIdActivity.class);
			toActivity.putExtra("newsId", newsId);
			activity.startActivity(toActivity);
			break;
		default:
			break;
		}
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Needs a list in children at groupPosition; otherwise the get throws
		// IndexOutOfBoundsException.
		return ((ArrayList) children.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 获取评论的ChildView，我们从里面得到了其姓名，内容，头像，时间。
	 */
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommentChildHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_comment_item, null);
			holder = new CommentChildHolder();
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.iv_photo);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_player_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_father_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentChildHolder) convertView.getTag();
		}

		CommentChld comment = (CommentChld) ((ArrayList) children
				.get(groupPosition)).get(childPosition);
		// The avatar URL is built from getDate(), the name from getReplyInfo(), and the time from
		// getAuthor() with its first five characters dropped, which needs at least five
		// characters.
		String avatarUrl = UrlHelper
				.getPortraitUrl(comment.getDate());
		String name = comment.getReplyInfo();
		String time = comment.getAuthor().substring(5);
		String content = comment.getContent();
		// 显示头像
		if (!AppUtils.isStringEmpty(avatarUrl) && !avatarUrl.equals("null")) {
			ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView,
					imageLoader);
		} else {
			// The loader is still called with null rather than skipped, so the empty case is
			// handled on this view instead of leaving a recycled row's avatar.
			ImageLoader.getInstance().displayImage(null, holder.avatarView,
					imageLoader);
		}
		holder.timeView.setText(time);
		// 以a^开头时，名称格式为 a^评论人b^被回复人
		if (name.startsWith("a^")) {
			// Example: "a^Xb^Y" puts commenter "X" in the name view and "@Y：" plus the content in
			// the content view; both markers are located by index, so both must be present.
			int positionB = name.indexOf("b^");
			String commentName = name.substring(2, positionB);
			holder.nameView.setText(commentName);
			String backName = name.substring(positionB + 2);

			String contentString = "@" + backName + "：" + content;
			SpannableStringBuilder style = new SpannableStringBuilder(
					contentString); // 用于给指定文字设置颜色
			// The span runs from 0 to one past the first full-width colon, so only the "@name："
			// prefix is colored; in "@Y：hi" the colon is at 2, which gives the span [0,3).
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#2196f3")),
					0, contentString.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 给上名称和：的范围
			holder.contentView.setText(style);
		} else {
			// Names without the "a^" prefix are shown whole, both in the name view and after "@"
			// in the content.
			String contentString = "@" + name + "：" + content;
			SpannableStringBuilder style = new SpannableStringBuilder(
					contentString); // 用于给指定文字设置颜色
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#2196f3")),
					0, contentString.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 给上名称和：的范围
			holder.contentView.setText(style);
			holder.nameView.setText(name);
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// The list calls this for each group, and it also depends on children having an entry at
		// groupPosition.
		return ((ArrayList) children.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommentGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_comment_item, null);
			holder = new CommentGroupHolder();
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.iv_photo);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_player_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_father_text);
			holder.expandView = (TextView) convertView
					.findViewById(R.id.tv_unfold);
			holder.originalTextView = (TextView) convertView
					.findViewById(R.id.tv_original);
			convertView.setTag(holder);
		} else {
			holder = (CommentGroupHolder) convertView.getTag();
		}
		// Product getters map to the row by the code alone: getCode() gives the avatar, getName()
		// the name, getBrand() minus its first five characters the time, getSize() the content,
		// and getModel() the original text.
		Product comment = (Product) groups.get(groupPosition);
		String avatarUrl = UrlHelper.getPortraitUrl(comment.getCode());
		String name = comment.getName();
		String time = comment.getBrand().substring(5);
		String content = comment.getSize();
		String originalText = comment.getModel();
		// 显示头像
		if (!AppUtils.isStringEmpty(avatarUrl) && !avatarUrl.equals("null")) {
			ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView,
					imageLoader);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatarView,
					imageLoader);
		}
		holder.contentView.setText(content);
		holder.nameView.setText(name);
		holder.timeView.setText(time);
		holder.originalTextView.setText("原文:" + originalText);
		// A new listener on each bind captures this row's Product, so a recycled view opens the
		// right news item.
		holder.originalTextView.setOnClickListener(new OriginalTextClickListener(
				this, comment));
		// 判断是否有子评论
		if (((Product) groups.get(groupPosition)).getQuantity() <= 2) {
			holder.expandView.setVisibility(View.GONE);
		} else {
			holder.expandView.setVisibility(View.VISIBLE);
			holder.expandView
					.setOnClickListener(new ShowAllCommentsClickListener(
							this, groupPosition));
		}
		return convertView;
	}

	/**
	 * False because the ids are only positions.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
