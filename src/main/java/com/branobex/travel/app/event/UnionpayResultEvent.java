/*
 * Carries one payment result code: Success 101, Fail 102 or Canel 103.
 */
package com.branobex.travel.app.event;

/**银联支付结果回调
 */
public class UnionpayResultEvent {
    public static final int Success=101;
    public static final int Fail=102;
    public static final int Canel=103;

    public UnionpayResultEvent(int result) {
        this.result=result;
    }
    public int result;

}
