// Replacement of the app's backend server for tests and the start: login, users, departments, dictionary, home.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.array;
import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    static void register(StubServer s) {
        s.route("POST", "login", req -> {
            JsonObject b = req.msgBody();
            JsonObject u = s.user(str(b, "userName"));
            if (u == null || !str(u, "password").equals(str(b, "password"))) return fail("100401", "用户名或密码错误");
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, str(u, "acctNo"));
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            body.addProperty("acctNo", str(u, "acctNo"));
            body.addProperty("userType", b.has("userType") ? str(b, "userType") : str(u, "userType"));
            body.addProperty("userName", str(u, "userName"));
            body.addProperty("orgId", str(u, "orgId"));
            return ok(body);
        });
        s.route("POST", "api-user/user/password/update", req -> {
            JsonObject u = s.user(req.param("acctNo"));
            if (u == null || !str(u, "password").equals(req.param("oldPwd"))) return fail("100402", "原密码错误");
            String pwd = req.param("newPwd");
            if (pwd == null || pwd.isEmpty()) return fail("100404", "新密码不能为空");
            u.addProperty("password", pwd);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/login/logoutToken", req -> {
            s.tokens.remove(req.token);
            return ok(new JsonObject());
        });
        s.route("GET", "api-integrated/user/detail", req -> {
            JsonObject u = s.user(req.acctNo), user = new JsonObject();
            for (String k : new String[]{"acctNo", "userName", "dpNo", "dpName", "createDate"}) user.addProperty(k, str(u, k));
            JsonObject result = new JsonObject();
            result.add("user", user);
            return okResult(result);
        });
        s.route("POST", "api-integrated/user/list/all", req -> okResult(array(users(s, req))));
        s.route("GET", "api-user/dept/list/all", req -> array(s.table("department")));
        s.route("POST", "api-user/user/info/departments", req -> {
            List<JsonObject> depts = new ArrayList<>();
            JsonElement accts = req.msgBody().get("acctNos");
            if (accts != null && accts.isJsonArray()) for (JsonElement a : accts.getAsJsonArray()) {
                JsonObject d = s.dept(str(s.user(a.getAsString()), "dpNo"));
                if (d != null && !depts.contains(d)) depts.add(d);
            }
            return okResult(array(depts));
        });
        s.route("POST", "api-integrated/dictionary/options", req -> {
            JsonObject result = new JsonObject();
            for (String code : req.params("categoryCodeList"))
                result.add(code, s.dictionary.has(code) ? s.dictionary.get(code) : new JsonArray());
            return okResult(result);
        });
        s.route("POST", "api-integrated/userApply/saveUserApplyInfo", req -> {
            JsonObject apply = req.msgBody().deepCopy();
            int seqNo = s.nextSeq();
            apply.addProperty("seqNo", seqNo);
            apply.addProperty("applyDate", now());
            s.table("userApply").add(apply);
            JsonObject body = new JsonObject();
            body.addProperty("seqNo", seqNo);
            return ok(body);
        });
        s.route("POST", "api-integrated/userApply/updateUserApplyInfo", req -> {
            JsonObject apply = s.find("userApply", "seqNo", req.param("seqNo"));
            if (apply == null) return fail("200404", "记录不存在");
            apply.addProperty("leaveDate", now());
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/dangerInspect/home/statistic", req -> {
            // per module: the caller's messages about records not yet handled
            JsonObject result = new JsonObject();
            for (String modal : new String[]{"inspect", "improve", "work", "accident"}) {
                int n = 0;
                for (JsonObject m : s.table("message"))
                    if (str(m, "acctNo").equals(req.acctNo) && str(m, "modal").equals(modal) && str(m, "finishStatus").equals("N")) n++;
                result.addProperty(modal, n);
            }
            return okResult(result);
        });
    }

    /** Users without passwords, filtered by the string fields the request's MSG_BODY carries. */
    private static List<JsonObject> users(StubServer s, StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject u : s.table("user")) {
            for (Map.Entry<String, JsonElement> f : req.msgBody().entrySet())
                if (f.getValue().isJsonPrimitive() && !f.getValue().getAsString().equals(str(u, f.getKey()))) continue next;
            JsonObject copy = u.deepCopy();
            copy.remove("password");
            out.add(copy);
        }
        return out;
    }
}
