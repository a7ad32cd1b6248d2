package com.telvebex.hs.event;

import android.os.Bundle;

/**
 * Event posted on RxBus. Location services attach a Bundle (address, city, longitude, latitude).
 */
public class TagEvent {

    private String tag;
    private String msg;
    private Bundle data;

    public TagEvent(String tag) {
        this.tag = tag;
    }

    public TagEvent(String tag, String msg) {
        this.tag = tag;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
