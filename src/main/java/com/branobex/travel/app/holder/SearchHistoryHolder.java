/*
 * Shows one search-history entry with its keyword and a delete button. refreshView sets the text
 * and attaches two listeners that report the entry's key and type id to the outside listener:
 * tapping the row calls onClick and tapping the delete button calls onDelet.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.SearchHistory;

public class SearchHistoryHolder extends BaseHolder<SearchHistory> {
    @Bind(R.id.tv_key)
    TextView tvKey;
    @Bind(R.id.btn_delet)
    ImageButton btnDelet;
    private OnItemClickLinstener onItemClickLinstener;

    public SearchHistoryHolder(Context context, OnItemClickLinstener onItemClickLinstener) {
        super(context);
        this.onItemClickLinstener = onItemClickLinstener;
    }

    @Override
    protected View initView() {
        // Inflates with no parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_infomation_search_history, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvKey.setText(mData.getKey());
        // The listener is reattached on each refresh, so it always reports the currently bound
        // entry. A null listener makes the tap do nothing.
        btnDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLinstener != null) {
                    onItemClickLinstener.onDelet(mData.getKey(),mData.getTypeId());
                }
            }
        });
        // Clicking anywhere on the row reports the entry as chosen, not deleted.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLinstener != null) {
                    onItemClickLinstener.onClick(mData.getKey(),mData.getTypeId());
                }
            }
        });
    }

    /**
     * Both callbacks receive the entry's key and type id.
     */
    public interface OnItemClickLinstener {
        void onClick(String key,String typeID);
        void onDelet(String key,String typeID);
    }
}
