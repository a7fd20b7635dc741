// Replacement of the app's backend server for tests and the start: rectifications and their audit.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.array;
import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.page;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Table "improve" holds the orders, keyed by inspectRecordNo (the inspection record's number, or the
 * improveNo for an order made without one); table "improveRecord" the rectification records.
 * auditStatus: NOT_IMPROVE → (record) NOT_AUDIT → (audit) PASS, or NOT_PASS back to NOT_IMPROVE.
 * An order of the top unit (dpNo "1") to another unit is audited twice: first by a leader of a
 * responsible unit (firstAuditStatus; the record's audit* fields), then by its publisher (secondAudit*).
 */
final class RectifyRoutes {
    private static final String[] ORDER_FIELDS = {"disqualifyFactor", "improveDate", "improveSponsor", "responsibleUnit", "improveOpinion", "location"};

    static void register(StubServer s) {
        s.route("POST", "api-integrated/dangerImprove/save", req -> {
            JsonObject b = req.msgBody();
            String improveNo = str(b, "improveNo"), no = str(b, "inspectRecordNo");
            if (improveNo.isEmpty() || s.find("improve", "improveNo", improveNo) != null) return fail("230001", "整改编号为空或已使用");
            if (s.find("improve", "inspectRecordNo", no) != null) return fail("230002", "该检查记录已下发整改");
            JsonObject o = new JsonObject();
            o.addProperty("seqNo", s.nextSeq());
            o.addProperty("inspectRecordNo", no);
            o.addProperty("improveNo", improveNo);
            JsonObject me = s.user(req.acctNo);
            o.addProperty("publishPerson", req.acctNo);
            o.addProperty("publishPersonName", str(me, "userName"));
            o.addProperty("publishUnitNo", str(me, "dpNo"));
            o.addProperty("publishUnitName", str(me, "dpName"));
            o.addProperty("publishDate", now().substring(0, 10));
            o.addProperty("auditStatus", "NOT_IMPROVE");
            String refused = fill(s, o, b);
            if (refused != null) return fail("230004", refused);
            if (no.isEmpty()) o.addProperty("inspectRecordNo", improveNo);
            else if (!PatrolRoutes.handOver(s, no)) return fail("230003", "检查记录不存在或无需整改");
            s.table("improve").add(o);
            assign(s, o);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerImprove/update", req -> {
            JsonObject o = s.find("improve", "inspectRecordNo", str(req.msgBody(), "inspectRecordNo"));
            if (o == null || !str(o, "publishPerson").equals(req.acctNo)) return fail("230011", "整改单不存在");
            if (!"NOT_IMPROVE".equals(str(o, "auditStatus"))) return fail("230012", "整改单已提交整改,不能修改");
            String sponsor = str(o, "improveSponsor");
            JsonObject edited = o.deepCopy();
            String refused = fill(s, edited, req.msgBody());
            if (refused != null) return fail("230004", refused);
            for (String k : edited.keySet()) o.add(k, edited.get(k));
            if (!sponsor.equals(str(o, "improveSponsor"))) {
                s.finishMessages("improve", str(o, "inspectRecordNo"));
                assign(s, o);
            }
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerImprove/list", req -> {
            JsonObject b = req.msgBody();
            String status = str(b, "improveStatus"), worker = str(b, "workingPerson"), publisher = str(b, "publishPerson");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.table("improve")) {
                boolean mine = !worker.isEmpty() ? worker.equals(str(o, "improveSponsor")) : publisher.equals(str(o, "publishPerson"))
                        || "APP_AUDIT".equals(status) && firstAuditor(s, o, publisher);
                if (mine && ("APP_AUDIT".equals(status) || status.equals(str(o, "auditStatus")))) rows.add(withWarning(o));
            }
            rows.sort((x, y) -> y.get("seqNo").getAsInt() - x.get("seqNo").getAsInt());
            return page(rows, req);
        });
        s.route("GET", "api-integrated/dangerImprove/info/{inspectRecordNo}", req -> {
            JsonObject o = s.find("improve", "inspectRecordNo", req.var("inspectRecordNo"));
            return o == null ? fail("230011", "整改单不存在") : okResult(o);
        });
        s.route("POST", "api-integrated/dangerImprove/delete", req -> {
            String no = req.param("inspectRecordNoList");
            JsonObject o = s.find("improve", "inspectRecordNo", no);
            if (o == null || !str(o, "publishPerson").equals(req.acctNo)) return fail("230011", "整改单不存在");
            if (!"NOT_IMPROVE".equals(str(o, "auditStatus"))) return fail("230013", "整改单已提交整改,不能删除");
            s.table("improve").remove(o);
            s.table("improveRecord").removeAll(records(s, no));
            s.finishMessages("improve", no);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerImprove/improveRecord/save", req -> {
            JsonObject b = req.msgBody();
            JsonObject o = s.find("improve", "inspectRecordNo", str(b, "inspectRecordNo"));
            if (o == null || !str(o, "improveSponsor").equals(req.acctNo)) return fail("230011", "整改单不存在");
            if (!"NOT_IMPROVE".equals(str(o, "auditStatus"))) return fail("230021", "整改单不在待整改状态");
            for (String k : new String[]{"improveRecordNo", "improveSituation", "governanceFunds", "improveFinishDate", "improvePerson"})
                if (str(b, k).isEmpty()) return fail("230004", "缺少" + k);
            if (s.dpName(str(b, "improveUnit")) == null) return fail("230004", "整改单位不存在");
            JsonObject r = b.deepCopy();
            r.addProperty("seqNo", s.nextSeq());
            r.addProperty("improveDate", str(o, "improveDate"));
            r.addProperty("improvePersonName", str(b, "improvePerson"));
            r.addProperty("improveUnitName", s.dpName(str(b, "improveUnit")));
            r.addProperty("createPerson", req.acctNo);
            r.addProperty("createDate", now());
            s.table("improveRecord").add(r);
            o.addProperty("auditStatus", "NOT_AUDIT");
            o.remove("firstAuditStatus");
            s.finishMessages("improve", str(o, "inspectRecordNo"));
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerImprove/audit", req -> {
            JsonObject b = req.msgBody();
            JsonObject o = s.find("improve", "inspectRecordNo", str(b, "inspectRecordNo"));
            boolean first = firstAuditor(s, o, req.acctNo);
            if (o == null || !first && !str(o, "publishPerson").equals(req.acctNo)) return fail("230011", "整改单不存在");
            if (!"NOT_AUDIT".equals(str(o, "auditStatus"))) return fail("230031", "整改单不在待审核状态");
            if (!first && twoLevel(o) && !"PASS".equals(str(o, "firstAuditStatus"))) return fail("230032", "整改单待责任单位领导审核");
            String status = str(b, "auditStatus");
            boolean pass = "PASS".equals(status);
            if (!pass && !"NOT_PASS".equals(status) || str(b, "auditOpinion").isEmpty()) return fail("230004", "缺少审核结果或意见");
            if (!pass && date(str(b, "improveDate")) == null) return fail("230004", "请选择整改期限");
            List<JsonObject> list = records(s, str(o, "inspectRecordNo"));
            JsonObject last = list.get(list.size() - 1);
            String level = twoLevel(o) && !first ? "secondAudit" : "audit";
            last.addProperty(level + "Status", status);
            last.addProperty(level + "Opinion", str(b, "auditOpinion"));
            last.addProperty(level + "Person", req.acctNo);
            last.addProperty(level + "PersonName", s.userName(req.acctNo));
            last.addProperty(level + "Date", now());
            if (first && pass) o.addProperty("firstAuditStatus", "PASS");
            else o.addProperty("auditStatus", pass ? "PASS" : "NOT_IMPROVE");
            if (!pass) {
                o.addProperty("improveDate", str(b, "improveDate"));
                assign(s, o);
            }
            return ok(new JsonObject());
        });
        s.route("GET", "api-integrated/dangerImprove/record/info/{inspectRecordNo}", req -> {
            JsonObject o = s.find("improve", "inspectRecordNo", req.var("inspectRecordNo"));
            if (o == null) return fail("230011", "整改单不存在");
            JsonObject result = new JsonObject();
            result.add("improve", o);
            result.add("improveRecordList", array(records(s, req.var("inspectRecordNo"))));
            return okResult(result);
        });
    }

    /** Copies the order's fields from the request onto o; the refusal text, or null. */
    private static String fill(StubServer s, JsonObject o, JsonObject b) {
        for (String k : ORDER_FIELDS) {
            if (str(b, k).isEmpty()) return "缺少" + k;
            o.addProperty(k, str(b, k));
        }
        if (date(str(o, "improveDate")) == null) return "整改期限格式有误";
        if (s.user(str(o, "improveSponsor")) == null) return "经办人不存在";
        List<String> units = new ArrayList<>();
        for (String dp : str(o, "responsibleUnit").split(",")) {
            if (s.dpName(dp) == null) return "责任单位不存在";
            units.add(s.dpName(dp));
        }
        o.addProperty("improveSponsorName", s.userName(str(o, "improveSponsor")));
        o.addProperty("responsibleUnitName", String.join(",", units));
        return null;
    }

    /** Tells the sponsor about the order to rectify. */
    private static void assign(StubServer s, JsonObject o) {
        s.addMessage(str(o, "improveSponsor"), "improve", str(o, "inspectRecordNo"), "隐患整改",
                "请于" + str(o, "improveDate") + "前整改：" + str(o, "disqualifyFactor"), str(o, "improveDate"));
    }

    private static boolean twoLevel(JsonObject o) {
        return "1".equals(str(o, "publishUnitNo")) && !"1".equals(str(o, "responsibleUnit"));
    }

    /** Whether acctNo audits the two-level order o first now: a leader of one of its responsible units, before his pass. */
    private static boolean firstAuditor(StubServer s, JsonObject o, String acctNo) {
        if (o == null || !twoLevel(o) || !"NOT_AUDIT".equals(str(o, "auditStatus")) || "PASS".equals(str(o, "firstAuditStatus"))) return false;
        for (String dp : str(o, "responsibleUnit").split(",")) if (!"1".equals(dp) && StubServer.leads(s.user(acctNo), dp)) return true;
        return false;
    }

    private static List<JsonObject> records(StubServer s, String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.table("improveRecord")) if (str(r, "inspectRecordNo").equals(no)) out.add(r);
        return out;
    }

    /** An open order past its deadline is listed with warning "danger". */
    private static JsonObject withWarning(JsonObject o) {
        LocalDate d = date(str(o, "improveDate"));
        boolean late = !"PASS".equals(str(o, "auditStatus")) && d != null && d.isBefore(LocalDate.now());
        o.addProperty("warning", late ? "danger" : "");
        return o;
    }

    /** A date as the pickers write it (yyyy-M-d), or null. */
    private static LocalDate date(String text) {
        String[] p = text.split("-");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
