package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/** Backend stand-in: the cart, order and payment routes (cart, confirm order, pay, my orders, supermarket orders). */
class OrderRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        if (route.equals("cart/add?")) return cartAdd(st, q);
        switch (route) {
            default:
                return null;
        }
    }

    // ---- cart add (catalogue job C4, BuyDialog) ----

    /** Adds gid × num with the chosen spec value ids (attr, "3011,3014") to State.User.cart under "gid" or "gid|attr". */
    private static JsonObject cartAdd(State st, BackendServer.Req q) {
        if (q.user == null) return BackendServer.notLogin();
        String gid = BackendServer.s(q.p, "gid"), attr = BackendServer.s(q.p, "attr");
        int num = BackendServer.i(q.p, 1, "num");
        JsonObject g = gid == null ? null : st.find("goods", "goods_id", gid);
        if (g == null) return BackendServer.err(BackendServer.FAIL, "商品不存在");
        if (num < 1) return BackendServer.err(BackendServer.FAIL, "购买数量不正确");
        JsonElement property = st.catalogue.getAsJsonObject("catalog").getAsJsonObject("property").get(gid);
        if (property != null) {
            Set<String> chosen = new HashSet<>(java.util.Arrays.asList(attr == null ? new String[0] : attr.split(",")));
            int rows = 0;
            for (JsonElement row : property.getAsJsonArray()) {
                int picked = 0;
                for (JsonElement v : row.getAsJsonObject().getAsJsonArray("values")) {
                    if (chosen.contains(v.getAsJsonObject().get("id").getAsString())) picked++;
                }
                if (picked == 1) rows++;
            }
            // one value of every row, and nothing else
            if (rows != property.getAsJsonArray().size() || chosen.size() != rows) return BackendServer.err(BackendServer.FAIL, "请选择商品属性");
        } else {
            attr = null;
        }
        String key = attr == null ? gid : gid + "|" + attr;
        synchronized (q.user) {
            int total = q.user.cart.getOrDefault(key, 0) + num;
            if (total > g.get("goods_number").getAsInt()) return BackendServer.err(BackendServer.FAIL, "库存不足");
            q.user.cart.put(key, total);
        }
        return BackendServer.ok("加入购物车成功", null);
    }
}
