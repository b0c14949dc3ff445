package com.viewpagerindicator;

/** Stand-in for ViewPagerIndicator's IconPagerAdapter (library not served): an icon per page. */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
