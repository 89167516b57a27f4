package com.branobex.travel.app.fresco.photoview;

/**
 * focusX and focusY give the point the scale change centres on.
 */
public interface OnScaleChangeListener {

	/**
	 * Callback when the scale changes
	 * @param scaleFactor - the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
	 */
	void onScaleChange(float scaleFactor, float focusX, float focusY);

}
