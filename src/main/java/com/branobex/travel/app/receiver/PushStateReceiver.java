/*
 * Handles push broadcasts whose extras carry an integer action; only action 10001 is acted on, and
 * its payload bytes are decoded into a JSON string. notify parses that string with parseMessage
 * into a MessageItem and sets the drawer message flag in the application's SharedPrefManager. It
 * then picks a target screen by push type and posts a notification whose custom layout shows the
 * time, title and content.
 */
package com.branobex.travel.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.MessageDetailFrame;
import com.branobex.travel.app.ui.activity.WebFrame;
import com.branobex.travel.core.bean.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送指示receiver
 */
public class PushStateReceiver extends BroadcastReceiver {

    /**
     * Reassigned at the start of each onReceive, before notify uses it for preferences, the
     * package name and time formatting.
     */
    private TravelApplication imContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        imContext = (TravelApplication) TravelApplication.getInstance();

        // A missing "action" extra reads as 0 and falls through to default, so nothing happens.
        switch (bundle.getInt("action")) {
            // 收到透传消息数据
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (null != payload) {
                    // new String(byte[]) decodes with the platform default charset.
                    String data_str = new String(payload);
                 notify(context,data_str);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知
     */
    private void notify(Context context, String result) {

        // Null or empty text is ignored. parseMessage returns null only when the text is not a
        // JSON object, and then no notification is posted.
        if (!TextUtils.isEmpty(result)) {
            MessageItem messageItem = parseMessage(result);
            if (messageItem != null) {
                // DEFAULT_ALL requests the default sound, vibration and lights; the ring and
                // vibrate settings in PhoSharedPrefManager are not read here.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.push))
                                .setSmallIcon(R.mipmap.push)
                                //默认响铃 震动
                                .setDefaults(Notification.DEFAULT_ALL);

                //设置显示了消息
                imContext.getSharedPrefManager().saveShowMessage(true);

                //默认跳转消息详情
                Intent resultIntent ;
                // pushType 3 opens the payload's url in WebFrame. Every other type,
                // including 0 from a missing field, opens the message detail screen.
                if(messageItem.getPushType()==3){
                    resultIntent = new Intent(context, WebFrame.class);
                    // optString gives an empty string when the payload lacks url or title, so
                    // WebFrame then receives empty values.
                    resultIntent.putExtra("web_broswer_url",messageItem.getUrl());
                    resultIntent.putExtra("web_broswer_title",messageItem.getMsgTitle());
                }
                else{
                    resultIntent = new Intent(context, MessageDetailFrame.class);
                    resultIntent.setPackage(context.getPackageName());
                    // NEW_TASK lets the detail screen start from the notification, outside any
                    // existing activity task.
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resultIntent.putExtra("message_detail", messageItem);
                }

                // The builder never sets a title or text; the visible text comes only from the
                // custom contentView assigned below.
                Notification notification = mBuilder.build();
                RemoteViews normalViews = new RemoteViews(imContext.getPackageName(),
                        R.layout.notification_push_common);
                // FORMAT_SHOW_TIME renders only the clock time of the current moment, e.g. 14:05
                // or 2:05 PM, depending on the device's settings.
                String notifyTime = DateUtils.formatDateTime(imContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME);

                normalViews.setTextViewText(R.id.notifyTime, notifyTime);
                normalViews.setTextViewText(R.id.notifyTitle, messageItem.getMsgTitle());
                normalViews.setTextViewText(R.id.notifyContent, messageItem.getMsgContent());
                notification.contentView = normalViews;

                // elapsedRealtime as the request code gives each push its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one. The cast
                // keeps only the low 32 bits of the long.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context,(int) SystemClock.elapsedRealtime(),resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent = resultPendingIntent;

                //发出通知
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A fixed id means each new push replaces the notification currently shown instead
                // of stacking.
                mNotificationManager.notify(R.id.notify_push_detail_info,notification);
            }
        }
    }

    /**
     * 提取通知信息
     * @param json
     * @return
     */
    private MessageItem parseMessage(String json){
        MessageItem messageItem =null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            messageItem = new MessageItem();
            // Every parsed item gets the same id, "1".
            messageItem.setId("1");
            messageItem.setMsgContent(jsonObject.optString("content"));
            messageItem.setMsgTitle(jsonObject.optString("title"));
            messageItem.setUrl(jsonObject.optString("url"));
            messageItem.setPushType(jsonObject.optInt("pushType"));
            // optLong gives 0 when createDate is missing or not numeric.
            messageItem.setMsgTime(jsonObject.optLong("createDate"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On malformed JSON the stack trace is printed and this returns null, because messageItem
        // was never assigned.
        return messageItem;
    }

}
