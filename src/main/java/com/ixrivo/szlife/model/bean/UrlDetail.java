/*
 * Detail subtype whose url accessors use their own field, url2, so Detail's url field stays null.
 */
package com.ixrivo.szlife.model.bean;

import java.io.Serializable;

public class UrlDetail extends Detail implements Serializable
{
    private String url2;
    
    @Override
    public void setUrl(String url)
    {
        this.url2 = url;
    }
    
    @Override
    public String getUrl()
    {
        return url2;
    }
}
