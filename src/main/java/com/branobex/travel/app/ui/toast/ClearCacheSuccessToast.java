/*
 * Short, vertically centered toast whose view is the clear-cache-success layout, inflated without
 * a parent; BaseToast does the rest.
 */
package com.branobex.travel.app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.branobex.travel.app.R;

public class ClearCacheSuccessToast extends BaseToast {

	public ClearCacheSuccessToast(Context context) {
		super(context);
	}

	@Override
	protected View getContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.toast_clear_cache_success_view, null);
	}
}
