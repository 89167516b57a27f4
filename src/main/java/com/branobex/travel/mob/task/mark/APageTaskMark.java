/*
 * Adds paging state to the base task mark. Finishing is judged from the pageNum and pageIndex
 * values of its PageInfo instead of from task status. Reinitialising also replaces that PageInfo
 * with a fresh one.
 */
package com.branobex.travel.mob.task.mark;

import com.branobex.travel.mob.bean.PageInfo;

public class APageTaskMark extends ATaskMark {
	private PageInfo pageInfo = new PageInfo();
	
	 /**
    * 设置任务 是否可以执行的标识
    */
	@Override
   public void reinitTaskMark() {
	   super.reinitTaskMark();
	   pageInfo = new PageInfo();
   }

	public PageInfo getPageInfo() {
		return pageInfo;
	}



	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	public void setPageSize(int size){
		this.pageInfo.setPageSize(size);
	}

	@Override
	public boolean isLoadEnd() {
		// Done when there is no PageInfo, when a nonzero pageNum is at or below pageIndex (3 and 3
		// gives true), or when pageNum is 0 but pageIndex is not (0 and 0 gives false).
		return pageInfo == null
		        || (pageInfo.getPageNum() != 0 && pageInfo.getPageNum() <= pageInfo.getPageIndex())
		        || (pageInfo.getPageNum() == 0 && pageInfo.getPageIndex() != 0);
	}
	
   public boolean isNeverLoaded() {
	    return pageInfo != null && pageInfo.getPageIndex() == 0;
   }

	@Override
	public String toString() {
		return "APageTaskMark{" +
		        "pageInfo=" + pageInfo +
		        "} " + super.toString();
	}
}
