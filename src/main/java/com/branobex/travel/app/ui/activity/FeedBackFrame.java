/*
 * Feedback form with content, mobile and an optional email. onCreate binds the views with
 * ButterKnife and attaches a watcher to each field; the watchers switch the confirm button between
 * an enabled and a disabled background. A confirm click checks the fields, then submits through
 * the service wrapper with a feedback task mark from the pool. receiveResult toasts success and
 * closes the page, or toasts the exception's message.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.FeedBackTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

/**
 * 意见反馈页面
 */
public class FeedBackFrame extends BaseActivity implements IResultReceiver{

    @Bind(R.id.feedback_content)
    EditText feedbackContent;
    @Bind(R.id.feedback_email)
    EditText feedbackEmail;
    @Bind(R.id.feedback_mobile)
    EditText feedbackMobile;
    @Bind(R.id.confirm_btn)
    Button button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_frame);
        // Binding must follow setContentView and come before the fields are used below.
        ButterKnife.bind(this);
        feedbackContent.addTextChangedListener(new CommonTextWatcher());
        feedbackEmail.addTextChangedListener(new CommonTextWatcher());
        feedbackMobile.addTextChangedListener(new CommonTextWatcher());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.feedback_toolbar_title);
    }

    /**
     * Checks run in order: content, then mobile, then email only if one was entered. For example,
     * content "hi" with an empty mobile shows the mobile toast and submits nothing.
     */
    private void submitClick() {
        String theFeedBackContent = feedbackContent.getText().toString().trim();
        String theFeedBackMobile = feedbackMobile.getText().toString().trim();
        String theFeedBackEmail = feedbackEmail.getText().toString().trim();
        if(StringUtil.isEmptyString(theFeedBackContent)) {
            Toast.makeText(this, getString(R.string.feedback_content_empty),Toast.LENGTH_SHORT).show();
        }else if(StringUtil.isEmptyString(theFeedBackMobile)) {

            Toast.makeText(this, getString(R.string.feedback_mobile_empty),Toast.LENGTH_SHORT).show();
        }else {
            if(!StringUtil.isEmptyString(theFeedBackEmail)) {
                if(!StringUtil.isEmailValid(theFeedBackEmail)) {
                    Toast.makeText(this, getString(R.string.feedback_email_invalid),Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            submit(theFeedBackContent, theFeedBackMobile, theFeedBackEmail);
        }

    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        submitClick();
    }

    /**
     * Only the button's background changes; submitClick's checks still decide whether anything is
     * sent.
     */
    private class CommonTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The enabled look needs all three fields non-empty, email included. Lengths are
            // untrimmed, so three fields of "  " look enabled, yet submitClick rejects the empty
            // trimmed content.
            if(!(feedbackContent.length() > 0 && feedbackEmail.length() > 0 && feedbackMobile.length() > 0)) {
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }else {
                button.setBackgroundResource(R.drawable.enable_button_bg);
            }
        }
    }

    private void submit(String feedBackContent, String feedBackMobile,String feedBackEmail) {
        TravelModule travelModule = imContext.getTravelModule();
        // The result comes back to receiveResult because this activity is passed as the receiver.
        FeedBackTaskMark feedBackTaskMark = travelModule.getTaskMarkPool().getFeedBackTaskMark();
        travelModule.getServiceWrapper().addFeedBack(this, feedBackTaskMark, feedBackContent, feedBackMobile,feedBackEmail );
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Success needs both a FeedBackTaskMark and status 0; any other case, including other mark
        // types, takes the error toast.
        if(taskMark instanceof FeedBackTaskMark && taskMark.getTaskStatus() == 0) {

            Toast.makeText(imContext, getString(R.string.feedback_submit_success),Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
