package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/**
 * Backend stand-in: the catalogue routes (search, goods details, brands, categories, lottery, shopkeeper zone, material cases, member zone).
 * Subcategories, goods specs and brand dates live in catalogue.json's "catalog" block.
 */
class CatalogRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        JsonObject p = q.p;
        switch (route) {
            case "goods/detil?":
                return goodsDetail(st, q.user, s(p, "id"));
            case "category/alllist":
                return categories(st);
            case "brand/index?":
                return brandList(st, i(p, 1, "page"));
            case "brand/detail?":
                return brandDetail(st, q.user, s(p, "brandId"));
            case "giveShare/give?":
                return like(st, q.user, i(p, 0, "classID"), s(p, "belongID"));
            case "collect/addGoods?":
            case "collect/removeGoods?":
                return collect(st, q.user, route.startsWith("collect/add"), "goods", "goods_id", s(p, "gid"), "商品");
            case "collect/addBrand":
            case "collect/removeBrand?":
                return collect(st, q.user, route.startsWith("collect/add"), "brands", "brand_id", s(p, "bid"), "品牌");
            default:
                return null;
        }
    }

    private static JsonObject catalog(State st) {
        return st.catalogue.getAsJsonObject("catalog");
    }

    /** Whether the goods is in this category: its own, or a subcategory that lists it. */
    static boolean inCategory(State st, JsonObject g, String cat) {
        if (cat.equals(g.get("cat_id").getAsString())) return true;
        for (JsonElement e : catalog(st).getAsJsonArray("subcategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cat_id").getAsString().equals(cat) && c.getAsJsonArray("goods").contains(g.get("goods_id"))) return true;
        }
        return false;
    }

    /** The goods as GoodInfoBean reads it, with the user's like and collect flags. */
    private static JsonObject goodsFor(State st, State.User u, JsonObject g) {
        String id = g.get("goods_id").getAsString();
        JsonObject o = st.goodsOut(g);
        Set<Integer> likes = st.goodsLikes.getOrDefault(id, new HashSet<>());
        o.addProperty("giveCount", g.get("giveCount").getAsInt() + likes.size());
        o.addProperty("isGive", u != null && likes.contains(u.user_id));
        o.addProperty("isCollect", u != null && u.collectGoods.contains(id));
        o.addProperty("distribution", false);
        o.addProperty("fencheng_price", new BigDecimal(g.get("shop_price").getAsString()).multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonElement property = catalog(st).getAsJsonObject("property").get(id);
        if (property != null) o.add("property", property);
        return o;
    }

    private static JsonObject goodsDetail(State st, State.User u, String id) {
        JsonObject g = id == null ? null : st.find("goods", "goods_id", id);
        if (g == null) return err(FAIL, "商品不存在");
        if (u != null) {
            synchronized (u) {
                u.history.remove(id);
                u.history.add(id);
            }
        }
        return ok("获取成功", goodsFor(st, u, g));
    }

    private static JsonObject categories(State st) {
        JsonArray all = new JsonArray();
        List<String> hidden = new ArrayList<>();
        for (JsonElement e : catalog(st).getAsJsonArray("hidden_categories")) hidden.add(e.getAsString());
        for (JsonObject c : st.list("categories")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cat_id", "cat_name", "keywords", "sort_order"}) o.add(k, c.get(k));
            o.addProperty("show_show", hidden.contains(c.get("cat_id").getAsString()) ? "0" : "1");
            JsonArray tow = new JsonArray();
            for (JsonElement e : catalog(st).getAsJsonArray("subcategories")) {
                JsonObject sub = e.getAsJsonObject();
                if (!sub.get("parent_id").equals(c.get("cat_id"))) continue;
                JsonObject t = new JsonObject();
                t.add("cat_id", sub.get("cat_id"));
                t.add("cat_name", sub.get("cat_name"));
                t.addProperty("show_show", "1");
                tow.add(t);
            }
            o.add("tow", tow);
            all.add(o);
        }
        return ok("获取成功", all);
    }

    private static JsonObject brandList(State st, int page) {
        List<JsonObject> brands = st.list("brands");
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, (page - 1) * 10); k < Math.min(brands.size(), page * 10); k++) a.add(brands.get(k));
        return ok(a.size() == 0 ? "没有更多的品牌" : "获取成功", a);
    }

    private static JsonObject brandDetail(State st, State.User u, String id) {
        JsonObject b = id == null ? null : st.find("brands", "brand_id", id);
        if (b == null) return err(FAIL, "品牌不存在");
        JsonObject d = new JsonObject(), info = new JsonObject();
        JsonArray goods = new JsonArray(), hot = new JsonArray();
        int give = 0, cases = 0, avil = 0;
        for (JsonObject g : st.list("goods")) {
            if (!g.get("brand_id").equals(b.get("brand_id"))) continue;
            JsonObject o = goodsFor(st, u, g);
            goods.add(o);
            give += o.get("giveCount").getAsInt();
            cases += g.get("shareCount").getAsInt();
            if (g.get("goods_number").getAsInt() > 0) avil++;
        }
        for (String k : new String[]{"brand_id", "brand_title", "brand_logo", "brand_img", "brand_name", "brand_desc"}) info.addProperty(k, b.get(k).getAsString());
        info.addProperty("avil", String.valueOf(avil));
        info.addProperty("give", String.valueOf(give));
        info.addProperty("market", String.valueOf(goods.size()));
        info.addProperty("case_num", String.valueOf(cases));
        info.add("time", catalog(st).getAsJsonObject("brand_time").get(id));
        for (JsonObject t : st.list("topics")) {
            JsonObject h = new JsonObject();
            h.add("url", t.get("url"));
            h.add("img", t.get("topic_img"));
            hot.add(h);
        }
        d.add("brandInfo", info);
        d.add("goods", goods);
        d.add("hotEvents", hot);
        return ok("获取成功", d);
    }

    /** Likes a goods (classID 1 on its details, 2 in a brand's list), or takes the like back. */
    private static JsonObject like(State st, State.User u, int classId, String id) {
        if (u == null) return notLogin();
        if (classId != 1 && classId != 2) return err(FAIL, "参数错误");
        if (id == null || st.find("goods", "goods_id", id) == null) return err(FAIL, "商品不存在");
        boolean liked;
        synchronized (st) {
            Set<Integer> likes = st.goodsLikes.computeIfAbsent(id, k -> new HashSet<>());
            liked = likes.add(u.user_id) || !likes.remove(u.user_id);
        }
        JsonObject d = new JsonObject();
        // is_cancel: whether the like can now be taken back
        d.addProperty("is_cancel", liked ? 1 : 0);
        return ok(liked ? "点赞成功" : "取消点赞成功", d);
    }

    private static JsonObject collect(State st, State.User u, boolean add, String list, String key, String id, String what) {
        if (u == null) return notLogin();
        if (id == null || st.find(list, key, id) == null) return err(FAIL, what + "不存在");
        Set<String> mine = list.equals("goods") ? u.collectGoods : u.collectBrands;
        synchronized (u) {
            if (add) return mine.add(id) ? ok("收藏成功", null) : err(FAIL, "已经收藏过此" + what);
            return mine.remove(id) ? ok("取消收藏成功", null) : err(FAIL, "没有收藏过此" + what);
        }
    }
}
