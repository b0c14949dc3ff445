/*
 * Share dialog item handler: it reports the share, sends the news item's title and a jump-page
 * link built from its content id to the chosen target, then dismisses the dialog.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final PictureNewsDetailByIdActivity activity;

    ShareItemClickListener(PictureNewsDetailByIdActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        activity.sendShareReport();

        // Targets are chosen by display name: the two chat entries go to shareWebpageToWeChat with
        // first argument 0 or 1, the send-to-friend entry goes to shareToQQ, and any other app
        // receives plain text of title, a full-width colon and the link.
        if ("微信".equals(activity.shareTargets.get(pos).getName())) {
            activity.shareHelper.shareWebpageToWeChat(0, activity.newsItem.getTitle(),
                    "http://news.example/index.php?r=info/public/Jumptopage&id=" + activity.newsItem.getContentId(),
                    null, 1);
        } else if ("朋友圈".equals(activity.shareTargets.get(pos).getName())) {
            activity.shareHelper.shareWebpageToWeChat(1, activity.newsItem.getTitle(),
                    "http://news.example/index.php?r=info/public/Jumptopage&id=" + activity.newsItem.getContentId(),
                    null, 1);
        } else if ("发送给好友".equals(activity.shareTargets.get(pos).getName())) {
            activity.shareHelper.shareToQQ(1, null,
                    "http://news.example/index.php?r=info/public/Jumptopage&id=" + activity.newsItem.getContentId(), activity.newsItem.getTitle());
        } else {
            activity.shareHelper.shareTextToApp(activity.shareTargets.get(pos),
                    activity.newsItem.getTitle() + "：" + "http://news.example/index.php?r=info/public/Jumptopage&id=" + activity.newsItem.getContentId());

        }
        activity.shareDialog.dismiss();
    }
}
