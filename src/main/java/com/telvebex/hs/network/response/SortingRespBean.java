/*
 * Holds one sorting record's number, date and warehouse name as Strings, each exposed through a
 * plain getter and setter with no checks.
 */
package com.telvebex.hs.network.response;

public class SortingRespBean {

    private String sortingNo;
    /**
     * Kept as a String, so its format is whatever the source supplies.
     */
    private String sortingDate;
    private String warehouseName;

    public String getSortingDate() {
        return sortingDate;
    }

    public void setSortingDate(String sortingDate) {
        this.sortingDate = sortingDate;
    }

    public String getSortingNo() {
        return sortingNo;
    }

    public void setSortingNo(String sortingNo) {
        this.sortingNo = sortingNo;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
