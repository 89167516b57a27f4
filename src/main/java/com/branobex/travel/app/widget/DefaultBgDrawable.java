/*
 * Paints a placeholder background: a light grey fill with the app name centred in a darker grey,
 * with the text sized to fit the canvas width. draw() first picks a text size by bisection in
 * getTextSize. For the flat type it then paints the fill and text straight onto the canvas. For
 * the circle and round types it renders them once into a cached bitmap and fills a circle or
 * rounded rectangle with it through a BitmapShader. setAlpha and setColorFilter act on mPaint,
 * which draw() replaces for those two types after copying the old paint's alpha and colour filter.
 */
package com.branobex.travel.app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseApplication;

public class DefaultBgDrawable extends Drawable {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private int mColor = Color.parseColor("#E6E6E6");
    /**
     * Type codes compared in draw() and getOpacity(); any value other than Type_Circle or
     * Type_Round takes the flat path.
     */
    public static int Type_Normal = 100;//平面
    public static int Type_Circle = 101;//圆
    public static int Type_Round = 102;//圆角
    private int type = Type_Normal;
    private String text = "";//默认取appName

    /**
     * 默认10
     */
    private float minTextSize = 10;
    /**
     * 默认70
     */
    private float preferredTextSize = 70;
    /**
     * Overwritten with width / 6 on every getTextSize call, so the measuring code never reads the
     * initial 30.
     */
    private float padding =30;
    /**
     * 圆角半径
     */
    private float roundRadius = 10;
    private float textSize;

    public DefaultBgDrawable(){
        this.type = Type_Normal;
        init();
    }
    public DefaultBgDrawable(int type){
        this.type = type;
        init();
    }
    public DefaultBgDrawable(int type, float roundRadius){
        this.type = type;
        this.roundRadius = roundRadius;
        init();
    }
    private void init() {
        text = BaseApplication.getApplication().getResources().getString(R.string.app_name);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#A8A8A8"));
        tempPaint.setTextAlign(Paint.Align.CENTER);
        tempPaint.setColor(Color.parseColor("#A8A8A8"));
    }

    /**
     * Text is centred horizontally by Paint.Align.CENTER at x = width / 2. The baseline y
     * subtracts half of (descent + ascent) from the middle, and that sum is negative. For example,
     * height 100, ascent -40 and descent 10 give y = 50 + 15 = 65, which centres the glyph box
     * vertically.
     */
    @Override
    public void draw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        textSize = getTextSize(canvas.getWidth(),mPaint);
        //绘制前调整好paint
        mPaint.setTextSize(textSize);
        tempPaint.setTextSize(textSize);
        float x = canvas.getWidth() / 2;
        float y = canvas.getHeight()/2 - (mPaint.descent()+mPaint.ascent()) / 2;
        if(type == Type_Circle || type == Type_Round ) {//如果是特殊样式的,则用特殊方式绘制圆角或圆形
            // The bitmap is built on the first circle or round draw, at that canvas's size, and
            // reused afterwards; later draws do not repaint its content.
            if (mBitmap == null) {//位图绘制
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cvs = new Canvas(mBitmap);
                cvs.drawColor(mColor);
                cvs.drawText(text, x, y, tempPaint);
            }
            BitmapShader bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);//将图形填充为外界颜色
            Paint oldPaint = mPaint;
            mPaint = new Paint();//重新new paint避免继承
            mPaint.setAlpha(oldPaint.getAlpha());
            mPaint.setColorFilter(oldPaint.getColorFilter());
            mPaint.setAntiAlias(true);
            mPaint.setShader(bitmapShader);
            //最后绘制
            float radius = canvas.getWidth() / 2.0F;//圆形半径
            // The radius is half the shorter side, e.g. 200 x 100 gives 50, so the circle fits
            // inside the canvas.
            if (w > h) {//获取直径最大长度,以切出圆形,大于的截取小半径
                radius = canvas.getHeight() / 2.0F;
            }
            if (type == Type_Circle) {//画圆
                canvas.drawCircle(canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F, radius, mPaint);
            } else {//画圆角
                // Unlike the circle, the rounded rectangle takes its size from the drawable's
                // bounds rather than the canvas.
                Rect rect = getBounds();
                RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                canvas.drawRoundRect(rectF, roundRadius, roundRadius, mPaint);
            }
        }else{//平面直接绘制
            canvas.drawColor(mColor);
            canvas.drawText(text,x,y,mPaint);
        }
    }

    /**
     * Bisects between minTextSize and preferredTextSize until they are within 0.5, keeping the
     * text narrower than two thirds of the width (width 300: padding 50, target 200). The loop
     * narrows those fields themselves. On a later call the range is therefore already closed, the
     * loop is skipped, size stays 0 and the clamp returns minTextSize.
     */
    private float getTextSize(int width, Paint mPaint){
        this.padding = width/6.0F;//text到两边的间距
        // 文字可用的宽度
        float targetWidth = width - this.padding * 2;
        float size = 0;
        // 二分法动态计算文字的最合适大小
        while (this.preferredTextSize - this.minTextSize > 0.5f) {
            size = (this.preferredTextSize + this.minTextSize) / 2;
            mPaint.setTextSize(size);
            if (mPaint.measureText(this.text) >= targetWidth)
                this.preferredTextSize = size; // 太大
            else
                this.minTextSize = size; // 太小
        }
        if (size<minTextSize){
            size=minTextSize;
        }
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        if (type == Type_Circle || type == Type_Round) {
            return PixelFormat.TRANSLUCENT;
        }
        return getOpacityFromColor(mPaint.getColor());
    }

    public static int getOpacityFromColor(int color) {
        int colorAlpha = color >>> 24;
        if (colorAlpha == 255) {
            return PixelFormat.OPAQUE;
        } else if (colorAlpha == 0) {
            return PixelFormat.TRANSPARENT;
        } else {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
