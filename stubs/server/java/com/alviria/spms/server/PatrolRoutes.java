// Replacement of the app's backend server for tests and the start: patrol plans and inspection records.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.array;
import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.page;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Table "inspect" holds the plans (inspectStatus NOT_INSPECT, APP_INSPECT once every record is reported);
 * table "inspectRecord" one record per plan member (inspectType DANGER) or per daily check (DAILY).
 * Record improveStatus: NOT_INSPECT → (report) Improve if any item is 整改, else APP_INSPECT;
 * Improve → APP_IMPROVE when a rectification order is raised from it (handOver).
 */
final class PatrolRoutes {
    private static final String[] PLAN_FIELDS = {"inspectName", "inspectType", "inspectDate", "inspectPerson", "inspectDescribe", "inspectUnit", "inspectTemplate"};

    static void register(StubServer s) {
        s.route("POST", "api-integrated/template/list/all", req -> okResult(array(matching(s.table("template"), req.msgBody()))));
        s.route("GET", "api-integrated/template/info/{templateNo}", req -> {
            JsonObject t = s.find("template", "templateNo", req.var("templateNo"));
            return t == null ? fail("240001", "模板不存在") : okResult(t);
        });
        s.route("POST", "api-integrated/dangerInspect/save", req -> {
            JsonObject b = req.msgBody();
            String no = str(b, "inspectNo");
            if (!no.startsWith("YHZLJC") || s.find("inspect", "inspectNo", no) != null) return fail("240002", "检查编号为空或已使用");
            JsonObject plan = new JsonObject();
            plan.addProperty("seqNo", s.nextSeq());
            plan.addProperty("inspectNo", no);
            plan.addProperty("inspectRecordNo", no);
            plan.addProperty("publishPerson", req.acctNo);
            plan.addProperty("publishDate", now().substring(0, 10));
            plan.addProperty("inspectStatus", "NOT_INSPECT");
            String refused = fill(s, plan, b);
            if (refused != null) return fail("240003", refused);
            s.table("inspect").add(plan);
            assign(s, plan);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerInspect/update", req -> {
            JsonObject plan = editable(s, str(req.msgBody(), "inspectNo"), req.acctNo);
            if (plan == null) return fail("240004", "检查计划不存在或已开始检查");
            JsonObject edited = plan.deepCopy();
            String refused = fill(s, edited, req.msgBody());
            if (refused != null) return fail("240003", refused);
            for (String k : edited.keySet()) plan.add(k, edited.get(k));
            assign(s, plan);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerInspect/delete", req -> {
            JsonObject plan = editable(s, req.param("inspectNoList"), req.acctNo);
            if (plan == null) return fail("240004", "检查计划不存在或已开始检查");
            s.table("inspect").remove(plan);
            for (JsonObject r : records(s, str(plan, "inspectNo"))) drop(s, r);
            return ok(new JsonObject());
        });
        s.route("GET", "api-integrated/dangerInspect/info/{inspectNo}", req -> {
            JsonObject plan = s.find("inspect", "inspectNo", req.var("inspectNo"));
            return plan == null ? fail("240004", "检查计划不存在") : okResult(plan);
        });
        s.route("POST", "api-integrated/dangerInspect/list", req -> {
            JsonObject b = req.msgBody();
            String worker = str(b, "workingPerson");
            List<JsonObject> rows = new ArrayList<>();
            if (worker.isEmpty()) {
                for (JsonObject p : s.table("inspect"))
                    if (str(p, "publishPerson").equals(str(b, "publishPerson")) && str(p, "inspectStatus").equals(str(b, "inspectStatus"))) rows.add(warn(p, true));
            } else {
                for (JsonObject r : s.table("inspectRecord")) {
                    String st = str(r, "improveStatus");
                    if (worker.equals(str(r, "workingPerson")) && (st.equals("NOT_INSPECT") || st.equals("Improve"))) rows.add(row(s, r));
                }
            }
            rows.sort((x, y) -> y.get("seqNo").getAsInt() - x.get("seqNo").getAsInt());
            return page(rows, req);
        });
        s.route("POST", "api-integrated/dangerInspect/list/all", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : matching(s.table("inspectRecord"), req.msgBody())) rows.add(row(s, r));
            return okResult(array(rows));
        });
        s.route("GET", "api-integrated/dangerInspect/inspectRecord/info/{inspectRecordNo}", req -> {
            JsonObject r = s.find("inspectRecord", "inspectRecordNo", req.var("inspectRecordNo"));
            if (r == null) return fail("240011", "检查记录不存在");
            JsonArray items = new JsonArray();
            for (JsonElement e : s.find("template", "templateNo", str(r, "inspectTemplate")).getAsJsonArray("templateItemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                for (JsonElement d : r.has("inspectRecordItem") ? r.getAsJsonArray("inspectRecordItem") : new JsonArray())
                    if (str(d.getAsJsonObject(), "templateItemNo").equals(str(item, "itemNo")))
                        for (String k : new String[]{"inspectResult", "questionDesc"}) item.add(k, d.getAsJsonObject().get(k));
                items.add(item);
            }
            JsonObject inspect = new JsonObject();
            for (String k : new String[]{"inspectTemplate", "inspectAddr", "inspectArea", "inspectMap"}) inspect.add(k, r.get(k));
            JsonObject result = new JsonObject();
            result.add("inspect", inspect);
            result.add("templateItemList", items);
            return okResult(result);
        });
        s.route("POST", "api-integrated/dangerInspect/inspectRecord/save", req -> {
            JsonObject b = req.msgBody(), rec = b.has("inspectRecord") ? b.getAsJsonObject("inspectRecord") : new JsonObject();
            String no = str(rec, "inspectRecordNo");
            JsonObject r;
            if (b.has("inspect")) {
                JsonObject t = s.find("template", "templateNo", str(b.getAsJsonObject("inspect"), "inspectTemplate"));
                if (!no.startsWith("YHZLJC") || s.find("inspectRecord", "inspectRecordNo", no) != null) return fail("240002", "检查编号为空或已使用");
                if (t == null || !"DAILY".equals(str(t, "templateType"))) return fail("240001", "模板不存在");
                r = record(s, no, null, req.acctNo, "DAILY", str(t, "templateNo"));
            } else {
                r = s.find("inspectRecord", "inspectRecordNo", no);
                if (r == null || !req.acctNo.equals(str(r, "workingPerson")) || !"NOT_INSPECT".equals(str(r, "improveStatus")))
                    return fail("240012", "检查记录不存在或已上报");
            }
            if (str(rec, "inspectAddr").isEmpty() || str(rec, "inspectMap").isEmpty()) return fail("240013", "缺少巡检地址或定位");
            JsonArray items = b.has("inspectRecordItem") ? b.getAsJsonArray("inspectRecordItem") : new JsonArray();
            List<String> left = new ArrayList<>();
            for (JsonElement e : s.find("template", "templateNo", str(r, "inspectTemplate")).getAsJsonArray("templateItemList")) left.add(str(e.getAsJsonObject(), "itemNo"));
            boolean improve = false;
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (Arrays.asList("Normal", "Improve", "WITHOUT").contains(str(i, "inspectResult"))) left.remove(str(i, "templateItemNo"));
                improve |= "Improve".equals(str(i, "inspectResult"));
            }
            if (!left.isEmpty()) return fail("240014", "还有检查项未填写结果");
            for (String k : new String[]{"inspectAddr", "inspectArea", "inspectMap", "inspectReportType"}) r.add(k, rec.get(k));
            r.add("inspectRecordItem", items);
            r.addProperty("reportDate", now());
            r.addProperty("improveStatus", improve ? "Improve" : "APP_INSPECT");
            if (b.has("inspect")) s.table("inspectRecord").add(r);
            s.finishMessages("inspect", no);
            JsonObject plan = s.find("inspect", "inspectNo", str(r, "inspectNo"));
            if (plan != null && records(s, str(plan, "inspectNo")).stream().noneMatch(x -> "NOT_INSPECT".equals(str(x, "improveStatus"))))
                plan.addProperty("inspectStatus", "APP_INSPECT");
            return ok(new JsonObject());
        });
    }

    /** Marks a reported record that needs rectification as handed over; false when there is none. */
    static boolean handOver(StubServer s, String inspectRecordNo) {
        JsonObject r = s.find("inspectRecord", "inspectRecordNo", inspectRecordNo);
        if (r == null || !"Improve".equals(str(r, "improveStatus"))) return false;
        r.addProperty("improveStatus", "APP_IMPROVE");
        return true;
    }

    /** Copies the plan's fields from the request onto p with their names; the refusal text, or null. */
    private static String fill(StubServer s, JsonObject p, JsonObject b) {
        for (String k : PLAN_FIELDS) {
            if (str(b, k).isEmpty()) return "缺少" + k;
            p.addProperty(k, str(b, k));
        }
        p.addProperty("leaderStatus", "Y".equals(str(b, "leaderStatus")) ? "Y" : "N");
        p.addProperty("inspectTypeName", s.dictText("DANGER_INSPECT_TYPE", str(p, "inspectType")));
        JsonObject t = s.find("template", "templateNo", str(p, "inspectTemplate"));
        if (p.get("inspectTypeName").isJsonNull()) return "检查类型不存在";
        if (t == null || !"DANGER".equals(str(t, "templateType"))) return "检查模板不存在";
        if (date(str(p, "inspectDate")) == null) return "检查日期格式有误";
        List<String> names = new ArrayList<>(), units = new ArrayList<>();
        for (String a : str(p, "inspectPerson").split(",")) if (s.user(a) == null) return "检查组成员不存在"; else names.add(s.userName(a));
        for (String d : str(p, "inspectUnit").split(",")) if (s.dept(d) == null) return "受检单位不存在"; else units.add(s.dpName(d));
        p.addProperty("templateName", str(t, "templateName"));
        p.addProperty("inspectPersonName", String.join(",", names));
        p.addProperty("inspectUnitName", String.join(",", units));
        return null;
    }

    /** Gives each member of the plan a record to report and a message; drops the records of members taken off. */
    private static void assign(StubServer s, JsonObject plan) {
        List<String> members = new ArrayList<>(Arrays.asList(str(plan, "inspectPerson").split(",")));
        for (JsonObject r : records(s, str(plan, "inspectNo"))) {
            if (!members.remove(str(r, "workingPerson"))) drop(s, r);
            else r.addProperty("inspectTemplate", str(plan, "inspectTemplate"));
        }
        for (String a : members) {
            JsonObject r = record(s, s.nextNo("YHZLJC"), str(plan, "inspectNo"), a, "DANGER", str(plan, "inspectTemplate"));
            s.table("inspectRecord").add(r);
            s.addMessage(a, "inspect", str(r, "inspectRecordNo"), "隐患排查", "请于" + str(plan, "inspectDate") + "完成检查：" + str(plan, "inspectName"), null);
        }
    }

    private static JsonObject record(StubServer s, String no, String inspectNo, String worker, String type, String templateNo) {
        JsonObject r = new JsonObject();
        r.addProperty("seqNo", s.nextSeq());
        r.addProperty("inspectRecordNo", no);
        r.addProperty("inspectNo", inspectNo);
        r.addProperty("workingPerson", worker);
        r.addProperty("inspectType", type);
        r.addProperty("inspectTemplate", templateNo);
        r.addProperty("improveStatus", "NOT_INSPECT");
        return r;
    }

    private static void drop(StubServer s, JsonObject r) {
        s.table("inspectRecord").remove(r);
        s.finishMessages("inspect", str(r, "inspectRecordNo"));
    }

    /** The plan if acctNo published it and none of its records is reported yet, else null. */
    private static JsonObject editable(StubServer s, String inspectNo, String acctNo) {
        JsonObject plan = s.find("inspect", "inspectNo", inspectNo);
        if (plan == null || !str(plan, "publishPerson").equals(acctNo)) return null;
        for (JsonObject r : records(s, inspectNo)) if (!"NOT_INSPECT".equals(str(r, "improveStatus"))) return null;
        return plan;
    }

    private static List<JsonObject> records(StubServer s, String inspectNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.table("inspectRecord")) if (str(r, "inspectNo").equals(inspectNo)) out.add(r);
        return out;
    }

    /** A record as the lists show it: its plan's fields overlaid with its own. */
    private static JsonObject row(StubServer s, JsonObject r) {
        JsonObject plan = s.find("inspect", "inspectNo", str(r, "inspectNo"));
        JsonObject row = plan == null ? new JsonObject() : plan.deepCopy();
        for (String k : r.keySet()) row.add(k, r.get(k));
        return warn(row, "NOT_INSPECT".equals(str(r, "improveStatus")));
    }

    /** warning "danger" when the check is still open after its date. */
    private static JsonObject warn(JsonObject o, boolean open) {
        LocalDate d = date(str(o, "inspectDate"));
        o.addProperty("warning", open && d != null && d.isBefore(LocalDate.now()) ? "danger" : "");
        return o;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("y-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Rows whose fields equal every plain field of the request body. */
    private static List<JsonObject> matching(List<JsonObject> rows, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject o : rows) {
            for (Map.Entry<String, JsonElement> f : b.entrySet())
                if (f.getValue().isJsonPrimitive() && !f.getValue().getAsString().equals(str(o, f.getKey()))) continue next;
            out.add(o);
        }
        return out;
    }
}
