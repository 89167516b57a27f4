package com.branobex.travel.ui.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * The grid of GridItemBrowser. Its header and footer hooks receive this view; no browser in the
 * app adds any, so it lays out the adapter's items as a plain GridView does.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }
}
