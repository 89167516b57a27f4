package com.branobex.travel.app.fresco.photoview;

/**
 * One listener receives drag, fling, scale and scale-end callbacks.
 */
public interface OnScaleDragGestureListener {

	/**
	 * Callback when the Photo is dragged from one point to another
	 *
	 * @param dx - the delta in x the drag moved from original point
	 * @param dy - the delta in y the drag moved from original point
	 */
	void onDrag(float dx, float dy);

	/**
	 * Callback when a drag happens with velocity.
	 *
	 * @param startX - the x coord the drag started from
	 * @param startY - the y coord the drag started from
	 * @param velocityX - the velocity of the drag along the x axis
	 * @param velocityY - the velocity of the drag along the y axis
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);

	/**
	 * Callback when the Photo is scaled
	 * @param scaleFactor - the scale factor (less than 1 zoom out, greater than 1 zoom in)
	 * @param focusX      - focal point x
	 * @param focusY      - focal point y
	 */
	void onScale(float scaleFactor, float focusX, float focusY);


	/**
	 * Called when a scale gesture finishes; it takes no arguments, so implementations keep any
	 * needed state.
	 */
	void onScaleEnd();
}
