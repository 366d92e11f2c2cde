// Stands in for the app's backend: its database, kept in memory and readable by tests
// (Backend.store()).
package standin.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every collection keeps insertion order. Handlers run one at a time under this object's lock;
 * a test that changes the store while the app is running should do it in synchronized (store).
 * An area with its own records keeps them in table("name") (or adds a field here).
 */
public final class Store {

    public static final class User {
        public String id;
        /** The account: a mobile number. */
        public String phone;
        public String password;
        public String signPassword;
        /** Real name, set by real-name authentication (the H5 check is not rebuilt). */
        public String userName;
        public String aliasName;
        public String idNumber;
        public String email;
        /** File id of the avatar. */
        public String imgUrl;
        /** 0 none, 1 authenticated, 2 failed, 3 pending. */
        public int authenStatus;
        /** The identity of the last session: 1 personal, 2 firm (companyId). */
        public int identityType = 1;
        public String companyId;
        public String spreadCode;
        public String createTime;
        /** Newbie guide modules already seen (key -> 1). */
        public final Map<String, Integer> guide = new LinkedHashMap<>();
        /** Notification switches: "messageType:templateId" -> 1 on / 2 off (absent = on). */
        public final Map<String, Integer> notify = new HashMap<>();
    }

    public static final class Session {
        public String token;
        public String refreshToken;
        public String userId;
        public int identityType;
        /** The firm when identityType is 2. */
        public String companyId;
        public String deviceId;
        public long created;
    }

    public static final class Firm {
        public String id;
        /** Id of the firm's authentication record (UserFirmInfo.id, H5 com-authen/{id}). */
        public String authId;
        public String name;
        /** Code used by the enterprise-claim login (CompanyInfo.shortCode). */
        public String shortCode;
        public String imgUrl;
        /** 0 none, 1 authenticated, 2 failed, 3 pending. */
        public int authenStatus;
        public String creditCode;
        public String webAddress;
        public String companyAddr;
        public String remark;
        public String creatorId;
        public String createTime;
        public String authTime;
        public final List<Member> members = new ArrayList<>();

        public Member member(String userId) {
            for (Member m : members) {
                if (userId != null && userId.equals(m.userId)) {
                    return m;
                }
            }
            return null;
        }
    }

    /** A person in a firm; userId is null until that phone registers or claims the firm. */
    public static final class Member {
        public String id;
        public String userId;
        public String phone;
        public String aliasName;
        public String workNum;
        public String companyEmail;
        public boolean admin;
        public int staffStatus = 1;
        public int staffType = 1;
        public String entryTime;
        /** Departments: maps {deptId, deptName, postName, orderNum, roles:[{roleId, roleName}]}. */
        public final List<Map<String, Object>> depts = new ArrayList<>();
        /** HR record fields (PersonalFileInfo: idNumber, cardNum, openingBank, postRank ...). */
        public final Map<String, Object> record = new LinkedHashMap<>();
    }

    /** A join (workType 1) or quit (workType 2) application; applyStatus 1 pending, 2 rejected, 3 accepted. */
    public static final class Application {
        public String id;
        public String companyId;
        public String userId;
        public String applyRemark;
        public int applyStatus = 1;
        public int workType;
        public String createTime;
    }

    /** An SMS or email code that was "sent". */
    public static final class SentCode {
        public String to;
        public String template;
        public String code;
        public long time;
        public boolean used;
    }

    public static final class Captcha {
        public String token;
        public String type;
        /** blockPuzzle: the expected x on the app's 0..100 slider. */
        public int x;
        public int y;
        /** clickWord: the words to click, in order, and where each was drawn. */
        public final List<String> words = new ArrayList<>();
        public final List<int[]> points = new ArrayList<>();
        public boolean checked;
        public boolean passed;
        public boolean used;
    }

    public static final class StoredFile {
        public String id;
        public String name;
        public String contentType;
        public byte[] bytes;
        public String ownerId;
        /** Lets a plain GET without login fetch the file (download urls, APK ticket). */
        public String ticket;
        public String md5;
        public String createTime;
    }

    /** Temporary OSS credentials handed out by file/manager/upload/url for one file id. */
    public static final class StsGrant {
        public String fileId;
        public String userId;
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
    }

