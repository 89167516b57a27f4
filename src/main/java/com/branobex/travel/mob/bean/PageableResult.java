package com.branobex.travel.mob.bean;

import java.util.List;

/**
 * One page of a list together with the paging state the server reported.
 */
public class PageableResult<T> {
    private final List<T> content;
    private final PageInfo pageInfo;

    public PageableResult(List<T> content, PageInfo pageInfo) {
        this.content = content;
        this.pageInfo = pageInfo;
    }

    public List<T> getContent() {
        return content;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
