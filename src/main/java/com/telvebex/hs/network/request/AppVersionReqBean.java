/*
 * Request body with the single field type, written by Gson under that name.
 */
package com.telvebex.hs.network.request;

public class AppVersionReqBean {

    //1: android
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
