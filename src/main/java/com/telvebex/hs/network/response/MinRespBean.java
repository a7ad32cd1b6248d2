/*
 * Holds seven String values: a mobile number, a head image URL, a real-name flag, release, work
 * and message counts, and a money amount, each behind a plain getter and setter.
 */
package com.telvebex.hs.network.response;

public class MinRespBean  {
    private String  mobile;
    private String  headURL;
    private String  realNameFlg;
    /**
     * The counts are Strings, not numbers, so arithmetic needs parsing first, for example
     * Integer.parseInt(getMsgCount()), which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String  releaseCount;
    private String  workCount;
    private String  msgCount;
    /**
     * Also a String, so the amount keeps exactly the text it was given and is not rounded by a
     * floating-point type.
     */
    private String  money;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public String getRealNameFlg() {
        return realNameFlg;
    }

    public void setRealNameFlg(String realNameFlg) {
        this.realNameFlg = realNameFlg;
    }

    public String getReleaseCount() {
        return releaseCount;
    }

    public void setReleaseCount(String releaseCount) {
        this.releaseCount = releaseCount;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
