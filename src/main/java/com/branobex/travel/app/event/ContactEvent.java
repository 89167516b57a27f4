/*
 * Carries a contact list status, Status_Normal 101 or Status_Edit 102, in a public field.
 */
package com.branobex.travel.app.event;

import java.io.Serializable;

public class ContactEvent implements Serializable {
    public static final int Status_Normal=101;
    public static final int Status_Edit=102;

    public ContactEvent(int status) {
        this.status = status;
    }

    public int status;
}
