/*
 * Serializable holder of four strings: name, value, unit and memo. The picture setters at the end
 * are aliases that store picture data in those generic fields.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;

public class KeyValue implements Serializable
{
    private String name;
    
    private String value;
    
    private String unit;
    
    private String memo;
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getValue()
    {
        return this.value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String getUnit()
    {
        return this.unit;
    }
    
    public void setUnit(String unit)
    {
        this.unit = unit;
    }
    
    public void setMemo(String memo)
    {
        this.memo = memo;
    }
    

    /**
     * Picture fields map onto generic ones: id to name, url to unit, title to value and intro to
     * memo. For example, getUnit returns the picture URL after setPicUrl.
     */
    public void setPicId(String picId) {
        setName(picId);
    }

    public void setPicUrl(String picUrl) {
        setUnit(picUrl);
    }

    public void setPicTitle(String picTitle) {
        setValue(picTitle);
    }

    public void setPicIntro(String picIntro) {
        setMemo(picIntro);
    }
}
