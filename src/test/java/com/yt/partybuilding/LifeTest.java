/*
 * Drives the organisation-life screens end to end under Robolectric against a stub backend. The
 * flow runs from login through the home menu's columns and meeting lists into meeting details,
 * then through the "me" tab's experience and activity lists. Most tests log in, reach a screen
 * through the private navigation helpers below, which click a view and follow the started intent,
 * and then wait for the asynchronously filled adapter before asserting on row text, intent extras
 * or toasts. Sign-in, leave and experience writes are also checked by reading the member's
 * joinmeetings row back with join. The failure tests reuse the inherited failedLoadMore,
 * failedPull and emptyPull steps on each paged list.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yt.partybuilding.activity.AffairsDetailsActivity;
import com.yt.partybuilding.activity.AffairsListActivity;
import com.yt.partybuilding.activity.CommunityExperienceActivity;
import com.yt.partybuilding.activity.DoneCommunityActivity;
import com.yt.partybuilding.activity.DoneWishActivity;
import com.yt.partybuilding.activity.ExperienceListActivity;
import com.yt.partybuilding.activity.MeetsClassActivity;
import com.yt.partybuilding.activity.MoreAffairsActivity;
import com.yt.partybuilding.activity.MyActivity;
import com.yt.partybuilding.activity.MyExperienceActivity;
import com.yt.partybuilding.activity.OrganizationLifeActivity;
import com.yt.partybuilding.activity.PartyMembersActivity;
import com.yt.partybuilding.activity.PhotoViewActivity;
import com.yt.partybuilding.activity.RegularLifeActivity;
import com.yt.partybuilding.activity.WriteExperienceActivity;
import com.yt.partybuilding.adapter.AffairsListAdapter;
import com.yt.partybuilding.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organisation life: columns, meetings with sign-in and leave, experiences, my activities. */
public class LifeTest extends AppTest {

    /**
     * The columns come from the stub data. In the three-meetings menu (position 1), row 1 must
     * hand its name, id, image path and type "4" to AffairsListActivity. In the branch-activities
     * menu (position 0), row 1 starts PartyMembersActivity instead, so the target screen depends
     * on the column and not only on the tap.
     */
    @Test
    public void organisationLifeShowsTheColumnsOfTheMembersOrganisation() {
        MainActivity main = login();
        OrganizationLifeActivity meetings = organisationLife(main, 1);
        assertEquals("三会一课", text(meetings, R.id.title_context));
        RecyclerView columns = meetings.findViewById(R.id.recycle_sanhui);
        assertEquals("支部党员大会", text(item(columns, 0), R.id.tv_content));
        assertEquals("支委会", text(item(columns, 1), R.id.tv_content));
        item(columns, 1).findViewById(R.id.linear_policy).performClick();
        Intent list = started(meetings, AffairsListActivity.class);
        assertEquals("支委会", list.getStringExtra("name"));
        assertEquals("p2", list.getStringExtra("policy_id"));
        assertEquals("upload/picture.png", list.getStringExtra("policy_img"));
        assertEquals("4", list.getStringExtra("type"));

        // The same logged-in main activity drives the second menu, so no second login is needed.
        OrganizationLifeActivity branch = organisationLife(main, 0);
        assertEquals("支部活动", text(branch, R.id.title_context));
        columns = branch.findViewById(R.id.recycle_sanhui);
        assertEquals("在职党员进社区", text(item(columns, 1), R.id.tv_content));
        item(columns, 1).findViewById(R.id.linear_policy).performClick();
        assertEquals("p4", started(branch, PartyMembersActivity.class).getStringExtra("policy_id"));
    }

