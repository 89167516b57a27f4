/*
 * Carries one chosen Bus2 entry in a public field.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.Bus2;

public class SelectedBusTypeEvent {

    public SelectedBusTypeEvent(Bus2 bus) {

        this.bus = bus;
    }

    public Bus2 bus;
}
