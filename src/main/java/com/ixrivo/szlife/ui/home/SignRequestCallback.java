/*
 * Handles the user-info reply for the mine fragment. When the parsed item's id is 0, it stores the
 * count as points in the session, broadcasts it and caches the avatar URL, name, user id and phone
 * number. It then loads the avatar, fills the name and points views, and marks the user logged in
 * and the points fetched. A failure retries the fetch through the fragment's counter.
 */
package com.ixrivo.szlife.ui.home;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 获取用户信息的回调
 *
 */
class SignRequestCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final MineFragment owner;
    private final com.ixrivo.szlife.model.SessionData user;
    private final com.ixrivo.szlife.model.LocalStore.CachePrefs signCache;

    SignRequestCallback(MineFragment owner, com.ixrivo.szlife.model.SessionData user, com.ixrivo.szlife.model.LocalStore.CachePrefs signCache) {
        super();
        this.owner = owner;
        this.user = user;
        this.signCache = signCache;
    }

    @Override
    public void onSuccess(String content) {
        com.ixrivo.szlife.model.VideoItem videoItem = com.ixrivo.szlife.json.JsonResponseParser
                .parseLoginResult(content);
        if (videoItem.getId() == 0) {
            int curIndex = videoItem.getCount();
            // getNote supplies the URL given to the image loader, getImage the text shown as the
            // name, and getSubtitle the phone number.
            String userPic = videoItem.getNote();
            String nickName = videoItem.getImage();
            String phoneNum = videoItem.getSubtitle();
            user.setLastIndex(curIndex);
            owner.sendCoinBroadcast(curIndex);

            signCache.setHeadUrl(userPic);
            signCache.setNick(nickName);
            signCache.setUserId(videoItem.getExtra());
            signCache.setUserPhoneNum(phoneNum);

            user.setLoading(videoItem.isEnabled());

            videoItem.isEnabled();
            if (null != userPic)
                ImageLoader.getInstance()
                        .displayImage(userPic, owner.avatarImage, com.ixrivo.szlife.model.SessionData.getInstance().getImageOptions());
            if (null != nickName && nickName.length() > 0) {
                owner.userNameText.setText(nickName);
            } else {
                // With no nickname, the name shows the phone number from its seventh character on,
                // so 13812345678 becomes 45678.
                String phone = phoneNum.substring(6);
                owner.userNameText.setText(phone);
            }
            owner.pointsText.setText(curIndex + "");
            owner.refreshUserInfo();
            signCache.setAppLogined(true);
            owner.pointsFetched = true;
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {

        // 最多重试两次
        if (owner.coinCount < 2) {
            owner.coinCount++;
            owner.fetchPoints();
        }

    }

    @Override
    public void onFinish() {

        super.onFinish();
    }

}
