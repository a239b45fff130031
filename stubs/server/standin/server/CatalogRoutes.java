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
            // ---- goods details, categories, brands, likes, collect ----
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
            // ---- supermarket, lottery, shopkeeper zone, material cases ----
            case "goods/marketGoodsDetil":
                return marketGoods(st, s(q.p, "id"));
            case "index/getMarketStoreArea":
                return marketArea(st);
            case "luckydraw/presentsExhibition":
            case "luckydraw/start":
            case "luckydraw/mePrizeLogs?":
            case "luckydraw/details":
            case "luckydraw/displayPullDown?":
            case "luckydraw/pullDown?":
                return q.user == null ? notLogin() : lottery(st, route, q.user, q.p);
            case "shopKeeper/zone?":
                return zone(st, s(q.p, "type"));
            case "shopKeeper/submitUI?":
            case "shopKeeper/uploadPhoto?":
            case "shopKeeper/contractContent?":
            case "ShopKeeper/submit?":
                return q.user == null ? notLogin() : application(st, route, q);
            case "goods/szanMatterCase?":
                return matterCases(st.list("matter_cases"), q.p);
            case "goods/myMatterCase?":
            case "goods/releaseCase?":
            case "goods/deleteCase?":
                return q.user == null ? notLogin() : myCases(st, route, q.user, q.p);
            default:
                return null;
        }
    }

    // ---- supermarket, lottery, shopkeeper zone, material cases ----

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

    /** Points lottery: prizes on show, a draw for the catalogue's cost in points, the user's prizes and their delivery address. */
    private static JsonObject lottery(State st, String route, State.User u, JsonObject p) {
        JsonObject cfg = st.catalogue.getAsJsonObject("lottery");
        List<JsonObject> prizes = new ArrayList<>();
        for (com.google.gson.JsonElement id : cfg.getAsJsonArray("prizes")) prizes.add(st.find("goods", "goods_id", id.getAsString()));
        synchronized (u) {
            if (route.equals("luckydraw/presentsExhibition")) {
                JsonObject d = new JsonObject();
                JsonArray goods = new JsonArray();
                for (JsonObject g : prizes) {
                    JsonObject o = new JsonObject();
                    o.add("goods_img", g.get("goods_img"));
                    goods.add(o);
                }
                d.addProperty("pay_points", u.pay_points);
                d.add("goodsList", goods);
                return ok("获取成功", d);
            }
            if (route.equals("luckydraw/start")) {
                int cost = cfg.get("cost").getAsInt(), points = Integer.parseInt(u.pay_points);
                if (points < cost) return err(FAIL, "积分不足，每次抽奖需要" + cost + "积分");
                u.pay_points = String.valueOf(points - cost);
                JsonObject g = prizes.get(u.draws.size() % prizes.size()), d = new JsonObject();
                d.addProperty("draw_log_id", u.user_id * 100 + u.draws.size() + 1);
                d.add("goods_id", g.get("goods_id"));
                d.add("goods_name", g.get("goods_name"));
                d.add("goods_img", g.get("goods_img"));
                d.add("goods_thumb", g.get("goods_img"));
                d.addProperty("add_time", State.now());
                d.addProperty("status", 0);
                d.addProperty("address_id", 0);
                d.addProperty("address", "");
                u.draws.add(0, d);
                JsonObject r = d.deepCopy();
                r.addProperty("pay_points", u.pay_points);
                return ok("恭喜您抽中了" + g.get("goods_name").getAsString(), r);
            }
            if (route.equals("luckydraw/mePrizeLogs?")) return BackendServer.page(u.draws, i(p, 1, "page"), 10, "没有更多的中奖记录");
            JsonObject draw = null;
            for (JsonObject d : u.draws) if (d.get("draw_log_id").getAsString().equals(s(p, "drawLogId"))) draw = d;
            if (draw == null) return err(FAIL, "中奖记录不存在");
            if (route.equals("luckydraw/details")) return ok("获取成功", draw);
            if (route.equals("luckydraw/displayPullDown?")) {
                JsonObject d = new JsonObject(), goods = st.find("goods", "goods_id", draw.get("goods_id").getAsString()), info = draw.deepCopy();
                JsonObject g = new JsonObject();
                for (String k : new String[]{"goods_name", "goods_img"}) g.add(k, goods.get(k));
                g.addProperty("goods_number", 1);
                info.addProperty("user_id", u.user_id);
                d.add("drawInfo", info);
                d.add("goods", g);
                d.add("addressList", BackendServer.array(u.addresses));
                return ok("获取成功", d);
            }
            if (draw.get("address_id").getAsInt() > 0) return err(FAIL, "该奖品已提交收货地址");
            for (JsonObject a : u.addresses) {
                if (!a.get("address_id").getAsString().equals(s(p, "addressId"))) continue;
                draw.add("address_id", a.get("address_id"));
                draw.addProperty("address", a.get("consignee").getAsString() + " " + a.get("address").getAsString());
                draw.addProperty("status", 1);
                return ok("提交成功，奖品将尽快发出", null);
            }
            return err(FAIL, "请选择收货地址");
        }
    }

    private static JsonObject zone(State st, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.list("shopkeeper_cards")) {
            if (!c.get("type").getAsString().equals(type == null ? "none" : type)) continue;
            JsonObject o = c.deepCopy();
            o.remove("type");
            out.add(o);
        }
        return ok(out.size() == 0 ? "暂无店主卡" : "获取成功", out);
    }

    /** The card application: the form's card with the user's own details, photo uploads, the contract and the order. */
    private static JsonObject application(State st, String route, BackendServer.Req q) {
        State.User u = q.user;
        JsonObject p = q.p;
        String cid = s(p, "cardID", "cid");
        if (route.equals("shopKeeper/uploadPhoto?")) {
            String location = s(p, "location");
            if (location == null || !q.files.containsKey("img")) return err(FAIL, "上传失败");
            synchronized (u) {
                u.cardPhotos.put(location, q.files.get("img"));
            }
            return ok("上传成功", new com.google.gson.JsonPrimitive("http://www.shop.example/data/card/u" + u.user_id + "_" + location + ".png"));
        }
        JsonObject card = cid == null ? null : st.find("shopkeeper_cards", "card_id", cid);
        if (card == null) return err(FAIL, "店主卡不存在");
        if (route.equals("shopKeeper/submitUI?")) {
            JsonObject d = card.deepCopy();
            d.remove("type");
            d.addProperty("name", u.name);
            d.addProperty("ide", u.ide);
            d.addProperty("phone", u.ide == null ? null : u.mobile_phone);
            d.addProperty("bondsman", "");
            return ok("获取成功", d);
        }
        String name = s(p, "name"), ide = s(p, "ide"), phone = s(p, "phone");
        if (name == null || ide == null || phone == null) return err(FAIL, "所填项不能为空");
        if (route.equals("shopKeeper/contractContent?")) {
            JsonObject d = new JsonObject();
            d.addProperty("contid", "HT" + u.user_id + cid);
            d.addProperty("contract", "<html><body><h3>" + card.get("card_name").getAsString() + "合作协议</h3><p>甲方：示例商城</p><p>乙方：" + name
                    + "（身份证号：" + ide + "，电话：" + phone + "）</p><p>乙方支付" + card.get("card_price").getAsString()
                    + "元开通" + card.get("card_name").getAsString() + "，有效期一年，期间可领取福利礼品" + card.get("count_num").getAsString() + "次。</p></body></html>");
            d.addProperty("attachHTML", "");
            return ok("获取成功", d);
        }
        if (s(p, "bankAccount") == null || s(p, "urgentName") == null || s(p, "urgentRelation") == null || s(p, "urgentPhone") == null) return err(FAIL, "所填项不能为空");
        synchronized (u) {
            if (u.shopCard != null) return err(FAIL, "您已拥有店主卡");
            // paid through ShopKeeper/payOrder (MemberRoutes)
            JsonObject order = MemberRoutes.newOrder(st, u, "card", card.get("is_stages").getAsInt() == 1 ? card.get("stages_first_price").getAsString() : card.get("card_price").getAsString());
            order.add("card_id", card.get("card_id"));
            u.name = name;
            u.ide = ide;
            return ok("提交成功", MemberRoutes.payOrder(order));
        }
    }

    private static JsonObject matterCases(List<JsonObject> cases, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cases) if (c.get("goods_id").getAsString().equals(s(p, "goodsId"))) out.add(c);
        return BackendServer.page(out, i(p, 1, "page"), 10, "暂无素材");
    }

    private static JsonObject myCases(State st, String route, State.User u, JsonObject p) {
        synchronized (u) {
            if (route.equals("goods/myMatterCase?")) return matterCases(u.matterCases, p);
            if (route.equals("goods/releaseCase?")) {
                String gid = s(p, "goodsId"), desc = s(p, "caseDesc");
                if (gid == null || st.find("goods", "goods_id", gid) == null) return err(FAIL, "商品不存在");
                if (desc == null) return err(FAIL, "请输入素材内容");
                JsonObject c = new JsonObject();
                c.addProperty("id", u.user_id * 100 + u.matterCases.size() + 1 + st.list("matter_cases").size());
                c.addProperty("goods_id", gid);
                c.addProperty("case_desc", desc);
                c.add("case_img", new JsonArray());
                u.matterCases.add(0, c);
                return ok("发布成功", null);
            }
            for (JsonObject c : u.matterCases) {
                if (c.get("id").getAsString().equals(s(p, "caseId"))) {
                    u.matterCases.remove(c);
                    return ok("删除成功", null);
                }
            }
            return err(FAIL, "素材不存在");
        }
    }

    // ---- goods details, categories, brands, likes, collect ----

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
        o.addProperty("distribution", u != null && st.storeGoods.getOrDefault(u.user_id, new HashSet<>()).contains(id));
        o.addProperty("fencheng_price", new BigDecimal(g.get("shop_price").getAsString()).multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonElement property = catalog(st).getAsJsonObject("property").get(id);
        o.add("property", property != null ? property : new JsonArray());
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
