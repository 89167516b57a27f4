/*
 * Shows one message in full: after the layout is set and its views are bound, the MessageItem
 * passed under the "message_detail" extra fills in the title, the formatted time and the body. If
 * the extra is missing, the three views keep whatever text the layout gives them.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.bean.MessageItem;

public class MessageDetailFrame extends BaseActivity {

    @Bind(R.id.msg_title)
    TextView msgTitle;

    @Bind(R.id.msg_time)
    TextView msgTime;

    @Bind(R.id.msg_content)
    TextView msgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_detail);
        // Binding has to follow setContentView, because the three views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

        MessageItem messageItem = (MessageItem) getIntent().getSerializableExtra("message_detail");
        if (messageItem != null) {
            msgTime.setText(DateTimeUtil.formatDateFull(messageItem.getMsgTime()));
            msgTitle.setText(messageItem.getMsgTitle());
            msgContent.setText(messageItem.getMsgContent());
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_message_detail);
    }
}
