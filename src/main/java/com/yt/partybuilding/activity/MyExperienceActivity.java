/*
 * Shows one submitted experience entry (its text, submit time, score and a grid of photos) and
 * opens a tapped photo full screen. initView reads the title extra, attaches a WorkPictureAdapter
 * to the initially empty mAffairssList and calls getData. getData posts the jid extra to the
 * server and, on a success code, fills the text views and appends one item per returned photo. A
 * grid tap stores the photo's URL in imagesPath and calls loading, whose worker thread fetches a
 * bitmap into the bitmap field and posts message 1 to handler. The handler then starts
 * PhotoViewActivity with that bitmap, so imagesPath and bitmap carry state across those three
 * steps.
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
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExperienceActivity extends BaseActivity {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.text_content)
    TextView text_content;
    @BindView(R.id.grid_view)
    GridView grid_view;
    /**
     * URL of the tapped photo, written on the main thread before loading starts its worker.
     */
    private String imagesPath;
    /**
     * Set by the worker thread in loading and read by handler when it opens the viewer.
     */
    private Bitmap bitmap;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    private WorkPictureAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: getData appends to it and the item click reads from it by
     * grid position.
     */
    private List<OnlineWorksBean> mAffairssList;

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_experience);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mAffairssList = new ArrayList<>();
        title_left.setVisibility(View.VISIBLE);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(MyExperienceActivity.this);
            }
        });
        title_context.setText(R.string.text_my_experience);
        text_title.setText(getIntent().getStringExtra("title"));
        mAdapter = new WorkPictureAdapter(getActivity(), mAffairssList);
        grid_view.setAdapter(mAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored photo path is appended to BASE_URL to form the URL. position indexes
                // the same list the adapter was built on.
                imagesPath=AppConfig.BASE_URL + mAffairssList.get(position).getImage();
                loading();
            }
        });
        getData();
    }

    public void loading(){
        // Glide's get() blocks until the image is ready, so it runs on a separate thread instead
        // of the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Loads the photo scaled and center-cropped to 250×250.
                    bitmap = Glide.with(MyExperienceActivity.this)
                            .load(imagesPath)
                            .asBitmap()
                            .centerCrop()
                            .into(250, 250)
                            .get();
                    // Only a decoded bitmap triggers the viewer. The worker never touches views
                    // and hands off to handler instead.
                    if(bitmap!=null){
                        Message message=new Message();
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
     * 查询心得详情
     */
    private void getData() {
        JSONObject object = new JSONObject();
        try {
            // The jid extra from the launching intent identifies which entry to fetch.
            object.put("jid", getIntent().getStringExtra("jid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The request body is a single parameter, paraJson, holding the JSON object.
        map.put("paraJson", object);
        OkHttpUtil httpUtil = new OkHttpUtil(getActivity());
        httpUtil.post(AppConfig.BASE_URL + AppConfig.PARTY_GET_EXPERIENCE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("查看心得",""+"============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code "30" is treated as success. In that case message holds an object with
                    // experience, subtime, score and photos; on other codes message is the text
                    // shown in a toast.
                    if ("30".equals(code)) {
                        JSONObject messageObj = json.getJSONObject("message");
                        JSONArray worksArray = messageObj.getJSONArray("photos");
                        text_content.setText(messageObj.getString("experience"));
                        tv_hour.setText("提交时间："+messageObj.getString("subtime"));
                        tv_integral.setText("积分："+messageObj.getString("score")+"积分");
                        // An empty photos array leaves the grid as it was, without a refresh.
                        if (worksArray.length() > 0) {
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject object = worksArray.getJSONObject(i);
                                OnlineWorksBean mBean = new OnlineWorksBean();
                                mBean.setImage(object.getString("address"));
                                mAffairssList.add(mBean);
                            }
                            // Refreshes the grid once after all photos are appended, rather than
                            // once per item.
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

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on the main thread's looper and can start an activity there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Intent intent=new Intent(MyExperienceActivity.this,PhotoViewActivity.class);
                    // Bitmap is Parcelable, so it travels directly as an intent extra.
                    intent.putExtra("bitmap",bitmap);
                    startActivity(intent);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
