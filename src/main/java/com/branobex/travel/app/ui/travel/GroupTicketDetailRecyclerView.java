/*
 * Shows a two-column grid of view spots, led by a GroupTicketDetailTopView header, where the user
 * can select spots and more spots are paged in while scrolling. The grid reads its items and count
 * from travelModule's raw cache, and page requests go to the service wrapper with the page info of
 * the task mark. Selection lives in selectedItemList: it is redrawn on each bind, toggled on a
 * card click, and every toggle posts an UpdateTicketDetailEvent so listeners can read
 * getSelectedItemList. setGroupTicketDetail has to be called before createAdapter runs, because
 * the header is built from the detail held at that moment.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.UpdateTicketDetailEvent;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.ARecyclerViewWithHeaderFooterAdapter;
import com.branobex.travel.ui.browser.RecyclerItemDecoration;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupTicketDetailRecyclerView extends RecyclerViewItemBrowser<TravelApplication> {
    private TravelModule travelModule;
    private GroupTicketDetail groupTicketDetail;
    /**
     * Holds spots in the order they were selected. contains and remove use
     * TravelViewSpotItem.equals to decide matches, and getSelectedItemList hands out this same
     * list, not a copy.
     */
    private List<TravelViewSpotItem> selectedItemList = new ArrayList<>();

    public GroupTicketDetailRecyclerView(Context context) {
        super(context);
        // imContext is read right after super returns, so it must already be set by the base
        // constructor.
        travelModule = imContext.getTravelModule();
    }

    public GroupTicketDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The 2 is the number of grid columns.
        return new GridLayoutManager(getContext(), 2);
    }

    public List<TravelViewSpotItem> getSelectedItemList() {
        return selectedItemList;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The header gets the detail only here; a detail set after this call is not pushed to the
        // existing header, and a null detail makes the header's initView throw.
        HeaderAdapter headerAdapter = new HeaderAdapter(layoutManager, new GridAdapter());
        GroupTicketDetailTopView groupTicketDetailTopView = new GroupTicketDetailTopView(getContext());
        groupTicketDetailTopView.setGroupTicketDetail(groupTicketDetail);
        headerAdapter.addHeader(groupTicketDetailTopView);
        return headerAdapter;
    }

    public void setGroupTicketDetail(GroupTicketDetail groupTicketDetail) {
        this.groupTicketDetail = groupTicketDetail;
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The cast admits only ViewSpotListTaskMark; any other mark reaching this method throws
        // ClassCastException.
        ViewSpotListTaskMark viewSpotListTaskMark = (ViewSpotListTaskMark) taskMark;
        PageInfo pageInfo = viewSpotListTaskMark.getPageInfo();
        // Asks for the page after the mark's current one with the mark's page size, passing this
        // browser as the first argument of the request.
        this.travelModule.getServiceWrapper().getViewSpotList(this, viewSpotListTaskMark,
                pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    protected void setRecyclerViewParameters(RecyclerView recyclerView) {
        super.setRecyclerViewParameters(recyclerView);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerItemDecoration recyclerItemDecoration = (RecyclerItemDecoration) super.createItemDecoration();
        // Zero padding on all four sides, so the inherited decoration adds no space between grid
        // cells.
        recyclerItemDecoration.setPadding(0, 0,0,0);
        return recyclerItemDecoration;
    }

    private class HeaderAdapter extends ARecyclerViewWithHeaderFooterAdapter {
        public HeaderAdapter(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
            super(layoutManager, adapter);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<GridViewHolder> {

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View platformView = LayoutInflater.from(getContext()).inflate(R.layout.viewspot_list_item, parent, false);
            return new GridViewHolder(platformView);
        }

        public TravelViewSpotItem getItem(int position) {
            return travelModule.getTravelRawCache().getTravelViewSpotItemList().get(position);
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            // Binding the last item or the tenth from the end asks for more items, with true and
            // false respectively. With 30 items, position 29 takes the first branch and 20 the
            // second; with fewer than 10 items only the last position triggers, since count-10 is
            // negative. With one item, position 0 matches the first check, so the else-if is never
            // reached.
            if (position == getItemCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getItemCount() - 10) {
                tryQueryNewItems(false, 0);
            }
            TravelViewSpotItem travelViewSpotItem = getItem(position);
            holder.iconView.loadMediaInfo(travelViewSpotItem.getHeadImg());
            holder.title.setText(travelViewSpotItem.getName());
            holder.desc.setText(travelViewSpotItem.getAddress());
            // Both clickable views carry the item as their tag because onClick identifies the
            // clicked item through v.getTag().
            holder.iconView.setTag(travelViewSpotItem);
            holder.rootView.setTag(travelViewSpotItem);
            holder.price.setText(PhoUtil.renderPrice(getContext(),travelViewSpotItem.getStartPrice()));
            // Both branches set the check icon and background because RecyclerView reuses holders,
            // and a reused holder may still show another item's selection.
            if (selectedItemList.contains(travelViewSpotItem)) {
                holder.checkIcon.setBackgroundResource(R.drawable.common_bottom_checked_icon);
                holder.rootView.setBackgroundResource(R.drawable.common_card_selected_border_shape);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.common_bottom_un_check_icon);
                holder.rootView.setBackgroundDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            return travelModule.getTravelRawCache().getTravelViewSpotItemList().size();
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.root_view)
        FrameLayout rootView;
        @Bind(R.id.icon_view)
        CommonDraweeView iconView;
        @Bind(R.id.viewspot_title)
        TextView title;
        @Bind(R.id.viewspot_desc)
        TextView desc;
        @Bind(R.id.viewspot_price)
        TextView price;
        @Bind(R.id.check_icon)
        ImageView checkIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView.setOnClickListener(this);
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on the image opens the spot's detail URL in a web frame, but only when the
            // tag holds an item with a non-empty URL. A click on the card toggles the selection,
            // redraws this holder at once without notifying the adapter, and posts an event
            // afterwards.
            TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) v.getTag();
            if (v.getId() == R.id.icon_view) {
                if (travelViewSpotItem != null && !StringUtil.isEmptyString(travelViewSpotItem.getDetailUrl())) {
                    imContext.getPhoManager().showWebFrame(travelViewSpotItem.getDetailUrl(), travelViewSpotItem.getName());
                }
            } else {
                if (selectedItemList.contains(travelViewSpotItem)) {
                    checkIcon.setBackgroundResource(R.drawable.common_bottom_un_check_icon);
                    rootView.setBackgroundDrawable(null);
                    selectedItemList.remove(travelViewSpotItem);
                } else {
                    checkIcon.setBackgroundResource(R.drawable.common_bottom_checked_icon);
                    rootView.setBackgroundResource(R.drawable.common_card_selected_border_shape);
                    selectedItemList.add(travelViewSpotItem);
                }
                EventBus.getDefault().post(new UpdateTicketDetailEvent());
            }
        }
    }

}
