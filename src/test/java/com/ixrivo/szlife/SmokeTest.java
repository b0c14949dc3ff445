package com.ixrivo.szlife;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (!t.isEmpty() || v instanceof android.widget.AdapterView) System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void smoke() throws Exception {
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13100000005");
        SessionData.getInstance().setEnabled(true);
        SessionData.getInstance().setVerified(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[] {Integer.getInteger("tab", 0)}) {
            ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
            try { until(() -> false); } catch (Throwable e) { }
            System.out.println("DUMP ===== tab " + tab);
            dump(main.getWindow().getDecorView(), "");
        }
    }
}
