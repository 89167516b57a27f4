package com.branobex.travel.app.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.R;

public class ParallaxSwipeBackActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener {
    private SlidingPaneLayout slidingPaneLayout;
    public SlidingPaneLayout.PanelSlideListener panelSlideListener;

    /**
     * 设置内容区域
     *
     * @param resId　资源id
     */
    public void setContentView(int resId) {
        setContentView(getLayoutInflater().inflate(resId, null));
    }

    /**
     *　设置内容视图
     *
     * @param view
     */
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 　面板关闭时回调
     *
     * @param panel
     */
    @Override
    public void onPanelClosed(View panel) {
        if (panelSlideListener != null) panelSlideListener.onPanelClosed(panel);
    }

    /**
     * 面板完全滑开时关闭Activity
     *
     * @param panel
     */
    @Override
    public void onPanelOpened(View panel) {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelOpened(panel);
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    /**
     * 滑动返回关闭页面动画
     * @param b
     */
    @Override
    protected void onPostCreate(final Bundle b) {
        super.onPostCreate(b);

        // Take the Activity's root View:
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);

        // Remove the Activity's root View:
        decor.removeView(decorChild);

        // Add the SliderPanel:
        slidingPaneLayout = new SlidingPaneLayout(this);
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(0);
        slidingPaneLayout.setShadowResource(R.drawable.shadow);

        // First View will be the "content"
        View content = new View(this);
        ViewGroup.LayoutParams contentLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        slidingPaneLayout.addView(content, contentLP);

        // Second View will be the Activity's root View:
        slidingPaneLayout.addView(decorChild);

        // Apply the slider panel to the Activity's root:
        decor.addView(slidingPaneLayout);
    }
}
