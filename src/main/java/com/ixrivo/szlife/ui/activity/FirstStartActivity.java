/*
 * Shows a swipeable guide of four full-screen images with a row of dots beneath it. onCreate
 * builds the pages and adapter first, then one dot per page, so pageCount must be set before the
 * dots are made. Each page the ViewPager selects recolors the dots. Only the last page shows a
 * button, and GuideEnterClickListener handles its click.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirstStartActivity extends Activity implements ViewPager.OnPageChangeListener
{
  private ViewPager  viewPager;            // 用来放置界面切换  
  /**
   * Holds the inflated pages in swipe order. The adapter is built from this list, and its size
   * becomes pageCount.
   */
  private List       pageViews;            // 用来存储要滑动的页面  
  private LinearLayout indicatorLayout;    // 这是下面那个点的LinearLayout  
  private ImageView[]  indicatorDots;      // 用来显示页数的ImageView数组  
  /**
   * Set from pageViews.size() in initViews. It is the length of indicatorDots and the bound of
   * both dot loops, so with four pages it is 4.
   */
  private int       pageCount;            // 页数  

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_firststart);

    initViews();
    initIndicators();
  }

  /** 
    * 加载显示的View 
    */
  private void initViews()
  {
    indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
    viewPager = (ViewPager) findViewById(R.id.ad_movie);
    viewPager.setOnPageChangeListener(this);
    pageViews = new ArrayList();
    pageViews.add(createPageView(this, R.drawable.qidong_1, 0));
    pageViews.add(createPageView(this, R.drawable.qidong_2, 1));
    pageViews.add(createPageView(this, R.drawable.qidong_3, 2));
    pageViews.add(createPageView(this, R.drawable.qidong_4, 3));
    pageCount = pageViews.size();
    ViewPagerAdapter pageAdapter = new ViewPagerAdapter(pageViews);
    viewPager.setAdapter(pageAdapter);
  }

  private View createPageView(Context context, int imageId, int type)
  {
    // Each call inflates a new layout with no parent, so each page gets its own image and button
    // views.
    View view = LayoutInflater.from(context).inflate(R.layout.activity_firststart_page, null);
    ImageView imageView = (ImageView) view.findViewById(R.id.changePageImage);
    imageView.setBackgroundResource(imageId);
    ImageButton imageBu = (ImageButton) view.findViewById(R.id.go_button);
    // type is the page index. Values 0 to 2 hide the button, and a value outside 0 to 3 leaves the
    // button as the layout declares it.
    switch (type)
    {
    case 0:
      imageBu.setVisibility(View.GONE);
      break;
    case 1:
      imageBu.setVisibility(View.GONE);
      break;
    case 2:
      imageBu.setVisibility(View.GONE);
      break;
    case 3:
      // 只有最后一页显示进入按钮
      imageBu.setVisibility(View.VISIBLE);
      imageBu.setOnClickListener(new GuideEnterClickListener(this));
      break;
    }
    return view;
  }

  /** 
    * 下面指示的小圆点 
    */
  private void initIndicators()
  {
    // Dots are indexed like the pages, so onPageSelected can address dot i for page i.
    indicatorDots = new ImageView[pageCount];

    // 循环取得小点图片  
    for (int i = 0; i < pageCount; i++)
    {
      ImageView imageView = new ImageView(this);

      // 第一个设为选中状态，其余为未选中状态  
      if (i == 0)
        imageView.setBackgroundResource(R.drawable.guide_page2_dot);
      else
        imageView.setBackgroundResource(R.drawable.guide_page1_dot);

      indicatorDots[i] = imageView;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Margins are in pixels, which puts 14 pixels between neighbouring dots.
      layoutParams.setMargins(7, 0, 7, 0); // 设置每个小圆点左右的间距  
      imageView.setLayoutParams(layoutParams);
      indicatorLayout.addView(imageView);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int selectedItem)
  {
    // 设置底部小点选中状态  
    for (int i = 0; i < pageCount; i++)
    {
      if (i == selectedItem)
      {
        indicatorDots[i].setBackgroundResource(R.drawable.guide_page2_dot);
      }
      else
      {
        indicatorDots[i].setBackgroundResource(R.drawable.guide_page1_dot);
      }
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Paired with StatService.onPause in onPause, so the statistics library sees each interval in
    // which this screen is in front.
    StatService.onResume(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    StatService.onPause(this);
  }
}
