// Replacement of the app's backend server for tests and the start: work arrangements, handling, audit and summary.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.array;
import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.page;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Life cycle: ARRANGED (saved) → FEEDBACKED (an entry handled) → SUMMARIED; one finish entry per person and plan date.
 * The creator passes handed-in entries (auditStatus). Work the top unit arranges is passed twice for a person of another
 * unit: by that unit's leader (auditStatus), then by the creator (secondAuditStatus), who passes top-unit persons directly.
 */
final class WorkRoutes {
    static void register(StubServer s) {
        s.route("POST", "api-integrated/workArrangement/save", req -> {
            JsonObject w = req.msgBody().getAsJsonObject("workArrangement");
            String no = str(w, "workArrangementNo");
            if (no.isEmpty() || s.find("work", "workArrangementNo", no) != null) return fail("400001", "工作编号无效");
            JsonObject refused = refuse(req.msgBody());
            if (refused != null) return refused;
            JsonObject u = s.user(req.acctNo), row = new JsonObject();
            row.addProperty("seqNo", s.nextSeq());
            row.addProperty("workArrangementNo", no);
            row.addProperty("createPerson", req.acctNo);
            row.addProperty("createPersonName", str(u, "userName"));
            row.addProperty("createPersonUnitNo", str(u, "dpNo"));
            row.addProperty("createPersonUnitName", s.dpName(str(u, "dpNo")));
            row.addProperty("createPersonUnit", "0".equals(str(s.dept(str(u, "dpNo")), "parentNo")) ? "1" : "0");
            row.addProperty("orgId", str(u, "orgId"));
            row.addProperty("dateArrangementStr", now());
            row.addProperty("feedbackDateStr", "");
            row.addProperty("uploadFileNo", "");
            setStatus(row, "ARRANGED");
            fill(s, row, w);
            s.table("work").add(row);
            entries(s, row, req.msgBody());
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/workArrangement/update", req -> {
            JsonObject w = req.msgBody().getAsJsonObject("workArrangement");
            JsonObject row = s.find("work", "workArrangementNo", str(w, "workArrangementNo"));
            if (row == null) return fail("400404", "工作安排不存在");
            JsonObject refused = refuse(req.msgBody());
            if (refused != null) return refused;
            fill(s, row, w);
            entries(s, row, req.msgBody());
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/workArrangement/list", req -> {
            JsonObject b = req.msgBody();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.table("work")) {
                boolean match;
                if (b.has("createPerson")) {
                    match = str(w, "createPerson").equals(str(b, "createPerson"))
                            && str(w, "status").equals(str(b.getAsJsonObject("searchWorkArrangement"), "status"));
                } else if (b.has("workingPerson")) {
                    match = false;
                    for (JsonObject f : finishes(s, str(w, "workArrangementNo")))
                        match |= str(f, "workingPerson").equals(str(b, "workingPerson")) && str(f, "finishStatus").equals(str(b, "finishStatus"));
                } else {
                    match = str(w, "createPerson").equals(req.acctNo) && !"ARRANGED".equals(str(w, "status"));
                    for (JsonObject f : finishes(s, str(w, "workArrangementNo")))
                        match |= "Y".equals(str(f, "finishStatus")) && firstPasser(s, w, f, req.acctNo);
                }
                if (match) rows.add(0, view(s, w));
            }
            return page(rows, req);
        });
        s.route("GET", "api-integrated/workArrangement/info/{no}", req -> {
            JsonObject w = s.find("work", "workArrangementNo", req.var("no"));
            return w == null ? fail("400404", "工作安排不存在") : okResult(view(s, w));
        });
        StubServer.Handler delete = req -> {
            JsonObject w = s.find("work", "workArrangementNo", req.var("no"));
            if (w == null) return fail("400404", "工作安排不存在");
            s.table("work").remove(w);
            s.table("workFinish").removeAll(finishes(s, req.var("no")));
            s.finishMessages("work", req.var("no"));
            return ok(new JsonObject());
        };
        s.route("GET", "api-integrated/workArrangement/delete/{no}", delete);
        s.route("GET", "api-integrated/workAudit/delete/{no}", delete);
        s.route("POST", "api-integrated/workAudit/finish/list", req -> {
            JsonObject b = req.msgBody();
            JsonObject result = new JsonObject();
            List<JsonObject> list = new ArrayList<>();
            // all handed in and passed: by the top unit when the creator is in it, else at the first level
            String passed = "1".equals(str(s.find("work", "workArrangementNo", str(b, "workArrangementNo")), "createPersonUnit")) ? "secondAuditStatus" : "auditStatus";
            boolean done = true;
            for (JsonObject f : finishes(s, str(b, "workArrangementNo"))) {
                done &= "Y".equals(str(f, "finishStatus")) && "Y".equals(str(f, passed));
                if (b.has("workingPerson") && (!str(f, "workingPerson").equals(str(b, "workingPerson"))
                        || b.has("auditStatus") && !str(f, "auditStatus").equals(str(b, "auditStatus")))) continue;
                JsonObject row = f.deepCopy();
                row.add("attachFiles", array(str(f, "uploadFileNo").isEmpty() ? new ArrayList<>() : s.files(str(f, "uploadFileNo"))));
                list.add(row);
            }
            result.addProperty("showSummary", done && !finishes(s, str(b, "workArrangementNo")).isEmpty() ? "Y" : "N");
            result.add("list", array(list));
            return okResult(result);
        });
        s.route("POST", "api-integrated/workAudit/finish/save", req -> {
            for (JsonElement e : req.msgBody().getAsJsonArray("finishList")) {
                JsonObject item = e.getAsJsonObject(), f = s.find("workFinish", "seqNo", str(item, "seqNo"));
                if (f == null || !str(f, "workingPerson").equals(req.acctNo)) return fail("400403", "无权处理该工作");
                if (str(item, "uploadFileNo").isEmpty()) return fail("400002", "缺少处理附件编号");
                f.addProperty("finishStatus", "Y");
                f.addProperty("processDate", now());
                f.addProperty("uploadFileNo", str(item, "uploadFileNo"));
                JsonObject w = s.find("work", "workArrangementNo", str(f, "workArrangementNo"));
                if ("ARRANGED".equals(str(w, "status"))) setStatus(w, "FEEDBACKED");
                w.addProperty("feedbackDateStr", now());
                boolean all = true;
                for (JsonObject o : finishes(s, str(w, "workArrangementNo"))) all &= "Y".equals(str(o, "finishStatus"));
                if (all) s.finishMessages("work", str(w, "workArrangementNo"));
            }
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/workAudit/auditPass", req -> {
            JsonObject f = s.find("workFinish", "seqNo", req.param("seqNo"));
            if (f == null || !"Y".equals(str(f, "finishStatus"))) return fail("400003", "该工作尚未处理完成");
            JsonObject w = s.find("work", "workArrangementNo", str(f, "workArrangementNo"));
            boolean creator = str(w, "createPerson").equals(req.acctNo), top = "1".equals(str(w, "createPersonUnit"));
            if (firstPasser(s, w, f, req.acctNo) && !"Y".equals(str(f, "auditStatus")) || creator && !top) {
                f.addProperty("auditStatus", "Y");
            } else if (creator && ("1".equals(str(f, "workUnitNo")) || "Y".equals(str(f, "auditStatus")))) {
                f.addProperty("secondAuditStatus", "Y");
                f.addProperty("secondAuditPerson", req.acctNo);
                f.addProperty("secondAuditDate", now());
            } else {
                return fail("400403", "无权审核该工作");
            }
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/workAudit/summary/save", req -> {
            JsonObject w = s.find("work", "workArrangementNo", req.param("workArrangementNo"));
            if (w == null) return fail("400404", "工作安排不存在");
            String content = req.param("workSummaryContent");
            if (content == null || content.trim().isEmpty()) return fail("400004", "总结内容不能为空");
            if ("SUMMARIED".equals(str(w, "status"))) return fail("400005", "该工作已总结");
            JsonObject u = s.user(req.acctNo), sum = new JsonObject();
            sum.addProperty("seqNo", s.nextSeq());
            sum.addProperty("workSummaryNo", req.param("workSummaryNo"));
            sum.addProperty("workArrangementNo", str(w, "workArrangementNo"));
            sum.addProperty("workSummaryContent", content);
            sum.addProperty("createPerson", req.acctNo);
            sum.addProperty("createPersonName", str(u, "userName"));
            sum.addProperty("unitName", s.dpName(str(u, "dpNo")));
            sum.addProperty("createDate", now());
            sum.addProperty("orgId", str(u, "orgId"));
            s.table("workSummary").add(sum);
            setStatus(w, "SUMMARIED");
            s.finishMessages("work", str(w, "workArrangementNo"));
            return ok(new JsonObject());
        });
        s.route("GET", "api-integrated/workAudit/summary/info/{no}", req -> {
            JsonObject sum = s.find("workSummary", "workArrangementNo", req.var("no"));
            return sum == null ? fail("400404", "工作总结不存在") : okResult(sum);
        });
    }

    /** A refusal for a form missing a required field, or null. */
    private static JsonObject refuse(JsonObject body) {
        JsonObject w = body.getAsJsonObject("workArrangement");
        if (str(w, "waName").trim().isEmpty()) return fail("400006", "工作名称不能为空");
        if (str(w, "waPersonLiable").isEmpty() || str(w, "planFinishDate").isEmpty()) return fail("400007", "经办人和计划完成日期不能为空");
        return null;
    }

    /** Copies the form's fields onto the arrangement, with names looked up for codes and persons. */
    private static void fill(StubServer s, JsonObject row, JsonObject w) {
        for (String k : new String[]{"waName", "waUrgency", "waType", "waPersonLiable", "workDesc", "planFinishDate"}) row.addProperty(k, str(w, k));
        row.addProperty("waUrgencyName", s.dictText("WORK_URGENCY", str(w, "waUrgency")));
        row.addProperty("waTypeName", s.dictText("WORK_TYPE", str(w, "waType")));
        Set<String> names = new LinkedHashSet<>(), units = new LinkedHashSet<>(), unitNames = new LinkedHashSet<>();
        for (String acct : str(w, "waPersonLiable").split(",")) {
            names.add(s.userName(acct));
            String dpNo = str(s.user(acct), "dpNo");
            units.add(dpNo);
            unitNames.add(s.dpName(dpNo));
        }
        row.addProperty("waPersonLiableName", String.join(",", names));
        row.addProperty("accountabilityUnitNo", String.join(",", units));
        row.addProperty("accountabilityUnitName", String.join(",", unitNames));
    }

    /** Makes the finish entries match the form's finishList (person × plan date), keeping those already there; new persons get a message. */
    private static void entries(StubServer s, JsonObject row, JsonObject body) {
        String no = str(row, "workArrangementNo");
        List<JsonObject> old = finishes(s, no), keep = new ArrayList<>();
        Set<String> told = new LinkedHashSet<>();
        for (JsonObject f : old) told.add(str(f, "workingPerson"));
        for (JsonElement e : body.getAsJsonArray("finishList")) {
            JsonObject item = e.getAsJsonObject(), f = null;
            for (JsonObject o : old)
                if (str(o, "workingPerson").equals(str(item, "workingPerson")) && str(o, "planFinishDate").equals(str(item, "planFinishDate"))) f = o;
            if (f == null) {
                String acct = str(item, "workingPerson"), dpNo = str(s.user(acct), "dpNo");
                f = new JsonObject();
                f.addProperty("seqNo", s.nextSeq());
                f.addProperty("workArrangementNo", no);
                f.addProperty("planFinishDate", str(item, "planFinishDate"));
                f.addProperty("workingPerson", acct);
                f.addProperty("workingPersonName", s.userName(acct));
                f.addProperty("workUnitNo", dpNo);
                f.addProperty("workUnitName", s.dpName(dpNo));
                f.addProperty("finishStatus", "N");
                f.addProperty("auditStatus", "N");
                f.addProperty("secondAuditStatus", "N");
                f.addProperty("uploadFileNo", "");
                f.addProperty("orgId", str(row, "orgId"));
                s.table("workFinish").add(f);
                if (told.add(acct)) s.addMessage(acct, "work", no, "工作安排", str(row, "waName"), str(row, "planFinishDate"));
            }
            f.addProperty("waName", str(row, "waName"));
            keep.add(f);
        }
        old.removeAll(keep);
        s.table("workFinish").removeAll(old);
    }

    /** Whether acctNo passes entry f first: the leader of its person's unit, below the top unit that arranged w. */
    private static boolean firstPasser(StubServer s, JsonObject w, JsonObject f, String acctNo) {
        return "1".equals(str(w, "createPersonUnit")) && !"1".equals(str(f, "workUnitNo")) && StubServer.leads(s.user(acctNo), str(f, "workUnitNo"));
    }

    private static List<JsonObject> finishes(StubServer s, String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.table("workFinish")) if (str(f, "workArrangementNo").equals(no)) out.add(f);
        return out;
    }

    private static void setStatus(JsonObject w, String status) {
        w.addProperty("status", status);
        w.addProperty("statusName", "ARRANGED".equals(status) ? "已安排" : "FEEDBACKED".equals(status) ? "已反馈" : "已总结");
    }

    /** The arrangement as listed: warning "danger" while an entry is unfinished past its plan date. */
    private static JsonObject view(StubServer s, JsonObject w) {
        JsonObject out = w.deepCopy();
        String warning = "";
        for (JsonObject f : finishes(s, str(w, "workArrangementNo"))) {
            try {
                if ("N".equals(str(f, "finishStatus"))
                        && new SimpleDateFormat("yyyy-M-d").parse(str(f, "planFinishDate")).getTime() + 86400000L <= new Date().getTime()) warning = "danger";
            } catch (ParseException ignored) {
                // an unreadable date gives no warning
            }
        }
        out.addProperty("warning", warning);
        return out;
    }
}
