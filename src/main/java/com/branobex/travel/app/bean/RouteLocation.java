/*
 * Holds an area's numeric id and name together with its sub-areas, each reduced to an id and a
 * name. The nested type is Serializable too, which Java serialization of the outer object needs;
 * sonList has no setter, so this class only reads it.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** An area with its sub-areas. */
public class RouteLocation implements Serializable {
    private int id;
    private String name;
    private List<SonListEntity> sonList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SonListEntity> getSonList() {
        return sonList;
    }

    public static class SonListEntity implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
