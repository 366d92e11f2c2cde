/*
 * Checks the contract lists reached from MainActivity, both for a firm identity and for a person.
 * Each test seeds users and contracts in the backend Store, signs in and launches MainActivity. It
 * then finds the list fragment by walking the fragment tree, and reads the current pager page's
 * RecyclerView once its refresh has ended. Rows are read through themes, which only sees laid-out
 * children; taps and drags are real touch events, so the screen size set by Config decides how
 * many rows there are. Search, paging, reload after acting on a contract and the real-name gate
 * are each checked on the screen, through toasts and through the intents started.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractDetailActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.ui.fragment.domestic.DomesticContractFlowFragment;
import com.evririx.qyoa.ui.fragment.domestic.DomesticHomeFragment;
import com.evririx.qyoa.ui.fragment.firm.contract.FirmContractPlatformFragment;
import com.evririx.qyoa.ui.fragment.firm.contract.flow.ContractFlowFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ContractRoutes;
import standin.backend.ContractRoutes.Contract;
import standin.backend.MealRoutes;
import standin.backend.Store;
import standin.backend.Store.Firm;
import standin.backend.Store.User;

/** CT10, CT11: contract lists by status, search and paging, for a firm and for a person. */
@Config(qualifiers = "w360dp-h1600dp")
public class ContractListTest extends AppTest {

    /**
     * me is the signed-in user; other is the second party to every contract.
     */
    private User me, other;
    private Firm firm;

    /**
     * With firmIdentity false, me keeps the personal identity, and MainActivity shows the domestic
     * screens instead of the firm ones.
     */
    private void people(boolean firmIdentity) {
        Store s = store();
        synchronized (s) {
            me = ContractDetailTest.person(s, "13900000001", "张三");
            other = ContractDetailTest.person(s, "13900000002", "李四");
            firm = s.addFirm("甲公司", me);
            s.addMember(firm, other.phone, "李四");
            if (firmIdentity) {
                me.identityType = 2;
                me.companyId = firm.id;
            }
        }
    }

    private Contract firmContract(User issuer, String theme, User handler) {
        synchronized (store()) {
            return ContractRoutes.firmContract(store(), issuer, firm, theme, "sign", handler);
        }
    }

