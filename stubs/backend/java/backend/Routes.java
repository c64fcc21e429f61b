// Stand-in for the app's backend gateway, for tests and local runs: the central list of route files.
// Each group of routes has its own file under backend/routes and one line here.
package backend;

import backend.routes.AccountRoutes;
import backend.routes.AlertsPersonsRoutes;
import backend.routes.CoverRoutes;
import backend.routes.DeviceRoutes;
import backend.routes.AreaDetailRoutes;
import backend.routes.FileRoutes;
import backend.routes.SpaceRoutes;
import backend.routes.RosterRoutes;
import backend.routes.InspectOrderRoutes;
import backend.routes.CalibrationRoutes;
import backend.routes.MainScreenRoutes;
import backend.routes.TabsRoutes;

final class Routes {

    interface RouteFile {
        void register(Backend b);
    }

    static final RouteFile[] ALL = {
            AccountRoutes::register,
            FileRoutes::register,
            AlertsPersonsRoutes::register,
            CoverRoutes::register,
            SpaceRoutes::register,
            DeviceRoutes::register,
            RosterRoutes::register,
            AreaDetailRoutes::register,
            InspectOrderRoutes::register,
            CalibrationRoutes::register,
            MainScreenRoutes::register,
            TabsRoutes::register,
    };
}
