// Replacement of the app's backend server for tests and the start: record numbers and uploaded files.
package com.alviria.spms.server;

import static com.alviria.spms.server.StubServer.array;
import static com.alviria.spms.server.StubServer.fail;
import static com.alviria.spms.server.StubServer.now;
import static com.alviria.spms.server.StubServer.ok;
import static com.alviria.spms.server.StubServer.okResult;
import static com.alviria.spms.server.StubServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class FileRoutes {
    static void register(StubServer s) {
        s.route("GET", "api-user/file/reference/{model}", req -> okResult(new JsonPrimitive(s.nextNo(req.var("model")))));
        StubServer.Handler upload = req -> {
            String model = req.param("model"), referenceNo = req.param("referenceNo");
            if (model == null || referenceNo == null || referenceNo.isEmpty()) return fail("300001", "缺少文件类型或单号");
            if (req.parts.isEmpty()) return fail("300002", "没有上传文件");
            List<JsonObject> stored = new ArrayList<>();
            for (StubServer.Part p : req.parts) {
                String name = p.filename == null ? "" : p.filename;
                String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
                JsonObject f = new JsonObject();
                f.addProperty("seqNo", s.nextSeq());
                f.addProperty("fileName", model + "_" + UUID.randomUUID().toString().replace("-", "") + ext);
                f.addProperty("filePath", model + "/" + str(f, "fileName"));
                f.addProperty("fileType", ext);
                f.addProperty("model", model);
                f.addProperty("referenceNo", referenceNo);
                f.addProperty("createDate", now());
                f.addProperty("originalFileName", name);
                s.fileData.put(str(f, "fileName"), p.bytes);
                s.table("file").add(f);
                stored.add(f);
            }
            return okResult(array(stored));
        };
        s.route("POST", "api-user/file/uploadMultiApp", upload);
        s.route("POST", "api-user/file/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.files(req.param("referenceNo")))
                if (req.param("model") == null || req.param("model").equals(str(f, "model"))) out.add(f);
            return okResult(array(out));
        });
        StubServer.Handler bytes = req -> {
            byte[] data = s.fileData.get(req.param("fileName"));
            if (data == null) return fail("300404", "文件不存在");
            String type = URLConnection.guessContentTypeFromName(req.param("fileName"));
            return new StubServer.Raw(type == null ? "application/octet-stream" : type, data);
        };
        for (String method : new String[]{"GET", "POST"}) {
            s.route(method, "api-user/file/image/show", bytes);
            s.route(method, "api-user/file/down", bytes);
        }
        s.route("POST", "api-user/file/batch/remove", req -> {
            remove(s, req.param("referenceNo"), req.params("fileNameList"));
            return ok(new JsonObject());
        });
    }

    private static void remove(StubServer s, String referenceNo, List<String> names) {
        for (JsonObject f : s.files(referenceNo))
            if (names.contains(str(f, "fileName"))) {
                s.table("file").remove(f);
                s.fileData.remove(str(f, "fileName"));
            }
    }
}
