// Stands in for the app's backend: the firm address book (members by firm and department, member
// details, add/edit/remove by an admin) and the user's external contacts (calvalix-userauth user/*,
// dept/list/deptUser, linkman/person/*).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.FirmRoutes.Role;
import standin.backend.Store.Firm;
import standin.backend.Store.Member;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

/**
 * A member goes out with userId = his account's id, or the member record's id while his phone has
 * no account (activation 0); both are accepted wherever the app sends a userId back, except that
 * an update's userId must be the one the member goes out with.
 * Test hook (in synchronized (Backend.store())): {@link #addContact(Store, User, Firm, String, String)}
 * adds an external contact of a user in an identity (firm null = personal); members are set up with
 * FirmRoutes.
 */
public final class AddressBookRoutes {

    /** An external contact, kept per user and identity (companyId null = personal). */
    public static final class Contact {
        public String id;
        public String ownerUserId;
        public String companyId;
        public String aliasName;
        public String phone;
        public String remark;
        public String createTime;
        /** FirmInfo maps {companyId?, companyName, companyImgUrl, imgUrl, authenStatus}. */
        public final List<Map<String, Object>> companies = new ArrayList<>();
    }

    private static final String UA = "calvalix-userauth/";

    private AddressBookRoutes() {
    }

    public static void register(Router r) {
        r.get(UA + "user/page/companyUser", AddressBookRoutes::firmMembers);
        r.get(UA + "user/page/deptUser", AddressBookRoutes::deptMembers);
        r.get(UA + "dept/list/deptUser", req -> {
            Store s = req.store();
            Firm f = FirmRoutes.memberFirm(req);
            List<Object> out = new ArrayList<>();
            for (Member m : f.members) {
                out.add(row(s, f, m));
            }
            return out;
        });
        r.get(UA + "user/get/deptUserRole/{userId}", AddressBookRoutes::memberDetail);
        r.post(UA + "user/addUserCompany", AddressBookRoutes::addMembers);
        r.put(UA + "user/updateUserCompany", AddressBookRoutes::updateMembers);
        r.delete(UA + "user/company/batchRemove", AddressBookRoutes::removeMembers);

        r.get(UA + "linkman/person/v2/page", AddressBookRoutes::contacts);
        r.get(UA + "linkman/person/v2/{id}", req -> contactMap(req.store(), contact(req, req.var("id"))));
        r.post(UA + "linkman/person/v2", AddressBookRoutes::addContact);
        r.put(UA + "linkman/person/v2", AddressBookRoutes::updateContact);
        r.delete(UA + "linkman/person/{id}", req -> {
            Contact c = contact(req, req.var("id"));
            req.store().table("contacts").remove(c.id);
            return Resp.ok(null).with("msg", "删除成功");
        });
    }

    // ================================================================ helpers

    /** The id the app knows a member by. */
    static String uid(Member m) {
        return m.userId != null ? m.userId : m.id;
    }

    /** A member by account id or member record id. */
    static Member find(Firm f, String key) {
        for (Member m : f.members) {
            if (key != null && (key.equals(m.userId) || key.equals(m.id))) {
                return m;
            }
        }
        return null;
    }

