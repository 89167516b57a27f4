/*
 * Read-only name and phone number for one customer-service line, both returned as stored Strings.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A customer-service line. */
public class CustomerService implements Serializable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
