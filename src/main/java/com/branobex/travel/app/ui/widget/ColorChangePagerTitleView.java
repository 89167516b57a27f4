/*
 * A single-line, centered tab title that follows pager scrolling. onEnter and onLeave blend the
 * text color between the normal and selected colors by the scroll fraction. onSelected and
 * onDeselected snap to the end colors and toggle the view's selected state.
 */
package com.branobex.travel.app.ui.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the old-UI indicators: the text shades from the normal to the selected color as its
 * page enters, back as it leaves, and the view is marked selected so a selector background follows.
 */
public class ColorChangePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * One evaluator serves every title, since it keeps no per-view state.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mNormalColor;
    private int mSelectedColor;

    public ColorChangePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // Ten density-independent pixels of padding on each side, for example 30 px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // A normal color set while the title is selected is only stored; it shows once the title
        // is deselected.
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setTextColor(mSelectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(mNormalColor);
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0 the text is fully the selected color and at 1 fully the normal color.
        // At 0.5 each ARGB channel sits halfway between the two.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
