package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 酒店订单详情
 */
public class TravelHotelOrderInfoTaskMark extends ATaskMark {

}