    static Member byPhone(Firm f, String phone) {
        for (Member m : f.members) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    /** PersonBookBean of a member. */
    static Map<String, Object> row(Store s, Firm f, Member m) {
        User u = m.userId == null ? null : s.users.get(m.userId);
        return map("id", m.id, "userId", uid(m), "userName", u == null ? null : u.userName,
                "aliasName", m.aliasName != null ? m.aliasName : u == null ? null : u.aliasName,
                "authenPhone", m.phone, "imgUrl", u == null ? null : u.imgUrl, "companyId", f.id,
                "workNum", m.workNum, "companyEmail", m.companyEmail, "activation", u == null ? 0 : 1,
                "authenStatus", u == null ? 0 : u.authenStatus, "isAdmin", m.admin);
    }

    /** Takes a member out of a firm with his attendance data, and tells him. */
    static void removeMember(Store s, Firm f, Member m) {
        f.members.remove(m);
        ClockRoutes.forget(s, f, m);
        if (m.userId != null) {
            s.addMessage(m.userId, "else", "else", "您已退出企业【" + f.name + "】").content.put("companyId", f.id);
        }
    }

    // ================================================================ members

    private static Object firmMembers(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String name = req.query("aliasName") != null ? req.query("aliasName") : req.query("userName");
        List<Object> rows = new ArrayList<>();
        for (Member m : f.members) {
            Map<String, Object> row = row(s, f, m);
            if (name == null || contains(row.get("aliasName"), name) || contains(row.get("userName"), name)) {
                rows.add(row);
            }
        }
        // A name search without paging answers every hit on one page.
        if (req.query("pageNum") == null && req.query("pageSize") == null) {
            return Page.of(rows, 1, Math.max(rows.size(), 1));
        }
        return Page.of(rows, req);
    }

    private static boolean contains(Object value, String part) {
        return value != null && value.toString().contains(part);
    }

    private static Object deptMembers(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        String id = req.query("deptId");
        FirmRoutes.Dept d = id == null ? FirmRoutes.root(s, f) : FirmRoutes.dept(s, f, id);
        if (d == null) {
            throw new ApiException(Resp.NOT_FOUND, "部门不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Member m : f.members) {
            if (FirmRoutes.inDept(s, f, m, d.id)) {
                rows.add(row(s, f, m));
            }
        }
        return Page.of(rows, req);
    }

    private static Object memberDetail(Req req) {
        Store s = req.store();
        Firm f = FirmRoutes.memberFirm(req);
        Member m = find(f, req.var("userId"));
        if (m == null) {
            throw new ApiException(Resp.NOT_FOUND, "该成员不在企业中");
        }
        Map<String, Object> out = row(s, f, m);
        out.put("id", uid(m));
        out.put("nickName", out.get("aliasName"));
        out.put("identityType", 2);
        if (m.depts.isEmpty()) {
            out.put("depts", List.of(FirmRoutes.deptEntry(s, f, FirmRoutes.root(s, f).id, null, 0, List.of())));
        } else {
            out.put("depts", m.depts);
        }
        return out;
    }

    /** {userCompanyList:[{aliasName, authenPhone, workNum?, companyEmail?, depts:[...]}]} by an admin. */
    private static Object addMembers(Req req) {
        Store s = req.store();
        FirmRoutes.requireAdmin(req);
        Firm f = AccountRoutes.currentFirm(req);
        JsonArray list = req.array("userCompanyList");
        if (list.size() == 0) {
            throw new ApiException(Resp.PARAM_ERROR, "请填写成员信息");
        }
        List<Object[]> checked = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String name = need(o, "aliasName", "请输入联系人姓名");
            String phone = need(o, "authenPhone", "请输入联系人手机号");
            AccountRoutes.checkPhone(phone);
            if (byPhone(f, phone) != null || phones.contains(phone)) {
                throw new ApiException(FirmRoutes.REPEATED, "手机号" + phone + "已是企业成员");
            }
            phones.add(phone);
            checked.add(new Object[]{o, name, phone, depts(s, f, o)});
        }
        for (Object[] c : checked) {
            JsonObject o = (JsonObject) c[0];
            Member m = s.addMember(f, (String) c[2], (String) c[1]);
            m.workNum = Req.str(o, "workNum");
            m.companyEmail = email(Req.str(o, "companyEmail"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> depts = (List<Map<String, Object>>) c[3];
            FirmRoutes.setDepts(m, depts);
            if (m.userId != null) {
                FirmRoutes.acceptJoin(s, f, m.userId);
                s.addMessage(m.userId, "else", "else", "您已被加入企业【" + f.name + "】").content.put("companyId", f.id);
            }
        }
        return Resp.ok(null).with("msg", "添加成员成功");
    }

    /** {userCompanyList:[{id, userId, aliasName, authenPhone, workNum?, companyEmail?, depts:[...]}]} by an admin. */
    private static Object updateMembers(Req req) {
        Store s = req.store();
        FirmRoutes.requireAdmin(req);
        Firm f = AccountRoutes.currentFirm(req);
        JsonArray list = req.array("userCompanyList");
        if (list.size() == 0) {
            throw new ApiException(Resp.PARAM_ERROR, "请填写成员信息");
        }
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Member m = find(f, Req.str(o, "id"));
            String userId = Req.str(o, "userId");
            if (m == null) {
                m = find(f, userId);
            }
            if (m == null || userId != null && !userId.equals(uid(m))) {
                throw new ApiException(Resp.NOT_FOUND, "该成员不在企业中");
            }
            String name = need(o, "aliasName", "请输入联系人姓名");
            String phone = need(o, "authenPhone", "请输入联系人手机号");
            AccountRoutes.checkPhone(phone);
            if (!phone.equals(m.phone)) {
                if (m.userId != null) {
                    throw new ApiException(Resp.FORBIDDEN, "该成员已激活，不能修改手机号");
                }
                if (byPhone(f, phone) != null) {
                    throw new ApiException(FirmRoutes.REPEATED, "手机号" + phone + "已是企业成员");
                }
            }
            String workNum = Req.str(o, "workNum");
            if (workNum != null && !workNum.matches("\\d+")) {
                throw new ApiException(Resp.PARAM_ERROR, "工号只能是数字");
            }
            JsonElement depts = o.get("depts");
            checked.add(new Object[]{m, o, name, phone, depts != null && depts.isJsonArray() && depts.getAsJsonArray().size() > 0
                    ? depts(s, f, o) : null});
        }
        for (Object[] c : checked) {
            Member m = (Member) c[0];
            JsonObject o = (JsonObject) c[1];
            m.aliasName = (String) c[2];
            if (!m.phone.equals(c[3])) {
                m.phone = (String) c[3];
                User u = s.userByPhone(m.phone);
                m.userId = u == null ? null : u.id;
            }
            m.workNum = Req.str(o, "workNum");
            m.companyEmail = email(Req.str(o, "companyEmail"));
            if (c[4] != null) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> depts = (List<Map<String, Object>>) c[4];
                FirmRoutes.setDepts(m, depts);
            }
        }
        return Resp.ok(null).with("msg", "修改成功");
    }

    /** DELETE ?userIds=a,b by an admin; not oneself, not another admin. */
    private static Object removeMembers(Req req) {
        Store s = req.store();
        Member me = FirmRoutes.requireAdmin(req);
        Firm f = AccountRoutes.currentFirm(req);
        String ids = req.query("userIds");
        if (ids == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请选择要删除的成员");
        }
        List<Member> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            Member m = find(f, id.trim());
            if (m == null) {
                throw new ApiException(Resp.NOT_FOUND, "该成员不在企业中");
            }
            if (m == me) {
                throw new ApiException(Resp.FORBIDDEN, "不能删除自己");
            }
            if (m.admin) {
                throw new ApiException(Resp.FORBIDDEN, "不能删除企业管理员");
            }
            gone.add(m);
        }
        for (Member m : gone) {
            removeMember(s, f, m);
        }
        return Resp.ok(null).with("msg", "删除成员成功");
    }

