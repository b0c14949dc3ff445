/*
 * A month fragment of the sign record calendar: it gets its CalendarGridAdapter from the host
 * activity in onCreate, binds it to a grid in onCreateView, and marks a tapped day. The page index
 * lives in the arguments, so it survives the fragment being recreated.
 */
package com.ixrivo.szlife.ui.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.activity.SignRecordActivity;
import com.ixrivo.szlife.ui.adapter.CalendarGridAdapter;
import com.ixrivo.szlife.ui.view.NoScrollGridView;

/** One month page of the sign record calendar; its adapter comes from the activity, a tapped day is selected. */
public class CalendarPage extends Fragment implements AdapterView.OnItemClickListener {

	private CalendarGridAdapter adapter;
	private NoScrollGridView gridView;

	public static CalendarPage newInstance(int page) {
		// Uses arguments rather than a constructor parameter because the framework recreates
		// fragments through the empty constructor.
		CalendarPage fragment = new CalendarPage();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	public CalendarGridAdapter getCalendarAdapter() {
		return adapter;
	}

	public NoScrollGridView getGridView() {
		return gridView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a SignRecordActivity. The adapter is built here, before onCreateView
		// sets it on the grid.
		adapter = ((SignRecordActivity) getActivity()).createCalendarPage(true, getArguments().getInt("page"), 0, -1, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_checkin_page, container, false);
		gridView = (NoScrollGridView) root.findViewById(R.id.checkin_grid);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Blank padding cells have an empty day text and are ignored.
		if (adapter != null && adapter.getDayAt(position).length() > 0) {
			adapter.setSelectedPosition(position);
			// Both positions follow the tap; the redraw then moves the highlighted background.
			adapter.setCheckedPosition(position);
			adapter.notifyDataSetChanged();
		}
	}
}
