/*
 * Loads one update-log entry, turns the parsed VersionInfo into either the detail text or an ERROR
 * or NO_RESULT state, and writes the result into the activity's content view and loading layout.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.VersionInfo;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.StringConverter;

class UpdateInfoDetailLoadCallback extends ResponseCallback {

    final UpdateInfoDetailActivity activity;

    UpdateInfoDetailLoadCallback(UpdateInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        activity.loadingLayout.setLoadingState(LoadingState.ERROR);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        VersionInfo versionInfo = JsonResponseParser.parseVersionInfo(response);
        // A non-zero return code counts as an error even though the HTTP request succeeded. The
        // text is cleared so no earlier content stays visible under the error state.
        if(versionInfo.getReturnCode() != 0) {
            activity.contentView.setText("");
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else {
            // A zero return code with an empty message shows NO_RESULT. Otherwise the message is
            // converted to half-width characters before it is shown.
            if(AppUtils.isStringEmpty(versionInfo.getMessage())) {
                activity.contentView.setText("");
                activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            } else {
                    activity.contentView.setText(StringConverter.toHalfWidth(versionInfo.getMessage()));
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            }

        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