    private static String need(JsonObject o, String name, String msg) {
        String v = Req.str(o, name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(Resp.PARAM_ERROR, msg);
        }
        return v.trim();
    }

    private static String email(String e) {
        if (e != null && !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException(Resp.PARAM_ERROR, "请输入正确格式的邮箱");
        }
        return e;
    }

    /** The depts of a member entry, checked against the firm's departments and roles. */
    private static List<Map<String, Object>> depts(Store s, Firm f, JsonObject o) {
        JsonElement a = o.get("depts");
        if (a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0) {
            throw new ApiException(Resp.PARAM_ERROR, "请添加部门");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        int i = 0;
        for (JsonElement e : a.getAsJsonArray()) {
            i++;
            JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String deptId = Req.str(d, "deptId");
            if (FirmRoutes.dept(s, f, deptId) == null) {
                throw new ApiException(Resp.PARAM_ERROR, "请选择第" + i + "部门信息");
            }
            if (seen.contains(deptId)) {
                throw new ApiException(Resp.PARAM_ERROR, "不能同时添加两个一样的部门");
            }
            seen.add(deptId);
            List<Role> roles = new ArrayList<>();
            JsonElement rs = d.get("roles");
            for (JsonElement re : rs != null && rs.isJsonArray() ? rs.getAsJsonArray() : new JsonArray()) {
                String roleId = re.isJsonObject() ? Req.str(re.getAsJsonObject(), "roleId") : null;
                Role role = roleId == null ? null : FirmRoutes.role(s, f, roleId);
                if (role == null) {
                    throw new ApiException(Resp.PARAM_ERROR, "请选择第" + i + "部门信息的角色");
                }
                if (!roles.contains(role)) {
                    roles.add(role);
                }
            }
            if (roles.isEmpty()) {
                throw new ApiException(Resp.PARAM_ERROR, "请选择第" + i + "部门信息的角色");
            }
            out.add(FirmRoutes.deptEntry(s, f, deptId, Req.str(d, "postName"), Req.toInt(Req.str(d, "orderNum"), 0), roles));
        }
        return out;
    }

    // ================================================================ external contacts

    public static Contact addContact(Store s, User owner, Firm firm, String aliasName, String phone) {
        Contact c = new Contact();
        c.id = s.newId();
        c.ownerUserId = owner.id;
        c.companyId = firm == null ? null : firm.id;
        c.aliasName = aliasName;
        c.phone = phone;
        c.createTime = Store.now();
        s.<Contact>table("contacts").put(c.id, c);
        return c;
    }

    private static boolean mine(Req req, Contact c) {
        Store.Session x = req.session();
        return c.ownerUserId.equals(x.userId)
                && java.util.Objects.equals(c.companyId, x.identityType == 2 ? x.companyId : null);
    }

    private static Contact contact(Req req, String id) {
        Contact c = req.store().<Contact>table("contacts").get(id);
        if (c == null || !mine(req, c)) {
            throw new ApiException(Resp.NOT_FOUND, "联系人不存在");
        }
        return c;
    }

    /** ExternalLinkmanBean: the contact plus the account of his phone (userId, userName, imgUrl, authenStatus). */
    static Map<String, Object> contactMap(Store s, Contact c) {
        User u = s.userByPhone(c.phone);
        List<Object> companies = new ArrayList<>();
        for (Map<String, Object> co : c.companies) {
            Firm f = co.get("companyId") == null ? null : s.firms.get(co.get("companyId").toString());
            companies.add(f != null ? FirmRoutes.firmInfo(f) : co);
        }
        Object first = companies.isEmpty() ? null : ((Map<?, ?>) companies.get(0)).get("companyName");
        return map("id", c.id, "userId", u == null ? null : u.id, "userName", u == null ? null : u.userName,
                "aliasName", c.aliasName, "authenPhone", c.phone, "authenStatus", u == null ? 0 : u.authenStatus,
                "imgUrl", u == null ? null : u.imgUrl, "remark", c.remark, "companyName", first,
                "companies", companies, "createTime", c.createTime);
    }

    private static Object contacts(Req req) {
        Store s = req.store();
        String name = req.query("aliasName");
        List<Object> rows = new ArrayList<>();
        for (Contact c : s.<Contact>table("contacts").values()) {
            if (mine(req, c) && (name == null || c.aliasName.contains(name))) {
                rows.add(contactMap(s, c));
            }
        }
        return Page.of(rows, req);
    }

    private static Object addContact(Req req) {
        Store s = req.store();
        User me = req.user();
        String name = req.str("aliasName");
        String phone = req.str("authenPhone");
        if (phone == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请输入手机号");
        }
        if (name == null) {
            throw new ApiException(Resp.PARAM_ERROR, "请输入姓名");
        }
        AccountRoutes.checkPhone(phone);
        if (phone.equals(me.phone)) {
            throw new ApiException(Resp.PARAM_ERROR, "不能添加自己为外部联系人");
        }
        for (Contact c : s.<Contact>table("contacts").values()) {
            if (mine(req, c) && c.phone.equals(phone)) {
                throw new ApiException(FirmRoutes.REPEATED, "该联系人已存在");
            }
        }
        List<Map<String, Object>> companies = companies(req);
        Store.Session x = req.session();
        Contact c = addContact(s, me, x.identityType == 2 ? s.firms.get(x.companyId) : null, name, phone);
        c.remark = req.str("remark");
        c.companies.addAll(companies);
        return Resp.ok(contactMap(s, c)).with("msg", "添加联系人成功");
    }

    private static Object updateContact(Req req) {
        Store s = req.store();
        Contact c = contact(req, req.need("id"));
        String name = req.str("aliasName");
        String phone = req.str("authenPhone");
        if (name == null || phone == null) {
            throw new ApiException(Resp.PARAM_ERROR, name == null ? "请输入姓名" : "请输入手机号");
        }
        AccountRoutes.checkPhone(phone);
        for (Contact o : s.<Contact>table("contacts").values()) {
            if (o != c && mine(req, o) && o.phone.equals(phone)) {
                throw new ApiException(FirmRoutes.REPEATED, "该联系人已存在");
            }
        }
        List<Map<String, Object>> companies = companies(req);
        c.aliasName = name;
        c.phone = phone;
        if (req.obj().has("remark")) {
            c.remark = req.str("remark");
        }
        c.companies.clear();
        c.companies.addAll(companies);
        return Resp.ok(null).with("msg", "修改成功");
    }

    /** The companies of a contact body: stored firms by companyId, else the typed name. */
    private static List<Map<String, Object>> companies(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : req.array("companies")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Firm f = Req.str(o, "companyId") == null ? null : req.store().firms.get(Req.str(o, "companyId"));
            String name = f != null ? f.name : Req.str(o, "companyName");
            if (name == null) {
                continue;
            }
            if (names.contains(name)) {
                throw new ApiException(Resp.PARAM_ERROR, "同一个人不能添加两个相同的企业");
            }
            names.add(name);
            out.add(f != null ? new LinkedHashMap<>(map("companyId", f.id, "companyName", f.name))
                    : new LinkedHashMap<>(map("companyName", name, "authenStatus", 0)));
        }
        return out;
    }
}
