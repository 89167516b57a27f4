/*
 * Lets the user add a frequent contact or edit an existing one, using one form for both. A
 * ContactItem passed in the intent puts the screen into edit mode and prefills the fields; without
 * one, a new contact is created. Submit validates mobile and name, then sends either an add task
 * or an update task through the service wrapper. receiveResult handles both task kinds and closes
 * the screen on success.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.task.mark.AddContactTaskMark;
import com.branobex.travel.core.task.mark.UpdateContactTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class AddContactFrame extends BaseActivity implements IResultReceiver {
    @Bind(R.id.mobile_text)
    EditText mobileText;
    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.id_card_text)
    EditText idCardText;
    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.confirm_btn)
    Button button;
    private TravelModule travelModule;
    /**
     * Non-null only in edit mode. onSubmit uses it to choose update over add, and its id
     * identifies the record to change.
     */
    private ContactItem contactItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_usual_contact_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        // A caller that passes no "contact_item" extra gets an empty form in add mode.
        contactItem = (ContactItem) getIntent().getSerializableExtra("contact_item");
        if (contactItem != null) {
            mobileText.setText(contactItem.getContactPhone());
            if (contactItem.getContactPhone() != null) {
                // Each caret moves to the end of its prefilled text. The null checks guard the
                // length() call when a field of the item is null.
                mobileText.setSelection(contactItem.getContactPhone().length());
            }
            nameText.setText(contactItem.getContactName());
            if (contactItem.getContactName() != null) {
                nameText.setSelection(contactItem.getContactName().length());
            }
            idCardText.setText(contactItem.getIdCard());
            if (contactItem.getIdCard() != null) {
                idCardText.setSelection(contactItem.getIdCard().length());
            }
            addressText.setText(contactItem.getContactAddress());
            if (contactItem.getContactAddress() != null) {
                addressText.setSelection(contactItem.getContactAddress().length());
            }
        }
        // Watchers are attached after the prefill, so the button color is not recomputed until the
        // first edit. Only name and mobile affect the color.
        nameText.addTextChangedListener(new CommonTextWatcher());
        mobileText.addTextChangedListener(new CommonTextWatcher());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_usual_contacts);
    }

    @OnClick(R.id.confirm_btn)
    public void onClick() {
        onSubmit();
    }

    private void onSubmit() {
        String mobile = mobileText.getText().toString().trim();
        String name = nameText.getText().toString().trim();
        String idcard = idCardText.getText().toString().trim();
        String address = addressText.getText().toString().trim();
        // A trimmed mobile shorter than 11 characters is rejected; for example, a 10-character
        // entry fails, while longer input passes this check.
        if (StringUtil.isEmptyString(mobile) || mobile.length() < 11) {
            Toast.makeText(imContext, getString(R.string.user_input_mobile_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmptyString(name)) {
            Toast.makeText(imContext, getString(R.string.user_input_name_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // ID card and address are optional and are sent as typed, possibly empty.
        if (contactItem != null) {
            handleUpdateContact(mobile, name, idcard, address);
        } else {
            handleAddContact(mobile, name, idcard, address);
        }
    }

    private void handleAddContact(String mobile, String name, String idCard, String address) {
        AddContactTaskMark taskMark = travelModule.getTaskMarkPool().createAddContactTaskMark();
        travelModule.getServiceWrapper().addContact(this, taskMark, mobile, name, idCard, address);
    }

    private void handleUpdateContact(String mobile, String name, String idCard, String address) {
        UpdateContactTaskMark updateContactTaskMark = travelModule.getTaskMarkPool().createUpdateContactTaskMark();
        // The contact id is stored as a string and parsed to int here. A non-numeric id would
        // throw NumberFormatException.
        travelModule.getServiceWrapper().updateContact(this, updateContactTaskMark, Integer.parseInt(contactItem.getId()),
                mobile, name, idCard, address);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Add and update results are handled alike and differ only in the success text. On success
        // both post message 4508 and finish.
        if (taskMark instanceof AddContactTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(this, getString(R.string.user_add_contact_success), Toast.LENGTH_SHORT).show();
                imContext.handleMobEmptyMessage(4508);
                finish();
            } else {
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (taskMark instanceof UpdateContactTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(this, getString(R.string.user_update_contact_success), Toast.LENGTH_SHORT).show();
                imContext.handleMobEmptyMessage(4508);
                finish();
            } else {
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only name and mobile decide the look. The button stays clickable, and onSubmit does
            // the real checks.
            if (nameText.length() > 0 && mobileText.length() > 0)
                button.setBackgroundResource(R.drawable.enable_button_bg);
            else
                button.setBackgroundResource(R.drawable.disable_button_bg);
        }
    }
}
