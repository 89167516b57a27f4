/*
 * Shows one message inside the base class's loading screen. initData reads the message from the
 * intent and sets up the title bar, and loadData switches to state 3 after setting an error text
 * when the extra was missing, otherwise to state 5. createContentView builds a scrolling column of
 * title, formatted time, body text and, when the message has a link, a tappable label, all made by
 * the text helper.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.util.DateUtil;

/**
 * One message (extra "msg", an app.bean.Message): its title, time and full text. A message with a
 * link offers "查看详情", which opens the link in WebViewActivity.
 */
public class MessageDetailActivity extends BaseLoadingActivity {
    private Message message;

    @Override
    protected void initData() {
        super.initData();
        message = (Message) getIntent().getSerializableExtra("msg");
        titleBar.addBackBtn();
        setTitle("消息详情");
    }

    @Override
    public View createContentView() {
        // 15 dp of padding on all sides; the time label gets a third of it above (5 dp) and the
        // full amount below, which separates the body from the header.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        scrollView.addView(content);

        content.addView(text(message.getTitle(), 18, R.color.black));
        // The creation time is formatted with a fixed pattern, for example "2019-03-07 14:05:09"
        // style output.
        TextView tvTime = text(DateUtil.getDate4Long(message.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), 13, R.color.gray);
        tvTime.setPadding(0, pad / 3, 0, pad);
        content.addView(tvTime);
        TextView tvContent = text(message.getContent(), 15, R.color.dark_gray);
        // A line spacing multiplier of 1.3 with no extra spacing, which spreads out long bodies.
        tvContent.setLineSpacing(0, 1.3f);
        content.addView(tvContent);
        // The link label is added only for a non-empty URL, and the message title is passed on as
        // the web page's title.
        if (!TextUtils.isEmpty(message.getUrl())) {
            TextView tvLink = text("查看详情", 15, R.color.drak_blue);
            tvLink.setPadding(0, pad, 0, 0);
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", message.getTitle());
                    intent.putExtra("url", message.getUrl());
                    startActivity(intent);
                }
            });
            content.addView(tvLink);
        }
        return scrollView;
    }

    /**
     * Builds one label: text size in sp so it follows the user's font scale, and colour looked up
     * from a resource id.
     */
    private TextView text(String text, int sp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(getResources().getColor(colorRes));
        return tv;
    }

    @Override
    public void loadData() {
        if (message == null) {
            setErrorText("消息不存在");
            showView(3);
        } else {
            showView(5);
        }
    }
}
