/*
 * Loads the options for the rewards filter. Parsed items with non-empty names are merged into
 * rewardList, which is then deduplicated. Each name, trimmed, is appended to monthOptions, and the
 * fixed 签到抢兑 option is appended once, guarded by firstLoad. Failure and finish both then start an
 * INIT list load, clear typesLoaded, show the first option in amountText and mark rewardLoading
 * FINISH.
 */
package com.ixrivo.szlife.ui.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.ListWrapper;
import com.ixrivo.szlife.model.MediaItem;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

class MineRewardsResponseHandler extends AsyncHttpResponseHandler {
    final MineRewardsRecodeActivity activity;

    MineRewardsResponseHandler(MineRewardsRecodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);
        ListWrapper wrapper = JsonResponseParser.parseActivityList(response);
        // Items are merged only when the return code equals "C0000" and the item list is
        // non-empty. Otherwise rewardList keeps its current entries and its names are still
        // appended below.
        if ("C0000".equals(wrapper.getReturnCode())
                && !AppUtils.isListEmpty(wrapper.getItems())) {
            for (MediaItem item : (ArrayList<MediaItem>) wrapper
                    .getItems()) {
                if(!AppUtils.isStringEmpty(item.getName())) {
                    // Names containing 摇一摇 are pinned to the front: those that also contain 新版 go
                    // to index 0 and the rest to index 1, or 0 while the list is empty.
                    if(item.getName().contains("摇一摇")){
                        if(item.getName().contains("新版")){
                            activity.rewardList.add(0, item);
                        }else{
                            activity.rewardList.add(Math.min(1, activity.rewardList.size()), item);
                        }
                    }else{
                        activity.rewardList.add(item);
                    }
                }
            }
        }
        // Deduplication runs before names are copied, so monthOptions receives one name per
        // remaining entry.
        activity.removeDuplicates(activity.rewardList);
        for (MediaItem item : activity.rewardList) {
            activity.monthOptions.add(item.getName().trim());
        }
        // firstLoad lets 签到抢兑 be appended at most once across responses. It is placed after the
        // names from the first successful response.
        if (!activity.firstLoad) {
            activity.monthOptions.add("签到抢兑");
            activity.firstLoad = true;
        }
    }

    @Override
    public void onFailure(Throwable error,
                  String responseString) {
        super.onFailure(error, responseString);
        // The 签到抢兑 entry added on a first failure means monthOptions is not empty when get(0) runs
        // below.
        if (!activity.firstLoad) {
            activity.monthOptions.add("签到抢兑");
            activity.firstLoad = true;
        }
        // The same INIT load, typesLoaded reset and label update as in onFinish run here too.
        activity.refreshList(LoadType.INIT);
        activity.typesLoaded = false;
        activity.amountText.setText(activity.monthOptions.get(0).trim());
        activity.rewardLoading.setLoadingState(LoadingState.FINISH);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Each finished request starts a fresh INIT list load. amountText shows the first entry of
        // monthOptions, trimmed, which needs at least one option.
        activity.refreshList(LoadType.INIT);
        activity.typesLoaded = false;
        activity.amountText.setText(activity.monthOptions.get(0).trim());
        activity.rewardLoading.setLoadingState(LoadingState.FINISH);
    }

}
