/*
 * Draws the bar in two passes on each onDraw: a full-width grey rounded track, then an
 * app-coloured rounded fill whose width follows the stored percentage. White, right-aligned text
 * sits just inside the right end of the fill. Only setPercentage changes the value; it clamps the
 * value and asks for a redraw, so callers may pass out-of-range numbers.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.branobex.travel.app.R;

/**
 * Horizontal rounded bar filled to a percentage (0–100), with the percentage written at the end
 * of the filled part.
 */
public class ProgressDownloadView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always kept within 0–100 by setPercentage and starts at 0.
     */
    private int percentage;

    public ProgressDownloadView(Context context) {
        this(context, null);
    }

    public ProgressDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(getResources().getColor(R.color.white_gray));
        fgPaint.setColor(getResources().getColor(R.color.appColor));
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Text size is 10 sp converted to pixels, so it follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercentage(int percentage) {
        // Clamps the value, so 150 draws as 100% and -5 draws as 0%.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius makes both ends fully round.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, bgPaint);
        float w = getWidth() * percentage / 100f;
        String text = percentage + "%";
        // The fill is kept at least as wide as the text plus one radius on each side, but never
        // wider than the view. For example, with width 200, height 20 and 3%, w is 6, and a 14 px
        // text raises the fill to 34, so "3%" still sits on colour.
        float minW = textPaint.measureText(text) + 2 * r;
        rect.set(0, 0, Math.max(w, Math.min(minW, getWidth())), getHeight());
        canvas.drawRoundRect(rect, r, r, fgPaint);
        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline below the middle by half the glyph height.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The right-aligned text ends half a radius inside the fill's right edge.
        canvas.drawText(text, rect.right - r / 2, baseline, textPaint);
    }
}
