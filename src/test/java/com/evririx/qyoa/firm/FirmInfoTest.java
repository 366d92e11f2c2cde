/*
 * Robolectric UI tests for the firm screens reached from the "mine" tab: firm info, official site,
 * address, certificate, and creating, joining and quitting a firm. Each test seeds users and firms
 * into the backend's shared store(), always while holding its monitor. It then signs in, launches
 * screens and follows the activities they start, and checks screen text, toasts, dialogs and the
 * records the backend wrote. firmInfo and memberFirmInfo set up an admin or a plain member, and
 * both end in openFirmInfo, which also keeps the main screen for later taps.
 */
package com.evririx.qyoa.firm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.account.MineSteps;
import com.evririx.qyoa.bean.info.CommonParamsBean;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.AddFirmActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.CommonWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.ui.activity.domestic.mine.DomesticFirmMessageActivity;
import com.evririx.qyoa.ui.activity.firm.mine.AddFirmAddressActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmAddressActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmAttestationActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmInfoActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyCertificateActivity;
import com.evririx.qyoa.ui.activity.firm.mine.WeChatAccountActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import standin.backend.FirmRoutes;
import standin.backend.Store;

/** AC19-AC21, FM1, FM4-FM7, FM10: firm info, site, address, certificate, create, join, quit. */
public class FirmInfoTest extends AppTest {

    /**
     * Holds the current user (me) and firm (firm) built by the setup steps; tests compare their
     * ids with what the backend stored.
     */
    private final MineSteps my = new MineSteps();
    /**
     * Set by openFirmInfo; officialSiteMustBeAWebAddress refreshes this screen and reopens the
     * firm info from it.
     */
    private MainActivity main;

    /** Signed in to the firm as its admin, on the firm's info screen. */
    private FirmInfoActivity firmInfo(String phone) {
        // my.user runs before my.firm, so the firm is built for this user; the remark, site and
        // address set here are what firmInfoSiteAndAddress expects on screen.
        my.user(phone);
        synchronized (store()) {
            my.firm("星桥科技", true);
            my.firm.remark = "电子合同与协同办公";
            my.firm.webAddress = "https://www.example.com";
            my.firm.companyAddr = "示例市示例路1号";
        }
        return openFirmInfo(phone);
    }

    /** Signed in to the firm as a plain member, on the firm's info screen. */
    private FirmInfoActivity memberFirmInfo(String ownerPhone, String phone) {
        synchronized (store()) {
            // The owner is made my.me first so that my.firm builds the firm around the owner; the
            // my.user call below then switches my.me to the member.
            my.me = store().addUser(ownerPhone, "abc12345");
            my.firm("星桥科技", false);
        }
        my.user(phone);
        synchronized (store()) {
            // Adds the phone as a member under a display name, then points the member's own record
            // at this firm through identityType and companyId.
            FirmRoutes.addMember(store(), my.firm, phone, "小王");
            my.me.identityType = 2;
            my.me.companyId = my.firm.id;
        }
        return openFirmInfo(phone);
    }

    private FirmInfoActivity openFirmInfo(String phone) {
        // Every user in these tests gets the password "abc12345", so signing in only needs the
        // phone.
        signIn(phone, "abc12345");
        main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        tap(main, R.id.firm_message);
        return follow(main, FirmInfoActivity.class);
    }

    @Test
    public void firmInfoSiteAndAddress() {
        FirmInfoActivity info = firmInfo("13800000030");
        assertTrue(screenText(info).contains("星桥科技"));
        assertTrue(screenText(info).contains("电子合同与协同办公"));
        tap(info, R.id.firm_official_address);
        CommonWebActivity site = follow(info, CommonWebActivity.class);
        // The site screen gets the firm's webAddress inside a CommonParamsBean extra keyed
        // "intentHttpUrl".
        assertEquals("https://www.example.com",
                ((CommonParamsBean) site.getIntent().getSerializableExtra("intentHttpUrl")).getHttpUrl());
        tap(info, R.id.firm_address);
        FirmAddressActivity address = follow(info, FirmAddressActivity.class);
        assertTrue(screenText(address).contains("示例市示例路1号"));
    }

