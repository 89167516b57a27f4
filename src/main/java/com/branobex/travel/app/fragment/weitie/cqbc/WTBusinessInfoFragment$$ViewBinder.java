/*
 * Copies the view with id webview from the bound source into the fragment's webView field, failing
 * with the field name in the message if the layout lacks it, and clears that field on unbind.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTBusinessInfoFragment$$ViewBinder<T extends WTBusinessInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.webView = null;
    }
}
