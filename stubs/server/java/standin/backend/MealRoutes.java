// Stands in for the app's backend: contract set meals, orders, payment and invoices
// (calvalix-cost-center setMeal/*, setMealSettings/*, order/*, pay/*). Payment is a billing
// stand-in: orders stay unpaid, Alipay/WeChat requests fail, a bank transfer waits for review.
package standin.backend;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static standin.backend.Resp.map;

/**
 * Set meals, orders and plans belong to an owner: the firm in a firm identity, else the user.
 * A plan (a bought set meal) counts contracts down; the oldest usable plan is the one in use
 * (mealStatus 0), later ones wait (1), used up or expired ones are 2.
 * <p>
 * Test hooks (call them in synchronized (Backend.store()); the only ways anything becomes paid):
 * {@link #markPaid(Store, String)} confirms an order's payment and grants its plan;
 * {@link #grantMeal(Store, String, String, String)} makes a paid order and plan for an owner at once; {@link #issueInvoice(Store, String)} completes an
 * invoice. {@link #consume(Store, String)} uses one contract of the owner's plan in use (for the
 * contract area).
 */
public final class MealRoutes {

    public static final class SetMeal {
        public String id;
        public String code;
        public String name;
        public String serviceName;
        public double price;
        /** Contracts included; days valid (-1 = for ever). */
        public int capacity;
        public int yearDays;
        public String descr;
        /** "1" = on sale. */
        public String status = "1";
    }

    public static final class Order {
        public String id;
        public String ownerId;
        public String userId;
        public String setMealId;
        public String orderName;
        public double orderAmount;
        /** 0 unpaid, 1 paid, 5 transfer waiting for review. */
        public int orderStatus;
        /** alipay | wechat | bank, as last chosen. */
        public String payType;
        /** -1 none (unpaid), 0 not applied, 1 applied, 2 issued. */
        public int invoiceStatus = -1;
        public String invoiceId;
        public String createDate;
        /** Pay before this. */
        public String expireDate;
        public String payTime;
        public boolean deleted;
    }

    public static final class Plan {
        public String id;
        public String ownerId;
        public String orderId;
        public String setMealId;
        public String mealName;
        public String serviceName;
        public String details;
        public int mealNum;
        public int mealResidueNum;
        public String createDate;
        /** null = for ever. */
        public String expireDate;
    }

    public static final class Invoice {
        public String id;
        public String ownerId;
        public final List<String> orderIds = new ArrayList<>();
        public String invoiceKind;
        public String headUpType;
        public String title;
        public String realFitting;
        public String receiverEmail;
        public double totalAmount;
        public String remark;
        /** Paper invoices: company phone/address/bank/account and where to post it. */
        public final Map<String, Object> paper = new java.util.LinkedHashMap<>();
        public int invoiceStatus = 1;
        public String invoiceCode;
        public String invoiceNumber;
        public String createTime;
    }

    /** Answer of the Alipay/WeChat pay requests: no payment channel behind the stand-in. */
    public static final int PAY_UNAVAILABLE = 81001;
    private static final String CC = "calvalix-cost-center/";
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MealRoutes() {
    }

    public static void register(Router r) {
        Backend.seed(MealRoutes::seed);
        r.post(CC + "setMeal/query/list/meal", MealRoutes::forSale);
        r.post(CC + "setMeal/meal", req -> mealMap(meal(req.store(), req.need("code"))));
        r.post(CC + "setMeal/getUserId", MealRoutes::inUse);
        r.post(CC + "setMeal/queryPage", MealRoutes::myPlans);
        r.get(CC + "setMealSettings/getPersonalPlansById", req -> {
            Plan p = req.store().<Plan>table("mealPlans").get(req.query("id"));
            if (p == null || !p.ownerId.equals(owner(req))) {
                throw new ApiException(Resp.NOT_FOUND, "套餐不存在");
            }
            return planMap(req.store(), p);
        });
        r.post(CC + "order/create", MealRoutes::createOrder);
        r.get(CC + "order/page", MealRoutes::orders);
        r.put(CC + "order/drop", MealRoutes::dropOrder);
        r.get(CC + "order/details", req -> {
            Order o = order(req, req.query("orderId"));
            Map<String, Object> m = orderMap(o);
            SetMeal meal = req.store().<SetMeal>table("setMeals").get(o.setMealId);
            m.put("capacity", meal.capacity);
            m.put("contractSetmealEntity", mealMap(meal));
            return m;
        });
        r.post(CC + "pay/aliPay/app", req -> payByApp(req, "alipay", "支付宝"));
        r.post(CC + "pay/wxPay/app", req -> payByApp(req, "wechat", "微信"));
        r.post(CC + "order/public", MealRoutes::bankTransfer);
        r.post(CC + "order/completed", MealRoutes::bankTransferDone);
        r.post(CC + "pay/invoice/apply", MealRoutes::applyInvoice);
        r.get(CC + "pay/invoice/details", MealRoutes::invoice);
    }

