/*
 * Orders ActivityItem entries by begin date, newest first, because compareByDate compares the
 * second item's date against the first.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.ActivityItem;

import java.util.Comparator;
import java.util.Date;

class EntryDateComparator implements Comparator<ActivityItem> {

	public int compareByDate(ActivityItem topic1, ActivityItem topic2) {

		Date d1 = topic1.getBeginDate();
		Date d2 = topic2.getBeginDate();

		return d2.compareTo(d1);
	}

	@Override
	public int compare(ActivityItem topic1, ActivityItem topic2) {
		return compareByDate(topic1, topic2);
	}

}
