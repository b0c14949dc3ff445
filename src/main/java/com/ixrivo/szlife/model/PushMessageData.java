/*
 * Carries a push-message reply: an int return code, a message string and a list of PushMessage
 * objects. getReturnCode and getCode read the same field, and getMessage returns what setMsg
 * stored.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

public class PushMessageData {

    private int returnCode;
    private String msg;
    private ArrayList<PushMessage> messages;

    public int getReturnCode() {
        return returnCode;
    }

    public int getCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public ArrayList<PushMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<PushMessage> messages) {
        this.messages = messages;
    }
}
