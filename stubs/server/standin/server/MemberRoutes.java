package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.BackendServer.*;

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
            case "ShopKeeper/payOrder":
            case "BigGift/payOrder":
            case "BigGift/receiveGiftUrl":
            case "BigGift/index":
            case "BigGift/buyGift":
            case "BigGift/creatgiftOrder":
            case "shopKeeper/camiloActivation?":
                if (q.user == null) return notLogin();
                synchronized (q.user) {
                    return card(st, route, q.user, q.p);
                }
            default:
                return null;
        }
    }

    // ---- member center and shop card (jsettings) ----

    static final String CARD_PRICE = "398.00", GIFT_SHIPPING = "10.00";

    private static JsonObject card(State st, String route, State.User u, JsonObject p) {
        String today = State.now().substring(0, 10);
        boolean hasCard = u.cardExpire != null && u.cardExpire.compareTo(today) >= 0;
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
                if (u.cardExpire == null) return err(FAIL, "您还没有店主卡");
                JsonObject d = new JsonObject();
                d.addProperty("card_cat", "店主卡");
                d.addProperty("handle_time", u.reg_time.substring(0, 10));
                d.addProperty("expire_time", u.cardExpire);
                d.addProperty("surplus_count", 3);
                d.addProperty("is_frozen", hasCard ? "0" : "1");
                d.addProperty("is_receive", "0");
                d.addProperty("receive_time", "");
                d.addProperty("goods_name", "");
                d.addProperty("shipping_name", "");
                d.addProperty("isupgrade_shopkeeper", "0");
                d.addProperty("card_price", CARD_PRICE);
                d.addProperty("isreceiveGift", giftOrder(st, u, true) != null ? "1" : "0");
                return ok("获取成功", d);
            }
            case "ShopKeeper/renewal": {
                int years = i(p, 0, "yearNumber");
                if (u.cardExpire == null) return err(FAIL, "您还没有店主卡");
                if (years != 1 && years != 3 && years != 5) return err(FAIL, "续费年限错误");
                JsonObject o = newOrder(st, u, "renewal", String.format("%.2f", years * Double.parseDouble(CARD_PRICE)));
                o.addProperty("years", years);
                return ok("下单成功", payOrder(o));
            }
            case "BigGift/receiveGiftUrl": {
                if (!hasCard) return err(FAIL, "店主卡已过期或未开通");
                JsonObject d = new JsonObject();
                d.addProperty("url", "mobila/BigGift/index/sg_id/1.html");
                return ok("获取成功", d);
            }
            case "BigGift/index":
                return ok("获取成功", giftIndex());
            case "BigGift/buyGift": {
                JsonObject g = gift(s(p, "gg_id"));
                if (g == null) return err(FAIL, "礼包不存在");
                JsonObject d = new JsonObject(), keeper = new JsonObject();
                keeper.addProperty("card_name", "店主卡");
                keeper.addProperty("card_price", CARD_PRICE);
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
                JsonObject g = gift(s(p, "gg_id"));
                if (g == null) return err(FAIL, "礼包不存在");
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
                u.cardExpire = addYears(hasCard ? u.cardExpire : today, 1);
                u.user_rank = Math.max(u.user_rank, 103);
                return ok("激活成功", null);
            }
        }
    }

    /** Balance pays at once (with the pay password when one is sent); Alipay and WeChat get their order and stay unpaid. */
    private static JsonObject pay(State st, String route, State.User u, JsonObject p) {
        JsonObject o = st.cardOrders.get(s(p, "orderID"));
        if (o == null || o.get("user_id").getAsInt() != u.user_id || route.startsWith("BigGift") != o.get("kind").getAsString().equals("gift")) {
            return err(FAIL, "订单不存在");
        }
        if (o.get("paid").getAsBoolean()) return err(FAIL, "订单已支付");
        String amount = o.get("orderAmount").getAsString();
        switch (i(p, 0, "payID")) {
            case 1: {
                String pwd = s(p, "paypassword");
                if (pwd != null && !AccountRoutes.payPasswordOk(u, pwd)) return err(FAIL, "支付密码错误");
                double left = Double.parseDouble(u.user_money) - Double.parseDouble(amount);
                if (left < 0) return err(FAIL, "余额不足");
                u.user_money = String.format("%.2f", left);
                o.addProperty("paid", true);
                if (o.get("kind").getAsString().equals("renewal")) {
                    u.cardExpire = addYears(u.cardExpire, o.get("years").getAsInt());
                }
                return ok("支付成功", null);
            }
            case 4: {
                JsonObject d = new JsonObject();
                d.addProperty("param", "out_trade_no=" + o.get("orderSN").getAsString() + "&total_amount=" + amount + "&subject=店主卡");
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

    private static JsonObject newOrder(State st, State.User u, String kind, String amount) {
        JsonObject o = new JsonObject();
        synchronized (st) {
            int id = st.nextCardOrderId++;
            o.addProperty("orderID", String.valueOf(id));
            o.addProperty("orderSN", "SK" + State.now().replaceAll("\\D", "").substring(0, 8) + String.format("%05d", id));
            st.cardOrders.put(String.valueOf(id), o);
        }
        o.addProperty("orderAmount", amount);
        o.addProperty("user_id", u.user_id);
        o.addProperty("kind", kind);
        o.addProperty("paid", false);
        return o;
    }

    private static JsonObject payOrder(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        String[][] ways = {{"1", "余额支付"}, {"4", "支付宝"}, {"5", "微信支付"}};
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
        for (JsonObject o : st.cardOrders.values()) {
            if (o.get("user_id").getAsInt() == u.user_id && o.get("kind").getAsString().equals("gift")
                    && (!paid || o.get("paid").getAsBoolean())) return o;
        }
        return null;
    }

    private static String addYears(String date, int years) {
        return (Integer.parseInt(date.substring(0, 4)) + years) + date.substring(4, 10);
    }

    private static JsonObject giftIndex() {
        JsonObject d = new JsonObject();
        d.addProperty("sg_id", 1);
        d.addProperty("top_img", "http://www.shop.example/data/gift/top.png");
        d.addProperty("title", "店主大礼包");
        d.addProperty("start_time", "2024-01-01");
        d.addProperty("end_time", "2099-12-31");
        d.addProperty("status", 1);
        d.addProperty("top_title", "开通店主卡即可领取");
        d.addProperty("bottom_title", "每张店主卡限领一次");
        JsonArray ids = new JsonArray(), goods = new JsonArray();
        for (String id : new String[]{"1", "2"}) {
            ids.add(id);
            goods.add(gift(id));
        }
        d.add("gg_id", ids);
        d.add("introimg", new JsonArray());
        d.add("goodslist", goods);
        return d;
    }

    private static JsonObject gift(String id) {
        String[][] gifts = {{"1", "美妆大礼包", "101|花间集 玫瑰保湿面霜 50g", "102|花间集 草本洁面乳 120ml"},
                {"2", "居家大礼包", "301|暖居 纯棉四件套 1.8m床", "302|暖居 加厚珊瑚绒毛毯"}};
        for (String[] g : gifts) {
            if (!g[0].equals(id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gg_id", Integer.parseInt(g[0]));
            o.addProperty("gg_name", g[1]);
            o.addProperty("gg_show_img", "http://www.shop.example/data/gift/" + g[0] + ".png");
            o.addProperty("gg_number", 100);
            JsonArray items = new JsonArray();
            items.add(g[2]);
            items.add(g[3]);
            o.add("gg_goods", items);
            return o;
        }
        return null;
    }
}
