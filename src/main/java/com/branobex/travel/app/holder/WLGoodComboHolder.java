/*
 * RecyclerView row for a merchant combo: image, name, address and a phone button. Tapping the row
 * opens the combo's detail page, the button opens the dialer, and tapping the address starts
 * navigation. Navigation runs in steps: a sheet dialog picks the map app, a Baidu LocationClient
 * gets the current fix, and gotoNavi launches the chosen app from that fix to the combo's
 * coordinates. mCombo, mapPosition and currentLatlng carry the state between these asynchronous
 * steps.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.BaseCombo;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.net.URISyntaxException;
import java.util.List;

public class WLGoodComboHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_combo_image)
    NetImageView iv_combo_image;
    @Bind(R.id.btn_merchant_phone)
    Button btn_merchant_phone;
    @Bind(R.id.tv_combo_name)
    TextView tv_combo_name;
    @Bind(R.id.tv_combo_address)
    TextView tv_combo_address;
    /**
     * mCombo holds the combo from the latest setData. All listeners read it at click time, so they
     * act on the item currently bound.
     */
    private BaseCombo mCombo;
    /**
     * mLocationClient is created on the first navigation request and reused afterwards.
     */
    public LocationClient mLocationClient = null;
    /**
     * currentLatlng is set only in the location callback, just before gotoNavi uses it.
     */
    private LatLng currentLatlng;
    /**
     * mapPosition is the index chosen in the map sheet, where 0 means Baidu and any other index
     * means Amap. It is kept because the location result arrives later.
     */
    private int mapPosition;
    /**
     * The location code casts this context to BaseActivity, so the item view must be inflated with
     * a BaseActivity context.
     */
    private Context context;

    public WLGoodComboHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        iv_combo_image.setBackgroundDrawable(new DefaultBgDrawable());
    }

    /**
     * mCombo is set before the listeners are attached so that each listener reads the new item.
     */
    public void setData(BaseCombo combo) {
        mCombo = combo;
        FrescoLoader.with(context).placeHolder(new DefaultBgDrawable()).resize(70, 70).
                load(combo.getHeadImg()).into(iv_combo_image);
        tv_combo_name.setText(combo.getName());
        tv_combo_address.setText(combo.getAddress());
        btn_merchant_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dial intent opens the dialer with the number filled in; it does not place
                // the call.
                context.startActivity(IntentUtils.getDialIntent(mCombo.getTelephone()));
            }
        });
        tv_combo_address.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startToNavi();

            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", mCombo.getDetailUrl());
                intent.putExtra("title", mCombo.getName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 点击开始导航
     */
    private void startToNavi() {
        // The sheet offers two map apps. Choosing one stores its index and starts locating;
        // gotoNavi runs only after a location result arrives.
        DialogFactory.createSheetDialog(context, UIUtils.getString(R.string.wl_detail_navigation),
                new String[]{"百度地图", "高德地图"}, new SheetDialog.OnSheetDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {
                        mapPosition = position;
                        initLocationClient();
                    }
                }).show();
    }

    /**
     * 初始化定位服务
     */
    private void initLocationClient() {
        // The listener and options are set only once. Later requests just restart the same client,
        // so a single listener handles every fix and gotoNavi is not called twice per result.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context);
            BDAbstractLocationListener listener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    ((BaseActivity) context).dismissLoadDialog();
                    // A server, network or criteria error shows a failure toast. Any other
                    // location type is treated as a usable fix.
                    if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException
                            || location.getLocType() == BDLocation.TypeCriteriaException) {
                        ((BaseActivity) context).showToastDialog(UIUtils.getString(R.string.wl_detail_navigation_fail), ToastDialog.ToastType.Error);
                        mLocationClient.stop();
                    } else {
                        // The fix is kept in the bd09ll coordinate system requested below.
                        currentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Stopping is needed because of the 2000 ms scan span: without it, the
                        // client would keep reporting and relaunch the map app on every new fix.
                        mLocationClient.stop();
                        gotoNavi(mapPosition);
                    }
                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {

                }
            };
            mLocationClient.registerLocationListener(listener);
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("bd09ll");
            // A scan span of 2000 makes the client report every 2 seconds until it is stopped.
            locationOption.setScanSpan(2000);
            locationOption.setIsNeedAddress(true);
            locationOption.setOpenGps(true);
            locationOption.setIsNeedLocationDescribe(true);
            locationOption.setIgnoreKillProcess(false);
            locationOption.setEnableSimulateGps(false);
            mLocationClient.setLocOption(locationOption);
        }
        // start is called on every request, including repeats. The loading dialog shown next is
        // dismissed in onReceiveLocation.
        mLocationClient.start();
        ((BaseActivity) context).showLoadDialog(UIUtils.getString(R.string.wl_detail_navigation_start));
    }

    /**
     * 进入导航
     *
     * @param position
     */
    private void gotoNavi(int position) {
        Intent intent = new Intent();
        // Index 0 is the first sheet entry, Baidu Maps; any other index goes to Amap.
        if (position == 0) {
            if (isInstalled(context, "com.baidu.BaiduMap")) {
                try {
                    // Builds an intent URI for the Baidu app with the current fix as origin and
                    // the combo's coordinates as destination, in driving mode. The combo name is
                    // URI-encoded so that spaces or "|" in it do not break the parameter list.
                    intent = Intent.parseUri("intent://map/direction?origin=latlng:" +
                            currentLatlng.latitude + "," + currentLatlng.longitude + "|name:我的位置" +
                            "&destination=latlng:" + mCombo.getLatitude() + "," + mCombo.getLongitude() +
                            "|name:" + Uri.encode(mCombo.getName()) +
                            "&mode=driving&src=Name|AppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // This line is reached whether or not parseUri succeeded.
                context.startActivity(intent);
            } else {
                DialogFactory.createToastDialog(context, "您还未安装百度地图", ToastDialog.ToastType.Error).show();
            }
        } else {
            if (isInstalled(context, "com.autonavi.minimap")) {
                // Builds an androidamap route URI: the source is the app name, the start is the
                // current fix, and the destination is the combo's coordinates and encoded name.
                // The trailing flags are passed as they stand.
                Uri uri = Uri.parse("androidamap://route?sourceApplication=" + context.getResources().getString(R.string.app_name) +
                        "&slat=" + currentLatlng.latitude + "&slon=" + currentLatlng.longitude + "&sname=当前位置" +
                        "&dlat=" + mCombo.getLatitude() + "&dlon=" + mCombo.getLongitude() + "&dname=" + Uri.encode(mCombo.getName()) +
                        "&dev=0&m=0&t=1&showType=1");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage restricts the intent to the Amap app, so no chooser or other handler
                // is offered.
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent);
            } else {
                DialogFactory.createToastDialog(context, "您还未安装高德地图", ToastDialog.ToastType.Error).show();
            }
        }
    }

    /**
     * Scans every installed package and compares names exactly. It returns true on the first match
     * and false when the list is null or has no match.
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean isInstall = false;
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pkName = packageInfos.get(i).packageName;
                if (pkName.equals(packageName)) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }
}
