/*
 * Bundles an inventory task's identifiers, its update date and its adjustment flag with a list of
 * detail rows for sending in a request.
 */
package com.telvebex.hs.network.request;

import com.telvebex.hs.network.response.InventoryDetailRespBean;

import java.util.List;

public class InventoryInputReqBean extends BaseReqBean {

    private String inventoryTaskNo;
    private String oidInventoryTaskId;
    /**
     * Kept as Strings like the fields of the same name in InventoryRespBean, so values read from
     * that bean can be copied here without conversion.
     */
    private String updDate;
    private String hasAdjusted;
    /**
     * Reuses the response detail type, so the same row objects can be read from a response and
     * placed in this request; the setter keeps the caller's list reference, so later changes to
     * that list show up here.
     */
    private List<InventoryDetailRespBean> detailList;

    public String getInventoryTaskNo() {
        return inventoryTaskNo;
    }

    public void setInventoryTaskNo(String inventoryTaskNo) {
        this.inventoryTaskNo = inventoryTaskNo;
    }

    public String getOidInventoryTaskId() {
        return oidInventoryTaskId;
    }

    public void setOidInventoryTaskId(String oidInventoryTaskId) {
        this.oidInventoryTaskId = oidInventoryTaskId;
    }

    public String getUpdDate() {
        return updDate;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    public String getHasAdjusted() {
        return hasAdjusted;
    }

    public void setHasAdjusted(String hasAdjusted) {
        this.hasAdjusted = hasAdjusted;
    }

    public List<InventoryDetailRespBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<InventoryDetailRespBean> detailList) {
        this.detailList = detailList;
    }
}
