package com.telvebex.hs.network.request;

/**
 * sid and the h5 route (url), sent as query parameters of logintoh5.
 */
public class IndexMsgReqBean extends BaseReqBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
