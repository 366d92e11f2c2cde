/*
 * Robolectric tests for the contract set-meal flow: my set meals, meals for sale, buying, paying,
 * the order list and invoices. Each test signs in a user, opens screens by tapping, and follows
 * them with next(), which launches the started intent itself. It then checks the screens and the
 * backend's store tables ("mealOrders", "mealPlans", "invoices"). Orders are made as the app makes
 * them, by buying in the set-meal center. Grants, payments and status changes go straight into the
 * store under its monitor. The main screen is kept in a field, so every mealCenter call taps the
 * same screen, and seen() advances the main looper while it polls so that lists lay out their
 * rows.
 */
package com.evririx.qyoa.firm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.account.MineSteps;
import com.evririx.qyoa.support.AppTest;
import com.evririx.qyoa.ui.activity.commonality_activity.AliPayResultActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplyInvoiceActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.BankPayActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.BuySetMealDetailActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ContractSetMealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.LookInvoiceActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MealOrderRecordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MoreMealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MyMealDetailActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.PayMealOrderActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.ui.fragment.meal_order.AllMealOrderFragment;
import com.evririx.qyoa.ui.fragment.meal_order.MealOrderCompleteFragment;
import com.evririx.qyoa.ui.fragment.meal_order.MealOrderUndoneFragment;
import com.evririx.qyoa.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.MealRoutes;
import standin.backend.Store;

/** ME1-ME8: my set meals, set meals for sale, orders, payment (stays unpaid), invoices. */
@Config(qualifiers = "w360dp-h1200dp")
public class SetMealTest extends AppTest {

    /**
     * The phone of the one user each test signs in.
     */
    private static final String PHONE = "13900000031";
    /**
     * Set by signedIn or buyingNeedsARealNameAndAChoice; orders and invoices are made for this
     * user.
     */
    private Store.User me;
    /**
     * Launched once by mealCenter and reused; setting it to null makes the next mealCenter launch
     * a fresh main screen.
     */
    private MainActivity main;

    // ================================================================ jobs

    @Test
    public void myCurrentAndUnusedMeals() {
        signedIn();
        // Four plans are granted out of code order; the center shows 基础版 as the current meal and
        // lists the rest as unused.
        grant("TC001");
        grant("TC004");
        grant("TC002");
        grant("TC003");
        ContractSetMealActivity center = mealCenter();
        RecyclerView unused = center.findViewById(R.id.notUseSetMealRecycler);
        // The trailing "\n" makes the name match end there, so one name can't match as the prefix
        // of a longer text.
        seen("my set meals", () -> screenText(unused).contains("合同套餐-标准版\n") && !text(center, R.id.setMealName).isEmpty());
        assertEquals("合同套餐-基础版", text(center, R.id.setMealName));
        assertEquals("10", text(center, R.id.residueCopies));
        assertTrue(screenText(unused).contains("合同套餐-永久版\n") && screenText(unused).contains("永久"));

        // outside() skips list rows, so the tap reaches the screen's own "more" button and not a
        // row view with the same id.
        tap(outside(center, R.id.mealMore));
        MoreMealActivity more = next(MoreMealActivity.class);
        RecyclerView all = more.findViewById(R.id.moreMealRecycler);
        seen("all unused meals", () -> screenText(all).contains("合同套餐-企业版\n"));
        assertTrue(screenText(all).contains("合同套餐-永久版\n") && screenText(all).contains("合同套餐-标准版\n"));
        // The current meal is not listed among the unused ones.
        assertFalse(screenText(all).contains("合同套餐-基础版"));
    }

