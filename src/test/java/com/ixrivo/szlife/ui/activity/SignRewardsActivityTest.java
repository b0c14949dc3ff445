/*
 * Opens the sign-in prize history for a user with no exchanges and waits for the empty layout.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in prize history: a user with no exchanges sees the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SignRewardsActivityTest {

    @Test
    public void userWithoutExchangesSeesTheEmptyState() throws Exception {
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13300000000");
        SignRewardsActivity rewards = open(SignRewardsActivity.class, new Intent());
        // The empty layout shows only after the stub's reply returns no rows, so the test polls
        // rather than checking at once.
        until(() -> rewards.findViewById(R.id.loading_no_result_layout).getVisibility() == View.VISIBLE);
    }
}
