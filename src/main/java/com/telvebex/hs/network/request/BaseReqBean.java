package com.telvebex.hs.network.request;

/**
 * Base of the request beans: the user's sid (token).
 */
public class BaseReqBean {

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
