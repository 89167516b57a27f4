/*
 * Adds no behavior to BaseActivity: onCreate only calls the superclass and sets no content view of
 * its own.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import com.branobex.travel.app.BaseActivity;

/**
 * 全量实时公交信息
 */
public class AllBusRealTimeFrame extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
