package com.branobex.travel.app.fresco.photoview;

import android.view.View;

/**
 * A callback to be invoked when the view is tapped with a single tap.
 * 
 *
 */
public interface OnViewTapListener {

	/**
	 * A callback to receive where the user taps on the view
	 * @param view - View the user tapped.
	 * @param x - where the user tapped from the of the View. This is relative to the width of the View, so
	 *          0.5 is the center.
	 * @param y - where the user tapped from the top of the View. This is relative to the height
	 *          of the View, so 0.5 is the center.
	 */
	void onViewTap(View view, float x, float y);

}
