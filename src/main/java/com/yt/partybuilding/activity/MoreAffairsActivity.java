/*
 * Shows a paged three-column grid of online party-affairs sections from the server. Tapping a cell
 * opens AffairsListActivity for that section. Data goes from getOnlineWorks into mAffairssList,
 * and the adapter then redraws. page advances on load-more and moves back on failure, and swipe
 * refresh starts again from page 1. Load-more stays off until a full page of 10 arrives.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.MoreAffairsAdapter;
import com.yt.partybuilding.beans.OnlineWorksBean;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAffairsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.title_left)
	LinearLayout title_left;
	@BindView(R.id.title_context)
	TextView title_context;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;

	private MoreAffairsAdapter moreAffairsAdapter;
	private int page = 1;//页数
	/**
	 * Backs the grid, and the click handler indexes it by adapter position, so its order must
	 * match what the adapter shows.
	 */
	private List<OnlineWorksBean> mAffairssList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_affairs);
		ButterKnife.bind(this);
		AppManager.getInstance().addActivity(this);
		initView();
	}


	@Override
	public Activity getActivity() {
		return this;
	}

	private void initView() {
		mAffairssList = new ArrayList<>();
		title_left.setVisibility(View.VISIBLE);
		title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppManager.getInstance().finishActivity(MoreAffairsActivity.this);
			}
		});
		title_context.setText(R.string.text_online_party_affairs);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		// Three items per row in the grid.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		moreAffairsAdapter = new MoreAffairsAdapter(this, mAffairssList);
		moreAffairsAdapter.setOnLoadMoreListener(this, mRecyclerView);
		moreAffairsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
		// Off until the first response shows a full page, so an empty or short first page never
		// starts a load-more.
		moreAffairsAdapter.setEnableLoadMore(false);
		mRecyclerView.setAdapter(moreAffairsAdapter);
		// Uses the clicked position to pick the section's name, id and image, which are passed as
		// extras to the list screen.
		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(MoreAffairsActivity.this, AffairsListActivity.class);
				intent.putExtra("name", mAffairssList.get(position).getTheme());
				intent.putExtra("policy_id", mAffairssList.get(position).getId());
				intent.putExtra("policy_img",mAffairssList.get(position).getImage());
				startActivity(intent);
			}
		});
		// The first page loads once, from onCreate; returning to the screen does not reload it.
		getOnlineWorks();
	}


	/**
	 * Posts page and number wrapped as paraJson and appends each returned pid, image and name as a
	 * bean. It then sets load-more state from the page size and moves page back when the request
	 * fails.
	 */
	private void getOnlineWorks() {
		JSONObject object = new JSONObject();
		try {
			object.put("page", page);
			// The count of 10 here is the one the < 10 test below checks.
			object.put("number", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new ArrayMap<>();
		map.put("paraJson", object);
		new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.PARTY_PROGRAMA, map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String data) {
				Log.e("在线党务列表","============="+data);
				try {
					JSONObject json = new JSONObject(data);
					String code = json.optString("code");
					String message = json.optString("message");
					// Only code "30" is read as results; for any other code the message field is
					// shown as a toast.
					if ("30".equals(code)) {
						JSONArray worksArray = json.getJSONArray("message");
						for (int i = 0; i < worksArray.length(); i++) {
							JSONObject object = worksArray.getJSONObject(i);
							OnlineWorksBean mBean = new OnlineWorksBean();
							mBean.setId(object.getString("pid"));
							mBean.setImage(object.getString("image"));
							mBean.setTheme(object.getString("name"));
							mAffairssList.add(mBean);
						}
						moreAffairsAdapter.notifyDataSetChanged();
						// Example: 4 items means no more pages, so loadMoreEnd is called; 10 items
						// completes this load and turns load-more on for the next page.
						if (worksArray.length() < 10) {
							moreAffairsAdapter.loadMoreEnd();
						} else {
							moreAffairsAdapter.loadMoreComplete();
							moreAffairsAdapter.setEnableLoadMore(true);
						}
					} else {
						ToastUtils.show(getActivity(), message);
						moreAffairsAdapter.loadMoreFail();
						// Undoes onLoadMoreRequested's increment, so a failed page 2 goes back to
						// 1 and the next load asks for 2 again.
						if (page > 1) {
							page = page - 1;
						}
					}
					// Pull-to-refresh always requests page 1, so the spinner is only stopped for
					// page-1 results.
					if (page == 1){
						mSwipeRefreshLayout.setRefreshing(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String msg) {
				ToastUtils.show(getActivity(), msg);
				// Stops the spinner and the load-more footer for any page, unlike the success
				// path.
				mSwipeRefreshLayout.setRefreshing(false);
				moreAffairsAdapter.loadMoreFail();
				if (page > 1) {
					page = page - 1;
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Clearing and redrawing before the fetch means the grid is empty while page 1 reloads.
		mAffairssList.clear();
		moreAffairsAdapter.notifyDataSetChanged();
		page = 1;
		moreAffairsAdapter.setEnableLoadMore(false);
		getOnlineWorks();
	}

	@Override
	public void onLoadMoreRequested() {
		// page moves on before the request and moves back when the request fails.
		page++;
		getOnlineWorks();
	}
}
