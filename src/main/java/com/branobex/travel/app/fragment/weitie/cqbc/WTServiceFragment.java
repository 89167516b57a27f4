/*
 * Lists customer service contacts and dials the one tapped. loadData requests the contacts with an
 * empty post body and appends them to dataList; createLoadedView then inflates one row per entry
 * into llMain, showing its name and phone. Rows are built only from what dataList holds when
 * createLoadedView runs.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.CustomerService;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 大巴包车--客服电话
 */
public class WTServiceFragment extends BaseFragment2 {

    @Bind(R.id.ll_main)
    LinearLayout llMain;

    private List<CustomerService> dataList;

    @Override
    protected void initData() {
        super.initData();
        dataList = new ArrayList<>();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_service, null);
        ButterKnife.bind(this, view);

        for (CustomerService customerService : dataList) {
            // Inflating against llMain without attaching gives the row the container's layout
            // params; addView below attaches it.
            View item = LayoutInflater.from(mContext).inflate(R.layout.listitem_service, llMain, false);
            TextView tv_service_title = (TextView) item.findViewById(R.id.tv_service_title);
            TextView tv_service_phone = (TextView) item.findViewById(R.id.tv_service_phone);
            tv_service_title.setText(customerService.getName());
            tv_service_phone.setText(customerService.getPhone());
            // The click handler reads the number back from the clicked view's tag, so the tag must
            // hold the phone as a String.
            item.setTag(customerService.getPhone());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // IntentUtils builds a dial intent for that number, which is then started.
                    Intent dialIntent = IntentUtils.getDialIntent((String) v.getTag());
                    startActivity(dialIntent);
                }
            });
            llMain.addView(item);
        }

        return view;
    }

    @Override
    public void loadData() {
        Subscription subscription = NetWorkManager.getYDApi().getCustomer(PostRequestBody.create())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<CustomerService>>() {
                    @Override
                    public void onSuccess(List<CustomerService> result) {
                        // A null or empty list passes 4; otherwise the entries are appended and 5
                        // is passed.
                        if (result != null && result.size() > 0) {
                            dataList.addAll(result);
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Here the error text is the exception's own message rather than a fixed
                        // string.
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });

        subscriptions.add(subscription);
    }
}
