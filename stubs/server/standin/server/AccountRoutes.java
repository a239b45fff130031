package standin.server;

import com.google.gson.JsonObject;

import static standin.server.BackendServer.*;

/** Backend stand-in: the account and settings routes (login name, phone, passwords, pay password, security questions, addresses, authentication). */
class AccountRoutes implements Routes {

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            // ---- WeChat login, forgotten and changed login password, login name (jaccount)
            case "user/wechatLogin?":
                return wechatLogin(st, q);
            case "user/retrieveCheckCode?":
                return retrieveCheckCode(st, q.p);
            case "user/retrievePassword?":
                return retrievePassword(st, q.p);
            case "user/changePassword?":
                return q.user == null ? notLogin() : changePassword(q.user, q.p);
            case "user/updateUserName":
                return q.user == null ? notLogin() : updateUserName(st, q.user, q.p);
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
}
