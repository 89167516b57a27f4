/*
 * Carries one url String in a public field set by the constructor.
 */
package com.branobex.travel.app.event;

/**
 * 填充主页背景图
 */
public class MainHomeBgEvent {

    public String url;

    public MainHomeBgEvent(String url) {
        this.url = url;
    }
}
