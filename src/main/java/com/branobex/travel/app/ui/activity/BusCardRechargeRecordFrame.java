/*
 * Hosts PayRecordIndicatorFragment as the screen's content, with the payment-record toolbar title.
 */
package com.branobex.travel.app.ui.activity;

import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.PayRecordIndicatorFragment;

public class BusCardRechargeRecordFrame extends BaseFragmentActivity {
    @Override
    protected Fragment getContentFragment() {
        return PayRecordIndicatorFragment.newInstance();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_pay_record);
    }
}
