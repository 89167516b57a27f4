/*
 * Shows the user's favorites in a pull-to-refresh RecyclerView with a vertical linear layout,
 * reading items from the favorite item cache for the current task mark. Loading passes the mark's
 * flag to the service wrapper, and each flushView also starts a refresh load. Binding stores each
 * item in its row's tag. The row's click handler reads that tag to open a detail or web frame by
 * type, while a long press sends the item's numeric id up to the parent. When there are no
 * favorites, the empty view's button opens the car home frame.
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
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class FavoriteCarListView extends PullRecyclerItemListBrowser {
    private TravelModule travelModule ;
    private PhoManager phoManager ;

    public FavoriteCarListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule() ;
        phoManager = imContext.getPhoManager() ;
    }

    @Override
    public void flushView(int dataSource) {
        super.flushView(dataSource);
        handleRefreshLoadItem();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A LinearLayoutManager built with only a context lays rows out vertically.
        return new LinearLayoutManager(imContext) ;
    }

    @Override
    protected View createEmptyView() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.favorite_empty_view, null) ;
        Button button = (Button)footer.findViewById(R.id.button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imContext.getPhoManager().showCarHomeFrame();
            }
        });
        return footer ;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ItemAdapter() ;
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        FavoriteListTaskMark favoriteListTaskMark = (FavoriteListTaskMark) taskMark ;
        // The flag stored on the task mark is the only argument besides the mark itself; no page
        // index or size is sent.
        travelModule.getServiceWrapper().getFavoriteList(this, favoriteListTaskMark, favoriteListTaskMark.getFlag());
    }

    public class ViewHolder {
        public CommonDraweeView iconView ;
        public TextView title ;
        public TextView price ;
    }

    /**
     * The holder wires click and long click on the whole row once, when it is created, and reads
     * the bound FavoriteItem from the row's tag when the event happens. A recycled holder
     * therefore acts on the item it was last bound to.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public CommonDraweeView iconView ;
        public TextView title ;
        public TextView desc ;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (CommonDraweeView) itemView.findViewById(R.id.icon_view) ;
            title = (TextView) itemView.findViewById(R.id.favorite_title) ;
            desc = (TextView) itemView.findViewById(R.id.favorite_desc) ;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row whose tag is null, such as one that has not yet been bound, ignores the tap.
            if (itemView.getTag() != null){
                FavoriteItem favoriteItem = (FavoriteItem) itemView.getTag() ;
                // getDateId() is parsed only for the types that open a detail frame by number.
                // Type 1 opens a group ticket, 2 a car detail, 3 a web page with favorite details,
                // and anything else a plain web page.
                switch (favoriteItem.getType()){
                    case 1 :
                        phoManager.showGroupTicketDetailFrame(Integer.parseInt(favoriteItem.getDateId())) ;
                        break ;
                    case 2 :
                        phoManager.showCarDetailFrame(Integer.parseInt(favoriteItem.getDateId())) ;
                        break ;
                    case 3 :
                        phoManager.showWebFrameFavorite(favoriteItem.getUrl(), favoriteItem.getName(), favoriteItem.getDateId(), 3);
                        break ;
                    default: phoManager.showWebFrame(favoriteItem.getUrl(), favoriteItem.getName());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemView.getTag() != null){
                FavoriteItem favoriteItem = (FavoriteItem) itemView.getTag() ;
                // Integer.parseInt throws NumberFormatException when the favorite id is not a
                // decimal integer. Otherwise the id is boxed into an Integer as the message
                // object, and returning true consumes the press so onClick does not also run.
                int id = Integer.parseInt(favoriteItem.getId());
                Message message = Message.obtain() ;
                message.what = 5511 ;
                message.obj = id ;
                notifyMessageToParent(message);
                return true;
            }
            // An unbound row returns false, so the long press falls through to normal handling.
            return false;
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same layout and ItemViewHolder. The type from
            // getItemViewType only keeps rows of different item types in separate recycling pools.
            View groupView = LayoutInflater.from(getContext()).inflate(R.layout.favorite_car_list_item, parent, false) ;
            return new ItemViewHolder(groupView) ;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getItemType();
        }

        private FavoriteItem getItem(int position){
            // Each call looks the list up again in the cache for mTaskMark, so the count and the
            // rows follow whatever list the cache holds for the current mark.
            return travelModule.getFavoriteItemCache().getItemInfoList(mTaskMark).get(position) ;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavoriteItem favoriteItem = getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder ;
            itemViewHolder.title.setText(favoriteItem.getDateCreateTime());
            itemViewHolder.iconView.loadMediaInfo(favoriteItem.getImg());
            itemViewHolder.desc.setText(favoriteItem.getName());

            // The click handlers read this tag, so it must be set on every bind to keep a recycled
            // row pointing at its current item.
            itemViewHolder.itemView.setTag(favoriteItem);
        }

        @Override
        public int getItemCount() {
            return travelModule.getFavoriteItemCache().getItemInfoList(mTaskMark).size() ;
        }
    }
}
