/*
 * Detail subtype that adds one memo string, stored and returned as given.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;

public class MemoDetail extends Detail implements Serializable
{
    private String memo;
    
    public void setMemo(String memo)
    {
        this.memo = memo;
    }
    
    public String getMemo()
    {
        return memo;
    }
}
