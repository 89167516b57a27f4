/*
 * Shows a remote or local image through the Fresco pipeline, with an optional border, rounded
 * corners or circle crop, placeholder and failure images, downsampling and a load listener.
 * Construction reads the styled attributes, creates a reusable request builder and controller
 * builder, and applies the border and corner settings to a shared hierarchy builder. Setters only
 * change these builders and return the view so calls can be chained. loadImage builds the
 * hierarchy on its first call, then sets the request source and fetch level and installs a new
 * controller. Visual setters therefore need to run before the first loadImage.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.branobex.travel.app.R;

/**
 * 继承他来实现其他的代码
 */

public class NetImageView extends SimpleDraweeView {
    /**
     * Corner modes, matched by value against the styled attribute at index 2 and in
     * setImageCorner; any other value adds no rounding.
     */
    public static final int Corne_Normal = 100;
    public static final int Corne_RoundImage = 101;
    public static final int Corne_CircleImage = 102;


    private int corne = Corne_Normal;
    private final float defaultRadius = 5f;
    private final int defaultLoadingImg = R.drawable.non_pic_defaults;
    private final int defaultFailureImg = R.drawable.non_pic_defaults;

    /**
     * Collects scale type, placeholder, failure image and rounding settings, and is turned into
     * hierarchy once, on the first loadImage.
     */
    private GenericDraweeHierarchyBuilder hierarchyBuilder;
    private GenericDraweeHierarchy hierarchy;
    private PipelineDraweeControllerBuilder controllerBuilder;
    private DraweeController draweeController;
    /**
     * Kept across loads: each loadImage replaces the source, while resize options set earlier stay
     * in place.
     */
    private ImageRequestBuilder imageRequestBuilder;

    private Drawable loadingImg, failureImg;
    private float radius = defaultRadius;
    private Postprocessor postprocessor;
    private String loadUrl;
    private boolean isReload = false;

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public NetImageView(Context context) {
        super(context);
        init(null);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NetImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(null);
    }

    private void init(AttributeSet attrs) {

        // styleable indices: 0 border width, 1 border color, 2 corner type, 3 radius
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.NetImageView);
        int border = attributes.getDimensionPixelSize(0, 0);
        int borderColor = attributes.getColor(1, Color.WHITE);
        corne = attributes.getInt(2, Corne_Normal);
        // Radius falls back to 5 pixels when the attribute is absent; it is read as a whole pixel
        // size and stored as a float.
        radius = attributes.getDimensionPixelSize(3, 5);
        attributes.recycle();
        // The request and controller builders are created here because loadImage uses both without
        // a null check.
        initImageRequestBuilder();
        initControllerBuilder();

        // The border goes in before the corner so that setImageCorner finds these rounding params
        // and adds the radius or circle to the same object, keeping the border.
        if (border > 0) {
            setBorder(borderColor, border);
        }

