/*
 * Shows the details of one experience entry and lets the user open its photos full-screen.
 * onCreate reads "did" and "title" from the launching Intent, shows the title at once, and posts
 * "did" to the server through getHeartDetail. The reply fills the text, the score, the review
 * status and the photo grid. A tap on a photo stores its full URL in imagesPath, and loading()
 * fetches it on a worker thread into the bitmap field. It then messages handler, which runs on the
 * main thread and starts PhotoViewActivity with that bitmap.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.WorkPictureAdapter;
import com.yt.partybuilding.beans.OnlineWorksBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 心得详情
 */
public class CommunityExperienceActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.linear_suggest)
    LinearLayout linear_suggest;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.tv_submit_hour)
    TextView tv_submit_hour;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_heart_detail)
    TextView tv_heart_detail;
    //图片展示
    @BindView(R.id.grid_view)
    MultiGridView grid_view;
    /**
     * Built in onCreate on the same list object as mAffairssList, so rows added to the list appear
     * in the grid once notifyDataSetChanged is called.
     */
    private WorkPictureAdapter mAdapter;
    /**
     * Holds one OnlineWorksBean per photo, in server order, so a grid position is also an index
     * into this list.
     */
    private List<OnlineWorksBean> mAffairssList;
    private String title;
    /**
     * Key of the entry to fetch, sent as the only field of the request body.
     */
    private String did;
    /**
     * Written by the grid click handler just before loading() starts, and read by the worker
     * thread.
     */
    private String imagesPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_experience);
        ButterKnife.bind(this);
        // Registers with AppManager so that onClick can close the screen through
        // AppManager.finishActivity.
        AppManager.getInstance().addActivity(this);
        title_context.setText("心得详情");
        title_left.setOnClickListener(this);
        // The list must exist before the adapter is built, because the adapter is handed this
        // exact list.
        mAffairssList = new ArrayList<>();
        Intent intent = getIntent();
        did = intent.getStringExtra("did");
        title = intent.getStringExtra("title");
        tv_title.setText(title);
        mAdapter = new WorkPictureAdapter(getActivity(), mAffairssList);
        grid_view.setAdapter(mAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The server gives a relative photo path, which is joined to BASE_URL; for
                // example, a photo value of "a.jpg" becomes BASE_URL + "a.jpg".
                imagesPath= AppConfig.BASE_URL + mAffairssList.get(i).getImage();
                loading();
            }
        });
        // Called after the adapter is attached, so the reply can add rows and refresh the grid.
        getHeartDetail();
    }
    /**
     * Set by the worker thread in loading() and read by handler when it builds the Intent for
     * PhotoViewActivity.
     */
    private Bitmap bitmap;
    /**
     * Glide's get() blocks until the image is ready, so the fetch runs on a new thread and never
     * on the main thread. The image is center-cropped to 250 x 250 pixels. If the fetch is
     * interrupted or fails, the exception is only printed, and no photo screen opens.
     */
    public void loading(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = Glide.with(CommunityExperienceActivity.this)
                            .load(imagesPath).asBitmap().centerCrop().
                                    into(250, 250).get();
                    // A message goes to handler only when a bitmap came back.
                    if(bitmap!=null){
                        Message message=new Message();
                        // The value 1 is the only what code that handler acts on.
                        message.what=1;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main thread and can start an activity.
     */
    Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                     Intent intent = new Intent(CommunityExperienceActivity.this,PhotoViewActivity.class);
                    // Bitmap is Parcelable, so it is sent to PhotoViewActivity as an Intent extra.
                    intent.putExtra("bitmap",bitmap);
                    startActivity(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 心得详情
     */
    private void getHeartDetail() {
        JSONObject object=new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so if the Intent had no "did"
            // extra the body is sent without it.
            object.put("did",did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,Object> map=new ArrayMap<>();
        // The server expects the JSON object under the single form key "paraJson".
        map.put("paraJson",object);
        OkHttpUtil okHttpUtil=new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.COMMUNITY_EXPERIENCE, map,
                new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("心的详情","============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Only the string code "30" is handled as data. Any other code shows the
                    // reply's "message" text as a toast.
                    if ("30".equals(code)) {
                        // With code "30", "message" holds an object, not text. The photos array is
                        // read before any view is set, so if it is missing no field is filled.
                        JSONObject object = json.getJSONObject("message");
                        JSONArray worksArray = object.getJSONArray("photos");

                        tv_heart_detail.setText(object.getString("experience"));
                        // Adds the 积分 suffix, so a score of "5" shows as "5积分".
                        tv_integral.setText(object.getString("score")+"积分");
                        tv_submit_hour.setText(object.getString("subtime"));
                        String ispass = object.getString("ispass");   //审批
                        // ispass selects one of three states. With "0" the suggestion panel is
                        // shown with waiting text. With "1" it is hidden and the check time is
                        // shown. With "2" it shows the check time and the reviewer's checkidea.
                        // Any other value leaves these views as the layout has them.
                        if ("0".equals(ispass)) {
                            linear_suggest.setVisibility(View.VISIBLE);
                            tv_state.setText("未审核");
                            tv_hour.setText("等待审核");
                            tv_suggest.setText("当前心得暂未审核,请等待...");
                        } else if ("1".equals(ispass)) {
                            linear_suggest.setVisibility(View.GONE);
                            tv_state.setText("已通过");
                            tv_hour.setText(object.getString("checktime"));
                            tv_suggest.setText("");
                        } else if ("2".equals(ispass)) {
                            tv_state.setText("未通过");
                            linear_suggest.setVisibility(View.VISIBLE);
                            tv_hour.setText(object.getString("checktime"));
                            tv_suggest.setText(object.getString("checkidea"));
                        }
                        // Photos are added to the list without clearing it, and this screen
                        // requests the data only once, from onCreate.
                        if (worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject mObject = worksArray.getJSONObject(i);
                                OnlineWorksBean mBean = new OnlineWorksBean();
                                mBean.setImage(mObject.getString("photo"));
                                mAffairssList.add(mBean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.show(getActivity(), message);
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
