/*
 * Shows the home list of group tickets in a RecyclerView. At the top is a header with a banner
 * gallery and three category entries. Rows come from the group ticket cache, keyed by the
 * browser's mTaskMark. Binding a row close to the end asks for more items, and handleLoadNewItems
 * then requests the next page through the service wrapper. Tapping a row opens that ticket's
 * detail frame, and tapping a header entry opens an article list frame. The banner gallery loads
 * and reads banners using bannerType, which getHeaderView sets before the gallery starts its task.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.app.ui.widget.ConvenientBannerGallery;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.core.bean.GroupTicketItem;
import com.branobex.travel.core.task.mark.GroupTicketListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ARecyclerViewWithHeaderFooterAdapter;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

import java.util.List;

/**
 * FrameName:HomeList
 * Desc:首页旅游列表
 */
public class TravelHomeListView extends RecyclerViewItemBrowser<TravelApplication> implements View.OnClickListener {
    private TravelModule travelModule;
    private int bannerType;

    public TravelHomeListView(Context context) {
        super(context);
        // Cached once here. The row adapter and handleLoadNewItems use it.
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_top_layout, null);
        FrameLayout gallery = (FrameLayout) view.findViewById(R.id.gallery);
        gallery.removeAllViews();
        // Has to be set before initADTask, because both the task mark lookup and
        // BannerGallery.loadADItems read this field.
        bannerType = 1;
        BannerGallery bannerGallery = new BannerGallery(imContext.getForegroundActivity());
        bannerGallery.initADTask(imContext.getTravelModule().getTaskMarkPool().getBannerItemTaskMark(bannerType));
        gallery.addView(bannerGallery);
        LinearLayout scenicLayout = (LinearLayout) view.findViewById(R.id.travel_bottom_scenic);
        LinearLayout hotelLayout = (LinearLayout) view.findViewById(R.id.travel_bottom_hotel);
        LinearLayout foodLayout = (LinearLayout) view.findViewById(R.id.travel_bottom_food);
        scenicLayout.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        foodLayout.setOnClickListener(this);
        return view;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Wraps the row adapter so that the header inflated below appears above the ticket rows.
        HeaderAdapter headerAdapter = new HeaderAdapter(layoutManager, new ListItemAdapter());
        headerAdapter.addHeader(getHeaderView());
        return headerAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Adds no offsets, so rows sit next to each other without extra spacing.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }
        };
        return itemDecoration;
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // Assumes the browser's task mark is a GroupTicketListTaskMark. Its PageInfo supplies the
        // next page index and the page size.
        GroupTicketListTaskMark groupTicketListTaskMark = (GroupTicketListTaskMark) taskMark;
        PageInfo pageInfo = groupTicketListTaskMark.getPageInfo();
        travelModule.getServiceWrapper().getGroupTicketList(
                this, groupTicketListTaskMark, 1, pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    public void onClick(View view) {
        PhoManager phoManager = imContext.getPhoManager();
        // Each category entry maps to its own fixed pair of arguments. Any other id does nothing.
        switch (view.getId()) {
            case R.id.travel_bottom_scenic:
                phoManager.showArticleListFrame(0, 1);
                break;
            case R.id.travel_bottom_hotel:
                phoManager.showArticleListFrame(1, 2);
                break;
            case R.id.travel_bottom_food:
                phoManager.showArticleListFrame(2, 3);
                break;
        }
    }

    private class HeaderAdapter extends ARecyclerViewWithHeaderFooterAdapter {

        public HeaderAdapter(RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter adapter) {
            super(mLayoutManager, adapter);
        }
    }

    private class ListItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_home_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            // The last row calls tryQueryNewItems(true, 0), and the tenth row from the end calls
            // tryQueryNewItems(false, 0) ahead of time. For example, with 25 items, position 24
            // and position 15 trigger it. With fewer than 10 items only the last-row branch can
            // fire.
            if (position == getItemCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getItemCount() - 10) {
                tryQueryNewItems(false, 0);
            }
            GroupTicketItem groupTicketItem = getItem(position);

            viewHolder.iconView.loadMediaInfo(groupTicketItem.getTitleImg());
            viewHolder.travelTitle.setText(groupTicketItem.getTitle());
            viewHolder.travelDesc.setText(groupTicketItem.getIntroduce());

            viewHolder.travelPrice.setText(PhoUtil.renderPrice(getContext(), groupTicketItem.getStartPrice()));
            // The tag is the only link from a row view back to its ticket, and the click listener
            // reads it.
            viewHolder.itemView.setTag(groupTicketItem);
        }

        public GroupTicketItem getItem(int position) {
            // Reads the cached list for the current task mark. Positions are data indexes.
            return travelModule.getGroupTicketItemCache().getItemInfoList(mTaskMark).get(
                    position);
        }

        @Override
        public int getItemCount() {
            return travelModule.getGroupTicketItemCache().getItemInfoCount(mTaskMark);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CommonDraweeView iconView;
        public TextView travelPrice;
        public TextView travelTitle;
        TextView travelDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (CommonDraweeView) itemView.findViewById(R.id.icon_view);
            travelPrice = (TextView) itemView.findViewById(R.id.travel_price);
            travelDesc = (TextView) itemView.findViewById(R.id.travel_desc);
            travelTitle = (TextView) itemView.findViewById(R.id.travel_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupTicketItem groupTicketItem = (GroupTicketItem) view.getTag();
                    // The ticket id has to be a numeric string, because Integer.parseInt throws
                    // NumberFormatException on anything else.
                    imContext.getPhoManager().showGroupTicketDetailFrame(Integer.parseInt(groupTicketItem.getId()));
                }
            });

        }
    }

    class BannerGallery extends ConvenientBannerGallery<BannerItem> {

        public BannerGallery(Context context) {
            super(context);
        }

        @Override
        protected void loadADItems(ATaskMark taskMark) {
            // Passes this gallery and bannerType to the service, so the request matches the task
            // mark built in getHeaderView.
            TravelApplication travelApplication = imContext;
            travelApplication.getTravelModule().getServiceWrapper().
                    getBannerItemList(this, taskMark, bannerType);
        }

        @Override
        protected BannerItem createItem() {
            return new BannerItem();
        }

        @Override
        protected List<BannerItem> getItemList(ATaskMark taskMark) {
            TravelApplication travelApplication = imContext;
            // Reads from the banner cache that the same task mark fills.
            return travelApplication.getTravelModule().getBannerItemCache().getItemInfoList(taskMark);
        }
    }
}
