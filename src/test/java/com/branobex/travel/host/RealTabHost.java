package com.branobex.travel.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's own TabHost run: Robolectric's ShadowTabHost puts tab indicators on the TabHost, not on its
 * TabWidget, so getTabWidget().getChildTabViewAt(i) is null there. Named in robolectric.properties (shadows=).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
