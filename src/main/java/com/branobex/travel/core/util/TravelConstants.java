/*
 * Holds integer codes. TRAVEL_ITEM values are item kinds written into viewType by
 * TravelParserUtil, and JUMP_TYPE values are a separate set that reuses 0 to 3.
 */
package com.branobex.travel.core.util;

public class TravelConstants {

    public static final int TRAVEL_ITEM_VIEWSPOT = 0;
    public static final int TRAVEL_ITEM_VIEWSPOT_PLUS = 1;
    public static final int TRAVEL_ITEM_HOTEL = 2;

    public static final int JUMP_TYPE_ARTICLE = 0;
    public static final int JUMP_TYPE_TRAVEL = 1;
    public static final int JUMP_TYPE_CAR = 2;
    public static final int JUMP_TYPE_OUTSIDE = 3;

}
