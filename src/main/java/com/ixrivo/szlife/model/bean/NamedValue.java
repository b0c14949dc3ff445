/*
 * Plain holder pairing a name and a string value with an int count. It is not Serializable, so it
 * cannot travel inside a serialized Detail.
 */
package com.ixrivo.szlife.model.bean;

public class NamedValue
{
    private String name;
    
    private int count;
    
    private String value;
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setCount(int count)
    {
        this.count = count;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
}
