/*
 * Holds the query values for listing sorting records: the number, date and sorted flag as Strings,
 * plus a page size and a page index as ints.
 */
package com.telvebex.hs.network.request;

public class SortingReqBean extends BaseReqBean {

    //分拣单编号
    private String sortingNo;
    //分拣日期
    private String sortingDate;
    //页大小
    private int limit;
    //分页编号
    private int pageNO;

    //是否已经分拣
    private String isSorted;

    public String getSortingNo() {
        return sortingNo;
    }

    public void setSortingNo(String sortingNo) {
        this.sortingNo = sortingNo;
    }

    public String getSortingDate() {
        return sortingDate;
    }

    public void setSortingDate(String sortingDate) {
        this.sortingDate = sortingDate;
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

    /**
     * isSorted is a String, not a boolean, so this class puts no limit on its values, and it reads
     * as null until set, while limit and pageNO read as 0.
     */
    public String getIsSorted() {
        return isSorted;
    }

    public void setIsSorted(String isSorted) {
        this.isSorted = isSorted;
    }
}
