/*
 * Wraps one Android Bundle and returns this from each put, so values can be chained before create
 * hands the Bundle out.
 */
package com.branobex.travel.app.bean;

import android.os.Bundle;

/**
 * Description:
 * File：MyBundle.java
 */
public class MyBundle {

    private Bundle bundle = new Bundle();

    public MyBundle putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public MyBundle putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public MyBundle putBoolean(String key, boolean value){
        bundle.putBoolean(key,value);
        return this;

    }
    /**
     * Returns the same Bundle, not a copy; later puts change it too.
     */
    public Bundle create() {
        return bundle;
    }
}
