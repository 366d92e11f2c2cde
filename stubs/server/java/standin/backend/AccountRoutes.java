// Stands in for the app's backend: accounts, login, tokens, captcha and verification codes,
// personal settings, identities and the user's firms (calvalix-userauth, calvalix-message-service
// code senders, calvalix-authentication/createCompany, calvalix-electronic-signature certificate).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Store.Captcha;
import standin.backend.Store.Firm;
import standin.backend.Store.Member;
import standin.backend.Store.Session;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

public final class AccountRoutes {

    /** Common.LOGIN_CODE_NOT_REGISTER / LOGIN_PWD_NOT_REGISTER. */
    public static final int CODE_NOT_REGISTER = 71520, PWD_NOT_REGISTER = 71524;
    public static final int BAD_PASSWORD = 71521, BAD_CODE = 71522, REGISTERED = 71523,
            CAPTCHA_NEEDED = 71525, CAPTCHA_FAILED = 71526, BAD_OLD_PASSWORD = 71527,
            EMAIL_TAKEN = 71528, NOT_AUTHENTICATED = 71530, ADMIN_CANNOT_QUIT = 71531,
            FIRM_NOT_AUTHENTICATED = 71532, APPLY_PENDING = 71533;
    /** Common.SIGN_PASSWORD_FAIL_CODE: wrong signing password. */
    public static final int BAD_SIGN_PASSWORD = 50120, NO_SIGN_PASSWORD = 50122, DEVICE_NOT_BOUND = 50121;
    /** Claim login: no firm for the phone; real-name needed; firm not found; real-name not finished. */
    public static final int CLAIM_NONE = 915002, CLAIM_REAL_NAME = 914002, CLAIM_NO_FIRM = 914003,
            CLAIM_REAL_NAME_PENDING = 914004, CLAIM_TOKEN_LOST = 914001;

    /** CodeTypeUtils' templates. */
    static final List<String> TEMPLATES = Arrays.asList("enter_verification", "register_verification",
            "reset_system_password", "update_system_password", "reset_sign_password",
            "change_mobile_phone_number_sms_verification_code",
            "remove_enterprise_administrator_operation_verification_code",
            "bind_enterprise_administrator_operation_verification_code", "signature_verification",
            "real_authentication", "back_system_password", "request_joincompany", "certification_success",
            "personal_certification_success", "change_person_emial_verification");

    private static final String UA = "calvalix-userauth/";
    private static final String WORDS = "合同签署企业办公安全印章审批";

    private AccountRoutes() {
    }

