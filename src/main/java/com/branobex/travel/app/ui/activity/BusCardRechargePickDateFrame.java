package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusCardRechargePickDateFragment;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharge step between the package list and payment: shows the pre-recharge items in
 * BusCardRechargePickDateFragment so the user can pick each start day, then the confirm button
 * hands the package ids with their start days to BusCardRechargePayFrame as the dataJson array
 * ("bus_card_pick_date_pckids").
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
        // dataJson is the JSON array of the packages, each with its picked start day, e.g.
        // [{"pckIds":"3","validTime":"2026-12-20"}] (no validTime where none was picked).
        List<Map<String, String>> dataJson = new ArrayList<>();
        for (BusCardPreRechargeItem item : itemList) {
            Map<String, String> pck = new HashMap<>();
            pck.put("pckIds", item.getPkgIds());
            pck.put("validTime", item.getValidTime());
            dataJson.add(pck);
        }
        imContext.getPhoManager().showBusCardPayFrame(cardId, JsonUtil.toJson(dataJson), busCardPreRechargeInfo);
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        if (msg.what == 5514) {
            finish();
        }
    }
}
