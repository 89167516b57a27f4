package com.branobex.travel.app.fresco.photoview;

import android.view.View;

/**
 * A callback to be invoked when the Photo is tapped with a single tap.
 * 
 *
 */
public interface OnPhotoTapListener {
	/**
	 * A callback to receive where the user taps on a photo. You will only
	 * receive a callback if the user taps on the actual photo, tapping on 'whitespace' will be
	 * ignored.
	 *
	 * @param view - View the user tapped.
	 * @param x    - where the user tapped from the of the Photo. This is relative to the width of the image, so
	 *             1 is right side of the image, 0 is left side, and 0.5 is the middle.
	 * @param y    - where the user tapped from the top of the Photo. This is relative to the height of the image,
	 *             so 1 is bottom, 0 is top, and 0.5 is the middle.
	 */
	void onPhotoTap(View view, float x, float y);
}