    public static void register(Router r) {
        // ---- login, registration, tokens
        r.post(UA + "login", AccountRoutes::login).open();
        r.post(UA + "loginCode", AccountRoutes::loginCode).open();
        r.post(UA + "register", AccountRoutes::register).open();
        r.put(UA + "person/forget/password", AccountRoutes::forgetPassword).open();
        r.get(UA + "person/refresh/token", AccountRoutes::refresh).open();
        r.get(UA + "verify/{account}", req -> req.store().userByPhone(req.var("account")) != null).open();
        r.post(UA + "captcha/get", AccountRoutes::captchaGet).open();
        r.post(UA + "captcha/check", AccountRoutes::captchaCheck).open();
        r.post("calvalix-message-service/functron/web/sendVerification", AccountRoutes::sendSms).open();
        r.post("calvalix-message-service/functron/sendEmailVerification", AccountRoutes::sendEmail);
        r.post(UA + "spreadLogin/chooseCompany", AccountRoutes::chooseCompany).open();
        r.post(UA + "loginByChooseCompany", AccountRoutes::loginByChooseCompany).open();

        // ---- the user and the identity
        r.get(UA + "user", req -> Resp.ok(loginInfo(req.store(), req.user(), req.session())).tokens(req.session()));
        r.put(UA + "user/changeIdentity", AccountRoutes::changeIdentity);
        r.put(UA + "person/user", AccountRoutes::updateUser);
        r.put(UA + "person/email", AccountRoutes::updateEmail);
        r.put(UA + "person/password", AccountRoutes::updatePassword);
        r.put(UA + "person/reset/signPassword", AccountRoutes::resetSignPassword);
        r.put(UA + "person/signPassword", AccountRoutes::updateSignPassword);
        r.post(UA + "person/verifysignPassword", AccountRoutes::verifySignPassword);
        r.post(UA + "person/device/save", AccountRoutes::saveDevice);
        r.get(UA + "user/userDeptRole", AccountRoutes::userRoles);
        r.get(UA + "user/getUserRecord", AccountRoutes::userRecord);
        r.post(UA + "person/query/userByUserAccount", AccountRoutes::usersByAccount);
        r.get(UA + "person/query/userByUserId/{ignored?}", AccountRoutes::usersById);
        r.post(UA + "person/checkUserBindComapny", req -> {
            Firm f = req.store().firms.get(req.str("companyId"));
            return f != null && f.member(req.str("userId")) != null;
        });
        r.get(UA + "package/android/default", AccountRoutes::appVersion).open();

        // ---- the user's firms
        r.get(UA + "company/userbindAndCreate/list", AccountRoutes::myFirms);
        r.post("calvalix-authentication/authCompanyInfo/createCompany", AccountRoutes::createCompany);
        r.put(UA + "person/apply/quit", req -> apply(req, 2));
        r.put(UA + "person/apply/join", req -> apply(req, 1));
        r.post("calvalix-electronic-signature/cert/parse/company", AccountRoutes::firmCertificate);
    }

    // ================================================================ helpers other areas may use

    public static ApiException error(int code, String msg) {
        return new ApiException(code, msg);
    }

