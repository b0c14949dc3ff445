/*
 * Wraps a video-detail reply: an int return code, a message and one VideoDetail2. The video stays
 * null until setVideo runs.
 */
package com.ixrivo.szlife.model;

public class VideoDetailResult {

    private String msg;
    private int returnCode;
    private VideoDetail2 video;

    public int getReturnCode() {
        return returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setVideo(VideoDetail2 video) {
        this.video = video;
    }

    public VideoDetail2 getVideo() {
        return video;
    }
}
