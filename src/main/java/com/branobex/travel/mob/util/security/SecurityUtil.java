package com.branobex.travel.mob.util.security;

import java.security.MessageDigest;

/**
 * Digest helpers.
 */
public class SecurityUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, or null when text is null.
     */
    public static String md5Encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
