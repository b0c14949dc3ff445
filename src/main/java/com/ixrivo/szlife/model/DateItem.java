package com.ixrivo.szlife.model;

public class DateItem {

    private String content;
    private String logTime;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogTime() {
        return logTime;
    }
}
