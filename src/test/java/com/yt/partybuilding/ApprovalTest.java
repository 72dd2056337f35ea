/*
 * Robolectric tests that drive the office approval screens through their real activities and the
 * shared backend. They cover the four tabs of the office screen, starting a request with type,
 * title, content, picture and approver, and listing, searching and choosing people. They also
 * cover approving, refusing, transferring and cancelling, and how the lists and forms behave when
 * requests fail. Screens are chained by the helpers at the end: open builds the activity a caller
 * started and backgrounds the caller, answer finishes the callee and hands its result back, and
 * back resumes a screen and waits for its requests. Rows are compared as the visible non-empty
 * texts of each row joined by "|". Several tests change backend data, so later steps in a test
 * depend on earlier ones.
 */
package com.yt.partybuilding;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yt.partybuilding.activity.ApprovalOpinionActivity;
import com.yt.partybuilding.activity.ApproveActivity;
import com.yt.partybuilding.activity.OfficeApproveActivity;
import com.yt.partybuilding.activity.SponsorActivity;
import com.yt.partybuilding.activity.WorkDetailActivity;
import com.yt.partybuilding.adapter.ViewPagerAdapter;
import com.yt.partybuilding.picture.ImgSelActivity;
import com.yt.partybuilding.picture.PhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Office approval: the four lists, starting a request, choosing a person, deciding, transfer, cancel. */
public class ApprovalTest extends AppTest {

