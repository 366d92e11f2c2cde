/*
 * Checks the main screen for a personal and a firm identity, switching between them, the my-firms
 * list and pulling to refresh the profile. Setup goes through MineSteps calls, then signIn and
 * launch open a screen. Later Store edits are wrapped in synchronized (store()). The assertions
 * read the saved identity and company from SpUserUtil, the Store session under the saved token,
 * which bottom bar is present or selected, and the number of children in the content frame, where
 * a guide overlay adds a second child.
 */
package com.evririx.qyoa.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExchangeIdentityActivity;
import com.evririx.qyoa.ui.activity.domestic.mine.DomesticFirmMessageActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpUserUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import standin.backend.AddressBookRoutes;
import standin.backend.Store;

/** AC10-AC13: the main screen per identity, switching identity, my firms, refreshing the profile. */
public class MainIdentityTest extends AppTest {

    private final MineSteps my = new MineSteps();

    @Test
    public void mainScreenShowsPersonalTabsAndGuide() {
        my.user("13800000010");
        // Holds the Store's lock while adding the contact, as the other direct Store edits in this
        // file do.
        synchronized (store()) {
            AddressBookRoutes.addContact(store(), my.me, null, "李联系", "13900000001");
        }
        signIn("13800000010", "abc12345");
        MainActivity main = launch(MainActivity.class);
        ViewGroup content = main.findViewById(android.R.id.content);
        // Once the domesticHome guide key is recorded, the guide overlay sits as a second child of
        // the content frame.
        waitFor("the home guide", () -> my.me.guide.containsKey("domesticHome"));
        assertEquals("the guide overlay", 2, content.getChildCount());
        // Taps through the overlay's pages, at most four taps, and stops as soon as the content
        // frame is back to one child.
        for (int page = 0; page < 4 && content.getChildCount() == 2; page++) {
            tap(content.getChildAt(1));
        }
        assertEquals(1, content.getChildCount());

        // The third personal tab lists the contact added above.
        MineSteps.tapTab(main, R.id.domestic_bottom_view, R.id.item_tab3);
        waitFor("my contacts", () -> screenText(main).contains("李联系"));
    }

