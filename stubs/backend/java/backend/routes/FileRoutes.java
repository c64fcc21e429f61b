// Stand-in for the app's backend gateway, for tests and local runs: the file upload (ApiConfig's OSS URL),
// the uploaded files served back, and the static pages (agreement, privacy, person track).
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonObject;

import java.util.Base64;

public final class FileRoutes {

    public static void register(Backend b) {
        b.open("POST file/upload", r -> {
            Req.Part p = r.part("file");
            if (p == null) return r.error(500, "未收到文件");
            JsonObject f = new JsonObject();
            String name = p.filename() == null ? "file" : p.filename().replaceAll("[^\\w.-]", "_");
            f.addProperty("name", name);
            f.addProperty("contentType", p.contentType());
            f.addProperty("content", Base64.getEncoder().encodeToString(p.bytes()));
            b.insert("files", f);
            f.addProperty("url", b.url() + "file/" + Backend.str(f, "id") + "/" + name);
            JsonObject data = new JsonObject();
            data.add("url", f.get("url"));
            return r.ok(data);
        });
        b.open("GET file/{id}/{name}", r -> {
            JsonObject f = b.find("files", "id", r.path("id"));
            return f == null ? r.error(404, "文件不存在")
                    : r.raw(Backend.str(f, "contentType"), Base64.getDecoder().decode(Backend.str(f, "content")));
        });
        b.open("GET pages/{name}", r -> {
            byte[] page = r.path("name").matches("[\\w-]+\\.html") ? Backend.resource("backend/pages/" + r.path("name")) : null;
            return page == null ? r.error(404, "页面不存在") : r.raw("text/html;charset=UTF-8", page);
        });
    }
}
