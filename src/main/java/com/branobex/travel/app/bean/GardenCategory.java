/*
 * Describes one park to choose from, with id, name and picture, plus a selected flag.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A park (route category) to pick. */
public class GardenCategory implements Serializable {
    private int id;
    private String name;
    private String img;
    /**
     * The only mutable field; it starts false and is set per object, so a single choice has to be
     * kept by the caller.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
