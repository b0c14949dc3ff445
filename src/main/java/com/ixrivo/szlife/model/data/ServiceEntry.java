/*
 * Service entry whose int code and text are fixed by the constructor, while its ChannelType and
 * extra string can be replaced later through setters. No argument is checked, so a null channel or
 * text is stored as given.
 */
package com.ixrivo.szlife.model.data;

public class ServiceEntry {
    private ChannelType channel;
    private int code;
    private String text;
    private String extra;

    public ServiceEntry(int code, String text, ChannelType channel, String extra) {
        this.code = code;
        this.text = text;
        this.channel = channel;
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public void setChannel(ChannelType channel) {
        this.channel = channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ChannelType getChannel() {
        return channel;
    }

    public int getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

}
