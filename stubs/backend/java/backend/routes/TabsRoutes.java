// Stand-in for the app's backend gateway, for tests and local runs: what the main screen's tabs read: live
// positions and the day's work time, resource counts, cleaning machines, building/garage/public-area cover,
// staff with their work areas, and the point tasks of a point user (taskStatus 0 open, 1 accepted, 2 done).
// Rows without recordDate belong to every day.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static backend.Backend.str;

public final class TabsRoutes {

    public static void register(Backend b) {
        b.addSeed("backend/tabs.json");

        // home board: everyone's latest position, counted as credible or not; the day's work time of all staff
        b.on("GET smartbadge/api/app/v2/position/final/realtime", r -> {
            List<JsonObject> positions = r.rows("positions");
            JsonArray incredible = new JsonArray();
            for (JsonObject p : positions) if (p.get("isCredible").getAsInt() != 1) incredible.add(p.get("personId"));
            JsonObject d = new JsonObject();
            d.add("realTimeLocationResponses", Backend.GSON.toJsonTree(positions));
            d.addProperty("credibleCount", positions.size() - incredible.size());
            d.addProperty("incredibleCount", incredible.size());
            d.add("incrediblePersonIdList", incredible);
            return d;
        });
        b.on("GET smartbadge/api/app/data/work_time", r -> {
            long seconds = 0;
            for (JsonObject w : r.rows("workTimes", "recordDate")) seconds += w.get("workTimes").getAsLong();
            JsonObject d = new JsonObject();
            d.addProperty("workTimes", seconds);
            return d;
        });

        // work overview: which tabs exist, whether today's tasks changed, the machines' run time
        b.on("GET pmcenter/api/app/v2/resource/countByType", r -> r.rows("resources", "resourceType").size());
        b.on("GET cleancenter/api/app/task/has/change", r -> !r.rows("taskChanges").isEmpty());
        b.on("GET smartbadge/api/app/data/park/machine/list", r -> machines(r, "park"));
        b.on("GET smartbadge/api/app/data/area/machine/list", r -> machines(r, "area"));
        // buildings: each unit's floors and those a badge was seen on that day
        b.on("GET smartbadge/api/app/data/cover_rate/list", r -> unitCovers(r));
        b.on("GET smartbadge/api/app/data/total/cover_rate", r -> {
            int finish = 0, total = 0;
            for (JsonObject u : unitCovers(r)) {
                finish += u.getAsJsonArray("coverIds").size();
                total += u.getAsJsonArray("resourceIds").size();
            }
            JsonObject d = new JsonObject();
            d.addProperty("finishResourceIds", finish);
            d.addProperty("totalResourceIds", total);
            return d;
        });
        b.on("GET smartbadge/api/app/data/park/cover_rate/list", r -> r.rows("garageCovers", "recordDate"));
        // public area: key points (covered as often as required counts as done), region work
        b.on("GET cleancenter/api/app/work/area/key/point/work/list", r -> r.rows("publicKeyPoints", "recordDate"));
        b.on("GET cleancenter/api/app/work/area/key/point/work/rate", r -> {
            List<JsonObject> points = r.rows("publicKeyPoints", "recordDate");
            int done = 0;
            for (JsonObject p : points) {
                if (p.get("coverFrequency").getAsInt() >= p.get("mustCoverFrequency").getAsInt()) done++;
            }
            return (points.isEmpty() ? 0 : Math.round(done * 100.0 / points.size())) + "%";
        });
        b.on("GET cleancenter/api/app/work/area/key/point/work/detail", r -> {
            List<JsonObject> points = r.rows("publicKeyPoints", "recordDate", "resourceId");
            return points.isEmpty() ? r.ok() : r.ok(points.get(0));
        });
        b.on("GET cleancenter/api/app/work/area/split/region/work/list", r -> r.rows("publicRegionWorks", "recordDate"));

        // people: staff with their devices, roles and work areas
        b.on("GET bpiam/api/app/user/list/task", r -> r.rows("workTasks"));

        // point tasks of the user asking: the open ones, base and reward apart
        b.on("GET cleancenter/api/app/task/instance", r -> {
            JsonArray base = new JsonArray(), reward = new JsonArray();
            for (JsonObject t : pointTasks(r)) {
                if (t.get("taskStatus").getAsInt() != 2) (t.get("taskType").getAsInt() == 1 ? base : reward).add(t);
            }
            JsonObject d = new JsonObject();
            d.add("baseTaskList", base);
            d.add("rewardTaskList", reward);
            return d;
        });
        b.on("PUT cleancenter/api/app/task/instance/accept/{id}", r -> setTaskStatus(r, 1));
        b.on("PUT cleancenter/api/app/task/instance/complete/{id}", r -> setTaskStatus(r, 2));
    }

    private static List<JsonObject> machines(Req r, String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.rows("cleanMachines", "recordDate")) if (place.equals(str(m, "place"))) out.add(m);
        return out;
    }

    private static List<JsonObject> unitCovers(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject unit : r.rows("buildingUnits")) {
            JsonArray names = new JsonArray(), ids = new JsonArray(), covered = new JsonArray();
            for (JsonObject f : r.rows("unitFloors")) {
                if (!Objects.equals(str(f, "unitId"), str(unit, "unitId"))) continue;
                names.add(f.get("resourceName"));
                ids.add(f.get("id"));
                for (JsonObject c : r.rows("floorCovers")) {
                    if (str(c, "resourceId").equals(str(f, "id")) && str(c, "coverTime").startsWith(r.param("recordDate"))
                            && !covered.contains(f.get("id"))) {
                        covered.add(f.get("id"));
                    }
                }
            }
            JsonObject u = unit.deepCopy();
            u.add("resources", names);
            u.add("resourceIds", ids);
            u.add("coverIds", covered);
            out.add(u);
        }
        return out;
    }

    private static List<JsonObject> pointTasks(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.rows("pointTasks")) if (Objects.equals(str(t, "userId"), str(r.user(), "id"))) out.add(t);
        return out;
    }

    private static Req.Reply setTaskStatus(Req r, int status) {
        for (JsonObject t : pointTasks(r)) {
            if (str(t, "id").equals(r.path("id"))) {
                t.addProperty("taskStatus", status);
                return r.ok();
            }
        }
        return r.error(500, "任务不存在");
    }
}
