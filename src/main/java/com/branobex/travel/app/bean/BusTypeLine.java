package com.branobex.travel.app.bean;

/**
 * Description: yi买车- 购票时2种线路
 * File：BusTypeLine.java
 */
public class BusTypeLine {
    /**
     * Plain holder: both fields stay null until assigned.
     */
    public Bus2 leftBus;//第左边的线路（add步骤2）
    public Bus2 rightBus;//第右边的线路（add步骤2）
}
