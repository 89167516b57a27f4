/*
 * Reports a drawer state: true when open, false when closed.
 */
package com.branobex.travel.app.event;

public class DrawerStateChangeEvent {
    public DrawerStateChangeEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
    public boolean isOpen;
}
