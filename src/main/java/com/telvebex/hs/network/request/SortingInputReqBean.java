/*
 * Carries a sorting number, a sorting-detail id and a list of RFID scan rows for one request.
 */
package com.telvebex.hs.network.request;

import com.telvebex.hs.network.response.SortingRfidRespBean;

import java.util.List;

public class SortingInputReqBean extends BaseReqBean {

    private String sortingNo;
    private String oidSortingDetailId;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through the accessors; the setter stores the caller's list itself, not a copy.
     */
    List<SortingRfidRespBean> rfidlist;


    public String getSortingNo() {
        return sortingNo;
    }

    public void setSortingNo(String sortingNo) {
        this.sortingNo = sortingNo;
    }

    public String getOidSortingDetailId() {
        return oidSortingDetailId;
    }

    public void setOidSortingDetailId(String oidSortingDetailId) {
        this.oidSortingDetailId = oidSortingDetailId;
    }

    public List<SortingRfidRespBean> getRfidlist() {
        return rfidlist;
    }

    public void setRfidlist(List<SortingRfidRespBean> rfidlist) {
        this.rfidlist = rfidlist;
    }
}
