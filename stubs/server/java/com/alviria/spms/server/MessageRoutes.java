// Replacement of the app's backend server for tests and the start: messages and notices.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.page;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MessageRoutes {
    static void register(StubServer s) {
        s.route("POST", "api-integrated/message/list", req -> {
            List<JsonObject> rows = messages(s, acct(req, "acctNo"), false);
            rows.sort((a, b) -> b.get("seqNo").getAsInt() - a.get("seqNo").getAsInt());
            return page(rows, req);
        });
        s.route("GET", "api-integrated/message/info/{messageNo}", req -> {
            JsonObject m = s.find("message", "seqNo", req.var("messageNo"));
            if (m == null || !str(m, "acctNo").equals(req.acctNo)) return fail("211011", "消息不存在");
            m.addProperty("readStatus", "READ");
            return okResult(m);
        });
        s.route("POST", "api-integrated/message/delete", req -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String no : Arrays.asList(String.valueOf(req.param("messageNoList")).split(","))) {
                JsonObject m = s.find("message", "seqNo", no.trim());
                if (m != null && str(m, "acctNo").equals(req.acctNo)) gone.add(m);
            }
            if (gone.isEmpty()) return fail("211012", "消息不存在或已删除");
            s.table("message").removeAll(gone);
            return ok(new JsonObject());
        });
        s.route("POST", "api-integrated/message/notRead/count", req -> count("acctNo", acct(req, "acctNo"), messages(s, acct(req, "acctNo"), true).size()));
        s.route("POST", "api-integrated/NaaAnnouncements/list/recipient", req -> {
            String acctNo = acct(req, "recipient");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(s)) {
                JsonObject row = n.deepCopy();
                row.remove("notice");
                row.addProperty("readStatus", s.noticeRead.contains(acctNo + "/" + str(n, "naaNo")) ? "READ" : "NOT_READ");
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("POST", "api-integrated/NaaAnnouncements/info", req -> {
            JsonObject n = s.find("notice", "naaNo", req.param("naaNo"));
            if (n == null) return fail("211021", "通知不存在");
            if ("recipient".equals(req.param("publisherOrRecipient"))) s.noticeRead.add(req.acctNo + "/" + str(n, "naaNo"));
            return okResult(n);
        });
        s.route("POST", "api-integrated/NaaAnnouncements/list/count", req -> {
            String acctNo = acct(req, "recipient");
            int unread = 0;
            for (JsonObject n : notices(s)) if (!s.noticeRead.contains(acctNo + "/" + str(n, "naaNo"))) unread++;
            return count("recipient", acctNo, unread);
        });
    }

    /** The account the body names under key, else the caller. */
    private static String acct(StubServer.Req req, String key) {
        String a = str(req.msgBody(), key);
        return a.isEmpty() ? req.acctNo : a;
    }

    private static List<JsonObject> messages(StubServer s, String acctNo, boolean unreadOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.table("message"))
            if (str(m, "acctNo").equals(acctNo) && (!unreadOnly || str(m, "readStatus").equals("NOT_READ"))) out.add(m);
        return out;
    }

    /** Notices, newest first. */
    private static List<JsonObject> notices(StubServer s) {
        List<JsonObject> out = new ArrayList<>(s.table("notice"));
        out.sort((a, b) -> str(b, "publishDate").compareTo(str(a, "publishDate")));
        return out;
    }

    private static JsonObject count(String key, String acctNo, int n) {
        JsonObject body = new JsonObject();
        body.addProperty(key, acctNo);
        body.addProperty("Result", n);
        return ok(body);
    }
}
