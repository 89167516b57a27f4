package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a paged list: {pageNo, pageSize, totalCount, totalPages, hasNext, result}. The screens
 * also keep one as their paging state (init, nextPage) and send its pageNo and pageSize.
 */
public class BaseList<T> implements Serializable {
    public static final int PAGE_SIZE = 10;

    private int pageNo = 1;
    private int pageSize = PAGE_SIZE;
    private int totalCount;
    private int totalPages;
    private boolean hasNext;
    private List<T> result = new ArrayList<>();

    /** Back to the first page. */
    public void init() {
        pageNo = 1;
        pageSize = PAGE_SIZE;
        hasNext = false;
    }

    public void nextPage() {
        pageNo++;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<T> getResult() {
        return result;
    }
}
