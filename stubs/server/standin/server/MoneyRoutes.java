package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the money routes (balance, recharge, transfer, records, withdraw, earn record). */
class MoneyRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
