/*
 * Drives the app's class screens and the member's favourites end to end under Robolectric and
 * checks what they show and send against a backend whose rows the tests read and seed. Most tests
 * log in, open the red-class screen from the first tile of the main menu, and go from there to the
 * boutique list, a video's play screen or the favourites list. The private helpers at the end wrap
 * those navigation steps, and they read server state back by posting to the same endpoints the app
 * calls. Replies arrive asynchronously, so each assertion about a list comes after a wait on its
 * item count or on a laid-out row.
 */
package com.yt.partybuilding;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yt.partybuilding.activity.BoutiqueClassActivity;
import com.yt.partybuilding.activity.MemberCollectActivity;
import com.yt.partybuilding.activity.OnLineListActivity;
import com.yt.partybuilding.activity.RedClassActivity;
import com.yt.partybuilding.activity.VideoPlayActivity;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.nicevideoplayer.NiceVideoPlayer;
import com.yt.partybuilding.nicevideoplayer.TxVideoPlayerController;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red class, the boutique class, video playing and the member's favourites. */
public class ClassTest extends AppTest {

    @Test
    public void theRedClassShowsBannersColumnsAndTheNewestVideos() {
        RedClassActivity red = redClass(login());
        // The banner's ViewPager is the first child of the sup_banner container, so it is fetched
        // by position rather than by its own id.
        ViewPager banner = (ViewPager) ((ViewGroup) red.findViewById(R.id.sup_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView columns = red.findViewById(R.id.recycle_meeting);
        assertEquals(3, columns.getAdapter().getItemCount());
        // Column rows exist only after the RecyclerView lays them out, so the test waits for
        // position 1 before it reads the label. Clicking that column passes its id "2" to the
        // online list as the pid extra.
        View column = waitFor(() -> columns.getLayoutManager().findViewByPosition(1));
        assertEquals("理论学习", ((TextView) column.findViewById(R.id.tv_meeting)).getText().toString());
        column.findViewById(R.id.linear_item).performClick();
        assertEquals("2", started(red, OnLineListActivity.class).getStringExtra("pid"));

        GridView videos = red.findViewById(R.id.gridView_class);
        assertEquals(6, videos.getAdapter().getCount());
        // Grid children are likewise created only on layout, so the first tile is awaited before
        // its title is read.
        View first = waitFor(() -> videos.getChildAt(0));
        assertEquals("社区党建创新", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        first.findViewById(R.id.relative_class).performClick();
        // The tapped video reaches VideoPlayActivity as a serialized BouqueClassBean, so its id is
        // read back from the started intent's extra.
        BouqueClassBean video = (BouqueClassBean) started(red, VideoPlayActivity.class)
                .getSerializableExtra("mBouqueClassBean");
        assertEquals("v12", video.getVideo_id());

        red.findViewById(R.id.relative_more).performClick();
        started(red, BoutiqueClassActivity.class);
    }

    @Test
    public void theBoutiqueClassPagesByTenWithRefreshAndLoadMore() {
        RedClassActivity red = redClass(login());
        red.findViewById(R.id.relative_more).performClick();
        BoutiqueClassActivity boutique = follow(red, BoutiqueClassActivity.class);
        RecyclerView list = boutique.findViewById(R.id.rv_list);
        // The first page holds ten rows. Scrolling to index 9 asks for more, and the second page
        // brings the total to 12.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        View last = waitFor(() -> list.getLayoutManager().findViewByPosition(11));
        assertEquals("学习党章 做合格党员", ((TextView) last.findViewById(R.id.tv_content)).getText().toString());

        // the swipe down at the top of the list
        list.scrollToPosition(0);
        // onRefresh is called directly in place of a swipe gesture. The list must drop back to the
        // first page of 10, and the spinner must stop once the reply is in.
        boutique.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(((SwipeRefreshLayout) boutique.findViewById(R.id.swipeLayout)).isRefreshing());
        View item = waitFor(() -> list.getLayoutManager().findViewByPosition(1));
        assertEquals("红色家风代代传", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        item.findViewById(R.id.relative_class).performClick();
        BouqueClassBean video = (BouqueClassBean) started(boutique, VideoPlayActivity.class)
                .getSerializableExtra("mBouqueClassBean");
        assertEquals("v11", video.getVideo_id());
    }

    @Test
    public void theBoutiqueClassRecoversFromFailedLoads() {
        BoutiqueClassActivity boutique = launch(BoutiqueClassActivity.class);
        RecyclerView list = boutique.findViewById(R.id.rv_list);
        // The same load-more and pull failures are checked on the comment list and on the
        // favourites list, each with its own row counts.
        failedLoadMore(list, 10, 12);
        failedPull(boutique.findViewById(R.id.swipeLayout), boutique, list);
    }

    @Test
    public void videoCommentsPageAfterAnEmptyPageAPostAndAFailedLoad() {
        JsonArray rows = backend.rows("videoComments");
        int have = 0;
        // Counts the comments video v10 already has so that exactly enough copies are added to
        // reach ten. For example, with 3 existing rows, 7 copies are made, giving one full page
        // and an empty page 2.
        for (JsonElement row : rows) {
            have += "v10".equals(row.getAsJsonObject().get("video_id").getAsString()) ? 1 : 0;
        }
        List<JsonObject> moreComments = copies(rows.get(0).getAsJsonObject(), "comment_id", 10 - have,
                (comment, number) -> comment.addProperty("comment_date", "2026-03-01 08:00:00.0"));
        withRows("videoComments", moreComments, () -> {
            // Grid position 2 is video v10, the video whose comments were counted above.
            VideoPlayActivity play = video(login(), 2);
            RecyclerView comments = play.findViewById(R.id.recycle_comment);
            waitFor(() -> comments.getAdapter().getItemCount() == 10);
            // page 2 is empty
            item(comments, 9);
            waitFor(() -> !loading(comments));

            play.findViewById(R.id.linear_comment).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((EditText) popup.getContentView().findViewById(R.id.edt_content)).setText("再学一遍");
            popup.getContentView().findViewById(R.id.btn_send).performClick();
            // After a post the list reloads its first page, so the count stays at 10 while the new
            // comment moves to the top.
            waitFor(() -> "评论成功".equals(toast()) && comments.getAdapter().getItemCount() == 10);
            assertEquals("再学一遍", text(item(comments, 0), R.id.tv_comment));

            failedLoadMore(comments, 10, 11);
            failedPull(play.findViewById(R.id.swipeLayout_comment), play, comments);
        });
    }

    @Test
    public void aVideoPlaysAndItsMarkFavouriteAndCommentsReachTheStandIn() throws Exception {
        VideoPlayActivity play = video(login(), 2);
        NiceVideoPlayer player = play.findViewById(R.id.nice_video_player);
        // The controller is found as the grandparent of the view showing the video title.
        TxVideoPlayerController controller = (TxVideoPlayerController) text(player, "从严治党新要求").getParent().getParent();
        assertNotNull(controller.imageView().getDrawable());
        // The player keeps its source in the private field mUrl, which is read by reflection. The
        // backend must then answer a plain request for that file with HTTP 200.
        String url = ReflectionHelpers.getField(player, "mUrl");
        assertEquals(AppConfig.BASE_URL + "video/class1.mp4", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        ImageView mark = play.findViewById(R.id.im_remark);
        ImageView favourite = play.findViewById(R.id.im_collect);
        RecyclerView comments = play.findViewById(R.id.recycle_comment);
        // the details reply (comments and both marks) is in before the marks are touched
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertTrue(icon(mark) == R.mipmap.ic_normal_remark && icon(favourite) == R.mipmap.ic_normal_collect);
        play.findViewById(R.id.linear_remark).performClick();
        waitFor(() -> icon(mark) == R.mipmap.ic_select_remark);
        play.findViewById(R.id.linear_collect).performClick();
        waitFor(() -> icon(favourite) == R.mipmap.ic_select_collect);
        assertEquals("收藏成功", toast());
        // details asks the server directly. isTag and isStore read "2" after the first tap and "1"
        // after the second, so each tap toggles the stored state.
        JsonObject details = details("v10", "1");
        assertEquals("2", details.get("isTag").getAsString());
        assertEquals("2", details.get("isStore").getAsString());
        play.findViewById(R.id.linear_remark).performClick();
        waitFor(() -> icon(mark) == R.mipmap.ic_normal_remark);
        play.findViewById(R.id.linear_collect).performClick();
        waitFor(() -> icon(favourite) == R.mipmap.ic_normal_collect);
        details = details("v10", "1");
        assertEquals("1", details.get("isTag").getAsString());
        assertEquals("1", details.get("isStore").getAsString());

        assertEquals(2, comments.getAdapter().getItemCount());
        play.findViewById(R.id.linear_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edt_content)).setText("学习了，很有收获");
        popup.getContentView().findViewById(R.id.btn_send).performClick();
        // With non-empty text, send closes the popup at once, before the reply arrives.
        assertFalse(popup.isShowing());
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        View first = waitFor(() -> comments.getLayoutManager().findViewByPosition(0));
        assertEquals("学习了，很有收获", ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());
        // The new comment is listed first and carries the logged-in member's name.
        assertEquals("张伟", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // The first back press leaves full screen without finishing the activity; only the second
        // back press finishes it.
        text(player, "全屏").performClick();
        assertTrue(player.isFullScreen());
        play.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(play.isFinishing());
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void anEmptyCommentIsRefusedAndSharingNeedsWeChat() throws Exception {
        // A different member, party 4, opens grid position 0, which is video v12 according to the
        // details query below.
        VideoPlayActivity play = video(login("13800000004", "111111"), 0);
        // The adapter and a drawn favourite icon both show that the details reply has been applied
        // before the comment popup opens.
        waitFor(() -> ((RecyclerView) play.findViewById(R.id.recycle_comment)).getAdapter() != null
                && icon(play.findViewById(R.id.im_collect)) != 0);
        play.findViewById(R.id.linear_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText edit = popup.getContentView().findViewById(R.id.edt_content);
        View send = popup.getContentView().findViewById(R.id.btn_send);
        // Sending first with no text and then with only spaces must leave the popup open and store
        // no comment for v12.
        send.performClick();
        edit.setText("   ");
        send.performClick();
        assertTrue(popup.isShowing());
        assertEquals(0, details("v12", "4").getAsJsonArray("comment").size());
        popup.dismiss();

        play.findViewById(R.id.linear_share).performClick();
        View sheet = play.findViewById(R.id.relative_bottom_share);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // Choosing the friend target hides the share sheet, and the toast reports that no WeChat
        // client is installed in the test environment.
        play.findViewById(R.id.tv_friend).performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void aWeChatShareReplyReachesTheOpenVideo() {
        video(login(), 0);
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A cancel reply from WeChat finishes the entry activity and logs the cancel message under
        // the tag WXShare.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("WXShare").stream().anyMatch(log -> log.msg.equals("微信分享取消.....")));
    }

    @Test
    public void favouritesPlayAndTheSelectedAreDeleted() throws Exception {
        MainActivity main = login("13800000003", "abcdef");
        MemberCollectActivity collect = favourites(main);
        RecyclerView list = collect.findViewById(R.id.recycle_collect);
        // Member party 3 starts with four favourites, and row 0 plays video v9.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        item(list, 0).findViewById(R.id.relative_collect).performClick();
        BouqueClassBean video = (BouqueClassBean) started(collect, VideoPlayActivity.class)
                .getSerializableExtra("mBouqueClassBean");
        assertEquals("v9", video.getVideo_id());

        // title_right_name toggles edit mode, which puts a check box on each row.
        collect.findViewById(R.id.title_right_name).performClick();
        item(list, 1).findViewById(R.id.check_box).performClick();
        deleteSelected(collect);
        waitFor(() -> "删除成功".equals(toast()));
        // The remaining ids s4, s2 and s1 show that the selected row 1 was s3, with the list
        // ordered newest first.
        assertEquals("s4,s2,s1", storeIds("3"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("党史中的西安", ((TextView) item(list, 1).findViewById(R.id.tv_name)).getText().toString());

        // relative_all selects every row. After they are deleted, the empty view linear_collect is
        // shown.
        collect.findViewById(R.id.relative_all).performClick();
        deleteSelected(collect);
        waitFor(() -> storeIds("3").isEmpty());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.linear_collect).getVisibility());

        MemberCollectActivity again = favourites(main);
        waitFor(() -> again.findViewById(R.id.linear_collect).getVisibility() == View.VISIBLE);
        // Reopening the favourites with nothing stored shows the empty-data toast.
        assertEquals("暂无数据", toast());
    }

    @Test
    public void onlyTheIdsSelectedNowAreDeleted() throws Exception {
        MemberCollectActivity collect = favourites(login("13800000002", "654321"));
        RecyclerView list = collect.findViewById(R.id.recycle_collect);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View edit = collect.findViewById(R.id.title_right_name);
        edit.performClick();
        // Delete with nothing selected only prompts for a selection.
        collect.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择", toast());

        // selected, then cancelled
        item(list, 0).findViewById(R.id.check_box).performClick();
        // Leaving edit mode and entering it again must clear the earlier pick of row 0. The looper
        // is idled so the exit settles before the second tap, and only row 2's id is deleted,
        // leaving s7 and s6.
        edit.performClick();
        shadowOf(getMainLooper()).idle();
        edit.performClick();
        item(list, 2).findViewById(R.id.check_box).performClick();
        deleteSelected(collect);
        waitFor(() -> storeIds("2").equals("s7,s6"));
        // selected after a delete
        item(list, 0).findViewById(R.id.check_box).performClick();
        deleteSelected(collect);
        waitFor(() -> storeIds("2").equals("s6"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void favouritesPageReloadAndShowAgainAfterAllAreDeleted() {
        List<JsonObject> stores = new ArrayList<>();
        // Seeds ten favourites x10 to x19 for party 4. Index i maps to video v(i-9), so x10 holds
        // v1 and x19 holds v10, and each later id has a later date.
        for (int i = 10; i < 20; i++) {
            stores.add(store("x" + i, "v" + (i - 9), "2026-05-" + i));
        }
        withRows("videoStores", stores, () -> {
            MainActivity main = login("13800000004", "111111");
            main.findViewById(R.id.linear_organization).performClick();
            waitFor(() -> main.<View>findViewById(R.id.relative_collect)).performClick();
            // The activity is built by hand from the started intent so that its controller can
            // drive the pause, stop and restart cycle later.
            ActivityController<MemberCollectActivity> controller = Robolectric.buildActivity(
                    MemberCollectActivity.class, started(main, MemberCollectActivity.class)).setup();
            MemberCollectActivity collect = controller.get();
            RecyclerView list = collect.findViewById(R.id.recycle_collect);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // page 2 is empty
            item(list, 9);
            waitFor(() -> !loading(list));
            // An empty second page keeps the empty view hidden and the edit title visible.
            assertEquals(View.GONE, collect.findViewById(R.id.linear_collect).getVisibility());
            assertEquals(View.VISIBLE, collect.findViewById(R.id.title_right_tv).getVisibility());

            // back from a video, with one more favourite
            backend.rows("videoStores").add(store("x1", "v11", "2026-05-01"));
            item(list, 0).findViewById(R.id.relative_collect).performClick();
            started(collect, VideoPlayActivity.class);
            // Coming back from the video reloads the first page. It holds 10 of the 11 rows, and
            // row 0 is x19, video v10.
            controller.pause().stop().restart().start().resume();
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals("从严治党新要求", text(item(list, 0), R.id.tv_name));

            failedLoadMore(list, 10, 11);

            // selected, then cancelled out of sight; only the row selected after is deleted
            View edit = collect.findViewById(R.id.title_right_name);
            edit.performClick();
            item(list, 0).findViewById(R.id.check_box).performClick();
            item(list, 10);
            edit.performClick();
            edit.performClick();
            item(list, 10).findViewById(R.id.check_box).performClick();
            deleteSelected(collect);
            assertEquals(10, list.getAdapter().getItemCount());
            waitFor(() -> "删除成功".equals(toast()));
            assertEquals(10, storeIds("4").split(",").length);

            SwipeRefreshLayout swipe = collect.findViewById(R.id.swipeLayout);
            failedPull(swipe, collect, list);

            // After a reload, select-all deletes everything, and the swipe layout hides with no
            // rows.
            controller.pause().stop().restart().start().resume();
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            collect.findViewById(R.id.relative_all).performClick();
            deleteSelected(collect);
            waitFor(() -> storeIds("4").isEmpty());
            assertEquals(View.GONE, swipe.getVisibility());
            // A favourite added straight through the API appears on the next resume, and the swipe
            // layout shows again.
            post("VideoMobile/addVideoStore", "{\"video_id\":\"v3\",\"party_id\":\"4\",\"flag\":1}");
            controller.pause().stop().restart().start().resume();
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, swipe.getVisibility());
        });
    }

    private static JsonObject store(String id, String videoId, String date) {
        // Builds a videoStores row for party 4 and appends a fixed time of day to the date so that
        // rows sort by date.
        JsonObject store = new JsonObject();
        store.addProperty("video_store_id", id);
        store.addProperty("video_id", videoId);
        store.addProperty("party_id", "4");
        store.addProperty("store_date", date + " 10:00:00.0");
        return store;
    }

    /** Whether the list's load-more waits for a reply. */
    private static boolean loading(RecyclerView list) {
        // The adapter's private mLoading flag is read by reflection; it is true while a load-more
        // request is waiting for its reply.
        return ReflectionHelpers.getField(list.getAdapter(), "mLoading");
    }

    private static VideoPlayActivity video(MainActivity main, int position) {
        RedClassActivity red = redClass(main);
        GridView videos = red.findViewById(R.id.gridView_class);
        // Opens the red class screen, taps the grid tile at the given position and returns the
        // play activity it starts.
        waitFor(() -> videos.getChildAt(position)).findViewById(R.id.relative_class).performClick();
        return follow(red, VideoPlayActivity.class);
    }

    private static MemberCollectActivity favourites(MainActivity main) {
        // The collect entry exists only once the organization tab has built its content, so it is
        // awaited before the tap.
        main.findViewById(R.id.linear_organization).performClick();
        waitFor(() -> main.<View>findViewById(R.id.relative_collect)).performClick();
        return follow(main, MemberCollectActivity.class);
    }

    /** Taps delete and confirms in the dialog. */
    private static void deleteSelected(MemberCollectActivity collect) {
        // The dialog's message is checked before confirming, so a different dialog makes the test
        // fail instead of being confirmed.
        collect.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除选中的收藏吗？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private static int icon(ImageView image) {
        // Returns the resource id the Robolectric shadow recorded for the drawable, or 0 while no
        // drawable is set, so waits can poll before the image is loaded.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The text view under the root showing the text. */
    private static TextView text(View root, String text) {
        // Searches depth first in child order and returns the first TextView with exactly this
        // text, or null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject details(String videoId, String partyId) throws Exception {
        // Posts a details request for page 1 of 10 comments and returns the reply's message
        // object, which holds the comment array and the isTag and isStore flags.
        return new JsonParser().parse(post("VideoMobile/videoDetails", "{\"video_id\":\"" + videoId + "\",\"party_id\":\"" + partyId
                + "\",\"page\":1,\"pageSize\":10}")).getAsJsonObject().getAsJsonObject("message");
    }

    /** The ids of the member's favourites in the stand-in, newest first. */
    private static String storeIds(String partyId) {
        // Reads only page 1 with a page size of 10, so at most ten ids come back. Checked
        // exceptions are wrapped so that the method can be called inside waitFor lambdas.
        try {
            StringBuilder ids = new StringBuilder();
            for (com.google.gson.JsonElement row : new JsonParser().parse(post("VideoMobile/VideoStoreList",
                    "{\"party_id\":\"" + partyId + "\",\"page\":1,\"pageSize\":10}")).getAsJsonObject()
                    .getAsJsonArray("message")) {
                ids.append(ids.length() == 0 ? "" : ",").append(row.getAsJsonObject().get("video_store_id").getAsString());
            }
            return ids.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static RedClassActivity redClass(MainActivity main) {
        GridView menu = main.findViewById(R.id.grid_view_works);
        View entry = waitFor(() -> menu.getChildAt(0));
        // The first tile of the main grid is tapped through performItemClick, which runs the
        // grid's item listener. The screen counts as ready only once both its video grid and its
        // column list have adapters.
        menu.performItemClick(entry, 0, 0);
        RedClassActivity red = follow(main, RedClassActivity.class);
        waitFor(() -> ((GridView) red.findViewById(R.id.gridView_class)).getAdapter() != null
                && ((RecyclerView) red.findViewById(R.id.recycle_meeting)).getAdapter() != null);
        return red;
    }
}
