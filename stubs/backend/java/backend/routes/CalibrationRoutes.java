// Stand-in for the app's backend gateway, for tests and local runs: space calibration with a badge
// and the Wi-Fi fingerprint blacklist.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.str;

public final class CalibrationRoutes {

    public static void register(Backend b) {
        b.addSeed("backend/calibration.json");
        // a badge of the project (deviceName = "0" + its QR code) is bound to this phone for collecting
        b.on("GET smartbadge/api/app/fingerprint/valid/collect/device", r -> {
            JsonObject device = null;
            for (JsonObject d : r.rows("devices")) {
                if (Objects.equals(str(d, "deviceName"), r.param("deviceId"))) device = d;
            }
            if (device == null) return r.error(500, "工牌不存在，请确认工牌已添加到本项目");
            JsonObject c = new JsonObject();
            c.add("iotId", device.get("iotId"));
            c.addProperty("phoneId", r.param("phoneId"));
            c.addProperty("projectId", r.project());
            c.addProperty("startTime", System.currentTimeMillis());
            b.table("collectDevices").add(c);
            return r.ok(device.get("iotId"));
        });
        // leaving the screen ends the badge's collecting session, which gives its duration
        b.on("GET smartbadge/api/app/fingerprint/remove/collect/device", r -> {
            for (JsonObject c : r.rows("collectDevices", "iotId", "phoneId")) {
                if (!c.has("endTime")) c.addProperty("endTime", System.currentTimeMillis());
            }
            return r.ok();
        });
        // queryType 0: the positions of a unit grouped by floor; 1: the positions in a garage (each in one of its areas)
        b.on("GET smartbadge/api/app/fingerprint/position/page", r -> {
            boolean building = r.intParam("queryType", 0) == 0;
            Map<String, JsonObject> floors = new LinkedHashMap<>();
            JsonArray out = new JsonArray();
            for (JsonObject p : r.rows("fingerprintPositions")) {
                if (!Objects.equals(str(p, building ? "unitId" : "garageId"), r.param("resourceId"))) continue;
                JsonObject item = p.deepCopy();
                item.addProperty("isComplete", b.find("fingerprintRecords", "positionId", str(p, "id")) != null);
                if (p.has("remindId")) item.add("positionRemindDTO", b.find("positionReminds", "id", str(p, "remindId")));
                if (!building) {
                    out.add(item);
                    continue;
                }
                JsonObject floor = floors.computeIfAbsent(str(p, "resourceId"), id -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("resourceId", id);
                    f.add("floorName", p.get("floorName"));
                    f.add("floorNum", p.get("floorNum"));
                    f.add("positionResponseList", new JsonArray());
                    return f;
                });
                floor.getAsJsonArray("positionResponseList").add(item);
            }
            List<JsonObject> sorted = new ArrayList<>(floors.values());
            sorted.sort(Comparator.comparingInt(f -> f.get("floorNum").getAsInt()));
            sorted.forEach(out::add);
            return out;
        });
        b.on("POST smartbadge/api/app/fingerprint/position/remind/page", r -> r.page(r.rows("positionReminds")));
        b.on("POST smartbadge/api/app/fingerprint/upload/floor/collect/record", r -> {
            JsonObject position = b.find("fingerprintPositions", "id", r.param("positionId"));
            if (position == null || !Objects.equals(str(position, "projectId"), r.project())) return r.error(500, "点位不存在");
            JsonObject record = r.body().deepCopy();
            record.addProperty("projectId", r.project());
            b.insert("fingerprintRecords", record);
            return r.ok();
        });
        b.on("GET smartbadge/api/app/fingerprint/check/position", r -> {
            JsonArray missing = new JsonArray();
            for (JsonObject p : r.rows("fingerprintPositions")) {
                if (b.find("fingerprintRecords", "positionId", str(p, "id")) == null) missing.add(p.get("positionName"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("completeFlag", missing.size() == 0);
            d.add("positionList", missing);
            return d;
        });
        b.on("GET lbs/api/internal/lbs/wifi/fingerprint/listByBuilding", r -> r.rows("wifiFingerprints", "building"));
        // the body is a JSON array of MACs (so the project comes from the header): their fingerprints are
        // dropped and the MACs blacklisted
        b.on("POST lbs/api/internal/lbs/wifi/fingerprint/removeBlackList", r -> {
            String project = r.header("PROJECT_ID");
            for (JsonElement mac : JsonParser.parseString(r.text()).getAsJsonArray()) {
                b.table("wifiFingerprints").removeIf(w -> Objects.equals(str(w, "projectId"), project)
                        && mac.getAsString().equals(str(w, "wifiMacAddress")));
                JsonObject black = new JsonObject();
                black.addProperty("projectId", project);
                black.add("mac", mac);
                b.table("wifiBlackList").add(black);
            }
            return r.ok();
        });
    }
}