    /** The set meals on sale. */
    static void seed(Store s) {
        Object[][] meals = {
                {"TC001", "合同套餐-基础版", 99.0, 10, 365, "10份电子合同，一年有效"},
                {"TC002", "合同套餐-标准版", 499.0, 60, 365, "60份电子合同，一年有效"},
                {"TC003", "合同套餐-企业版", 1999.0, 300, 730, "300份电子合同，两年有效，可开增值税专用发票"},
                {"TC004", "合同套餐-永久版", 4999.0, 1000, -1, "1000份电子合同，永久有效"}};
        for (Object[] m : meals) {
            SetMeal x = new SetMeal();
            x.id = s.newId();
            x.code = (String) m[0];
            x.name = (String) m[1];
            x.serviceName = "电子合同签署";
            x.price = (Double) m[2];
            x.capacity = (Integer) m[3];
            x.yearDays = (Integer) m[4];
            x.descr = (String) m[5];
            s.<SetMeal>table("setMeals").put(x.id, x);
        }
    }

    // ================================================================ test hooks

    /** Confirms the payment of an order (status 1, invoice can be applied) and grants its plan. */
    public static Plan markPaid(Store s, String orderId) {
        Order o = s.<Order>table("mealOrders").get(orderId);
        if (o.orderStatus == 1) {
            throw new IllegalStateException("order " + orderId + " is paid already");
        }
        o.orderStatus = 1;
        o.invoiceStatus = 0;
        o.payTime = Store.now();
        SetMeal meal = s.<SetMeal>table("setMeals").get(o.setMealId);
        Plan p = new Plan();
        p.id = s.newId();
        p.ownerId = o.ownerId;
        p.orderId = o.id;
        p.setMealId = meal.id;
        p.mealName = meal.name;
        p.serviceName = meal.serviceName;
        p.details = meal.descr;
        p.mealNum = meal.capacity;
        p.mealResidueNum = meal.capacity;
        p.createDate = Store.now();
        p.expireDate = meal.yearDays < 0 ? null : LocalDateTime.now().plusDays(meal.yearDays).format(TS);
        s.<Plan>table("mealPlans").put(p.id, p);
        return p;
    }

    /** A paid order and its plan for an owner (a firm id or a user id) by set meal code, e.g. "TC001". */
    public static Plan grantMeal(Store s, String ownerId, String userId, String code) {
        return markPaid(s, newOrder(s, ownerId, userId, meal(s, code)).id);
    }

    public static Invoice issueInvoice(Store s, String invoiceId) {
        Invoice inv = s.<Invoice>table("invoices").get(invoiceId);
        inv.invoiceStatus = 2;
        inv.invoiceCode = "0" + s.newId();
        inv.invoiceNumber = String.format("%08d", Long.parseLong(s.newId()) % 100000000);
        for (String id : inv.orderIds) {
            s.<Order>table("mealOrders").get(id).invoiceStatus = 2;
        }
        return inv;
    }

    /** Uses one contract of the owner's plan in use; false when there is none. */
    public static boolean consume(Store s, String ownerId) {
        Plan p = current(s, ownerId);
        if (p == null) {
            return false;
        }
        p.mealResidueNum--;
        return true;
    }

    /** The owner of the session's set meals and orders: the firm in a firm identity, else the user. */
    public static String owner(Req req) {
        Store.Session x = req.session();
        return x.identityType == 2 && x.companyId != null ? x.companyId : x.userId;
    }

