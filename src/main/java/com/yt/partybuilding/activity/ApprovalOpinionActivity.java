/*
 * Collects a written approval opinion for the process proId and submits it to the APPROVEPRO
 * endpoint. The "result" extra decides the flow. With "2" the confirm button submits at once with
 * flag 2. With "1" it reveals a bottom panel offering termination (flag 1, submit now) or a next
 * step, which opens ApproveActivity and submits with flag 2 and the returned approveId once that
 * screen answers with result code 400. A successful reply sets result 200 and finishes the screen.
 * The fields content, flag and approveId carry state from the clicks to the request.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalOpinionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.ed_opinion)
    EditText ed_opinion;
    @BindView(R.id.relative_button)
    RelativeLayout relative_button;
    @BindView(R.id.tv_but)
    TextView tv_but;
    @BindView(R.id.relative_bottom)
    RelativeLayout relative_bottom;
    @BindView(R.id.tv_termination)
    TextView tv_termination;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.im_delete)
    ImageView im_delete;
    private Context mContext;
    /**
     * Set only when the confirm button passes its check. The panel buttons reuse the opinion text
     * captured at that press, even if the field has been edited since.
     */
    private String content;
    private String partyId;
    private String proId;
    private String flag = "";
    /**
     * Intent extra: "1" means agree and "2" means refuse. It is sent as approveResult and controls
     * the button text and the click flow.
     */
    private String result;
    /**
     * Stays empty unless ApproveActivity returns one, so a termination submits an empty approver
     * id.
     */
    private String approveId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);

        relative_button.setOnClickListener(this);
        title_left.setOnClickListener(this);
        im_delete.setOnClickListener(this);
        tv_termination.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);

        title_context.setText("审批意见");
        result = getIntent().getStringExtra("result");
        partyId = getIntent().getStringExtra("partyId");
        proId = getIntent().getStringExtra("proId");

        // Any other value leaves the button's layout text unchanged. Pressing it then only
        // captures the text and hides the keyboard.
        if ("1".equals(result)) {
            tv_but.setText("确认同意");
        } else if ("2".equals(result)) {
            tv_but.setText("确认拒绝");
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
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.relative_button:
                content = ed_opinion.getText().toString();
                // TextUtils.isEmpty rejects null and "" only, so an opinion of just spaces is
                // accepted.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(mContext, "意见不能为空");
                    return;
                }
                // The keyboard is hidden before the panel appears so it does not cover the panel.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_opinion.getWindowToken(), 0);
                if ("1".equals(result)) {
                    relative_bottom.setVisibility(View.VISIBLE);
                } else if ("2".equals(result)) {
                    relative_bottom.setVisibility(View.GONE);
                    // Refusal has no panel, so it submits at once as a next-step request with flag
                    // 2.
                    flag = "2";
                    getApproveData();
                }
                break;
            case R.id.im_delete:
                // Only hides the panel; the typed opinion and the flag remain.
                relative_bottom.setVisibility(View.GONE);
                break;
            case R.id.tv_termination:
                flag = "1";
                getApproveData();
                break;
            case R.id.tv_next_step:
                // This flag is not the one sent: onActivityResult sets flag "2" again before
                // submitting.
                flag = "2";
                getNextStep();
                break;
        }
    }

    private void getNextStep() {
        // Hides the panel, then opens ApproveActivity with the party and process ids under request
        // code 400 so an approver can be chosen.
        relative_bottom.setVisibility(View.GONE);
        Intent intent = new Intent(mContext, ApproveActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("part_Id", partyId);
        intent.putExtra("proId", proId);
        startActivityForResult(intent, 400);
    }

    private void getApproveData() {
        JSONObject object = new JSONObject();
        try {
            object.put("proId", proId);
            // approveStatus is always "2" here; only approveResult and flag vary between the three
            // submit paths.
            object.put("approveStatus", "2");
            object.put("approveResult", result); //审批结果,1 同意 2不同意
            object.put("approveContent", content); //审批内容
            object.put("approveUserId", approveId); //审批人Id
            object.put("proUserId", partyId);
            object.put("flag", flag);//终止 1 ，下一步2
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.APPROVEPRO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("终止", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // getString throws when "message" is missing. The catch then only prints the
                    // exception, and the user gets no toast.
                    String message = json.getString("message");
                    if ("30".equals(code)) {
                        relative_bottom.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        // The result is set before finishing so the caller receives code 200.
                        ApprovalOpinionActivity.this.setResult(200, intent);
                        AppManager.getInstance().finishActivity(ApprovalOpinionActivity.this);
                    } else {
                        ToastUtils.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    //接收跳转回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 400:
                approveId = data.getStringExtra("approveId");
                flag = "2";
                getApproveData();
                break;
        }
    }
}
