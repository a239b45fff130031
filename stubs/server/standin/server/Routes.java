package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: one area's routes. The reply for a route, or null when the route is not this area's. */
interface Routes {
    JsonObject route(State st, String route, BackendServer.Req q);
}
