/*
 * Carries an inventory task number and a warehouse number, each stored as given with no checks, so
 * either stays null until its setter is called.
 */
package com.telvebex.hs.network.request;

public class InventoryDetailReqBean extends BaseReqBean {
    private String inventoryTaskNo;
    private String warehouseNo;

    public String getInventoryTaskNo() {
        return inventoryTaskNo;
    }

    public void setInventoryTaskNo(String inventoryTaskNo) {
        this.inventoryTaskNo = inventoryTaskNo;
    }

    public String getWarehouseNo() {
        return warehouseNo;
    }

    public void setWarehouseNo(String warehouseNo) {
        this.warehouseNo = warehouseNo;
    }
}
