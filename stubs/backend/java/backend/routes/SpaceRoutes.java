// Stand-in for the app's backend gateway, for tests and local runs: the project's space tree
// (getBuildingList: project → spaces 200/17/201 → buildings, garages, public areas → units, areas → floors).
package backend.routes;

import backend.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class SpaceRoutes {

    public static void register(Backend b) {
        b.addSeed("backend/space.json");
        b.on("GET pmcenter/api/app/v2/resource/fullPath/{projectId}", r -> b.find("spaceTrees", "projectId", r.path("projectId")));
    }

    /** The node of the project's space tree with this id, or null. */
    public static JsonObject node(Backend b, String projectId, String id) {
        return id == null ? null : find(b.find("spaceTrees", "projectId", projectId), id);
    }

    private static JsonObject find(JsonObject node, String id) {
        if (node == null || Objects.equals(Backend.str(node, "id"), id)) return node;
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject hit = find(child.getAsJsonObject(), id);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
