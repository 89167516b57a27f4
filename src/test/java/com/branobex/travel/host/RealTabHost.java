package com.branobex.travel.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and TabSpec run their own code (named in robolectric.properties): Robolectric's ShadowTabHost keeps
 * tabs to itself and never fills the TabWidget, so the app's tab listeners (getChildTabViewAt) get null.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
