// Stand-in for PhotoDraweeView: a Fresco SimpleDraweeView whose picture can be zoomed by pinching or
// double tapping and moved by dragging; a single tap goes to the OnViewTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * Zoom runs from 1x to 4x with 2x as the double-tap step; the library's defaults are 1x, 1.75x
     * and 3x, and it lets them be changed.
     */
    private static final float MIN_SCALE = 1f, MID_SCALE = 2f, MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private boolean mEnableDraweeMatrix = true;
    private int mImageWidth = -1, mImageHeight = -1;
    private OnViewTapListener mTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = scale();
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, d.getScaleFactor()));
                mMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                fitBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mMatrix.postTranslate(-dx, -dy);
                fitBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) mTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                return mTapListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles only between 1x and 2x here, while the library steps through
                // its middle and maximum scales before returning to the minimum.
                float target = scale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                float factor = target / scale();
                mMatrix.postScale(factor, factor, e.getX(), e.getY());
                fitBounds();
                return true;
            }
        });
    }

    private float scale() {
        float[] v = new float[9];
        mMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed picture covering the view (or centred along a side where it is smaller). */
    private void fitBounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (mImageWidth > 0 && mImageHeight > 0) {
            // The picture as drawn, fitted and centred in the view.
            float s = Math.min(getWidth() / (float) mImageWidth, getHeight() / (float) mImageHeight);
            rect.inset((getWidth() - mImageWidth * s) / 2, (getHeight() - mImageHeight * s) / 2);
        }
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    public void setEnableDraweeMatrix(boolean enable) {
        mEnableDraweeMatrix = enable;
        if (!enable) mMatrix.reset();
        invalidate();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mTapListener = listener;
    }

    /** Tells the view the size of the loaded picture; the zoom starts over from the fitted picture. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
        mMatrix.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableDraweeMatrix) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null && scale() > MIN_SCALE) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        if (mEnableDraweeMatrix) canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
