/*
 * Response for one detail item: a ListDetail plus two image base URL strings, a message and a
 * string return code.
 */
package com.ixrivo.szlife.model;

import com.ixrivo.szlife.model.bean.ListDetail;

public class NewsDetailResult {

    private ListDetail detail;
    /**
     * imgBaseUrl and imgBaseWapUrl are kept apart, each with its own getter, and neither is
     * combined with the detail in this class.
     */
    private String imgBaseUrl;
    private String imgBaseWapUrl;
    /**
     * msg has a setter but no getter, so it is write-only here.
     */
    private String msg;
    private String returnCode;

    public String getImgBaseUrl() {
        return imgBaseUrl;
    }

    public String getImgBaseWapUrl() {
        return imgBaseWapUrl;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setDetail(ListDetail detail) {
        this.detail = detail;
    }

    public void setImgBaseUrl(String imgBaseUrl) {
        this.imgBaseUrl = imgBaseUrl;
    }

    public void setImgBaseWapUrl(String imgBaseWapUrl) {
        this.imgBaseWapUrl = imgBaseWapUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ListDetail getDetail() {
        return detail;
    }
}
