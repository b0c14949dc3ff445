/*
 * Handles a tap in PictureNewsDetailActivity's share dialog. It sends a share report, then shares
 * the article link built from its content id through the call chosen by the tapped entry's name.
 * The dialog is dismissed afterwards.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PictureNewsShareItemListener implements AdapterView.OnItemClickListener {
	
	final PictureNewsDetailActivity activity;
	
	PictureNewsShareItemListener(PictureNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

					activity.sendShareReport();
					if ("微信".equals(activity.shareTargets.get(pos).getName())) {
						// The 微信 and 朋友圈 branches differ only in the first argument, 0 or 1, and
						// neither passes an image.
						activity.shareHelper.shareWebpageToWeChat(0,
								activity.newsItem.getTitle(),
								"http://news.cityguide.example/index.php?r=info/public/Jumptopage&id="
										+ activity.newsItem.getContentId(), null, 1);
					} else if ("朋友圈".equals(activity.shareTargets.get(pos).getName())) {
						activity.shareHelper.shareWebpageToWeChat(1,
								activity.newsItem.getTitle(),
								"http://news.cityguide.example/index.php?r=info/public/Jumptopage&id="
										+ activity.newsItem.getContentId(), null, 1);
					} else if ("发送给好友".equals(activity.shareTargets.get(pos).getName())) {
						activity.shareHelper.shareToQQ(
								1, null,
								"http://news.cityguide.example/index.php?r=info/public/Jumptopage&id="
										+ activity.newsItem.getContentId(), activity.newsItem.getTitle());
					} else {
						// Any other app gets a single text: the title, a full-width colon, then
						// the link.
						activity.shareHelper
								.shareTextToApp(activity.shareTargets.get(pos),
										activity.newsItem.getTitle()
												+ "："
												+ "http://news.cityguide.example/index.php?r=info/public/Jumptopage&id="
												+ activity.newsItem.getContentId());
					}

					activity.shareDialog.dismiss();

	}

}
