/*
 * Opens the sign-in calendar screen for a user not yet signed in today, waits for the day's event
 * list, signs in, and checks the coin message. SessionData is set before the activity is built, so
 * the screen starts in its unsigned state.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.home.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in calendar screen (started by intent): today's events, signing in, the coins shown. */
@RunWith(RobolectricTestRunner.class)
public class UserSignInActivityTest {

    @Test
    public void signingInTodayShowsTheCoins() throws Exception {
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13100000010");
        SessionData.getInstance().setSignedToday(false);
        UserSignInActivity calendar = Robolectric.buildActivity(UserSignInActivity.class, new Intent()).setup().get();
        View root = calendar.getWindow().getDecorView();
        // The adapter exists before its rows load, so the wait also needs an event title to show
        // before the layout checks run.
        until(() -> calendar.signInAdapter != null && shows(root, "话费充值送流量"));
        // Before signing in, the unrewarded layout shows.
        assertEquals(View.VISIBLE, root.findViewById(R.id.signed_unreward_layout).getVisibility());

        root.findViewById(R.id.signin_button).performClick();
        // After the tap, the sign-in reply swaps in the signed layout, and its text carries the
        // coin count credited.
        until(() -> root.findViewById(R.id.signed_info_layout).getVisibility() == View.VISIBLE);
        assertEquals("签到成功！5来福币已到账", ((TextView) root.findViewById(R.id.signed_info_text)).getText().toString());
    }
}
