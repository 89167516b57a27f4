/*
 * Shows a paged list of view spots from the travel module's raw cache and lets the user tick
 * several of them, then hand the ticked set onward. The constructor seeds the selection from the
 * list it is given. The adapter reads rows from the shared cache, and binding rows near the end
 * asks the base browser for more, which reaches handleLoadNewItems and the service wrapper with
 * the next page index and size. Ticking or unticking a checkbox adds or removes that item in the
 * selection list, and the confirm button in the bottom bar either shows a toast when nothing is
 * ticked or sends that list out through imContext.handleMobMessage. Tapping a row opens the spot's
 * URL in a web frame.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class ViewSpotListView extends ListItemBrowser<TravelApplication> implements View.OnClickListener {
    private TravelModule travelModule ;
    /**
     * Items the user has ticked. Membership is tested with contains, so equality of
     * TravelViewSpotItem decides whether a row shows as checked. Only the constructor and the
     * checkbox listener change this list.
     */
    private List<TravelViewSpotItem> checkTravelViewSpotItemList = new ArrayList<>() ;

    public ViewSpotListView(Context context, List<TravelViewSpotItem> travelViewSpotList) {
        super(context);
        travelModule = imContext.getTravelModule() ;
        // A null or empty starting list leaves the selection empty. Otherwise its items are copied
        // into this view's own list, so later ticks add to and remove from that copy, not the
        // caller's list.
        if (travelViewSpotList != null && travelViewSpotList.size() > 0){
            checkTravelViewSpotItemList.addAll(travelViewSpotList) ;
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ViewSpotAdapter();
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The cast relies on the base browser handing this view a ViewSpotListTaskMark. The page
        // info on that mark supplies the next page index and the page size for the request.
        ViewSpotListTaskMark viewSpotListTaskMark = (ViewSpotListTaskMark) taskMark ;
        PageInfo pageInfo = viewSpotListTaskMark.getPageInfo() ;
        travelModule.getServiceWrapper().getViewSpotList(this, viewSpotListTaskMark
                , pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    protected View createBottomView(Context context) {
        View bottomBar = LayoutInflater.from(getContext()).inflate(R.layout.bottom_btn_layout, null) ;
        Button confrimBtn = (Button) bottomBar.findViewById(R.id.confirm_btn) ;
        confrimBtn.setOnClickListener(this);
        return bottomBar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item opens nothing.
        TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) parent.getAdapter().getItem(position) ;
        if (travelViewSpotItem != null){
            imContext.getPhoManager().showWebFrame(travelViewSpotItem.getUrl(), travelViewSpotItem.getName());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn :
                // With nothing ticked, a short toast asks for a selection and no message is sent.
                if (checkTravelViewSpotItemList.size() == 0){
                    Toast.makeText(imContext
                            , getResources().getString(R.string.travel_select_viewspot_plus_empty)
                            , Toast.LENGTH_SHORT).show();
                } else {
                    // Message.obtain takes a message from the platform pool. Its obj is the
                    // selection list object itself, not a copy, so ticks made after sending are
                    // visible through the message.
                    Message message = Message.obtain() ;
                    message.what = 5506 ;
                    message.obj = checkTravelViewSpotItemList ;
                    imContext.handleMobMessage(message);
                }
                break;
        }
    }

    public class ViewHolder {
        public RelativeLayout checkboxLayout ;
        public CheckBox checkBox ;
        public CommonDraweeView iconView ;
        public TextView viewSpotTitle ;
        public TextView viewSpotDes ;
    }

    class ViewSpotAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and items both come straight from the raw cache's view spot list. The adapter
            // holds no copy and reflects whatever the cache holds when the list asks.
            return travelModule.getTravelRawCache().getTravelViewSpotItemList().size() ;
        }

        @Override
        public TravelViewSpotItem getItem(int position) {
            return travelModule.getTravelRawCache().getTravelViewSpotItemList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup viewGroup){
            ViewHolder viewHolder = new ViewHolder() ;
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.viewspot_list_item, viewGroup, false) ;
            viewHolder.checkboxLayout = (RelativeLayout) convertView.findViewById(R.id.checkbox_layout) ;
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.viewspot_check) ;
            viewHolder.iconView = (CommonDraweeView) convertView.findViewById(R.id.icon_view) ;
            viewHolder.viewSpotTitle = (TextView) convertView.findViewById(R.id.viewspot_title) ;
            viewHolder.viewSpotDes = (TextView) convertView.findViewById(R.id.viewspot_desc) ;
            convertView.setTag(viewHolder);
            return convertView ;
        }

        private void initItemView(View convertView, final TravelViewSpotItem articleItem){
            ViewHolder viewHolder = (ViewHolder) convertView.getTag() ;
            viewHolder.checkBox.setEnabled(true);
            // The listener is cleared before setChecked so that restoring the state on a recycled
            // row does not fire the previous row's listener and add or remove that earlier item
            // from the selection.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            if (checkTravelViewSpotItemList.contains(articleItem)){
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            // Clicks on the area around the checkbox are consumed without any action
            viewHolder.checkboxLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches test membership first. Repeated check events never put an item
                    // in the selection twice, and unchecking an item that is not in the list does
                    // nothing.
                    if (isChecked){
                        if (!checkTravelViewSpotItemList.contains(articleItem)){
                            checkTravelViewSpotItemList.add(articleItem) ;
                        }
                    } else {
                        if (checkTravelViewSpotItemList.contains(articleItem)){
                            checkTravelViewSpotItemList.remove(articleItem) ;
                        }
                    }
                }
            });

            viewHolder.iconView.loadMediaInfo(articleItem.getHeadImg());
            viewHolder.viewSpotTitle.setText(articleItem.getName());
            viewHolder.viewSpotDes.setText(articleItem.getAddress());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Binding the last row, or the row ten from the end, asks the base browser for more
            // items, with a different first argument in each case. For example, with 30 items
            // cached, binding position 20 and binding position 29 each trigger a request. With
            // fewer than ten items, getCount() - 10 is negative, so only the last-row check can
            // fire.
            if (position == getCount() - 1){
                tryQueryNewItems(true, 0) ;
            } else if(position == getCount() - 10){
                tryQueryNewItems(false, 0);
            }
            if (convertView == null){
                convertView = createItemView(parent) ;
            }
            TravelViewSpotItem travelArticleItem = getItem(position) ;
            if (travelArticleItem != null){
                initItemView(convertView, travelArticleItem);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
