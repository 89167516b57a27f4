/*
 * Shows a bottom sheet with the customer-service phone number and offers to call it. initView
 * fills the text from the cached config, and a tap on the number asks the phone manager to place
 * the call, reading the config again at tap time.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.ConfigInfo;

public class ServiceAlertBottomDialog extends BaseAlertDialog implements View.OnClickListener {

    private TravelApplication imContext;
    private TextView service;

    public ServiceAlertBottomDialog(Context ctx) {
        super(ctx, R.style.CustomTransparentDialog);
        imContext = (TravelApplication)TravelApplication.getInstance();
        service = (TextView)this.findViewById(R.id.service);
        service.setOnClickListener(this);
        TextView cancel = (TextView) this.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        // Anchors the sheet to the bottom edge of the screen; getWindow can return null, so the
        // gravity change is guarded.
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
        }
    }

    @Override
    protected View getContentView() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_service_phone_view, null);
    }

    /**
     * Call before showing; with no cached config the number is formatted as an empty string, so
     * the template text appears without a number.
     */
    public void initView(){
        ConfigInfo configInfo = imContext.getTravelModule().getTravelRawCache().getConfigInfo();
        if (configInfo != null){
            service.setText(imContext.getResources().getString(R.string.service_phone_dialog_content, configInfo.getService()));
        } else {
            service.setText(imContext.getResources().getString(R.string.service_phone_dialog_content, ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.service:
                // Reads the cached config again rather than the text shown, so with no config the
                // tap only closes the sheet.
                ConfigInfo configInfo = imContext.getTravelModule().getTravelRawCache().getConfigInfo();
                if (configInfo != null){
                    imContext.getPhoManager().showCallPhone(configInfo.getService());
                }
                dismiss();
                break;
        }
    }
}
