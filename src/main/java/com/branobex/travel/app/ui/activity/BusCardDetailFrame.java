/*
 * Screen for one bus card's details. onCreate reads the BusCardItem extra and gives the recycler
 * view a new detail-info task mark keyed by that card's id, from which the view loads its content.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusCardDetailRecyclerView;
import com.branobex.travel.core.bean.BusCardItem;

public class BusCardDetailFrame extends BaseActivity {

    @Bind(R.id.bus_card_recycler_view)
    BusCardDetailRecyclerView busCardRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_detail_frame);
        ButterKnife.bind(this);

        BusCardItem busCardItem = (BusCardItem) this.getIntent().getSerializableExtra("card_bus_item");
        busCardRecyclerView.initLoadableView(imContext.getTravelModule().getTaskMarkPool()
                .createBusCardDetailInfoTaskMark(busCardItem.getId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes a freshly obtained empty Message to the view's
        // chain handler as its teardown step.
        busCardRecyclerView.handleChainMessage(Message.obtain());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bus_card_detail);
    }
}
