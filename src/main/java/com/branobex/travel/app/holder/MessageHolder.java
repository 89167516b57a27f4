/*
 * Shows one message as a list row with its title, content and formatted creation time. Tapping the
 * row opens MessageDetailActivity and passes the whole Message as the "msg" extra.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.MessageDetailActivity;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.util.DateUtil;

public class MessageHolder extends BaseHolder<Message> {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_message_type)
    TextView tvMessageType;
    @Bind(R.id.tv_message_content)
    TextView tvMessageContent;

    public MessageHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvMessageType.setText(mData.getTitle());
        tvMessageContent.setText(mData.getContent());
        // The creation date is formatted with the pattern yyyy-MM-dd HH:mm:ss through DateUtil.
        tvTime.setText(DateUtil.getDate4Long(mData.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // putExtra compiles here only because Message is Serializable or Parcelable. The
                // detail screen must read it back under the same "msg" key.
                intent.putExtra("msg", mData);
                context.startActivity(intent);
            }
        });
    }
}
