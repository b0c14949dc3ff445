/*
 * On the sign-history broadcast, rebuilds the record marks of the month page now shown from the
 * fragment's item list. Each day's flag is cleared, along with its record list in the current
 * month. Then each item's subtitle marks the day parsed from its title. For the current month, a
 * selected day on or before today that has records shows up to three of its newest entries.
 */
package com.ixrivo.szlife.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.ui.adapter.CalendarAdapter;

public class SignHistoryReceiver extends BroadcastReceiver {

	final SignInCalendarFragment owner;

	public SignHistoryReceiver(SignInCalendarFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.ixrivo.szlife.broadcast.OTA.sign.history")) {
			int dividerPosition = owner.monthPager.getCurrentItem();
			CalendarAdapter adapter = owner.getAdapterAt(dividerPosition);
			// Only cells from the first real day to the last day are cleared; the leading blank
			// cells are left alone.
			for (int i = adapter.getLeadingBlanks(); i <= adapter
					.getLastDayIndex(); i++) {
				com.ixrivo.szlife.model.ViewState data = adapter.getAllDayAt(i);
				if (adapter.isCurrentMonth())
					data.getRecords().clear();
				data.setHasRecords(false);
			}
			for (int j = 0; j < owner.allItems.size(); j++) {

				// 记录标题形如 "yyyy-MM-dd ..."，取日
				int day = Integer.parseInt(owner.allItems.get(j).getTitle()
						.split(" ")[0].trim().split("-")[2].trim());
				// A day maps to its cell by adding the leading blanks: with 3 blanks, day 1 is
				// cell 3 and day 15 is cell 17.
				int index = day + adapter.getLeadingBlanks() - 1;
				adapter.getAllDayAt(index).setHasRecords(true);
				if (adapter.isCurrentMonth())
					adapter.getAllDayAt(index).getRecords()
							.add(owner.allItems.get(j).getSubtitle());
			}

			if (adapter.isCurrentMonth()) {
				int currentIndex = Integer.parseInt(adapter.getDayString())
						+ adapter.getLeadingBlanks() - 1;
				boolean video = adapter.getSelectedIndex() <= currentIndex;

				// -1 means no day is selected. The day cells are still refreshed before returning.
				if (adapter.getSelectedIndex() == -1) {
					adapter.notifyDataSetChanged();
					return;
				}
				com.ixrivo.szlife.model.ViewState dayData = adapter
						.getAllDayAt(adapter.getSelectedIndex());
				if (video && dayData.hasRecords()) {
					owner.dayInfoPanel.setVisibility(View.VISIBLE);
					owner.rewardText2.setText("");
					owner.rewardText3.setText("");
					 if (dayData.getRecords().size() == 0) {
						owner.rewardText1.setText("当前兑换记录查询失败！");
					} else {
						for (int i = 0; i < dayData.getRecords().size(); i++) {
							// Records are read from the end, so the entry added last fills the
							// first line; only the first three reach a text view.
							String award = dayData
									.getRecords()
									.get(dayData.getRecords().size() - 1 - i)
									.trim();

							if (i == 0) {
								owner.rewardText1.setText("成功抢兑"
										+ award);
							} else if(i ==1) {
								owner.rewardText2.setText("成功抢兑"
										+ award);
							} else if (i == 2) {
								owner.rewardText3.setText("成功抢兑"
										+ award);
							}
						}
					}

				} else {
					owner.resetDayInfo();

				}
			} else {
				owner.resetDayInfo();
			}
			adapter.notifyDataSetChanged();
		}
	}
}
