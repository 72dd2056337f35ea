/*
 * Exercises the main screen's party-building, members and me tabs after login. Each test clicks a
 * tab's entry view and polls with waitFor until the fragment's list holds the expected number of
 * rows from the backend. It then taps or scrolls rows and checks the started intent, the toast,
 * the adapter count or the refresh spinner. The paging test hands a page size of 10 and the
 * table's total to the base class's failedLoadMore and failedPull. The private helpers search the
 * fragment and view trees and return null until their target exists, so waitFor keeps retrying.
 */
package com.yt.partybuilding;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.yt.partybuilding.activity.ExperienceListActivity;
import com.yt.partybuilding.activity.MemberCollectActivity;
import com.yt.partybuilding.activity.MyActivity;
import com.yt.partybuilding.activity.MyDataActivity;
import com.yt.partybuilding.activity.MyIntegralListActivity;
import com.yt.partybuilding.activity.MySoftCodeActivity;
import com.yt.partybuilding.activity.PartyAccountingActivity;
import com.yt.partybuilding.activity.PartyMiendetilsActivity;
import com.yt.partybuilding.activity.RewardPunishActivity;
import com.yt.partybuilding.activity.SetUpActivity;
import com.yt.partybuilding.activity.StarsShineDetilsActivity;
import com.yt.partybuilding.activity.WebNewsActivity;
import com.yt.partybuilding.fragment.BranchStoryFragment;
import com.yt.partybuilding.fragment.MemberFragment;
import com.yt.partybuilding.fragment.PartyMemberFragment;
import com.yt.partybuilding.fragment.PartyMienFragment;
import com.yt.partybuilding.fragment.StarsShineFragment;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.view.SideBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party building, members and me tabs of the main screen. */
public class TabsTest extends AppTest {

