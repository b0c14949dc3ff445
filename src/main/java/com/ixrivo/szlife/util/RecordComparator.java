/*
 * Subtracting gives the order: 3 against 7 gives -4, so the 3-day reward comes first.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.CheckInRecord;

import java.util.Comparator;

/** Sign-in rewards by the day they need, fewest first. */
class RecordComparator implements Comparator<CheckInRecord> {

	@Override
	public int compare(CheckInRecord first, CheckInRecord second) {
		return first.getDayNumber() - second.getDayNumber();
	}
}