    /**
     * Searches each top-level fragment and its children depth first, returning the first instance
     * of type or null.
     */
    private static <F extends Fragment> F find(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            F found = find(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Recurses through child fragment managers, so a fragment nested in a pager inside a tab is
     * still found.
     */
    private static <F extends Fragment> F find(Fragment f, Class<F> type) {
        if (type.isInstance(f)) {
            return type.cast(f);
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            F found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The list of the pager's current page, once it has loaded (pages refresh 300 ms after showing). */
    private static RecyclerView page(Fragment host, int pagerId) {
        // 400 ms passes the 300 ms delay before a page refreshes; the wait after that covers the
        // server round trip.
        idleFor(400);
        ViewPager pager = host.getView().findViewById(pagerId);
        // The current item's fragment is taken from the adapter, then its refresh layout is polled
        // until it stops refreshing.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        waitFor("the list", () -> !refresh.isRefreshing());
        return page.getView().findViewById(R.id.process_recycler);
    }

    /** The subjects of the contracts shown in the list. */
    private static List<String> themes(RecyclerView list) {
        // A short idle lets the latest binding reach the rows before their names are read.
        idleFor(20);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView theme = list.getChildAt(i).findViewById(R.id.contract_Name);
            // Rows without a visible name, such as the empty placeholder, are skipped, so an empty
            // list gives an empty result.
            if (theme != null && theme.isShown()) {
                out.add(theme.getText().toString());
            }
        }
        return out;
    }

    /** A finger tap on the row at the position. */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // Coordinates are the row's centre in the list's own space, since getX and getY are
        // relative to the parent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger drag on the view from y0 to y1 (down pulls to refresh, up loads more). */
    private static void drag(View v, float y0, float y1) {
        float x = v.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        idle();
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(Fragment host, String keyword) {
        EditText box = host.getView().findViewById(R.id.searchContract);
        box.setText(keyword);
        // Calling onEditorAction with the search action runs the box's listener just as the
        // keyboard key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Tabs are matched by the text in their custom view; a missing title fails the test with an
     * AssertionError.
     */
    private static void tab(Fragment host, String title) {
        TabLayout tabs = host.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView t = tabs.getTabAt(i).getCustomView().findViewById(R.id.textview);
            if (title.contentEquals(t.getText())) {
                tabs.getTabAt(i).select();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** From the main screen of the firm identity to the overview of its contracts. */
    private ContractFlowFragment firmContracts() {
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        // The third bottom tab holds the firm's contract platform, and its second contractTab
        // shows the flow list.
        tap(main, R.id.item_tab3);
        FirmContractPlatformFragment platform = find(main, FirmContractPlatformFragment.class);
        ((TabLayout) platform.getView().findViewById(R.id.contractTab)).getTabAt(1).select();
        idle();
        return find(main, ContractFlowFragment.class);
    }

    // ------------------------------------------------------------------ CT10

    @Test
    public void firmContractsByStatusAndSearch() {
        people(true);
        Contract mine = firmContract(me, "采购合同", other);
        firmContract(other, "销售合同", me);
        ContractFlowFragment flow = firmContracts();
        // The expected order puts the contract created second before the one created first.
        assertEquals(List.of("销售合同", "采购合同"), themes(page(flow, R.id.contractViewPager)));
        tab(flow, "待他人审签");
        assertEquals(List.of("采购合同"), themes(page(flow, R.id.contractViewPager)));
        search(flow, "采购");
        RecyclerView found = flow.getView().findViewById(R.id.searchRecycler);
        waitFor("the search", () -> found.isShown() && themes(found).size() == 1);
        assertEquals(List.of("采购合同"), themes(found));
        // Tapping a search result must open the detail for that contract's id.
        tapRow(found, 0);
        Intent next = shadowOf(flow.getActivity()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mine.id, next.getStringExtra("contractId"));
        // A second search that finds nothing leaves none of the first one's results on screen.
        search(flow, "买卖");
        answered();
        assertEquals(List.of(), themes(found));
    }

    /** 20 a page: pulling up loads the next one, past the end says so; pulling down starts again. */
    @Test
    public void firmListPages() {
        people(true);
        // 21 contracts: one more than a page of 20, so the second page holds just one row.
        for (int i = 1; i <= 21; i++) {
            firmContract(other, "合同" + i, me);
        }
        ContractFlowFragment flow = firmContracts();
        RecyclerView list = page(flow, R.id.contractViewPager);
        View refresh = (View) list.getParent();
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        idleFor(20);
        // The list is scrolled to its last row, then the drag goes up the screen, from 80% to 20%
        // of its height, to load the next page.
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        idleFor(20);
        // A further load past the end adds nothing and shows the end-of-list toast.
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        waitFor("the end", () -> "已经加载到底了...".equals(toast()));
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idleFor(20);
        // Dragging down from the top restarts at page one, so the count drops back to 20 and the
        // newest contract is first.
        drag(refresh, refresh.getHeight() * 0.2f, refresh.getHeight() * 0.8f);
        waitFor("the refresh", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("合同21", themes(list).get(0));
    }

    // ------------------------------------------------------------------ CT11

    @Test
    public void personalHomeAndContractList() {
        people(false);
        Contract lease;
        synchronized (store()) {
            lease = ContractRoutes.personContract(store(), other, "租房合同", me);
            // The meal granted to me under that code is what the home screen's copies and validity
            // must show.
            MealRoutes.grantMeal(store(), me.id, me.id, "TC004");
        }
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        DomesticHomeFragment home = find(main, DomesticHomeFragment.class);
        RecyclerView recent = home.getView().findViewById(R.id.contractRecycler);
        waitFor("the recent contracts", () -> themes(recent).contains("租房合同"));
        waitFor("the set meal", () -> "1000".contentEquals(((TextView) home.getView().findViewById(R.id.surplus_copies)).getText()));
        assertEquals("永久有效", ((TextView) home.getView().findViewById(R.id.surplus_days)).getText().toString());
        // The recent list's row for the lease is found by its index in themes, which assumes every
        // laid-out row has a visible name.
        tap(recent.getChildAt(themes(recent).indexOf("租房合同")).findViewById(R.id.contractView));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lease.id, next.getStringExtra("contractId"));
        tap(main, R.id.item_tab2);
        DomesticContractFlowFragment flow = find(main, DomesticContractFlowFragment.class);
        tab(flow, "待我审签");
        // The personal list's pager has its own id, viewPager, unlike the firm list's
        // contractViewPager.
        assertEquals(List.of("租房合同"), themes(page(flow, R.id.viewPager)));
        search(flow, "租房");
        RecyclerView found = flow.getView().findViewById(R.id.searchRecycler);
        waitFor("the search", () -> found.isShown() && themes(found).size() == 1);
        tapRow(found, 0);
        assertEquals(lease.id, shadowOf(main).getNextStartedActivity().getStringExtra("contractId"));
    }

    /** No contracts: the lists say so; a search on the first tab finds every status; none found is told. */
    @Test
    public void emptyListsAndSearches() {
        people(false);
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.item_tab2);
        DomesticContractFlowFragment flow = find(main, DomesticContractFlowFragment.class);
        RecyclerView list = page(flow, R.id.viewPager);
        // With no contracts the list shows its empty text, which themes would not see.
        assertTrue(screenText(list).contains("暂无合同"));
        synchronized (store()) {
            // Created after the list was loaded, so only the search can show it.
            ContractRoutes.personContract(store(), other, "租房合同", me);
        }
        search(flow, "租房");
        RecyclerView found = flow.getView().findViewById(R.id.searchRecycler);
        waitFor("the search", () -> found.isShown() && themes(found).size() == 1);
        search(flow, "买卖");
        waitFor("the answer", () -> "未搜索到任何合同".equals(toast()));
    }

    /** Acting on a contract from its detail reloads the lists (broadcast "allContract"). */
    @Test
    public void listsReloadAfterActingOnAContract() {
        people(true);
        firmContract(other, "销售合同", me);
        ContractFlowFragment flow = firmContracts();
        tab(flow, "待我审签");
        RecyclerView list = page(flow, R.id.contractViewPager);
        assertEquals(List.of("销售合同"), themes(list));
        tapRow(list, 0);
        ContractDetailActivity detail = follow(flow.getActivity(), ContractDetailActivity.class);
        waitFor("the detail", () -> detail.findViewById(R.id.leftView) != null
                && "拒签".contentEquals(((TextView) detail.findViewById(R.id.leftView)).getText()));
        tap(detail, R.id.leftView);
        ((EditText) dialog().findViewById(R.id.edRemark)).setText("价格不对");
        tap(dialog().findViewById(R.id.nextGo));
        waitFor("the refusal", detail::isFinishing);
        // The list already on screen must reload by itself after the detail finishes and end up
        // empty.
        waitFor("the reload", () -> screenText(list).contains("暂无合同"));
    }

    /** Someone not yet verified by real name is asked for it before a contract opens. */
    @Test
    public void anUnverifiedUserIsAskedForRealNameFirst() {
        people(false);
        synchronized (store()) {
            // authenStatus 0 marks me as unverified, unlike the 1 that person sets.
            me.authenStatus = 0;
            ContractRoutes.personContract(store(), other, "租房合同", me);
        }
        signIn(me.phone, "abc12345");
        MainActivity main = launch(MainActivity.class);
        RecyclerView recent = find(main, DomesticHomeFragment.class).getView().findViewById(R.id.contractRecycler);
        waitFor("the recent contracts", () -> themes(recent).contains("租房合同"));
        tap(recent.getChildAt(themes(recent).indexOf("租房合同")).findViewById(R.id.contractView));
        assertTrue(dialog() instanceof com.evririx.qyoa.widget.dialog.RealNameDialog && dialog().isShowing());
        // The dialog appears instead of the detail, so no activity has been started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
