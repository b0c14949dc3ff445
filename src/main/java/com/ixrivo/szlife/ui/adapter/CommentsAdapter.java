package com.ixrivo.szlife.ui.adapter;

import android.graphics.Color;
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
import com.ixrivo.szlife.ui.activity.CommentsListActivity;
import com.ixrivo.szlife.ui.view.CircleImageView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

/**
 * Expandable list of comments: groups hold Product records, and children.get(g) holds the
 * CommentChld replies of group g, so both lists must stay parallel.
 */
public class CommentsAdapter extends BaseExpandableListAdapter {

	ArrayList groups = null;
	private ArrayList children = null;
	private LayoutInflater inflater = null;
	CommentsListActivity activity;
	private DisplayImageOptions imageOptions;

	public CommentsAdapter(CommentsListActivity activity, ArrayList groups,
			ArrayList children) {
		this.groups = groups;
		this.children = children;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageOptions = SessionData.getInstance().getImageOptions();
	}

	/**
	 * Gets the data associated with the given child within the given group.
	 * 
	 * @param groupPosition
	 *            the position of the group that the child resides in.
	 * @param childPosition
	 *            the position of the child with respect to other children in
	 *            the group.
	 * @return the data of the child
	 * */
	@Override
	public Object getChild(int arg0, int arg1) {
		// Throws IndexOutOfBoundsException if children has fewer entries than groups.
		return ((ArrayList) children.get(arg0)).get(arg1);
	}

	/**
	 * Gets the ID for the given child within the given group.
	 * 
	 * @param groupPosition
	 *            the position of the group that the child resides in.
	 * @param childPosition
	 *            the position of the child with respect to other children in
	 *            the group.
	 * @return the ID for the child.
	 * */
	@Override
	public long getChildId(int arg0, int arg1) {
		// Ids are plain positions, consistent with hasStableIds returning false.
		return arg1;
	}

