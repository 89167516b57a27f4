/*
 * Wraps an inflated edit_text layout in a FrameLayout, holding an input field, a separate hint
 * TextView, an optional action icon and a clear button. init reads the styled attributes, lays out
 * the icon and clear button according to showType, and wires the listeners. The clear button
 * appears when text is entered or focus returns to a non-empty field, but only for the Clean and
 * Both types. It hides when the field empties or loses focus. The public setters forward to the
 * inner views, and setOnImageClickListener routes icon clicks to an OnImageClickListener.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

public class MyEditText extends FrameLayout {

    private View view;
    private TextView tv;
    private TextView et;
    private ImageView icon;
    private ImageView iv_clean;
    private OnImageClickListener mListener;
    private RelativeLayout rl_main;
   /**
    * Values of the showType attribute: Clean uses only the clear button, Remove only the icon, and
    * Both places the clear button left of the icon.
    */
   public static final int SHOWTYPE_Clean = 0;
    public static final int SHOWTYPE_Remove = 1;
    public static final int SHOWTYPE_Both = 2;
    private int showType = SHOWTYPE_Clean;

    public MyEditText(Context context) {
        super(context);
        init(null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read by index, following the order of the MyEditText styleable: 0 hint, 1
        // hint colour, 3 show type, 4 show image, 5 text colour, 6 text size. Index 2 is not read.
        // Reordering the styleable would change which value each index returns.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyEditText);
        String hint = typedArray.getString(0);
        int hintColor = typedArray.getColor(1, Color.GRAY);
        // The 15 sp default is converted to pixels here, matching the COMPLEX_UNIT_PX used when
        // the size is applied below.
        float textSize = typedArray.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        int textColor = typedArray.getColor(5, Color.BLACK);

        boolean showImage = typedArray.getBoolean(4, true);
        showType = typedArray.getInt(3, SHOWTYPE_Clean);
        typedArray.recycle();

        // Inflated without a parent, so the root's own layout attributes are not applied; addView
        // at the end attaches it with default layout params.
        view = LayoutInflater.from(getContext()).inflate(R.layout.edit_text, null);
        tv = (TextView) view.findViewById(R.id.tv_hint);
        et = (EditText) view.findViewById(R.id.et);
        icon = (ImageView) view.findViewById(R.id.icon);
        iv_clean = (ImageView) view.findViewById(R.id.iv_clean);
        rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);

        // showImage false only hides both images at the start; for Clean and Both the text and
        // focus listeners below can still show the clear button.
        if (showImage) {
            if (showType == SHOWTYPE_Clean) {
                iv_clean.setVisibility(GONE);
                icon.setVisibility(GONE);
                ((RelativeLayout.LayoutParams) iv_clean.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (showType == SHOWTYPE_Remove) {
                icon.setVisibility(VISIBLE);
                iv_clean.setVisibility(GONE);
            } else {
                //Both
                icon.setVisibility(VISIBLE);
                // For Both, the right alignment is removed and the clear button is placed left of
                // the icon with a 10 px right margin.
                iv_clean.setVisibility(GONE);
                ((RelativeLayout.LayoutParams) iv_clean.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                ((RelativeLayout.LayoutParams) iv_clean.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,R.id.icon);
                ((RelativeLayout.LayoutParams) iv_clean.getLayoutParams()).setMargins(0,0,10,0);

            }
        } else {
            icon.setVisibility(GONE);
            iv_clean.setVisibility(GONE);
        }

        et.setTextColor(textColor);
        setHint(hint, hintColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hiding on empty text applies to every type, so tapping iv_clean also hides the
                // button through this callback.
                if (s.toString().length() > 0) {
                    if(showType == SHOWTYPE_Clean || showType == SHOWTYPE_Both){
                        iv_clean.setVisibility(VISIBLE);
                    }
                } else {
                    iv_clean.setVisibility(GONE);
                }
            }
        });
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the clear button. Gaining focus shows it again only if
                // there is text and the type allows it.
                if (hasFocus) {
                    if (et.getText().toString().length() > 0) {
                        if(showType == SHOWTYPE_Clean || showType == SHOWTYPE_Both){
                            iv_clean.setVisibility(VISIBLE);
                        }
                    } else {
                        iv_clean.setVisibility(GONE);
                    }
                } else {
                    iv_clean.setVisibility(GONE);
                }
            }
        });
        iv_clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });

        addView(view);
    }

    public void setInputType(int inputType) {
        et.setInputType(inputType);
        // Only an input type whose variation is TYPE_TEXT_VARIATION_PASSWORD masks the text; any
        // other value shows it.
        if ((inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Null or empty hints are ignored, leaving the previous hint in place.
     */
    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            tv.setText(hint);
        }
    }
    public void setHintColor(int color){
        tv.setTextColor(color);
    }
    /**
     * TextView.setTextSize(float) reads the value as sp, unlike the pixel sizes set in init.
     */
    public void setTextSize(float textSize) {
        tv.setTextSize(textSize);
        et.setTextSize(textSize);
    }

    public void setHint(String hint, int color) {
        if (!TextUtils.isEmpty(hint)) {
            tv.setText(hint);
        }
        tv.setTextColor(color);
    }

    /**
     * A null or empty string leaves the current text unchanged, so this cannot clear the field.
     * The clear button is hidden afterwards, even if afterTextChanged has just shown it.
     */
    public void setText(String str) {
        if (!TextUtils.isEmpty(str)) {
            et.setText(str);
        }
        iv_clean.setVisibility(GONE);
    }
    public ImageView getClearView(){
        return iv_clean;
    }
    public void setTextColor(int color){
        et.setTextColor(color);
    }
    public void addTextChangedListener(TextWatcher watcher){
        if (watcher!=null){
            et.addTextChangedListener(watcher);
        }
    }

    public String getText() {
        return et.getText().toString();
    }

    /**
     * The listener receives the icon view, which can only be tapped while visible, i.e. for Remove
     * and Both with showImage on.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mListener = listener;
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onImageClick(icon);
            }
        });
    }
    /**
     * Clears focus on the inner field only, without calling the FrameLayout implementation.
     */
    @Override
    public void clearFocus(){
        if (et!=null){
            et.clearFocus();
        }
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView iv);
    }
}
