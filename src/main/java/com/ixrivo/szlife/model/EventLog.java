package com.ixrivo.szlife.model;

public class EventLog {

    private int count;
    private int duration;
    private String page;
    private String ref;
    private String source;
    private String event = "clientInfo";

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public String getPage() {
        return page;
    }

    public String getRef() {
        return ref;
    }

    public String getSource() {
        return source;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEvent() {
        return event;
    }
}
