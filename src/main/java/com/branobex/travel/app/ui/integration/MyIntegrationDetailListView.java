/*
 * Shows a paged list of points records under a header that displays the account's current points
 * total, with an empty view whose button opens the bus route screen. Rows come straight from the
 * list held in the travel module's raw cache, and the adapter reads that list on every call rather
 * than keeping a copy. As rows near the end are drawn, getView asks the base browser for more
 * items. handleLoadNewItems turns that request into a service call for the next page.
 */
package com.branobex.travel.app.ui.integration;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.bean.MyIntegrationItem;
import com.branobex.travel.core.task.mark.MyIntegrationListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class MyIntegrationDetailListView extends PullListItemBrowser{
    
    /**
     * Field initializers run after the superclass constructor returns, so imContext must already
     * be set by then for this to be non-null.
     */
    private TravelModule travelModule = imContext.getTravelModule();
    
    public MyIntegrationDetailListView(Context context , SwipeRefreshLayout swipeRefreshLayout){
        super(context , swipeRefreshLayout);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new IntegrationAdapter();
    }

    @Override
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.my_integration_empty_view, null);
        Button reservation_btn = (Button) emptyView.findViewById(R.id.reservation_btn);
        reservation_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imContext.getPhoManager().showBusRouteFrame();
            }
        });
        return emptyView;
    }
    
    @Override
    protected View createTopView(Context context) {
        // Each call inflates a new header and points integral at it, so initHeaderView updates the
        // most recently created header.
        return getHeaderView();
    }

    private TextView integral;
    private View getHeaderView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_integration_layout, null);
        integral = (TextView)view.findViewById(R.id.integration_text);
        initHeaderView();
        return view;
    }
    
    @Override
    protected void addListHeader(ListView listView) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_integration_list_header, null);
        listView.addHeaderView(view);
    }
    
    /**
     * Call only after the header has been built, since integral is null before that; with no
     * stored account info the text keeps its layout value.
     */
    public void initHeaderView(){
        AccountInfo info = imContext.getTravelModule().getTravelSharedPrefManager().getAccountInfo();
        if(info != null){
            integral.setText(String.valueOf(info.getIntegral()));
        }
    }
    
    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        MyIntegrationListTaskMark myIntegraionTask = (MyIntegrationListTaskMark)taskMark;
        PageInfo pageInfo = myIntegraionTask.getPageInfo();
        // Requests the page after the last one loaded, sized by the mark's page size, and passes
        // this view along with the mark.
        travelModule.getServiceWrapper().getMyIntegrationList(this, myIntegraionTask, pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }
    
    @Override 
    protected void setListViewParameters(ListView listView){
        super.setListViewParameters(listView);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
    }
    
    /**
     * Taps on records have no action.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
    
    private class ViewHolder{
        TextView name;
        TextView score;
    }
    
    private class IntegrationAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count is read live from the cache, so it changes as soon as loaded pages are
            // appended there.
            return travelModule.getTravelRawCache().getMyIntegrationItemList().size();
        }

        @Override
        public MyIntegrationItem getItem(int index) {
            return travelModule.getTravelRawCache().getMyIntegrationItemList().get(index);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id, so an id names a slot rather than a particular
            // record.
            return position;
        }
        
        private View createItemView(ViewGroup parent){
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.my_integration_detail_item, parent , false);
            holder.name = (TextView)view.findViewById(R.id.name);
            holder.score = (TextView)view.findViewById(R.id.score);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            view.setTag(holder);
            return view;
        }
        
        private void initItemView(View view , MyIntegrationItem item){
            ViewHolder holder = (ViewHolder)view.getTag();
            holder.name.setText(item.getTypeStr());
            holder.score.setText(item.getPointsStr());
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With 30 items, drawing row 29 calls tryQueryNewItems(true, 0) and row 20 calls it
            // with false; with fewer than 10 items the second check can never match.
            if(position == getCount() - 1){
                tryQueryNewItems(true , 0);
            }else if(position == getCount() - 10){
                tryQueryNewItems(false , 0);
            }
            if(convertView == null){
                convertView = createItemView(parent);
            }
            MyIntegrationItem item = getItem(position);
            if(item != null){
                // A null entry leaves a recycled row showing whatever it held before.
                initItemView(convertView , item);
            }
            return convertView;
        }
    }
}
