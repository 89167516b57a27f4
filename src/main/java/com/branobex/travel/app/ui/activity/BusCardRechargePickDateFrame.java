package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusCardRechargePickDateFragment;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;

import java.util.List;

/**
 * Recharge step between the package list and payment: shows the pre-recharge items in
 * BusCardRechargePickDateFragment so the user can pick each start day, then the confirm button
 * hands the package ids to BusCardRechargePayFrame as the dataJson array ("bus_card_pick_date_pckids").
 * Closes itself when the payment succeeds (message 5514).
 */
public class BusCardRechargePickDateFrame extends BaseActivity implements View.OnClickListener {

    private static final String FRAGMENT_TAG_PICK_DATE = "fragment_tag_pick_date";

    private BusCardPreRechargeInfo busCardPreRechargeInfo;
    private String cardId;
    private BusCardRechargePickDateFragment pickDateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busCardPreRechargeInfo = (BusCardPreRechargeInfo) getIntent().getSerializableExtra("bus_card_pre_info");
        cardId = getIntent().getStringExtra("card_id");

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(inflater.inflate(R.layout.common_frame_layout, content, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        View bottomBar = inflater.inflate(R.layout.bottom_btn_layout, content, false);
        content.addView(bottomBar);
        setContentView(content);
        bottomBar.findViewById(R.id.confirm_btn).setOnClickListener(this);

        pickDateFragment = (BusCardRechargePickDateFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_PICK_DATE);
        if (pickDateFragment == null) {
            pickDateFragment = BusCardRechargePickDateFragment.newInstance(busCardPreRechargeInfo);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_frame_container, pickDateFragment, FRAGMENT_TAG_PICK_DATE).commit();
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_recharge);
    }

    @Override
    public void onClick(View v) {
        List<BusCardPreRechargeItem> itemList = pickDateFragment.getBusCardPreRechargeItemList();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // dataJson is the JSON array of the package ids (each item's pkgIds may already hold
        // several, comma-joined), e.g. "[3,5]". The picked start day stays on the items.
        StringBuilder dataJson = new StringBuilder("[");
        for (BusCardPreRechargeItem item : itemList) {
            if (dataJson.length() > 1) {
                dataJson.append(',');
            }
            dataJson.append(item.getPkgIds());
        }
        dataJson.append(']');
        imContext.getPhoManager().showBusCardPayFrame(cardId, dataJson.toString(), busCardPreRechargeInfo);
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        if (msg.what == 5514) {
            finish();
        }
    }
}
