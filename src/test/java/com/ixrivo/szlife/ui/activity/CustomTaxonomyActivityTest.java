/*
 * Drives CustomTaxonomyActivity after the launch asset has been loaded through ContentLoader, so
 * the category lists have content. The chosen grid starts without 专题. Tapping it in the other grid
 * moves it over, and both grids then span nearly the whole window. Removing position 0 leaves 杂谈
 * in place. A back key-up finishes with RESULT_OK and is_category_changed true, and the saved
 * selection holds 专题.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.GridView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The category editor: a tapped category is added, 杂谈 stays, and back saves and reports the change. */
@RunWith(RobolectricTestRunner.class)
public class CustomTaxonomyActivityTest {

    /**
     * This scans the adapter for a Category by name and returns -1 when none matches, which the
     * first assertion relies on.
     */
    static int indexOf(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((com.cn.welbetro.Category) grid.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void addedCategoryIsSavedAndReported() throws Exception {
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        CustomTaxonomyActivity editor = Robolectric.buildActivity(CustomTaxonomyActivity.class).setup().get();
        GridView chosen = (GridView) editor.findViewById(R.id.main_drag_gridview);
        GridView more = (GridView) editor.findViewById(R.id.cgv_datacenter_item);
        assertEquals(-1, indexOf(chosen, "专题"));

        int topic = indexOf(more, "专题");
        // The child view, position and id are all taken from the same index.
        more.performItemClick(more.getChildAt(topic), topic, topic);
        // Two seconds of looper time let any animation or delayed move finish before the test
        // checks for the category.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> indexOf(chosen, "专题") >= 0);
        // Integer arithmetic: with a decor width of 1080, the grid must be wider than 972.
        assertTrue(chosen.getWidth() > editor.getWindow().getDecorView().getWidth() * 9 / 10);
        assertEquals(chosen.getWidth(), more.getWidth());

        // The test expects 杂谈 to remain even after the first chosen slot is removed.
        editor.removeCategory(0);
        assertTrue(indexOf(chosen, "杂谈") >= 0);

        // onKeyUp is called directly, so the result is checked without any real key dispatch.
        editor.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("is_category_changed", false));
        assertTrue(CachePrefs.getInstance(editor).getCurrentSelectedCategory().contains("专题"));
    }
}
