// Stand-in for XRadioGroup: a LinearLayout radio group whose RadioButtons may sit at any depth
// (inside nested layouts); it keeps exactly one of them checked.
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private boolean mUpdating;
    private OnCheckedChangeListener mListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!mUpdating && isChecked) check(button.getId());
        }
    };

    private final OnHierarchyChangeListener mHierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            watch(child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    };

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(mHierarchyListener);
    }

    /** Hooks RadioButtons in the added view and any layouts below it, also ones added later. */
    private void watch(View v) {
        if (v instanceof RadioButton) {
            if (v.getId() == View.NO_ID) v.setId(View.generateViewId());
            ((RadioButton) v).setOnCheckedChangeListener(mChildListener);
            if (((RadioButton) v).isChecked()) check(v.getId());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            g.setOnHierarchyChangeListener(mHierarchyListener);
            for (int i = 0; i < g.getChildCount(); i++) watch(g.getChildAt(i));
        }
    }

    private void uncheckOthers(View v, int keepId) {
        if (v instanceof RadioButton) {
            if (v.getId() != keepId && ((RadioButton) v).isChecked()) ((RadioButton) v).setChecked(false);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) uncheckOthers(((ViewGroup) v).getChildAt(i), keepId);
        }
    }

    /** Checks the RadioButton with this id and unchecks the others. */
    public void check(int id) {
        mUpdating = true;
        if (id != View.NO_ID) {
            View v = findViewById(id);
            if (v instanceof RadioButton) ((RadioButton) v).setChecked(true);
        }
        for (int i = 0; i < getChildCount(); i++) uncheckOthers(getChildAt(i), id);
        mUpdating = false;
        if (id != mCheckedId) {
            mCheckedId = id;
            if (mListener != null) mListener.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
