/*
 * Runs the splash screen: it goes fullscreen, reads the stored login flag, creates the download
 * directory when external storage is mounted and asks for any missing runtime permissions. Routing
 * waits until the permission step is done, either at once or in the permission callback, and then
 * runs after a one-second delay. A logged-in user goes to MainActivity with any notification
 * bundle passed along; otherwise the first-run flag picks the intro pages or the login screen.
 */
package com.yt.partybuilding.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.utils.Remember;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.ShopDialog;
import com.yt.partybuilding.utils.Update;

import java.io.File;
import java.util.ArrayList;

/**
 * Description：欢迎页
 */
public class WelcomeActivity extends Activity {
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static String savePath = AppConfig.BASE_SAVE_PATH; // 下载保存路径
    private static final String saveFileName = savePath + "/party.apk";//文件名称
    private ProgressBar progressbar;
    private Thread downLoadThread;
    private static final int sleepTime = 1000; // 图片显示时间

    private boolean islogin = false; //判断登录
    private boolean isPermission = false; //判断是否授权
    private String basePath = "";
    private String versionCode = "";
    private Context mContext;
    private String currentVersion; //当前版本
    /**
     * 弹出更新Dialog
     */
    private ShopDialog mShopDialog;
    private String apkUrl = new String(); //更新路径
    private int progress = 0;
    private TextView shuzhi;
    private boolean interceptFlag = false;
    /**
     * Request code that matches the permission callback to the request made in getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private boolean isPermissInstall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏显示
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        setContentView(R.layout.activity_welcome);
        // Defaults to false, so a user with no stored flag is routed as logged out.
        islogin = (boolean) SharedPrefsUtils.getParam(this, "islogin", false);
        //创建文件夹目录
        createSDCardDir();
        //请求权限
        getPermissions();
    }
    //创建文件夹
    private void createSDCardDir() {
        // When storage is not mounted, no directory is made and basePath keeps its initial value.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //得到当前外部存储设备的目录
            basePath = Update.BASE_SAVE_PATH;
            File path = new File(basePath);
            if (!path.exists()) {
                // mkdirs also creates any missing parent directories.
                path.mkdirs();
            }
        }
    }

    /**
     * 启动定时器
     */
    private void IsFirst() {
            // The Handler is created on the main thread, so the routing runs there after sleepTime
            // ms. Each branch finishes this activity, so pressing back on the next screen does not
            // return to the splash.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(islogin){
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        // Forwards the notification bundle under the same key MainActivity reads,
                        // so the message screen opens after the main screen.
                        if(getIntent().getBundleExtra("") != null){
                            intent.putExtra("",getIntent().getBundleExtra(""));
                        }
                        startActivity(intent);
                        finish();
                    }else {
                        // Defaults to true when never stored, so a first run shows the intro with
                        // text one, which makes NavigatorActivity continue to login.
                        boolean hashInfo = Remember.getBoolean("hashInfo",true);
                        if(hashInfo){
                            Intent intent=new Intent(WelcomeActivity.this,NavigatorActivity.class);
                            intent.putExtra("text","one");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            }, sleepTime);
    }

    /**
     * 禁写返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, back included, without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        } else {
            return false;
        }
    }

    /**
     * 动态请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Only missing permissions are requested. Example: on API 23 or higher with storage and
        // phone granted but camera not, a single camera request is made and routing waits for the
        // answer. With none missing, or below API 23 where permissions come from install time,
        // routing starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            //写入权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //手机信息
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            //相机
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                //请求权限
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                IsFirst();
            }
        } else {
            IsFirst();
        }
    }

    /**
     * 申请权限   回调
     *
     * @param requestCode  请求对应码
     * @param permissions  返回请求的权限数组
     * @param grantResults 请求权限返回结果对应数组
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routing runs once the user answers, whatever the grant results are, so a denial does not
        // stop the app from continuing.
        if (requestCode == SDK_PERMISSION_REQUEST) {
            IsFirst();
        }
    }
}
