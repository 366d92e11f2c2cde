// Stands in for the app's backend: contracts (calvalix-contract): sponsoring with files, internal
// approval nodes, external signers and a deadline; lists and detail per viewer; signing with seals,
// signatures and dates confirmed by sign password, SMS code or fingerprint; approve/refuse, recall,
// remind, overdue; seal-use applications during signing; the evidence report; verifying a signed
// area; voiding (abandon) with its statement, agreement signing and seal approvals (including the
// calvalix-contract-seal paths of those approvals); templates; document and photo conversion to
// PDF (calvalix-file-template, see Pdfs).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import standin.backend.Store.Firm;
import standin.backend.Store.Member;
import standin.backend.Store.Session;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

/**
 * <b>State machine</b> (Contract.state): signing, then completed, refuse, recall or overdue (the
 * deadline signEndDate passed); a completed contract can be voided: abandoning, then abandon (all
 * agreed) or back to completed (someone refused). Nodes: the issue node first (nodeStatus "issue"),
 * the other internal nodes one after another (approval "check" or signing kinds), then the external
 * nodes one at a time ("serial") or all at once ("parallel"). Within a node the join users act all
 * together (countersign, the default), one after another (successively_sign) or any one of them
 * (maybeSign, also role nodes). Node status: pending, processing, completed (refuse, recall,
 * overdue, invalid when the contract ends early). Join user signStatus: pending, processing,
 * completed, refuse, invalid, drop (recalled); with a seal they may not use, applying_seal until the
 * seal keepers (joins with joinFunction seal-approve, signRole seal_keeper) agree, then re_sign (the
 * signer confirms the same areas again), or back to processing when a keeper refuses.
 * The viewer's status (list and detail "status") is computed per session identity: wait_for_me,
 * wait_for_other, copy_of_me, completed, refuse, recall, overdue, approval_abandon (my abandon
 * signature is due), to_abandon, abandon. A user acts only in the identity of the node's subject:
 * firm identity of that firm for company subjects, personal identity for persons.
 * Sign checks: only the join's own user, only while it is processing/re_sign (a finished one gets
 * 5021), seals of the subject firm the user may use (or ifApply with an approvalUser allowed on the
 * seal), own signatures, the join function (seal / sign / seal-and-sign / seal-or-sign) and, under
 * must_sign_and_add(_disable), every given area filled; then PASSWORD (wrong: 50120), SMS (a
 * signature_verification code sent to the user's phone) or fingerprint (base64
 * "deviceId#signPassword#x" from a bound device). Sponsoring (not the hooks) uses one contract of
 * the set meal in use (MealRoutes.consume; none left: NO_MEAL).
 * <p>
 * <b>Test hooks</b> (all static, call under synchronized (store)):
 * <ul>
 * <li>pdf(store, owner, name, text): a PDF file holding the text (a contract file id).</li>
 * <li>personContract(store, issuer, theme, signers...): a personal contract from the issuer to the
 * signers (external person nodes, serial), already waiting for the first signer.</li>
 * <li>firmContract(store, issuer, firm, theme, joinFunction, handlers...): a company contract of the
 * firm with one internal node of that kind ("check", "seal", "sign", "seal-and-sign",
 * "seal-or-sign") for the handlers, waiting for them.</li>
 * <li>sponsor(store, issuer, firm or null, theme): a contract with its issue node and one file, not
 * started; addExternal(store, contract, user) / addExternalFirm(store, contract, firm, agent) add
 * external signer nodes; start(store, contract) stores it and makes the first nodes due.</li>
 * <li>signAs(store, contractId, userId): the user's due join signs without areas or password
 * (as if it signed correctly); returns the contract.</li>
 * <li>startAbandon(store, contract, initiator, reason, fileId or null): starts voiding a completed
 * contract (null: the statement PDF is made from the reason).</li>
 * <li>applySeal(store, contractId, userId, seal, keeperId): the user's due join (or due abandon
 * join) puts the seal it may not use on page 1 of the first file (the abandon statement) and
 * applies to the keeper, as signing with an applied-for seal does; returns the application.
 * decideApply(store, contract, application, pass): the keeper agrees or refuses.</li>
 * <li>addTemplate(store, firm, template map): a firm template (TemplateListInfo fields).</li>
 * <li>contracts(store), contract.state / nodes / areas / applies / abandon: the records.</li>
 * </ul>
 */
public final class ContractRoutes {

    private static final String C = "calvalix-contract/", FT = "calvalix-file-template/fileConvert/",
            CS = "calvalix-contract-seal/contract-seal/";
    /** Common.SIGN_FAIL_CODE: the join has already signed (the app closes as on success). */
    public static final int SIGNED = 5021;
    /** fileToPdfOperate: converted, but only the text (and pictures) were kept; the app asks the user. */
    public static final int LAYOUT_LOST = 82010;
    /** getPdfFileId: still converting / failed. */
    public static final int CONVERTING = 82009, CONVERT_FAILED = 40000;
    /** Sponsoring without a set meal that has contracts left (MealRoutes.consume). */
    public static final int NO_MEAL = 81010;
    static final Set<String> SIGNING = Set.of("processing", "re_sign");

    // ================================================================ records

    public static final class Contract {
        public String id, theme, contractType, signPattern, signRule, signEndDate, remark, templateId,
                businessPrefix, businessNum, createDate, currentStatusDate, companyId, issuerId, signReportUri;
        /** signing, completed, refuse, recall, overdue, abandoning, abandon. */
        public String state = "signing";
        public Object config;
        public final List<CFile> files = new ArrayList<>();
        /** The issue node, the other internal nodes, then the external nodes. */
        public final List<Node> nodes = new ArrayList<>();
        public final List<Map<String, Object>> carbonCopy = new ArrayList<>();
        public final List<Area> areas = new ArrayList<>();
        public final List<SealApply> applies = new ArrayList<>();
        public Abandon abandon;
        public final List<String> log = new ArrayList<>();

        public Node node(String id) {
            for (Node n : nodes) {
                if (n.id.equals(id)) {
                    return n;
                }
            }
            return null;
        }

        public Join join(String id) {
            for (Node n : nodes) {
                for (Join j : n.joins) {
                    if (j.id.equals(id)) {
                        return j;
                    }
                }
            }
            return null;
        }

