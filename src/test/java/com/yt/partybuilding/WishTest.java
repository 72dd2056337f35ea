/*
 * Drives the micro-wish and community-task screens reached from the home menu's grids, and the me
 * tab's records of them. The tests check rows, detail fields, whether the claim and sign-up
 * controls are shown, and the backend's rows after an action. Navigation goes through the private
 * helpers: wishes and tasks open the list screens, task opens one task's detail, my opens a record
 * list through the me tab, and signedUp opens the grid of members who signed up. The paging tests
 * widen a backend table with rows built from a JSON template, then hand the page size and the new
 * total to failedLoadMore and failedPull.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yt.partybuilding.activity.BranchActivity;
import com.yt.partybuilding.activity.CommunityDetailActivity;
import com.yt.partybuilding.activity.CommunityExperienceActivity;
import com.yt.partybuilding.activity.DoneCommunityActivity;
import com.yt.partybuilding.activity.DoneWishActivity;
import com.yt.partybuilding.activity.LightenWishActivity;
import com.yt.partybuilding.activity.MyActivity;
import com.yt.partybuilding.activity.PartyMembersActivity;
import com.yt.partybuilding.activity.PhotoViewActivity;
import com.yt.partybuilding.activity.SignUpActivity;
import com.yt.partybuilding.activity.WishDetailActivity;
import com.yt.partybuilding.activity.WriteExperienceActivity;
import com.yt.partybuilding.fragment.MemberFragment;
import com.yt.partybuilding.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Micro-wishes to claim and community tasks to join, with their experiences. The task screen's
 * location client reports its failure in a toast at its own time, so that screen's toasts are
 * looked up among those shown.
 */
public class WishTest extends AppTest {

    @Test
    public void wishesListAndNarrowByTypeStatusAndStreet() {
        LightenWishActivity wishes = wishes(login());
        RecyclerView list = wishes.findViewById(R.id.light_recycle);
        // The unfiltered list holds six wishes.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("为留守儿童捐赠书包", text(list, 0, R.id.tv_title));
        assertEquals("发起时间：2026-12-01", text(list, 0, R.id.tv_hour));

        wishes.findViewById(R.id.relative_type).performClick();
        RecyclerView types = wishes.findViewById(R.id.recycle_top);
        // The type picker fills once its types arrive, with 4 entries; entry 1 is the type chosen
        // below.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        assertEquals("助学", text(types, 1, R.id.tv_type));
        item(types, 1).performClick();
        // Choosing the type reloads the list with 3 of the 6 wishes and puts the type in the
        // header.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("助学", ((TextView) wishes.findViewById(R.id.tv_type)).getText().toString());

        wishes.findViewById(R.id.relative_status).performClick();
        RecyclerView states = wishes.findViewById(R.id.recycle_state);
        item(states, 0).performClick();
        // The status filter applies on top of the type and leaves one wish, and its label replaces
        // the status header text.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("为困难学生购买校服", text(list, 0, R.id.tv_title));
        assertEquals("认领状态：已认领", text(list, 0, R.id.tv_claim));
        assertEquals("已认领", text(wishes, R.id.tv_status));

        wishes.findViewById(R.id.relative_street).performClick();
        RecyclerView streets = wishes.findViewById(R.id.recycle_street);
        waitFor(() -> streets.getAdapter() != null && streets.getAdapter().getItemCount() == 3);
        assertEquals("小寨街道", text(streets, 1, R.id.tv_type));
        item(streets, 1).performClick();
        // Adding street 1 to both filters matches nothing, so a toast says so and the adapter is
        // emptied rather than left holding the earlier row.
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());

        wishes.findViewById(R.id.relative_street).performClick();
        // The street picker is opened again and must refill with its 3 entries before entry 0 is
        // tapped.
        waitFor(() -> streets.getAdapter().getItemCount() == 3);
        item(streets, 0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        item(list, 0).performClick();
        // The one matching wish opens its detail with wish_id w6.
        assertEquals("w6", started(wishes, WishDetailActivity.class).getStringExtra("wish_id"));
    }

