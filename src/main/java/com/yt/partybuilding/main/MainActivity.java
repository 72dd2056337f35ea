/*
 * Hosts the main screen, where four tab layouts switch four fragments in one frame container by
 * showing and hiding them rather than replacing them. onCreate binds the views, tints the status
 * bar and posts the push registration id to the server. After a recreation it restores the
 * fragment instances; then initView pairs tab i with fragment i, and initData shows the page at
 * index page. A shared Integer-to-Boolean map records for each slot whether its fragment is
 * already added, and selectFragment reads it to choose between add and show. Back presses are
 * consumed for a two-press exit, and a notification bundle opens the message screen on top.
 */
package com.yt.partybuilding.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.MessageNActivity;
import com.yt.partybuilding.fragment.ActivityFragment;
import com.yt.partybuilding.fragment.MemberFragment;
import com.yt.partybuilding.fragment.PartyBuildFragment;
import com.yt.partybuilding.fragment.PartyMemberFragment;
import com.yt.partybuilding.okhttp.OkHttpUtil;
import com.yt.partybuilding.utils.AppManager;
import com.yt.partybuilding.utils.SharedPrefsUtils;
import com.yt.partybuilding.utils.SystemBarTintManager;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.linear_message)
    LinearLayout linear_message;
    @BindView(R.id.linear_study)
    LinearLayout linear_study;
    @BindView(R.id.linear_partbuild)
    LinearLayout linear_partbuild;
    @BindView(R.id.linear_organization)
    LinearLayout linear_organization;
    /**
     * Index of the visible tab, from 0 to 3; selectFragment updates it, and a restore reads it
     * back as the starting tab.
     */
    private int page = 0;
    @BindView(R.id.frame_main)
    FrameLayout frame_main;
    private FragmentManager fm;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Maps each slot index to whether that fragment is already added to the manager; it is empty
     * until a restore or initData fills it, and initView uses that emptiness to detect a fresh
     * start.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private MemberFragment memberFragment = new MemberFragment();
    private PartyBuildFragment partyBuildFragment = new PartyBuildFragment();
    private ActivityFragment studyFragment = new ActivityFragment();
    private PartyMemberFragment partyMemberFragment=new PartyMemberFragment();

    /**
     * Tab views in the same order as fragmentList, so index i of one list matches index i of the
     * other.
     */
    private List<LinearLayout> layoutList = new ArrayList<>();

    /**
     * True during the two-second window after a first back press.
     */
    private boolean isExit;
    private String registrationId;
    private String prat_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Read here, before getRegistration runs, because getRegistration sends it.
        registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        //Apply the mode if needed

        tintManager.setStatusBarDarkMode(false, this);

        AppManager.getInstance().addActivity(MainActivity.this);
        fm = getSupportFragmentManager();
        // Must be set before getRegistration, which puts it in the request body; when nothing is
        // stored, the given default is returned.
        prat_Id = (String) SharedPrefsUtils.getParam(this, "party_Id", "");
        getRegistration();
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page", 0);
            map.put(0, savedInstanceState.getBoolean("0", false));
            map.put(1, savedInstanceState.getBoolean("1", false));
            map.put(2, savedInstanceState.getBoolean("2", false));
            map.put(3, savedInstanceState.getBoolean("3", false));
            // Restored fragments take the place of the field instances of their type:
            // ActivityFragment in slot 0, PartyBuildFragment in 1, PartyMemberFragment in 2 and
            // MemberFragment in 3, whatever order the manager holds them in.
            List<Fragment> fragments = fm.getFragments();
            fragmentList.clear();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ActivityFragment) {
                        studyFragment = (ActivityFragment) fragment;
                    } else if (fragment instanceof PartyBuildFragment) {
                        partyBuildFragment = (PartyBuildFragment) fragment;
                    } else if (fragment instanceof PartyMemberFragment) {
                        partyMemberFragment = (PartyMemberFragment) fragment;
                    } else if (fragment instanceof MemberFragment) {
                        memberFragment = (MemberFragment) fragment;
                    }
                }
            }
        }
        // Runs after the restore. No flag is saved, so every slot gets its field instance,
        // restored or fresh.
        initView();

        // Present only when WelcomeActivity forwarded a notification bundle; MessageNActivity is
        // started on top, so backing out of it lands on the tabs.
        Bundle bundle = getIntent().getBundleExtra("");
        if (bundle != null) {
            // 从通知进入时打开消息页
            Intent intent = new Intent(MainActivity.this, MessageNActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // This order fixes the pairing: linear_message drives ActivityFragment in slot 0,
        // linear_study slot 1, linear_partbuild slot 2 and linear_organization slot 3.
        layoutList.add(linear_message);
        layoutList.add(linear_study);
        layoutList.add(linear_partbuild);
        layoutList.add(linear_organization);

        // A non-empty map means the restore branch ran, and a slot is filled only when its saved
        // flag is false; on a fresh start all four are added in order.
        if (map.size() != 0) {
            if (!map.get(0)) {
                fragmentList.add(0, studyFragment);
            }
            if (!map.get(1)) {
                fragmentList.add(1, partyBuildFragment);
            }
            if (!map.get(2)) {
                fragmentList.add(2, partyMemberFragment);
            }
            if (!map.get(3)) {
                fragmentList.add(3, memberFragment);
            }
        } else {
            fragmentList.add(0, studyFragment);
            fragmentList.add(1, partyBuildFragment);
            fragmentList.add(2,partyMemberFragment);
            fragmentList.add(3, memberFragment);
        }
        initData(page);
    }

    /**
     * 初始化数据
     *
     * @param position
     */
    private void initData(int position) {
        // Each flag says whether the tab's fragment is already added (a restored one is), and each
        // tab gets a listener bound to its own index.
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setSelected(false);
            map.put(i, fragmentList.get(i).isAdded());
            if (i == position) {
                layoutList.get(i).setSelected(true);
            }
            // A new listener is made on each call, and setOnClickListener replaces any earlier
            // one, so repeated calls don't stack handlers.
            layoutList.get(i).setOnClickListener(new ItemClickListener(i));
        }
        setTab(position);
    }

    /**
     * 按钮选择
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * Fixed at construction, so each tab always selects its own slot.
         */
        private int index = 0;

        public ItemClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View v) {
            setTab(index);
        }
    }

    /**
     * 设置显示的Fragment
     *
     * @param index
     */
    private void setTab(int index) {
        // Exactly one tab stays selected: all are cleared, then the one at index is set.
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setSelected(false);
            if (i == index) {
                layoutList.get(i).setSelected(true);
            }
        }
        selectFragment(index);
    }

    /**
     * 选择Fragment
     *
     * @param position
     */
    private void selectFragment(int position) {
        page = position;
        // Each fragment gets its own transaction. The chosen one is added to frame_main the first
        // time, which also sets its flag, and is only shown on later visits. Every other fragment
        // is hidden, so it keeps its view and state. Example: tapping slot 2 the first time adds
        // and shows PartyMemberFragment and hides slots 0, 1 and 3; tapping it again only shows
        // it.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == position) {
                if (map.get(position)) {
                    fm.beginTransaction().show(fragmentList.get(position))
                            .commit();
                } else {
                    map.put(position, true);
                    fm.beginTransaction().add(R.id.frame_main, fragmentList.get(position))
                            .show(fragmentList.get(position)).commit();
                }
            } else {
                fm.beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }


    /**
     * 监听返回按钮设置双击退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the default handling, so a single press does not
        // finish the activity; other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:    //监控/拦截/屏蔽返回键
                exitBy2Click();      //调用双击退出函数
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出
     */
    private void exitBy2Click() {
        // Example: a press at 0 s shows the toast and arms the timer. A second press at 1.5 s
        // exits, while one at 2.5 s finds the flag reset by the timer and shows the toast again.
        if (isExit == false) {
            isExit = true; // 准备退出
            ToastUtils.show(MainActivity.this, "再按一次退出程序");
            // The Timer runs its task on its own background thread after 2000 ms.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            AppManager.getInstance().finishActivity();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }


    //状态栏颜色
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit is set or cleared, and the other window flags keep their
        // values; it is called with true only on API 19 and up, where this flag exists.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //上传极光Key
    private void getRegistration() {
        // The body is a JSON object with the push registration id, a fixed type value and the
        // stored party id, sent under the single form key paraJson. A JSONException from put is
        // printed, and the post still goes out with whatever was already added.
        JSONObject object = new JSONObject();
        try {
            object.put("registrationId", registrationId);
            object.put("type", "2");
            object.put("party_id", prat_Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("paraJson", object);
        new OkHttpUtil(this)
                .post(AppConfig.BASE_URL + AppConfig.UPDATEKEY, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The response is logged and its code field is read; nothing else happens
                        // on success.
                        Log.e("registrationId", "============="+data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String code = object.optString("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only shows the message in a toast; the request is not retried.
                        ToastUtils.show(MainActivity.this, msg);
                    }
                });
    }

}
