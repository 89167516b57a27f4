/*
 * Stacks one full-size child view per loading state inside a FrameLayout and makes only the child
 * for the current state visible. The constructor builds the loading, error and empty views through
 * overridable factory methods, then runs showPage through UIUtils.runInMainThread. show(type)
 * stores a new state and takes the same route. The success view comes from the subclass's
 * createLoadedView and is built the first time the state is STATE_SUCCEED. Clicking the error or
 * empty view, or the error page's refresh button, calls the abstract load().
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.util.UIUtils;

public abstract class LoadingPage extends FrameLayout{
    /**
     * State codes stored by show() and read by showPage(). The value 2 is unused, and
     * STATE_UNLOADED shows the loading view just like STATE_LOADING.
     */
    public static final int STATE_UNLOADED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;
    public static final int STATE_SUCCEED = 5;
    private String emptyText;
    private String errorText;
    private int emptyImageId;
    private int errorImageId;
    private int mState = STATE_UNLOADED;
    /**
     * showPage changes nothing while this is null; the constructor sets it and setContext can
     * replace it.
     */
    private Context mContext;
    private View mLoadingView;
    private View mErrorView;
    private View mSucceedView;
    private View mEmptyView;
    public LoadingPage(Context context){
        this(context, null);
    }
    public LoadingPage(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }
    /**
     * Runs inside the constructor, before subclass field initialisers and before any setter. At
     * this point emptyText, errorText and both image ids still hold their defaults, so the create
     * methods take their default branches.
     */
    private void init(){
        setBackgroundColor(UIUtils.getColor(R.color.app_bg));
        mState = STATE_UNLOADED;
        mLoadingView = createLoadingView();
        // A factory may return null, in which case that state has no view and its visibility step
        // is skipped.
        if (mLoadingView != null) {
            this.addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView = createErrorView();
        if (mErrorView != null) {
            this.addView(mErrorView, new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyView = createEmptyView();
        if (mEmptyView != null) {
            this.addView(mEmptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.showPageSafe();
    }
    private void showPageSafe(){
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                LoadingPage.this.showPage();
            }
        });
    }
    /**
     * 根据当前的状态，来切换需要显示的页面
     */
    private void showPage(){
        // Hidden children are set INVISIBLE rather than GONE, so they are still measured and laid
        // out.
        if(mContext!=null) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility((this.mState == STATE_UNLOADED || this.mState == STATE_LOADING) ? VISIBLE : INVISIBLE);
            }
            if (mErrorView != null) {
                mErrorView.setVisibility(this.mState == STATE_ERROR ? VISIBLE : INVISIBLE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(this.mState == STATE_EMPTY ? VISIBLE : INVISIBLE);
            }
            // The success view is created and added only once; later SUCCEED states just make it
            // visible again.
            if (this.mState == STATE_SUCCEED && mSucceedView == null) {
                mSucceedView = createLoadedView();
                this.addView(mSucceedView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mSucceedView != null) {
                mSucceedView.setVisibility(this.mState == STATE_SUCCEED ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * 设置空页面提示内容
     */
    public void setEmptyText(String text){
        // Null or empty text hides the message rather than showing an empty line.
        this.emptyText = text;
        if (mEmptyView!=null){
            TextView tv_content = mEmptyView.findViewById(R.id.tv_content);
            if (TextUtils.isEmpty(text)){
                tv_content.setVisibility(GONE);
            }else{
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(text);
            }
        }
    }
    /**
     * 设置空页面图片资源
     */
    public void setEmptyIcon(int resId){
        this.emptyImageId = resId;
        if (mEmptyView!=null){
            ImageView iv_icon = mEmptyView.findViewById(R.id.iv_icon);
            if (resId==0){
                iv_icon.setVisibility(GONE);
            }else{
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(resId);
            }
        }
    }

    /**
     * Turning a part off passes 0 or null, which hides that part through setEmptyIcon or
     * setEmptyText.
     */
    public void setEmptyData(boolean showIcon ,int resId, boolean showText , String content){
        if (showIcon){
            setEmptyIcon(resId);
        }else{
            setEmptyIcon(0);
        }
        if (showText){
            setEmptyText(content);
        }else{
            setEmptyText(null);
        }
    }
    /**
     * 设置自定义空页面-加入页面中间
     */
    public void setEmptyView(View view){
        // Does nothing unless the empty view's root is a FrameLayout. The given view is centred at
        // its wrapped size, and the default text and icon are hidden.
        if (mEmptyView!=null&&mEmptyView instanceof FrameLayout){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity= Gravity.CENTER;
            view.setLayoutParams(lp);
            ((FrameLayout)mEmptyView).addView(view);
            mEmptyView.findViewById(R.id.tv_content).setVisibility(GONE);//不需要默认文字
            mEmptyView.findViewById(R.id.iv_icon).setVisibility(GONE);//不需要默认图片
        }
    }
    public void setErrorData(int resId, String content){
        setErrorText(content);
        setErrorIcon(resId);
    }
    /**
     * The hint text and refresh button exclude each other: empty text shows the button, and any
     * text hides it and shows the hint.
     */
    public void setErrorText(String text){
        this.errorText = text;
        if (mErrorView!=null){
            TextView tv_hint = mErrorView.findViewById(R.id.tv_hint);
            if (TextUtils.isEmpty(errorText)){//不显示文本提示
                mErrorView.findViewById(R.id.page_bt).setVisibility(VISIBLE);//显示刷新按钮
                tv_hint.setVisibility(GONE);
            }else{//显示提示文字
                mErrorView.findViewById(R.id.page_bt).setVisibility(GONE);
                tv_hint.setVisibility(VISIBLE);
                tv_hint.setText(errorText);
            }
        }
    }
    /**
     * Whenever an error view exists the icon is made visible, and a resId of 0 falls back to
     * ic_error_page.
     */
    public void setErrorIcon(int resId){
        this.errorImageId = resId;
        if (mErrorView!=null){
            ImageView page_iv = mErrorView.findViewById(R.id.page_iv);
            page_iv.setVisibility(VISIBLE);
            if (errorImageId == 0){
                page_iv.setImageResource(R.drawable.ic_error_page);
            }else{
                page_iv.setImageResource(errorImageId);
            }
        }
    }
    /**
     * The lock covers only the state write; the visibility update runs later through
     * UIUtils.runInMainThread.
     */
    public synchronized void show(int type){
        mState = type;
        showPageSafe();
    }

    /**
     * Called from the click listeners on the error view, the empty view and the refresh button;
     * nothing in this class calls it at construction.
     */
    public abstract void load();
    protected View createLoadingView() {
        return UIUtils.inflate(R.layout.loading_page_loading);
    }
    public abstract View createLoadedView();//加载成功时，需要一个view
    /**
     * The whole empty view is clickable and reloads through load().
     */
    protected View createEmptyView() {
        View view = UIUtils.inflate(R.layout.loading_page_empty);
        if (!TextUtils.isEmpty(emptyText)){
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText(emptyText);
        }
        if (emptyImageId!=0){
            ImageView iv_icon = mEmptyView.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(emptyImageId);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingPage.this.load();
            }
        });
        return view;
    }
    /**
     * Both the whole page and page_bt trigger load(), and the initial hint and button visibility
     * follow the same rule as setErrorText.
     */
    protected View createErrorView() {
        View view = UIUtils.inflate(R.layout.loading_page_error);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingPage.this.load();
            }
        });
        view.findViewById(R.id.page_bt).setOnClickListener(new OnClickListener() {//处理刷新按钮点击事件
            @Override
            public void onClick(View v) {
                LoadingPage.this.load();
            }
        });
        if (errorImageId!=0) {
            ImageView page_iv = view.findViewById(R.id.page_iv);
            page_iv.setImageResource(errorImageId);
        }
        if (!TextUtils.isEmpty(errorText)){//显示提示文字
            view.findViewById(R.id.page_bt).setVisibility(GONE);//隐藏刷新按钮
            view.findViewById(R.id.tv_hint).setVisibility(VISIBLE);
            TextView tv_hint = view.findViewById(R.id.tv_hint);
            tv_hint.setText(errorText);
        }else{//不显示文本提示
            view.findViewById(R.id.page_bt).setVisibility(VISIBLE);
            view.findViewById(R.id.tv_hint).setVisibility(GONE);
        }
        return view;
    }

    public int getState() {
        return mState;
    }
    /**
     * Passing null stops showPage from changing any visibility.
     */
    public void setContext(Context context){
        this.mContext = context;
    }
}
