/*
 * Shows the user's contacts in a pull-to-refresh list, with an add-contact button after the rows
 * and, when there are no contacts, as the empty view. Rows come straight from the raw cache's
 * contact list. Loading asks the service wrapper for contacts with only the task mark, without
 * page numbers. A tap opens the update frame for that contact, while a long press sends the
 * contact up to the parent view in a message.
 */
package com.branobex.travel.app.ui.user;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.task.mark.ContactListTaskMark;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class ContactListView extends PullListItemBrowser implements View.OnClickListener {
    private TravelModule travelModule ;

    public ContactListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule() ;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ContactAdapter();
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        int listViewItemMargin = getResources().getDimensionPixelOffset(R.dimen.list_view_vertical) ;
        listView.setDividerHeight(listViewItemMargin);
    }

    @Override
    protected void addListFooter(ListView listView) {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.add_contact_footer, null) ;
        Button addContactBtn = (Button) footer.findViewById(R.id.add_contact_btn) ;
        addContactBtn.setOnClickListener(this);
        listView.addFooterView(footer);

    }

    @Override
    protected View createEmptyView() {
        // The empty view uses the same layout and button id as the footer, so onClick handles both
        // buttons through one case and the user can add a contact even when the list is empty.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.add_contact_footer, null) ;
        Button addContactBtn = (Button) footer.findViewById(R.id.add_contact_btn) ;
        addContactBtn.setOnClickListener(this);
        return footer ;
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        ContactListTaskMark contactListTaskMark = (ContactListTaskMark) taskMark ;
        // Unlike the paged lists, this request carries only the task mark, and this adapter never
        // asks for more items while scrolling.
        travelModule.getServiceWrapper().getContactList(this, contactListTaskMark);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returned here is the ListView's footer wrapper. For the footer position it
        // returns the footer's data, which addFooterView(View) leaves null, so tapping the footer
        // row opens nothing.
        ContactItem contactItem = (ContactItem) parent.getAdapter().getItem(position) ;
        if (contactItem != null){
            imContext.getPhoManager().showUpdateContactFrame(contactItem);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem contactItem = (ContactItem) parent.getAdapter().getItem(position) ;
        // The contact is handed to the parent view through notifyMessageToParent rather than
        // handled here. Returning true consumes the press, so onItemClick does not also fire for
        // it.
        Message message = Message.obtain() ;
        message.what = 5509 ;
        message.obj = contactItem ;
        notifyMessageToParent(message);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_contact_btn:
                imContext.getPhoManager().showAddContactFrame();
                break ;
        }
    }

    public class ViewHolder {
        public TextView contactName ;
        public TextView contactPhone ;
        public TextView contactId ;
    }

    class ContactAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return travelModule.getTravelRawCache().getContactItemList().size() ;
        }

        @Override
        public ContactItem getItem(int position) {
            return travelModule.getTravelRawCache().getContactItemList().get(position) ;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup viewGroup){
            ViewHolder viewHolder = new ViewHolder() ;
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.usually_contact_item, viewGroup, false) ;
            viewHolder.contactName = (TextView) convertView.findViewById(R.id.contact_name) ;
            viewHolder.contactPhone = (TextView) convertView.findViewById(R.id.contact_mobile) ;
            viewHolder.contactId = (TextView) convertView.findViewById(R.id.contact_id) ;
            convertView.setTag(viewHolder);
            return convertView ;
        }

        private void initItemView(View convertView, final ContactItem contactItem){
            ViewHolder viewHolder = (ViewHolder) convertView.getTag() ;
            viewHolder.contactName.setText(contactItem.getContactName());
            // The phone number and ID card number are inserted into format string resources, so
            // their labels come from those strings rather than from the layout.
            viewHolder.contactPhone.setText(getResources().getString(R.string.user_contact_mobile, contactItem.getContactPhone()));
            viewHolder.contactId.setText(getResources().getString(R.string.user_contact_id_card, contactItem.getIdCard()));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = createItemView(parent) ;
            }
            ContactItem contactItem = getItem(position) ;
            if (contactItem != null){
                initItemView(convertView, contactItem);
            }
            return convertView;
        }
    }
}
