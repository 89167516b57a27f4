/*
 * Base fragment that builds a shared screen once, with a title bar and a LoadingPage inside
 * content_layout, and waits to load its data until the fragment is both attached to a created
 * activity and visible to the user. Visibility changes and onResume go through lazyLoad, which
 * calls showView(1) one time. showView(1) calls reload, and reload calls the subclass's loadData.
 * The LoadingPage's own retry follows the same path. The class also owns a reusable loading
 * dialog, toast helpers, a CompositeSubscription released in onDestroy, and Umeng page timing
 * paired in onResume and onPause.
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

/**
 * Fragment
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * 标题栏
     */
    protected TitleBar titleBar;

    /**
     * 根视图
     */
    protected View rootView;


    /**
     * Created in onCreate and unsubscribed in onDestroy. Once an RxJava CompositeSubscription is
     * unsubscribed, anything added to it afterwards is unsubscribed at once.
     */
    protected CompositeSubscription subscriptions;

    /**
     * 是否显示标题栏
     */
    protected boolean isShowTitleBar;

    /**
     * 存放数据的布局
     */
    private LoadingPage loadingPage;

    /**
     * 加载进度条
     */
    private LoadingDialog loadingDialog;

    /**
     * Stays true until lazyLoad makes its first showView(1) call. After that, becoming visible
     * again does not reload.
     */
    private boolean isFirst = true;

    /**
     * Set in onActivityCreated. setUserVisibleHint may arrive before the view exists, so lazyLoad
     * waits for this flag.
     */
    private boolean isPrepared;

    /**
     * Mirrors the latest user-visible hint. It is read together with isPrepared in lazyLoad.
     */
    protected boolean isVisible;

    /**
     * 标识Fragment
     */
    private String fragmentName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        // The simple class name is the page key passed to MobclickAgent in onResume and onPause.
        fragmentName = getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog so it is not left on screen after the fragment is
        // destroyed.
        dimissLoadDialog();
        if (subscriptions != null && !subscriptions.isUnsubscribed()){
            subscriptions.unsubscribe();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getContext();
        // rootView outlives onDestroyView. When the view is recreated, for example by a ViewPager,
        // the same tree is returned, and initData and the LoadingPage setup run only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_layout, null);
            if (loadingPage == null) {
                loadingPage = new LoadingPage(getContext()) {
                    @Override
                    public View createLoadedView() {
                        return BaseLazyFragment.this.createLoadedView();
                    }

                    // 重新加载接口实现
                    @Override
                    public void load() {
                        // A retry from the LoadingPage goes through showView(1), which also calls
                        // reload and so loadData.
                        showView(1);
                    }
                };
            }
            ((FrameLayout) rootView.findViewById(R.id.content_layout)).addView(loadingPage);
            titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
            // Applies any value given to showTitleBar before the view existed.
            showTitleBar(isShowTitleBar);
            // 初始化数据
            initData();
        }else {
            // The cached view may still be attached to its previous container. Android throws if a
            // view that already has a parent is added again, so it is detached first.
            ViewUtils.removeSelfFromParent(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This does not load by itself. onResume re-sends the visible hint, and that reaches
        // lazyLoad after this flag is set.
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Trace: the hint becomes true before onActivityCreated, so isPrepared is false and nothing
     * happens. onResume then calls setUserVisibleHint(true), both flags hold, isFirst flips to
     * false, and showView(1) runs. Any later visibility does nothing.
     */
    protected void lazyLoad(){
        if (isPrepared && isVisible) {
            if (isFirst) {
                isFirst = false;
                showView(1);
            }
        }
    }

    protected void initData(){

    }

    /**
     * 创建loadedview
     */
    protected abstract View createLoadedView();

    /**
     * 加载数据
     */
    protected void reload(){
        loadData();
    }

    public abstract void loadData();

    /**
     * Forwards the status to the LoadingPage. Only status 1 also triggers reload. Before
     * onCreateView the call is ignored because loadingPage is null.
     */
    public void showView(int status){
        if (loadingPage != null) {
            loadingPage.show(status);
            if (status == 1){
                reload();
            }
        }
    }

    // 设置空视图文字
    public void setEmptyText(String emptyText) {
        if (loadingPage != null) {
            loadingPage.setEmptyText(emptyText);
        }
    }

    // 设置空视图图标
    public void setEmptyIcon(int imageId) {
        if (loadingPage != null) {
            loadingPage.setEmptyIcon(imageId);
        }
    }
    
    public void setEmptyData(boolean isShowIcon,int iconId,boolean isShowText,String text){
        if (loadingPage != null){
            loadingPage.setEmptyData(isShowIcon,iconId,isShowText,text);
        }
    }

    public void setErrorText(String text) {
        if (loadingPage != null) {
            loadingPage.setErrorText(text);
        }
    }

    /**
     * A null or empty message shows nothing.
     */
    protected void showToast(String msg){
        if (!TextUtils.isEmpty(msg)){
            Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    public void showTitleBar(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
        // Before the view exists, only the flag is stored. onCreateView applies it later.
        if (rootView != null) {
            titleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
        }
    }

    // 获取当前加载布局的状态
    public int getState(){
        // Reports STATE_UNLOADED until onCreateView has created the LoadingPage.
        return loadingPage != null ? loadingPage.getState() : LoadingPage.STATE_UNLOADED;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(fragmentName);
        // Re-sending the hint lets lazyLoad run now that isPrepared is set. This also covers
        // fragments that never receive a setUserVisibleHint call, since the hint defaults to true.
        if (getUserVisibleHint()){
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmentName);
    }

    /**
     * 显示加载进度条
     * @param text
     */
    public void showLoadDialog(String text){
        showLoadDialog(text,null);
    }

    /**
     * The dialog is built once, with the first text and mContext, and then reused. A null listener
     * leaves any earlier listener in place. The text is updated only when the dialog is not
     * already showing. Empty text shows nothing.
     */
    public void showLoadDialog(String text,DialogInterface.OnDismissListener onDismissListener){
        if (!TextUtils.isEmpty(text)) {
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.createLoadingDialog(mContext, text);
            }
            if (onDismissListener != null) {
                loadingDialog.setOnDismissListener(onDismissListener);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setText(text);
                loadingDialog.show();
            }
        }
    }

    /**
     * 关闭加载进度条
     */
    public void dimissLoadDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Unsubscribes a single subscription if it is non-null and still active.
     */
    public void unBindSub(Subscription sub){
        if (sub != null && !sub.isUnsubscribed()){
            sub.unsubscribe();
        }
    }

    public void showToastDialog(String text,ToastDialog.ToastType toastType){
        DialogFactory.createToastDialog(mContext,text,toastType).show();
    }

    public void showToastDialog(String title,String tip,ToastDialog.ToastType toastType){
        DialogFactory.createToastDialog(mContext,title,tip,toastType).show();
    }

    public void showToastDialog(String text,ToastDialog.ToastType toastType,DialogInterface.OnDismissListener listener){
        DialogFactory.createToastDialog(mContext,text,toastType,listener).show();
    }

    public void showToastDialog(String title,String tip,ToastDialog.ToastType toastType,DialogInterface.OnDismissListener listener){
        DialogFactory.createToastDialog(mContext,title,tip,toastType,listener).show();
    }

    /**
     * The exception's message becomes the dialog title and its tip becomes the tip, always shown
     * as the Error type.
     */
    public void showToastDialog(ResultException e){
        DialogFactory.createToastDialog(mContext,e.getMessage(),e.getTip(),ToastDialog.ToastType.Error).show();
    }

    public void showToastDialog(ResultException e,DialogInterface.OnDismissListener listener){
        DialogFactory.createToastDialog(mContext,e.getMessage(),e.getTip(),ToastDialog.ToastType.Error,listener).show();
    }

    /**
     * Dismissing the dialog cancels sub. The listener stays on the reused dialog until a later
     * non-null listener replaces it.
     */
    public void showLoadDialogWithSub(String text,final Subscription sub){
        showLoadDialog(text, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unBindSub(sub);
            }
        });
    }


}
