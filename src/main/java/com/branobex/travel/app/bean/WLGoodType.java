/*
 * Holds a category's id and name, read through getters only, with no other state.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A group-ticket category. */
public class WLGoodType implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
