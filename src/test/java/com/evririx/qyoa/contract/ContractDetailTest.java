/*
 * Opens ContractDetailActivity on contracts built directly in the backend Store and checks what
 * the user sees and can do there. The contracts come from ContractRoutes in various states:
 * waiting, checking, completed, recalled, carbon-copied and being abandoned. Each test signs in
 * and opens the detail screen, then acts through its buttons and dialogs. The outcome is then
 * checked on the screen, in the toast or in the Store's own objects. Every change to the Store is
 * made while holding its monitor, since the app's requests are answered from the same objects.
 * Downloads, previews, reminders and recalls go on from the detail into SharePDFPreviewActivity
 * and ContractSignActivity.
 */
package com.evririx.qyoa.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalix.pdf.PdfShowView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractDetailActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.sharePDF.SharePDFPreviewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.ContractRoutes;
import standin.backend.ContractRoutes.Contract;
import standin.backend.ContractRoutes.Node;
import standin.backend.SealRoutes;
import standin.backend.Store;
import standin.backend.Store.Firm;
import standin.backend.Store.User;

/** CT12-CT15: a contract's detail by status, its files and report, remind, recall. */
public class ContractDetailTest extends AppTest {

    /**
     * me is the signed-in user in every test; other is a second member of the same firm, used as
     * sponsor or handler.
     */
    private User me, other;
    private Firm firm;

    /**
     * Runs before each test: me owns firm and other joins it, so both can appear on firm
     * contracts.
     */
    @Before
    public void people() {
        Store s = store();
        synchronized (s) {
            me = person(s, "13900000001", "张三");
            other = person(s, "13900000002", "李四");
            firm = s.addFirm("甲公司", me);
            s.addMember(firm, other.phone, "李四");
            // identityType 2 with companyId set puts me in the firm's identity, which firmContract
            // relies on.
            me.identityType = 2;
            me.companyId = firm.id;
        }
    }

    /**
     * Also used by ContractListTest; authenStatus 1 marks the user as verified, since
     * ContractListTest sets it to 0 to get an unverified user.
     */
    static User person(Store s, String phone, String name) {
        User u = s.addUser(phone, "abc12345");
        u.userName = name;
        u.authenStatus = 1;
        return u;
    }

    /**
     * A firm contract sponsored by issuer with handler as its only participant; function picks
     * "sign" or "check".
     */
    private Contract firmContract(User issuer, String theme, String function, User handler) {
        synchronized (store()) {
            return ContractRoutes.firmContract(store(), issuer, firm, theme, function, handler);
        }
    }

    /**
     * A one-handler sign contract signed by that handler, which leaves it completed, as the recall
     * test's final state check shows.
     */
    private Contract completed(User issuer, String theme, User handler) {
        Contract c = firmContract(issuer, theme, "sign", handler);
        synchronized (store()) {
            return ContractRoutes.signAs(store(), c.id, handler.id);
        }
    }

    /**
     * The screen picks its fragment only after loading the contract, so this waits until the
     * fragment in the frame exists and has a view.
     */
    private ContractDetailActivity detail(String contractId) {
        Intent i = new Intent(app(), ContractDetailActivity.class).putExtra("contractId", contractId);
        ContractDetailActivity a = launch(ContractDetailActivity.class, i);
        waitFor("the detail", () -> page(a) != null && page(a).getView() != null);
        return a;
    }

