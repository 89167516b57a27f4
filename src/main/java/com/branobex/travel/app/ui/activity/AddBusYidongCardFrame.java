/*
 * Collects a user's personal details to bind a Yidong bus card and submits them as a background
 * task. onCreate binds the views, fills the mobile field from saved preferences and attaches a
 * watcher to each field that recolors the submit button once every required input is present.
 * Submit runs onSubmit's ordered checks, then hands the values to the service wrapper with a task
 * mark from the pool. The outcome comes back through receiveResult. The sex field is state shared
 * by the radio listener, the watcher and onSubmit.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.task.mark.BindYidongCardTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class AddBusYidongCardFrame extends BaseActivity implements IResultReceiver {
    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.mobile_text)
    TextView mobileText;
    @Bind(R.id.email_text)
    EditText emailText;
    @Bind(R.id.user_birth_date)
    EditText userBirthDate;
    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.id_card_text)
    EditText idCardNum;
    @Bind(R.id.submit)
    Button button;
    /**
     * -49 means no sex has been chosen yet. The radio listener sets 0 for male or 1 for female,
     * and both the button check and onSubmit test against -49.
     */
    private int sex = -49;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_yidong_create);
        ButterKnife.bind(this);
        // The mobile number comes from preferences rather than typing, and it is set before any
        // watcher is attached.
        mobileText.setText(imContext.getTravelModule().getTravelSharedPrefManager().getMobile());
        // Choosing a sex fires no TextWatcher, so the listener re-runs the same form check
        // itself.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.male:
                        AddBusYidongCardFrame.this.sex = 0;
                        break;
                    case R.id.female:
                        AddBusYidongCardFrame.this.sex = 1;
                        break;
                }
                // afterTextChanged never reads its argument, so null is passed.
                new CommonTextWatcher().afterTextChanged(null);
            }
        });
        // Mobile is watched too, but the enable check does not look at it, so edits there only
        // re-run the same test.
        nameText.addTextChangedListener(new CommonTextWatcher());
        mobileText.addTextChangedListener(new CommonTextWatcher());
        emailText.addTextChangedListener(new CommonTextWatcher());
        userBirthDate.addTextChangedListener(new CommonTextWatcher());
        addressText.addTextChangedListener(new CommonTextWatcher());
        idCardNum.addTextChangedListener(new CommonTextWatcher());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_add_card);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bind_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // The help item opens a fixed web page in the app's web frame; every other item falls
        // through to BaseActivity.
        if (id == R.id.action_user_bind_card) {
            imContext.getPhoManager().showWebFrame("http://travel-api.example:20010/yidong/app/config/getHtml.jhtml?key=bangka&cardType=3"
                , "绑卡说明");
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    /**
     * Both the submit button and the birth-date control call this method, and the view id picks
     * the action.
     */
    @OnClick({R.id.submit, R.id.user_birth_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                onSubmit();
                break;
            case R.id.user_birth_update:
                onYearMonthDayPicker();
                break;
        }
    }

    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the background changes here. The button stays clickable either way, so onSubmit
            // must validate on its own.
            if (nameText.length() > 0 && emailText.length() > 0 && sex != -49 && userBirthDate.length() > 0
                && addressText.length() > 0 && idCardNum.length() > 0) {
                button.setBackgroundResource(R.drawable.enable_button_bg);
            } else {
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }

    private void onSubmit() {
        String mobile = mobileText.getText().toString().trim();
        String name = nameText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        String userBirth = userBirthDate.getText().toString().trim();
        String address = addressText.getText().toString().trim();
        String idCard = idCardNum.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with a toast, so the user sees
        // one problem at a time. For example, an empty name with no sex chosen shows only the name
        // hint.
        if (StringUtil.isEmptyString(name)) {
            Toast.makeText(this, getString(R.string.user_input_name_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sex == -49) {
            Toast.makeText(this, getString(R.string.user_sex_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmptyString(email)) {
            Toast.makeText(this, getString(R.string.user_input_email_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Emptiness is checked first, so an empty email gets its own hint rather than the
        // invalid-format one.
        if (!StringUtil.isEmailValid(email)) {
            Toast.makeText(this, getString(R.string.user_input_email_error_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmptyString(userBirth)) {
            Toast.makeText(this, getString(R.string.user_pick_birth_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmptyString(idCard)) {
            Toast.makeText(this, getString(R.string.user_input_id_card_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // sex is sent as the string "0" or "1", and the task reports back to this activity through
        // receiveResult.
        BindYidongCardTaskMark taskMark = imContext.getTravelModule()
            .getTaskMarkPool().createBindYidongCardTaskMark();
        imContext.getTravelModule().getServiceWrapper().bindYidongCard(this, taskMark, mobile, name, email,
            String.valueOf(sex), userBirth, idCard, address);
    }

    private void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        // Years are limited to 1950 through 2016, and the picker opens at 1990, 1, 1.
        picker.setRange(1950, 2016);
        picker.setSelectedItem(1990, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings are joined with dashes, so year "1990", month "5" and day "3"
                // give "1990-5-3". Setting the text fires the birth-date watcher, which re-checks
                // the form.
                String birth = year + "-" + month + "-" + day;
                userBirthDate.setText(birth);
            }
        });
        picker.show();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Only a bind mark with status 0 counts as success: it toasts, posts message 4512 through
        // the app context and closes the screen. Anything else toasts the exception's message and
        // stays open.
        if (taskMark instanceof BindYidongCardTaskMark && taskMark.getTaskStatus() == 0) {
            Toast.makeText(this, getString(R.string.bus_card_add_success), Toast.LENGTH_SHORT).show();
            imContext.handleMobEmptyMessage(4512);
            finish();
        } else {
            Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
