/*
 * Lists car orders page by page in a pull-to-refresh list and opens an order's detail frame on
 * tap. Rows come from the car order cache for the current task mark. Binding rows near the end
 * asks the base browser for more, which leads to handleLoadNewItems requesting the next page for
 * the order type stored on the mark. Each flushView also starts a refresh load after the base
 * class has run.
 */
package com.branobex.travel.app.ui.user;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarOrderItem;
import com.branobex.travel.core.task.mark.CarOrderListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class CarOrderListView extends PullListItemBrowser {
    private TravelModule travelModule ;

    public CarOrderListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule() ;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void flushView(int dataSource) {
        super.flushView(dataSource);
        // This runs after super.flushView, so every flush of this view is followed by a refresh
        // load of the order list.
        handleRefreshLoadItem();
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        int listViewItemMargin = getResources().getDimensionPixelOffset(R.dimen.list_view_vertical) ;
        listView.setDividerHeight(listViewItemMargin);
    }

    @Override
    protected void addListHeader(ListView listView) {
        super.addListHeader(listView);
        // An empty View is added as a header, so the header takes ListView position 0 and every
        // order row sits one position lower.
        View headerView = new View(getContext()) ;
        listView.addHeaderView(headerView);
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        CarOrderListTaskMark carOrderListTaskMark = (CarOrderListTaskMark) taskMark ;
        PageInfo pageInfo = carOrderListTaskMark.getPageInfo() ;
        // Besides the paging info from the mark, the order type stored on the mark is passed
        // along, so each task mark requests orders of its own type.
        travelModule.getServiceWrapper().getCarOrderList(this, carOrderListTaskMark
                , carOrderListTaskMark.getType(), pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because of the header, the adapter returned here is the ListView's header wrapper. For
        // position 0 it returns the header's data, which addHeaderView(View) leaves null, so
        // tapping the header opens nothing. Integer.parseInt throws NumberFormatException if the
        // order id is not a decimal integer.
        CarOrderItem carOrderItem = (CarOrderItem) parent.getAdapter().getItem(position) ;
        if (carOrderItem != null){
            imContext.getPhoManager().showCarOrderDetailFrame(Integer.parseInt(carOrderItem.getId()));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public class ViewHolder {
        public TextView name ;
        public TextView validDate ;
        public TextView detail ;
        public TextView price ;
        public TextView status ;
    }

    class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and rows both use the car order cache's list for the current mTaskMark, so
            // they always describe the same list.
            return travelModule.getCarOrderItemCache().getItemInfoCount(mTaskMark) ;
        }

        @Override
        public CarOrderItem getItem(int position) {
            return travelModule.getCarOrderItemCache().getItemInfoList(mTaskMark).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup viewGroup){
            ViewHolder viewHolder = new ViewHolder() ;
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_order_item, viewGroup, false) ;
            viewHolder.name = (TextView) convertView.findViewById(R.id.name) ;
            viewHolder.validDate = (TextView) convertView.findViewById(R.id.valid_date) ;
            viewHolder.detail = (TextView) convertView.findViewById(R.id.detail) ;
            viewHolder.price = (TextView) convertView.findViewById(R.id.price) ;
            viewHolder.status = (TextView) convertView.findViewById(R.id.status) ;
            convertView.setTag(viewHolder);
            return convertView ;
        }

        private void initItemView(View convertView, final CarOrderItem carOrderItem){
            ViewHolder viewHolder = (ViewHolder) convertView.getTag() ;
            viewHolder.name.setText(carOrderItem.getName());
            // The pay amount is turned into text, placed in the price string resource, and the
            // result is then passed through PhoUtil.renderPriceDiffSizeEnd before it is shown.
            viewHolder.price.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.order_list_price, String.valueOf(carOrderItem.getPayAmount())))) ;
            viewHolder.validDate.setText(getResources().getString(R.string.order_list_valid_date, carOrderItem.getPayDate()));
            viewHolder.detail.setTag(carOrderItem);


            // Each pay status from 0 to 3 picks its own status string, and for any other value
            // this switch sets no text.
            switch (carOrderItem.getPayStatus()){
                case 0 :
                    viewHolder.status.setText(getResources().getString(R.string.order_list_status_wait_for_pay));
                    break ;
                case 1 :
                    viewHolder.status.setText(getResources().getString(R.string.order_list_status_has_payed));
                    break ;
                case 2 :
                    viewHolder.status.setText(getResources().getString(R.string.order_list_status_refund_ing));
                    break ;
                case 3 :
                    viewHolder.status.setText(getResources().getString(R.string.order_list_status_has_refunded));
                    break ;

            }


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This uses the same prefetch rule as the view spot list. For example, with 15 orders,
            // binding position 5 and binding position 14 each ask the base browser for more.
            if (position == getCount() - 1){
                tryQueryNewItems(true, 0) ;
            } else if(position == getCount() - 10){
                tryQueryNewItems(false, 0);
            }
            if (convertView == null){
                convertView = createItemView(parent) ;
            }
            CarOrderItem orderItem = getItem(position) ;
            if (orderItem != null){
                initItemView(convertView, orderItem);
            }
            return convertView;
        }
    }
}