    /**
     * MoreAffairsActivity is launched directly without a login. Its grid must hold exactly five
     * columns, and tapping row 1 must open a list titled with that column that loads its two
     * meetings.
     */
    @Test
    public void moreAffairsOpensTheMeetingsOfTheTappedColumn() {
        MoreAffairsActivity more = launch(MoreAffairsActivity.class);
        RecyclerView grid = more.findViewById(R.id.rv_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("党小组会", text(item(grid, 4), R.id.text_view));
        tapItem(grid, 1);
        AffairsListActivity list = follow(more, AffairsListActivity.class);
        assertEquals("支委会", text(list, R.id.title_context));
        RecyclerView meetings = list.findViewById(R.id.rv_list);
        waitFor(() -> meetings.getAdapter().getItemCount() == 2);
        assertEquals("十二月支委会", text(item(meetings, 0), R.id.text_title));
    }

    /**
     * The first page holds ten rows. Asking for row 9, the last of that page, is what makes the
     * list fetch page two, after which the eleventh meeting appears at index 10.
     */
    @Test
    public void meetingsListPagesByTenAndOpensTheMeeting() {
        AffairsListActivity list = meetingsList(organisationLife(login(), 1), 0);
        assertEquals("支部党员大会", text(list, R.id.title_context));
        RecyclerView meetings = list.findViewById(R.id.rv_list);
        waitFor(() -> meetings.getAdapter().getItemCount() == 10);
        View first = item(meetings, 0);
        assertEquals("党员大会第1次", text(first, R.id.text_title));
        assertEquals("学习党章第1章", text(first, R.id.text_content));
        // The expected view count is read from the backend's own courses row c101 instead of being
        // written out, so the assertion follows whatever the stub data holds.
        assertEquals(Backend.str(backend.find("courses", "cid", "c101"), "count") + "次浏览", text(first, R.id.text_frequency));
        item(meetings, 9);
        waitFor(() -> meetings.getAdapter().getItemCount() == 11);
        assertEquals("党员大会第11次", text(item(meetings, 10), R.id.text_title));

        // A tap on the row must pass the meeting id, its title and the sign flag "1" to the
        // details screen.
        item(meetings, 0).findViewById(R.id.linear_list).performClick();
        Intent detail = started(list, AffairsDetailsActivity.class);
        assertEquals("c101", detail.getStringExtra("Id"));
        assertEquals("党员大会第1次", detail.getStringExtra("title"));
        assertEquals("1", detail.getStringExtra("issign"));
    }

    /**
     * The list is built through a controller this test owns so that its lifecycle can be driven.
     * After page two has loaded, a pause, stop, restart, start and resume cycle must leave the
     * adapter starting again at meeting 1 with at least a full first page, not continuing from
     * page two.
     */
    @Test
    public void meetingsListComingBackAfterLoadMoreShowsThePagesFromTheFirst() {
        // The intent is taken from the click rather than followed, so the same extras feed the
        // controller built below.
        Intent intent = started(tapColumn(organisationLife(login(), 1), 0), AffairsListActivity.class);
        ActivityController<AffairsListActivity> controller = Robolectric.buildActivity(AffairsListActivity.class, intent).setup();
        RecyclerView meetings = controller.get().findViewById(R.id.rv_list);
        waitFor(() -> meetings.getAdapter().getItemCount() == 10);
        item(meetings, 9);
        waitFor(() -> meetings.getAdapter().getItemCount() == 11);
        controller.pause().stop().restart().start().resume();
        AffairsListAdapter again = (AffairsListAdapter) meetings.getAdapter();
        waitFor(() -> again.getItemCount() >= 10);
        assertEquals("党员大会第1次", again.getData().get(0).getTitle());
    }

    /**
     * meeting(1, 1, 0) opens the first meeting of the committee column, cid c201. A time line
     * longer than five characters means more than the bare label is shown, so the details have
     * arrived. The web view must load the h5 page for that cid, and the attachment row must open
     * an ACTION_VIEW intent whose URL the stub serves.
     */
    @Test
    public void aMeetingIsSignedInWithTheLocationTheClientGave() throws Exception {
        AffairsDetailsActivity detail = meeting(1, 1, 0);
        waitFor(() -> text(detail, R.id.text_time).length() > 5);
        assertEquals("主题:十二月支委会", text(detail, R.id.text_title));
        assertEquals("会议时间:2026-12-10", text(detail, R.id.text_time));
        assertEquals("主持人:李娜", text(detail, R.id.text_frequency));
        assertEquals("会议地点:小寨路社区会议室", text(detail, R.id.text_address));
        assertEquals("会议议程.txt", text(detail, R.id.text_enclosure));
        String page = shadowOf((WebView) detail.findViewById(R.id.detail_webView)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "jsp/h5/h5.jsp?cid=c201", page);
        assertTrue(fetch(page).contains("研究年终工作"));
        detail.findViewById(R.id.relative_layout).performClick();
        Intent attachment = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, attachment.getAction());
        assertTrue(fetch(attachment.getDataString()).contains("会议议程"));

        // A location fix is fed in first, and the fab opens the pop-up that holds the sign, leave
        // and experience actions. A successful sign-in must store isjoin "1" with the coordinates,
        // kept as strings with the same digits as the doubles given.
        locate(detail, 34.2241, 108.9516);
        detail.findViewById(R.id.fab).performClick();
        TextView sign = detail.findViewById(R.id.tv_sign);
        assertEquals("签到", sign.getText().toString());
        sign.performClick();
        waitFor(() -> "签到成功".equals(toast()));
        JsonObject join = join("c201", "1");
        assertEquals("1", Backend.str(join, "isjoin"));
        assertEquals("108.9516", Backend.str(join, "longitude"));
        assertEquals("34.2241", Backend.str(join, "latitude"));

        // Once signed in, a second sign-in and a leave request are both refused, and their toasts
        // are asserted right after the click without waiting.
        sign.performClick();
        assertEquals("已签到", toast());
        detail.findViewById(R.id.tv_leave).performClick();
        assertEquals("已签到, 不能请假", toast());
    }

