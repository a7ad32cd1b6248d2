/*
 * Carries the values for a paged request: a page number, two start-position strings and one
 * combined longitude/latitude string, each read and written through a plain getter and setter
 * pair.
 */
package com.telvebex.hs.network.request;

public class IndexReqBean extends BaseReqBean {
    /**
     * Reads as 0 until setPageNum is called, because an int field cannot be null.
     */
    private int pageNum;
    private String  cStartPosition;
    private String sStartPosition;
    /**
     * Holds both coordinates in one String; nothing here splits, parses or checks its format.
     */
    private String LongitudeAndLatitude;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getcStartPosition() {
        return cStartPosition;
    }

    public void setcStartPosition(String cStartPosition) {
        this.cStartPosition = cStartPosition;
    }

    public String getsStartPosition() {
        return sStartPosition;
    }

    public void setsStartPosition(String sStartPosition) {
        this.sStartPosition = sStartPosition;
    }

    public String getLongitudeAndLatitude() {
        return LongitudeAndLatitude;
    }

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        LongitudeAndLatitude = longitudeAndLatitude;
    }
}
