/*
 * Pairs a success flag with a message string for one share attempt.
 */
package com.branobex.travel.app.event;

/**分享结果回调
 */
public class ShareResultEvent {

    public ShareResultEvent(boolean isSuccess,String msg) {
        this.isSuccess=isSuccess;
        this.msg=msg;
    }
    public String msg;
    public boolean isSuccess;
}