    @Test
    public void claimingAWishRecordsItAndItShowsClaimed() {
        MainActivity main = login("13800000005", "222222");
        LightenWishActivity wishes = wishes(main);
        RecyclerView list = wishes.findViewById(R.id.light_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The claimant count is read from the backend before the claim, so the later check can
        // expect one more; for example, "2" before the claim gives "3" after it.
        int claimants = Integer.parseInt(wish("w1", "person_num"));
        item(list, 0).performClick();
        WishDetailActivity detail = follow(wishes, WishDetailActivity.class);
        // The claim control becomes visible once the detail has loaded for a member who has not
        // claimed this wish.
        waitFor(() -> detail.findViewById(R.id.relative_claim).getVisibility() == View.VISIBLE);
        assertEquals("为留守儿童捐赠书包", text(detail, R.id.tv_title));
        assertEquals("心愿类型：助学", text(detail, R.id.tv_heart));
        assertEquals("发起组织：小寨街道", text(detail, R.id.tv_people));
        assertEquals("许愿人：刘小明", text(detail, R.id.tv_wish_people));
        assertEquals("发起时间：2026-12-01", text(detail, R.id.tv_hour));
        String plan = wish("w1", "plan");
        // The progress text is the backend's plan value followed by a percent sign.
        assertEquals(plan + "%", text(detail, R.id.tv_schedule));
        assertTrue(shadowOf(detail.<android.webkit.WebView>findViewById(R.id.wish_webView)).getLastLoadedUrl()
                .endsWith("jsp/h5/xinyuan.jsp?wishId=w1"));

        detail.findViewById(R.id.relative_claim).performClick();
        // A successful claim closes the detail screen.
        waitFor(detail::isFinishing);
        assertEquals("认领成功", toast());
        assertEquals(String.valueOf(claimants + 1), wish("w1", "person_num"));
        // The claim raises the wish's plan value in the backend above the value the detail showed.
        assertTrue(Integer.parseInt(wish("w1", "plan")) > Integer.parseInt(plan));

        item(list, 0).performClick();
        WishDetailActivity again = follow(wishes, WishDetailActivity.class);
        // Reopened for the same member, the detail shows the already-claimed state instead of the
        // claim control, and its progress bar holds the new plan value.
        waitFor(() -> again.findViewById(R.id.relative_already_claim).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.relative_claim).getVisibility());
        assertEquals(Integer.parseInt(wish("w1", "plan")),
                again.<ProgressBar>findViewById(R.id.progress_bar).getProgress());

        // my goes through the me tab to the wish records, where the claim just made is this
        // member's only one.
        RecyclerView mine = my(main, R.id.relative_wei, DoneWishActivity.class).findViewById(R.id.my_recycle);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("为留守儿童捐赠书包", text(mine, 0, R.id.tv_content));
    }

