package com.telvebex.hs.network;

/**
 * code and msg of every answer, read under the same keys as BaseRespBean.
 */
public class HttpStatus {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
