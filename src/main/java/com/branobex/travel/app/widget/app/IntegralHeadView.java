/*
 * A white header that shows a points figure over a drawn background band, with three menu buttons.
 * init stacks three children in this FrameLayout in order: the menu layout anchored to the bottom,
 * an image view CircleHeight dp tall painted with an IntegralBgDrawable, and a centred white text
 * view. Later children draw on top. setIntegral replaces the placeholder figure shown at start.
 * onClick opens the ranking or explanation web page when the app config has a URL for it, or opens
 * the points conversion screen.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.mine.integral.IntegralConversionActivity;
import com.branobex.travel.app.manager.AppConfigManager;

public class IntegralHeadView extends FrameLayout implements View.OnClickListener {
    private TextView tv_integral;
    /**
     * Height in dp of the background band; the figure's text view is this minus 50 dp tall.
     */
    private final int CircleHeight = 130;

    public IntegralHeadView(Context context) {
        this(context, null);
    }

    public IntegralHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setBackgroundColor(Color.WHITE);
    }

    private void init() {
        // Inflated without a parent, so its layout params are set here by hand.
        LinearLayout ll_menu = (LinearLayout) View.inflate(getContext(), R.layout.layout_integral_head_menu, null);
        LayoutParams bootomLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bootomLp.gravity = Gravity.BOTTOM;
        ll_menu.setLayoutParams(bootomLp);
        addView(ll_menu);

        ImageView bg = new ImageView(getContext());
        bg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(CircleHeight)));
        // Added after the menu, so this band draws over the top CircleHeight dp of the full-size
        // menu.
        bg.setBackgroundDrawable(new IntegralBgDrawable());
        addView(bg);


        tv_integral = new TextView(getContext());
        LayoutParams tv_lp = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(CircleHeight) - dip2px(50));
        // A 40 dp top margin plus an 80 dp height (130 − 50) places the figure in the band from 40
        // dp to 120 dp.
        tv_lp.setMargins(0, dip2px(40), 0, 0);

        tv_integral.setLayoutParams(tv_lp);
        tv_integral.setTextColor(Color.WHITE);
        tv_integral.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // Shows a placeholder figure until setIntegral runs; the size set after the second append
        // applies to the unit character, not the 24 sp number.
        tv_integral.setText(new SpannableStringUtils.Builder()
                .append("100")
                .append("分")
                .setFontSize(12, true)
                .create());
        tv_integral.setGravity(Gravity.CENTER);
        addView(tv_integral);

        ll_menu.findViewById(R.id.btn_rank).setOnClickListener(this);
        ll_menu.findViewById(R.id.btn_explain).setOnClickListener(this);
        ll_menu.findViewById(R.id.btn_conversion).setOnClickListener(this);

    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 130 dp is 357.5, plus 0.5 gives 358 px.
     */
    public int dip2px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Parses as a double and truncates toward zero, so "128.9" shows as 128; a null or non-numeric
     * string makes parseDouble throw.
     */
    public void setIntegral(String integral) {
        tv_integral.setText(new SpannableStringUtils.Builder()
                .append("" + ((int) Double.parseDouble(integral)))
                .append("分")
                .setFontSize(12, true)
                .create());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rank:/*积分排行榜*/
                // Nothing happens when the config has no ranking URL; the explanation button
                // follows the same rule with its own URL.
                if (AppConfigManager.getInstance().getConfig().getPoints_ranking() != null) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", getContext().getString(R.string.mine_points_rank));
                    intent.putExtra("url", AppConfigManager.getInstance().getConfig().getPoints_ranking());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.btn_explain:/*积分说明*/
                if (AppConfigManager.getInstance().getConfig().getCredits() != null) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", getContext().getString(R.string.mine_points_explain));
                    intent.putExtra("url", AppConfigManager.getInstance().getConfig().getCredits());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.btn_conversion:/*积分兑换*/
                // Unlike the other two buttons, the conversion screen opens with no config check.
                getContext().startActivity(new Intent(getContext(), IntegralConversionActivity.class));
                break;
        }
    }
}
