/*
 * Shows a dialog holding one image view, which loadImage fills with a route's map image.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.RouteItem;

public class BusRouteMapDialog extends BaseAlertDialog {

	public BusRouteMapDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_bus_route_map_view, null);
	}

	/**
	 * Call after show(), as BusRouteMoreBottomDialog does; the route item must not be null, since
	 * its map image is read directly.
	 */
	public void loadImage(RouteItem routeItem) {
		CommonDraweeView icon = (CommonDraweeView) findViewById(R.id.route_map);
		icon.loadMediaInfo(routeItem.getRouteMapImg());
	}
}
