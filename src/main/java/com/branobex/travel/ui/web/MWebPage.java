/*
 * Shows a loadable page that hosts one MWebView, which createContentView builds and configures
 * with JavaScript, DOM storage and an on-disk application cache. initWebView calls the inherited
 * initView only while no web view exists. loadWebView then loads a URL or the bundled 404 page.
 * The inner MWebView keeps a loaded flag: isLoadDataEmpty reads it, tryQueryNewItems clears it,
 * and refreshPage and handleReloadWebView drive reloading through the outer page's task mark and
 * stored URL. Resume and pause are forwarded to the WebView by reflection.
 */
package com.branobex.travel.ui.web;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.R;
import com.branobex.travel.ui.browser.LoadableView;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 带有web容器的正常页面
 *
 */
public class MWebPage<A extends AMApplication> extends LoadableView<A> {

    /**
     * Folder name appended after the store directory and the configured root path name in
     * getWebCachePath.
     */
    private static final String WEB_CACHE = "web_cache";
    /**
     * 1024 * 1024 = 1,048,576 bytes (1 MiB), passed to setAppCacheMaxSize.
     */
    private static final int MAX_CACHE_SIZE = 1024 * 1024;
    private static final String TAG = MWebPage.class.getSimpleName();
    protected MWebView webView;
    private Button refreshView;
    /**
     * Last URL given to loadWebView, replayed by handleReloadWebView.
     */
    private String realUrl;

    public MWebPage(Context context) {
        super(context);
    }

    public void doOnResume() {
        handleInvokeMethod("onResume");
    }

    public void doOnPause() {
        handleInvokeMethod("onPause");
    }