    /**
     * Row 1 of the committee column is c202, which has no attachment, so its accessory bar is
     * hidden. An experience before sign-in is refused, and a leave succeeds and writes isleave
     * "1". After the leave, both sign-in and experience are refused with the same toast, and
     * isjoin stays "0".
     */
    @Test
    public void leaveAndTheChecksBetweenSignInLeaveAndExperience() {
        AffairsDetailsActivity detail = meeting(1, 1, 1);
        waitFor(() -> text(detail, R.id.text_time).length() > 5);
        assertEquals(View.GONE, detail.findViewById(R.id.linear_accessory).getVisibility());
        detail.findViewById(R.id.tv_experience).performClick();
        assertEquals("请先签到", toast());
        detail.findViewById(R.id.tv_leave).performClick();
        waitFor(() -> "请假成功".equals(toast()));
        assertEquals("1", Backend.str(join("c202", "1"), "isleave"));
        detail.findViewById(R.id.tv_leave).performClick();
        assertEquals("已请假", toast());
        // The fix is supplied so that the refusal that follows can only come from the leave state,
        // not from a missing location.
        locate(detail, 34.2, 108.9);
        detail.findViewById(R.id.tv_sign).performClick();
        assertEquals("已请假, 不能签到", toast());
        detail.findViewById(R.id.tv_experience).performClick();
        assertEquals("已请假, 不能签到", toast());
        assertEquals("0", Backend.str(join("c202", "1"), "isjoin"));
    }

