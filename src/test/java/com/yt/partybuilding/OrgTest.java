/*
 * Drives the organisation screens under Robolectric against the test backend. It covers stars and
 * their praise, delegations, the member's branch and organisation, the party map with its
 * sub-organisations, and the policy and party-rule lists. Screens are reached either by tapping
 * home menu grids through tapMenu or by launching activities with the extras a list row would
 * send. Tests then poll with waitFor before asserting on adapter counts and bound text. The paging
 * tests add rows built by named through withRows and hand the screen to failAndRetry, whose
 * returned first row of the retried page this file's overload checks. Some tests write shared
 * preferences or server rows before launching, so the order of steps inside a test matters.
 */
package com.yt.partybuilding;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yt.partybuilding.activity.BranchActivity;
import com.yt.partybuilding.activity.BranchMapActivity;
import com.yt.partybuilding.activity.LightenWishActivity;
import com.yt.partybuilding.activity.MyBranchActivity;
import com.yt.partybuilding.activity.OrganizationActivity;
import com.yt.partybuilding.activity.PartyAffairsActivity;
import com.yt.partybuilding.activity.PartyMapActivity;
import com.yt.partybuilding.activity.PartyMembersActivity;
import com.yt.partybuilding.activity.PartyMienActivity;
import com.yt.partybuilding.activity.PartyMiendetilsActivity;
import com.yt.partybuilding.activity.PolicyAdvocacyActivity;
import com.yt.partybuilding.activity.PolicyListActivity;
import com.yt.partybuilding.activity.StarsShineActivity;
import com.yt.partybuilding.activity.StarsShineDetilsActivity;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.activity.WishDetailActivity;
import com.yt.partybuilding.main.MainActivity;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stars, representatives, the branch and its organisation, the map of organisations and policy. */
public class OrgTest extends AppTest {

    @Test
    public void starsShowInTwoColumnsAndATapOpensTheDetail() {
        StarsShineActivity stars = launch(StarsShineActivity.class);
        RecyclerView list = stars.findViewById(R.id.rv_list);
        // Four stars by default, laid out in a grid of two columns.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("刘红", text(item(list, 0), R.id.text_name));
        assertEquals("电子城街道", text(item(list, 3), R.id.text_address));
        // The third row (index 2) sends xid 3 to the detail activity.
        tapItem(list, 2);
        assertEquals("3", started(stars, StarsShineDetilsActivity.class).getStringExtra("xid"));
    }

    @Test
    public void aStarsDetailShowsTheStoryAndAPraiseCountsOneMore() throws IOException {
        MainActivity main = login();
        RecyclerView strip = main.findViewById(R.id.recycle_works);
        // The home star strip is filled asynchronously, so the test waits both for an adapter and
        // for its four rows.
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 4);
        item(strip, 1).performClick();
        StarsShineDetilsActivity detail = follow(main, StarsShineDetilsActivity.class);
        // The praise count is read from the server row for xid 2 before any tap. The expected
        // label is built from that value rather than from a fixed number.
        int praise = praise("2");
        TextView like = detail.findViewById(R.id.tv_like);
        waitFor(() -> ("已有" + praise + "人致敬").equals(like.getText().toString()));
        assertEquals("孙明", text(detail, R.id.tv_name));
        assertEquals("大雁塔街道", text(detail, R.id.tv_information));
        // The story page is under AppConfig.BASE_URL, which the test backend answers when the URL
        // is fetched.
        String url = shadowOf((WebView) detail.findViewById(R.id.shine_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.BASE_URL));
        assertTrue(fetch(url).contains("孙明带领党员突击队"));

