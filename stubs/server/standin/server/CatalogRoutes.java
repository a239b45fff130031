package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/** Backend stand-in: the catalogue routes (search, goods details, brands, categories, lottery, shopkeeper zone, material cases, member zone). */
class CatalogRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            // ---- C6-C10: supermarket, lottery, shopkeeper zone, material cases ----
            case "goods/marketGoodsDetil":
                return marketGoods(st, s(q.p, "id"));
            case "index/getMarketStoreArea":
                return marketArea(st);
            default:
                return null;
        }
    }

    // ---- C6-C10 ----

    private static JsonObject marketGoods(State st, String id) {
        JsonObject g = id == null ? null : st.find("market_goods", "goods_id", id);
        if (g == null) return err(FAIL, "商品不存在");
        JsonObject info = new JsonObject(), d = new JsonObject();
        for (String k : new String[]{"goods_name", "goods_code", "shop_price", "market_price", "keywords"}) info.add(k, g.get(k));
        JsonObject shop = st.find("shops", "user_id", g.get("shop_id").getAsString()).deepCopy();
        JsonArray pics = new JsonArray();
        pics.add(shop.get("headimg"));
        shop.add("pic_list", pics);
        for (String k : new String[]{"shop_tab", "headimg", "city", "province", "latitude", "longitude"}) shop.remove(k);
        d.add("goods_info", info);
        d.add("shop_info", shop);
        return ok("获取成功", d);
    }

    /** The provinces that have shops, each with its cities as children. */
    private static JsonObject marketArea(State st) {
        JsonArray out = new JsonArray();
        java.util.Map<String, JsonObject> provinces = new java.util.LinkedHashMap<>();
        java.util.Set<String> cities = new java.util.HashSet<>();
        for (JsonObject shop : st.list("shops")) {
            String province = shop.get("province").getAsString(), city = shop.get("city").getAsString();
            JsonObject p = provinces.computeIfAbsent(province, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("province", k);
                o.addProperty("city", "");
                o.add("child", new JsonArray());
                out.add(o);
                return o;
            });
            if (!cities.add(city)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("province", province);
            c.addProperty("city", city);
            c.addProperty("latitude", shop.get("latitude").getAsString());
            c.addProperty("longitude", shop.get("longitude").getAsString());
            p.getAsJsonArray("child").add(c);
        }
        return ok("获取成功", out);
    }
}
