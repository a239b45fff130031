package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;
import static standin.server.StoreRoutes.page;

/** Backend stand-in: the found and social routes (nearby shops, news, coop business, collections, friends, chat). */
class FoundRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        JsonObject p = q.p;
        switch (route) {
            case "NearbyShops/nearbyshopslist":
                return nearbyShops(st, p);
            case "NearbyShops/nearbyshopsdetail": {
                JsonObject shop = st.find("shops", "user_id", String.valueOf(i(p, 0, "id")));
                if (shop == null) return err(FAIL, "商家不存在");
                JsonObject d = new JsonObject(), pic = new JsonObject();
                d.add("latitude", shop.get("latitude"));
                d.add("longitude", shop.get("longitude"));
                pic.add("pic", shop.get("headimg"));
                JsonArray pics = new JsonArray();
                pics.add(pic);
                d.add("piclist", pics);
                return ok("获取成功", d);
            }
            case "article/news": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : st.list("articles")) out.add(articleRow(a));
                return page(out, i(p, 1, "page"), "没有更多了");
            }
            case "article/lookOver": {
                JsonObject a = st.find("articles", "article_id", String.valueOf(i(p, 0, "articleId")));
                return a == null ? err(FAIL, "文章不存在") : ok("获取成功", a);
            }
            case "collect/goods?":
            case "collect/history":
            case "collect/brand":
            case "collect/article":
            case "collect/store?":
                return q.user == null ? notLogin() : page(collected(st, q.user, route), i(p, 1, "page"), "暂无收藏");
            case "collect/addGoods?":
            case "collect/removeGoods?":
                return q.user == null ? notLogin() : collect(q.user.collectGoods, st.find("goods", "goods_id", s(p, "gid")) != null, s(p, "gid"), route.contains("add"));
            case "collect/addBrand":
            case "collect/removeBrand?":
                return q.user == null ? notLogin() : collect(q.user.collectBrands, st.find("brands", "brand_id", s(p, "bid")) != null, s(p, "bid"), route.contains("add"));
            case "collect/addArticle":
            case "collect/removeArticle":
                return q.user == null ? notLogin() : collect(q.user.collectArticles, st.find("articles", "article_id", s(p, "aid")) != null, s(p, "aid"), route.contains("add"));
            case "collect/addStore?":
            case "collect/removeStore?": {
                if (q.user == null) return notLogin();
                State.User owner = st.users.get(i(p, 0, "sid"));
                return collect(q.user.collectStores, owner != null && owner.user_rank >= StoreRoutes.SHOPKEEPER, s(p, "sid"), route.contains("add"));
            }
            case "Collect/removeHistory":
                if (q.user == null) return notLogin();
                synchronized (q.user) {
                    return q.user.history.remove(s(p, "uhid")) ? ok("删除成功", null) : err(FAIL, "足迹不存在");
                }
            case "CoopBusiness/uploadPhoto": {
                if (q.user == null) return notLogin();
                String location = s(p, "location");
                if (location == null || !q.files.containsKey(location)) return err(FAIL, "请选择图片");
                if (q.files.get(location).length > 2 * 1024 * 1024) return err(413, "文件太大");
                String value = "headImg".equals(location) ? "http://www.shop.example/data/coop/" + q.user.user_id + "_" + st.nextStoreFoundId++ + ".png" : String.valueOf(st.nextStoreFoundId++);
                q.user.coopPhotos.add(location + ":" + value);
                return ok("上传成功", new com.google.gson.JsonPrimitive(value));
            }
            case "CoopBusiness/delPhoto":
                if (q.user == null) return notLogin();
                return q.user.coopPhotos.remove(s(p, "location") + ":" + s(p, "headImg".equals(s(p, "location")) ? "img_url" : "img_id"))
                        ? ok("删除成功", null) : err(FAIL, "图片不存在");
            case "CoopBusiness/index":
                return coopApply(st, q);
            case "CoopBusiness/paymentList": {
                if (q.user == null) return notLogin();
                for (JsonObject o : st.coopApplications) {
                    if (!o.get("orderID").getAsString().equals(s(p, "order_id")) || o.get("user_id").getAsInt() != q.user.user_id) continue;
                    return o.get("paid").getAsBoolean() ? err(FAIL, "订单已支付") : ok("获取成功", MemberRoutes.payOrder(o));
                }
                return err(FAIL, "订单不存在");
            }
            case "Friends/search": {
                if (q.user == null) return notLogin();
                String key = s(p, "keywords");
                if (key == null) return err(FAIL, "请输入搜索内容");
                List<JsonObject> out = new ArrayList<>();
                for (State.User u : st.users.values()) {
                    if (u == q.user || !(u.user_name.contains(key) || key.equals(u.mobile_phone))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", String.valueOf(u.user_id));
                    o.addProperty("user_name", u.user_name);
                    o.addProperty("headimg", u.headimg);
                    o.addProperty("rec_status", q.user.friends.contains(u.user_id) ? 1 : 0);
                    out.add(o);
                }
                return page(out, 1, "没有找到该用户");
            }
            case "Friends/add":
                return addFriend(st, q);
            case "Friends/newFriends": {
                if (q.user == null) return notLogin();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : st.friendRequests) {
                    if (r.get("friend_id").getAsInt() != q.user.user_id) continue;
                    State.User from = st.users.get(r.get("user_id").getAsInt());
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.get("id").getAsString());
                    o.addProperty("friend_name", from.user_name);
                    o.addProperty("headimg", from.headimg);
                    o.add("remark", r.get("remark"));
                    o.add("rec_status", r.get("rec_status"));
                    out.add(0, o);
                }
                return page(out, 1, "暂无新的朋友");
            }
            case "Friends/receiver": {
                if (q.user == null) return notLogin();
                synchronized (st) {
                    for (JsonObject r : st.friendRequests) {
                        if (!r.get("id").getAsString().equals(s(p, "id")) || r.get("friend_id").getAsInt() != q.user.user_id) continue;
                        if (r.get("rec_status").getAsInt() != 0) return err(FAIL, "该请求已经处理过了");
                        int rec = i(p, 0, "rec_status");
                        r.addProperty("rec_status", rec);
                        if (rec == 1) {
                            State.User from = st.users.get(r.get("user_id").getAsInt());
                            from.friends.add(q.user.user_id);
                            q.user.friends.add(from.user_id);
                        }
                        return ok("处理成功", null);
                    }
                }
                return err(FAIL, "好友请求不存在");
            }
            case "Friends/myFriends":
                return myFriends(st, q);
            case "LeaveMessage/add": {
                if (q.user == null) return notLogin();
                int friend = i(p, 0, "friend_id");
                if (!q.user.friends.contains(friend)) return err(FAIL, "对方还不是您的好友");
                String text = s(p, "message");
                if (text == null) return err(FAIL, "留言内容不能为空");
                JsonObject m = new JsonObject();
                m.addProperty("user_id", q.user.user_id);
                m.addProperty("friend_id", friend);
                m.addProperty("message", text);
                m.addProperty("add_time", State.now());
                m.addProperty("is_read", 0);
                synchronized (st) {
                    m.addProperty("id", st.leaveMessages.size() + 1);
                    st.leaveMessages.add(m);
                }
                return ok("留言成功", null);
            }
            case "LeaveMessage/messageList":
                return messageList(st, q);
            default:
                return null;
        }
    }

    private static JsonObject nearbyShops(State st, JsonObject p) {
        double lat, lon;
        try {
            lat = Double.parseDouble(s(p, "latitude"));
            lon = Double.parseDouble(s(p, "longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return err(FAIL, "定位信息错误");
        }
        int range = i(p, 0, "range");
        String key = s(p, "keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : st.list("shops")) {
            double m = meters(lat, lon, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
            if (range > 0 && m > range) continue;
            if (key != null && !(shop.get("shop_name").getAsString() + shop.get("shop_tab").getAsString() + shop.get("shop_address").getAsString()).contains(key)) continue;
            JsonObject o = shop.deepCopy();
            o.remove("city");
            o.remove("province");
            o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            o.addProperty("meters", m);
            out.add(o);
        }
        out.sort((a, b) -> Double.compare(a.get("meters").getAsDouble(), b.get("meters").getAsDouble()));
        out.forEach(o -> o.remove("meters"));
        return page(out, i(p, 1, "page"), "附近没有找到商家");
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject articleRow(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("article_id", a.get("article_id"));
        o.add("title", a.get("title"));
        o.add("add_time", a.get("add_time"));
        return o;
    }

    private static List<JsonObject> collected(State st, State.User u, String route) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (u) {
            if (route.startsWith("collect/goods") || route.equals("collect/history")) {
                boolean history = route.equals("collect/history");
                for (String id : history ? u.history : u.collectGoods) {
                    JsonObject g = st.find("goods", "goods_id", id);
                    if (g == null) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_name", "goods_img", "shop_price"}) o.add(k, g.get(k));
                    o.addProperty("uhid", id);
                    out.add(o);
                }
            } else if (route.equals("collect/brand")) {
                for (String id : u.collectBrands) {
                    JsonObject b = st.find("brands", "brand_id", id);
                    if (b == null) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"brand_id", "brand_title", "brand_logo", "brand_img", "brand_name", "brand_desc"}) o.add(k, b.get(k));
                    out.add(o);
                }
            } else if (route.equals("collect/article")) {
                for (String id : u.collectArticles) {
                    JsonObject a = st.find("articles", "article_id", id);
                    if (a != null) out.add(articleRow(a));
                }
            } else {
                for (String id : u.collectStores) {
                    State.User owner = st.users.get(Integer.parseInt(id));
                    int count = 0;
                    for (State.User x : st.users.values()) if (x.collectStores.contains(id)) count++;
                    JsonObject o = new JsonObject();
                    o.addProperty("store_id", id);
                    o.addProperty("store_name", owner.user_name + "的店铺");
                    o.addProperty("logo_image", owner.headimg);
                    o.addProperty("collectCount", String.valueOf(count));
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject collect(Set<String> set, boolean exists, String id, boolean add) {
        if (!exists) return err(FAIL, "收藏对象不存在");
        synchronized (set) {
            if (add) return set.add(id) ? ok("收藏成功", null) : err(FAIL, "您已经收藏过了");
            return set.remove(id) ? ok("取消收藏成功", null) : err(FAIL, "您已经取消收藏了");
        }
    }

    private static JsonObject coopApply(State st, BackendServer.Req q) {
        if (q.user == null) return notLogin();
        JsonObject p = q.p;
        for (String k : new String[]{"user_name", "mobile_phone", "shop_name", "shop_address", "referee", "agent", "headImg", "store_pic_id", "store_zhizhao_id"}) {
            if (s(p, k) == null) return err(FAIL, "所填项不能为空！");
        }
        if (!s(p, "mobile_phone").matches("1\\d{10}")) return err(FAIL, "手机号码格式不正确");
        if (st.findUser(s(p, "referee")) == null) return err(FAIL, "推荐人不存在");
        if (i(p, 0, "longitude") == 0 && i(p, 0, "latitude") == 0) return err(FAIL, "请选择地图位置！");
        String[][] photos = {{"headImg", "headImg"}, {"tupian", "store_pic_id"}, {"zhizhao", "store_zhizhao_id"}};
        for (String[] k : photos) {
            for (String v : s(p, k[1]).split(",")) if (!q.user.coopPhotos.contains(k[0] + ":" + v.trim())) return err(FAIL, "请重新上传图片");
        }
        // the application is its fee's order, paid through CoopBusiness/payOrder (MemberRoutes)
        JsonObject o = MemberRoutes.newOrder(st, q.user, "coop", st.catalogue.get("coop_business_fee").getAsString()), d = new JsonObject();
        for (String k : p.keySet()) o.add(k, p.get(k));
        synchronized (st) {
            st.coopApplications.add(o);
        }
        d.add("order_id", o.get("orderID"));
        d.addProperty("status", "0");
        return ok("提交成功，请支付入驻费用", d);
    }

    private static JsonObject addFriend(State st, BackendServer.Req q) {
        if (q.user == null) return notLogin();
        State.User to = st.users.get(i(q.p, 0, "friend_id"));
        if (to == null) return err(FAIL, "用户不存在");
        if (to == q.user) return err(FAIL, "不能添加自己为好友");
        if (q.user.friends.contains(to.user_id)) return err(FAIL, "你们已经是好友了");
        synchronized (st) {
            for (JsonObject r : st.friendRequests) {
                if (r.get("user_id").getAsInt() == q.user.user_id && r.get("friend_id").getAsInt() == to.user_id && r.get("rec_status").getAsInt() == 0) {
                    return err(FAIL, "已发送过好友请求，请等待对方验证");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", st.nextStoreFoundId++);
            r.addProperty("user_id", q.user.user_id);
            r.addProperty("friend_id", to.user_id);
            r.addProperty("remark", q.p.has("remark") ? q.p.get("remark").getAsString() : "");
            r.addProperty("rec_status", 0);
            st.friendRequests.add(r);
        }
        return ok("好友请求已发送", null);
    }

    private static JsonObject myFriends(State st, BackendServer.Req q) {
        if (q.user == null) return notLogin();
        boolean isNew = false;
        for (JsonObject r : st.friendRequests) {
            if (r.get("friend_id").getAsInt() == q.user.user_id && r.get("rec_status").getAsInt() == 0) isNew = true;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int id : q.user.friends) {
            State.User f = st.users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(q.user.user_id));
            o.addProperty("friend_id", String.valueOf(id));
            o.addProperty("user_name", f.user_name);
            o.addProperty("headimg", f.headimg);
            int unread = 0;
            for (JsonObject m : chat(st, q.user.user_id, id)) {
                if (m.get("user_id").getAsInt() == id && m.get("is_read").getAsInt() == 0) unread++;
                JsonObject last = new JsonObject();
                last.add("message", m.get("message"));
                last.add("add_time", m.get("add_time"));
                o.add("message", last);
            }
            o.addProperty("not_read", unread);
            rows.add(o);
        }
        int size = Math.max(1, i(q.p, 10, "pagesize")), page = i(q.p, 1, "page");
        JsonArray list = new JsonArray();
        for (int k = Math.max(0, (page - 1) * size); k < Math.min(rows.size(), page * size); k++) list.add(rows.get(k));
        JsonObject d = new JsonObject();
        d.addProperty("isNew", isNew);
        d.add("list", list);
        return ok(list.size() == 0 ? "暂无好友" : "获取成功", d);
    }

    private static JsonObject messageList(State st, BackendServer.Req q) {
        if (q.user == null) return notLogin();
        State.User f = st.users.get(i(q.p, 0, "friend_id"));
        if (f == null || !q.user.friends.contains(f.user_id)) return err(FAIL, "对方还不是您的好友");
        List<JsonObject> all = chat(st, q.user.user_id, f.user_id);
        int size = Math.max(1, i(q.p, 10, "pagesize")), page = i(q.p, 1, "page");
        int to = all.size() - (page - 1) * size, from = Math.max(0, to - size);
        if (to <= 0 && page > 1) return err(FAIL, "获取失败");
        JsonArray list = new JsonArray();
        for (int k = from; k < to; k++) {
            JsonObject m = all.get(k), o = new JsonObject();
            boolean self = m.get("user_id").getAsInt() == q.user.user_id;
            if (!self) m.addProperty("is_read", 1);
            o.add("id", m.get("id"));
            o.add("message", m.get("message"));
            o.add("add_time", m.get("add_time"));
            o.addProperty("headimg", self ? q.user.headimg : f.headimg);
            o.addProperty("isSelf", self);
            list.add(o);
        }
        JsonObject d = new JsonObject(), base = new JsonObject();
        base.addProperty("user_id", f.user_id);
        base.addProperty("user_name", f.user_name);
        base.addProperty("headimg", f.headimg);
        d.add("baseInfo", base);
        d.add("messagelist", list);
        return ok("获取成功", d);
    }

    /** The messages between two users, oldest first. */
    private static List<JsonObject> chat(State st, int a, int b) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (JsonObject m : st.leaveMessages) {
                int u = m.get("user_id").getAsInt(), f = m.get("friend_id").getAsInt();
                if (u == a && f == b || u == b && f == a) out.add(m);
            }
        }
        return Collections.unmodifiableList(out);
    }
}
