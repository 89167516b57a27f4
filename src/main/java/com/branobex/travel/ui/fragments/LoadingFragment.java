/*
 * Shows a loading indicator by inflating one fixed layout as its whole view; it loads nothing
 * itself.
 */
package com.branobex.travel.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.ui.R;

/**
 * 用于显示数据加载的过程。
 * 但是需要你异步实现数据加载逻辑。
 */
public class LoadingFragment extends MBaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.mui__loading_view, container, false);
    }

}
