/*
 * Shows a full-size pager of station images with a row of dots under it that marks the current
 * page. initView must be called after construction. It stores the image list before the adapter
 * reads its size, moves to the requested page, builds one dot per image, and keeps the dots in
 * step through the page-change listener. Each page is a Fresco-backed view that loads that item's
 * image URL.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.BusRouteStationDetailInfo;
import com.branobex.travel.mob.util.DeviceUtil;

import java.util.List;

/**
 * 公交路线站点模块_图片列表
 * 
 */
public class BusRouteDetailImageDialog extends BaseAlertDialog {
	private LinearLayout mIndicatorLayout = null;
	private List<BusRouteStationDetailInfo.RouteStationImageItem> mRouteStationImageItemList;
	private GradientDrawable mSelectedDrawable;
	private GradientDrawable mDefaultDrawable;

	public BusRouteDetailImageDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		mIndicatorLayout = (LinearLayout) findViewById(R.id.indicator_container);
	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_route_station_detail_view, null);
	}

	/**
	 * The indicator container is looked up again here as well as in the constructor, and both
	 * lookups read the same id.
	 */
	public void initView(int index, List<BusRouteStationDetailInfo.RouteStationImageItem> routeStationImageItemList) {
		mIndicatorLayout = (LinearLayout) findViewById(R.id.indicator_container);
		// Must be set before setAdapter, since the adapter's getCount and instantiateItem read
		// this list.
		mRouteStationImageItemList = routeStationImageItemList;

		final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new DraweePagerAdapter());
		// Any index other than -49 is passed to the pager, which keeps it within 0 to count minus
		// one; with -49 the new adapter stays on page 0.
		if (index != -49) {
			viewPager.setCurrentItem(index);
		}
		initIndicator(getContext(), routeStationImageItemList);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				changePoint(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// initIndicator always highlights dot 0, so this call moves the highlight to the dot for
		// the pager's current item.
		changePoint(viewPager.getCurrentItem());
	}

	/**
	 * Gives the selected look to the dot whose position equals currentItem and the gray look to
	 * all others. For example, with three dots and currentItem 2, dots 0 and 1 turn gray and dot 2
	 * turns white. A position that has no dot leaves every dot gray.
	 */
	private void changePoint(int currentItem) {
		if (mIndicatorLayout != null && mIndicatorLayout.getChildCount() > 0) {
			for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
				((ImageView) mIndicatorLayout.getChildAt(i)).setImageDrawable((i == currentItem) ? mSelectedDrawable : mDefaultDrawable);
			}
		}
	}

	private void initIndicator(Context context, List<BusRouteStationDetailInfo.RouteStationImageItem> browserItemList) {
		// Dots are 4 dp square with a corner radius equal to their size, which draws them round;
		// the two drawables are made once and shared by every dot across later calls.
		int dotSize = DeviceUtil.dip2px(context, 4);
		if (mDefaultDrawable == null) {
			mDefaultDrawable = new GradientDrawable();
			mDefaultDrawable.setSize(dotSize, dotSize);
			mDefaultDrawable.setCornerRadius(dotSize);
			mDefaultDrawable.setColor(context.getResources().getColor(R.color.dialog_text_gray_color));
		}
		if (mSelectedDrawable == null) {
			mSelectedDrawable = new GradientDrawable();
			mSelectedDrawable.setSize(dotSize, dotSize);
			mSelectedDrawable.setCornerRadius(dotSize);
			mSelectedDrawable.setColor(context.getResources().getColor(R.color.common_white_color));
		}

		// Old dots are cleared first, so calling initView again leaves exactly one dot per image.
		mIndicatorLayout.removeAllViews();
		for (int i = 0; i < browserItemList.size(); i++) {
			ImageView img = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int margin = DeviceUtil.dip2px(context, 3);
			// Only a left margin of 3 dp is set, which spaces each dot from the one before it.
			lp.leftMargin = margin;
			img.setImageDrawable((i == 0) ? mSelectedDrawable : mDefaultDrawable);
			mIndicatorLayout.addView(img, lp);
		}
	}

	public class DraweePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mRouteStationImageItemList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, since instantiateItem returns the same view it
			// added.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup viewGroup, int position) {
			CommonDraweeView photoDraweeView = new CommonDraweeView(viewGroup.getContext());
			PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			// The page's image comes from the item's imgUrl at this position; setOldController
			// hands the view's current controller to the builder so Fresco can reuse it.
			controller.setUri(Uri.parse(mRouteStationImageItemList.get(position).imgUrl));
			controller.setOldController(photoDraweeView.getController());
			photoDraweeView.setController(controller.build());
			try {
				// If adding fails, the stack trace is printed and the view is still returned as
				// the page key.
				viewGroup.addView(photoDraweeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return photoDraweeView;
		}
	}
}
