/*
 * Gson bean for one slide: a picture address and a jump flag, both kept as text.
 */
package com.telvebex.hs.network.response;

public class PagerItem {

    private String pictureUrl;
    //"1": 打开另一个app
    private String jumpSxs;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getJumpSxs() {
        return jumpSxs;
    }
}
