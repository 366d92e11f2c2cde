// Stands in for the app's backend: a firm's departments and roles, firm search, and the join/quit
// applications an admin handles (calvalix-userauth dept/*, role/list, company/list, company/apply/user,
// approve/user).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Store.Application;
import standin.backend.Store.Firm;
import standin.backend.Store.Member;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

/**
 * Test hooks (call them in synchronized (Backend.store())):
 * <ul>
 * <li>{@link #setupFirm(Store, String, User)}: an authenticated firm with its root department, default
 * roles and the user as admin (in the root department, admin role). To act in it, switch identity
 * (user/changeIdentity) or set user.identityType = 2 and user.companyId before logging in.</li>
 * <li>{@link #addDept(Store, Firm, String, String)}: a department under a parent (null = the root).</li>
 * <li>{@link #addMember(Store, Firm, String, String, String...)}: a member by phone in departments
 * (none = the root) with the default role; linked to the account of that phone when there is one.</li>
 * <li>{@link #root(Store, Firm)}, {@link #roles(Store, Firm)}: the root department and the roles
 * (made on first use for any firm).</li>
 * </ul>
 */
public final class FirmRoutes {

    /** A department; the root one (parentId "0") carries the firm's name. */
    public static final class Dept {
        public String id;
        public String companyId;
        public String parentId;
        public String name;
        public int orderNum;
    }

    /** A role of a firm; roleType 1 (admin) and 3 (legal person) are not offered in the app's picker. */
    public static final class Role {
        public String id;
        public String companyId;
        public String roleName;
        public String roleKey;
        public int roleType;
        public boolean isDefault;
    }

    /** Code for something that exists already (Common.REPETITION_CODE). */
    public static final int REPEATED = 82526;
    private static final String UA = "calvalix-userauth/";
    private static final String[][] DEFAULT_ROLES = {{"企业管理员", "admin", "1"}, {"法定代表人", "legalPerson", "3"},
            {"普通员工", "common", "2"}, {"部门主管", "manager", "2"}, {"人事", "hr", "2"}, {"财务", "finance", "2"}};

    private FirmRoutes() {
    }

    public static void register(Router r) {
        r.get(UA + "dept/treeselect", FirmRoutes::tree);
        r.get(UA + "role/list", FirmRoutes::roleList);
        r.get(UA + "company/list", FirmRoutes::searchFirms);
        r.get(UA + "company/apply/user", FirmRoutes::applications);
        r.put(UA + "approve/user", FirmRoutes::approve);
    }

    // ================================================================ test hooks and helpers

    public static Firm setupFirm(Store s, String name, User admin) {
        Firm f = s.addFirm(name, admin);
        f.authenStatus = 1;
        f.authTime = Store.now();
        f.creditCode = "91110000" + String.format("%010d", Long.parseLong(f.id));
        Member m = f.member(admin.id);
        if (m != null) {
            setDepts(m, List.of(deptEntry(s, f, root(s, f).id, null, 0, List.of(role(s, f, "admin")))));
        }
        return f;
    }

    public static Dept addDept(Store s, Firm f, String parentId, String name) {
        Dept d = new Dept();
        d.id = s.newId();
        d.companyId = f.id;
        d.parentId = parentId == null ? root(s, f).id : parentId;
        d.name = name;
        d.orderNum = children(s, f, d.parentId).size() + 1;
        s.<Dept>table("depts").put(d.id, d);
        return d;
    }

    public static Member addMember(Store s, Firm f, String phone, String aliasName, String... deptIds) {
        Member m = s.addMember(f, phone, aliasName);
        List<Map<String, Object>> depts = new ArrayList<>();
        for (String id : deptIds.length == 0 ? new String[]{root(s, f).id} : deptIds) {
            depts.add(deptEntry(s, f, id, null, 0, List.of(defaultRole(s, f))));
        }
        setDepts(m, depts);
        return m;
    }

    /** The root department of a firm (made on first use). */
    public static Dept root(Store s, Firm f) {
        Map<String, Dept> depts = s.table("depts");
        for (Dept d : depts.values()) {
            if (d.companyId.equals(f.id) && "0".equals(d.parentId)) {
                d.name = f.name;
                return d;
            }
        }
        Dept d = new Dept();
        d.id = s.newId();
        d.companyId = f.id;
        d.parentId = "0";
        d.name = f.name;
        depts.put(d.id, d);
        return d;
    }

