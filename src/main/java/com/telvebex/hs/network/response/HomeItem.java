/*
 * Read-only bean filled by Gson from JSON keys that match its field names; all six fields are
 * strings, including the id, and an absent key stays null.
 */
package com.telvebex.hs.network.response;

/**
 * One post of the home feed and the posts tab.
 */
public class HomeItem {

    private String informationId;
    private String img1Url;
    private String title;
    private String mark;
    private String name;
    private String senderAddress;

    public String getInformationId() {
        return informationId;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getSenderAddress() {
        return senderAddress;
    }
}