    public static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw error(Resp.PARAM_ERROR, "请输入正确的手机号");
        }
    }

    /** The session of the "token" header on an open() route, or null. */
    public static Session optSession(Req req) {
        String t = req.header("token");
        return t == null ? null : req.store().sessions.get(t);
    }

    /** The firm of a firm-identity session (error otherwise). */
    public static Firm currentFirm(Req req) {
        Session s = req.session();
        Firm f = s.identityType == 2 ? req.store().firms.get(s.companyId) : null;
        if (f == null) {
            throw error(Resp.FORBIDDEN, "请切换到企业身份");
        }
        return f;
    }

    /** Starts a session (new token pair) in an identity and remembers it as the user's last one. */
    public static Session newSession(Store s, User u, int identityType, String companyId, String deviceId) {
        Session x = new Session();
        x.token = s.newToken();
        x.refreshToken = s.newToken();
        x.userId = u.id;
        x.identityType = identityType;
        x.companyId = identityType == 2 ? companyId : null;
        x.deviceId = deviceId;
        x.created = System.currentTimeMillis();
        s.sessions.put(x.token, x);
        u.identityType = identityType;
        u.companyId = x.companyId;
        return x;
    }

    /** A session in the user's last identity (personal when that firm is gone). */
    static Session loginSession(Store s, User u, String deviceId) {
        Firm f = u.identityType == 2 ? s.firms.get(u.companyId) : null;
        boolean firm = f != null && f.member(u.id) != null;
        return newSession(s, u, firm ? 2 : 1, firm ? f.id : null, deviceId);
    }

    /** The LoginInfo the app stores for a user in the session's identity. */
    public static Map<String, Object> loginInfo(Store s, User u, Session session) {
        Map<String, Object> m = brief(u);
        Firm f = session.identityType == 2 ? s.firms.get(session.companyId) : null;
        Member mem = f == null ? null : f.member(u.id);
        m.put("authenEmail", u.email);
        m.put("identityType", session.identityType);
        m.put("existPassword", u.password != null);
        m.put("existSignPassword", u.signPassword != null);
        if (mem != null) {
            if (mem.aliasName != null) {
                m.put("aliasName", mem.aliasName);
            }
            m.put("companyId", f.id);
            m.put("workNum", mem.workNum);
            m.put("companyEmail", mem.companyEmail);
            m.put("depts", mem.depts);
            m.put("sysCompany", sysCompany(f, mem));
        }
        return m;
    }

    /** {id, userId, userName, aliasName, nickName, authenPhone, authenStatus, imgUrl}. */
    public static Map<String, Object> brief(User u) {
        return map("id", u.id, "userId", u.id, "userName", u.userName, "aliasName", u.aliasName,
                "nickName", u.aliasName, "authenPhone", u.phone, "authenStatus", u.authenStatus, "imgUrl", u.imgUrl);
    }

    /** SysCompanyInfo of a member's firm. */
    public static Map<String, Object> sysCompany(Firm f, Member mem) {
        List<String> deptIds = new ArrayList<>();
        for (Map<String, Object> d : mem.depts) {
            deptIds.add(String.valueOf(d.get("deptId")));
        }
        return map("companyId", f.id, "companyName", f.name, "imgUrl", f.imgUrl, "companyImgUrl", f.imgUrl,
                "entryTime", mem.entryTime, "staffStatus", mem.staffStatus, "staffType", mem.staffType,
                "isAdmin", mem.admin, "admin", mem.admin, "authenStatus", f.authenStatus, "remark", f.remark,
                "webAddress", f.webAddress, "companyAddr", f.companyAddr, "creditCode", f.creditCode,
                "depts", mem.depts, "deptIds", deptIds);
    }

    /** Throws unless pwd is the user's signing password. */
    public static void checkSignPassword(User u, String pwd) {
        if (u.signPassword == null) {
            throw error(NO_SIGN_PASSWORD, "请先设置签署密码");
        }
        if (!u.signPassword.equals(pwd)) {
            throw error(BAD_SIGN_PASSWORD, "签署密码错误");
        }
    }

    /**
     * Checks base64("deviceId#signPassword#suffix") as the app sends it; when fingerprint is true
     * the device must be bound for fingerprint signing. Returns the device id.
     */
    public static String checkSignPayload(Store s, User u, String base64, boolean fingerprint) {
        String plain;
        try {
            plain = new String(Base64.getMimeDecoder().decode(base64 == null ? "" : base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw error(Resp.PARAM_ERROR, "签署密码格式错误");
        }
        int a = plain.indexOf('#');
        int b = plain.lastIndexOf('#');
        if (a < 0 || b <= a) {
            throw error(Resp.PARAM_ERROR, "签署密码格式错误");
        }
        String deviceId = plain.substring(0, a);
        if (fingerprint && device(s, u, deviceId) == null) {
            throw error(DEVICE_NOT_BOUND, "该设备未开通指纹签署");
        }
        checkSignPassword(u, plain.substring(a + 1, b));
        return deviceId;
    }

    static Store.Device device(Store s, User u, String deviceId) {
        for (Store.Device d : s.devices) {
            if (d.userId.equals(u.id) && d.deviceId.equals(deviceId)
                    && "FINGERPRINT".equals(d.bindType) && "SIGN".equals(d.workType)) {
                return d;
            }
        }
        return null;
    }

    /** Uses up a code sent to `to` for one of the templates, or throws. */
    public static void useCode(Store s, String to, String code, String... templates) {
        if (code == null || !s.useCode(to, code, templates)) {
            throw error(BAD_CODE, "验证码错误或已失效");
        }
    }

    // ================================================================ login and registration

    private static Object login(Req req) {
        Store s = req.store();
        String phone = req.need("userAccount");
        User u = s.userByPhone(phone);
        if (u == null) {
            throw error(PWD_NOT_REGISTER, "该账号未注册");
        }
        if (u.password == null || !u.password.equals(req.str("userPassword"))) {
            throw error(BAD_PASSWORD, "账号或密码错误");
        }
        Session x = loginSession(s, u, req.str("deviceId"));
        return Resp.ok(loginInfo(s, u, x)).tokens(x).with("msg", "登录成功");
    }

    private static Object loginCode(Req req) {
        Store s = req.store();
        String phone = req.need("userAccount");
        User u = s.userByPhone(phone);
        if (u == null) {
            throw error(CODE_NOT_REGISTER, "该账号未注册");
        }
        useCode(s, phone, req.str("verifyCode"), "enter_verification");
        Session x = loginSession(s, u, req.str("deviceId"));
        return Resp.ok(loginInfo(s, u, x)).tokens(x).with("msg", "登录成功");
    }

    private static Object register(Req req) {
        Store s = req.store();
        String phone = req.need("userAccount");
        checkPhone(phone);
        if (s.userByPhone(phone) != null) {
            throw error(REGISTERED, "该手机号已注册");
        }
        String pwd = req.need("userPassword");
        useCode(s, phone, req.str("verifyCode"), "register_verification");
        User u = s.addUser(phone, pwd);
        u.spreadCode = req.str("fromSpreadCode");
        return Resp.ok(u.id).with("msg", "注册成功");
    }

    private static Object forgetPassword(Req req) {
        Store s = req.store();
        String phone = req.need("userAccount");
        User u = s.userByPhone(phone);
        if (u == null) {
            throw error(PWD_NOT_REGISTER, "该账号未注册");
        }
        String pwd = req.need("newUserPassword");
        useCode(s, phone, req.str("verifyCode"), "reset_system_password", "back_system_password", "update_system_password");
        u.password = pwd;
        return Resp.ok(null).with("msg", "密码修改成功");
    }

    private static Object refresh(Req req) {
        Store s = req.store();
        String rt = req.header("refreshToken");
        Session old = null;
        for (Session x : s.sessions.values()) {
            if (rt != null && rt.equals(x.refreshToken)) {
                old = x;
            }
        }
        if (old == null) {
            throw error(Resp.REFRESH_LOST, "登录已过期，请重新登录");
        }
        old.refreshToken = null; // used up; the old token itself stays valid, as after changeIdentity
        User u = s.users.get(old.userId);
        Session x = newSession(s, u, old.identityType, old.companyId, old.deviceId);
        return Resp.ok(loginInfo(s, u, x)).tokens(x);
    }

    // ================================================================ captcha and codes

    private static Object captchaGet(Req req) {
        Store s = req.store();
        Captcha c = new Captcha();
        c.token = s.newToken();
        c.type = "clickWord".equals(req.str("captchaType")) ? "clickWord" : "blockPuzzle";
        Map<String, Object> data = map("token", c.token, "captchaType", c.type);
        if ("blockPuzzle".equals(c.type)) {
            c.x = 10 + s.randomInt(81);
            c.y = 5 + s.randomInt(Images.H - Images.PIECE - 10);
            java.awt.image.BufferedImage[] imgs = Images.puzzle(c.x, c.y);
            data.put("originalImageBase64", Images.base64(imgs[0]));
            data.put("jigsawImageBase64", Images.base64(imgs[1]));
        } else {
            for (int i = 0; i < 3; i++) {
                String w;
                do {
                    w = String.valueOf(WORDS.charAt(s.randomInt(WORDS.length())));
                } while (c.words.contains(w));
                c.words.add(w);
                c.points.add(new int[]{20 + i * 95 + s.randomInt(60), 25 + s.randomInt(Images.H - 50)});
            }
            data.put("originalImageBase64", Images.base64(Images.words(c.words, c.points)));
            data.put("wordList", c.words);
        }
        s.captchas.put(c.token, c);
        return data;
    }

    private static Object captchaCheck(Req req) {
        Captcha c = req.store().captchas.get(req.str("token"));
        if (c == null || c.checked) {
            throw error(CAPTCHA_FAILED, "验证码已失效，请重新获取");
        }
        c.checked = true;
        try {
            JsonElement p = JsonParser.parseString(req.need("pointJson"));
            if ("blockPuzzle".equals(c.type)) {
                c.passed = Math.abs(p.getAsJsonObject().get("x").getAsDouble() - c.x) <= 3;
            } else {
                JsonArray a = p.getAsJsonArray();
                boolean ok = a.size() == c.points.size();
                for (int i = 0; ok && i < a.size(); i++) {
                    JsonObject pt = a.get(i).getAsJsonObject();
                    ok = Math.abs(pt.get("x").getAsDouble() - c.points.get(i)[0]) <= 20
                            && Math.abs(pt.get("y").getAsDouble() - c.points.get(i)[1]) <= 20;
                }
                c.passed = ok;
            }
        } catch (RuntimeException e) {
            c.passed = false;
        }
        if (!c.passed) {
            throw error(CAPTCHA_FAILED, "验证失败，请重试");
        }
        return map("token", c.token, "result", true);
    }

    /**
     * A code for a phone: behind a passed captcha (token in the body), or, without one, only to the
     * logged-in user's own phone.
     */
    private static Object sendSms(Req req) {
        Store s = req.store();
        String phone = req.need("toPhone");
        checkPhone(phone);
        String template = req.need("templateVal");
        if (!TEMPLATES.contains(template)) {
            throw error(Resp.PARAM_ERROR, "短信模板不存在");
        }
        String token = req.str("token");
        if (token != null) {
            Captcha c = s.captchas.get(token);
            if (c == null || !c.passed || c.used) {
                throw error(CAPTCHA_NEEDED, "请先完成图形验证");
            }
            c.used = true;
        } else {
            Session x = optSession(req);
            if (x == null || !phone.equals(s.users.get(x.userId).phone)) {
                throw error(CAPTCHA_NEEDED, "请先完成图形验证");
            }
        }
        if ("register_verification".equals(template) && s.userByPhone(phone) != null) {
            throw error(REGISTERED, "该手机号已注册");
        }
        sent("SMS", phone, template, s.addCode(phone, template).code);
        return Resp.ok(null).with("msg", "验证码已发送");
    }

    private static Object sendEmail(Req req) {
        Store s = req.store();
        String email = req.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error(Resp.PARAM_ERROR, "请输入正确格式的邮箱");
        }
        String template = req.need("templateVal");
        if (!TEMPLATES.contains(template)) {
            throw error(Resp.PARAM_ERROR, "邮件模板不存在");
        }
        for (User other : s.users.values()) {
            if (email.equalsIgnoreCase(other.email) && !other.id.equals(req.user().id)) {
                throw error(EMAIL_TAKEN, "该邮箱已被绑定");
            }
        }
        sent("email", email, template, s.addCode(email, template).code);
        return Resp.ok(null).with("msg", "验证码已发送");
    }

    /** The stand-in SMS/email gateway: the code is kept in the store and shown on stderr. */
    private static void sent(String channel, String to, String template, String code) {
        System.err.println("[backend] " + channel + " to " + to + " (" + template + "): " + code);
    }

    // ================================================================ enterprise-claim login

    private static Object chooseCompany(Req req) {
        Store s = req.store();
        String phone = req.need("userAccount");
        checkPhone(phone);
        useCode(s, phone, req.str("verifyCode"), "enter_verification");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Firm f : s.firms.values()) {
            for (Member m : f.members) {
                if (phone.equals(m.phone)) {
                    list.add(map("companyId", f.id, "companyName", f.name, "shortCode", f.shortCode, "imgUrl", f.imgUrl));
                    break;
                }
            }
        }
        if (list.isEmpty()) {
            throw error(CLAIM_NONE, "该手机号下暂无可认领的企业");
        }
        String token = s.newToken();
        s.claimTokens.put(token, phone);
        return Resp.ok(list).with("token", token);
    }

    private static Object loginByChooseCompany(Req req) {
        Store s = req.store();
        String phone = s.claimTokens.get(req.str("token"));
        if (phone == null) {
            throw error(CLAIM_TOKEN_LOST, "操作已过期，请重新获取验证码");
        }
        Firm firm = null;
        for (Firm f : s.firms.values()) {
            if (f.shortCode.equals(req.str("shortCode"))) {
                for (Member m : f.members) {
                    firm = phone.equals(m.phone) ? f : firm;
                }
            }
        }
        if (firm == null) {
            throw error(CLAIM_NO_FIRM, "未找到可认领的企业");
        }
        User u = s.userByPhone(phone);
        if (u == null) {
            u = s.addUser(phone, null);
        }
        if (u.authenStatus != 1) {
            String orderNo = req.str("orderNo");
            Store.AuthOrder o = orderNo == null ? null : s.authOrders.get(orderNo);
            if (o != null && o.done && phone.equals(o.phone)) {
                u.authenStatus = 1;
            } else {
                if (o == null) {
                    o = new Store.AuthOrder();
                    o.orderNo = s.newId();
                    o.phone = phone;
                    s.authOrders.put(o.orderNo, o);
                }
                String url = Backend.baseUrl() + "h5/authentication/person-authen?source=android&orderNo=" + o.orderNo;
                return Resp.error(orderNo == null ? CLAIM_REAL_NAME : CLAIM_REAL_NAME_PENDING, "请先完成实名认证")
                        .with("subJoin", map("url", url, "orderNo", o.orderNo));
            }
        }
        if (req.str("spreadCode") != null) {
            u.spreadCode = req.str("spreadCode");
        }
        s.claimTokens.remove(req.str("token"));
        Session x = newSession(s, u, 2, firm.id, req.str("deviceId"));
        return Resp.ok(loginInfo(s, u, x)).tokens(x).with("msg", "登录成功");
    }

    // ================================================================ the user

    private static Object changeIdentity(Req req) {
        Store s = req.store();
        User u = req.user();
        String id = req.need("identityId");
        int type = Req.toInt(req.str("identityType"), 0);
        if (type == 1 && id.equals(u.id)) {
            // personal identity
        } else if (type == 2 && s.firms.containsKey(id) && s.firms.get(id).member(u.id) != null) {
            // a firm the user belongs to
        } else {
            throw error(Resp.FORBIDDEN, "无权切换到该身份");
        }
        Session x = newSession(s, u, type, id, req.session().deviceId);
        return Resp.ok(map("identityId", id, "identityType", type)).tokens(x);
    }

    private static Object updateUser(Req req) {
        Store s = req.store();
        User u = req.user();
        String img = req.str("imgUrl");
        if (img != null) {
            if (!s.files.containsKey(img)) {
                throw error(Resp.NOT_FOUND, "头像文件不存在");
            }
            if (!isPicture(s.files.get(img).bytes)) {
                throw error(Resp.PARAM_ERROR, "头像须为图片");
            }
            u.imgUrl = img;
        }
        if (req.str("aliasName") != null) {
            u.aliasName = req.str("aliasName");
        }
        return Resp.ok(null).with("msg", "修改成功");
    }

    private static boolean isPicture(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static Object updateEmail(Req req) {
        Store s = req.store();
        String email = req.need("newEmail");
        useCode(s, email, req.str("newVerifyCode"), "change_person_emial_verification");
        req.user().email = email;
        return Resp.ok(null).with("msg", "邮箱设置成功");
    }

    private static Object updatePassword(Req req) {
        User u = req.user();
        if (u.password == null || !u.password.equals(req.str("userPassword"))) {
            throw error(BAD_OLD_PASSWORD, "原密码错误");
        }
        u.password = req.need("newUserPassword");
        return Resp.ok(null).with("msg", "密码修改成功");
    }

    private static Object resetSignPassword(Req req) {
        User u = req.user();
        String pwd = req.need("newSignPassword");
        useCode(req.store(), u.phone, req.str("verifyCode"), "reset_sign_password");
        u.signPassword = pwd;
        return Resp.ok(null).with("msg", "签署密码设置成功");
    }

    private static Object updateSignPassword(Req req) {
        User u = req.user();
        checkSignPassword(u, req.str("signPassword"));
        useCode(req.store(), u.phone, req.str("verifyCode"), "reset_sign_password");
        u.signPassword = req.need("newSignPassword");
        return Resp.ok(null).with("msg", "签署密码修改成功");
    }

    private static Object verifySignPassword(Req req) {
        boolean finger = "FINGERPRINT".equals(req.str("signType"));
        checkSignPayload(req.store(), req.user(), req.str("signPassword"), finger);
        return Resp.ok(null).with("msg", "验证成功");
    }

    private static Object saveDevice(Req req) {
        Store s = req.store();
        User u = req.user();
        String deviceId = req.need("deviceId");
        String bindType = req.need("bindType");
        String workType = req.str("workType");
        if ("FINGERPRINT".equals(bindType)) {
            checkSignPassword(u, req.str("password"));
        }
        s.devices.removeIf(d -> d.userId.equals(u.id) && bindType.equals(d.bindType)
                && java.util.Objects.equals(workType, d.workType));
        Store.Device d = new Store.Device();
        d.userId = u.id;
        d.deviceId = deviceId;
        d.deviceType = req.str("deviceType");
        d.deviceName = req.str("deviceName");
        d.deviceModel = req.str("deviceModel");
        d.sysVersion = req.str("sysVersion");
        d.bindType = bindType;
        d.workType = workType;
        s.devices.add(d);
        return Resp.ok(null).with("msg", "设备绑定成功");
    }

    private static Object userRoles(Req req) {
        Session x = req.session();
        Firm f = x.identityType == 2 ? req.store().firms.get(x.companyId) : null;
        String userId = req.query("userId") == null ? x.userId : req.query("userId");
        Member m = f == null ? null : f.member(userId);
        Map<String, Object> roles = new LinkedHashMap<>();
        if (m != null) {
            for (Map<String, Object> d : m.depts) {
                Object rs = d.get("roles");
                if (rs instanceof List) {
                    for (Object role : (List<?>) rs) {
                        if (role instanceof Map) {
                            roles.put(String.valueOf(((Map<?, ?>) role).get("roleId")), role);
                        }
                    }
                }
            }
        }
        return new ArrayList<>(roles.values());
    }

    private static Object userRecord(Req req) {
        Store s = req.store();
        Firm f = s.firms.get(req.query("companyId"));
        String userId = req.query("userId");
        Member m = f == null ? null : f.member(userId);
        Member me = f == null ? null : f.member(req.session().userId);
        if (m == null || me == null || !(me == m || me.admin)) {
            throw error(Resp.FORBIDDEN, "无权查看该档案");
        }
        User u = s.users.get(userId);
        Map<String, Object> out = map("userId", u.id, "companyId", f.id, "idName", u.userName,
                "idNumber", u.idNumber, "entryTime", m.entryTime);
        out.putAll(m.record);
        return out;
    }

    private static Object usersByAccount(Req req) {
        Store s = req.store();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : req.array("queryEntitys")) {
            String account = e.isJsonObject() ? Req.str(e.getAsJsonObject(), "userAccount") : null;
            User u = account == null ? null : s.userByPhone(account);
            // One entry per queried account, null for an account nobody has (the signer screens
            // read data.get(0) == null as "not a platform user").
            out.add(u == null ? null : brief(u));
        }
        return out;
    }

    private static Object usersById(Req req) {
        Store s = req.store();
        List<Object> out = new ArrayList<>();
        String ids = req.query("userIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            User u = s.users.get(id.trim());
            if (u != null) {
                out.add(brief(u));
            }
        }
        return out;
    }

    private static Object appVersion(Req req) {
        Store s = req.store();
        Store.AppPackage p = s.appPackage;
        if (p == null) {
            return map();
        }
        Store.StoredFile f = s.files.get(p.fileId);
        return map("packageVersion", p.version, "forcedVersion", p.forcedVersion, "forcedUpdate", p.forcedUpdate,
                "packageFileId", p.fileId, "packageFileToken", f.ticket, "packageFileName", f.name, "remark", p.remark);
    }

    // ================================================================ firms

    private static Object myFirms(Req req) {
        String userId = req.session().userId;
        List<Object> out = new ArrayList<>();
        for (Firm f : req.store().firms.values()) {
            if (f.member(userId) != null || userId.equals(f.creatorId)) {
                out.add(map("id", f.authId, "companyId", f.id, "companyName", f.name, "imgUrl", f.imgUrl,
                        "authenStatus", f.authenStatus));
            }
        }
        return out;
    }

    /** Starts a firm (a draft, authenStatus 0, the user as admin); the H5 create-company page completes it. */
    private static Object createCompany(Req req) {
        Store s = req.store();
        User u = req.user();
        if (u.authenStatus != 1) {
            throw error(NOT_AUTHENTICATED, "请先实名认证，再来创建企业");
        }
        for (Firm f : s.firms.values()) {
            if (u.id.equals(f.creatorId) && f.name == null) {
                return f.authId;
            }
        }
        return s.addFirm(null, u).authId;
    }

    /** A join (1) or quit (2) application; the firm's admins get a message. */
    private static Object apply(Req req, int workType) {
        Store s = req.store();
        User u = req.user();
        Firm f;
        if (workType == 2) {
            f = currentFirm(req);
            if (f.member(u.id).admin) {
                throw error(ADMIN_CANNOT_QUIT, "管理员不能退出企业");
            }
        } else {
            String id = req.str("companyId") != null ? req.str("companyId") : req.str("id");
            f = id == null ? null : s.firms.get(id);
            if (f == null) {
                throw error(Resp.NOT_FOUND, "企业不存在");
            }
            if (f.member(u.id) != null) {
                throw error(Resp.FORBIDDEN, "您已是该企业成员");
            }
        }
        for (Store.Application a : s.applications.values()) {
            if (a.companyId.equals(f.id) && a.userId.equals(u.id) && a.workType == workType && a.applyStatus == 1) {
                throw error(APPLY_PENDING, "申请已提交，请等待企业管理员处理");
            }
        }
        Store.Application a = new Store.Application();
        a.id = s.newId();
        a.companyId = f.id;
        a.userId = u.id;
        a.applyRemark = req.str("applyRemark");
        a.workType = workType;
        a.createTime = Store.now();
        s.applications.put(a.id, a);
        String who = u.userName != null ? u.userName : u.phone;
        for (Member m : f.members) {
            if (m.admin && m.userId != null) {
                Store.Message msg = s.addMessage(m.userId, "else", "else",
                        who + (workType == 2 ? "申请退出企业" : "申请加入企业") + (a.applyRemark == null ? "" : "：" + a.applyRemark));
                msg.content.put("companyId", f.id);
                msg.content.put("loginType", "2");
                msg.content.put("dataId", a.id);
            }
        }
        return Resp.ok(a.id).with("msg", workType == 2 ? "已向企业管理员发送退出申请" : "已向企业管理员发送加入申请");
    }

    private static Object firmCertificate(Req req) {
        Store s = req.store();
        Firm f = currentFirm(req);
        if (f.authenStatus != 1) {
            throw error(FIRM_NOT_AUTHENTICATED, "企业未认证，暂无数字证书");
        }
        Map<String, Map<String, Object>> certs = s.table("firmCerts");
        return certs.computeIfAbsent(f.id, k -> {
            String start = f.authTime != null ? f.authTime : Store.now();
            String end = (Integer.parseInt(start.substring(0, 4)) + 1) + start.substring(4);
            return map("issuer", "QYOA Stand-in CA", "awardTo", f.name, "certNumber", s.newId() + s.newId(),
                    "serialNumber", s.newToken(), "payer", f.name, "startDate", start, "endDate", end);
        });
    }
}
