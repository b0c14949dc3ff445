/*
 * Handles the version check for the mine fragment. When the return code is 0 and the reply's
 * version code is above the installed one, it sets the session's auto-refresh flag. It also marks
 * the third help item with the TV channel and the new version name, then refreshes the list.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.request.ResponseCallback;

class TvRecordCallback extends ResponseCallback {

    final MineFragment owner;

    TvRecordCallback(MineFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String content) {
        com.ixrivo.szlife.model.VersionInfo versionInfo = com.ixrivo.szlife.json.JsonResponseParser.parseVersionInfo(content);
        if (0 == versionInfo.getReturnCode()) {
            if (owner.getVersionCode() < versionInfo.getVersionCode()) { // 需要升级
                com.ixrivo.szlife.model.SessionData.getInstance().setAutoRefresh(true);
                com.ixrivo.szlife.model.data.ServiceEntry entry = (com.ixrivo.szlife.model.data.ServiceEntry) owner.helpItems.get(2);
                entry.setChannel(com.ixrivo.szlife.model.data.ChannelType.TV);
                entry.setExtra(versionInfo.getVersionName());
                owner.helpAdapter.notifyDataSetChanged();
            }
        }
        // This is set after any successful reply, whether or not an update was found; onFailure
        // shows the check-failed message and does not set it.
        owner.configRequested = true;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        owner.showUpdateCheckFailed();
    }

}
