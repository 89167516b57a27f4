/*
 * Shows a promotional image dialog that only its close icon dismisses from inside the dialog, and
 * opens the banner's target when the image is tapped. loadImage must run after construction, since
 * it uses the image view found while the content view is inflated.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.browser.BrowserItemHandler;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.BannerItem;

public class HomeActivityDialog extends BaseAlertDialog {

    private CommonDraweeView iconView;

    public HomeActivityDialog(Context context) {
        super(context, R.style.CustomTransparentDialog);

        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getContentView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_home_activity_view, null);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        iconView = (CommonDraweeView) view.findViewById(R.id.activity_icon);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Loads the banner's image URL and hands the same BannerItem to a new BrowserItemHandler on
     * each tap; the dialog stays open after the tap.
     */
    public void loadImage(final BannerItem bannerItem){
        iconView.loadMediaInfo(bannerItem.getImageUrl());
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelApplication imContext = (TravelApplication) TravelApplication.getInstance();
                BrowserItemHandler browserItemHandler = new BrowserItemHandler(imContext);
                browserItemHandler.handleBroswerItem(bannerItem);
            }
        });
    }

}
