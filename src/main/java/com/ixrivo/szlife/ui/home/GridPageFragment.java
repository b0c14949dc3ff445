/*
 * One page of the sign-in calendar. Its adapter always comes from the parent
 * SignInCalendarFragment's createMonthAdapter: it is built in onCreate from the page number in the
 * arguments and bound to the grid in onCreateView. reloadItems and filterItems replace the adapter
 * later, and taps go to GridItemClickListener.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.adapter.CalendarAdapter;
import com.ixrivo.szlife.ui.view.NoScrollGridView;

public class GridPageFragment extends Fragment {

    private CalendarAdapter adapter = null;

    SignInCalendarFragment host = null;

    NoScrollGridView gridView = null;

    private int pageType;

    public static Fragment newInstance(int page) {
        GridPageFragment fragment = new GridPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindAdapter(NoScrollGridView grid, BaseAdapter adapter) {
        grid.setFocusable(false);
        grid.setAdapter(adapter);
    }

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    public NoScrollGridView getGridView() {
        return gridView;
    }

    /**
     * Rebuilds the page's adapter for the given day and swaps it into the grid, so gridView must
     * already exist.
     */
    public void reloadItems(int curDay) {
        adapter = host.createMonthAdapter(true, pageType, 0,
                curDay, false);
        gridView.setAdapter(adapter);
    }

    /**
     * Passes isSigned where the other calls pass the page type, with -1 as the day and true as the
     * last flag.
     */
    public void filterItems(int isSigned) {

        adapter = host.createMonthAdapter(true, isSigned, 0,
                -1, true);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getArguments().getInt("page");
        // The parent fragment has to be a SignInCalendarFragment; the cast throws otherwise.
        host = (SignInCalendarFragment) getParentFragment();

        adapter = host.createMonthAdapter(true, pageType, 0,
                -1, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_checkin_page, container, false);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.checkin_grid);

        bindAdapter(gridView, adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        return rootView;
    }

}
