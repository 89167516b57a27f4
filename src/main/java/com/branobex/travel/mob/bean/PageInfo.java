package com.branobex.travel.mob.bean;

/**
 * Paging state of a list: the last page loaded (pageIndex, 1-based, 0 before the first load),
 * the page count (pageNum), the record count and the page size asked for.
 */
public class PageInfo {
    /**
     * Page size of a list whose size was never set.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageIndex;
    private int pageNum;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int recordNum;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getNextPageIndex() {
        return pageIndex + 1;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    @Override
    public String toString() {
        return "PageInfo{pageIndex=" + pageIndex + ", pageNum=" + pageNum + ", pageSize=" + pageSize
                + ", recordNum=" + recordNum + '}';
    }
}
