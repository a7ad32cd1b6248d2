/*
 * Read-only Gson bean with four string fields; keys missing from the reply leave them null, so
 * code that saves it should expect nulls.
 */
package com.telvebex.hs.network.response;

/**
 * Answer of login and register; saved by SPUserInfo.
 */
public class LoginRespBean {

    private String uid;
    private String username;
    private String sid;
    private String rtnUrl;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getSid() {
        return sid;
    }

    public String getRtnUrl() {
        return rtnUrl;
    }
}
