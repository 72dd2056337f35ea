/*
 * Builds the red class screen from two POST requests that onCreate starts: initView loads banner
 * images and a list of columns, and getBoutiqueClass loads up to six videos into the grid. Each
 * request wraps its parameters in a JSONObject under the form key paraJson. Each treats code "30"
 * as success and, for any other code, shows the message field as a toast. Parsed rows are appended
 * to picList, meetingList and bouqueList, which are filled only from these onCreate calls.
 * Clicking the title back area closes the screen, and clicking the more area opens
 * BoutiqueClassActivity.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.ClassAdapter;
import com.yt.partybuilding.adapter.RedMeetingAdapter;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.beans.RedClassBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.BannerLayout;
import com.yt.partybuilding.view.FullLinearLayout;
import com.yt.partybuilding.view.GlideImageLoader;
import com.yt.partybuilding.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红色课堂
 */
public class RedClassActivity extends BaseActivity implements View.OnClickListener {
    //主会场列表
    @BindView(R.id.recycle_meeting)
    RecyclerView recycle_meeting;
    /**
     * Stays null until initView's request succeeds, because the adapter is built only from a
     * parsed column list.
     */
    private RedMeetingAdapter mRedMeetingAdapter;
    /**
     * Rows from the article array are appended here and handed to RedMeetingAdapter.
     */
    private List<RedClassBean> meetingList=new ArrayList<>();
    /**
     * Set to this in onCreate and used inside the request callbacks for adapters, toasts and the
     * intent.
     */
    private Context mContext;

    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;

    @BindView(R.id.relative_more)
    RelativeLayout relative_more;
    /**
     * Holds full banner URLs, each built as AppConfig.BASE_URL followed by a banner_img value.
     */
    private List<String> picList=new ArrayList<>();

    @BindView(R.id.sup_banner)
    BannerLayout sup_banner;

    @BindView(R.id.gridView_class)
    MultiGridView gridView_class;
    /**
     * Created by getBoutiqueClass only after a code 30 response, over bouqueList.
     */
    private ClassAdapter mClassAdapter;
    private List<BouqueClassBean> bouqueList=new ArrayList<>();

    @Override
    public Activity getActivity() {
        // Returns the activity itself, which is passed to OkHttpUtil and to FullLinearLayout.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_class);
        mContext=this;
        // Binding must come before the next lines, which use title_context, title_left,
        // relative_more, sup_banner and recycle_meeting; those fields are null until bound.
        ButterKnife.bind(this);
        // Registering with AppManager lets onClick close this screen later through finishActivity.
        AppManager.getInstance().addActivity(this);
        title_context.setText(R.string.red_class);
        title_left.setOnClickListener(this);
        relative_more.setOnClickListener(this);
        sup_banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // The VERTICAL given here is replaced by the setOrientation call below, so the columns lay
        // out horizontally; scrolling is switched off on the layout manager itself.
        FullLinearLayout mFLayoutMemberList = new FullLinearLayout(getActivity(), LinearLayoutManager.VERTICAL);
        //禁用RecycleviView的滑动
        mFLayoutMemberList.setScrollEnabled(false);
        mFLayoutMemberList.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_meeting.setLayoutManager(mFLayoutMemberList);

        // Both requests start back to back and neither waits for the other, so the banner with its
        // columns and the grid may fill in either order.
        initView();
        getBoutiqueClass();

    }

