/*
 * Shows the outcome of a bus barcode scan for a vehicle number passed in the intent. onCreate puts
 * a loading fragment in the container and requests the scan result as a task. receiveResult then
 * swaps in a success or failure fragment under one content tag, or toasts and closes. Every
 * fragment goes into R.id.common_frame_container, so each replace removes the one shown before it.
 * finish also stops the success fragment's countdown when that fragment was created.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusBarCodeScanFailFragment;
import com.branobex.travel.app.ui.fragments.BusBarCodeScanSuccessFragment;
import com.branobex.travel.core.bean.BusBarCodeScanFailSubItem;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.core.task.mark.BusBarCodeScanResultTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.LoadingFragment;

import java.util.List;

public class BarCodeScanSuccessFrame extends BaseActivity implements IResultReceiver {

    /**
     * Intent extra key under which callers pass the vehicle number.
     */
    public static final String CAR_NO = "carNo";
    private static final String FRAGMENT_TAG_LOADING = "fragment_tag_loading";
    /**
     * The success and failure fragments share this tag. Whichever is added replaces the loading
     * fragment in the container.
     */
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";
    private FragmentManager mFragmentManager;
    private BusBarCodeScanSuccessFragment barCodeScanSuccessFragment;
    private BusBarCodeScanFailFragment barCodeScanFailFragment;
    private BusBarCodeScanResultInfo resultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frame_layout);
        mFragmentManager = getSupportFragmentManager();

        // 获取intent传递的参数
        // 1.车牌号
        String carNo = getIntent().getStringExtra(CAR_NO);
        // Loading is shown before the request, so the container is not empty while the task runs.
        showLoadingFragment();
        getResultInfo(carNo);
    }

    private void getResultInfo(String carNo) {
        BusBarCodeScanResultTaskMark taskMark = imContext.getTravelModule()
            .getTaskMarkPool().createBusBarCodeScanResultTaskMark(carNo);
        imContext.getTravelModule().getServiceWrapper().getBusBarCodeScanResultInfo(this, taskMark,
            taskMark.getCarNo());
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            // Message 4513 asks the success fragment to refresh its icon.
            case 4513:
                barCodeScanSuccessFragment.refreshIcon();
                break;
        }
    }

    private void showLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) mFragmentManager
            .findFragmentByTag(FRAGMENT_TAG_LOADING);
        // A fragment already registered under the loading tag is reused instead of building
        // another.
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        mFragmentManager.beginTransaction().replace(R.id.common_frame_container, loadingFragment,
            FRAGMENT_TAG_LOADING).commit();
    }


    private void showContentSuccessFragment() {
        imContext.getAboutInfo();
        barCodeScanSuccessFragment = (BusBarCodeScanSuccessFragment) mFragmentManager
            .findFragmentByTag(
            FRAGMENT_TAG_CONTENT);
        if (barCodeScanSuccessFragment == null) {
            // newInstance receives the resultInfo stored by receiveResult, so this must run only
            // after that field is set.
            barCodeScanSuccessFragment = BusBarCodeScanSuccessFragment.newInstance(resultInfo);
        }
        mFragmentManager.beginTransaction().replace(R.id.common_frame_container, barCodeScanSuccessFragment,
            FRAGMENT_TAG_CONTENT).commit();
    }

    private void showContentFailFragment() {
        barCodeScanFailFragment = (BusBarCodeScanFailFragment) mFragmentManager
            .findFragmentByTag(
            FRAGMENT_TAG_CONTENT);
        if (barCodeScanFailFragment == null) {
            barCodeScanFailFragment = BusBarCodeScanFailFragment.newInstance(resultInfo);
        }
        mFragmentManager.beginTransaction().replace(R.id.common_frame_container, barCodeScanFailFragment,
            FRAGMENT_TAG_CONTENT).commit();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bar_code_success);
    }

    @Override
    public void finish() {
        // The countdown is stopped after super.finish. The field is null unless the success path
        // ran.
        super.finish();
        if (barCodeScanSuccessFragment != null) {
            barCodeScanSuccessFragment.stopCountDown();
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {

        if (taskMark instanceof BusBarCodeScanResultTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                // Status 0 means only that the request completed; the business outcome is in the
                // result's own exception code.
                resultInfo = (BusBarCodeScanResultInfo) trackerResult;
                ActionException actionException = resultInfo.getActionException();
                // Code 1 shows the success content. Code 5003 shows the failure fragment only when
                // there are failed sub-items. Every other code, 0 included, toasts the result's
                // message and closes.
                switch (actionException.getExCode()) {

                    case 1:
                        showContentSuccessFragment();
                        break;
                    case 5003:
                        List<List<BusBarCodeScanFailSubItem>> list = resultInfo
                            .getFailSubItemList();
                        // A null or empty list leaves nothing to show, so the result message is
                        // toasted and the screen closes instead.
                        if (list != null && list.size() > 0) {
                            showContentFailFragment();
                        } else {
                            Toast.makeText(this, actionException.getExMessage(),
                                Toast.LENGTH_SHORT)
                                .show();
                            finish();
                        }
                        break;
                    case 0:
                        Toast.makeText(this, actionException.getExMessage(),
                            Toast.LENGTH_SHORT)
                            .show();
                        finish();
                        break;
                    default:
                        Toast.makeText(this, actionException.getExMessage(),
                            Toast.LENGTH_SHORT)
                            .show();
                        finish();
                }
            } else {
                // A failed task uses the callback's exception message, not the result's, and also
                // closes the screen.
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
