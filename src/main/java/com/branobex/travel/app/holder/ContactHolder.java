/*
 * Shows one saved contact with name and phone, ID card and address, in one of two modes chosen
 * from the contact's event. In normal mode the row shows an edit button that opens
 * EditOrAddActivity for this contact. In edit status the button is hidden and a radio button
 * appears, which a tap on the whole row toggles. Each toggle writes the new state back to the
 * contact bean and reports it, with the row position, to the optional OnItemSelectedLinstener
 * given at construction.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.contacts.EditOrAddActivity;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.event.ContactEvent;

/**
 * 备注人信息
 */

public class ContactHolder extends BaseHolder<Contact> {
    @Bind(R.id.tv_name_phone)
    TextView tvNamePhone;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.btn_modify_info)
    ImageButton btnModifyInfo;
    @Bind(R.id.rb_check)
    RadioButton rbCheck;

    private OnItemSelectedLinstener onItemSelectedLinstener;

    public ContactHolder(Context context, OnItemSelectedLinstener linstener) {
        super(context);
        this.onItemSelectedLinstener = linstener;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_mine_contact, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        String namePhone = String.format("%s   %s", mData.getContactName(), mData.getContactPhone());
        tvNamePhone.setText(namePhone);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the fixed
        // placeholder instead of a blank or stale value.
        if (!TextUtils.isEmpty(mData.getIdCard())) {
            tvIdcard.setText(mData.getIdCard());
        } else {
            tvIdcard.setText("无身份证信息");
        }
        if (!TextUtils.isEmpty(mData.getContactAddress())) {
            tvAddress.setText(mData.getContactAddress());
        } else {
            tvAddress.setText("无地址信息");
        }
        btnModifyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditOrAddActivity.class);
                // Type_Edit together with the contact under "data" tells the screen to open on
                // this contact for editing.
                intent.putExtra("type", EditOrAddActivity.Type_Edit);
                intent.putExtra("data", mData);
                context.startActivity(intent);
            }
        });

        // The check state is taken from the bean on every refresh, so a recycled row shows the
        // current contact's selection and not that of the last row toggled.
        rbCheck.setChecked(mData.isSelected());
        //RadioButton本身不可点击，选中状态由整行点击切换
        rbCheck.setClickable(false);

        // A null event and any status other than Status_Edit both lead to normal mode.
        if (mData.getEvent() == null) {
            changeNormalStatus();
        } else if (mData.getEvent().status == ContactEvent.Status_Edit) {
            changeEditStatus();
        } else {
            changeNormalStatus();
        }
    }

    private void changeNormalStatus() {
        btnModifyInfo.setVisibility(View.VISIBLE);
        rbCheck.setVisibility(View.GONE);
        // Clearing the row listener removes any toggle listener left from an earlier edit-mode
        // bind, so taps on the row do not change the selection in normal mode.
        mRootView.setOnClickListener(null);
    }

    private void changeEditStatus() {
        btnModifyInfo.setVisibility(View.GONE);
        rbCheck.setVisibility(View.VISIBLE);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio button is flipped first, and its new state is then copied to the bean
                // and to the callback, so all three agree. For example, an unchecked row becomes
                // checked, the bean gets setSelected(true), and the listener gets
                // onItemChecked(true, position).
                rbCheck.setChecked(!rbCheck.isChecked());
                mData.setSelected(rbCheck.isChecked());
                if (onItemSelectedLinstener != null) {
                    onItemSelectedLinstener.onItemChecked(rbCheck.isChecked(), mPosition);
                }
            }
        });
    }

    /**
     * Callback for row toggles in edit status; position is the holder's mPosition at the time of
     * the tap.
     */
    public interface OnItemSelectedLinstener {
        void onItemChecked(boolean isChecked, int position);
    }
}