    @Test
    public void firmCertificate() {
        FirmInfoActivity info = firmInfo("13800000031");
        tap(info, R.id.firm_certificate);
        FirmMyCertificateActivity cert = follow(info, FirmMyCertificateActivity.class);
        // The certificate is fetched from the backend after the screen opens, so the test polls
        // instead of reading the screen at once.
        waitFor("the certificate", () -> screenText(cert).contains("QYOA Stand-in CA"));
        // Takes the yyyy-MM-dd part of authTime as yyyy.MM.dd; the validity is expected as that
        // start, a dash, then the next year followed by the same ".MM.dd".
        String start = my.firm.authTime.substring(0, 10).replace('-', '.');
        int year = Integer.parseInt(start.substring(0, 4));
        assertTrue(screenText(cert).contains(start + "-" + (year + 1) + start.substring(4)));
        assertTrue(screenText(cert).contains("星桥科技"));
    }

    @Test
    public void screensWithoutActions() {
        FirmInfoActivity info = firmInfo("13800000032");
        tap(info, R.id.firm_address);
        FirmAddressActivity address = follow(info, FirmAddressActivity.class);
        tap(address, R.id.addNewFirm);
        AddFirmAddressActivity add = follow(address, AddFirmAddressActivity.class);
        // The add button stays disabled until a detail address is typed, then enables.
        assertFalse(add.findViewById(R.id.add_new_address).isEnabled());
        type(add, R.id.ed_detail_address, "示例路2号");
        assertTrue(add.findViewById(R.id.add_new_address).isEnabled());
        assertTrue(screenText(add).contains("添加地址"));
        // These two screens are launched directly, and only their fixed text is checked.
        assertTrue(screenText(launch(FirmAttestationActivity.class)).contains("Face attestation"));
        assertTrue(screenText(launch(WeChatAccountActivity.class)).contains("微信公众号"));
    }

    @Test
    public void createAFirm() {
        my.user("13800000033");
        synchronized (store()) {
            // authenStatus 1 is what lets this user create a firm; creatingAFirmNeedsRealName
            // shows the refusal for a user without it.
            my.me.authenStatus = 1;
        }
        signIn("13800000033", "abc12345");
        DomesticFirmMessageActivity firms = launch(DomesticFirmMessageActivity.class);
        tap(firms, R.id.createNewFirm);
        // The create-company page starts only once the backend has answered, so the test waits for
        // a started activity before following it.
        waitFor("the create-company page", () -> shadowOf(firms).peekNextStartedActivity() != null);
        ExamineWebActivity web = follow(firms, ExamineWebActivity.class);
        // Takes the only firm in the store as the draft the tap created.
        Store.Firm draft = store().firms.values().iterator().next();
        assertEquals(my.me.id, draft.creatorId);
        assertTrue(draft.member(my.me.id).admin);
        IntentWebParams p = (IntentWebParams) web.getIntent().getSerializableExtra("intentHttpUrl");
        // The page URL carries the draft's authId, so it can only be checked after the draft
        // exists.
        assertEquals("http://127.0.0.1:18089/h5/authentication/create-company/" + draft.authId + "?source=android", p.getWebUrl());

        synchronized (store()) { // what the H5 page records when the user completes it
            draft.name = "新建科技";
        }
        // Sends the bridge event "authFirmResult" on the visible BridgeWebView, which closes the
        // web page; the reopened firm list then shows the name set above.
        MineSteps.visible(web.getWindow().getDecorView(), BridgeWebView.class).send("authFirmResult", "", "");
        waitFor("the page to close", web::isFinishing);
        DomesticFirmMessageActivity again = launch(DomesticFirmMessageActivity.class);
        waitFor("my firms", () -> screenText(again).contains("新建科技"));
    }

