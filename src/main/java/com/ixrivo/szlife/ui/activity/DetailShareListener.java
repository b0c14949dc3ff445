/*
 * Handles a tap in the event-detail share dialog. It records the share, closes the dialog and
 * builds the activity's page link from its id. It then sends that link, the share text and the
 * scroll-mode image URL to the target at the tapped position.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ShareTarget;

/**
 * 分享的监听器
 */
class DetailShareListener implements AdapterView.OnItemClickListener {
    /*
     * (非 Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.shareActivity();
        activity.shareDialog.dismiss();

        // The link ends with the activity id, so activity id 42 produces a link ending in
        // "?id=42".
        String url = "http://wap.portal.example/jsp/activityCenter/detail.jsp?id="
                + activity.activityItem.getActivityId();
        // The target is chosen by the display name read from shareItems at the tapped position, so
        // shareItems must be in the same order as the rows shown.
        if ("微信".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            // The two shareWebpageToWeChat calls differ only in their first argument: 0 for the
            // first matched name and 1 for the second.
            activity.shareHelper.shareWebpageToWeChat(0,
                    activity.shareText, url,
                    activity.activityItem.getScrollModeImgUrl(), 1);
        } else if ("朋友圈".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            activity.shareHelper.shareWebpageToWeChat(1,
                    activity.shareText, url,
                    activity.activityItem.getScrollModeImgUrl(), 1);
        } else if ("发送给好友".equals(((ShareTarget) activity.shareItems.get(position)).getName())) {
            activity.shareHelper.shareToQQ(1,
                    activity.activityItem.getScrollModeImgUrl(), url, activity.shareText);
        } else {
            // Any name not matched above falls back to an image share, which receives the
            // ShareTarget object itself.
            activity.shareHelper.shareImageToApp((ShareTarget) activity.shareItems.get(position),
                    activity.shareText, activity.activityItem.getScrollModeImgUrl());
        }
        activity.shareDialog.dismiss();
    }

    DetailShareListener(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
