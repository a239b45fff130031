package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the account and settings routes (login name, phone, passwords, pay password, security questions, addresses, authentication). */
class AccountRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
