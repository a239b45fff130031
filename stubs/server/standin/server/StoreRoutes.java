package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/** Backend stand-in: the my-store routes (store info, management, store orders, must-sell, teacher, preview). */
class StoreRoutes implements Routes {

    static final int SHOPKEEPER = 103;

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        JsonObject p = q.p;
        switch (route) {
            case "userStore/baseInfo":
                if (q.user == null) return notLogin();
                return q.user.user_rank < SHOPKEEPER ? err(FAIL, "您还不是店主") : ok("获取成功", storeInfo(st, q.user));
            case "userStore/index?": {
                if (q.user == null) return notLogin();
                State.User u = st.users.get(i(p, 0, "userId"));
                return u == null || u.user_rank < SHOPKEEPER ? err(FAIL, "店铺不存在") : ok("获取成功", storeInfo(st, u));
            }
            case "userStore/goods?":
            case "userStore/brand?": {
                if (q.user == null) return notLogin();
                State.User u = st.users.get(i(p, 0, "userId"));
                if (u == null || u.user_rank < SHOPKEEPER) return err(FAIL, "店铺不存在");
                List<JsonObject> out = new ArrayList<>();
                Set<String> brands = new LinkedHashSet<>();
                for (String id : sells(st, u)) {
                    JsonObject g = st.find("goods", "goods_id", id);
                    if (g == null) continue;
                    if (route.startsWith("userStore/goods")) {
                        JsonObject o = st.goodsOut(g);
                        o.addProperty("fencheng_price", String.format("%.2f", g.get("shop_price").getAsDouble() / 10));
                        out.add(o);
                    } else if (brands.add(g.get("brand_id").getAsString())) {
                        JsonObject b = st.find("brands", "brand_id", g.get("brand_id").getAsString());
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"brand_id", "brand_title", "brand_logo", "brand_img", "brand_name", "brand_desc"}) o.add(k, b.get(k));
                        out.add(o);
                    }
                }
                return page(out, i(p, 1, "page"), "没有更多了");
            }
            case "goods/distribution?":
            case "goods/undistribution?": {
                if (q.user == null) return notLogin();
                if (q.user.user_rank < SHOPKEEPER) return err(FAIL, "您还不是店主");
                String gid = s(p, "gid");
                if (gid == null || st.find("goods", "goods_id", gid) == null) return err(FAIL, "商品不存在");
                Set<String> mine = sells(st, q.user);
                synchronized (st) {
                    if (route.startsWith("goods/distribution")) {
                        return mine.add(gid) ? ok("上架成功", null) : err(FAIL, "该商品已经上架");
                    }
                    return mine.remove(gid) ? ok("下架成功", null) : err(FAIL, "该商品未上架");
                }
            }
            case "shopKeeper/willSellList": {
                if (q.user == null) return notLogin();
                if (q.user.user_rank < SHOPKEEPER) return err(FAIL, "您还不是店主");
                List<JsonObject> cats = new ArrayList<>();
                for (JsonObject c : st.list("categories")) {
                    JsonArray goods = new JsonArray();
                    for (JsonObject g : st.list("goods")) {
                        if (!g.get("cat_id").getAsString().equals(c.get("cat_id").getAsString())) continue;
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"goods_id", "goods_name", "goods_img", "shop_price", "goods_number"}) o.add(k, g.get(k));
                        o.addProperty("d_status", sells(st, q.user).contains(g.get("goods_id").getAsString()) ? 1 : 0);
                        goods.add(o);
                    }
                    if (goods.size() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.add("cat_id", c.get("cat_id"));
                    o.add("cat_name", c.get("cat_name"));
                    o.add("goods", goods);
                    cats.add(o);
                }
                return page(cats, i(p, 1, "page"), "没有更多了");
            }
            case "userStore/trainTeacher": {
                if (q.user == null) return notLogin();
                State.User parent = st.users.get(q.user.parent_id);
                if (parent == null) return err(FAIL, "暂无培训老师");
                JsonObject d = new JsonObject(), referral = teacher(parent);
                referral.addProperty("reg_time", 0);
                d.add("referralInfo", referral);
                JsonArray list = new JsonArray();
                for (State.User t = parent; t != null && list.size() < 10; t = st.users.get(t.parent_id)) {
                    JsonObject o = teacher(t);
                    o.addProperty("reg_time", t.reg_time);
                    o.addProperty("weixinnum", "");
                    list.add(o);
                }
                d.add("teacherList", list);
                return ok("获取成功", d);
            }
            case "userStore/orderList?": {
                if (q.user == null) return notLogin();
                if (q.user.user_rank < SHOPKEEPER || i(p, 0, "storeID") != q.user.user_id) return err(FAIL, "店铺不存在");
                int status = i(p, 0, "status");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : st.storeOrders) {
                    if (o.get("store_id").getAsInt() != q.user.user_id) continue;
                    int pay = o.get("pay_status").getAsInt(), ship = o.get("shipping_status").getAsInt();
                    if (status == 1 ? pay == 2 : status >= 2 && (pay != 2 || ship != status - 2)) continue;
                    out.add(storeOrder(st, q.user, o));
                }
                return page(out, i(p, 1, "page"), "暂无订单");
            }
            default:
                return null;
        }
    }

    static Set<String> sells(State st, State.User u) {
        synchronized (st) {
            return st.storeGoods.computeIfAbsent(u.user_id, k -> new LinkedHashSet<>());
        }
    }

    private static JsonObject storeInfo(State st, State.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("store_id", u.user_id);
        d.addProperty("store_name", u.user_name + "的店铺");
        d.addProperty("store_desc", "");
        d.addProperty("user_name", u.user_name);
        d.addProperty("logo_image", u.headimg);
        d.addProperty("background_image", u.background_img);
        int fans = 0;
        for (State.User o : st.users.values()) if (o.collectStores.contains(String.valueOf(u.user_id))) fans++;
        double today = 0, month = 0;
        int todayOrders = 0;
        for (JsonObject o : st.storeOrders) {
            if (o.get("store_id").getAsInt() != u.user_id || o.get("pay_status").getAsInt() != 2) continue;
            double fee = fee(st, o);
            today += fee;
            month += fee;
            todayOrders++;
        }
        d.addProperty("fansCount", String.valueOf(fans));
        d.addProperty("share_count", "0");
        d.addProperty("click_count", String.valueOf(sells(st, u).size() * 10));
        d.addProperty("monthSales", String.format("%.2f", month));
        d.addProperty("todayOrder", String.valueOf(todayOrders));
        d.addProperty("todaySales", String.format("%.2f", today));
        return d;
    }

    private static double fee(State st, JsonObject o) {
        return st.find("goods", "goods_id", o.get("goods_id").getAsString()).get("shop_price").getAsDouble() * o.get("goods_number").getAsInt();
    }

    private static JsonObject storeOrder(State st, State.User owner, JsonObject o) {
        JsonObject r = new JsonObject(), g = st.find("goods", "goods_id", o.get("goods_id").getAsString()), item = new JsonObject();
        r.add("order_id", o.get("order_id"));
        r.addProperty("store_name", owner.user_name + "的店铺");
        r.addProperty("total_fee", String.format("%.2f", fee(st, o)));
        r.add("pay_status", o.get("pay_status"));
        r.add("shipping_status", o.get("shipping_status"));
        item.add("goods_name", g.get("goods_name"));
        item.add("goods_thumb", g.get("goods_img"));
        item.add("shop_price", g.get("shop_price"));
        item.add("goods_number", o.get("goods_number"));
        JsonArray goods = new JsonArray();
        goods.add(item);
        r.add("goods", goods);
        return r;
    }

    private static JsonObject teacher(State.User t) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", t.user_id);
        o.addProperty("user_name", t.user_name);
        o.addProperty("parent_id", t.parent_id);
        o.addProperty("user_rank", t.user_rank);
        o.addProperty("mobile_phone", t.mobile_phone);
        o.addProperty("headimg", t.headimg);
        return o;
    }

    static JsonObject page(List<JsonObject> all, int page, String emptyMessage) {
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, (page - 1) * 10); k < Math.min(all.size(), page * 10); k++) a.add(all.get(k));
        return ok(a.size() == 0 ? emptyMessage : "获取成功", a);
    }
}
