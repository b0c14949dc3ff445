/*
 * Handles taps in the About screen's share list. It matches the tapped share item's name and picks
 * one of the activity's shareManager calls, passing the activity's accountToken and accountName as
 * the shared content.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AboutItemClickListener implements OnItemClickListener {
    final AboutActivity activity;

    AboutItemClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Nothing is shared unless accountName is set, and the literal string "null" also counts
		// as unset.
		if (activity.accountName != null && !activity.accountName.equals("null")) {
			if ("微信"
					.equals(activity.shareItems.get(position).getName())) {
				// This branch and the next differ only in the first argument, 0 here and 1 there.
				activity.shareManager.shareWebpageToWeChat(
						0,
						activity.accountToken, activity.accountName,
						null, 0);
			} else if ("朋友圈"
					.equals(activity.shareItems.get(position).getName())) {
				activity.shareManager.shareWebpageToWeChat(
						1,
						activity.accountToken, activity.accountName,
						null, 0);
			} else if ("发送给好友".equals(
					activity.shareItems.get(position).getName())) {
				activity.shareManager
						.shareToQQ(1,
								null, activity.accountName,
								activity.accountToken);
			} else {

				// Any other item name goes to shareImageToApp with the item itself and a text
				// built from accountToken, a label and accountName.
				activity.shareManager.shareImageToApp(activity.shareItems.get(position),
						activity.accountToken + "下载地址："
								+ activity.accountName, null);
			}
		}

	}
}
