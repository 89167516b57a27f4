/*
 * A vertical, paged list of car items for one fixed type. Rows are read from the car item cache
 * under the current task mark. Loading a page asks the service wrapper for the next page of that
 * type and passes this view as the callback. Binding a row near the end of the list asks for more
 * items. A row click picks between a native detail screen and a web page based on the item's type.
 */
package com.branobex.travel.app.ui.car;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarItem;
import com.branobex.travel.core.task.mark.CarListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

public class CarListView extends RecyclerViewItemBrowser<TravelApplication> {

    private TravelModule travelModule;
    /**
     * The category sent with every car list request. It is set once in the constructor and never
     * changed.
     */
    private int type;

    public CarListView(Context context, int type) {
        super(context);
        this.type=type;
        // This runs right after super(context), so imContext has to be ready once the superclass
        // constructor returns.
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CarAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The cast assumes every task mark given to this browser is a CarListTaskMark; any other
        // kind throws ClassCastException.
        CarListTaskMark dataListTaskMark = (CarListTaskMark) taskMark;
        PageInfo pageInfo = dataListTaskMark.getPageInfo();
        // The page index and page size come from the mark's PageInfo, so each call asks only for
        // the page after the ones already loaded.
        travelModule.getServiceWrapper().getCarList(this, dataListTaskMark, type, pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CommonDraweeView iconView;
        TextView carTitle;
        TextView carDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (CommonDraweeView) itemView.findViewById(R.id.icon_view);
            carTitle = (TextView) itemView.findViewById(R.id.car_title);
            carDesc = (TextView) itemView.findViewById(R.id.car_desc);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in onBindViewHolder, so the click reads whichever item was
                    // last bound to this row.
                    CarItem carItem = (CarItem) v.getTag();
                    // Type 0 parses the id as an int, so an id that is not numeric throws
                    // NumberFormatException. Type 1 opens the item's URL with the id and the
                    // constant 3. Any other type does nothing.
                    switch (carItem.getType()){
                        case 0:
                            CarListView.this.imContext.getPhoManager()
                                    .showCarDetailFrame(Integer.parseInt(carItem.getId()));
                            break;
                        case 1:
                            CarListView.this.imContext.getPhoManager().showWebFrameFavorite(carItem.getUrl(), CarListView.this.getResources().getString(R.string.toolbar_title_car_detail),
                                    carItem.getId(), 3);
                            break;
                    }

                }
            });
        }



    }

    class CarAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // The count and the list both come from the cache under mTaskMark, so they stay
            // consistent with each other as pages arrive.
            return travelModule.getCarItemCache().getItemInfoCount(mTaskMark);
        }

        public CarItem getItem(int position) {
            return travelModule.getCarItemCache().getItemInfoList(mTaskMark).get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.car_grid_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
            ViewHolder viewHolder = (ViewHolder) itemViewHolder;
            CarItem carItem = getItem(position);
            viewHolder.iconView.loadMediaInfo(carItem.getImg());
            // The title view shows the create time, and the description view shows the title.
            viewHolder.carTitle.setText(carItem.getCreateTime());
            viewHolder.carDesc.setText(carItem.getTitle());
            // For example, with 25 items, binding position 24 calls tryQueryNewItems(true, 0) and
            // binding position 15 calls tryQueryNewItems(false, 0). With fewer than 10 items,
            // count - 10 is negative, so only the last-row branch can fire.
            if (position == getItemCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getItemCount() - 10) {
                tryQueryNewItems(false, 0);
            }
            viewHolder.itemView.setTag(carItem);
        }
    }
}
