/*
 * Collects a traveller's contact details and answers to a question set for a route sign-up, and
 * hands them back as a BasicInfo posted on RxBus. initData reads the ticket id and any earlier
 * BasicInfo from the Intent, and subscribes to Contact events that refill the form.
 * createContentView binds the form, wires the buttons and lays out one QuestionHolder per
 * question, while loadData fetches the questions for the ticket id. Saving first validates the
 * contact fields and then, when there are questions, requires every holder to be complete before
 * collecting answers.
 */
package com.branobex.travel.app.activity.travel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.contacts.SelectedContactsActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BasicInfo;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.bean.PagerQuestion;
import com.branobex.travel.app.holder.QuestionHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 线路报名基本信息
 */
public class WLBasicInfoActivity extends BaseLoadingActivity {

    /**
     * Result object: it starts from the Intent's "info" extra or as a new instance, has its
     * contact replaced on save, and is posted on RxBus at the end.
     */
    private BasicInfo basicInfo;
    private int id;
    private List<PagerQuestion> questions;
    /**
     * One holder per question, in the same order as questions; used to validate and collect
     * answers and destroyed in onDestroy.
     */
    private List<QuestionHolder> questionHolders;

    @Bind(R.id.tv_add_contact)
    TextView tvAddContact;
    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_idcard)
    ClearEditText etUserIdcard;
    @Bind(R.id.et_user_addr)
    ClearEditText etUserAddr;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;

    @Override
    protected void initData() {
        super.initData();

        titleBar.setTitleText(getString(R.string.wl_order_basic_information));
        titleBar.addBackBtn();

        // Sent as groupTicketId when loading questions; the default applies when the Intent
        // carries no "id" extra.
        id = getIntent().getIntExtra("id", 9999);
        if (getIntent().hasExtra("info")) {
            basicInfo = (BasicInfo) getIntent().getSerializableExtra("info");
        }

        // Ensures basicInfo is non-null for createContentView and the subscriber below, which call
        // its methods without checks.
        if (basicInfo == null) {
            basicInfo = new BasicInfo();
        }

        questions = new ArrayList<>();
        questionHolders = new ArrayList<>();

        // Any Contact posted on the default bus is delivered on the main thread, becomes
        // basicInfo's contact and overwrites all four text fields; the subscription is kept in
        // subscriptions alongside the network request.
        Subscription subscribe = RxBus.getDefault().toObservable(Contact.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Contact>() {
                    @Override
                    public void call(Contact contact) {
                        basicInfo.setContact(contact);
                        etUserName.setText(contact.getContactName());
                        etUserPhone.setText(contact.getContactPhone());
                        etUserIdcard.setText(contact.getIdCard());
                        etUserAddr.setText(contact.getContactAddress());
                    }
                });

        subscriptions.add(subscribe);

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wl_basic_info, null);
        ButterKnife.bind(this, view);

        // Prefills the form from a contact already carried in the passed-in BasicInfo, so
        // reopening an earlier entry shows its values.
        Contact contact = basicInfo.getContact();
        if (contact != null) {
            etUserName.setText(contact.getContactName());
            etUserPhone.setText(contact.getContactPhone());
            etUserIdcard.setText(contact.getIdCard());
            etUserAddr.setText(contact.getContactAddress());
        }

        tvAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectedContactsActivity.class);
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order matters: check stores the typed contact first, and answers are validated
                // and collected only when questions exist; with no questions, basicInfo keeps
                // whatever answers it arrived with.
                if(check()) {

                    if (questions != null && questions.size() > 0) {

                        if (!checkAnswer()) {
                            showToastDialog(getString(R.string.wl_order_save_hint), ToastDialog.ToastType.Error);
                            return;
                        }

                        getAnswer();
                    }

                    RxBus.getDefault().post(basicInfo);
                    finish();
                }

            }
        });

        // Builds question views from whatever questions holds at this moment; loadData is what
        // fills that list.
        addQuestion();

        return view;
    }

    private void addQuestion() {

        QuestionHolder questionHolder;
        View view;

        for (int i = 0; i < questions.size(); i++) {
            PagerQuestion question = questions.get(i);

            // A 10dp white_gray spacer precedes each question, so n questions add 2n children to
            // llQuestion.
            view = new View(context);
            view.setBackgroundColor(getResources().getColor(R.color.white_gray));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(10));
            view.setLayoutParams(layoutParams);
            llQuestion.addView(view);

            questionHolder = new QuestionHolder(context, llQuestion);
            questionHolder.setPosition(i);
            questionHolder.setData(question);
            questionHolders.add(questionHolder);
            llQuestion.addView(questionHolder.getRootView());

        }
    }

    /**
     * 检查基本信息
     */
    private boolean check() {
        // Builds a fresh Contact from the text fields, so a contact picked earlier is replaced by
        // one holding only these four values. Name and phone must be non-empty, while ID card and
        // address may be empty, and basicInfo is updated only when both required fields pass.
        Contact contact = new Contact();

        String userName = etUserName.getText().toString();
        if(TextUtils.isEmpty(userName)) {
            DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_username_no_null), ToastDialog.ToastType.Error).show();
            return false;
        }
        contact.setContactName(userName);

        String phone = etUserPhone.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            DialogFactory.createToastDialog(context, getString(R.string.mine_frequent_contact_phone_number_no_null), ToastDialog.ToastType.Error).show();
            return false;
        }
        contact.setContactPhone(phone);
        contact.setIdCard(etUserIdcard.getText().toString());
        contact.setContactAddress(etUserAddr.getText().toString());

        basicInfo.setContact(contact);

        return true;
    }

    /**
     * 检查问答填写情况
     */
    private boolean checkAnswer() {
        // Stops at the first incomplete holder; with no holders the result is true.
        boolean result = true;
        for (QuestionHolder questionHolder : questionHolders) {
            if(!questionHolder.isComplete()) {
                result = false;
                break;
            }
        }

        return result;
    }

    private void getAnswer() {
        // Adds one answer per holder in display order, replacing any answers basicInfo already
        // had.
        ArrayList<BasicInfo.Answer> answers = new ArrayList<>();
        for (QuestionHolder questionHolder : questionHolders) {
            answers.add(questionHolder.getAnswer());
        }
        basicInfo.setAnswers(answers);
    }

    @Override
    public void loadData() {

        Map<String, Object> map = new HashMap<>();
        map.put("groupTicketId", id);
        // On success the list is refilled in place rather than reassigned, because addQuestion and
        // the save handler read this same list object.
        Subscription sub = NetWorkManager.getYDApi().getPaperQuestion(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<PagerQuestion>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<PagerQuestion>>() {
                    @Override
                    public void onSuccess(List<PagerQuestion> result) {

                        questions.clear();
                        questions.addAll(result);

                        // success state
                        showView(5);

                    }

                    @Override
                    public void _onError(ResultException e) {
                        // error state
                        showView(3);
                    }
                });


        subscriptions.add(sub);

    }

    @Override
    protected void onDestroy() {
        // Releases each holder before the base class tears down the activity.
        if(questionHolders != null && questionHolders.size() > 0) {
            for (QuestionHolder questionHolder : questionHolders) {
                questionHolder.destroy();
            }
        }
        super.onDestroy();
    }
}
