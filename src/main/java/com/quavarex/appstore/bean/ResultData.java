package com.quavarex.appstore.bean;

/** The server's answer envelope: {@code {success, data}}. */
public class ResultData {

    private boolean success;

    private Object data;

    public boolean getSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
