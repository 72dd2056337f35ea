/*
 * Builds the form for starting a new item. The user picks a type from a list fetched from the
 * server, enters a title and a description, attaches up to six pictures and picks an approver, and
 * then everything is posted as one JSON request. Picked picture paths are collected in Bimp.drr by
 * onActivityResult, and GridAdapter.loading decodes them on a background thread into Bimp.bmp,
 * which the grid shows with an extra add tile at the end. Bimp is static, so this screen shares it
 * with any other code that uses it, and onDestroy clears it. Submitting first checks the fields in
 * a fixed order and turns the bitmaps into one comma-joined Base64 string.
 */
package com.yt.partybuilding.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.adapter.SponsorTypeAdapter;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.picture.Bimp;
import com.yt.partybuilding.picture.ImageLoader;
import com.yt.partybuilding.picture.ImgSelActivity;
import com.yt.partybuilding.picture.ImgSelConfig;
import com.yt.partybuilding.picture.PhotoActivity;
import com.yt.partybuilding.picture.utils.FileUtils;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;
import com.yt.partybuilding.view.MultiGridView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发起
 */

public class SponsorActivity extends BaseActivity implements SponsorTypeAdapter.TypeUpData,View.OnClickListener,EasyPermissions.PermissionCallbacks{
    /**
     * The views below are assigned by SponsorActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and after unbind.
     */
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.linear_spo)
    LinearLayout linear_spo;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ed_describe)
    EditText ed_describe;
    @BindView(R.id.relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.recycle_top)
    RecyclerView recycle_top;
    @BindView(R.id.gridView_pic)
    MultiGridView gridView_pic;
    @BindView(R.id.relative_point)
    RelativeLayout relative_point;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_add)
    ImageView im_add;
    @BindView(R.id.relative_submit)
    RelativeLayout relative_submit;
    @BindView(R.id.relative_no)
    RelativeLayout relative_no;
    @BindView(R.id.relative_select)
    RelativeLayout relative_select;
    @BindView(R.id.relative_content)
    RelativeLayout relative_content;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.relative_title)
    LinearLayout relative_title;
    /**
     * Set to this in onCreate and used by the network callbacks for toasts and for creating the
     * type adapter.
     */
    private Context mContext;
    /**
     * Filled once by getApproveData on a "30" reply and then handed to SponsorTypeAdapter.
     */
    private List<Status> typeList = new ArrayList<>();
    private SponsorTypeAdapter mSponsorTypeAdapter;
    private GridAdapter adapter;
    /**
     * Comma-joined Base64 PNGs built by pic(); it starts empty, and an empty value stops
     * submission.
     */
    private String strImages="";
    //用于获取图片路径
    public static final int REQUEST_CODE = 100;
    private ImgSelConfig config;
    //个人ID
    private String part_Id;
    /**
     * typeString, approveId and proTypeId stay empty until the user chooses a type (getType) or an
     * approver (onActivityResult); pic() refuses to submit while typeString or approveId is empty.
     */
    private String typeString = "";
    private String approveId="";
    private String proTypeId="" ;
    /**
     * Glide-backed loader passed into ImgSelConfig so that the picker can draw thumbnails from
     * file paths.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor);
        // Binding runs after setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        mContext = this;
        // Registered with AppManager so that title_left and a successful submit can close the
        // screen through finishActivity.
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        title_context.setText("发起");
        //提交
        relative_submit.setOnClickListener(this);
        //选择类型
        relative_select.setOnClickListener(this);
        ed_describe.setOnClickListener(this);
        recycle_top.setLayoutManager(new LinearLayoutManager(this));
        linear_spo.setOnClickListener(this);
        relative_content.setOnClickListener(this);
        im_add.setOnClickListener(this);
        relative_point.setOnClickListener(this);
        relative_title.setOnClickListener(this);
        ed_title.setOnClickListener(this);
        // Read from the shared preferences key "party_Id", defaulting to empty; it is sent as
        // proUserId and passed on to ApproveActivity.
        part_Id = (String) SharedPrefsUtils.getParam(SponsorActivity.this, "party_Id", "");
         //多图
        gridView_pic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // update() starts the background decoder at once, so paths already listed in Bimp.drr
        // appear without waiting for onResume.
        adapter = new GridAdapter(this);
        adapter.update();
        gridView_pic.setAdapter(adapter);
        gridView_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCount is bmp.size()+1, so the last position is the add tile, and any lower
                // position is an existing picture opened in PhotoActivity by its index under "ID";
                // for example, with 3 pictures, positions 0–2 open a photo and position 3 opens
                // the picker.
                if (position == Bimp.bmp.size()) {
                    //点击添加图标的时候
                    config = new ImgSelConfig.Builder(SponsorActivity.this, loader)
                            .multiSelect(true).rememberSelected(false)
                            .statusBarColor(Color.parseColor("#be0404")).build();
                    // config is set just before this call because both methodRequiresTwoPermission
                    // and onPermissionsGranted pass it to ImgSelActivity.
                    methodRequiresTwoPermission();
                } else {
                    Intent intent = new Intent(SponsorActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
        // The type list is fetched once per creation, and the dropdown has no adapter until the
        // reply arrives.
        getApproveData();
    }

    //设置类型请求
    private void getApproveData() {
        // The request body is a JSON object wrapped under the key "paraJson", the same shape the
        // submit request uses.
        JSONObject object = new JSONObject();
        try {
            object.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.GETPROTYPELIST, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("类型列表","============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    // Code "30" means success in both requests here. Each array entry becomes a
                    // Status with proTypeId as tid and proTypeName as type, and the new adapter
                    // gets this activity as the callback for getType; any other code shows the
                    // server's message as a toast.
                    if("30".equals(code)){
                        JSONArray worksArray = json.getJSONArray("message");
                        for (int i = 0; i < worksArray.length(); i++) {
                            JSONObject object = worksArray.getJSONObject(i);
                            Status mStatus = new Status();
                            mStatus.setTid(object.getString("proTypeId"));
                            mStatus.setType(object.getString("proTypeName"));
                            typeList.add(mStatus);
                        }
                        mSponsorTypeAdapter = new SponsorTypeAdapter(mContext,typeList,SponsorActivity.this);
                        recycle_top.setAdapter(mSponsorTypeAdapter);
                    }else{
                        String message = json.optString("message");
                        ToastUtils.show(mContext,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the dropdown stays empty.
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
    public void getType(String type,String tid) {
        relative_type.setVisibility(View.GONE);
        typeString = type;
        tv_type.setText(typeString);
        proTypeId = tid;
    }

    // ****************** 权限申请回调 ******************** //
    private static final int GET_CAMER_PERMISSIONS_REQUEST_CODE = 202;
    /**
     * EasyPermissions calls this method again once both permissions are granted after a request
     * made with code 202.
     */
    @AfterPermissionGranted(GET_CAMER_PERMISSIONS_REQUEST_CODE)
    private void methodRequiresTwoPermission() {
        // Both camera and storage write are needed; if either is missing, the system dialog is
        // shown and the outcome arrives through onRequestPermissionsResult.
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
        if (EasyPermissions.hasPermissions(this, perms)) {
            //调用打开Activity的方法
            ImgSelActivity.startActivity(this, config, REQUEST_CODE,100);
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(this, getString(R.string.get_camera_permissions), GET_CAMER_PERMISSIONS_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // On denial, the picker is closed if its static instance is set.
        if (ImgSelActivity.instance != null) {
            ImgSelActivity.instance.finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //调用打开Activity的方法
        ImgSelActivity.startActivity(this, config, REQUEST_CODE,100);
    }

    @Override
    public void onClick(View v) {
        // Nearly every tap on the form closes the type dropdown (relative_type) so that it does
        // not stay open over the field in use.
        switch (v.getId()){
            //提交
            case R.id.relative_submit:
                relative_type.setVisibility(View.GONE);
                //提交
                 pic();
                break;
            case R.id.linear_spo:
                relative_type.setVisibility(View.GONE);
                break;
            case R.id.relative_select:
                // This toggles the dropdown.
                if(relative_type.getVisibility() == View.VISIBLE){
                    relative_type.setVisibility(View.GONE);
                }else{
                    relative_type.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_title:
                relative_type.setVisibility(View.GONE);
                break;
            case R.id.ed_title:
                relative_type.setVisibility(View.GONE);
                break;
            case R.id.relative_content:
                relative_type.setVisibility(View.GONE);
                break;
            case R.id.ed_describe:
                relative_type.setVisibility(View.GONE);
                break;
            case R.id.relative_point:
                relative_type.setVisibility(View.GONE);
                // Both the approver row and the add button open ApproveActivity with type "3", the
                // user id and an empty proId, using request code 100; onActivityResult tells its
                // result apart by resultCode 100.
                Intent intent = new Intent(mContext,ApproveActivity.class);
                intent.putExtra("part_Id", part_Id);
                intent.putExtra("proId","");
                intent.putExtra("type","3");
                startActivityForResult(intent,100);
                break;
            //添加图标
            case R.id.im_add:
                relative_type.setVisibility(View.GONE);
                Intent intent1 = new Intent(mContext,ApproveActivity.class);
                intent1.putExtra("type","3");
                intent1.putExtra("part_Id", part_Id);
                intent1.putExtra("proId","");
                startActivityForResult(intent1,100);
                break;
            case R.id.title_left:
                // Closes through the same AppManager that registered the screen in onCreate.
                AppManager.getInstance().finishActivity(SponsorActivity.this);
                break;
        }
    }
        private void pic(){
            // Every bitmap in Bimp.bmp is compressed to PNG, Base64-encoded (the DEFAULT flag puts
            // line breaks inside each part) and joined with commas, and strImages is recomputed on
            // each pass by dropping the trailing comma. For example, two images encoding to "A"
            // and "B" give sb "A,B," and strImages "A,B". With no bitmaps the loop does not run,
            // and strImages keeps its earlier value.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <Bimp.bmp.size(); i++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bitmap = Bimp.bmp.get(i);
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                byte[] byteArray = baos.toByteArray();
                String imageString = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
                sb.append(imageString).append(",");
                strImages = sb.toString().substring(0,sb.toString().length()-1);
            }
            // The checks run in this order: type, title, description, pictures, approver. Only the
            // first failing one is reported, and the request is sent only when all of them pass.
            if (TextUtils.isEmpty(typeString)) {
                ToastUtils.show(SponsorActivity.this, "类型不能为空");
            } else {
                String title = ed_title.getText().toString();
                if(TextUtils.isEmpty(title)){
                    ToastUtils.show(SponsorActivity.this, "标题不能为空");
                }else{
                String editText = ed_describe.getText().toString();
                    if (TextUtils.isEmpty(editText)) {
                        ToastUtils.show(SponsorActivity.this, "内容不能为空");
                    } else {
                    if (TextUtils.isEmpty(strImages)) {
                        ToastUtils.show(SponsorActivity.this, "图片最少上传一张");
                    }else{
                            if(TextUtils.isEmpty(approveId)){
                                ToastUtils.show(SponsorActivity.this,"审批人不能为空");
                            }else{
                                // Submit is hidden and relative_no shown, so a second tap cannot
                                // send the form twice; a non-"30" reply or a failed request shows
                                // submit again.
                                relative_no.setVisibility(View.VISIBLE);
                                relative_submit.setVisibility(View.GONE);
                                getSponsorData(editText, title);
                            }
                        }
                    }
                }
            }
    }

        //发起方法
    private void getSponsorData(String editText, String text) {
        // Builds the submit body: proName is the title, proContent the description and proImgs the
        // joined Base64 string from pic().
        JSONObject object = new JSONObject();
        try {
            object.put("proUserId",part_Id);
            object.put("proTypeId",proTypeId);
            object.put("proContent",editText);
            object.put("proName",text);
            object.put("approveUserId",approveId);
            object.put("proImgs",strImages);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + AppConfig.DRAFTPROCESS, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("发起接口","============="+data);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String msg = json.getString("message");
                    // On "30" the server's message is shown and the screen closes; onDestroy then
                    // clears the shared picture lists.
                    if("30".equals(code)){
                        ToastUtils.show(mContext,msg);
                        AppManager.getInstance().finishActivity(SponsorActivity.this);
                    }else{
                        // Submit comes back for a server-side rejection, so the user can
                        // retry.
                        relative_no.setVisibility(View.GONE);
                        relative_submit.setVisibility(View.VISIBLE);
                        ToastUtils.show(mContext,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A network failure brings the submit button back, the same as a rejection does.
                relative_no.setVisibility(View.GONE);
                relative_submit.setVisibility(View.VISIBLE);
                ToastUtils.show(mContext,msg);
            }
        });
    }

    //===============================多图显示===========================================
    @Override
    protected void onResume() {
        // Decodes any paths added to Bimp.drr while another screen was on top (onActivityResult
        // adds the picked ones after onRestart, just before this).
        adapter.update();
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Locked on Bimp.drr, the same monitor the loader thread uses, so a decode that finishes
        // now finds max reset and drr empty and does not add its bitmap.
        synchronized (Bimp.drr) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
        }
        FileUtils.deleteDir();
    }
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only starts another loading pass; pictures already decoded are kept.
         */
        public void update() {
            loading();
        }

        public int getCount() {
            // One cell for each decoded bitmap plus the add tile.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The add tile is drawn in the last cell. At position 6, meaning six pictures are
            // already shown, it is hidden, which matches the cap of six paths in onActivityResult.
            if (position ==Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_app_pic));
                if (position ==6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Cells before the add tile show the decoded bitmap at the same index.
                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }
            return convertView;
        }
        public class ViewHolder {
            public ImageView image;
        }
        /**
         * Created when the adapter is constructed in onCreate on the main thread, so handleMessage
         * runs there; the loader thread reaches the UI only through message 1, which refreshes the
         * grid.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        /**
         * Each call starts a new thread that decodes Bimp.drr from index Bimp.max onward, one path
         * at a time, until none is left, then posts a final refresh and ends. Bimp.max counts the
         * paths already turned into bitmaps, so bmp.get(i) belongs to drr.get(i).
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        String path = null;
                        synchronized (Bimp.drr) {
                            // Only the read of the next path is locked; the slow decode below runs
                            // outside the lock, so onActivityResult and onDestroy are not held up
                            // by it.
                            if (Bimp.max < Bimp.drr.size()) {
                                path = Bimp.drr.get(Bimp.max);
                            }
                        }
                        if (path == null) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                System.out.println(path);
                                // Glide's get() blocks this background thread until the picture is
                                // loaded and center-cropped to 500×500.
                                Bitmap bm = Glide.with(SponsorActivity.this).load(path).asBitmap().centerCrop().into(500, 500).get();
                                if (bm != null) {
                                    // The file name is the part between the last "/" and the last
                                    // "."; for example, "/sdcard/DCIM/a1.jpg" is saved as "a1".
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                    // Kept only if no other loader or onDestroy has moved past this
                                    // path while it was decoded.
                                    synchronized (Bimp.drr) {
                                        // The check compares the String object itself (==), so an
                                        // equal path added a second time is not taken for the same
                                        // entry.
                                        if (Bimp.max < Bimp.drr.size() && Bimp.drr.get(Bimp.max) == path) {
                                            Bimp.bmp.add(bm);
                                            Bimp.max += 1;
                                        }
                                    }
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    // A null bitmap ends the thread without the final refresh
                                    // message.
                                    return;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                // A path that cannot be decoded is dropped, so the next one is tried.
                                synchronized (Bimp.drr) {
                                    if (Bimp.max < Bimp.drr.size() && Bimp.drr.get(Bimp.max) == path) {
                                        // Removing the path instead of advancing Bimp.max keeps
                                        // bmp and drr aligned by index.
                                        Bimp.drr.remove(Bimp.max);
                                    }
                                }
                            }
                        }
                    }
                }
            }).start();
        }
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The approver result comes back with resultCode 100 and is checked before requestCode,
        // because the picker also uses request code 100; it shows the approver row, hides the add
        // button and stores approveId and the name shown.
        if (resultCode == 100) {
            relative_point.setVisibility(View.VISIBLE);
            im_add.setVisibility(View.GONE);
            approveId = data.getStringExtra("approveId");
            String userName = data.getStringExtra("userName");
            tv_name.setText(userName);
        }else if(requestCode==REQUEST_CODE&&resultCode==RESULT_OK&&data!=null){
            List<String> pathList = data.getStringArrayListExtra("result");
            synchronized (Bimp.drr) {
                for (String path : pathList) {
                    if(Bimp.drr.size()<6){
                        Bimp.drr.add(path);
                    }
                }
            }
        }
    }
}
