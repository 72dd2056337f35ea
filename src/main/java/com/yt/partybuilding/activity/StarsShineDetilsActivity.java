/*
 * Shows one entry picked in the list screen and lets the user pay tribute to it. onCreate reads
 * the "xid" extra, then initView wires the back button and the like row and calls getDeedData.
 * That request fills the header views and, through getInitData, loads an HTML page named by the
 * response's "link" field into the WebView. Clicking the like row calls getDataLike, which posts
 * the same xid and, on success, raises the locally kept praiseCount by one.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.DetailBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.GlidLoad;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarsShineDetilsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.shine_webView)
    WebView webView;
    @BindView(R.id.linear_line)
    LinearLayout linear_line;
    @BindView(R.id.im_default)
    ImageView im_default;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.tv_like)
    TextView tv_like;

    private Context mContext;
    /**
     * The tribute count shown in tv_like. It is set from the detail response and then raised
     * locally after each successful like, without fetching it again.
     */
    private int praiseCount;
    private String xid;
    /**
     * A path relative to AppConfig.BASE_URL, read from the top level of the detail response rather
     * than from the "message" object.
     */
    private String link;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stars_shine_details);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        // The id passed by StarsShineActivity. Both the detail request and the like request send
        // it as "xid".
        xid = getIntent().getStringExtra("xid");
        initView();
    }


    private void initView() {

        title_left.setVisibility(View.VISIBLE);

        title_left.setOnClickListener(this);

        title_context.setText(R.string.star_shin_detils);

        // The whole row is the click target for liking; onClick sends it to getDataLike.
        linear_line.setOnClickListener(this);
        getDeedData();
    }

    private void getDeedData(){
        JSONObject object = new JSONObject();
        try {
            object.put("xid", xid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.XGSY_QUERYBYXID, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("星光闪耀详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // link is stored before getInitData runs, because getInitData builds the
                    // WebView URL from it.
                    link = json.optString("link");
                    if ("30".equals(code)) {

                        // On success "message" must be an object. Otherwise getJSONObject throws
                        // JSONException, and the catch only logs it.
                        JSONObject jsonObject = json.getJSONObject("message");

                        DetailBean mDetailBean = new DetailBean();
                        mDetailBean.setAddress(jsonObject.getString("address"));
                        mDetailBean.setImage(jsonObject.getString("image"));
                        mDetailBean.setName(jsonObject.getString("name"));
                        // The praise count is stored in the bean's isjoin field, and getInitData
                        // reads it back through getIsjoin.
                        mDetailBean.setIsjoin(jsonObject.getInt("praise"));
                        mDetailBean.setContact(jsonObject.getString("story"));
                        mDetailBean.setExperience(jsonObject.getString("story_style"));
                        mDetailBean.setStartTime(jsonObject.getString("subtime"));
                        mDetailBean.setDid(jsonObject.getInt("xid"));
                        getInitData(mDetailBean);
                    }else {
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

    private void getInitData(DetailBean mDetailBean) {

        // The image path is relative, so it is prefixed with BASE_URL before being loaded as a
        // circular image into im_default.
        GlidLoad.CircleImage(mContext, AppConfig.BASE_URL + mDetailBean.getImage(), im_default);
        tv_name.setText(mDetailBean.getName());
        praiseCount = mDetailBean.getIsjoin();
        // For example, a praise value of 12 shows as "已有12人致敬".
        tv_like.setText("已有" + praiseCount + "人致敬");
        mDetailBean.getStartTime().substring(0, 7);
        tv_information.setText(mDetailBean.getAddress());
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is enabled for the loaded page. The wide viewport together with overview mode
        // scales a page laid out for a wider screen down to the view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(AppConfig.BASE_URL + link);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.linear_line:
                getDataLike();
                break;
        }
    }

    private void getDataLike(){
        JSONObject object = new JSONObject();
        try {
            object.put("xid", xid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.XGSY_PRAISE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("点赞", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        ToastUtils.show(mContext, message);
                        // The count is raised only when the server answers "30". Any other code
                        // shows nothing and leaves the count as it was.
                        praiseCount++;
                        tv_like.setText("已有" + praiseCount + "人致敬");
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
