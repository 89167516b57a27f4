/*
 * Shows the user's contacts in a list and lets the user pick one: tapping a row posts that Contact
 * on RxBus's default instance and closes the screen. dataList is one list object shared by the
 * adapter and loadData. loadData refills that list in place from the contactList response,
 * refreshes the adapter and then picks a display state through showView. The request's
 * subscription goes into the inherited subscriptions collection.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.SelectedContactHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class SelectedContactsActivity extends BaseLoadingActivity {
    @Bind(R.id.listView)
    ListView listView;

    /**
     * loadData refills this list with clear and addAll, so the field keeps the same object that
     * createContentView passed to the adapter.
     */
    private List<Contact> dataList;
    private CommomAdapter<Contact> adapter;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_frequent_contact_select_title));
        titleBar.addBackBtn();
        dataList = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_selected_contacts, null);
        ButterKnife.bind(this, view);
        // The adapter is also kept in a field so loadData can notify it; loadData checks it for
        // null first.
        listView.setAdapter(adapter = new CommomAdapter<Contact>(listView, dataList) {

            @Override
            protected BaseHolder getHolder() {
                return new SelectedContactHolder(context);
            }

            @Override
            public void onItemClickInner(View view, int position, Contact data) {
                super.onItemClickInner(view, position, data);
                // Publishing the tapped Contact before finish is how the choice leaves this
                // screen.
                RxBus.getDefault().post(data);
                finish();
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        // The request body is built from an empty map, so contactList gets no parameters here.
        Map<String, Object> map = new HashMap<>();
        Subscription sub = NetWorkManager.getYDApi()
                .contactList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<Contact>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Contact>>() {

                    @Override
                    public void onSuccess(List<Contact> result) {
                        // A null or empty result still notifies the adapter but does not clear
                        // dataList, so rows from an earlier load stay; it then calls showView(4)
                        // instead of showView(5).
                        if (result != null && result.size() > 0) {
                            dataList.clear();
                            dataList.addAll(result);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showView(5);
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showView(4);
                        }

                    }

                    @Override
                    public void _onError(ResultException ex) {
                        // The message is set before showView(3) so that state shows the request's
                        // error text.
                        setErrorText(ex.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(sub);
    }
}
