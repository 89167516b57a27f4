/*
 * Lists push messages in pages from the message list in the travel module's raw cache, marking
 * unread ones with a blue dot. Tapping a row opens either a web page or a message detail screen,
 * then posts a read event carrying the message id. Scrolling near the end asks the base browser
 * for more rows, and handleLoadNewItems issues the service call for the next page.
 */
package com.branobex.travel.app.ui.message;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.event.MessageSetIsReadEvent;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.MessageItem;
import com.branobex.travel.core.task.mark.MessageTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

import org.greenrobot.eventbus.EventBus;

public class MessageListView extends PullListItemBrowser{

    /**
     * Initialized after the superclass constructor, which must already have set imContext.
     */
    private TravelModule travelModule = imContext.getTravelModule();
    
    public MessageListView(Context context , SwipeRefreshLayout swipeRefreshLayout) {
        super(context , swipeRefreshLayout);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        MessageTaskMark messageTask = (MessageTaskMark)taskMark;
        PageInfo pageInfo = messageTask.getPageInfo();
        // The next page index and page size both come from the mark's PageInfo.
        travelModule.getServiceWrapper().getMessageList(this, messageTask , pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }
    
    @Override 
    protected void setListViewParameters(ListView listView){
        super.setListViewParameters(listView);
        // Runs after the superclass setup, so it replaces any padding set there with zero.
        listView.setPadding(0, 0, 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Reads through the AdapterView's adapter, which may wrap MessageAdapter; a null item is
        // ignored.
        Object object = adapterView.getAdapter().getItem(position);
        if(null != object){
            MessageItem messageItem = (MessageItem)object;
                // Push type 3 opens its URL in a web frame titled with the message title; every
                // other type opens the detail frame.
                if(messageItem.getPushType()!=3){
                    imContext.getPhoManager().showMessageDetailFrame(messageItem);
                }else{
                    imContext.getPhoManager().showWebFrame(messageItem.getUrl(), messageItem.getMsgTitle());
                }
            // Posted after the screen is opened; the id string must parse as an int, or parseInt
            // throws and no event is posted.
            EventBus.getDefault().post(new MessageSetIsReadEvent(Integer.parseInt(messageItem.getId())));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        return false;
    }
    
    private class ViewHolder{
        public TextView content;
        public TextView title;
        public ImageView mark;
    }
    
    private class MessageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The size is read from the cache on each call, so the adapter holds no list of its
            // own.
            return travelModule.getTravelRawCache().getMessageItemList().size();
        }

        @Override
        public MessageItem getItem(int index) {
            return travelModule.getTravelRawCache().getMessageItemList().get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        private View createItemView(ViewGroup parent){
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.message_item, parent , false);
            holder.title = (TextView)view.findViewById(R.id.msg_title);
            holder.content = (TextView)view.findViewById(R.id.msg_content);
            holder.mark = (ImageView)view.findViewById(R.id.blue_mark);
            view.setTag(holder);
            return view;
        }
        
        private void initItemView(View view , MessageItem item){
            ViewHolder holder = (ViewHolder)view.getTag();
            holder.title.setText(item.getMsgTitle());
            holder.content.setText(item.getMsgContent());
            // Both branches are needed because a recycled row keeps the mark visibility of the
            // message it last showed; isRead 0 shows the mark, any other value hides it.
            if(item.getIsRead() == 0){
                holder.mark.setVisibility(View.VISIBLE);
            }else{
                holder.mark.setVisibility(View.GONE);
            }
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With 25 messages, binding row 24 calls tryQueryNewItems(true, 0) and row 15 calls it
            // with false; with exactly 10 messages, position 0 hits the second branch.
            if(position == getCount() - 1){
                tryQueryNewItems(true , 0);
            }else if(position == getCount() - 10){
                tryQueryNewItems(false , 0);
            }
            if(convertView == null){
                convertView = createItemView(parent);
            }
            MessageItem item = getItem(position);
            if(item != null){
                // Only non-null items are bound.
                initItemView(convertView , item);
            }
            return convertView;
        }
    }
}
