// Stand-in for ultra-ptr's PtrFrameLayout in its load-more fork: a layout hosting one content view
// (usually a ListView or RecyclerView). Pulling the content down past the header height starts a
// refresh through the PtrHandler; with load-more on, a footer row is added to the list, and reaching
// the end of the list (or tapping the footer) asks the LoadMoreHandler for the next page.
// Header and footer are built in code.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

public class PtrFrameLayout extends FrameLayout {

    public interface LoadMoreHandler {
        void loadMore();
    }

    private final TextView mHeader;
    private final int mHeaderHeight, mTouchSlop;
    private PtrHandler mPtrHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mPullRefreshEnable = true, mDisableHorizontalMove, mRefreshing, mDragging;
    private boolean mLoadMoreEnable, mLoadingMore, mHasMore = true;
    private int mOffset;
    private float mDownX, mDownY;
    private TextView mFooter;
    private View mFooterHost;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = getScrollTarget();
            // Only a list that was scrolled and can go no further down counts as "at the end".
            if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getHeaderView() {
        return mHeader;
    }

    /** The content: the last child other than the header. */
    public View getContentView() {
        View last = getChildAt(getChildCount() - 1);
        return last == mHeader ? null : last;
    }

    /** The list inside the content (the content itself when it is one), else the content. */
    private View getScrollTarget() {
        View content = getContentView();
        View list = findList(content);
        return list != null ? list : content;
    }

    private static View findList(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** When true, a drag that is more horizontal than vertical never starts a pull. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    // ---- pull to refresh ----

    /** The header's text for a state line; PtrClassicFrameLayout adds the last update time. */
    protected CharSequence headerText(CharSequence state) {
        return state;
    }

    private boolean canStartPull(float dx, float dy) {
        if (!mPullRefreshEnable || mRefreshing || mPtrHandler == null || dy <= mTouchSlop) return false;
        if (Math.abs(dx) > dy && (mDisableHorizontalMove || Math.abs(dx) > mTouchSlop)) return false;
        return mPtrHandler.checkCanDoRefresh(this, getScrollTarget(), mHeader);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartPull(ev.getX() - mDownX, ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return mPullRefreshEnable && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartPull(ev.getX() - mDownX, ev.getY() - mDownY)) mDragging = true;
                if (mDragging) {
                    // Half the finger's travel, so the pull feels resisted.
                    setOffset((int) Math.max(0, (ev.getY() - mDownY - mTouchSlop) / 2));
                    mHeader.setText(headerText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(int offset) {
        if (offset != mOffset) {
            mOffset = offset;
            requestLayout();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText(headerText("正在刷新..."));
        setOffset(mHeaderHeight);
        mPtrHandler.onRefreshBegin(this);
    }

    /** Shows the header and starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (!mRefreshing && mPtrHandler != null) startRefresh();
    }

    /** Ends a refresh: the header goes away. */
    public void refreshComplete() {
        mRefreshing = false;
        mDragging = false;
        setOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHeader.layout(0, mOffset - mHeaderHeight, right - left, mOffset);
        View content = getContentView();
        if (content != null && mOffset != 0) content.offsetTopAndBottom(mOffset);
        if (mLoadMoreEnable && mFooterHost == null) attachFooter();
    }

    // ---- load more ----

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mLoadingMore = false;
        mHasMore = true;
        if (enable) {
            if (mFooterHost == null) attachFooter();
            showFooterState();
        } else {
            detachFooter();
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** Asks the LoadMoreHandler for more, unless load-more is off, busy, or there is no more. */
    public void loadMore() {
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || mRefreshing || mLoadMoreHandler == null) return;
        mLoadingMore = true;
        showFooterState();
        mLoadMoreHandler.loadMore();
    }

    /** Ends a load-more; with hasMore false the footer says there is no more and loading stops. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        showFooterState();
    }

    /** Ends both a refresh and a load-more, keeping the current "has more" state. */
    public void allRefreshComplete() {
        allRefreshComplete(mHasMore);
    }

    public void allRefreshComplete(boolean hasMore) {
        refreshComplete();
        loadMoreComplete(hasMore);
    }

    private void attachFooter() {
        if (mFooter == null) {
            mFooter = new TextView(getContext());
            mFooter.setGravity(Gravity.CENTER);
            mFooter.setPadding(0, dp(12), 0, dp(12));
            mFooter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            showFooterState();
        }
        View target = getScrollTarget();
        if (target instanceof ListView) {
            mFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ((ListView) target).addFooterView(mFooter, null, false);
            mFooterHost = target;
        } else if (target instanceof RecyclerView
                && ((RecyclerView) target).getAdapter() instanceof RecyclerAdapterWithHF) {
            mFooter.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ((RecyclerAdapterWithHF) ((RecyclerView) target).getAdapter()).addFooter(mFooter);
            mFooterHost = target;
        }
    }

    private void detachFooter() {
        if (mFooterHost instanceof ListView) {
            ((ListView) mFooterHost).removeFooterView(mFooter);
        } else if (mFooterHost instanceof RecyclerView
                && ((RecyclerView) mFooterHost).getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) ((RecyclerView) mFooterHost).getAdapter()).removeFooter(mFooter);
        }
        mFooterHost = null;
    }

    private void showFooterState() {
        if (mFooter == null) return;
        mFooter.setText(mLoadingMore ? "正在加载..." : mHasMore ? "点击加载更多" : "没有更多了");
        mFooter.setEnabled(mHasMore && !mLoadingMore);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