    public static Dept dept(Store s, Firm f, String id) {
        Dept d = id == null ? null : s.<Dept>table("depts").get(id);
        return d != null && d.companyId.equals(f.id) ? d : null;
    }

    static List<Dept> children(Store s, Firm f, String parentId) {
        List<Dept> out = new ArrayList<>();
        for (Dept d : s.<Dept>table("depts").values()) {
            if (d.companyId.equals(f.id) && d.parentId.equals(parentId)) {
                out.add(d);
            }
        }
        out.sort((a, b) -> Integer.compare(a.orderNum, b.orderNum));
        return out;
    }

    /** The roles of a firm (the defaults are made on first use). */
    public static List<Role> roles(Store s, Firm f) {
        Map<String, Role> all = s.table("roles");
        List<Role> out = new ArrayList<>();
        for (Role r : all.values()) {
            if (r.companyId.equals(f.id)) {
                out.add(r);
            }
        }
        if (out.isEmpty()) {
            for (String[] d : DEFAULT_ROLES) {
                Role r = new Role();
                r.id = s.newId();
                r.companyId = f.id;
                r.roleName = d[0];
                r.roleKey = d[1];
                r.roleType = Integer.parseInt(d[2]);
                r.isDefault = "common".equals(d[1]);
                all.put(r.id, r);
                out.add(r);
            }
        }
        return out;
    }

    static Role role(Store s, Firm f, String key) {
        for (Role r : roles(s, f)) {
            if (r.id.equals(key) || r.roleKey.equals(key)) {
                return r;
            }
        }
        return null;
    }

    static Role defaultRole(Store s, Firm f) {
        for (Role r : roles(s, f)) {
            if (r.isDefault) {
                return r;
            }
        }
        return roles(s, f).get(0);
    }

    static Map<String, Object> roleMap(Role r) {
        return map("roleId", r.id, "roleName", r.roleName, "roleKey", r.roleKey, "roleType", r.roleType,
                "isDefault", r.isDefault);
    }

    /** A Member.depts entry: {deptId, deptName, parentId, postName, orderNum, roles:[...]}. */
    static Map<String, Object> deptEntry(Store s, Firm f, String deptId, String postName, int orderNum, List<Role> roles) {
        Dept d = dept(s, f, deptId);
        List<Object> rs = new ArrayList<>();
        for (Role r : roles) {
            rs.add(roleMap(r));
        }
        return map("deptId", d.id, "deptName", "0".equals(d.parentId) ? f.name : d.name, "parentId", d.parentId,
                "postName", postName, "orderNum", orderNum, "roles", rs);
    }

    static void setDepts(Member m, List<Map<String, Object>> depts) {
        m.depts.clear();
        m.depts.addAll(depts);
    }

    /** Whether a member is in a department (members without one are in the root). */
    static boolean inDept(Store s, Firm f, Member m, String deptId) {
        if (m.depts.isEmpty()) {
            return deptId.equals(root(s, f).id);
        }
        for (Map<String, Object> d : m.depts) {
            if (deptId.equals(d.get("deptId"))) {
                return true;
            }
        }
        return false;
    }

    /** The current firm and the caller's membership, which must be an admin's. */
    static Member requireAdmin(Req req) {
        Firm f = AccountRoutes.currentFirm(req);
        Member me = f.member(req.session().userId);
        if (me == null || !me.admin) {
            throw new ApiException(Resp.FORBIDDEN, "仅企业管理员可操作");
        }
        return me;
    }

    /** The current firm; the caller must be one of its members. */
    static Firm memberFirm(Req req) {
        Firm f = AccountRoutes.currentFirm(req);
        if (f.member(req.session().userId) == null) {
            throw new ApiException(Resp.FORBIDDEN, "您已不是该企业成员");
        }
        return f;
    }

    // ================================================================ departments and roles

    private static Object tree(Req req) {
        Store s = req.store();
        Firm f = memberFirm(req);
        String id = req.query("deptId");
        Dept d = id == null ? root(s, f) : dept(s, f, id);
        if (d == null) {
            throw new ApiException(Resp.NOT_FOUND, "部门不存在");
        }
        List<Object> out = new ArrayList<>();
        out.add(node(s, f, d));
        return out;
    }

    private static Map<String, Object> node(Store s, Firm f, Dept d) {
        List<Object> kids = new ArrayList<>();
        for (Dept c : children(s, f, d.id)) {
            kids.add(node(s, f, c));
        }
        return map("id", d.id, "label", "0".equals(d.parentId) ? f.name : d.name, "parentId", d.parentId,
                "children", kids);
    }