        // Tapping the praise area sends one praise. The label must go up by one, the confirming
        // toast must appear, and the server's stored count must be exactly one higher.
        detail.findViewById(R.id.linear_line).performClick();
        waitFor(() -> ("已有" + (praise + 1) + "人致敬").equals(like.getText().toString()));
        assertEquals("致敬成功", toast());
        assertEquals(praise + 1, praise("2"));
    }

    @Test
    public void representativesOpenTheirDelegationWithItsMembers() {
        PartyMienActivity mien = launch(PartyMienActivity.class);
        RecyclerView list = mien.findViewById(R.id.rv_list);
        // The check is only for at least ten rows; the first row is the delegation whose details
        // are checked below.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        item(list, 0).performClick();
        PartyMiendetilsActivity detail = follow(mien, PartyMiendetilsActivity.class);
        assertEquals("第一代表团", text(detail, R.id.title_context));
        // The member names follow the label, joined by the ideographic enumeration comma. The text
        // is polled because the detail loads after launch.
        waitFor(() -> text(detail, R.id.text_member).equals("成员：张伟、李娜、王强"));
        assertEquals("团长：王建国", text(detail, R.id.text_colonel));
        assertEquals("副团长：李秀英", text(detail, R.id.text_deputy));
        assertEquals("地址：雁塔区小寨东路1号", text(detail, R.id.text_address));
        assertEquals("联系电话：029-85200001", text(detail, R.id.text_phone));
        GridView photos = detail.findViewById(R.id.grid_view);
        // The photo grid has one cell per member, three here, in the same order as the member
        // text.
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals("李娜", text(photos.getAdapter().getView(1, null, photos), R.id.text_view));
    }

    @Test
    public void theBranchShowsItsMembersAndThreeWishes() {
        MainActivity main = login();
        // Position 2 of the branch menu grid opens BranchActivity for the logged-in member's
        // branch.
        BranchActivity branch = follow(tapMenu(main, R.id.grid_view_branch, 2), BranchActivity.class);
        waitFor(() -> text(branch, R.id.tv_name).equals("支部名称：小寨东路社区第一支部"));
        assertEquals("地址：雁塔区小寨东路100号", text(branch, R.id.tv_address));
        assertEquals("联系电话：029-85210001", text(branch, R.id.tv_phone));
        RecyclerView members = branch.findViewById(R.id.recycle_member);
        // The members and wishes are asserted right after the name appears, with no further wait.
        assertEquals(5, members.getAdapter().getItemCount());
        assertEquals("书记", text(item(members, 0), R.id.fruit_post));
        RecyclerView wishes = branch.findViewById(R.id.recycle_activity);
        assertEquals(3, wishes.getAdapter().getItemCount());
        View wish = item(wishes, 1);
        assertEquals("为独居老人送冬衣", text(wish, R.id.tv_title));
        assertEquals("发起时间：2026-12-02", text(wish, R.id.tv_hour));
        wish.performClick();
        // Wish rows send their wish_id. The two more links then open the wish list and the member
        // list.
        assertEquals("w2", started(branch, WishDetailActivity.class).getStringExtra("wish_id"));
        branch.findViewById(R.id.relative_more_activity).performClick();
        started(branch, LightenWishActivity.class);
        branch.findViewById(R.id.relative_more_community).performClick();
        started(branch, PartyMembersActivity.class);
    }

    @Test
    public void myBranchListsItsBranchesAndEndsLoadingMore() {
        MyBranchActivity mine = launch(MyBranchActivity.class);
        RecyclerView list = mine.findViewById(R.id.branch_recycle);
        // The seven branches are checked right after launch, without waiting.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("明德门社区", text(item(list, 0), R.id.tv_branch));
        // The test asks for the last row, then idles the main looper so any load-more step gets
        // its turn. The count staying at 7 shows that no further page was added.
        item(list, 6);
        shadowOf(getMainLooper()).idle();
        assertEquals(7, list.getAdapter().getItemCount());
        tapItem(list, 2);
        // Tapping the third branch shows its id, 2, as a toast instead of opening a screen.
        assertEquals("2", toast());
    }

    @Test
    public void theOrganisationShowsItsSecretaryAndMembers() {
        // This login picks the member whose organisation OrganizationActivity shows.
        // emptyAnswersAndRefusalsShowTheirMessages chooses the organisation instead by writing
        // org_id directly.
        login("13800000004", "111111");
        OrganizationActivity org = launch(OrganizationActivity.class);
        waitFor(() -> text(org, R.id.tv_name).equals("支部书记：赵敏"));
        assertEquals("支部地址：雁塔区电子一路8号", text(org, R.id.tv_address));
        assertEquals("联系电话：029-85210002", text(org, R.id.tv_phone));
        GridView members = org.findViewById(R.id.grid_view_member);
        // This organisation has a single member, the secretary, shown as the only cell of the
        // grid.
        assertEquals(1, members.getAdapter().getCount());
        assertEquals("赵敏", text(members.getAdapter().getView(0, null, members), R.id.text_view));
    }

    @Test
    public void theMapListsCommitteesSearchesAndGoesDownToTheirBranches() {
        MainActivity main = login();
        // Position 3 of the home work grid opens the party map, which lists two committees.
        PartyMapActivity map = follow(tapMenu(main, R.id.grid_view_works, 3), PartyMapActivity.class);
        RecyclerView list = map.findViewById(R.id.map_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("联系人: 陈书记", text(item(list, 0), R.id.tv_lx_name));
        // Each search is typed into ed_search and submitted with relative_btn. A match narrows the
        // two committees down to one.
        type(map, R.id.ed_search, "大雁塔");
        map.findViewById(R.id.relative_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("大雁塔街道党工委", text(item(list, 0), R.id.tv_party_name));
        type(map, R.id.ed_search, "小寨");
        map.findViewById(R.id.relative_btn).performClick();
        // The second search waits on the name as well as the count, because the count is already
        // one from the first search.
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && "小寨路街道党工委".equals(text(item(list, 0), R.id.tv_party_name)));
        tapItem(list, 0);
        Intent intent = started(map, BranchMapActivity.class);
        // The row sends its id as oid. BranchMapActivity launched with that intent lists the
        // sub-organisations, and each of those rows opens another BranchMapActivity with the
        // child's id and name.
        assertEquals("m1", intent.getStringExtra("oid"));
        BranchMapActivity branches = launch(BranchMapActivity.class, intent);
        assertEquals("小寨路街道党工委", text(branches, R.id.title_context));
        RecyclerView sub = branches.findViewById(R.id.map_branch_recycle);
        waitFor(() -> sub.getAdapter().getItemCount() == 2);
        assertEquals("长安中路社区党委", text(item(sub, 1), R.id.tv_party_name));
        tapItem(sub, 0);
        Intent down = started(branches, BranchMapActivity.class);
        assertEquals("m11", down.getStringExtra("oid"));
        assertEquals("小寨东路社区党委", down.getStringExtra("userName"));
    }

    @Test
    public void policyAndPartyKnowledgeOpenTheirSetsAndEntries() throws IOException {
        MainActivity main = login();
        // Menu positions 1 and 2 lead to different list activities and different page paths. In
        // both, the second entry's page has id 2.
        openEntry(main, 1, PolicyListActivity.class, "惠民政策", "高龄老人补贴申领办法",
                "jsp/partyOnline/xinxiList_deta.jsp?id=2");
        openEntry(main, 2, PartyAffairsActivity.class, "党章党规", "党员的八项权利",
                "jsp/partyOnline/modelSetList_deta.jsp?id=2");
    }

    @Test
    public void theMapSaysWhenNothingLiesBelowOrMatches() {
        PartyMapActivity map = launch(PartyMapActivity.class);
        RecyclerView list = map.findViewById(R.id.map_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second committee has nothing below it, so tapping it shows a toast instead of
        // opening a screen.
        tapItem(list, 1);
        waitFor(() -> "暂无下属支部".equals(toast()));
        // A search without a match shows its own toast and empties the list, both the adapter
        // count and the laid-out children.
        type(map, R.id.ed_search, "曲江");
        map.findViewById(R.id.relative_btn).performClick();
        waitFor(() -> "无符合条件的内容".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        // The sub-list is launched directly. After the same empty-below toast, a refresh must
        // reload the same two rows.
        BranchMapActivity branches = launch(BranchMapActivity.class, new Intent(map, BranchMapActivity.class)
                .putExtra("oid", "m1").putExtra("userName", "小寨路街道党工委"));
        RecyclerView sub = branches.findViewById(R.id.map_branch_recycle);
        waitFor(() -> sub.getAdapter().getItemCount() == 2);
        tapItem(sub, 1);
        waitFor(() -> "暂无下属支部".equals(toast()));
        branches.onRefresh();
        waitFor(() -> sub.getAdapter().getItemCount() == 2);
        assertEquals("长安中路社区党委", text(item(sub, 1), R.id.tv_party_name));
    }

    @Test
    public void emptyAnswersAndRefusalsShowTheirMessages() {
        // a branch without wishes
        login();
        // org_id in shared preferences chooses the branch shown. Branch o3 has no wishes, so the
        // no-data panel shows and the more link is hidden.
        SharedPrefsUtils.setParam(RuntimeEnvironment.getApplication(), "org_id", "o3");
        BranchActivity branch = launch(BranchActivity.class);
        waitFor(() -> text(branch, R.id.tv_name).equals("支部名称：雁塔路社区第三支部"));
        assertEquals(View.VISIBLE, branch.findViewById(R.id.relative_activity_data).getVisibility());
        assertEquals(View.GONE, branch.findViewById(R.id.relative_more_activity).getVisibility());

        // an organisation the server doesn't know
        SharedPrefsUtils.setParam(RuntimeEnvironment.getApplication(), "org_id", "o9");
        // The server refuses o9. A toast appears and the member grid never gets an adapter.
        OrganizationActivity org = launch(OrganizationActivity.class);
        waitFor(() -> "组织不存在".equals(toast()));
        assertNull(((GridView) org.findViewById(R.id.grid_view_member)).getAdapter());

        // a delegation without deputy or members, a policy set without entries
        PartyMiendetilsActivity delegation = launch(PartyMiendetilsActivity.class,
                new Intent(org, PartyMiendetilsActivity.class).putExtra("did", "3").putExtra("name", "第三代表团"));
        // With no deputy and no members, those labels end at the colon and the photo grid is
        // empty.
        waitFor(() -> text(delegation, R.id.text_address).equals("地址：雁塔区电子正街3号"));
        assertEquals("团长：孙立", text(delegation, R.id.text_colonel));
        assertEquals("副团长：", text(delegation, R.id.text_deputy));
        assertEquals("成员：", text(delegation, R.id.text_member));
        assertEquals(0, ((GridView) delegation.findViewById(R.id.grid_view)).getAdapter().getCount());
        // Set 2 of type 1 has no entries. The empty reply is shown as a toast and an empty list.
        PolicyListActivity policies = launch(PolicyListActivity.class, new Intent(org, PolicyListActivity.class)
                .putExtra("policy_id", "2").putExtra("type", "1").putExtra("name", "就业创业"));
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, ((RecyclerView) policies.findViewById(R.id.online_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void starsSayWhenTheNetworkFailsAndRetryTheSamePage() {
        // Eight copies of the first star join the default four. The list pages at ten, so ten rows
        // show first out of twelve.
        withRows("stars", named("stars", 0, "xid", "name", 8), () -> {
            StarsShineActivity stars = launch(StarsShineActivity.class);
            RecyclerView list = stars.findViewById(R.id.rv_list);
            SwipeRefreshLayout swipe = stars.findViewById(R.id.swipeLayout);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // The four default rows come first, so copies 1 to 6 fill rows 5 to 10. The retried
            // second page therefore starts with copy 7.
            failAndRetry(swipe, stars, list, 10, 12, R.id.text_name, "新增7");
            // The empty-reply pull runs after the retry, on the same list.
            emptyPull("stars", swipe, stars, list);
        });
    }

    @Test
    public void representativesSayWhenTheNetworkFailsAndRetryTheSamePage() {
        // A total of 25 less the 13 copies leaves 12 rows before them. With pages of twenty,
        // copies 1 to 8 finish the first page and copy 9 starts the second.
        withRows("delegations", named("delegations", 0, "did", "name", 13), () -> {
            PartyMienActivity mien = launch(PartyMienActivity.class);
            RecyclerView list = mien.findViewById(R.id.rv_list);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            failAndRetry(mien.findViewById(R.id.swipeLayout), mien, list, 20, 25, R.id.text_name, "新增9");
        });
    }

    @Test
    public void policySetsSayWhenTheNetworkFailsAndRetryTheSamePage() {
        // A total of 12 less the 10 copies leaves 2 sets of kind 2 before them. Copies 1 to 8
        // complete the first page of ten, so the second page starts with copy 9.
        withRows("modelsets", named("modelsets", 0, "modelSet_id", "modelSet_name", 10), () -> {
            PolicyAdvocacyActivity sets = launch(PolicyAdvocacyActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PolicyAdvocacyActivity.class)
                            .putExtra("policy_type", "2"));
            RecyclerView list = sets.findViewById(R.id.recycle_policy);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            failAndRetry(sets.findViewById(R.id.swipeLayout_policy), sets, list, 10, 12, R.id.tv_content, "新增9");
        });
    }

    @Test
    public void policiesAndPartyRulesSayWhenTheNetworkFailsAndRetryTheSamePage() {
        // For set 1 the total of 12 less 9 copies leaves 3 entries before them, so the second page
        // starts with copy 8. The rule list has 2 before its 10 copies, so it starts with copy 9.
        List<JsonObject> policies = named("policies", 0, "policySetList_id", "policySetList_title", 9);
        List<JsonObject> models = named("models", 0, "modelSetList_id", "modelSetList_title", 10);
        withRows("policies", policies, () -> withRows("models", models, () -> {
            PolicyListActivity policyList = launch(PolicyListActivity.class, entries(PolicyListActivity.class, "1"));
            RecyclerView list = policyList.findViewById(R.id.online_recycle);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            failAndRetry(policyList.findViewById(R.id.online_swipeLayout), policyList, list, 10, 12, R.id.tv_content,
                    "新增8");
            PartyAffairsActivity rules = launch(PartyAffairsActivity.class, entries(PartyAffairsActivity.class, "2"));
            RecyclerView rulesList = rules.findViewById(R.id.online_recycle);
            waitFor(() -> rulesList.getAdapter().getItemCount() == 10);
            failAndRetry(rules.findViewById(R.id.online_swipeLayout), rules, rulesList, 10, 12, R.id.tv_content,
                    "新增9");
        }));
    }

    @Test
    public void theMapSaysWhenTheNetworkFailsAndPagesOnAfterASearch() {
        // Two committees plus ten copies make twelve, and copy 9 starts the second page, as in the
        // other paging tests.
        withRows("orgmap", named("orgmap", 0, "pid", "name", 10), () -> {
            PartyMapActivity map = launch(PartyMapActivity.class);
            RecyclerView list = map.findViewById(R.id.map_recycle);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            failAndRetry(map.findViewById(R.id.map_swipeLayout), map, list, 10, 12, R.id.tv_party_name, "新增9");
            // The toast count is reset so the two offline toasts below can be counted exactly.
            ShadowToast.reset();
            // While offline, a row tap and a search each show a toast, and the failed search
            // leaves no rows laid out.
            offline(() -> {
                tapItem(list, 0);
                waitFor(() -> "网络连接失败".equals(toast()));
                map.findViewById(R.id.relative_btn).performClick();
                waitFor(() -> ShadowToast.shownToastCount() == 2);
                assertEquals(0, list.getChildCount());
            });
            // Searching again online restores the first page of ten. Reaching row 9 then loads the
            // last two, so paging still works after a search.
            map.findViewById(R.id.relative_btn).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            item(list, 9);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
        });
    }

    @Test
    public void subBranchesPageOnAfterATapAndSayWhenTheNetworkFails() {
        // Copies of the third orgmap row join m1's two sub-organisations, so ten show first out of
        // twelve.
        withRows("orgmap", named("orgmap", 2, "pid", "name", 10), () -> {
            BranchMapActivity branches = launch(BranchMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    BranchMapActivity.class).putExtra("oid", "m1").putExtra("userName", "小寨路街道党工委"));
            RecyclerView list = branches.findViewById(R.id.map_branch_recycle);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // After the empty-below toast, reaching row 9 loads the rest. Row 0 still opens its
            // child m11 afterwards, and the failure retry then starts again from a page of ten.
            tapItem(list, 1);
            waitFor(() -> "暂无下属支部".equals(toast()));
            item(list, 9);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            tapItem(list, 0);
            assertEquals("m11", started(branches, BranchMapActivity.class).getStringExtra("oid"));
            failAndRetry(branches.findViewById(R.id.map_branch_swipeLayout), branches, list, 10, 12,
                    R.id.tv_party_name, "新增9");
        });
    }

    /** From the home menu to a set of the kind, its entries, and the page of the second entry. */
    private static void openEntry(MainActivity main, int menu, Class<? extends Activity> listType, String set,
                                  String entry, String page) throws IOException {
        // The first set of the kind is opened. Its list activity must keep the set's name as its
        // title and receive the set's image path as policy_img.
        PolicyAdvocacyActivity sets = follow(tapMenu(main, R.id.grid_view_works, menu), PolicyAdvocacyActivity.class);
        RecyclerView setList = sets.findViewById(R.id.recycle_policy);
        waitFor(() -> setList.getAdapter().getItemCount() == 2);
        View first = item(setList, 0);
        assertEquals(set, text(first, R.id.tv_content));
        first.performClick();
        Activity entries = follow(sets, listType);
        assertEquals(set, text(entries, R.id.title_context));
        assertEquals("upload/picture.png", entries.getIntent().getStringExtra("policy_img"));
        RecyclerView list = entries.findViewById(R.id.online_recycle);
        // Only two rows are needed, because the second entry is the one opened.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        View second = item(list, 1);
        assertEquals(entry, text(second, R.id.tv_content));
        second.performClick();
        WisdomDetailActivity detail = follow(entries, WisdomDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page path is checked exactly against the base URL. The fetched page must then
        // contain the entry's title.
        assertEquals(AppConfig.BASE_URL + page, url);
        assertTrue(fetch(url).contains(entry));
    }

    /** AppTest.failAndRetry, with the retried page's first row showing the text in the field. */
    private static void failAndRetry(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen,
                                     RecyclerView list, int shown, int total, int field, String next) {
        // shown and total are the row counts before and after the retried page. The returned row's
        // field is compared with the expected copy name.
        assertEquals(next, text(failAndRetry(swipe, screen, list, shown, total), field));
    }

    /** The intent the set list gives for its first set of the kind. */
    private static Intent entries(Class<? extends Activity> type, String kind) {
        // policy_id 1 and the kind pick the set whose rows the paging test counts. The name extra
        // only becomes the list's title.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("name", "set").putExtra("type", kind)
                .putExtra("policy_id", "1").putExtra("policy_img", "upload/picture.png");
    }

    /** Count copies of the table's row at the index, with the ids x1 and on and the names 新增1 and on. */
    private static List<JsonObject> named(String table, int index, String idField, String nameField, int count) {
        // The row at index is the template. copies assigns the new ids, and the callback writes
        // the same copy number into the name field.
        return copies(backend.rows(table).get(index).getAsJsonObject(), idField, count,
                (copy, number) -> copy.addProperty(nameField, "新增" + number));
    }

    private static Activity tapMenu(MainActivity main, int grid, int position) {
        // The grid is polled for because it may not be laid out right after login. The click
        // passes no item view, only the position as both position and id, and main is returned so
        // follow can be chained.
        GridView menu = waitFor(() -> main.findViewById(grid));
        menu.performItemClick(null, position, position);
        return main;
    }

    private static int praise(String xid) {
        // The praise count is stored as a string on the server row and parsed here, so a value
        // that is not a number would fail the test.
        return Integer.parseInt(Backend.str(backend.find("stars", "xid", xid), "praise"));
    }
}
