/*
 * Holds one limit date as a public String, with no parsing.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class TravelDetailDateLimitItem  implements Serializable{

    public String limitDate;
}
