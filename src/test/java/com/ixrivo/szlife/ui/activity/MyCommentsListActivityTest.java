/*
 * Posts a comment as a stored user directly through HttpClient2, waits for the request to finish,
 * then opens the my-comments list. The list's first group must carry that comment, and its group
 * view shows a link to the original article, which opens NewsBrowserActivity with the news id and
 * the isFromMyComments flag.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My comments: the user's comments with a link to the original, which opens the article. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsListActivityTest {

    @Test
    public void myCommentShowsItsOriginalAndOpensIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CachePrefs.getInstance(context).setUserId("u4242");
        // A one-element array lets the anonymous handler set a flag the polling lambda can read;
        // onFinish runs after success or failure alike, so only completion is awaited.
        boolean[] posted = new boolean[1];
        HttpClient2.post(ApiRequests.addCommentUrl("101", "rest_empty"), ApiRequests.buildComment(context, "u4242", "我的评论"),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                        posted[0] = true;
                    }
                });
        until(() -> posted[0]);

        // The user id set above is the one the list is loaded for, so the posted comment belongs
        // to it.
        MyCommentsListActivity activity = Robolectric.buildActivity(MyCommentsListActivity.class).setup().get();
        until(() -> activity.groups.size() > 0);
        // In this model the group's getSize value carries the comment text.
        assertEquals("我的评论", activity.groups.get(0).getSize());
        // The group view is built directly from the adapter, so the test does not depend on the
        // list having laid out its rows.
        View row = activity.adapter.getGroupView(0, true, null, activity.expandableList);
        TextView original = row.findViewById(R.id.tv_original);
        assertEquals("原文:地铁五号线全线开通", original.getText().toString());
        original.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("newsId", 0));
        assertTrue(next.getBooleanExtra("isFromMyComments", false));
    }
}
