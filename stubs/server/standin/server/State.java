package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the shop backend's data: the in-memory state (users, sessions, SMS codes, messages and
 * each user's addresses, cart, orders, balance, collections, friends and cards) and the catalogue read
 * from catalogue.json beside this class. A fresh instance is a clean backend.
 */
public class State {

    public enum UpdateMode {NONE, OPTIONAL, FORCED}

    /** The release the update check offers when the mode is OPTIONAL or FORCED. */
    public static final String NEW_VERSION = "2.0.0";

    public static class User {
        public int user_id, parent_id, user_rank, sex, rename_number, signCount;
        public String user_name, password, mobile_phone, reg_time, headimg, background_img, birthday = "";
        public String user_money = "0.00", pay_points = "0", consum_coupon = "0.00";
        public String payPassword, name, ide, signDate;
        public final List<JsonObject> messages = new ArrayList<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final Map<String, Integer> cart = new LinkedHashMap<>();
        /** Cart keys (goods id, or goods id|attr) the user has unselected; OrderRoutes. */
        public final Set<String> cartOff = new LinkedHashSet<>();
        public final List<JsonObject> orders = new ArrayList<>();
        public final Set<String> collectGoods = new LinkedHashSet<>(), collectBrands = new LinkedHashSet<>(),
                collectArticles = new LinkedHashSet<>(), collectStores = new LinkedHashSet<>(), history = new LinkedHashSet<>();
        public final Set<Integer> friends = new LinkedHashSet<>();
        public final List<JsonObject> cards = new ArrayList<>();
        // settings, authentication and shop card: security questions q1..q3 then answers a1..a3,
        // real-name phone, bank card
        public String[] security;
        public String certPhone;
        public JsonObject bank;
        // ---- lottery, shopkeeper card, material cases, welfare ----
        public final List<JsonObject> draws = new ArrayList<>(), matterCases = new ArrayList<>(), welfare = new ArrayList<>();
        public final Map<String, byte[]> cardPhotos = new HashMap<>();
        /** Cooperative-business photos uploaded and not deleted: "location:value" (FoundRoutes). */
        public final Set<String> coopPhotos = new LinkedHashSet<>();
        /** The shopkeeper card (card_id, card_name, is_frozen, frozen_mesage, order_id, surplus_count, expire_time); null without one. */
        public JsonObject shopCard;
        // money (MoneyRoutes): account log {change_desc, change_time, user_money, pay_points, consum_coupon, earn}, bank card
        public final List<JsonObject> moneyLog = new ArrayList<>();

        public int unread() {
            int n = 0;
            for (JsonObject m : messages) if (m.get("is_read").getAsInt() == 0) n++;
            return n;
        }
    }

    public final JsonObject catalogue;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** session id → user id, 0 while nobody is logged in on it. */
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** push client id → the user id the app sent with it (0 before a login). */
    public final Map<String, Integer> pushClients = new HashMap<>();
    public UpdateMode updateMode = UpdateMode.NONE;
    /** Shop card activation codes (card number → card password) not used yet; card, renewal, upgrade, big gift and coop fee orders by id (MemberRoutes). */
    public final Map<String, String> cardCodes = new LinkedHashMap<>();
    public final Map<String, JsonObject> memberCardOrders = new LinkedHashMap<>();
    public final Set<String> usedCardCodes = new LinkedHashSet<>();
    public int nextAddressId = 1, nextCardOrderId = 1, nextUpload = 1;
    /** money (MoneyRoutes): recharge cards {card_id, card_pass, amount, used}. */
    public final List<JsonObject> rechargeCards = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 10001, nextMessageId = 1;

