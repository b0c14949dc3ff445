/*
 * Shares the page on screen, with its title from titleView and its address from currentUrl,
 * through the target picked in the activity's share dialog, then closes the dialog. Targets are
 * told apart only by the display name of the picked entry in shareItems.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class BrowserShareItemClickListener implements AdapterView.OnItemClickListener {

	final BrowserActivity activity;
	BrowserShareItemClickListener(final BrowserActivity activity){
		this.activity=activity;
	}
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String title = activity.titleView.getText().toString();
        String url = activity.currentUrl;
        // The two WeChat labels call shareWebpageToWeChat with 0 or 1 as the first argument and 1
        // as the last; the third label goes to shareToQQ with no image.
        if ("微信".equals(activity.shareItems.get(i).getName())) {
            activity.shareManager.shareWebpageToWeChat(0,
                    title, url, null, 1);
        } else if ("朋友圈".equals(activity.shareItems.get(i).getName())) {
            activity.shareManager.shareWebpageToWeChat(1,
                    activity.titleView.getText().toString(), url, null, 1);
        } else if ("发送给好友".equals(activity.shareItems.get(i).getName())) {
            activity.shareManager.shareToQQ(1, null, url, title);
        } else {
            // Every other target gets plain text made of the title, the fixed label text and the
            // URL, with no image path.
            activity.shareManager.shareImageToApp(activity.shareItems.get(i), title + "，链接：" + url, null);
        }
        activity.shareDialog.dismiss();
    }


}
