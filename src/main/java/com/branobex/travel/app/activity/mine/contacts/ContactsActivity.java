/*
 * Lists the user's frequent contacts loaded from the server and lets the user switch into an edit
 * mode where rows can be ticked and deleted in one request. initData sets up the title bar, the
 * empty view and a bus listener, createContentView binds the list and its adapter, and loadData
 * fetches the list and picks which state view to show. The shared dataList backs the adapter; edit
 * and normal mode are tracked only by the texts of the right title button and the bottom button,
 * and each mode change rewrites every contact's event and redraws the list. Adding and editing
 * happen in EditOrAddActivity, which signals back through the bus so this screen reloads.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.event.ContactEvent;
import com.branobex.travel.app.event.EditOrAddContactsEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.ContactHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ContactsActivity extends BaseLoadingActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.btn_add_delet)
    Button btnAddDelet;

    /**
     * Adapter over dataList; loadData checks it for null before notifying.
     */
    private CommomAdapter<Contact> adapter;
    private List<Contact> dataList;
    /**
     * Right title button; its text, edit or close, is the mode flag read by its own click
     * listener.
     */
    private Button rightBtn;
    private Subscription deleteSub;
    /**
     * Reused buffer of ticked contact ids, cleared at the start of every delete attempt.
     */
    private List<Integer> removeContactIds;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_frequent_contact_title));
        titleBar.addBackBtn();
        final String edit_str = getString(R.string.mine_frequent_contact_edit);
        rightBtn = titleBar.addRightBtn(edit_str, Color.BLACK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text equal to the edit label means the screen is in normal mode, so the tap
                // enters edit mode; any other text leaves it.
                if (rightBtn.getText().equals(edit_str)) {
                    //可以编辑
                    changeEditStatus();
                } else {
                    //恢复
                    changeNormalStatus();
                }
            }
        });

        dataList = new ArrayList<>();
        removeContactIds = new ArrayList<>();

        // Listens for EditOrAddContactsEvent, posted after a successful add or update, and calls
        // showView(1) on the main thread, the same call made after a delete.
        Subscription event = RxBus.getDefault().toObservable(EditOrAddContactsEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EditOrAddContactsEvent>() {
                    @Override
                    public void call(EditOrAddContactsEvent editOrAddContactsEvent) {
                        //通知列表刷新数据
                        showView(1);
                    }
                });
        // Kept in the shared subscriptions list together with the request subscriptions.
        subscriptions.add(event);

        //常旅客空view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_contacts_empty, null);
        // The empty view's button opens the same add screen as the bottom button, passing Type_Add
        // under the "type" extra that EditOrAddActivity reads.
        view.findViewById(R.id.btn_goadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditOrAddActivity.class);
                intent.putExtra("type", EditOrAddActivity.Type_Add);
                startActivity(intent);
            }
        });

        setEmptyView(view);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_mine_contacts, null);
        ButterKnife.bind(this, view);
        // The adapter is built over dataList itself, so rows change by clearing or refilling that
        // list and calling notifyDataSetChanged.
        listView.setAdapter(adapter = new CommomAdapter<Contact>(listView, dataList) {
            @Override
            protected BaseHolder getHolder() {
                return new ContactHolder(context, new ContactHolder.OnItemSelectedLinstener() {
                    @Override
                    public void onItemChecked(boolean isSelected, int position) {
                        // The tick is stored on the Contact, which is what removeContact later
                        // reads to pick the ids to delete.
                        dataList.get(position).setSelected(isSelected);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        btnAddDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the mode: the add label opens the add screen, the delete
                // label deletes the ticked contacts, and any other text does nothing.
                if (btnAddDelet.getText().equals(getString(R.string.mine_frequent_contact_add))) {
                    Intent intent = new Intent(context, EditOrAddActivity.class);
                    intent.putExtra("type", EditOrAddActivity.Type_Add);
                    startActivity(intent);
                } else if (btnAddDelet.getText().equals(getString(R.string.mine_frequent_contact_delete))) {
                    removeContact();
                }
            }
        });

        //添加headerview 和 footerview
        View headView = new View(context);
        // Blank spacer views of dip2px(10) on top and dip2px(30) at the bottom pad the list.
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(10)));
        listView.addHeaderView(headView);

        View footView = new View(context);
        footView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(30)));
        listView.addFooterView(footView);

        return view;
    }

    @Override
    public void loadData() {
        // The list request is sent with an empty body map.
        Map<String, Object> map = new HashMap<>();

        Subscription subscribe = NetWorkManager.getYDApi().contactList(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> result) {
                        // A null or empty result is handled like no contacts: the list is cleared,
                        // the edit button hidden and showView(4) used, so edit mode cannot be
                        // entered with nothing to edit.
                        if (result != null && result.size() > 0) {
                            //显示列表
                            dataList.clear();
                            dataList.addAll(result);
                            if (adapter != null) adapter.notifyDataSetChanged();

                            // The edit button appears only when there are contacts.
                            rightBtn.setVisibility(View.VISIBLE);
                            showView(5);
                        } else {
                            //显示空view
                            dataList.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();

                            rightBtn.setVisibility(View.GONE);
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the server message goes to the error view shown by
                        // showView(3), and the edit button is hidden.
                        setErrorText(e.getMessage());
                        rightBtn.setVisibility(View.GONE);
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Tags every contact with an edit-status ContactEvent, redraws the list, then switches both
     * button labels, which the click handlers compare against.
     */
    private void changeEditStatus() {
        for (Contact contact : dataList) {
            contact.setEvent(new ContactEvent(ContactEvent.Status_Edit));
        }

        adapter.notifyDataSetChanged();

        rightBtn.setText(getString(R.string.mine_frequent_contact_close));
        btnAddDelet.setText(getString(R.string.mine_frequent_contact_delete));
    }

    /**
     * Reverses changeEditStatus and also clears every tick, so the next edit session starts with
     * nothing selected.
     */
    private void changeNormalStatus() {
        for (Contact contact : dataList) {
            contact.setEvent(new ContactEvent(ContactEvent.Status_Normal));
            contact.setSelected(false); //清楚所有的状态
        }

        adapter.notifyDataSetChanged();

        rightBtn.setText(getString(R.string.mine_frequent_contact_edit));
        btnAddDelet.setText(getString(R.string.mine_frequent_contact_add));
    }

    private void removeContact() {
        // Gathers the ids of ticked contacts; with none ticked, a delete tap only returns to
        // normal mode.
        removeContactIds.clear();

        for (Contact contact : dataList) {
            if (contact.isSelected()) {
                removeContactIds.add(contact.getId());
            }
        }

        if (removeContactIds.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (Integer removeContactId : removeContactIds) {
                ids.append(removeContactId);
                ids.append(",");
            }

            // Drops the trailing comma, so ids 3, 7 and 12 become "3,7,12"; this branch runs only
            // after at least one id was appended, so a comma is present.
            ids.deleteCharAt(ids.lastIndexOf(","));

            deleteContacts(ids.toString());
        } else {
            changeNormalStatus();
        }
    }

    private void deleteContacts(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        // The loading dialog is shown after subscribing because it is handed the subscription
        // returned here and held in deleteSub.
        deleteSub = NetWorkManager.getYDApi().deleteContact(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_delete_success), ToastDialog.ToastType.Success).show();
                        // On success the screen returns to normal mode and reloads; on error it
                        // stays in edit mode with its ticks, so the user can try the delete again.
                        changeNormalStatus();
                        //刷新数据
                        showView(1);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });

        showLoadDialogWithSub(getString(R.string.mine_frequent_contact_deleting), deleteSub);
        subscriptions.add(deleteSub);
    }

}
