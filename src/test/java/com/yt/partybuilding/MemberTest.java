/*
 * Robolectric tests of the member centre under the main screen's fourth tab. tapMe switches to
 * that tab and clicks a view inside MemberFragment, and follow then takes the activity that click
 * started. Some tests edit backend rows directly to force a server-side failure and put them back
 * afterwards. The paging tests reuse failedLoadMore and failedPull to check recovery after a
 * failed request. The dues and pay screens are checked table-style, by typing inputs and reading
 * the computed text.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yt.partybuilding.activity.CompleteInformationActivity;
import com.yt.partybuilding.activity.FundsDetailActivity;
import com.yt.partybuilding.activity.FundsPublicActivity;
import com.yt.partybuilding.activity.LoginActivity;
import com.yt.partybuilding.activity.MyDataActivity;
import com.yt.partybuilding.activity.MyIntegralListActivity;
import com.yt.partybuilding.activity.MySoftCodeActivity;
import com.yt.partybuilding.activity.PartyAccountingActivity;
import com.yt.partybuilding.activity.PasswordActivity;
import com.yt.partybuilding.activity.PayPartyActivity;
import com.yt.partybuilding.activity.RewardPunishActivity;
import com.yt.partybuilding.activity.SetUpActivity;
import com.yt.partybuilding.fragment.MemberFragment;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre from the me tab: data, settings, password, points, rewards, dues and funds. */
public class MemberTest extends AppTest {

    @Test
    public void myDataShowsTheStoredFields() {
        // The fields shown must match the logged-in member's stored record.
        MyDataActivity data = follow(tapMe(login(), R.id.im_picture), MyDataActivity.class);
        assertEquals("我的资料", text(data, R.id.title_context));
        assertEquals("b1", text(data, R.id.tv_branch));
        assertEquals("汉族", text(data, R.id.tv_nationality));
        assertEquals("雁塔区委", text(data, R.id.tv_work));
        assertEquals("13800000001", text(data, R.id.tv_phone));
        assertEquals("陕西西安", text(data, R.id.tv_native));
        assertEquals("西安市雁塔区", text(data, R.id.tv_apartment));
    }

    @Test
    public void completeInformationOpensWithItsTitleBar() {
        CompleteInformationActivity complete = launch(CompleteInformationActivity.class);
        assertEquals("完善资料", text(complete, R.id.title_context));
        assertEquals(View.VISIBLE, complete.findViewById(R.id.title_right_tv).getVisibility());
    }

