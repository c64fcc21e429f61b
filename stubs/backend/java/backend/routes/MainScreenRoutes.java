// Stand-in for the app's backend gateway, for tests and local runs: what the main screen asks once a project
// is chosen and no other route file serves (whether the project plans its work as tasks: the project row's "taskProject").
package backend.routes;

import backend.Backend;
import com.google.gson.JsonObject;

public final class MainScreenRoutes {

    public static void register(Backend b) {
        b.on("GET cleancenter/api/task/isTaskProject", r -> {
            JsonObject p = b.find("projects", "projectId", r.param("projectId"));
            return r.ok(p != null && p.has("taskProject") && p.get("taskProject").getAsBoolean());
        });
    }
}
