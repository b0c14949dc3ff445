/*
 * Shares the sign-in reward text together with a fixed sign-in page link through the target picked
 * in the reward activity's share dialog, then closes the dialog. Targets are recognised by the
 * display name of the picked entry in rewardItems.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener2 implements AdapterView.OnItemClickListener {

	final UserSignInRewardActivity activity;
	private final String shareText; 
	ShareItemClickListener2(final UserSignInRewardActivity activity,final String shareText){
		this.activity=activity;
		this.shareText=shareText;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String signShareLink = "http://wap.portal.example/jsp/static/2014/sign/index.html";
		
		if ("微信".equals(activity.rewardItems.get(position).getName())) {
			// The WeChat labels pass 0 or 1 as the first argument and 3 as the last; the third
			// label goes to shareToQQ with no image.
			activity.shareHelper.shareWebpageToWeChat(0, shareText, signShareLink, null, 3);
		}  else if ("朋友圈".equals(activity.rewardItems.get(position).getName())) {
			activity.shareHelper.shareWebpageToWeChat(1, shareText, signShareLink, null, 3);
		} else if ("发送给好友".equals(activity.rewardItems.get(position).getName())) {
			activity.shareHelper.shareToQQ(1, null, signShareLink, shareText);
		} else {
			// Other apps get plain text made of shareText, a full-width colon and then the link.
			activity.shareHelper.shareTextToApp(activity.rewardItems.get(position), shareText + "：" + signShareLink);
		}
		
		activity.shareDialog.dismiss();
	
	}
}
