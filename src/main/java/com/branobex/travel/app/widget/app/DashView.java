/*
 * Builds the paint and path once and rebuilds the path in onDraw from the current size, so a
 * resize needs no extra step. A square view falls into the horizontal case.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.branobex.travel.app.R;

/**
 * A dashed line through the middle of the view: vertical when the view is taller than wide,
 * horizontal otherwise.
 */
public class DashView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.gray));
        paint.setStrokeWidth(d);
        // Dashes 4 dp long with 3 dp gaps on a 1 dp stroke, e.g. 8 px on and 6 px off at density
        // 2.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 3 * d}, 0));
        // A software layer keeps the dash effect on the drawn path even when hardware acceleration
        // is on.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset first; without this, each draw would add another segment to the same
        // path.
        path.reset();
        if (getHeight() > getWidth()) {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        } else {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