    public State() {
        try (InputStreamReader r = new InputStreamReader(State.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        User a = addUser("zhangsan", "123456", "13800000001", 0, 1);
        a.user_money = "500.00";
        a.pay_points = "320";
        a.collectGoods.add("101");
        a.collectGoods.add("201");
        a.collectBrands.add("2");
        a.history.add("301");
        addMessage(a, "新品上架", "花间集玫瑰保湿面霜上架啦，快来看看吧。", 3, "", "101");
        User b = addUser("lisi", "123456", "13800000002", a.user_id, 103);
        b.user_money = "1200.00";
        b.name = "李四";
        b.ide = "430102199001011234";
        seedStoreFound(a, b);
        b.certPhone = b.mobile_phone;
        cardCodes.put("SK20240001", "888888");
        cardCodes.put("SK20240002", "666666");
        b.shopCard = shopCard(find("shopkeeper_cards", "card_id", "2"), 70001);
        User c = addUser("zhaoliu", "123456", "13800000003", 0, 103);
        c.shopCard = shopCard(find("shopkeeper_cards", "card_id", "1"), 70002);
        c.shopCard.addProperty("is_frozen", 1);
        c.shopCard.addProperty("frozen_mesage", "店主卡因违规已冻结，请联系客服");
        // a cash desk's unpaid order 1001; its QR code is stubs/server/cashdesk-order-1001.png
        newMarketOrder("9001", "9002");
        // money (MoneyRoutes)
        addRechargeCard("CZ100001", "668899", "100.00");
        addMoneyLog(b, "店铺销售收益", 36.5, true);
    }

    /** A shopkeeper card of this kind, bought with this order: a year long, its welfare claims unused. */
    public static JsonObject shopCard(JsonObject kind, int orderId) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"card_id", "card_name", "card_cat_id", "count_num"}) c.add(k, kind.get(k));
        c.addProperty("is_frozen", 0);
        c.addProperty("frozen_mesage", "");
        c.addProperty("order_id", orderId);
        c.addProperty("surplus_count", kind.get("count_num").getAsInt());
        c.addProperty("expire_time", (Integer.parseInt(now().substring(0, 4)) + 1) + now().substring(4, 10));
        return c;
    }

    // ---- money (MoneyRoutes) ----

    public synchronized void addRechargeCard(String id, String pass, String amount) {
        JsonObject c = new JsonObject();
        c.addProperty("card_id", id);
        c.addProperty("card_pass", pass);
        c.addProperty("amount", amount);
        c.addProperty("used", false);
        rechargeCards.add(c);
    }

    /** Logs a change of the balance by money (earn: a store earning), newest first. */
    public synchronized void addMoneyLog(User u, String desc, double money, boolean earn) {
        JsonObject e = new JsonObject();
        e.addProperty("change_desc", desc);
        e.addProperty("change_time", now());
        e.addProperty("user_money", String.format("%.2f", money));
        e.addProperty("pay_points", "0");
        e.addProperty("consum_coupon", "0");
        e.addProperty("earn", earn);
        u.moneyLog.add(0, e);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public synchronized User addUser(String name, String password, String phone, int parent, int rank) {
        User u = new User();
        u.user_id = nextUserId++;
        u.user_name = name;
        u.password = password;
        u.mobile_phone = phone;
        u.parent_id = parent;
        u.user_rank = rank;
        u.reg_time = now();
        u.headimg = "http://www.shop.example/data/head/" + u.user_id + ".png";
        u.background_img = "http://www.shop.example/data/head/bg_" + u.user_id + ".png";
        users.put(u.user_id, u);
        addMessage(u, "欢迎加入示例商城", "感谢您的注册，祝您购物愉快！", 1, "", "");
        return u;
    }

    public synchronized void addMessage(User u, String title, String content, int type, String articleId, String goodsId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMessageId++);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("time", now());
        m.addProperty("is_read", 0);
        m.addProperty("mm_type", type);
        m.addProperty("articleid", articleId);
        m.addProperty("goods_id", goodsId);
        u.messages.add(0, m);
    }

    /** A user by name, phone number or id. */
    public synchronized User findUser(String key) {
        if (key == null || key.isEmpty()) return null;
        for (User u : users.values()) {
            if (key.equals(u.user_name) || key.equals(u.mobile_phone) || key.equals(String.valueOf(u.user_id))) return u;
        }
        return null;
    }

    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to this phone, for tests and the device stand-in. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to this phone. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized String newSession() {
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        sessions.put(id, 0);
        return id;
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String list, String idKey, String id) {
        for (JsonObject o : list(list)) if (o.get(idKey).getAsString().equals(id)) return o;
        return null;
    }

    /** A catalogue goods entry as GoodInfoBean reads it: without the catalogue's own keys. */
    public JsonObject goodsOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"cat_id", "brand_id", "click_count", "recommend", "global", "welfare", "dz_deduction", "keywords"}) o.remove(k);
        o.addProperty("goods_thumb", g.get("goods_img").getAsString());
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        img.add("img_url", g.get("goods_img"));
        images.add(img);
        o.add("images", images);
        return o;
    }

    // ---- WeChat sign-in (jaccount): the one-time codes WeChat hands the app, and the accounts openids are bound to
    public final Map<String, String> wechatCodes = new HashMap<>();
    public final Map<String, Integer> wechatUsers = new HashMap<>();

    /** WeChat's side of a sign-in: the user allows the app, and WeChat hands it a one-time code for this openid. */
    public synchronized String wechatCode(String openid) {
        String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        wechatCodes.put(code, openid);
        return code;
    }
    // ---- catalogue (CatalogRoutes) ----

    /** Goods id → ids of the users who like it. */
    public final Map<String, Set<Integer>> goodsLikes = new HashMap<>();
    // ---- orders (OrderRoutes) ----

    /** Supermarket orders made at a shop's cash desk, by order id; "user_id" is 0 until a user scans one. */
    public final Map<Integer, JsonObject> marketOrders = new LinkedHashMap<>();
    private int nextOrderId = 1001;

    public synchronized int newOrderId() {
        return nextOrderId++;
    }

    /** A cash-desk order for one of each of these supermarket goods; its QR reads ".../order_id/<id>.html". */
    public synchronized JsonObject newMarketOrder(String... goodsIds) {
        JsonObject o = new JsonObject();
        JsonArray goods = new JsonArray();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        String shop = null;
        for (String id : goodsIds) {
            JsonObject g = find("market_goods", "goods_id", id);
            shop = g.get("shop_id").getAsString();
            JsonObject line = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_code", "market_price"}) line.add(k, g.get(k));
            line.addProperty("goods_number", "1");
            line.addProperty("make_money", "0");
            goods.add(line);
            total = total.add(new java.math.BigDecimal(g.get("shop_price").getAsString()));
        }
        int id = newOrderId();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "CS" + id);
        o.addProperty("order_time", now());
        o.addProperty("pay_name", "");
        o.add("shop_name", find("shops", "user_id", shop).get("shop_name"));
        o.addProperty("total_fee", total.setScale(2).toPlainString());
        o.addProperty("zhuan", "");
        o.addProperty("order_status", 0);
        o.addProperty("pay_status", 0);
        o.add("goods", goods);
        o.addProperty("user_id", 0);
        marketOrders.put(id, o);
        return o;
    }

    // ---- my store and found (StoreRoutes, FoundRoutes) ----

    /** Goods a shopkeeper sells in the store, by user id. */
    public final Map<Integer, Set<String>> storeGoods = new HashMap<>();
    /** Orders placed in the shopkeepers' stores: store_id (the owner's user id), buyer_id, statuses, goods. */
    public final List<JsonObject> storeOrders = new ArrayList<>();
    /** Friend requests: id, user_id (asking), friend_id (asked), remark, rec_status (0 new, 1 accepted). */
    public final List<JsonObject> friendRequests = new ArrayList<>();
    /** Messages between friends: user_id, friend_id, message, add_time. */
    public final List<JsonObject> leaveMessages = new ArrayList<>();
    /** Cooperative-business applications, each its fee's order: orderID, user_id, shop_name, ..., paid. */
    public final List<JsonObject> coopApplications = new ArrayList<>();
    public int nextStoreFoundId = 1;

    private void seedStoreFound(User a, User b) {
        storeGoods.put(b.user_id, new LinkedHashSet<>(java.util.Arrays.asList("101", "201")));
        // a's orders in b's store, paid by Alipay; shipped ones by the first courier with its tracking number
        int[][] statuses = {{0, 0}, {2, 0}, {2, 1}, {2, 2}};
        JsonObject courier = catalogue.getAsJsonArray("couriers").get(0).getAsJsonObject();
        for (int[] st : statuses) {
            JsonObject o = new JsonObject(), line = new JsonObject(), g = find("goods", "goods_id", st[1] % 2 == 0 ? "101" : "201");
            int id = 800 + nextStoreFoundId++, n = 1 + st[1];
            java.math.BigDecimal sum = new java.math.BigDecimal(g.get("shop_price").getAsString()).multiply(java.math.BigDecimal.valueOf(n));
            String amount = sum.add(new java.math.BigDecimal(courier.get("shipping_fee").getAsString())).toPlainString();
            o.addProperty("order_id", id);
            o.addProperty("store_id", b.user_id);
            o.addProperty("buyer_id", a.user_id);
            o.addProperty("pay_status", st[0]);
            o.addProperty("shipping_status", st[1]);
            o.add("goods_id", g.get("goods_id"));
            o.addProperty("goods_number", n);
            o.addProperty("order_sn", "SO" + id);
            o.addProperty("log_id", String.valueOf(id));
            o.addProperty("add_time", now());
            o.addProperty("confirm_time", st[1] == 2 ? now() : "");
            o.addProperty("consignee", "张三");
            o.addProperty("tel", a.mobile_phone);
            o.addProperty("mobile", a.mobile_phone);
            o.addProperty("address", "湖南省长沙市芙蓉区五一大道100号");
            o.add("shipping_name", courier.get("shipping_name"));
            o.add("shipping_fee", courier.get("shipping_fee"));
            o.addProperty("total_fee", amount);
            o.addProperty("order_amount", amount);
            o.addProperty("integral", "0");
            o.addProperty("integral_money", "0.00");
            o.addProperty("zhuan", "");
            o.addProperty("order_status", st[0] == 2 ? 1 : 0);
            o.addProperty("pay_name", st[0] == 2 ? "支付宝" : "");
            o.addProperty("shipping_num", st[1] > 0 ? courier.get("shipping_code").getAsString() + id : "");
            for (String k : new String[]{"goods_id", "goods_name", "shop_price"}) line.add(k, g.get(k));
            line.add("goods_thumb", g.get("goods_img"));
            line.addProperty("goods_number", n);
            line.addProperty("goods_attr", "");
            line.addProperty("subtotal", sum.toPlainString());
            JsonArray lines = new JsonArray();
            lines.add(line);
            o.add("goods", lines);
            storeOrders.add(o);
            a.orders.add(0, o);
        }
    }
}
