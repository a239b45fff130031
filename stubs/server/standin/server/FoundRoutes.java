package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the found and social routes (nearby shops, news, cooperative business, collections, friends). */
class FoundRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
