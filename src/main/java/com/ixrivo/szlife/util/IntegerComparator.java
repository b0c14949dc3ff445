/*
 * Sorts Integer values in ascending order by returning the difference of the two.
 */
package com.ixrivo.szlife.util;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {

	public int compareValues(Integer i1, Integer i2) {

		return i1 - i2;
	}

	@Override
	public int compare(Integer i1, Integer i2) {
		return compareValues(i1, i2);
	}

}
