package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.BackendServer.*;

/** Backend stand-in: the account and settings routes (login name, phone, passwords, pay password, security questions, addresses, authentication). */
class AccountRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            // ---- WeChat login, forgotten and changed login password, login name (jaccount)
            case "user/wechatLogin?":
                return wechatLogin(st, q);
            case "user/bindWeChat":
                return q.user == null ? notLogin() : bindWeChat(st, q.user, s(q.p, "code"));
            case "user/retrieveCheckCode?":
                return retrieveCheckCode(st, q.p);
            case "user/retrievePassword?":
                return retrievePassword(st, q.p);
            case "user/changePassword?":
                return q.user == null ? notLogin() : changePassword(q.user, q.p);
            case "user/updateUserName":
                return q.user == null ? notLogin() : updateUserName(st, q.user, q.p);
            // ---- personal settings, pay password, security questions, addresses, authentication
            case "user/savebaseinfo?":
            case "user/isPayPwd":
            case "user/payPwd?":
            case "user/updatePayPwd?":
            case "user/findPayPwd?":
            case "user/isCertName?":
            case "user/certname?":
            case "user/certbank?":
            case "SecurityProblem/issetProblem":
            case "SecurityProblem/problemlist":
            case "SecurityProblem/problemUI":
            case "SecurityProblem/UserAuth":
            case "SecurityProblem/checkUser":
            case "SecurityProblem/checkproblem":
            case "SecurityProblem/setproblem":
            case "SecurityProblem/editProblem":
            case "SecurityProblem/modifyMobile":
            case "SecurityProblem/certBank":
            case "address/list":
            case "address/info?":
            case "address/add?":
            case "address/edit?":
            case "address/isdef?":
            case "address/drop?":
            case "Address/uploadPhoto":
                return q.user == null ? notLogin() : settings(st, route, q, q.user, q.p);
            case "area/province":
            case "area/city?":
            case "area/district?":
                return area(route, q.p);
            default:
                return null;
        }
    }

    // ---- login and password (jaccount) ----

    /** WeChat's one-time code → its openid; the account bound to it, made on its first login; a session on that account. */
    private static JsonObject wechatLogin(State st, BackendServer.Req q) {
        State.User u;
        String openid;
        synchronized (st) {
            String code = s(q.p, "code");
            openid = code == null ? null : st.wechatCodes.remove(code);
            if (openid == null) return err(FAIL, "微信授权失败，请重新授权");
            Integer id = st.wechatUsers.get(openid);
            u = id == null ? null : st.users.get(id);
            if (u == null) {
                u = st.addUser(null, md5(openid + System.nanoTime()), "", 0, 1);
                u.user_name = "微信用户" + u.user_id;
                st.wechatUsers.put(openid, u.user_id);
            }
            st.sessions.put(q.sid, u.user_id);
        }
        q.setCookie = true;
        JsonObject d = userRow(u);
        d.addProperty("sex", u.sex);
        d.addProperty("birthday", u.birthday);
        d.addProperty("weixinnum", openid);
        d.addProperty("password", md5(u.password));
        return ok("登录成功", d);
    }

    /** WeChat's one-time code → its openid, bound to this user unless another account has it. */
    private static JsonObject bindWeChat(State st, State.User u, String code) {
        synchronized (st) {
            String openid = code == null ? null : st.wechatCodes.remove(code);
            if (openid == null) return err(FAIL, "微信授权失败，请重新授权");
            Integer bound = st.wechatUsers.get(openid);
            if (bound != null && bound != u.user_id) return err(FAIL, "该微信已绑定其他账号");
            st.wechatUsers.values().remove(u.user_id);
            st.wechatUsers.put(openid, u.user_id);
        }
        return ok("绑定成功", null);
    }

    /** The code sent to a registered phone is checked, and kept for user/retrievePassword?. */
    private static JsonObject retrieveCheckCode(State st, JsonObject p) {
        String mobile = s(p, "mobile"), code = s(p, "code");
        if (mobile == null || code == null) return err(FAIL, "所填项不能为空");
        State.User u = st.findUser(mobile);
        if (u == null || !mobile.equals(u.mobile_phone)) return err(FAIL, "该手机号未注册");
        return code.equals(st.smsCode(mobile)) ? ok("验证成功", null) : err(FAIL, "验证码错误");
    }

    private static JsonObject retrievePassword(State st, JsonObject p) {
        String name = s(p, "name"), pwd = s(p, "password"), conf = s(p, "confirPwd"), code = s(p, "code");
        if (name == null || pwd == null || conf == null || code == null) return err(FAIL, "所填项不能为空");
        State.User u = st.findUser(name);
        if (u == null) return err(FAIL, "用户不存在");
        if (!pwd.equals(conf)) return err(FAIL, "两次输入的密码不一致");
        if (!st.takeSmsCode(u.mobile_phone, code)) return err(FAIL, "验证码错误，请重新获取验证码！");
        synchronized (u) {
            u.password = pwd;
        }
        return ok("密码修改成功，请重新登录", null);
    }

    private static JsonObject changePassword(State.User u, JsonObject p) {
        String old = s(p, "oldPwd"), pwd = s(p, "newPwd"), conf = s(p, "confPwd");
        if (old == null || pwd == null || conf == null) return err(FAIL, "所填项目不能为空");
        synchronized (u) {
            if (!passwordOk(u.password, old)) return err(FAIL, "原密码错误");
            if (!pwd.equals(conf)) return err(FAIL, "两次输入的密码不一致");
            u.password = pwd;
        }
        return ok("密码修改成功", null);
    }

    private static JsonObject updateUserName(State st, State.User u, JsonObject p) {
        String name = s(p, "user_name");
        if (name == null) return err(FAIL, "用户名不能为空");
        synchronized (st) {
            if (u.rename_number > 0) return err(FAIL, "用户名只能修改一次");
            State.User other = st.findUser(name);
            if (other != null && other != u) return err(FAIL, "用户名已存在");
            u.user_name = name;
            u.rename_number++;
        }
        return ok("修改成功", null);
    }

    // ---- settings (jsettings) ----

    static final String[] QUESTIONS = {"您母亲的姓名是？", "您父亲的姓名是？", "您小学的名字是？", "您的出生地是？", "您最喜欢的颜色是？"};
    /** Regions: id, parent id (0 for a province), name. */
    static final Object[][] REGIONS = {{1, 0, "广东省"}, {11, 1, "深圳市"}, {111, 11, "南山区"}, {112, 11, "福田区"},
            {12, 1, "广州市"}, {121, 12, "天河区"}, {2, 0, "湖南省"}, {21, 2, "长沙市"}, {211, 21, "岳麓区"}, {212, 21, "芙蓉区"}};

    /** A pay password as the app sends it: plain, MD5 or MD5 with the app's salt (PswUtil). */
    static boolean payPasswordOk(State.User u, String given) {
        return u.payPassword != null && given != null && (given.equals(u.payPassword)
                || given.equalsIgnoreCase(md5(u.payPassword)) || given.equalsIgnoreCase(md5(u.payPassword + "PASSWORD_SALT_PLACEHOLDER")));
    }

    private static JsonObject settings(State st, String route, BackendServer.Req q, State.User u, JsonObject p) {
        synchronized (u) {
            switch (route) {
                case "user/savebaseinfo?":
                    return saveBaseInfo(st, q, u, p);
                case "user/isPayPwd":
                    return u.payPassword != null ? ok("已设置支付密码", null) : err(NOT_LOGIN, "未设置支付密码");
                case "user/payPwd?": {
                    String pwd = s(p, "pwd"), conf = s(p, "confPwd");
                    if (pwd == null || conf == null || s(p, "code") == null) return err(FAIL, "所填写项不能为空");
                    if (u.name == null) return err(FAIL, "未实名认证");
                    if (!pwd.equals(conf)) return err(FAIL, "两次输入的密码不一致");
                    if (!st.takeSmsCode(u.mobile_phone, s(p, "code"))) return err(FAIL, "验证码错误");
                    u.payPassword = pwd;
                    return ok("支付密码设置成功", null);
                }
                case "user/updatePayPwd?": {
                    String pwd = s(p, "newPwd"), conf = s(p, "confPwd");
                    if (pwd == null || conf == null) return err(FAIL, "所填写项不能为空");
                    if (!payPasswordOk(u, s(p, "oldPwd"))) return err(FAIL, "原支付密码错误");
                    if (!pwd.equals(conf)) return err(FAIL, "两次输入的密码不一致");
                    u.payPassword = pwd;
                    return ok("支付密码修改成功", null);
                }
                case "user/findPayPwd?": {
                    if (u.name == null || !u.name.equals(s(p, "name")) || !u.ide.equalsIgnoreCase(String.valueOf(s(p, "ide")))) {
                        return err(FAIL, "姓名或身份证号码错误");
                    }
                    String pwd = s(p, "password"), conf = s(p, "confPwd");
                    if (pwd == null && conf == null) return ok("验证成功，请设置新的支付密码", null);
                    if (pwd == null || !pwd.equals(conf)) return err(FAIL, "两次输入的密码不一致");
                    u.payPassword = pwd;
                    return ok("支付密码设置成功", null);
                }
                case "user/isCertName?":
                    if (u.name == null) return err(FAIL, "未实名认证");
                    JsonObject cert = new JsonObject();
                    cert.addProperty("uide", u.ide);
                    cert.addProperty("name", u.name);
                    cert.addProperty("uphone", u.certPhone);
                    return ok("已实名认证", cert);
                case "user/certname?": {
                    String name = s(p, "name"), mobile = s(p, "mobile"), ide = s(p, "ide");
                    if (name == null || mobile == null || ide == null || s(p, "code") == null) return err(FAIL, "所填项目不能为空");
                    if (u.name != null) return err(FAIL, "已实名认证");
                    if (!ide.matches("\\d{17}[\\dXx]")) return err(FAIL, "身份证号码格式不正确");
                    if (!st.takeSmsCode(mobile, s(p, "code"))) return err(FAIL, "验证码错误");
                    u.name = name;
                    u.ide = ide;
                    u.certPhone = mobile;
                    return ok("实名认证成功", null);
                }
                case "user/certbank?":
                case "SecurityProblem/certBank":
                    return certBank(route, u, p);
                case "SecurityProblem/issetProblem":
                    return ok(u.security != null ? "已设置密保" : "未设置密保", new com.google.gson.JsonPrimitive(u.security != null ? 1 : 0));
                case "SecurityProblem/problemlist": {
                    JsonArray a = new JsonArray();
                    for (String x : QUESTIONS) a.add(x);
                    return ok("获取成功", a);
                }
                case "SecurityProblem/problemUI": {
                    if (u.security == null) return err(FAIL, "未设置密保");
                    JsonObject d = new JsonObject();
                    JsonArray a = new JsonArray();
                    for (int k = 0; k < 3; k++) {
                        JsonObject o = new JsonObject();
                        o.addProperty("security", u.security[k]);
                        a.add(o);
                    }
                    d.add("problemlist", a);
                    return ok("获取成功", d);
                }
                case "SecurityProblem/UserAuth": {
                    if (u.name == null) return err(FAIL, "未实名认证");
                    JsonObject d = new JsonObject(), info = new JsonObject();
                    info.addProperty("name", u.name);
                    info.addProperty("identity", u.ide.substring(0, 3) + "***********" + u.ide.substring(14));
                    info.addProperty("mobile", u.certPhone.substring(0, 3) + "****" + u.certPhone.substring(7));
                    d.add("user_info", info);
                    return ok("获取成功", d);
                }
                case "SecurityProblem/checkUser":
                    return u.name != null && u.name.equals(s(p, "name")) && u.ide.equalsIgnoreCase(String.valueOf(s(p, "identity")))
                            && u.certPhone.equals(s(p, "mobile")) ? ok("身份验证成功", null) : err(FAIL, "身份信息不正确");
                case "SecurityProblem/checkproblem":
                    return answersOk(u, p, "") ? ok("密保验证成功", null) : err(FAIL, "密保答案错误");
                case "SecurityProblem/modifyMobile": {
                    String mobile = s(p, "mobile");
                    if (!answersOk(u, p, "")) return err(FAIL, "密保答案错误");
                    if (mobile == null || !mobile.equals(s(p, "retmobile"))) return err(FAIL, "两次输入的手机号不一致");
                    if (!mobile.matches("1\\d{10}")) return err(FAIL, "手机号码格式不正确");
                    if (st.findUser(mobile) != null) return err(FAIL, "该手机号已注册");
                    if (!st.takeSmsCode(mobile, s(p, "code"))) return err(FAIL, "验证码错误");
                    u.mobile_phone = mobile;
                    return ok("修改成功", null);
                }
                case "SecurityProblem/setproblem":
                case "SecurityProblem/editProblem": {
                    if (route.endsWith("editProblem") && !answersOk(u, p, "old")) return err(FAIL, "原密保答案错误");
                    String[] x = new String[6];
                    for (int k = 0; k < 3; k++) {
                        x[k] = s(p, "security" + (k + 1));
                        x[k + 3] = s(p, "answer" + (k + 1));
                    }
                    for (String v : x) if (v == null) return err(FAIL, "答案或问题不能为空！");
                    if (x[0].equals(x[1]) || x[1].equals(x[2]) || x[0].equals(x[2])) return err(FAIL, "密保问题不能重复");
                    u.security = x;
                    return ok("密保设置成功", null);
                }
                default:
                    return address(st, route, q, u, p);
            }
        }
    }

    private static boolean answersOk(State.User u, JsonObject p, String prefix) {
        if (u.security == null) return false;
        for (int k = 0; k < 3; k++) {
            if (!u.security[k].equals(s(p, prefix + "security" + (k + 1))) || !u.security[k + 3].equals(s(p, prefix + "answer" + (k + 1)))) return false;
        }
        return true;
    }

    private static JsonObject saveBaseInfo(State st, BackendServer.Req q, State.User u, JsonObject p) {
        int type = i(p, 0, "type");
        String content = s(p, "content");
        switch (type) {
            case 2:
            case 3: {
                byte[] img = q.files.get("content");
                if (img == null || img.length == 0) return err(FAIL, "请选择图片");
                String url = "http://www.shop.example/data/head/" + (type == 2 ? "" : "bg_") + u.user_id + "_" + st.nextUpload++ + ".png";
                if (type == 2) u.headimg = url;
                else u.background_img = url;
                return ok("上传成功", null);
            }
            case 4:
                if (!"0".equals(content) && !"1".equals(content)) return err(FAIL, "性别错误");
                u.sex = Integer.parseInt(content);
                return ok("修改成功", null);
            case 5:
                if (content == null || !content.matches("1\\d{10}")) return err(FAIL, "手机号码格式不正确");
                if (st.findUser(content) != null) return err(FAIL, "该手机号已注册");
                if (!st.takeSmsCode(u.mobile_phone, s(p, "code"))) return err(FAIL, "验证码错误");
                u.mobile_phone = content;
                return ok("修改成功", null);
            case 6:
                if (content == null || !content.matches("\\d{4}-\\d{2}-\\d{2}") || content.compareTo(State.now()) > 0) return err(FAIL, "生日格式不正确");
                u.birthday = content;
                return ok("修改成功", null);
            default:
                return err(FAIL, "类型错误");
        }
    }

    private static JsonObject certBank(String route, State.User u, JsonObject p) {
        String[] keys = {"name", "card", "bank", "subBank", "area", "ide", "mobile", "pwd"};
        for (String k : keys) if (s(p, k) == null) return err(FAIL, "所填项目不能为空");
        if (u.name == null) return err(FAIL, "请先实名认证");
        if (u.bank != null && route.startsWith("user/")) return err(FAIL, "已绑定银行卡");
        if (route.startsWith("Security") && !answersOk(u, p, "")) return err(FAIL, "密保答案错误");
        if (!u.name.equals(s(p, "name")) || !u.ide.equalsIgnoreCase(s(p, "ide"))) return err(FAIL, "持卡人与实名信息不一致");
        if (!s(p, "card").matches("\\d{12,19}")) return err(FAIL, "银行卡号格式不正确");
        if (!u.password.equals(s(p, "pwd")) && !md5(u.password).equalsIgnoreCase(s(p, "pwd"))) return err(FAIL, "密码错误");
        JsonObject b = new JsonObject();
        b.addProperty("uname", u.name);
        b.addProperty("uide", u.ide);
        b.addProperty("uphone", s(p, "mobile"));
        b.addProperty("bankName", s(p, "bank"));
        b.addProperty("bankArea", s(p, "area"));
        b.addProperty("subBankName", s(p, "subBank"));
        b.addProperty("bankAccount", s(p, "card"));
        u.bank = b;
        return ok("银行卡绑定成功", null);
    }

    private static JsonObject address(State st, String route, BackendServer.Req q, State.User u, JsonObject p) {
        JsonObject a = findAddress(u, s(p, "addrid"));
        switch (route) {
            case "address/list": {
                JsonArray out = new JsonArray();
                for (JsonObject o : u.addresses) {
                    JsonObject c = o.deepCopy();
                    for (String k : new String[]{"user_shenfenzheng", "img_srcs0", "img_srcs1", "img_srcs2"}) c.remove(k);
                    out.add(c);
                }
                return ok(out.size() == 0 ? "暂无收货地址" : "获取成功", out);
            }
            case "address/info?":
                return a == null ? err(FAIL, "地址不存在") : ok("获取成功", a);
            case "address/isdef?":
                if (a == null) return err(FAIL, "地址不存在");
                setDefault(u, a);
                return ok("设置成功", null);
            case "address/drop?":
                if (a == null) return err(FAIL, "地址不存在");
                u.addresses.remove(a);
                if (a.get("isDef").getAsString().equals("1") && !u.addresses.isEmpty()) setDefault(u, u.addresses.get(0));
                return ok("删除成功", null);
            case "Address/uploadPhoto": {
                String location = s(p, "location");
                byte[] img = location == null ? null : q.files.get(location);
                int slot = location == null ? -1 : java.util.Arrays.asList("sfzzm", "sfzfm", "scsfz").indexOf(location);
                if (slot < 0 || img == null || img.length == 0) return err(FAIL, "上传失败");
                if (img.length > 2 * 1024 * 1024) return err(413, "文件太大！");
                if (a == null && s(p, "addrid") != null) return err(FAIL, "地址不存在");
                if (a == null) {
                    a = newAddress(st, u);
                    a.addProperty("isDef", "0");
                }
                String url = "/data/shenfenzheng/" + u.user_id + "_" + st.nextUpload++ + ".png";
                a.addProperty("img_srcs" + slot, url);
                JsonObject d = new JsonObject();
                d.addProperty("address_id", a.get("address_id").getAsString());
                d.addProperty("img_url", url);
                return ok("上传成功", d);
            }
            default: { // address/add? and address/edit?
                String name = s(p, "name"), detail = s(p, "address"), mobile = s(p, "mobile");
                int province = i(p, 0, "province"), city = i(p, 0, "city"), district = i(p, 0, "district");
                if (name == null || detail == null || mobile == null) return err(FAIL, "所填项不能为空");
                if (!mobile.matches("1\\d{10}")) return err(FAIL, "手机号码格式不正确");
                if (!regionOk(province, 0) || !regionOk(city, province) || !regionOk(district, city)) return err(FAIL, "请选择所在地区");
                if (route.startsWith("address/edit") && a == null) return err(FAIL, "地址不存在");
                boolean added = a == null;
                if (added) a = newAddress(st, u);
                a.addProperty("consignee", name);
                a.addProperty("tel", mobile);
                a.addProperty("mobile", mobile);
                a.addProperty("address", detail);
                a.addProperty("province", province);
                a.addProperty("city", city);
                a.addProperty("district", district);
                a.addProperty("province_str", regionName(province));
                a.addProperty("city_str", regionName(city));
                a.addProperty("district_str", regionName(district));
                a.addProperty("user_shenfenzheng", s(p, "user_shenfenzheng") == null ? "" : s(p, "user_shenfenzheng"));
                for (int k = 0; k < 3; k++) if (s(p, "img_srcs" + k) != null) a.addProperty("img_srcs" + k, s(p, "img_srcs" + k));
                if (!a.has("isDef")) a.addProperty("isDef", "0");
                if ("true".equals(s(p, "default")) || u.addresses.size() == 1) setDefault(u, a);
                return ok(added ? "添加成功" : "修改成功", null);
            }
        }
    }

    private static JsonObject newAddress(State st, State.User u) {
        JsonObject a = new JsonObject();
        a.addProperty("address_id", st.nextAddressId++);
        u.addresses.add(a);
        return a;
    }

    private static JsonObject findAddress(State.User u, String id) {
        for (JsonObject a : u.addresses) if (a.get("address_id").getAsString().equals(id)) return a;
        return null;
    }

    /** The default address goes first, as the list shows it. */
    private static void setDefault(State.User u, JsonObject a) {
        for (JsonObject o : u.addresses) o.addProperty("isDef", o == a ? "1" : "0");
        u.addresses.remove(a);
        u.addresses.add(0, a);
    }

    private static boolean regionOk(int id, int parent) {
        for (Object[] r : REGIONS) if ((int) r[0] == id) return (int) r[1] == parent;
        return false;
    }

    private static String regionName(int id) {
        for (Object[] r : REGIONS) if ((int) r[0] == id) return (String) r[2];
        return "";
    }

    private static JsonObject area(String route, JsonObject p) {
        int parent = route.equals("area/province") ? 0 : i(p, -1, route.equals("area/city?") ? "province" : "city");
        List<JsonObject> found = new ArrayList<>();
        for (Object[] r : REGIONS) {
            if ((int) r[1] != parent) continue;
            JsonObject o = new JsonObject();
            o.addProperty("region_id", (int) r[0]);
            o.addProperty("region_name", (String) r[2]);
            found.add(o);
        }
        JsonArray a = new JsonArray();
        found.forEach(a::add);
        return ok(found.isEmpty() ? "暂无数据" : "获取成功", a);
    }
}