    @Test
    public void theFourListsShowTheMembersRequestsAndARowOpensItsDetail() {
        // The default member's data fills each tab with the rows asserted below.
        login();
        ActivityController<OfficeApproveActivity> office = office();
        // Each tab call taps the tab and waits for its list, so the rows reflect that tab's own
        // load.
        assertEquals(Collections.singletonList("病假申请|李娜|申请时间：2019-05-06 09:30"), rows(tab(office, "待审批")));
        assertEquals(Collections.singletonList("借用投影仪|同意|办理时间:2019-05-05 11:00"), rows(tab(office, "已办理")));
        assertEquals(Arrays.asList("年假申请|开始时间：2019-04-20 09:00|取消时间：2019-04-21 10:00",
                "五月支部会议记录|开始时间：2019-05-02 15:00|办理时间：2019-05-03 09:00"), rows(tab(office, "历史办公")));
        assertEquals(Collections.singletonList("活动室改造|张伟|申请时间：2019-05-07 08:30"), rows(tab(office, "我发起的")));

        // The row's intent carries the process id and the tab's list type; the detail then loads
        // its own fields, pictures and steps.
        ActivityController<WorkDetailActivity> detail = openRow(office, tab(office, "待审批"), "病假申请");
        assertEquals("p1", detail.getIntent().getStringExtra("proId"));
        assertEquals("1", detail.getIntent().getStringExtra("type"));
        WorkDetailActivity screen = detail.get();
        settle();
        assertEquals("类型：请假单", text(screen, R.id.tv_pro_type));
        assertEquals("申请人：李娜", text(screen, R.id.tv_pro_user));
        assertEquals("状态：审批中", text(screen, R.id.tv_pro_status));
        assertEquals("因病请假两天，望批准。", text(screen, R.id.tv_pro_content));
        assertEquals(1, ((GridView) screen.findViewById(R.id.grid_pic)).getAdapter().getCount());
        assertEquals(Collections.singletonList("张伟|待审批|雁塔区委"), steps(screen));
        // A pending item shows the decision bar and hides cancel.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_approve).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void aRequestWithTypeTitleContentPictureAndApproverReachesTheApprover() throws Exception {
        // Logs in as the member who starts the request; a second login later switches to the
        // chosen approver.
        login("13800000002", "654321");
        ActivityController<OfficeApproveActivity> office = office();
        ActivityController<SponsorActivity> sponsor = sponsor(office);
        SponsorActivity screen = sponsor.get();
        View submit = screen.findViewById(R.id.relative_submit);
        // Each submit with the next field missing toasts that field's error, which fixes the order
        // of the checks: type, title, content, picture, approver.
        submit.performClick();
        assertEquals("类型不能为空", toast());
        screen.findViewById(R.id.relative_select).performClick();
        RecyclerView types = screen.findViewById(R.id.recycle_top);
        // Types come from the server, so this waits until all four are bound.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        row(types, "请假单").findViewById(R.id.relative_top).performClick();
        assertEquals("请假单", text(screen, R.id.tv_type));
        submit.performClick();
        assertEquals("标题不能为空", toast());
        type(screen, R.id.ed_title, "调休申请");
        submit.performClick();
        assertEquals("内容不能为空", toast());
        type(screen, R.id.ed_describe, "周六加班，申请周一调休。");
        submit.performClick();
        assertEquals("图片最少上传一张", toast());

        // The device holds one picture; the member picks it from the add cell.
        File picture = cameraPicture();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        // Inserting under the MediaStore authority reaches the Pictures provider, so the picker
        // lists the copied file.
        screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        GridView grid = screen.findViewById(R.id.gridView_pic);
        // On an empty grid, cell 0 is the add cell, which opens the picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ActivityController<ImgSelActivity> picker = open(sponsor, ImgSelActivity.class);
        GridView pictures = picker.get().findViewById(R.id.img_sel_grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertEquals("确定(1/6)", text(picker.get(), R.id.img_sel_confirm));
        picker.get().findViewById(R.id.img_sel_confirm).performClick();
        // The picker's result carries the chosen path back into the form.
        answer(sponsor, picker);
        // Two cells: the picture, plus the add cell after it.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // With a picture in place, cell 0 opens the viewer, titled with position over total.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ActivityController<PhotoActivity> photo = open(sponsor, PhotoActivity.class);
        assertEquals("1/1", text(photo.get(), R.id.photo_title));
        photo.get().findViewById(R.id.photo_back).performClick();
        answer(sponsor, photo);
        submit.performClick();
        assertEquals("审批人不能为空", toast());

        screen.findViewById(R.id.im_add).performClick();
        // The add-person button opens the people list, and the choice made there is answered back
        // to the form.
        ActivityController<ApproveActivity> people = open(sponsor, ApproveActivity.class);
        RecyclerView list = people.get().findViewById(R.id.recycler_approve);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, "王强").findViewById(R.id.relative_name).performClick();
        answer(sponsor, people);
        assertEquals("王强", text(screen, R.id.tv_name));
        submit.performClick();
        // A successful submit finishes the form; the form is torn down before the office screen
        // resumes and reloads.
        waitFor(screen::isFinishing);
        assertEquals("发起成功", toast());
        sponsor.pause().stop().destroy();
        back(office);
        // The new request heads the starter's own tab, dated today.
        assertTrue(rows(tab(office, "我发起的")).get(0).startsWith("调休申请|李娜|申请时间：" + today()));

        login("13800000003", "abcdef");
        ActivityController<OfficeApproveActivity> approver = office();
        // The approver sees it first among pending items.
        assertTrue(rows(tab(approver, "待审批")).get(0).startsWith("调休申请|李娜|"));
        WorkDetailActivity detail = openRow(approver, tab(approver, "待审批"), "调休申请").get();
        settle();
        GridView shown = detail.findViewById(R.id.grid_pic);
        assertEquals(1, shown.getAdapter().getCount());
        String path = ((com.yt.partybuilding.beans.OnlineWorksBean) shown.getAdapter().getItem(0)).getImage();
        // A 200 for the picture path shows the upload reached the server's files.
        HttpURLConnection file = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        assertEquals(200, file.getResponseCode());
    }

