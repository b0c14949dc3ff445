/*
 * Response carrying a raw list of logs, a message and an int return code; only the code and the
 * logs can be read.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class LogResult {

    private ArrayList logs;
    private String msg;
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setLogs(ArrayList logs) {
        this.logs = logs;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the stored list, which is null until setLogs is called.
     */
    public ArrayList getLogs() {
        return logs;
    }
}
