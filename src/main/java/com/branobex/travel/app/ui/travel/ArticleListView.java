package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.PullRecyclerItemListBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.TravelArticleItem;
import com.branobex.travel.core.task.mark.TravelArticleListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * A pull-to-refresh list of travel articles. The adapter holds no data: rows and count are read
 * from the module's article cache, keyed by mTaskMark.
 */
public class ArticleListView extends PullRecyclerItemListBrowser{
	
	/**
	 * This initializer runs after the super constructor returns, so it relies on imContext being
	 * set by then.
	 */
	private TravelModule travelModule = imContext.getTravelModule();
	
	public ArticleListView(Context context,SwipeRefreshLayout swipeRefreshLayout) {
		super(context,swipeRefreshLayout);
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	@Override
	protected RecyclerView.Adapter createAdapter() {
		return new TravelArticleAdapter();
	}
	
	@Override
	protected void setRecyclerViewParameters(RecyclerView recyclerView) {
		super.setRecyclerViewParameters(recyclerView);
	}
	
	class TravelArticleAdapter extends RecyclerView.Adapter<ItemViewHolder> {

		/**
		 * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
		 * an item.
		 * <p>
		 * This new ViewHolder should be constructed with a new View that can represent the items
		 * of the given type. You can either create a new View manually or inflate it from an XML
		 * layout file.
		 * <p>
		 * The new ViewHolder will be used to display items of the adapter using
		 * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
		 * different items in the data set, it is a good idea to cache references to sub views of
		 * the View to avoid unnecessary {@link View#findViewById(int)} calls.
		 *
		 * @param parent   The ViewGroup into which the new View will be added after it is bound to
		 *                 an adapter position.
		 * @param viewType The view type of the new View.
		 * @return A new ViewHolder that holds a View of the given view type.
		 * @see #getItemViewType(int)
		 * @see #onBindViewHolder(ViewHolder, int)
		 */
		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The view is inflated against parent with attachToRoot false, so its layout params
			// apply and RecyclerView attaches it itself.
			View contentView = LayoutInflater.from(getContext())
					.inflate(R.layout.article_list_item, parent, false);
			return new ItemViewHolder(contentView);
		}

		/**
		 * Called by RecyclerView to display the data at the specified position. This method
		 * should update the contents of the {@link ViewHolder#itemView} to reflect the item at
		 * the given position.
		 * <p>
		 * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
		 * again if the position of the item changes in the data set unless the item itself is
		 * invalidated or the new position cannot be determined. For this reason, you should only
		 * use the <code>position</code> parameter while acquiring the related data item inside
		 * this method and should not keep a copy of it. If you need the position of an item later
		 * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
		 * have the updated adapter position.
		 * <p>
		 * Partial bind vs full bind:
		 * <p>
		 * The payloads parameter is a merge list from {@link #notifyItemChanged(int, Object)} or
		 * {@link #notifyItemRangeChanged(int, int, Object)}.  If the payloads list is not empty,
		 * the ViewHolder is currently bound to old data and Adapter may run an efficient partial
		 * update using the payload info.  If the payload is empty,  Adapter must run a full bind.
		 * Adapter should not assume that the payload passed in notify methods will be received by
		 * onBindViewHolder().  For example when the view is not attached to the screen, the
		 * payload in notifyItemChange() will be simply dropped.
		 *
		 * @param holder   The ViewHolder which should be updated to represent the contents of the
		 *                 item at the given position in the data set.
		 * @param position The position of the item within the adapter's data set.
		 */
		@Override
		public void onBindViewHolder(ItemViewHolder holder, int position) {
			// position indexes the cached list for mTaskMark. getItemCount reads the same cache,
			// so the two must stay consistent.
			TravelArticleItem articleItem = getItem(position);
			holder.iconView.loadMediaInfo(articleItem.getTitleImg());
			holder.articleTitle.setText(articleItem.getCreateTime());
			holder.articleDes.setText(articleItem.getTitle());
			// The item is kept as the row's tag so the click listener in ItemViewHolder can read
			// it back.
			holder.itemView.setTag(articleItem);
			/**刷新控制*/
			if(position == getItemCount() - 1){
				tryQueryNewItems(true,0);
			}else if(position == getItemCount() - 10){
				tryQueryNewItems(false,0);
			}
		}
		
		private TravelArticleItem getItem(int position){
			// The cache returns untyped items, so every entry for this mark must be a
			// TravelArticleItem.
			return (TravelArticleItem) travelModule.getTravelArticleItemCache().getItemInfoList(mTaskMark).get(position);
		}

		/**
		 * Returns the total number of items in the data set held by the adapter.
		 *
		 * @return The total number of items in this adapter.
		 */
		@Override
		public int getItemCount() {
			// This count bounds the positions passed to getItem.
			return travelModule.getTravelArticleItemCache().getItemInfoCount(mTaskMark);
		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder{
		
		public CommonDraweeView iconView;
		
		public TextView articleTitle;
		
		public TextView articleDes;

		public ItemViewHolder(View itemView) {
			super(itemView);
			iconView = (CommonDraweeView) itemView.findViewById(R.id.icon_view);
			articleTitle = (TextView) itemView.findViewById(R.id.article_title);
			articleDes = (TextView) itemView.findViewById(R.id.article_desc);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The tag was set in onBindViewHolder, so a row is only clickable as intended
					// after it has been bound.
					TravelArticleItem articleItem = (TravelArticleItem) view.getTag();
					// Types 1, 2 and 3 open the article URL in a web frame titled scenic, hotel or
					// food respectively. Any other type does nothing.
					switch (articleItem.getType()) {
						case 1:
							imContext.getPhoManager().showWebFrame(articleItem.getUrl(), getResources().getString(R.string.travel_bottom_grid_scenic));
							break;
						case 2:
							imContext.getPhoManager().showWebFrame(articleItem.getUrl(),getResources().getString(R.string.travel_bottom_grid_hotel));
							break;
						case 3:
							imContext.getPhoManager().showWebFrame(articleItem.getUrl(),getResources().getString(R.string.travel_bottom_grid_food));
							break;
					}
				}
			});
		}
	}
	
	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
		// taskMark must be a TravelArticleListTaskMark, or this cast throws.
		TravelArticleListTaskMark articleListTaskMark = (TravelArticleListTaskMark) taskMark;
		PageInfo pageInfo = articleListTaskMark.getPageInfo();
		// Requests the page after the last loaded one, using the mark's page size. This view is
		// passed as the callback and the mark identifies the result.
		travelModule.getServiceWrapper().getTravelArticleList(this,articleListTaskMark,articleListTaskMark.getType(),pageInfo.getNextPageIndex(), pageInfo.getPageSize());
	}

	
}