    @Test
    public void theOrganisationsPeopleAreListedSearchedAndOneIsChosen() {
        // The people list reached from a new request's add button.
        login();
        ActivityController<SponsorActivity> sponsor = sponsor(office());
        sponsor.get().findViewById(R.id.im_add).performClick();
        ActivityController<ApproveActivity> people = open(sponsor, ApproveActivity.class);
        ApproveActivity screen = people.get();
        assertEquals("审批列表", text(screen, R.id.title_context));
        RecyclerView list = screen.findViewById(R.id.recycler_approve);
        settle();
        // All four of the organisation's people, in the order the backend gives.
        assertEquals(Arrays.asList("李娜", "王强", "陈静", "闫军"), rows(list));

        // Searching with an empty field toasts an error.
        screen.findViewById(R.id.im_search).performClick();
        assertEquals("搜索人不能为空", toast());
        type(screen, R.id.ed_search, "陈");
        screen.findViewById(R.id.im_search).performClick();
        settle();
        assertEquals(Collections.singletonList("陈静"), rows(list));
        type(screen, R.id.ed_search, "无此人");
        screen.findViewById(R.id.im_search).performClick();
        settle();
        // A name matching nobody empties the list instead of keeping the earlier result.
        assertEquals(Collections.emptyList(), rows(list));
        // The clear button restores all four people.
        screen.findViewById(R.id.im_delete).performClick();
        settle();
        assertEquals(4, rows(list).size());

        row(list, "陈静").findViewById(R.id.relative_name).performClick();
        answer(sponsor, people);
        assertEquals("陈静", text(sponsor.get(), R.id.tv_name));
        // Once a person is chosen, the form hides its add button.
        assertEquals(View.GONE, sponsor.get().findViewById(R.id.im_add).getVisibility());
        sponsor.get().finish();
        sponsor.pause().stop().destroy();
    }

    @Test
    public void agreeingEndsOrPassesOnAndRefusingEndsTheRequest() {
        // As the approver, three pending items are ended, passed on and refused in turn.
        login("13800000003", "abcdef");
        ActivityController<OfficeApproveActivity> office = office();
        decide(office, "事假申请", R.id.tv_agree, "同意请假", R.id.tv_termination, null);
        // Agreeing through the next-step button asks for the next person instead of ending the
        // item.
        decide(office, "领用办公用品", R.id.tv_agree, "同意领用", R.id.tv_next_step, "李娜");
        // A refusal needs no second button, hence step 0.
        decide(office, "外出学习", R.id.tv_refuse, "近期工作较多", 0, null);

        // A fresh office screen reloads every tab from the server.
        office = office();
        List<String> pending = rows(tab(office, "待审批"));
        for (String title : new String[]{"事假申请", "领用办公用品", "外出学习"}) {
            assertFalse(pending.toString(), pending.toString().contains(title));
        }
        // Handled items come newest first: the refusal, then the pass-on, then the first approval.
        List<String> handled = rows(tab(office, "已办理"));
        assertTrue(handled.toString(), handled.get(0).startsWith("外出学习|拒绝|"));
        assertTrue(handled.toString(), handled.get(1).startsWith("领用办公用品|同意|"));
        assertTrue(handled.toString(), handled.get(2).startsWith("事假申请|同意|"));
        // History holds only the two items that ended; the passed-on one is still in progress.
        List<String> history = rows(tab(office, "历史办公"));
        assertTrue(history.toString(), history.get(0).startsWith("外出学习|"));
        assertTrue(history.toString(), history.get(1).startsWith("事假申请|"));
        assertFalse(history.toString(), history.toString().contains("领用办公用品"));

        WorkDetailActivity next = openRow(office, tab(office, "已办理"), "领用办公用品").get();
        settle();
        // The passed-on item is still in progress. This member's decision is the first step and
        // the next person's pending step is the second, and this member no longer gets the
        // decision bar.
        assertEquals("状态：审批中", text(next, R.id.tv_pro_status));
        List<String> steps = steps(next);
        assertTrue(steps.toString(), steps.get(0).startsWith("王强|同意|雁塔区委|同意领用|" + today()));
        assertEquals("李娜|待审批|雁塔区委", steps.get(1));
        assertEquals(View.GONE, next.findViewById(R.id.linear_approve).getVisibility());
        WorkDetailActivity refused = openRow(office, tab(office, "历史办公"), "外出学习").get();
        settle();
        assertEquals("状态：已拒绝", text(refused, R.id.tv_pro_status));
        steps = steps(refused);
        assertTrue(steps.toString(), steps.get(0).startsWith("王强|拒绝|雁塔区委|近期工作较多|" + today()));
        // A refusal closes the steps with an ending row.
        assertEquals("审批结束|已拒绝", steps.get(1));
    }

