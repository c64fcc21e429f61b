// Stand-in for the app's backend gateway, for tests and local runs: staff without a credible location
// (their out-of-bounds tracks and last positions), the project's map layers and garage plans, and the
// area-coverage reports (per post, per day or half day) with their detail and radius.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static backend.Backend.str;

public final class CoverRoutes {

    public static void register(Backend b) {
        b.addSeed("backend/cover.json");
        b.on("POST smartbadge/api/app/v2/position/track", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : r.body().getAsJsonArray("personIds")) ids.add(id.getAsString());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.rows("incredibleTracks")) if (ids.contains(str(t, "personId"))) out.add(t);
            return r.ok(out);
        });
        b.on("GET smartbadge/api/web/map/complex", r -> {
            List<JsonObject> maps = r.rows("mapComplex");
            return r.ok(maps.isEmpty() ? new JsonObject() : maps.get(0));
        });
        b.on("GET smartbadge/api/web/map/big_screen", r -> r.ok(r.rows("garageAreas", "resourceType")));
        b.on("GET smartbadge/api/app/map/post", r -> r.ok(r.rows("postMaps", "postId")));
        b.on("GET smartbadge/api/app/v2/cover/expand/info", r -> {
            List<JsonObject> rounds = r.rows("coverRounds", "resourceId");
            return r.ok(rounds.isEmpty() ? 0 : rounds.get(0).get("metre").getAsInt());
        });
        b.on("GET smartbadge/api/app/v2/cover/post/page", r -> r.page(inWindow(r, "coverPosts", "recordDate")));
        b.on("GET smartbadge/api/app/v2/cover/post/detail", r -> {
            List<JsonObject> details = inWindow(r, "coverDetails", "postId", "recordDate");
            return r.ok(details.isEmpty() ? new JsonObject() : details.get(0));
        });
    }

    /** Rows of the asked day whose half-day window (startDate..endDate, none for the whole day) is the one asked. */
    private static List<JsonObject> inWindow(Req r, String table, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.rows(table, fields)) {
            if (Objects.equals(str(o, "startDate"), r.param("startDate")) && Objects.equals(str(o, "endDate"), r.param("endDate"))) {
                out.add(o);
            }
        }
        return out;
    }
}
