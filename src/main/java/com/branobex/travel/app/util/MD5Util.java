/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns 32 lower-case hex characters.
 */
package com.branobex.travel.app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public class MD5Util {
    public static String hexEncryptMD5(String text) throws UnsupportedEncodingException {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff reads each byte as unsigned, so -1 prints as ff, and %02x pads
            // 0x0a to 0a, keeping two characters per byte.
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
