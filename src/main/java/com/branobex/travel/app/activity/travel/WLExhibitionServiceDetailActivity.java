/*
 * Shows one exhibition's details, fetched from the server, inside a single ListView. loadData
 * requests the detail using the id read in initData. On success it stores the result and switches
 * the loading state. createContentView then builds the screen from the stored detail: a WebView
 * header with the description, an optional divider and recommended-products title, product rows
 * through the adapter, and a footer of advisor contacts. The apply button opens the registration
 * form only while the detail reports the user has not signed up. Because createContentView and its
 * helpers dereference detail, they must run only after a successful load.
 */
package com.branobex.travel.app.activity.travel;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.ExhibitionDetail;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLGoodHolder3;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.util.SystemUtils;
import com.branobex.travel.app.util.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class WLExhibitionServiceDetailActivity extends BaseLoadingActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btn_exhibition_apply)
    Button btnExhibitionApply;
    private CommomAdapter<ExhibitionDetail.ListEntity> adapter;
    /**
     * Null until loadData succeeds; every view-building method reads it.
     */
    private ExhibitionDetail detail;
    /**
     * Exhibition id requested from the server; 999 when the intent carries no "id" extra.
     */
    private int id;
    private WebView webView;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.wl_service_detail_title));
        titleBar.addBackBtn();
        id = getIntent().getIntExtra("id",999);
        // finish only schedules the close, so initData returns normally afterwards.
        if(id == 999)
            finish();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wl_exhibition_service_detail, null);
        ButterKnife.bind(this,view);
        btnExhibitionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler re-checks isSign at click time. It passes the exhibition id from the
                // detail, not the id field, to the form.
                if(detail.getIsSign() == 0){
                    Intent intent = new Intent(context, WLExhibitionApplyActivity.class);
                    intent.putExtra("id",detail.getExhibition().getId());
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<ExhibitionDetail.ListEntity>(listView,detail.getList()) {
            @Override
            protected BaseHolder getHolder() {
                return new WLGoodHolder3(context);
            }
        });
        // An isSign of 0 enables the button. A value of 1 disables it with the registered label.
        // Any other value disables it with the expired label.
        if(detail.getIsSign() == 0){
            btnExhibitionApply.setEnabled(true);
        }else{
            btnExhibitionApply.setEnabled(false);
            if(detail.getIsSign() == 1){
                btnExhibitionApply.setText(getString(R.string.wl_service_detail_registered));
            }else{
                btnExhibitionApply.setText(getString(R.string.wl_service_detail_expired));
            }
        }
        // The WebView and its companion headers go in before the footer; the ListView places
        // headers above the adapter rows and footers below them.
        addWebView();
        addFooter();
        return view;
    }

    /**
     * 展会顾问
     */
    private void addFooter() {
        // Each of the three contact rows is shown only when its matching flag in the exhibition
        // equals 1. Any other value sets the row to GONE.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_exhibition, null);
        RelativeLayout rl_hotel = (RelativeLayout) footerView.findViewById(R.id.rl_hotel);
        RelativeLayout rl_vip = (RelativeLayout) footerView.findViewById(R.id.rl_vip);
        RelativeLayout rl_buy_ticket = (RelativeLayout) footerView.findViewById(R.id.rl_buy_ticket);
        TextView tv_hotel_contacts = (TextView) footerView.findViewById(R.id.tv_hotel_contacts);
        TextView tv_vip_contacts = (TextView) footerView.findViewById(R.id.tv_vip_contacts);
        tv_hotel_contacts.setText(getString(R.string.wl_service_detail_contact)+" : "+detail.getExhibition().getStayReserveName());
        tv_vip_contacts.setText(getString(R.string.wl_service_detail_contact)+" : "+detail.getExhibition().getVipReserveName());
        rl_hotel.setVisibility(detail.getExhibition().getIsStayReserve() == 1 ? View.VISIBLE : View.GONE);
        rl_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialer with the hotel booking phone filled in rather than placing the
                // call directly.
                startActivity(IntentUtils.getDialIntent(detail.getExhibition().getStayReservePhone()));
            }
        });
        rl_vip.setVisibility(detail.getExhibition().getIsVipReserve() == 1 ? View.VISIBLE : View.GONE);
        rl_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentUtils.getDialIntent(detail.getExhibition().getVipReservePhone()));
            }
        });
        rl_buy_ticket.setVisibility(detail.getExhibition().getIsBusReserve() == 1 ? View.VISIBLE : View.GONE);
        rl_buy_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WeiTieActivity.class);
                startActivity(intent);
                // The location event is posted through RxBus 500 ms after WeiTieActivity is
                // started, not at once. It carries the exhibition's bus area id and a fixed
                // bus-reservation name.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        RouteLocation location = new RouteLocation();
                        location.setId(detail.getExhibition().getBusAreaPid());
                        location.setName(getString(R.string.wl_service_detail_bus_reservation));
                        WTLocationSelectedEvent event = new WTLocationSelectedEvent(location);
                        RxBus.getDefault().post(event);
                    }
                });
            }
        });
        listView.addFooterView(footerView);
    }

    private void addWebView() {
        webView = new WebView(context);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //自适应高度
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Content height times the view scale gives the rendered height. For
                        // example, content height 800 at scale 2.0 yields 1600. That value
                        // replaces the provisional header height and is applied 500 ms after the
                        // page finishes.
                        int height = (int) (webView.getContentHeight()*webView.getScale());
                        webView.setLayoutParams(new AbsListView.LayoutParams(-1, height));
                    }
                },500);
            }
        });
        // With an empty detail URL, the inline HTML content is rendered instead of a remote page
        // being loaded.
        if(StringUtils.isEmpty(detail.getExhibition().getDetailUrl())) {
            webView.loadData(detail.getExhibition().getContent(),  "text/html; charset=UTF-8", null);
        }else{
            webView.loadUrl(detail.getExhibition().getDetailUrl());
        }
        // The provisional height is getResolution()[1] minus 100 and holds until the delayed
        // resize in onPageFinished; width -1 is MATCH_PARENT. AbsListView.LayoutParams is used
        // because the view becomes a list header.
        webView.setLayoutParams(new AbsListView.LayoutParams(-1, SystemUtils.getResolution()[1] - 100));
        listView.addHeaderView(webView);
        // The divider and title are added only when there are products. A null or empty list shows
        // just the web content above the footer.
        if(detail.getList()!=null && detail.getList().size()>0) {
            View view = new View(context);
            view.setBackgroundColor(getResources().getColor(R.color.divie_line));
            view.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtils.dip2px(1)));
            listView.addHeaderView(view);
            TextView tv = new TextView(context);
            tv.setText(getString(R.string.wl_service_detail_recommended_products));
            tv.setTextColor(getResources().getColor(R.color.wt_text));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setBackgroundColor(Color.WHITE);
            tv.setPadding(UIUtils.dip2px(8), 0, 0, 10);
            tv.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtils.dip2px(30)));
            listView.addHeaderView(tv);
        }
    }

    @Override
    public void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        subscriptions.add(NetWorkManager.getYDApi().exhibitionDetail(PostRequestBody.create(map))
                .compose(SchedulersCompat.<ExhibitionDetail>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<ExhibitionDetail>() {
            @Override
            public void onSuccess(ExhibitionDetail exhibitionDetail) {
                detail = exhibitionDetail;
                // detail is assigned before showView so the content built afterwards sees the
                // loaded data.
                showView(5);
            }

            @Override
            public void _onError(ResultException exception) {
                // On failure detail stays null and the error text is shown instead.
                setErrorText(getString(R.string.wt_load_fail));
                showView(3);
            }
        }));
    }
}
