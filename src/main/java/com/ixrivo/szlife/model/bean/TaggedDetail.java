/*
 * Detail subtype that adds a tag, a memo and an item list, and reroutes content and summary to its
 * own fields.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaggedDetail extends Detail implements Serializable
{
    private String tag;
    
    private String summary2;
    
    private String content2;

	/**
	 * Starts empty, so getList is non-null unless setList or setItems is given null. setItems is
	 * another name for setList.
	 */
	private ArrayList list = new ArrayList();

	public void setList(ArrayList list) {
		this.list = list;
	}

	/**
	 * Because of dynamic dispatch, callers holding a Detail reference also reach content2.
	 */
	@Override
	public void setContent(String content) {
		this.content2 = content;
	}

	@Override
	public void setSummary(String summary) {
		this.summary2 = summary;
	}

	@Override
	public String getContent() {
		return content2;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String getSummary() {
		return summary2;
	}

	public ArrayList getList() {
		return list;
	}

	public String getTag() {
		return tag;
	}

    private String memo;

    public void setItems(ArrayList items) {
        setList(items);
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }
}
