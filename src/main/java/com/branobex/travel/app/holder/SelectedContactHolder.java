/*
 * Shows one chosen frequent contact in a read-only row with name and phone, ID card and address.
 * refreshView hides the modify button and fills each text from the bound Contact. It shows a
 * string resource instead when the ID card or address is empty.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Contact;

/**
 * 已经选择的常用联系人holder
 */
public class SelectedContactHolder extends BaseHolder<Contact> {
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

    public SelectedContactHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Inflates with no parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_mine_contact, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // The row is read-only here, so the modify button is hidden on each refresh.
        btnModifyInfo.setVisibility(View.GONE);
        // Name and phone are joined with three spaces, for example "Ann   123".
        String nameAndPhone = String.format("%s   %s", mData.getContactName(), mData.getContactPhone());

        tvNamePhone.setText(nameAndPhone);
        // TextUtils.isEmpty treats both null and "" as missing and falls back to the no-ID-card
        // string.
        if (!TextUtils.isEmpty(mData.getIdCard())) {
            tvIdcard.setText(mData.getIdCard());
        } else {
            tvIdcard.setText(context.getString(R.string.mine_frequent_contact_select_no_id_card));
        }

        // The address uses the same fallback, with the no-address string.
        if (!TextUtils.isEmpty(mData.getContactAddress())) {
            tvAddress.setText(mData.getContactAddress());
        } else {
            tvAddress.setText(context.getString(R.string.mine_frequent_contact_select_no_address));
        }
    }
}
