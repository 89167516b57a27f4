/*
 * List adapter that adds one footer row after the data rows for paging. Data rows get their holder
 * from the subclass's getHolder, and the footer row uses a LoadMoreHolder. A tap on the footer
 * text changes that text, shows a progress bar and calls the subclass's loadMore with the holder.
 * The subclass reports back through endLoadMore or hasMore, which reset the footer or leave it
 * with no click listener.
 */
package com.branobex.travel.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.util.UIUtils;

import java.util.List;

public abstract class LoadMoreAdapter<Data> extends BaseAdapter {
	// 正常条目
	private final int NoramlViewType = 0;
	// 更多
	private final int MoreViewType = 1;
	
	public LoadMoreAdapter(AbsListView listView,List<Data>mDatas){
		super();
		this.mDatas=mDatas;
		this.mListView=listView;
	}

	protected List<Data> mDatas;
	
	private AbsListView mListView;
	/**
	 * 总共多少种
	 */
	@Override
	public int getViewTypeCount() {
		// BaseAdapter reports one view type, so this gives two: data rows and the footer.
		return super.getViewTypeCount() + 1;
	}

	/**
	 * 指定类型
	 */
	@Override
	public int getItemViewType(int position) {
		// The position equal to the data size is the footer, one past the last item.
		if(position==mDatas.size()){
			return MoreViewType;
		}
		return NoramlViewType;
	}
	
	@Override
	public int getCount() {
		// An empty list shows no rows at all, not even the footer; with 3 items the count is 4,
		// positions 0 to 2 being data and 3 the footer.
		if(mDatas.size()>0){
		return mDatas.size()+1;
		}else {
			return 0;
		}
	}
	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder<Data> holder = null;
		int type = getItemViewType(position);

		// Reuse relies on ListView recycling views per view type, so a recycled view's tag holds a
		// holder of the matching kind.
		if (convertView != null && convertView.getTag() instanceof BaseHolder) {
			holder = (BaseHolder<Data>) convertView.getTag();
		} else {
            if(type==NoramlViewType){
                holder = getHolder();
            }else {
                holder = (BaseHolder<Data>) new LoadMoreHolder();
            }
		}
		holder.setPosition(position);
		// The footer has no data item, so setData is skipped for it.
		if(position <mDatas.size()){
			Data data = mDatas.get(position);
			holder.setData(data);
		}
		holder.setType(type);
		return holder.getRootView();
	}


	/**
	 * 点击加载更多按钮 并加载数据
	 */
	protected abstract void loadMore(LoadMoreHolder loadMoreHolder);
	/**
	 * 创建holder
	 */
	protected abstract BaseHolder getHolder();
	
	public class LoadMoreHolder extends BaseHolder<Data> {

		private View view;
		private TextView loadmore_default_footer_tv;
		private ProgressBar loadmore_default_footer_progressbar;

		@Override
		public void refreshView() {

		}

		@Override
		protected View initView() {
			view = UIUtils.inflate(R.layout.loadmore_default_footer);
			loadmore_default_footer_tv = (TextView) view.findViewById(R.id.loadmore_default_footer_tv);
			loadmore_default_footer_progressbar  = (ProgressBar) view.findViewById(R.id.loadmore_default_footer_progressbar);
			loadmore_default_footer_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
			return view;
		}
		/**
		 * 开始加载更多
		 */
		public void startLoadMore() {
			// The footer text and progress bar change before loadMore runs, so a subclass that
			// finishes at once can still reset them.
			loadmore_default_footer_tv.setText("正在加载...");
			loadmore_default_footer_progressbar.setVisibility(View.VISIBLE);
			//开始加载更多
			loadMore(this);
		}
		/**
		 * 结束加载更多
		 */
		public void endLoadMore() {
			loadmore_default_footer_tv.setText("点击加载更多");
			loadmore_default_footer_progressbar.setVisibility(View.GONE);
		}
		/**
		 * 确定是否加载更多
		 * @param hasGoMore :true 还有,false 没有更多
		 */
		public void hasMore(boolean hasGoMore) {
			if(hasGoMore){
				loadmore_default_footer_tv.setText("点击加载更多");
				loadmore_default_footer_progressbar.setVisibility(View.GONE);
				// A new listener is attached because hasMore(false) removes it.
				loadmore_default_footer_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startLoadMore();
					}
				});
			}else {
				loadmore_default_footer_tv.setText("没有更多了");
				loadmore_default_footer_progressbar.setVisibility(View.GONE);
				// With the listener removed, taps on the footer do nothing until hasMore(true) is
				// called.
				loadmore_default_footer_tv.setOnClickListener(null);
			}
			
		}
	}

}
