package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/** Backend stand-in: the member card, welfare and share routes (member center, shop card, big gift, card activation, welfare goods). */
class MemberRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            // ---- W5-W8: welfare, my share, online service ----
            case "ShopKeeper/welfareInfo":
                return q.user == null ? notLogin() : welfareInfo(q.user);
            case "ShopKeeper/welfareGoods?":
                return welfareGoods(st, q.p);
            case "ShopKeeper/confirmReceive?":
                return q.user == null ? notLogin() : confirmReceive(st, q.user, q.p);
            case "ShopKeeper/selectSince":
                return pickupPoints(st);
            case "ShopKeeper/updateSince":
                return q.user == null ? notLogin() : choosePickup(st, q.user, q.p);
            case "share":
            case "share/directlist?":
                return q.user == null ? notLogin() : share(st, route, q.user, i(q.p, 1, "page"));
            case "user/onlineService": {
                JsonObject d = new JsonObject();
                d.add("url", st.catalogue.get("online_service"));
                return ok("获取成功", d);
            }
            default:
                return null;
        }
    }

    // ---- W5-W8 ----

    /** A welfare claim counts for its month: one claim a month while the card has claims left. */
    private static boolean thisPeriod(JsonObject claim) {
        return claim.get("time").getAsString().startsWith(State.now().substring(0, 7));
    }

    private static String nextPeriod() {
        java.time.LocalDate d = java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1);
        return d.toString();
    }

    private static JsonObject welfareInfo(State.User u) {
        JsonObject d = new JsonObject();
        synchronized (u) {
            if (u.shopCard != null) {
                JsonObject card = new JsonObject();
                for (String k : new String[]{"card_id", "is_frozen", "order_id", "surplus_count", "frozen_mesage"}) card.add(k, u.shopCard.get(k));
                JsonObject last = u.welfare.isEmpty() ? null : u.welfare.get(0);
                boolean shown = last != null && (thisPeriod(last) || u.shopCard.get("surplus_count").getAsInt() <= 0);
                card.addProperty("receive_time", last != null && thisPeriod(last) ? nextPeriod() : State.now().substring(0, 10));
                d.add("cardInfo", card);
                if (shown) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"description", "pull_time", "address", "consignee", "is_ziti"}) o.add(k, last.get(k));
                    d.add("lastWelfareInfo", o);
                }
            }
            if (!u.addresses.isEmpty()) {
                JsonObject a = u.addresses.get(0), o = new JsonObject();
                o.add("consignee", a.get("consignee"));
                o.addProperty("address", BackendServer.s(a, "province_str") == null ? a.get("address").getAsString()
                        : a.get("province_str").getAsString() + s(a, "city_str") + s(a, "district_str") + a.get("address").getAsString());
                d.add("addressInfo", o);
            }
        }
        return ok("获取成功", d);
    }

    private static List<JsonObject> welfareList(State st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.list("goods")) {
            if (!g.has("welfare")) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_img", "goods_number", "dz_deduction"}) o.add(k, g.get(k));
            out.add(o);
        }
        return out;
    }

    private static JsonObject welfareGoods(State st, JsonObject p) {
        return BackendServer.page(i(p, 0, "status") == 0 ? welfareList(st) : new ArrayList<>(), i(p, 1, "page"), 10, "暂无福利商品");
    }

    private static JsonObject confirmReceive(State st, State.User u, JsonObject p) {
        synchronized (u) {
            JsonObject card = u.shopCard;
            if (card == null) return err(FAIL, "您还没有店主卡");
            if (card.get("is_frozen").getAsInt() == 1) return err(FAIL, "您的店主卡已冻结");
            if (!card.get("order_id").getAsString().equals(s(p, "oid"))) return err(FAIL, "福利订单不存在");
            if (card.get("surplus_count").getAsInt() <= 0) return err(FAIL, "福利领取次数已用完");
            if (!u.welfare.isEmpty() && thisPeriod(u.welfare.get(0))) return err(FAIL, "本期福利已领取，请下期再来");
            JsonObject goods = null;
            for (JsonObject g : welfareList(st)) if (g.get("goods_id").getAsString().equals(s(p, "gid"))) goods = g;
            if (goods == null) return err(FAIL, "该商品不是福利商品");
            boolean ziti = i(p, 0, "ziti") == 1;
            JsonObject address = null;
            for (JsonObject a : u.addresses) if (a.get("address_id").getAsString().equals(s(p, "addressID"))) address = a;
            if (!ziti && address == null) return err(FAIL, "请选择收货地址");
            JsonObject claim = new JsonObject();
            claim.addProperty("id", u.user_id * 100 + u.welfare.size() + 1);
            claim.add("goods_id", goods.get("goods_id"));
            claim.add("description", goods.get("goods_name"));
            claim.addProperty("attr", s(p, "attrID"));
            claim.addProperty("is_ziti", ziti);
            claim.addProperty("address", ziti ? "" : address.get("address").getAsString());
            claim.addProperty("consignee", ziti ? "" : address.get("consignee").getAsString());
            claim.addProperty("pull_time", "");
            claim.addProperty("since_id", 0);
            claim.addProperty("time", State.now());
            u.welfare.add(0, claim);
            card.addProperty("surplus_count", card.get("surplus_count").getAsInt() - 1);
            return ok(ziti ? "领取成功，请选择自提点" : "领取成功，礼品将尽快发出", ziti ? claim.get("id") : null);
        }
    }

    private static JsonObject pickupPoints(State st) {
        JsonArray out = new JsonArray();
        for (JsonObject shop : st.list("shops")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"user_id", "shop_name", "shop_address", "mobile_phone"}) o.add(k, shop.get(k));
            o.addProperty("receive_type", "上门自提");
            out.add(o);
        }
        return ok("获取成功", out);
    }

    private static JsonObject choosePickup(State st, State.User u, JsonObject p) {
        JsonObject shop = s(p, "since_id") == null ? null : st.find("shops", "user_id", s(p, "since_id"));
        if (shop == null) return err(FAIL, "自提点不存在");
        synchronized (u) {
            for (JsonObject c : u.welfare) {
                if (!c.get("id").getAsString().equals(s(p, "id")) || !c.get("is_ziti").getAsBoolean()) continue;
                c.add("since_id", shop.get("user_id"));
                c.addProperty("address", shop.get("shop_name").getAsString() + " " + shop.get("shop_address").getAsString());
                return ok("选择成功", null);
            }
        }
        return err(FAIL, "领取记录不存在");
    }

    /** The users this user brought in, with their counts; the first call answers the first page. */
    private static JsonObject share(State st, String route, State.User u, int page) {
        List<JsonObject> direct = new ArrayList<>();
        int keepers = 0;
        synchronized (st) {
            for (State.User d : st.users.values()) {
                if (d.parent_id != u.user_id) continue;
                int mine = 0, theirKeepers = 0;
                for (State.User x : st.users.values()) {
                    if (x.parent_id != d.user_id) continue;
                    mine++;
                    if (x.user_rank >= 103) theirKeepers++;
                }
                if (d.user_rank >= 103) keepers++;
                JsonObject o = new JsonObject();
                o.addProperty("user_id", String.valueOf(d.user_id));
                o.addProperty("user_name", d.user_name);
                o.addProperty("mobile_phone", d.mobile_phone);
                o.addProperty("reg_time", d.reg_time);
                o.addProperty("frozen_money", "0.00");
                o.addProperty("pay_points", d.pay_points);
                o.addProperty("user_rank", String.valueOf(d.user_rank));
                o.addProperty("shareCount", d.user_rank >= 103 ? "10" : "5");
                o.addProperty("registerUser", String.valueOf(mine));
                o.addProperty("shopKeeperUP", String.valueOf(theirKeepers));
                o.addProperty("rank_icon", "http://www.shop.example/data/rank/" + d.user_rank + ".png");
                direct.add(o);
            }
        }
        if (route.equals("share/directlist?")) return BackendServer.page(direct, page, 10, "没有更多了");
        JsonObject d = new JsonObject();
        d.addProperty("shareCount", u.user_rank >= 103 ? "10" : "5");
        d.addProperty("registerUser", String.valueOf(direct.size()));
        d.addProperty("shopKeeperUP", String.valueOf(keepers));
        d.add("directUsers", BackendServer.page(direct, 1, 10, "").get("data"));
        return ok("获取成功", d);
    }
}