    /**
     * Looks up a public no-argument WebView method by name and invokes it on webView; any failure,
     * including webView still being null, is caught and printed rather than thrown.
     */
    private void handleInvokeMethod(String methodName) {

        try {
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of calling into a web view that has not been created yet.
     */
    public String getUrl() {

        return webView != null ? webView.getUrl() : "";
    }

    /**
     * Hook run once, when the refresh button is first created; empty here so subclasses can style
     * it.
     */
    protected void setRefreshViewStyle(Button refreshView) {

    }

    /**
     * Hook run from createContentView before the settings are applied, letting subclasses register
     * JavaScript bridges.
     */
    protected void addJavascriptInterface(MWebView webView) {

    }

    public boolean canGoBack() {

        return webView != null ? webView.canGoBack() : false;
    }

    public void goBack() {

        if (webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoForward() {

        return webView != null ? webView.canGoForward() : false;
    }

    public void goForward() {

        if (webView != null) {
            webView.goForward();
        }
    }

    private boolean isUrlInvalid(String url) {

        return StringUtil.isEmptyString(url) || url.contains("javascript");
    }

    public void initWebView() {
        if (webView == null) {
            initView(getContext());
        }
    }

    public MWebView getWebView() {

        return webView;
    }

    public void loadWebView(String brosweUrl) {

        initWebView();
        // Stored before the validity check, so a reload repeats an invalid URL and shows the 404
        // page again.
        realUrl = brosweUrl;

        try {
            if (isUrlInvalid(brosweUrl)) {
                webView.loadUrl("file:///android_asset/web/error/404.htm");
            } else {
                webView.loadUrl(brosweUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected View getLoadingView() {

        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.mui__loading_view, null);

        return loadingView;
    }

    @Override
    public void flushView(int opCode) {
        super.flushView(opCode);
    }

    @Override
    public boolean isLoadDataEmpty() {
        // Requires the web view to exist; the page counts as empty until setLoaded(true) is called
        // on it.
        return !webView.isLoaded();
    }

    @Override
    protected View createContentView() {
        // 1. 初始化WebView相关配置
        webView = new MWebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new MWebViewClient(getContext()));

        // 注入js接口
        addJavascriptInterface(webView);
        WebSettings webSettings = webView.getSettings();
        // 禁用保存密码
        webSettings.setSavePassword(false);
        // 禁用表单数据缓存(会有警示)
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        // 设置是否支持缩放功能
        webSettings.setSupportZoom(false);
        // 设置默认字体大小
        webSettings.setTextZoom(100);
        // 为此WebView设置Application Caches的缓存路径
        String cachePath = getWebCachePath();
        webSettings.setAppCachePath(cachePath);
        // 开启dom storage API
        webSettings.setDomStorageEnabled(true);
        // 是否开启Application Caches功能
        webSettings.setAppCacheEnabled(true);
        // 设置此WebView的Application Caches缓存容量
        webSettings.setAppCacheMaxSize(MAX_CACHE_SIZE);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置插件状态
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        // 设置默认的缓存模式
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);

        return webView;

    }

    @Override
    protected StatusView createStatusView(Context context) {
        return null;
    }

    /**
     * Builds storeDir/rootPathName/web_cache and creates any missing directories. It returns null
     * when FileUtil.getStoreDir yields null. When the path lies in private storage, it also passes
     * the path and privateDir/rootPathName to FileUtil.changeFileCurrentAndParentPri.
     */
    private String getWebCachePath() {

        String savePath = FileUtil.getStoreDir();

        if (null != savePath) {
            savePath = savePath + File.separator + imContext.getContextConfig().getRootPathName() + File.separator
                    + WEB_CACHE;

            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            return null;
        }

        boolean isPri = FileUtil.isPrivateStoreDir(savePath);
        if (isPri) {
            String priPath = FileUtil.getPrivateStoreDir();
            priPath = priPath + File.separator + imContext.getContextConfig().getRootPathName();
            FileUtil.changeFileCurrentAndParentPri(savePath, priPath);
        }

        return savePath;
    }

    /**
     * Only records the task type and clears the loaded flag; it loads nothing itself. It requires
     * both mTaskMark and the web view to exist, which refreshPage checks for the task mark.
     */
    @Override
    protected void tryQueryNewItems(int mobTaskType) {
        mTaskMark.setTaskType(mobTaskType);

        // 重置加载状态
        webView.setLoaded(false);
    }

    /**
     * Inner, non-static class, so it reads and writes the outer page's refreshView, realUrl,
     * mTaskMark and imContext.
     */
    public class MWebView extends AWebView {

        private boolean isLoaded;
        private View loadingView;
        /**
         * Stays true until handleReloadWebView runs for the first time.
         */
        private boolean firstLoad = true;
        private boolean isScrollTop = true;

        public MWebView(Context context) {
            super(context);

        }

        public void showRefreshView() {

            // The button is created and styled once through the page's hook; later calls only
            // change its visibility.
            if (refreshView == null) {
                refreshView = new Button(getContext());
                setRefreshViewStyle(refreshView);
            }
            refreshView.setVisibility(View.VISIBLE);
        }

        public void dismissRefreshView() {

            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
        }

        /**
         * The overlay is added as a child of the web view, fills it, and stays hidden until
         * showLoadingView makes it visible.
         */
        private void initLoadingView() {
            loadingView = getLoadingView();
            loadingView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            addView(loadingView, params);
        }

        public void showLoadingView() {

            if (loadingView == null) {
                initLoadingView();
            }
            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * Removes and discards the overlay instead of hiding it, so the next showLoadingView
         * inflates a fresh one.
         */
        public void dismissLoadingView() {
            if (loadingView != null) {
                removeView(loadingView);
                loadingView = null;
            }
        }

        /**
         * Hides the refresh button and shows the overlay before resetting the load state; the
         * reset is skipped when there is no task mark.
         */
        public void refreshPage() {
            dismissRefreshView();
            showLoadingView();
            if (mTaskMark != null) {
                tryQueryNewItems(mTaskMark.getTaskType());
            }
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public void setLoaded(boolean isLoaded) {
            this.isLoaded = isLoaded;
        }

        public void loadFinished() {
            imContext.handleMobEmptyMessage(18020);
        }

        public boolean isScrollTop() {
            return isScrollTop;
        }

        @Override
        public void receiveResult(ATaskMark mark, ActionException e, Object result) {

        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            // True only at vertical offset exactly 0; scrolling from t=120 to t=0 sets it, and t=1
            // clears it.
            isScrollTop = t == 0;

        }

        public boolean isFirstLoad() {
            return firstLoad;
        }

        /**
         * Clears firstLoad before checking realUrl, so isFirstLoad turns false even when there is
         * no URL to reload.
         */
        protected void handleReloadWebView() {

            firstLoad = false;

            if (realUrl != null) {
                loadWebView(realUrl);
            }
        }

    }

}
