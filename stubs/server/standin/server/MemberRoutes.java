package standin.server;

import com.google.gson.JsonObject;

/** Backend stand-in: the member card, welfare and share routes (member center, shop card, big gift, card activation, welfare goods). */
class MemberRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            default:
                return null;
        }
    }
}
