/*
 * Version answer; Gson fills edition from the JSON key of the same name.
 */
package com.telvebex.hs.network.response;

public class AppVersionResBean {

    //服务端最新版本号
    private String edition;

    public String getEdition() {
        return edition;
    }
}
