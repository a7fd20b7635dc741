// Replacement of the app's backend server for tests and the start: accident reports.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.page;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Table "accident", keyed by expressNo. status: EXPRESSED (saved; the leaders of its unit are told)
 * → HANDLED (updated with certification photos, handingInfo.certificateOfAccidentNo "HANDLED").
 * Photos live in the file table under the expressNo (models IR-IMAGE and IR-CERTI).
 */
final class AccidentRoutes {
    private static final String[] FIELDS = {"accidentName", "accidentGrade", "accidentCategory", "plateNo", "accidentPerson",
            "occurrenceTime", "place", "accidentDesc", "unitNo"};
    private static final String[] HANDLING = {"accidentDepartment", "accidentHandling", "whetherDuty", "financialLoss",
            "causeOfTrouble", "damageSite", "damageWay"};

    static void register(StubServer s) {
        s.route("POST", "api-integrated/irAccidentExpress/save", req -> {
            JsonObject b = object(req.msgBody(), "irAccidentExpress");
            String no = str(b, "expressNo");
            if (no.isEmpty() || s.find("accident", "expressNo", no) != null) return fail("211001", "快报编号为空或已使用");
            JsonObject o = new JsonObject();
            o.addProperty("seqNo", s.nextSeq());
            o.addProperty("expressNo", no);
            String refused = fill(s, o, b);
            if (refused != null) return fail("211002", refused);
            o.addProperty("status", "EXPRESSED");
            o.addProperty("expressDate", now());
            o.addProperty("accidentExpressPerson", req.acctNo);
            o.addProperty("accidentExpressPersonName", s.userName(req.acctNo));
            o.addProperty("orgId", str(s.user(req.acctNo), "orgId"));
            s.table("accident").add(o);
            for (JsonObject u : s.table("user"))
                if (StubServer.leads(u, str(o, "unitNo")))
                    s.addMessage(str(u, "acctNo"), "accident", no, "事故快报", str(o, "accidentName") + "：" + str(o, "accidentDesc"), null);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/irAccidentExpress/list", req -> {
            JsonObject b = req.msgBody();
            String person = str(b, "accidentExpressPerson").isEmpty() ? str(b, "accident_express_person") : str(b, "accidentExpressPerson");
            String status = str(object(b, "searchIrAccidentExpress"), "status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.table("accident"))
                if ((person.isEmpty() || person.equals(str(o, "accidentExpressPerson"))) && (status.isEmpty() || status.equals(str(o, "status"))))
                    rows.add(0, o);
            return page(rows, req);
        });
        s.route("GET", "api-integrated/irAccidentExpress/info/{expressNo}", req -> {
            JsonObject o = s.find("accident", "expressNo", req.var("expressNo"));
            if (o == null) return fail("211011", "事故快报不存在");
            JsonObject result = new JsonObject();
            result.add("accidentInfo", o);
            return okResult(result);
        });
        s.route("GET", "api-integrated/irAccidentExpress/delete/{expressNoList}", req -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String no : req.var("expressNoList").split(",")) {
                JsonObject o = s.find("accident", "expressNo", no);
                if (o == null || !str(o, "accidentExpressPerson").equals(req.acctNo)) return fail("211012", "事故快报不存在或不是您上报的");
                if (!"EXPRESSED".equals(str(o, "status"))) return fail("211012", "事故已处理,不能删除");
                gone.add(o);
            }
            for (JsonObject o : gone) {
                s.table("accident").remove(o);
                s.table("file").removeAll(s.files(str(o, "expressNo")));
                s.finishMessages("accident", str(o, "expressNo"));
            }
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/irAccidentExpress/update", req -> {
            JsonObject e = object(req.msgBody(), "irAccidentExpress"), h = object(req.msgBody(), "handingInfo");
            JsonObject o = s.find("accident", "expressNo", str(e, "expressNo"));
            if (o == null) return fail("211011", "事故快报不存在");
            if (!"EXPRESSED".equals(str(o, "status"))) return fail("211013", "事故已处理,不能修改");
            JsonObject edited = o.deepCopy();
            String refused = fill(s, edited, e);
            if (refused != null) return fail("211002", refused);
            for (String k : HANDLING) edited.addProperty(k, str(e, k));
            edited.addProperty("whetherDutyName", s.dictText("WHETHER_A_DUTY", str(e, "whetherDuty")));
            edited.addProperty("responsibilityCognizanceNo", str(h, "responsibilityCognizanceNo"));
            edited.addProperty("accidentHandler", req.acctNo);
            edited.addProperty("accidentHandlingDate", now());
            if ("HANDLED".equals(str(h, "certificateOfAccidentNo"))) {
                edited.addProperty("status", "HANDLED");
                s.finishMessages("accident", str(o, "expressNo"));
            }
            for (String k : edited.keySet()) o.add(k, edited.get(k));
            return ok(new JsonObject());
        });
    }

    /** Copies the report's fields from b into o with their names; the refusal, or null. */
    private static String fill(StubServer s, JsonObject o, JsonObject b) {
        for (String k : FIELDS) o.addProperty(k, str(b, k));
        for (String k : new String[]{"accidentName", "occurrenceTime", "place", "accidentDesc"})
            if (str(o, k).isEmpty()) return "缺少" + k;
        String grade = s.dictText("ACCIDENT_GRADE", str(o, "accidentGrade")), category = s.dictText("ACCIDENT_CATEGORIES", str(o, "accidentCategory"));
        if (grade == null || category == null) return "事故等级或类别无效";
        if ("TRAFFIC_ACCIDENT".equals(str(o, "accidentCategory")) && str(o, "plateNo").isEmpty()) return "交通事故需填写车牌号码";
        if ("OCCUPATIONAL_INJURY".equals(str(o, "accidentCategory")) && str(o, "accidentPerson").isEmpty()) return "工伤事故需填写事故人员";
        if (s.dpName(str(o, "unitNo")) == null) return "所属单位不存在";
        o.addProperty("accidentGradeName", grade);
        o.addProperty("accidentCategoryName", category);
        o.addProperty("unitName", s.dpName(str(o, "unitNo")));
        return null;
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
