/*
 * Lists the saved contacts for single selection: tapping a row makes it the only selected contact.
 * The confirm button in the bottom view then sends that contact on to imContext as a message. Rows
 * come from the raw cache's contact list rather than a cache keyed by task mark. The row adapter
 * is wrapped in a footer adapter whose footer holds an add-contact button. The selection lives in
 * contactItemList: the row click fills it and onBindViewHolder reads it to draw the highlight, so
 * every change is followed by a full rebind.
 */
package com.branobex.travel.app.ui.user;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.PullRecyclerItemListBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.task.mark.ContactListTaskMark;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.ARecyclerViewWithHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickContactListView extends PullRecyclerItemListBrowser implements View.OnClickListener {

    private TravelModule travelModule;
    /**
     * Assigned in createBottomView; the row click handler changes its background, so it relies on
     * the bottom view having been created first.
     */
    private Button button;
    /**
     * Holds the selected contact. The row click clears the list before adding, so it never holds
     * more than one contact, and the confirm path reads index 0.
     */
    private List<ContactItem> contactItemList = new ArrayList<ContactItem>();

    public PickContactListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The footer adapter wraps ContactAdapter together with the layout manager. The footer
        // holding the add-contact button is attached here, before the adapter is returned to the
        // browser.
        FooterAdapter footerAdapter = new FooterAdapter(layoutManager, new ContactAdapter());
        footerAdapter.addFooter(addListFooter());
        return footerAdapter;
    }

    @Override
    protected View createEmptyView() {
        // This add button has its own listener. This view's onClick also handles the same id, but
        // only for the footer's button.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.pick_contact_list_empty, null);
        Button addBtn = (Button) emptyView.findViewById(R.id.add_contact_btn);
        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imContext.getPhoManager().showAddContactFrame();
            }
        });
        return emptyView;
    }

    @Override
    protected View createBottomView(Context context) {
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_btn_layout, null);
        button = (Button) bottomView.findViewById(R.id.confirm_btn);
        button.setOnClickListener(this);
        return bottomView;
    }

    /**
     * Requires a ContactListTaskMark, and other mark types throw ClassCastException; unlike the
     * order list, no paging values are passed.
     */
    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        ContactListTaskMark mTaskMark = (ContactListTaskMark) taskMark;
        travelModule.getServiceWrapper().getContactList(this, mTaskMark);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.root_view)
        RelativeLayout rootView;
        @Bind(R.id.edit_btn)
        ImageView editBtn;
        @Bind(R.id.name)
        TextView contactName;
        @Bind(R.id.mobile)
        TextView mobile;
        @Bind(R.id.idcard)
        TextView idCard;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.check_icon)
        ImageView checkIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the contact that onBindViewHolder set as the row's tag. Clearing first
                    // keeps the selection single. The full rebind then removes the highlight from
                    // the previously chosen row and draws it on this one. The confirm button also
                    // takes its enabled background.
                    ContactItem contactItem = (ContactItem) v.getTag();
                    contactItemList.clear();
                    contactItemList.add(contactItem);
                    PickContactListView.this.notifyDataSetChanged();
                    button.setBackgroundResource(R.drawable.enable_button_bg);
                }
            });
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit button carries its own tag, set at bind time, because the view
                    // passed to this click is the button, not the row.
                    ContactItem contactItem = (ContactItem) v.getTag();
                    imContext.getPhoManager().showUpdateContactFrame(contactItem);
                }
            });
        }
    }

    class ContactAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pick_contact_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ContactItem mContactItem = getItem(position);
            holder.contactName.setText(mContactItem.getContactName());
            holder.itemView.setTag(mContactItem);
            // contains compares with equals, so whether a row shows as selected depends on how
            // ContactItem defines equality. Both branches set the background and the icon, so a
            // recycled view never keeps another row's look.
            if (contactItemList.contains(mContactItem)) {
                holder.rootView.setBackgroundResource(R.drawable.common_blue_border_bg_shape);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rootView.setBackgroundDrawable(null);
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.mobile.setText(mContactItem.getContactPhone());
            holder.idCard.setText(mContactItem.getIdCard());
            // Rows with an empty address hide the field; the else branch restores visibility for
            // views recycled from such rows.
            if (StringUtil.isEmptyString(mContactItem.getContactAddress())) {
                holder.address.setVisibility(View.GONE);
            } else {
                holder.address.setText(mContactItem.getContactAddress());
                holder.address.setVisibility(View.VISIBLE);
            }
            holder.editBtn.setTag(mContactItem);
        }

        /**
         * Count and item both read the raw cache's contact list, so they agree as long as that
         * list does not change between the two calls.
         */
        @Override
        public int getItemCount() {
            return travelModule.getTravelRawCache().getContactItemList().size();
        }

        public ContactItem getItem(int position) {
            return travelModule.getTravelRawCache().getContactItemList().get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // add_contact_btn here comes from the footer and confirm_btn from the bottom view; clicks
        // from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.add_contact_btn:
                imContext.getPhoManager().showAddContactFrame();
                break;
            case R.id.confirm_btn:
                // With nothing picked, a toast is shown and no message is sent.
                if (contactItemList.size() == 0) {
                    Toast.makeText(imContext, getResources().getString(R.string.contact_pick_empty), Toast.LENGTH_SHORT).show();
                } else {
                    handleAfterPickContact();
                }
                break;
        }
    }

    /**
     * Reached only when the list is non-empty, so get(0) is the one selected contact; it is handed
     * to imContext under message code 5515.
     */
    private void handleAfterPickContact() {
        Message mMessage = Message.obtain();
        mMessage.what = 5515;
        mMessage.obj = contactItemList.get(0);
        imContext.handleMobMessage(mMessage);
    }

    class FooterAdapter extends ARecyclerViewWithHeaderFooterAdapter {

        public FooterAdapter(RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter adapter) {
            super(mLayoutManager, adapter);
        }
    }

    /**
     * Wires the footer button to this view's onClick, where its id selects the add-contact branch.
     */
    protected View addListFooter() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.add_contact_footer, null);
        Button add = (Button) footerView.findViewById(R.id.add_contact_btn);
        add.setOnClickListener(this);
        return footerView;
    }
}