        public AbandonJoin abandonJoin(String id) {
            if (abandon != null) {
                for (AbandonNode n : abandon.nodes) {
                    for (AbandonJoin j : n.joins) {
                        if (j.id.equals(id)) {
                            return j;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static final class CFile {
        public String id, fileName, saveUri, md5, fileUse;
    }

    public static final class Node {
        public String id, nodeType, nodeName, subjectType, subjectId, subjectName, departmentId, roleId, roleName,
                signType, completeTime, statusDate;
        public String nodeStatus = "pending";
        public boolean internal, agentSign, legalPersonSign;
        public int nodeIndex;
        public final List<Join> joins = new ArrayList<>();
    }

    public static final class Join {
        public String id, nodeId, userId, userName, phone, joinFunction, signRole, signDate, statusDate, remark,
                remindTime, verifyType, createDate;
        public String signStatus = "pending";
    }

    /** A sign area: a place for a seal, signature or date of one join (or abandon join). */
    public static final class Area {
        public String id, joinId, abandonJoinId, signType, roleType, sealId, sealUri, sealName, sealKind, signTime,
                approvalUser, signerId;
        public String status = "pending", applyStatus = "none";
        public int left, top, width, height;
        public boolean free, ifApply, agentSeal;
        public Map<String, List<Integer>> pageList = new LinkedHashMap<>();
        /** md5 of each file when the area was signed (verify compares it with the file now). */
        public final Map<String, String> fileHashes = new LinkedHashMap<>();

        boolean filled() {
            return "date".equals(signType) || sealId != null;
        }

        boolean seal() {
            return "seal".equals(signType) || "perforationSeal".equals(signType);
        }

        boolean signature() {
            return "sign".equals(signType) || "signature".equals(signType);
        }
    }

    /** A request to a seal keeper to allow one use of a seal; the areas of one submission share batchNum. */
    public static final class SealApply {
        public String id, batchNum, joinId, approverId, keeperJoinId, createDate, handledDate, reason;
        /** applying, agree, refuse, invalid (another in the batch was refused), expired. */
        public String status = "applying";
        public boolean abandon;
        public final List<String> areaIds = new ArrayList<>();
    }

    public static final class Abandon {
        public String reason, fileId, initiatorId, createDate;
        /** processing, completed, refuse. */
        public String state = "processing";
        /** The issuer side (internal) first, then the other parties. */
        public final List<AbandonNode> nodes = new ArrayList<>();
    }

    public static final class AbandonNode {
        public String nodeName, subjectType, subjectId, subjectName, companyLogo;
        public String nodeStatus = "pending";
        public boolean internal;
        public final List<AbandonJoin> joins = new ArrayList<>();
    }

    public static final class AbandonJoin {
        public String id, userId, username, phone, signRole, joinFunction, statusDate, remark;
        public String status = "pending";
    }

    public static final class ConvertTask {
        public String id, ownerId, pdfId, msg;
        /** converting, done, failed. */
        public String status = "converting";
    }

    private ContractRoutes() {
    }

    public static Map<String, Contract> contracts(Store s) {
        return s.table("contracts");
    }

    static Map<String, Map<String, Object>> templates(Store s) {
        return s.table("templates");
    }

    public static void register(Router r) {
        r.post(C + "strategy/contract/issue", ContractRoutes::issue);
        r.get(C + "contract", ContractRoutes::list);
        r.get(C + "contract/{contractId}", req -> {
            Contract c = visible(req, req.var("contractId"));
            return detail(req.store(), c, req.session());
        });
        r.get(C + "contract/template-config", req -> {
            List<Object> out = new ArrayList<>();
            Session x = req.session();
            for (Map<String, Object> t : templates(req.store()).values()) {
                if (x.identityType == 2 && Objects.equals(x.companyId, t.get("companyId"))) {
                    out.add(t);
                }
            }
            return out;
        });
        r.get(C + "contract/sign-detail/{contractId}", req -> {
            Contract c = visible(req, req.var("contractId"));
            Join j = due(req.store(), c, req.session());
            List<Object> out = new ArrayList<>();
            for (Area a : c.areas) {
                if (j != null && j.id.equals(a.joinId) && a.abandonJoinId == null) {
                    out.add(area(c, a));
                }
            }
            return map("detailList", out);
        });
        r.get(C + "contract/signList/{contractId}", req -> {
            Contract c = visible(req, req.var("contractId"));
            List<Object> out = new ArrayList<>();
            for (Area a : c.areas) {
                if (req.query("status") == null || req.query("status").equals(a.status)) {
                    out.add(area(c, a));
                }
            }
            return out;
        });
        r.post(C + "strategy/contract/sign", ContractRoutes::sign);
        r.post(C + "strategy/contract/refuse/sign", ContractRoutes::refuse);
        r.post(C + "strategy/contract/recall/sign", ContractRoutes::recall);
        r.post(C + "message/contract/sign", ContractRoutes::remind);
        r.post(C + "strategy/contract/verify", ContractRoutes::verify);
        r.get(C + "application/seals/pending", req -> {
            Contract c = visible(req, req.query("contractId"));
            for (SealApply a : c.applies) {
                if (!a.abandon && "applying".equals(a.status) && a.approverId.equals(req.session().userId)) {
                    return map("id", a.id, "signList", areasOf(c, a));
                }
            }
            throw new ApiException(Resp.NOT_FOUND, "没有待您审批的用印申请");
        });
        r.post(C + "strategy/contract/approval/apply/seal", ContractRoutes::approveApply);
        r.get(C + "contract/ftl/abandon/html", req -> {
            Contract c = abandonable(req, req.query("contractId"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>合同作废声明</title>"
                    + "</head><body><h2 style=\"text-align:center\">合同作废声明</h2>");
            for (String line : statement(req.store(), c, req.query("reason"))) {
                html.append("<p>").append(FileRoutes.esc(line)).append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        r.post(C + "strategy/contract/abandon", ContractRoutes::abandon);
        r.post(C + "strategy/contract/abandon/sign", ContractRoutes::abandonSign);
        r.get(C + "contract/sign-detail/abandon/{id}", ContractRoutes::abandonAreas);

        r.get(CS + "get/contractApplicationOfSealsRecord", req -> {
            List<Object> out = new ArrayList<>();
            for (Contract c : contracts(req.store()).values()) {
                for (SealApply a : c.applies) {
                    if (a.abandon && a.approverId.equals(req.session().userId)) {
                        out.add(0, applyJson(req.store(), c, a));
                    }
                }
            }
            return Page.of(out, req);
        });
        r.get(CS + "get/list/contractSealDatas/{batchNum}", req -> {
            List<Object> out = new ArrayList<>();
            boolean mine = false;
            for (Contract c : contracts(req.store()).values()) {
                for (SealApply a : c.applies) {
                    if (a.batchNum.equals(req.var("batchNum"))) {
                        out.add(applyJson(req.store(), c, a));
                        mine |= a.approverId.equals(req.session().userId);
                    }
                }
            }
            if (!mine) {
                throw new ApiException(Resp.NOT_FOUND, "用印批次不存在");
            }
            return out;
        });
        r.put(CS + "contract/sealApproval", ContractRoutes::approveAbandonApply);

        r.post(FT + "fileToPdfOperate", ContractRoutes::convertFile);
        r.post(FT + "imagesToPdfOperate", ContractRoutes::convertImages);
        r.get(FT + "getPdfFileId", req -> {
            ConvertTask t = req.store().<ConvertTask>table("convertTasks").get(req.query("id"));
            if (t == null || !t.ownerId.equals(req.session().userId)) {
                throw new ApiException(Resp.NOT_FOUND, "转换任务不存在");
            }
            if ("converting".equals(t.status)) {
                throw new ApiException(CONVERTING, "文件正在转换");
            }
            if ("failed".equals(t.status)) {
                throw new ApiException(CONVERT_FAILED, t.msg);
            }
            return t.pdfId;
        });
    }

    // ================================================================ test hooks

    /** A PDF file of the owner holding the text; returns its file id. */
    public static synchronized String pdf(Store s, User owner, String name, String text) {
        byte[] b = new Pdfs(name).text(name, Pdfs.lines(text, false)).bytes();
        return s.addFile(name.endsWith(".pdf") ? name : name + ".pdf", "application/pdf", b, owner == null ? null : owner.id).id;
    }

    /** A contract with its issue node and one file, not started (add nodes, then start()). */
    public static synchronized Contract sponsor(Store s, User issuer, Firm firm, String theme) {
        Contract c = newContract(s, issuer, firm, theme);
        CFile f = new CFile();
        f.id = s.newId();
        f.fileName = theme + ".pdf";
        f.saveUri = pdf(s, issuer, theme, theme + "\n\n本合同由双方协商一致订立。");
        f.md5 = s.files.get(f.saveUri).md5;
        c.files.add(f);
        return c;
    }

    /** Adds an external person signer node (serial order) to a contract not started yet. */
    public static synchronized Node addExternal(Store s, Contract c, User signer) {
        Node n = node(s, c, false, "1", name(s, null, signer.id), "person", signer.id, name(s, null, signer.id));
        join(s, n, signer.id, n.subjectName, signer.phone, "sign", null);
        return n;
    }

    /** Adds an external company node whose agent seals (the firm's legal person does not sign). */
    public static synchronized Node addExternalFirm(Store s, Contract c, Firm f, User agent) {
        Node n = node(s, c, false, "0", f.name, "company", f.id, f.name);
        join(s, n, agent.id, name(s, f, agent.id), agent.phone, "seal", "agent");
        return n;
    }

    /** Starts a contract built by sponsor(): its first nodes become due. */
    public static synchronized Contract start(Store s, Contract c) {
        contracts(s).put(c.id, c);
        advance(s, c);
        return c;
    }

    /** A personal contract from the issuer to the signers (serial), waiting for the first signer. */
    public static synchronized Contract personContract(Store s, User issuer, String theme, User... signers) {
        Contract c = sponsor(s, issuer, null, theme);
        for (User u : signers) {
            addExternal(s, c, u);
        }
        return start(s, c);
    }

    /** A company contract of the firm with one internal node of the join function for the handlers. */
    public static synchronized Contract firmContract(Store s, User issuer, Firm firm, String theme, String joinFunction, User... handlers) {
        Contract c = sponsor(s, issuer, firm, theme);
        Node n = node(s, c, true, joinFunction, "审批节点", "company", firm.id, firm.name);
        for (User u : handlers) {
            join(s, n, u.id, name(s, firm, u.id), u.phone, joinFunction, null);
        }
        return start(s, c);
    }

    /** The user's due join (any identity) signs without areas or password checks. */
    public static synchronized Contract signAs(Store s, String contractId, String userId) {
        Contract c = contracts(s).get(contractId);
        for (Node n : c.nodes) {
            for (Join j : n.joins) {
                if (userId.equals(resolve(s, j).userId) && SIGNING.contains(j.signStatus) && "signing".equals(c.state)) {
                    j.verifyType = "TEST";
                    c.log.add(Store.now() + " " + j.userName + " 签署（测试）");
                    joinDone(s, c, j);
                    return c;
                }
            }
        }
        throw new IllegalStateException("no join of " + userId + " is due in contract " + contractId);
    }

    /** The user's due join (or abandon join) applies for a seal placed on page 1; returns the application. */
    public static synchronized SealApply applySeal(Store s, String contractId, String userId, SealRoutes.Seal seal, String keeperId) {
        Contract c = contracts(s).get(contractId);
        Area a = new Area();
        a.id = s.newId();
        a.signType = "seal";
        a.left = a.top = 100;
        a.width = a.height = 113;
        a.free = a.ifApply = true;
        a.sealId = seal.id;
        a.sealUri = seal.sealSaveID;
        a.sealName = seal.name;
        a.sealKind = seal.sealType;
        a.approvalUser = keeperId;
        a.applyStatus = "applying";
        for (AbandonJoin j : c.abandon == null ? new ArrayList<AbandonJoin>() : myAbandonJoinsOf(c, userId)) {
            if ("processing".equals(j.status)) {
                a.abandonJoinId = j.id;
                a.pageList.put(c.abandon.fileId, new ArrayList<>(List.of(0)));
                c.areas.add(a);
                applyFor(s, c, j.id, null, List.of(a), true);
                j.status = "applying_seal";
                return c.applies.get(c.applies.size() - 1);
            }
        }
        for (Node n : c.nodes) {
            for (Join j : n.joins) {
                if (userId.equals(resolve(s, j).userId) && "processing".equals(j.signStatus)) {
                    a.joinId = j.id;
                    a.pageList.put(c.files.get(0).saveUri, new ArrayList<>(List.of(0)));
                    c.areas.add(a);
                    applyFor(s, c, j.id, n, List.of(a), false);
                    j.signStatus = "applying_seal";
                    return c.applies.get(c.applies.size() - 1);
                }
            }
        }
        throw new IllegalStateException("no join of " + userId + " is due in contract " + contractId);
    }

    private static List<AbandonJoin> myAbandonJoinsOf(Contract c, String userId) {
        List<AbandonJoin> out = new ArrayList<>();
        for (AbandonNode n : c.abandon.nodes) {
            for (AbandonJoin j : n.joins) {
                if (userId.equals(j.userId)) {
                    out.add(j);
                }
            }
        }
        return out;
    }

    /** Adds a firm template; the map holds TemplateListInfo fields (id is set here). */
    public static synchronized Map<String, Object> addTemplate(Store s, Firm f, Map<String, Object> template) {
        Map<String, Object> t = new LinkedHashMap<>(template);
        t.put("id", s.newId());
        t.put("companyId", f.id);
        t.putIfAbsent("templateStatus", "1");
        t.putIfAbsent("createTime", Store.now());
        templates(s).put((String) t.get("id"), t);
        return t;
    }

    // ================================================================ the engine

    private static Contract newContract(Store s, User issuer, Firm firm, String theme) {
        Contract c = new Contract();
        c.id = s.newId();
        c.theme = theme;
        c.contractType = firm == null ? "person" : "company";
        c.companyId = firm == null ? null : firm.id;
        c.issuerId = issuer.id;
        c.signPattern = "serial";
        c.signRule = "not_must_sign";
        c.createDate = c.currentStatusDate = Store.now();
        c.signEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000)) + " 23:59:59";
        c.businessNum = "HT" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + c.id;
        Node issue = node(s, c, true, "issue", "发起节点", c.contractType, firm == null ? issuer.id : firm.id,
                firm == null ? name(s, null, issuer.id) : firm.name);
        issue.nodeStatus = "issue";
        issue.statusDate = issue.completeTime = c.createDate;
        Join j = join(s, issue, issuer.id, name(s, firm, issuer.id), issuer.phone, "issue", null);
        j.signStatus = "issue";
        j.statusDate = c.createDate;
        c.log.add(c.createDate + " " + j.userName + " 发起合同《" + theme + "》");
        return c;
    }

    private static Node node(Store s, Contract c, boolean internal, String nodeType, String nodeName, String subjectType,
                             String subjectId, String subjectName) {
        Node n = new Node();
        n.id = s.newId();
        n.internal = internal;
        n.nodeType = nodeType;
        n.nodeName = nodeName;
        n.subjectType = subjectType;
        n.subjectId = subjectId;
        n.subjectName = subjectName;
        n.nodeIndex = c.nodes.size() + 1;
        c.nodes.add(n);
        return n;
    }

    private static Join join(Store s, Node n, String userId, String userName, String phone, String function, String role) {
        Join j = new Join();
        j.id = s.newId();
        j.nodeId = n.id;
        j.userId = userId;
        j.userName = userName;
        j.phone = phone;
        j.joinFunction = function;
        j.signRole = role;
        j.createDate = Store.now();
        n.joins.add(j);
        return j;
    }

    /** Links a join made for a phone to the account of that phone once it exists. */
    static Join resolve(Store s, Join j) {
        if (j.userId == null && j.phone != null) {
            User u = s.userByPhone(j.phone);
            j.userId = u == null ? null : u.id;
        }
        return j;
    }

    /** Whether the session acts for the subject (its firm for company subjects, personal otherwise). */
    static boolean side(Session x, String subjectType, String subjectId) {
        return "company".equals(subjectType) ? x.identityType == 2 && Objects.equals(x.companyId, subjectId) : x.identityType != 2;
    }

    static List<Join> myJoins(Store s, Contract c, Session x) {
        List<Join> out = new ArrayList<>();
        for (Node n : c.nodes) {
            for (Join j : n.joins) {
                if (x.userId.equals(resolve(s, j).userId) && side(x, n.subjectType, n.subjectId)) {
                    out.add(j);
                }
            }
        }
        return out;
    }

    /** The session's join that is due now (processing or re_sign), else null. */
    static Join due(Store s, Contract c, Session x) {
        for (Join j : myJoins(s, c, x)) {
            if (SIGNING.contains(j.signStatus) && "signing".equals(c.state)) {
                return j;
            }
        }
        return null;
    }

    static List<AbandonJoin> myAbandonJoins(Contract c, Session x) {
        List<AbandonJoin> out = new ArrayList<>();
        if (c.abandon != null) {
            for (AbandonNode n : c.abandon.nodes) {
                for (AbandonJoin j : n.joins) {
                    if (x.userId.equals(j.userId) && side(x, n.subjectType, n.subjectId)) {
                        out.add(j);
                    }
                }
            }
        }
        return out;
    }

    static boolean carbonCopied(Contract c, Session x) {
        if (c.companyId == null || !side(x, "company", c.companyId)) {
            return false;
        }
        for (Map<String, Object> cc : c.carbonCopy) {
            if (x.userId.equals(cc.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The contract's status for the session, or null when the session has no part in it. */
    public static String status(Store s, Contract c, Session x) {
        overdue(s, c);
        List<Join> mine = myJoins(s, c, x);
        List<AbandonJoin> abandonJoins = myAbandonJoins(c, x);
        boolean cc = carbonCopied(c, x);
        if (mine.isEmpty() && abandonJoins.isEmpty() && !cc) {
            return null;
        }
        switch (c.state) {
            case "signing":
                for (Join j : mine) {
                    if (SIGNING.contains(j.signStatus)) {
                        return "wait_for_me";
                    }
                }
                return mine.isEmpty() ? "copy_of_me" : "wait_for_other";
            case "abandoning":
                for (AbandonJoin j : abandonJoins) {
                    if ("processing".equals(j.status)) {
                        return "approval_abandon";
                    }
                }
                return "to_abandon";
            default:
                return c.state;
        }
    }

    /** Ends signing when the deadline (end of signEndDate) has passed. */
    static void overdue(Store s, Contract c) {
        if ("signing".equals(c.state) && c.signEndDate != null) {
            try {
                Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.signEndDate.length() == 10 ? c.signEndDate + " 23:59:59" : c.signEndDate);
                if (end.before(new Date())) {
                    end(s, c, "overdue", "overdue", "invalid");
                    c.log.add(Store.now() + " 合同已过签署截止日期");
                }
            } catch (ParseException ignored) {
                // an unreadable deadline never expires
            }
        }
    }

    /** Makes the next nodes due, or completes the contract when none is left. */
    static void advance(Store s, Contract c) {
        if (!"signing".equals(c.state)) {
            return;
        }
        for (Node n : c.nodes) {
            if (n.internal && !"issue".equals(n.nodeType) && !"completed".equals(n.nodeStatus)) {
                activate(s, c, n);
                return;
            }
        }
        boolean any = false;
        for (Node n : c.nodes) {
            if (!n.internal && !"completed".equals(n.nodeStatus)) {
                activate(s, c, n);
                any = true;
                if (!"parallel".equals(c.signPattern)) {
                    return;
                }
            }
        }
        if (!any) {
            c.state = "completed";
            c.currentStatusDate = Store.now();
            c.log.add(c.currentStatusDate + " 合同签署完成");
            report(s, c);
            for (String[] p : parties(s, c)) {
                notify(s, c, p[0], p[1], p[2], "合同《" + c.theme + "》已签署完成");
            }
        }
    }

    static void activate(Store s, Contract c, Node n) {
        if ("pending".equals(n.nodeStatus)) {
            n.nodeStatus = "processing";
            n.statusDate = Store.now();
        }
        for (Join j : n.joins) {
            if ("seal_keeper".equals(j.signRole) || "completed".equals(j.signStatus) || "invalid".equals(j.signStatus)) {
                continue;
            }
            if ("pending".equals(j.signStatus)) {
                j.signStatus = "processing";
                j.statusDate = Store.now();
                notify(s, c, resolve(s, j).userId, n.subjectType, n.subjectId, "您有一份待处理的合同《" + c.theme + "》");
            }
            if ("successively_sign".equals(n.signType)) {
                return;
            }
        }
    }

    /** A join has signed: its node completes (all joins, or any one for maybeSign) and the flow moves on. */
    static void joinDone(Store s, Contract c, Join j) {
        String now = Store.now();
        j.signStatus = "completed";
        j.statusDate = j.signDate = now;
        for (Area a : c.areas) {
            if (j.id.equals(a.joinId) && a.abandonJoinId == null && a.filled()) {
                finish(s, c, a, j.userId);
            }
        }
        Node n = c.node(j.nodeId);
        boolean done = true;
        for (Join o : n.joins) {
            if ("seal_keeper".equals(o.signRole) || o == j) {
                continue;
            }
            if ("maybeSign".equals(n.signType)) {
                if (!"completed".equals(o.signStatus)) {
                    o.signStatus = "invalid";
                }
            } else if (!"completed".equals(o.signStatus)) {
                done = false;
            }
        }
        if (done) {
            n.nodeStatus = "completed";
            n.completeTime = n.statusDate = now;
            advance(s, c);
        } else {
            activate(s, c, n);
        }
    }

    /** An area is signed now: its time and the md5 of its files (what verify compares). */
    static void finish(Store s, Contract c, Area a, String userId) {
        a.status = "completed";
        a.signTime = Store.now();
        a.signerId = userId;
        for (String key : a.pageList.keySet()) {
            Store.StoredFile f = s.files.get(key);
            a.fileHashes.put(key, f == null ? "" : f.md5);
        }
    }

    /** Ends signing early: due nodes get nodeStatus, open joins joinStatus, open applications expire. */
    static void end(Store s, Contract c, String state, String nodeStatus, String joinStatus) {
        String now = Store.now();
        c.state = state;
        c.currentStatusDate = now;
        for (Node n : c.nodes) {
            if ("processing".equals(n.nodeStatus) || "pending".equals(n.nodeStatus)) {
                n.nodeStatus = "processing".equals(n.nodeStatus) ? nodeStatus : "invalid";
                n.statusDate = now;
            }
            for (Join j : n.joins) {
                if (Set.of("pending", "processing", "re_sign", "applying_seal").contains(j.signStatus)) {
                    j.signStatus = joinStatus;
                    j.statusDate = now;
                }
            }
        }
        for (SealApply a : c.applies) {
            if ("applying".equals(a.status)) {
                a.status = "expired";
            }
        }
    }

    /** {userId, subjectType, subjectId} of everyone in the contract. */
    static List<String[]> parties(Store s, Contract c) {
        Map<String, String[]> out = new LinkedHashMap<>();
        for (Node n : c.nodes) {
            for (Join j : n.joins) {
                if (resolve(s, j).userId != null) {
                    out.putIfAbsent(j.userId + n.subjectId, new String[]{j.userId, n.subjectType, n.subjectId});
                }
            }
        }
        return new ArrayList<>(out.values());
    }

    static void notify(Store s, Contract c, String userId, String subjectType, String subjectId, String text) {
        if (userId == null) {
            return;
        }
        Store.Message m = s.addMessage(userId, "audit_sign", "contract", text);
        boolean firm = "company".equals(subjectType);
        m.content.put("contractId", c.id);
        m.content.put("companyId", firm ? subjectId : userId);
        m.content.put("loginType", firm ? "2" : "1");
    }

    /** The member's alias, real name or phone. */
    static String name(Store s, Firm f, String userId) {
        String n = SealRoutes.name(s, f, userId);
        return n == null ? "" : n;
    }

    static String certSn(String userId) {
        return Store.md5(Backend.utf8("cert:" + userId)).substring(0, 20).toUpperCase();
    }

    /** The evidence report (出证报告) of a completed contract. */
    static void report(Store s, Contract c) {
        List<String> l = new ArrayList<>();
        l.add("合同编号：" + c.businessNum);
        l.add("合同名称：" + c.theme);
        l.add("发起方：" + issuerName(s, c));
        l.add("发起时间：" + c.createDate);
        l.add("完成时间：" + c.currentStatusDate);
        l.add("");
        l.add("合同文件：");
        for (CFile f : c.files) {
            l.add("  " + f.fileName + "  MD5：" + f.md5);
        }
        l.add("");
        l.add("签署记录：");
        for (Node n : c.nodes) {
            for (Join j : n.joins) {
                if ("completed".equals(j.signStatus)) {
                    l.add("  " + n.subjectName + " / " + j.userName + "  " + j.joinFunction + "  " + j.signDate
                            + "  验证方式：" + j.verifyType + "  证书序列号：" + certSn(j.userId));
                }
            }
        }
        l.add("");
        l.add("操作日志：");
        for (String e : c.log) {
            l.add("  " + e);
        }
        l.add("");
        l.add("证书颁发者：QYOA Stand-in CA");
        byte[] pdf = new Pdfs(c.theme + "出证报告").text("电子合同出证报告", l).bytes();
        c.signReportUri = s.addFile(c.theme + "_出证报告.pdf", "application/pdf", pdf, c.issuerId).id;
    }

    static String issuerName(Store s, Contract c) {
        Firm f = c.companyId == null ? null : s.firms.get(c.companyId);
        return f != null ? f.name : name(s, null, c.issuerId);
    }

    // ================================================================ views

    static Contract find(Req req, String id) {
        Contract c = id == null ? null : contracts(req.store()).get(id);
        if (c == null) {
            throw new ApiException(Resp.NOT_FOUND, "合同不存在");
        }
        return c;
    }

    /** The contract when the session has a part in it. */
    static Contract visible(Req req, String id) {
        Contract c = find(req, id);
        if (status(req.store(), c, req.session()) == null) {
            throw new ApiException(Resp.FORBIDDEN, "无权查看该合同");
        }
        return c;
    }

    private static Object list(Req req) {
        Store s = req.store();
        Set<String> wanted = new LinkedHashSet<>();
        for (String p : new String[]{req.query("contractStatus"), req.query("statusList")}) {
            if (p != null) {
                wanted.addAll(List.of(p.split(",")));
            }
        }
        String theme = req.query("theme");
        List<Contract> all = new ArrayList<>(contracts(s).values());
        java.util.Collections.reverse(all);
        List<Object> out = new ArrayList<>();
        for (Contract c : all) {
            String st = status(s, c, req.session());
            if (st == null || !wanted.isEmpty() && !wanted.contains(st) || theme != null && !c.theme.contains(theme)) {
                continue;
            }
            String present = null;
            for (Node n : c.nodes) {
                if ("processing".equals(n.nodeStatus) && present == null && "signing".equals(c.state)) {
                    present = n.internal ? n.nodeName : n.subjectName;
                }
            }
            out.add(map("contractId", c.id, "theme", c.theme, "status", st, "createDate", c.createDate,
                    "signEndDate", c.signEndDate, "issueSubjectName", issuerName(s, c), "presentNodeName", present));
        }
        return Page.of(out, req);
    }

    /** ContractDetailInfo for the session. */
    public static Map<String, Object> detail(Store s, Contract c, Session x) {
        String st = status(s, c, x);
        List<Object> internal = new ArrayList<>(), external = new ArrayList<>(), files = new ArrayList<>();
        Map<String, Object> users = new LinkedHashMap<>();
        for (Node n : c.nodes) {
            if ("person".equals(n.subjectType) && n.subjectId == null && resolve(s, n.joins.get(0)).userId != null) {
                n.subjectId = n.joins.get(0).userId;
            }
            Firm f = "company".equals(n.subjectType) ? s.firms.get(n.subjectId) : null;
            if (f != null) {
                users.put(f.id, map("userId", f.id, "userName", f.name, "logo", f.imgUrl));
            } else if (n.subjectId != null && s.users.containsKey(n.subjectId)) {
                users.put(n.subjectId, userInfo(s, null, n.subjectId));
            }
            if (n.roleId != null) {
                users.put(n.roleId, map("userId", n.roleId, "userName", n.roleName));
            }
            List<Object> joins = new ArrayList<>();
            for (Join j : n.joins) {
                joins.add(join(c, n, j));
                if (resolve(s, j).userId != null) {
                    users.putIfAbsent(j.userId, userInfo(s, f, j.userId));
                }
            }
            (n.internal ? internal : external).add(map("id", n.id, "nodeName", n.nodeName, "nodeType", n.nodeType,
                    "nodeIndex", n.nodeIndex, "nodeStatus", n.nodeStatus, "subjectId", n.subjectId, "subjectType", n.subjectType,
                    "subjectName", n.subjectName, "completeTime", n.completeTime, "agentSign", n.agentSign,
                    "legalPersonSign", n.legalPersonSign, "roleId", n.roleId, "signType", n.signType,
                    "current", map("status", n.nodeStatus, "currentStatusDate", n.statusDate,
                            "currentStatusTime", n.statusDate == null ? null : n.statusDate.substring(11)),
                    "joinUserList", joins));
        }
        for (Map<String, Object> cc : c.carbonCopy) {
            Object id = cc.get("userId");
            if (id instanceof String && s.users.containsKey(id)) {
                users.putIfAbsent((String) id, userInfo(s, s.firms.get(c.companyId), (String) id));
            }
        }
        for (CFile f : c.files) {
            Store.StoredFile sf = s.files.get(f.saveUri);
            files.add(map("id", f.id, "contractId", c.id, "fileName", f.fileName, "saveUri", f.saveUri, "md5", f.md5,
                    "fileUse", f.fileUse, "fileType", "pdf", "fileSize", sf == null ? null : String.valueOf(sf.bytes.length)));
        }
        Join login = null;
        for (Join j : myJoins(s, c, x)) {
            if (login == null || !SIGNING.contains(login.signStatus) && (SIGNING.contains(j.signStatus) || "issue".equals(login.signStatus))) {
                login = j;
            }
        }
        Map<String, Object> out = map("contractId", c.id, "theme", c.theme, "status", st, "signRule", c.signRule,
                "signPattern", c.signPattern, "signEndDate", c.signEndDate, "createDate", c.createDate,
                "currentStatusDate", c.currentStatusDate, "companyId", c.companyId, "remark", c.remark,
                "businessNum", c.businessNum, "signReportUri", c.signReportUri,
                "isIssuerCompanyLogin", c.companyId != null && side(x, "company", c.companyId),
                "carbonCopy", c.carbonCopy, "files", files, "internalNodeList", internal, "externalNodeList", external,
                "loginJoinUser", login == null ? null : join(c, c.node(login.nodeId), login), "userInfoMap", users);
        if (c.abandon != null) {
            out.put("abandonInfo", abandonInfo(s, c, x, st));
        }
        return out;
    }

    static Map<String, Object> userInfo(Store s, Firm f, String userId) {
        User u = s.users.get(userId);
        Member m = f == null ? null : f.member(userId);
        if (u == null) {
            return map("userId", userId);
        }
        return map("userId", userId, "userName", u.userName != null ? u.userName : u.phone,
                "nickname", m != null && m.aliasName != null ? m.aliasName : u.aliasName, "phone", u.phone, "logo", u.imgUrl);
    }

    static Map<String, Object> join(Contract c, Node n, Join j) {
        return map("id", j.id, "contractJoinUserId", j.id, "contractId", c.id, "nodeId", j.nodeId,
                "currentStatusDate", j.statusDate, "contractStatus", c.state, "userName", j.userName, "userId", j.userId,
                "companyId", "company".equals(n.subjectType) ? n.subjectId : null, "userAccount", j.phone, "phone", j.phone,
                "joinFunction", j.joinFunction, "createDate", j.createDate, "signRole", j.signRole, "signStatus", j.signStatus,
                "signDate", j.signDate, "remark", j.remark, "remindTime", j.remindTime);
    }

    /** SignInfo of an area. */
    static Map<String, Object> area(Contract c, Area a) {
        return map("id", a.id, "contractDetailId", a.id, "contractId", c.id, "joinUserId", a.abandonJoinId != null ? a.abandonJoinId : a.joinId,
                "signType", a.signType, "roleType", a.roleType, "sealId", a.sealId, "sealUri", a.sealUri, "sealType", a.sealKind,
                "signLeft", a.left, "signTop", a.top, "signWidth", a.width, "signHeight", a.height, "pageList", a.pageList,
                "status", a.status, "sealApplyStatus", a.applyStatus, "ifApply", a.ifApply, "approvalUser", a.approvalUser,
                "isAgentSeal", a.agentSeal, "signTimestamp", a.signTime, "remark", a.sealName,
                "certificateSerialNumber", a.signerId == null ? null : certSn(a.signerId));
    }

    static List<Object> areasOf(Contract c, SealApply a) {
        List<Object> out = new ArrayList<>();
        for (Area x : c.areas) {
            if (a.areaIds.contains(x.id)) {
                out.add(area(c, x));
            }
        }
        return out;
    }

    static Map<String, Object> abandonInfo(Store s, Contract c, Session x, String st) {
        List<Object> internal = new ArrayList<>(), external = new ArrayList<>(), all = new ArrayList<>();
        for (AbandonNode n : c.abandon.nodes) {
            List<Object> joins = new ArrayList<>();
            for (AbandonJoin j : n.joins) {
                joins.add(abandonJoin(s, j));
            }
            Map<String, Object> m = map("nodeName", n.nodeName, "nodeStatus", n.nodeStatus, "subjectName", n.subjectName,
                    "subjectType", n.subjectType, "companyLogo", n.companyLogo, "joinUsers", joins);
            (n.internal ? internal : external).add(m);
            all.add(m);
        }
        AbandonJoin login = null;
        for (AbandonJoin j : myAbandonJoins(c, x)) {
            if (login == null || "processing".equals(j.status) || "issue".equals(login.status)) {
                login = j;
            }
        }
        return map("contractTheme", c.theme, "contractStatus", st, "issueSubjectName", issuerName(s, c),
                "businessNum", c.businessNum, "expireDate", c.signEndDate, "remark", c.abandon.reason,
                "abandonInternalNodes", internal, "abandonExternalNodes", external, "abandonNodes", all,
                "currentUserContractStatus", st, "loginAbandonJoinUser", login == null ? null : abandonJoin(s, login));
    }

    static Map<String, Object> abandonJoin(Store s, AbandonJoin j) {
        User u = s.users.get(j.userId);
        return map("id", j.id, "userId", j.userId, "username", j.username, "avatar", u == null ? null : u.imgUrl,
                "phone", j.phone, "signRole", j.signRole, "joinFunction", j.joinFunction, "status", j.status,
                "currentStatusDate", j.statusDate, "remark", j.remark, "leave", false);
    }

    /** ApprovalSealListInfo of a seal application on an abandon agreement. */
    static Map<String, Object> applyJson(Store s, Contract c, SealApply a) {
        AbandonJoin j = c.abandonJoin(a.joinId);
        AbandonNode n = j == null ? null : abandonNodeOf(c, j);
        Set<String> ids = new LinkedHashSet<>(), names = new LinkedHashSet<>();
        for (Area x : c.areas) {
            if (a.areaIds.contains(x.id)) {
                ids.add(x.sealId);
                names.add(x.sealName);
            }
        }
        int status = List.of("applying", "agree", "refuse", "invalid", "expired").indexOf(a.status);
        return map("id", a.id, "contractId", c.id, "contractName", c.theme, "contractJson", Resp.GSON.toJson(map("joinUserId", a.joinId)),
                "sealIds", new ArrayList<>(ids), "sealName", new ArrayList<>(names), "batchNum", a.batchNum,
                "approvalStatus", status, "applicationName", j == null ? null : j.username, "applicationTime", a.createDate,
                "approverName", name(s, n == null ? null : s.firms.get(n.subjectId), a.approverId));
    }

    // ================================================================ sponsoring

    private static Object issue(Req req) {
        Store s = req.store();
        Session x = req.session();
        User me = req.user();
        JsonObject b = req.obj();
        boolean company = !"person".equals(Req.str(b, "contractType"));
        Firm firm = company ? AccountRoutes.currentFirm(req) : null;
        if (!company && x.identityType == 2) {
            throw new ApiException(Resp.FORBIDDEN, "请切换到个人身份发起个人合同");
        }
        if (me.authenStatus != 1) {
            throw new ApiException(AccountRoutes.NOT_AUTHENTICATED, "请先完成实名认证");
        }
        String theme = Req.str(b, "theme");
        if (theme == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请输入合同主题");
        }
        Contract c = newContract(s, me, firm, theme);
        JsonArray fileList = array(b, "fileList");
        if (fileList.size() == 0) {
            throw new ApiException(Resp.PARAM_ERROR, "请添加合同文件");
        }
        if (fileList.size() > 6) {
            throw new ApiException(Resp.PARAM_ERROR, "文件份数不得超过6份!");
        }
        for (JsonElement e : fileList) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Store.StoredFile sf = s.files.get(Req.str(o, "saveUri"));
            if (sf == null || !new String(sf.bytes, 0, Math.min(5, sf.bytes.length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                throw new ApiException(Resp.PARAM_ERROR, "合同文件不存在或不是PDF文件");
            }
            CFile f = new CFile();
            f.id = s.newId();
            f.fileName = Req.str(o, "fileName") == null ? sf.name : Req.str(o, "fileName");
            f.saveUri = sf.id;
            f.md5 = sf.md5;
            c.files.add(f);
        }
        String end = Req.str(b, "signEndDate");
        if (end != null) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(end.substring(0, Math.min(10, end.length())));
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                if (!d.after(today.getTime())) {
                    throw new ApiException(Resp.PARAM_ERROR, "合同签署截止日期须晚于今天");
                }
                c.signEndDate = new SimpleDateFormat("yyyy-MM-dd").format(d) + " 23:59:59";
            } catch (ParseException e) {
                throw new ApiException(Resp.PARAM_ERROR, "签署截止日期格式错误");
            }
        }
        c.signPattern = "parallel".equals(Req.str(b, "signPattern")) ? "parallel" : "serial";
        if (Req.str(b, "signRule") != null) {
            c.signRule = Req.str(b, "signRule");
        }
        c.remark = Req.str(b, "remark");
        c.templateId = Req.str(b, "templateId");
        c.businessPrefix = Req.str(b, "businessPrefix");
        if (c.templateId != null && !Objects.equals(templates(s).getOrDefault(c.templateId, map()).get("companyId"), c.companyId)) {
            throw new ApiException(Resp.NOT_FOUND, "合同模板不存在");
        }
        if (c.businessPrefix != null) {
            c.businessNum = c.businessPrefix + c.businessNum.substring(2);
        }
        c.config = b.get("config") == null || b.get("config").isJsonNull() ? null : Resp.GSON.fromJson(b.get("config"), Map.class);
        Node issue = c.nodes.get(0);
        for (JsonObject o : sorted(array(b, "internalNodeList"))) {
            if ("issue".equals(Req.str(o, "nodeType"))) {
                issue.departmentId = Req.str(o, "departmentId");
                continue;
            }
            if (!company) {
                throw new ApiException(Resp.PARAM_ERROR, "个人合同不能设置内部审批节点");
            }
            internalNode(s, c, firm, o);
        }
        for (JsonObject o : sorted(array(b, "externalNodeList"))) {
            externalNode(s, c, o);
        }
        if (c.nodes.size() < 2) {
            throw new ApiException(Resp.PARAM_ERROR, "请添加签署方");
        }
        for (JsonElement e : array(b, "carbonCopy")) {
            if (!e.isJsonObject()) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> cc = Resp.GSON.fromJson(e, Map.class);
            if (!company || firm.member(String.valueOf(cc.get("userId"))) == null) {
                throw new ApiException(Resp.PARAM_ERROR, "抄送人不是本企业成员");
            }
            c.carbonCopy.add(cc);
        }
        if (!MealRoutes.consume(s, MealRoutes.owner(req))) {
            throw new ApiException(NO_MEAL, "合同套餐余量不足，请先购买套餐");
        }
        start(s, c);
        return Resp.ok(map("contractId", c.id, "theme", c.theme, "status", status(s, c, x))).with("msg", "发起合同成功");
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The objects of the array ordered by their nodeIndex. */
    private static List<JsonObject> sorted(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((p, q) -> Req.toInt(Req.str(p, "nodeIndex"), 0) - Req.toInt(Req.str(q, "nodeIndex"), 0));
        return out;
    }

    private static String function(String nodeType) {
        return Set.of("check", "sign", "seal", "seal-and-sign", "seal-or-sign").contains(nodeType) ? nodeType : "seal-or-sign";
    }

    private static void internalNode(Store s, Contract c, Firm firm, JsonObject o) {
        String fn = function(Req.str(o, "nodeType"));
        Node n = node(s, c, true, fn, Req.str(o, "nodeName") == null ? "审批节点" : Req.str(o, "nodeName"), "company", firm.id, firm.name);
        n.departmentId = Req.str(o, "departmentId");
        n.signType = Req.str(o, "signType");
        for (JsonElement e : array(o, "joinUserList")) {
            JsonObject u = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = Req.str(u, "userId");
            if (Req.toInt(Req.str(u, "userType"), 0) == 1) {
                n.roleId = id;
                n.roleName = Req.str(u, "userName");
                n.signType = "maybeSign";
                for (Member m : firm.members) {
                    if (m.userId != null && hasRole(m, id) && n.joins.stream().noneMatch(j -> j.userId.equals(m.userId))) {
                        join(s, n, m.userId, name(s, firm, m.userId), m.phone, fn, null);
                    }
                }
            } else {
                Member m = firm.member(id);
                if (m == null) {
                    throw new ApiException(Resp.PARAM_ERROR, "节点“" + n.nodeName + "”的处理人不是本企业成员");
                }
                join(s, n, id, name(s, firm, id), m.phone, fn, null);
            }
        }
        if (n.joins.isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, "请为节点“" + n.nodeName + "”选择处理人（所选角色下没有成员）");
        }
        presetAreas(s, c, n, o);
    }

    static boolean hasRole(Member m, String roleId) {
        for (Map<String, Object> d : m.depts) {
            if (d.get("roles") instanceof List) {
                for (Object r : (List<?>) d.get("roles")) {
                    if (r instanceof Map && String.valueOf(((Map<?, ?>) r).get("roleId")).equals(roleId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void externalNode(Store s, Contract c, JsonObject o) {
        JsonArray joins = array(o, "joinUserList");
        JsonObject first = joins.size() > 0 && joins.get(0).isJsonObject() ? joins.get(0).getAsJsonObject() : new JsonObject();
        String userId = Req.str(first, "userId"), phone = Req.str(first, "phone"), userName = Req.str(first, "userName");
        User u = userId != null ? s.users.get(userId) : phone != null ? s.userByPhone(phone) : null;
        if (u == null && phone == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请完善外部签署方信息！");
        }
        if (u != null && phone != null && !phone.equals(u.phone)) {
            throw new ApiException(Resp.PARAM_ERROR, "输入的手机号,姓名不匹配");
        }
        String uid = u == null ? null : u.id;
        String who = userName != null ? userName : u != null ? name(s, null, u.id) : phone;
        if ("company".equals(Req.str(o, "subjectType"))) {
            Firm f = s.firms.get(Req.str(o, "subjectId"));
            if (f == null) {
                throw new ApiException(Resp.NOT_FOUND, "签署企业不存在");
            }
            if (u != null && f.member(u.id) == null) {
                throw new ApiException(Resp.PARAM_ERROR, "经办人不是“" + f.name + "”的成员");
            }
            Node n = node(s, c, false, "0", f.name, "company", f.id, f.name);
            n.agentSign = "true".equals(Req.str(o, "agentSign"));
            n.legalPersonSign = "true".equals(Req.str(o, "legalPersonSign"));
            join(s, n, uid, who, u != null ? u.phone : phone, n.agentSign ? "seal-and-sign" : "seal", "agent");
            if (n.legalPersonSign) {
                String legal = f.creatorId != null && f.member(f.creatorId) != null ? f.creatorId : null;
                for (Member m : f.members) {
                    legal = legal == null && m.admin ? m.userId : legal;
                }
                if (legal == null) {
                    throw new ApiException(Resp.PARAM_ERROR, "企业“" + f.name + "”没有可签字的法定代表人");
                }
                join(s, n, legal, name(s, f, legal), s.users.get(legal).phone, "sign", "legalPerson");
            }
            presetAreas(s, c, n, o);
        } else {
            Node n = node(s, c, false, "1", who, "person", uid, who);
            join(s, n, uid, who, u != null ? u.phone : phone, "sign", null);
            presetAreas(s, c, n, o);
        }
    }

    /** The node's signList (SettingSignAreaActivity) as the areas of its joins, by roleType. */
    private static void presetAreas(Store s, Contract c, Node n, JsonObject o) {
        for (JsonElement e : array(o, "signList")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject();
            String role = Req.str(a, "roleType");
            for (Join j : n.joins) {
                if ("legalPerson".equals(role) || "agent".equals(role) ? role.equals(j.signRole) : true) {
                    Area x = new Area();
                    read(c, x, a);
                    x.id = s.newId();
                    x.joinId = j.id;
                    x.roleType = role;
                    if (!x.pageList.isEmpty()) {
                        c.areas.add(x);
                    }
                }
            }
        }
    }

    /** Position, size, type and pages (only pages of the contract's files) of a SignInfo. */
    private static void read(Contract c, Area x, JsonObject a) {
        x.signType = "sign".equals(Req.str(a, "signType")) ? "signature" : Req.str(a, "signType");
        x.left = Req.toInt(Req.str(a, "signLeft"), 0);
        x.top = Req.toInt(Req.str(a, "signTop"), 0);
        x.width = Req.toInt(Req.str(a, "signWidth"), 0);
        x.height = Req.toInt(Req.str(a, "signHeight"), 0);
        x.agentSeal = "true".equals(Req.str(a, "isAgentSeal"));
        x.pageList = new LinkedHashMap<>();
        JsonElement pl = a.get("pageList");
        if (pl != null && pl.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : pl.getAsJsonObject().entrySet()) {
                if (c.files.stream().noneMatch(f -> f.saveUri.equals(e.getKey())) || !e.getValue().isJsonArray()) {
                    continue;
                }
                List<Integer> pages = new ArrayList<>();
                for (JsonElement p : e.getValue().getAsJsonArray()) {
                    pages.add(Req.toInt(p.isJsonNull() ? null : p.getAsString(), 0));
                }
                x.pageList.put(e.getKey(), pages);
            }
        }
    }

    // ================================================================ signing

    /** Checks the signer: PASSWORD, SMS or the fingerprint payload; returns the way used. */
    static String authorize(Store s, User u, String type, String code) {
        if (type == null || code == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请完成签署验证");
        }
        if ("PASSWORD".equals(type)) {
            AccountRoutes.checkSignPassword(u, code);
        } else if ("SMS".equals(type)) {
            AccountRoutes.useCode(s, u.phone, code, "signature_verification");
        } else {
            AccountRoutes.checkSignPayload(s, u, code, true);
            return "FINGERPRINT";
        }
        return type;
    }

    /**
     * The signList as this join's areas (copies; the store is not touched): its own areas are
     * updated by id, others are added as free areas. Seals must be of the subject firm and usable
     * by the user or applied for (ifApply with an approvalUser allowed on the seal); signatures
     * must be the user's own.
     */
    static List<Area> signedAreas(Store s, Contract c, String subjectType, String subjectId, User me, List<Area> own,
                                  JsonArray list, String onlyFile) {
        List<Area> out = new ArrayList<>(own);
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            Area a = new Area();
            Area old = null;
            for (Area x : own) {
                old = x.id.equals(Req.str(o, "id")) ? x : old;
            }
            read(c, a, o);
            if (old != null) {
                a.id = old.id;
                a.roleType = old.roleType;
                a.free = old.free;
                a.pageList = a.pageList.isEmpty() ? old.pageList : a.pageList;
                out.set(out.indexOf(old), a);
            } else {
                if ("must_sign_and_add_disable".equals(c.signRule)) {
                    throw new ApiException(Resp.PARAM_ERROR, "当前合同签署模式时必须签署,但不可增加");
                }
                a.id = s.newId();
                a.free = true;
                out.add(a);
            }
            if (a.pageList.isEmpty() || onlyFile != null && (a.pageList.size() != 1 || !a.pageList.containsKey(onlyFile))) {
                throw new ApiException(Resp.PARAM_ERROR, onlyFile != null ? "只能在作废声明上签署" : "签署区域不在合同文件上");
            }
            String sealId = Req.str(o, "sealId");
            if (a.seal() && sealId != null) {
                SealRoutes.Seal seal = SealRoutes.seals(s).get(sealId);
                if (!"company".equals(subjectType) || seal == null || !seal.companyId.equals(subjectId)) {
                    throw new ApiException(Resp.FORBIDDEN, "印章不存在或不属于签署企业");
                }
                if (!seal.userIds.contains(me.id)) {
                    String approver = Req.str(o, "approvalUser");
                    if (!"true".equals(Req.str(o, "ifApply"))) {
                        throw new ApiException(Resp.FORBIDDEN, "您无权使用印章“" + seal.name + "”，请先申请用印");
                    }
                    if (approver == null || !seal.userIds.contains(approver)) {
                        throw new ApiException(Resp.PARAM_ERROR, "请选择印章管理员");
                    }
                    a.ifApply = true;
                    a.approvalUser = approver;
                    a.applyStatus = "applying";
                }
                a.sealId = seal.id;
                a.sealUri = seal.sealSaveID;
                a.sealName = seal.name;
                a.sealKind = seal.sealType;
            } else if (a.signature() && sealId != null) {
                SignatureRoutes.Signature g = SignatureRoutes.own(s, sealId, me.id);
                if (g == null) {
                    throw new ApiException(Resp.FORBIDDEN, "签名不存在");
                }
                a.sealId = g.id;
                a.sealUri = g.signatureSaveID;
                a.sealName = g.name;
            } else if (!"date".equals(a.signType) && !a.seal() && !a.signature()) {
                throw new ApiException(Resp.PARAM_ERROR, "签署区域类型错误");
            }
        }
        return out;
    }

    /** The join function's needs (seal / sign / seal-and-sign / seal-or-sign). */
    static void checkFunction(String fn, List<Area> areas) {
        int seals = 0, signs = 0;
        for (Area a : areas) {
            seals += a.seal() && a.filled() ? 1 : 0;
            signs += a.signature() && a.filled() ? 1 : 0;
        }
        boolean ok = "seal".equals(fn) ? seals > 0 : "sign".equals(fn) || "signature".equals(fn) ? signs > 0
                : "seal-and-sign".equals(fn) ? seals > 0 && signs > 0 : !"seal-or-sign".equals(fn) || seals + signs > 0;
        if (!ok) {
            String need = "seal".equals(fn) ? "盖章" : "seal-and-sign".equals(fn) ? "签字并盖章" : "seal-or-sign".equals(fn) ? "签字或盖章" : "签字";
            throw new ApiException(Resp.PARAM_ERROR, "当前节点要求\"" + need + "\"，请添加签署后再提交!");
        }
    }

    private static Object sign(Req req) {
        Store s = req.store();
        Session x = req.session();
        User me = req.user();
        Contract c = find(req, req.need("contractId"));
        overdue(s, c);
        Join j = c.join(String.valueOf(req.str("joinUserId")));
        if (j == null || !myJoins(s, c, x).contains(j)) {
            j = due(s, c, x);
        }
        if (j == null) {
            for (Join o : myJoins(s, c, x)) {
                if ("completed".equals(o.signStatus) && !"issue".equals(o.joinFunction)) {
                    throw new ApiException(SIGNED, "您已完成签署");
                }
            }
            throw new ApiException(Resp.FORBIDDEN, "signing".equals(c.state) ? "当前不是您的签署环节" : "合同当前状态不可签署");
        }
        if ("completed".equals(j.signStatus)) {
            throw new ApiException(SIGNED, "您已完成签署");
        }
        if (!SIGNING.contains(j.signStatus) || !"signing".equals(c.state) || "seal_keeper".equals(j.signRole)) {
            throw new ApiException(Resp.FORBIDDEN, "当前不是您的签署环节");
        }
        Node n = c.node(j.nodeId);
        List<Area> own = new ArrayList<>();
        for (Area a : c.areas) {
            if (j.id.equals(a.joinId) && a.abandonJoinId == null) {
                own.add(a);
            }
        }
        List<Area> areas = own;
        boolean resign = "re_sign".equals(j.signStatus);
        if (!resign && !"check".equals(j.joinFunction)) {
            areas = signedAreas(s, c, n.subjectType, n.subjectId, me, own, req.array("signList"), null);
            checkFunction(j.joinFunction, areas);
            if (c.signRule != null && c.signRule.startsWith("must_sign_and_add")) {
                for (Area a : areas) {
                    if (!a.free && !a.filled()) {
                        throw new ApiException(Resp.PARAM_ERROR, "当前文件存在指定签署位置尚未签署!");
                    }
                }
            }
        }
        j.verifyType = authorize(s, me, req.str("verifyType"), req.str("securityCode"));
        j.remark = req.str("checkRemark");
        for (Area a : areas) {
            a.joinId = j.id;
        }
        c.areas.removeAll(own);
        c.areas.addAll(areas);
        List<Area> apply = new ArrayList<>();
        for (Area a : areas) {
            if (a.ifApply && !"agree".equals(a.applyStatus)) {
                apply.add(a);
            }
        }
        if (!apply.isEmpty()) {
            applyFor(s, c, j.id, n, apply, false);
            j.signStatus = "applying_seal";
            j.statusDate = Store.now();
            c.log.add(j.statusDate + " " + j.userName + " 提交签署并申请用印");
            return Resp.ok(null).with("msg", "已提交用印申请，请等待印章管理员审批");
        }
        c.log.add(Store.now() + " " + j.userName + ("check".equals(j.joinFunction) ? " 审批通过" : resign ? " 确认签署" : " 签署")
                + "（" + j.verifyType + "）");
        joinDone(s, c, j);
        return Resp.ok(map("contractId", c.id, "status", status(s, c, x))).with("msg", "check".equals(j.joinFunction) ? "审批成功" : "签署成功");
    }

    /** One application per approver for the areas; for contracts a seal-keeper join in the node. */
    static void applyFor(Store s, Contract c, String joinId, Node n, List<Area> areas, boolean abandon) {
        String batch = s.newId();
        Map<String, SealApply> byApprover = new LinkedHashMap<>();
        for (Area a : areas) {
            SealApply p = byApprover.computeIfAbsent(a.approvalUser, k -> {
                SealApply q = new SealApply();
                q.id = s.newId();
                q.batchNum = batch;
                q.joinId = joinId;
                q.approverId = k;
                q.abandon = abandon;
                q.createDate = Store.now();
                return q;
            });
            p.areaIds.add(a.id);
        }
        for (SealApply p : byApprover.values()) {
            c.applies.add(p);
            Firm f = s.firms.get(SealRoutes.seals(s).get(c.areas.stream().filter(a -> p.areaIds.contains(a.id))
                    .findFirst().get().sealId).companyId);
            if (abandon) {
                Store.Message m = s.addMessage(p.approverId, "audit_sign", "contract", "合同《" + c.theme + "》的作废声明需要您审批用印");
                m.content.put("contractId", c.id);
                m.content.put("companyId", f.id);
                m.content.put("loginType", "2");
                List<String> sealIds = new ArrayList<>();
                for (Area a : c.areas) {
                    if (p.areaIds.contains(a.id) && !sealIds.contains(a.sealId)) {
                        sealIds.add(a.sealId);
                    }
                }
                m.transmitParameter = Resp.GSON.toJson(map("applicationOfSealId", p.id, "sealIds", Resp.GSON.toJson(sealIds),
                        "contractSealApplyType", "abandon_sign", "contractJson", Resp.GSON.toJson(map("joinUserId", joinId))));
            } else {
                Join k = join(s, n, p.approverId, name(s, f, p.approverId), s.users.get(p.approverId).phone, "seal-approve", "seal_keeper");
                k.signStatus = "processing";
                k.statusDate = Store.now();
                p.keeperJoinId = k.id;
                notify(s, c, p.approverId, "company", f.id, "合同《" + c.theme + "》需要您审批用印");
            }
        }
    }

    /** Agree/refuse one application; returns the batch's outcome: "agree" when all agreed, "refuse", or null. */
    static String decide(Store s, Contract c, SealApply p, boolean pass, String reason) {
        String now = Store.now();
        p.status = pass ? "agree" : "refuse";
        p.handledDate = now;
        p.reason = reason;
        Join keeper = p.keeperJoinId == null ? null : c.join(p.keeperJoinId);
        if (keeper != null) {
            keeper.signStatus = pass ? "completed" : "refuse";
            keeper.statusDate = keeper.signDate = now;
        }
        for (Area a : c.areas) {
            if (p.areaIds.contains(a.id)) {
                a.applyStatus = p.status;
            }
        }
        boolean all = true;
        for (SealApply o : c.applies) {
            if (o.batchNum.equals(p.batchNum) && o != p) {
                if (!pass && "applying".equals(o.status)) {
                    o.status = "invalid";
                    Join k = o.keeperJoinId == null ? null : c.join(o.keeperJoinId);
                    if (k != null) {
                        k.signStatus = "invalid";
                        k.statusDate = now;
                    }
                }
                all &= "agree".equals(o.status);
            }
        }
        return !pass ? "refuse" : all ? "agree" : null;
    }

    /** After a refused application the signer starts again: own free areas go, given areas are emptied. */
    static void clearAreas(Contract c, String joinId, boolean abandon) {
        c.areas.removeIf(a -> (abandon ? joinId.equals(a.abandonJoinId) : joinId.equals(a.joinId) && a.abandonJoinId == null)
                && (a.free || abandon));
        for (Area a : c.areas) {
            if (joinId.equals(a.joinId) && a.abandonJoinId == null) {
                a.sealId = a.sealUri = a.sealName = a.sealKind = a.approvalUser = null;
                a.ifApply = false;
                a.applyStatus = "none";
            }
        }
    }

    private static Object approveApply(Req req) {
        Store s = req.store();
        Contract c = find(req, req.need("contractId"));
        SealApply p = null;
        for (SealApply o : c.applies) {
            p = o.id.equals(req.str("id")) && !o.abandon ? o : p;
        }
        if (p == null) {
            throw new ApiException(Resp.PARAM_ERROR, "印章区域Id不能为空");
        }
        Join keeper = c.join(p.keeperJoinId);
        if (!p.approverId.equals(req.session().userId) || keeper == null || !side(req.session(), "company", c.node(keeper.nodeId).subjectId)) {
            throw new ApiException(Resp.FORBIDDEN, "您不是该用印申请的审批人");
        }
        if (!"applying".equals(p.status) || !"signing".equals(c.state)) {
            throw new ApiException(SealRoutes.HANDLED, "该用印申请已处理或已失效");
        }
        boolean pass = "true".equals(req.str("ifPass"));
        decideApply(s, c, p, pass);
        return Resp.ok(null).with("msg", pass ? "已同意用印" : "已拒绝用印");
    }

    /** The keeper's answer to a seal application on a contract: the signer re-signs, or starts again. */
    public static synchronized void decideApply(Store s, Contract c, SealApply p, boolean pass) {
        String outcome = decide(s, c, p, pass, null);
        Join j = c.join(p.joinId);
        Node n = c.node(j.nodeId);
        if ("agree".equals(outcome)) {
            j.signStatus = "re_sign";
            j.statusDate = Store.now();
            notify(s, c, j.userId, n.subjectType, n.subjectId, "合同《" + c.theme + "》的用印申请已通过，请确认签署");
        } else if ("refuse".equals(outcome)) {
            j.signStatus = "processing";
            j.statusDate = Store.now();
            clearAreas(c, j.id, false);
            notify(s, c, j.userId, n.subjectType, n.subjectId, "合同《" + c.theme + "》的用印申请被拒绝，请重新签署");
        }
        c.log.add(Store.now() + " " + name(s, s.firms.get(n.subjectId), p.approverId) + (pass ? " 同意用印" : " 拒绝用印"));
    }

    private static Object refuse(Req req) {
        Store s = req.store();
        Contract c = find(req, req.need("contractId"));
        overdue(s, c);
        Join j = due(s, c, req.session());
        if (j == null || "seal_keeper".equals(j.signRole)) {
            throw new ApiException(Resp.FORBIDDEN, "当前没有您待处理的签署");
        }
        Node n = c.node(j.nodeId);
        j.remark = req.str("checkRemark");
        end(s, c, "refuse", "invalid", "invalid");
        n.nodeStatus = "refuse";
        j.signStatus = "refuse";
        c.log.add(Store.now() + " " + j.userName + " 拒绝" + ("check".equals(j.joinFunction) ? "审批" : "签署")
                + (j.remark == null ? "" : "：" + j.remark));
        for (String[] p : parties(s, c)) {
            if (!p[0].equals(j.userId)) {
                notify(s, c, p[0], p[1], p[2], "合同《" + c.theme + "》已被" + j.userName + "拒绝");
            }
        }
        return Resp.ok(null).with("msg", "check".equals(j.joinFunction) ? "您已拒绝合同审批" : "您已拒绝合同签署");
    }

    /** Whether the session is the issuer (a join of the issue node, in the issuer's identity). */
    static boolean issuer(Store s, Contract c, Session x) {
        return myJoins(s, c, x).contains(c.nodes.get(0).joins.get(0));
    }

    private static Object recall(Req req) {
        Store s = req.store();
        Contract c = find(req, req.need("contractId"));
        overdue(s, c);
        if (!issuer(s, c, req.session())) {
            throw new ApiException(Resp.FORBIDDEN, "只有发起人可以撤回合同");
        }
        if (!"signing".equals(c.state)) {
            throw new ApiException(Resp.FORBIDDEN, "合同当前状态不可撤回");
        }
        end(s, c, "recall", "recall", "drop");
        c.log.add(Store.now() + " 发起人撤回合同");
        for (String[] p : parties(s, c)) {
            if (!p[0].equals(c.issuerId)) {
                notify(s, c, p[0], p[1], p[2], "合同《" + c.theme + "》已被发起人撤回");
            }
        }
        return Resp.ok(null).with("msg", "撤回合同成功");
    }

    private static Object remind(Req req) {
        Store s = req.store();
        Contract c = visible(req, req.need("contractId"));
        if (!"signing".equals(c.state)) {
            throw new ApiException(Resp.FORBIDDEN, "合同当前状态无需提醒");
        }
        int n = 0;
        for (Node node : c.nodes) {
            for (Join j : node.joins) {
                if (SIGNING.contains(j.signStatus) && !req.session().userId.equals(resolve(s, j).userId)) {
                    j.remindTime = Store.now();
                    notify(s, c, j.userId, node.subjectType, node.subjectId, "请尽快处理合同《" + c.theme + "》");
                    n++;
                }
            }
        }
        if (n == 0) {
            throw new ApiException(Resp.PARAM_ERROR, "当前没有需要提醒的签署方");
        }
        return Resp.ok(n).with("msg", "提醒已发送");
    }

    private static Object verify(Req req) {
        Store s = req.store();
        Contract c = visible(req, req.need("contractId"));
        Area a = null;
        for (Area x : c.areas) {
            a = x.id.equals(req.str("detailId")) ? x : a;
        }
        if (a == null || !"completed".equals(a.status)) {
            throw new ApiException(Resp.NOT_FOUND, "该位置没有签名或印章");
        }
        String fileId = req.str("fileId") != null && a.fileHashes.containsKey(req.str("fileId")) ? req.str("fileId")
                : a.fileHashes.keySet().stream().findFirst().orElse(null);
        Store.StoredFile f = fileId == null ? null : s.files.get(fileId);
        boolean intact = f != null && f.md5.equals(a.fileHashes.get(fileId));
        SealRoutes.Seal seal = a.seal() ? SealRoutes.seals(s).get(a.sealId) : null;
        Firm firm = seal == null ? null : s.firms.get(seal.companyId);
        return map("id", a.id, "contractId", c.id, "detailId", a.id, "joinUserId", a.joinId, "sealId", a.sealId,
                "sealName", "date".equals(a.signType) ? "签署日期" : a.sealName, "sealType", a.sealKind != null ? a.sealKind : a.signType,
                "sealChannel", 1, "signType", a.signType, "certsn", certSn(a.signerId),
                "signer", firm != null ? firm.name + "（" + name(s, firm, a.signerId) + "）" : name(s, null, a.signerId),
                "issuser", "QYOA Stand-in CA", "signtime", a.signTime, "tsatime", a.signTime, "tsaret", 0,
                "docret", intact ? 0 : 1, "pageno", Req.toInt(req.str("pageIndex"), 0) + 1,
                "sealRecordUnit", seal != null && seal.isRecord == 1 ? seal.sealRecordUnitName : null,
                "sealRecordTime", seal != null && seal.isRecord == 1 ? seal.sealRecordTime : null);
    }

    // ================================================================ voiding (abandon)

    /** A completed contract the session issued. */
    static Contract abandonable(Req req, String id) {
        Contract c = find(req, id);
        if (!issuer(req.store(), c, req.session())) {
            throw new ApiException(Resp.FORBIDDEN, "只有发起人可以发起作废");
        }
        if (!"completed".equals(c.state)) {
            throw new ApiException(Resp.FORBIDDEN, "只有已完成的合同可以作废");
        }
        return c;
    }

    static List<String> statement(Store s, Contract c, String reason) {
        List<String> parties = new ArrayList<>();
        for (Node n : c.nodes) {
            if (!parties.contains(n.subjectName)) {
                parties.add(n.subjectName);
            }
        }
        return List.of("合同名称：" + c.theme, "合同编号：" + c.businessNum, "签署各方：" + String.join("、", parties),
                "作废原因：" + (reason == null ? "" : reason),
                "经签署各方协商一致，上述合同自本声明签署完成之日起作废，各方不再依据该合同主张权利、履行义务。",
                "声明日期：" + Store.today());
    }

    private static Object abandon(Req req) {
        Store s = req.store();
        Contract c = abandonable(req, req.need("contractId"));
        String reason = req.str("abandonReason"), fileId = req.str("fileId");
        if (fileId == null && reason == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请输入作废理由");
        }
        if (fileId != null && !s.files.containsKey(fileId)) {
            throw new ApiException(Resp.NOT_FOUND, "作废声明文件不存在");
        }
        startAbandon(s, c, req.user(), reason, fileId);
        return Resp.ok(null).with("msg", "发起作废成功");
    }

    private static String abandonFunction(String fn, boolean company) {
        return "seal".equals(fn) || "seal-and-sign".equals(fn) ? fn : "seal-or-sign".equals(fn) && company ? "seal" : "sign";
    }

    /** Voids a completed contract: the statement file (made from the reason unless given) and the abandon flow. */
    public static synchronized void startAbandon(Store s, Contract c, User initiator, String reason, String fileId) {
        String now = Store.now();
        if (fileId == null) {
            byte[] pdf = new Pdfs("合同作废声明").text("合同作废声明", statement(s, c, reason)).bytes();
            fileId = s.addFile("作废声明.pdf", "application/pdf", pdf, initiator.id).id;
        }
        Abandon ab = new Abandon();
        ab.reason = reason;
        ab.fileId = fileId;
        ab.initiatorId = initiator.id;
        ab.createDate = now;
        c.abandon = ab;
        c.areas.removeIf(a -> a.abandonJoinId != null);
        CFile f = new CFile();
        f.id = s.newId();
        f.fileName = "作废声明.pdf";
        f.saveUri = fileId;
        f.md5 = s.files.get(fileId).md5;
        f.fileUse = "abandon";
        c.files.add(f);
        Node issue = c.nodes.get(0);
        Firm firm = c.companyId == null ? null : s.firms.get(c.companyId);
        AbandonNode start = abandonNode(ab, issue, "发起作废", firm);
        AbandonJoin ij = abandonJoin(s, start, initiator.id, name(s, firm, initiator.id), initiator.phone, null, "issue");
        ij.status = "issue";
        start.nodeStatus = "completed";
        Map<String, AbandonNode> parties = new LinkedHashMap<>();
        Set<String> own = new LinkedHashSet<>();
        for (Node n : c.nodes) {
            boolean mine = n.subjectType.equals(issue.subjectType) && Objects.equals(n.subjectId, issue.subjectId);
            for (Join j : n.joins) {
                if (n == issue || !"completed".equals(j.signStatus) || Set.of("check", "seal-approve").contains(j.joinFunction)) {
                    continue;
                }
                String fn = abandonFunction(j.joinFunction, "company".equals(n.subjectType));
                if (mine) {
                    if (own.add(j.userId)) {
                        abandonJoin(s, abandonNode(ab, issue, "作废签署", firm), j.userId, j.userName, j.phone, null, fn);
                    }
                    continue;
                }
                AbandonNode an = parties.computeIfAbsent(n.subjectType + ":" + n.subjectId, k -> abandonNode(ab, n, n.subjectName, s.firms.get(n.subjectId)));
                if (an.joins.stream().noneMatch(o -> Objects.equals(o.userId, j.userId) && Objects.equals(o.signRole, j.signRole))) {
                    abandonJoin(s, an, j.userId, j.userName, j.phone, j.signRole, fn);
                }
            }
        }
        if (own.isEmpty()) {
            abandonJoin(s, abandonNode(ab, issue, "作废签署", firm), initiator.id, ij.username, initiator.phone, null,
                    firm == null ? "sign" : "seal");
        }
        ab.nodes.removeAll(parties.values());
        ab.nodes.addAll(parties.values());
        c.state = "abandoning";
        c.currentStatusDate = now;
        c.log.add(now + " " + ij.username + " 发起作废" + (reason == null ? "" : "：" + reason));
        abandonAdvance(s, c);
    }

    private static AbandonNode abandonNode(Abandon ab, Node of, String name, Firm f) {
        AbandonNode an = new AbandonNode();
        an.nodeName = name;
        an.internal = of.internal;
        an.subjectType = of.subjectType;
        an.subjectId = of.subjectId;
        an.subjectName = of.subjectName;
        an.companyLogo = f == null ? null : f.imgUrl;
        ab.nodes.add(an);
        return an;
    }

    private static AbandonJoin abandonJoin(Store s, AbandonNode n, String userId, String name, String phone, String role, String fn) {
        AbandonJoin j = new AbandonJoin();
        j.id = s.newId();
        j.userId = userId;
        j.username = name;
        j.phone = phone;
        j.signRole = role;
        j.joinFunction = fn;
        n.joins.add(j);
        return j;
    }

    /** The issuer's side signs first, one after another; then every other party together. */
    static void abandonAdvance(Store s, Contract c) {
        Abandon ab = c.abandon;
        List<AbandonNode> due = new ArrayList<>();
        for (AbandonNode n : ab.nodes) {
            if (n.internal && !"completed".equals(n.nodeStatus)) {
                due.add(n);
                break;
            }
        }
        for (AbandonNode n : ab.nodes) {
            if (!n.internal && !"completed".equals(n.nodeStatus) && due.stream().noneMatch(o -> o.internal)) {
                due.add(n);
            }
        }
        if (due.isEmpty()) {
            ab.state = "completed";
            c.state = "abandon";
            c.currentStatusDate = Store.now();
            c.log.add(c.currentStatusDate + " 合同已作废");
            for (String[] p : parties(s, c)) {
                notify(s, c, p[0], p[1], p[2], "合同《" + c.theme + "》已作废");
            }
            return;
        }
        for (AbandonNode n : due) {
            if ("pending".equals(n.nodeStatus)) {
                n.nodeStatus = "processing";
                for (AbandonJoin j : n.joins) {
                    if ("pending".equals(j.status)) {
                        j.status = "processing";
                        j.statusDate = Store.now();
                        notify(s, c, j.userId, n.subjectType, n.subjectId, "合同《" + c.theme + "》发起了作废，请处理作废声明");
                    }
                }
            }
        }
    }

    static AbandonNode abandonNodeOf(Contract c, AbandonJoin j) {
        for (AbandonNode n : c.abandon.nodes) {
            if (n.joins.contains(j)) {
                return n;
            }
        }
        return null;
    }

    static void abandonJoinDone(Store s, Contract c, AbandonJoin j) {
        j.status = "completed";
        j.statusDate = Store.now();
        for (Area a : c.areas) {
            if (j.id.equals(a.abandonJoinId) && a.filled()) {
                finish(s, c, a, j.userId);
            }
        }
        AbandonNode n = abandonNodeOf(c, j);
        if (n.joins.stream().allMatch(o -> "completed".equals(o.status))) {
            n.nodeStatus = "completed";
        }
        abandonAdvance(s, c);
    }

    private static Object abandonSign(Req req) {
        Store s = req.store();
        Session x = req.session();
        User me = req.user();
        Contract c = find(req, req.need("contractId"));
        if (!"abandoning".equals(c.state)) {
            throw new ApiException(Resp.FORBIDDEN, "合同当前不在作废流程中");
        }
        AbandonJoin j = c.abandonJoin(String.valueOf(req.str("joinUserId")));
        if (j == null || !myAbandonJoins(c, x).contains(j)) {
            throw new ApiException(Resp.FORBIDDEN, "当前审批人不存在");
        }
        if ("completed".equals(j.status)) {
            throw new ApiException(SIGNED, "您已处理该作废声明");
        }
        if (!"processing".equals(j.status)) {
            throw new ApiException(Resp.FORBIDDEN, "当前不是您的处理环节");
        }
        AbandonNode n = abandonNodeOf(c, j);
        boolean pass = !"false".equals(req.str("ifPass"));
        List<Area> areas = new ArrayList<>();
        if (pass) {
            areas = signedAreas(s, c, n.subjectType, n.subjectId, me, new ArrayList<>(), req.array("signList"), c.abandon.fileId);
            checkFunction(j.joinFunction, areas);
        }
        authorize(s, me, req.str("verifyType"), req.str("securityCode"));
        j.remark = req.str("checkRemark");
        String now = Store.now();
        if (!pass) {
            j.status = "refuse_abandon";
            j.statusDate = now;
            n.nodeStatus = "refuse";
            c.abandon.state = "refuse";
            for (AbandonNode o : c.abandon.nodes) {
                for (AbandonJoin k : o.joins) {
                    if (Set.of("pending", "processing", "applying_seal").contains(k.status)) {
                        k.status = "invalid";
                        k.statusDate = now;
                    }
                }
                if (!Set.of("completed", "refuse").contains(o.nodeStatus)) {
                    o.nodeStatus = "invalid";
                }
            }
            for (SealApply p : c.applies) {
                if (p.abandon && "applying".equals(p.status)) {
                    p.status = "expired";
                }
            }
            c.files.removeIf(f -> "abandon".equals(f.fileUse));
            c.state = "completed";
            c.currentStatusDate = now;
            c.log.add(now + " " + j.username + " 拒绝作废" + (j.remark == null ? "" : "：" + j.remark));
            for (String[] p : parties(s, c)) {
                notify(s, c, p[0], p[1], p[2], "合同《" + c.theme + "》的作废已被" + j.username + "拒绝");
            }
            return Resp.ok(null).with("msg", "已拒绝作废");
        }
        for (Area a : areas) {
            a.abandonJoinId = j.id;
        }
        c.areas.addAll(areas);
        List<Area> apply = new ArrayList<>();
        for (Area a : areas) {
            if (a.ifApply) {
                apply.add(a);
            }
        }
        if (!apply.isEmpty()) {
            applyFor(s, c, j.id, null, apply, true);
            j.status = "applying_seal";
            j.statusDate = now;
            c.log.add(now + " " + j.username + " 签署作废声明并申请用印");
            return Resp.ok(null).with("msg", "已提交用印申请，请等待印章管理员审批");
        }
        c.log.add(now + " " + j.username + " 同意作废");
        abandonJoinDone(s, c, j);
        return Resp.ok(null).with("msg", "签署成功");
    }

    private static Object approveAbandonApply(Req req) {
        Store s = req.store();
        String id = req.need("id");
        for (Contract c : contracts(s).values()) {
            for (SealApply p : c.applies) {
                if (!p.id.equals(id) || !p.abandon) {
                    continue;
                }
                if (!p.approverId.equals(req.session().userId)) {
                    throw new ApiException(Resp.FORBIDDEN, "您不是该用印申请的审批人");
                }
                if (!"applying".equals(p.status) || !"abandoning".equals(c.state)) {
                    throw new ApiException(SealRoutes.HANDLED, "该用印申请已处理或已失效");
                }
                int st = Req.toInt(req.need("approvalStatus"), 0);
                if (st != 1 && st != 2) {
                    throw new ApiException(Resp.PARAM_ERROR, "审批状态错误");
                }
                String outcome = decide(s, c, p, st == 1, req.str("reason"));
                AbandonJoin j = c.abandonJoin(p.joinId);
                AbandonNode n = abandonNodeOf(c, j);
                c.log.add(Store.now() + " " + name(s, s.firms.get(n.subjectId), p.approverId) + (st == 1 ? " 同意" : " 拒绝") + "作废声明用印");
                if ("agree".equals(outcome)) {
                    abandonJoinDone(s, c, j);
                } else if ("refuse".equals(outcome)) {
                    j.status = "processing";
                    j.statusDate = Store.now();
                    clearAreas(c, j.id, true);
                    notify(s, c, j.userId, n.subjectType, n.subjectId, "合同《" + c.theme + "》作废声明的用印申请被拒绝，请重新签署");
                }
                return Resp.ok(null).with("msg", st == 1 ? "已同意用印" : "已拒绝用印");
            }
        }
        throw new ApiException(Resp.NOT_FOUND, "用印申请不存在");
    }

    /** The areas of an abandon join (by its id, or by contract id for the session's own) using the sealIds. */
    private static Object abandonAreas(Req req) {
        Store s = req.store();
        String id = req.var("id");
        Set<String> sealIds = new LinkedHashSet<>();
        if (req.query("sealIds") != null) {
            sealIds.addAll(List.of(req.query("sealIds").split(",")));
        }
        for (Contract c : contracts(s).values()) {
            AbandonJoin j = c.abandonJoin(id);
            if (j == null && c.id.equals(id)) {
                List<AbandonJoin> mine = myAbandonJoins(c, req.session());
                j = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            }
            if (j == null) {
                continue;
            }
            String joinId = j.id;
            boolean approver = c.applies.stream().anyMatch(p -> p.joinId.equals(joinId) && p.approverId.equals(req.session().userId));
            if (!approver && !req.session().userId.equals(j.userId)) {
                throw new ApiException(Resp.FORBIDDEN, "无权查看");
            }
            List<Object> out = new ArrayList<>();
            for (Area a : c.areas) {
                if (joinId.equals(a.abandonJoinId) && (sealIds.isEmpty() || sealIds.contains(a.sealId))) {
                    out.add(area(c, a));
                }
            }
            return out;
        }
        throw new ApiException(Resp.NOT_FOUND, "作废签署人不存在");
    }

    // ================================================================ conversion to PDF

    private static String base(String name) {
        String n = name == null ? "文件" : name.replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1);
        return n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    private static ConvertTask task(Store s, Req req, byte[] pdf, String name) {
        ConvertTask t = new ConvertTask();
        t.id = s.newId();
        t.ownerId = req.session().userId;
        t.pdfId = s.addFile(name, "application/pdf", pdf, t.ownerId).id;
        t.status = "done";
        s.<ConvertTask>table("convertTasks").put(t.id, t);
        return t;
    }

    private static Object convertFile(Req req) {
        List<Req.Part> parts = req.files("file");
        if (parts.isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择文件");
        }
        Req.Part p = parts.get(0);
        if (p.bytes.length >= 20 * 1024 * 1024) {
            throw new ApiException(Resp.PARAM_ERROR, "上传文档最大限制为20M");
        }
        String ext = Pdfs.ext(p.filename), title = base(p.filename);
        Pdfs pdf = new Pdfs(title);
        byte[] out = null;
        boolean lossy = true;
        Map<String, byte[]> zip = Set.of("docx", "xlsx", "pptx").contains(ext) ? Pdfs.unzip(p.bytes) : null;
        switch (ext) {
            case "pdf":
                if (!new String(p.bytes, 0, Math.min(5, p.bytes.length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                    throw new ApiException(Resp.PARAM_ERROR, "文件已损坏，无法识别为PDF");
                }
                out = p.bytes;
                lossy = false;
                break;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp":
                java.awt.image.BufferedImage img = Pdfs.readImage(p.bytes);
                if (img == null) {
                    throw new ApiException(Resp.PARAM_ERROR, "图片无法识别");
                }
                pdf.image(img);
                lossy = false;
                break;
            case "txt": case "text": case "csv": case "md": case "log": case "json": case "xml":
                pdf.text(null, Pdfs.lines(Pdfs.decode(p.bytes), false));
                lossy = false;
                break;
            case "html": case "htm":
                pdf.text(null, Pdfs.lines(Pdfs.decode(p.bytes), true));
                break;
            case "docx": case "xlsx": case "pptx":
                List<String> text = zip == null ? null : "docx".equals(ext) ? Pdfs.docx(zip) : "xlsx".equals(ext) ? Pdfs.xlsx(zip) : Pdfs.pptx(zip);
                if (text == null) {
                    throw new ApiException(Resp.PARAM_ERROR, "文件已损坏，无法读取");
                }
                pdf.text(null, text);
                for (java.awt.image.BufferedImage m : Pdfs.media(zip, "docx".equals(ext) ? "word/media/" : "pptx".equals(ext) ? "ppt/media/" : "xl/media/")) {
                    pdf.image(m);
                }
                break;
            default:
                throw new ApiException(Resp.PARAM_ERROR, "暂不支持该文件格式，请上传 pdf、docx、xlsx、pptx、txt、html 或图片");
        }
        ConvertTask t = task(req.store(), req, out != null ? out : pdf.bytes(), title + ".pdf");
        return lossy ? Resp.error(LAYOUT_LOST, "文档转换后仅保留文字和图片，原有排版可能丢失，是否继续？").with("data", t.id) : t.id;
    }

    private static Object convertImages(Req req) {
        List<Req.Part> parts = req.files("files");
        if (parts.isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择图片");
        }
        String name = req.field("fileName") == null ? "图片.pdf" : req.field("fileName");
        Pdfs pdf = new Pdfs(base(name));
        long size = 0;
        for (int i = 0; i < parts.size(); i++) {
            java.awt.image.BufferedImage img = Pdfs.readImage(parts.get(i).bytes);
            size += parts.get(i).bytes.length;
            if (img == null) {
                throw new ApiException(Resp.PARAM_ERROR, "第" + (i + 1) + "张图片无法识别");
            }
            pdf.image(img);
        }
        if (size >= 20L * 1024 * 1024) {
            throw new ApiException(Resp.PARAM_ERROR, "上传文件最大限制为20M");
        }
        return task(req.store(), req, pdf.bytes(), name.toLowerCase().endsWith(".pdf") ? name : name + ".pdf").id;
    }
}
