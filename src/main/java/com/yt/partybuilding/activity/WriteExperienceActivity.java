/*
 * Screen where the user writes an experience text, picks any number of pictures and posts both to
 * the server. onActivityResult decodes each picked image, stores it in mBitmaps and adds a
 * thumbnail to linear_pics. submit() later encodes every stored bitmap into one string and builds
 * a JSON body from jid, party_Id and the text. It then posts to an endpoint chosen by the type
 * extra. The extras and the saved party id are read once in onCreate, before any button can be
 * pressed.
 */
package com.yt.partybuilding.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.main.BaseActivity;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写心得: type "1" 三会一课(experience_photo/imageUpload), type "2" 社区共治(s_task_phone/write)
 */
public class WriteExperienceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left)
    LinearLayout title_left;
    @BindView(R.id.title_context)
    TextView title_context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_experience)
    EditText ed_experience;
    @BindView(R.id.linear_pics)
    LinearLayout linear_pics;
    @BindView(R.id.tv_add_pic)
    TextView tv_add_pic;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Request code that links the gallery result in onActivityResult to the pick started from
     * tv_add_pic.
     */
    private static final int REQUEST_PICK = 100;
    /**
     * Decoded pictures in the order they were picked; the list only grows, and submit() encodes
     * every entry.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private String jid;
    /**
     * Endpoint selector: "1" posts to PARTY_EXPERIENCE; any other value, null included, posts to
     * WRITE_LINEAR.
     */
    private String type;
    private String party_Id;

    /**
     * Returns this activity; submit() also uses it as the Context for OkHttpUtil and for the
     * toasts in the callback.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_experience);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        title_left.setOnClickListener(this);
        tv_add_pic.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        title_context.setText(R.string.text_experience);
        Intent intent = getIntent();
        jid = intent.getStringExtra("jid");
        type = intent.getStringExtra("type");
        tv_title.setText(intent.getStringExtra("title"));
        // Read from shared preferences only here, so a value saved after this screen opens is not
        // seen.
        party_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.tv_add_pic:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored and show no message.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode; such a pick adds nothing
                // and shows no message.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    mBitmaps.add(bitmap);
                    // Thumbnail side is 80 dp in pixels: on a density of 2.0 this is 160 px, with
                    // a right margin of 160 / 8 = 20 px.
                    int size = (int) (80 * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.rightMargin = size / 8;
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                    linear_pics.addView(imageView, params);
                }
            } catch (IOException e) {
                // Reached when the Uri cannot be opened or read; the picture is not added to
                // mBitmaps.
                ToastUtils.show(this, "图片读取失败");
            }
        }
    }

    /**
     * Checks the text, encodes the pictures, builds the request body and posts it.
     */
    private void submit() {
        String experience = ed_experience.getText().toString().trim();
        // Empty or whitespace-only text stops here, before any picture is encoded.
        if (TextUtils.isEmpty(experience)) {
            ToastUtils.show(this, "请输入心得内容");
            return;
        }
        // 同 SponsorActivity: 每张图 PNG 后 Base64, 逗号连接
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mBitmaps.size(); i++) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mBitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 80, baos);
            // The comma goes before every picture but the first: two pictures give "A,B", where A
            // and B are their Base64 texts.
            if (i > 0) {
                sb.append(",");
            }
            // Base64.DEFAULT wraps its output with line breaks, so each encoded picture may
            // contain newlines but never a comma; every comma comes from the join.
            sb.append(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        }
        JSONObject object = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a missing jid extra leaves jid out of
            // the body instead of sending null.
            object.put("jid", jid);
            object.put("party_id", party_Id);
            object.put("experience", experience);
            object.put("photos", sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        // The whole JSON object goes under the single key paraJson in the parameter map.
        map.put("paraJson", object);
        String url = "1".equals(type) ? AppConfig.PARTY_EXPERIENCE : AppConfig.WRITE_LINEAR;
        new OkHttpUtil(getActivity()).post(AppConfig.BASE_URL + url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("写心得", "=============" + data);
                try {
                    // A reply that is not JSON ends in the catch below, and the user sees no
                    // message.
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // The server message is shown for every parsed reply, whatever its code.
                    ToastUtils.show(getActivity(), message);
                    // On this code RESULT_OK is set before closing, so a caller that used
                    // startActivityForResult receives it; any other code keeps the entered text
                    // and pictures on screen.
                    if ("30".equals(code)) {
                        setResult(RESULT_OK);
                        AppManager.getInstance().finishActivity(WriteExperienceActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request only shows the message; text and pictures stay so the user can
                // submit again.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }
}
