package com.branobex.travel.app.event;

/**
 * 修改旅游规格的总价以及注释等
 */
public class UpdateTravelDetailPriceEvent {
}
