/*
 * Abstract auto-turning banner carousel with dot indicators and a title line. The constructor
 * inflates the layout and starts looping with a 3000 ms turn. initADTask stores the task mark and
 * asks the subclass to load items. Items arrive through receiveResult, which on status 0 keeps
 * them as the page list and builds pages, dots and listeners in initView. An empty or null list is
 * replaced by placeholder items from createItem, so the banner always has at least one page.
 */
package com.branobex.travel.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.browser.BrowserItemHandler;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.DeviceUtil;
import com.branobex.travel.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ConvenientBannerGallery<T extends BannerItem> extends FrameLayout implements IResultReceiver{
    /**
     * Number of placeholder items handleNullData builds when no items arrived; with 1 the banner
     * shows a single createItem page.
     */
    private static final int AD_DEFAULT_COUNT = 1;

    private ConvenientBanner mConvenientBanner;
    private LinearLayout mIndicatorLayout;
    private TextView mTitleView;
    private Activity mActivity;
    private BrowserItemHandler browserItemHandler;
    /**
     * Read at call time by the click and page-change listeners, which index it directly with the
     * banner position, so a later receiveResult changes what they see.
     */
    private List<T> browserItemList;
    private GradientDrawable mDefaultDrawable;
    private GradientDrawable mSelectedDrawable;

    /**
     * Stays null until initADTask runs; initView does nothing while it is null.
     */
    private ATaskMark mTaskMark;

    public ConvenientBannerGallery(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context){
        // The context is cast to Activity, so this view can only be built with an Activity
        // context.
        mActivity = (Activity) context;
        TravelApplication imContext = (TravelApplication) TravelApplication.getInstance();
        browserItemHandler = new BrowserItemHandler(imContext);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_banner_layout, null);
        mTitleView = (TextView) view.findViewById(R.id.banner_title);
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenient_banner);
        mIndicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_container);

        mConvenientBanner.setCanLoop(true);
        // Turning starts before any pages are set; pages are added later in initView.
        mConvenientBanner.startTurning(3000);
        addView(view);
    }

    public void initADTask(ATaskMark taskMark){
        mTaskMark = taskMark;
        loadADItems(taskMark);
    }

    private void initView(){
        if (mTaskMark != null) {
            if (browserItemList == null || browserItemList.size() == 0) {
                // The fallback keeps the list non-empty, which the get(0) call below depends on.
                browserItemList = handleNullData();
            }
            // Dots are built before the pages so that changePoint finds one dot per page.
            initIndicator(getContext(), browserItemList);
            mConvenientBanner.setPages(
                    new CBViewHolderCreator<BannerHolderView>() {
                        @Override
                        public BannerHolderView createHolder() {
                            return new BannerHolderView();
                        }
                    }, browserItemList)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            T item = browserItemList.get(position);
                            browserItemHandler.handleBroswerItem(item);
                        }
                    })
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            T item = browserItemList.get(i);
                            changePoint(item, i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
            // Marks page 0 as current and shows its title right after setup.
            changePoint(browserItemList.get(0), 0);
            invalidate();
        }
    }

    private void initIndicator(Context context, List<T> browserItemList){
        // Each dot is 4 dp square, and a corner radius equal to its size makes it fully round.
        int size = DeviceUtil.dip2px(context, 4);
        // Both drawables are created once and shared by every dot, so size and color are only set
        // on the first call.
        if (mDefaultDrawable == null) {
            mDefaultDrawable = new GradientDrawable();
            mDefaultDrawable.setSize(size, size);
            mDefaultDrawable.setCornerRadius(size);
            mDefaultDrawable.setColor(context.getResources().getColor(R.color.dialog_text_gray_color));
        }
        if (mSelectedDrawable == null) {
            mSelectedDrawable = new GradientDrawable();
            mSelectedDrawable.setSize(size, size);
            mSelectedDrawable.setCornerRadius(size);
            mSelectedDrawable.setColor(context.getResources().getColor(R.color.common_title_color));
        }
        // Clears old dots so that a repeated load replaces them instead of appending to them.
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < browserItemList.size(); i++) {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // size is reused here as the 3 dp left margin between dots; the dot size was already
            // applied to the drawables.
            size = DeviceUtil.dip2px(context, 3);
            lp.leftMargin = size;
            img.setImageDrawable(i == 0 ? mSelectedDrawable : mDefaultDrawable);
            mIndicatorLayout.addView(img, lp);
        }
    }

    private void changePoint(T item, int current) {
        // Only the dot at current gets the selected drawable. An empty item name leaves the
        // previous title in place.
        if (mIndicatorLayout != null && mIndicatorLayout.getChildCount() > 0) {
            for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
                ((ImageView)mIndicatorLayout.getChildAt(i)).setImageDrawable(i == current ? mSelectedDrawable : mDefaultDrawable);
            }
            if (!StringUtil.isEmptyString(item.getName())) {
                mTitleView.setText(item.getName());
            }
        }
    }

    /**
     * Called from initADTask with the mark it stores; the items reach this view only through
     * receiveResult.
     */
    protected abstract void loadADItems(ATaskMark taskMark);
    protected abstract List<T> getItemList(ATaskMark taskMark);

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Only status 0 builds the pages; any other status leaves the banner unchanged. The result
        // is cast unchecked to List<T>.
        if (taskMark.getTaskStatus() == 0) {
            browserItemList = (List<T>)trackerResult;
            initView();
        }
    }

    private List<T> handleNullData(){
        List<T> broswerItemList = new ArrayList<>();
        for (int index = 0; index < AD_DEFAULT_COUNT; ++index) {
            broswerItemList.add(createItem());
        }
        return broswerItemList;
    }

    /**
     * Supplies one placeholder item, used when the loaded list is null or empty.
     */
    protected abstract T createItem();
}
