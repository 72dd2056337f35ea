/*
 * Robolectric tests of the sign-in screen and the main screen. Each test logs in through the
 * inherited helpers, then clicks views and polls with waitFor until asynchronous loads settle, and
 * only then asserts on adapters, fragments, toasts and started intents. TABS and TAB_FRAGMENTS are
 * parallel arrays: index i pairs a tab button with the fragment class it must reveal, and both the
 * plain tab test and the recreation test walk them in that order. The private helpers at the end
 * check the string extras of a started intent, recognise tab fragments by exact class, and search
 * a view tree for a ViewPager.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yt.partybuilding.activity.BranchActivity;
import com.yt.partybuilding.activity.CentralStoreActivity;
import com.yt.partybuilding.activity.LightenWishActivity;
import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.activity.MessageNActivity;
import com.yt.partybuilding.activity.OrganizationLifeActivity;
import com.yt.partybuilding.activity.PartyMapActivity;
import com.yt.partybuilding.activity.PolicyAdvocacyActivity;
import com.yt.partybuilding.activity.RedClassActivity;
import com.yt.partybuilding.activity.StarsShineDetilsActivity;
import com.yt.partybuilding.activity.WebNewsActivity;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.fragment.ActivityFragment;
import com.yt.partybuilding.fragment.MemberFragment;
import com.yt.partybuilding.fragment.PartyBuildFragment;
import com.yt.partybuilding.fragment.PartyMemberFragment;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.okhttp.HttpRequestCallback;
import com.yt.partybuilding.okhttp.Rest;
import com.yt.partybuilding.utils.SharedPrefsUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login against the stand-in and the main screen with its four tabs. */
public class MainTest extends AppTest {
    /**
     * Must stay in the same order as TAB_FRAGMENTS. Reordering one array without the other makes
     * every tab assertion compare a button with the wrong fragment.
     */
    private static final int[] TABS = {R.id.linear_message, R.id.linear_study, R.id.linear_partbuild,
            R.id.linear_organization};
    private static final Class<?>[] TAB_FRAGMENTS = {ActivityFragment.class, PartyBuildFragment.class,
            PartyMemberFragment.class, MemberFragment.class};


    @Test
    public void aMemberLogsInAndTheMainScreenSendsTheRegistrationId() {
        // The stored-preference checks that follow read the keys exactly as the app writes them,
        // including the spelling "praty_phone".
        login("13800000002", "654321");
        assertEquals("登录成功", toast());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("2", SharedPrefsUtils.getParam(app, "party_Id", ""));
        assertEquals("李娜", SharedPrefsUtils.getParam(app, "party_name", ""));
        assertEquals("13800000002", SharedPrefsUtils.getParam(app, "praty_phone", ""));
        assertEquals("o1", SharedPrefsUtils.getParam(app, "org_id", ""));
        assertEquals("1", SharedPrefsUtils.getParam(app, "party_status", ""));
        // The registration id reaches the server after login, not during it. waitFor therefore
        // polls the member row until the field appears, and only then is it compared with the id
        // JPush reports.
        JsonObject member = backend.find("members", "party_id", "2");
        waitFor(() -> member.has("registrationId"));
        assertEquals(JPushInterface.getRegistrationID(app), member.get("registrationId").getAsString());
    }