    @Test
    public void partyBuildingListsStarsStoriesAndRepresentativesByPages() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.linear_study).performClick();
        ViewPager pager = waitFor(() -> main.findViewById(R.id.viewpager));
        // listOnPage returns a list only while the pager's current item is page 0, and the count
        // of 4 is what picks the stars list out of the pager's children.
        RecyclerView stars = waitFor(() -> listOnPage(pager, 0, 4));
        tapItem(stars, 2);
        // Tapping position 2 opens the detail with xid "3", which is the row's id from the backend
        // rather than its position.
        assertEquals("3", started(main, StarsShineDetilsActivity.class).getStringExtra("xid"));

        pager.setCurrentItem(1);
        RecyclerView stories = waitFor(() -> listOnPage(pager, 1, 3));
        tapItem(stories, 0);
        WebNewsActivity story = follow(main, WebNewsActivity.class);
        // The story screen's WebView is found by walking its decor view, and its shadow reports
        // the last URL given to it.
        String url = shadowOf((WebView) findWebView(story.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "jsp/partyOnline/branchDetails.jsp?id=1", url);
        // fetch loads that same URL, so the content the app would show is checked for the branch
        // name.
        assertTrue(fetch(url).contains("小寨风采"));

        pager.setCurrentItem(2);
        RecyclerView representatives = waitFor(() -> listOnPage(pager, 2, 10));
        // Scrolling to the last of the first 10 rows makes the list ask for the next page, which
        // brings the total to 12.
        representatives.scrollToPosition(9);
        waitFor(() -> representatives.getAdapter().getItemCount() == 12);
        // Scrolling to the new end and idling a second must add no rows, so the count stays at 12
        // once all rows are in.
        representatives.scrollToPosition(11);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(12, representatives.getAdapter().getItemCount());
        // Calling onRefresh on the fragment directly reloads from the first page, so the adapter
        // drops from 12 back to 10 rows.
        find(main.getSupportFragmentManager(), PartyMienFragment.class).onRefresh();
        waitFor(() -> representatives.getAdapter().getItemCount() == 10);
        representatives.scrollToPosition(0);
        // After the jump to the top, the idle lays out the rows, so findViewByPosition(1) returns
        // a view instead of null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        representatives.getLayoutManager().findViewByPosition(1).findViewById(R.id.linear_street).performClick();
        Intent intent = started(main, PartyMiendetilsActivity.class);
        // Row 1 carries did "2" and the delegation's name in its extras.
        assertEquals("2", intent.getStringExtra("did"));
        assertEquals("第二代表团", intent.getStringExtra("name"));
    }

    @Test
    public void membersAreSortedByPinyinWithALetterIndexAndADialButton() {
        MainActivity main = login();
        main.findViewById(R.id.linear_partbuild).performClick();
        // The lambda yields null until the list has an adapter, which keeps waitFor polling.
        ListView members = waitFor(() -> {
            ListView list = main.findViewById(R.id.party_list_member);
            return list != null && list.getAdapter() != null ? list : null;
        });
        // Only the first PartyMemberFragment among the top-level fragments is checked for its
        // title.
        assertEquals("党员信息", text(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartyMemberFragment).findFirst().get().getView(), R.id.title_context));
        assertEquals(5, members.getAdapter().getCount());
        String[] names = {"陈静", "李娜", "王强", "闫军", "张伟"};
        // Rows follow the pinyin order of the names, and row i shows the i-th letter of "CLWYZ" as
        // its index letter, so row 0 shows C and row 3 shows Y.
        for (int i = 0; i < names.length; i++) {
            View row = members.getAdapter().getView(i, null, members);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_member_name)).getText());
            assertEquals(String.valueOf("CLWYZ".charAt(i)), ((TextView) row.findViewById(R.id.tv_letter)).getText());
        }
        SideBar sideBar = main.findViewById(R.id.sidrbar);
        // The y coordinate is the vertical middle of band 24 when the side bar is split into 27
        // equal bands; for a height of 540 pixels that is 540 × 24.5 / 27 = 490.
        float y = sideBar.getHeight() * (24 + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // A down and an up inside that band select row 3, the row whose index letter is Y.
        assertEquals(3, members.getSelectedItemPosition());
        members.getAdapter().getView(0, null, members).findViewById(R.id.tv_mobile).performClick();
        Intent dial = waitFor(() -> shadowOf(main).getNextStartedActivity());
        // While the phone-state permission is still granted, tapping row 0's number dials it
        // straight away.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());
        // Once the permission is denied, tapping row 1 asks for it instead of dialling, so the
        // next started intent is the permission request.
        shadowOf(main.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        members.getAdapter().getView(1, null, members).findViewById(R.id.tv_mobile).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Handing the fragment a denied result with request code 1 still leads to row 1's number
        // being dialled, so a refusal does not block the call.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PartyMemberFragment)
                .findFirst().get().onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                        new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("tel:13800000002", waitFor(() -> shadowOf(main).getNextStartedActivity()).getDataString());
    }

    @Test
    public void meShowsTheMemberAndSignsInOnceADay() {
        View me = meTab(login("13800000003", "abcdef"));
        // A second main screen, launched without a new login, gives a me tab that has not seen the
        // first tab's sign-in.
        View other = meTab(launch(MainActivity.class));
        settle();
        for (View tab : new View[]{me, other}) {
            assertEquals("签到", ((TextView) tab.findViewById(R.id.title_right_name)).getText().toString());
        }
        assertEquals("王强", ((TextView) me.findViewById(R.id.tv_name)).getText());
        assertEquals("正式党员", ((TextView) me.findViewById(R.id.tv_rank)).getText());
        me.findViewById(R.id.title_right_tv).performClick();
        // The first sign-in swaps the label once its reply has been handled.
        waitFor(() -> "已签到".equals(((TextView) me.findViewById(R.id.title_right_name)).getText().toString()));
        assertEquals("签到成功", toast());
        me.findViewById(R.id.title_right_tv).performClick();
        // A second tap on the same tab is answered at once, so the toast is read without waiting.
        assertEquals("今天已签到, 明天再来吧", toast());
        other.findViewById(R.id.title_right_tv).performClick();
        // The other tab still shows the unsigned label, so its tap goes out and the refusal toast
        // appears only once the reply is handled, which is why it is awaited.
        waitFor(() -> "今天已经签到过了".equals(toast()));
    }

    @Test
    public void meRowsOpenTheirScreensOrSayComingSoon() {
        MainActivity main = login();
        View me = meTab(main);
        int[] rows = {R.id.im_picture, R.id.relative_setup, R.id.linear_integral, R.id.linear_record, R.id.linear_experience,
                R.id.relative_accounting, R.id.relative_collect, R.id.relative_activity, R.id.relative_code};
        Class<?>[] screens = {MyDataActivity.class, SetUpActivity.class, MyIntegralListActivity.class,
                RewardPunishActivity.class, ExperienceListActivity.class, PartyAccountingActivity.class,
                MemberCollectActivity.class, MyActivity.class, MySoftCodeActivity.class};
        // rows[i] must open screens[i]; both arrays keep the same order and hold nine entries
        // each.
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            // Each click's intent is awaited and consumed, so the next pass reads only the intent
            // its own row started.
            Intent intent = waitFor(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        me.findViewById(R.id.relative_phone).performClick();
        assertEquals("tel:029-85200000", shadowOf(main).getNextStartedActivity().getDataString());
        // These four rows open no screen and only show the coming-soon toast.
        for (int row : new int[]{R.id.relative_organization, R.id.relative_volunteer, R.id.relative_apply, R.id.linear_discuss}) {
            me.findViewById(row).performClick();
            assertEquals("即将开放，尽请等待...", toast());
        }
    }

    @Test
    public void starsStopTheSpinnerWhenARefreshFailsOrFindsNothingAndDropTheShownRows() {
        MainActivity main = login();
        main.findViewById(R.id.linear_study).performClick();
        StarsShineFragment screen = waitFor(() -> find(main.getSupportFragmentManager(), StarsShineFragment.class));
        RecyclerView list = waitFor(() -> listOf(screen, 4));
        SwipeRefreshLayout swipe = screen.getView().findViewById(R.id.swipeLayout);
        // The row is captured before the refresh, so the tap can reach a view that the failed
        // refresh then removes.
        View row = item(list, 0);
        offline(() -> {
            // Inside offline, the pull and the immediate tap both happen before the failed reply
            // is handled.
            pull(swipe, screen);
            tap(list, row);
            waitFor(() -> "网络连接失败".equals(toast()));
        });
        // After the failure the spinner has stopped, the tap opened nothing, and the list shows no
        // rows.
        assertFalse(swipe.isRefreshing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, list.getChildCount());
        emptyPull("stars", swipe, screen, list);
    }

    @Test
    public void storiesAndRepresentativesRetryTheFailedPageAndStopTheSpinnerOnAFailedRefresh() {
        // The first test saw 3 stories, and the total handed to failedLoadMore below is 11, which
        // is 3 plus these 8 copies: a first page of 10 and 1 row left for the next page.
        withCopies("stories", "Branch_story_id", 8, () -> {
            MainActivity main = login();
            main.findViewById(R.id.linear_study).performClick();
            ViewPager pager = waitFor(() -> main.findViewById(R.id.viewpager));
            pager.setCurrentItem(1);
            BranchStoryFragment storyScreen = waitFor(() -> find(main.getSupportFragmentManager(), BranchStoryFragment.class));
            RecyclerView stories = waitFor(() -> listOf(storyScreen, 10));
            failedLoadMore(stories, 10, 11);
            failedPull(storyScreen.getView().findViewById(R.id.swipeLayout), storyScreen, stories);
            pager.setCurrentItem(2);
            PartyMienFragment mienScreen = waitFor(() -> find(main.getSupportFragmentManager(), PartyMienFragment.class));
            RecyclerView representatives = waitFor(() -> listOf(mienScreen, 10));
            // Representatives need no copies, because their table already holds 12, as the first
            // test's second page showed.
            failedLoadMore(representatives, 10, 12);
            failedPull(mienScreen.getView().findViewById(R.id.swipeLayout), mienScreen, representatives);
        });
    }

    /**
     * Searches depth-first through the top-level fragments and the child managers of added
     * fragments, and returns the first instance of type or null.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment that is not added is skipped rather than asked for its child manager.
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the screen's rv_list only once its view exists and the adapter holds exactly count
     * rows; otherwise it returns null so waitFor retries.
     */
    private static RecyclerView listOf(Fragment screen, int count) {
        RecyclerView list = screen.getView() == null ? null : screen.getView().findViewById(R.id.rv_list);
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count ? list : null;
    }

    /** Taps the row at once, without running what is queued on the main thread first. */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, which is the space its dispatchTouchEvent
        // expects, so x and y hit the row's centre; the row must still be laid out at that place
        // when this is called.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well inside the long-press timeout, so it reads as a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View meTab(MainActivity main) {
        main.findViewById(R.id.linear_organization).performClick();
        // Polls until a MemberFragment has a view, and returns that view.
        return waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MemberFragment) {
                    return fragment.getView();
                }
            }
            return null;
        });
    }

    /**
     * The page argument only gates on the pager's current item, and the list is taken from
     * whichever child has count items, so adjacent pages are told apart by their counts.
     */
    private static RecyclerView listOnPage(ViewPager pager, int page, int count) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && pager.getCurrentItem() == page) {
                return list;
            }
        }
        return null;
    }

    /**
     * Searches depth-first and returns the first WebView in the subtree, or null.
     */
    private static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
