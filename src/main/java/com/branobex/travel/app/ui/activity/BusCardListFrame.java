/*
 * Screen showing the bus card list. onCreate takes the pooled list task mark, reinitializes it and
 * hands it to the load view, which loads and shows the list.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusCardListLoadView;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;

public class BusCardListFrame extends BaseActivity {

    @Bind(R.id.bus_card_list_loadview)
    BusCardListLoadView busCardListLoadview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_list_frame);
        ButterKnife.bind(this);

        BusCardListTaskMark busCardListTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .getBusCardListTaskMark();
        // The mark comes from a shared pool instead of being created fresh, so it is reinitialized
        // on every open before the view uses it.
        busCardListTaskMark.reinitTaskMark();
        busCardListLoadview.initLoadableView(busCardListTaskMark);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy with an empty pooled Message, as the detail screen does.
        busCardListLoadview.handleChainMessage(Message.obtain());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_card_list);
    }
}
