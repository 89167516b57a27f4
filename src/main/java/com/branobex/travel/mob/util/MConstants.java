package com.branobex.travel.mob.util;

/**
 * Framework constants.
 */
public class MConstants {

    /**
     * Character codes of the shared DES key the device config carries ("YOUR_DES_KEY", a
     * placeholder like the AES key).
     */
    public static final int[] COMMON_DES_KEY = {89, 79, 85, 82, 95, 68, 69, 83, 95, 75, 69, 89};
}