    @Test
    public void aWrongPasswordOrNoServerRefusesTheLogin() throws Exception {
        // The first attempt uses a wrong password against a reachable server, and the second uses
        // the right password while offline. The two distinct toasts show which path refused each
        // one.
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_idcard, "000000");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(toast()));
        offline(() -> {
            type(login, R.id.et_idcard, "123456");
            login.findViewById(R.id.bt_login).performClick();
            waitFor(() -> "登录失败".equals(toast()));
        });
        // Neither refused attempt may start another screen or set the islogin flag.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse((Boolean) SharedPrefsUtils.getParam(login, "islogin", false));
    }

    @Test
    public void eachTabShowsItsFragmentAndBackAsksForASecondPress() {
        MainActivity main = login();
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            // The condition is true at once, so this call only runs waitFor's own processing step
            // before the fragments are inspected.
            waitFor(() -> true);
            assertTrue(main.findViewById(TABS[i]).isSelected());
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only fragments whose class is top-level and exactly one of the tab classes are
                // checked. The one at index i must be shown and the other three hidden.
                if (fragment.getClass().getEnclosingClass() == null && isTab(fragment, TAB_FRAGMENTS)) {
                    assertEquals(fragment.getClass() == TAB_FRAGMENTS[i], !fragment.isHidden());
                }
            }
        }
        // A single back press only shows the warning toast. The activity must not start finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theHomeTabShowsBannersNewsStarsStoriesAndPictures() {
        MainActivity main = login();
        // The banner's ViewPager sits somewhere inside sup_banner, so findPager searches
        // depth-first. waitFor returns the pager once the search stops returning null.
        ViewPager banner = waitFor(() -> findPager(main.findViewById(R.id.sup_banner)));
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        RecyclerView stars = main.findViewById(R.id.recycle_works);
        waitFor(() -> stars.getAdapter() != null && stars.getAdapter().getItemCount() == 4);
        GridView stories = main.findViewById(R.id.grid_view_com);
        waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getCount() == 2);
        RecyclerView pictures = main.findViewById(R.id.recycle_pic);
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        ViewPager news = main.findViewById(R.id.party_viewpager);
        // The first news page is created asynchronously. The lambda returns null until that page
        // exists and its list holds four rows, and waitFor then hands back the list.
        RecyclerView firstTab = waitFor(() -> {
            View page = news.getChildCount() > 0 ? news.getChildAt(0) : null;
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() == 4 ? list : null;
        });
        // A detached list has no size, so it is measured and laid out at a fixed 600 by 2000.
        // Without this, findViewByPosition(0) would find no bound row.
        firstTab.measure(0, 0);
        firstTab.layout(0, 0, 600, 2000);
        View first = firstTab.getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) first.findViewById(R.id.tv_party_hour)).getText().toString().endsWith("前"));
        assertEquals("党建要闻第1条", ((TextView) first.findViewById(R.id.tv_content)).getText());
    }

    @Test
    public void theHomeMenusAndItemsOpenTheirScreens() {
        MainActivity main = login();
        GridView works = main.findViewById(R.id.grid_view_works);
        // workScreens and workExtras are parallel by grid position. Each extras row is a list of
        // key/value pairs, and an empty row means no extra is checked.
        List<Class<? extends Activity>> workScreens = Arrays.asList(RedClassActivity.class, PolicyAdvocacyActivity.class, PolicyAdvocacyActivity.class,
                PartyMapActivity.class, LightenWishActivity.class, WisdomDetailActivity.class);
        String[][] workExtras = {{}, {"policy_type", "1"}, {"policy_type", "2"}, {}, {}, {"type", "8"}};
        for (int i = 0; i < workScreens.size(); i++) {
            // The item view comes from the adapter's getView. Position and id are both i.
            works.performItemClick(works.getAdapter().getView(i, null, works), i, i);
            assertStarted(main, workScreens.get(i), workExtras[i]);
        }
        GridView branch = main.findViewById(R.id.grid_view_branch);
        List<Class<? extends Activity>> branchScreens = Arrays.asList(OrganizationLifeActivity.class, OrganizationLifeActivity.class, BranchActivity.class);
        String[][] branchExtras = {{"type", "3"}, {"type", "4"}, {}};
        for (int i = 0; i < branchScreens.size(); i++) {
            branch.performItemClick(branch.getAdapter().getView(i, null, branch), i, i);
            assertStarted(main, branchScreens.get(i), branchExtras[i]);
        }
        main.findViewById(R.id.title_right_tv).performClick();
        assertStarted(main, MessageNActivity.class);

        RecyclerView stars = main.findViewById(R.id.recycle_works);
        waitFor(() -> stars.getAdapter() != null && stars.getAdapter().getItemCount() == 4);
        // Item 1 is the second star, so the detail screen must receive xid "2".
        item(stars, 1).findViewById(R.id.linear_shine).performClick();
        assertStarted(main, StarsShineDetilsActivity.class, "xid", "2");
        GridView stories = main.findViewById(R.id.grid_view_com);
        waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getCount() == 2);
        stories.getAdapter().getView(0, null, stories).findViewById(R.id.linear_com).performClick();
        // The expected address is AppConfig.BASE_URL plus the detail page for story id 1, the
        // first story in the grid.
        assertStarted(main, WebNewsActivity.class, "INTENT_EXTRA_URL", AppConfig.BASE_URL + "jsp/partyOnline/branchDetails.jsp?id=1");
        RecyclerView pictures = main.findViewById(R.id.recycle_pic);
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        item(pictures, 0).findViewById(R.id.im_b).performClick();
        assertStarted(main, WisdomDetailActivity.class, "type", "6", "Tid", "1");

        ViewPager news = main.findViewById(R.id.party_viewpager);
        // The "more" link on the first news page may exist before it is made visible. The lambda
        // returns it only once it is VISIBLE.
        View more = waitFor(() -> {
            View page = news.getChildCount() > 0 ? news.getChildAt(0) : null;
            View link = page == null ? null : page.findViewById(R.id.relative_more_store1);
            return link != null && link.getVisibility() == View.VISIBLE ? link : null;
        });
        more.performClick();
        assertStarted(main, CentralStoreActivity.class, "type", "中央动态");
    }

    @Test
    public void theTabsComeBackOnceEachAfterRecreationAndOtherKeysReachTheSystem() {
        // A separate controller is built from the logged-in intent so that recreate() can be
        // called. The party-building tab is selected first, so recreation starts from a tab other
        // than the first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login().getIntent()).setup();
        controller.get().findViewById(R.id.linear_partbuild).performClick();
        waitFor(() -> true);
        // Two recreations in a row check that restoring the fragments does not add copies of them
        // each time.
        for (int round = 0; round < 2; round++) {
            eachTabShowsItsFragment(controller.recreate().get());
        }
        MainActivity main = controller.get();
        // Keys other than back must fall through: onKeyDown returns false for volume up.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void restReportsAnHttpErrorAsAFailure() {
        // Slot 0 records the post's failure code and slot 1 the get's. The callback chooses the
        // slot from the request tag passed as the fourth argument, "post" or "get".
        int[] status = new int[2];
        HttpRequestCallback callback = new HttpRequestCallback() {
            @Override
            public void onResultSuccess(Object resultObject, String requestUrl) {
            }

            @Override
            public void onFailed(int code, String message, String requestUrl) {
                status["get".equals(requestUrl) ? 1 : 0] = code;
            }
        };
        Rest.API.post("nowhere", new HashMap<>(), Object.class, "post", callback);
        Rest.API.get("nowhere", new HashMap<>(), Object.class, "get", callback);
        // Both calls to the missing path must end in onFailed with 404, not in onResultSuccess.
        waitFor(() -> status[0] == 404 && status[1] == 404);
    }

    /**
     * After each tab click, exactly one tab fragment may be visible, and it must be the one paired
     * with that tab. At the end, exactly four tab fragments must exist, so restored instances were
     * reused rather than added to.
     */
    private static void eachTabShowsItsFragment(MainActivity main) {
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            waitFor(() -> true);
            int shown = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (isTab(fragment, TAB_FRAGMENTS) && !fragment.isHidden()) {
                    assertEquals(TAB_FRAGMENTS[i], fragment.getClass());
                    shown++;
                }
            }
            assertEquals(1, shown);
        }
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> isTab(f, TAB_FRAGMENTS)).count());
    }

    /**
     * The extras come in key/value pairs, such as ("type", "6", "Tid", "1"), which checks two
     * string extras. An odd count would fail at extras[i + 1].
     */
    private static void assertStarted(MainActivity main, Class<? extends Activity> type, String... extras) {
        Intent intent = started(main, type);
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    /**
     * Uses exact class equality, so a subclass of a tab fragment does not count as a tab.
     */
    private static boolean isTab(Fragment fragment, Class<?>[] tabs) {
        for (Class<?> tab : tabs) {
            if (tab == fragment.getClass()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search in child order. Returns the view itself if it is a pager, otherwise the
     * first pager found below it, or null when the tree has none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
