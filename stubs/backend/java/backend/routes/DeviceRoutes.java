// Stand-in for the app's backend gateway, for tests and local runs: badges, BLE beacons, the areas'
// beacon slots and the signal transceiver slots with the badges' signal strength.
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

import static backend.Backend.str;

public final class DeviceRoutes {

    public static void register(Backend b) {
        b.addSeed("backend/devices.json");
        // badges
        b.on("GET smartbadge/api/app/device/page", r -> {
            List<String> keys = Arrays.asList(String.valueOf(r.param("productKeys")).split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.rows("devices")) if (keys.contains(str(d, "productKey"))) out.add(d);
            return r.page(out);
        });
        b.on("GET smartbadge/api/app/device/queryProjectUserList", r -> r.rows("projectUsers"));
        b.on("GET smartbadge/api/app/post/page", r -> r.page(r.rows("posts")));
        b.on("POST smartbadge/api/app/device", r -> {
            if (b.find("devices", "deviceName", r.param("deviceName")) != null) return r.error(500, "设备已存在");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"nickName", "productKey", "deviceName", "projectId"}) d.addProperty(f, r.param(f));
            Req.Reply reply = badge(b, r, d);
            if (reply.status() == 200) b.insert("devices", d).addProperty("iotId", "iot" + str(d, "id"));
            return reply;
        });
        b.on("PUT smartbadge/api/app/device", r -> {
            JsonObject d = b.find("devices", "iotId", r.param("iotId"));
            return d == null ? r.error(500, "设备不存在") : badge(b, r, d);
        });
        b.on("DELETE smartbadge/api/app/device", r -> {
            JsonObject d = b.find("devices", "iotId", r.param("iotId"));
            if (d == null || !str(d, "projectId").equals(r.project())) return r.error(500, "设备不存在");
            b.table("devices").remove(d);
            return r.ok();
        });
        // BLE beacons
        b.on("GET smartbadge/api/app/beacon/page", r -> r.page(r.rows("bleBeacons", "productKey")));
        b.on("GET smartbadge/api/app/beacon/getDetail", r -> b.find("bleBeacons", "iotId", r.param("iotId")));
        b.on("POST smartbadge/api/app/beacon", r -> {
            if (b.find("bleBeacons", "deviceName", r.param("deviceName")) != null) return r.error(500, "设备已存在");
            JsonObject d = new JsonObject();
            d.addProperty("installDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (String f : new String[]{"deviceName", "productKey", "projectId"}) d.addProperty(f, r.param(f));
            Req.Reply reply = beacon(b, r, d);
            if (reply.status() == 200) b.insert("bleBeacons", d).addProperty("iotId", "ble" + str(d, "id"));
            return reply;
        });
        b.on("PUT smartbadge/api/app/beacon", r -> {
            JsonObject d = b.find("bleBeacons", "iotId", r.param("iotId"));
            return d == null ? r.error(500, "设备不存在") : beacon(b, r, d);
        });
        // beacon slots of the areas (areaType 1 building, 2 garage, 3 public)
        b.on("POST smartbadge/api/app/v2/beacon/area/list", r -> r.rows("beaconAreas", "areaType", "firstResourceId"));
        b.on("POST smartbadge/api/app/v2/beacon/area/install", r -> {
            JsonObject slot = b.find("beaconAreas", "id", r.param("id"));
            if (slot == null) return r.error(500, "信标区域不存在");
            for (String f : new String[]{"deviceName", "productKey", "longitude", "latitude"}) {
                if (r.body().has(f)) slot.add(f, r.body().get(f));
            }
            slot.addProperty("iotId", r.param("iotId") != null ? r.param("iotId") : "bcn" + str(slot, "id"));
            slot.addProperty("installDate", System.currentTimeMillis());
            slot.addProperty("status", 1);
            return r.ok();
        });
        b.on("PUT smartbadge/api/app/v2/beacon/area/uninstall", r -> {
            JsonObject slot = b.find("beaconAreas", "id", r.param("id"));
            if (slot == null || !String.valueOf(str(slot, "iotId")).equals(r.param("iotId"))) return r.error(500, "信标未关联");
            for (String f : new String[]{"deviceName", "iotId", "productKey", "installDate"}) slot.remove(f);
            slot.addProperty("status", 0);
            return r.ok();
        });
        // signal transceivers
        b.on("GET smartbadge/api/app/pressure/basic/device/{projectId}", r -> {
            JsonObject p = b.find("signalProjects", "projectId", r.project());
            JsonObject info = new JsonObject();
            info.addProperty("status", p == null ? 0 : p.get("status").getAsInt());
            info.add("deviceList", Backend.GSON.toJsonTree(r.rows("signalDevices")));
            return info;
        });
        b.on("GET smartbadge/api/app/pressure/basic/device/check/sign/strength/{deviceId}", r -> {
            JsonObject d = b.find("devices", "deviceName", r.path("deviceId"));
            return d == null ? r.error(500, "工牌不存在") : r.ok(str(d, "signalStrength"));
        });
        b.on("PUT smartbadge/api/app/pressure/basic/device/install", r -> {
            JsonObject slot = b.find("signalDevices", "id", r.param("id"));
            JsonObject floor = SpaceRoutes.node(b, r.project(), r.param("resourceId"));
            if (slot == null || floor == null) return r.error(500, slot == null ? "设备不存在" : "位置不存在");
            JsonArray images = new JsonArray();
            for (String url : String.valueOf(r.param("installImage")).split(",")) images.add(url);
            String[] path = str(floor, "resourceNamePath").split("/");
            slot.addProperty("resourceId", r.param("resourceId"));
            slot.addProperty("installLocation", String.join("", Arrays.copyOfRange(path, 2, path.length)));
            slot.add("installImageList", images);
            slot.addProperty("installTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            slot.addProperty("installStatus", 1);
            // the project's transceivers configure themselves after an install
            JsonObject p = b.find("signalProjects", "projectId", r.project());
            if (p != null) p.addProperty("status", 1);
            return r.ok();
        });
    }

    /** Names the badge and binds it to the posts of postIds (names joined by ",") and, when given, to the project user userId. */
    private static Req.Reply badge(Backend b, Req r, JsonObject d) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement id : r.body().has("postIds") ? r.body().getAsJsonArray("postIds") : new JsonArray()) {
            JsonObject post = b.find("posts", "id", id.getAsString());
            if (post == null) return r.error(500, "岗位不存在");
            posts.add(post);
        }
        JsonObject user = r.param("userId") == null ? null : b.find("projectUsers", "userId", r.param("userId"));
        if (r.param("userId") != null && user == null) return r.error(500, "人员不存在");
        List<String> names = new ArrayList<>();
        for (JsonObject post : posts) names.add(str(post, "postName"));
        d.addProperty("nickName", r.param("nickName"));
        d.add("postId", posts.isEmpty() ? null : posts.get(0).get("id"));
        d.addProperty("postName", String.join(",", names));
        d.add("userId", user == null ? null : user.get("userId"));
        d.addProperty("userName", user == null ? null : str(user, "userName"));
        return r.ok();
    }

    /** Sets a BLE beacon's name, address and, when given, its place (a floor or a garage area of the space tree). */
    private static Req.Reply beacon(Backend b, Req r, JsonObject d) {
        JsonObject place = SpaceRoutes.node(b, r.project(), r.param("resourceId"));
        if (r.param("resourceId") != null && place == null) return r.error(500, "区域不存在");
        d.addProperty("nickName", r.param("nickName"));
        d.addProperty("address", r.param("address"));
        if (place != null) {
            for (String f : new String[]{"resourceName", "resourceNamePath"}) d.add(f, place.get(f));
            d.addProperty("resourceId", r.param("resourceId"));
        }
        return r.ok();
    }
}
