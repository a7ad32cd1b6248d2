package com.telvebex.hs.network.response.base;

/**
 * Every answer: code (0 = success), msg, and the body of type T.
 */
public class BaseRespBean<T> {

    private int code;
    private String msg;
    private T body;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
