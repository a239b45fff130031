package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/**
 * Backend stand-in: the cart, order and payment routes (cart, confirm order, pay, my orders, supermarket orders).
 * The cart is State.User.cart: key goods id (or goods id|attr) → number; its rec_id is a hash of the key.
 * Balance (pay_id 1) and coupon (8) payments debit the user; Alipay (4) and WeChat (5) hand out a payment
 * request and the order stays unpaid.
 */
class OrderRoutes implements Routes {
    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        if (route.equals("cart/add?")) return cartAdd(st, q);
        switch (route) {
            case "cart/index":
            case "cart/changeItem?":
            case "cart/dropItem?":
            case "cart/changenum?":
            case "order/buynow?":
            case "order/fillorder":
            case "order/suborder?":
            case "order/payOrder?":
            case "user/orderlist?":
            case "user/orderdetails?":
            case "user/confirmTheGoods?":
            case "order/express?":
            case "supermarket/scanningOrder?":
            case "supermarket/payOrder?":
            case "supermarket/orderList?":
                if (q.user == null) return notLogin();
                synchronized (q.user) {
                    return userRoute(st, route, q.user, q.p);
                }
            default:
                return null;
        }
    }

    // ---- cart add (BuyDialog) ----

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

    private static JsonObject userRoute(State st, String route, State.User u, JsonObject p) {
        switch (route) {
            case "cart/index":
                return ok("获取成功", cart(st, u));
            case "cart/changeItem?":
                for (String key : keys(u, s(p, "recIds"))) {
                    if (i(p, 1, "type") == 2) u.cartOff.add(key);
                    else u.cartOff.remove(key);
                }
                return ok("操作成功", change(st, u));
            case "cart/dropItem?":
                for (String key : keys(u, s(p, "recIds"))) {
                    u.cart.remove(key);
                    u.cartOff.remove(key);
                }
                return ok("删除成功", change(st, u));
            case "cart/changenum?": {
                List<String> keys = keys(u, s(p, "recId"));
                int num = i(p, 0, "num");
                if (keys.isEmpty()) return err(FAIL, "购物车中没有该商品");
                if (num < 1) return err(FAIL, "商品数量不能小于1");
                if (num > goods(st, keys.get(0)).get("goods_number").getAsInt()) return err(FAIL, "没有更多库存！");
                u.cart.put(keys.get(0), num);
                return ok("修改成功", change(st, u));
            }
            case "order/buynow?": {
                String gid = s(p, "gid"), attr = s(p, "attr");
                if (st.find("goods", "goods_id", String.valueOf(gid)) == null) return err(FAIL, "商品不存在");
                Map<String, Integer> items = new LinkedHashMap<>();
                items.put(attr == null ? gid : gid + "|" + attr, Math.max(1, i(p, 1, "num")));
                return fill(st, u, items);
            }
            case "order/fillorder":
                return fill(st, u, selected(u));
            case "order/suborder?":
                return submit(st, u, p);
            case "order/payOrder?": {
                JsonObject o = order(u.orders, s(p, "oid"));
                if (o == null) return err(FAIL, "订单不存在");
                return pay(st, u, o, i(p, 0, "paymentID"), s(p, "paypassword"), "order_amount");
            }
            case "user/orderlist?": {
                int status = i(p, 0, "status");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : u.orders) {
                    int os = o.get("order_status").getAsInt(), ps = o.get("pay_status").getAsInt(), ss = o.get("shipping_status").getAsInt();
                    boolean unpaid = ps < 2 && os < 2;
                    if (status == 0 || status == 1 && unpaid || status == 2 && ps == 2 && (ss == 0 || ss == 3)
                            || status == 3 && ss == 1 || status == 4 && ss == 2) found.add(o);
                }
                return page(found, i(p, 1, "page"), "没有更多的订单");
            }
            case "user/orderdetails?": {
                JsonObject o = order(u.orders, s(p, "oid"));
                // a store's order, to the store's owner
                for (JsonObject x : st.storeOrders) if (o == null && x.get("store_id").getAsInt() == u.user_id && x.get("order_id").getAsString().equals(s(p, "oid"))) o = x;
                if (o == null) return err(FAIL, "订单不存在");
                JsonObject d = new JsonObject(), head = o.deepCopy();
                head.remove("goods");
                head.remove("shipping_num");
                d.add("order", head);
                d.add("goods", o.get("goods"));
                d.add("paylist", st.catalogue.get("payments"));
                d.add("shipping_num", o.get("shipping_num"));
                return ok("获取成功", d);
            }
            case "user/confirmTheGoods?": {
                JsonObject o = order(u.orders, s(p, "oid"));
                if (o == null) return err(FAIL, "订单不存在");
                if (o.get("shipping_status").getAsInt() != 1) return err(FAIL, "订单尚未发货");
                o.addProperty("shipping_status", 2);
                o.addProperty("confirm_time", State.now());
                return ok("确认收货成功", null);
            }
            case "order/express?": {
                String no = s(p, "expressno");
                for (JsonObject o : u.orders) {
                    if (no != null && no.equals(s(o, "shipping_num"))) return ok("获取成功", express(o));
                }
                return err(FAIL, "没有找到物流信息");
            }
            case "supermarket/scanningOrder?": {
                JsonObject o = st.marketOrders.get(i(p, 0, "oid"));
                if (o == null || o.get("user_id").getAsInt() != 0 && o.get("user_id").getAsInt() != u.user_id) return err(FAIL, "订单不存在");
                if (o.get("pay_status").getAsInt() == 2) return err(FAIL, "该订单已支付");
                o.addProperty("user_id", u.user_id);
                JsonObject d = new JsonObject();
                d.add("paymentList", st.catalogue.get("payments"));
                d.addProperty("orderID", o.get("order_id").getAsString());
                d.add("orderSN", o.get("order_sn"));
                d.add("orderAmount", o.get("total_fee"));
                return ok("获取成功", d);
            }
            case "supermarket/payOrder?": {
                JsonObject o = st.marketOrders.get(i(p, 0, "oid"));
                if (o == null || o.get("user_id").getAsInt() != u.user_id) return err(FAIL, "订单不存在");
                return pay(st, u, o, i(p, 0, "payID"), s(p, "payPssword"), "total_fee");
            }
            case "supermarket/orderList?": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject o : st.marketOrders.values()) if (o.get("user_id").getAsInt() == u.user_id) mine.add(0, o);
                return page(mine, i(p, 1, "page"), "没有更多的订单");
            }
            default:
                return null;
        }
    }

    // ---- cart ----

    private static JsonObject goods(State st, String key) {
        return st.find("goods", "goods_id", key.split("\\|", 2)[0]);
    }

    private static String attr(String key) {
        String[] k = key.split("\\|", 2);
        return k.length > 1 ? k[1] : "";
    }

    /** The chosen spec values as the lists show them: "规格:100g", rows apart by the literal \\n the app turns into a space. */
    private static String labels(State st, String key) {
        StringBuilder b = new StringBuilder();
        JsonElement rows = st.catalogue.getAsJsonObject("catalog").getAsJsonObject("property").get(key.split("\\|", 2)[0]);
        Set<String> chosen = new HashSet<>(java.util.Arrays.asList(attr(key).split(",")));
        for (JsonElement row : rows == null ? new JsonArray() : rows.getAsJsonArray()) {
            for (JsonElement v : row.getAsJsonObject().getAsJsonArray("values")) {
                if (!chosen.contains(v.getAsJsonObject().get("id").getAsString())) continue;
                b.append(b.length() > 0 ? "\\\\n" : "").append(row.getAsJsonObject().get("name").getAsString()).append(':').append(v.getAsJsonObject().get("label").getAsString());
            }
        }
        return b.toString();
    }

    private static String recId(String key) {
        return String.valueOf(key.hashCode() & 0x7fffffff);
    }

    /** The cart keys of these comma-separated rec_ids. */
    private static List<String> keys(State.User u, String recIds) {
        List<String> keys = new ArrayList<>();
        for (String id : recIds == null ? new String[0] : recIds.split(",")) {
            for (String key : u.cart.keySet()) if (recId(key).equals(id.trim())) keys.add(key);
        }
        return keys;
    }

    private static Map<String, Integer> selected(State.User u) {
        Map<String, Integer> items = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) if (!u.cartOff.contains(e.getKey())) items.put(e.getKey(), e.getValue());
        return items;
    }

    private static JsonObject cart(State st, State.User u) {
        JsonObject d = new JsonObject(), total = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            JsonObject g = goods(st, e.getKey()), o = new JsonObject();
            o.addProperty("rec_id", recId(e.getKey()));
            o.add("goods_id", g.get("goods_id"));
            o.add("goods_name", g.get("goods_name"));
            o.addProperty("goods_attr", labels(st, e.getKey()));
            o.addProperty("goods_attr_id", attr(e.getKey()));
            o.add("goods_price", g.get("shop_price"));
            o.add("goods_thumb", g.get("goods_img"));
            o.addProperty("goods_number", e.getValue());
            o.add("goodsStore", g.get("goods_number"));
            o.addProperty("is_select", String.valueOf(!u.cartOff.contains(e.getKey())));
            list.add(o);
        }
        d.add("goodsList", list);
        total.addProperty("goodsPrice", "¥" + sum(st, selected(u), "shop_price"));
        total.addProperty("selectCount", selected(u).size());
        d.add("total", total);
        return d;
    }

    private static JsonObject change(State st, State.User u) {
        Map<String, Integer> sel = selected(u);
        BigDecimal price = sum(st, sel, "shop_price"), market = sum(st, sel, "market_price"), saving = market.subtract(price);
        int count = 0;
        for (int n : sel.values()) count += n;
        JsonObject d = new JsonObject();
        d.addProperty("goodsPrice", "¥" + price);
        d.addProperty("marketPrice", "¥" + market);
        d.addProperty("saving", saving.toPlainString());
        d.addProperty("saveRate", market.signum() == 0 ? "0%" : saving.multiply(BigDecimal.valueOf(100)).divide(market, 0, java.math.RoundingMode.HALF_UP) + "%");
        d.addProperty("goodsAmount", price.toPlainString());
        d.addProperty("goods_numbers", count);
        d.addProperty("realGoodsCount", count);
        d.addProperty("virtualGoodsCount", 0);
        d.addProperty("selectCount", sel.size());
        return d;
    }

    private static BigDecimal sum(State st, Map<String, Integer> items, String priceKey) {
        BigDecimal total = new BigDecimal("0.00");
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            total = total.add(new BigDecimal(goods(st, e.getKey()).get(priceKey).getAsString()).multiply(BigDecimal.valueOf(e.getValue())));
        }
        return total;
    }

    // ---- confirm and submit an order ----

    /** The order to confirm: the default address, the goods grouped by shop, each group with its couriers. */
    private static JsonObject fill(State st, State.User u, Map<String, Integer> items) {
        if (items.isEmpty()) return err(FAIL, "购物车中没有选中的商品");
        JsonObject d = new JsonObject(), total = new JsonObject();
        d.add("defAddres", address(u, 0));
        boolean global = false;
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<String>> shop : byShop(st, items).entrySet()) {
            JsonObject group = new JsonObject();
            JsonArray list = new JsonArray();
            for (String key : shop.getValue()) {
                JsonObject g = goods(st, key), o = new JsonObject();
                global |= g.has("global");
                o.add("goods_id", g.get("goods_id"));
                o.addProperty("goods_number", items.get(key));
                o.addProperty("goods_attr_id", attr(key));
                o.addProperty("goods_attr", labels(st, key));
                o.add("goods_name", g.get("goods_name"));
                o.add("goods_price", g.get("shop_price"));
                o.add("goods_thumb", g.get("goods_img"));
                list.add(o);
            }
            group.add("shoppingList", st.catalogue.get("couriers"));
            group.add("goodsList", list);
            group.addProperty("shopping_list_select", 0);
            groups.add(group);
        }
        d.addProperty("isglobal_purchase", global);
        total.addProperty("sum", sum(st, items, "shop_price").toPlainString());
        total.addProperty("user_integral", u.pay_points);
        total.addProperty("user_integral_money", points(u).toPlainString());
        d.add("total", total);
        d.add("orderGoods", groups);
        return ok("获取成功", d);
    }

    private static Map<String, List<String>> byShop(State st, Map<String, Integer> items) {
        Map<String, List<String>> shops = new LinkedHashMap<>();
        for (String key : items.keySet()) shops.computeIfAbsent(goods(st, key).get("shop_name").getAsString(), k -> new ArrayList<>()).add(key);
        return shops;
    }

    /** What the user's points are worth: 100 points to a yuan. */
    private static BigDecimal points(State.User u) {
        return new BigDecimal(u.pay_points).divide(BigDecimal.valueOf(100), 2, java.math.RoundingMode.DOWN);
    }

    /** The user's address with this id, or the default (0), as AddressInfoBean reads it; {} when there is none. */
    private static JsonObject address(State.User u, int id) {
        for (JsonObject a : u.addresses) {
            boolean def = id == 0 && (a.get("isDef") != null && a.get("isDef").getAsString().matches("1|true") || u.addresses.size() == 1);
            if (def || id != 0 && a.get("address_id").getAsInt() == id) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"address_id", "consignee", "tel", "mobile", "address", "isDef", "user_shenfenzheng", "img_srcs0", "img_srcs1", "img_srcs2"}) {
                    if (a.has(k)) o.add(k, a.get(k));
                }
                return o;
            }
        }
        return id == 0 && !u.addresses.isEmpty() ? address(u, u.addresses.get(0).get("address_id").getAsInt()) : new JsonObject();
    }

    private static JsonObject submit(State st, State.User u, JsonObject p) {
        int type = i(p, 0, "type");
        JsonObject address = address(u, i(p, 0, "addresid"));
        if (!address.has("address_id")) return err(FAIL, "请选择收货地址");
        Map<String, Integer> items = new LinkedHashMap<>();
        if (type == 1) {
            String gid = s(p, "gid"), attr = s(p, "attr");
            if (st.find("goods", "goods_id", String.valueOf(gid)) == null) return err(FAIL, "商品不存在");
            items.put(attr == null ? gid : gid + "|" + attr, Math.max(1, i(p, 1, "num")));
        } else {
            items = selected(u);
            if (items.isEmpty()) return err(FAIL, "购物车中没有选中的商品");
        }
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject g = goods(st, e.getKey());
            if (e.getValue() > g.get("goods_number").getAsInt()) return err(FAIL, g.get("goods_name").getAsString() + " 库存不足");
        }
        String[] ids = String.valueOf(s(p, "shipingid")).split(",");
        List<JsonObject> couriers = new ArrayList<>();
        for (String id : ids) {
            for (JsonElement c : st.catalogue.getAsJsonArray("couriers")) {
                if (c.getAsJsonObject().get("shipping_id").getAsString().equals(id.trim())) couriers.add(c.getAsJsonObject());
            }
        }
        if (couriers.size() < byShop(st, items).size()) return err(FAIL, "请选择快递");
        BigDecimal goodsSum = sum(st, items, "shop_price"), fee = BigDecimal.ZERO;
        StringBuilder names = new StringBuilder();
        for (JsonObject c : couriers) {
            fee = fee.add(new BigDecimal(c.get("shipping_fee").getAsString()));
            names.append(names.length() > 0 ? "," : "").append(c.get("shipping_name").getAsString());
        }
        BigDecimal integralMoney = i(p, 0, "ispoint") == 1 ? points(u).min(goodsSum) : BigDecimal.ZERO.setScale(2);
        int integral = integralMoney.multiply(BigDecimal.valueOf(100)).intValue();
        BigDecimal amount = goodsSum.add(fee).subtract(integralMoney).setScale(2);
        int id = st.newOrderId();
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "SO" + id);
        o.addProperty("log_id", String.valueOf(id));
        o.addProperty("add_time", State.now());
        o.addProperty("confirm_time", "");
        o.add("consignee", address.get("consignee"));
        o.add("tel", address.get("tel"));
        o.add("mobile", address.get("mobile"));
        o.add("address", address.get("address"));
        o.addProperty("shipping_name", names.toString());
        o.addProperty("shipping_fee", fee.setScale(2).toPlainString());
        o.addProperty("total_fee", amount.toPlainString());
        o.addProperty("order_amount", amount.toPlainString());
        o.addProperty("integral", String.valueOf(integral));
        o.addProperty("integral_money", integralMoney.toPlainString());
        o.addProperty("zhuan", "");
        o.addProperty("order_status", 0);
        o.addProperty("pay_status", 0);
        o.addProperty("shipping_status", 0);
        o.addProperty("pay_name", "");
        o.addProperty("shipping_num", "");
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject g = goods(st, e.getKey()), line = new JsonObject();
            line.add("goods_id", g.get("goods_id"));
            line.add("goods_name", g.get("goods_name"));
            line.add("goods_thumb", g.get("goods_img"));
            line.add("shop_price", g.get("shop_price"));
            line.addProperty("goods_number", e.getValue());
            line.addProperty("goods_attr", labels(st, e.getKey()));
            line.addProperty("goods_attr_id", attr(e.getKey()));
            line.addProperty("subtotal", new BigDecimal(g.get("shop_price").getAsString()).multiply(BigDecimal.valueOf(e.getValue())).toPlainString());
            lines.add(line);
            if (type != 1) {
                u.cart.remove(e.getKey());
                u.cartOff.remove(e.getKey());
            }
        }
        o.add("goods", lines);
        u.pay_points = String.valueOf(Integer.parseInt(u.pay_points) - integral);
        u.orders.add(0, o);
        JsonObject d = new JsonObject(), head = new JsonObject();
        head.addProperty("order_id", String.valueOf(id));
        head.add("order_sn", o.get("order_sn"));
        head.add("sum", o.get("order_amount"));
        head.add("log_id", o.get("log_id"));
        d.add("order", head);
        d.add("payments", st.catalogue.get("payments"));
        return ok("订单提交成功", d);
    }

    // ---- pay ----

    /** Pays an order (amount under amountKey): balance or coupon with the pay password or an SMS code; Alipay and WeChat stay unpaid. */
    private static JsonObject pay(State st, State.User u, JsonObject o, int payId, String password, String amountKey) {
        if (o.get("pay_status").getAsInt() == 2) return err(FAIL, "该订单已支付");
        if (o.get("order_status").getAsInt() >= 2) return err(FAIL, "订单已取消或无效");
        BigDecimal amount = new BigDecimal(o.get(amountKey).getAsString());
        String sn = o.get("order_sn").getAsString();
        switch (payId) {
            case 1:
            case 8: {
                if (password == null) return err(FAIL, "请输入支付密码或验证码");
                if (!AccountRoutes.payPasswordOk(u, password) && !st.takeSmsCode(u.mobile_phone, password)) {
                    return err(FAIL, u.payPassword == null ? "您还没有设置支付密码" : "支付密码错误");
                }
                BigDecimal have = new BigDecimal(payId == 1 ? u.user_money : u.consum_coupon);
                if (have.compareTo(amount) < 0) return err(FAIL, payId == 1 ? "余额不足" : "购物券不足");
                String left = have.subtract(amount).setScale(2).toPlainString();
                if (payId == 1) {
                    u.user_money = left;
                    st.addMoneyLog(u, "订单" + sn + "支付", -amount.doubleValue(), false);
                } else u.consum_coupon = left;
                o.addProperty("pay_status", 2);
                o.addProperty("order_status", 1);
                o.addProperty("pay_name", payId == 1 ? "余额支付" : "购物券支付");
                return ok("支付成功", null);
            }
            case 4: {
                JsonObject d = new JsonObject();
                // The string says sign_type=RSA2, but its sign is only an MD5 of the order number
                // and amount. Alipay checks for an RSA2 signature made with the merchant key, so
                // the Alipay SDK refuses this string where a real backend's would go through.
                d.addProperty("param", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                        + State.now().replace(' ', '+') + "&version=1.0&biz_content=" + java.net.URLEncoder.encode(
                        "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + sn + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                        java.nio.charset.StandardCharsets.UTF_8) + "&sign=" + BackendServer.md5(sn + amount));
                return ok("获取成功", d);
            }
            case 5: {
                String nonce = BackendServer.md5(sn + System.nanoTime()).substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
                JsonObject d = new JsonObject();
                // Unlike a real backend, this stub asks WeChat Pay for no order. The prepayid
                // below is an MD5 of the order number, and the sign is an MD5 of order number,
                // nonce and time, not WeChat's signature over these fields with the merchant key.
                // So the WeChat SDK will not accept the request.
                d.addProperty("appid", "YOUR_WX_APP_ID");
                d.addProperty("partnerid", "1900000109");
                d.addProperty("prepayid", "wx" + BackendServer.md5(sn).substring(0, 24));
                d.addProperty("package", "Sign=WXPay");
                d.addProperty("noncestr", nonce);
                d.addProperty("timestamp", time);
                d.addProperty("sign", BackendServer.md5(sn + nonce + time).toUpperCase());
                return ok("获取成功", d);
            }
            default:
                return err(FAIL, "暂不支持该支付方式");
        }
    }

    // ---- helpers ----

    private static JsonObject order(List<JsonObject> orders, String id) {
        for (JsonObject o : orders) if (o.get("order_id").getAsString().equals(id)) return o;
        return null;
    }

    private static JsonObject express(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonArray context = new JsonArray();
        String[][] steps = {{o.get("add_time").getAsString(), "商家已发货，" + o.get("shipping_name").getAsString() + " 已揽件"},
                {o.get("add_time").getAsString(), "快件运输中"}};
        for (String[] step : steps) {
            JsonObject c = new JsonObject();
            c.addProperty("time", step[0].substring(0, 10));
            c.addProperty("timeh", step[0].substring(11));
            c.addProperty("desc", step[1]);
            context.add(c);
        }
        d.add("context", context);
        return d;
    }

    private static JsonObject page(List<JsonObject> all, int page, String emptyMessage) {
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, (page - 1) * 10); k < Math.min(all.size(), page * 10); k++) a.add(all.get(k));
        return ok(a.size() == 0 ? emptyMessage : "获取成功", a);
    }
}
