/*
 * Searches information articles by keyword within a type, pages through the results and keeps a
 * history of past searches. A search starts from the search button, using the intent's "typeId"
 * extra, or from a tapped history entry, using that entry's own type. Both paths call
 * searchDataList.init() first, and search then stores the keyword and type, posts the request and
 * fills the result list. Load-more advances the page and repeats the last accepted keyword and
 * type, while the callbacks tell a new search from an appended page only by whether the page
 * number is 1. Four show methods switch among the history list, the spinner, the empty view and
 * the result list.
 */
package com.branobex.travel.app.activity.information;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Infomation;
import com.branobex.travel.app.bean.SearchHistory;
import com.branobex.travel.app.event.InfomationSearchEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.InfomationHolder;
import com.branobex.travel.app.holder.SearchHistoryHolder;
import com.branobex.travel.app.manager.SearchHistoryManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class InfomationSearchActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Keyword of the last search that passed the empty check. Load-more repeats it, and each
     * InfomationHolder created afterwards receives it.
     */
    private String key;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.btn_search)
    ImageButton btnSearch;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;


    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;


    @Bind(R.id.listView_history)
    ListView listViewHistory;


    private CommomAdapter<SearchHistory> adapter_history;
    private CommomAdapter<Infomation> adapter;
    /**
     * Holds the page number, page size, has-next flag and result list. The result adapter displays
     * that list object directly, so results change through clear and addAll on it.
     */
    private BaseList<Infomation> searchDataList;
    /**
     * In-memory copy of the stored history that the history adapter displays. After each change it
     * is refilled from SearchHistoryManager rather than edited entry by entry.
     */
    private List<SearchHistory> historyList;
    @Bind(R.id.loadProgress)
    CircleProgressBar loadProgress;
    @Bind(R.id.fl_empty)
    FrameLayout flEmpty;

    /**
     * Type from the launching intent's "typeId" extra. Only searches started from the search
     * button use it.
     */
    private String typeId;

    /**
     * Type of the last accepted search, reused by load-more.
     */
    private String searchTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_search);
        ButterKnife.bind(this);
        typeId = getIntent().getStringExtra("typeId");

        searchDataList = new BaseList<Infomation>();
        searchDataList.init();
        // historyList must exist before initHistoryList fills it and hands it to the adapter, and
        // searchDataList must exist before initSearchList gives its result list to the result
        // adapter.
        historyList = new ArrayList<>();
        initHistoryList();
        initSearchList();

        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box brings the history pane back; an edit that leaves text keeps
                // the current pane.
                if (TextUtils.isEmpty(s.toString())) {
                    showHistory();
                }
            }

        });

        // The screen opens on the history pane, with the results, spinner and empty view hidden.
        showHistory();
    }

    private void initHistoryList() {
        List<SearchHistory> data = SearchHistoryManager.getHistoryList();

        historyList.addAll(data);
        // The holder callbacks refer to the adapter through adapter_history, so it is assigned in
        // the same expression that creates it.
        listViewHistory.setAdapter(adapter_history = new CommomAdapter<SearchHistory>(listViewHistory, historyList) {
            @Override
            protected BaseHolder getHolder() {
                return new SearchHistoryHolder(context, new SearchHistoryHolder.OnItemClickLinstener() {
                    @Override
                    public void onDelet(String key, String typeId) {
                        // Deleting one entry replaces the whole copy with the list deletHistory
                        // returns. Once nothing is left, the title and clear-all views are
                        // detached.
                        historyList.clear();
                        historyList.addAll(SearchHistoryManager.deletHistory(key,typeId));
                        adapter_history.notifyDataSetChanged();
                        if (historyList.size() == 0) {
                            listViewHistory.removeHeaderView(headView);
                            listViewHistory.removeFooterView(footView);
                        }
                    }

                    @Override
                    public void onClick(String key, String typeId) {
                        // Same reset as the search button, so the tapped keyword is searched as a
                        // new first page with the entry's own type.
                        searchDataList.init();
                        search(key, typeId);
                    }
                });
            }
        });

        // The title above the history and the clear-all row below it are TextViews built in code,
        // each 45 dp tall. They are created once and reattached whenever history reappears.
        headView = new TextView(context);
        headView.setText(getString(R.string.info_search_history));
        headView.setTextColor(getResources().getColor(R.color.gray));
        headView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headView.setGravity(Gravity.CENTER_VERTICAL);
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(45)));

        footView = new TextView(context);
        footView.setText(getString(R.string.info_clear_search_history));
        footView.setTextColor(getResources().getColor(R.color.gray));
        footView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footView.setGravity(Gravity.CENTER);
        footView.setBackgroundResource(R.drawable.view_bg);
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(45)));
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the stored history and the in-memory copy, then detaches both extra
                // views so an empty list shows neither.
                SearchHistoryManager.clearHistory();
                historyList.clear();
                adapter_history.notifyDataSetChanged();
                listViewHistory.removeHeaderView(headView);
                listViewHistory.removeFooterView(footView);
            }
        });

        // The extra views are attached only when history exists at start; addSearchHistory
        // attaches them later, when the first entry is added.
        if (historyList.size() > 0) {
            listViewHistory.addHeaderView(headView);
            listViewHistory.addFooterView(footView);
        }

    }

    private TextView headView;
    private TextView footView;

    private void initSearchList() {
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh is off and its handler only ends the refresh, so the layout serves only
        // to load more pages.
        ptrLayout.setPullRefreshEnable(false);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrLayout.allRefreshComplete();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Uses the stored key and searchTypeId, not the current text. For example, after
                // searching "hotel" and then typing "bus", reaching the end still fetches the next
                // "hotel" page.
                searchDataList.nextPage();
                search(key, searchTypeId);
            }
        });


        listView.setAdapter(adapter = new CommomAdapter<Infomation>(listView, searchDataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                // Each new holder receives the keyword held at the moment it is created.
                return new InfomationHolder(context, key);
            }
        });


    }


    private void search(final String key, final String typeId) {
        // The keyboard is hidden even when the keyword is empty and nothing is sent.
        KeyboardUtils.hideSoftInput(context, etSearch);
        // An empty or null keyword shows an error toast and returns before key, searchTypeId or
        // any request changes.
        if (TextUtils.isEmpty(key)) {
            DialogFactory.createToastDialog(context, getString(R.string.info_search_history_empty), ToastDialog.ToastType.Error).show();
            return;
        }
        // Stored only after the check, so load-more always repeats the last non-empty search.
        this.key = key;
        this.searchTypeId = typeId;
        Map<String, Object> map = new HashMap<>();
        // Page number and size come from searchDataList, so callers set paging before calling. The
        // type may be null when the intent had no "typeId" extra.
        map.put("pageNo", searchDataList.getPageNo());
        map.put("pageSize", searchDataList.getPageSize());
        map.put("type", typeId);
        map.put("keyword", key);

        subscriptions.add(NetWorkManager.getYDApi().infomationList(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Only the first page swaps the shown view for the spinner.
                        if (searchDataList.getPageNo() == 1) {
                            showLoading();
                        }
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<BaseList<Infomation>>() {
                    @Override
                    public void onSuccess(BaseList<Infomation> result) {
                        // Page 1 means a new search: old results are cleared and the keyword is
                        // saved to history before the emptiness check, so a search with no hits is
                        // still recorded.
                        if (searchDataList.getPageNo() == 1) {
                            searchDataList.getResult().clear();
                            addSearchHistory(key, typeId);
                            // A null or empty first page shows the empty view and returns early,
                            // skipping the adapter update and allRefreshComplete.
                            if (result.getResult() == null || result.getResult().size() <= 0) {
                                showEmpty();
                                return;
                            }
                            showSearchResult();
                        }
                        // Later pages append to the list. For example, with 10 items shown and 10
                        // more arriving on page 2, the list holds 20.
                        searchDataList.getResult().addAll(result.getResult());
                        searchDataList.setHasNext(result.isHasNext());
                        adapter.notifyDataSetChanged();
                        // Passing hasNext lets the layout stop offering load-more after the last
                        // page.
                        ptrLayout.allRefreshComplete(result.isHasNext());
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // A failed first page returns to the history pane with an error toast;
                        // results from an earlier search are not cleared.
                        if (searchDataList.getPageNo() == 1) {
                            showHistory();
                            showToastDialog(e);
                        } else {
                            // A failed later page steps the page number back by one, for example
                            // from 3 to 2, so the same page is requested on the next load-more.
                            searchDataList.setPageNo(searchDataList.getPageNo() - 1);
                            ptrLayout.allRefreshComplete();
                        }

                    }
                }));
    }

    //添加搜索记录
    private void addSearchHistory(String key, String typeId) {
        // Saves the entry, reloads the whole copy from SearchHistoryManager, and posts an
        // InfomationSearchEvent carrying the keyword on RxBus's default instance for other
        // subscribers.
        SearchHistoryManager.addHistory(key, typeId);
        historyList.clear();
        historyList.addAll(SearchHistoryManager.getHistoryList());
        adapter_history.notifyDataSetChanged();
        RxBus.getDefault().post(new InfomationSearchEvent(key));

        // The header and footer counts are zero only while they are not attached, so they are
        // never added twice.
        if (listViewHistory.getHeaderViewsCount() == 0) {
            listViewHistory.addHeaderView(headView);
        }

        if (listViewHistory.getFooterViewsCount() == 0) {
            listViewHistory.addFooterView(footView);
        }
    }


    /**
     * 显示加载页面
     */
    private void showLoading() {
        listViewHistory.setVisibility(View.GONE);
        ptrLayout.setVisibility(View.GONE);
        loadProgress.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);
    }


    /**
     * 显示空页面
     */
    private void showEmpty() {
        listViewHistory.setVisibility(View.GONE);
        ptrLayout.setVisibility(View.GONE);
        loadProgress.setVisibility(View.GONE);
        flEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 显示历史记录
     */
    private void showHistory() {
        listViewHistory.setVisibility(View.VISIBLE);
        ptrLayout.setVisibility(View.GONE);
        loadProgress.setVisibility(View.GONE);
        flEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示列表结果
     */
    private void showSearchResult() {
        listViewHistory.setVisibility(View.GONE);
        ptrLayout.setVisibility(View.VISIBLE);
        loadProgress.setVisibility(View.GONE);
        flEmpty.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                // Back from the result list returns to history instead of closing, switching only
                // those two views. From any other pane, back closes the screen.
                if (ptrLayout.getVisibility() == View.VISIBLE) {
                    listViewHistory.setVisibility(View.VISIBLE);
                    ptrLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;

            case R.id.btn_search:
                // Resets paging so the typed text is searched as page 1, using the intent's type.
                searchDataList.init();
                search(etSearch.getText().toString(), typeId);
                break;

        }
    }

}
