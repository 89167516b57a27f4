package com.branobex.travel.app.event;

/**刷新吃卡列表消息
 */
public class RefreshCardlistEvent {
}
