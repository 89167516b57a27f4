package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Text that shows its first few lines with a "展开" toggle below when it is longer, and all of it
 * after a tap ("收起" folds it again). setText(text, position) keeps the state per list position,
 * so a recycled row shows its own item's state.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView tvContent;
    private final TextView tvToggle;
    private boolean collapsed = true;
    // One state map per screen (context), shared by every row view of that screen's list.
    private static final Map<Context, SparseBooleanArray> collapsedStatuses = new WeakHashMap<Context, SparseBooleanArray>();
    private SparseBooleanArray collapsedStatus;
    private int position = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextColor(getResources().getColor(R.color.dark_gray));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle = new TextView(context);
        tvToggle.setTextColor(getResources().getColor(R.color.drak_blue));
        tvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvToggle.setGravity(Gravity.RIGHT);
        tvToggle.setOnClickListener(this);
        addView(tvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        position = -1;
        collapsed = true;
        show(text);
    }

    public void setText(String text, int position) {
        collapsedStatus = collapsedStatuses.get(getContext());
        if (collapsedStatus == null) {
            collapsedStatus = new SparseBooleanArray();
            collapsedStatuses.put(getContext(), collapsedStatus);
        }
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        show(text);
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    private void show(String text) {
        tvContent.setText(text);
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvToggle.setVisibility(GONE);
        // The line count is known only after layout.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        tvContent.setMaxLines(Integer.MAX_VALUE);
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            tvToggle.setVisibility(GONE);
            return;
        }
        tvToggle.setVisibility(VISIBLE);
        tvToggle.setText(collapsed ? "展开" : "收起");
        if (collapsed) {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null && position >= 0) {
            collapsedStatus.put(position, collapsed);
        }
        applyState();
    }
}
