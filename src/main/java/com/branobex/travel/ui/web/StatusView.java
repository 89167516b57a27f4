package com.branobex.travel.ui.web;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branobex.travel.ui.R;

/**
 * Stands in for the content of a loadable view while it has nothing to show: the loading view
 * during a load, or the error message after a failed one (the whole view is then the retry
 * target).
 */
public class StatusView extends FrameLayout {

    private final View loadingView;
    private final TextView errorView;

    public StatusView(Context context) {
        super(context);
        loadingView = LayoutInflater.from(context).inflate(R.layout.mui__loading_view, this, false);
        addView(loadingView);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        setClickable(false);
    }

    public void showError(CharSequence message) {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        setClickable(true);
    }
}
