/*
 * Turns CommentChld records into comment rows with an avatar loaded through ImageLoader, a
 * shortened time, a name and a coloured "@target：text" line. getView reuses row views through
 * CircleHeaderHolder tags and sets all five views on every call, so a recycled row never keeps a
 * previous comment's content. The image options come from the SessionData singleton at
 * construction.
 */
package com.ixrivo.szlife.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CommentChld;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.UrlHelper;
import com.ixrivo.szlife.ui.view.CircleImageView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

public class CommentAdapter2 extends BaseAdapter {

	private ArrayList items;

	private Activity activity;
	private DisplayImageOptions imageOptions;

	public CommentAdapter2(Activity activity, ArrayList items) {
		this.items = items;
		this.activity = activity;
		// The options reference is fetched once here and reused for every avatar load.
		imageOptions = SessionData.getInstance().getImageOptions();
	}

	public CommentChld getComment(int position) {
		return (CommentChld) (items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleHeaderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.circle_comment_item, null, false);
			holder = new CircleHeaderHolder(this);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.avatar);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (CircleHeaderHolder) convertView.getTag();
		}
		CommentChld comment = (CommentChld) (items.get(position));
		// The getDate value is passed to UrlHelper.getPortraitUrl and used as the avatar address.
		String avatar = comment.getDate();
		avatar = UrlHelper.getPortraitUrl(avatar);
		String title = comment.getReplyInfo();
		String date = comment.getAuthor();
		// Drops the first five characters of the getAuthor value, so it needs at least five
		// characters; for example "abcdefgh" is shown as "fgh".
		date = date.substring(5);
		String by = comment.getContent();

		// Skips loading when the URL is empty or the literal text "null". The avatar view then
		// shows the empty-URI image from the options, or nothing.
		if (!AppUtils.isStringEmpty(avatar) && !avatar.equals("null")) {
			ImageLoader.getInstance().displayImage(
					avatar, holder.avatarView,
					imageOptions);
		} else {
			ImageLoader.getInstance().displayImage(
					null, holder.avatarView,
					imageOptions);
		}

		holder.timeView.setText(date);
		// The count view is hidden for every row of this adapter.
		holder.countView.setVisibility(View.GONE);

		// 回复格式："a^" + 回复者 + "b^" + 被回复者
		if (title.startsWith("a^")) {
			// The title must contain "b^" after the prefix, otherwise pos is -1 and substring
			// throws. Example: "a^Ab^B" gives pos 3, name "A" and content "@B：" followed by the
			// comment text.
			int pos = title.indexOf("b^");
			String name = title.substring(2, pos);
			holder.nameView.setText(name);
			String str = "@" + title.substring(pos + 2) + "：" + by;
			SpannableStringBuilder style = new SpannableStringBuilder(str);
			// The colour span covers "@", the target name and the full-width colon; for "@B：hi"
			// that is indices 0 to 3, leaving "hi" in the default colour.
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#2196f3")),
					0, str.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(style);
		} else {
			// Titles without the "a^" prefix are used whole, both as the displayed name and as the
			// @ target.
			String str = "@" + title + "：" + by;
			SpannableStringBuilder style = new SpannableStringBuilder(str);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#2196f3")),
					0, str.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(style);
			holder.nameView.setText(title);
		}

		return convertView;
	}
}
