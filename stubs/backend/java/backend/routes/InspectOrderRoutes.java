// Stand-in for the app's backend gateway, for tests and local runs: acceptance (验收) of inspections, smart
// patrol tasks (an abnormal result dispatches an order), report orders with their state (0 waiting, 1 accepted,
// 2 done, 3 revoked), spot-check and reform orders, and the project's
// persons and space tree that the patrol and order forms pick from.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.str;

public final class InspectOrderRoutes {

    private static final int WAITING = 0, ACCEPTED = 1, DONE = 2, REVOKED = 3;

    public static void register(Backend b) {
        b.addSeed("backend/inspect_orders.json");

        // acceptance: a waiting inspection (taskStatus 0) is rated once and moves to the complete list
        b.on("GET cleancenter/api/app/task/check/wait/list", r -> inspections(r, 0));
        b.on("GET cleancenter/api/app/task/check/complete/list", r -> inspections(r, 1));
        b.on("PUT cleancenter/api/app/task/check/submit", r -> {
            JsonObject task = b.find("inspections", "id", r.param("id"));
            if (task == null) return r.error(500, "任务不存在");
            if (task.get("taskStatus").getAsInt() == 1) return r.error(500, "任务已验收");
            copy(r.body(), task, "checkResult", "remark", "photoUrl");
            task.addProperty("checkerName", str(r.user(), "realname"));
            task.addProperty("checkTime", now());
            task.addProperty("taskStatus", 1);
            return r.ok();
        });

        // smart patrol
        b.on("POST cleancenter/api/app/task/check/building/list", r -> byBuilding(tasks(r, statuses(r))));
        b.on("GET cleancenter/api/app/task/check/building/refresh", r -> byBuilding(tasks(r, List.of(0))));
        b.on("POST cleancenter/api/app/task/check/list", r -> tasks(r, statuses(r)));
        b.on("GET cleancenter/api/app/task/check/detail", r -> b.find("checkTasks", "id", r.param("id")));
        b.on("GET cleancenter/api/app/task/check/cleaner", r -> {
            JsonObject c = b.find("resourceCleaners", "resourceId", r.param("resourceId"));
            return c == null ? r.ok() : c;
        });
        b.on("POST cleancenter/api/app/task/check/user/total", r -> {
            int[] num = new int[3], done = new int[3];
            for (JsonObject t : tasks(r, List.of(0, 1))) {
                int type = t.has("type") && t.get("type").getAsInt() == 1 ? 1 : 2;
                int finished = t.get("taskStatus").getAsInt();
                num[type]++;
                done[type] += finished;
            }
            JsonObject total = new JsonObject();
            total.addProperty("num1", num[1]);
            total.addProperty("complete1", done[1]);
            total.addProperty("num2", num[2]);
            total.addProperty("complete2", done[2]);
            total.addProperty("totalNum", num[1] + num[2]);
            total.addProperty("completeTotalNum", done[1] + done[2]);
            return total;
        });
        b.on("PUT cleancenter/api/app/task/check/submit/photos", r -> {
            JsonObject task = b.find("checkTasks", "id", r.param("id"));
            if (task == null) return r.error(500, "任务不存在");
            if (task.get("taskStatus").getAsInt() == 1) return r.error(500, "任务已提交");
            JsonObject body = r.body();
            copy(body, task, "checkResult", "remark", "voiceUrl", "photoUrls", "items");
            task.add("checkerId", r.user().get("id"));
            task.addProperty("checkerName", str(r.user(), "realname"));
            task.addProperty("checkTime", now());
            task.addProperty("taskStatus", 1);
            if (body.get("checkResult").getAsInt() == 0) {
                JsonObject cleaner = b.find("persons", "userId", r.param("cleanerId"));
                if (cleaner == null) return r.error(500, "处理人不存在");
                task.add("cleanerId", cleaner.get("userId"));
                task.add("cleanerName", cleaner.get("name"));
                JsonObject order = newOrder(r, cleaner);
                order.add("resourceId", task.get("resourceId"));
                order.add("positionName", task.get("checkTaskName"));
                order.add("problemItems", body.get("items"));
                order.add("orderDesc", body.get("remark"));
                order.add("voiceUrl", body.get("voiceUrl"));
                order.add("producerPhotoUrls", body.get("photoUrls"));
                b.insert("orders", order);
            }
            return r.ok();
        });

        // report orders
        b.on("GET cleancenter/api/app/order/problem/items", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject item : b.table("orderProblemItems")) names.add(item.get("name"));
            return names;
        });
        b.on("POST cleancenter/api/app/order/create", r -> {
            JsonObject cleaner = b.find("persons", "userId", r.param("cleanerId"));
            if (cleaner == null) return r.error(500, "处理人不存在");
            JsonObject order = newOrder(r, cleaner);
            copy(r.body(), order, "resourceId", "positionName", "problemItems", "orderDesc", "voiceUrl", "producerPhotoUrls");
            return b.insert("orders", order).get("id");
        });
        b.on("POST cleancenter/api/app/order/list", r -> {
            List<Integer> statuses = statuses(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.rows("orders")) {
                if (statuses.contains(o.get("orderStatus").getAsInt()) && within(r, str(o, "produceTime"))) out.add(0, o);
            }
            return r.page(out);
        });
        b.on("GET cleancenter/api/app/order/detail", r -> b.find("orders", "id", r.param("id")));
        b.on("POST cleancenter/api/app/order/revoke", r -> move(r, List.of(WAITING), REVOKED));
        b.on("GET cleancenter/api/app/order/accept", r -> {
            Object out = move(r, List.of(WAITING), ACCEPTED);
            if (out instanceof JsonObject order) {
                order.add("orderConsumerId", r.user().get("id"));
                order.addProperty("orderConsumerName", str(r.user(), "realname"));
                order.addProperty("consumeTime", now());
            }
            return out;
        });
        b.on("POST cleancenter/api/app/order/complete", r -> {
            Object out = move(r, List.of(WAITING, ACCEPTED), DONE);
            if (out instanceof JsonObject order) {
                order.add("consumerPhotoUrls", r.body().get("consumerPhotoUrls"));
                order.addProperty("completeTime", now());
            }
            return out;
        });

        // spot-check orders (taskType 1, items in the 点位 or 规范 list by positionType 1 | 2) and reform orders (taskType 2)
        b.on("GET cleancenter/api/app/task/check/spot/list/{projectId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.rows("spotOrders")) {
                boolean open = o.get("taskType").getAsInt() == 2 ? o.get("status").getAsInt() == 0 : notDone(b, o, 1) + notDone(b, o, 2) > 0;
                if (open) out.add(o);
            }
            return out;
        });
        b.on("GET cleancenter/api/app/task/check/spot/detail/{id}", r -> {
            JsonObject o = b.find("spotOrders", "id", r.path("id"));
            if (o == null) return r.error(500, "工单不存在");
            JsonObject d = o.deepCopy();
            d.add("positionCheckItemList", items(b, o, 1));
            d.add("standardCheckItemList", items(b, o, 2));
            d.addProperty("positionNotCompleteNum", notDone(b, o, 1));
            d.addProperty("standardNotCompleteNum", notDone(b, o, 2));
            return d;
        });
        b.on("PUT cleancenter/api/app/task/check/spot/item/submit", r -> {
            JsonObject item = b.find("spotItems", "itemId", r.param("itemId"));
            if (item == null) return r.error(500, "抽检项不存在");
            if (item.get("itemStatus").getAsInt() == 1) return r.error(500, "该项已抽检");
            item.add("photoUrlList", r.body().get("photoUrlList"));
            item.addProperty("itemStatus", 1);
            return r.ok();
        });
        b.on("GET cleancenter/api/app/rectify/detail/{id}", r -> b.find("spotOrders", "id", r.path("id")));
        b.on("PUT cleancenter/api/app/rectify/submit", r -> {
            JsonObject o = b.find("spotOrders", "id", r.param("id"));
            if (o == null || o.get("taskType").getAsInt() != 2) return r.error(500, "工单不存在");
            if (o.get("status").getAsInt() != 0) return r.error(500, "工单已整改");
            copy(r.body(), o, "photoUrlList", "rectifyDescribe");
            o.addProperty("status", 1);
            return r.ok();
        });

        // the project's persons and space tree
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) if (from.has(f)) to.add(f, from.get(f));
    }

    /** The project's inspections of the asked recordDate (a row without one: any date) with this taskStatus. */
    private static List<JsonObject> inspections(Req r, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : r.rows("inspections", "recordDate")) if (i.get("taskStatus").getAsInt() == status) out.add(i);
        return out;
    }

    /** The body's taskStatus or orderStatus array. */
    private static List<Integer> statuses(Req r) {
        JsonElement e = r.body().has("taskStatus") ? r.body().get("taskStatus") : r.body().get("orderStatus");
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement s : e.getAsJsonArray()) out.add(s.getAsInt());
        return out;
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in the body's startTime..endTime (either may be absent). */
    private static boolean within(Req r, String time) {
        String start = str(r.body(), "startTime"), end = str(r.body(), "endTime");
        return time == null || ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0));
    }

    /** The project's patrol tasks with one of these statuses, starting in the asked time range. */
    private static List<JsonObject> tasks(Req r, List<Integer> statuses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.rows("checkTasks")) {
            if (statuses.contains(t.get("taskStatus").getAsInt()) && within(r, str(t, "startTime"))) out.add(t);
        }
        return out;
    }

    private static List<JsonObject> byBuilding(List<JsonObject> tasks) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject t : tasks) {
            JsonObject g = groups.computeIfAbsent(str(t, "building"), name -> {
                JsonObject n = new JsonObject();
                n.addProperty("building", name);
                n.add("taskInstanceCheckList", new JsonArray());
                return n;
            });
            g.getAsJsonArray("taskInstanceCheckList").add(t);
        }
        return new ArrayList<>(groups.values());
    }

    /** A waiting order from the asking user to the cleaner, in the asked project. */
    private static JsonObject newOrder(Req r, JsonObject cleaner) {
        JsonObject order = new JsonObject();
        order.addProperty("projectId", r.project());
        order.addProperty("orderStatus", WAITING);
        order.add("orderProducerId", r.user().get("id"));
        order.addProperty("orderProducerName", str(r.user(), "realname"));
        order.add("orderConsumerId", cleaner.get("userId"));
        order.add("orderConsumerName", cleaner.get("name"));
        order.addProperty("produceTime", now());
        return order;
    }

    /** Moves the order named by the id parameter from one of these states to the next; the order, or an error. */
    private static Object move(Req r, List<Integer> from, int to) {
        JsonObject order = r.backend.find("orders", "id", r.param("id"));
        if (order == null) return r.error(500, "工单不存在");
        int state = order.get("orderStatus").getAsInt();
        if (!from.contains(state)) {
            return r.error(500, state == REVOKED ? "工单已撤销" : state == DONE ? "工单已完成" : "工单已被接单");
        }
        order.addProperty("orderStatus", to);
        return order;
    }

    private static JsonArray items(Backend b, JsonObject order, int positionType) {
        JsonArray out = new JsonArray();
        for (JsonObject i : b.table("spotItems")) {
            if (Objects.equals(str(i, "orderId"), str(order, "id")) && i.get("positionType").getAsInt() == positionType) {
                JsonObject item = i.deepCopy();
                copy(order, item, "taskName", "taskType", "userName", "startTime", "endTime");
                out.add(item);
            }
        }
        return out;
    }

    private static int notDone(Backend b, JsonObject order, int positionType) {
        int n = 0;
        for (JsonElement i : items(b, order, positionType)) n += i.getAsJsonObject().get("itemStatus").getAsInt() == 1 ? 0 : 1;
        return n;
    }
}
