/*
 * Exposes the device IMEI from DeviceUtil.getImei to page JavaScript as getPhoneIMEI once this
 * object is registered on a WebView; the annotation is what makes the method callable from script.
 */
package com.ixrivo.szlife.ui.activity;

import android.webkit.JavascriptInterface;

import com.ixrivo.szlife.util.DeviceUtil;

public class PhoneJsInterface {
	final BrowserActivity activity;
	public PhoneJsInterface(final BrowserActivity activity) {
		this.activity=activity;
	}
	@JavascriptInterface
	public String getPhoneIMEI(){
		return DeviceUtil.getImei(activity);
	}
}
