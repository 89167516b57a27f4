/*
 * Describes one menu entry: logo and text strings, a background resource and colour, an array of
 * titles, an array of Activity classes and optional Bundle arguments. Values are stored as passed,
 * arrays by reference, and returned by plain getters; nothing checks that the arrays have matching
 * lengths.
 */
package com.branobex.travel.app.bean;

import android.app.Activity;
import android.os.Bundle;

/**
 * Description: 所有点击链接集合
 * File：HomeMenuBean.java
 */
public class HomeMenuBean {
    private String[] names;   //标题
    private Class<Activity>[] clazzs;//点击对应类
    private String logoRes;// 图片
    private String textRes;
    private int bgColor;//颜色
    private Bundle[] bundles;//传递的参数
    private int bgRes;//底部导航Tab背景


    public HomeMenuBean() {
    }

    /**
     * Leaves bundles null; bgRes (third) and bgColor (last) are both ints, so swapping them still
     * compiles but mixes up the two values.
     */
    public HomeMenuBean(String logoRes, String textRes, int bgRes, String[] names, Class<Activity>[] clazzs, int bgColor) {
        this.logoRes = logoRes;
        this.textRes = textRes;
        this.names = names;
        this.clazzs = clazzs;
        this.bgColor = bgColor;
        this.bgRes = bgRes;
    }

    /**
     * Same as the six-argument form plus bundles, placed just before bgColor; titles is stored as
     * the names array.
     */
    public HomeMenuBean(String logoRes, String textRes, int bgRes, String titles[], Class<Activity>[] clazzs, Bundle[] bundles, int bgColor) {
        this.logoRes = logoRes;
        this.textRes = textRes;
        this.names = titles;
        this.clazzs = clazzs;
        this.bundles = bundles;
        this.bgColor = bgColor;
        this.bgRes = bgRes;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public Class<Activity>[] getClazzs() {
        return clazzs;
    }

    public void setClazzs(Class<Activity>[] clazzs) {
        this.clazzs = clazzs;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(String logoRes) {
        this.logoRes = logoRes;
    }

    public String getTextRes() {
        return textRes;
    }

    public void setTextRes(String textRes) {
        this.textRes = textRes;
    }

    /**
     * Null when the six-argument or no-argument constructor was used and setBundles was never
     * called.
     */
    public Bundle[] getBundles() {
        return bundles;
    }

    public void setBundles(Bundle[] bundles) {
        this.bundles = bundles;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }
}
