/*
 * A base fragment that is itself a ScrollTabHolder and also keeps another holder, set from
 * outside, for its subclasses.
 */
package com.branobex.travel.app.ui.car;

import android.support.v4.app.Fragment;

public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    /**
     * This stays null until setScrollTabHolder is called.
     */
    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

}
