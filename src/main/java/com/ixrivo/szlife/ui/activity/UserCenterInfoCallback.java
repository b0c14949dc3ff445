/*
 * Loads the user profile and spreads it across two stores. Birthday, address and sex go to
 * SessionData; nickname, user id, avatar URL and phone go to CachePrefs. It then updates the
 * avatar and info rows. Network failures retry through the activity's shared pendingCount, and the
 * loading layout ends in FINISH unless this instance reached the error branch.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.UserInfoResult;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

class UserCenterInfoCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final UserCenterActivity activity;

	private final Context context;
	/**
	 * Set only in onFailure once the retries are used up. onFinish reads it so it does not
	 * overwrite ERROR with FINISH.
	 */
	private boolean failed;

	UserCenterInfoCallback(UserCenterActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onSuccess(String content) {
		UserInfoResult user = JsonResponseParser.parseUserProfile(content);
		// Nothing is stored when the message does not match. The layout still moves to FINISH in
		// onFinish.
		if ("".equals(user.getMsg())) {
			CachePrefs cachePrefs = CachePrefs.getInstance(context);
			SessionData sessionData = SessionData.getInstance();
			String portrait = user.getMiddleHeadImg();
			String nickName = user.getNickName();
			String phone = user.getPhone();
			String birthday = user.getBirthday();
			// keep only the date part of the birthday
			sessionData
					.setBirthday(AppUtils.isStringEmpty(birthday) ? birthday : birthday
							.split(" ")[0].trim());
			sessionData.setAddress(user.getAddress());
			sessionData.setSex(user.getSex());
			cachePrefs.setNick(nickName);
			cachePrefs.setUserId(user.getAid());
			cachePrefs.setHeadUrl(portrait);
			cachePrefs.setUserPhoneNum(phone);

			// Only a null URL sets the default head directly. An empty string goes to ImageLoader,
			// where showImageForEmptyUri gives the same drawable.
			if (portrait == null) {
				activity.avatarImage.setImageResource(R.drawable.profile_head);
			} else {
				// Loaded off the main thread; an empty or failed load shows the default head.
				ImageLoader.getInstance().displayImage(portrait, activity.avatarImage,
						new DisplayImageOptions.Builder().cloneFrom(SessionData.getInstance().getImageOptions())
								.showImageForEmptyUri(R.drawable.profile_head).showImageOnFail(R.drawable.profile_head).build());
			}
			// Runs after both stores are written, so the rows read the new values.
			activity.refreshInfoItems();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// retry up to two times before showing the error state
		if (activity.pendingCount < 2) {
			activity.pendingCount++;
			activity.loadUserInfo();
		} else {
			failed = true;
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (!failed) {
			activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		}
	}
}