    @Test
    public void passwordChangeLogsOutAndOnlyTheNewPasswordLogsIn() {
        // Logs in as member 6 and opens settings. Tapping the password row opens the password
        // screen and also finishes settings.
        SetUpActivity setUp = follow(tapMe(login("13800000006", "333333"), R.id.relative_setup), SetUpActivity.class);
        setUp.findViewById(R.id.linear_password).performClick();
        PasswordActivity password = follow(setUp, PasswordActivity.class);
        assertTrue(setUp.isFinishing());
        // The stored password value is not the plain text that was typed at login.
        assertNotEquals("333333", SharedPrefsUtils.getParam(password, "password", ""));
        // Each row holds an old password, a new password and the expected toast. For example,
        // "44444" has only five characters and is refused for its length. None of these rows may
        // start a screen.
        String[][] refused = {
                {"", "444444", "旧密码不能为空"},
                {"000000", "444444", "旧密码输入错误"},
                {"333333", "", "新密码不能为空"},
                {"333333", "44444", "输入的密码长度不正确"},
        };
        for (String[] c : refused) {
            type(password, R.id.ed_old_psw, c[0]);
            type(password, R.id.ed_new_psw, c[1]);
            password.findViewById(R.id.bt_sure).performClick();
            assertEquals(c[2], toast());
        }
        assertNull(shadowOf(password).getNextStartedActivity());
        // Removing the member's row makes the server answer "党员不存在" to a valid change. The finally
        // block puts the row back, so the later steps and other tests still find the member.
        JsonObject member = backend.find("members", "party_id", "6");
        backend.rows("members").remove(member);
        try {
            type(password, R.id.ed_old_psw, "333333");
            type(password, R.id.ed_new_psw, "444444");
            password.findViewById(R.id.bt_sure).performClick();
            waitFor(() -> "党员不存在".equals(toast()));
        } finally {
            backend.rows("members").add(member);
        }
        assertNull(shadowOf(password).getNextStartedActivity());
        // A failed change leaves the member logged in.
        assertTrue((Boolean) SharedPrefsUtils.getParam(password, "islogin", false));
        type(password, R.id.ed_old_psw, "333333");
        // The field holds "444444" although "444 444" was typed, so the space is dropped on input.
        type(password, R.id.ed_new_psw, "444 444");
        assertEquals("444444", text(password, R.id.ed_new_psw));
        password.findViewById(R.id.bt_sure).performClick();
        // A successful change starts the login screen, shows the success toast, finishes this
        // screen and clears islogin.
        started(password, LoginActivity.class);
        assertEquals("密码修改成功", toast());
        assertTrue(password.isFinishing());
        assertFalse((Boolean) SharedPrefsUtils.getParam(password, "islogin", true));

        // After the change, the old password is refused and only the new one logs in.
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000006");
        type(login, R.id.et_idcard, "333333");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(toast()));
        login("13800000006", "444444");
        assertEquals("6", SharedPrefsUtils.getParam(login, "party_Id", ""));
    }

    @Test
    public void settingsClearTheCacheCheckForUpdatesAndLogOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte cache file is shown as "2.0KB" (2048 / 1024). After cleaning, the size reads
        // "0.0Byte" and the cache directory is empty.
        try (RandomAccessFile file = new RandomAccessFile(new File(app.getCacheDir(), "cached.bin"), "rw")) {
            file.setLength(2048);
        }
        SetUpActivity setUp = follow(tapMe(login(), R.id.relative_setup), SetUpActivity.class);
        assertEquals("2.0KB", text(setUp, R.id.tv_clean));
        setUp.findViewById(R.id.linear_clean).performClick();
        assertEquals("0.0Byte", text(setUp, R.id.tv_clean));
        assertEquals(0, app.getCacheDir().listFiles().length);

        // Checking for updates opens no dialog and does not finish settings. The latest toast is
        // still the login toast, so the check adds none of its own.
        setUp.findViewById(R.id.linear_version).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(setUp.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("登录成功", toast());

        // Cancel in the quit dialog only closes it, and the member stays logged in. Confirming
        // starts the login screen, finishes settings and empties the whole preferences file, so
        // the splash screen then goes to login as well.
        setUp.findViewById(R.id.tv_quit_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.relative_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((Boolean) SharedPrefsUtils.getParam(app, "islogin", false));
        setUp.findViewById(R.id.tv_quit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_sure).performClick();
        started(setUp, LoginActivity.class);
        assertTrue(setUp.isFinishing());
        assertTrue(app.getSharedPreferences(SharedPrefsUtils.FILE_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
        started(splash(), LoginActivity.class);
    }

    @Test
    public void appCodeShowsWithItsTitleBarAndBack() {
        MySoftCodeActivity code = follow(tapMe(login(), R.id.relative_code), MySoftCodeActivity.class);
        assertEquals("软件二维码", text(code, R.id.title_context));
        code.findViewById(R.id.title_left).performClick();
        assertTrue(code.isFinishing());
    }

    @Test
    public void pointsListTheMembersRecordsAndTheirTotal() {
        // This member has four point records totalling 19. The first row is a daily sign-in worth
        // +1.
        MyIntegralListActivity points = follow(tapMe(login(), R.id.linear_integral), MyIntegralListActivity.class);
        RecyclerView list = points.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("19", text(points, R.id.text_total_score));
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("每日签到", ((TextView) first.findViewById(R.id.text_type)).getText().toString());
        assertEquals("+1", ((TextView) first.findViewById(R.id.text_score)).getText().toString());
    }

    @Test
    public void pointsRecoverFromAFailedLoadMoreAndRefresh() {
        // Runs the same failed-load-more and failed-pull recovery checks as rewards and funds,
        // using the counts 10 and 11 and this screen's own swipe layout.
        withCopies("integrals", "integral_id", 7, () -> {
            MyIntegralListActivity points = follow(tapMe(login(), R.id.linear_integral), MyIntegralListActivity.class);
            RecyclerView list = points.findViewById(R.id.rv_list);
            failedLoadMore(list, 10, 11);
            failedPull(points.findViewById(R.id.swipeLayout), points, list);
        });
    }

    @Test
    public void rewardsListTheMembersRecordsMarkedByType() {
        RewardPunishActivity rewards = follow(tapMe(login(), R.id.linear_record), RewardPunishActivity.class);
        RecyclerView list = rewards.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lays out the rows, so findViewByPosition returns them.
        shadowOf(getMainLooper()).idle();
        View reward = list.getLayoutManager().findViewByPosition(0);
        View penalty = list.getLayoutManager().findViewByPosition(1);
        assertEquals("奖惩类型：奖励", ((TextView) reward.findViewById(R.id.text_type)).getText().toString());
        assertEquals("奖惩日期：2026-07-01", ((TextView) reward.findViewById(R.id.text_time)).getText().toString());
        assertEquals("奖惩类型：惩罚", ((TextView) penalty.findViewById(R.id.text_type)).getText().toString());
    }

    @Test
    public void rewardsRecoverFromAFailedLoadMoreAndRefresh() {
        withCopies("rewards", "rewards_id", 9, () -> {
            RewardPunishActivity rewards = follow(tapMe(login(), R.id.linear_record), RewardPunishActivity.class);
            RecyclerView list = rewards.findViewById(R.id.rv_list);
            failedLoadMore(list, 10, 11);
            failedPull(rewards.findViewById(R.id.swipeLayout), rewards, list);
        });
    }

    @Test
    public void aMemberWithoutRewardsIsToldThereIsNoData() {
        // Member 4 has no reward records. The screen toasts that there is no data and leaves the
        // list empty.
        RewardPunishActivity rewards = follow(tapMe(login("13800000004", "111111"), R.id.linear_record),
                RewardPunishActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, ((RecyclerView) rewards.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void duesCalculatorGivesEachCategorysDues() {
        PartyAccountingActivity dues = follow(tapMe(login(), R.id.relative_accounting), PartyAccountingActivity.class);
        // Each case holds a category, a monthly income and the expected dues. The cases imply
        // rates by income band: 2500 gives 12.50 and 3000 gives 15.00 (0.5%), 3001 gives 30.01
        // (1%), 6000 gives 90.00 (1.5%) and 12000 gives 240.00 (2%). Category 2 gives 25.00 at
        // 5000 and 60.00 at 6000, category 5 gives 40.00 at 4000, and an empty income gives 0.00.
        String[][] cases = {
                {"1", "2500", "12.50"}, {"1", "3000", "15.00"}, {"1", "3001", "30.01"}, {"1", "6000", "90.00"},
                {"1", "12000", "240.00"}, {"2", "5000", "25.00"}, {"2", "6000", "60.00"}, {"5", "4000", "40.00"},
                {"5", "", "0.00"},
        };
        // Indexed by category number, each entry holds the radio button, income field and result
        // view for that category. Entries 0, 3 and 4 are empty: 0 is not a category, and
        // categories 3 and 4 show fixed texts, which are checked separately after the loop.
        int[][] views = {{}, {R.id.radiobutton1, R.id.edit_money, R.id.tv_acc},
                {R.id.radiobutton2, R.id.edit_retire_money, R.id.tv_retire_acc}, {}, {},
                {R.id.radiobutton5, R.id.edit_jun_money, R.id.tv_retire_jun}};
        for (String[] c : cases) {
            int[] v = views[Integer.parseInt(c[0])];
            ((RadioButton) dues.findViewById(v[0])).setChecked(true);
            type(dues, v[1], c[1]);
            // The message "category/income" names the failing case.
            assertEquals(c[0] + "/" + c[1], c[2], text(dues, v[2]));
        }
        ((RadioButton) dues.findViewById(R.id.radiobutton3)).setChecked(true);
        // Category 3 shows a fixed range. Choosing category 4 shows the student row and hides the
        // category 3 row.
        assertEquals(View.VISIBLE, dues.findViewById(R.id.linear_country).getVisibility());
        assertEquals("0.2-1", text(dues, R.id.tv_country_acc));
        ((RadioButton) dues.findViewById(R.id.radiobutton4)).setChecked(true);
        assertEquals(View.VISIBLE, dues.findViewById(R.id.linear_student).getVisibility());
        assertEquals(View.GONE, dues.findViewById(R.id.linear_country).getVisibility());
        assertEquals("0.2", text(dues, R.id.tv_student_acc));
    }

    @Test
    public void payDuesTotalsTheIncomeOverTheMonthsTicked() {
        PayPartyActivity pay = launch(PayPartyActivity.class);
        GridView months = pay.findViewById(R.id.grid_view_month);
        // Six month cells are shown. An income with no month ticked leaves the total empty.
        assertEquals(6, months.getChildCount());
        type(pay, R.id.edit_money, "2000");
        assertEquals("", text(pay, R.id.tv_money));
        for (int i = 0; i < 3; i++) {
            months.getChildAt(i).findViewById(R.id.relative_point).performClick();
        }
        // Three months at 2000 give 30, which is 10 per month. Unticking the second month leaves
        // two months and 20. At 1500, two months give 15. At 3001 the total goes back to empty.
        assertEquals("30", text(pay, R.id.tv_money));
        months.getChildAt(1).findViewById(R.id.relative_point).performClick();
        assertEquals("20", text(pay, R.id.tv_money));
        type(pay, R.id.edit_money, "1500");
        assertEquals("15", text(pay, R.id.tv_money));
        type(pay, R.id.edit_money, "3001");
        assertEquals("", text(pay, R.id.tv_money));
    }

    @Test
    public void fundsArePagedByTenAndATapOpensTheNoticesPage() throws Exception {
        FundsPublicActivity funds = launch(FundsPublicActivity.class);
        RecyclerView list = funds.findViewById(R.id.recyclerView);
        // The first page holds ten items. Scrolling to the last one loads the next page, and the
        // count becomes 11.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("第1期经费使用公示", ((TextView) first.findViewById(R.id.tv_funds)).getText().toString());
        assertEquals("2026-12-19 10:00:00", ((TextView) first.findViewById(R.id.tv_iss_data)).getText().toString());
        first.findViewById(R.id.relative_funds).performClick();
        FundsDetailActivity detail = follow(funds, FundsDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.funds_webView)).getLastLoadedUrl();
        // The notices page address is the backend base URL plus the detail page for id 1. Fetching
        // that address confirms it serves that period's breakdown.
        assertEquals(backend.baseUrl() + "jsp/moneyNotication/moneyDetails.jsp?id=1", url);
        assertTrue(fetch(url).contains("第1期经费收支明细"));
    }

    @Test
    public void fundsRecoverFromAFailedLoadMoreAndRefresh() {
        FundsPublicActivity funds = launch(FundsPublicActivity.class);
        RecyclerView list = funds.findViewById(R.id.recyclerView);
        failedLoadMore(list, 10, 11);
        failedPull(funds.findViewById(R.id.mSwipeLayout), funds, list);
    }

    /** Opens the me tab of the main screen and taps the view of its page. */
    private static Activity tapMe(MainActivity main, int id) {
        // Idling after the tab click lets the member fragment create its view before it is
        // searched. The click goes to every MemberFragment present, and main is returned so follow
        // can read the screen the click started.
        main.findViewById(R.id.linear_organization).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberFragment) {
                fragment.getView().findViewById(id).performClick();
            }
        }
        return main;
    }
}
