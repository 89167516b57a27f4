/*
 * A drawer list of route areas that turns every tap into an EventBus event instead of acting on
 * it. The header has two entries that post BusRouteAreaTypeRightEvent with zero ids; the third
 * argument is 0 for the all-routes entry and 1 for the follow entry. Area rows post the area's own
 * id, and the footer posts BusRouteAreaAllEvent. The rows come from setBusRouteAreaItemList, which
 * must be called before the adapter is queried.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.BusRouteAreaAllEvent;
import com.branobex.travel.app.event.BusRouteAreaTypeRightEvent;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusRouteDrawerListView extends ListItemBrowser<TravelApplication> {

    /**
     * Read directly by the adapter, and null until the setter runs.
     */
    private List<BusRouteAreaItem> busRouteAreaItemList;

    public BusRouteDrawerListView(Context context) {
        super(context);
    }

    public BusRouteDrawerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusRouteDrawerListView(Context context, boolean fixHeight) {
        super(context, fixHeight);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ListViewAdapter();
    }

    /**
     * Applied after the base defaults, so the 1-pixel divider, the divider drawable and the zero
     * padding override them.
     */
    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDividerHeight(1);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
        listView.setPadding(0, 0, 0, 0);
    }

    /**
     * Keeps the caller's list reference and turns a null argument into an empty list.
     */
    public void setBusRouteAreaItemList(List<BusRouteAreaItem> ItemList) {
        busRouteAreaItemList = ItemList;
        if (ItemList == null) {
            busRouteAreaItemList = new ArrayList<BusRouteAreaItem>();
        }
    }

    @Override
    protected void addListHeader(ListView listView) {
        // The header is inflated without a parent and then added to the list below.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_drawer_list_top, null);
        TextView myFollow = (TextView) topView.findViewById(R.id.my_follow);
        TextView allRoute = (TextView) topView.findViewById(R.id.all_route);
        allRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are 0 and the third argument is 0; the event's name is the localized
                // "all" label.
                EventBus.getDefault().post(new BusRouteAreaTypeRightEvent(0L, 0L, 0,
                        getResources().getString(R.string.bus_route_drawer_top_all)));
            }
        });
        myFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the all-routes entry except that the third argument is 1, with the
                // "follow" label as the name.
                EventBus.getDefault().post(new BusRouteAreaTypeRightEvent(0L, 0L, 1,
                        getResources().getString(R.string.bus_route_drawer_top_follow)));
            }
        });
        listView.addHeaderView(topView);
    }

    @Override
    protected void addListFooter(ListView listView) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_drawer_list_bottom, null);
        // The footer click carries no data and just posts a bare BusRouteAreaAllEvent.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BusRouteAreaAllEvent());
            }
        });

        listView.addFooterView(view);
    }

    /**
     * Left empty because rows come from setBusRouteAreaItemList rather than from a task.
     */
    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {

    }

    /**
     * Left empty because each row view gets its own click listener in initItemView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    private class ViewHolder {
        TextView name;
    }

    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return busRouteAreaItemList.size();
        }

        @Override
        public BusRouteAreaItem getItem(int position) {
            return busRouteAreaItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_drawer_list_item, parent, false);
            holder.name = (TextView) view.findViewById(R.id.area_name);
            view.setTag(holder);
            return view;
        }

        private void initItemView(View view, final BusRouteAreaItem msgItem) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.name.setText(msgItem.name);

            // The listener is replaced on each bind so that a recycled row posts the event for the
            // area it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the area id, 0 for the sub-area id, 0 for the third argument, and the
                    // area name.
                    EventBus.getDefault().post(new BusRouteAreaTypeRightEvent(msgItem.id, 0L, 0, msgItem.name));
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is only inflated when the ListView has none to recycle.
            if (convertView == null) {
                convertView = createItemView(parent);
            }

            BusRouteAreaItem areaItem = getItem(position);
            if (areaItem != null) {
                initItemView(convertView, areaItem);
            }
            return convertView;
        }
    }
}
