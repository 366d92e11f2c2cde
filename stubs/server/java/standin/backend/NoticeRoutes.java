// Stands in for the app's backend: push alias binding, notification switches, in-app messages
// (calvalix-message-service, calvalix-jpush), the help center (calvalix-oa/help), feedback and
// error reports (guodun-feedback), the newbie guide (calvalix-setting) and workflow task status
// (guodun-flow/actStatistics).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.Store.HelpItem;
import standin.backend.Store.Message;
import standin.backend.Store.User;

import static standin.backend.Resp.map;

public final class NoticeRoutes {

    /** The message channels of the notification settings, in the order the app reads them ([2] = station letters). */
    static final String[] CHANNELS = {"sms", "pensonalEmail", "stationLetter"};

    private NoticeRoutes() {
    }

    public static void register(Router r) {
        Backend.seed(NoticeRoutes::seed);
        String ms = "calvalix-message-service/";
        r.post(ms + "alias/binding", NoticeRoutes::bind);
        r.post(ms + "alias/unbind", NoticeRoutes::unbind);
        r.get(ms + "template/queryTemplateConfig", NoticeRoutes::templates);
        r.put(ms + "message/switch/switchConfig", NoticeRoutes::switchConfig);

        r.post("calvalix-jpush/socket/getPageSocketMessage", NoticeRoutes::messages);
        r.put("calvalix-jpush/socket", NoticeRoutes::markRead);
        r.get("calvalix-jpush/socket/socketMessageStatus/{userId}", req -> {
            int n = 0;
            for (Message m : req.store().messages.values()) {
                n += m.acceptUserId.equals(req.var("userId")) && m.status != 2 ? 1 : 0;
            }
            return map("all", n);
        });

        r.get("calvalix-oa/help/get/helpCenterTree/{clientType}", req -> children(req.store(), null));
        r.get("calvalix-oa/help/get/helpCenter/{categoryId}", req -> children(req.store(), req.var("categoryId")));
        r.post("calvalix-oa/help/get/helpCenter", NoticeRoutes::searchHelp);

        r.put("guodun-feedback/uploadFeedback", NoticeRoutes::feedback);
        r.put("guodun-feedback/debugger", req -> {
            req.store().errorReports.add(Resp.GSON.fromJson(req.obj(), Map.class));
            return Resp.ok(null);
        }).open();

        r.get("calvalix-setting/setting/guide", req -> map("identityType", req.session().identityType,
                "modules", req.user().guide));
        r.put("calvalix-setting/setting/guide", NoticeRoutes::guideSeen);
        r.post("calvalix-setting/setting/guide", NoticeRoutes::guideSeen);

        r.get("guodun-flow/actStatistics/queryProcessApprovalStatus", req -> {
            Store.FlowTask t = task(req);
            return t != null && "doing".equals(t.actionType) && t.assigneeUserIds.contains(req.session().userId);
        });
        r.get("guodun-flow/actStatistics/selectFlowStatus", NoticeRoutes::flowStatus);
    }

    /** The notification templates and the help center articles every fresh store starts with. */
    static void seed(Store s) {
        for (String name : new String[]{"合同待签署提醒", "合同签署完成通知", "合同拒签通知", "审批待办提醒", "审批结果通知", "企业成员申请通知"}) {
            s.noticeTemplates.put(s.newId(), name);
        }
        String[][] help = {
                {"账户与登录", "如何注册账号", "在登录页点击“立即注册”，输入手机号和短信验证码并设置密码即可。",
                        "忘记密码怎么办", "在登录页点击“忘记密码”，通过短信验证码重设密码。"},
                {"合同签署", "如何发起合同", "在合同页点击“发起签署”，上传文件、添加签署方后提交。",
                        "如何签署合同", "打开待签合同，在签署区放置签名或印章后用签署密码确认。"},
                {"企业管理", "如何创建企业", "完成个人实名认证后，在“我的企业”中点击“创建企业”。",
                        "如何邀请成员", "在通讯录中分享企业二维码或邀请链接。"}};
        for (String[] cat : help) {
            HelpItem c = helpItem(s, null, cat[0], null);
            for (int i = 1; i + 1 < cat.length; i += 2) {
                helpItem(s, c.id, cat[i], cat[i + 1]);
            }
        }
    }

    /** Adds a help center category (body null) or article. */
    public static HelpItem helpItem(Store s, String parentId, String name, String body) {
        HelpItem h = new HelpItem();
        h.id = s.newId();
        h.parentId = parentId;
        h.name = name;
        h.title = name;
        h.body = body;
        s.help.put(h.id, h);
        return h;
    }

    private static Object bind(Req req) {
        String device = req.str("device");
        if (device == null) {
            throw new ApiException(Resp.PARAM_ERROR, "推送设备号为空");
        }
        if (!req.session().userId.equals(req.str("userId"))) {
            throw new ApiException(Resp.FORBIDDEN, "用户不一致");
        }
        req.store().aliases.put(device, req.session().userId);
        return Resp.ok(null).with("msg", "绑定成功");
    }

    private static Object unbind(Req req) {
        String device = req.str("device");
        if (device != null && req.session().userId.equals(req.store().aliases.get(device))) {
            req.store().aliases.remove(device);
        }
        return Resp.ok(null).with("msg", "解绑成功");
    }

    private static Object templates(Req req) {
        Store s = req.store();
        User u = req.user();
        List<Object> out = new ArrayList<>();
        for (String channel : CHANNELS) {
            List<Object> rows = new ArrayList<>();
            boolean anyOn = false;
            for (Map.Entry<String, String> t : s.noticeTemplates.entrySet()) {
                int checked = u.notify.getOrDefault(channel + ":" + t.getKey(), 1);
                anyOn |= checked == 1;
                rows.add(map("id", t.getKey(), "name", t.getValue(), "checked", checked));
            }
            out.add(map(channel, map("messageType", channel, "partStatus", anyOn ? "2" : "0", "data", rows)));
        }
        return out;
    }

