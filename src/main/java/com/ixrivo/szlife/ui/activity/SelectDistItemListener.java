/*
 * Handles taps in the district list, where row 0 shows the location state; a tap either restarts
 * location, shows a wait or out-of-range toast, or resolves a label and area code, saves them if
 * the code changed, and closes with a result.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

class SelectDistItemListener implements AdapterView.OnItemClickListener {
	final SelectDistActivity activity;

	SelectDistItemListener(SelectDistActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		String label;

		if (pos == 0) {
			// 点击定位
			String lastLabel = activity.items.get(0).getLabel();
			// The failure and timeout labels are tested first because those rows can also be
			// disabled and would otherwise fall into the checks below; tapping them restarts
			// location.
			if (lastLabel.equals("定位超时") || lastLabel.equals("定位失败") || lastLabel.equals("网络异常，定位失败")) {
				activity.startLocation();
				return;
			} else {
				if (activity.items.get(pos).isEnabled()) {
					Toast.makeText(activity, "正在定位，请稍等...", Toast.LENGTH_LONG).show();
					return;
				} else {
					if (!activity.locating) {
						Toast.makeText(activity, "当前位置不在苏州范围内", Toast.LENGTH_LONG).show();
						return;
					}

					// After stripping the "current location" prefix, a district naming none of the
					// five listed towns becomes the city name, e.g. a Kunshan district is kept
					// while any other district collapses.
					label = activity.items.get(pos).getLabel().substring("当前位置：".length());
					if (!label.contains("太仓") && !label.contains("常熟") && !label.contains("昆山")
							&& !label.contains("张家港") && !label.contains("吴江")) {
						label = "苏州";
					}
				}
			}
		} else {
			label = activity.items.get(pos).getLabel();
		}

		int dist = activity.items.get(pos).getCount();
		// count holds the area code; an unchanged code returns RESULT_CANCELED without writing
		// SessionData or CachePrefs.
		if (SessionData.getInstance().getAreaId() == dist) {
			// 不需要更新
			activity.setResult(Activity.RESULT_CANCELED);
		} else {
			SessionData.getInstance().setAreaId(dist);
			SessionData.getInstance().setCity(label);
			CachePrefs.getInstance(activity).setCurrentSelectedDistName(label);
			CachePrefs.getInstance(activity).setCurrentSelectedDistCode(dist);

			// 更新
			activity.setResult(Activity.RESULT_OK);
		}
		activity.close();
	}
}
