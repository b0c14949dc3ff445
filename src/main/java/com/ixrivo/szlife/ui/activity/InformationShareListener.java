/*
 * Shares the current article from the information screen's share dialog. It records the share and
 * builds a page link from the path, section and article name given at construction. It then sends
 * the article title and link to the tapped target and closes the dialog.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.model.bean.NameHolder;

/**
 * 分享所需要的监听器
 */
class InformationShareListener implements AdapterView.OnItemClickListener {

    /*
     * (非 Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 准备分享
        activity.recordShare();
        // The link is the fixed host, then shareInfo's text, "/", section, "/", articleName and
        // ".shtml". For example, "/news", "a1" and "99" give ".../news/a1/99.shtml".
        String shareurl = "http://wap.portal.example" + shareInfo.getText() + "/"
                + section + "/" + articleName + ".shtml";

        // The target is identified by the display name read from shareItems at the tapped
        // position.
        if ("微信".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            // These shares pass null where the detail screen passes an image URL.
            activity.shareHelper.shareWebpageToWeChat(0,
                    activity.articleItem.getTitle(), shareurl, null, 1);
        } else if ("朋友圈".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            activity.shareHelper.shareWebpageToWeChat(1,
                    activity.articleItem.getTitle(), shareurl, null, 1);
        } else if ("发送给好友".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            activity.shareHelper.shareToQQ(1, null, shareurl,
                    activity.articleItem.getTitle());
        } else {
            // Targets not matched above get plain text: the title, a full-width colon and the
            // link.
            activity.shareHelper.shareTextToApp((ShareTarget) activity.shareItems.get(position),
                    activity.articleItem.getTitle() + "：" + shareurl);
        }
        activity.shareDialog.dismiss();
    }

    InformationShareListener(EventInformationActivity activity,
            NameHolder shareInfo, String section, String articleName) {
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.section = section;
        this.articleName = articleName;
    }

    final EventInformationActivity activity;
    private final NameHolder shareInfo;
    private final String section;
    private final String articleName;
}
