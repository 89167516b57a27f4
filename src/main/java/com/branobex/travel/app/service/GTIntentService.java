/*
 * Turns push messages into system notifications. onReceiveMessageData decodes each non-null
 * payload to a string and passes it to sendNotification. That method parses the string as JSON
 * into a Message and picks the screen to open from pushType. It then picks sound, vibration and
 * lights from the logged-in user's push settings before posting. The other callbacks are empty
 * overrides.
 */
package com.branobex.travel.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.MessageDetailActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.manager.UserCommonData;

import org.json.JSONException;
import org.json.JSONObject;

public class GTIntentService extends com.igexin.sdk.GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    /**
     * 推送接收的消息
     *
     * @param context 上下文
     * @param msg     消息内容
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // A message without a payload is only logged, and nothing is shown.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Logger.d("推送消息 :  " + data);
            sendNotification(data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * Expects JSON with title, content, createDate (a long) and pushType (an int), plus an
     * optional url. If a required key is missing or mistyped, the JSONException is caught and
     * printed and no notification is posted.
     */
    private void sendNotification(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Message message = new Message();
            message.setTitle(jsonObject.getString("title"));
            message.setContent(jsonObject.getString("content"));
            message.setCreateDate(jsonObject.getLong("createDate"));
            if (jsonObject.has("url")) {
                message.setUrl(jsonObject.getString("url"));
            }
            Intent mainIntent = new Intent();
            // pushType 3 opens the url in WebViewActivity with the content as its title; any other
            // value opens MessageDetailActivity with the whole Message as the "msg" extra.
            if (jsonObject.getInt("pushType") == 3) {
                mainIntent.setClass(BaseApplication.getApplication(), WebViewActivity.class);
                mainIntent.putExtra("url", message.getUrl());
                mainIntent.putExtra("title", message.getContent());
            } else {
                mainIntent.setClass(BaseApplication.getApplication(), MessageDetailActivity.class);
                mainIntent.putExtra("msg", message);
            }
            // Mask of Notification.DEFAULT_* flags. It stays 0, meaning none of them, when a
            // logged-in user's isPush is neither "0" nor "1".
            int defaults = 0;
            if (UserCommonData.getInstance().isLogin()) {
                // A logged-in user with isPush "0" gets no notification at all.
                if (UserCommonData.getInstance().getUserEntity().getIsPush().equals("0")) {
                    return;
                }
                if (UserCommonData.getInstance().getUserEntity().getIsPush().equals("1")) {
                    // The vibrate and voice settings choose the mask and lights are always added,
                    // e.g. vibrate "1" with voice "0" gives DEFAULT_VIBRATE | DEFAULT_LIGHTS.
                    if (UserCommonData.getInstance().getUserEntity().getIsPushVibrate().equals("1")) {
                        if (UserCommonData.getInstance().getUserEntity().getIsPushVoice().equals("1")) {
                            defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                        } else {
                            defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                        }
                    } else {
                        if (UserCommonData.getInstance().getUserEntity().getIsPushVoice().equals("1")) {
                            defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                        } else {
                            defaults = Notification.DEFAULT_LIGHTS;
                        }
                    }
                }
            } else {
                // Without a login every default is used.
                defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means a later push that targets the same
            // activity rewrites the extras of the existing pending intent, so older notifications
            // for that activity open the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(this);
            Notification notification = mbuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setDefaults(defaults)
                    .setContentIntent(pendingIntent)
                    .build();
            // Fixed id 1, so each new push replaces the notification still on screen.
            notifyManager.notify(1, notification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
