/*
 * Carries no data, so its type alone is the message.
 */
package com.branobex.travel.app.event;

public class EditOrAddContactsEvent {
}