    public static final class Message {
        public String id;
        public String acceptUserId;
        /** oa, audit_sign, system, else ... */
        public String type;
        /** oa | contract | web | news | seal | else | undo */
        public String tags;
        /** 2 read, 1 unread. */
        public int status = 1;
        public String createDate;
        public String domain;
        public String transmitParameter;
        /** MessageContentInfo: content, nickName, companyId, loginType, contractId, url, articleId, ... */
        public final Map<String, Object> content = new LinkedHashMap<>();
    }

    public static final class HelpItem {
        public String id;
        public String parentId;
        public String name;
        public String title;
        public String icon;
        public String body;
    }

    public static final class AppPackage {
        public String version;
        public String forcedVersion;
        /** "1" forces the update. */
        public String forcedUpdate;
        public String fileId;
        public String remark;
    }

    /** A device bound to a user (fingerprint signing: bindType FINGERPRINT, workType SIGN). */
    public static final class Device {
        public String userId;
        public String deviceId;
        public String deviceType;
        public String deviceName;
        public String deviceModel;
        public String sysVersion;
        public String bindType;
        public String workType;
    }

    /** A workflow task (approvals run in the H5 front end; records are made by the areas or tests). */
    public static final class FlowTask {
        public String taskId;
        public String processInstanceId;
        public String processDefinitionId;
        public String taskDefinitionKey;
        public String formId;
        public String dataId;
        public String formName;
        public String companyId;
        public String starterUserId;
        public final List<String> assigneeUserIds = new ArrayList<>();
        public final List<String> ccUserIds = new ArrayList<>();
        /** doing | agree | refuse | ... */
        public String actionType = "doing";
        public String createTime;
    }

    /** Real-name check asked for by the claim login (subJoin.orderNo); done is set by tests. */
    public static final class AuthOrder {
        public String orderNo;
        public String phone;
        public boolean done;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<SentCode> codes = new ArrayList<>();
    public final Map<String, Captcha> captchas = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final Map<String, StsGrant> stsGrants = new LinkedHashMap<>();
    /** OSS objects by key ("sign/<fileId>.ext"). */
    public final Map<String, byte[]> ossObjects = new LinkedHashMap<>();
    public final Map<String, Firm> firms = new LinkedHashMap<>();
    public final Map<String, Application> applications = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final Map<String, HelpItem> help = new LinkedHashMap<>();
    public final Map<String, FlowTask> flowTasks = new LinkedHashMap<>();
    public final List<Device> devices = new ArrayList<>();
    /** Push alias bindings: device -> userId. */
    public final Map<String, String> aliases = new LinkedHashMap<>();
    /** Claim-login short tokens -> phone. */
    public final Map<String, String> claimTokens = new LinkedHashMap<>();
    public final Map<String, AuthOrder> authOrders = new LinkedHashMap<>();
    /** Notification templates: id -> name. */
    public final Map<String, String> noticeTemplates = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** Automatic error reports (guodun-feedback/debugger) as received. */
    public final List<Map<String, Object>> errorReports = new ArrayList<>();
    public AppPackage appPackage;

    private final Map<String, Map<String, ?>> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000000;

    /** A named table for an area's own records (id -> record), kept in insertion order. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Map<String, T> table(String name) {
        return (Map<String, T>) tables.computeIfAbsent(name, k -> new LinkedHashMap<String, T>());
    }

    /** A fresh numeric id, as a string. */
    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    /** A random hex token. */
    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- lookups and test hooks

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Makes an account as registration does (password may be null). */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        u.createTime = now();
        users.put(u.id, u);
        for (Firm f : firms.values()) {
            for (Member m : f.members) {
                if (m.userId == null && phone.equals(m.phone)) {
                    m.userId = u.id;
                }
            }
        }
        return u;
    }

    /** Makes a firm; the creator (if any) becomes its admin member. */
    public synchronized Firm addFirm(String name, User creator) {
        Firm f = new Firm();
        f.id = newId();
        f.authId = newId();
        f.name = name;
        f.shortCode = String.valueOf(100000 + randomInt(900000));
        f.createTime = now();
        firms.put(f.id, f);
        if (creator != null) {
            f.creatorId = creator.id;
            addMember(f, creator.phone, creator.aliasName).admin = true;
        }
        return f;
    }

