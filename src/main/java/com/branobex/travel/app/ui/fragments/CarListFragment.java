/*
 * Shows the cars of one type in a pager page. The type comes from the arguments, and onCreateView
 * creates the CarListView only once, reusing it whenever the view is recreated. fetchData gets the
 * pool's task mark for that type and starts loading into the same view, so onCreateView must have
 * run first.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.car.CarListView;
import com.branobex.travel.core.task.mark.CarListTaskMark;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

public class CarListFragment extends MBasePagerFragment<TravelApplication> {

    private int type;

    private CarListView carListView;

    public static CarListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("car_type", type);
        CarListFragment fragment = new CarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -49 is used only when there is no car_type argument; newInstance always sets one.
        type = getArguments().getInt("car_type", -49);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeping the view across onCreateView calls means a recreated fragment view returns the
        // same list instead of building a new one.
        if (carListView == null) carListView = new CarListView(mHostActivity,type);
        return carListView;
    }

    @Override
    public void fetchData() {
        CarListTaskMark carListTaskMark = imContext.getTravelModule().getTaskMarkPool().getCarListTaskMark(type);
        carListView.initLoadableView(carListTaskMark);
    }
}
