/*
 * Response for a page of videos with an int return code, a message and a total. total and videos
 * are set and read separately, so total is not derived from the list size.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class ListResponse {

    private String msg;
    private int returnCode;
    private int total;
    /**
     * Null until setVideos is called; getVideos returns this same reference.
     */
    private ArrayList videos;

    public int getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList getVideos() {
        return videos;
    }
}
