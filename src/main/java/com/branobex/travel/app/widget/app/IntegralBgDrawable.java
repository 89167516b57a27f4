package com.branobex.travel.app.widget.app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseApplication;

/**
 * Background of the points header: an app-coloured block whose lower edge bulges down in a wide
 * arc.
 */
public class IntegralBgDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public IntegralBgDrawable() {
        paint.setColor(BaseApplication.getApplication().getResources().getColor(R.color.appColor));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The straight sides end at 3/4 of the height; the arc reaches the bottom in the middle.
        float side = b.top + b.height() * 0.75f;
        path.reset();
        path.moveTo(b.left, b.top);
        path.lineTo(b.right, b.top);
        path.lineTo(b.right, side);
        path.quadTo(b.exactCenterX(), b.bottom + (b.bottom - side), b.left, side);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
