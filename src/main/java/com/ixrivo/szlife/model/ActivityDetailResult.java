/*
 * Reply wrapper for one activity's details: the ActivityItem together with the server's message
 * and numeric return code, filled through setters and read back through getters.
 */
package com.ixrivo.szlife.model;

public class ActivityDetailResult {

    private ActivityItem activity;
    private String msg;
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setActivity(ActivityItem activity) {
        this.activity = activity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public ActivityItem getActivity() {
        return activity;
    }
}
