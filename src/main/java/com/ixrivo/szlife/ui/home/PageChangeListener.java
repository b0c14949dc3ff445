/*
 * Keeps the sign-in calendar in step as the pager changes page. It compares the new position with
 * the fragment's last centre page to get a drag direction. It then builds that page's adapter,
 * refreshes the day panel, handles the jump-to-today and arrow-navigation flags, and updates the
 * pager's row counts.
 */
package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;
import com.ixrivo.szlife.ui.adapter.CalendarAdapter;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SignInCalendarFragment owner;

    PageChangeListener(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // 当前选择
        int dragFlag = 0;
        // For example, moving from centre page 5 to 6 gives 1, moving to 4 gives -1, and staying
        // on 5 gives 0.
        if (arg0 > owner.centerPage) {
            dragFlag = 1;
        } else if (arg0 < owner.centerPage) {
            dragFlag = -1;
        }

        CalendarAdapter adapter = owner.createMonthAdapter(false, arg0, dragFlag,
                -1, false);
        // After a jump to today, the day view is refreshed even when the adapter has no data
        // enabled.
        if ((adapter != null && adapter.isDataEnabled())
                || owner.jumpedToToday) {
            owner.updateDayView(adapter);
        }
        if (owner.jumpedToToday) {
            owner.jumpedToToday = false;
            adapter.setSelectedIndex(Integer.parseInt(adapter.getDayString())
                    + adapter.getLeadingBlanks() - 1);
        }
        // The centre page is saved only after the direction is found, because the comparison needs
        // the old value.
        owner.centerPage = arg0;
        if (owner.navigatedByArrow) {
            owner.navigatedByArrow = false;
            owner.pagerAdapter.instantiatePage(owner.monthPager,
                    arg0 + dragFlag).filterItems(arg0 + dragFlag);
        }
        // 同步各页的行数
        if (owner.mode == 0) {
            if (dragFlag == 1) {
                owner.monthPager.prevRows = owner.monthPager.currentRows;
                owner.monthPager.currentRows = owner.monthPager.nextRows ;
            } else if (dragFlag == -1) {
                owner.monthPager.nextRows = owner.monthPager.currentRows;
                owner.monthPager.currentRows = owner.monthPager.prevRows ;
            }
           // In month view the row count is the page's day cells divided by seven, so 35 cells
           // give 5 rows; this replaces the value that was just shifted in.
           owner.monthPager.currentRows = adapter.getAllDays().size()/7;
        } else {
            // 周视图每页只有一行

             owner.monthPager.currentRows = 1;
             owner.monthPager.prevRows = 1;
             owner.monthPager.nextRows = 1;
        }

    }

}
