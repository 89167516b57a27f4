/*
 * Shows the business introduction page in a WebView whose address comes from the shared app
 * config. createLoadedView inflates the layout, binds the WebView, starts loading the configured
 * address and raises a loading dialog that the page-finished callback dismisses. loadData only
 * checks whether that address is present and picks the state passed to showView.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.manager.AppConfigManager;

/**
 * 大巴包车--业务简介
 */
public class WTBusinessInfoFragment extends BaseFragment2 {


    @Bind(R.id.webview)
    WebView webView;


    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_businessinfo, null);
        ButterKnife.bind(this, view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links itself instead of handing them to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs once the page finishes, which is what dismisses the dialog shown right
                // after loadUrl.
                dimissLoadDialog();
            }
        });
        webView.loadUrl(AppConfigManager.getInstance().getConfig().getBusiness_intro());
        showLoadDialog("正在加载");
        return view;
    }

    @Override
    public void loadData() {

        String url = AppConfigManager.getInstance().getConfig().getBusiness_intro();
        // A null or empty address sets the error text and passes 3; any other value passes 5.
        if (TextUtils.isEmpty(url)) {
            setErrorText("业务简介加载失败");
            showView(3);
        } else {
            showView(5);
        }
    }
}
