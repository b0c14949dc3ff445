package com.ixrivo.szlife.model;

import java.util.ArrayList;

/**
 * One calendar cell: its day number, whether it is today (error), signed (loaded), today or later
 * (refreshing), and whether the day has exchange records (empty) with their award names (data).
 */
public class ViewState {

    private int pageNo;
    private boolean error;
    private boolean loaded;
    private boolean refreshing;
    private boolean empty;
    private final ArrayList<String> data = new ArrayList<String>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
