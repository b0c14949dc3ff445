package com.ixrivo.szlife.util;

import com.ixrivo.szlife.model.CommentChld;

import java.util.Comparator;

/** Replies of a comment by their time (held in author), oldest first, as a conversation reads. */
class ItemComparator implements Comparator<CommentChld> {

	@Override
	public int compare(CommentChld first, CommentChld second) {
		// Compares author strings in ascending order, treating null as "null"; the times must
		// share one fixed-width format.
		return String.valueOf(first.getAuthor()).compareTo(String.valueOf(second.getAuthor()));
	}
}
