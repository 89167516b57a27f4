/*
 * Shows a drop-down list under an anchor view, each row holding the icon and name of one
 * PopupItem. Every showPopWindow call inflates a fresh list layout and creates a new PopupWindow,
 * and the adapter reads the item list from the outer field each time it counts or fetches rows.
 * setOnDismiss and setOnItemClickListener act on the window and list from the last showPopWindow
 * call, so they must come after it; called earlier they throw NullPointerException.
 */
package com.branobex.travel.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.PopupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 主界面弹出菜单按钮
 */

public class MPopupWindow {

    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Starts empty, so a popup shown without items has zero rows.
     */
    private List<PopupItem> popupItemList = new ArrayList<>();

    /**
     * Keeps the caller's list reference, not a copy. A null list makes getCount throw once the
     * popup is shown.
     */
    public void setPopupItemList(List<PopupItem> popupItem){
        popupItemList = popupItem;
    }

    public MPopupWindow showPopWindow(Context context, View anchor, int xOff, int yOff){

        // Uses home_pop_window_bg as the background.
        return showPopWindow(context, anchor, xOff, yOff, R.drawable.home_pop_window_bg);
    }

    public MPopupWindow showPopWindow(Context context, View anchor, int xOff, int yOff, int bgId){
        View view = getView(context);

        // WRAP_CONTENT in both directions sizes the popup to fit its list.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(bgId));
        // Outside touches are enabled together with focus, on top of the background set above.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (!popupWindow.isShowing()) {
            // xOff and yOff shift the popup from the anchor's bottom-left corner, in pixels.
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }

        return this;
    }

    public MPopupWindow setOnDismiss(final PopupWindow.OnDismissListener listener){
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        return this;
    }

    /**
     * Does nothing if no popup has been shown or it is already closed.
     */
    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public MPopupWindow setOnItemClickListener(final AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listener.onItemClick(adapterView, view, i, l);
            }
        });
        return this;
    }

    private View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_layout, null);
        listView = (ListView) view.findViewById(R.id.pop_list);
        // The adapter reads popupItemList through the outer instance, so it sees whatever list the
        // field holds at the moment it is asked.
        listView.setAdapter(new PopupAdapter(context));

        return view;
    }

    private class PopupAdapter extends BaseAdapter {
        private Context context;

        public PopupAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return popupItemList.size();
        }

        @Override
        public PopupItem getItem(int i) {
            return popupItemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so an item's id changes if the list changes.
            return i;
        }

        private View createItemView(ViewGroup parent){
            View convertView = LayoutInflater.from(context).inflate(R.layout.home_pop_window_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.name);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);

            // The holder is stored in the row's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
            return convertView;
        }

        private void initItemView(View convertView, PopupItem popupItem){
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.title.setText(popupItem.getName());
            viewHolder.icon.setImageResource(popupItem.getResId());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when the list passes none to recycle.
            if (convertView == null){
                convertView = createItemView(parent);
            }

            PopupItem popupItem = getItem(position);
            // A null item leaves the row untouched, so a recycled row keeps the previous item's
            // text and icon.
            if (popupItem != null){
                initItemView(convertView, popupItem);
            }

            return convertView;
        }
    }

    private class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
