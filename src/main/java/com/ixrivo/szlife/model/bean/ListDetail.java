/*
 * Detail subtype for list rows that adds a label, a note, a selection flag, a nested item list,
 * and like, favorite and hit counts kept as strings.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ListDetail extends Detail implements Serializable
{
    private String label;
    
    private String note;
    
    /**
     * Starts unchecked; isChecked reports the last value passed to setChecked.
     */
    private boolean checked = false;
    
    /**
     * Raw ArrayList with unchecked element types. The object serializes only if every element is
     * Serializable, and getItems returns null until setItems is called.
     */
    private ArrayList items;
    private String likeCount;
    private String favoriteCount;
    private String hits;
    
    public void setItems(ArrayList items)
    {
        this.items = items;
    }
    
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
    
    public void setNote(String note)
    {
        this.note = note;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
    
    public ArrayList getItems()
    {
        return items;
    }
    
    public boolean isChecked()
    {
        return checked;
    }
    

    public String getLabel() {
        return label;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
