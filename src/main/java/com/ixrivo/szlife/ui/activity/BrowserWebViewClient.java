/*
 * Drives page loading for the browser activity. onPageStarted and onPageFinished toggle the shared
 * loading flag, the back button icon and network image blocking. onPageStarted also sends tel:
 * links to the dialer and reloads URLs that need client parameters with those parameters inserted.
 * When loginTag is 1, onPageFinished watches for the login result page and copies login state from
 * its cookies into CachePrefs and SessionData. Both shouldOverrideUrlLoading and onPageStarted
 * update currentUrl, which the refresh, stop and share listeners read.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;
	BrowserWebViewClient(final BrowserActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loading = false;
		activity.backButton.setImageResource(R.drawable.frame_bottent_bar_back_0);
		// Images blocked at page start are let through again here, so text shows first and
		// pictures load once the page is done.
		view.getSettings().setBlockNetworkImage(false);

		activity.forwardButton.setEnabled(activity.webView.canGoForward());
		activity.refreshButton.setEnabled(true);
		CookieManager cookieManager = CookieManager.getInstance();
		// Login capture needs all three cookie names to be present; otherwise the page finishes
		// with no state change and the activity stays open.
		if (activity.loginTag == 1) {
				if(url.startsWith("http://mobile.cityportal.example/jsp/loginResult.jsp")){
				String cookieStr = cookieManager.getCookie(url);
				if(cookieStr != null && cookieStr.indexOf("ticked=") != -1
							&& cookieStr.indexOf("username=") != -1
							&& cookieStr.indexOf("JSESSIONID=") != -1){
					// 9 is the length of "username=", so temp starts at the value, and the next
					// line keeps its first 11 characters: "username=abcdefghijk;x" gives
					// "abcdefghijk".
					String temp = cookieStr.substring(cookieStr.indexOf("username=")+9);
					activity.cookieValue = temp.substring(0, 11);
					activity.onLoginSuccess(cookieStr);
					// The captured value is stored as the user's phone number and the app is
					// marked logged in before finishWithResult reports the now true verified flag.
					CachePrefs.getInstance(activity).setUserPhoneNum(activity.cookieValue);
					CachePrefs.getInstance(activity).setAppLogined(true);
					SessionData.getInstance().setVerified(true);
					SessionData.getInstance().setEnabled(true);
					activity.finishWithResult(SessionData.getInstance().isVerified());
				}
			}
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loading = true;
		
		activity.backButton.setImageResource(R.drawable.frame_bottent_bar_back_1);
		view.getSettings().setBlockNetworkImage(true);

		// Below Honeycomb none of the tel:, parameter or flag handling below runs; only the
		// loading flag, the icon and image blocking change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (activity.customViewShown) {
				activity.customViewShown = false;
			}

			if (url.startsWith("tel:")) {
				if (url.startsWith("tel://")) {
					Uri phoneUri = Uri.parse("tel:" + url.split("//")[1]);
					Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
					activity.startActivity(intent);
				} else {
					Uri phoneUri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
					activity.startActivity(intent);
				}
			} else if (activity.needsClientParams(url)) {
				// The load in progress is stopped and restarted with the extended URL; when
				// buildClientParams returns an empty string, the same URL is loaded again
				// unchanged.
				view.stopLoading();
				String presenterParams = activity.buildClientParams();
				String mURL = url;
				if (!"".equals(presenterParams)) {
					// An encoded question mark %3F also counts as an existing query. With
					// parameters "p=2", "a?x=1#top" becomes "a?x=1&p=2#top" and "a" becomes
					// "a?p=2".
					String delimeter = url.contains("?")
							|| url.contains("%3F") ? "&" : "?";
					// the parameters go before any fragment
					if (url.contains("#")) {
						int bookmarkPos = url.indexOf("#");
						mURL = url.substring(0, bookmarkPos) + delimeter
								+ presenterParams
								+ url.substring(bookmarkPos, url.length());
					} else {
						mURL = url + delimeter + presenterParams;
					}
				}
				// currentUrl takes the extended form, so refresh and share use the URL with its
				// parameters.
				activity.currentUrl = mURL;
				activity.webView.loadUrl(mURL);
			} else {
				super.onPageStarted(view, url, favicon);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.toolbar.setVisibility(View.VISIBLE);
		// Setting customViewShown here keeps BrowserChromeClient.onProgressChanged from hiding the
		// toolbar after an error; any new navigation or refresh clears it again.
		activity.customViewShown = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		// currentUrl is recorded before the scheme check, so it holds every URL the page navigates
		// to, tel: links included.
		activity.currentUrl = url;
		if (activity.customViewShown) {
			activity.customViewShown = false;
		}

		if (url.startsWith("tel:")) {
			if (url.startsWith("tel://")) {
				Uri phoneUri = Uri.parse("tel:" + url.split("//")[1]);
				Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
				activity.startActivity(intent);
			} else {
				Uri phoneUri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
				activity.startActivity(intent);
			}
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

}
