/*
 * Hosts a single FixedHeightMockListView as its only child and fills it with the adapter from the
 * subclass's createAdapter. Both initList overloads remove every child view and build a new list,
 * except that initList with the same task mark object as before only refreshes the existing
 * adapter. Subclasses shape each new list through the params, header, footer and forceReloadView
 * hooks, and flushView refreshes the adapter after the base view has handled the state.
 */
package com.branobex.travel.ui.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.R;
import com.branobex.travel.ui.view.CommonInfoView;
import com.branobex.travel.ui.view.FixedHeightMockListView;

public abstract class FixedHeightMockListBrowser<A extends AMApplication> extends CommonInfoView<A> {

    protected FixedHeightMockListView fixedHeightMockListView;
    protected ATaskMark mTaskMark;

    public FixedHeightMockListBrowser(Context context) {
        this(context, null);
    }

    public FixedHeightMockListBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void initList(ATaskMark taskMark){
        if(taskMark!=null) {
            // Marks are compared by identity, so an equal but distinct mark still rebuilds the
            // list; a null mark does nothing.
            if (fixedHeightMockListView != null && mTaskMark == taskMark) {
                notifyDataSetChanged();
            } else {
                mTaskMark = taskMark;
                removeAllViews();
                fixedHeightMockListView = createContentView();
                fixedHeightMockListView.setAdapter(createAdapter());
                addView(fixedHeightMockListView);
            }
        }
    }

    /**
     * Rebuilds unconditionally and leaves mTaskMark unchanged.
     */
    public void initList(){
        removeAllViews();
        fixedHeightMockListView = createContentView();
        fixedHeightMockListView.setAdapter(createAdapter());
        addView(fixedHeightMockListView);
    }

    /**
     * The hooks run before the adapter is attached, which initList does once the list is returned.
     */
    protected FixedHeightMockListView createContentView() {
        FixedHeightMockListView list = new FixedHeightMockListView(getContext());
        list.setForceReloadView(forceReloadView());
        setListParams(list);
        setListHeader(list);
        setListFooter(list);
        return list;
    }

    protected boolean forceReloadView(){
        return false;
    }

    protected void setListHeader(FixedHeightMockListView fixedHeightListView) {}

    protected void setListFooter(FixedHeightMockListView fixedHeightListView) {}
    protected void setListParams (FixedHeightMockListView fixedHeightListView){
        fixedHeightListView.setBackgroundResource(R.drawable.mui__common_view_bg);
        fixedHeightListView.setOrientation(1);
    }

    @Override
    public void flushView(int state) {
        super.flushView(state);
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier initList, because the list field is read without a null check; only a
     * missing adapter is skipped.
     */
    public void notifyDataSetChanged(){
        FixedHeightMockListView.FixHeightViewAdapter adapter = fixedHeightMockListView.getAdapter();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract FixedHeightMockListView.FixHeightViewAdapter createAdapter();

}
