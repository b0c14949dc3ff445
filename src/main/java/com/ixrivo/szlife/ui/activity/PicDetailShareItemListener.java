/*
 * Handles a tap in PicDetailActivity's share dialog for one picture. It reports the share by
 * numeric id, builds the picture's page URL from that id, and chooses the share call by the tapped
 * entry's name. Other apps get the cached image file.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;

class PicDetailShareItemListener implements AdapterView.OnItemClickListener {
	
	final PicDetailActivity activity;
	private final WaterfallerItem item;
	
	PicDetailShareItemListener(PicDetailActivity a, WaterfallerItem item) {
		activity = a;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

					// parseInt throws NumberFormatException if the id is not numeric.
					activity.reportShare(Integer
							.parseInt(item.getId()));

					String shareUrl = "http://wap.citysite.example/read/yanruyu_show.php?type=show&kt=1&id="
							+ item.getId();
					if ("微信".equals(activity.shareTargets.get(pos).getName())) {
						activity.shareHelper.shareWebpageToWeChat(0,
								"掌上苏州颜如玉图片",
								shareUrl, item.getImageUrl(), 1);
					} else if ("朋友圈".equals(activity.shareTargets.get(pos)
							.getName())) {
						// Unlike the 微信 branch, which sends a fixed caption, this one sends the
						// picture's title.
						activity.shareHelper.shareWebpageToWeChat(1,
								item.getTitle(),
								shareUrl, item.getImageUrl(), 1);
					} else if ("发送给好友".equals(activity.shareTargets.get(pos)
							.getName())) {
						activity.shareHelper.shareToQQ(
								1, item.getImageUrl(),
								shareUrl, "掌上苏州颜如玉图片");
					} else {
						java.io.File cached = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(item.getImageUrl(), ImageLoader.getInstance().getDiskCache());
						// If the image is not in the disk cache, nothing is shared, yet the dialog
						// is still dismissed.
						if (cached != null) {
							activity.shareHelper
									.shareImageToApp(activity.shareTargets.get(pos),
											"掌上苏州颜如玉图片" + shareUrl, cached.getPath());
						}
					}

					activity.shareDialog.dismiss();
			
	}

}
