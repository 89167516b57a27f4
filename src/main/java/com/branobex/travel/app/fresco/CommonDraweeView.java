/*
 * Drawee view that rebuilds its hierarchy through FrescoManager, using a placeholder drawable
 * taken from the XML attributes or a default resource. It then forces a square aspect ratio when
 * none is set. The constructor taking a hierarchy skips the rebuild and installs that hierarchy as
 * given, applying only the aspect ratio rule.
 */
package com.branobex.travel.app.fresco;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.branobex.travel.mob.FrescoManager;

public class CommonDraweeView  extends BasicDraweeView{


	public CommonDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public CommonDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public CommonDraweeView(Context context) {
		super(context);
		// No attributes exist here, so the default placeholder drawable is always used.
		initView(null);
	}

	public CommonDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		setHierarchy(hierarchy);
		if (getAspectRatio() < 0.01F) {
			setAspectRatio(1F);
		}
	}

	private void initView(AttributeSet attrs) {
		int placeholderId = 0;

		if (attrs != null) {
			// 读取 GenericDraweeView 的占位图属性，未设置时使用默认占位图
			TypedArray gdrawee = getContext().obtainStyledAttributes(attrs,
					R.styleable.GenericDraweeHierarchy);

			try {
				placeholderId = gdrawee.getResourceId(
						2,
						placeholderId);
			} finally {
				// Recycling in finally releases the TypedArray even when reading the attribute
				// throws.
				gdrawee.recycle();
			}
		}
		// Needs imContext and frescoManager from initBaseInfo, which sets them only outside edit
		// mode.
		Resources resources = imContext.getResources();
		FrescoManager mContainer = frescoManager;
		GenericDraweeHierarchy hierarchy = mContainer.getGenericDraweeHierarchy(getHierarchy()
				, resources.getDrawable(placeholderId == 0 ? com.branobex.travel.app.R.drawable.hotel_viewspot_default_icon : placeholderId));

		setHierarchy(hierarchy);
		// A ratio below 0.01, such as the unset value 0, becomes 1, so the height matches the
		// width.
		if (getAspectRatio() < 0.01F) {
			setAspectRatio(1F);
		}
	}


}