    private static Fragment page(ContractDetailActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.contractDetailFrameLayout);
    }

    /**
     * Returns null for a view that is not VISIBLE, so a null expectation means the button is
     * hidden rather than empty.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** Types into the remark dialog and taps its confirm button. */
    private static void remark(String text) {
        // dialog() is the dialog currently shown; remark fails at once if none is up.
        Dialog d = dialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edRemark)).setText(text);
        tap(d.findViewById(R.id.nextGo));
    }

    private static void confirm() {
        assertTrue(dialog().isShowing());
        tap(dialog().findViewById(R.id.confirm));
    }

    /**
     * Grants whatever the activity last asked for and replays the result; a fresh int array holds
     * zeros, which equal PackageManager.PERMISSION_GRANTED.
     */
    private static void allowPermissions(Activity a) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission was asked for", r);
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        idle();
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms, so runnables posted with a delay get their turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ------------------------------------------------------------------ CT12

    @Test
    public void waitingContractShowsItsDetailAndOpensSigning() {
        Contract c = firmContract(other, "采购合同", "sign", me);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        String screen = screenText(a);
        assertTrue(screen, screen.contains("采购合同") && screen.contains("待我审签") && screen.contains("采购合同.pdf"));
        // The sign flow: the sponsor's node, then mine, being handled.
        assertTrue(screen, screen.matches("(?s).*发起申请\n已发起.*审批节点\n处理中.*张三.*"));
        assertEquals("立即签署", text(a, R.id.rightView));
        tap(a, R.id.rightView);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContractSignActivity.class.getName(), next.getComponent().getClassName());
        // The sign screen gets the whole detail as one serializable extra, holding the contract id
        // and each file's saveUri.
        ContractParamInfo p = (ContractParamInfo) next.getSerializableExtra("filesList");
        assertEquals(c.id, p.getDetailInfo().getContractId());
        assertEquals(c.files.get(0).saveUri, p.getFilesInfoList().get(0).getSaveUri());
    }

    /** Every status ContractDetailActivity handles gets its page and its buttons. */
    @Test
    public void eachStatusGetsItsPage() {
        // Each entry maps a contract id to the expected fragment suffix, left button text (null
        // means hidden) and right button text (null means not checked); LinkedHashMap keeps
        // insertion order, so the screens open in this order.
        Map<String, String[]> expected = new LinkedHashMap<>();
        Store s = store();
        expected.put(firmContract(other, "待签", "sign", me).id, new String[]{"CommonSign", "拒签", "立即签署"});
        expected.put(firmContract(other, "待审", "check", me).id, new String[]{"Check", "拒绝", "立即审批"});
        expected.put(firmContract(me, "待他人", "sign", other).id, new String[]{"WaitForOther", "提醒", null});
        expected.put(completed(me, "我发起的完成", other).id, new String[]{"CompletedSign", "作废", "查看合同"});
        expected.put(completed(other, "他发起的完成", me).id, new String[]{"CompletedSign", null, "查看合同"});
        // A contract between other and other only, which reaches me solely through the carbon copy
        // added below.
        Contract cc = firmContract(other, "抄送", "sign", other);
        Contract recalled = firmContract(me, "撤回的", "sign", other);
        Contract toAbandon = completed(me, "作废中", other);
        Contract approval = completed(other, "待我作废", me);
        Contract abandoned = completed(me, "已作废", other);
        // These states are set after creation and under one lock, since they change the contract
        // objects the server reads.
        synchronized (s) {
            // Map.of is immutable, so it is copied into a LinkedHashMap before it joins the
            // carbon-copy list.
            cc.carbonCopy.add(new LinkedHashMap<>(Map.of("userId", me.id)));
            recalled.state = "recall";
            ContractRoutes.startAbandon(s, toAbandon, me, "不再合作", null);
            ContractRoutes.startAbandon(s, approval, other, "不再合作", null);
            abandoned.state = "abandon";
        }
        expected.put(cc.id, new String[]{"CopyMe", null, "查看合同"});
        expected.put(recalled.id, new String[]{"Look", null, "查看合同"});
        expected.put(toAbandon.id, new String[]{"Look", null, "查看合同"});
        expected.put(approval.id, new String[]{"ApprovalAbandon", "拒绝", null});
        expected.put(abandoned.id, new String[]{"CompletedAbandon", null, "查看合同"});
        signIn(me.phone, "abc12345");
        for (Map.Entry<String, String[]> e : expected.entrySet()) {
            ContractDetailActivity a = detail(e.getKey());
            String[] want = e.getValue();
            assertEquals("ContractDetail" + want[0] + "Fragment", page(a).getClass().getSimpleName());
            assertEquals(want[0], want[1], text(a, R.id.leftView));
            if (want[2] != null) {
                assertEquals(want[0], want[2], text(a, R.id.rightView));
            }
            // Only the "view contract" buttons are tapped, and each must lead to
            // ContractSignActivity whatever the status.
            if ("查看合同".equals(want[2])) {
                tap(a, R.id.rightView);
                Intent next = shadowOf(a).getNextStartedActivity();
                assertEquals(want[0], ContractSignActivity.class.getName(), next.getComponent().getClassName());
            }
        }
        // An abandon in progress shows both flows, the abandon flow first.
        ContractDetailActivity a = detail(toAbandon.id);
        com.google.android.material.tabs.TabLayout tabs = a.findViewById(R.id.flowTabLayout);
        idle();
        // Two tabs, with index 1 selected: the test eachFlowTabShowsItsOwnFlow shows tab 1 holds
        // the abandon flow and tab 0 the sign flow.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** My firm's contract with external firms (only the first one's agent signs too), signed by all, now being voided. */
    private Contract voidedWithFirms(int firms) {
        // The steps must run in this order: firms and agents are added before start, every agent
        // signs, then the abandon starts.
        synchronized (store()) {
            Store s = store();
            Contract c = ContractRoutes.sponsor(s, me, firm, "多方合同");
            List<User> agents = new ArrayList<>();
            for (int i = 0; i < firms; i++) {
                // Phone numbers run "13900000100", "13900000101" and so on, one per firm index, so
                // they never collide with me or other.
                agents.add(person(s, "1390000010" + i, "经办" + i));
                // agentSign is true only for index 0, which the row check later reads back as the
                // "Agent sign" line.
                ContractRoutes.addExternalFirm(s, c, s.addFirm("乙公司" + i, agents.get(i)), agents.get(i)).agentSign = i == 0;
            }
            ContractRoutes.start(s, c);
            for (User agent : agents) {
                ContractRoutes.signAs(s, c.id, agent.id);
            }
            ContractRoutes.startAbandon(s, c, me, "不再合作", null);
            return c;
        }
    }

    /** Taps the flow tab and lets the screen lay itself out again. */
    private static void showFlow(Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.flowTabLayout)).getTabAt(tab).select();
        // 100 ms lets the tab switch re-layout the screen before heights or rows are read.
        idleFor(100);
    }

    @Test
    public void eachFlowTabShowsItsOwnFlow() {
        Contract c = voidedWithFirms(1);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        showFlow(a, 0);
        // A height above zero means the flow's list was laid out and shown, not just present.
        assertTrue(a.findViewById(R.id.external_recycler).getHeight() > 0);
        showFlow(a, 1);
        assertTrue(a.findViewById(R.id.internalAbandonRecycler).getHeight() > 0);
    }

    /** Back on the sign flow the firm rows are bound again, some to another firm's row. */
    @Test
    public void firmRowsKeepTheirOwnLinesAfterSwitchingFlows() {
        Contract c = voidedWithFirms(4);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        showFlow(a, 0);
        showFlow(a, 1);
        showFlow(a, 0);
        RecyclerView rows = a.findViewById(R.id.external_recycler);
        // After two switches the rows are rebound; each must still name its own firm, and only row
        // 0 may show the agent-sign line.
        for (int i = 0; i < 4; i++) {
            String row = screenText(rows.findViewHolderForAdapterPosition(i).itemView);
            assertTrue(row, row.contains("乙公司" + i));
            assertEquals(row, i == 0, row.contains("Agent sign"));
        }
    }

    /** The external firm's seal keeper line shows even when the firm's agent is listed after the keeper. */
    @Test
    public void theExternalSealKeeperIsShown() {
        Contract c;
        synchronized (store()) {
            Store s = store();
            c = ContractRoutes.sponsor(s, me, firm, "采购合同");
            User agent = person(s, "13900000100", "经办人"), keeper = person(s, "13900000101", "保管人");
            Firm theirs = s.addFirm("乙公司", agent);
            s.addMember(theirs, keeper.phone, "保管人");
            Node n = ContractRoutes.addExternalFirm(s, c, theirs, agent);
            ContractRoutes.start(s, c);
            // The seal belongs to the other firm and is kept by keeper; applying it as the agent
            // is what adds the keeper to the node.
            ContractRoutes.applySeal(s, c.id, agent.id, SealRoutes.addSeal(s, theirs, "乙公司合同专用章", "04", keeper.id), keeper.id);
            // Moves the second join to the front, so the rows come in the opposite order from the
            // one applySeal left.
            n.joins.add(0, n.joins.remove(1));
        }
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        View row = ((RecyclerView) a.findViewById(R.id.external_recycler)).getChildAt(0);
        // The keeper line must be VISIBLE on the firm's first row despite the reordered joins.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sealAdmin).getVisibility());
    }

    /** 于 is a common surname: a signer named so still gets the date and status of the signing. */
    @Test
    public void aSignerNamedYuKeepsTheSigningDate() {
        Contract c;
        synchronized (store()) {
            Store s = store();
            c = ContractRoutes.sponsor(s, me, firm, "采购合同");
            User agent = person(s, "13900000100", "于伟");
            ContractRoutes.addExternalFirm(s, c, s.addFirm("乙公司", agent), agent);
            ContractRoutes.start(s, c);
            ContractRoutes.signAs(s, c.id, agent.id);
        }
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        String row = screenText(((RecyclerView) a.findViewById(R.id.external_recycler)).getChildAt(0));
        // The expected row puts the name, 于, the join's statusDate and the status text in one run,
        // so a name ending in the same character must not swallow the date.
        assertTrue(row, row.contains("于伟于 " + c.nodes.get(1).joins.get(0).statusDate + " 完成签署"));
    }

    @Test
    public void refusingFromTheDetailEndsTheContract() {
        Contract c = firmContract(other, "采购合同", "sign", me);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        // The left button on a waiting sign contract is the refusal, which opens the remark
        // dialog.
        tap(a, R.id.leftView);
        remark("价格不对");
        waitFor("the refusal", () -> a.isFinishing());
        assertEquals("您已拒绝合同签署", toast());
        // Node 1 holds the handler's join, which stores the remark typed in the dialog.
        assertEquals("refuse", c.state);
        assertEquals("价格不对", c.nodes.get(1).joins.get(0).remark);
    }

    // ------------------------------------------------------------------ CT13

    /** The preview of a download, once its PDF has loaded (PdfShowView loads after a delay). */
    private SharePDFPreviewActivity preview(Activity from) {
        // Downloads report through a toast with a fixed prefix before the preview opens, so the
        // toast is awaited first.
        waitFor("the download", () -> toast() != null && toast().startsWith("文件下载位置"));
        SharePDFPreviewActivity p = follow(from, SharePDFPreviewActivity.class);
        // Each poll advances the clock 300 ms, letting the delayed PDF load finish until its
        // layout turns VISIBLE.
        waitFor("the PDF", () -> {
            idleFor(300);
            return p.findViewById(R.id.layout_pdf).getVisibility() == View.VISIBLE;
        });
        return p;
    }

    @Test
    public void downloadTheFilesThenPreviewAndShare() throws Exception {
        Contract c = completed(me, "采购合同", other);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        RecyclerView files = a.findViewById(R.id.fileRecycler);
        tap(files.getChildAt(0).findViewById(R.id.selectFileLl));
        // Selecting one file row changes the download button to show a count of 1.
        assertEquals("下载(1)", text(a, R.id.downFile));
        tap(a, R.id.downFile);
        SharePDFPreviewActivity p = preview(a);
        assertEquals(1, ((PdfShowView) p.findViewById(R.id.pdfShowView)).getTotalIndex());
        ArrayList<FileInfo> shown = (ArrayList<FileInfo>) p.getIntent().getSerializableExtra("shareData");
        File saved = new File(shown.get(0).getDownloadUrl());
        // The saved copy sits in the external storage's qyContract folder, named after the
        // contract theme and an underscore.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "qyContract"), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().startsWith("采购合同_"));
        // The saved bytes must equal the Store's bytes for the first file's saveUri.
        assertArrayEquals(store().files.get(c.files.get(0).saveUri).bytes, Files.readAllBytes(saved.toPath()));
        tap(p, R.id.shareFile);
        // Sharing starts a chooser whose inner intent is an ACTION_SEND carrying the file as
        // EXTRA_STREAM.
        Intent chooser = shadowOf(p).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The evidence report: none before completion; a completed contract without files still has one. */
    @Test
    public void theEvidenceReportEvenWithoutFiles() {
        Contract waiting = firmContract(me, "未完成", "sign", other);
        Contract c = completed(me, "无文件合同", other);
        synchronized (store()) {
            // A completed contract with no files, so the file list must be GONE while the report
            // still works.
            c.files.clear();
        }
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(waiting.id);
        tap(a, R.id.hisReport);
        assertEquals("无出证报告", toast());
        // A contract that is not complete gives only a toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        ContractDetailActivity b = detail(c.id);
        assertEquals(View.GONE, b.findViewById(R.id.fileRecycler).getVisibility());
        tap(b, R.id.hisReport);
        SharePDFPreviewActivity p = preview(b);
        ArrayList<FileInfo> shown = (ArrayList<FileInfo>) p.getIntent().getSerializableExtra("shareData");
        // The report file is named after the theme, a fixed report word and an underscore.
        assertTrue(shown.get(0).getFileName(), shown.get(0).getFileName().startsWith("无文件合同_出证报告_"));
    }

    // ------------------------------------------------------------------ CT14

    @Test
    public void remindTheOtherSigners() {
        Contract c = firmContract(me, "采购合同", "sign", other);
        Contract recalled = firmContract(me, "销售合同", "sign", other);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        tap(a, R.id.leftView);
        // The left button here is the reminder, which asks for confirmation in a dialog first.
        assertTrue(screenText(dialog().getWindow().getDecorView()).contains("是否提醒他人签署？"));
        confirm();
        waitFor("the reminder", () -> "当前提醒已发送，请稍等再试~".equals(toast()));
        // Reminding sets remindTime on the handler's join and sends other a message naming the
        // contract.
        assertNotNull(c.nodes.get(1).joins.get(0).remindTime);
        assertTrue(store().messages.values().stream().anyMatch(m -> m.acceptUserId.equals(other.id)
                && String.valueOf(m.content.get("content")).contains("请尽快处理合同《采购合同》")));
        // The sponsor recalled the other one while its detail was open: the server's refusal shows.
        ContractDetailActivity b = detail(recalled.id);
        synchronized (store()) {
            // Recalled after the detail was loaded, so the screen still offers the reminder and
            // the server has to refuse it.
            recalled.state = "recall";
        }
        tap(b, R.id.leftView);
        confirm();
        waitFor("the refusal", () -> "合同当前状态无需提醒".equals(toast()));
        // The refused reminder leaves remindTime unset.
        assertNull(recalled.nodes.get(1).joins.get(0).remindTime);
    }

    // ------------------------------------------------------------------ CT15

    /** The detail's right button up to the contract screen of ContractSignActivity. */
    private ContractSignActivity open(ContractDetailActivity a) {
        tap(a, R.id.rightView);
        ContractSignActivity sign = follow(a, ContractSignActivity.class);
        // The sign screen asks for permissions on opening, and the contract view only appears once
        // they are granted.
        allowPermissions(sign);
        waitFor("the contract view", () -> sign.findViewById(R.id.btn2) != null);
        return sign;
    }

    @Test
    public void theSponsorRecallsAContract() {
        Contract c = firmContract(me, "采购合同", "sign", other);
        signIn(me.phone, "abc12345");
        ContractDetailActivity a = detail(c.id);
        ContractSignActivity sign = open(a);
        assertEquals("撤回", text(sign, R.id.btn2));
        // btn2 is the recall button for the sponsor; after confirmation both the sign screen and
        // the detail behind it must finish.
        tap(sign, R.id.btn2);
        confirm();
        waitFor("the recall", () -> sign.isFinishing());
        assertEquals("撤回合同成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("recall", c.state);
    }

    /** Only the sponsor gets the button; a recall of a contract that ended meanwhile is refused. */
    @Test
    public void recallIsForTheSponsorWhileSigning() {
        User third;
        synchronized (store()) {
            // A third member, so the contract below can stay in progress after me signs.
            third = person(store(), "13900000003", "王五");
            store().addMember(firm, third.phone, "王五");
        }
        Contract theirs;
        synchronized (store()) {
            // Sponsored by other with me and third as handlers; once me has signed it waits on
            // third, so me sees it without being its sponsor.
            theirs = ContractRoutes.firmContract(store(), other, firm, "会签合同", "sign", me, third);
            ContractRoutes.signAs(store(), theirs.id, me.id);
        }
        Contract mine = firmContract(me, "采购合同", "sign", other);
        signIn(me.phone, "abc12345");
        ContractSignActivity view = open(detail(theirs.id));
        // null means btn2 is not shown to someone who did not sponsor the contract.
        assertNull(text(view, R.id.btn2));
        ContractSignActivity sign = open(detail(mine.id));
        synchronized (store()) {
            // other signs while the sign screen is already open, so the screen still offers recall
            // for a contract that is now completed.
            ContractRoutes.signAs(store(), mine.id, other.id);
        }
        tap(sign, R.id.btn2);
        confirm();
        waitFor("the refusal", () -> "合同当前状态不可撤回".equals(toast()));
        // The refused recall keeps the screen open and the contract completed.
        assertFalse(sign.isFinishing());
        assertEquals("completed", mine.state);
    }
}
