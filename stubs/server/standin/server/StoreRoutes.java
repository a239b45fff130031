package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the my-store routes (store info, management, store orders, must-sell, teacher, preview). */
class StoreRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
