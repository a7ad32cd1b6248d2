/*
 * Describes one line of an inventory task: detail id, task number, product number, name and type,
 * an RFID, two quantities and a damage status. InventoryInputReqBean carries a list of this same
 * type, so one object can be read from a response and then sent back in a request.
 */
package com.telvebex.hs.network.response;

public class InventoryDetailRespBean {

    private String oidInventoryTaskDetailId;
    private String inventoryTaskNo;
    private String productNo;
    private String productName;
    private String productType;
    /**
     * A plain String with no format check here.
     */
    private String rfid;
    /**
     * Both quantities are Integer, not int, so either can be null; unboxing a null one into an
     * int, for example to compare the two or take their difference, throws NullPointerException.
     */
    private Integer productAmount;
    private Integer productInventoryAmount;
    /**
     * A String like the field of the same name in SortingRfidRespBean; this class sets no fixed
     * list of values for it.
     */
    private String damageStatus;

    public String getOidInventoryTaskDetailId() {
        return oidInventoryTaskDetailId;
    }

    public void setOidInventoryTaskDetailId(String oidInventoryTaskDetailId) {
        this.oidInventoryTaskDetailId = oidInventoryTaskDetailId;
    }

    public String getInventoryTaskNo() {
        return inventoryTaskNo;
    }

    public void setInventoryTaskNo(String inventoryTaskNo) {
        this.inventoryTaskNo = inventoryTaskNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public Integer getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(Integer productAmount) {
        this.productAmount = productAmount;
    }

    public Integer getProductInventoryAmount() {
        return productInventoryAmount;
    }

    public void setProductInventoryAmount(Integer productInventoryAmount) {
        this.productInventoryAmount = productInventoryAmount;
    }

    public String getDamageStatus() {
        return damageStatus;
    }

    public void setDamageStatus(String damageStatus) {
        this.damageStatus = damageStatus;
    }
}
