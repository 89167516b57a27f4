/*
 * Builds a title bar as a RelativeLayout with a centered single-line title, at most one left
 * button and a row of right-side items, plus an optional bottom underline and service button
 * chosen from XML attributes during construction. All three constructors funnel into init, which
 * reads the styled attributes and creates the initial children. Right items are kept in rightItems
 * in the order added. Each new one takes the id 10000 plus the list size and is placed to the left
 * of the previous one, so the row grows from the right edge inward. The left slot is held in
 * leftBtn, and every addLeftBtn call replaces it.
 */
package com.branobex.travel.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTCompanyRouteActivity;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends RelativeLayout {

    /**
     * Set in init from getContext() and used only for building the title TextView.
     */
    private Context mContext;

    private TextView tv_titleName;
    /**
     * The single left-side view, a Button or ImageButton depending on which addLeftBtn overload
     * created it last.
     */
    private View leftBtn;
    /**
     * ARGB text color used by the addRightBtn overloads that take no color argument.
     */
    private final int DefaultRightColor = 0xFF00FFFF;
    /**
     * A right item's id is this base plus its index in rightItems, so the first is 10000 and the
     * second 10001; the LEFT_OF rules depend on these ids being distinct.
     */
    private final int DefaultItem_ID = 10000;//Item id从10000开始
    /**
     * Right-side views in insertion order; the last entry is the anchor the next item is placed
     * LEFT_OF.
     */
    private List<View> rightItems;

    /**
     * Pixel values computed in init from 7dp and 5dp, before any right item can be added.
     */
    private int itemPadding, itemMargin;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressWarnings("ResourceType")
    private void init(AttributeSet attrs) {
        // Created first so that addServiceBtn, which may run further down in init, can read its
        // size and append to it.
        rightItems = new ArrayList<View>();
        // With density 1.5, 7dp becomes (int)(10.5 + 0.5) = 11px and 5dp becomes 8px.
        itemMargin = dip2px(7);
        itemPadding = dip2px(5);

        // Attributes are read by index within R.styleable.TitleBar: 3 is the title text, 4 the
        // text color (black by default), 0 the back button, 2 the underline (on by default) and 1
        // the service button.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = typedArray.getString(3);
        //字体颜色
        int textColor = typedArray.getColor(4, getResources().getColor(R.color.black));

        boolean hasBackBtn = typedArray.getBoolean(0, false);
        boolean isShowUnderLine = typedArray.getBoolean(2, true);
        boolean isShowService = typedArray.getBoolean(1, false);

        // All values are copied out before recycling, because the TypedArray must not be read
        // afterwards.
        typedArray.recycle();
        mContext = getContext();
        tv_titleName = new TextView(mContext);
        tv_titleName.setTextColor(textColor);
        tv_titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (!TextUtils.isEmpty(title)) {
            tv_titleName.setText(title);
        }
        tv_titleName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Caps the title width at 200dp, and with setSingleLine longer text is cut rather than
        // wrapped.
        tv_titleName.setMaxWidth(dip2px(200));
        tv_titleName.setSingleLine();
        ((LayoutParams) tv_titleName.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tv_titleName);

        // The back button's click casts the context to Activity and finishes it, so this attribute
        // requires an Activity context; any other context throws ClassCastException on click.
        if (hasBackBtn) {
            addLeftBtn(R.drawable.btn_back, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
        // The super constructor has already applied any XML background, so white is only a
        // fallback when none was given.
        if(getBackground() == null){
            setBackgroundColor(getResources().getColor(R.color.white));
        }

        // A 1dp full-width line pinned to the bottom edge, colored from R.color.drak_blue.
        if (isShowUnderLine) {
            View bottom_line = new View(getContext());
            bottom_line.setBackgroundColor(getResources().getColor(R.color.drak_blue));
            LayoutParams line_lp = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(1));
            line_lp.addRule(ALIGN_PARENT_BOTTOM);
            bottom_line.setLayoutParams(line_lp);
            addView(bottom_line);
        }
        // Runs after rightItems exists, so the service button becomes right item 0 with id 10000
        // and later addRightBtn calls chain to its left.
        if (isShowService) {
            addServiceBtn();
        }


    }

    public void setTitleText(String name) {
        tv_titleName.setText(name);
    }

    /**
     * Behaves like the hasBackBtn attribute: it replaces any current left button and needs an
     * Activity context.
     */
    public ImageButton addBackBtn() {
        return addLeftBtn(R.drawable.btn_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @SuppressWarnings("ResourceType")
    public Button addLeftBtn(String text) {
        return addLeftBtn(text, null);
    }

    @SuppressWarnings("ResourceType")
    public Button addLeftBtn(String text, OnClickListener onClickListener) {
        // Null or empty text adds nothing and returns null, leaving any current left button in
        // place.
        if (!TextUtils.isEmpty(text)) {
            // Only one left button exists at a time, so the old one is removed from the layout
            // before the new one takes its slot.
            if (leftBtn != null) {
                removeView(leftBtn);
                leftBtn = null;
            }
            leftBtn = new Button(getContext());
            // With no background or padding only the text remains, so the 8dp left margin alone
            // sets its offset from the edge.
            leftBtn.setBackgroundDrawable(null);
            leftBtn.setPadding(0, 0, 0, 0);
            ((Button) leftBtn).setText(text);
            leftBtn.setOnClickListener(onClickListener);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.setMargins(dip2px(8), 0, 0, 0);//左边间隔8dp
            leftBtn.setLayoutParams(lp);
            addView(leftBtn);
            return (Button) leftBtn;
        }
        return null;
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addLeftBtn(int res) {
        return addLeftBtn(res, null);
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addLeftBtn(int res, OnClickListener onClickListener) {
        // A resource id of 0 or a null drawable returns null without touching the current left
        // button.
        if (res != 0) {
            Drawable drawable = getResources().getDrawable(res);
            if (drawable != null) {
                return addLeftBtn(drawable, onClickListener);
            }
        }
        return null;
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addLeftBtn(Drawable drawable) {
        return addLeftBtn(drawable, null);
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addLeftBtn(Drawable drawable, OnClickListener onClickListener) {
        if (drawable != null) {
            if (rightItems == null) {
                rightItems = new ArrayList<View>();
            }
            if (leftBtn != null) {
                removeView(leftBtn);
                leftBtn = null;
            }
            // Uses the same replacement rule as the text overload; CENTER_INSIDE scales the icon
            // down when needed but never up inside the full-height button.
            leftBtn = new ImageButton(getContext());
            leftBtn.setBackgroundDrawable(null);
            leftBtn.setPadding(0, 0, 0, 0);
            ((ImageButton) leftBtn).setImageDrawable(drawable);
            ((ImageButton) leftBtn).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            leftBtn.setOnClickListener(onClickListener);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.setMargins(dip2px(8), 0, 0, 0);//左边间隔8dp
            leftBtn.setLayoutParams(lp);
            addView(leftBtn);
            return (ImageButton) leftBtn;
        }
        return null;
    }

    public Button addRightBtn(String text) {
        return addRightBtn(text, null);
    }

    /**
     * right item
     */
    @SuppressWarnings("ResourceType")
    public Button addRightBtn(String text, OnClickListener onClickListener) {
        // Delegates with DefaultRightColor as the text color.
        return addRightBtn(text, DefaultRightColor, onClickListener);
    }

    public Button addRightBtn(String text, int colorText, OnClickListener onClickListener) {
        // Null or empty text returns null and adds no item.
        if (!TextUtils.isEmpty(text)) {
            if (rightItems == null) {
                rightItems = new ArrayList<View>();
            }
            Button button = new Button(getContext());
            button.setText(text);
            //设置字体大小
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setTextColor(colorText);
            button.setBackgroundColor(Color.TRANSPARENT);
            // Both minimum widths are zeroed so short labels are not widened to the Button default
            // minimum.
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The first item aligns to the parent's right edge, and each later one goes LEFT_OF
            // the previous item's id; for example, the third item gets id 10002 and sits LEFT_OF
            // 10001.
            if (rightItems.size() > 0) {
                View lastItem = rightItems.get(rightItems.size() - 1);
                lp.addRule(LEFT_OF, lastItem.getId());
            } else {
                lp.addRule(ALIGN_PARENT_RIGHT);
            }

            lp.setMargins(0, 0, itemMargin, 0);
            button.setPadding(itemPadding, 0, itemPadding, 0);
            button.setLayoutParams(lp);
            // The id is set before the item is appended, so size() here equals this item's index
            // in rightItems.
            button.setId(rightItems.size() + DefaultItem_ID);
            button.setOnClickListener(onClickListener);
            addView(button);
            rightItems.add(button);
            return button;
        }
        return null;
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addRightBtn(int res) {
        return addRightBtn(res, null);
    }

    @SuppressWarnings("ResourceType")
    public ImageButton addRightBtn(int res, OnClickListener onClickListener) {
        // Returns null for resource id 0 or when no drawable is found, and adds nothing.
        if (res != 0) {
            Drawable drawable = getResources().getDrawable(res);
            if (drawable != null) {

                return addRightBtn(drawable, onClickListener);
            }
        }
        return null;
    }

    public ImageButton addRightBtn(Drawable drawable) {
        return addRightBtn(drawable, null);
    }


    /**
     * Follows the same placement, id and margin rules as the text overload, with an ImageButton
     * holding the drawable instead of text.
     */
    public ImageButton addRightBtn(Drawable drawable, OnClickListener onClickListener) {
        if (drawable == null) {
            return null;
        }
        if (rightItems == null) {
            rightItems = new ArrayList<View>();
        }
        ImageButton btn = new ImageButton(getContext());
        btn.setBackgroundDrawable(null);
        btn.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (rightItems.size() > 0) {
            View lastItem = rightItems.get(rightItems.size() - 1);
            lp.addRule(LEFT_OF, lastItem.getId());
        } else {
            lp.addRule(ALIGN_PARENT_RIGHT);
        }

        lp.setMargins(0, 0, itemMargin, 0);
        btn.setPadding(itemPadding, 0, itemPadding, 0);
        btn.setLayoutParams(lp);
        btn.setId(rightItems.size() + DefaultItem_ID);
        btn.setOnClickListener(onClickListener);
        addView(btn);
        rightItems.add(btn);
        return btn;
    }

    /**
     * Pins an ImageButton to the parent's right edge whatever right items already exist, then
     * records it in rightItems with the base-plus-index id so later right items chain to its left.
     */
    public ImageButton addServiceBtn() {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(R.drawable.btn_service);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        button.setLayoutParams(lp);
        button.setBackgroundDrawable(null);
        // This padding comes from UIUtils.dip2px rather than from this class's dip2px.
        button.setPadding(0, UIUtils.dip2px(5), UIUtils.dip2px(10), 0);
        addView(button);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The service number is read from the app config at click time, so it reflects the
                // config at the moment of the click.
                Intent intent = IntentUtils.getDialIntent(AppConfigManager.getInstance().getConfig().getService());
                getContext().startActivity(intent);
            }
        });
        button.setId(rightItems.size() + DefaultItem_ID);
        rightItems.add(button);
        return button;
    }
    
    /**
     * Adds a text button with a leading icon, pinned to the right edge like addServiceBtn, which
     * opens WTCompanyRouteActivity on click and joins rightItems.
     */
    public Button addCompanyBusBtn() {
        Button button = new Button(getContext());
        button.setText(getContext().getString(R.string.wt_company_bus));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(getContext().getResources().getColor(R.color.wt_blue));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        button.setLayoutParams(lp);
        button.setBackgroundDrawable(null);
        button.setPadding(0, UIUtils.dip2px(5), UIUtils.dip2px(10), 0);
        
        Drawable drawable = getContext().getResources().getDrawable( R.drawable.icon_company_bus ); 
        // setCompoundDrawables draws only drawables whose bounds are set, so the bounds are first
        // sized to the icon's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(drawable, null, null, null);
        // This 10 is in raw pixels, unlike the dp-converted padding above.
        button.setCompoundDrawablePadding(10);
        addView(button);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(),WTCompanyRouteActivity.class));
            }
        });
        button.setId(rightItems.size() + DefaultItem_ID);
        rightItems.add(button);
        return button;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast; for example, 8dp at density
     * 2.75 is (int)(22.0 + 0.5) = 22.
     */
    public int dip2px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

}
