/*
 * Holds the filters and paging values for a request that lists inventory tasks: task number, plan
 * date and status as Strings, page size and page number as ints.
 */
package com.telvebex.hs.network.request;

public class InventoryReqBean extends BaseReqBean {

    private String inventoryTaskNo;

    private String inventoryTaskPlanDate;

    /**
     * limit and pageNO are primitives, so an unset one reads as 0 rather than null; the page field
     * is named pageNO here, unlike pageNum in IndexReqBean, so the two request types are not
     * interchangeable.
     */
    private int limit;

    private int pageNO;

    private String inventoryTaskStatus;

    public String getInventoryTaskNo() {
        return inventoryTaskNo;
    }

    public void setInventoryTaskNo(String inventoryTaskNo) {
        this.inventoryTaskNo = inventoryTaskNo;
    }

    public String getInventoryTaskPlanDate() {
        return inventoryTaskPlanDate;
    }

    public void setInventoryTaskPlanDate(String inventoryTaskPlanDate) {
        this.inventoryTaskPlanDate = inventoryTaskPlanDate;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageNO() {
        return pageNO;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public String getInventoryTaskStatus() {
        return inventoryTaskStatus;
    }

    public void setInventoryTaskStatus(String inventoryTaskStatus) {
        this.inventoryTaskStatus = inventoryTaskStatus;
    }
}
