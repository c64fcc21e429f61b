// Stand-in for the app's backend gateway, for tests and local runs: the 工作台 modules roster, work plans,
// area division, badge tracks and attendance; base data in backend/roster.json.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static backend.Backend.str;

public final class RosterRoutes {

    private static final String[] PERSON_FIELDS = {"name", "phone", "idCard", "deviceId", "roleId", "sex"};

    public static void register(Backend b) {
        b.addSeed("backend/roster.json");

        // roster: the same list serves the work plan's people (by resourceId)
        b.on("GET bpiam/api/app/user/list", r -> r.ok(r.rows("persons")));
        b.on("GET bpiam/api/app/user/role", r -> r.ok(r.rows("roles")));
        b.on("GET bpiam/api/app/user/phone", r -> {
            JsonObject p = b.find("persons", "phone", r.param("phone"));
            if (p != null) return p;
            JsonObject u = b.find("users", "phone", r.param("phone"));
            if (u == null) return r.ok();
            JsonObject d = new JsonObject();
            d.add("id", u.get("id"));
            d.add("name", u.get("realname"));
            d.add("phone", u.get("phone"));
            return d;
        });
        b.on("POST bpiam/api/app/user/add", r -> {
            JsonObject in = r.body();
            for (JsonObject p : r.rows("persons")) {
                if (Objects.equals(str(p, "phone"), str(in, "phone"))) return r.error(500, "该手机号已在项目中");
            }
            JsonObject p = new JsonObject();
            p.addProperty("projectId", r.project());
            long max = 0;
            for (JsonObject o : b.table("persons")) max = Math.max(max, o.get("userId").getAsLong());
            p.addProperty("userId", max + 1);
            p.addProperty("deviceStatus", "0");
            Req.Reply out = person(b, r, p);
            if (out.status() == 200) b.table("persons").add(p);
            return out;
        });
        b.on("PUT bpiam/api/app/user/update", r -> {
            JsonObject p = b.find("persons", "userId", r.param("userId"));
            return p == null ? r.error(500, "人员不存在") : person(b, r, p);
        });

        // work plans: first-level resources, each with its people and the sub-areas they clean
        b.on("GET cleancenter/api/app/workPlan/v2/list/{projectId}", r -> r.ok(r.rows("workPlans")));
        b.on("GET cleancenter/api/app/workPlan/v2/resource/{projectId}/{resourceId}", r -> {
            JsonObject res = resource(r);
            return res == null ? r.error(500, "区域不存在") : res;
        });
        b.on("POST cleancenter/api/app/workPlan/v2/save/{projectId}/{resourceId}", r -> {
            JsonObject res = resource(r);
            JsonObject plan = null;
            for (JsonObject p : r.rows("workPlans")) {
                if (Objects.equals(str(p, "firstResourceId"), r.path("resourceId"))) plan = p;
            }
            if (res == null || plan == null) return r.error(500, "区域不存在");
            JsonArray schedule = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.text()).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject names = new JsonObject();
                for (JsonElement unit : res.getAsJsonArray("children")) {
                    JsonArray floors = new JsonArray();
                    for (JsonElement floor : unit.getAsJsonObject().getAsJsonArray("children")) {
                        if (in.getAsJsonArray("resourceIds").contains(floor.getAsJsonObject().get("id"))) {
                            floors.add(floor.getAsJsonObject().get("resourceName"));
                        }
                    }
                    if (floors.size() > 0) names.add(str(unit.getAsJsonObject(), "resourceName"), floors);
                }
                JsonObject ids = new JsonObject();
                ids.add(r.path("resourceId"), in.get("resourceIds"));
                JsonObject s = new JsonObject();
                s.add("userId", in.get("userId"));
                s.add("userName", in.get("userName"));
                s.add("resourceIdMap", ids);
                s.add("resourceNameMap", names);
                // the new plan takes effect the next day
                s.addProperty("updatedFlag", true);
                schedule.add(s);
            }
            plan.add("userTaskScheduleList", schedule);
            return r.ok();
        });

        // area division: the areas, their outlines (resourceId -> points) and the beacons on the map
        b.on("GET pmcenter/api/v2/resource/area/split/region/{projectId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.rows("areaDivides")) {
                JsonObject d = a.deepCopy();
                d.addProperty("isHasDone", region(r, str(a, "id")) != null);
                out.add(d);
            }
            return out;
        });
        b.on("GET smartbadge/api/app/area/region/data", r -> {
            JsonObject map = new JsonObject();
            for (JsonObject g : r.rows("areaRegions")) map.add(str(g, "resourceId"), g.get("pointList"));
            JsonObject d = new JsonObject();
            d.add("areaRegionMap", map);
            d.add("areaBeaconList", Backend.GSON.toJsonTree(r.rows("areaBeacons")));
            return d;
        });
        b.on("POST smartbadge/api/app/area/region/data", r -> {
            JsonObject g = region(r, r.param("resourceId"));
            if (g == null) g = b.insert("areaRegions", new JsonObject());
            g.addProperty("projectId", r.project());
            g.addProperty("resourceId", r.param("resourceId"));
            g.add("pointList", r.body().get("pointList"));
            return r.ok();
        });

        // badges and their tracks (start and end are "yyyy-MM-dd HH:mm:ss", so text order is time order)
        b.on("GET smartbadge/api/app/position/area/location/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.rows("trackPoints", "iotId")) {
                String at = str(t, "deviceTimestamp");
                if (at.compareTo(r.param("startTime")) >= 0 && at.compareTo(r.param("endTime")) <= 0) out.add(t);
            }
            return out;
        });

        // attendance: records without a recordDate belong to every day
        b.on("GET smartbadge/api/app/v2/attendance/record/page", r -> r.page(r.rows("attendance", "recordDate")));
        b.on("GET smartbadge/api/app/duty/config/{projectId}/{date}", r -> {
            JsonObject d = new JsonObject();
            List<JsonObject> config = r.rows("dutyConfigs");
            d.addProperty("dutyNumber", config.isEmpty() ? 0 : config.get(0).get("dutyNumber").getAsInt());
            d.addProperty("onDutyMinNumber", config.isEmpty() ? 0 : config.get(0).get("onDutyMinNumber").getAsInt());
            int on = 0;
            for (JsonObject a : b.table("attendance")) {
                boolean day = !a.has("recordDate") || Objects.equals(str(a, "recordDate"), r.path("date"));
                if (day && Objects.equals(str(a, "projectId"), r.project()) && a.get("onDutyTime").getAsLong() > 0) on++;
            }
            d.addProperty("onDutyNumber", on);
            return d;
        });
    }

    /** Copies the form's fields and its role's name onto a person row. */
    private static Req.Reply person(Backend b, Req r, JsonObject p) {
        JsonObject in = r.body();
        JsonObject role = b.find("roles", "id", str(in, "roleId"));
        if (role == null) return r.error(500, "角色不存在");
        for (String f : PERSON_FIELDS) p.add(f, in.get(f));
        p.add("roleName", role.get("name"));
        return r.ok();
    }

    /** The first-level resource of the path with its unit/floor tree, in the asked project. */
    private static JsonObject resource(Req r) {
        for (JsonObject res : r.rows("workResources")) {
            if (Objects.equals(str(res, "id"), r.path("resourceId"))) return res;
        }
        return null;
    }

    private static JsonObject region(Req r, String resourceId) {
        for (JsonObject g : r.rows("areaRegions")) {
            if (Objects.equals(str(g, "resourceId"), resourceId)) return g;
        }
        return null;
    }
}
