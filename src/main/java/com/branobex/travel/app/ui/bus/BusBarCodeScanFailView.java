/*
 * A loadable view shown when a bus bar-code scan fails. Its content is an inflated layout with a
 * retry button, and the button posts a BarCodeScanRetrtEvent on the default EventBus, so the retry
 * is handled by whichever subscriber listens for that event. The view counts as empty until
 * setBarCodeScanResultInfo supplies a non-null result.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.BarCodeScanRetrtEvent;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.ui.browser.LoadableView;

import org.greenrobot.eventbus.EventBus;

public class BusBarCodeScanFailView extends LoadableView<TravelApplication> {

    private BusBarCodeScanResultInfo barCodeScanResultInfo;

    public BusBarCodeScanFailView(Context context) {
        super(context);
    }

    public BusBarCodeScanFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty because this view fetches nothing itself; its data arrives only through
     * setBarCodeScanResultInfo.
     */
    @Override
    protected void tryQueryNewItems(int taskType) {

    }

    @Override
    protected View createContentView() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bar_code_scan_fail_view, null);
        Button retryBtn = (Button)contentView.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BarCodeScanRetrtEvent());
            }
        });

        return contentView;
    }

    public void setBarCodeScanResultInfo(BusBarCodeScanResultInfo barCodeScanResultInfo) {
        this.barCodeScanResultInfo = barCodeScanResultInfo;
    }

    /**
     * Drives the empty state: a null result, including the state before any setter call, reports
     * empty.
     */
    @Override
    public boolean isLoadDataEmpty() {
        return barCodeScanResultInfo == null;
    }

}
