/*
 * Computes a party fee from the monthly amount the user types, for the member category picked in a
 * radio group, and shows it with two decimals. Checking a category runs radCheck, which sets
 * `type`, shows that category's panel, hides the others, clears the other inputs and results, and
 * attaches the shared TextChange watcher to that category's input. An edit to a watched field runs
 * afterTextChanged, which copies all four inputs into string fields and calls getPartyMoney.
 * getPartyMoney branches on `type` to pick the rate table and the result view. The title's left
 * area closes the screen through AppManager, and tapping linear_type hides the soft keyboard.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * ---------------党费核算---------------
 */
public class PartyAccountingActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.linear_type)
    LinearLayout linear_type;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton2)//离退休
    RadioButton radiobutton2;
    @BindView(R.id.radiobutton3)
    RadioButton radiobutton3;
    @BindView(R.id.radiobutton4)//学生
    RadioButton radiobutton4;
    @BindView(R.id.radiobutton5)//军队
    RadioButton radiobutton5;

    @BindView(R.id.linear_party)
    LinearLayout linear_party;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.tv_acc)
    TextView tv_acc;
    //离退休
    @BindView(R.id.linear_retire_party)
    LinearLayout linear_retire_party;
    @BindView(R.id.edit_retire_money)
    EditText edit_retire_money;
    @BindView(R.id.tv_retire_acc)
    TextView tv_retire_acc;
    @BindView(R.id.linear_country)
    LinearLayout linear_country;
    @BindView(R.id.radiogroup_country)
    RadioGroup radiogroup_country;
    @BindView(R.id.country1)
    RadioButton country1;
    @BindView(R.id.country2)
    RadioButton country2;
    @BindView(R.id.tv_country_acc)
    TextView tv_country_acc;
    @BindView(R.id.linear_country_money)
    LinearLayout linear_country_money;
    @BindView(R.id.edit_country_money)
    EditText edit_country_money;

    //学生
    @BindView(R.id.linear_student)
    LinearLayout linear_student;
    @BindView(R.id.tv_student_acc)
    TextView tv_student_acc;

    //军队
    @BindView(R.id.linear_jun)
    LinearLayout linear_jun_party;
    @BindView(R.id.edit_jun_money)
    EditText edit_jun_money;
    @BindView(R.id.tv_retire_jun)
    TextView tv_retire_jun;


    /**
     * Category code written by radCheck ("1", "2", "3" or "5"); while it is still null, no branch
     * of getPartyMoney matches and nothing is shown.
     */
    private String type;
    private String country_money;
    private String party_money;
    private String retire_money;
    /**
     * One watcher shared by every input; radCheck adds it to a field each time that field's
     * category is checked, so it must be set before any check arrives.
     */
    private TextChange textChange;
    private String junMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting);
        ButterKnife.bind(this);
        // Registers the screen with AppManager so that onClick can later close it through the same
        // manager.
        AppManager.getInstance().addActivity(this);

        title_left.setOnClickListener(this);
        linear_type.setOnClickListener(this);
        title_context.setText("党费核算");

        // radCheck is a field initialised when the object is built, so it is already non-null when
        // it is registered here.
        radiogroup.setOnCheckedChangeListener(radCheck);//单选监听

        textChange = new TextChange();
    }

    /**
     * Every branch except the student one resets the other categories' inputs to "" and their
     * results to "0.00". If a cleared field already carries the watcher, that reset also reruns
     * getPartyMoney with the new type.
     */
    private RadioGroup.OnCheckedChangeListener radCheck = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Category "1" uses the four-tier rate table and writes its result to tv_acc.
            if (checkedId == radiobutton1.getId()) {
                type = "1";
                linear_party.setVisibility(View.VISIBLE);
                linear_retire_party.setVisibility(View.GONE);
                linear_country.setVisibility(View.GONE);
                linear_student.setVisibility(View.GONE);
                linear_jun_party.setVisibility(View.GONE);

                tv_acc.setText("0.00");
                edit_money.addTextChangedListener(textChange);
                edit_retire_money.setText("");
                tv_retire_acc.setText("0.00");
                edit_country_money.setText("");
                edit_jun_money.setText("");
                tv_retire_jun.setText("0.00");
            } else if (checkedId == radiobutton2.getId()) { //离退休
                type = "2";
                linear_party.setVisibility(View.GONE);
                linear_retire_party.setVisibility(View.VISIBLE);
                linear_country.setVisibility(View.GONE);
                linear_student.setVisibility(View.GONE);
                linear_jun_party.setVisibility(View.GONE);

                edit_retire_money.addTextChangedListener(textChange);
                tv_retire_acc.setText("0.00");
                edit_money.setText("");
                tv_acc.setText("0.00");
                edit_country_money.setText("");
                edit_jun_money.setText("");
                tv_retire_jun.setText("0.00");
            } else if (checkedId == radiobutton3.getId()) {
                type = "3";
                linear_party.setVisibility(View.GONE);
                linear_retire_party.setVisibility(View.GONE);
                linear_country.setVisibility(View.VISIBLE);
                linear_student.setVisibility(View.GONE);
                edit_country_money.addTextChangedListener(textChange);
                edit_money.setText("");
                tv_acc.setText("0.00");
                edit_retire_money.setText("");
                tv_retire_acc.setText("0.00");
                linear_jun_party.setVisibility(View.GONE);
                edit_jun_money.setText("");
                tv_retire_jun.setText("0.00");
            } else if (checkedId == radiobutton4.getId()) { // 学生
                linear_party.setVisibility(View.GONE);
                linear_retire_party.setVisibility(View.GONE);
                linear_country.setVisibility(View.GONE);
                linear_student.setVisibility(View.VISIBLE);
                edit_money.setText("");
                tv_acc.setText("0.00");
                edit_country_money.setText("");
                edit_retire_money.setText("");
                tv_retire_acc.setText("0.00");

                linear_jun_party.setVisibility(View.GONE);
                edit_jun_money.setText("");
                tv_retire_jun.setText("0.00");
            } else if (checkedId == radiobutton5.getId()) { // 军队
                type = "5" ;
                linear_party.setVisibility(View.GONE);
                linear_retire_party.setVisibility(View.GONE);
                linear_country.setVisibility(View.GONE);
                linear_student.setVisibility(View.GONE);

                linear_jun_party.setVisibility(View.VISIBLE);
                edit_jun_money.setText("");
                tv_retire_jun.setText("0.00");
                tv_acc.setText("0.00");
                edit_jun_money.addTextChangedListener(textChange);
                edit_retire_money.setText("");
                tv_retire_acc.setText("0.00");
                edit_country_money.setText("");
            }
        }
    };


    /**
     * Applies one rate to the whole amount, not bracket by bracket. The amount text must parse as
     * an int, because Integer.valueOf is what picks the tier. An empty input shows "0.00". Example
     * for type "1": 4000 falls in 3000 < x <= 5000, so 4000 * 0.01 = 40.0, which is shown as
     * "40.00"; 12000 falls in the top tier, so 12000 * 0.02 = 240.00.
     */
    private void getPartyMoney() {
        if ("1".equals(type)) {
            double payComplete = 0.0;
            if (!TextUtils.isEmpty(party_money)) {
                if (3000 >= Integer.valueOf(party_money)) {
                    payComplete = (Double.valueOf(party_money) * 0.005);
                } else if (3000 < Integer.valueOf(party_money) && Integer.valueOf(party_money) <= 5000) {
                    payComplete = (Double.valueOf(party_money) * 0.01);
                } else if (5000 < Integer.valueOf(party_money) && Integer.valueOf(party_money) <= 10000) {
                    payComplete = (Double.valueOf(party_money) * 0.015);
                } else if (Integer.valueOf(party_money) > 10000) {
                    payComplete = (Double.valueOf(party_money) * 0.02);
                }
                // DecimalFormat "#.##" cuts the double to at most two decimals and drops trailing
                // zeros. setScale(2) then pads the result to exactly two places: 1000 * 0.005 =
                // 5.0 becomes "5", then "5.00".
                DecimalFormat format = new DecimalFormat("#.##");
                String numberStr = format.format(payComplete);
                BigDecimal bd = new BigDecimal(numberStr).setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_acc.setText(bd + "");
            } else {
                tv_acc.setText("0.00");
            }
        } else if ("2".equals(type)) { //离退休
            if (!TextUtils.isEmpty(retire_money)) {
                double payComplete;
                // Retired members pay 0.5% up to and including 5000 and 1% above it. Example: 6000
                // * 0.01 = 60.00, while 5000 * 0.005 = 25.00.
                if (5000 >= Integer.valueOf(retire_money)) {
                    payComplete = (Double.valueOf(retire_money) * 0.005);
                } else {
                    payComplete = (Double.valueOf(retire_money) * 0.01);
                }
                DecimalFormat format = new DecimalFormat("#.##");
                String numberStr = format.format(payComplete);
                BigDecimal bd = new BigDecimal(numberStr).setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_retire_acc.setText(bd + "");
            } else {
                tv_retire_acc.setText("0.00");
            }
        } else if ("3".equals(type)) {
            // The shown text is fixed and ignores country_money.
            tv_country_acc.setText("0.2-1");
        } else if ("4".equals(type)) { //学生
            tv_student_acc.setText("0.2");
        }else if ("5".equals(type)) { //军队
            double payComplete = 0.0;
            // The military case repeats the type "1" tiers: 3000 or less at 0.5%, up to 5000 at
            // 1%, up to 10000 at 1.5%, and above that at 2%. Example: 8000 * 0.015 = 120.00.
            if (!TextUtils.isEmpty(junMoney)) {
                if (3000 >= Integer.valueOf(junMoney)) {
                    payComplete = (Double.valueOf(junMoney) * 0.005);
                } else if (3000 < Integer.valueOf(junMoney) && Integer.valueOf(junMoney) <= 5000) {
                    payComplete = (Double.valueOf(junMoney) * 0.01);
                } else if (5000 < Integer.valueOf(junMoney) && Integer.valueOf(junMoney) <= 10000) {
                    payComplete = (Double.valueOf(junMoney) * 0.015);
                } else if (Integer.valueOf(junMoney) > 10000) {
                    payComplete = (Double.valueOf(junMoney) * 0.02);
                }
                DecimalFormat format = new DecimalFormat("#.##");
                String numberStr = format.format(payComplete);
                BigDecimal bd = new BigDecimal(numberStr).setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_retire_jun.setText(bd + "");
            } else {
                tv_retire_jun.setText("0.00");
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Closes the screen through AppManager, the same manager the activity registered
                // with in onCreate.
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.linear_type:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus() is null when no view holds focus, and a detached view has no
                // window token, so both are checked before hiding the keyboard.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
        }
    }

    /**
     * Only afterTextChanged does work. Because one instance serves several fields, it rereads
     * every field instead of using the Editable it is given.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-reading all four inputs keeps the stored strings in step with the screen,
            // including fields just cleared by radCheck. country_money is stored here, but
            // getPartyMoney does not read it.
            party_money = edit_money.getText().toString();
            retire_money = edit_retire_money.getText().toString();
            country_money = edit_country_money.getText().toString();
            junMoney = edit_jun_money.getText().toString();
            getPartyMoney();
        }
    }
}
