/*
 * Sorts titles as strings in reverse order; String.valueOf turns a null title into "null". Times
 * sort correctly only in a fixed, zero-padded format.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.TitledEntry;

import java.util.Comparator;

/** Sign-in history rows: the title holds the time, newest first. */
class DefaultOrderComparator implements Comparator<TitledEntry> {

	@Override
	public int compare(TitledEntry first, TitledEntry second) {
		return String.valueOf(second.getTitle()).compareTo(String.valueOf(first.getTitle()));
	}
}
