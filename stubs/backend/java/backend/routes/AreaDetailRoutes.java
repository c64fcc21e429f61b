// Stand-in for the app's backend gateway, for tests and local runs: the building and public-area detail of the
// work overview (high-frequency points, a unit's cleaners, floor cover and floor time; a machine's track,
// the divided areas and beacons). The last four routes read the tables of the roster and message routes
// (trackPoints, areaDivides, areaRegions, areaBeacons, unitWorkTimes) the same way those routes serve them.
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

import static backend.Backend.str;

public final class AreaDetailRoutes {

    // The app sends the hour of a chosen window unpadded ("2024-05-20 8:00:00").
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm:ss");

    public static void register(Backend b) {
        b.addSeed("backend/area_detail.json");

        // 高频作业点: the day's points grouped by unit; the rate is the share of points covered as often as required
        b.on("GET cleancenter/api/app/work/point/floor/cover/data", r -> {
            Map<String, JsonObject> units = new LinkedHashMap<>();
            int done = 0;
            List<JsonObject> points = r.rows("pointCovers", "recordDate");
            for (JsonObject p : points) {
                JsonObject unit = units.computeIfAbsent(str(p, "unitId"), id -> {
                    JsonObject u = new JsonObject();
                    u.add("unitId", p.get("unitId"));
                    u.add("unitName", p.get("unitName"));
                    u.add("pointCoverList", new JsonArray());
                    return u;
                });
                unit.getAsJsonArray("pointCoverList").add(p);
                int cover = p.get("coverFrequency").getAsInt();
                if (cover > 0 && cover >= p.get("mustCoverFrequency").getAsInt()) done++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("coverRate", (points.isEmpty() ? 0 : Math.round(done * 100.0 / points.size())) + "%");
            d.add("unitCoverList", Backend.GSON.toJsonTree(units.values()));
            return d;
        });
        b.on("GET smartbadge/api/app/person/getUnitCleaner", r -> r.rows("unitCleaners", "unitId", "recordDate"));
        // a unit's floors, and those that the given cleaners covered inside the time window
        b.on("POST smartbadge/api/app/data/unit/cover_rate", r -> {
            JsonObject q = r.body();
            LocalDateTime from = LocalDateTime.parse(str(q, "startTime"), TIME);
            LocalDateTime to = LocalDateTime.parse(str(q, "endTime"), TIME);
            JsonArray covered = new JsonArray();
            for (JsonObject c : r.rows("floorCovers", "unitId")) {
                LocalDateTime at = LocalDateTime.parse(str(c, "coverTime"), TIME);
                if (q.getAsJsonArray("userIds").contains(c.get("userId")) && !at.isBefore(from) && !at.isAfter(to)
                        && !covered.contains(c.get("resourceId"))) {
                    covered.add(c.get("resourceId"));
                }
            }
            List<JsonObject> floors = r.rows("unitFloors", "unitId");
            JsonArray ids = new JsonArray();
            for (JsonObject f : floors) ids.add(f.get("id"));
            JsonObject d = new JsonObject();
            d.addProperty("projectId", r.project());
            d.add("unitId", q.get("unitId"));
            d.add("resources", Backend.GSON.toJsonTree(floors));
            d.add("resourceIds", ids);
            d.add("coverIds", covered);
            return d;
        });
        b.on("GET smartbadge/api/app/data/unit/work_time", r -> first(r.rows("unitWorkTimes", "unitId", "recordDate")));
    }

    private static JsonElement first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