	/**
	 * Gets a View that displays the data for the given child within the given
	 * group.
	 * 
	 * @param groupPosition
	 *            the position of the group that contains the child.
	 * @param childPosition
	 *            the position of the child (for which the View is returned)
	 *            within the group.
	 * @param isLastChild
	 *            the flag indicating if the child is the last child within the
	 *            group.
	 * @return the View corresponding to the child at the specified position
	 * */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommentChildHolder2 holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.comment_item_child2, null); //评论行

			holder = new CommentChildHolder2(this); //holder赋值
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.nameView = (TextView) convertView.findViewById(R.id.name); //谁回复谁的显示的那个地方
			convertView.setTag(holder);

		} else {
			holder = (CommentChildHolder2) convertView.getTag();
		}

		// Children are read straight from the nested list, so each inner list must hold only
		// CommentChld.
		CommentChld chld = ((CommentChld) ((ArrayList) children
				.get(groupPosition)).get(childPosition));
		String sPortraitURL = UrlHelper.getPortraitUrl(chld.getDate());
		String sName = chld.getReplyInfo();
		// Drops the first five characters of the time; a time shorter than five characters throws.
		String sTime = chld.getAuthor().substring(5);
		String sContent = chld.getContent();

		// 是否有图像
		if (!AppUtils.isStringEmpty(sPortraitURL)
				&& !sPortraitURL.equals("null")) {
			ImageLoader.getInstance().displayImage(sPortraitURL,
					holder.avatarView, imageOptions);
		} else {
			ImageLoader.getInstance().displayImage(null,
					holder.avatarView, imageOptions);
		}
		holder.timeView.setText(sTime);

		// 形如 a^xxb^yy 的名称：b^之前的部分单独显示，之后的部分以@显示
		if (sName.startsWith("a^")) {
			// Names of the form "a^Xb^Y" show X in the content view and "@Y：" before the text;
			// without "b^" the index is -1 and substring throws.
			int index = sName.indexOf("b^");

			String auther = sName.substring(2, index);
			holder.contentView.setText(auther);

			String view = "@" + sName.substring(index + 2) + "：" + sContent;

			 SpannableStringBuilder sb = new SpannableStringBuilder(view);
			 ForegroundColorSpan whiteSpan = new ForegroundColorSpan(
			 Color.parseColor("#2196f3"));
			
			 // Colours everything up to and including the first full-width colon blue; a colon
			 // inside the name ends the span early.
			 sb.setSpan(whiteSpan, 0, view.indexOf("：")+1,
			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			holder.nameView.setText(sb);
		} else {
			// Plain names show as "@name：content" in the name view, and the raw name also goes to
			// the content view.
			String view = "@" + sName + "：" + sContent;

			 SpannableStringBuilder sb = new SpannableStringBuilder(view);
			 ForegroundColorSpan whiteSpan = new ForegroundColorSpan(
			 Color.parseColor("#2196f3"));
			
			 sb.setSpan(whiteSpan, 0, view.indexOf("：")+1,
			 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			holder.nameView.setText(sb);
			
			holder.contentView.setText(sName);
		}

		return convertView;
	}

	/**
	 * Gets the number of children in a specified group.
	 * 
	 * @param groupPosition
	 *            the position of the group for which the children count should
	 *            be returned.
	 * @return the children count in the specified group.
	 */
	@Override
	public int getChildrenCount(int arg0) {
		// The group position must also be valid for children, not only for groups.
		return ((ArrayList) children.get(arg0)).size();
	}

	/**
	 * Gets the data associated with the given group.
	 * 
	 * @param groupPosition
	 *            the position of the group.
	 * @return the data associated with the group.
	 * */
	@Override
	public Object getGroup(int arg0) {
		return groups.get(arg0);
	}

	/**
	 * Gets the number of groups.
	 * 
	 * @return the number of groups.
	 * */
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Gets the ID for the group at the given position. This group ID must be
	 * unique across groups. The combined ID (see getCombinedGroupId(long)) must
	 * be unique across ALL items (groups and all children).
	 * 
	 * @param groupPosition
	 *            the position of the group for which the ID is wanted.
	 * @return the ID associated with the group.
	 * */
	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	/**
	 * Gets a View that displays the given group.
	 * 
	 * @param groupPosition
	 *            the position of the group for which the View is returned.
	 * @param isExpanded
	 *            whether the group is expanded or collapsed.
	 * @return the View corresponding to the group at the specified position.
	 * */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommentGroupHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_item_group2, null);

			holder = new CommentGroupHolder2(this);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.contentView = (TextView) convertView.findViewById(R.id.content); //评论的详细内容
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.replyButton = (TextView) convertView
					.findViewById(R.id.reply);
			convertView.setTag(holder);

		} else {
			holder = (CommentGroupHolder2) convertView.getTag();
		}

		// Product fields carry the comment: code is the portrait, size the text, brand the time,
		// name the nickname.
		Product product = (Product) groups.get(groupPosition);
		String sPortraitURL = product.getCode();
		sPortraitURL = UrlHelper.getPortraitUrl(sPortraitURL);
		String sContent = product.getSize();
		// Same five-character cut as the child time; shorter strings throw.
		String sTime = product.getBrand().substring(5);
		String sNickName = product.getName();

		// 是否有图像
		if (!AppUtils.isStringEmpty(sPortraitURL)
				&& !sPortraitURL.equals("null")) {
			ImageLoader.getInstance().displayImage(sPortraitURL,
					holder.avatarView, imageOptions);
		} else {
			ImageLoader.getInstance().displayImage(null,
					holder.avatarView, imageOptions);
		}
		holder.nameView.setText(sNickName);
		
		holder.contentView.setText(sContent);
		holder.timeView.setText(sTime);

		// The reply button only appears when the quantity is above 2, e.g. 3 shows it and 2 hides
		// it.
		if (((Product) groups.get(groupPosition)).getQuantity() <= 2) {
			holder.replyButton.setVisibility(View.GONE);
		} else {
			holder.replyButton.setVisibility(View.VISIBLE);
			// A fresh listener is set on every bind because a recycled row may now show a
			// different group.
			holder.replyButton.setOnClickListener(new ShowAllRepliesListener(
					this, groupPosition));
		}

		return convertView;
	}

	/**
	 * Indicates whether the child and group IDs are stable across changes to
	 * the underlying data.
	 * 
	 * @return whether or not the same ID always refers to the same object.
	 * @see Adapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they cannot stay stable across data changes.
		return false;
	}

	/**
	 * Whether the child at the specified position is selectable.
	 * 
	 * @param groupPosition
	 *            the position of the group that the child resides in.
	 * @param childPosition
	 *            the position of the child with respect to other children in
	 *            the group.
	 * @return whether the child is selectable.
	 */
	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
