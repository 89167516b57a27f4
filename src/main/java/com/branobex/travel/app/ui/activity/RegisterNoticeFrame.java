/*
 * Shows a notice page in a web view, with the URL and optional title read from the launching
 * intent. When the message handler receives code 18020, it reveals the agree bar, disables the
 * agree button and starts a five-second countdown. At the end of the countdown the button is
 * enabled and restyled. Tapping agree opens the registration screen and closes this one, while
 * disagree only closes it. The back key walks the web history before leaving the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.web.MWebPage;

public class RegisterNoticeFrame extends BaseActivity{
    @Bind(R.id.web_frame)
    FrameLayout mContainer;
    @Bind(R.id.agree)
    TextView mAgree;
    @Bind(R.id.agree_layout)
    LinearLayout agreeLayout;

    protected String browseUrl;
    private String title;
    private MWebPage mWebPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_notice_frame);
        ButterKnife.bind(this);

        // The page must be created and added to the container before loadWebView runs, because
        // loadView uses mWebPage.
        mWebPage = new MWebPage<>(this);
        mContainer.addView(mWebPage);

        // Any exception while reading the extras is only printed. Loading still goes ahead with
        // whatever value browseUrl holds at that point.
        try {
            browseUrl = getIntent().getStringExtra("web_broswer_url");
            title = getIntent().getStringExtra("web_broswer_title");
            // An empty title leaves the toolbar's existing title in place.
            if (!StringUtil.isEmptyString(title)) {
                setToolbarTitle(title);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        loadWebView();
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            // show the agree bar once the notice page has been displayed
            case 18020:
                this.agreeLayout.setVisibility(View.VISIBLE);
                // Agree stays disabled until the countdown's onFinish enables it.
                mAgree.setEnabled(false);
                timer.start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no tick writes to the agree view while the activity
        // is being torn down.
        timer.cancel();
        super.onDestroy();
    }

    protected void loadWebView() {
        loadView(browseUrl);
    }

    protected void loadView(String url) {
        mWebPage.loadWebView(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With web history available and the bundled error page not showing, back steps one
            // page back. Otherwise the screen finishes and the key is reported as consumed.
            if (mWebPage != null && mWebPage.canGoBack() && !"file:///android_asset/web/error/404.htm".equals(mWebPage.getUrl())) {
                mWebPage.goBack();
            } else {
                finish();
                consume = true;
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @OnClick({R.id.agree, R.id.disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                // The registration screen is opened before this activity finishes, so agreeing
                // replaces the notice with the sign-up form.
                imContext.getPhoManager().showRegisterFrame();
                finish();
                break;
            case R.id.disagree:
                finish();
                break;
        }
    }

    /**
     * Runs 5000 ms with a tick every 1000 ms. Each tick truncates the remaining milliseconds to
     * whole seconds, so 4999 ms shows as 4.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mAgree.setText(getString(R.string.account_register_notice_agree_with_time,
                    String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            timer.cancel();
            mAgree.setEnabled(true);
            mAgree.setText(getString(R.string.account_register_notice_agree));
            // The active colour is applied only here, so agree looks enabled only once the
            // countdown has completed.
            mAgree.setBackgroundColor(getResources().getColor(R.color.register_agree_active_color));
        }
    };
}