    @Test
    public void aTransferGoesToTheChosenPerson() {
        // Logged in as the holder of the item to transfer.
        login("13800000002", "654321");
        ActivityController<OfficeApproveActivity> office = office();
        ActivityController<WorkDetailActivity> detail = openRow(office, tab(office, "待审批"), "党课记录审阅");
        detail.get().findViewById(R.id.tv_transfer).performClick();
        ActivityController<ApproveActivity> people = open(detail, ApproveActivity.class);
        // The same people list opens, titled for transfer.
        assertEquals("转交列表", text(people.get(), R.id.title_context));
        RecyclerView list = people.get().findViewById(R.id.recycler_approve);
        settle();
        row(list, "陈静").findViewById(R.id.relative_name).performClick();
        answer(detail, people);
        // Choosing a person sends the transfer and finishes the detail straight away, with no
        // opinion screen.
        assertTrue(detail.get().isFinishing());

        office = office();
        assertFalse(rows(tab(office, "待审批")).toString().contains("党课记录审阅"));
        // The item leaves pending and shows under handled as a transfer dated today.
        assertTrue(rows(tab(office, "已办理")).stream().anyMatch(row -> row.startsWith("党课记录审阅|转交|办理时间:" + today())));
        WorkDetailActivity handled = openRow(office, tab(office, "已办理"), "党课记录审阅").get();
        settle();
        List<String> steps = steps(handled);
        // The steps record the transfer, followed by a pending step for the new holder.
        assertTrue(steps.toString(), steps.get(0).startsWith("李娜|转交|雁塔区委|转交给陈静|" + today()));
        assertEquals("陈静|待审批|雁塔区委", steps.get(1));
    }

    @Test
    public void cancellingMyRequestMovesItToHistory() throws Exception {
        // Logged in as the starter of the item to cancel.
        login("13800000005", "222222");
        ActivityController<OfficeApproveActivity> office = office();
        ActivityController<WorkDetailActivity> detail = openRow(office, tab(office, "我发起的"), "出差申请");
        // On their own request, the starter gets no decision bar.
        assertEquals(View.GONE, detail.get().findViewById(R.id.linear_approve).getVisibility());
        detail.get().findViewById(R.id.tv_cancel).performClick();
        waitFor(detail.get()::isFinishing);
        assertEquals("取消成功", toast());

        office = office();
        assertFalse(rows(tab(office, "我发起的")).toString().contains("出差申请"));
        List<String> history = rows(tab(office, "历史办公"));
        // History puts the cancelled item first, with today's cancel time.
        assertTrue(history.toString(), history.get(0).startsWith("出差申请|开始时间：2019-05-08 10:30|取消时间：" + today()));
        // The backend's pending list for party 3 no longer holds it either.
        assertFalse(post("processMobile/getApprovePro", "{\"party_id\":\"3\",\"approveStatus\":\"1\"}").contains("出差申请"));
    }

