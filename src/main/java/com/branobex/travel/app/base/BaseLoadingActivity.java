/*
 * Base activity that sets base_fragment_layout, puts a LoadingPage into content_layout, and starts
 * the first load during onCreate. The subclass supplies createContentView for the loaded state and
 * loadData for fetching. The LoadingPage retry routes through showView(1), which reloads. initData
 * runs before the first reload, so subclass setup is in place when loadData is first called.
 */
package com.branobex.travel.app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.LoadingPage;
import com.branobex.travel.app.widget.TitleBar;

public abstract class BaseLoadingActivity extends BaseActivity {
    /**
     * 标题栏
     */
    protected TitleBar titleBar;

    /**
     * Records the last value passed to showTitleBar.
     */
    private boolean isShowTitleBar;

    /**
     * 存放数据的布局
     */
    private LoadingPage loadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_layout);
        // Assigned in onCreate, so the null checks below matter only for calls made before
        // onCreate.
        loadingPage=new LoadingPage(this) {
            @Override
            public View createLoadedView() {
                return createContentView();
            }

            // 重新加载接口实现
            @Override
            public void load() {
                showView(1);
            }
        };
        (( FrameLayout ) findViewById(R.id.content_layout)).addView(loadingPage);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // Shows status 1 directly rather than through showView(1). That keeps reload from running
        // here, before initData, and leaves it to the single explicit call below.
        loadingPage.show(1);

        // Subclass setup, such as BaseRefreshListActivity creating its list, must run before
        // loadData.
        initData();
        reload();
    }

    /**
     * 设置标题栏名
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
        }
    }

    public void showTitleBar(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
        // titleBar is assigned in onCreate, so this must be called after it.
        titleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
    }

    protected void initData(){

    }

    /**
     * 加载数据
     */
    protected void reload(){
        loadData();
    }

    public abstract void loadData();

    /**
     * Only status 1 also calls reload, which runs the subclass's loadData.
     */
    public void showView(int status){
        if (loadingPage != null) {
            loadingPage.show(status);
            if (status == 1){
                reload();
            }
        }
    }

    // 获取当前加载布局的状态
    public int getState(){
        return loadingPage != null ? loadingPage.getState() : LoadingPage.STATE_UNLOADED;
    }

    @Override
    protected void onDestroy() {
        // Clears the LoadingPage's context before the superclass teardown runs.
        loadingPage.setContext(null);
        super.onDestroy();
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

    // 设置空视图
    public void setEmptyView(View view) {
        if (loadingPage != null) {
            loadingPage.setEmptyView(view);
        }
    }

    public void setEmptyData(boolean isShowIcon,int iconId,boolean isShowText,String text){
        if (loadingPage != null){
            loadingPage.setEmptyData(isShowIcon,iconId,isShowText,text);
        }
    }

    public void setErrorData(int iconId,String errorText){
        if (loadingPage != null){
            loadingPage.setErrorData(iconId,errorText);
        }
    }

    public void setErrorText(String text) {
        if (loadingPage != null) {
            loadingPage.setErrorText(text);
        }
    }

    /**
     * 动态创建contentView
     */
    public abstract View createContentView();


}
