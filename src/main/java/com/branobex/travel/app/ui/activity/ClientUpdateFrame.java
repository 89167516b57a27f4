/*
 * Shows a client update prompt filled from the update manager's current update info. onCreate gets
 * the manager, then fills the version, title and description, and sets the accept button's label.
 * If there is no update info, it shows a failure toast and closes at once. Accept runs
 * doUpdateClient, which starts a download, installs the saved package or retries the download, and
 * then finishes. Every call to finish, whether from a button, message 4502 or the missing-info
 * path, posts a ForceUpdateEvent when the info is marked forced.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.ForceUpdateEvent;
import com.branobex.travel.mob.ClientUpdateManager;
import com.branobex.travel.mob.bean.ClientUpdateDownloadItem;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.util.SoftwareUtil;
import com.branobex.travel.ui.AActivity;

import org.greenrobot.eventbus.EventBus;

public class ClientUpdateFrame extends AActivity<TravelApplication> implements View.OnClickListener {

    /**
     * 客户端更新管理器
     */
    private ClientUpdateManager clientUpdateManager;

    /**
     * Download item, read once when the views are filled and again on accept, so the click acts on
     * the download state at click time.
     */
    private ClientUpdateDownloadItem clientUpdateDownloadItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_update_page);

        // Must be set before doInitUpdateFrame and before any finish call, because both read the
        // update info from it.
        clientUpdateManager = imContext.getClientUpdateManager();

        doInitUpdateFrame();

        getWindow().getDecorView().setBackgroundResource(R.drawable.update_dialog_toast_bg_shape);

        // Touching outside the window does not close it, so the user leaves through the buttons.
        setFinishOnTouchOutside(false);

    }


    /**
     * 初始化数据
     */
    private void doInitUpdateFrame() {

        ClientUpdateInfo clientUpdateInfo = clientUpdateManager.getClientUpdateInfo();
        // Without update info there is nothing to show, so the frame reports failure and closes;
        // finish then posts no event because the info is null.
        if (clientUpdateInfo != null) {

            // 版本号数据
            TextView versionTextView = (TextView) findViewById(R.id.versionLabel);
            // The version label is the formatted resource string with the update's name inserted.
            String updateVersion = getString(R.string.version_colon, clientUpdateInfo.getName());
            versionTextView.setText(updateVersion);

            // 标题数据
            TextView title = (TextView)findViewById(R.id.update_title);
            title.setText(getString(R.string.update_imprint));

            // 内容数据
            TextView describeTextView = (TextView) findViewById(R.id.describeLabel);
            describeTextView.setText(clientUpdateInfo.getContent());


            clientUpdateDownloadItem = clientUpdateManager.getClientUpdateDownloadItem();

            // 接受按钮
            TextView acceptButton = (TextView) findViewById(R.id.acceptButton);

            // State 3 is the state in which doUpdateClient installs from the item's save path, so
            // the button reads "install" then and "update" in every other case, including no item
            // yet.
            if (clientUpdateDownloadItem != null && clientUpdateDownloadItem.getState() == 3) {
                acceptButton.setText(getResources().getString(R.string.install_in_ota_dialog));
            }
            else {
                acceptButton.setText(getResources().getString(R.string.update_in_ota_dialog));
            }

            acceptButton.setOnClickListener(this);
            // 取消按钮
            TextView cancelButton = (TextView) findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(this);

            // 强制更新时，无取消按钮
            if (clientUpdateInfo.isForce()) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }

        } else {

            Toast.makeText(imContext, R.string.ota_update_failed_toast_text, Toast.LENGTH_SHORT).show();

            finish();

        }

    }

    @Override
    public void onClick(View v){

        switch (v.getId()) {
            case R.id.cancelButton:
                finish();
                break;

            case R.id.acceptButton:
                // The update step runs before finish, so the download or install is started while
                // the activity is still alive.
                doUpdateClient();
                finish();
                break;

            default:
                break;

        }

    }

    @Override
    public void subHandleMessage(Message msg){

        // Messages are ignored once finishing, so message 4502 cannot run finish a second time and
        // post the event again.
        if (!isFinishing()) {

            switch (msg.what) {

                case 4502:
                {
                    finish();
                    break;
                }
                default:
                {
                    super.subHandleMessage(msg);

                }

            }

        }

    }

    @Override
    public void finish() {

        super.finish();
        // Update info is read again after super.finish, so the event depends on the manager's
        // current info, not on what was shown.
        ClientUpdateInfo clientUpdateInfo = clientUpdateManager.getClientUpdateInfo();
        if(clientUpdateInfo != null && clientUpdateInfo.isForce()) {
            EventBus.getDefault().post(new ForceUpdateEvent());
        }
    }

    /**
     * 安装客户端
     */
    private void doUpdateClient(){

        clientUpdateDownloadItem = clientUpdateManager.getClientUpdateDownloadItem();
        // With no download item yet, the manager is asked to start a fresh download.
        if (clientUpdateDownloadItem == null) {

            clientUpdateManager.handleClientUpdateDownloadRequest();

        }
        else {

            if (clientUpdateDownloadItem.getState() == 3) {

                SoftwareUtil.installSoftwareBySystem(this, clientUpdateDownloadItem.getSavePath());

            }
            else {

                // An item exists but is not in state 3, so the manager retries the download.
                clientUpdateManager.handleClientUpdateDownloadRetry();

            }

        }

        // The update notification is cleared on all three branches.
        imContext.getNotifyManager().clearNotify(R.id.notify_client_update_info);

    }
}