    /**
     * For meeting c301, the first row of the branch-activities column, member 1's join row already
     * exists. So the sign action is hidden and the experience action offers writing. The writing
     * screen must receive that row's jid and type "1".
     */
    @Test
    public void anExperienceIsWrittenWithAPhotoAndShownAsWritten() throws Exception {
        AffairsDetailsActivity detail = meeting(0, 0, 0);
        waitFor(() -> text(detail, R.id.text_time).length() > 5);
        detail.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sign).getVisibility());
        assertEquals("写心得", text(detail, R.id.tv_experience));
        detail.findViewById(R.id.tv_experience).performClick();
        Intent intent = started(detail, WriteExperienceActivity.class);
        String jid = Backend.str(join("c301", "1"), "jid");
        assertEquals(jid, intent.getStringExtra("jid"));
        assertEquals("1", intent.getStringExtra("type"));
        WriteExperienceActivity write = launch(WriteExperienceActivity.class, intent);
        assertEquals("重温入党誓词", text(write, R.id.tv_title));

        // Submitting with no text is refused. Adding a picture sends ACTION_GET_CONTENT, and the
        // test answers it with a content URI whose stream is the stub picture file, registered on
        // the shadow content resolver so the activity can read it. One thumbnail must then appear.
        write.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入心得内容", toast());
        write.findViewById(R.id.tv_add_pic).performClick();
        Intent pick = shadowOf(write).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(write.getContentResolver()).registerInputStream(photo,
                new FileInputStream("stubs/backend/files/upload/picture.png"));
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, ((LinearLayout) write.findViewById(R.id.linear_pics)).getChildCount());
        type(write, R.id.ed_experience, "誓词铭记于心。");
        // A submit with text must finish the activity with RESULT_OK. The backend row then holds
        // the text and a photo whose address, joined to baseUrl, serves non-empty content.
        write.findViewById(R.id.tv_submit).performClick();
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        JsonObject join = join("c301", "1");
        assertEquals("誓词铭记于心。", Backend.str(join, "experience"));
        String address = Backend.str(join.getAsJsonArray("photos").get(0).getAsJsonObject(), "address");
        assertTrue(fetch(backend.baseUrl() + address).length() > 0);

        // Handing RESULT_OK back to the details screen must make it reload. The poll reopens the
        // menu on every pass until the experience label switches to the already-written wording.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> {
            detail.findViewById(R.id.fab).performClick();
            return "我的心得".equals(text(detail, R.id.tv_experience));
        });
        // With an experience written, the same action now opens MyExperienceActivity for the same
        // jid instead of the writing screen.
        detail.findViewById(R.id.linear_pop).performClick();
        detail.findViewById(R.id.tv_experience).performClick();
        assertEquals(jid, started(detail, MyExperienceActivity.class).getStringExtra("jid"));
    }

    /**
     * Member 1's first experience is j1, which comes from the three-meetings source. Tapping it
     * passes that jid and the meeting's title.
     */
    @Test
    public void experiencesListOpensAMeetingExperience() {
        ExperienceListActivity experiences = meTab(login(), R.id.linear_experience, ExperienceListActivity.class);
        RecyclerView list = experiences.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("党员大会让我更加明确了党员的责任。", text(item(list, 0), R.id.text_content));
        assertEquals("来源：三会一课", text(item(list, 0), R.id.text_type));
        tapItem(list, 0);
        Intent intent = started(experiences, MyExperienceActivity.class);
        assertEquals("j1", intent.getStringExtra("jid"));
        assertEquals("党员大会第1次", intent.getStringExtra("title"));
    }

    @Test
    public void aCommunityExperienceOpensTheMembersOwn() {
        // Member 2 wrote on the same task later; member 3 still sees their own.
        ExperienceListActivity experiences = meTab(login("13800000003", "abcdef"), R.id.linear_experience, ExperienceListActivity.class);
        // The community-task experience is expected as the last row, so its index is taken from
        // the current item count.
        RecyclerView list = experiences.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("来源：党员进社区", text(item(list, last), R.id.text_type));
        tapItem(list, last);
        CommunityExperienceActivity experience = follow(experiences, CommunityExperienceActivity.class);
        // The detail screen loads its text asynchronously, so the expected text is awaited instead
        // of asserted at once.
        waitFor(() -> "参加文明交通劝导，体会到志愿服务的意义。".equals(text(experience, R.id.tv_heart_detail)));
    }

    /**
     * j1 is opened from the experiences list and must show its title, text, submit time, a score
     * of 5 and one photo.
     */
    @Test
    public void myExperienceShowsTextTimeScoreAndPhotos() {
        ExperienceListActivity experiences = meTab(login(), R.id.linear_experience, ExperienceListActivity.class);
        RecyclerView list = experiences.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapItem(list, 0);
        MyExperienceActivity mine = follow(experiences, MyExperienceActivity.class);
        waitFor(() -> text(mine, R.id.text_content).length() > 0);
        assertEquals("党员大会第1次", text(mine, R.id.text_title));
        assertEquals("党员大会让我更加明确了党员的责任。", text(mine, R.id.text_content));
        assertEquals("提交时间：2026-02-06 20:00:00", text(mine, R.id.tv_hour));
        assertEquals("积分：5积分", text(mine, R.id.tv_integral));
        GridView photos = mine.findViewById(R.id.grid_view);
        assertEquals(1, photos.getAdapter().getCount());
        // Clicking the photo passes a bitmap extra to PhotoViewActivity. assertSame then checks
        // that the image view shows that very Bitmap object, not merely an equal one.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        PhotoViewActivity view = follow(mine, PhotoViewActivity.class);
        ImageView image = view.findViewById(R.id.image_photo);
        assertSame(view.getIntent().getParcelableExtra("bitmap"), ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    /**
     * Each of the four rows of MyActivity is checked against the activity its click must start,
     * and none of them is followed.
     */
    @Test
    public void myActivitiesOpenTheirFourLists() {
        MyActivity mine = meTab(login(), R.id.relative_activity, MyActivity.class);
        mine.findViewById(R.id.relative_san).performClick();
        started(mine, MeetsClassActivity.class);
        mine.findViewById(R.id.relative_zu).performClick();
        started(mine, RegularLifeActivity.class);
        mine.findViewById(R.id.relative_wei).performClick();
        started(mine, DoneWishActivity.class);
        mine.findViewById(R.id.relative_she).performClick();
        started(mine, DoneCommunityActivity.class);
    }

    /**
     * The first attended row of the meetings list and of the organisation-life list must each open
     * AffairsDetailsActivity with that row's own cid and title.
     */
    @Test
    public void attendedMeetingsAndOrganisationLifeOpenTheMeeting() {
        MyActivity mine = meTab(login(), R.id.relative_activity, MyActivity.class);
        mine.findViewById(R.id.relative_san).performClick();
        MeetsClassActivity meetings = follow(mine, MeetsClassActivity.class);
        View first = attended(meetings);
        assertEquals("党员大会第1次", text(first, R.id.tv_content));
        assertEquals("小寨路社区党支部", text(first, R.id.tv_name));
        assertEquals("参会时间：2026-02-05", text(first, R.id.tv_hour));
        first.findViewById(R.id.relative_title).performClick();
        Intent detail = started(meetings, AffairsDetailsActivity.class);
        assertEquals("c101", detail.getStringExtra("Id"));
        assertEquals("党员大会第1次", detail.getStringExtra("title"));

        // The MyActivity reached earlier stays usable after the first list is followed, so the
        // second row is clicked on it directly.
        mine.findViewById(R.id.relative_zu).performClick();
        RegularLifeActivity life = follow(mine, RegularLifeActivity.class);
        first = attended(life);
        assertEquals("清洁家园志愿活动", text(first, R.id.tv_content));
        first.findViewById(R.id.relative_title).performClick();
        detail = started(life, AffairsDetailsActivity.class);
        assertEquals("c302", detail.getStringExtra("Id"));
        assertEquals("清洁家园志愿活动", detail.getStringExtra("title"));
    }

    /**
     * Column 3 of the more-affairs grid has no meetings. Its list must show the no-data toast and
     * keep an empty adapter.
     */
    @Test
    public void aColumnWithoutMeetingsSaysSo() {
        MoreAffairsActivity more = launch(MoreAffairsActivity.class);
        RecyclerView grid = more.findViewById(R.id.rv_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        tapItem(grid, 3);
        AffairsListActivity list = follow(more, AffairsListActivity.class);
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /**
     * The helper's page size of 10 and count of 11 match the column's eleven meetings. The row it
     * returns must be meeting 11, which shows that the retry fetched page two again.
     */
    @Test
    public void meetingsListFailuresShowTheErrorAndRetryTheSamePage() {
        AffairsListActivity list = meetingsList(organisationLife(login(), 1), 0);
        RecyclerView meetings = list.findViewById(R.id.rv_list);
        assertEquals("党员大会第11次", text(failedLoadMore(meetings, 10, 11), R.id.text_title));
        failedPull(list.findViewById(R.id.swipeLayout), list, meetings);
    }

    /**
     * The meeting is tapped while online, but the details screen is followed inside offline, so
     * its details never arrive. Opening the fab then must leave the pop-up menu hidden.
     */
    @Test
    public void meetingTappedBeforeItsDetailsCameKeepsTheMenuShut() {
        AffairsListActivity list = meetingsList(organisationLife(login(), 1), 1);
        RecyclerView meetings = list.findViewById(R.id.rv_list);
        waitFor(() -> meetings.getAdapter().getItemCount() > 0);
        item(meetings, 0).findViewById(R.id.linear_list).performClick();
        offline(() -> {
            AffairsDetailsActivity detail = follow(list, AffairsDetailsActivity.class);
            detail.findViewById(R.id.fab).performClick();
            assertEquals(View.GONE, detail.findViewById(R.id.linear_pop).getVisibility());
        });
    }

    /**
     * The grid shows five stub columns, and sixteen more copies make 21. That is one more than the
     * 20-row page, so there is a second page on which loading can fail and be retried.
     */
    @Test
    public void moreAffairsFailuresShowTheErrorAndRetryTheSamePage() {
        withCopies("programas", "pid", 16, () -> {
            MoreAffairsActivity more = launch(MoreAffairsActivity.class);
            RecyclerView grid = more.findViewById(R.id.rv_list);
            failedLoadMore(grid, 20, 21);
            failedPull(more.findViewById(R.id.swipeLayout), more, grid);
        });
    }

    /**
     * Member 3 has attended no meetings at first. A pull on the empty list must still end with the
     * spinner off.
     */
    @Test
    public void attendedMeetingsFailuresAndAnEmptyRefresh() {
        MyActivity mine = meTab(login("13800000003", "abcdef"), R.id.relative_activity, MyActivity.class);
        mine.findViewById(R.id.relative_san).performClick();
        MeetsClassActivity meets = follow(mine, MeetsClassActivity.class);
        SwipeRefreshLayout swipe = meets.findViewById(R.id.my_swipe);
        pull(swipe, meets);
        settle();
        assertFalse(swipe.isRefreshing());
        // Copies of member 1's c101 join row are given to member 3 with distinct cids (number 5
        // becomes c105). The eleven rows against a ten-row page leave a second page to load.
        List<JsonObject> joins = copies(join("c101", "1"), "jid", 11, (join, number) -> {
            join.addProperty("cid", String.format("c1%02d", number));
            join.addProperty("party_id", "3");
        });
        withRows("joinmeetings", joins, () -> {
            RecyclerView list = meets.findViewById(R.id.my_recycle);
            // A pull first picks up the rows that withRows installed, before the failure checks
            // run.
            pull(swipe, meets);
            failedLoadMore(list, 10, 11);
            failedPull(swipe, meets, list);
        });
    }

    /**
     * The first attended row must have loaded before the failing refresh is tried, so that there
     * is data for the error to leave in place.
     */
    @Test
    public void organisationLifeAttendedFailedRefresh() {
        MyActivity mine = meTab(login(), R.id.relative_activity, MyActivity.class);
        mine.findViewById(R.id.relative_zu).performClick();
        RegularLifeActivity life = follow(mine, RegularLifeActivity.class);
        attended(life);
        failedPull(life.findViewById(R.id.my_swipe), life, life.findViewById(R.id.my_recycle));
    }

    @Test
    public void experiencesFailedRefresh() {
        // The experiences list must hold rows before its refresh is made to fail.
        ExperienceListActivity experiences = meTab(login(), R.id.linear_experience, ExperienceListActivity.class);
        RecyclerView list = experiences.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        failedPull(experiences.findViewById(R.id.swipeLayout), experiences, list);
    }

    @Test
    public void partyMembersInCommunityFailedAndEmptyRefresh() {
        // Column 1 of the branch-activities menu lists four community tasks. After a failed pull,
        // emptyPull on "tasks" checks a refresh that returns no rows at all.
        PartyMembersActivity tasks = follow(tapColumn(organisationLife(login(), 0), 1), PartyMembersActivity.class);
        RecyclerView list = tasks.findViewById(R.id.party_recycle);
        SwipeRefreshLayout swipe = tasks.findViewById(R.id.swipeLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        failedPull(swipe, tasks, list);
        emptyPull("tasks", swipe, tasks, list);
    }

    /** The home tab's branch-life menu: position 0 the branch activities, 1 the three meetings. */
    private static OrganizationLifeActivity organisationLife(MainActivity main, int position) {
        // The main looper is idled so that the home grid is laid out and filled before one of its
        // views is requested. The position is passed as both the position and the id of the click.
        shadowOf(getMainLooper()).idle();
        GridView menu = main.findViewById(R.id.grid_view_branch);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        OrganizationLifeActivity life = follow(main, OrganizationLifeActivity.class);
        RecyclerView columns = life.findViewById(R.id.recycle_sanhui);
        waitFor(() -> columns.getAdapter().getItemCount() > 0);
        return life;
    }

    /**
     * Clicks the linear_policy area of a column row, which is the view that starts the column's
     * screen. It returns the same activity so that calls can chain.
     */
    private static OrganizationLifeActivity tapColumn(OrganizationLifeActivity life, int column) {
        item(life.findViewById(R.id.recycle_sanhui), column).findViewById(R.id.linear_policy).performClick();
        return life;
    }

    /**
     * Opens the column's meeting list. This only works for columns whose tap starts
     * AffairsListActivity.
     */
    private static AffairsListActivity meetingsList(OrganizationLifeActivity life, int column) {
        return follow(tapColumn(life, column), AffairsListActivity.class);
    }

    /** From the app's start to the meeting at the row of the column of the branch-life menu. */
    private static AffairsDetailsActivity meeting(int menu, int column, int row) {
        // Every call logs in again, so each test that uses it starts from a fresh login.
        AffairsListActivity list = meetingsList(organisationLife(login(), menu), column);
        RecyclerView meetings = list.findViewById(R.id.rv_list);
        // The count must exceed the row index before the row view is taken, or the row would not
        // exist yet.
        waitFor(() -> meetings.getAdapter().getItemCount() > row);
        item(meetings, row).findViewById(R.id.linear_list).performClick();
        return follow(list, AffairsDetailsActivity.class);
    }

    /**
     * Clicks linear_organization on the main screen, then idles the looper so that the tab's rows
     * are ready. It then clicks the given row and follows the started activity, typed as the
     * caller asks.
     */
    private static <T extends Activity> T meTab(MainActivity main, int row, Class<T> type) {
        main.findViewById(R.id.linear_organization).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(row).performClick();
        return follow(main, type);
    }

    /**
     * Waits until my_recycle has rows and returns the first. Both MeetsClassActivity and
     * RegularLifeActivity use that list id.
     */
    private static View attended(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.my_recycle);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return item(list, 0);
    }

    /** Gives the activity's location listener a fix, as the location client does. */
    private static void locate(AffairsDetailsActivity detail, double latitude, double longitude) {
        // The listener is a private field, so it is read by reflection and given a fix directly
        // with error code 0 and the given coordinates, without any real location client. A
        // reflection failure is rethrown unchecked so that the test fails at once.
        try {
            Field field = AffairsDetailsActivity.class.getDeclaredField("mAMapLocationListener");
            field.setAccessible(true);
            AMapLocation location = new AMapLocation("gps");
            location.setErrorCode(0);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            ((AMapLocationListener) field.get(detail)).onLocationChanged(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scans every joinmeetings row and returns the first whose cid and party_id both equal the
     * given strings. It returns null when the member has no row for that meeting, and callers then
     * fail on the next access.
     */
    private static JsonObject join(String cid, String partyId) {
        for (JsonElement row : backend.rows("joinmeetings")) {
            JsonObject join = row.getAsJsonObject();
            if (cid.equals(Backend.str(join, "cid")) && partyId.equals(Backend.str(join, "party_id"))) {
                return join;
            }
        }
        return null;
    }
}
