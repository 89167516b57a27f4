/*
 * Offers the same shell as BaseFragment, a title bar plus a LoadingPage inside a reused root view,
 * and adds page analytics and dialog helpers. Loading starts as soon as the root view is first
 * built: onCreateView calls showView(1), and reload calls loadData directly on the calling thread
 * rather than on a pool. onResume and onPause report page start and end to MobclickAgent under the
 * class's simple name. A lazily created loading dialog is reused across calls, and onDestroy
 * dismisses it and ends the Rx subscriptions.
 */
package com.branobex.travel.app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.branobex.travel.app.R;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.util.ViewUtils;
import com.branobex.travel.app.widget.LoadingPage;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.LoadingDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment2 extends Fragment {

    protected View rootView;
    private LoadingPage loadingPage;
    protected boolean isShowTitleBar;
    protected TitleBar titleBar;
    protected Context mContext;
    protected CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;
    private String fragmentName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        // Simple class name, used as the analytics page name in onResume and onPause.
        fragmentName = getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any showing loading dialog, then ends every subscription gathered in
        // subscriptions.
        dimissLoadDialog();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_layout, null);
            if (loadingPage == null) {
                loadingPage = new LoadingPage(getContext()) {
                    @Override
                    public View createLoadedView() {
                        return BaseFragment2.this.createLoadedView();
                    }

                    @Override
                    public void load() {
                        showView(1);
                    }
                };
            }
            ((FrameLayout) rootView.findViewById(R.id.content_layout)).addView(loadingPage);
            titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
            showTitleBar(isShowTitleBar);
            initData();
            // First creation enters state 1 at once, which calls loadData through reload. A reused
            // root view does not load again.
            showView(1);
        } else {
            ViewUtils.removeSelfFromParent(rootView);
        }
        return rootView;
    }

    protected void initData() {

    }

    public abstract void loadData();

    protected abstract View createLoadedView();

    protected void reload() {
        // Runs on the calling thread, which from onCreateView is the main thread, so loadData
        // itself decides what work moves off it.
        loadData();
    }

    /**
     * State 1 both shows the loading state and starts reload; other states only change what
     * LoadingPage displays.
     */
    public void showView(int state) {
        if (loadingPage != null) {
            loadingPage.show(state);
            // 状态1为加载中，触发数据加载
            if (state == 1) {
                reload();
            }
        }
    }

    public void setEmptyText(String text) {
        if (loadingPage != null) {
            loadingPage.setEmptyText(text);
        }
    }

    public void setEmptyIcon(int id) {
        if (loadingPage != null) {
            loadingPage.setEmptyIcon(id);
        }
    }

    public void setEmptyData(boolean isEmptyShow, int emptyIcon, boolean isEmptyTextShow, String emptyText) {
        if (loadingPage != null) {
            loadingPage.setEmptyData(isEmptyShow, emptyIcon, isEmptyTextShow, emptyText);
        }
    }

    /**
     * 展示错误页面
     *
     * @param errorIcon
     * @param errorText
     */
    public void setErrorData(int errorIcon, String errorText) {
        // Forwarded to LoadingPage and ignored before the view has been created.
        if (loadingPage != null) {
            loadingPage.setErrorData(errorIcon, errorText);
        }
    }

    /**
     * 展示错误页面
     *
     * @param errorText
     */
    public void setErrorText(String errorText) {
        if (loadingPage != null) {
            loadingPage.setErrorText(errorText);
        }
    }

    //简易封装toast的使用
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Null or empty messages are ignored.
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showTitleBar(boolean show) {
        isShowTitleBar = show;
        // Before the view exists only the flag is stored, and onCreateView applies it.
        if (rootView != null) {
            titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns 0 until the LoadingPage exists.
     */
    public int getState() {
        if (loadingPage != null) {
            return loadingPage.getState();
        } else {
            return 0;
        }
    }

    /**
     * 页面开始统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each fragment reports under its simple class name, captured in onCreate.
        MobclickAgent.onPageStart(fragmentName);
    }

    /**
     * 页面结束统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentName);
    }

    /**
     * 展示加载框:文本内容自选
     */
    public void showLoadDialog(String text) {
        showLoadDialog(text, null);
    }

    public void showLoadDialog(String text, DialogInterface.OnDismissListener onDismissListener) {
        // Null or empty text does nothing. Unlike BaseActivity, the text changes only when the
        // dialog is not showing, so a call made while it is visible keeps the old text. The
        // listener is replaced only when one is given.
        if (!TextUtils.isEmpty(text)) {
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.createLoadingDialog(mContext, text);
            }
            if (onDismissListener != null) {
                loadingDialog.setOnDismissListener(onDismissListener);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setText(text);
                // show and dismiss run on the caller's thread here, with no runOnUiThread, so
                // callers have to be on the main thread.
                loadingDialog.show();
            }
        }
    }

    /**
     * 取消加载框
     */
    public void dimissLoadDialog() {
        // Ignored when no dialog exists or it is not showing; onDestroy also calls this.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 安全取消订阅
     */
    public void unBindSub(Subscription sub) {
        // Null and already-ended subscriptions are ignored.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * 展示提示框-tip为null
     */
    public void showToastDialog(String text, ToastDialog.ToastType toastType) {
        // Passes no tip, so only the main text and type reach the dialog.
        DialogFactory
                .createToastDialog(mContext, text, toastType)
                .show();
    }

    /**
     * 展示提示框
     */
    public void showToastDialog(String text, String tip, ToastDialog.ToastType toastType) {
        DialogFactory
                .createToastDialog(mContext, text, tip, toastType)
                .show();
    }

    /**
     * 展示提示框-取消监听-tip为null
     */
    public void showToastDialog(String text, ToastDialog.ToastType toastType, DialogInterface.OnDismissListener listener) {
        DialogFactory
                .createToastDialog(mContext, text, toastType, listener)
                .show();
    }

    /**
     * 展示提示框-取消监听
     */
    public void showToastDialog(String text, String tip, ToastDialog.ToastType toastType, DialogInterface.OnDismissListener listener) {
        DialogFactory
                .createToastDialog(mContext, text, tip, toastType, listener)
                .show();
    }

    /**
     * 展示提示框-解析异常展示-tip
     */
    public void showToastDialog(ResultException e) {
        // Shows the exception's message with its tip as an Error toast dialog.
        DialogFactory
                .createToastDialog(mContext, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error)
                .show();
    }

    /**
     * 展示提示框-取消监听-解析异常展示
     */
    public void showToastDialog(ResultException e, DialogInterface.OnDismissListener listener) {
        DialogFactory
                .createToastDialog(mContext, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error, listener)
                .show();
    }

    /**
     * 展示加载框:文本内容自选，加载框取消监听
     */
    public void showLoadDialogWithSub(String text, final Subscription sub) {
        // Dismissing the dialog unsubscribes sub. The listener stays on the shared dialog for
        // later shows unless another one replaces it.
        showLoadDialog(text, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unBindSub(sub);
            }
        });
    }
}
