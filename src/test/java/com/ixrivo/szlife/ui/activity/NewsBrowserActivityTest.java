/*
 * Tests the news reader and the comment flow, and also holds until and stubCount, which the
 * sibling tests reuse. Before each test the image host is set and the session is logged out; the
 * comment tests log in themselves. send is the shared way to post: it builds CommentInputActivity
 * with the text, content id and parent id, taps send, and waits until the screen finishes. Comment
 * lists are then reopened to see what the backend stored.
 */
package com.ixrivo.szlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.util.function.BooleanSupplier;

/** The news reader and its comments, against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class NewsBrowserActivityTest {

    /**
     * Polls for at most 20 seconds; each round advances the main looper by 20 ms and sleeps 20 ms
     * of real time so background requests can answer, and the final assert fails with "timed out"
     * if the condition never holds.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads the backend's plain-text counter for an action, trims it and parses it as an int;
     * anything that is not a number throws.
     */
    public static int stubCount(String call) throws Exception {
        return Integer.parseInt(new String(new URL("http://api.example/_stub/count?action=" + call)
                .openStream().readAllBytes()).trim());
    }

    @Before
    public void homeState() {
        // The home list stores the image host before any reader opens.
        SessionData.getInstance().setImageHost("http://images.example/");
        SessionData.getInstance().setEnabled(false);
    }

    @Test
    public void articleLoadsByIdWithTitleSourceTimeAndCount() throws Exception {
        // The view counter is read before loading so the poll at the end can see the reader report
        // the view.
        int views = stubCount("view");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrowserActivity.class)
                .putExtra("newsId", 101).putExtra("commentCount", 1234);
        NewsBrowserActivity activity = Robolectric.buildActivity(NewsBrowserActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.newsbrowser_title);
        until(() -> activity.newsItem != null);
        assertEquals("地铁五号线今日开通", title.getText().toString());
        assertEquals("城市日报     12-14  08:30", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        // A commentCount extra of 1234 is shown as 1K with the comment label.
        assertEquals("1K 评", ((Button) activity.findViewById(R.id.comment_count)).getText().toString());
        until(() -> {
            try {
                return stubCount("view") > views;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void postedCommentShowsInTheListWhoseMenuCopiesItAndRepliesUnderIt() throws Exception {
        SessionData.getInstance().setEnabled(true);
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13800001111");
        // The parent id rest_empty posts a top-level comment; the text is sent with a space, which
        // the list later shows removed.
        ShadowActivity shadow = shadowOf(send("102", "rest_empty", "换乘 很方便"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("review_success", false));

        CommentsListActivity list = Robolectric.buildActivity(CommentsListActivity.class,
                new Intent().putExtra("id", 102)).setup().get();
        until(() -> list.adapter.getGroupCount() > 0);
        assertEquals("换乘很方便", ((com.ixrivo.szlife.model.Product) list.topComments.get(0)).getSize());

        // The comment's popup: 复制 copies its text, 回复 opens the input for a reply under it.
        shadowOf(Looper.getMainLooper()).idle();
        // The header count is the position of the first comment row.
        int row = list.expandableList.getHeaderViewsCount();
        GridView actions = list.popupMenu.getContentView().findViewById(R.id.gridView);
        list.expandableList.performItemClick(list.expandableList.getChildAt(row), row, 0);
        // Popup grid position 1 copies the comment to the clipboard; position 0, used next, opens
        // the reply input.
        actions.performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("换乘很方便", clipboard.getText().toString());
        list.expandableList.performItemClick(list.expandableList.getChildAt(row), row, 0);
        actions.performItemClick(null, 0, 0);
        CommentInputActivity reply = Robolectric.buildActivity(CommentInputActivity.class,
                shadowOf(list).getNextStartedActivity().putExtra("review_content", "同意")).setup().get();
        reply.findViewById(R.id.send_button).performClick();
        until(reply::isFinishing);
        CommentsListActivity again = Robolectric.buildActivity(CommentsListActivity.class,
                new Intent().putExtra("id", 102)).setup().get();
        // Reopening the list must show the reply as the only child under the first comment.
        until(() -> again.adapter.getGroupCount() > 0 && again.adapter.getChildrenCount(0) == 1);
    }

    static CommentInputActivity send(String contentId, String parentId, String text) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInputActivity.class)
                .putExtra("review_content", text).putExtra("content_id", contentId).putExtra("parent_id", parentId);
        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class, intent).setup().get();
        input.findViewById(R.id.send_button).performClick();
        until(input::isFinishing);
        return input;
    }

    @Test
    public void aCommentWithThreeRepliesOpensThemAll() throws Exception {
        SessionData.getInstance().setEnabled(true);
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13800001111");
        send("105", "rest_empty", "第一条");
        CommentsListActivity list = Robolectric.buildActivity(CommentsListActivity.class,
                new Intent().putExtra("id", 105)).setup().get();
        until(() -> list.adapter.getGroupCount() > 0);
        // In this model getColor carries the comment id, used as the parent id of the three
        // replies.
        String id = ((com.ixrivo.szlife.model.Product) list.topComments.get(0)).getColor();
        for (String reply : new String[] {"回复一", "回复二", "回复三"}) {
            send("105", id, reply);
        }
        CommentsListActivity again = Robolectric.buildActivity(CommentsListActivity.class,
                new Intent().putExtra("id", 105)).setup().get();
        until(() -> again.adapter.getGroupCount() > 0 && again.adapter.getChildrenCount(0) > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A reply's "@who：text" is bounded by its time at the right end, so a long one wraps.
        View reply = again.adapter.getChildView(0, 0, false, null, again.expandableList);
        // The reply row is measured at exactly 320 px wide with an unspecified height, then laid
        // out at its measured height so the name and time positions can be compared.
        reply.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        reply.layout(0, 0, 320, reply.getMeasuredHeight());
        assertEquals(reply.findViewById(R.id.time).getLeft(), reply.findViewById(R.id.name).getRight());
        // The reply view's click opens AllCommentsActivity, which must list all three replies.
        again.expandableList.findViewById(R.id.reply).performClick();
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ListView) all.findViewById(R.id.review_list_view)).getCount());
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        SessionData.getInstance().setEnabled(true);
        // A whitespace-only comment must neither show a dialog nor post, so the add counter stays
        // the same.
        int posts = stubCount("addComment");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInputActivity.class)
                .putExtra("review_content", "   ").putExtra("content_id", "101").putExtra("parent_id", "rest_empty");
        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class, intent).setup().get();
        input.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(posts, stubCount("addComment"));
    }

    @Test
    public void sendingWhileLoggedOutOpensTheWebLogin() {
        // The session is logged out by the Before method, so the send button reads as login and
        // opens the browser with login_tag 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInputActivity.class)
                .putExtra("review_content", "").putExtra("content_id", "101").putExtra("parent_id", "rest_empty");
        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class, intent).setup().get();
        assertEquals("登录", ((Button) input.findViewById(R.id.send_button)).getText().toString());
        input.findViewById(R.id.send_button).performClick();
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("login_tag", 0));
    }
}
