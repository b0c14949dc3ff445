/*
 * Handles a tap in the article share dialog. It reports the share, builds the article's page URL,
 * then chooses the share call by the tapped entry's name. Unmatched entries fall back to sending
 * plain text to the chosen app, and the dialog is dismissed afterwards in every branch.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.bean.NameHolder;

class NewsBrowserShareItemListener implements AdapterView.OnItemClickListener {
	
	final NewsBrowserActivity activity;
	private final NameHolder channel;
	private final String channelDir;
	private final String articleId;

	NewsBrowserShareItemListener(NewsBrowserActivity a, NameHolder channel,
			String channelDir, String articleId) {
		activity = a;
		this.channel = channel;
		this.channelDir = channelDir;
		this.articleId = articleId;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
						activity.reportShare();

					// The channel text follows the host with no separator, so "/news", "local" and
					// "123" give the host plus "/news/local/123.shtml".
					String shareUrl = "http://wap.citysite.example" + channel.getText()
							+ "/" + channelDir + "/" + articleId + ".shtml";
					if ("微信".equals(activity.shareItems.get(position).getName())) {
						activity.shareHelper.shareWebpageToWeChat(0, activity.newsItem.getScore(),
								shareUrl, activity.imageUrl, 1);
					} else if ("朋友圈".equals(activity.shareItems.get(position)
							.getName())) {
						// Differs from the 微信 branch only in the first argument, 1 instead of 0.
						activity.shareHelper.shareWebpageToWeChat(1, activity.newsItem.getScore(),
								shareUrl, activity.imageUrl, 1);
					} else if ("发送给好友".equals(activity.shareItems.get(position)
							.getName())) {
						activity.shareHelper.shareToQQ(
								1, null, shareUrl, activity.newsItem.getScore());
					} else {
						// Any other app gets a single text: the value of newsItem.getScore(), a
						// full-width colon, then the URL.
						activity.shareHelper.shareTextToApp(
								activity.shareItems.get(position),
								activity.newsItem.getScore() + "：" + shareUrl);
					}

					activity.shareDialog.dismiss();
			
	}

}
