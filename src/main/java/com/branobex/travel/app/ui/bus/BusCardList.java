/*
 * A pull-to-refresh list of the user's bus cards. Rows are read directly from the travel module's
 * raw cache, while handleLoadNewItems asks the service wrapper for the next page described by the
 * task mark's page info and passes this browser as the callback. Tapping a row opens the card
 * detail frame. The footer and empty-state buttons are routed through onClick to either the
 * add-card dialog or the add yidong card frame. getView also drives paging by requesting more
 * items as the user scrolls near the end.
 */
package com.branobex.travel.app.ui.bus;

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
import com.branobex.travel.app.ui.dialog.BindCardAlertBottomDialog;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class BusCardList extends PullListItemBrowser implements View.OnClickListener {

    /**
     * Read once from imContext when the field initializer runs, which is right after the parent
     * constructor.
     */
    private TravelModule travelModule = imContext.getTravelModule();

    public BusCardList(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
    }

    @Override
    protected View createBottomView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_item_footer, null);
        Button addCard = (Button) view.findViewById(R.id.add_card_btn);
        addCard.setOnClickListener(this);
        return view;
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        // Footer dividers are turned off so that no divider line sits above the add-card footer.
        listView.setFooterDividersEnabled(false);
        int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // Uses one horizontal-margin unit on the sides, double that on top and none at the bottom,
        // and the same unit as the gap between cards. For example, a 16px margin gives 16/32/16/0
        // padding and 16px dividers.
        listView.setPadding(padding, padding * 2, padding, 0);
        listView.setDividerHeight(padding);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new BusCardAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark pageTaskMark) {
        // The cast assumes the page task mark is a BusCardListTaskMark; the next page index and
        // the page size come from its page info.
        BusCardListTaskMark taskMark = (BusCardListTaskMark) pageTaskMark;
        PageInfo pageInfo = taskMark.getPageInfo();
        travelModule.getServiceWrapper()
                .getBusCardItemList(this, taskMark, pageInfo.getNextPageIndex(), pageInfo.getPageSize());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent's adapter keeps positions consistent with any header or
        // footer that wraps the list.
        BusCardItem busCardItem = (BusCardItem) parent.getAdapter().getItem(position);
        imContext.getPhoManager().showBusCardDetailFrame(busCardItem);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_empty_add, null);
        Button addCard = (Button) emptyView.findViewById(R.id.add_card_btn);
        addCard.setOnClickListener(this);
        // The empty view has its own add-card button, which shares its id and handler with the
        // footer button.
        Button addYidong = (Button) emptyView.findViewById(R.id.add_yidong_card_btn);
        addYidong.setOnClickListener(this);
        return emptyView;
    }

    @Override
    public void onClick(View view) {
        // Both the footer and the empty view register this listener, so one switch on the view id
        // serves buttons from either layout.
        switch (view.getId()) {
            case R.id.add_yidong_card_btn:
                imContext.getPhoManager().showAddYidongCardFrame();
                break;
            case R.id.add_card_btn:
                BindCardAlertBottomDialog bindCardDialog = new BindCardAlertBottomDialog(getContext());
                bindCardDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Count and items are read from the cache on every call, so the list reflects the cache after
     * each notify without keeping its own copy.
     */
    private class BusCardAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return travelModule.getTravelRawCache().getBusCardItemList().size();
        }

        @Override
        public BusCardItem getItem(int position) {
            return travelModule.getTravelRawCache().getBusCardItemList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reaching the last row requests more items with the true flag, and reaching the row
            // ten from the end does so with false; with 25 cached items, these fire at positions
            // 24 and 15. When fewer than ten items are cached, the second check can never match.
            if (position == getCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getCount() - 10) {
                tryQueryNewItems(false, 0);
            }

            if (convertView == null) {
                convertView = createItemView(parent);
            }

            BusCardItem busCardItem = getItem(position);
            // A null cached item leaves a recycled view showing whatever it showed before.
            if (busCardItem != null) {
                initItemView(convertView, busCardItem);
            }

            return convertView;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_list_item, parent, false);
            viewHolder.cardName = (TextView) convertView.findViewById(R.id.card_name);
            viewHolder.cardNum = (TextView) convertView.findViewById(R.id.card_num);
            viewHolder.cardDesc = (TextView) convertView.findViewById(R.id.card_des);
            convertView.setTag(viewHolder);
            return convertView;
        }

        private void initItemView(View convertView, final BusCardItem busCardItem) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.cardNum.setText(getResources().getString(R.string.bus_card_item_card_num, busCardItem.getCardNo()));
            viewHolder.cardDesc.setText(getResources().getString(R.string.bus_card_list_route_count, String.valueOf(busCardItem.getRouteCount())));
            if (!StringUtil.isEmptyString(busCardItem.getCardType())) {
                Integer.parseInt(busCardItem.getCardType());
            }

        }

        /**
         * Opens the recharge list for the card stored in the tag of a view with the recharge id.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.recharge:
                    BusCardItem busCardItem = (BusCardItem) view.getTag();
                    showRechargeList(busCardItem);
                    break;
            }
        }

    }

    /**
     * An empty card type counts as type 1. Types 1 and 2, and any other number, each pick a
     * different label for the recharge frame, which also receives the card id parsed as an int. A
     * non-numeric type or id throws NumberFormatException.
     */
    private void showRechargeList(BusCardItem busCardItem) {
        int type = 1;
        if (StringUtil.isEmptyString(busCardItem.getCardType())) {
            type = 1;
        } else {
            type = Integer.parseInt(busCardItem.getCardType());
        }

        switch (type) {
            case 1:
                imContext.getPhoManager().showBusRechargeCardFrame(Integer.parseInt(busCardItem.getId()), "zx");
                break;
            case 2:
                imContext.getPhoManager().showBusRechargeCardFrame(Integer.parseInt(busCardItem.getId()), "ev card");
                break;
            default:
                imContext.getPhoManager().showBusRechargeCardFrame(Integer.parseInt(busCardItem.getId()), "yd");
                break;
        }
    }

    /**
     * Caches a row's text views; it is set as the view tag in createItemView and read back in
     * initItemView.
     */
    public class ViewHolder {
        TextView cardName;
        TextView cardNum;
        TextView cardDesc;
    }
}
