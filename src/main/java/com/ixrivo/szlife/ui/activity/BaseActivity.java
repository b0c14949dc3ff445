/*
 * Holds the steps its screens share: initViews finds the content area and the header button, which
 * stay null when the layout lacks those ids, and initData is an empty hook. Subclasses drive the
 * sign-in helpers. updateSignState asks the server through SignStateCallback, which calls back
 * into updateRewardView. loadSignInRecords posts a date-range query whose reply
 * SignRecordsCallback lists. The back key is routed to onBackAction.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;

/**
 * Base of screens that set up their views and data in two steps and handle back in one place. A
 * screen with a sign-in panel also gets the day range (startDate..endDate) whose events it lists,
 * and the sign state of today.
 */
public abstract class BaseActivity extends Activity {

	/** The part under the header, and the header's button, when the layout has them. */
	protected View contentView;
	protected View headerButton;
	/**
	 * startDate and endDate are package-private and set by subclasses; while startDate is null,
	 * loadSignInRecords sends nothing.
	 */
	String startDate;
	String endDate;

	public void initViews() {
		contentView = findViewById(R.id.base_content);
		headerButton = findViewById(R.id.base_header_button);
	}

	public void initData() {
	}

	/** Redraws the sign-in panel from the session's sign state; screens with one override it. */
	void updateRewardView() {
	}

	/** For today the server is asked whether it is signed first; any other day redraws at once. */
	void updateSignState(boolean today) {
		if (today) {
			// The URL is built from the phone number kept in CachePrefs.
			HttpClient2.get(ApiRequests.isSignInTodayUrl(CachePrefs.getInstance(this).getUserPhoneNum()), null,
					new SignStateCallback(this));
		} else {
			updateRewardView();
		}
	}

	/** Lists the events running on startDate..endDate. */
	void loadSignInRecords() {
		if (startDate != null) {
			HttpClient2.post("http://wap.portal.example/shWordPowerConfig/newClientV1.req",
					ApiRequests.buildContentQueryByDate(this, 1, 0, 15, startDate, endDate, SessionData.getInstance().getAreaId()),
					new SignRecordsCallback(this));
		}
	}

	/** The back key ends here; screens that return a result override it. */
	protected void onBackAction() {
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}
}
