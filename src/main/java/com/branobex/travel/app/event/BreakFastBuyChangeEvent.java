/*
 * Carries a single BreakFast item whose purchase changed, in a public field.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.BreakFast;

public class BreakFastBuyChangeEvent {
    public BreakFastBuyChangeEvent(BreakFast breakFast) {
        this.breakFast = breakFast;
    }

    public BreakFast breakFast;

}
