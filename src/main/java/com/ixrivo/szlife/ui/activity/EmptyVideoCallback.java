/*
 * A response callback for VideoDetailInformationActivity that ignores both outcomes, so a request
 * given this callback has its success JSON and its failure code discarded.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.request.ResponseCallback;

class EmptyVideoCallback extends ResponseCallback {


	final VideoDetailInformationActivity activity;
	EmptyVideoCallback(final VideoDetailInformationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFailure(int code, String message) {

	}

	@Override
	public void onSuccess(String json) {

	}

	
}
