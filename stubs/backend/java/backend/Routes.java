// Stand-in for the app's backend gateway, for tests and local runs: the central list of route files.
// A slice adds its own file under backend/routes and one line here.
package backend;

import backend.routes.AccountRoutes;
import backend.routes.AlertsPersonsRoutes;
import backend.routes.FileRoutes;

final class Routes {

    interface RouteFile {
        void register(Backend b);
    }

    static final RouteFile[] ALL = {
            AccountRoutes::register,
            FileRoutes::register,
            AlertsPersonsRoutes::register,
    };
}
