/*
 * Carries the pager item list; getListSize reports 0 when the response held no list.
 */
package com.telvebex.hs.network.response;

import java.util.List;

/**
 * Welcome-page ads.
 */
public class PagerResBean {

    private List<PagerItem> list;

    public List<PagerItem> getList() {
        return list;
    }

    public int getListSize() {
        return list == null ? 0 : list.size();
    }
}
