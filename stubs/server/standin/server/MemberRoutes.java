/*
 * Answers the member-card, big-gift, welfare and share routes by switching on the route string;
 * any route it does not handle gives null. Most routes answer notLogin() when no user is attached.
 * Card routes lock on the user before card() computes today's date, whether the card is unexpired
 * and whether it is also unfrozen. Order routes store a new order through newOrder, whose id
 * counter is guarded by a lock on the state. A later pay route settles that order: balance payment
 * deducts money and applies the order's effect, while Alipay and WeChat only return payment
 * parameters and leave the order unpaid. Welfare claims go to the front of the user's claim list,
 * one per calendar month, and a self-pickup claim then gets its shop through updateSince.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.server.BackendServer.*;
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
            // ---- member center, shop card, big gift, card activation
            case "user/member":
            case "user/sigin":
            case "shopKeeper/shopownermember":
            case "ShopKeeper/renewal":
            case "ShopKeeper/upgrade":
            case "ShopKeeper/payOrder":
            case "BigGift/payOrder":
            case "CoopBusiness/payOrder":
            case "BigGift/receiveGiftUrl":
            case "BigGift/index":
            case "BigGift/buyGift":
            case "BigGift/creatgiftOrder":
            case "shopKeeper/camiloActivation?":
                if (q.user == null) return notLogin();
                synchronized (q.user) {
                    return card(st, route, q.user, q.p);
                }
            // ---- welfare, my share, online service ----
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

    // ---- member center and shop card (jsettings) ----

    static final String GIFT_SHIPPING = "10.00";

    private static JsonObject card(State st, String route, State.User u, JsonObject p) {
        String today = State.now().substring(0, 10);
        JsonObject card = u.shopCard;
        boolean hasCard = card != null && card.get("expire_time").getAsString().compareTo(today) >= 0, valid = hasCard && card.get("is_frozen").getAsInt() == 0;
        String price = card == null ? null : st.find("shopkeeper_cards", "card_id", card.get("card_id").getAsString()).get("card_price").getAsString();
        switch (route) {
            case "user/member": {
                JsonObject d = myself(st, u);
                d.add("headCateItem", st.catalogue.get("me_tools"));
                JsonArray goods = new JsonArray();
                for (JsonObject g : st.list("goods")) if (g.has("recommend")) goods.add(st.goodsOut(g));
                d.add("memberRecommend", goods);
                return ok("获取成功", d);
            }
            case "user/sigin":
                if (today.equals(u.signDate)) return err(FAIL, "今天已经签到过了");
                u.signDate = today;
                u.signCount++;
                u.pay_points = String.valueOf(Integer.parseInt(u.pay_points) + 5);
                return ok("签到成功，获得5积分", null);
            case "shopKeeper/shopownermember": {
                if (card == null) return err(FAIL, "您还没有店主卡");
                JsonObject d = new JsonObject();
                d.add("card_cat", card.get("card_name"));
                d.addProperty("handle_time", u.reg_time.substring(0, 10));
                d.add("expire_time", card.get("expire_time"));
                d.add("surplus_count", card.get("surplus_count"));
                d.addProperty("is_frozen", card.get("is_frozen").getAsString());
                // the last welfare claim; the upgrade this card can take; the big gift while the card is valid and its gift unclaimed
                JsonObject last = u.welfare.isEmpty() ? null : u.welfare.get(0), to = valid ? upgradeTo(st, card) : null;
                d.addProperty("is_receive", last != null && thisPeriod(last) ? "1" : "0");
                d.addProperty("receive_time", last == null ? "" : last.get("time").getAsString());
                d.addProperty("goods_name", last == null ? "" : last.get("description").getAsString());
                d.addProperty("shipping_name", last == null ? "" : last.get("is_ziti").getAsBoolean() ? "上门自提" : "快递配送");
                d.addProperty("isupgrade_shopkeeper", to != null ? "1" : "0");
                if (to != null) {
                    JsonObject info = new JsonObject(), content = new JsonObject();
                    String diff = upgradePrice(to, price);
                    content.addProperty("card_totle_price", diff);
                    content.addProperty("wanting_price", (int) Double.parseDouble(diff));
                    content.addProperty("wanting_day", (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(today), java.time.LocalDate.parse(card.get("expire_time").getAsString())));
                    content.addProperty("price", (int) to.get("card_price").getAsDouble());
                    info.addProperty("status", 1);
                    info.add("content", content);
                    d.add("update_info", info);
                }
                d.addProperty("card_price", price);
                d.addProperty("isreceiveGift", valid && giftOrder(st, u, true) == null ? "1" : "0");
                return ok("获取成功", d);
            }
            case "ShopKeeper/upgrade": {
                JsonObject to = valid ? upgradeTo(st, card) : null;
                if (to == null) return err(FAIL, "您的店主卡暂无可升级的卡");
                JsonObject o = newOrder(st, u, "upgrade", upgradePrice(to, price));
                o.add("card_id", to.get("card_id"));
                return ok("下单成功", payOrder(o));
            }
            case "ShopKeeper/renewal": {
                int years = i(p, 0, "yearNumber");
                if (card == null) return err(FAIL, "您还没有店主卡");
                if (years != 1 && years != 3 && years != 5) return err(FAIL, "续费年限错误");
                JsonObject o = newOrder(st, u, "renewal", String.format("%.2f", years * Double.parseDouble(price)));
                o.addProperty("years", years);
                return ok("下单成功", payOrder(o));
            }
            case "BigGift/receiveGiftUrl": {
                if (!hasCard) return err(FAIL, "店主卡已过期或未开通");
                JsonObject d = new JsonObject();
                d.addProperty("url", "mobila/BigGift/index/sg_id/" + st.catalogue.getAsJsonObject("big_gift").get("sg_id").getAsString() + ".html");
                return ok("获取成功", d);
            }
            case "BigGift/index":
                return ok("获取成功", giftIndex(st));
            case "BigGift/buyGift": {
                JsonObject g = gift(st, s(p, "gg_id"));
                if (g == null) return err(FAIL, "礼包不存在");
                JsonObject d = new JsonObject(), keeper = new JsonObject();
                keeper.add("card_name", card == null ? new com.google.gson.JsonPrimitive("") : card.get("card_name"));
                keeper.addProperty("card_price", price);
                d.add("shopkeeper", keeper);
                JsonArray ship = new JsonArray();
                for (String n : new String[]{"快递配送", "上门自提"}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("shipping_name", n);
                    ship.add(o);
                }
                d.add("shipping_list", ship);
                d.add("gift_goods", g);
                d.addProperty("shipping_price", GIFT_SHIPPING);
                return ok("获取成功", d);
            }
            case "BigGift/creatgiftOrder": {
                JsonObject g = gift(st, s(p, "gg_id"));
                if (g == null) return err(FAIL, "礼包不存在");
                if (g.get("gg_number").getAsInt() <= 0) return err(FAIL, "礼包已领完");
                if (!hasCard) return err(FAIL, "店主卡已过期或未开通");
                if (giftOrder(st, u, true) != null) return err(FAIL, "您已领取过大礼包");
                boolean express = "快递配送".equals(s(p, "shipping_name"));
                if (express && (s(p, "username") == null || s(p, "mobile_phone") == null || s(p, "address") == null)) return err(FAIL, "请选择收货地址！");
                JsonObject o = newOrder(st, u, "gift", express ? GIFT_SHIPPING : "0.00");
                o.add("gg_id", g.get("gg_id"));
                o.addProperty("shipping_name", express ? "快递配送" : "上门自提");
                return ok("下单成功", payOrder(o));
            }
            case "ShopKeeper/payOrder":
            case "BigGift/payOrder":
            case "CoopBusiness/payOrder":
                return pay(st, route, u, p);
            default: { // shopKeeper/camiloActivation?
                String mobile = s(p, "mobile"), number = s(p, "cardNumber"), password = s(p, "cardPassword");
                if (mobile == null || s(p, "confirmMobile") == null || number == null || password == null) return err(FAIL, "所填项不能为空");
                if (!mobile.equals(s(p, "confirmMobile"))) return err(FAIL, "两次输入的手机号不一致");
                if (!mobile.equals(u.mobile_phone)) return err(FAIL, "手机号与账号绑定的手机号不一致");
                synchronized (st) {
                    if (st.usedCardCodes.contains(number)) return err(FAIL, "该卡已被激活");
                    if (!password.equals(st.cardCodes.get(number))) return err(FAIL, "卡号或卡密错误");
                    st.cardCodes.remove(number);
                    st.usedCardCodes.add(number);
                }
                if (card == null) u.shopCard = State.shopCard(st.find("shopkeeper_cards", "card_id", "1"), 0);
                else card.addProperty("expire_time", addYears(hasCard ? card.get("expire_time").getAsString() : today, 1));
                u.user_rank = Math.max(u.user_rank, 103);
                return ok("激活成功", null);
            }
        }
    }

    /**
     * Pays a card order (card of the shopkeeper zone, renewal, upgrade, big gift) or a cooperative business's fee: balance
     * pays at once (with the pay password or SMS code when one is sent); Alipay and WeChat get their order and stay unpaid.
     */
    private static JsonObject pay(State st, String route, State.User u, JsonObject p) {
        JsonObject o = st.memberCardOrders.get(s(p, "orderID"));
        String kind = o == null ? "" : o.get("kind").getAsString();
        if (o == null || o.get("user_id").getAsInt() != u.user_id || route.startsWith("BigGift") != kind.equals("gift") || route.startsWith("Coop") != kind.equals("coop")
                || (kind.equals("renewal") || kind.equals("upgrade")) && u.shopCard == null) {
            return err(FAIL, "订单不存在");
        }
        if (o.get("paid").getAsBoolean()) return err(FAIL, "订单已支付");
        String amount = o.get("orderAmount").getAsString();
        switch (i(p, 0, "payID")) {
            case 1: {
                String pwd = s(p, "paypassword");
                if (pwd != null && !AccountRoutes.payPasswordOk(u, pwd) && !st.takeSmsCode(u.mobile_phone, pwd)) return err(FAIL, "支付密码错误");
                double left = Double.parseDouble(u.user_money) - Double.parseDouble(amount);
                if (left < 0) return err(FAIL, "余额不足");
                u.user_money = String.format("%.2f", left);
                st.addMoneyLog(u, "订单" + o.get("orderSN").getAsString() + "支付", -Double.parseDouble(amount), false);
                o.addProperty("paid", true);
                if (kind.equals("renewal")) {
                    u.shopCard.addProperty("expire_time", addYears(u.shopCard.get("expire_time").getAsString(), o.get("years").getAsInt()));
                } else if (kind.equals("upgrade")) {
                    JsonObject to = st.find("shopkeeper_cards", "card_id", o.get("card_id").getAsString());
                    u.shopCard.addProperty("surplus_count", u.shopCard.get("surplus_count").getAsInt() + to.get("count_num").getAsInt() - u.shopCard.get("count_num").getAsInt());
                    for (String k : new String[]{"card_id", "card_name", "card_cat_id", "count_num"}) u.shopCard.add(k, to.get(k));
                } else if (kind.equals("card")) {
                    u.shopCard = State.shopCard(st.find("shopkeeper_cards", "card_id", o.get("card_id").getAsString()), Integer.parseInt(o.get("orderID").getAsString()));
                    u.user_rank = Math.max(u.user_rank, 103);
                } else {
                    synchronized (st) {
                        for (JsonElement g : st.catalogue.getAsJsonObject("big_gift").getAsJsonArray("gifts")) {
                            if (g.getAsJsonObject().get("gg_id").equals(o.get("gg_id"))) g.getAsJsonObject().addProperty("gg_number", g.getAsJsonObject().get("gg_number").getAsInt() - 1);
                        }
                    }
                }
                return ok("支付成功", null);
            }
            case 4: {
                JsonObject d = new JsonObject();
                d.addProperty("param", "out_trade_no=" + o.get("orderSN").getAsString() + "&total_amount=" + amount + "&subject=" + (kind.equals("coop") ? "合作商家入驻费" : "店主卡"));
                return ok("获取成功", d);
            }
            case 5: {
                JsonObject d = new JsonObject();
                d.addProperty("appid", "YOUR_WECHAT_APP_ID");
                d.addProperty("partnerid", "1000000001");
                d.addProperty("prepayid", "wx" + o.get("orderSN").getAsString());
                d.addProperty("package", "Sign=WXPay");
                d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.addProperty("sign", md5(o.get("orderSN").getAsString()));
                return ok("获取成功", d);
            }
            default:
                return err(FAIL, "暂不支持该支付方式");
        }
    }

    static JsonObject newOrder(State st, State.User u, String kind, String amount) {
        JsonObject o = new JsonObject();
        synchronized (st) {
            int id = st.nextCardOrderId++;
            o.addProperty("orderID", String.valueOf(id));
            o.addProperty("orderSN", (kind.equals("coop") ? "HZ" : "SK") + State.now().replaceAll("\\D", "").substring(0, 8) + String.format("%05d", id));
            st.memberCardOrders.put(String.valueOf(id), o);
        }
        o.addProperty("orderAmount", amount);
        o.addProperty("user_id", u.user_id);
        o.addProperty("kind", kind);
        o.addProperty("paid", false);
        return o;
    }

    static JsonObject payOrder(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        String[][] ways = {{"1", "余额支付"}, {"4", "支付宝支付"}, {"5", "微信支付"}};
        for (String[] w : ways) {
            JsonObject m = new JsonObject();
            m.addProperty("pay_id", Integer.parseInt(w[0]));
            m.addProperty("pay_name", w[1]);
            list.add(m);
        }
        d.add("paymentList", list);
        for (String k : new String[]{"orderID", "orderSN", "orderAmount"}) d.add(k, o.get(k));
        return d;
    }

    /** The user's gift order, only a paid one when asked so. */
    private static JsonObject giftOrder(State st, State.User u, boolean paid) {
        for (JsonObject o : st.memberCardOrders.values()) {
            if (o.get("user_id").getAsInt() == u.user_id && o.get("kind").getAsString().equals("gift")
                    && (!paid || o.get("paid").getAsBoolean())) return o;
        }
        return null;
    }

    private static String addYears(String date, int years) {
        return (Integer.parseInt(date.substring(0, 4)) + years) + date.substring(4, 10);
    }

    /** The card of the same kind that costs the least above this one, or null. */
    private static JsonObject upgradeTo(State st, JsonObject card) {
        JsonObject mine = st.find("shopkeeper_cards", "card_id", card.get("card_id").getAsString()), to = null;
        for (JsonObject c : st.list("shopkeeper_cards")) {
            double price = c.get("card_price").getAsDouble();
            if (c.get("type").equals(mine.get("type")) && price > mine.get("card_price").getAsDouble()
                    && (to == null || price < to.get("card_price").getAsDouble())) to = c;
        }
        return to;
    }

    private static String upgradePrice(JsonObject to, String price) {
        return new java.math.BigDecimal(to.get("card_price").getAsString()).subtract(new java.math.BigDecimal(price)).toPlainString();
    }

    /** The big gift page: its gifts from the catalogue, each with its stock left. */
    static JsonObject giftIndex(State st) {
        JsonObject d = st.catalogue.getAsJsonObject("big_gift").deepCopy();
        JsonArray ids = new JsonArray(), goods = new JsonArray();
        for (JsonElement g : d.remove("gifts").getAsJsonArray()) {
            ids.add(g.getAsJsonObject().get("gg_id").getAsString());
            goods.add(gift(st, g.getAsJsonObject().get("gg_id").getAsString()));
        }
        d.add("gg_id", ids);
        d.add("introimg", new JsonArray());
        d.add("goodslist", goods);
        return d;
    }

    /** A gift of the big gift page, its goods as "id|name"; null when there is none of this id. */
    static JsonObject gift(State st, String id) {
        for (JsonElement e : st.catalogue.getAsJsonObject("big_gift").getAsJsonArray("gifts")) {
            if (!e.getAsJsonObject().get("gg_id").getAsString().equals(id)) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("gg_goods")) items.add(g.getAsString() + "|" + st.find("goods", "goods_id", g.getAsString()).get("goods_name").getAsString());
            o.add("gg_goods", items);
            return o;
        }
        return null;
    }

    // ---- welfare, my share, online service ----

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
