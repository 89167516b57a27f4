/*
 * Base for screens made of one fragment: onCreate sets a frame layout, then puts the subclass's
 * fragment from getContentFragment into its container under a fixed tag.
 */
package com.branobex.travel.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;

/**
 * 包含Fragment的布局的基类
 * 提供内容Fragment
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frame_layout);

        mFragmentManager = getSupportFragmentManager();
        // Has to come after setContentView and the manager assignment, because the transaction
        // targets a container in that layout and uses mFragmentManager.
        showContentFragment();
    }

    /**
     * Each call asks getContentFragment again, and replace removes whatever fragment the container
     * already holds.
     */
    protected void showContentFragment() {
        mFragmentManager.beginTransaction()
                .replace(R.id.common_frame_container, getContentFragment(), FRAGMENT_TAG_CONTENT)
                .commit();
    }

    protected abstract Fragment getContentFragment();
}
