/*
 * Holds one time span entry as a public int id and title.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class TravelDetailTimeSpanItem implements Serializable{

    public int id;
    public String title;
}
