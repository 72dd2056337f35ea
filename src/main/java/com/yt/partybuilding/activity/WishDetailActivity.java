/*
 * Shows one wish. On creation it reads the wish id from the launching intent and the member's id,
 * phone and name from shared preferences, loads an H5 page for that wish into the WebView, and
 * posts a request for the wish's details. A reply with code "30" is copied into a Status and
 * rendered by InitWishData, which also picks which of the two claim layouts is visible from the
 * completion percentage and the claim flag. Tapping the claim layout posts a claim and closes the
 * screen when that reply's code is "30". The header's back area closes it through AppManager.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//心愿详情界面
public class WishDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Wish id from the "wish_id" intent extra; the H5 page query and both POST bodies use it, so
     * it must be set before getWishDetail or getClaim runs.
     */
    private String wishId;
    /**
     * Member values from shared preferences, each defaulting to an empty string when absent; the
     * phone goes into both requests and the name only into the claim request.
     */
    private String party_Id, praty_phone , partyName;
    private Context mContext;
    /**
     * Latest parsed detail reply; its setters are reused, so createdAt carries "plan" and org_name
     * carries "wishName".
     */
    private Status mStatus;

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_heart)
    TextView tv_heart;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_wish_people)
    TextView tv_wish_people;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.relative_claim)
    RelativeLayout relative_claim;
    @BindView(R.id.relative_already_claim)
    RelativeLayout relative_already_claim;
    @BindView(R.id.wish_webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_detail);
        this.mContext = this;
        // Binding must come before any view field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);
        // Registered so that AppManager's finishActivity can close this screen later, from the
        // back area or after a claim.
        AppManager.getInstance().addActivity(this);
        title_context.setText(R.string.wish_detail);
        title_left.setOnClickListener(this);
        relative_claim.setOnClickListener(this);
        wishId = getIntent().getStringExtra("wish_id");
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
        praty_phone = (String) SharedPrefsUtils.getParam(mContext, "praty_phone", "");
        partyName = (String) SharedPrefsUtils.getParam(mContext, "party_name", "");

        // 使用WebView加载显示url
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //支持自动适配
        webView.getSettings().setLoadWithOverviewMode(true);
        //启用JS
        webView.getSettings().setJavaScriptEnabled(true);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        // The H5 page is keyed by the same wish id as the detail request, e.g. id 12 loads
        // jsp/h5/xinyuan.jsp?wishId=12 under BASE_URL.
        webView.loadUrl(AppConfig.BASE_URL + "jsp/h5/xinyuan.jsp?wishId=" + wishId);
        getWishDetail();
    }

    //获取心愿详情数据
    private void getWishDetail() {
        // The body is a JSON object sent as the single map entry paraJson; the claim request
        // builds the same shape.
        JSONObject object = new JSONObject();
        try {
            object.put("wish_id", wishId);
            object.put("party_phone", praty_phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okhttputil = new OkHttpUtil(getActivity());
        okhttputil.post(AppConfig.BASE_URL + AppConfig.WISH_INFO, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("心愿详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // Only code "30" counts as success; any other code shows the reply's message
                    // as a toast and leaves the views as inflated. getString throws JSONException
                    // on a missing key, which skips the render and only prints the stack trace.
                    if ("30".equals(code)) {
                        JSONObject object = json.getJSONObject("message");
                        mStatus = new Status();
                        mStatus.setTid(object.getString("wish_id"));
                        mStatus.setText(object.getString("title"));
                        mStatus.setType(object.getString("type"));
                        mStatus.setUserName(object.getString("company"));
                        mStatus.setHour(object.getString("time"));
                        mStatus.setContent(object.getString("content"));
                        mStatus.setCreatedAt(object.getString("plan"));
                        mStatus.setIsClaim(object.getString("isClaim"));
                        mStatus.setOrg_name(object.getString("wishName"));
                        InitWishData(mStatus);
                    } else {
                        String message = json.optString("message");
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


    /**
     * Fills the summary views from the Status. The time line keeps only the first ten characters
     * of "time", so that value needs at least ten characters, and "plan" must parse as an integer.
     */
    private void InitWishData(Status mStatus) {
        tv_title.setText(mStatus.getText());
        tv_heart.setText("心愿类型：" + mStatus.getType());
        tv_people.setText("发起组织：" + mStatus.getUserName());
        tv_wish_people.setText("许愿人：" + mStatus.getOrg_name());
        String strHour = mStatus.getHour();
        if (!TextUtils.isEmpty(strHour)) {
            tv_hour.setText("发起时间：" + strHour.substring(0, 10));
        }
        String isClaim = mStatus.getIsClaim();
        // Example: plan "100" hides the claim layout whatever isClaim is; plan "40" with isClaim
        // "0" shows the claim layout and hides the already-claimed one, "1" does the reverse, and
        // any other value leaves both as inflated.
        if (Integer.valueOf(mStatus.getCreatedAt()) >= 100) {
            relative_claim.setVisibility(View.GONE);
        } else {
            if (isClaim.equals("0")) {
                relative_claim.setVisibility(View.VISIBLE);
                relative_already_claim.setVisibility(View.GONE);
            } else if (isClaim.equals("1")) {
                relative_claim.setVisibility(View.GONE);
                relative_already_claim.setVisibility(View.VISIBLE);
            }
        }
        // The same integer drives the bar and the label, so plan "40" gives progress 40 and text
        // "40%".
        progress_bar.setProgress(Integer.valueOf(mStatus.getCreatedAt()));
        tv_schedule.setText(mStatus.getCreatedAt() + "%");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the claim layout get this listener in onCreate, so the default
        // branch does nothing.
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.relative_claim:
                getClaim();
                break;
            default:
                break;
        }
    }

    //点击认领
    private void getClaim() {
        // The claim body repeats the detail request's wish id and phone and adds party_name.
        JSONObject object = new JSONObject();
        try {
            object.put("wish_id", wishId);
            object.put("party_phone", praty_phone);
            object.put("party_name" , partyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        OkHttpUtil okhttputil = new OkHttpUtil(getActivity());
        okhttputil.post(AppConfig.BASE_URL + AppConfig.WISH_CLAIM, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("认领", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Both branches toast the server message; only code "30" also closes the
                    // screen, so a refused claim leaves it open for another try.
                    if ("30".equals(code)) {
                        ToastUtils.show(mContext, message);
                        AppManager.getInstance().finishActivity(WishDetailActivity.this);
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
}
