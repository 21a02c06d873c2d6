package com.talterix.bean;

/**
 * The envelope of every API reply: state 1 means success, msg is text for the user and data is
 * the payload.
 */
public class Data<T> {
    private int state;
    private String msg;
    private T data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
