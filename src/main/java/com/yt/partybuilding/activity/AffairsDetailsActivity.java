/*
 * Shows the details of one event for the current party member and lets them sign in, ask for leave
 * or write an experience for it. The event id, title and notice id come from the launching Intent,
 * and the party id comes from shared preferences. initView loads an H5 page for the event into the
 * WebView and calls getData, whose server reply fills the join, leave and experience flags plus
 * the text fields. initLocation starts location updates that keep the current coordinates. The
 * floating button opens a popup whose entries read those flags and coordinates before posting
 * sign-in or leave requests or opening the experience screens.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.SystemUtil;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.ToastView;

import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener itself, so one onClick switch on view id handles the title bar,
 * the floating button, the popup and its three entries, the map icon and the attachment row.
 */
public class AffairsDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    // 课程详情
    @BindView(R.id.text_time)
    TextView text_time;//会议时间
    @BindView(R.id.text_frequency)
    TextView text_frequency;//主持人
    @BindView(R.id.text_address)
    TextView text_address;//会议地点
    @BindView(R.id.text_enclosure)
    TextView text_enclosure;//课程附件
    @BindView(R.id.text_title)
    TextView text_title;//课程标题

    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    @BindView(R.id.linear_edit_experience)
    LinearLayout linear_experience;//写心得

    @BindView(R.id.im_gps)
    ImageView im_gps;

    @BindView(R.id.linear_pop)
    RelativeLayout linear_pop;

    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_experience)
    TextView tv_experience;

    @BindView(R.id.detail_webView)
    WebView webView;

    @BindView(R.id.linear_accessory)//附件
            LinearLayout linear_accessory;

    /**
     * The server sends jid, isjoin, experience and isleave in getData and issign in its course
     * object, with flags holding "0" or "1". They stay null until getData gets code "30", and the
     * click handlers only check isleave for null.
     */
    private String prat_Id,Id,name_id,title,jid,isjoin,experience,isleave;
    private String issign;
    private String accessory;

    /**
     * Created in initLocation and destroyed in onDestroy; onDestroy relies on onCreate having
     * built it.
     */
    public AMapLocationClient mLocationClient=null;
    public AMapLocationClientOption mLocationOption=null;

    /**
     * mLatitude and mLongitude are set only by a successful location callback, so they stay null
     * until the first fix; the sign-in branch checks them for that.
     */
    private Double eLongitude;
    private Double eLatitude;
    private Double mLongitude;
    private Double mLatitude;
    private String eAddress;

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affairs_details);
        ButterKnife.bind(this);
        // Registering with AppManager lets the title_left handler close this page through
        // AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);
        // initView must run first: it reads the Intent extras and starts getData, while
        // initLocation only needs the listener field.
        initView();
        initLocation();
    }

    private void initView() {
        // Falls back to "" when no party id is stored, and that value is still sent as party_id.
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id","");
        Id = getIntent().getStringExtra("Id");
        title = getIntent().getStringExtra("title");
        name_id = getIntent().getStringExtra("name_id");
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(this);
        title_context.setText("活动详情");
        text_title.setText("主题:"+title);
        fab.setOnClickListener(this);

        relative_layout.setOnClickListener(this);
        linear_experience.setOnClickListener(this);
        im_gps.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_leave.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
        linear_pop.setOnClickListener(this);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is turned on because the server page at jsp/h5/h5.jsp is loaded as is; the
        // event id goes in the cid query parameter.
        webView.getSettings().setJavaScriptEnabled(true);      //设置js可用
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(AppConfig.BASE_URL + "jsp/h5/h5.jsp?cid=" + Id);
        getData();
    }


    /**
     * The callback ignores a null location. It stores coordinates only when getErrorCode() is 0.
     * Any other code shows a toast, which can repeat on every 5-second update while the fix keeps
     * failing.
     */
    AMapLocationListener mAMapLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                int errorCode = amapLocation.getErrorCode();
                if (errorCode==0){
                    //定位成功
                    mLatitude = amapLocation.getLatitude();
                    mLongitude = amapLocation.getLongitude();
                }else {
                    ToastUtils.show(AffairsDetailsActivity.this,"定位信息获取失败");
                }
            }
        }
    };

    private void initLocation() {
        mLocationClient=new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption=new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests an update every 5000 ms with the cache turned off, so each stored coordinate
        // comes from a fresh fix.
        mLocationOption.setInterval(5000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.fab:
                // isleave is only set once getData succeeds, so a null here means the details have
                // not arrived and the popup is not shown.
                if (isleave == null) {//详情未返回
                    break;
                }
                if (linear_pop.getVisibility()==View.VISIBLE){
                    linear_pop.setVisibility(View.GONE);
                }else {
                    linear_pop.setVisibility(View.VISIBLE);
                }
                // Labels are rebuilt on every tap from the current flags. An issign value other
                // than "0" or "1" leaves tv_sign as it was.
                if ("0".equals(issign)) {//无需签到
                    tv_sign.setVisibility(View.GONE);
                } else if ("1".equals(issign)) {//需签到
                    tv_sign.setVisibility(View.VISIBLE);
                    if (isjoin.equals("1")){
                        tv_sign.setText(R.string.text_signed_in);
                    }else {
                        tv_sign.setText(R.string.sign_up);
                    }
                }
                //判断是否写过心得
                if (TextUtils.isEmpty(experience)){//未写过
                    tv_experience.setText(R.string.text_experience);
                }else {
                    tv_experience.setText(R.string.text_my_experience);
                }
                if (isleave.equals("1")){
                    tv_leave.setText(R.string.al_leave);
                }else {
                    tv_leave.setText(R.string.leave);//请假
                }
                break;
            case R.id.im_gps:
                toMap();
                break;
            case R.id.relative_layout:
                // The attachment field holds a path relative to BASE_URL. An ACTION_VIEW Intent
                // hands the full URL to whatever app handles it, and an empty path does nothing.
                if (!TextUtils.isEmpty(accessory)){
                    Uri uri = Uri.parse(AppConfig.BASE_URL + accessory);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.linear_pop:
                linear_pop.setVisibility(View.GONE);
                break;
            case R.id.tv_sign://签到
                linear_pop.setVisibility(View.GONE);
                // Sign-in is only sent when not yet signed, not on leave, and both coordinates are
                // known. With no fix yet, the tap just closes the popup without a message.
                if (isjoin.equals("0")) {//没有签到
                    if (mLatitude!=null&&mLongitude!=null){
                        if (isleave.equals("1")){
                            ToastUtils.show(this, getResources().getString(R.string.al_leave_sign));
                        }else {
                            addSign();
                        }
                    }
                }else {
                    linear_pop.setVisibility(View.GONE);
                    ToastUtils.show(this, getResources().getString(R.string.already_sign_in));

                }
                break;
            case R.id.tv_leave://请假
                linear_pop.setVisibility(View.GONE);
                // Leave is refused once an experience exists. Otherwise, with issign "0" only the
                // leave flag matters. With sign-in required, the member must also not be signed:
                // for example issign "1", isjoin "0", isleave "0" calls getLeave.
                if (TextUtils.isEmpty(experience)) {//可请假
                    if ("0".equals(issign)) {//无需签到
                        if (isleave.equals("0")){
                            getLeave();
                        }else {
                            ToastUtils.show(this, getResources().getString(R.string.al_leave));
                        }
                    } else{
                        if (isjoin.equals("0")){
                            if (isleave.equals("0")){
                                getLeave();
                            }else {
                                ToastUtils.show(this, getResources().getString(R.string.al_leave));
                            }
                        }else {
                            ToastUtils.show(this, getResources().getString(R.string.al_sign_leave));
                        }
                    }
                }else {
                    ToastUtils.show(this, getResources().getString(R.string.al_experience_leave));
                }
                break;
            case R.id.tv_experience://写心得
                // The "0" check writes isjoin "1" into the field itself, so it stays "1" for later
                // taps. Example: issign "1", isjoin "1", isleave "0" reaches the final else. It
                // opens the writer if experience is empty and the viewer otherwise.
                if (issign.equals("0")){//无需签到时视为已签到
                    isjoin="1";
                }
                if (isjoin.equals("0")&&isleave.equals("1")){
                    ToastUtils.show(this, getResources().getString(R.string.al_leave_sign));
                } else if (isjoin.equals("0")&&isleave.equals("0")) {
                    ToastUtils.show(this, getResources().getString(R.string.please_sign));
                }else if (isjoin.equals("1")&&isleave.equals("1")){
                    ToastUtils.show(this, getResources().getString(R.string.al_leave_e));
                } else {
                    linear_pop.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(experience)){//没有填写过心得
                        Intent eintent = new Intent(this, WriteExperienceActivity.class);
                        eintent.putExtra("jid", jid);
                        eintent.putExtra("title", title);
                        eintent.putExtra("type","1");
                        // Request code 1 is the one onActivityResult checks to reload the details
                        // after a new experience is saved.
                        startActivityForResult(eintent, 1);
                    }else {
                        Intent intent = new Intent(this, MyExperienceActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("jid", jid);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Posts the jid inside a "paraJson" entry. On reply code "30" it marks isleave "1" locally, so
     * the popup shows the on-leave label without a reload; the server message is shown either way.
     */
    private void getLeave() {
        JSONObject object = new JSONObject();
        try {
            object.put("jid", jid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", object);

        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.JOIN_LEAVE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("课程详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // getString throws when "message" is missing, and the catch then skips both
                    // the flag update and the toast.
                    String message = json.getString("message");
                    if ("30".equals(code)) {
                        isleave = "1";
                        ToastUtils.show(getActivity(),message.toString());
                    } else {
                        ToastUtils.show(getActivity(),message.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Checks two map app packages in order and builds a driving-route Intent for the first one
     * installed. The current coordinates are the origin, and the event's coordinates and address
     * are the destination. With neither installed it only shows a toast.
     */
    private void toMap() {
        Intent intent = new Intent();
        if (SystemUtil.isInstalled(this,"com.baidu.BaiduMap")){
            try {
                intent = Intent.parseUri("intent://map/direction?" +
                        "origin=latlng:"+mLatitude+","+mLongitude+"|name:我的位置" +   //起始点
                        "&destination=latlng:"+eLatitude+","+eLongitude+"|name:"+eAddress+
                        "&mode=driving&" +          //导航路线方式
                        "src=Name|AppName#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end",
                        0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }else if (SystemUtil.isInstalled(this,"com.autonavi.minimap")){
            // The second app takes the start and end as separate slat/slon/dlat/dlon query
            // parameters instead of latlng pairs.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=softname" +
                    "&slat="+mLatitude+
                    "&slon="+mLongitude+
                    "&dlat="+eLatitude+
                    "&dlon="+eLongitude+
                    "&dname="+eAddress+
                    "&dev=0&m=0&t=2"));
            startActivity(intent);
        }else {
            ToastUtils.show(this,"您手机上未安装地图");
        }
    }

    /**
     * Posts notice id, event id and party id, and on code "30" fills all state from the reply's
     * "message" object and its nested "course" object. Any other code shows the no-data toast. A
     * failed request is ignored.
     */
    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("affiche_id", name_id);
            object.put("cid", Id);
            object.put("party_id", prat_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", object);

        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.PARTY_JOINMEET, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("课程详情", "=============" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    if ("30".equals(code)) {
                        JSONObject message = json.getJSONObject("message");
                        JSONObject course = message.getJSONObject("course");
                        // Each getString throws on a missing key. Fields set before the failing
                        // key keep their new values, and the rest keep their old ones.
                        jid = message.getString("jid");
                        isjoin = message.getString("isjoin");//是否签到
                        experience = message.getString("experience");//心得
                        isleave = message.getString("isleave");//是否请假
                        // Keeps the first ten characters of the time, so a value like "yyyy-MM-dd
                        // HH:mm" shows as its "yyyy-MM-dd" part; a shorter string throws
                        // StringIndexOutOfBoundsException, which is not caught here.
                        text_time.setText("会议时间:"+course.getString("time").substring(0,10));
                        text_frequency.setText("主持人:"+course.getString("compere"));//主持人
                        eAddress = course.getString("detailAddress");//会议地址
                        text_address.setText("会议地点:"+eAddress);

                        text_enclosure.setText(course.getString("accessoryname"));//附件名称

                        issign = course.getString("issign");//是否可签到
                        accessory = course.getString("accessory");//附件
                        // The attachment row is shown only when an attachment path exists,
                        // matching the empty check in the attachment click handler.
                        if (!TextUtils.isEmpty(accessory)){
                            linear_accessory.setVisibility(View.VISIBLE);
                        }else {
                            linear_accessory.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.text_no_data));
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
     * Sends the jid and the last known coordinates. On code "30" it swaps the floating button icon
     * and sets isjoin "1", so the next popup shows the signed-in label without a reload.
     */
    private void addSign() {
        JSONObject object = new JSONObject();
        try {
            object.put("jid", jid);
            object.put("longitude", mLongitude);
            object.put("latitude", mLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("paraJson", object);

        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.PARTY_ISJOIN, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("签到", "=============" + data);
                try {
                        JSONObject json = new JSONObject(data);
                        String code = json.optString("code");
                        String message = json.optString("message");
                        if ("30".equals(code)) {
                            fab.setImageResource(R.mipmap.icon_sign);
                            isjoin = "1";
                            ToastView.show(AffairsDetailsActivity.this,"签到成功");
                        } else {
                            ToastUtils.show(getActivity(), message.toString());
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the experience writer (request 1) reloads the details, which
        // refreshes experience so the popup switches to the view-my-experience entry.
        if(requestCode==1&&resultCode==RESULT_OK){
            getData();
        }
    }

    @Override
    protected void onDestroy() {//销毁页面时销毁定位客户端
        super.onDestroy();
        // Stops the location client so it is not left running after the page is destroyed.
        mLocationClient.onDestroy();
    }
}
