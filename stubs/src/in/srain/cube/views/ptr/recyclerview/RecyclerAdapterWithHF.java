// Stand-in for the ultra-ptr load-more fork's RecyclerAdapterWithHF: wraps a RecyclerView adapter
// and adds footer views after its items.
package in.srain.cube.views.ptr.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and lists footer views after its items, each footer with its own view type
 * counted up from TYPE_FOOTER; unlike the library's adapter, which also takes header views, this
 * stub keeps footers only.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 0x7f100000;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInner;
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mInner = adapter;
        // Any change of the wrapped items shifts positions, so the whole list is redrawn.
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooter(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        if (mFooters.remove(view)) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mInner.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = mInner.getItemCount();
        return position >= inner ? TYPE_FOOTER + position - inner : mInner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_FOOTER || viewType >= TYPE_FOOTER + mFooters.size()) {
            return mInner.onCreateViewHolder(parent, viewType);
        }
        View fixed = mFooters.get(viewType - TYPE_FOOTER);
        if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
        return new RecyclerView.ViewHolder(fixed) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mInner.getItemCount()) mInner.onBindViewHolder(holder, position);
    }
}
