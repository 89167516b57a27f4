/*
 * Shows a form that either creates a new frequent contact or edits one passed in, chosen by the
 * "type" intent extra. onCreate picks the titles and the starting Contact, and the save button
 * runs check and then addContact or updateContact. Each request shows a loading dialog tied to its
 * subscription, toasts the result, and on success posts EditOrAddContactsEvent so the contact list
 * reloads, finishing once the success toast is dismissed.
 */
package com.branobex.travel.app.activity.mine.contacts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.event.EditOrAddContactsEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class EditOrAddActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titlebar;

    @Bind(R.id.et_user_name)
    ClearEditText etUserName;

    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;

    @Bind(R.id.et_user_idcard)
    ClearEditText etUserIdcard;

    @Bind(R.id.et_user_addr)
    ClearEditText etUserAddr;

    @Bind(R.id.btn_save)
    Button btn_save;

    /**
     * The contact being built or edited; check copies the form into it, and in edit mode it
     * supplies the id sent with the update.
     */
    private Contact contact;

    /**
     * Values of the "type" extra; any value other than Type_Add is handled as an edit.
     */
    public static final int Type_Add = 101;
    public static final int Type_Edit = 102;
    private int type = Type_Add;

    private Subscription addSub;
    private Subscription updateSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_contact_edit_or_add);
        ButterKnife.bind(this);

        // A missing extra defaults to Type_Add, so the screen opens as an add form.
        type = getIntent().getIntExtra("type", Type_Add);

        if (type == Type_Add) {
            titlebar.setTitleText(getString(R.string.mine_frequent_contact_title_add));
            btn_save.setText(getString(R.string.mine_frequent_contact_add_and_back));
            contact = new Contact();
        } else {
            titlebar.setTitleText(getString(R.string.mine_frequent_contact_title_Edit));
            btn_save.setText(getString(R.string.mine_frequent_contact_save_and_back));
            // Edit mode reads a serialized Contact under "data"; name and phone are filled as they
            // are, while id card and address are set only when non-empty.
            contact = (Contact) getIntent().getSerializableExtra("data");

            etUserName.setText(contact.getContactName());
            etUserPhone.setText(contact.getContactPhone());
            if (!TextUtils.isEmpty(contact.getIdCard())) {
                etUserIdcard.setText(contact.getIdCard());
            }

            if (!TextUtils.isEmpty(contact.getContactAddress())) {
                etUserAddr.setText(contact.getContactAddress());
            }
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check must pass first; it both validates the fields and writes the form into
                // contact.
                if (check()) {
                    if (type == Type_Add) {
                        addContact();
                    } else {
                        updateContact();
                    }
                }
            }
        });
    }

    /**
     * Requires a non-empty name and then a non-empty phone, showing an error toast and returning
     * false at the first empty one; whitespace-only text counts as filled. Id card and address are
     * optional and are copied even when empty.
     */
    private boolean check() {
        String name = etUserName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_username_no_null), ToastDialog.ToastType.Error).show();
            return false;
        }

        // The name is written before the phone is checked, so a failed phone check still leaves
        // the new name on contact.
        contact.setContactName(name);

        String phone = etUserPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_phone_number_no_null), ToastDialog.ToastType.Error).show();
            return false;
        }

        contact.setContactPhone(phone);

        contact.setIdCard(etUserIdcard.getText().toString());
        contact.setContactAddress(etUserAddr.getText().toString());

        return true;
    }

    /**
     * Builds the body from the text fields, not from contact: id, phone and name are always sent,
     * idCard and contactAddress only when filled, so a blank address sends no contactAddress key
     * at all.
     */
    private void updateContact() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", contact.getId());
        map.put("phone", etUserPhone.getText().toString());
        map.put("name", etUserName.getText().toString());

        if (!TextUtils.isEmpty(etUserIdcard.getText().toString())) {
            map.put("idCard", etUserIdcard.getText().toString());
        }

        if (!TextUtils.isEmpty(etUserAddr.getText().toString())) {
            map.put("contactAddress", etUserAddr.getText().toString());
        }

        updateSub = NetWorkManager.getYDApi().updateContact(PostRequestBody.create(map)).compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialogWithSub(getString(R.string.mine_frequent_contact_editing), updateSub);
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    {
                        // The instance initializer stores the subscriber in updateSub before
                        // subscribe starts it, so doOnSubscribe gets this request rather than an
                        // earlier one or null.
                        EditOrAddActivity.this.updateSub = this;
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();

                        // finish waits for the success toast to be dismissed, while the event is
                        // posted straight away so the list reloads behind it.
                        DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_edit_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
                        RxBus.getDefault().post(new EditOrAddContactsEvent());
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On error the form stays open with its text, so the user can correct it
                        // and save again.
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });

        subscriptions.add(updateSub);
    }


    /**
     * Same flow as updateContact but without an id, using addSub and the adding label on the
     * loading dialog.
     */
    private void addContact() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etUserPhone.getText().toString());
        map.put("name", etUserName.getText().toString());

        if (!TextUtils.isEmpty(etUserIdcard.getText().toString())) {
            map.put("idCard", etUserIdcard.getText().toString());
        }

        if (!TextUtils.isEmpty(etUserAddr.getText().toString())) {
            map.put("contactAddress", etUserAddr.getText().toString());
        }

        addSub = NetWorkManager.getYDApi().addContact(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialogWithSub(getString(R.string.mine_frequent_contact_adding), addSub);
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    {
                        // Set here for the same reason as updateSub: doOnSubscribe reads addSub as
                        // soon as subscribing starts.
                        EditOrAddActivity.this.addSub = this;
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_add_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        }).show();

                        // Tells the contact list to reload, as after an update.
                        RxBus.getDefault().post(new EditOrAddContactsEvent());
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(addSub);
    }
}
