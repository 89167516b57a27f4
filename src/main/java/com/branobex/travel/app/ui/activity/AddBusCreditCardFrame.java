/*
 * Collects a person's details and a credit card's data, checks them in a fixed order, and asks the
 * travel service to bind the card as a bus card. ButterKnife fills the view fields in onCreate,
 * and from then on text watchers repaint the submit button as enabled or disabled after every
 * edit. Clicks arrive at onClick, which submits, opens a date picker or opens a one-item card type
 * picker. The radio group and the pickers fill sex, typeId and the text fields that onSubmit
 * reads, and receiveResult closes the screen when the bind succeeds.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.task.mark.BusCardBindTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class AddBusCreditCardFrame extends BaseActivity implements IResultReceiver{
    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.mobile_text)
    EditText mobileText;
    @Bind(R.id.email_text)
    EditText emailText;
    @Bind(R.id.user_birth_date)
    EditText userBirthDate;
    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.card_type)
    EditText cardType;
    @Bind(R.id.card_num)
    EditText cardNum;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.credit_card)
    EditText creditCard;
    @Bind(R.id.submit)
    Button button;

    /**
     * -49 marks "not chosen yet". The radio listener replaces it with 0 for male or 1 for female,
     * and both onSubmit and the text watcher test for it.
     */
    private int sex = -49;
    /**
     * Stays -49 until a card type is picked, then becomes 1, the only type offered. It is sent to
     * the service as a string.
     */
    private int typeId = -49;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_credit_create);
        // Binding has to happen right after setContentView and before any field use below,
        // otherwise the fields are still null.
        ButterKnife.bind(this);
        // Ids other than the two listed leave sex unchanged, so once it is set it only switches
        // between 0 and 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.male:
                        sex = 0;
                        break;
                    case R.id.female:
                        sex = 1;
                        break;
                }
            }
        });
        // Every watched view, including the two radio buttons, gets its own watcher instance. Each
        // one runs the same check over the whole form, so the button state follows the form after
        // each edit.
        nameText.addTextChangedListener(new CommonTextWatcher());
        mobileText.addTextChangedListener(new CommonTextWatcher());
        emailText.addTextChangedListener(new CommonTextWatcher());
        userBirthDate.addTextChangedListener(new CommonTextWatcher());
        addressText.addTextChangedListener(new CommonTextWatcher());
        cardType.addTextChangedListener(new CommonTextWatcher());
        creditCard.addTextChangedListener(new CommonTextWatcher());
        cardNum.addTextChangedListener(new CommonTextWatcher());
        male.addTextChangedListener(new CommonTextWatcher());
        female.addTextChangedListener(new CommonTextWatcher());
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
        boolean result;
        // Only the bind-card help item is handled here, by opening the help page for card type 1
        // in a web frame. Any other item goes to the base class.
        if (item.getItemId() == R.id.action_user_bind_card){
            imContext.getPhoManager().showWebFrame("http://cards.example:20010/app/config/getHtml.jhtml?key=bangka&cardType=1","绑卡说明");
            result = true;
        }else{
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    @OnClick({R.id.submit,R.id.user_birth_update,R.id.card_type_select})
    public void onClick(View view) {
        // Ids not listed are ignored.
        switch (view.getId()){
            case R.id.submit:
                onSubmit();
                break;
            case R.id.user_birth_update:
                onYearMonthDayPicker();
                break;
            case R.id.card_type_select:
                showCardType();
                break;
        }
    }

    /**
     * Reads and trims every field, then shows a toast for the first rule that fails, in this
     * order: mobile, name, sex, email presence, email format, birth date, card type, credit card
     * presence, credit card length, card number. A bind request is made only when all of them
     * pass. The address is never checked and is sent as typed, possibly empty.
     */
    private void onSubmit() {
        String mobile = mobileText.getText().toString().trim();
        String name = nameText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        String birth_date = userBirthDate.getText().toString().trim();
        String address = addressText.getText().toString().trim();
        String card_type = cardType.getText().toString().trim();
        String card_num = cardNum.getText().toString().trim();
        String credit_card = creditCard.getText().toString().trim();
        // A mobile of fewer than 11 characters is refused. For example, "1380013" has 7 characters
        // and shows the mobile hint, while "13800138000" has 11 and passes on to the name check.
        if (StringUtil.isEmptyString(mobile) || mobile.length()<11){
            Toast.makeText(this,getString(R.string.user_input_mobile_hint),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(name)){
            Toast.makeText(this,getString(R.string.user_input_name_hint),Toast.LENGTH_SHORT).show();
        }else if (sex == -49){
            Toast.makeText(this,getString(R.string.user_sex_empty),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(email)){
            Toast.makeText(this,getString(R.string.user_input_email_hint),Toast.LENGTH_SHORT).show();
        }else if (!StringUtil.isEmailValid(email)){
            Toast.makeText(this,getString(R.string.user_input_email_error_hint),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(birth_date)){
            Toast.makeText(this,getString(R.string.user_pick_birth_hint),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(card_type)){
            Toast.makeText(this,getString(R.string.user_input_card_type_hint),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(credit_card)){
            Toast.makeText(this,getString(R.string.user_input_credit_hint),Toast.LENGTH_SHORT).show();
        }else if (credit_card.length()<4){
            Toast.makeText(this,getString(R.string.user_input_credit_tips),Toast.LENGTH_SHORT).show();
        }else if (StringUtil.isEmptyString(card_num)){
            Toast.makeText(this,getString(R.string.user_input_card_num_hint),Toast.LENGTH_SHORT).show();
        }else{
            // A fresh task mark from the pool tags this request, and this activity is passed as
            // the IResultReceiver. sex and typeId go as strings, for example "1" and "1". The last
            // two arguments, which the EVCARD screen fills with a verify code and a password, are
            // null here.
            BusCardBindTaskMark buCardBindTaskMark = imContext.getTravelModule().getTaskMarkPool().createBusBindTaskMark();
            imContext.getTravelModule().getServiceWrapper().bindCard(this,buCardBindTaskMark,mobile,
                    name,String.valueOf(sex),birth_date,email,address,String.valueOf(typeId),credit_card,card_num,null,null);

        }

    }

    /**
     * 选择时间
     */
    private void onYearMonthDayPicker() {
        // Years are limited to 1950 through 2016, and the picker opens on 1990, month 1, day 1.
        DatePicker picker = new DatePicker(this);
        picker.setRange(1950, 2016);//年份范围
        picker.setSelectedItem(1990, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with hyphens exactly as the picker gives them, so
                // year "1990", month "05", day "07" becomes "1990-05-07". Setting the text then
                // runs the watcher.
                String birth = year+"-"+month+"-"+day;
                userBirthDate.setText(birth);
            }
        });
        picker.show();
    }

    private void showCardType(){
        // Only one option is offered, so any pick sets typeId to 1 and shows that option's label
        // in cardType.
        String[] types = new String[]{getString(R.string.bus_card_type_credit)};
        OptionPicker picker = new OptionPicker(this,types);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                typeId = 1;
                cardType.setText(option);
            }
        });
        picker.show();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException e, Object result) {
        // Success needs both a bind task mark and status 0. It then shows a toast, sends message
        // 4512 through imContext and closes the activity. Any other mark or status shows the
        // message carried by the exception.
        if (taskMark instanceof BusCardBindTaskMark && taskMark.getTaskStatus() == 0){
            Toast.makeText(this,getString(R.string.bus_card_add_success),Toast.LENGTH_SHORT).show();
            imContext.handleMobEmptyMessage(4512);
            finish();
        }else{
            Toast.makeText(this,e.getExMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shared by all watched views, and only afterTextChanged does any work. It changes only the
     * submit button's background, not whether the button can be clicked, so onSubmit still does
     * the real validation.
     */
    private class CommonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The form counts as complete when sex is not -49 and every tested view has at least
            // one character. For the two radio buttons, length() is the length of their label
            // text.
            if (nameText.length() > 0
                    && emailText.length() > 0
                    && sex != -49 && userBirthDate.length() > 0 && addressText.length() > 0
                    && creditCard.length() > 0 && userBirthDate.length() > 0
                    && cardNum.length() > 0 && female.length() > 0
                    && male.length() > 0){
                button.setBackgroundResource(R.drawable.enable_button_bg);
            }else{
                button.setBackgroundResource(R.drawable.disable_button_bg);
            }
        }
    }
}
