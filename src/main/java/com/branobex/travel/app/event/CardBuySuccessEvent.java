package com.branobex.travel.app.event;

/**购卡成功
 */
public class CardBuySuccessEvent {
}
