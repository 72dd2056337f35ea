/*
 * Shows a paged list of notices for the user's party: each page is fetched from the server and
 * appended to messageList, and the adapter then redraws it. onResume and swipe-to-refresh both
 * reset to page 1 and clear the list. The adapter's load-more callback advances page, and a failed
 * request moves it back. Whether more pages exist is judged by the size of the page returned.
 * Tapping an item comes back through getLocation, which opens the detail screen when location
 * permissions are already granted and otherwise asks for them.
 */
package com.yt.partybuilding.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.PullToRefreshAdapter;
import com.yt.partybuilding.beans.MessageBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives load-more, swipe-refresh and title-click events, and the adapter's MessageUpdata item
 * callback; all four paths share page and messageList.
 */
public class MessageNActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PullToRefreshAdapter.MessageUpdata{

	private Context mContext;
	@BindView(R.id.title_left)
	LinearLayout title_left;
	@BindView(R.id.title_context)
	TextView title_context;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;

	/**
	 * Built in initAdapter over messageList; the code changes that list and then calls
	 * notifyDataSetChanged on this adapter.
	 */
	private PullToRefreshAdapter pullToRefreshAdapter;
	/**
	 * 1-based page number sent with every request; onResume and onRefresh reset it to 1, and
	 * load-more raises it by one.
	 */
	private int page = 1;//页数
	private String party_Id;
	/**
	 * Request code passed to requestPermissions so the permission result can be matched to this
	 * request.
	 */
	private int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 3;
	/**
	 * Rows shown by the adapter; a successful fetch appends to it, and refresh or resume clears it
	 * first.
	 */
	private List<MessageBean> messageList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_message);
		ButterKnife.bind(this);
		mContext = this;
		AppManager.getInstance().addActivity(this);
		title_context.setText(R.string.notice);
		title_left.setOnClickListener(this);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		rv_list.setLayoutManager(new LinearLayoutManager(mContext));
		// Read once here; every later request sends this value as party_id.
		party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");
		// No fetch happens here; the first page loads in onResume, which also runs right after
		// onCreate.
		initAdapter();
	}

	private void initAdapter() {
		pullToRefreshAdapter = new PullToRefreshAdapter(getActivity(),messageList, this);
		pullToRefreshAdapter.setOnLoadMoreListener(this, rv_list);
		pullToRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
		rv_list.setAdapter(pullToRefreshAdapter);
		// Load-more is on from the start here, unlike onRefresh, which turns it off until a full
		// page arrives.
		pullToRefreshAdapter.setEnableLoadMore(true);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back to this screen reloads from page 1 and drops the rows already shown, so they
		// are not appended a second time.
		page = 1;
		if (messageList != null && messageList.size() > 0) {
			messageList.clear();
			pullToRefreshAdapter.notifyDataSetChanged();
		}
		getData();

	}

	@Override
	public void onRefresh() {
		messageList.clear();
		pullToRefreshAdapter.notifyDataSetChanged();
		page = 1;
		// Load-more stays off until a response with a full page turns it back on in getData.
		pullToRefreshAdapter.setEnableLoadMore(false);
		getData();
	}

	@Override
	public void onLoadMoreRequested() {
		// page is advanced before the request and rolled back if the request fails.
		page++;
		getData();
	}

	/**
	 * Posts party_id, page and pageSize wrapped as paraJson and appends the parsed rows to
	 * messageList; the adapter's load-more state and page are then updated from the outcome.
	 */
	private void getData() {
		JSONObject object = new JSONObject();
		try {
			object.put("party_id", party_Id);
			object.put("page", page);
			// The page size of 10 must match the < 10 test below, which decides whether more pages
			// exist.
			object.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new ArrayMap<>();
		map.put("paraJson", object);
		new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.NOTICATIONLIST, map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String data) {
				Log.e("通知列表","============="+data);
				try {
					JSONObject json = new JSONObject(data);
					String code = json.optString("code");
					// Only a code of "30" is read as a page of results; any other code is handled
					// as a failed load.
					if ("30".equals(code)) {
						JSONArray worksArray = json.getJSONArray("message");
						for (int i = 0; i < worksArray.length(); i++) {
							JSONObject object = worksArray.getJSONObject(i);
							MessageBean mMessageBean = new MessageBean();
							mMessageBean.setAffiche_id(object.getString("affiche_id"));
							mMessageBean.setAffiche_attachment(object.getString("affiche_attachment"));
							mMessageBean.setAffiche_title(object.getString("affiche_title"));
							mMessageBean.setAffiche_content(object.getString("text_content"));
							mMessageBean.setAffiche_person(object.getString("affiche_person"));
							mMessageBean.setAffiche_status(object.getString("affiche_status"));
							mMessageBean.setAffiche_time(object.getString("insert_time"));
							mMessageBean.setAffiche_type(object.getString("affiche_type"));
							mMessageBean.setAffiche_did(object.getString("affiche_id_"));
							// Each pass overwrites name_id, so the bean keeps the id of the last
							// useredLimit entry; an empty array leaves it unset.
							JSONArray mJSONArray = object.getJSONArray("useredLimit");
							for (int j = 0;j<mJSONArray.length();j++){
								mMessageBean.setName_id(mJSONArray.getJSONObject(j).getString("id"));
							}
							// A missing key in any getString call throws JSONException, which ends
							// the loop; beans already added stay in messageList.
							messageList.add(mMessageBean);
						}
						pullToRefreshAdapter.notifyDataSetChanged();
						// Example: 7 rows means the last page, so loadMoreEnd is called; 10 rows
						// marks the load complete and keeps load-more on for page + 1.
						if (worksArray.length() < 10) {
							pullToRefreshAdapter.loadMoreEnd();
						} else {
							pullToRefreshAdapter.loadMoreComplete();
							pullToRefreshAdapter.setEnableLoadMore(true);
						}
					} else {
						pullToRefreshAdapter.loadMoreFail();
						// Undoes the increment from onLoadMoreRequested, so a failed page 3
						// becomes 2 and the next load asks for 3 again; page 1 is never lowered.
						if (page > 1) {
							page--;
						}
					}
					// Only a page-1 load can come from a pull or resume, so the spinner is stopped
					// only then.
					if (page == 1){
						swipeLayout.setRefreshing(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(String msg) {
				ToastUtils.show(mContext, msg);
				swipeLayout.setRefreshing(false);
				pullToRefreshAdapter.loadMoreFail();
				if (page > 1) {
					page--;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left:
				AppManager.getInstance().finishActivity(this);
				break;
		}
	}

	/**
	 * Opens AffairsDetailsActivity for a tapped notice with its affiche_id_ value, title and
	 * name_id. On Android 6.0 and later it does so only when fine and coarse location are both
	 * granted. Otherwise it asks for them and does not navigate in this call.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void getLocation(MessageBean item) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//检查定位权限
			try {
				int hasFineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
				int hasCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
				// Both permissions must be granted; if only one is, the request for both is made
				// again.
				if (hasFineLocationPermission == PackageManager.PERMISSION_GRANTED && hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
					//如果权限开启，则进入下一步
					Intent mIntent = new Intent(mContext, AffairsDetailsActivity.class);
					mIntent.putExtra("Id",item.getAffiche_did());
					mIntent.putExtra("title",item.getAffiche_title());
					mIntent.putExtra("name_id",item.getName_id());
					mContext.startActivity(mIntent);
				} else {
					requestPermissions(
							new String[]{
									Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.ACCESS_COARSE_LOCATION},
							MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
					);
				}
			} catch (Exception e) {
				ToastUtils.show(mContext, "权限操作失败");
			}
		} else {
			//如果当前手机版本低于android 6.0，则进入下一步
			Intent mIntent = new Intent(mContext, AffairsDetailsActivity.class);
			mIntent.putExtra("Id",item.getAffiche_did());
			mIntent.putExtra("title",item.getAffiche_title());
			mIntent.putExtra("name_id",item.getName_id());
			mContext.startActivity(mIntent);
		}
	}

}
