// Stand-in for the app's backend gateway, for tests and local runs: alerts (lists, detail, handling), the
// unfinished-work messages, one person's day, station replacements and the person analysis.
// Alert days are the local dates of their startTime; rows without recordDate match every day.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static backend.Backend.str;

public final class AlertsPersonsRoutes {

    private static final int MESSAGE_PAGE_SIZE = 20;

    public static void register(Backend b) {
        b.addSeed("backend/alerts_persons.json");

        // ---- alerts ----
        b.on("GET smartbadge/api/app/v2/alert/unique/page", r -> {
            boolean handled = Boolean.parseBoolean(r.param("isHandle"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : alerts(r, r.param("date"), r.param("date"))) {
                if (handled == (a.get("status").getAsInt() != 0)) out.add(a);
            }
            return r.page(out);
        });
        b.on("GET smartbadge/api/app/v2/alert/page", r -> {
            List<String> statuses = Arrays.asList(r.param("statusList").split(","));
            boolean inTime = Boolean.parseBoolean(r.param("isInTime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : alerts(r, r.param("date"), r.param("date"))) {
                if (statuses.contains(str(a, "status")) && (!inTime || a.get("endTime").getAsLong() == 0)) out.add(a);
            }
            return r.page(out);
        });
        b.on("GET smartbadge/api/app/alert/user/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : alerts(r, r.param("startTime"), r.param("endTime"))) {
                if (Objects.equals(str(a, "personId"), r.param("userId"))) out.add(a);
            }
            return r.ok(out);
        });
        b.on("GET smartbadge/api/app/v2/alert", r -> {
            JsonObject a = b.find("alerts", "jobId", r.param("jobId"));
            return a == null ? r.error(500, "告警不存在") : r.ok(a);
        });
        b.on("PUT smartbadge/api/app/v2/alert", r -> {
            JsonObject a = b.find("alerts", "jobId", r.param("jobId"));
            if (a == null) return r.error(500, "告警不存在");
            a.addProperty("status", "0".equals(r.param("sign")) ? 1 : 2);
            a.addProperty("handleUser", r.param("handleUser"));
            a.addProperty("handleTime", System.currentTimeMillis());
            a.addProperty("message", Objects.toString(r.param("message"), ""));
            a.addProperty("dealLevel", r.param("dealLevel"));
            return r.ok();
        });

        // ---- unfinished-work messages ----
        b.on("GET cleancenter/api/app/task/message/list/{projectId}/{pageNo}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.rows("taskMessages")) {
                JsonObject row = m.deepCopy();
                row.add("workUndoneDTO", b.find("workUndone", "id", str(m, "businessId")));
                out.add(row);
            }
            int from = Math.min(out.size(), (r.intParam("pageNo", 1) - 1) * MESSAGE_PAGE_SIZE);
            return r.ok(out.subList(from, Math.min(out.size(), from + MESSAGE_PAGE_SIZE)));
        });
        b.on("GET cleancenter/api/app/task/message/unread/number/{projectId}", r ->
                r.ok(r.rows("taskMessages").stream().filter(m -> m.get("readStatus").getAsInt() == 0).count()));
        b.on("PUT cleancenter/api/app/task/message/read/{id}", r -> {
            JsonObject m = b.find("taskMessages", "id", r.path("id"));
            if (m == null) return r.error(500, "消息不存在");
            m.addProperty("readStatus", 1);
            return r.ok();
        });
        b.on("GET cleancenter/api/app/work/undone/detail/{id}", r -> {
            JsonObject w = b.find("workUndone", "id", r.path("id"));
            return w == null ? r.error(500, "消息不存在") : r.ok(w);
        });
        b.on("PUT cleancenter/api/app/work/undone/submit/result", r -> {
            JsonObject w = b.find("workUndone", "id", r.param("id"));
            if (w == null) return r.error(500, "消息不存在");
            w.addProperty("handleStatus", 1);
            w.addProperty("reason", r.param("reason"));
            w.addProperty("remark", r.param("remark"));
            w.add("handleUser", r.user().get("realname"));
            w.addProperty("handleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return r.ok();
        });

        // ---- one person's day ----
        b.on("POST cleancenter/api/app/task/instance/queryCleanerArea", r -> r.ok(r.rows("cleanerAreas", "userId")));
        b.on("GET smartbadge/api/app/user/work_time", r -> first(r.rows("personDays", "userId", "recordDate")));
        b.on("GET smartbadge/api/app/user/floor/list", r -> r.ok(r.rows("personDays", "userId", "recordDate")));

        // ---- station replacements ----
        b.on("GET cleancenter/api/app/task/replace/v2/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : r.rows("stationReplaces")) {
                String day = str(s, "recordDate");
                if (str(s, "userId").equals(r.param("fromUserId"))
                        && day.compareTo(r.param("startDate")) >= 0 && day.compareTo(r.param("endDate")) <= 0) out.add(s);
            }
            return r.ok(out);
        });
        b.on("GET cleancenter/api/app/task/replace/v2/detail", r -> {
            JsonObject s = replace(r, r.param("fromUserId"), r.param("recordDate"));
            JsonObject d = new JsonObject();
            d.add("replaceUserList", s == null ? new JsonArray() : s.get("replaceUserList"));
            d.add("replaceResourceTree", Backend.GSON.toJsonTree(r.rows("replaceResources")));
            return r.ok(d);
        });
        b.on("POST cleancenter/api/app/task/replace/v2/clear", r -> {
            b.table("stationReplaces").remove(replace(r, r.param("fromUserId"), r.param("recordDate")));
            return r.ok();
        });
        b.on("POST cleancenter/api/app/task/replace/v2/replace", r -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : r.body().getAsJsonArray("replaceUserList")) {
                JsonObject to = e.getAsJsonObject();
                JsonObject u = new JsonObject();
                u.add("userId", to.get("toUserId"));
                u.add("userName", to.get("toUserName"));
                u.add("resourceIds", to.get("resourceIds"));
                u.add("replaceAreaList", areaNames(r.rows("replaceResources"), to.getAsJsonArray("resourceIds")));
                users.add(u);
            }
            for (JsonElement day : r.body().getAsJsonArray("recordDateList")) {
                b.table("stationReplaces").remove(replace(r, r.param("fromUserId"), day.getAsString()));
                JsonObject s = new JsonObject();
                s.addProperty("projectId", r.project());
                s.add("recordDate", day);
                s.addProperty("userId", Long.parseLong(r.param("fromUserId")));
                s.add("replaceUserList", users.deepCopy());
                b.table("stationReplaces").add(s);
            }
            return r.ok();
        });

        // ---- person analysis ----
        b.on("GET cleancenter/api/app/statistic/list", r -> {
            String month = r.param("recordFirstDay").substring(0, 7);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.rows("personStatistics")) {
                JsonObject row = p.deepCopy();
                row.addProperty("alertNum", alerts(r, month + "-01", month + "-31").stream()
                        .filter(a -> str(p, "userId").equals(str(a, "personId"))).count());
                row.addProperty("checkExceptionNum", checkExceptions(r, str(p, "userId"), month).size());
                out.add(row);
            }
            return r.ok(out);
        });
        b.on("POST cleancenter/api/app/statistic/update/mark/{userId}/{status}", r -> {
            for (JsonObject p : r.rows("personStatistics", "userId")) p.addProperty("markStatus", r.intParam("status", 0));
            return r.ok();
        });
        b.on("GET cleancenter/api/app/task/check/exception/list", r ->
                r.ok(checkExceptions(r, r.param("cleanerId"), r.param("recordFirstDay").substring(0, 7))));
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The project's alerts whose startTime falls on a day from..to (yyyy-MM-dd), latest first. */
    private static List<JsonObject> alerts(Req r, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject a : r.rows("alerts")) {
            String day = ymd.format(new Date(a.get("startTime").getAsLong()));
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(a);
        }
        out.sort((x, y) -> Long.compare(y.get("startTime").getAsLong(), x.get("startTime").getAsLong()));
        return out;
    }

    private static List<JsonObject> checkExceptions(Req r, String cleanerId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.rows("checkExceptions")) {
            if (str(c, "cleanerId").equals(cleanerId) && str(c, "taskDate").startsWith(month)) out.add(c);
        }
        return out;
    }

    private static JsonObject replace(Req r, String fromUserId, String day) {
        for (JsonObject s : r.rows("stationReplaces")) {
            if (str(s, "userId").equals(fromUserId) && str(s, "recordDate").equals(day)) return s;
        }
        return null;
    }

    /** "unit（floor、floor）" for each unit of the replacement tree with chosen floors, as the edit screen shows it. */
    private static JsonArray areaNames(List<JsonObject> tree, JsonArray floorIds) {
        JsonArray out = new JsonArray();
        for (JsonObject area : tree) {
            for (JsonElement unit : area.getAsJsonArray("childList")) {
                List<String> floors = new ArrayList<>();
                for (JsonElement f : unit.getAsJsonObject().getAsJsonArray("childList")) {
                    if (floorIds.contains(f.getAsJsonObject().get("resourceId"))) floors.add(str(f.getAsJsonObject(), "resourceName"));
                }
                if (!floors.isEmpty()) out.add(str(unit.getAsJsonObject(), "resourceName") + "（" + String.join("、", floors) + "）");
            }
        }
        return out;
    }
}
