/*
 * Groups a list of items under a title and footer, with an int count, an id and a date string; it
 * is not Serializable.
 */
package com.ixrivo.szlife.model.bean;

import java.util.ArrayList;

public class Section
{
    private String title;
    
    private String footer;
    
    /**
     * count is stored as given and never derived from items, so it can differ from items.size().
     */
    private int count;
    
    /**
     * Raw ArrayList; getItems returns null until setItems runs.
     */
    private ArrayList items;
    
    public String getTitle()
    {
        return title;
    }
    
    public void setCount(int count)
    {
        this.count = count;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setItems(ArrayList items)
    {
        this.items = items;
    }
    
    public int getCount()
    {
        return count;
    }
    
    public void setFooter(String footer)
    {
        this.footer = footer;
    }
    
    public ArrayList getItems()
    {
        return items;
    }
    
    public String getFooter()
    {
        return footer;
    }

    private int id;
    private String date;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }
}