    @Test
    public void myWishesListTheClaimsNewestFirst() {
        DoneWishActivity done = my(login("13800000002", "654321"), R.id.relative_wei, DoneWishActivity.class);
        RecyclerView list = done.findViewById(R.id.my_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the latest claim, with its type and claim date, and row 1 is the older one.
        assertEquals("为困难学生购买校服", text(list, 0, R.id.tv_content));
        assertEquals("助学", text(list, 0, R.id.tv_name));
        assertEquals("认领时间：2026-12-09", text(list, 0, R.id.tv_hour));
        assertEquals("为空巢老人购置电暖器", text(list, 1, R.id.tv_content));
        item(list, 0).performClick();
        assertEquals("w6", started(done, WishDetailActivity.class).getStringExtra("wish_id"));
    }

    @Test
    public void aWishFullOrAlreadyClaimedCannotBeClaimedAgain() {
        LightenWishActivity wishes = wishes(login("13800000003", "abcdef"));
        RecyclerView list = wishes.findViewById(R.id.light_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        item(list, 1).performClick();
        WishDetailActivity full = follow(wishes, WishDetailActivity.class);
        // Wish 1 is full at 100%, so its claim control stays hidden.
        waitFor(() -> "100%".equals(text(full, R.id.tv_schedule)));
        assertEquals(View.GONE, full.findViewById(R.id.relative_claim).getVisibility());

        // Opening wish 4 twice gives two detail screens, and both show the claim control before
        // either one claims.
        item(list, 4).performClick();
        WishDetailActivity first = follow(wishes, WishDetailActivity.class);
        item(list, 4).performClick();
        WishDetailActivity second = follow(wishes, WishDetailActivity.class);
        waitFor(() -> second.findViewById(R.id.relative_claim).getVisibility() == View.VISIBLE);
        waitFor(() -> first.findViewById(R.id.relative_claim).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.relative_claim).performClick();
        waitFor(first::isFinishing);
        // The second screen still offers the claim, but the request is refused with a toast and
        // the screen stays open.
        second.findViewById(R.id.relative_claim).performClick();
        waitFor(() -> "您已认领过该心愿".equals(toast()));
        assertTrue(!second.isFinishing());
    }

    @Test
    public void communityTasksListWithTheirStateAndOpen() {
        PartyMembersActivity tasks = tasks(login());
        RecyclerView list = tasks.findViewById(R.id.party_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("社区环境清洁", text(list, 0, R.id.tv_content));
        assertEquals("地址：西安市雁塔区小寨社区", text(list, 0, R.id.tv_address));
        // A running task shows the in-progress label and hides the ended one, and the ended task
        // at row 2 shows the reverse.
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.tv_proceed).getVisibility());
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.tv_end).getVisibility());
        assertEquals(View.VISIBLE, item(list, 2).findViewById(R.id.tv_end).getVisibility());
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.tv_proceed).getVisibility());
        item(list, 2).performClick();
        // The task id travels as tid, which is "3" for row 2.
        assertEquals("3", started(tasks, CommunityDetailActivity.class).getStringExtra("tid"));
    }

    @Test
    public void signingUpForATaskThenWritingTheExperience() {
        PartyMembersActivity tasks = tasks(login("13800000005", "222222"));
        CommunityDetailActivity detail = task(tasks, 0);
        waitFor(() -> detail.findViewById(R.id.relative_submit).getVisibility() == View.VISIBLE);
        assertEquals("社区环境清洁", text(detail, R.id.tv_title));
        assertEquals("服务时间：2026-12-20 09:00:00", text(detail, R.id.tv_date));
        assertEquals("社区名称：小寨社区", text(detail, R.id.tv_com_name));
        assertEquals("联系人：社区联系人1", text(detail, R.id.tv_linkman));
        assertEquals("进行中", text(detail, R.id.tv_state));
        // One of five places is taken before this member signs up.
        assertEquals("(1/5)", text(detail, R.id.tv_num));
        AdapterView<?> grid = detail.findViewById(R.id.grid_pic);
        assertEquals(1, grid.getAdapter().getCount());

        // Before the member signs up, the write-experience entry only shows a toast.
        detail.findViewById(R.id.im_linear).performClick();
        assertEquals("请先报名", toast());
        detail.findViewById(R.id.relative_submit).performClick();
        waitFor(() -> "(2/5)".equals(text(detail, R.id.tv_num)));
        // showedToast looks through every toast shown, so a toast from the location client cannot
        // hide this one.
        assertTrue(ShadowToast.showedToast("报名成功"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_hui_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.relative_submit).getVisibility());
        // The grid's second cell now shows the member who just signed up.
        assertEquals("陈静", ((TextView) detail.<AdapterView<?>>findViewById(R.id.grid_pic).getAdapter()
                .getView(1, null, grid).findViewById(R.id.text_name)).getText().toString());

        detail.findViewById(R.id.im_linear).performClick();
        Intent write = started(detail, WriteExperienceActivity.class);
        // The write screen is told that the experience is of type "2".
        assertEquals("2", write.getStringExtra("type"));
        // The write screen is launched from the captured intent, so its result is not routed back
        // to the detail on its own.
        WriteExperienceActivity writer = launch(WriteExperienceActivity.class, write);
        type(writer, R.id.ed_experience, "清扫楼道，收获很多。");
        writer.findViewById(R.id.tv_submit).performClick();
        waitFor(writer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        // The detail is handed the OK result by hand, and that swaps the write entry for the
        // view-experience entry.
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
        waitFor(() -> detail.findViewById(R.id.im_yi_linear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.im_linear).getVisibility());

        detail.findViewById(R.id.im_yi_linear).performClick();
        CommunityExperienceActivity experience = follow(detail, CommunityExperienceActivity.class);
        waitFor(() -> "清扫楼道，收获很多。".equals(text(experience, R.id.tv_heart_detail)));
        // A newly written experience starts out unreviewed.
        assertEquals("未审核", text(experience, R.id.tv_state));
    }

    @Test
    public void theMembersSignedUpShowInAFourColumnGrid() {
        RecyclerView list = signedUp().findViewById(R.id.recycle_pic);
        // The signed-up members are laid out four to a row.
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("王强", text(list, 0, R.id.text_name));
        assertEquals("赵敏", text(list, 1, R.id.text_name));
    }

    @Test
    public void myTasksListTheTasksJoinedNewestFirst() {
        DoneCommunityActivity done = my(login("13800000002", "654321"), R.id.relative_she, DoneCommunityActivity.class);
        RecyclerView list = done.findViewById(R.id.my_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("垃圾分类宣传", text(list, 0, R.id.tv_content));
        // Row 0 is the latest sign-up, shown with its date, and the task at row 2 opens with tid
        // "3".
        assertEquals("报名时间：2026-12-12", text(list, 0, R.id.tv_hour));
        assertEquals("文明交通劝导", text(list, 2, R.id.tv_content));
        item(list, 2).performClick();
        assertEquals("3", started(done, CommunityDetailActivity.class).getStringExtra("tid"));
    }

    @Test
    public void theExperienceShowsItsReviewAndPhotos() {
        // Task 2 has ended, and this member has already written an experience for it.
        CommunityDetailActivity detail = task(tasks(login("13800000003", "abcdef")), 2);
        waitFor(() -> detail.findViewById(R.id.im_yi_linear).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_activity).getVisibility());
        detail.findViewById(R.id.im_yi_linear).performClick();
        CommunityExperienceActivity experience = follow(detail, CommunityExperienceActivity.class);
        // The experience screen shows the review result, the points, the submit and review times,
        // and the reviewer's suggestion.
        waitFor(() -> "未通过".equals(text(experience, R.id.tv_state)));
        assertEquals("文明交通劝导", text(experience, R.id.tv_title));
        assertEquals("参加文明交通劝导，体会到志愿服务的意义。", text(experience, R.id.tv_heart_detail));
        assertEquals("5积分", text(experience, R.id.tv_integral));
        assertEquals("2026-12-08 18:00:00", text(experience, R.id.tv_submit_hour));
        assertEquals("2026-12-09 09:00:00", text(experience, R.id.tv_hour));
        assertEquals("请补充服务时长", text(experience, R.id.tv_suggest));
        AdapterView<?> photos = experience.findViewById(R.id.grid_view);
        waitFor(() -> photos.getAdapter().getCount() == 1);
        // Clicking the only photo opens the photo viewer, which must have a drawable loaded.
        photos.performItemClick(null, 0, 0);
        PhotoViewActivity photo = follow(experience, PhotoViewActivity.class);
        assertNotNull(photo.<ImageView>findViewById(R.id.image_photo).getDrawable());
    }

    @Test
    public void aFullTaskRefusesTheSignUpAndAnEndedOneOffersNone() {
        PartyMembersActivity tasks = tasks(login());
        CommunityDetailActivity full = task(tasks, 1);
        // The full task still shows the sign-up control; the refusal only comes with the reply.
        waitFor(() -> full.findViewById(R.id.relative_submit).getVisibility() == View.VISIBLE);
        full.findViewById(R.id.relative_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("报名人数已满"));
        // The count stays at 2 of 2 after the refusal.
        assertEquals("(2/2)", text(full, R.id.tv_num));

        CommunityDetailActivity ended = task(tasks, 2);
        waitFor(() -> ended.findViewById(R.id.relative_activity).getVisibility() == View.VISIBLE);
        // An ended task shows no sign-up control and neither experience entry.
        assertEquals("已结束", text(ended, R.id.tv_state));
        assertEquals(View.GONE, ended.findViewById(R.id.relative_submit).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.im_linear).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.im_yi_linear).getVisibility());
    }

    @Test
    public void wishesAFailedLoadShowsTheErrorAndARetryLoadsTheSamePage() {
        // rows builds 6 wishes with ids y0 to y5, so the table holds 12, the 6 of the first test
        // plus these: a first page of 10 and 2 more.
        withRows("wishes", rows("{'wish_id': 'y%1$d', 'org_id': 'o1', 'title': '心愿%1$d', 'type': '助学',"
                + " 'time': '2026-11-01 09:00:00', 'person_num': '0', 'state': '认领中', 'claims': []}", 6), () -> {
            LightenWishActivity wishes = wishes(login());
            RecyclerView list = wishes.findViewById(R.id.light_recycle);
            failedLoadMore(list, 10, 12);
            failedPull(wishes.findViewById(R.id.light_swipeLayout), wishes, list);

            wishes.findViewById(R.id.relative_status).performClick();
            // Status entry 1 is picked while online, so the list has rows to lose in the offline
            // step.
            item(wishes.findViewById(R.id.recycle_state), 1).performClick();
            waitFor(() -> list.getChildCount() > 0);
            offline(() -> {
                // Toasts are reset before each offline action, so showedToast matches only the
                // failure that action caused.
                ShadowToast.reset();
                wishes.findViewById(R.id.relative_status).performClick();
                item(wishes.findViewById(R.id.recycle_state), 0).performClick();
                waitFor(() -> ShadowToast.showedToast("网络连接失败"));
                // A failed filter reload empties the list.
                assertEquals(0, list.getChildCount());

                ShadowToast.reset();
                wishes.findViewById(R.id.relative_type).performClick();
                // Opening the type picker offline fails to load the types and shows the same
                // failure toast.
                waitFor(() -> ShadowToast.showedToast("网络连接失败"));
            });
        });
    }

    @Test
    public void myWishesFailuresStopTheSpinnerAndARetryLoadsTheSamePage() {
        // This member has no claims, so the pull returns nothing and must still stop the spinner.
        DoneWishActivity none = my(login("13800000007", "777777"), R.id.relative_wei, DoneWishActivity.class);
        SwipeRefreshLayout spinner = none.findViewById(R.id.my_swipe);
        pull(spinner, none);
        waitFor(() -> !spinner.isRefreshing());

        // Each of the 10 rows is claimed by the member that myListRecovers logs in as, and i = 3
        // gives wish y3 titled 心愿3; with that member's 2 earlier claims the total is 12.
        withRows("wishes", rows("{'wish_id': 'y%1$d', 'title': '心愿%1$d', 'type': '助学',"
                + " 'claims': [{'party_phone': '13800000002', 'time': '2026-11-1%1$d 10:00:00'}]}", 10),
                () -> myListRecovers(R.id.relative_wei, DoneWishActivity.class, 12));
    }

    @Test
    public void myTasksFailuresStopTheSpinnerAndARetryLoadsTheSamePage() {
        // The 8 tasks t0 to t7 are joined by party id 2, and with that member's 3 earlier tasks
        // the total is 11.
        withRows("tasks", rows("{'tid': 't%1$d', 'name': '任务%1$d', 'volunteer_service_category': '环境保护',"
                + " 'joins': [{'party_id': '2', 'time': '2026-11-1%1$d 10:00:00'}]}", 8),
                () -> myListRecovers(R.id.relative_she, DoneCommunityActivity.class, 11));
    }

    @Test
    public void signedUpMembersAFailedRefreshShowsTheErrorAndEmptiesTheGrid() {
        SignUpActivity signUp = signedUp();
        failedPull(signUp.findViewById(R.id.swipeLayout), signUp, signUp.findViewById(R.id.recycle_pic));
    }

    @Test
    public void aTaskRoutesToItsAddressReportsAFailedSignUpAndStopsLocatingOnLeave() {
        PartyMembersActivity tasks = tasks(login());
        RecyclerView list = tasks.findViewById(R.id.party_recycle);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        item(list, 0).performClick();
        // The detail is built through a controller, unlike follow, so the test can drive its
        // lifecycle to destroy later.
        ActivityController<CommunityDetailActivity> screen = Robolectric.buildActivity(CommunityDetailActivity.class,
                started(tasks, CommunityDetailActivity.class)).setup();
        CommunityDetailActivity detail = screen.get();
        waitFor(() -> detail.findViewById(R.id.relative_submit).getVisibility() == View.VISIBLE);

        // Registers an installed package under this name, so the map click finds an app and starts
        // an intent that carries the task's address as dname.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(detail.getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.tv_map).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("dname=西安市雁塔区小寨社区&"));

        offline(() -> {
            // A sign-up made while offline is reported with the network-failure toast.
            detail.findViewById(R.id.relative_submit).performClick();
            waitFor(() -> ShadowToast.showedToast("网络连接失败"));
        });

        detail.findViewById(R.id.title_left).performClick();
        // Pausing, stopping and destroying the screen must stop its location client.
        screen.pause().stop().destroy();
        waitFor(() -> !detail.mLocationClient.isStarted());
    }

    /** The member's list behind the entry of the me tab: a failed load-more brings the total, then a pull fails. */
    private static <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void myListRecovers(
            int entry, Class<T> type, int total) {
        // T must also be a refresh listener, because it is passed to failedPull as the screen
        // whose refresh fails.
        T done = my(login("13800000002", "654321"), entry, type);
        RecyclerView list = done.findViewById(R.id.my_recycle);
        failedLoadMore(list, 10, total);
        failedPull(done.findViewById(R.id.my_swipe), done, list);
    }

    /** The members signed up for the second task, opened from its grid's first cell, both shown. */
    private static SignUpActivity signedUp() {
        CommunityDetailActivity detail = task(tasks(login()), 1);
        AdapterView<?> grid = detail.findViewById(R.id.grid_pic);
        // The grid must hold both members before its first cell is clicked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        SignUpActivity signUp = follow(detail, SignUpActivity.class);
        RecyclerView list = signUp.findViewById(R.id.recycle_pic);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return signUp;
    }

    /** Count rows made from the template with their index. */
    private static List<JsonElement> rows(String template, int count) {
        List<JsonElement> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Formats the template with the index, then turns the single quotes into double quotes
            // to make valid JSON; for i = 2 the wish template gives wish_id "y2" and title 心愿2.
            rows.add(new JsonParser().parse(String.format(template, i).replace('\'', '"')));
        }
        return rows;
    }

    /** A field of the wish's row in the stand-in. */
    private static String wish(String wishId, String field) {
        // Finds the row of the wishes table whose wish_id matches and reads the field as a string,
        // fresh on each call, so the effect of a claim shows.
        return Backend.str(backend.find("wishes", "wish_id", wishId), field);
    }

    /** The home menu's micro-wish entry. */
    private static LightenWishActivity wishes(MainActivity main) {
        AdapterView<?> works = main.findViewById(R.id.grid_view_works);
        // Position 4 of the works grid is the micro-wish entry.
        works.performItemClick(null, 4, 4);
        return follow(main, LightenWishActivity.class);
    }

    /** The home branch entry, then its community tasks. */
    private static PartyMembersActivity tasks(MainActivity main) {
        AdapterView<?> branch = main.findViewById(R.id.grid_view_branch);
        // Position 2 of the branch grid opens a branch screen, and its more-community link opens
        // the task list.
        branch.performItemClick(null, 2, 2);
        BranchActivity branchActivity = follow(main, BranchActivity.class);
        branchActivity.findViewById(R.id.relative_more_community).performClick();
        return follow(branchActivity, PartyMembersActivity.class);
    }

    private static CommunityDetailActivity task(PartyMembersActivity tasks, int position) {
        RecyclerView list = tasks.findViewById(R.id.party_recycle);
        // Waits until the list has a row at position before clicking it.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        item(list, position).performClick();
        return follow(tasks, CommunityDetailActivity.class);
    }

    /** The me tab's activity records, then one of its entries. */
    private static <T extends Activity> T my(MainActivity main, int entry, Class<T> type) {
        main.findViewById(R.id.linear_organization).performClick();
        // Idling lets the tab's fragment be added before the fragment list is searched.
        shadowOf(getMainLooper()).idle();
        MemberFragment me = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberFragment) {
                // The last MemberFragment in the list is kept; if none is present, the dereference
                // that follows throws a NullPointerException and the test fails.
                me = (MemberFragment) fragment;
            }
        }
        me.getView().findViewById(R.id.relative_activity).performClick();
        MyActivity my = follow(main, MyActivity.class);
        my.findViewById(entry).performClick();
        return follow(my, type);
    }

    /**
     * Reads, as a string, the text of the view with this id in the list's row at position.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }
}
