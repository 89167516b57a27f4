/*
 * Carries the search key text in a public field.
 */
package com.branobex.travel.app.event;

public class InfomationSearchEvent {

  public InfomationSearchEvent(String key) {
        this.key = key;
    }

    public String key;
}