    @Test
    public void firmIdentityOpensTheFirmHomeTab() {
        my.user("13800000011");
        my.firm("星桥科技", true);
        signIn("13800000011", "abc12345");
        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.firm_bottom_view);
        // A firm identity uses the five-tab firm bar and has no personal bar.
        assertEquals(5, tabs.getMenu().size());
        assertNull(main.findViewById(R.id.domestic_bottom_view));
        assertTrue(screenText(main).contains("星桥科技"));
        MineSteps.mineTab(main);
        waitFor("the mine guide", () -> my.me.guide.containsKey("firmMine"));
        assertEquals(2, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void switchIdentityFromTheMineTab() {
        my.user("13800000012");
        Store.Firm f = my.firm("星桥科技", false);
        signIn("13800000012", "abc12345");
        MainActivity main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        tap(main, R.id.switch_identity);
        ExchangeIdentityActivity pick = follow(main, ExchangeIdentityActivity.class);
        RecyclerView rows = pick.findViewById(R.id.identityRecycler);
        // Two rows, the personal identity and the one firm, so row 1 is the firm.
        waitFor("my firms", () -> rows.getAdapter().getItemCount() == 2);
        MineSteps.tapRow(rows, 1);
        waitFor("the switch", pick::isFinishing);
        // Identity type 2 with the firm's id saved means the switch went into the firm, and the
        // firm bar comes up with item_tab5 selected.
        assertEquals(2, SpUserUtil.getUserIdentityTyp());
        assertEquals(f.id, SpUserUtil.getCompanyID());
        BottomNavigationView tabs = main.findViewById(R.id.firm_bottom_view);
        assertEquals(R.id.item_tab5, tabs.getSelectedItemId());
    }

    @Test
    public void switchFromTheFirmHomeOpensTheHomeTab() {
        my.user("13800000019");
        my.firm("星桥科技", true);
        signIn("13800000019", "abc12345");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.firmName);
        ExchangeIdentityActivity pick = follow(main, ExchangeIdentityActivity.class);
        RecyclerView rows = pick.findViewById(R.id.identityRecycler);
        waitFor("my firms", () -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the personal identity; switching to it from the firm home brings up the
        // personal bar on its first tab.
        MineSteps.tapRow(rows, 0);
        waitFor("the switch", pick::isFinishing);
        // Identity type 1 in the Store session is the personal identity.
        assertEquals(1, store().sessions.get(SpUserUtil.getToken()).identityType);
        BottomNavigationView tabs = main.findViewById(R.id.domestic_bottom_view);
        assertEquals(R.id.item_tab1, tabs.getSelectedItemId());
    }

    @Test
    public void myFirmsSwitchIntoAFirm() {
        my.user("13800000013");
        Store.Firm f = my.firm("星桥科技", false);
        signIn("13800000013", "abc12345");
        MainActivity main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        tap(main, R.id.firm_message);
        DomesticFirmMessageActivity firms = follow(main, DomesticFirmMessageActivity.class);
        waitFor("my firms", () -> screenText(firms).contains("切换企业"));
        // The first row's exchange button switches into that firm and finishes the list.
        tap(((RecyclerView) firms.findViewById(R.id.firm_recycler)).getChildAt(0).findViewById(R.id.exchange));
        waitFor("the switch", firms::isFinishing);
        assertEquals(f.id, SpUserUtil.getCompanyID());
        assertEquals(2, store().sessions.get(SpUserUtil.getToken()).identityType);
        assertNotNull(main.findViewById(R.id.firm_bottom_view));
    }

    @Test
    public void myFirmsOpensTheAuthenticationPage() {
        my.user("13800000014");
        Store.Firm f = my.firm("待认证公司", false);
        synchronized (store()) {
            // authenStatus 0 marks the firm as unauthenticated, so its button opens the
            // authentication page instead of switching.
            f.authenStatus = 0;
        }
        signIn("13800000014", "abc12345");
        DomesticFirmMessageActivity firms = launch(DomesticFirmMessageActivity.class);
        waitFor("my firms", () -> screenText(firms).contains("前往认证"));
        tap(((RecyclerView) firms.findViewById(R.id.firm_recycler)).getChildAt(0).findViewById(R.id.exchange));
        // The page is started from the list activity, so that activity's shadow holds the intent.
        Intent web = shadowOf(firms).getNextStartedActivity();
        assertEquals(ExamineWebActivity.class.getName(), web.getComponent().getClassName());
        // The web params travel as a Serializable under intentHttpUrl and carry the firm's
        // authentication address and the current token.
        IntentWebParams p = (IntentWebParams) web.getSerializableExtra("intentHttpUrl");
        assertEquals("http://127.0.0.1:18089/h5/authentication/com-authen/" + f.authId + "?source=android", p.getWebUrl());
        assertEquals(SpUserUtil.getToken(), p.getToken());
    }

    @Test
    public void aSeenGuideIsNotShownAgain() {
        my.user("13800000016");
        synchronized (store()) {
            my.me.guide.put("domesticHome", 1);
        }
        signIn("13800000016", "abc12345");
        MainActivity main = launch(MainActivity.class);
        // Waits for the sticky guide event, which shows the guide data arrived, then checks that
        // no overlay was added for the already seen key.
        waitFor("the guide data", () -> EventBus.getDefault().getStickyEvent(GetNewbieBean.Data.class) != null);
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void identityPickerKeepsTheCurrentAndUnauthenticatedFirms() {
        my.user("13800000017");
        my.firm("星桥科技", false);
        synchronized (store()) {
            // The second firm is unauthenticated, giving three rows.
            my.firm("待认证公司", false).authenStatus = 0;
        }
        signIn("13800000017", "abc12345");
        String token = SpUserUtil.getToken();
        MainActivity main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        tap(main, R.id.switch_identity);
        ExchangeIdentityActivity pick = follow(main, ExchangeIdentityActivity.class);
        RecyclerView rows = pick.findViewById(R.id.identityRecycler);
        waitFor("my firms", () -> rows.getAdapter().getItemCount() == 3);
        assertFalse(screenText(pick).contains("Present identity"));
        // Row 0, the current identity, and row 2, the unauthenticated firm, are each refused with
        // a toast, and the picker stays open with the token unchanged.
        MineSteps.tapRow(rows, 0);
        assertEquals("当前已是该身份", toast());
        MineSteps.tapRow(rows, 2);
        assertEquals("该企业尚未完成认证，无法切换", toast());
        assertFalse(pick.isFinishing());
        assertEquals(token, SpUserUtil.getToken());
    }

    @Test
    public void aRefusedSwitchClosesTheProgressDialog() {
        my.user("13800000018");
        Store.Firm f = my.firm("星桥科技", false);
        signIn("13800000018", "abc12345");
        DomesticFirmMessageActivity firms = launch(DomesticFirmMessageActivity.class);
        waitFor("my firms", () -> screenText(firms).contains("切换企业"));
        synchronized (store()) { // removed from the firm meanwhile
            f.members.clear();
        }
        tap(((RecyclerView) firms.findViewById(R.id.firm_recycler)).getChildAt(0).findViewById(R.id.exchange));
        // With the firm's members emptied, the Store refuses the switch; the progress dialog must
        // close and the saved identity type stays 1.
        waitFor("the refusal", () -> "无权切换到该身份".equals(toast()));
        assertFalse(dialog().isShowing());
        assertFalse(firms.isFinishing());
        assertEquals(1, SpUserUtil.getUserIdentityTyp());
    }

    @Test
    public void pullToRefreshRedrawsTheProfile() {
        my.user("13800000015");
        signIn("13800000015", "abc12345");
        MainActivity main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        synchronized (store()) {
            // The name changes only in the Store, so it reaches the screen only once the refresh
            // loads the profile again.
            my.me.userName = "王大明";
        }
        // autoRefresh on the visible SmartRefreshLayout starts the pull-to-refresh without a
        // gesture.
        MineSteps.visible(main.findViewById(android.R.id.content), SmartRefreshLayout.class).autoRefresh();
        waitFor("the new name", () -> screenText(main).contains("王大明"));
    }
}
