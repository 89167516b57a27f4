/*
 * Builds a settings-style row as a RelativeLayout, entirely from XML attributes during
 * construction. It can hold a left icon, left text, an angle image at the right edge and an alert
 * badge, and on the right one of the badge, a right text or a right image. init picks at most one
 * of those three right-side contents: a non-empty alert text other than "0" wins, then the right
 * text, then the right image, and the views not picked are never created. The public setters later
 * update or toggle whichever views exist and quietly skip the ones that were not created.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class UserCenterItem extends RelativeLayout {
    private ImageView iv_left;
    private TextView tv_left;
    private NetImageView iv_right;
    private ImageView iv_angle;
    private TextView tv_right;
    private TextView tv_alert;
    private Context context;

    private int iv_left_res;
    /**
     * 0 means wrap_content; a positive value is used as both width and height in pixels.
     */
    private int iv_left_image_size = 0;
    private String text_left = "";
    /**
     * Holds 14 here, is converted to pixels by density in init and can then be overridden by an
     * attribute.
     */
    private int textLeftSize = 14;
    private int textLeftColor = Color.GRAY;

    private String text_right = "";
    private int textRightSize = 14;
    private int textRightColor = Color.DKGRAY;

    private int iv_right_res;
    private int iv_right_image_size = 0;

    private final int AlertColor = Color.WHITE;
    private String tv_alert_text = "";
    private int tv_alert_bg = R.drawable.alert_bg;
    private int AlertSize = 12;//sp

    /**
     * Image shown at the right edge when isShowAngle is true; its view carries the id R.id.alert.
     */
    private final int imageRes = R.drawable.icon_angle;
    private boolean isShowAngle = true;

    public UserCenterItem(Context context) {
        this(context, null);
    }

    public UserCenterItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        context = getContext();

        // Converts the default sizes to pixels; at density 3, 14 becomes (int)(42 + 0.5) = 42, and
        // setTextSize later reads it as COMPLEX_UNIT_PX.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        textLeftSize = (int) (textLeftSize * scale + 0.5f);
        textRightSize = (int) (textRightSize * scale + 0.5f);

        // Attributes are read by index within R.styleable.UserCenterItem. Each read falls back to
        // the field's current value, except the strings, which become null when absent.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UserCenterItem);

            iv_left_res = typedArray.getResourceId(1, 0);
            iv_left_image_size = typedArray.getDimensionPixelSize(2, iv_left_image_size);
            text_left = typedArray.getString(3);
            textLeftSize = typedArray.getDimensionPixelSize(5, textLeftSize);
            textLeftColor = typedArray.getColor(4, textLeftColor);

            text_right = typedArray.getString(9);
            textRightSize = typedArray.getDimensionPixelSize(11, textRightSize);
            textRightColor = typedArray.getColor(10, textRightColor);
            iv_right_res = typedArray.getResourceId(7, 0);
            iv_right_image_size = typedArray.getDimensionPixelSize(8, iv_right_image_size);

            tv_alert_text = typedArray.getString(6);

            isShowAngle = typedArray.getBoolean(0, isShowAngle);
            typedArray.recycle();
        }

        //Padding
        int pd_10 = (int) (10 * scale + 0.5f);
        // pd_10 is 10dp in pixels, used both as horizontal padding and as the left icon's right
        // margin.
        setPadding(pd_10, 0, pd_10, 0);
        //back
        setBackgroundResource(R.drawable.view_bg);


        //1、 iv_left
        if (iv_left_res != 0) {
            iv_left = new ImageView(context);
            // The fixed id lets the left text and the right text anchor RIGHT_OF this icon.
            iv_left.setId(R.id.leftImage);
            iv_left.setImageResource(iv_left_res);
            LayoutParams leftImg_lp;
            if (iv_left_image_size == 0) {
                leftImg_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                leftImg_lp = new LayoutParams(iv_left_image_size, iv_left_image_size);
            }
            leftImg_lp.addRule(CENTER_VERTICAL);
            leftImg_lp.setMargins(0, 0, pd_10, 0);
            iv_left.setLayoutParams(leftImg_lp);
            addView(iv_left);
        }

        //2、 Text
        if (!TextUtils.isEmpty(text_left)) {
            tv_left = new TextView(context);
            tv_left.setText(text_left);
            tv_left.setId(R.id.leftText);
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLeftSize);
            tv_left.setTextColor(textLeftColor);
            LayoutParams tv_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv_lp.addRule(CENTER_VERTICAL);
            if (iv_left != null) {
                tv_lp.addRule(RIGHT_OF, R.id.leftImage);
            } else {
                tv_lp.addRule(ALIGN_PARENT_LEFT);
            }
            tv_left.setLayoutParams(tv_lp);
            addView(tv_left);
        }

        //3、 angle and alert
        if (isShowAngle) {
            iv_angle = new ImageView(context);
            iv_angle.setId(R.id.alert);
            iv_angle.setImageResource(imageRes);
            // 30 by 30 raw pixels, not dp.
            LayoutParams angle_lp = new LayoutParams(30, 30);
            angle_lp.addRule(CENTER_VERTICAL);
            angle_lp.addRule(ALIGN_PARENT_RIGHT);
            iv_angle.setLayoutParams(angle_lp);
            addView(iv_angle);
        }

        // The badge is created even with no alert text, so setAlert and clearAlert always have it
        // to act on; it starts GONE.
        tv_alert = new TextView(context);
        tv_alert.setBackgroundResource(tv_alert_bg);
        tv_alert.setTextColor(Color.WHITE);
        tv_alert.setTextSize(TypedValue.COMPLEX_UNIT_SP, AlertSize);
        tv_alert.setText(tv_alert_text);
        tv_alert.setGravity(Gravity.CENTER);
        // Badge height is fixed at 18dp with 6dp side padding, while its 5px right margin is raw
        // pixels.
        int dp_18 = (int) (18 * scale + 0.5f);
        int dp_6 = (int) (6 * scale + 0.5f);
        tv_alert.setPadding(dp_6, 0, dp_6, 0);
        LayoutParams alert_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp_18);
        alert_lp.addRule(CENTER_VERTICAL);
        alert_lp.setMargins(0, 0, 5, 0);
        if (isShowAngle) {
            alert_lp.addRule(LEFT_OF, R.id.alert);
        } else {
            alert_lp.addRule(ALIGN_PARENT_RIGHT);
        }
        tv_alert.setLayoutParams(alert_lp);
        addView(tv_alert);
        tv_alert.setVisibility(GONE);


        //4、 Text right
        if (!TextUtils.isEmpty(tv_alert_text)
                && !tv_alert_text.equals("0")) {
            tv_alert.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(text_right)) {
            tv_right = new TextView(context);
            tv_right.setId(R.id.rightText);
            tv_right.setText(text_right);
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize);
            tv_right.setTextColor(textRightColor);
            tv_right.setGravity(Gravity.RIGHT);
            // MATCH_PARENT width combined with RIGHT_OF the left view and LEFT_OF the angle makes
            // the text fill the gap between them, and right gravity pushes it to the right side.
            LayoutParams tv_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv_lp.addRule(CENTER_VERTICAL);
            // These checks repeat the conditions under which the left text and left icon were
            // created, so the RIGHT_OF anchor names a view that was added.
            if (!TextUtils.isEmpty(text_left)) {
                tv_lp.addRule(RIGHT_OF, R.id.leftText);
            } else if (iv_left_res != 0) {
                tv_lp.addRule(RIGHT_OF, R.id.leftImage);
            }
            tv_lp.setMargins(20, 0, 5, 0);
            if (isShowAngle) {
                tv_lp.addRule(LEFT_OF, R.id.alert);
            } else {
                tv_lp.addRule(ALIGN_PARENT_RIGHT);
            }
            tv_right.setLayoutParams(tv_lp);
            addView(tv_right);
        } else if (iv_right_res != 0) {
            // This image is created only when neither the alert nor the right text applies, and
            // setRightImageUrl loads into it.
            iv_right = new NetImageView(context);
            iv_right.setId(R.id.rightImage);
            iv_right.setImageResource(iv_right_res);
            LayoutParams rightImg_lp;
            if (iv_right_image_size == 0) {
                rightImg_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                rightImg_lp = new LayoutParams(iv_right_image_size, iv_right_image_size);
            }
            rightImg_lp.addRule(CENTER_VERTICAL);
            rightImg_lp.setMargins(0, 0, 5, 0);
            if (isShowAngle) {
                rightImg_lp.addRule(LEFT_OF, R.id.alert);
            } else {
                rightImg_lp.addRule(ALIGN_PARENT_RIGHT);
            }
            iv_right.setLayoutParams(rightImg_lp);
            addView(iv_right);
        }

    }

    /**
     * 更新提示
     */
    public void setAlert(int number) {
        // Any nonzero number, negative included, shows the badge with that number, while 0 hides
        // it. In both cases the right text and right image are hidden until clearAlert runs.
        if (tv_alert != null) {
            tv_alert.setText(number + "");
            if (number == 0) {
                tv_alert.setVisibility(GONE);
            } else {
                tv_alert.setVisibility(VISIBLE);
            }

            if (tv_right != null) {
                tv_right.setVisibility(GONE);
            }
            if (iv_right != null) {
                iv_right.setVisibility(GONE);
            }
        }
    }

    /**
     * 清空提示
     */
    public void clearAlert() {
        // Resets the badge to "0" and hides it, then restores the right content: the right text if
        // it exists, otherwise the right image.
        if (tv_alert != null) {
            tv_alert.setText("0");
            tv_alert.setVisibility(GONE);
        }
        if (tv_right != null) {
            tv_right.setVisibility(VISIBLE);
            if (iv_right != null) {
                iv_right.setVisibility(GONE);
            }
        } else if (iv_right != null) {
            iv_right.setVisibility(VISIBLE);
        }
    }

    public ImageView getRightImageView() {
        return iv_right;
    }

    public TextView getRightText() {
        return tv_right;
    }

    /**
     * 设置right字段
     */
    public void setRightText(String text) {
        // Null or empty text is ignored, so this cannot clear the right text.
        if (tv_right != null && !TextUtils.isEmpty(text)) {
            tv_right.setText(text);
        }
    }

    public void setRightImage(int resId) {
        if (iv_right != null) {
            iv_right.setImageResource(resId);
        }
    }

    /**
     * Loads the url through FrescoLoader, cropped to a circle and resized to 120 by 120; it does
     * nothing when the url is empty or the row has no right image.
     */
    public void setRightImageUrl(String url) {
        if (iv_right != null && !TextUtils.isEmpty(url)) {
            FrescoLoader.with(getContext())
                    .load(url)
                    .transform(FrescoLoader.ImageType.Circle)
                    .resize(120, 120)
                    .into(iv_right);
        }
    }

    /**
     * 设置left字段
     */
    public void setLeftText(String text) {
        // Ignored when the row has no left text view or the text is null or empty.
        if (tv_left != null && !TextUtils.isEmpty(text)) {
            tv_left.setText(text);
        }
    }
}
