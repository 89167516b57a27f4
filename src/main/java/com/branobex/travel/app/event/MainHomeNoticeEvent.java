/*
 * Wraps one HomeIndexInfo.NoticeInfo in a public field; the constructor stores the reference it is
 * given, null included.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.core.bean.HomeIndexInfo;

/**
 * 填充主页公告
 */
public class MainHomeNoticeEvent {

    public HomeIndexInfo.NoticeInfo mNoticeInfo;

    public MainHomeNoticeEvent(HomeIndexInfo.NoticeInfo noticeInfo) {
        mNoticeInfo = noticeInfo;
    }
}
