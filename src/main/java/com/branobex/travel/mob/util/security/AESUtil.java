package com.branobex.travel.mob.util.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding over UTF-8 text. The key is the UTF-8 bytes of the key string, zero-padded
 * or cut to 16 bytes; the result is standard Base64 without line breaks.
 */
public class AESUtil {

    /**
     * Key of the request payloads.
     */
    private static final String DEFAULT_KEY = "YOUR_AES_KEY";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text) {
        return encrypt(text, DEFAULT_KEY);
    }

    /**
     * Returns null when text is null or encryption fails.
     */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 16), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
