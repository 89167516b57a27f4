/*
 * Gives fragments a shared layout with a title bar and a LoadingPage that switches between
 * loading, content and other states. The root view is inflated once and reused whenever the
 * fragment's view is rebuilt. Moving to state 1 through showView calls reload, which runs the
 * subclass's loadData on a pool thread, while the content comes from createLoadedView. Rx
 * subscriptions gathered in subscriptions end in onDestroy.
 */
package com.branobex.travel.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.manager.ThreadManager;
import com.branobex.travel.app.util.ViewUtils;
import com.branobex.travel.app.widget.LoadingPage;
import com.branobex.travel.app.widget.TitleBar;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private LoadingPage loadingPage;
    protected boolean isShowTitleBar;
    protected TitleBar titleBar;
    protected Context mContext;
    protected CompositeSubscription subscriptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // On a later onCreateView the cached root is detached from its old parent and returned as
        // is, so initData runs only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_layout, null);
            if (loadingPage == null) {
                loadingPage = new LoadingPage(getContext()) {
                    @Override
                    public View createLoadedView() {
                        return BaseFragment.this.createLoadedView();
                    }

                    @Override
                    public void load() {
                        // LoadingPage's load callback goes through showView(1), which both shows
                        // state 1 and starts loading. Nothing in onCreateView calls it, so loading
                        // begins only when LoadingPage or a subclass asks for state 1.
                        showView(1);
                    }
                };
            }
            ((FrameLayout) rootView.findViewById(R.id.content_layout)).addView(loadingPage);
            titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
            showTitleBar(isShowTitleBar);
            initData();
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
        // loadData runs on ThreadManager's long pool, off the main thread, so any view changes in
        // it have to be posted back to the UI thread.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * State 1 both shows the loading state and starts reload; any other state only changes what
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

    //简易封装toast的使用
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Can be called before the view exists: the flag is stored and applied in onCreateView.
     */
    public void showTitleBar(boolean show) {
        isShowTitleBar = show;
        if (rootView != null) {
            titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns 0 until the LoadingPage has been created.
     */
    public int getState() {
        if (loadingPage != null) {
            return loadingPage.getState();
        } else {
            return 0;
        }
    }

    /**
     * 安全取消订阅
     */
    public void unBindSub(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }
}