    /** {partStatus "0" all off / "2" all on, messageType} or {singleStatus, messageTemplateId[, messageType]}. */
    private static Object switchConfig(Req req) {
        Store s = req.store();
        User u = req.user();
        String channel = req.str("messageType") == null ? "stationLetter" : req.str("messageType");
        String part = req.str("partStatus");
        if (part != null) {
            for (String id : s.noticeTemplates.keySet()) {
                u.notify.put(channel + ":" + id, "0".equals(part) ? 2 : 1);
            }
        } else {
            String id = req.need("messageTemplateId");
            if (!s.noticeTemplates.containsKey(id)) {
                throw new ApiException(Resp.NOT_FOUND, "消息模板不存在");
            }
            u.notify.put(channel + ":" + id, "true".equals(req.str("singleStatus")) ? 1 : 2);
        }
        return Resp.ok(null).with("msg", "设置成功");
    }

    /** Messages of the user, newest first: {entity:{acceptUserId, type?}, pageBean:{pageNum, pageSize}}. */
    private static Object messages(Req req) {
        JsonElement e = req.obj().get("entity");
        JsonObject entity = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String userId = req.session().userId;
        String accept = Req.str(entity, "acceptUserId");
        if (accept != null && !accept.equals(userId)) {
            throw new ApiException(Resp.FORBIDDEN, "无权查看他人消息");
        }
        String type = Req.str(entity, "type");
        List<Object> list = new ArrayList<>();
        for (Message m : req.store().messages.values()) {
            if (m.acceptUserId.equals(userId) && (type == null || type.equals(m.type))) {
                list.add(message(m));
            }
        }
        Collections.reverse(list);
        return Page.of(list, req);
    }

    public static Map<String, Object> message(Message m) {
        return map("id", m.id, "acceptUserId", m.acceptUserId, "type", m.type, "tags", m.tags, "status", m.status,
                "createDate", m.createDate, "domain", m.domain, "transmitParameter", m.transmitParameter,
                "content", m.content);
    }

    private static Object markRead(Req req) {
        Store s = req.store();
        for (JsonElement id : req.array("idList")) {
            Message m = s.messages.get(id.getAsString());
            if (m != null && m.acceptUserId.equals(req.session().userId)) {
                m.status = 2;
            }
        }
        return Resp.ok(null).with("msg", "操作成功");
    }

    /** Help items under a parent (null = top level), each with its children. */
    static List<Object> children(Store s, String parentId) {
        List<Object> out = new ArrayList<>();
        for (HelpItem h : s.help.values()) {
            if (java.util.Objects.equals(parentId, h.parentId)) {
                Map<String, Object> m = help(s, h);
                m.put("children", children(s, h.id));
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> help(Store s, HelpItem h) {
        StringBuilder path = new StringBuilder();
        for (HelpItem p = s.help.get(h.parentId); p != null; p = s.help.get(p.parentId)) {
            path.insert(0, path.length() == 0 ? p.name : p.name + "/");
        }
        return map("id", h.id, "parentId", h.parentId, "helpCenterName", h.name, "title", h.title, "icon", h.icon,
                "helpCenterPath", path.toString());
    }

    private static Object searchHelp(Req req) {
        Store s = req.store();
        String q = req.str("title");
        List<Object> out = new ArrayList<>();
        for (HelpItem h : s.help.values()) {
            if (h.body != null && (q == null || h.title.contains(q) || h.body.contains(q))) {
                out.add(help(s, h));
            }
        }
        return out;
    }

    private static Object feedback(Req req) {
        Store s = req.store();
        String type = req.need("type");
        String content = req.need("content");
        List<String> images = new ArrayList<>();
        for (JsonElement id : req.array("imageList")) {
            if (!s.files.containsKey(id.getAsString())) {
                throw new ApiException(Resp.NOT_FOUND, "图片不存在");
            }
            images.add(id.getAsString());
        }
        s.feedbacks.add(map("id", s.newId(), "userId", req.session().userId, "type", type, "content", content,
                "phone", req.str("phone"), "imageList", images, "createTime", Store.now()));
        return Resp.ok(null).with("msg", "反馈成功");
    }

    private static Object guideSeen(Req req) {
        String module = req.str("module") != null ? req.str("module") : req.need("key");
        req.user().guide.put(module, 1);
        return Resp.ok(null);
    }

    private static Store.FlowTask task(Req req) {
        String key = req.query("taskDefinitionKey");
        String instance = req.query("processInstanceId");
        Store.FlowTask found = null;
        for (Store.FlowTask t : req.store().flowTasks.values()) {
            if (java.util.Objects.equals(key, t.taskDefinitionKey) && java.util.Objects.equals(instance, t.processInstanceId)) {
                found = t;
            }
        }
        return found;
    }

    /** {actionType}: "doing" while the user still has to act; null data when the user has no part in it. */
    private static Object flowStatus(Req req) {
        Store.FlowTask t = task(req);
        String me = req.session().userId;
        if (t == null || !(t.assigneeUserIds.contains(me) || t.ccUserIds.contains(me) || me.equals(t.starterUserId))) {
            return null;
        }
        boolean mine = "doing".equals(t.actionType) && t.assigneeUserIds.contains(me);
        return map("actionType", mine ? "doing" : "doing".equals(t.actionType) ? "view" : t.actionType);
    }
}
