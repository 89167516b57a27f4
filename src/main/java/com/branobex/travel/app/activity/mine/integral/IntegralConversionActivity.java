/*
 * Lists coupons that can be bought with points, shows the points balance, and runs an exchange
 * after a confirmation dialog. loadData reads the balance and a page of coupons from one map
 * response, passing the nested map through JSONObject and Gson to get typed rows. Confirming on a
 * row calls exchangeCoupon, which shows a cancellable loading dialog. On success it writes the new
 * balance to the field, UserCommonData and the text view, and updates only that row's exchange
 * flag. The title bar's right button opens the exchange history, and both pull gestures only end
 * the spinner.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.IntegralYouhui;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.IntegralYouhuiHolder;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action0;

public class IntegralConversionActivity extends BaseLoadingActivity {
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    /**
     * Its result list is handed to the adapter, so loadData and exchangeCoupon change rows in that
     * same list.
     */
    private BaseList<IntegralYouhui> dataList;
    private CommomAdapter<IntegralYouhui> adapter;

    /**
     * Balance as sent by the server; it is shown cast to int, so 120.9 displays as 120.
     */
    private double integral;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.mine_points_exchange_coupons));
        titleBar.addRightBtn(getString(R.string.mine_points_exchange_history), 0xff000000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, IntegralConversionHistoryActivity.class));
            }
        });
        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_integral_conversion, null);
        ButterKnife.bind(this, view);
        // integral is still 0.0 here, so the text starts as "0".
        tvIntegral.setText("" + (int) integral);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh is off, and both handlers below only call allRefreshComplete, so neither
        // gesture requests another page.
        ptrLayout.setPullRefreshEnable(false);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrLayout.allRefreshComplete();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                ptrLayout.allRefreshComplete();
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<IntegralYouhui>(listView, dataList.getResult()) {

            @Override
            protected BaseHolder getHolder() {
                return new IntegralYouhuiHolder(context,
                        new IntegralYouhuiHolder.OnExchangeCouponListener() {
                            @Override
                            public void onExchange(final IntegralYouhui data, final int position) {
                                // The exchange runs only from onConfirmationClick, and cancel does
                                // nothing; data and position are final so the listener can pass
                                // them to exchangeCoupon.
                                DialogFactory.createAlertDialog(context,
                                        getString(R.string.wl_book_hints),
                                        getString(R.string.mine_points_exchange_coupons_hint),
                                        new ConfirmationDialog.OnButtonClickListener() {
                                            @Override
                                            public void onCanelClick() {
                                            }

                                            @Override
                                            public void onConfirmationClick() {
                                                exchangeCoupon(data.getId(), position);
                                            }
                                        }).show();
                            }
                        });
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        // No code in this class changes pageNo, so each call sends the value left by init.
        param.put("pageNo", dataList.getPageNo());
        param.put("pageSize", dataList.getPageSize());

        Subscription sub = NetWorkManager.getYDApi().pointsExchangeList(PostRequestBody.create(param))
                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map map) {
                        // The response holds the balance under "integral" and the page under
                        // "data"; the cast needs the balance value to be a Double.
                        integral = (double) map.get("integral");
                        Map data_map = (Map) map.get("data");
                        // data arrives as an untyped Map, so it is turned back into JSON text and
                        // parsed again with a TypeToken to get a BaseList of IntegralYouhui.
                        JSONObject json = new JSONObject(data_map);
                        BaseList<IntegralYouhui> result = JsonUtil.getGson().fromJson(json.toString(), new TypeToken<BaseList<IntegralYouhui>>() {
                        }.getType());
                        // hasNext is stored first so each branch passes the new value to
                        // allRefreshComplete.
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 replaces the list, while any other page appends to it.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty later page only stops the spinner; an empty first page, or
                            // one with no pull layout, calls showView(4).
                            if (ptrLayout != null && dataList.getPageNo() != 1) {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            } else {
                                showView(4);
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        // Without the pull layout the error text is set and showView(3) is called;
                        // with it, a toast shows and the spinner stops.
                        if (ptrLayout == null) {
                            setErrorText(ex.getMessage());
                            showView(3);
                        } else {
                            showToastDialog(ex);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Kept in a field so the loading dialog's dismiss listener can unsubscribe the exchange
     * request it belongs to.
     */
    private Subscription exchangeSub;

    private void exchangeCoupon(int id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // doOnSubscribe shows the loading dialog when the request starts, before subscribe returns
        // and exchangeSub is assigned, hence the null check. Dismissing the dialog unsubscribes,
        // which cancels the exchange; the isUnsubscribed check skips this once the request has
        // ended.
        exchangeSub = NetWorkManager.getYDApi().exchangeCoupon(PostRequestBody.create(map))
                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.mine_points_exchanging),
                                new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (exchangeSub != null && !exchangeSub.isUnsubscribed()) {
                                            exchangeSub.unsubscribe();
                                        }
                                    }
                                });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<Map>() {

                    @Override
                    public void onSuccess(Map map) {
                        // The new balance replaces the field, the shared user entity as a string
                        // (80.0 becomes "80.0") and the text view ("80").
                        integral = (double) map.get("integral");
                        UserCommonData.getInstance().getUserEntity().setIntegral("" + integral);
                        tvIntegral.setText("" + (int) integral);
                        String isCanExchange = (String) map.get("isCanExchange");
                        // Only the exchanged row changes: isCanExchange "0" gives 0 and any other
                        // string gives 1, then the adapter redraws.
                        dataList.getResult().get(position).setIsCanExchange(isCanExchange.equals("0") ? 0 : 1);
                        adapter.notifyDataSetChanged();
                        // The loading dialog closes only after the balance and row are updated,
                        // then the success toast shows.
                        dismissLoadDialog();
                        DialogFactory.createToastDialog(context,
                                getString(R.string.mine_points_exchange_success),
                                ToastDialog.ToastType.Success)
                                .show();
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        // On failure the loading dialog closes and the error shows as a toast; the
                        // balance and rows stay as they were.
                        dismissLoadDialog();
                        showToastDialog(ex);

                    }
                });
        // The exchange subscription joins the list request in the inherited subscriptions
        // collection.
        subscriptions.add(exchangeSub);
    }
}
