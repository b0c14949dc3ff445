/*
 * Receives location results for the district screen and rewrites row 0: it marks the request as
 * answered so the timeout handler ignores it, then sets the row's label, enabled state, area code
 * and the activity's locating flag, which SelectDistItemListener reads.
 */
package com.ixrivo.szlife.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class SelectDistLocationListener implements BDLocationListener {
	final SelectDistActivity activity;

	SelectDistLocationListener(SelectDistActivity activity) {
		this.activity = activity;
	}

	public void onReceivePoi(BDLocation location) {
	}

	public void onReceiveLocation(BDLocation address) {
		// A null location only relabels the row as failed and leaves its enabled state unchanged.
		boolean done = address != null;
		activity.timedOut = true;
		activity.timeoutHandler.removeMessages(0);
		
		if (!done) {
			activity.items.get(0).setLabel("定位失败");
			activity.adapter.notifyDataSetChanged();
		} else {
			String city = address.getCity();
			String cityCode = address.getCityCode();
			String district = address.getDistrict();

			if (district == null) {
				district = city;
			}

			// Without a city code the row is labelled failed and disabled, and the method returns
			// before the range checks.
			if (cityCode == null) {
				// 获取cityCode失败
				activity.items.get(0).setLabel("定位失败");
				activity.items.get(0).setEnabled(false);
				activity.adapter.notifyDataSetChanged();
				return;
			}

			if (cityCode.equals("224")) {
				// 在苏州范围
				activity.items.get(0).setLabel("当前位置："+district);
				activity.locating = true;

				// 设置分地市代码
				if (district.contains("昆山")) {
					activity.items.get(0).setCount(5);
				} else if (district.contains("张家港")) {
					activity.items.get(0).setCount(4);
				} else if (district.contains("吴江")) {
					activity.items.get(0).setCount(7);
				} else if (district.contains("常熟")) {
					activity.items.get(0).setCount(3);
				} else if (district.contains("太仓")) {
					activity.items.get(0).setCount(2);
				} else {
					activity.items.get(0).setCount(1);
				}
			} else {
				// 不在苏州范围内
				activity.items.get(0).setLabel("当前位置不在苏州范围内");
				activity.locating = false;
			}
			activity.items.get(0).setEnabled(false);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