    @Test
    public void joinAFirm() {
        Store.User owner;
        synchronized (store()) {
            // The owner is made my.me so that my.firm builds the firm around the owner; owner is
            // kept to check who gets the join notice.
            owner = store().addUser("13800000098", "abc12345");
            my.me = owner;
            my.firm("星桥科技", false);
        }
        my.user("13800000034");
        signIn("13800000034", "abc12345");
        DomesticFirmMessageActivity firms = launch(DomesticFirmMessageActivity.class);
        tap(firms, R.id.addFirm);
        AddFirmActivity join = follow(firms, AddFirmActivity.class);
        type(join, R.id.edFirmName, "星桥");
        ((EditText) join.findViewById(R.id.edFirmName)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the firms found", () -> screenText(join).contains("星桥科技"));
        RecyclerView rows = join.findViewById(R.id.searchRecycler);
        // The first result row's join button opens a confirm dialog, and the application is only
        // sent on confirm.
        tap(rows.getChildAt(0).findViewById(R.id.addFirm));
        Dialog confirm = dialog();
        tap(confirm.findViewById(R.id.confirm));
        waitFor("the application", join::isFinishing);
        // Takes the only application in the store; workType 1 marks a request to join.
        Store.Application a = store().applications.values().iterator().next();
        assertEquals(1, a.workType);
        assertEquals(my.me.id, a.userId);
        assertEquals(my.firm.id, a.companyId);
        assertEquals("已向企业管理员发送加入申请，敬请企业管理员处理", toast());
        // The join notice goes to the firm's owner.
        assertTrue(store().messages.values().iterator().next().acceptUserId.equals(owner.id));
    }

    @Test
    public void quitTheFirm() {
        FirmInfoActivity info = memberFirmInfo("13800000099", "13800000035");
        tap(info, R.id.loginOutFirm);
        Dialog quit = dialog();
        ((EditText) quit.findViewById(R.id.ed_quit_reason)).setText("个人原因");
        tap(quit.findViewById(R.id.confirm));
        // The toast follows the backend's answer, so it is polled.
        waitFor("the application", () -> "已向企业管理员发送退出申请，敬请企业管理员处理".equals(toast()));
        Store.Application a = store().applications.values().iterator().next();
        // workType 2 marks a request to quit, and the typed reason is stored as applyRemark.
        assertEquals(2, a.workType);
        assertEquals("个人原因", a.applyRemark);
        assertFalse(quit.isShowing());
    }

    @Test
    public void officialSiteMustBeAWebAddress() {
        my.user("13800000036");
        synchronized (store()) {
            // A site address without a scheme is refused on tap with a toast, and no web screen
            // starts.
            my.firm("星桥科技", true).webAddress = "www.example.com";
        }
        FirmInfoActivity info = openFirmInfo("13800000036");
        tap(info, R.id.firm_official_address);
        assertEquals("您公司官网地址不正确", toast());
        assertNull(shadowOf(info).getNextStartedActivity());

        synchronized (store()) {
            // The firm's site is cleared in the store, but the app keeps a cached copy of the user
            // info.
            my.firm.webAddress = null;
        }
        // Finishing the info screen returns to main, whose pull-to-refresh reloads the user info
        // from the backend.
        info.finish();
        MineSteps.visible(main.findViewById(android.R.id.content), SmartRefreshLayout.class).autoRefresh();
        // Waits until the cached "userInfo" in SpConfigsUtil shows no web address; a reopened
        // screen would otherwise still read the old one.
        waitFor("the refreshed firm", () -> SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class)
                .getSysCompany().getWebAddress() == null);
        tap(main, R.id.firm_message);
        FirmInfoActivity again = follow(main, FirmInfoActivity.class);
        tap(again, R.id.firm_official_address);
        assertEquals("您的公司还未设置官网地址", toast());
    }

