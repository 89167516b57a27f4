/*
 * Holds one passenger contact the user can edit. Every field has a setter except id, and the
 * object also carries a selected flag and an attached ContactEvent.
 */
package com.branobex.travel.app.bean;

import com.branobex.travel.app.event.ContactEvent;
import java.io.Serializable;

/** A passenger contact of the user. */
public class Contact implements Serializable {
    /**
     * Has no setter, so a Contact built in the app keeps id 0.
     */
    private int id;
    private String contactName;
    private String contactPhone;
    private String idCard;
    private String contactAddress;
    /**
     * Starts false and is toggled per contact; nothing here ensures that only one contact is
     * picked.
     */
    private boolean selected;
    /**
     * A ContactEvent kept alongside the data; it is stored and returned as is, and no method of
     * this class uses it.
     */
    private ContactEvent event;

    public int getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ContactEvent getEvent() {
        return event;
    }

    public void setEvent(ContactEvent event) {
        this.event = event;
    }
}
