// Stands in for the app's backend: company seals (calvalix-contract-seal, and the seal authority
// queries of calvalix-userauth): the seals of a firm, who may use each, seal details, deleting, and
// the members' applications for the right to use a seal.
package standin.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Store.Firm;
import standin.backend.Store.Member;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

/**
 * Test hooks: addSeal(store, firm, name, sealType, userIds...) makes a seal (a red round stamp
 * image) that the given users may use; applyForSeal(store, seal, user, reason) files a member's
 * application for a seal (what the app's ApplySealActivity lists for the firm's admins).
 * An authenticated firm (authenStatus 1) gets its platform seal "&lt;name&gt;公章" (type 01, usable by
 * the firm's admins) the first time its seals are read, as the platform makes one on authentication.
 * Applications: approvalStatus 0 pending, 1 agreed (the user may then use the seal), 2 refused.
 */
public final class SealRoutes {

    private static final String SEAL = "calvalix-contract-seal/contract-seal/", UA = "calvalix-userauth/";
    /** Error code the app treats as "already handled" on an application (ContractAbandonApplySealFragment). */
    public static final int HANDLED = 40301;

    public static final class Seal {
        public String id;
        public String companyId;
        public String name;
        /** 01 公章, 02 财务专用章, 03 发票专用章, 04 合同专用章, 05 法定代表人名章, 99 其他. */
        public String sealType;
        /** "width*height" in millimetres. */
        public String size = "40*40";
        /** File id of the image. */
        public String sealSaveID;
        public String creationDate;
        public int defaultSeal;
        public int isRecord;
        public String sealRecordTime;
        public String sealRecordUnitName;
        /** Users who may use the seal. */
        public final List<String> userIds = new ArrayList<>();
    }

    public static final class SealAuthApply {
        public String id;
        public String companyId;
        public String sealId;
        public String userId;
        public String reason;
        public int approvalStatus;
        public String createTime;
        public String handledTime;
    }

    private SealRoutes() {
    }

    public static Map<String, Seal> seals(Store s) {
        return s.table("seals");
    }

    public static Map<String, SealAuthApply> authApplies(Store s) {
        return s.table("sealAuthApplies");
    }

    public static void register(Router r) {
        r.post(UA + "seal/authority/query/user/seal", SealRoutes::mySeals);
        r.post(UA + "seal/authority/query/user", req -> {
            Seal seal = memberSeal(req, req.need("sealId"));
            List<Object> out = new ArrayList<>();
            for (String id : seal.userIds) {
                User u = req.store().users.get(id);
                if (u != null) {
                    Member m = req.store().firms.get(seal.companyId).member(id);
                    out.add(map("userId", u.id, "userName", u.userName, "aliasName", m != null && m.aliasName != null ? m.aliasName : u.aliasName,
                            "imgUrl", u.imgUrl, "authenPhone", u.phone));
                }
            }
            return out;
        });
        r.get(SEAL + "get/{sealId}", req -> json(memberSeal(req, req.var("sealId"))));
        r.get(SEAL + "delete/{id}", req -> {
            Seal seal = memberSeal(req, req.var("id"));
            admin(req, seal.companyId);
            seals(req.store()).remove(seal.id);
            return Resp.ok(null).with("msg", "删除印章成功");
        });
        r.get(SEAL + "page/companySeal", req -> {
            Firm f = AccountRoutes.currentFirm(req);
            List<Object> out = new ArrayList<>();
            for (Seal seal : firmSeals(req.store(), f)) {
                if (req.query("name") == null || seal.name.contains(req.query("name"))) {
                    out.add(json(seal));
                }
            }
            return Page.of(out, req);
        });
        r.post(SEAL + "update/sealName", req -> {
            Seal seal = memberSeal(req, req.need("id"));
            admin(req, seal.companyId);
            seal.name = req.str("sealName") != null ? req.str("sealName") : req.need("name");
            return Resp.ok(null).with("msg", "修改成功");
        });
        r.get(SEAL + "get/company/applicationOfSeals", req -> {
            Firm f = AccountRoutes.currentFirm(req);
            admin(req, f.id);
            List<SealAuthApply> list = new ArrayList<>(authApplies(req.store()).values());
            java.util.Collections.reverse(list);
            List<Object> out = new ArrayList<>();
            for (SealAuthApply a : list) {
                if (a.companyId.equals(f.id)) {
                    Seal seal = seals(req.store()).get(a.sealId);
                    out.add(map("id", a.id, "applicationName", name(req.store(), f, a.userId), "applicationTime", a.createTime,
                            "approvalStatus", a.approvalStatus, "reason", a.reason,
                            "sealName", List.of(seal == null ? "已删除的印章" : seal.name)));
                }
            }
            return Page.of(out, req);
        });
        r.put(SEAL + "sealApproval", SealRoutes::approveAuth);
    }

