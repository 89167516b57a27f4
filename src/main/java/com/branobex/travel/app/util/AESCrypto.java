/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64.
 */
package com.branobex.travel.app.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the UTF-8 key zero-padded (or cut) to 16 bytes; Base64 text without line breaks.
 */
public class AESCrypto {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Arrays.copyOf pads a short key with zero bytes and cuts a long one, so the key is
            // always 16 bytes and AES-128 is used.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 16), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure surfaces as an unchecked IllegalStateException that wraps the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