    @Test
    public void aRequestEndedMeanwhileIsRefusedAndAnEmptyOpinionIsNot() throws Exception {
        // Logged in as a member with the pending item open.
        login("13800000005", "222222");
        ActivityController<OfficeApproveActivity> office = office();
        ActivityController<WorkDetailActivity> detail = openRow(office, tab(office, "待审批"), "会场布置");
        detail.get().findViewById(R.id.tv_agree).performClick();
        ActivityController<ApprovalOpinionActivity> opinion = open(detail, ApprovalOpinionActivity.class);
        ApprovalOpinionActivity screen = opinion.get();
        screen.findViewById(R.id.relative_button).performClick();
        assertEquals("意见不能为空", toast());
        // The decision buttons stay hidden while the opinion is empty.
        assertEquals(View.GONE, screen.findViewById(R.id.relative_bottom).getVisibility());

        // Meanwhile its starter cancels it.
        assertTrue(post("processMobile/approveCancle", "{\"proId\":\"p11\",\"proUserId\":\"4\"}").contains("取消成功"));
        // With an opinion given, the server refuses to end the item that was already cancelled.
        type(screen, R.id.ed_opinion, "同意");
        screen.findViewById(R.id.relative_button).performClick();
        screen.findViewById(R.id.tv_termination).performClick();
        waitFor(() -> "该事项已办理".equals(toast()));
        // The opinion screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachOfficeListStopsOnAFailureRetriesTheSamePageAndStartsAgainOnReturn() {
        // 42 processes whose starter and approver ids are both 2, the first 21 with status 1 and
        // the rest with status 2, each with one finished step.
        List<JsonObject> processes = new ArrayList<>();
        for (int i = 1; i <= 42; i++) {
            processes.add(new JsonParser().parse("{proId:'t" + i + "',proTypeId:'1',proName:'事项" + i
                    + "',proUserId:'2',startTime:'2019-01-01 09:00:00',status:'" + (i <= 21 ? 1 : 2)
                    + "',approveUserId:'2',endTime:'2019-01-02 09:00:00',cancleTime:'',proImgs:[],steps:[{approveUserId:'2',"
                    + "approveResult:'1',approveContent:'',approveTime:'2019-01-02 09:00:00',remark:''}]}").getAsJsonObject());
        }
        withRows("processes", processes, () -> {
            login("13800000002", "654321");
            ActivityController<OfficeApproveActivity> office = office();
            // Each tab with the first text of the row that begins its retried second page. Pages
            // hold 10 rows, and the pending tab, led by item 21, starts its second page at item
            // 11.
            String[][] tabs = {{"待审批", "事项11"}, {"已办理", "事项32"}, {"历史办公", "事项32"}, {"我发起的", "事项11"}};
            for (String[] tab : tabs) {
                RecyclerView list = tab(office, tab[0]);
                ViewPager pager = office.get().findViewById(R.id.viewpager);
                // The pager's current fragment is the tab's refresh listener, so pulls go straight
                // to it.
                Object screen = ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                assertEquals(tab[1], texts(failAndRetry((SwipeRefreshLayout) list.getParent(),
                        (SwipeRefreshLayout.OnRefreshListener) screen, list, 10, 20)).get(0));
            }
            // Leaving the screen and coming back to a tab shows its first page again.
            office.pause().stop();
            back(office);
            // Back on the first page, each tab's newest item leads again.
            assertEquals("事项42", texts(item(tab(office, "历史办公"), 0)).get(0));
            assertEquals("事项21", texts(item(tab(office, "待审批"), 0)).get(0));
        });
    }

