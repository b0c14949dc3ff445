/*
 * Swipe-enabled profile editing screen: saveField posts the whole profile with one field replaced,
 * and updateField writes a value into local storage. Swiping right closes the screen, and pause
 * and resume are reported to Baidu statistics.
 */
package com.ixrivo.szlife.ui.activity;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;

public class ProfileEditActivity extends GestureActivity {

    public void bindData() {
    }



    public void findViews() {
    }

    @Override
    protected void onSwipeLeft() {
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    /**
     * Every request carries all four values, read from CachePrefs and SessionData, so any field
     * other than NICKNAME or SEX is sent unchanged; the field and new value are also handed to
     * UserInfoUpdateCallback.
     */
    public void saveField(UserInfoField field, String value) {
        SessionData session = SessionData.getInstance();

        String nicknameVal = CachePrefs.getInstance(this).getNick();
        String clientIdVal = String.valueOf(session.getAddress().getId());
        String keywordVal = session.getBirthday();
        String sexVal = String.valueOf(session.getSex());

        switch (field) {
        case NICKNAME:
            nicknameVal = value;
            break;
        case SEX:
            sexVal = value;
            break;
        }

        HttpClient2.post(ApiRequests.updatingUrl(this), ApiRequests.buildUpdateProfile(this,
                nicknameVal, clientIdVal, keywordVal, sexVal), new UserInfoUpdateCallback(this,
                field, value));
    }

    /**
     * Changes local state only and sends no request; SEX expects a numeric string, since
     * Integer.parseInt throws on text such as "male".
     */
    final void updateField(UserInfoField field, String value) {
        SessionData session = SessionData.getInstance();
        switch (field) {
        case NICKNAME:
            CachePrefs.getInstance(this).setNick(value);
            break;
        case SEX:
            session.setSex(Integer.parseInt(value));
            break;
        default:
            break;
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
}
