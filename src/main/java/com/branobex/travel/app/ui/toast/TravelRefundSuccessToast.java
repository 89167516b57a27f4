/*
 * Short toast centered vertically whose view is the refund-success layout, inflated without a
 * parent; BaseToast does the rest.
 */
package com.branobex.travel.app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.branobex.travel.app.R;

public class TravelRefundSuccessToast extends BaseToast {

	public TravelRefundSuccessToast(Context context) {
		super(context);
	}

	@Override
	protected View getContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.toast_refund_success_view, null);
	}
}
