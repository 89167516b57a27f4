/*
 * Declares nothing beyond a factory, which gives the fragment an empty arguments Bundle; all
 * behaviour comes from MBaseFragment.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class BusUsualFragment extends MBaseFragment<TravelApplication> {

    public static BusUsualFragment newInstance() {

        Bundle args = new Bundle();

        BusUsualFragment fragment = new BusUsualFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
