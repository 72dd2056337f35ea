/*
 * Drives the notice, news and web-detail screens under Robolectric against the test backend. It
 * checks the notice list and each notice kind's detail, the news tabs and full news list, the web
 * detail pages and a red-class column's article list. Most tests start from login() and tap
 * through real views. They poll asynchronous loads with waitFor before asserting on adapter counts
 * and bound text. Started intents are checked by reading their extras or by launching the target
 * with them. Web pages are checked by the URL the WebView shadow recorded and by fetching that
 * URL. The paging-failure tests run inside withCopies, given a table, its id field and a count of
 * extra rows.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.yt.partybuilding.activity.AffairsDetailsActivity;
import com.yt.partybuilding.activity.CentralStoreActivity;
import com.yt.partybuilding.activity.CommunityDetailActivity;
import com.yt.partybuilding.activity.MessageDetailActivity;
import com.yt.partybuilding.activity.MessageNActivity;
import com.yt.partybuilding.activity.NewsDetailsActivity;
import com.yt.partybuilding.activity.OnLineListActivity;
import com.yt.partybuilding.activity.PartyDetailsActivity;
import com.yt.partybuilding.activity.RedClassActivity;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.fragment.ActivityFragment;
import com.yt.partybuilding.fragment.ShanXiDailyFragment;
import com.yt.partybuilding.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, news lists and details, the web detail pages and a red-class column's list. */
public class NoticeTest extends AppTest {

