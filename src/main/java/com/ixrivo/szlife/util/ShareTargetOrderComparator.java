/*
 * Sorts ShareTarget items by their order value, smallest first, by subtracting the second order
 * from the first.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.ShareTarget;

import java.util.Comparator;

class ShareTargetOrderComparator implements Comparator<ShareTarget> {

	public int compareByOrder(ShareTarget first, ShareTarget second) {

		int i1 = first.getOrder();
		int i2 = second.getOrder();

		return i1 - i2;
	}

	@Override
	public int compare(ShareTarget first, ShareTarget second) {
		return compareByOrder(first, second);
	}

}
