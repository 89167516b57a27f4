/*
 * A chained builder loads an image into a drawee view through the Fresco library. with() starts a
 * builder, and the setters record the source, the placeholder, loading and failure images,
 * rounding, border, scale, decode size and listener, each returning the builder. into() must come
 * last: it builds a FrescoLoader whose constructor reads every builder field at that moment, sets
 * the view's hierarchy and controller, and so starts the load. The FrescoLoader it returns keeps
 * only the context and the view.
 */
package com.branobex.travel.app.widget.fresco;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoLoader {
    private static final String TAG = FrescoLoader.class.getSimpleName();

    private Context mContext;
    private SimpleDraweeView mSimpleDraweeView;

    /**
     * Entry point; the builder keeps this context to resolve drawable resource ids.
     */
    public static FrescoLoaderBuilder with(Context context) {
        return new FrescoLoaderBuilder(context);
    }

    /**
     * Holds the settings until into(); the defaults are center-crop, no rounding, no border, a
     * 10px radius and a 1024x1024 resize.
     */
    public static class FrescoLoaderBuilder {
        //context
        private Context mContext;
        //显示图片的view
        private SimpleDraweeView mSimpleDraweeView;
        //url
        private String mUrl;
        //加载监听
        private ControllerListener mControllerListener;
        //是否自动播放动画

        private boolean autoRotate = false;
        //占位图
        private Drawable mPlaceHolderImage;
        //重试图像
        private Drawable mRetryImage;
        //加载中等待的动画图片
        private Drawable mProgressBarImage;
        //加载失败显示的图片
        private Drawable mFailureImage;
        //背景图
        private Drawable mBackgroundImage;
        //sdv的ScaleType
        private ScalingUtils.ScaleType mActualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        //图片的变换样式
        private ImageType imageType = ImageType.Normal;
        //圆形或者圆角时候的边框大小
        private int borderSize = 0;
        /**
         * Opaque white in ARGB, used only when a border is drawn.
         */
        private int borderColor = 0xffffffff;
        //圆半径大小
        private float mRadius = 10;
        //设置图片的大小(像素)
        private ResizeOptions mResizeOptions = new ResizeOptions(1024, 1024);

        /**
         * Private, so builders come only from with().
         */
        private FrescoLoaderBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * Each load overload overwrites the same source, so the last one called wins.
         */
        public FrescoLoaderBuilder load(String url) {
            this.mUrl = url;
            return this;
        }

        public FrescoLoaderBuilder load(int res) {
            this.mUrl = "res:///" + res;
            return this;
        }

        public FrescoLoaderBuilder load(File file) {
            this.mUrl = "file://" + file.getAbsolutePath();
            return this;
        }

        /**
         * Stored only if non-null is passed; the constructor attaches it to the controller.
         */
        public FrescoLoaderBuilder setControllerListener(ControllerListener<ImageInfo> controllerListener) {
            this.mControllerListener = controllerListener;
            return this;
        }

        /**
         * Passed to setAutoPlayAnimations, so it decides whether animated images start playing by
         * themselves.
         */
        public FrescoLoaderBuilder autoRotate(boolean autoRotate) {
            this.autoRotate = autoRotate;
            return this;
        }

        public FrescoLoaderBuilder transform(ImageType type) {
            this.imageType = type;
            return this;
        }

        /**
         * The int radius is stored as a float and is used only when the type is Radius.
         */
        public FrescoLoaderBuilder transform(ImageType type, int radius) {
            this.imageType = type;
            this.mRadius = radius;
            return this;
        }

        /**
         * A border is drawn only when its size is above zero and the type is Circle or Radius,
         * since Normal leaves no rounding params.
         */
        public FrescoLoaderBuilder border(int size) {
            this.borderSize = size;
            return this;
        }

        public FrescoLoaderBuilder border(int color, int size) {
            this.borderColor = color;
            this.borderSize = size;
            return this;
        }

        /**
         * The int overloads resolve the drawable at once from the builder's context.
         */
        public FrescoLoaderBuilder placeHolder(int iconRes) {
            this.mPlaceHolderImage = mContext.getResources().getDrawable(iconRes);
            return this;
        }

        public FrescoLoaderBuilder placeHolder(Drawable iconRes) {
            this.mPlaceHolderImage = iconRes;
            return this;
        }

        /**
         * The constructor wraps this in a drawable that turns once every 2000 ms while loading.
         */
        public FrescoLoaderBuilder loadIcon(int iconRes) {
            this.mProgressBarImage = mContext.getResources().getDrawable(iconRes);
            return this;
        }

        public FrescoLoaderBuilder loadIcon(Drawable iconRes) {
            this.mProgressBarImage = iconRes;
            return this;
        }

        public FrescoLoaderBuilder failIcon(int iconRes) {
            this.mFailureImage = mContext.getResources().getDrawable(iconRes);
            return this;
        }

        public FrescoLoaderBuilder failIcon(Drawable iconRes) {
            this.mFailureImage = iconRes;
            return this;
        }

        public FrescoLoaderBuilder backgroundIcon(int iconRes) {
            this.mBackgroundImage = mContext.getResources().getDrawable(iconRes);
            return this;
        }

        public FrescoLoaderBuilder backgroundIcon(Drawable iconRes) {
            this.mBackgroundImage = iconRes;
            return this;
        }

        /**
         * Applies to the loaded image only; the placeholder is always centered without scaling.
         */
        public FrescoLoaderBuilder scaleType(ScalingUtils.ScaleType scaleType) {
            this.mActualImageScaleType = scaleType;
            return this;
        }

        /**
         * Sets the decode size passed to the image request, replacing the 1024x1024 default.
         */
        public FrescoLoaderBuilder resize(int width, int height) {
            this.mResizeOptions = new ResizeOptions(width, height);
            return this;
        }

        /**
         * Calling this starts the load as a side effect of building the FrescoLoader.
         */
        public FrescoLoader into(SimpleDraweeView simpleDraweeView) {
            this.mSimpleDraweeView = simpleDraweeView;
            return new FrescoLoader(this);
        }
    }

    private FrescoLoader(FrescoLoaderBuilder builder) {
        // Without a view nothing is loaded and both fields stay null.
        if (builder == null || builder.mSimpleDraweeView == null) return;
        this.mContext = builder.mContext;
        this.mSimpleDraweeView = builder.mSimpleDraweeView;
        //构建hierarchy和controller
        GenericDraweeHierarchyBuilder mBuilder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        mBuilder.setActualImageScaleType(builder.mActualImageScaleType);
        //占位图
        if (builder.mPlaceHolderImage != null) {
            mBuilder.setPlaceholderImage(builder.mPlaceHolderImage, ScalingUtils.ScaleType.CENTER);
        }
        //加载动画
        if (builder.mProgressBarImage != null) {
            // 2000 ms is the time for one full turn of the progress image.
            Drawable drawable = new AutoRotateDrawable(builder.mProgressBarImage, 2000);
            mBuilder.setProgressBarImage(drawable);
        }
        //加载失败
        if (builder.mFailureImage != null) {
            mBuilder.setFailureImage(builder.mFailureImage);
        }
        if (builder.imageType == ImageType.Circle) {
            mBuilder.setRoundingParams(RoundingParams.asCircle());
        } else if (builder.imageType == ImageType.Radius) {
            mBuilder.setRoundingParams(RoundingParams.fromCornersRadius(builder.mRadius));
        } else {
            // Normal clears any rounding the view's previous hierarchy may have had.
            mBuilder.setRoundingParams(null);
        }
        // The border sits on the rounding params, so it is added only when Circle or Radius
        // created them.
        if (builder.borderSize > 0 && mBuilder.getRoundingParams() != null) {
            RoundingParams roundingParams = mBuilder.getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setBorder(builder.borderColor, builder.borderSize);
            mBuilder.setRoundingParams(roundingParams);
        }

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setAutoPlayAnimations(builder.autoRotate);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(builder.mUrl))
                .setResizeOptions(builder.mResizeOptions)
                .build();
        controller.setImageRequest(request);
        if (builder.mControllerListener != null) {
            controller.setControllerListener(builder.mControllerListener);
        }
        // Hands the view's current controller to Fresco so it can be reused instead of allocating
        // a new one for each load.
        controller.setOldController(mSimpleDraweeView.getController());

        mSimpleDraweeView.setHierarchy(mBuilder.build());
        // The new hierarchy is set first so the controller built here draws into it.
        mSimpleDraweeView.setController(controller.build());
    }

    /**
     * Normal means no rounding, Circle crops to a circle, and Radius rounds the corners by the
     * builder's radius.
     */
    public enum ImageType {
        Normal, Circle, Radius
    }
}
