/*
 * Shows a single text passed in when the fragment is created. create stores it in the arguments,
 * initData reads it back, createLoadedView puts it into the bound text view, and loadData always
 * shows state 5.
 */
package com.branobex.travel.app.fragment.travel.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;

/**
 * 预定须知
 */
public class WLGoodNoticeFragment extends BaseFragment2 {
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String data;

    public static WLGoodNoticeFragment create(String data) {
        WLGoodNoticeFragment fragment = new WLGoodNoticeFragment();
        Bundle bundle = new Bundle();
        // Stored under "data", the key initData reads; getArguments() is null unless the fragment
        // came from create.
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        data = getArguments().getString("data");
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wl_notice, null);
        ButterKnife.bind(this, view);
        tvContent.setText(data);
        return view;
    }

    @Override
    public void loadData() {
        // Shows state 5 whatever the text is, so a null or empty text still gives an empty text
        // view.
        showView(5);
    }
}
