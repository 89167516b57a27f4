/*
 * Shows the user's favorites as a pull-to-refresh RecyclerView list whose rows are read straight
 * from the favorite item cache for the browser's task mark. handleLoadNewItems asks the service
 * wrapper for the list, and flushView starts a refresh each time it is called. Each bound row
 * stores its FavoriteItem as the item view's tag. The holder's click and long-click handlers read
 * that tag to open a detail frame or to tell the parent which favorite was long-pressed. An empty
 * list shows a view whose button opens the group ticket frame.
 */
package com.branobex.travel.app.ui.user;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.app.ui.widget.PullRecyclerItemListBrowser;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class FavoriteTravelListView extends PullRecyclerItemListBrowser {

    /**
     * Both references are taken from imContext once in the constructor and reused by the adapter
     * and the holders.
     */
    private TravelModule travelModule;
    private PhoManager phoManager;

    public FavoriteTravelListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule();
        phoManager = imContext.getPhoManager();
    }

    /**
     * Calls super first and then always starts a refresh load, so every flush re-requests the
     * favorites.
     */
    @Override
    public void flushView(int flag) {
        super.flushView(flag);
        handleRefreshLoadItem();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(imContext);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    protected View createEmptyView() {
        // Inflated without a parent; its button opens the group ticket frame through the manager
        // taken fresh from imContext.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.favorite_empty_view, null);
        Button mGoTicketBtn = (Button) emptyView.findViewById(R.id.button);
        mGoTicketBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imContext.getPhoManager().showGroupTicketFrame();
            }
        });
        return emptyView;
    }

    /**
     * The cast requires this view to be run with a FavoriteListTaskMark; any other mark type
     * throws ClassCastException. The mark's flag is passed along with the mark and this view.
     */
    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        FavoriteListTaskMark mTaskMark = (FavoriteListTaskMark) taskMark;
        travelModule.getServiceWrapper().getFavoriteList(this, mTaskMark, mTaskMark.getFlag());
    }

    private class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.favorite_travel_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        /**
         * Returns the item's own type code; onCreateViewHolder ignores viewType and inflates the
         * same layout for every type.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).getItemType();
        }

        /**
         * Reads the cache list afresh on each call, so position must be below getItemCount at that
         * moment; both read the same list for the current task mark.
         */
        private FavoriteItem getItem(int position) {
            return travelModule.getFavoriteItemCache().getItemInfoList(mTaskMark).get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavoriteItem mFavoriteItem = getItem(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.title.setText(mFavoriteItem.getName());
            itemHolder.desc.setText(mFavoriteItem.getName());
            itemHolder.iconView.loadMediaInfo(mFavoriteItem.getImg());
            // Type 3 rows hide the price, and all other types show the start price rendered by
            // PhoUtil. The else branch must set VISIBLE again, because a recycled holder may come
            // from a type 3 row with the price hidden.
            if (mFavoriteItem.getType() == 3) {
                itemHolder.price.setVisibility(View.GONE);
            } else {
                itemHolder.price.setText(PhoUtil.renderPrice(getContext(), mFavoriteItem.getStartPrice()));
                itemHolder.price.setVisibility(View.VISIBLE);
            }
            // The tag is rewritten on every bind, so a recycled holder's click handlers always act
            // on the item it currently shows.
            itemHolder.itemView.setTag(mFavoriteItem);
        }

        @Override
        public int getItemCount() {
            return travelModule.getFavoriteItemCache().getItemInfoList(mTaskMark).size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements OnClickListener, OnLongClickListener {

        public CommonDraweeView iconView;
        public TextView title;
        public TextView price;
        public TextView desc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (CommonDraweeView) itemView.findViewById(R.id.icon_view);
            title = (TextView) itemView.findViewById(R.id.favorite_title);
            price = (TextView) itemView.findViewById(R.id.favorite_price);
            desc = (TextView) itemView.findViewById(R.id.favorite_desc);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null tag, as before the first bind, makes the click do nothing.
            if (itemView.getTag() != null) {
                FavoriteItem item = (FavoriteItem) itemView.getTag();
                // getDateId must be a decimal int for types 1 and 2, or parseInt throws
                // NumberFormatException. Type 3 and default items do not parse it.
                switch (item.getType()) {
                    case 1:// 产品
                        phoManager.showGroupTicketDetailFrame(Integer.parseInt(item.getDateId()));
                        break;
                    case 2:// 车票
                        phoManager.showCarDetailFrame(Integer.parseInt(item.getDateId()));
                        break;
                    case 3:// 活动
                        phoManager.showWebFrameFavorite(item.getUrl(), item.getUrl(), item.getDateId(), 1);
                        break;
                    // Any type other than 1, 2 or 3 opens the item's URL in a plain web frame
                    // titled with its name.
                    default:
                        phoManager.showWebFrame(item.getUrl(), item.getName());
                        break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a tagged item was found; returning true consumes the long
            // press, so Android does not also deliver a click for it.
            boolean result = false;
            if (itemView.getTag() != null) {
                FavoriteItem item = (FavoriteItem) itemView.getTag();
                // getId must parse as a decimal int, or NumberFormatException is thrown. The id is
                // sent to the parent boxed as an Integer under message code 5511, and
                // Message.obtain reuses a pooled instance instead of allocating one.
                int id = Integer.parseInt(item.getId());
                Message mMessage = Message.obtain();
                mMessage.what = 5511;
                mMessage.obj = id;
                notifyMessageToParent(mMessage);
                result = true;
            }
            return result;
        }
    }
}
