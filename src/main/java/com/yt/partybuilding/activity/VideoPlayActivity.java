/*
 * Shows one video passed in through the Intent, together with its paged comment list, like and
 * collect toggles, a comment composer and WeChat sharing. onCreate reads the video bean and the
 * stored party_Id, configures the player and controller, and then calls initAdapter, which loads
 * comment page one. Every server call posts a single "paraJson" object and takes its success path
 * only when "code" equals "30". The fields page, commentList, remark and collect are shared across
 * the callbacks. Pull-to-refresh and load-more change page before they call getCommentData. Share
 * results come back through EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.yt.partybuilding.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.CommentAdapter;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.nicevideoplayer.Clarity;
import com.yt.partybuilding.nicevideoplayer.NiceVideoPlayer;
import com.yt.partybuilding.nicevideoplayer.NiceVideoPlayerManager;
import com.yt.partybuilding.nicevideoplayer.TxVideoPlayerController;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.BaseSelectPopupWindow;
import com.yt.partybuilding.wxapi.WeiXin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放
 */

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, the adapter and
     * preference reads.
     */
    private Context mContext;
    private BouqueClassBean mBouqueClassBean;
    /**
     * Separate WeChat API instance, created without the check flag, that getShareFriend uses for
     * the install check and for sendReq.
     */
    private IWXAPI api;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.im_collect)
    ImageView im_collect;
    @BindView(R.id.im_remark)
    ImageView im_remark;
    @BindView(R.id.linear_share)
    LinearLayout linear_share;
    @BindView(R.id.linear_remark)
    LinearLayout linear_remark;
    @BindView(R.id.linear_collect)
    LinearLayout linear_collect;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.frame_title)
    FrameLayout frame_title;
    /**
     * Read from shared preferences with an empty-string default and sent as "party_id" in every
     * request.
     */
    private String party_Id;
    /**
     * Holds 1 or 2, taken from "isTag" on each comment load and from "status" after a like
     * request; the current value is sent as "flag".
     */
    private int remark = 1;// 2 已赞 1 未赞
    /**
     * Built lazily on the first getWriteComment call and reused afterwards.
     */
    private BaseSelectPopupWindow popWiw;
    private EditText edt;
    @BindView(R.id.recycle_comment)
    RecyclerView recycle_comment;
    /**
     * The same list object is handed to every CommentAdapter; getCommentData appends to it, while
     * onRefresh and a successful post clear it.
     */
    private List<Status> commentList = new ArrayList<>();
    private CommentAdapter mCommentAdapter;
    @BindView(R.id.swipeLayout_comment)
    SwipeRefreshLayout swipeLayout_comment;
    /**
     * One-based page number; it is incremented before a load-more request and decremented again
     * when that request fails.
     */
    private int page = 1;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.relative_bottom_share)
    RelativeLayout relative_bottom_share;
    @BindView(R.id.tv_friend)
    TextView tv_friend;
    @BindView(R.id.tv_quan)
    TextView tv_quan;
    /**
     * Created with the signature-check flag set to true and registered with the app id in
     * onCreate.
     */
    private IWXAPI wxAPI;
    /**
     * Holds 1 or 2, taken from "isStore" and from collect responses; it is sent as "flag" to the
     * store endpoint.
     */
    private int collect;
    /**
     * Byte limit used by the thumbnail compression loop: 1024 * 32 = 32768 bytes.
     */
    public static final int IMAGE_SIZE = 1024 * 32;
    /**
     * Cover image address, set in onCreate and downloaded on a worker thread when sharing.
     */
    private String url;
    private Bitmap thumbBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        mContext = this;
        // Registration has to happen before any share so that the WeChat result posted over
        // EventBus reaches onEventMainThread.
        EventBus.getDefault().register(this);//在微信发送数据之前添加
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        AppManager.getInstance().addActivity(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
        }
        // Every listener here is this activity, so all taps are dispatched through the single
        // view-id switch in onClick.
        title_left.setOnClickListener(this);
        linear_share.setOnClickListener(this);
        linear_remark.setOnClickListener(this);
        linear_collect.setOnClickListener(this);
        linear_comment.setOnClickListener(this);
        tv_friend.setOnClickListener(this);
        tv_quan.setOnClickListener(this);
        relative_bottom_share.setOnClickListener(this);
        swipeLayout_comment.setOnRefreshListener(this);
        swipeLayout_comment.setColorSchemeColors(Color.rgb(47, 223, 189));
        recycle_comment.setLayoutManager(new LinearLayoutManager(this));

        title_context.setText("视频播放");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        mBouqueClassBean = (BouqueClassBean) getIntent().getSerializableExtra("mBouqueClassBean");
        party_Id = (String) SharedPrefsUtils.getParam(mContext, "party_Id", "");

        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(mBouqueClassBean.getVideo_name());
        controller.setLenght(117000);
        // getClarites supplies four entries, and index 0 is the one selected at start.
        controller.setClarity(getClarites(), 0);
        // Kept in a field because the share thread later downloads this same address to build the
        // thumbnail.
        url = AppConfig.BASE_URL + mBouqueClassBean.getVideo_img();
        Glide.with(this).load(AppConfig.BASE_URL + mBouqueClassBean.getVideo_img())
                .placeholder(R.mipmap.jzsb)
                .crossFade()
                .into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
        // Must run last, because it immediately requests the first page, and that request needs
        // both mBouqueClassBean and party_Id.
        initAdapter();
    }

    /**
     * Builds a fresh adapter over the shared commentList, binds load-more to the RecyclerView and
     * requests the current page; it runs both from onCreate and after a comment is posted,
     * replacing the previous adapter each time.
     */
    private void initAdapter() {
        mCommentAdapter = new CommentAdapter(mContext, commentList);
        mCommentAdapter.setOnLoadMoreListener(this, recycle_comment);
        mCommentAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        recycle_comment.setAdapter(mCommentAdapter);
        getCommentData();
    }

    private void getCommentData() {
        JSONObject object = new JSONObject();
        try {
            object.put("video_id", mBouqueClassBean.getVideo_id());
            object.put("party_id", party_Id);
            object.put("page", page);
            object.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body carries a single key, "paraJson", whose value is the JSON object built
        // above; the other endpoints follow the same shape.
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this)
                .post(AppConfig.BASE_URL + AppConfig.VIDEODETAILS, map,
                        new OkHttpUtil.HttpCallback() {


                            @Override
                            public void onSuccess(String data) {
                                Log.e("评论列表", "============="+data);
                                try {
                                    JSONObject json = new JSONObject(data);
                                    // optString returns an empty string when "code" is missing, so
                                    // such a response takes the failure branch.
                                    String code = json.optString("code");
                                    if ("30".equals(code)){
                                        JSONObject worksObject = json.getJSONObject("message");
                                        JSONArray commentArray = worksObject.getJSONArray("comment");
                                        // isStore and isTag are re-read on every page load, so the
                                        // icons always reflect the latest server answer.
                                        collect = Integer.valueOf(worksObject.getString("isStore"));
                                        remark = Integer.valueOf(worksObject.getString("isTag"));
                                        if (collect==1){
                                            im_collect.setImageResource(R.mipmap.ic_normal_collect);
                                        }else if (collect==2){
                                            im_collect.setImageResource(R.mipmap.ic_select_collect);
                                        }
                                        if (remark == 1) {
                                            im_remark.setImageResource(R.mipmap.ic_normal_remark);
                                        } else if (remark == 2) {
                                            im_remark.setImageResource(R.mipmap.ic_select_remark);
                                        }
                                        // Each array entry becomes a Status appended to the shared
                                        // list, so successive pages accumulate; a refresh clears
                                        // the list first.
                                        if (commentArray != null && commentArray.length() > 0) {
                                            for (int i = 0; i < commentArray.length(); i++) {
                                                JSONObject object = commentArray.getJSONObject(i);
                                                Status mStatus = new Status();
                                                mStatus.setContent(object.getString("comment_text"));
                                                mStatus.setHour(object.getString("comment_date"));
                                                mStatus.setImg(object.getString("party_img"));
                                                mStatus.setTid(object.getString("comment_id"));
                                                mStatus.setUserName(object.getString("party_name"));
                                                commentList.add(mStatus);
                                            }

                                            if (commentArray.length() < 10) {
                                                mCommentAdapter.loadMoreEnd();
                                                mCommentAdapter.setEnableLoadMore(false);
                                            } else {
                                                mCommentAdapter.loadMoreComplete();
                                                mCommentAdapter.setEnableLoadMore(true);
                                            }
                                            mCommentAdapter.notifyDataSetChanged();
                                        } else {
                                            mCommentAdapter.loadMoreEnd();
                                        }
                                    }else {
                                        // On a non-"30" code, "message" is shown as text and page
                                        // steps back, so the next load-more retries the same page;
                                        // page 1 is never decremented.
                                        ToastUtils.show(mContext, json.getString("message"));
                                        mCommentAdapter.loadMoreFail();
                                        if (page > 1) {
                                            page--;
                                        }
                                    }
                                    // Only a page-1 load comes from the initial load or a
                                    // pull-to-refresh, so the spinner is stopped only then.
                                    if (page == 1) {
                                        swipeLayout_comment.setRefreshing(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // A network error stops the spinner whatever the page, marks
                                // load-more as failed and rolls page back, the same way the
                                // code-failure branch does.
                                ToastUtils.show(mContext, msg);
                                swipeLayout_comment.setRefreshing(false);
                                mCommentAdapter.loadMoreFail();
                                if (page > 1) {
                                    page--;
                                }
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_collect:// 收藏
                // The current collect value goes out as "flag", and the server's "status" reply
                // decides the new state; the like branch below works the same way with remark.
                if (collect==1){
                    getCollectData(collect);
                }else {
                    getCollectData(collect);
                }

                break;
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.linear_share:// 分享
                // Opens the share overlay; tapping the overlay itself or either share target hides
                // it again.
                relative_bottom_share.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_remark:// 点赞

                if (remark == 1) {
                    getRemarkData(remark);
                } else {
                    getRemarkData(remark);
                }


                break;
            case R.id.linear_comment:// 评论
                getWriteComment();
                break;
            case R.id.relative_bottom_share:// 半透明
                relative_bottom_share.setVisibility(View.GONE);
                break;
            case R.id.tv_friend:

                relative_bottom_share.setVisibility(View.GONE);
                getShareFriend(false);
                break;
            case R.id.tv_quan:
                relative_bottom_share.setVisibility(View.GONE);
                getShareFriend(true);
                break;
        }
    }

    /**
     * Sends the current like state as "flag"; a "status" of "2" or "1" sets both the icon and
     * remark, and any other status leaves them unchanged.
     */
    private void getRemarkData(final int intRemark) {
        JSONObject object = new JSONObject();
        try {
            object.put("video_id", mBouqueClassBean.getVideo_id());
            object.put("party_id", party_Id);
            object.put("flag", intRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.ADDVIDEOTAG, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("点赞", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // "message" is read as an object before "code" is checked, so if it is missing
                    // or not an object the JSONException is caught and nothing changes.
                    JSONObject worksObject = json.getJSONObject("message");
                    if ("30".equals(code)){
                        String msg = worksObject.getString("msg");
                        String status = worksObject.getString("status");
                        if ("2".equals(status)){// 已赞
                            im_remark.setImageResource(R.mipmap.ic_select_remark);
                            remark = 2;
                            ToastUtils.show(mContext,msg);
                        }else if ("1".equals(status)){// 未赞
                            im_remark.setImageResource(R.mipmap.ic_normal_remark);
                            remark = 1;
                            ToastUtils.show(mContext,msg);
                        }
                    }else {
                        ToastUtils.show(mContext,worksObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // With an empty error handler, a failed request leaves the icon and the remark field
            // as they were.
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Works like getRemarkData but against the store endpoint, updating collect and im_collect
     * from the "status" in the reply.
     */
    private void getCollectData(final int intCollect){

        JSONObject object = new JSONObject();
        try {
            object.put("video_id", mBouqueClassBean.getVideo_id());
            object.put("party_id", party_Id);
            object.put("flag", intCollect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this).post(AppConfig.BASE_URL + AppConfig.ADDVIDEOSTORE, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("收藏", "============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    JSONObject worksObject = json.getJSONObject("message");
                    if ("30".equals(code)){
                        String msg = worksObject.getString("msg");
                        String status = worksObject.getString("status");
                        if ("2".equals(status)){// 已收藏
                            im_collect.setImageResource(R.mipmap.ic_select_collect);
                            ToastUtils.show(mContext,msg);
                            collect = 2;
                        }else if ("1".equals(status)){// 未收藏
                            im_collect.setImageResource(R.mipmap.ic_normal_collect);
                            ToastUtils.show(mContext,msg);
                            collect = 1;
                        }
                    }else {
                        ToastUtils.show(mContext,worksObject.getString("msg"));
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
     * Shows the bottom comment popup and wires its input; blank input is ignored on both paths,
     * the IME send action and the send button.
     */
    private void getWriteComment() {
        if (popWiw == null) {
            popWiw = new BaseSelectPopupWindow(this, R.layout.edit_data);
            popWiw.setOpenKeyboard(true);
            popWiw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWiw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popWiw.setShowTitle(false);
        }
        popWiw.setFocusable(true);
        /*显示软键盘*/
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        final Button send = popWiw.getContentView().findViewById(R.id.btn_send);
        edt = popWiw.getContentView().findViewById(R.id.edt_content);
        edt.setHint("说点什么:");
        edt.setInputType(InputType.TYPE_CLASS_TEXT);
        edt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edt.getText())) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For IME actions the KeyEvent can be null, hence the null check; returning true
                // consumes the action even when the text is blank.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!TextUtils.isEmpty(edt.getText().toString().trim())) {
                        String content = edt.getText().toString().trim();
                        replyDynamic(content);
                        popWiw.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edt.getText().toString().trim())) {
                    String content = edt.getText().toString().trim();
                    replyDynamic(content);
                    popWiw.dismiss();
                }
            }
        });

        // Anchored through tv_comment, shown at the bottom centre of the window.
        popWiw.showAtLocation(tv_comment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Posts one comment; on any parseable reply it clears the list, resets page to 1 and rebuilds
     * the adapter, which reloads page one, while the input is cleared only when the code is "30".
     */
    private void replyDynamic(String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("video_id", mBouqueClassBean.getVideo_id());
            object.put("party_id", party_Id);
            object.put("comment_text", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);

        new OkHttpUtil(this)
                .post(AppConfig.BASE_URL + AppConfig.ADDVIDEOCOMMENT, map,
                        new OkHttpUtil.HttpCallback() {

                            @Override
                            public void onSuccess(String data) {
                                Log.e("发表评论", "=============" + data);
                                try {
                                    JSONObject json = new JSONObject(data);
                                    String code = json.optString("code");
                                    // Unlike the other endpoints, "message" is read here as a
                                    // plain string and shown in a toast.
                                    String msg = json.getString("message");
                                    if ("30".equals(code)){
                                        edt.setText("");
                                    }
                                    commentList.clear();
                                    page = 1;
                                    initAdapter();
                                    ToastUtils.show(mContext, msg);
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
     * Checks that WeChat is installed and builds a webpage message from the video source and name;
     * a worker thread then fetches the cover, compresses it into thumbData and sends the request.
     * If the download returns null, nothing is sent.
     */
    private void getShareFriend(final boolean isQuan) {

        if (!api.isWXAppInstalled()) {
            ToastUtils.show(mContext, "您还未安装微信客户端");
        } else {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = AppConfig.BASE_URL + mBouqueClassBean.getVideo_src();
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mBouqueClassBean.getVideo_name();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = downloadImageByUrl(url);
                    if (bmp == null) {
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // Trace: the first encode is at 100. While the result is over 32768 bytes and
                    // options is not 10, the loop re-encodes at options and then subtracts 10,
                    // giving 100, 90, ... 20; it stops when options reaches 10, so 20 is the
                    // lowest quality tried and the result can still exceed the limit.
                    int options = 100;
                    /*缩略图超过 IMAGE_SIZE 时逐步降低压缩质量*/
                    while (baos.toByteArray().length > IMAGE_SIZE && options != 10) {
                        baos.reset();
                        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                        options -= 10;
                    }
                    // Only the compressed bytes are needed after this point, so the pixel memory
                    // is released here.
                    bmp.recycle();
                    byte[] bmpData = baos.toByteArray();
                    try {
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.thumbData = bmpData;
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current millisecond time serves as the transaction identifier.
                    req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
                    req.message = msg;
                    req.scene = isQuan ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    //调用api接口发送数据到微信
                    api.sendReq(req);
                }
            }).start();
        }
    }

    /**
     * 根据URL直接下载网络图片
     *
     * @param urlStr
     * @return
     */
    public static Bitmap downloadImageByUrl(String urlStr) {
        // Static helper that fetches a URL over HttpURLConnection and decodes the full-size
        // bitmap. Any exception yields null, and the stream is closed in finally. It is called
        // from the worker thread in getShareFriend, because Android rejects network access on the
        // main thread.
        URL url;
        HttpURLConnection conn;
        InputStream is = null;
        Bitmap bm = null; //声明一个Bitmap对象
        try {
            url = new URL(urlStr); //声明一个URL
            conn = (HttpURLConnection) url.openConnection(); //获取网络上指定的文件的网络连接
            is = new BufferedInputStream(conn.getInputStream());
            is.mark(is.available()); //标记

            BitmapFactory.Options opt = new BitmapFactory.Options(); //生成位图的工厂类的选项
            // With inJustDecodeBounds false, the pixels are decoded and not only the image size.
            opt.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeStream(is, null, opt); //生成位图

            // The disconnect runs only when no exception occurs; the stream is closed in finally
            // in either case.
            conn.disconnect(); //断开该链接
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
        return bm;
    }

    /**
     * Builds four clarity entries with different labels, each pointing to the same address built
     * from the video source.
     */
    public List<Clarity> getClarites() {
        List<Clarity> clarities = new ArrayList<>();
        clarities.add(new Clarity("标清", "270P", AppConfig.BASE_URL + mBouqueClassBean.getVideo_src()));
        clarities.add(new Clarity("高清", "480P", AppConfig.BASE_URL + mBouqueClassBean.getVideo_src()));
        clarities.add(new Clarity("超清", "720P", AppConfig.BASE_URL + mBouqueClassBean.getVideo_src()));
        clarities.add(new Clarity("蓝光", "1080P", AppConfig.BASE_URL + mBouqueClassBean.getVideo_src()));
        return clarities;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the player when the activity stops ends playback once the screen is left.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager returns true, the back press is consumed and the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    //设置状态栏颜色
    private void setTranslucentStatus(boolean on) {
        // Clears the translucent-status flag and enables drawing of the system-bar background
        // before setting a fixed status-bar colour, the order the inline comments call for; the
        // "on" argument is not read.
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 先设置这个
        win.setStatusBarColor(Color.argb(0xff, 0xBE, 0x04, 0x04));// 然后这个
        win.getDecorView().setSystemUiVisibility(0);// 然后这个
    }

    /**
     * Returns the millisecond time alone when type is null, otherwise type followed by the time,
     * e.g. "img" plus the current millis.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events are delivered after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.i("WXShare", "收到eventbus请求 type:" + weiXin.getType());
        //是否是分享回调
        if (weiXin.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("WXShare", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("WXShare", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("WXShare", "微信分享成功.....");
                    break;
            }
        }
    }


    @Override
    public void onRefresh() {
        commentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        page = 1;
        mCommentAdapter.setEnableLoadMore(false);
        getCommentData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getCommentData();
    }
}
