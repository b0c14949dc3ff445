/*
 * Drives the sign-in prize screen under Robolectric, with shared singletons seeded with a phone
 * number and five signed days before it opens. After loading, it checks the adapter's rows: a
 * recycled row's progress bar, an enabled first exchange button and a disabled second one. It then
 * exchanges row 0, reads the dialog texts, exchanges again to get the already-claimed message, and
 * finally searches the history screen's views for the prize. The steps depend on this order, since
 * the repeat exchange and the history check both need the first exchange recorded.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in prizes by tier: a reached tier is exchanged once, the others stay closed. */
@RunWith(RobolectricTestRunner.class)
public class UserSignInRewardActivityTest {

    @Test
    public void reachedTierIsExchangedOnceHintsTheNextAndShowsInTheHistory() throws Exception {
        // Stored in the cache prefs before the activity opens, so the screen starts with this user
        // set.
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13100000005");
        SessionData.getInstance().setSignedDays(5); // the days signed, as the calendar leaves them
        UserSignInRewardActivity prizes = open(UserSignInRewardActivity.class, new Intent());
        // The rows are read only once the scroll view is visible, that is, after the screen
        // finishes loading.
        until(() -> prizes.scrollView.getVisibility() == View.VISIBLE);
        // A row shown in a recycled view fills its bar as far as a new one does.
        ProgressBar fresh = prizes.rewardList.getAdapter().getView(0, null, prizes.rewardList).findViewById(R.id.prize_progress);
        // Row 2's view is reused as the convert view for row 0, so a bar left at row 2's progress
        // would fail the check against the fresh row.
        View recycled = prizes.rewardList.getAdapter().getView(2, null, prizes.rewardList);
        prizes.rewardList.getAdapter().getView(0, recycled, prizes.rewardList);
        assertEquals(fresh.getProgress(), ((ProgressBar) recycled.findViewById(R.id.prize_progress)).getProgress());
        TextView first = exchangeButton(prizes, 0);
        assertTrue(first.isEnabled());
        assertTrue(!exchangeButton(prizes, 1).isEnabled());

        first.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您抢兑到来福币20",
                ((TextView) result.findViewById(R.id.message_dialog_tv_top_txt)).getText().toString());
        assertEquals("再签到10天可抢兑电影票一张",
                ((TextView) result.findViewById(R.id.message_dialog_tv_bottom_txt)).getText().toString());
        assertEquals("已抢兑", exchangeButton(prizes, 0).getText().toString());

        // The wait compares against the previous dialog object, so the first dialog isn't taken
        // for the reply to this second exchange.
        prizes.exchangeReward(0);
        until(() -> ShadowDialog.getLatestDialog() != result);
        assertEquals("你已经领取过该奖品", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.message_dialog_tv_top_txt)).getText().toString());

        SignRewardsActivity history = open(SignRewardsActivity.class, new Intent());
        until(() -> contains(history.getWindow().getDecorView(), "来福币20"));
    }

    /**
     * Passing a null convert view builds a new row each call, so the button reflects the adapter's
     * current data.
     */
    static TextView exchangeButton(UserSignInRewardActivity prizes, int row) {
        return (TextView) prizes.rewardList.getAdapter().getView(row, null, prizes.rewardList)
                .findViewById(R.id.exchange);
    }

    /**
     * Depth-first search that returns true when any TextView in the tree contains the text; other
     * leaf views give false.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