    // ================================================================ set meals and plans

    public static SetMeal meal(Store s, String idOrCode) {
        for (SetMeal m : s.<SetMeal>table("setMeals").values()) {
            if (m.id.equals(idOrCode) || m.code.equals(idOrCode)) {
                return m;
            }
        }
        throw new ApiException(Resp.NOT_FOUND, "套餐不存在");
    }

    static Map<String, Object> mealMap(SetMeal m) {
        return map("id", m.id, "code", m.code, "name", m.name, "serviceName", m.serviceName, "price", m.price,
                "capacity", m.capacity, "yearDays", m.yearDays, "descr", m.descr, "status", m.status);
    }

    private static Object forSale(Req req) {
        JsonElement entity = req.obj().get("entity");
        String status = entity != null && entity.isJsonObject() ? Req.str(entity.getAsJsonObject(), "status") : null;
        List<Object> out = new ArrayList<>();
        for (SetMeal m : req.store().<SetMeal>table("setMeals").values()) {
            if (status == null || status.equals(m.status)) {
                out.add(mealMap(m));
            }
        }
        return out;
    }

    private static boolean usable(Plan p) {
        return p.mealResidueNum > 0 && (p.expireDate == null || LocalDateTime.parse(p.expireDate, TS).isAfter(LocalDateTime.now()));
    }

    /** The plan in use: the oldest usable one. */
    static Plan current(Store s, String ownerId) {
        for (Plan p : s.<Plan>table("mealPlans").values()) {
            if (p.ownerId.equals(ownerId) && usable(p)) {
                return p;
            }
        }
        return null;
    }

    static int mealStatus(Store s, Plan p) {
        return !usable(p) ? 2 : p == current(s, p.ownerId) ? 0 : 1;
    }

