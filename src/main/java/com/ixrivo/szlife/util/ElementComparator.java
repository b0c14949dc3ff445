package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.Product;

import java.util.Comparator;

/** Top comments by their date (held in code), newest first. */
class ElementComparator implements Comparator<Product> {

	@Override
	public int compare(Product first, Product second) {
		return String.valueOf(second.getCode()).compareTo(String.valueOf(first.getCode()));
	}
}