    @Test
    public void thePeopleListStopsOnAFailureRetriesTheSamePageAndAFailedTransferSaysSo() {
        // 21 extra members of organisation o1, all with the same avatar path.
        List<JsonObject> members = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            members.add(new JsonParser().parse("{party_id:'m" + i + "',party_name:'成员" + i
                    + "',party_img:'upload/avatar.png',org_id:'o1'}").getAsJsonObject());
        }
        withRows("members", members, () -> {
            login("13800000002", "654321");
            // As the detail's transfer button starts it.
            ApproveActivity screen = launch(ApproveActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ApproveActivity.class).putExtra("type", "2").putExtra("part_Id", "2").putExtra("proId", "p9"));
            RecyclerView list = screen.findViewById(R.id.recycler_approve);
            // Pages of 10 again: a failed pull, a good pull, then a retried load-more reaching 20
            // rows.
            assertEquals("成员7", texts(failAndRetry(screen.findViewById(R.id.swipe_approve), screen, list, 10, 20)).get(0));
            // The toast count before going offline, so the wait notices a new toast even if its
            // text repeats an earlier one.
            int shown = ShadowToast.shownToastCount();
            offline(() -> {
                row(list, "陈静").findViewById(R.id.relative_name).performClick();
                waitFor(() -> ShadowToast.shownToastCount() > shown);
            });
            assertEquals("网络连接失败", toast());
            // The failed transfer leaves the people list open.
            assertFalse(screen.isFinishing());
        });
    }

    @Test
    public void picturesAskForCameraAndStorageAMissingOneIsSkippedAndAFailedSubmitCanBeSentAgain() throws Exception {
        // The form is filled up to its pictures, as in the request test above.
        login("13800000002", "654321");
        ActivityController<SponsorActivity> sponsor = sponsor(office());
        SponsorActivity screen = sponsor.get();
        screen.findViewById(R.id.relative_select).performClick();
        RecyclerView types = screen.findViewById(R.id.recycle_top);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        row(types, "请假单").findViewById(R.id.relative_top).performClick();
        type(screen, R.id.ed_title, "调休申请");
        type(screen, R.id.ed_describe, "周六加班，申请周一调休。");

        // Without the camera the picker stays shut and the two permissions are asked for; a refusal is taken.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        GridView grid = screen.findViewById(R.id.gridView_pic);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping the add cell without the camera permission asks for camera and storage together.
        assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        screen.onRequestPermissionsResult(202, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        // After the denial, exactly one permission request intent has been started and nothing
        // else.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With camera and storage but no location, the member picks a picture whose file is gone, then one that is there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File picture = cameraPicture();
        // Only the first path has a file; the second is listed in the store but missing on disk.
        // The provider lists the missing one first.
        for (String path : new String[]{picture.getPath(), new File(picture.getParentFile(), "IMG_0002.png").getPath()}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ActivityController<ImgSelActivity> picker = open(sponsor, ImgSelActivity.class);
        GridView pictures = picker.get().findViewById(R.id.img_sel_grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // Both listed pictures are selected.
        pictures.performItemClick(pictures.getChildAt(1), 1, 0);
        picker.get().findViewById(R.id.img_sel_confirm).performClick();
        answer(sponsor, picker);
        // Two cells, one picture plus the add cell: the missing file was dropped.
        waitFor(() -> grid.getAdapter().getCount() == 2);

        screen.findViewById(R.id.im_add).performClick();
        ActivityController<ApproveActivity> people = open(sponsor, ApproveActivity.class);
        RecyclerView list = people.get().findViewById(R.id.recycler_approve);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, "王强").findViewById(R.id.relative_name).performClick();
        answer(sponsor, people);
        View submit = screen.findViewById(R.id.relative_submit);
        offline(() -> {
            submit.performClick();
            // The submit button becoming visible again marks the end of the failed send.
            waitFor(() -> submit.getVisibility() == View.VISIBLE);
        });
        assertEquals("网络连接失败", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.relative_no).getVisibility());
        screen.finish();
        sponsor.pause().stop().destroy();
    }

    // ---- helpers ----

    /** A picture in the device's camera folder, and the device's picture store, empty. */
    private static File cameraPicture() throws IOException {
        // Copies the sample picture into the public camera folder, replacing any earlier copy. It
        // then registers a new Pictures provider under the MediaStore authority, so the store
        // starts empty on each call and the caller must insert the paths it wants listed.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.png");
        picture.getParentFile().mkdirs();
        Files.copy(new File("stubs/backend/files/upload/picture.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        return picture;
    }

    /** The device's picture store (MediaStore), holding the pictures put into it. */
    public static class Pictures extends ContentProvider {
        /**
         * insert records each DATA path, and query returns every recorded path in one DATA column
         * whatever the uri, selection or order. delete and update change nothing.
         */
        private final List<String> mPaths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : mPaths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // New paths go first, so queries list the latest insert first. The returned uri ends
            // with the number of stored paths, for example /2 after the second insert.
            mPaths.add(0, values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(mPaths.size()));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Approves or refuses the pending request with the opinion, ending it or passing it to the person. */
    private static void decide(ActivityController<OfficeApproveActivity> office, String title, int button,
                               String opinionText, int step, String next) {
        // Opens the pending item, taps the decision button, and types and confirms the opinion. It
        // taps the step button when step is not 0 and picks the next person when next is given. It
        // then unwinds the chain, requires the detail to have finished, and resumes the office
        // screen.
        ActivityController<WorkDetailActivity> detail = openRow(office, tab(office, "待审批"), title);
        detail.get().findViewById(button).performClick();
        ActivityController<ApprovalOpinionActivity> opinion = open(detail, ApprovalOpinionActivity.class);
        type(opinion.get(), R.id.ed_opinion, opinionText);
        opinion.get().findViewById(R.id.relative_button).performClick();
        if (step != 0) {
            opinion.get().findViewById(step).performClick();
        }
        if (next != null) {
            ActivityController<ApproveActivity> people = open(opinion, ApproveActivity.class);
            RecyclerView list = people.get().findViewById(R.id.recycler_approve);
            settle();
            row(list, next).findViewById(R.id.relative_name).performClick();
            answer(opinion, people);
        }
        answer(detail, opinion);
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
        back(office);
    }

    /** The office approval screen, as its intent starts it. */
    private static ActivityController<OfficeApproveActivity> office() {
        // Each call builds a new office screen, so its tabs load afresh.
        return Robolectric.buildActivity(OfficeApproveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficeApproveActivity.class)).setup();
    }

    /** Taps the office screen's new-request button and opens the request form it starts. */
    private static ActivityController<SponsorActivity> sponsor(ActivityController<OfficeApproveActivity> office) {
        // The title bar's right button starts the request form.
        office.get().findViewById(R.id.title_right_name).performClick();
        return open(office, SponsorActivity.class);
    }

    /** Taps the tab's title and gives the list of the tab, loaded. */
    private static RecyclerView tab(ActivityController<OfficeApproveActivity> office, String title) {
        ViewGroup bar = office.get().findViewById(R.id.native_bar);
        // Found by its title text among the navigation bar's views.
        find(bar, title).performClick();
        ViewPager pager = office.get().findViewById(R.id.viewpager);
        settle();
        // The list lives in the fragment the pager now shows; it is looked up after settle so its
        // load has been applied.
        View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.approve_recycle);
    }

    /** Taps the row of the list that shows the text and opens the activity it starts. */
    private static ActivityController<WorkDetailActivity> openRow(ActivityController<OfficeApproveActivity> office,
                                                                RecyclerView list, String text) {
        row(list, text).findViewById(R.id.relative_work).performClick();
        return open(office, WorkDetailActivity.class);
    }

    /** Starts the activity the caller started, the caller going to the background as on a phone. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<?> caller, Class<T> type) {
        Intent intent = started(caller.get(), type);
        // The caller is paused and stopped before the callee is built, the order Android uses when
        // one screen covers another.
        caller.pause().stop();
        ActivityController<T> called = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return called;
    }

    /** The caller comes back when the one it started has finished, getting its result as Android hands it. */
    private static void answer(ActivityController<?> caller, ActivityController<?> called) {
        // Replays a return. After the callee finishes, it is paused, the caller is restarted, the
        // result is delivered and the caller is resumed; only then is the callee stopped and
        // destroyed.
        Activity callee = called.get();
        waitFor(callee::isFinishing);
        int code = shadowOf(callee).getResultCode();
        Intent data = shadowOf(callee).getResultIntent();
        called.pause();
        caller.restart();
        // The callee's launching intent identifies which started-for-result request this result
        // answers.
        shadowOf(caller.get()).receiveResult(called.getIntent(), code, data);
        caller.resume();
        called.stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    private static void back(ActivityController<?> caller) {
        // Brings the caller to the front and waits for the requests it sends on resuming.
        caller.restart().resume();
        settle();
    }

    /** The texts each row of the list shows, joined by "|". */
    private static List<String> rows(RecyclerView list) {
        // Settles first so the count reflects finished loads.
        settle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view first, because a RecyclerView holds views only for
            // rows on screen.
            rows.add(String.join("|", texts(item(list, i))));
        }
        return rows;
    }

    /** The steps the detail shows, each as its texts joined by "|". */
    private static List<String> steps(WorkDetailActivity detail) {
        return rows(detail.findViewById(R.id.recycler_step));
    }

    /**
     * Gives the first row with a text equal to the given one, and fails with all rows listed when
     * no row has it.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(item(list, i)).contains(text)) {
                return item(list, i);
            }
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** The non-empty texts shown in the view tree. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view yields nothing, and neither do its children, so only what a user
        // sees counts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; null when there
     * is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Today's date as yyyy-MM-dd, matching the date part the screens show for actions done during
     * the test.
     */
    private static String today() {
        return java.time.LocalDate.now().toString();
    }
}
