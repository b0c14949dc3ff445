/*
 * A serializable log entry with a title, content and a log time kept as a string, so the time's
 * format is whatever the setter received.
 */
package com.ixrivo.szlife.model;

public class DateItem implements java.io.Serializable {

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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
