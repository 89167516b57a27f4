/*
 * Shows a car order's spec items as a fixed-height list with a header that carries the car name
 * and play date. The header is inflated when the list parameters are set, and its text comes from
 * the CarOrderDetail given through setCarOrderDetail. Each row is a FixHeightCarOrderSpecItemView
 * that receives one spec item and then builds its own inner list. The adapter reads rows through
 * getCarOrderSpecItemList, so a detail set before the list is built or refreshed is what gets
 * shown.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.CarOrderDetail;
import com.branobex.travel.core.bean.CarOrderSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class FixHeightCarOrderSpecListView extends FixedHeightMockListBrowser<TravelApplication> {
    private CarOrderDetail carOrderDetail;
    /**
     * Empty fallback returned while no detail is set, so the adapter counts zero rows; it is
     * replaced by the detail's own list on each getter call once a detail exists.
     */
    private List<CarOrderSpecItem> carOrderSpecItemList = new ArrayList<CarOrderSpecItem>();
    private TextView carName;
    private TextView playTime;

    public FixHeightCarOrderSpecListView(Context context) {
        super(context);
    }

    public FixHeightCarOrderSpecListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Re-reads the detail on every call, so a detail set after construction is picked up by the
     * next adapter query without any separate copy step.
     */
    public List<CarOrderSpecItem> getCarOrderSpecItemList() {
        if (carOrderDetail != null) {
            carOrderSpecItemList = carOrderDetail.getCarOrderSpecItemList();
        }
        return carOrderSpecItemList;
    }

    public void setCarOrderDetail(CarOrderDetail carOrderDetail) {
        this.carOrderDetail = carOrderDetail;
    }

    @Override protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }

    @Override protected void setListParams(FixedHeightMockListView fixedHeightMockListView) {
        super.setListParams(fixedHeightMockListView);
        // The header's TextViews are only assigned inside getHeaderView, so this must run before
        // notifyDataSetChanged is called with a detail set; otherwise initHeaderView has no views
        // to write to.
        fixedHeightMockListView.addHeadView(getHeaderView());
    }

    @Override public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        initHeaderView();
    }

    private View getHeaderView() {
        // Inflated with a null parent, so the caller decides placement when it adds the view as a
        // list header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_order_detail_top_layout, null);
        carName = (TextView) view.findViewById(R.id.car_name);
        playTime = (TextView) view.findViewById(R.id.play_time);
        initHeaderView();
        return view;
    }

    private void initHeaderView() {
        // Without a detail the header keeps the text from its layout.
        if (carOrderDetail != null) {
            carName.setText(carOrderDetail.getName());
            playTime.setText(carOrderDetail.getPlayDate());
        }
    }

    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        @Override public int getItemCount() {
            return getCarOrderSpecItemList().size();
        }

        @Override public CarOrderSpecItem getItem(int position) {
            return getCarOrderSpecItemList().get(position);
        }

        @Override public void bindView(View view, int position, Object object) {

            // The cast holds because createView only ever returns FixHeightCarOrderSpecItemView
            // rows.
            FixHeightCarOrderSpecItemView fixHeightCarOrderSpecItemView = (FixHeightCarOrderSpecItemView) view;
            fixHeightCarOrderSpecItemView.setCarOrderSpecItem(getItem(position));
            // The spec item is set first, so the inner list is built from this position's item
            // rather than whatever the row held before.
            fixHeightCarOrderSpecItemView.initList();
        }

        @Override public View createView(ViewGroup parent, int viewType) {
            return new FixHeightCarOrderSpecItemView(imContext);
        }
    }
}
