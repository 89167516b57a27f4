/*
 * Carries a Locale chosen as the new language.
 */
package com.branobex.travel.app.event;

import java.util.Locale;

public class ChangeLanguageEvent {
    public ChangeLanguageEvent(Locale locale) {

        this.locale=locale;
    }
    public Locale locale;
}
