/*
 * Mutable holder of one text string; unlike the Detail types, it is not Serializable.
 */
package com.ixrivo.szlife.model.bean;

public class NameHolder
{
    private String text;
    
    public String getText()
    {
        return text;
    }
    
    public void setText(String text)
    {
        this.text = text;
    }
    
}
