/*
 * Base SimpleDraweeView that picks an image URI, falling back to a default drawable resource, and
 * asks the application's FrescoManager for a controller to show it. Every constructor runs
 * initBaseInfo, which caches the application and its FrescoManager, except in the layout editor,
 * where both stay null. The public load methods check the URI, then go through doLoadImageUri or
 * doLoadLocalThumbImage, which build a controller from the URI and the current controller and
 * install it.
 */
package com.branobex.travel.app.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.mob.FrescoManager;
import com.branobex.travel.mob.util.ImageUtil;
import com.branobex.travel.mob.util.StringUtil;

public abstract class BasicDraweeView extends SimpleDraweeView {

	protected int defaultResId = R.drawable.recommend_hot_default_icon;
	protected TravelApplication imContext;
	protected FrescoManager frescoManager;


	public BasicDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBaseInfo();
	}

	public BasicDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBaseInfo();
	}

	public BasicDraweeView(Context context) {
		super(context);
		initBaseInfo();
	}

	public BasicDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		initBaseInfo();
	}

	private void initBaseInfo() {
		// In edit mode both fields stay null, so no load method may be called there.
		if (isInEditMode()) return;

		imContext = (TravelApplication) TravelApplication.getInstance();
		frescoManager = imContext.getFrescoManager();
	}

	public void loadLocalResUri(String imageUri) {
		if (imageUri.startsWith("res://") || imageUri.startsWith("file://")) {
			doLoadImageUri(imageUri);
		} else {
			doLoadImageUri(null);
		}
	}

	public void loadLocalThumbResUri(String imageUri) {

		if (imageUri.startsWith("res://") || imageUri.startsWith("file://")) {
			doLoadLocalThumbImage(imageUri);
		} else {
			// The fallback goes through the regular controller, not the thumbnail one.
			doLoadImageUri(null);
		}
	}

	/**
	 * 加载服务器响应的图片
	 *
	 * @param url
	 */
	public void loadMediaInfo(String url) {
		// A null or empty url, as judged by StringUtil.isEmptyString, shows the default resource.
		if (!StringUtil.isEmptyString(url)) {
			doLoadImageUri(url);
		} else {
			doLoadImageUri(null);
		}
	}

	private boolean isLocalIconUrl(String uri) {
		return uri.startsWith("icon://");
	}

	protected void doLoadImageUri(String imageUri) {
		if (imageUri == null) {
			// defaultResId is read at load time, so setEmptyIconRes only affects loads that run
			// after it.
			imageUri = ImageUtil.generateLocalResUri(imContext, defaultResId);
		}

		DraweeController draweeController = frescoManager.getDraweeController(imageUri, getController());
		setController(draweeController);
	}
	public void setEmptyIconRes(int resId){
		defaultResId = resId;
	}

	protected void doLoadLocalThumbImage(String imageUri) {
		if (imageUri == null) {
			imageUri = ImageUtil.generateLocalResUri(imContext, defaultResId);
		}

		DraweeController draweeController = frescoManager.getDraweeLocalThumbnailController(imageUri, getController());
		setController(draweeController);
	}
}
