/*
 * Shares the current video through the target picked in the video share dialog. The video's large
 * image must already be in the image loader's disk cache; if it is not, the dialog closes with a
 * toast and nothing is shared. Otherwise the share is reported through reportShare, the target is
 * chosen by the picked entry's display name, and the dialog is dismissed.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

class VideoShareItemClickListener implements AdapterView.OnItemClickListener {

	final VideoDetailInformationActivity activity;
	VideoShareItemClickListener(final VideoDetailInformationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the shared image has to be in the image loader's disk cache
		if (com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(activity.video.getLargeImage(), ImageLoader.getInstance().getDiskCache()) == null) {
			// The dialog is dismissed on this path too, so a missing image does not leave it open.
			activity.shareDialog.dismiss();
			Toast.makeText(activity, "资源不存在", Toast.LENGTH_LONG)
					.show();
			return;
		} else if (com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(activity.video.getLargeImage(), ImageLoader.getInstance().getDiskCache()).toString() == null) {
			activity.shareDialog.dismiss();
			Toast.makeText(activity, "资源不存在", Toast.LENGTH_LONG)
					.show();
			return;
		} else {
			// reportShare runs once per accepted pick, before the share call and whichever target
			// is picked.
			activity.reportShare();
			if ("微信"
					.equals(activity.shareItems.get(position).getName())) {
				// The WeChat labels share the title, content URL and image URL, with 0 or 1 as
				// both first and last argument; the third label sends the image URL, content URL
				// and title to shareToQQ.
				activity.shareHelper.shareWebpageToWeChat(0,
						activity.video.getTitle(),
						activity.video.getContentUrl(),
						activity.video.getLargeImage(), 0);
			} else if ("朋友圈".equals(activity.shareItems
					.get(position).getName())) {
				activity.shareHelper.shareWebpageToWeChat(1
						, activity.video.getTitle(),
						activity.video.getContentUrl(),activity.video.getLargeImage(), 1);
			} else if ("发送给好友".equals(activity.shareItems
					.get(position).getName())) {
				activity.shareHelper.shareToQQ(1, activity.video.getLargeImage(),
						activity.video.getContentUrl(),
						activity.video.getTitle()
						);
			} else {
				// Other apps get "title：introduction" as text along with the local path of the
				// cached image file, found by the same disk cache lookup as the check above.
				activity.shareHelper.shareImageToApp(activity.shareItems.get(position),
						activity.video.getTitle() + "："
								+ activity.video.getIntroduction(),
								com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(activity.video.getLargeImage(), ImageLoader.getInstance().getDiskCache()).getPath());
			}
			activity.shareDialog.dismiss();
		}
	}

}
