/*
 * Shows a party organisation's members sorted by the pinyin initial of each name, with a letter
 * side bar for jumping and a pinned group header that the next group pushes up while scrolling.
 * onCreateView reads the saved party id, binds views and calls initView, which requests the
 * members; the success callback builds Status items, copies them with a sort letter via
 * filledData, sorts them and installs the adapter and scroll listener. The SectionIndexer methods
 * work on the sorted list field and use the sort letter's char code as the section number. When
 * the adapter calls getMobilePermission, the member's number opens in the system dialer, after a
 * phone-state permission request on Android 6.0 and later.
 */
package com.yt.partybuilding.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.PartyMemberAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.CharacterParser;
import com.yt.partybuilding.view.PinyinLinkComparator;
import com.yt.partybuilding.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 党组织信息
 * ClassName:PartyMemberFragment
 * PackAge:com.yt.partybuilding.fragment
 */

public class PartyMemberFragment extends BaseFragment implements SectionIndexer, PartyMemberAdapter.BtnMobile {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.party_list_member)
    ListView party_list_member;//党组织成员列表
    //导航字母
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_layout_catalog)
    TextView title;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    /**
     * Top row seen on the previous scroll event; starting at -1 makes the first onScroll reset the
     * header and set its letter.
     */
    private int lastFirstVisibleItem = -1;
    private Context mContext;
    private CharacterParser characterParser;
    private PinyinLinkComparator pinyinComparator;
    private String party_Id;
    /**
     * Stays 1 here, because nothing in this class changes it.
     */
    private int page = 1;

    /**
     * Raw rows in server order; list below holds sorted copies with sort letters and is what the
     * adapter and the SectionIndexer methods read.
     */
    private List<Status> memberList = new ArrayList<Status>();
    private List<Status> list = new ArrayList<Status>();

    //申请权限
    private final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Member waiting to be dialled once the permission dialog answers; null when no request is
     * pending.
     */
    private Status mDialStatus;//等待权限结果的拨号
    private PartyMemberAdapter mPartyMemberAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null result from BaseFragment means the existing rootView is returned as is,
        // skipping binding and the network load below.
        if (super.onCreateView(inflater, container, savedInstanceState) != null) {
            return rootView;
        }
        mContext = getActivity();
        //加载布局
        rootView = inflater.inflate(R.layout.fragment_party_info, null);
        ButterKnife.bind(this, rootView);
        party_Id = (String) SharedPrefsUtils.getParam(getActivity(), "party_Id", "");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinLinkComparator();
        //导航监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //数据尚未加载时没有适配器
                if (mPartyMemberAdapter == null) {
                    return;
                }
                // The touched letter's char is the section number, e.g. 'B' is 66; the adapter's
                // lookup gives the first matching row, and for -1 (no member with that letter) the
                // list stays where it is.
                int position = mPartyMemberAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    party_list_member.setSelection(position);
                }
            }
        });
        initView();
        return rootView;
    }

    private void initView() {
        title_left.setVisibility(View.GONE);
        title_context.setText(R.string.party_message);
        // Clears rows from an earlier load so the success callback does not append a second copy
        // of every member.
        if (memberList != null && memberList.size() > 0)
            memberList.clear();
        getMemberInfo();

    }

    /**
     * 获取党员信息
     */
    private void getMemberInfo() {
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("page", page);
            // One page of up to 1000 members; this screen has no load-more, so rows beyond that
            // are not fetched.
            paraJson.put("pageSize", "1000");
            paraJson.put("party_id", party_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("paraJson", paraJson);
        OkHttpUtil okhttp = new OkHttpUtil(getActivity());
        okhttp.post(AppConfig.BASE_URL + AppConfig.GETPARTYNUMBERBYID, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("信息列表", "=============" + data);
                try {
                    JSONObject object;
                    Status mStatus;
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // Code 30 marks success, and message then holds either the text 暂无数据 for an
                    // empty result or the JSON array of members, so the string check must come
                    // before getJSONArray.
                    if ("30".equals(code)) {//成功返回数据
                        if ("暂无数据".equals(message)) {
                            ToastUtils.show(mContext, "暂无数据");
                        } else {
                            JSONArray worksArray = json.getJSONArray("message");
                            if (worksArray != null && worksArray.length() > 0) {
                                for (int i = 0; i < worksArray.length(); i++) {
                                    object = worksArray.getJSONObject(i);
                                    mStatus = new Status();
                                    mStatus.setTid(object.getString("party_id"));
                                    mStatus.setImg(object.getString("party_img"));
                                    mStatus.setUserName(object.getString("party_name"));
                                    // The phone number is kept in the type field, read from the
                                    // server key praty_phone; the dial methods read it back with
                                    // getType.
                                    mStatus.setType(object.getString("praty_phone"));//电话号码
                                    memberList.add(mStatus);
                                }
                                //将list数据转化成排好序的数据
                                list = filledData(memberList);
                                if (list != null && list.size() > 0) {
                                    // Sorting groups members by sort letter, which the header and
                                    // side bar rely on since they find a group's first row by
                                    // scanning from the top.
                                    Collections.sort(list, pinyinComparator);
                                    // The fragment is passed as the adapter's BtnMobile callback;
                                    // assigning the field also lets the side bar listener start
                                    // jumping.
                                    mPartyMemberAdapter = new PartyMemberAdapter(mContext, list, PartyMemberFragment.this);
                                    party_list_member.setAdapter(mPartyMemberAdapter);
                                    //为ListView绑定滑动监听来悬停标题
                                    getLink();
                                }

                            }

                        }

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
     * 为list中的每一个item填入数据
     *
     * @param dateList 每个item的数据
     */
    private List<Status> filledData(List<Status> dateList) {
        // Builds new Status copies instead of changing the input, keeping name, id, image and
        // phone and adding a sort letter: the upper-cased first letter of the pinyin spelling, or
        // # otherwise, e.g. a spelling starting with z gives Z, while one starting with a digit
        // gives #.
        List<Status> mSortList = new ArrayList<Status>();

        for (int i = 0; i < dateList.size(); i++) {
            Status sortModel = new Status();
            //        将每个item对应的名字转换为首字母
            String content = dateList.get(i).getUserName();
            sortModel.setUserName(content);
            sortModel.setTid(dateList.get(i).getTid());
            sortModel.setImg(dateList.get(i).getImg());
            sortModel.setType(dateList.get(i).getType());
            //取出拼音首字母
            String sortString = "";
            String pinyin = characterParser.getSelling(content);
            // A null or empty spelling leaves sortString empty, which fails the [A-Z] test below
            // and lands in #.
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 判断实现转成的首字母是不是A-Z中的一个
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                //非A-Z开头的数据归于 # 列
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 导航滑动监听,更改悬停导航标题
     */
    private void getLink() {
        party_list_member.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int section = getSectionForPosition(firstVisibleItem);//获取第一个可见条目号
                int nextSection = 0;//下一个item集合
                // With a single row there is no next row, so the current one is read instead of
                // calling list.get past the end.
                if (list.size() == 1) {
                    nextSection = getSectionForPosition(firstVisibleItem);
                } else {
                    nextSection = getSectionForPosition(firstVisibleItem + 1);
                }
                // This equals firstVisibleItem + 1 exactly when the row under the top one opens a
                // new letter group, which is when the header must be pushed.
                int nextSecPosition = getPositionForSection(nextSection);//获取下一个item第一项条目号
                // Only when the top row changes is the header moved back to its resting offset and
                // given the current group's letter.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    //更改悬停条目的位置文本要复原原来的样式
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    //悬停条目为原始位置
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    //            悬停条目更改到当前条目
                    title.setText(list.get(getPositionForSection(section)).getSortLetters());
                }
                if (nextSecPosition == firstVisibleItem + 1) {//条目向上推动
                    View childView = view.getChildAt(0);//获取顶部item条目
                    //如果当前条目不为空
                    if (childView != null) {
                        //获取悬浮条目高度
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();//获取条目的底部距父布局上边距
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // When the top row's bottom edge is above the header's height, the header
                        // moves up by the difference, e.g. a 60 px header and a bottom at 20 give
                        // topMargin -40; otherwise the margin is reset, and only if it was not
                        // already 0.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;//滑动距离
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }

                    }
                }
                // Kept so the next event can tell whether the top row changed.
                lastFirstVisibleItem = firstVisibleItem;

            }
        });
    }

    @Override
    public Object[] getSections() {
        // Returns an empty array; the fragment's own lookups use the char-based methods below
        // instead of section objects.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan of the sorted list for the first row whose sort letter, as a char code,
        // equals section; -1 when none does, e.g. section 35 ('#') when every name has a Latin
        // initial.
        for (int i = 0; i < list.size(); i++) {
            String l = list.get(i).getSortLetters();
            char firstChar = l.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the sort letter's char code, e.g. 'A' gives 65, the numbering
        // getPositionForSection expects; position must be a valid index into list.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void getMobilePermission(Status entityStatus) {
        //申请拨打电话权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int hasReadPhoneStatePermission = mContext.checkSelfPermission(Manifest.permission
                        .READ_PHONE_STATE);
                if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                    // Stored because requestPermissions returns at once, and
                    // onRequestPermissionsResult needs the member to dial after the user answers.
                    mDialStatus = entityStatus;
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                            MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
                    );
                    return;
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed without the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entityStatus.getType()));
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                // Any failure in the check, the request or starting the dialer ends here with a
                // toast and no dialling.
                ToastUtils.show(mContext, "权限操作失败");
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entityStatus.getType()));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //拨号界面本身无需权限, 授予与否都继续拨号
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE && mDialStatus != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDialStatus.getType()));
            mContext.startActivity(intent);
            // Cleared so a later result for the same request code with no pending member does
            // nothing.
            mDialStatus = null;
        }
    }
}