        // Only round mode uses the radius from the attributes; other modes go through
        // setImageCorner(int), which stores 5f.
        if(corne==Corne_RoundImage){
            setImageCorner(corne,radius);
        }else
            setImageCorner(corne);

    }

    private void initHierarchy() {
        // Created on first use with whatever loadingImg and failureImg hold at that moment. The
        // constructor always reaches here through setImageCorner, so both are still null then, and
        // the image setters replace them later.
        if (hierarchyBuilder == null)
            hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(loadingImg)
                    .setFailureImage(failureImg);
    }
    private void initControllerBuilder() {
        if (controllerBuilder == null) {
            controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setAutoPlayAnimations(true);
            // Hands the builder the controller the view holds during construction, so the first
            // built controller can reuse it.
            controllerBuilder.setOldController(getController());
        }
    }

    private void initImageRequestBuilder() {
        if (imageRequestBuilder == null)
            imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.non_pic_defaults);
    }

    public NetImageView setScaleType(ScalingUtils.ScaleType scaleType) {
        initHierarchy();
        hierarchyBuilder.setActualImageScaleType(scaleType);
        return this;
    }

    public NetImageView setLoadingImg(int id) {
        initHierarchy();
        loadingImg = getResources().getDrawable(id);
        hierarchyBuilder.setPlaceholderImage(loadingImg);
        return this;
    }

    public NetImageView setLoadingImg(Drawable id) {
        initHierarchy();
        loadingImg = id;
        hierarchyBuilder.setPlaceholderImage(id);
        return this;
    }

    public NetImageView setFailureImg(int id) {
        initHierarchy();
        failureImg = getResources().getDrawable(id);
        hierarchyBuilder.setFailureImage(failureImg);
        return this;
    }

    public NetImageView setFailureImg(Drawable id) {
        initHierarchy();
        failureImg = id;
        hierarchyBuilder.setFailureImage(id);
        return this;
    }

    public NetImageView setImageCorner(int corne) {
        // Uses a fixed 5f radius, not the radius read from the attributes.
        return setImageCorner(corne, 5f);

    }

    public NetImageView setImageCorner(int corne, float radius) {
        this.corne = corne;
        this.radius = radius;
        initHierarchy();
        if (hierarchyBuilder != null) {
            if (corne == Corne_RoundImage) {
                // Existing params are reused so that a border set earlier survives. In normal mode
                // nothing is touched, so switching from round back to normal keeps the earlier
                // rounding.
                if (hierarchyBuilder.getRoundingParams() == null)
                    hierarchyBuilder.setRoundingParams(RoundingParams.fromCornersRadius(radius));
                else
                    hierarchyBuilder.getRoundingParams().setCornersRadius(radius);


            } else if (corne == Corne_CircleImage) {
                if (hierarchyBuilder.getRoundingParams() == null)
                    hierarchyBuilder.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
                else
                    hierarchyBuilder.getRoundingParams().setRoundAsCircle(true);

            }
        }
        return this;
    }


    /**
     * @param border_color 边框颜色
     * @param border_width 边框宽带
     */
    public NetImageView setBorder(int border_color, float border_width) {
        initHierarchy();
        if (hierarchyBuilder != null) {
            // Merges into any rounding params already present, so a corner radius or circle set
            // before the border is kept.
            RoundingParams roundingParams = hierarchyBuilder.getRoundingParams();
            if (roundingParams == null)
                roundingParams = new RoundingParams();
            roundingParams.setBorder(border_color, border_width);
            hierarchyBuilder.setRoundingParams(roundingParams);
        }
        return this;
    }

    /**
     * @param width  宽
     * @param height 高
     * 降低图片像素
     */
    public NetImageView setImageSize(int width, int height) {
        initImageRequestBuilder();
        if (imageRequestBuilder != null) {
            // Asks the pipeline to decode the image down to about width by height pixels, for
            // example 200 by 200 for a thumbnail, which lowers memory use.
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        return this;
    }

    /**
     * @param listener 监听图片加载情况的监听器
     */

    public NetImageView setImageLoadListener(ControllerListener listener) {
        initControllerBuilder();
        if (controllerBuilder != null) {
            controllerBuilder.setControllerListener(listener);
        }
        return this;
    }

    /**
     * @param isAutoPlay 是否自动播放图片的动画
     */
    public NetImageView setAutoPlayAnimation(boolean isAutoPlay) {
        initControllerBuilder();
        if (controllerBuilder != null) {
            controllerBuilder.setAutoPlayAnimations(isAutoPlay);
        }
        return this;
    }

    /**
     * @param isClickReload 设置请求图片失败后是否可点击重新加载
     */
    public void setClickReload(boolean isClickReload) {
        this.isReload = isClickReload;
    }

    /**
     * Always true here, so loadImage allows a full network fetch. A subclass returning false makes
     * the disk cache the lowest permitted level, so no network request is made.
     */
    public boolean isLoadByNet() {
        return true;
    }

    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // loadUrl keeps the last non-empty url. setSource below still takes the url as passed,
            // with null read as an empty uri.
            loadUrl = url;
        }
        // The hierarchy is built and installed only once. Setters called after the first load
        // still change the builder, but those changes no longer reach the view.
        if (hierarchyBuilder != null && hierarchy == null) {
            hierarchy = hierarchyBuilder.build();
            setHierarchy(hierarchy);
        }

        // A null url becomes Uri.EMPTY instead of reaching Uri.parse.
        imageRequestBuilder.setSource(url == null ? Uri.EMPTY : Uri.parse(url));

        if(isLoadByNet()){
            imageRequestBuilder.setLowestPermittedRequestLevel(
                    ImageRequest.RequestLevel.FULL_FETCH
            );
        }else{
            imageRequestBuilder.setLowestPermittedRequestLevel(
                    ImageRequest.RequestLevel.DISK_CACHE
            );
        }
        // The controller builder keeps the listener, auto-play flag and old controller between
        // calls; each load builds a fresh controller from the current request.
        draweeController = controllerBuilder
                .setImageRequest(imageRequestBuilder.build())
                .build();
        setController(draweeController);

    }

    public void loadImage(int res) {
        Uri imgUri = Uri.parse("res:///" + res);
        loadImage(imgUri.toString());
    }

    public void loadImage(String url, int defaultRes) {
        setLoadingImg(defaultRes);
        loadImage(url);
    }

    public void loadImage(String url, int defaultRes, int corne) {
        // Corner, placeholder and failure image are set before loadImage, because the hierarchy is
        // built from them on the first load.
        setImageCorner(corne);
        setLoadingImg(defaultRes);
        setFailureImg(defaultRes);
        loadImage(url);
    }

    /**
     * 如果需要处理图片点击事件 可回调这个函数
     */
    public interface OnImageClick {
        void onClick(View v);
    }
}
