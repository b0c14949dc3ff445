/*
 * Hosts a CategoryFragment for the topic list. A left swipe closes the screen only after the
 * fragment has reported that it is visible through onVisibilityChanged. The fragment is added
 * again on every onCreate, and visibility is reported to StatService on resume and pause.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.home.CategoryFragment;
import com.ixrivo.szlife.ui.home.OnVisibilityChangedListener;

/**
 * 专题列表
 */
public class ActCateFragmentActivity extends GestureFragmentActivity
        implements
            OnVisibilityChangedListener
{
    private CategoryFragment categoryFragment;

    @Override
    public void onVisibilityChanged(boolean visible)
    {
        // Sets the inherited loaded flag, which onSwipeLeft checks.
        loaded = visible;
    }

    @Override
    protected void onSwipeLeft()
    {
        // Until the fragment reports that it is visible, left swipes are ignored.
        if(loaded == true)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pulltorefresh);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        categoryFragment = new CategoryFragment();
        transaction.replace(R.id.fl_category_main, categoryFragment);
        // Replacing rather than adding means only one fragment fills the fl_category_main
        // container.
        transaction.commit();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

}
