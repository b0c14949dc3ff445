/*
 * Sorts log times as strings in reverse order; null becomes "null", and the times need one fixed
 * format.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.DateItem;

import java.util.Comparator;

/** Update logs by their log time, newest first. */
class NameComparator implements Comparator<DateItem> {

	@Override
	public int compare(DateItem first, DateItem second) {
		return String.valueOf(second.getLogTime()).compareTo(String.valueOf(first.getLogTime()));
	}
}
