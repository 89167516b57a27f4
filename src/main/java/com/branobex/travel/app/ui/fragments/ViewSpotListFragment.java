/*
 * Shows a list of view spots supplied by the caller. newInstance stores the list as a serializable
 * argument and onCreate reads it back. onCreateView creates a ViewSpotListView once from that list
 * and binds it to the shared view-spot list task mark from the pool.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.travel.ViewSpotListView;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.io.Serializable;
import java.util.List;

public class ViewSpotListFragment extends MBaseFragment<TravelApplication> {
    private List<TravelViewSpotItem> travelViewSpotItemList;
    private ViewSpotListView viewSpotListView;

    public static ViewSpotListFragment newInstance(List<TravelViewSpotItem> list) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list to be Serializable at run time, as an ArrayList is; any
        // other List type makes this line throw ClassCastException.
        bundle.putSerializable("viewspot_list_plus", (Serializable) list);
        ViewSpotListFragment fragment = new ViewSpotListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raw List cast is unchecked, so the elements are whatever was stored by newInstance.
        this.travelViewSpotItemList = (List) getArguments().getSerializable("viewspot_list_plus");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.viewSpotListView == null) {
            // The list is only used when the view is first made; later re-creations of the view
            // reuse this view and the list it was given.
            this.viewSpotListView = new ViewSpotListView(this.mHostActivity, travelViewSpotItemList);
        }
        ViewSpotListTaskMark travelArticleListTaskMark = imContext.getTravelModule().getTaskMarkPool().getViewSpotListTaskMark();
        viewSpotListView.initLoadableView(travelArticleListTaskMark);
        return this.viewSpotListView;
    }
}
