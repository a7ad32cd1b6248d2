/*
 * Holds one order entry: an id, one image URL, start and end positions each split into province
 * and city strings, an amount, a weight and a remark, all kept as Strings behind plain accessors.
 */
package com.telvebex.hs.network.response;

public class OrderList {

    /**
     * 订单Id
     */
    private String orerId;
    /**
     * 照片列表
     */
    private String img1Url;
    /**
     * 开始省份
     */
    private String sStartPosition;

    /**
     * 结束省份
     */
    private String sEndPosition;
    /**
     * 开始城市
     */
    private String cStartPosition;

    /**
     * 结束城市
     */
    private String cEndPosition;
    /**
     * 订单金额
     */
    private String orderMoney;
    /**
     * 订单重量
     */
    private String weight;
    /**
     * 备注
     */
    private String mark;

    /**
     * The accessors follow the field's spelling, orerId, so callers must use getOrerId and
     * setOrerId; renaming the field alone would leave these names unchanged.
     */
    public String getOrerId() {
        return orerId;
    }

    public void setOrerId(String orerId) {
        this.orerId = orerId;
    }

    public String getImg1Url() {
        return img1Url;
    }

    public void setImg1Url(String img1Url) {
        this.img1Url = img1Url;
    }

    /**
     * The one-letter lowercase prefixes give accessor names such as getsStartPosition and
     * getcStartPosition, the same names IndexReqBean uses, so an order's start values can be
     * copied across one for one.
     */
    public String getsStartPosition() {
        return sStartPosition;
    }

    public void setsStartPosition(String sStartPosition) {
        this.sStartPosition = sStartPosition;
    }

    public String getsEndPosition() {
        return sEndPosition;
    }

    public void setsEndPosition(String sEndPosition) {
        this.sEndPosition = sEndPosition;
    }

    public String getcStartPosition() {
        return cStartPosition;
    }

    public void setcStartPosition(String cStartPosition) {
        this.cStartPosition = cStartPosition;
    }

    public String getcEndPosition() {
        return cEndPosition;
    }

    public void setcEndPosition(String cEndPosition) {
        this.cEndPosition = cEndPosition;
    }

    /**
     * orderMoney and weight are Strings, so any sum or comparison must parse them first and will
     * fail on null or non-numeric text.
     */
    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
