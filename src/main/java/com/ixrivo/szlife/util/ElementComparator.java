/*
 * Sorts brand strings in reverse order, treating null as "null"; the times must share one
 * fixed-width format.
 */
package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.Product;

import java.util.Comparator;

/** Top comments by their time (held in brand), newest first. */
class ElementComparator implements Comparator<Product> {

	@Override
	public int compare(Product first, Product second) {
		return String.valueOf(second.getBrand()).compareTo(String.valueOf(first.getBrand()));
	}
}
