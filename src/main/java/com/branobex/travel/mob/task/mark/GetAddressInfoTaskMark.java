/*
 * Subclass with no state of its own beyond the base mark.
 */
package com.branobex.travel.mob.task.mark;

/**
 * 获取地址资料信息的任务标识
 */
public class GetAddressInfoTaskMark extends ATaskMark {
	
	@Override
	public String toString() {
		return "GetAddressInfoTaskMark{} "+ super.toString();
	}
}
