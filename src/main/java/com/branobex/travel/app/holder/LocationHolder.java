/*
 * Shows one place candidate in a location picker. initView binds the row views. refreshView
 * highlights the selected row and shows its submit button. Submitting posts a
 * SelectedLocationEvent on RxBus and closes the hosting screen.
 */
package com.branobex.travel.app.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.MyPoiInfo;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;

public class LocationHolder extends BaseHolder<MyPoiInfo> {
    @Bind(R.id.tv_poi_name)
    TextView tvPoiName;
    @Bind(R.id.tv_poi_address)
    TextView tvPoiAddress;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Click handler for the whole row, supplied by the caller. type and position are fixed at
     * construction and echoed back in the event, rather than read from the holder's current
     * position.
     */
    private View.OnClickListener listener;
    private int type;
    private int position;

    /**
     * @param context  上下文
     * @param listener item 点击事件回调
     * @param type     位置类型
     * @param position 位置在列表中的 position
     */
    public LocationHolder(Context context, View.OnClickListener listener, int type, int position) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.position = position;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wt_selected_location, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Both branches set visibility and background, so a reused row never keeps the previous
        // item's highlight.
        if (mData.isSelected) {
            btnSubmit.setVisibility(View.VISIBLE);
            mRootView.setBackgroundColor(UIUtils.getColor(R.color.white_gray));
        } else {
            btnSubmit.setVisibility(View.GONE);
            mRootView.setBackgroundColor(Color.WHITE);
        }
        tvPoiName.setText(mData.info.name);
        tvPoiAddress.setText(mData.info.address);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the place info with the constructor's type and position. The
                // cast then requires the root view's context to be an Activity, otherwise
                // finishing throws ClassCastException.
                RxBus.getDefault().post(new SelectedLocationEvent(mData.info, type, position));
                ((Activity) mRootView.getContext()).finish();
            }
        });
        mRootView.setOnClickListener(listener);
    }
}
