/*
 * Party-dues screen that shows a dues amount from a typed monthly figure and a chosen number of
 * months. onCreate binds the views and calls getDataMoney, which fills six month entries, attaches
 * them to the grid through MonthAdapter and watches the money field. Two events update the shown
 * result through getPartyVisible: the adapter calling getMonth, and edits to the money field. Both
 * selectMonth and money must be set before any amount is shown.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.MonthAdapter;
import com.yt.partybuilding.beans.PayPartyBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 党费缴纳页面
 */

public class PayPartyActivity extends BaseActivity implements View.OnClickListener , MonthAdapter.UpData{
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.im_edit)
    ImageView im_edit;
    @BindView(R.id.grid_view_month)
    MultiGridView grid_view_month;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.relative_pay)
    RelativeLayout relative_pay;

    private Context mContext;
    /**
     * Holds one PayPartyBean per month, 1 to 6, built once in getDataMoney and shared with
     * MonthAdapter.
     */
    private List<PayPartyBean> payList=new ArrayList<>();
    private MonthAdapter mMonthAdapter;
    /**
     * editMode stays 0 in this class, so the money field starts non-clickable with a hidden cursor
     * until the edit icon is tapped.
     */
    private int editMode=0;
    /**
     * Upper limit compared with the typed money. A typed figure above 3000 shows no result.
     */
    private  String  partyMoney="3000";
   private  String  money;
    /**
     * Stays 0 until the adapter reports a month through getMonth, and getPartyVisible shows
     * nothing while it is 0.
     */
    private  int   selectMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_party);
        ButterKnife.bind(this);
        mContext=this;
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("党费缴纳");
        im_edit.setOnClickListener(this);
        relative_pay.setOnClickListener(this);
        getDataMoney();
    }

    private void getDataMoney() {
        // Builds months 1 to 6. For example, i = 0 gives month 1.
        for (int i = 0; i < 6; i++) {
            PayPartyBean mPayPartyBean=new PayPartyBean();
            mPayPartyBean.setMonth(i + 1);
            payList.add(mPayPartyBean);
        }
        if (editMode==0){
            edit_money.setClickable(false);
            edit_money.setCursorVisible(false);
            im_edit.setVisibility(View.VISIBLE);
        }else {
            edit_money.setClickable(true);
            edit_money.setCursorVisible(true);
            im_edit.setVisibility(View.VISIBLE);
        }
        // Passing this as the UpData callback lets the adapter report the chosen month back
        // through getMonth.
        mMonthAdapter=new MonthAdapter(mContext, payList, this);
        grid_view_month.setAdapter(mMonthAdapter);
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The soft keyboard is requested again after every edit, and the result is then
                // recomputed from the new text.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_money, InputMethodManager.SHOW_FORCED);
                money = edit_money.getText().toString();
                getPartyVisible();
            }
        });

    }

    @Override
    public Activity getActivity() {
        return this;
    }
    // 按钮监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.im_edit:
                // The edit icon turns the money field editable and opens the keyboard on it.
                edit_money.setClickable(true);
                edit_money.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_money, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.relative_pay:
                getPayData();
                break;

        }
    }

    private void getPayData() {

    }

    /**
     * Called by MonthAdapter with the selected month count. The result is recomputed at once so it
     * follows the current money text.
     */
    @Override
    public void getMonth(int intMonth) {
        selectMonth=intMonth;
        getPartyVisible();

    }

    /**
     * Shows nothing unless money is non-empty and a month is chosen. money must parse as an int,
     * since Integer.valueOf throws NumberFormatException otherwise.
     */
    private void getPartyVisible() {
        if (!TextUtils.isEmpty(money)&&selectMonth>0){
            if (Integer.valueOf(partyMoney)>=Integer.valueOf(money)){
                // The result is months × money × 0.005, cut to a whole number by the int cast. For
                // example, 3 months at 2000 gives 30.0, shown as "30", and 1 month at 150 gives
                // 0.75, shown as "0".
                double  payComplete=selectMonth*Double.valueOf(money)*0.005;
                tv_money.setText((int) payComplete+"");
            }else {
                tv_money.setText("");
            }
        }else {
            tv_money.setText("");
        }

    }
}
