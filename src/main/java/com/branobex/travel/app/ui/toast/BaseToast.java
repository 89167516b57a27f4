/*
 * Base for stock Toasts whose view comes from the subclass's getContentView; each is centered
 * vertically with zero offsets and uses LENGTH_SHORT.
 */
package com.branobex.travel.app.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public abstract class BaseToast extends Toast{

    protected Context context;

    public BaseToast(Context context) {
        super(context);
        this.context = context;
        this.setView(getContentView(context));
        this.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        this.setDuration(Toast.LENGTH_SHORT);
    }

    protected abstract View getContentView(Context context);
}
