/*
 * Renders CheckInRecord prizes as rows with a remaining-stock bar, a colour and icon level, and an
 * exchange button whose state follows the record and the day of the month. Each bind first resets
 * the button to disabled grey. The finish-time check can then enable it, and the later state,
 * stock and day checks can disable it again, so their order decides the result. A new
 * PrizeClickListener is attached on each bind and reads the row position back from the button tag.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.CheckInRecord;

import java.util.ArrayList;
import java.util.Date;

public class PrizeAdapter extends BaseAdapter {

	/**
	 * Package-private so PrizeClickListener can reach it; clicks only work when it is a
	 * UserSignInRewardActivity.
	 */
	Context context;
	private ArrayList items;
	/**
	 * Day of the month taken once when the adapter is built; it is not refreshed while the adapter
	 * lives.
	 */
	private int day = new Date().getDate(); // 获得当前几号

	public PrizeAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.checkin_prize_item, null, false);
			holder = new PrizeViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.prize_remain);
			holder.descView = (TextView) convertView
					.findViewById(R.id.prize_desc);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.prize_progress);
			holder.exchangeButton = (Button) convertView
					.findViewById(R.id.exchange);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.level);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.reset);

			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}

		// 默认不可点击
		holder.exchangeButton.setEnabled(false);
		holder.exchangeButton.setTextColor(Color.rgb(128, 128, 128));

		CheckInRecord item = (CheckInRecord) items.get(position);
		// Index of the last row; the last-row rules apply only when there are at least four rows,
		// that is when max >= 3.
		int max = items.size() - 1;
		// Remaining units are stock minus given; for example stock 10 and given 7 give 3 and the
		// label "剩余 3/10".
		int progress = item.getStock() - item.getGiven();
		holder.progressBar.setMax(item.getStock());
		holder.progressBar.setProgress(progress);

		// 至少四项时，最后一项只在每月1-3号抢兑
		if (position == max && max >= 3) {
			holder.descView.setText(item.getActivityName() + ",本月1-3号抢兑");
		} else {
			holder.descView.setText(item.getActivityName());
		}

		holder.titleView
				.setText("剩余" + " " + progress + "/" + item.getStock());
		holder.exchangeButton.setText("抢兑" + item.getFactorName());

		// set the default progress bar
		holder.progressBar.setProgressDrawable(context.getResources()
				.getDrawable(R.drawable.progressbar));

		// 有兑奖码时可点击
		String e = item.getFinishTime();
		if (e != null && !e.isEmpty()) {
			holder.exchangeButton.setEnabled(true);
			holder.exchangeButton.setTextColor(Color.rgb(183, 60, 17));
		}

		// State "1" takes precedence over the other rules: the button reads 已抢兑 and stays disabled
		// even when stock remains.
		if (item.getState().trim().equals("1")) {
			holder.exchangeButton.setText("已抢兑");
			holder.exchangeButton.setEnabled(false);
			holder.exchangeButton.setTextColor(Color.rgb(128, 128, 128));
		} else if (progress == 0) {
			// For the last row of four or more, a sold-out prize reads 下月再来 instead of 已抢光.
			if (position == max && max >= 3) {
				holder.exchangeButton.setText("下月再来");
			} else {
				holder.exchangeButton.setText("已抢光");
			}
			holder.exchangeButton.setEnabled(false);
			holder.exchangeButton.setTextColor(Color.rgb(128, 128, 128));
		} else if (position == max && max >= 3 && day > 3) {
			// 都不满足 但是 时间已经超3 同时 兑奖 车次是最后一次 则显示 下月再来
			holder.exchangeButton.setText("下月再来");
			holder.exchangeButton.setEnabled(false);
			holder.exchangeButton.setTextColor(Color.rgb(128, 128, 128));
		}

		// Cleared on every bind because only the full-stock case sets it, and a recycled row may
		// still show the earlier image.
		holder.rightIcon.setImageResource(R.drawable.none);

		// Picks the icon and label colour by the remaining share: none when empty, left below 40%
		// of stock, half otherwise; with stock 10, progress 3 gets left and 4 gets half.
		if (progress == 0) {
			// none
			holder.leftIcon.setImageResource(R.drawable.none);
			holder.titleView.setTextColor(Color.rgb(214, 214, 214));
		} else if (progress < item.getStock() * 0.4) {
			// left
			holder.leftIcon.setImageResource(R.drawable.left);
			holder.titleView.setTextColor(Color.rgb(255, 206, 64));
		} else {
			// right
			holder.progressBar.setProgressDrawable(context.getResources()
					.getDrawable(R.drawable.progressbar2));
			// Only this branch switches to progressbar2, which is why the default drawable is set
			// earlier on every bind for recycled rows.
			holder.leftIcon.setImageResource(R.drawable.half);
			holder.titleView.setTextColor(Color.rgb(94, 177, 13));
			// Full stock, for example 10 of 10, shows the half image on both sides.
			if (progress == item.getStock()) {
				// both
				holder.rightIcon.setImageResource(R.drawable.half);
			}
		}

		// PrizeClickListener parses this tag back into the row index.
		holder.exchangeButton.setTag(position);
		holder.exchangeButton
				.setOnClickListener(new PrizeClickListener(this));

		return convertView;
	}

}
