/*
 * Paged pull-to-refresh list activity built on BaseLoadingActivity. createContentView wraps a
 * ListView in a PtrClassicFrameLayout and binds a CommomAdapter to dataList. Pulling resets
 * page_index to 1 and reloads. Load-more increments page_index and reloads. The subclass's
 * loadData reads getPageIndex, updates getDataList and the adapter, then calls refreshComplete.
 * For example, two load-mores move to page 3, and a pull returns to page 1.
 */
package com.branobex.travel.app.base;

import android.view.View;
import android.widget.ListView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.holder.BaseHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshListActivity<T> extends BaseLoadingActivity {

    private List<T> dataList;
    private PtrClassicFrameLayout ptrLayout;
    private ListView listView;
    private CommomAdapter<T> adapter;
    private int page_index = 1;
    private boolean hasMore = false;

    @Override
    protected void initData() {
        // The list must exist before createContentView hands it to the adapter.
        // BaseLoadingActivity.onCreate calls initData before the first reload.
        dataList=new ArrayList<>();
        super.initData();
    }

    @Override
    public View createContentView() {
        View view=View.inflate(context,R.layout.pull_refresh_list,null);
        ptrLayout=(PtrClassicFrameLayout)view.findViewById(R.id.ptrLayout);
        // Horizontal drags do not start a refresh.
        ptrLayout.disableWhenHorizontalMove(true);
        // The last-update time shown in the refresh header is tracked per this activity.
        ptrLayout.setLastUpdateTimeRelateObject(this);
        listView=(ListView)view.findViewById(R.id.listView);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1. loadData can use page 1 to tell a refresh from a
                // load-more.
                page_index=1;
                reload();
            }
        });
        // hasLoadMore is read only while the view is built. Overriding it to return false disables
        // load-more, and no handler is registered.
        ptrLayout.setLoadMoreEnable(hasLoadMore());
        if (hasLoadMore()) {
            ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
                @Override
                public void loadMore() {
                    // The page is incremented before reload so that loadData requests the next
                    // page.
                    page_index++;
                    reload();
                }
            });
        }
        adapter=new CommomAdapter<T>(listView,dataList) {
            @Override
            protected BaseHolder getHolder() {
                // Row holders come from the subclass's getHolder.
                return BaseRefreshListActivity.this.getHolder();
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Load-more is on unless a subclass overrides this.
     */
    protected boolean hasLoadMore(){
        return true;
    }

    protected List<T> getDataList(){
        return dataList;
    }

    protected int getPageIndex(){
        return page_index;
    }

    protected CommomAdapter<T> getAdapter(){
        return adapter;
    }

    /**
     * Called by a subclass when its load ends, to end the pull-to-refresh and load-more. hasMore
     * false stops further load-more. Before the content view is built there is nothing to end.
     */
    protected void refreshComplete(boolean hasMore){
        if (ptrLayout != null) {
            ptrLayout.allRefreshComplete(hasMore);
        }
    }

    /**
     * Supplies the holder that the adapter uses for each row.
     */
    public abstract BaseHolder<T> getHolder();

}
