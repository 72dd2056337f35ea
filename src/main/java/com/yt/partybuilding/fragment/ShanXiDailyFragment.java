/*
 * Shows a short news list for one of four category labels passed in as the fragment argument, with
 * a "more" row per category that opens a full list screen. onCreateView binds the views, turns the
 * label into a numeric type code and calls initAdapter, which attaches the adapter and fires the
 * single request in getInitView. The request callback appends parsed items to messageList, which
 * the adapter is built over. It then toggles the recycler view, the no-data view and the matching
 * "more" row. All four "more" rows share onClick, which maps each row id to a label sent to the
 * list screen.
 */
package com.yt.partybuilding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.CentralStoreActivity;
import com.yt.partybuilding.adapter.BuildingAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShanXiDailyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.relative_more_store1)
    RelativeLayout relative_more_store1;
    @BindView(R.id.relative_more_store2)
    RelativeLayout relative_more_store2;
    @BindView(R.id.relative_more_store3)
    RelativeLayout relative_more_store3;
    @BindView(R.id.relative_more_store4)
    RelativeLayout relative_more_store4;
    @BindView(R.id.relative_no_data)
    RelativeLayout relative_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BuildingAdapter mBuildingAdapter;
    /**
     * Page number sent with the request; nothing in this class changes it, so every request asks
     * for page 1.
     */
    private int page = 1;
    /**
     * Parsed items are appended here, and the adapter built over this list is then notified so
     * they appear.
     */
    private List<Status> messageList = new ArrayList<>();
    private String url;
    /**
     * Type code derived from the label in onCreateView; it stays empty when the label matches none
     * of the four known labels.
     */
    private String type = "";

    /**
     * The label is stored under the key urlString and read back with that same key in
     * onCreateView, so both places must change together.
     */
    public static Fragment newInstance(String url) {
        Bundle bundle = new Bundle();
        ShanXiDailyFragment fragment = new ShanXiDailyFragment();
        bundle.putString("urlString", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class's onCreateView returns a non-null view, the existing rootView field
        // is returned and none of the binding, listener or request setup below runs again.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shanxi, null);
        // Binding must run before the listener calls below, since the RelativeLayout fields stay
        // null until it does.
        ButterKnife.bind(this, rootView);

        relative_more_store1.setOnClickListener(this);
        relative_more_store2.setOnClickListener(this);
        relative_more_store3.setOnClickListener(this);
        relative_more_store4.setOnClickListener(this);

        Bundle bundle = getArguments();
        // This relies on the fragment having been made through newInstance, because both the
        // bundle and the label are dereferenced without a null check.
        url = bundle.getString("urlString");

        // Each known label maps to a code from 1 to 4; for example, the second label gives 2. Any
        // other label leaves type empty, and then the response toggles no "more" row.
        if (url.equals("中央动态")) {
            type = "1";
        } else if (url.equals("省级新闻")) {
            type = "2";
        } else if (url.equals("市级资讯")) {
            type = "3";
        } else if (url.equals("雁塔动态")) {
            type = "4";
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //清除已经添加过的数据
        if (null != messageList && messageList.size() > 0) {
            messageList.clear();
        }
        // initAdapter also starts the request, so the adapter exists before any response can reach
        // it.
        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        mBuildingAdapter = new BuildingAdapter(getActivity(), messageList);
        mBuildingAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recyclerView.setAdapter(mBuildingAdapter);
        getInitView();
    }

    /**
     * Posts one request for up to four items of the current type and applies the reply on success.
     * onError has an empty body, so on failure the views keep their inflated state.
     */
    private void getInitView() {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("page", page);
            // pageSize is sent as the string 4, while page is sent as a number.
            jsonObject1.put("pageSize", "4");
            jsonObject1.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求服务器，初始化首页页面
        Map<String, Object> params = new ArrayMap<>();
        // The whole JSON object travels as a single parameter named paraJson.
        params.put("paraJson", jsonObject1);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(AppConfig.BASE_URL + AppConfig.ARTICLE_NEWSLIST, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("视角", "=============" + data);
                try {
                    JSONObject result = new JSONObject(data);
                    String code = result.optString("code");
                    String message = result.optString("message");
                    // Code 30 is the only code treated as success; any other code shows the
                    // server's message as a toast.
                    if ("30".equals(code)) {
                        // For the no-data text, the list is hidden and the placeholder shown.
                        // Because message then holds a string, getJSONArray below throws
                        // JSONException, and the catch ends the handling with nothing else
                        // changed.
                        if ("暂无数据".equals(message)) {
                            recyclerView.setVisibility(View.GONE);
                            relative_no_data.setVisibility(View.VISIBLE);
                        }
                        JSONArray jsonArray = result.getJSONArray("message");
                        // Only the "more" row for the current type is shown or hidden. For
                        // example, type 3 with two items shows row 3 and leaves rows 1, 2 and 4 as
                        // they were.
                        if ("1".equals(type)) {
                            //中央动态
                            if ((null != jsonArray) && (jsonArray.length() > 0)) {
                                relative_more_store1.setVisibility(View.VISIBLE);
                            } else {
                                relative_more_store1.setVisibility(View.GONE);
                            }
                        } else if ("2".equals(type)) {
                            //省级新闻
                            if ((null != jsonArray) && (jsonArray.length() > 0)) {
                                relative_more_store2.setVisibility(View.VISIBLE);
                            } else {
                                relative_more_store2.setVisibility(View.GONE);
                            }
                        } else if ("3".equals(type)) {
                            //市级资讯
                            if ((null != jsonArray) && (jsonArray.length() > 0)) {
                                relative_more_store3.setVisibility(View.VISIBLE);
                            } else {
                                relative_more_store3.setVisibility(View.GONE);
                            }
                        } else if ("4".equals(type)) {
                            //雁塔动态
                            if ((null != jsonArray) && (jsonArray.length() > 0)) {
                                relative_more_store4.setVisibility(View.VISIBLE);
                            } else {
                                relative_more_store4.setVisibility(View.GONE);
                            }
                        }

                        // A non-empty array also undoes the no-data state, then each element
                        // becomes a Status appended to the list.
                        if ((null != jsonArray) && (jsonArray.length() > 0)) {
                            recyclerView.setVisibility(View.VISIBLE);
                            relative_no_data.setVisibility(View.GONE);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                // getString throws if any of the eight keys is absent. That stops
                                // the loop at that element, keeps the items already added and
                                // skips the notification below.
                                JSONObject json = jsonArray.getJSONObject(i);
                                Status mStatus = new Status();
                                mStatus.setContent(json.getString("party_new_content"));
                                mStatus.setImg(json.getString("party_new_img"));
                                mStatus.setTid(json.getString("party_new_id"));
                                mStatus.setHour(json.getString("party_new_date"));
                                mStatus.setSource(json.getString("party_new_orgid"));
                                mStatus.setType(json.getString("party_new_type"));
                                mStatus.setText(json.getString("party_new_text"));
                                // The item's title is stored through setUserName.
                                mStatus.setUserName(json.getString("party_new_title"));
                                messageList.add(mStatus);
                            }
                            mBuildingAdapter.notifyDataSetChanged();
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
    public void onClick(View v) {
        // Each "more" row opens the same list activity, passing its label under the extra key
        // type.
        switch (v.getId()) {
            case (R.id.relative_more_store1):
                //慢慢看中央动态

                Intent intent_more = new Intent(getActivity(), CentralStoreActivity.class);
                intent_more.putExtra("type", "中央动态");
                startActivity(intent_more);

                break;
            case (R.id.relative_more_store2):
                //慢慢看省级新闻

                Intent intent_more1 = new Intent(getActivity(), CentralStoreActivity.class);
                intent_more1.putExtra("type", "省级新闻");
                startActivity(intent_more1);

                break;
            case (R.id.relative_more_store3):
                //慢慢看市级资讯

                Intent intent_more2 = new Intent(getActivity(), CentralStoreActivity.class);
                intent_more2.putExtra("type", "市级资讯");
                startActivity(intent_more2);

                break;
            case (R.id.relative_more_store4):
                //慢慢看雁塔党建

                Intent intent_more3 = new Intent(getActivity(), CentralStoreActivity.class);
                intent_more3.putExtra("type", "雁塔党建");
                startActivity(intent_more3);

                break;
            default:
                break;
        }
    }
}