    @Test
    public void theAdminCannotQuit() {
        FirmInfoActivity info = firmInfo("13800000037");
        tap(info, R.id.loginOutFirm);
        assertTrue(toast().contains("企业超级管理员，不支持直接退出"));
        // dialog() may return null when none was shown, so both cases count as no quit dialog.
        assertTrue(dialog() == null || !dialog().isShowing());
    }

    @Test
    public void quitNeedsAReasonAndIsSentOnce() {
        FirmInfoActivity info = memberFirmInfo("13800000097", "13800000038");
        tap(info, R.id.loginOutFirm);
        Dialog quit = dialog();
        // Confirming with an empty reason is refused with a toast, and the dialog stays open for
        // typing.
        tap(quit.findViewById(R.id.confirm));
        assertEquals("请输入退出企业理由", toast());
        assertTrue(quit.isShowing());
        ((EditText) quit.findViewById(R.id.ed_quit_reason)).setText("个人原因");
        tap(quit.findViewById(R.id.confirm));
        waitFor("the application", () -> store().applications.size() == 1);
        // A second quit while the first application is pending is refused by the backend, so the
        // store still holds one application.
        tap(info, R.id.loginOutFirm);
        tap(quit.findViewById(R.id.confirm));
        waitFor("the refusal", () -> "申请已提交，请等待企业管理员处理".equals(toast()));
        assertEquals(1, store().applications.size());
    }

    @Test
    public void certificateOfAnUnauthenticatedFirm() {
        my.user("13800000039");
        synchronized (store()) {
            // authenStatus 0 marks the firm as not certified, so no certificate is shown.
            my.firm("星桥科技", true).authenStatus = 0;
        }
        FirmInfoActivity info = openFirmInfo("13800000039");
        tap(info, R.id.firm_certificate);
        FirmMyCertificateActivity cert = follow(info, FirmMyCertificateActivity.class);
        waitFor("the refusal", () -> "企业未认证，暂无数字证书".equals(toast()));
        // After the refusal, the last dialog shown is no longer showing.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void creatingAFirmNeedsRealName() {
        FirmInfoActivity info = firmInfo("13800000040");
        // The firm count taken here is compared at the end to show that no draft was created.
        int firms = store().firms.size();
        tap(info, R.id.createNewFirm);
        waitFor("the refusal", () -> "请先实名认证，再来创建企业".equals(toast()));
        // The refusal comes from the backend, and no activity starts from the info screen.
        assertNull(shadowOf(info).getNextStartedActivity());

        // The same refusal is given on the firm list's create button.
        DomesticFirmMessageActivity mine = launch(DomesticFirmMessageActivity.class);
        tap(mine, R.id.createNewFirm);
        assertEquals("请先实名认证，再来创建企业", toast());
        assertFalse(dialog().isShowing());
        assertEquals(firms, store().firms.size());
    }

    @Test
    public void joinSearchChecks() {
        FirmInfoActivity info = firmInfo("13800000041");
        tap(info, R.id.addNewFirm);
        AddFirmActivity join = follow(info, AddFirmActivity.class);
        EditText name = join.findViewById(R.id.edFirmName);
        // An empty name is refused before any search.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入企业名称", toast());
        type(join, R.id.edFirmName, "无此公司");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no firm", () -> "未搜索到企业".equals(toast()));
        type(join, R.id.edFirmName, "星桥");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("my firm", () -> screenText(join).contains("星桥科技"));
        tap(((RecyclerView) join.findViewById(R.id.searchRecycler)).getChildAt(0).findViewById(R.id.addFirm));
        tap(dialog().findViewById(R.id.confirm));
        // The user is already a member, so the backend refuses: the screen stays open and no
        // application is stored.
        waitFor("the refusal", () -> "您已是该企业成员".equals(toast()));
        assertFalse(join.isFinishing());
        assertTrue(store().applications.isEmpty());
    }
}
