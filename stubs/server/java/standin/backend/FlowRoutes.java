// Stands in for the app's backend: the internal approval lists of guodun-flow (the approval
// forms themselves run in the H5 front end, which is not rebuilt; their tasks are Store.FlowTask
// records, made by addTask below or by other areas).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Store.FlowTask;

import static standin.backend.Resp.map;

/**
 * actLog/selectFlowTask?type=: 3 started by me, 2 waiting for me (I am an assignee and it is
 * "doing"), 1 handled (I am an assignee and it is no longer "doing"), 4 copied to me; only the
 * tasks of the session's firm, newest first, optionally those whose formName contains formName.
 * auditStatusCode: doing 0, agree 2, refuse 3, recall 4, overdue 5, any other end 1.
 * Test hook: addTask(store, companyId, formName, starter, assignees...) starts a task.
 */
public final class FlowRoutes {

    private FlowRoutes() {
    }

    public static void register(Router r) {
        r.get("guodun-flow/actLog/selectFlowTask", FlowRoutes::tasks);
    }

    /** A task "doing" in the firm, started by starter and waiting for the assignees. */
    public static synchronized FlowTask addTask(Store s, String companyId, String formName, Store.User starter, String... assigneeUserIds) {
        FlowTask t = new FlowTask();
        t.taskId = s.newId();
        t.processInstanceId = s.newId();
        t.processDefinitionId = "process_" + formName.hashCode();
        t.taskDefinitionKey = "task_" + t.taskId;
        t.formId = s.newId();
        t.dataId = s.newId();
        t.formName = formName;
        t.companyId = companyId;
        t.starterUserId = starter.id;
        t.assigneeUserIds.addAll(List.of(assigneeUserIds));
        t.createTime = Store.now();
        s.flowTasks.put(t.taskId, t);
        return t;
    }

    private static Object tasks(Req req) {
        Store s = req.store();
        Store.Session x = req.session();
        String me = x.userId;
        String type = req.query("type") == null ? "3" : req.query("type");
        String formName = req.query("formName");
        List<Object> out = new ArrayList<>();
        List<FlowTask> all = new ArrayList<>(s.flowTasks.values());
        java.util.Collections.reverse(all);
        for (FlowTask t : all) {
            boolean doing = "doing".equals(t.actionType);
            boolean hit = "3".equals(type) ? me.equals(t.starterUserId)
                    : "2".equals(type) ? doing && t.assigneeUserIds.contains(me)
                    : "1".equals(type) ? !doing && t.assigneeUserIds.contains(me)
                    : "4".equals(type) && t.ccUserIds.contains(me);
            if (!hit || x.identityType != 2 || !java.util.Objects.equals(x.companyId, t.companyId)
                    || formName != null && (t.formName == null || !t.formName.contains(formName))) {
                continue;
            }
            out.add(json(s, t));
        }
        return Page.of(out, req);
    }

    static Map<String, Object> json(Store s, FlowTask t) {
        Store.User u = s.users.get(t.starterUserId);
        String name = SealRoutes.name(s, s.firms.get(t.companyId), t.starterUserId);
        String code = "doing".equals(t.actionType) ? "0" : "agree".equals(t.actionType) ? "2" : "refuse".equals(t.actionType) ? "3"
                : "recall".equals(t.actionType) ? "4" : "overdue".equals(t.actionType) ? "5" : "1";
        return map("dataId", t.dataId, "formId", t.formId, "processDefinitionId", t.processDefinitionId,
                "processInstanceId", t.processInstanceId, "taskDefinitionKey", t.taskDefinitionKey, "taskId", t.taskId,
                "formName", t.formName, "signName", name, "startUserName", name, "nickName", u == null ? null : u.aliasName,
                "startTime", t.createTime, "auditStatusCode", code, "details", new ArrayList<>());
    }
}
