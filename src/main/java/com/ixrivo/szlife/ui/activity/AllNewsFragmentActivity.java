/*
 * Hosts a CategoryPagerFragment for the hottest and newest news lists. A left swipe closes the
 * screen only after the fragment has reported that it is visible. The fragment is added only on
 * first creation: when the activity is recreated from saved state, the fragment manager restores
 * it and newsFragment stays null. Visibility is reported to StatService on resume and pause.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.home.CategoryPagerFragment;
import com.ixrivo.szlife.ui.home.OnVisibilityChangedListener;

/**
 * 最热 最新 的 新闻内容列表
 * 
 */
public class AllNewsFragmentActivity extends GestureFragmentActivity
        implements
            OnVisibilityChangedListener
{

    private CategoryPagerFragment newsFragment;

    @Override
    public void onVisibilityChanged(boolean visible)
    {
        // Sets the inherited loaded flag, which onSwipeLeft checks.
        loaded = visible;
    }

    @Override
    protected void onSwipeLeft()
    {
        if(loaded == true)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pager);

        // Skipping this when state was saved avoids putting a second fragment on top of the one
        // that was restored.
        if(savedInstanceState == null)
        {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            newsFragment = new CategoryPagerFragment();
            // 最热，最新的新闻，在首页分类新闻列表栏目
            transaction.replace(R.id.collapsingLayout, newsFragment);
            transaction.commit();
        }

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