    static Map<String, Object> planMap(Store s, Plan p) {
        int days = p.expireDate == null ? -1
                : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDateTime.parse(p.expireDate, TS).toLocalDate()));
        return map("id", p.id, "orderId", p.orderId, "mealName", p.mealName, "mealNum", p.mealNum,
                "mealResidueNum", p.mealResidueNum, "mealDayNum", days, "mealStatus", mealStatus(s, p),
                "createDate", p.createDate, "expireDate", p.expireDate, "details", p.details, "serviceName", p.serviceName);
    }

    /** The plan in use, else the owner's latest plan (used up or expired), else nothing. */
    private static Object inUse(Req req) {
        Store s = req.store();
        String owner = owner(req);
        Plan p = current(s, owner);
        if (p == null) {
            for (Plan x : s.<Plan>table("mealPlans").values()) {
                p = x.ownerId.equals(owner) ? x : p;
            }
        }
        List<Object> out = new ArrayList<>();
        if (p != null) {
            out.add(planMap(s, p));
        }
        return out;
    }

    /** {entity:{mealStatus?}, pageBean:{pageNum, pageSize}}. */
    private static Object myPlans(Req req) {
        Store s = req.store();
        JsonElement entity = req.obj().get("entity");
        String status = entity != null && entity.isJsonObject() ? Req.str(entity.getAsJsonObject(), "mealStatus") : null;
        List<Object> rows = new ArrayList<>();
        for (Plan p : s.<Plan>table("mealPlans").values()) {
            if (p.ownerId.equals(owner(req)) && (status == null || Req.toInt(status, -9) == mealStatus(s, p))) {
                rows.add(planMap(s, p));
            }
        }
        return Page.of(rows, req);
    }

    // ================================================================ orders

    public static Order newOrder(Store s, String ownerId, String userId, SetMeal meal) {
        Order o = new Order();
        o.id = s.newId();
        o.ownerId = ownerId;
        o.userId = userId;
        o.setMealId = meal.id;
        o.orderName = meal.name;
        o.orderAmount = meal.price;
        LocalDateTime now = LocalDateTime.now();
        o.createDate = now.format(TS);
        o.expireDate = now.plusDays(1).format(TS);
        s.<Order>table("mealOrders").put(o.id, o);
        return o;
    }

    static Map<String, Object> orderMap(Order o) {
        return map("id", o.id, "orderName", o.orderName, "orderAmount", o.orderAmount, "orderStatus", o.orderStatus,
                "invoiceStatus", o.invoiceStatus, "invoiceId", o.invoiceId, "createDate", o.createDate,
                "expireDate", o.expireDate, "payType", o.payType, "setMealId", o.setMealId);
    }

    private static Order order(Req req, String id) {
        Order o = id == null ? null : req.store().<Order>table("mealOrders").get(id);
        if (o == null || o.deleted || !o.ownerId.equals(owner(req))) {
            throw new ApiException(Resp.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    /** {id: setMealId, or the id of one of my plans}: an unpaid order (real-name authenticated users only). */
    private static Object createOrder(Req req) {
        Store s = req.store();
        if (req.user().authenStatus != 1) {
            throw new ApiException(AccountRoutes.NOT_AUTHENTICATED, "您还未认证,请认证成功后购买");
        }
        String id = req.need("id");
        SetMeal meal = null;
        for (SetMeal m : s.<SetMeal>table("setMeals").values()) {
            meal = m.id.equals(id) ? m : meal;
        }
        // "Buy again" on one of my set meals (MyMealDetailActivity) sends the plan's id: the set meal of that plan.
        Plan plan = s.<Plan>table("mealPlans").get(id);
        if (meal == null && plan != null && plan.ownerId.equals(owner(req))) {
            meal = s.<SetMeal>table("setMeals").get(plan.setMealId);
        }
        if (meal == null || !"1".equals(meal.status)) {
            throw new ApiException(Resp.NOT_FOUND, "套餐不存在或已下架");
        }
        Order o = newOrder(s, owner(req), req.session().userId, meal);
        Map<String, Object> out = orderMap(o);
        out.put("mealCapacity", meal.capacity);
        return Resp.ok(out).with("msg", "订单已生成");
    }

    /** ?status=0 (unpaid or in review) | 1 (paid), pageNum, pageSize; newest first. */
    private static Object orders(Req req) {
        String status = req.query("status");
        String owner = owner(req);
        List<Object> rows = new ArrayList<>();
        for (Order o : req.store().<Order>table("mealOrders").values()) {
            boolean done = o.orderStatus == 1;
            if (!o.deleted && o.ownerId.equals(owner)
                    && (status == null || ("1".equals(status) ? done : "0".equals(status) && !done))) {
                rows.add(orderMap(o));
            }
        }
        Collections.reverse(rows);
        return Page.of(rows, req);
    }

    private static Object dropOrder(Req req) {
        Order o = order(req, req.need("id"));
        if (o.orderStatus == 5) {
            throw new ApiException(Resp.FORBIDDEN, "订单审核中，不能删除");
        }
        o.deleted = true;
        return Resp.ok(null).with("msg", "删除成功");
    }

    private static Order payable(Req req, String id) {
        Order o = order(req, id);
        if (o.orderStatus == 1) {
            throw new ApiException(Resp.FORBIDDEN, "订单已支付");
        }
        if (o.orderStatus == 5) {
            throw new ApiException(Resp.FORBIDDEN, "订单已提交打款，正在审核");
        }
        if (LocalDateTime.parse(o.expireDate, TS).isBefore(LocalDateTime.now())) {
            throw new ApiException(Resp.FORBIDDEN, "订单已过期，请重新下单");
        }
        return o;
    }

    /** No Alipay/WeChat behind the stand-in: the request fails and the order stays unpaid. */
    private static Object payByApp(Req req, String type, String name) {
        Order o = payable(req, req.need("orderId"));
        o.payType = type;
        throw new ApiException(PAY_UNAVAILABLE, name + "支付暂不可用，请选择银行转账");
    }

    /** {id}: pay by bank transfer; answers the account to pay into. */
    private static Object bankTransfer(Req req) {
        Order o = payable(req, req.need("id"));
        o.payType = "bank";
        return map("orderId", o.id, "orderAmount", o.orderAmount, "accountName", "QYOA 替身收款账户",
                "bankName", "替身银行", "accountNo", "6200000000000000000", "remark", "转账时请备注订单号 " + o.id);
    }

    /** {id}: the user says the transfer is made; the order waits for review (status 5). */
    private static Object bankTransferDone(Req req) {
        Order o = payable(req, req.need("id"));
        if (!"bank".equals(o.payType)) {
            throw new ApiException(Resp.FORBIDDEN, "请先选择银行转账");
        }
        o.orderStatus = 5;
        return Resp.ok(null).with("msg", "已提交打款信息，请等待审核");
    }

    // ================================================================ invoices

    private static Object applyInvoice(Req req) {
        Store s = req.store();
        List<Order> orders = new ArrayList<>();
        double sum = 0;
        for (JsonElement e : req.array("orderIdList")) {
            Order o = order(req, e.isJsonPrimitive() ? e.getAsString() : null);
            if (o.orderStatus != 1) {
                throw new ApiException(Resp.FORBIDDEN, "订单未完成支付，不能开票");
            }
            if (o.invoiceStatus != 0) {
                throw new ApiException(FirmRoutes.REPEATED, "该订单已申请发票");
            }
            orders.add(o);
            sum += o.orderAmount;
        }
        if (orders.isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择要开票的订单");
        }
        String kind = req.need("invoiceKind");
        String head = req.need("headUpType");
        if (!List.of("electronic_general", "paper_general", "paper_special").contains(kind)
                || !List.of("company", "person").contains(head)) {
            throw new ApiException(Resp.PARAM_ERROR, "发票类型错误");
        }
        if (Math.abs(parse(req.str("totalAmount")) - sum) > 0.005) {
            throw new ApiException(Resp.PARAM_ERROR, "开票金额与订单金额不符");
        }
        Invoice inv = new Invoice();
        inv.title = need(req, "title", "请输入发票抬头");
        if ("company".equals(head)) {
            inv.realFitting = need(req, "realFitting", "请输入纳税人识别号");
        }
        if ("paper_special".equals(kind)) {
            if (!"company".equals(head)) {
                throw new ApiException(Resp.PARAM_ERROR, "增值税专用发票只能开给企业");
            }
            if (sum < 1000) {
                throw new ApiException(Resp.PARAM_ERROR, "订单金额满1000元才可开具增值税专用发票");
            }
            String[][] fields = {{"phone", "请输入公司电话"}, {"address", "请输入公司地址"}, {"corporateCredit", "请输入开户银行"},
                    {"corporateAccount", "请输入银行账号"}, {"receiverName", "请输入收件人"}, {"receiverPhone", "请输入收件人电话"},
                    {"receiverAddress", "请输入收件地址"}};
            for (String[] f : fields) {
                inv.paper.put(f[0], need(req, f[0], f[1]));
            }
        } else {
            inv.receiverEmail = need(req, "receiverEmail", "请输入电子邮箱");
            if (!inv.receiverEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiException(Resp.PARAM_ERROR, "请输入正确的电子邮箱");
            }
        }
        inv.id = s.newId();
        inv.ownerId = owner(req);
        inv.invoiceKind = kind;
        inv.headUpType = head;
        inv.totalAmount = sum;
        inv.remark = req.str("remark");
        inv.createTime = Store.now();
        for (Order o : orders) {
            inv.orderIds.add(o.id);
            o.invoiceStatus = 1;
            o.invoiceId = inv.id;
        }
        s.<Invoice>table("invoices").put(inv.id, inv);
        return Resp.ok(inv.id).with("msg", "申请发票成功");
    }

    private static double parse(String v) {
        try {
            return v == null ? -1 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String need(Req req, String name, String msg) {
        String v = req.str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, msg);
        }
        return v.trim();
    }

    private static Object invoice(Req req) {
        Invoice inv = req.store().<Invoice>table("invoices").get(req.query("invoiceId"));
        if (inv == null || !inv.ownerId.equals(owner(req))) {
            throw new ApiException(Resp.NOT_FOUND, "发票不存在");
        }
        return map("id", inv.id, "orderId", inv.orderIds.get(0), "invoiceKind", inv.invoiceKind,
                "invoiceStatus", inv.invoiceStatus, "title", inv.title, "headUpType", inv.headUpType,
                "totalAmount", inv.totalAmount, "invoiceCode", inv.invoiceCode, "invoiceNumber", inv.invoiceNumber,
                "createTime", inv.createTime);
    }
}
