package com.telvebex.hs.network.request;

/**
 * Location report: longitude and latitude as plain decimal text, and the place name.
 */
public class UpLocationReqBean extends BaseReqBean {

    private String lng;
    private String lat;
    private String poiName;

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
