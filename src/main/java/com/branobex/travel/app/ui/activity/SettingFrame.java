/*
 * Shows the notification, ring and vibrate switches along with the password, feedback, cache and
 * logout entries, and handles their clicks. A switch click reads the stored flag from
 * AccountManager and sends a request for the opposite state ("1" for on, "0" for off). The request
 * goes through the service wrapper, with this activity as the receiver and a task mark that
 * carries the requested state. receiveResult saves the new flag only when the task status is 0 and
 * shows a toast. It then redraws every switch from the stored account info.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.dialog.CommonConfirmAlertDialog;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.store.AccountManager;
import com.branobex.travel.core.task.mark.PushReceiveTaskMark;
import com.branobex.travel.core.task.mark.PushRingTaskMark;
import com.branobex.travel.core.task.mark.PushVibrateTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 设置
 */
public class SettingFrame extends BaseActivity implements View.OnClickListener, IResultReceiver {

    /**
     * Set only by updateCheckStatus from stored account flags, not by the click itself, so the UI
     * follows what the server accepted.
     */
    private SwitchCompat noticeSwitch;
    private SwitchCompat ringSwitch;
    private SwitchCompat vibrateSwitch;

    private TravelModule travelModule;

    /**
     * Both the source of the current flags used to pick the requested state and the place where
     * successful results are saved.
     */
    private AccountManager accountManager;

    /**
     * Used only by clearCache to dismiss its progress dialog after a delay.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_frame);

        travelModule = imContext.getTravelModule();

        accountManager = travelModule.getAccountManager();

        // Created on the main thread, so it binds to the main looper and delayed runnables run on
        // the UI thread.
        mHandler = new Handler();

        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.setting_toolbar_title);
    }


    private void initView() {

        TextView mLogoutBtn = (TextView) findViewById(R.id.logout_btn);

        noticeSwitch = (SwitchCompat)findViewById(R.id.notice_switch);
        noticeSwitch.setOnClickListener(this);

        ringSwitch = (SwitchCompat)findViewById(R.id.ring_switch);
        ringSwitch.setOnClickListener(this);

        vibrateSwitch = (SwitchCompat)findViewById(R.id.vibrate_switch);
        vibrateSwitch.setOnClickListener(this);

        View clearCache = findViewById( R.id.clear_cache_layout );
        clearCache.setOnClickListener(this);


        // Runs after all three switch fields are assigned, because updateCheckStatus writes to
        // each of them.
        updateCheckStatus();

        LinearLayout updatePwdLayout = (LinearLayout)findViewById(R.id.update_pwd_layout);
        updatePwdLayout.setOnClickListener(this);
        LinearLayout addFeedback = (LinearLayout)findViewById(R.id.add_feedback_layout);
        addFeedback.setOnClickListener(this);

        mLogoutBtn.setOnClickListener(this);
    }

    /**
     * If getUserInfo returns null the switches are left in their layout state, and a click still
     * sends a request based on AccountManager's own flags.
     */
    private void updateCheckStatus() {

        // Each call re-reads the account info, so values saved by receiveResult are picked up
        // here.
        AccountInfo accountInfo = accountManager.getUserInfo();
        if ( null != accountInfo ) {
            noticeSwitch.setChecked(accountInfo.isPush());
            ringSwitch.setChecked(accountInfo.isPushVoice());
            vibrateSwitch.setChecked(accountInfo.isVibrate());
        }
    }

    /**
     * A SwitchCompat flips its checked state on click before this runs, so the switch branches
     * only send a request, and receiveResult later resets the switch to the saved value.
     */
    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.notice_switch:
                updatePushSwitch();
                break;

            case R.id.ring_switch:
                updateRingSwitch();
                break;

            case R.id.vibrate_switch:
                updateVibrateSwitch();
                break;

            case R.id.update_pwd_layout:
                imContext.getPhoManager().showForgetPwdFrame( 1 );
                break;

            case R.id.add_feedback_layout:
                imContext.getPhoManager().showFeedBackFrame();
                break;

            case R.id.clear_cache_layout:
                clearCache();
                break;

            case R.id.logout_btn:
                logoutConfirm();
                break;

