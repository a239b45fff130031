package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the cart, order and payment routes (cart, confirm order, pay, my orders, supermarket orders). */
class OrderRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