    /** Adds a person to a firm by phone; linked to the account of that phone when there is one. */
    public synchronized Member addMember(Firm f, String phone, String aliasName) {
        Member m = new Member();
        m.id = newId();
        m.phone = phone;
        m.aliasName = aliasName;
        m.entryTime = today();
        User u = userByPhone(phone);
        m.userId = u == null ? null : u.id;
        f.members.add(m);
        return m;
    }

    /** Firms where the user is a member. */
    public synchronized List<Firm> firmsOf(String userId) {
        List<Firm> out = new ArrayList<>();
        for (Firm f : firms.values()) {
            if (f.member(userId) != null) {
                out.add(f);
            }
        }
        return out;
    }

    /** Records a code as sent to a phone or email for a template. */
    public synchronized SentCode addCode(String to, String template) {
        SentCode c = new SentCode();
        c.to = to;
        c.template = template;
        c.code = String.format("%06d", randomInt(1000000));
        c.time = System.currentTimeMillis();
        codes.add(c);
        return c;
    }

    /** The last code sent to a phone or email (any template), or null. */
    public synchronized String lastCode(String to) {
        return lastCode(to, null);
    }

    /** The last code sent to a phone or email for a template, or null. */
    public synchronized String lastCode(String to, String template) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            SentCode c = codes.get(i);
            if (c.to.equals(to) && (template == null || c.template.equals(template))) {
                return c.code;
            }
        }
        return null;
    }

    /** Checks and uses up a code: it must be the latest unused one for (to, one of templates), under 10 minutes old. */
    public synchronized boolean useCode(String to, String code, String... templates) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            SentCode c = codes.get(i);
            if (!c.to.equals(to) || !java.util.Arrays.asList(templates).contains(c.template)) {
                continue;
            }
            if (c.used || !c.code.equals(code) || System.currentTimeMillis() - c.time > 10 * 60 * 1000L) {
                return false;
            }
            c.used = true;
            return true;
        }
        return false;
    }

    /** The last captcha handed out, or null. */
    public synchronized Captcha lastCaptcha() {
        Captcha last = null;
        for (Captcha c : captchas.values()) {
            last = c;
        }
        return last;
    }

    /** The slider answer of a captcha token. */
    public synchronized int captchaX(String token) {
        return captchas.get(token).x;
    }

    /** Keeps bytes as a file and returns it (download via guodun-file-service/file/object/{id}). */
    public synchronized StoredFile addFile(String name, String contentType, byte[] bytes, String ownerId) {
        return addFile(newId(), name, contentType, bytes, ownerId);
    }

    /** Keeps bytes as a file under a given id (one handed out earlier, e.g. by the OSS upload grant). */
    public synchronized StoredFile addFile(String id, String name, String contentType, byte[] bytes, String ownerId) {
        StoredFile f = new StoredFile();
        f.id = id;
        f.name = name;
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        f.bytes = bytes;
        f.ownerId = ownerId;
        f.ticket = newToken();
        f.md5 = md5(bytes);
        f.createTime = now();
        files.put(f.id, f);
        return f;
    }

    /** Adds a message for a user (unread). */
    public synchronized Message addMessage(String acceptUserId, String type, String tags, String text) {
        Message m = new Message();
        m.id = newId();
        m.acceptUserId = acceptUserId;
        m.type = type;
        m.tags = tags;
        m.createDate = now();
        m.content.put("content", text);
        messages.put(m.id, m);
        return m;
    }

    /** Publishes an app package as what package/android/default reports. */
    public synchronized AppPackage publishApp(String version, String forcedVersion, boolean forced, byte[] apk, String remark) {
        AppPackage p = new AppPackage();
        p.version = version;
        p.forcedVersion = forcedVersion;
        p.forcedUpdate = forced ? "1" : "0";
        p.fileId = addFile("qyoa-" + version + ".apk", "application/vnd.android.package-archive", apk, null).id;
        p.remark = remark;
        appPackage = p;
        return p;
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