    // ================================================================ helpers other areas use

    /** The seals of a firm; an authenticated firm gets its platform seal first. */
    public static List<Seal> firmSeals(Store s, Firm f) {
        List<Seal> out = new ArrayList<>();
        for (Seal seal : seals(s).values()) {
            if (seal.companyId.equals(f.id)) {
                out.add(seal);
            }
        }
        if (out.isEmpty() && f.authenStatus == 1 && !s.table("sealsMade").containsKey(f.id)) {
            s.<Boolean>table("sealsMade").put(f.id, true);
            List<String> admins = new ArrayList<>();
            for (Member m : f.members) {
                if (m.admin && m.userId != null) {
                    admins.add(m.userId);
                }
            }
            Seal seal = addSeal(s, f, (f.name == null ? "" : f.name) + "公章", "01", admins.toArray(new String[0]));
            seal.defaultSeal = 1;
            out.add(seal);
        }
        return out;
    }

    /** Makes a seal of the firm (a round red stamp image) that the users may use. */
    public static synchronized Seal addSeal(Store s, Firm f, String name, String sealType, String... userIds) {
        Seal seal = new Seal();
        seal.id = s.newId();
        seal.companyId = f.id;
        seal.name = name;
        seal.sealType = sealType;
        seal.creationDate = Store.now();
        seal.sealSaveID = s.addFile(name + ".png", "image/png", Images.png(stamp(name)), null).id;
        seal.userIds.addAll(List.of(userIds));
        seals(s).put(seal.id, seal);
        return seal;
    }

    /** Files a member's application for the right to use a seal; the firm's admins get a message. */
    public static synchronized SealAuthApply applyForSeal(Store s, Seal seal, User u, String reason) {
        SealAuthApply a = new SealAuthApply();
        a.id = s.newId();
        a.companyId = seal.companyId;
        a.sealId = seal.id;
        a.userId = u.id;
        a.reason = reason;
        a.createTime = Store.now();
        authApplies(s).put(a.id, a);
        Firm f = s.firms.get(seal.companyId);
        for (Member m : f.members) {
            if (m.admin && m.userId != null) {
                Store.Message msg = s.addMessage(m.userId, "else", "seal", name(s, f, u.id) + "申请使用印章：" + seal.name);
                msg.content.put("companyId", f.id);
                msg.content.put("loginType", "2");
                msg.content.put("dataId", a.id);
            }
        }
        return a;
    }

    /** A seal of the firm the user may use (null otherwise). */
    public static Seal usable(Store s, String sealId, String companyId, String userId) {
        Seal seal = seals(s).get(sealId);
        return seal != null && seal.companyId.equals(companyId) && seal.userIds.contains(userId) ? seal : null;
    }

    public static Map<String, Object> json(Seal seal) {
        return map("id", seal.id, "name", seal.name, "sealType", seal.sealType, "size", seal.size,
                "sealSaveID", seal.sealSaveID, "creationDate", seal.creationDate, "defaultSeal", seal.defaultSeal,
                "isRecord", seal.isRecord, "sealRecordTime", seal.sealRecordTime, "sealRecordUnitName", seal.sealRecordUnitName,
                "companyId", seal.companyId);
    }

    /** The member's alias in the firm, else the real name, else the phone. */
    static String name(Store s, Firm f, String userId) {
        Member m = f == null ? null : f.member(userId);
        User u = s.users.get(userId);
        if (m != null && m.aliasName != null) {
            return m.aliasName;
        }
        return u == null ? null : u.userName != null ? u.userName : u.aliasName != null ? u.aliasName : u.phone;
    }

