/*
 * Read-only record pairing a SourceType owner and an int type code with three display strings. All
 * fields are fixed at construction and have no setters.
 */
package com.ixrivo.szlife.model.data;

import com.ixrivo.szlife.model.SourceType;

public class ItemRecord {
	private String title;
	private String subtitle;
	private String summary;
	private SourceType owner;
	private int typeCode;

	/**
	 * Arguments arrive as title, summary, subtitle, so summary comes before subtitle. Swapping the
	 * last two still compiles, so callers must follow this order.
	 */
	public ItemRecord(SourceType owner, int typeCode, String title,
			String summary, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		this.owner = owner;
		this.typeCode = typeCode;
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public SourceType getOwner() {
		return owner;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

}
