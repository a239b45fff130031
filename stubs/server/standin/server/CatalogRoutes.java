package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the catalogue routes (search, goods details, brands, categories, lottery, shopkeeper zone, material cases, member zone). */
class CatalogRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
