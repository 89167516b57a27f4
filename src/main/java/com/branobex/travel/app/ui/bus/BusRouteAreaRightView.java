/*
 * Shows the sub-areas of one route area as a list, and posts a BusRouteAreaTypeRightEvent on the
 * default EventBus when a row is tapped. The parent sets the area id and the sub-item list, then
 * re-initialises the view. The adapter reads both fields directly, so its rows always follow the
 * last list set. Task loading, item clicks and long clicks do nothing here; taps are handled by a
 * listener placed on each row view when it is bound.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.BusRouteAreaTypeRightEvent;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusRouteAreaRightView extends ListItemBrowser<TravelApplication> {

    /**
     * The adapter's only data, read on every getCount and getItem call; it stays null until
     * setSubItemList runs.
     */
    private List<BusRouteAreaItem.AreaSubItem> subItemList;
    /**
     * Sent as the first field of every row's click event; it is 0 until setAreaPid is called.
     */
    private long areaPid;

    public BusRouteAreaRightView(Context context) {
        super(context);
    }

    public BusRouteAreaRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusRouteAreaRightView(Context context, boolean fixHeight) {
        super(context, fixHeight);
    }

    /**
     * Keeps the caller's list reference and turns a null argument into an empty list, so a null
     * input gives zero rows.
     */
    public void setSubItemList(List<BusRouteAreaItem.AreaSubItem> subItemList) {
        this.subItemList = subItemList;
        if (subItemList == null) {
            this.subItemList = new ArrayList<BusRouteAreaItem.AreaSubItem>();
        }
    }

    public void setAreaPid(long areaPid) {
        this.areaPid = areaPid;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new RouteAreaTypeAdapter();
    }

    /**
     * Left empty because rows come from setSubItemList rather than from a task.
     */
    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    class ViewHolder {
        TextView title;
    }

    class RouteAreaTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subItemList.size();
        }

        @Override
        public BusRouteAreaItem.AreaSubItem getItem(int position) {
            return subItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The view is inflated with attachToRoot false so the ListView can add it itself. The
         * holder stored in the tag avoids a findViewById call each time the view is reused.
         */
        private View createItemView(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_type_right_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);

            view.setTag(holder);
            return view;
        }

        private void initItemView(View view, final BusRouteAreaItem.AreaSubItem carTypeItem) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.title.setText(carTypeItem.name);

            // The listener is replaced on every bind so that a recycled row posts the event for
            // the item it now shows. The arguments are areaPid, the sub-item id, 0 and the
            // sub-item name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new BusRouteAreaTypeRightEvent(
                            areaPid, carTypeItem.id, 0, carTypeItem.name));
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A view is only inflated when the ListView has none to recycle.
            if (convertView == null) {
                convertView = createItemView(parent);
            }
            BusRouteAreaItem.AreaSubItem carSubItem = getItem(position);
            // A null entry leaves a reused view with its previous text and listener.
            if (carSubItem != null) {
                initItemView(convertView, carSubItem);
            }
            return convertView;
        }
    }

}
