/*
 * Serializable pair of public strings, a name and a date.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

public class ScheduleDate implements Serializable {

    public String name;
    public String date;
}
