/*
 * Shows the detail page of one party-member community service activity. onCreate binds the views,
 * reads the tid and name_id extras and the stored party_Id, loads an H5 page for tid into the
 * WebView, posts a detail request and starts location updates. A successful response fills
 * mDetailBean and joinList, and getDetailContent then copies them into the text views and into the
 * eAddress, experience, isJoin and did fields that the click handlers read later. Signing up, and
 * coming back from the experience editor with RESULT_OK, both rerun getCommunityDetail so the page
 * shows the server's current state. Location fixes fill mLatitude and mLongitude, which toMap uses
 * as the route origin.
 */
package com.yt.partybuilding.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.CommunityAdapter;
import com.yt.partybuilding.beans.DetailBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.SystemUtil;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.MultiGridView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnClickListener, so one switch in onClick handles each view registered in
 * onCreate by its id.
 */
public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fields, assigned directly by CommunityDetailActivity_ViewBinding when
     * ButterKnife.bind(this) runs, so they must not be private and are null before that call.
     */
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_map)
    TextView tv_map;
    @BindView(R.id.tv_linkman)
    TextView tv_linkman;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.grid_pic)
    MultiGridView grid_pic;
    @BindView(R.id.relative_submit)
    RelativeLayout relative_submit;
    @BindView(R.id.relative_hui_submit)
    RelativeLayout relative_hui_submit;
    @BindView(R.id.relative_activity)
    RelativeLayout relative_activity;
    @BindView(R.id.im_linear)
    ImageView im_linear;
    @BindView(R.id.im_yi_linear)
    ImageView im_yi_linear;
    @BindView(R.id.relative_liner)
    RelativeLayout relative_liner;
    @BindView(R.id.im_right)
    ImageView im_right;
    @BindView(R.id.detail_webView)
    WebView webView;
    @BindView(R.id.tv_com_name)
    TextView tv_com_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_report_type)
    TextView tv_report_type;

    private Context mContext;
    /**
     * Taken from the launching intent and sent both in the H5 URL and in the detail request, and
     * passed on to SignUpActivity.
     */
    private String tid;
    /**
     * Read from shared preferences with "" as the default, so a missing value is posted as an
     * empty string.
     */
    private String party_Id;
    private DetailBean mDetailBean;
    /**
     * Reused across refreshes; it is cleared before each refill so that a reload after sign-up
     * does not duplicate people.
     */
    private List<DetailBean> joinList = new ArrayList<>();
    private CommunityAdapter mCommunityAdapter;
    /**
     * Sent to the server under the key affiche_id.
     */
    private String name_id;

    /**
     * An empty value means nothing is written yet and chooses im_linear over im_yi_linear in
     * getDetailContent.
     */
    private String experience;//心得

    /**
     * Route destination used by toMap; eAddress is copied from the detail address in
     * getDetailContent.
     */
    private String eAddress;
    private Double eLatitude;//纬度
    private Double eLongitude;//经度

    /**
     * Current position from the location listener; these stay null until a fix with error code 0
     * arrives.
     */
    private Double mLatitude;
    private Double mLongitude;

    /**
     * Created in initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 0 means the user has not signed up; this picks the visible submit button and blocks writing
     * an experience.
     */
    private int isJoin=0;
    /**
     * Activity id from the detail response, posted on sign-up and passed to both experience
     * screens as a string.
     */
    private int did;
    private String detailAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        title_context.setText("党员进社区详情");
        title_left.setOnClickListener(this);
        im_yi_linear.setOnClickListener(this);
        im_linear.setOnClickListener(this);
        relative_submit.setOnClickListener(this);
        relative_liner.setOnClickListener(this);
        im_right.setOnClickListener(this);
        tv_map.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        // Extras are read before the WebView URL and the request are built, because both of them
        // use tid and name_id.
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
        name_id = intent.getStringExtra("name_id");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is enabled for the H5 detail page; wide viewport plus overview mode fit the
        // page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(AppConfig.BASE_URL + "jsp/h5/shequ.jsp?tid=" + tid);
        // The request is asynchronous, so the text views stay empty until its callback runs.
        getCommunityDetail();
        // Any avatar tapped in the grid opens the full sign-up list for tid; position is ignored.
        grid_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent(mContext, SignUpActivity.class);
                intent1.putExtra("tid", tid);
                startActivity(intent1);
            }
        });
        initLocation();
    }

    /**
     * Posts affiche_id, tid and party_id wrapped under the single key paraJson, then parses the
     * reply into mDetailBean and joinList before rendering.
     */
    private void getCommunityDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("affiche_id", name_id);
            object.put("tid", tid);
            object.put("party_id", party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.PARTY_COMMUNITY_DETAIL, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("党员进社区详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    final String code = json.optString("code");
                    String message = json.optString("message");
                    // Only code "30" is handled as success; for any other code the message field
                    // is shown as a toast.
                    if ("30".equals(code)) {
                        // On success message is an object, while on other codes it is read as a
                        // plain string through optString.
                        JSONObject object = json.getJSONObject("message");
                        mDetailBean = new DetailBean();
                        // getString and getInt throw on a missing key; the catch below then skips
                        // getDetailContent, so the views keep their old content even though
                        // mDetailBean already holds the partly filled new bean.
                        mDetailBean.setDetail_address(object.getString("reladress"));
                        mDetailBean.setContact(object.getString("contact"));
                        mDetailBean.setDid(object.getInt("did"));
                        mDetailBean.setCount(object.getInt("count"));
                        mDetailBean.setIsjoin(object.getInt("isjoin"));
                        mDetailBean.setJoinCount(object.getInt("joinCount"));
                        mDetailBean.setPhone(object.getString("phone"));
                        mDetailBean.setName(object.getString("name"));
                        mDetailBean.setRequire(object.getString("require"));
                        mDetailBean.setStartTime(object.getString("startTime"));
                        mDetailBean.setState(object.getString("state"));
                        mDetailBean.setStopTime(object.getString("stopTime"));
                        mDetailBean.setExperience(object.getString("experience"));
                        mDetailBean.setComName(object.getString("volunteer_community_name"));
                        mDetailBean.setSerType(object.getString("volunteer_service_category"));
                        mDetailBean.setReportType(object.getString("volunteer_report_type"));
                        JSONArray mJSONArray = object.getJSONArray("joinPerson");
                        // Emptied first because this method runs again after sign-up and after an
                        // experience is written.
                        if (joinList != null && joinList.size() > 0) {
                            joinList.clear();
                        }
                        if (mJSONArray != null && mJSONArray.length() > 0) {
                            relative_liner.setVisibility(View.VISIBLE);
                            im_right.setVisibility(View.VISIBLE);
                            // This local mDetailBean shadows the field; each join person keeps
                            // only userName and image.
                            for (int j = 0; j < mJSONArray.length(); j++) {
                                JSONObject mObject = mJSONArray.getJSONObject(j);
                                DetailBean mDetailBean = new DetailBean();
                                mDetailBean.setUserName(mObject.getString("userName"));
                                mDetailBean.setImage(mObject.getString("image"));
                                joinList.add(mDetailBean);
                            }
                            // A new adapter is built on every refresh, bound to the same joinList
                            // instance.
                            mCommunityAdapter = new CommunityAdapter(mContext, joinList);
                            grid_pic.setAdapter(mCommunityAdapter);
                        }else {
                            relative_liner.setVisibility(View.GONE);
                            im_right.setVisibility(View.GONE);
                        }
                        // Runs after the join list is built, so the summary and the buttons come
                        // from the same response.
                        getDetailContent();
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void getDetailContent() {
        // Does nothing until a successful response has set mDetailBean.
        if (mDetailBean != null) {
            tv_title.setText(mDetailBean.getName());
            tv_date.setText("服务时间：" + mDetailBean.getStartTime());
            tv_address.setText("社区地址：" +mDetailBean.getDetail_address());
            eAddress = mDetailBean.getDetail_address();
            tv_com_name.setText("社区名称："+mDetailBean.getComName());
            tv_service_type.setText("服务类别："+mDetailBean.getSerType());
            tv_report_type.setText("报到类型："+mDetailBean.getReportType());
            tv_linkman.setText("联系人：" + mDetailBean.getContact());
            tv_phone.setText("联系电话：" + mDetailBean.getPhone());
            final String state = mDetailBean.getState();
            tv_state.setText(state);
            experience = mDetailBean.getExperience();
            isJoin = mDetailBean.getIsjoin();//判断是否报名
            did = mDetailBean.getDid();
            // For example joinCount 3 and count 10 give "(3/10)".
            tv_num.setText("(" + mDetailBean.getJoinCount() + "/" + mDetailBean.getCount() + ")");
            // State is compared as literal text; any other value leaves every button's visibility
            // unchanged.
            if ("进行中".equals(state)) {
                // While the activity is ongoing, exactly one of the sign-up buttons shows:
                // relative_submit when not joined, relative_hui_submit once joined.
                if (isJoin == 0) {
                    relative_submit.setVisibility(View.VISIBLE);
                    relative_hui_submit.setVisibility(View.GONE);
                    relative_activity.setVisibility(View.GONE);
                } else {
                    relative_submit.setVisibility(View.GONE);
                    relative_hui_submit.setVisibility(View.VISIBLE);
                    relative_activity.setVisibility(View.GONE);
                }
                // An empty experience shows the write icon; any text shows the view icon instead.
                if ("".equals(experience)) {
                    im_yi_linear.setVisibility(View.GONE);
                    im_linear.setVisibility(View.VISIBLE);
                } else {
                    im_yi_linear.setVisibility(View.VISIBLE);
                    im_linear.setVisibility(View.GONE);
                }
            } else if ("已结束".equals(state)) {
                relative_submit.setVisibility(View.GONE);
                relative_hui_submit.setVisibility(View.GONE);
                relative_activity.setVisibility(View.VISIBLE);
                if ("".equals(experience)) {
                    im_yi_linear.setVisibility(View.GONE);
                } else {
                    im_yi_linear.setVisibility(View.VISIBLE);
                }
                im_linear.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取上下文
     */
    @Override
    public Activity getActivity() {
        // Returns this activity; it serves as the context for OkHttpUtil and for toasts.
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left://返回键
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.im_yi_linear://已评价-加笔
                // Opens the read-only experience screen with did sent as a string.
                Intent intent2 = new Intent(mContext, CommunityExperienceActivity.class);
                intent2.putExtra("did", ""+did);
                intent2.putExtra("title", mDetailBean.getName());
                startActivity(intent2);
                break;
            case R.id.im_linear://加笔
                // Uses the isJoin value from the last rendered response, so writing requires a
                // sign-up the server already recorded.
                if (isJoin==0){
                    ToastUtils.show(mContext, "请先报名");
                }else {
                    // Passes did as jid with type "2"; request code 2 is matched in
                    // onActivityResult to refresh on return.
                    Intent intent3 = new Intent(mContext, WriteExperienceActivity.class);
                    intent3.putExtra("jid", ""+did);
                    intent3.putExtra("title", mDetailBean.getName());
                    intent3.putExtra("type", "2");
                    startActivityForResult(intent3, 2);
                }
                break;
            case R.id.relative_submit://立即报名
                getAtOnceSign();
                break;
            // The strip and the arrow open the same sign-up list for tid.
            case R.id.relative_liner://已报名-滑动区域
                Intent intent = new Intent(mContext, SignUpActivity.class);
                intent.putExtra("tid", tid);
                startActivity(intent);
                break;
            case R.id.im_right://已报名-跳转到报名列表
                Intent intent1 = new Intent(mContext, SignUpActivity.class);
                intent1.putExtra("tid", tid);
                startActivity(intent1);
                break;
            case R.id.tv_map://地图
                toMap();
                break;
            case R.id.tv_phone://打电话
                getTelPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Only acts when a non-empty phone is known; below Android M the permission comes at install
     * time, so the call starts directly.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getTelPhone() {
        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getPhone())){
            if (!hasPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 17 is matched in onRequestPermissionsResult, which places the
                    // call once permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 17);
                } else {
                    intentToCall(mDetailBean.getPhone());
                }
            } else {
                intentToCall(mDetailBean.getPhone());
            }
        }
    }

    //权限检查方法，false表示没有该权限，true表示已经获得权限
    private boolean hasPermission() {
        // Checks only CALL_PHONE, the permission needed by ACTION_CALL in intentToCall.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param phoneNum 电话号码
     */
    private void intentToCall(String phoneNum) {
        // ACTION_CALL dials at once without showing the dialer; a phone "0123" becomes the URI
        // "tel:0123".
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17)  //刚才的识别码
        {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                Log.i("CMCC", "权限被允许");
                String phone = mDetailBean.getPhone();
                intentToCall(phone);
            } else { //用户拒绝权限
                Log.i("CMCC", "权限被拒绝");
            }
        }
    }

    /**
     * Tries the first map app package, then the second, building each app's route URI from the
     * current position and the stored destination; with neither installed it only shows a toast.
     */
    private void toMap() {
        Intent intent = new Intent();
        if (SystemUtil.isInstalled(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
            try {
                // parseUri reads the intent: form, so the scheme and the package named after the #
                // become part of the intent and pin the target app.
                intent = Intent.parseUri("intent://map/direction?" +
                        "origin=latlng:" + mLatitude + "," + mLongitude + "|name:我的位置&" +   //起点
                        "destination=latlng:" + eLatitude + "," + eLongitude + "|name:" + eAddress + //终点
                        "&mode=driving&" +          //导航路线方式
                        "src=Name|AppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            startActivity(intent); //启动调用

        } else if (SystemUtil.isInstalled(mContext, "com.autonavi.minimap")) {//传入指定应用包名
            // This branch sets only the data URI, so the app is picked by the URI's scheme.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&" +
                    "slat=" + mLatitude + "&" +
                    "slon=" + mLongitude + "&" +
                    "dlat=" + eLatitude + "&" +
                    "dlon=" + eLongitude + "&" +
                    "dname=" + eAddress + "&" +
                    "dev=0&m=0&t=2"));
            startActivity(intent);        //启动调用
        } else {
            ToastUtils.show(mContext, "您手机上未安装地图");//如果都没有给出提示
        }
    }

    /**
     * Posts did and party_Id; on code "30" it reloads the details so the buttons switch to the
     * signed-up state, then shows the server message.
     */
    private void getAtOnceSign() {
        JSONObject object = new JSONObject();
        try {
            object.put("did",did);
            object.put("party_id", party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.SIGN_SAPPLY, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("立即报名", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    final String code = json.optString("code");
                    String message = json.optString("message");
                    if ("30".equals(code)) {
                        getCommunityDetail();
                        ToastUtils.show(mContext, message);
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 开始定位
     */
    private void initLocation() {
        // Uses the application context, and listener and option are set before startLocation.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a high-accuracy fix every 5000 ms with the cache off, so each update is a new
        // fix; updates keep coming until onDestroy.
        mLocationOption.setInterval(5000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //声明AMapLocationListener
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only error code 0 updates the position; any other code shows a toast, which at a
            // 5000 ms interval can repeat every 5 seconds.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mLatitude = amapLocation.getLatitude();//获取纬度
                    mLongitude = amapLocation.getLongitude();//获取经度
                } else {
                    ToastUtils.show(CommunityDetailActivity.this, "定位信息获取失败");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from WriteExperienceActivity (request code 2) with RESULT_OK reloads, so
        // the experience icons change after saving.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            getCommunityDetail();
        }
    }

    @Override
    protected void onDestroy() {//销毁页面时销毁定位客户端
        super.onDestroy();
        // Releases the location client created in initLocation, which also ends the periodic
        // updates.
        mLocationClient.onDestroy();
    }
}
