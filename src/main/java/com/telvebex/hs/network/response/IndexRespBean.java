package com.telvebex.hs.network.response;

import java.util.List;

/**
 * A page of orders (orderList) or posts (informationList), with the number of pages.
 */
public class IndexRespBean {

    private List<OrderList> orderList;
    private List<HomeItem> informationList;
    private int totalPage;

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public List<HomeItem> getInformationList() {
        return informationList;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
