/*
 * Holds the language code strings the app uses, such as "en" and "zh-hant", as shared static
 * constants.
 */
package com.branobex.travel.app.util;

public class ConstantLanguages {
    public static final String ENGLISH = "en";
    public static final String FRANCE = "fr";
    public static final String SIMPLIFIED_CHINESE = "zh";
    public static final String TRADITIONAL_CHINESE = "zh-hant";
    public static final String GERMAN = "de";
    public static final String HINDI = "hi";
    public static final String ITALIAN = "it";
}