            default:
                break;
        }

    }

    /**
     * Only the confirm button leads to loginOut; the cancel listener is empty, so cancelling
     * leaves the session as it is.
     */
    private void logoutConfirm() {
        CommonConfirmAlertDialog dialog = new CommonConfirmAlertDialog(this);
        dialog.setMessage( getString( R.string.setting_logout_confirm ) );

        dialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginOut();
            }
        });

        dialog.show();
    }

    /**
     * Shows a progress dialog and dismisses it 2000 ms later through mHandler; nothing else is
     * done in this method.
     */
    private void clearCache() {

        PhoUtil.showProgressDialog( this, getString( R.string.setting_clear_cache_ing ) );

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhoUtil.dismissProgressDialog();
            }
        }, 2000);
    }

    /**
     * Opens the login screen before clearing the token and closing this activity; 4502 is passed
     * unchanged to handleMobEmptyMessage.
     */
    private void loginOut() {
        imContext.getPhoManager().showLoginFrame();
        imContext.getTravelModule().getTravelSharedPrefManager().clearToken();
        imContext.handleMobEmptyMessage(4502);
        finish();
    }

    /**
     * Requests the inverse of the stored flag: if isPush() is true, onState is "0" (turn off),
     * otherwise "1". The same string goes into the task mark, so receiveResult can tell which way
     * the request went.
     */
    private void updatePushSwitch() {
        String onState;
        if ( accountManager.isPush()) {
            onState = "0";
        }
        else {
            onState = "1";
        }

        PushReceiveTaskMark pushReceiveTaskMark = travelModule.getTaskMarkPool().getPushReceiveTaskMark( onState );
        travelModule.getServiceWrapper().updatePushSwitch(this, pushReceiveTaskMark, onState);
    }

    /**
     * Same toggle pattern as updatePushSwitch, for the ring setting stored through
     * saveVoiceConfig.
     */
    private void updateRingSwitch() {
        String onState;
        if ( accountManager.isPushVoice()) {
            onState = "0";
        }
        else {
            onState = "1";
        }

        PushRingTaskMark ringOnOffTaskMark = travelModule.getTaskMarkPool().getPushRingTaskMark( onState );
        travelModule.getServiceWrapper().updatePushRingSwitch( this, ringOnOffTaskMark, onState );
    }

    /**
     * Same toggle pattern, reading isPushVibrate() and saved later through saveVibrateConfig.
     */
    private void updateVibrateSwitch() {
        String onState;
        if ( accountManager.isPushVibrate()) {
            onState = "0";
        }
        else {
            onState = "1";
        }
        PushVibrateTaskMark vibrateTaskMark = travelModule.getTaskMarkPool().getPushVibreateTaskMark( onState );
        travelModule.getServiceWrapper().updatePushVibrateSwitch( this, vibrateTaskMark, onState );
    }

    /**
     * Handles results for all three switch requests. The mark's type picks the setting and its
     * stored on-string picks the direction. For example, with notifications on, a click sends "0".
     * A status of 0 then calls savePushConfig(false) and shows the "off" success toast. On failure
     * nothing is saved: a TOKEN_ERROR code shows the login-first toast and any other code shows
     * the fail toast.
     */
    @Override
    public void receiveResult(ATaskMark aTaskMark, ActionException e, Object trackerResult) {

        if ( aTaskMark instanceof PushReceiveTaskMark ) {
            if ("1".equals(((PushReceiveTaskMark) aTaskMark).getPushOn())) {
                // Status 0 is treated as success; on any other status e is dereferenced to read
                // the error code.
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.savePushConfig(true);
                    Toast.makeText(imContext, getString(R.string.setting_notice_update_success), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(imContext, getString(R.string.setting_notice_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.savePushConfig(false);
                    Toast.makeText(imContext, getString(R.string.setting_notice_update_success_off), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(imContext, getString(R.string.setting_notice_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Checked separately rather than as an else branch, so each mark type runs only its own
        // block.
        if ( aTaskMark instanceof PushRingTaskMark ) {
            if ("1".equals(((PushRingTaskMark) aTaskMark).getPushRingOn())) {
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.saveVoiceConfig( true );
                    Toast.makeText(imContext, getString(R.string.setting_ring_update_success), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(imContext, getString(R.string.setting_ring_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.saveVoiceConfig( false );
                    Toast.makeText(imContext, getString(R.string.setting_ring_update_success_off), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(imContext, getString(R.string.setting_ring_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        if ( aTaskMark instanceof PushVibrateTaskMark ) {
            if ("1".equals(((PushVibrateTaskMark) aTaskMark).getPushVibrateOn())) {
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.saveVibrateConfig( true );
                    Toast.makeText(imContext, getString(R.string.setting_vibrate_update_success), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(imContext, getString(R.string.setting_vibrate_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                if (aTaskMark.getTaskStatus() == 0) {

                    accountManager.saveVibrateConfig( false );
                    Toast.makeText(imContext, getString(R.string.setting_vibrate_update_success_off), Toast.LENGTH_SHORT).show();

                } else {
                    if( e.getExCode() == ActionException.TOKEN_ERROR ) {
                        Toast.makeText(imContext, getString(R.string.setting_login_first), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(imContext, getString(R.string.setting_vibrate_update_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Runs for every result, success or not, so a switch the user flipped goes back to the
        // saved state when the request fails.
        updateCheckStatus();
    }
}
