/*
 * Login request body; Gson writes both fields under these names and omits any that are left null.
 */
package com.telvebex.hs.network.request;

public class LoginReqBean {

    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