    /**
     * Requests the first page of videos and shows them in gridView_class.
     */
    private void getBoutiqueClass() {
        JSONObject object=new JSONObject();
        try {
            // Page 1 with pageSize 6 caps the grid at six videos, and no later page is ever
            // requested.
            object.put("page",1);
            object.put("pageSize",6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,Object> map=new ArrayMap<>();
        map.put("paraJson",object);
        OkHttpUtil mOkHttpUtil=new OkHttpUtil(getActivity());
        mOkHttpUtil.post(AppConfig.BASE_URL + AppConfig.GETVIDEOLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("精品课堂", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code=json.optString("code");
                    // Only code "30" counts as success; any other code shows the message field as
                    // a toast.
                    if("30".equals(code)) {
                        // On success, message is an array. Each element must have all six video
                        // keys, because getString throws JSONException on a missing key and the
                        // catch then abandons the parse before the adapter is set.
                        JSONArray worksArray = json.getJSONArray("message");
                        for(int i=0;i<worksArray.length();i++){
                            JSONObject object=worksArray.getJSONObject(i);
                            BouqueClassBean mBouqueClassBean=new BouqueClassBean();
                            mBouqueClassBean.setVideo_img(object.getString("video_img"));
                            mBouqueClassBean.setVideo_indate(object.getString("video_indate"));
                            mBouqueClassBean.setVideo_name(object.getString("video_name"));
                            mBouqueClassBean.setVideo_sourceid(object.getString("video_sourceid"));
                            mBouqueClassBean.setVideo_src(object.getString("video_src"));
                            mBouqueClassBean.setVideo_id(object.getString("video_id"));
                            bouqueList.add(mBouqueClassBean);
                        }

                        // A fresh adapter over bouqueList is set only after the loop, so the grid
                        // shows all parsed rows at once.
                        mClassAdapter =new ClassAdapter(mContext,bouqueList);
                        gridView_class.setAdapter(mClassAdapter);
                    }else {
                        ToastUtils.show(mContext,json.optString("message"));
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
     * Sets up no views; it requests the banner images and the article columns in a single call.
     */
    private void initView() {
        JSONObject object=new JSONObject();
        try {
            object.put("page",1);
            object.put("pageSize",30);
            // Asks for page 1 with up to 30 entries and Type 3.
            object.put("Type",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,Object> map=new ArrayMap<>();
        map.put("paraJson",object);
        OkHttpUtil mOkHttpUtil=new OkHttpUtil(getActivity());
        mOkHttpUtil.post(AppConfig.BASE_URL + AppConfig.ARTICLENEWSLIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("顶部", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code=json.optString("code");
                    if("30".equals(code)) {
                        // Here message is an object holding two arrays, banner and article. If one
                        // is missing, the exception skips everything after that point.
                        JSONObject mJSONObject=json.getJSONObject("message");
                        JSONArray mImageList=mJSONObject.getJSONArray("banner");
                        for (int i=0;i<mImageList.length();i++){
                            JSONObject object=mImageList.getJSONObject(i);
                            // The path is appended to BASE_URL with no separator added; for
                            // example, a banner_img of p.jpg becomes AppConfig.BASE_URL + "p.jpg".
                            picList.add(AppConfig.BASE_URL + object.getString("banner_img"));
                        }
                        sup_banner.setImageLoader(new GlideImageLoader());
                        sup_banner.setViewUrls(picList);
                        JSONArray mProgramaList=mJSONObject.getJSONArray("article");
                        for(int i=0;i<mProgramaList.length();i++){
                            JSONObject object=mProgramaList.getJSONObject(i);
                            RedClassBean mRedClassBean=new RedClassBean();
                            // column_title becomes the row's name, column_type its about text and
                            // column_id its pid.
                            mRedClassBean.setName(object.getString("column_title"));
                            mRedClassBean.setAbout(object.getString("column_type"));
                            mRedClassBean.setPid(object.getString("column_id"));
                            meetingList.add(mRedClassBean);
                        }
                        // The column adapter is created only after the banner step, so a parse
                        // failure among the banners also leaves the column list empty.
                        mRedMeetingAdapter =new RedMeetingAdapter(mContext,meetingList);
                        recycle_meeting.setAdapter(mRedMeetingAdapter);
                    }else {
                        String message=json.optString("message");
                        ToastUtils.show(mContext,message);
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
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only title_left and relative_more were given this
        // listener.
        switch (v.getId()){
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.relative_more:
                // Starts BoutiqueClassActivity with no extras.
                Intent intent=new Intent(mContext,BoutiqueClassActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