    // ================================================================ handlers

    private static Object mySeals(Req req) {
        Store.Session x = req.session();
        List<Object> out = new ArrayList<>();
        Firm f = x.identityType == 2 ? req.store().firms.get(x.companyId) : null;
        if (f == null) {
            return out;
        }
        String type = req.str("sealType");
        for (Seal seal : firmSeals(req.store(), f)) {
            if (seal.userIds.contains(x.userId) && (type == null || type.equals(seal.sealType))) {
                out.add(json(seal));
            }
        }
        return out;
    }

    private static Seal memberSeal(Req req, String id) {
        Seal seal = seals(req.store()).get(id);
        Firm f = seal == null ? null : req.store().firms.get(seal.companyId);
        if (f == null) {
            throw new ApiException(Resp.NOT_FOUND, "印章不存在");
        }
        if (f.member(req.session().userId) == null) {
            throw new ApiException(Resp.FORBIDDEN, "无权查看该印章");
        }
        return seal;
    }

    private static void admin(Req req, String companyId) {
        Firm f = req.store().firms.get(companyId);
        Member m = f == null ? null : f.member(req.session().userId);
        if (m == null || !m.admin) {
            throw new ApiException(Resp.FORBIDDEN, "仅企业管理员可以操作");
        }
    }

    private static Object approveAuth(Req req) {
        SealAuthApply a = authApplies(req.store()).get(req.need("id"));
        if (a == null) {
            throw new ApiException(Resp.NOT_FOUND, "申请不存在");
        }
        admin(req, a.companyId);
        if (a.approvalStatus != 0) {
            throw new ApiException(HANDLED, "该申请已处理");
        }
        int status = Req.toInt(req.need("approvalStatus"), 0);
        if (status != 1 && status != 2) {
            throw new ApiException(Resp.PARAM_ERROR, "审批状态错误");
        }
        Seal seal = seals(req.store()).get(a.sealId);
        if (status == 1) {
            if (seal == null) {
                throw new ApiException(Resp.NOT_FOUND, "印章已删除");
            }
            if (!seal.userIds.contains(a.userId)) {
                seal.userIds.add(a.userId);
            }
        }
        a.approvalStatus = status;
        a.handledTime = Store.now();
        if (req.str("reason") != null) {
            a.reason = req.str("reason");
        }
        req.store().addMessage(a.userId, "else", "else", "您使用印章“" + (seal == null ? "" : seal.name) + "”的申请"
                + (status == 1 ? "已通过" : "已被拒绝")).content.put("companyId", a.companyId);
        return Resp.ok(null).with("msg", status == 1 ? "已同意" : "已拒绝");
    }

    /** A round red stamp with a star and the name along the top. */
    static BufferedImage stamp(String name) {
        int n = 300;
        BufferedImage img = new BufferedImage(n, n, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xD0, 0x10, 0x10));
        g.setStroke(new BasicStroke(10));
        g.drawOval(8, 8, n - 16, n - 16);
        Polygon star = new Polygon();
        for (int i = 0; i < 10; i++) {
            double rad = (i % 2 == 0 ? 55 : 22), a = Math.PI / 2 + i * Math.PI / 5;
            star.addPoint((int) (n / 2 + rad * Math.cos(a)), (int) (n / 2 - rad * Math.sin(a)));
        }
        g.fillPolygon(star);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        String text = name == null ? "" : name;
        for (int i = 0; i < text.length(); i++) {
            double a = Math.PI * (0.9 - 0.8 * (text.length() == 1 ? 0.5 : (double) i / (text.length() - 1)));
            java.awt.geom.AffineTransform t = g.getTransform();
            g.translate(n / 2 + 105 * Math.cos(a), n / 2 - 105 * Math.sin(a));
            g.rotate(Math.PI / 2 - a);
            g.drawString(String.valueOf(text.charAt(i)), -14, 10);
            g.setTransform(t);
        }
        g.dispose();
        return img;
    }
}