    @Test
    public void noticesListTheMembersOwnAndOpenEachByType() {
        // bell taps the home header's right-hand view and hands back the same MainActivity, so
        // follow picks up the notice list that tap started.
        MessageNActivity notices = follow(bell(login()), MessageNActivity.class);
        assertEquals("通知公告", text(notices, R.id.title_context));
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The list fills asynchronously. Its three rows are the default member's notices, one of
        // each kind opened below.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = item(list, 0);
        assertEquals("关于开展主题党日活动的通知", text(first, R.id.tv_title));
        assertEquals("09:30", text(first, R.id.tv_hour));
        // im_status is the unread marker. It shows on the first notice and is hidden on the third.
        // meetingAndTaskNoticesShowReadOnceOpened sets that third receipt's affiche_status to 1 to
        // make the marker appear.
        assertEquals(View.VISIBLE, first.findViewById(R.id.im_status).getVisibility());
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.im_status).getVisibility());

        // Each kind opens a different activity. A plain notice opens MessageDetailActivity with
        // afficheId, a meeting opens AffairsDetailsActivity with Id and title, and a task opens
        // CommunityDetailActivity with tid. All three carry their receipt id as name_id.
        first.performClick();
        Intent detail = started(notices, MessageDetailActivity.class);
        assertEquals("1", detail.getStringExtra("afficheId"));
        assertEquals("n1", detail.getStringExtra("name_id"));
        item(list, 1).performClick();
        Intent meeting = started(notices, AffairsDetailsActivity.class);
        assertEquals("c101", meeting.getStringExtra("Id"));
        assertEquals("三会一课：党员大会第1次", meeting.getStringExtra("title"));
        assertEquals("n2", meeting.getStringExtra("name_id"));
        item(list, 2).performClick();
        Intent task = started(notices, CommunityDetailActivity.class);
        assertEquals("1", task.getStringExtra("tid"));
        assertEquals("n3", task.getStringExtra("name_id"));

        // Pull-to-refresh is imitated by switching the spinner on and calling the activity's
        // listener directly. The spinner going off marks the end of the reload, and the count must
        // still be 3, not doubled.
        SwipeRefreshLayout swipe = notices.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        notices.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noticeDetailShowsItsPageAndTheListThenShowsItRead() {
        // This member has two notices, and the first is still unread.
        MainActivity main = login("13800000004", "111111");
        // A controller is built from the intent the bell tap started so the test can drive the
        // list's lifecycle later.
        ActivityController<MessageNActivity> controller =
                Robolectric.buildActivity(MessageNActivity.class, started(bell(main), MessageNActivity.class)).setup();
        MessageNActivity notices = controller.get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("关于按时缴纳党费的通知", text(item(list, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.im_status).getVisibility());

        item(list, 0).performClick();
        MessageDetailActivity detail = follow(notices, MessageDetailActivity.class);
        assertEquals("通知详情", text(detail, R.id.title_context));
        String url = loadedUrl(detail, R.id.message_webView);
        assertEquals(backend.baseUrl() + "jsp/AfficheNotication/AfficheDetails.jsp?affiche_id=4", url);
        assertTrue(fetch(url).contains("请于月底前缴纳本季度党费。"));
        // Opening the detail must mark receipt n4 read on the server, with affiche_status going to
        // 0. This is polled because the request runs asynchronously.
        waitFor(() -> "0".equals(backend.find("affiche_users", "id", "n4").get("affiche_status").getAsString()));

        // Going through pause, stop, restart, start and resume brings the list back to the front.
        // The test expects the rows to be reloaded there, with the first row's marker now hidden.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && item(list, 0).findViewById(R.id.im_status).getVisibility() == View.GONE);
    }

    @Test
    public void meetingAndTaskNoticesShowReadOnceOpened() {
        // The third receipt is flipped to unread (1) first so that opening it can be seen to clear
        // the marker.
        backend.find("affiche_users", "id", "n3").addProperty("affiche_status", "1");
        ActivityController<MessageNActivity> controller =
                Robolectric.buildActivity(MessageNActivity.class, started(bell(login()), MessageNActivity.class)).setup();
        MessageNActivity notices = controller.get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, item(list, 2).findViewById(R.id.im_status).getVisibility());
        // Opening the meeting and task details must mark receipts n2 and n3 read (0), as the
        // notice detail does for n4.
        item(list, 1).performClick();
        follow(notices, AffairsDetailsActivity.class);
        item(list, 2).performClick();
        follow(notices, CommunityDetailActivity.class);
        waitFor(() -> "0".equals(Backend.str(backend.find("affiche_users", "id", "n2"), "affiche_status"))
                && "0".equals(Backend.str(backend.find("affiche_users", "id", "n3"), "affiche_status")));

        // Same lifecycle cycle as in the notice test; both opened rows must now hide their
        // markers.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3
                && item(list, 1).findViewById(R.id.im_status).getVisibility() == View.GONE
                && item(list, 2).findViewById(R.id.im_status).getVisibility() == View.GONE);
    }

    @Test
    public void noticesOfAMemberWithoutAnyAndAReadMarkTheServerRefuses() {
        // This member has no notices, so the refresh must end with an empty list and the spinner
        // off.
        MessageNActivity notices = follow(bell(login("13800000002", "654321")), MessageNActivity.class);
        SwipeRefreshLayout swipe = notices.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        notices.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // A notice without a receipt (useredLimit empty) opens its detail without a name_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("afficheId", "1");
        // With no name_id, the detail's request is refused and the refusal message is shown as a
        // toast.
        launch(MessageDetailActivity.class, intent);
        waitFor(() -> "通知不存在".equals(toast()));
    }

    @Test
    public void newsListFromAHomeTabOpensTheNewsDetail() {
        MainActivity main = login();
        // On the home page the news tabs live in a child fragment manager, which newsTab also
        // searches. waitFor retries until the tab has a view.
        ShanXiDailyFragment tab = waitFor(() -> newsTab(main, "中央动态"));
        View more = tab.getView().findViewById(R.id.relative_more_store1);
        // The more link is waited for because it is only checked as visible after the tab has
        // loaded.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        CentralStoreActivity store = follow(main, CentralStoreActivity.class);
        assertEquals("中央动态", text(store, R.id.title_context));
        RecyclerView list = store.findViewById(R.id.recycler_central);
        // The full list shows five items, while a single tab in newsTabsShowThreeCategories shows
        // four.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("党建要闻第1条", text(item(list, 0), R.id.tv_content));

        item(list, 0).performClick();
        NewsDetailsActivity detail = follow(store, NewsDetailsActivity.class);
        assertEquals("党建要闻第1条", text(detail, R.id.tv_news_title));
        assertEquals("2026-12-15 08:00:00", text(detail, R.id.tv_news_hour));
        String url = loadedUrl(detail, R.id.news_webView);
        // The detail loads a server page by news id (11 for this first item), and the fetched page
        // must contain its body text.
        assertEquals(backend.baseUrl() + "jsp/task/newsPartyDetails.jsp?id=11", url);
        assertTrue(fetch(url).contains("党建要闻正文1"));
    }

    @Test
    public void newsListRecoversFromFailedLoadsAndAnEmptyReply() {
        // Eight extra news rows give the list enough to page. The three helpers then run in order
        // on the same screen, each starting from the state the previous one left.
        withCopies("news", "party_new_id", 8, () -> {
            // Launched directly with the type extra so the list does not depend on the home tab.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralStoreActivity.class).putExtra("type", "中央动态");
            CentralStoreActivity store = launch(CentralStoreActivity.class, intent);
            RecyclerView list = store.findViewById(R.id.recycler_central);
            SwipeRefreshLayout swipe = store.findViewById(R.id.mSwipeLayout_central);
            failedLoadMore(list, 12, 13);
            failedPull(swipe, store, list);
            emptyPull("news", swipe, store, list);
        });
    }

    @Test
    public void noticesRecoverFromFailedLoads() {
        // Eight extra receipts make the notice list long enough to page before the failed
        // load-more and failed pull.
        withCopies("affiche_users", "id", 8, () -> {
            MessageNActivity notices = follow(bell(login()), MessageNActivity.class);
            RecyclerView list = notices.findViewById(R.id.rv_list);
            failedLoadMore(list, 10, 11);
            failedPull(notices.findViewById(R.id.swipeLayout), notices, list);
        });
    }

    @Test
    public void onlineListRecoversFromFailedLoads() {
        // Eight extra articles make the column's list long enough to page. The column intent is
        // the one a red-class row would send.
        withCopies("articles", "article_id", 8, () -> {
            OnLineListActivity online = launch(OnLineListActivity.class, column("1", "主题党课"));
            RecyclerView list = online.findViewById(R.id.online_recycle);
            failedLoadMore(list, 10, 11);
            failedPull(online.findViewById(R.id.online_swipeLayout), online, list);
        });
    }

    @Test
    public void newsTabsShowThreeCategories() {
        PartyDetailsActivity tabs = launch(PartyDetailsActivity.class);
        assertEquals("党建要闻", text(tabs, R.id.title_context));
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        // The pager holds three news categories. Each is a ShanXiDailyFragment that newsTab tells
        // apart by its urlString argument.
        assertEquals(3, pager.getAdapter().getCount());
        ShanXiDailyFragment first = waitFor(() -> newsTab(tabs, "中央动态"));
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("党建要闻第1条", text(item(list, 0), R.id.tv_content));

        // The third tab is looked up only after the pager is moved to it. newsTab returns null
        // until that tab has a view.
        pager.setCurrentItem(2);
        ShanXiDailyFragment third = waitFor(() -> newsTab(tabs, "市级资讯"));
        RecyclerView cityList = third.getView().findViewById(R.id.recyclerView);
        waitFor(() -> cityList.getAdapter().getItemCount() == 4);
        assertEquals("通知公告第1条", text(item(cityList, 0), R.id.tv_content));
    }

    @Test
    public void webDetailShowsTheTitleAndPageOfEachType() {
        MainActivity main = login();
        View homeView = home(main).getView();
        GridView menu = homeView.findViewById(R.id.grid_view_works);
        // Item 5 of the home menu grid is tapped by position alone, with no item view passed.
        menu.performItemClick(null, 5, 5);
        WisdomDetailActivity services = follow(main, WisdomDetailActivity.class);
        assertEquals("为您服务", text(services, R.id.title_context));
        String url = loadedUrl(services, R.id.webView);
        assertEquals(backend.baseUrl() + "jsp/h5/index/services.html", url);
        assertTrue(fetch(url).contains("为您服务"));

        RecyclerView pictures = homeView.findViewById(R.id.recycle_pic);
        // The first picture row of the home strip opens the same web activity with a different
        // title and the news page with id 1.
        waitFor(() -> pictures.getLayoutManager().findViewByPosition(0)).findViewById(R.id.im_b).performClick();
        WisdomDetailActivity picture = follow(main, WisdomDetailActivity.class);
        assertEquals("学习强国", text(picture, R.id.title_context));
        url = loadedUrl(picture, R.id.webView);
        assertEquals(backend.baseUrl() + "jsp/task/newsPartyDetails.jsp?id=1", url);
        assertTrue(fetch(url).contains("学习强国"));

        // Types 1 and 2 come from the policy lists: only the title and the URL loaded.
        String[][] types = {{"1", "政策详情", "jsp/partyOnline/xinxiList_deta.jsp?id=7"},
                {"2", "党务详情", "jsp/partyOnline/modelSetList_deta.jsp?id=7"}};
        // Each row holds the type extra, the expected title and the page path under the base URL,
        // all using link 7.
        for (String[] type : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WisdomDetailActivity.class)
                    .putExtra("link", "7").putExtra("type", type[0]);
            WisdomDetailActivity detail = launch(WisdomDetailActivity.class, intent);
            assertEquals(type[1], text(detail, R.id.title_context));
            assertEquals(backend.baseUrl() + type[2], loadedUrl(detail, R.id.webView));
        }
    }

    @Test
    public void onlineListShowsTheColumnsArticlesAndOpensOne() {
        MainActivity main = login();
        GridView works = main.findViewById(R.id.grid_view_works);
        // Unlike the position-only taps elsewhere, this tap passes a real item view built from the
        // grid's adapter.
        works.performItemClick(works.getAdapter().getView(0, null, works), 0, 0);
        RedClassActivity red = follow(main, RedClassActivity.class);
        RecyclerView columns = red.findViewById(R.id.recycle_meeting);
        // The columns adapter may still be null right after launch, so the lookup waits for the
        // adapter and a laid-out first row.
        View column = waitFor(() -> columns.getAdapter() == null ? null : columns.getLayoutManager().findViewByPosition(0));
        column.findViewById(R.id.linear_item).performClick();
        OnLineListActivity online = follow(red, OnLineListActivity.class);
        assertEquals("主题党课", text(online, R.id.title_context));
        RecyclerView list = online.findViewById(R.id.online_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = item(list, 0);
        assertEquals("学习党章第一讲", text(first, R.id.tv_content));
        // The date is split across two views: year and month in tv_hour, and the day with its
        // suffix in tv_date.
        assertEquals("2026-11", text(first, R.id.tv_hour));
        assertEquals("20日", text(first, R.id.tv_date));
        assertEquals("来源：雁塔区委组织部", text(first, R.id.tv_source));
        android.widget.ImageView banner = online.findViewById(R.id.image_online);
        // The column's banner image arrives asynchronously, so the test only waits for a drawable
        // to be set.
        waitFor(() -> banner.getDrawable() != null);

        first.performClick();
        Intent intent = started(online, WisdomDetailActivity.class);
        // Articles open WisdomDetailActivity with type 5. That gives the course title and the
        // article page with id 1 for the first row.
        assertEquals("5", intent.getStringExtra("type"));
        WisdomDetailActivity detail = launch(WisdomDetailActivity.class, intent);
        assertEquals("课程详情", text(detail, R.id.title_context));
        String url = loadedUrl(detail, R.id.webView);
        assertEquals(backend.baseUrl() + "jsp/learning/article_deta.jsp?id=1", url);
        assertTrue(fetch(url).contains("党章是党的根本大法。"));
    }

    @Test
    public void onlineListOfAnEmptyColumnShowsNothing() {
        // Column 9 has no articles. The refresh ends with zero rows and no toast, so an empty
        // reply is not reported as an error.
        OnLineListActivity online = launch(OnLineListActivity.class, column("9", "空栏目"));
        SwipeRefreshLayout swipe = online.findViewById(R.id.online_swipeLayout);
        swipe.setRefreshing(true);
        online.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) online.findViewById(R.id.online_recycle)).getAdapter().getItemCount());
        assertNull(toast());
    }

    /** The intent a red-class column row puts (RedMeetingAdapter). */
    private static Intent column(String pid, String title) {
        // The type extra is empty, as the row sends it. pid picks the column whose articles are
        // requested.
        return new Intent(RuntimeEnvironment.getApplication(), OnLineListActivity.class)
                .putExtra("pid", pid).putExtra("title", title).putExtra("type", "");
    }

    /**
     * Returns the first ActivityFragment attached to the main activity, or fails the test if there
     * is none.
     */
    private static ActivityFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityFragment) {
                return (ActivityFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the home screen's bell. */
    private static MainActivity bell(MainActivity main) {
        // The bell is the right-hand title view inside the home fragment's own layout, not the
        // activity's.
        home(main).getView().findViewById(R.id.title_right_tv).performClick();
        return main;
    }

    /** The news page of the title, hosted by the activity or, on the home tab, by the tab's own manager. */
    private static ShanXiDailyFragment newsTab(android.support.v4.app.FragmentActivity activity, String title) {
        // Each top-level fragment and its children are gathered into one list. That way the home
        // page's nested tabs and PartyDetailsActivity's pager pages are searched the same way.
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            fragments.add(host);
            fragments.addAll(host.getChildFragmentManager().getFragments());
        }
        for (Fragment fragment : fragments) {
            // A tab counts only once its view exists. Callers that pass this lookup to waitFor
            // therefore retry until the tab is laid out.
            if (fragment instanceof ShanXiDailyFragment && fragment.getView() != null
                    && title.equals(fragment.getArguments().getString("urlString"))) {
                return (ShanXiDailyFragment) fragment;
            }
        }
        // Returns null instead of throwing so that waitFor can keep polling.
        return null;
    }

    private static String loadedUrl(Activity activity, int id) {
        // Robolectric renders nothing. Its WebView shadow only records the URL of the last load
        // call, and that URL is what the tests compare and fetch.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }
}