    @Test
    public void myMealDetailAndBuyAgain() {
        signedIn();
        MealRoutes.Plan plan = grant("TC002");
        ContractSetMealActivity center = mealCenter();
        seen("my set meal", () -> "合同套餐-标准版".equals(text(center, R.id.setMealName)));
        tap(outside(center, R.id.setMealDetail));
        MyMealDetailActivity detail = next(MyMealDetailActivity.class);
        seen("the detail", () -> "使用中".equals(text(detail, R.id.mealStatus)));
        assertEquals(plan.orderId, text(detail, R.id.orderNum));
        assertEquals("60份", text(detail, R.id.mealNum));

        tap(detail, R.id.buySetMeal);
        PayMealOrderActivity pay = next(PayMealOrderActivity.class);
        // The grant already made one order (plan.orderId), so the buy-again order is taken as the
        // second entry in the table.
        MealRoutes.Order order = orders().get(1);
        assertEquals(plan.setMealId, order.setMealId);
        assertEquals(0, order.orderStatus);
        assertEquals(order.id, text(pay, R.id.orderNum));
    }

    @Test
    public void mealsForSaleAndTheirDetails() {
        signedIn();
        ContractSetMealActivity center = mealCenter();
        RecyclerView forSale = center.findViewById(R.id.buySetMealRecycler);
        // Row 1 is the 499 meal; its detail link stays hidden until the row is picked with its buy
        // button.
        View row = rowAt(forSale, 1);
        assertTrue(screenText(row).contains("￥499\n60份电子合同签署"));
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.setMealDetail).getVisibility());
        tap(row.findViewById(R.id.buySetMeal));
        // The row is fetched again after the tap, because the list may rebind it to a different
        // view.
        row = rowAt(forSale, 1);
        tap(row.findViewById(R.id.setMealDetail));
        BuySetMealDetailActivity detail = next(BuySetMealDetailActivity.class);
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("合同套餐-标准版详情") && shown.contains("￥499.0") && shown.contains("60份")
                && shown.contains("365天") && shown.contains("60份电子合同，一年有效"));
    }

    @Test
    public void buyAMealCreatesAnUnpaidOrder() {
        signedIn();
        ContractSetMealActivity center = mealCenter();
        RecyclerView forSale = center.findViewById(R.id.buySetMealRecycler);
        // Row 3 is the 永久版 meal (4999, 1000 copies); picking it reveals its detail link, and
        // buying from the detail page creates the order.
        tap(rowAt(forSale, 3).findViewById(R.id.buySetMeal));
        tap(rowAt(forSale, 3).findViewById(R.id.setMealDetail));
        BuySetMealDetailActivity detail = next(BuySetMealDetailActivity.class);
        tap(detail, R.id.buyMeal);
        PayMealOrderActivity pay = next(PayMealOrderActivity.class);
        MealRoutes.Order order = orders().get(0);
        assertEquals(0, order.orderStatus);
        assertEquals(4999.0, order.orderAmount, 0);
        seen("the copies", () -> "1000".equals(text(pay, R.id.mealCopies)));
        assertEquals(order.id, text(pay, R.id.orderNum));
        assertEquals("合同套餐-永久版", text(pay, R.id.orderContent));
        assertEquals("￥4999.0", text(pay, R.id.mealPrice));
        // The order takes effect for 个人, since the user signed in with a personal identity.
        assertEquals("个人", text(pay, R.id.takeEffectMonad));
    }

    @Test
    public void payByBankTransferWaitsForReview() {
        PayMealOrderActivity pay = payScreen();
        tap(pay, R.id.bankSelectLl);
        tap(pay, R.id.payOrder);
        BankPayActivity bank = next(BankPayActivity.class);
        tap(bank, R.id.payCompletion);
        // Confirming the transfer finishes both the bank screen and the pay screen; the order
        // moves to status 5 with payType "bank", and no plan is granted.
        seen("the transfer", () -> bank.isFinishing());
        MealRoutes.Order order = orders().get(0);
        assertEquals(5, order.orderStatus);
        assertEquals("bank", order.payType);
        assertTrue(pay.isFinishing());
        assertEquals(0, plans());
    }

    @Test
    public void browseFilterAndDeleteOrders() {
        signedIn();
        // Three orders are bought in turn; one is then marked paid and another set to status 5
        // (under review) straight in the store.
        String unpaid = order("TC001");
        String paid = order("TC002");
        String review = order("TC003");
        synchronized (store()) {
            MealRoutes.markPaid(store(), paid);
            store().<MealRoutes.Order>table("mealOrders").get(review).orderStatus = 5;
        }
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        // orderRows counts only laid-out rows that show an order number.
        seen("all orders", () -> orderRows(all) == 3);
        assertTrue(screenText(row(all, unpaid)).contains("待支付"));
        assertTrue(screenText(row(all, paid)).contains("已完成"));
        assertTrue(screenText(row(all, review)).contains("待审核"));

        // Tab 1 lists only the completed order; tab 2 lists the ones not completed, the unpaid and
        // the under-review order.
        tab(list, 1);
        RecyclerView complete = orders(list, MealOrderCompleteFragment.class);
        seen("completed orders", () -> orderRows(complete) == 1);
        assertNotNull(row(complete, paid));
        tab(list, 2);
        RecyclerView undone = orders(list, MealOrderUndoneFragment.class);
        seen("orders not completed", () -> orderRows(undone) == 2);
        assertNotNull(row(undone, review));

        // Deleting asks for confirmation first; on success the row goes and the order is flagged
        // deleted in the store, not removed.
        tap(row(undone, unpaid).findViewById(R.id.deleteOrder));
        assertEquals("是否确定删除该订单?", ((TextView) dialog().findViewById(R.id.dialogHint)).getText().toString());
        tap(dialog().findViewById(R.id.confirm));
        seen("the deletion", () -> orderRows(undone) == 1);
        assertEquals("删除订单成功", toast());
        assertTrue(store().<MealRoutes.Order>table("mealOrders").get(unpaid).deleted);
    }

    /** Two orders deleted one after the other: each time the order tapped is the one that goes. */
    @Test
    public void deleteTwoOrdersInTurn() {
        signedIn();
        String oldest = order("TC001");
        String middle = order("TC002");
        String newest = order("TC003");
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my orders", () -> orderRows(all) == 3);

        // Deleting the newest and then the middle order checks that each confirm removes the row
        // that was tapped, leaving the oldest.
        tap(row(all, newest).findViewById(R.id.deleteOrder));
        tap(dialog().findViewById(R.id.confirm));
        seen("the first deletion", () -> orderRows(all) == 2);
        tap(row(all, middle).findViewById(R.id.deleteOrder));
        tap(dialog().findViewById(R.id.confirm));
        seen("the second deletion", () -> orderRows(all) == 1);
        assertNotNull(row(all, oldest));
        assertTrue(store().<MealRoutes.Order>table("mealOrders").get(middle).deleted);
        assertFalse(store().<MealRoutes.Order>table("mealOrders").get(oldest).deleted);
    }

    @Test
    public void applyForAnInvoice() {
        signedIn();
        String id = order("TC001");
        synchronized (store()) {
            MealRoutes.markPaid(store(), id);
        }
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my order", () -> orderRows(all) == 1);
        // A paid order with no invoice shows 未申请, and its apply button opens the invoice form.
        assertTrue(screenText(all).contains("未申请"));
        tap(all.getChildAt(0).findViewById(R.id.applyInvoice));
        ApplyInvoiceActivity apply = next(ApplyInvoiceActivity.class);
        // The form defaults to a personal title, stored as headUpType "person" with invoiceKind
        // "electronic_general".
        assertEquals("个人/非企业单位", text(apply, R.id.selectRiseType));
        type(apply, R.id.edInvoiceRise, "王小明");
        type(apply, R.id.edMailbox, "wxm@example.com");
        type(apply, R.id.invoiceRemark, "请在月底前开具");
        tap(apply, R.id.submitApply);
        // Submitting asks for confirmation, and the invoice is saved only on confirm.
        tap(dialog().findViewById(R.id.confirm));
        seen("the invoice", () -> apply.isFinishing());
        assertEquals("申请发票成功", toast());
        MealRoutes.Invoice inv = store().<MealRoutes.Invoice>table("invoices").values().iterator().next();
        assertEquals("王小明", inv.title);
        assertEquals("请在月底前开具", inv.remark);
        assertEquals("person", inv.headUpType);
        assertEquals("electronic_general", inv.invoiceKind);
        assertEquals("wxm@example.com", inv.receiverEmail);
        seen("the list shows it", () -> screenText(all).contains("已申请"));
    }

    @Test
    public void viewAnInvoice() {
        signedIn();
        String id = order("TC003");
        // Builds an invoice record straight in the store and links it to the paid order;
        // issueInvoice then fills the code and number the screen is checked against.
        MealRoutes.Invoice inv = new MealRoutes.Invoice();
        synchronized (store()) {
            MealRoutes.markPaid(store(), id);
            MealRoutes.Order o = store().<MealRoutes.Order>table("mealOrders").get(id);
            inv.id = store().newId();
            inv.ownerId = me.id;
            inv.orderIds.add(id);
            inv.invoiceKind = "paper_special";
            inv.title = "星桥科技有限公司";
            store().<MealRoutes.Invoice>table("invoices").put(inv.id, inv);
            o.invoiceId = inv.id;
            o.invoiceStatus = 1;
            MealRoutes.issueInvoice(store(), inv.id);
        }
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my order", () -> orderRows(all) == 1);
        tap(all.getChildAt(0).findViewById(R.id.lookInvoice));
        LookInvoiceActivity look = next(LookInvoiceActivity.class);
        seen("the invoice", () -> "已完成".equals(text(look, R.id.invoiceStatus)));
        assertEquals(id, text(look, R.id.invoiceOrderNum));
        assertEquals("增值税专用发票（纸质）", text(look, R.id.invoiceType).trim());
        assertEquals("星桥科技有限公司", text(look, R.id.invoiceRise));
        assertEquals(inv.invoiceCode, text(look, R.id.invoiceCode));
        assertEquals(inv.invoiceNumber, text(look, R.id.invoiceNum));
        // This invoice has no content set, so the content field shows an empty string.
        assertEquals("", text(look, R.id.invoiceContent));
    }

    // ================================================================ rules, branches, errors

    /** Alipay and WeChat: the backend has no channel, the order stays unpaid and no SDK is called. */
    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        PayMealOrderActivity pay = payScreen();
        // Paying with no method chosen is refused; tapping Alipay twice selects it and then clears
        // it, so the same refusal follows.
        tap(pay, R.id.payOrder);
        assertEquals("请选择支付方式", toast());
        tap(pay, R.id.aliSelectLl);
        tap(pay, R.id.aliSelectLl);
        tap(pay, R.id.payOrder);
        assertEquals("请选择支付方式", toast());

        tap(pay, R.id.aliSelectLl);
        tap(pay, R.id.payOrder);
        // With a method chosen, the backend answers that Alipay and WeChat are unavailable, and no
        // result screen starts.
        seen("the Alipay answer", () -> "支付宝支付暂不可用，请选择银行转账".equals(toast()));
        tap(pay, R.id.wachetSelectLl);
        tap(pay, R.id.payOrder);
        seen("the WeChat answer", () -> "微信支付暂不可用，请选择银行转账".equals(toast()));
        assertNull(started(AliPayResultActivity.class));
        assertEquals(0, orders().get(0).orderStatus);
        assertEquals(0, plans());
    }

    /** What the Alipay SDK or WeChat reports ends on a result screen; the order stays as the server has it. */
    @Test
    public void paymentResultScreensGrantNothing() {
        signedIn();
        String id = order("TC001");
        // The Alipay result screen shows success for resultStatus "9000", yet the order and plans
        // in the store stay unchanged.
        Intent alipay = new Intent(app(), AliPayResultActivity.class).putExtra("resultStatus", "9000");
        AliPayResultActivity ali = launch(AliPayResultActivity.class, alipay);
        assertEquals(View.VISIBLE, ali.findViewById(R.id.paySuccess).getVisibility());

        // The WeChat result screen shows failure for errCode -2 and success for 0; its "look at
        // orders" button opens the order list, where the order is still unpaid.
        WXPayEntryActivity wx = launch(WXPayEntryActivity.class, weChatPayResult(-2));
        assertEquals(View.VISIBLE, wx.findViewById(R.id.payFail).getVisibility());
        wx = launch(WXPayEntryActivity.class, weChatPayResult(0));
        assertEquals(View.VISIBLE, wx.findViewById(R.id.paySuccess).getVisibility());
        tap(wx, R.id.lookMealOrder);
        MealOrderRecordActivity list = next(MealOrderRecordActivity.class);
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my order", () -> orderRows(all) == 1);
        assertTrue(screenText(all).contains("待支付"));
        assertEquals(0, store().<MealRoutes.Order>table("mealOrders").get(id).orderStatus);
        assertEquals(0, plans());
    }

    /** A transfer paid from the order list: the list shows it waiting for review, and it can't be deleted. */
    @Test
    public void transferFromTheOrderListWaitsForReviewAndCannotBeDeleted() {
        signedIn();
        String first = order("TC001");
        String second = order("TC002");
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my orders", () -> orderRows(all) == 2);
        tap(row(all, first).findViewById(R.id.goPay));
        PayMealOrderActivity pay = next(PayMealOrderActivity.class);
        tap(pay, R.id.bankSelectLl);
        tap(pay, R.id.payOrder);
        BankPayActivity bank = next(BankPayActivity.class);
        tap(bank, R.id.payCompletion);
        // The list refreshes after the transfer: the row shows 待审核, its delete button is disabled
        // and its pay button is gone.
        seen("the list shows the review", () -> screenText(row(all, first)).contains("待审核"));
        assertTrue(pay.isFinishing() && bank.isFinishing());
        assertFalse(row(all, first).findViewById(R.id.deleteOrder).isEnabled());
        assertEquals(View.GONE, row(all, first).findViewById(R.id.goPay).getVisibility());

        // Sent for review elsewhere while this list still offers to delete it: the server refuses.
        synchronized (store()) {
            // This order moves to review only in the store, so the list still shows it as
            // deletable.
            store().<MealRoutes.Order>table("mealOrders").get(second).orderStatus = 5;
        }
        tap(row(all, second).findViewById(R.id.deleteOrder));
        tap(dialog().findViewById(R.id.confirm));
        seen("the refusal", () -> "订单审核中，不能删除".equals(toast()));
        // The backend's refusal leaves both rows in place and the order not flagged deleted.
        assertEquals(2, orderRows(all));
        assertFalse(store().<MealRoutes.Order>table("mealOrders").get(second).deleted);
    }

    /** A transfer paid after a second page was loaded: the list reloads from its first page, no order twice. */
    @Test
    public void transferAfterLoadingMoreReloadsTheFirstPage() {
        signedIn();
        String newest = null;
        synchronized (store()) {
            // Makes 21 orders so that the list needs a second page; newest keeps the id of the
            // last one made.
            for (int i = 0; i < 21; i++) {
                newest = MealRoutes.newOrder(store(), me.id, me.id, MealRoutes.meal(store(), "TC001")).id;
            }
        }
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        // The first page holds 20 orders, and pulling up loads the 21st.
        seen("the first page", () -> all.getAdapter().getItemCount() == 20);
        pullUp(all);
        seen("the second page", () -> all.getAdapter().getItemCount() == 21);

        // Row 0 is expected to be the newest order; after the transfer the list reloads, and the
        // test checks that row 0 still holds that order.
        tap(rowAt(all, 0).findViewById(R.id.goPay));
        PayMealOrderActivity pay = next(PayMealOrderActivity.class);
        tap(pay, R.id.bankSelectLl);
        tap(pay, R.id.payOrder);
        tap(next(BankPayActivity.class), R.id.payCompletion);
        // A final copy of newest, so the lambda below can read it.
        String paid = newest;
        seen("the reloaded list", () -> screenText(rowAt(all, 0)).contains("待审核"));
        assertTrue(screenText(rowAt(all, 0)).contains("订单号 " + paid + "\n"));
        // After the reload only the first page of 20 is loaded, so no order appears twice.
        assertEquals(20, all.getAdapter().getItemCount());
    }

    /** The set meal center opens for real-name users only; buying needs a chosen set meal. */
    @Test
    public void buyingNeedsARealNameAndAChoice() {
        synchronized (store()) {
            me = store().addUser(PHONE, "abc12345");
        }
        signIn(PHONE, "abc12345");
        main = launch(MainActivity.class);
        MineSteps.mineTab(main);
        tap(main, R.id.contractSetMeal);
        // Without real-name status the entry is refused with a toast, and the center never starts.
        assertEquals("您还未认证,请认证成功后购买", toast());
        assertNull(started(ContractSetMealActivity.class));

        synchronized (store()) {
            me.authenStatus = 1;
            me.userName = "王小明";
        }
        // Signing in again lets the app load the updated real-name status; main is reset so that
        // mealCenter opens a new main screen with it.
        signIn(PHONE, "abc12345");
        main = null;
        ContractSetMealActivity center = mealCenter();
        // The screen's own buy button needs a picked meal; picking row 0 and tapping it again
        // clears the choice, so the refusal repeats and no order is made.
        tap(outside(center, R.id.buySetMeal));
        assertEquals("请选择要购买的套餐", toast());
        RecyclerView forSale = center.findViewById(R.id.buySetMealRecycler);
        tap(rowAt(forSale, 0).findViewById(R.id.buySetMeal));
        tap(rowAt(forSale, 0).findViewById(R.id.buySetMeal));
        tap(outside(center, R.id.buySetMeal));
        assertEquals("请选择要购买的套餐", toast());
        assertNull(started(PayMealOrderActivity.class));
        assertEquals(0, orders().size());
    }

    /** Title, taxpayer number and e-mail; the paper special invoice only from 1000 on, company only, every field. */
    @Test
    public void invoiceFieldRules() {
        signedIn();
        // TC001 and TC003 give a small and a large paid order; only the large one offers the paper
        // special invoice.
        String small = order("TC001");
        String big = order("TC003");
        synchronized (store()) {
            MealRoutes.markPaid(store(), small);
            MealRoutes.markPaid(store(), big);
        }
        MealOrderRecordActivity list = orderList();
        RecyclerView all = orders(list, AllMealOrderFragment.class);
        seen("my orders", () -> orderRows(all) == 2);

        tap(row(all, small).findViewById(R.id.applyInvoice));
        ApplyInvoiceActivity apply = next(ApplyInvoiceActivity.class);
        // Each submit stops at the first missing or bad field: title, then e-mail, then e-mail
        // format.
        tap(apply, R.id.submitApply);
        assertEquals("请输入发票抬头", toast());
        type(apply, R.id.edInvoiceRise, "王小明");
        tap(apply, R.id.submitApply);
        assertEquals("请输入电子邮箱", toast());
        type(apply, R.id.edMailbox, "wxm@example");
        tap(apply, R.id.submitApply);
        assertEquals("请输入正确的电子邮箱", toast());
        // Switching to a company title shows the taxpayer-number field and makes it required.
        tap(apply, R.id.selectRiseType);
        tap(dialog().findViewById(R.id.companyInvoice));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.taxpayerNumLl).getVisibility());
        type(apply, R.id.edInvoiceRise, "星桥科技有限公司");
        tap(apply, R.id.submitApply);
        assertEquals("请输入纳税人识别号", toast());
        tap(apply, R.id.selectInvoiceType);
        // For the small order the invoice-type dialog hides the special invoice option; cancel
        // closes it.
        assertEquals(View.GONE, dialog().findViewById(R.id.appreciationInvoice).getVisibility());
        tap(dialog().findViewById(R.id.cancel));

        tap(row(all, big).findViewById(R.id.applyInvoice));
        ApplyInvoiceActivity special = next(ApplyInvoiceActivity.class);
        tap(special, R.id.selectInvoiceType);
        // Choosing the special invoice forces a company title, hides the e-mail field and removes
        // the personal option from the title dialog.
        tap(dialog().findViewById(R.id.appreciationInvoice));
        assertEquals("企业单位", text(special, R.id.selectRiseType));
        assertEquals(View.GONE, special.findViewById(R.id.mailLl).getVisibility());
        tap(special, R.id.selectRiseType);
        assertEquals(View.GONE, dialog().findViewById(R.id.personInvoice).getVisibility());
        tap(dialog().findViewById(R.id.cancel));
        type(special, R.id.edInvoiceRise, "星桥科技有限公司");
        type(special, R.id.edTaxpayerNum, "91310000MA1FL8XQ3C");
        type(special, R.id.edCompanyPhone, "021-55550000");
        type(special, R.id.companyAddress, "示例市示例路1号");
        type(special, R.id.edBankName, "示例银行");
        type(special, R.id.edBankCardNum, "6222000011112222");
        type(special, R.id.edConsigneeName, "李四");
        type(special, R.id.edConsigneePhone, "13900000032");
        // With every company field filled, the receiver address is still required.
        tap(special, R.id.submitApply);
        assertEquals("请输入收件地址", toast());
        type(special, R.id.edConsigneeAddress, "示例市示例路2号");
        tap(special, R.id.submitApply);
        tap(dialog().findViewById(R.id.confirm));
        seen("the invoice", special::isFinishing);
        // The invoice is found through the order's invoiceId; the taxpayer number is stored as
        // realFitting and the receiver address in the paper map, and the total comes out as
        // 1999.0.
        MealRoutes.Order o = store().<MealRoutes.Order>table("mealOrders").get(big);
        MealRoutes.Invoice inv = store().<MealRoutes.Invoice>table("invoices").get(o.invoiceId);
        assertEquals("paper_special", inv.invoiceKind);
        assertEquals("91310000MA1FL8XQ3C", inv.realFitting);
        assertEquals("示例市示例路2号", inv.paper.get("receiverAddress"));
        assertEquals(1999.0, inv.totalAmount, 0);
        // The small order's invoiceStatus stays 0, since no invoice was applied for it.
        assertEquals(0, store().<MealRoutes.Order>table("mealOrders").get(small).invoiceStatus);
    }

    // ================================================================ steps

    /** Waits for the backend as waitFor does, letting frames pass so that lists lay their rows out. */
    private static void seen(String what, java.util.function.BooleanSupplier condition) {
        // Each poll first runs the main looper for 20 ms so that started screens and list rows lay
        // out before the condition is checked.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** A real-name authenticated user, signed in (personal identity: the set meals are his). */
    private void signedIn() {
        // Creates the user with a name and authenStatus 1, which the set-meal center needs before
        // it opens.
        synchronized (store()) {
            me = store().addUser(PHONE, "abc12345");
            me.userName = "王小明";
            me.authenStatus = 1;
        }
        signIn(PHONE, "abc12345");
    }

    private MealRoutes.Plan grant(String code) {
        synchronized (store()) {
            // Grants the plan with this user as both of the two ids the call takes, giving
            // personal set meals.
            return MealRoutes.grantMeal(store(), me.id, me.id, code);
        }
    }

    /** An unpaid order made as the app makes it (order/create), by set meal code. */
    private String order(String code) {
        // Waits for the pay screen's intent only; started() consumes it, so nothing later finds
        // that start.
        buy(code);
        seen("the order", () -> started(PayMealOrderActivity.class) != null);
        // The new order is taken as the last one in the table.
        return orders().get(orders().size() - 1).id;
    }

    /** Picks a set meal for sale in the center and buys it. */
    private void buy(String code) {
        ContractSetMealActivity center = mealCenter();
        RecyclerView forSale = center.findViewById(R.id.buySetMealRecycler);
        // The row comes from the digits after "TC0": "TC003".substring(4) is "3", which gives row
        // 2, so codes map to rows 0–3 in order.
        tap(rowAt(forSale, Integer.parseInt(code.substring(4)) - 1).findViewById(R.id.buySetMeal));
        // The screen's own buy button, not a row's, creates the order for the picked meal.
        tap(outside(center, R.id.buySetMeal));
    }

    /** The set meal center as the user opens it: "mine", then the contract set meal entry. */
    private ContractSetMealActivity mealCenter() {
        // main is launched only the first time and then reused, so tests that open the center
        // several times tap the same screen.
        if (main == null) {
            main = launch(MainActivity.class);
            MineSteps.mineTab(main);
        }
        tap(main, R.id.contractSetMeal);
        ContractSetMealActivity center = next(ContractSetMealActivity.class);
        RecyclerView forSale = center.findViewById(R.id.buySetMealRecycler);
        // Waits for all four meals for sale and for at least one laid-out row, because rowAt and
        // taps need real child views.
        seen("the set meals for sale", () -> forSale.getAdapter().getItemCount() == 4 && forSale.getChildCount() > 0);
        return center;
    }

    private PayMealOrderActivity payScreen() {
        signedIn();
        buy("TC001");
        return next(PayMealOrderActivity.class);
    }

    private MealOrderRecordActivity orderList() {
        ContractSetMealActivity center = mealCenter();
        tap(outside(center, R.id.orderPage));
        return next(MealOrderRecordActivity.class);
    }

    /**
     * Finds the list in whichever tab fragment is of the given class; it fails when that tab has
     * not been created yet, so tab() has to run first.
     */
    private static RecyclerView orders(MealOrderRecordActivity list, Class<? extends Fragment> tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.mealOrderRecycler);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static void tab(MealOrderRecordActivity list, int i) {
        tap(((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(i).view);
    }

    /** The row at a position, scrolled to as the user swipes the list. */
    private static View rowAt(RecyclerView rv, int position) {
        // Scrolls the position into view and runs the looper for 100 ms; findViewByPosition
        // returns null for a row that was not laid out, and that fails here.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /**
     * Counts only the rows laid out now whose text contains "订单号 ", so other views in the list are
     * not counted.
     */
    private static int orderRows(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += screenText(rv.getChildAt(i)).contains("订单号 ") ? 1 : 0;
        }
        return n;
    }

    /** The row of an order. */
    private static View row(RecyclerView rv, String orderId) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matching up to the trailing "\n" keeps one order id from matching as a prefix of a
            // longer one.
            if (screenText(rv.getChildAt(i)).contains("订单号 " + orderId + "\n")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + orderId + " in " + screenText(rv));
    }

    /** The screen started by the last move (once the backend's answer has started it), started in turn. */
    private <T extends Activity> T next(Class<T> screen) {
        // A one-element array lets the lambda keep the matching intent, which is then launched
        // with its extras, because the test starts each screen itself.
        Intent[] found = new Intent[1];
        seen(screen.getSimpleName(), () -> (found[0] = started(screen)) != null);
        return launch(screen, found[0]);
    }

    /** The intent that started a screen of this class, or null; other starts are passed over. */
    private static Intent started(Class<?> screen) {
        // Drains the started-activity queue up to the first intent for the class; intents for
        // other classes taken before it are discarded.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** A view of the screen itself, not of a list row with the same id. */
    private static View outside(Activity a, int id) {
        // Searches the whole window and fails when the id is only found inside a list.
        View v = outside(a.getWindow().getDecorView(), id);
        assertNotNull(v);
        return v;
    }

    private static View outside(View v, int id) {
        // Depth-first search that skips every RecyclerView subtree, so list rows sharing an id are
        // never returned.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outside(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) outside(a, id)).getText().toString();
    }

    private static List<MealRoutes.Order> orders() {
        synchronized (store()) {
            // Copies the orders while holding the lock, so callers can index the list after it is
            // released.
            return new ArrayList<>(store().<MealRoutes.Order>table("mealOrders").values());
        }
    }

    private static int plans() {
        synchronized (store()) {
            return store().table("mealPlans").size();
        }
    }

    /** The intent WeChat starts the pay result screen with, carrying its answer (errCode), signed as the SDK checks it. */
    private static Intent weChatPayResult(int errCode) {
        // Fills the pay response's fields into a bundle, as the result screen reads them, then
        // adds the message extras the SDK expects.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same content, version and package values go both into the extras and into the SDK
        // call that fills _mmessage_checksum, so changing one means changing both.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID", pkg = "com.tencent.mm";
        int sdk = 0x27000D00;
        return new Intent(app(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }
}
