/*
 * Lets the user pick, add and save the server address the network layer talks to, plus a flag for
 * a payment option. loadData reads the last chosen server, the saved server list and the flag from
 * SharePrefs, using defaults when they are missing. createContentView reads those fields into the
 * buttons and checkbox, and the dialogs then change them in memory only. Nothing is stored until
 * the title bar's save button writes all three back and refreshes NetWorkManager.
 */
package com.branobex.travel.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.EditDialog;
import com.branobex.travel.app.widget.dialog.SheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AppConfigActivity extends BaseLoadingActivity {

    @Bind(R.id.btn_selected_service_address)
    Button btnSelectedServiceAddress;
    @Bind(R.id.btn_add_service_address)
    Button btnAddServiceAddress;
    @Bind(R.id.rb_unionpay)
    CheckBox rbUnionpay;
    private boolean isOpenUnionpay;

    private List<ServiceUrl> urls;
    private ServiceUrl currentUrls;
    private ServiceUrl tempUrls;

    @Override
    protected void initData() {
        super.initData();

        titleBar.setTitleText("服务器选择");
        titleBar.addBackBtn();
        // Save writes the list, the current choice and the flag first. It then clears
        // NetWorkManager and requests the API again, then posts the chosen ServiceUrl on RxBus so
        // listeners can react. The screen closes afterwards.
        titleBar.addRightBtn("保存", getResources().getColor(R.color.appColor), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefs.set(context, "LastServiceUrlMaps", JsonUtil.toJson(urls));
                SharePrefs.set(context, "LastServiceUrl", JsonUtil.toJson(currentUrls));
                SharePrefs.set(context, "IsOpenUnionpay", isOpenUnionpay);

                NetWorkManager.clear();
                NetWorkManager.getYDApi();
                RxBus.getDefault().post(currentUrls);
                finish();
            }
        });

        // Placeholder list until loadData replaces it with the stored one.
        urls = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_app_config, null);
        ButterKnife.bind(this, view);

        // Relies on loadData having set currentUrls before the view is built.
        btnSelectedServiceAddress.setText(currentUrls.name);
        btnSelectedServiceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are built in list order, so a chosen position indexes straight back into
                // urls. After a pick the button shows "(name)url" instead of the bare name.
                List<String> names = new ArrayList<String>();
                for (ServiceUrl url : urls) {
                    names.add(String.format("(%s)%s", url.name, url.url));
                }
                DialogFactory.createSheetDialog(context, "服务器名称", names, new SheetDialog.OnSheetDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {
                        currentUrls = urls.get(position);
                        btnSelectedServiceAddress.setText(data);
                    }
                }).show();
            }
        });

        btnAddServiceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.createEditDialog(context, "服务器名称", "请输入服务器名称", new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmationClick(EditDialog dialog) {
                        // Uses two chained dialogs. The first confirm stores the name in tempUrls,
                        // and the second stores the URL and appends the entry to urls. Cancelling
                        // either one drops tempUrls and adds nothing.
                        tempUrls = new ServiceUrl();
                        tempUrls.name = dialog.getContentText();
                        DialogFactory.createEditDialog(context, "服务器地址", "请输入服务器地址", new EditDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirmationClick(EditDialog dialog) {
                                tempUrls.url = dialog.getContentText();
                                // A new entry only joins the list; it becomes current only if it
                                // is then picked from the sheet.
                                urls.add(tempUrls);
                            }

                            @Override
                            public void onCanelClick() {
                                tempUrls = null;
                            }
                        }).show();
                    }

                    @Override
                    public void onCanelClick() {
                        tempUrls = null;
                    }
                }).show();
            }
        });

        rbUnionpay.setChecked(isOpenUnionpay);
        rbUnionpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpenUnionpay = isChecked;
            }
        });

        return view;
    }

    @Override
    public void loadData() {
        try {
            // If the stored JSON gives no object, the built-in default below is used.
            String json_url = SharePrefs.get(context, "LastServiceUrl", "");
            currentUrls = JsonUtil.objectFromJson(json_url, ServiceUrl.class);

            if (currentUrls == null) {
                currentUrls = new ServiceUrl("正式", "http://api-server.example");
            }

            String json_urls = SharePrefs.get(context, "LastServiceUrlMaps", "");
            urls = JsonUtil.listFromJson(json_urls, ServiceUrl.class);
            // With no saved list, the list starts with just the current server, so in this case
            // the picker has at least that entry.
            if (urls == null) {
                urls = new ArrayList<>();
                urls.add(currentUrls);
            }

            // The payment flag defaults to on when it has never been saved.
            isOpenUnionpay = SharePrefs.get(context, "IsOpenUnionpay", true);

            showView(5);
        } catch (JSONException e) {
            e.printStackTrace();
            showView(3);
        }
    }
}