    private static Object roleList(Req req) {
        Store s = req.store();
        Firm f = memberFirm(req);
        String name = req.query("roleName");
        List<Object> out = new ArrayList<>();
        for (Role r : roles(s, f)) {
            if (name == null || r.roleName.contains(name)) {
                out.add(roleMap(r));
            }
        }
        return out;
    }

    // ================================================================ firm search

    /** Named firms whose name contains (or, when isExactMatchCompanyName, equals) companyName. */
    private static Object searchFirms(Req req) {
        String name = req.query("companyName");
        boolean exact = "true".equals(req.query("isExactMatchCompanyName"));
        List<Object> out = new ArrayList<>();
        if (name == null) {
            return out;
        }
        for (Firm f : req.store().firms.values()) {
            if (f.name != null && (exact ? f.name.equals(name) : f.name.contains(name))) {
                out.add(firmInfo(f));
            }
        }
        return out;
    }

    /** FirmInfo: {companyId, companyName, companyImgUrl, imgUrl, authenStatus, creditCode}. */
    static Map<String, Object> firmInfo(Firm f) {
        return map("companyId", f.id, "companyName", f.name, "companyImgUrl", f.imgUrl, "imgUrl", f.imgUrl,
                "authenStatus", f.authenStatus, "creditCode", f.creditCode);
    }

    // ================================================================ join and quit applications

    private static Object applications(Req req) {
        Store s = req.store();
        requireAdmin(req);
        Firm f = AccountRoutes.currentFirm(req);
        List<Object> rows = new ArrayList<>();
        List<Application> list = new ArrayList<>(s.applications.values());
        java.util.Collections.reverse(list);
        for (Application a : list) {
            if (!a.companyId.equals(f.id)) {
                continue;
            }
            User u = s.users.get(a.userId);
            Member m = f.member(a.userId);
            rows.add(map("id", a.id, "userId", a.userId, "companyId", f.id, "userName", u.userName,
                    "aliasName", m != null && m.aliasName != null ? m.aliasName : u.aliasName,
                    "authenPhone", u.phone, "imgUrl", u.imgUrl, "authenStatus", u.authenStatus, "activation", 1,
                    "applyRemark", a.applyRemark, "applyStatus", a.applyStatus, "workType", a.workType,
                    "createTime", a.createTime));
        }
        return Page.of(rows, req);
    }

    /** {id, applyStatus 2 reject / 3 accept, workType}: accepting a quit removes the member, a join adds one. */
    private static Object approve(Req req) {
        Store s = req.store();
        requireAdmin(req);
        Firm f = AccountRoutes.currentFirm(req);
        Application a = s.applications.get(req.need("id"));
        if (a == null || !a.companyId.equals(f.id)) {
            throw new ApiException(Resp.NOT_FOUND, "申请不存在");
        }
        if (a.applyStatus != 1) {
            throw new ApiException(REPEATED, "该申请已处理");
        }
        int status = Req.toInt(req.str("applyStatus"), 0);
        if (status != 2 && status != 3) {
            throw new ApiException(Resp.PARAM_ERROR, "审批结果无效");
        }
        User u = s.users.get(a.userId);
        String what = a.workType == 2 ? "退出" : "加入";
        if (status == 3 && a.workType == 2) {
            Member m = f.member(a.userId);
            if (m != null) {
                AddressBookRoutes.removeMember(s, f, m);
            }
        } else if (status == 3 && f.member(a.userId) == null) {
            addMember(s, f, u.phone, u.aliasName);
        }
        a.applyStatus = status;
        Store.Message msg = s.addMessage(a.userId, "else", "else",
                "您" + what + "企业【" + f.name + "】的申请" + (status == 3 ? "已通过" : "未通过"));
        msg.content.put("companyId", f.id);
        return Resp.ok(null).with("msg", status == 3 ? "已同意" + what + "申请" : "已拒绝" + what + "申请");
    }

    /** Marks the user's pending join application to the firm accepted (when an admin adds him directly). */
    static void acceptJoin(Store s, Firm f, String userId) {
        for (Application a : s.applications.values()) {
            if (a.companyId.equals(f.id) && a.userId.equals(userId) && a.workType == 1 && a.applyStatus == 1) {
                a.applyStatus = 3;
            }
        }
    }
}
