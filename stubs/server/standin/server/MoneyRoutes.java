package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.server.BackendServer.FAIL;
import static standin.server.BackendServer.err;
import static standin.server.BackendServer.i;
import static standin.server.BackendServer.md5;
import static standin.server.BackendServer.notLogin;
import static standin.server.BackendServer.ok;
import static standin.server.BackendServer.s;

/** Backend stand-in: the money routes (balance, recharge, transfer, records, withdraw, earn record). */
class MoneyRoutes implements Routes {
    static final String POUNDAGE = "0.01";

    @Override
    public JsonObject route(State st, String route, BackendServer.Req q) {
        switch (route) {
            case "order/paymentlist":
                return ok("获取成功", payments());
            default:
                break;
        }
        State.User u = q.user;
        JsonObject p = q.p;
        switch (route) {
            case "UserPay/money":
                return u == null ? notLogin() : ok("获取成功", balance(st, u));
            case "user/isCertBank":
                if (u == null) return notLogin();
                return u.bank == null ? err(FAIL, "未绑定银行卡") : ok("已绑定银行卡", u.bank);
            case "userPay/logs?":
                return u == null ? notLogin() : ok("获取成功", records(st, u, s(p, "date"), false));
            case "userPay/managementEarnings":
                return u == null ? notLogin() : ok("获取成功", records(st, u, s(p, "date"), true));
            case "userPay/transfer?":
                return u == null ? notLogin() : transfer(st, u, p);
            case "userPay/withdrawal?":
                return u == null ? notLogin() : withdraw(st, u, p);
            case "userPay/pay?":
                return u == null ? notLogin() : pay(u, p);
            case "UserPay/recharge":
                return u == null ? notLogin() : cardRecharge(st, u, p);
            default:
                return null;
        }
    }

    private static JsonArray payments() {
        JsonArray a = new JsonArray();
        String[][] all = {{"1", "余额支付"}, {"4", "支付宝"}, {"5", "微信支付"}};
        for (String[] m : all) {
            JsonObject o = new JsonObject();
            o.addProperty("pay_id", Integer.parseInt(m[0]));
            o.addProperty("pay_name", m[1]);
            a.add(o);
        }
        return a;
    }

    private static JsonObject balance(State st, State.User u) {
        JsonObject info = new JsonObject(), d = new JsonObject();
        info.addProperty("user_id", u.user_id);
        info.addProperty("user_name", u.user_name);
        info.addProperty("user_money", u.user_money);
        info.addProperty("frozen_money", "0.00");
        info.addProperty("sumMoney", u.user_money);
        info.addProperty("pay_points", u.pay_points);
        info.addProperty("consum_coupon", u.consum_coupon);
        info.addProperty("reg_time", u.reg_time);
        info.addProperty("poundage", POUNDAGE);
        d.add("user_info", info);
        JsonArray log = new JsonArray();
        synchronized (st) {
            for (JsonObject e : u.moneyLog) {
                if (log.size() == 10) break;
                JsonObject o = e.deepCopy();
                o.remove("earn");
                o.addProperty("is_add", Double.parseDouble(e.get("user_money").getAsString()) > 0);
                log.add(o);
            }
        }
        d.add("account_log", log);
        return d;
    }

    /** The month asked for ("YYYY-MM", this month when none) as RecordInfoBean: one entry with its items. */
    private static JsonObject records(State st, State.User u, String date, boolean earn) {
        String month = date != null && date.matches("\\d{4}-\\d{2}") ? date : State.now().substring(0, 7);
        JsonArray items = new JsonArray();
        double income = 0, expend = 0, sum = 0;
        synchronized (st) {
            for (JsonObject e : u.moneyLog) {
                if (earn && !e.get("earn").getAsBoolean()) continue;
                double m = Double.parseDouble(e.get("user_money").getAsString());
                sum += m;
                if (!e.get("change_time").getAsString().startsWith(month)) continue;
                JsonObject o = e.deepCopy();
                o.remove("earn");
                items.add(o);
                if (m > 0) income += m;
                else expend -= m;
            }
        }
        JsonObject entry = new JsonObject(), d = new JsonObject();
        entry.addProperty("title", month.substring(0, 4) + "年" + month.substring(5) + "月");
        entry.addProperty("income", String.format("%.2f", income));
        entry.addProperty("expend", String.format("%.2f", expend));
        entry.add("items", items);
        JsonArray list = new JsonArray();
        list.add(entry);
        d.add("account_log_list", list);
        d.addProperty("sumMoney", String.format("%.2f", sum));
        return d;
    }

    /** A positive amount with at most two decimals, or -1. */
    private static double amount(JsonObject p) {
        String a = s(p, "amount");
        if (a == null || !a.matches("\\d+(\\.\\d{1,2})?")) return -1;
        double v = Double.parseDouble(a);
        return v > 0 ? v : -1;
    }

    /** The pay password (hashed with the salt) or, when asked, the SMS code sent to the user's phone. */
    private static String checkAuth(State st, State.User u, boolean bySms, String pwd, String code) {
        if (bySms) return st.takeSmsCode(u.mobile_phone, code) ? null : "验证码错误";
        if (u.payPassword == null) return "请先设置支付密码";
        return AccountRoutes.payPasswordOk(u, pwd) ? null : "支付密码错误";
    }

    private static JsonObject transfer(State st, State.User u, JsonObject p) {
        double amount = amount(p);
        if (amount < 0) return err(FAIL, "转账金额不正确");
        State.User to = st.findUser(s(p, "uname"));
        if (to == null) return err(FAIL, "转入用户不存在");
        if (to == u) return err(FAIL, "不能给自己转账");
        String bad = checkAuth(st, u, i(p, 3, "transferType") == 2, s(p, "password"), s(p, "code"));
        if (bad != null) return err(FAIL, bad);
        synchronized (st) {
            if (Double.parseDouble(u.user_money) < amount) return err(FAIL, "余额不足");
            u.user_money = String.format("%.2f", Double.parseDouble(u.user_money) - amount);
            to.user_money = String.format("%.2f", Double.parseDouble(to.user_money) + amount);
            st.addMoneyLog(u, "转账给" + to.user_name, -amount, false);
            st.addMoneyLog(to, "收到" + u.user_name + "的转账", amount, false);
        }
        st.addMessage(to, "转账到账", u.user_name + "向您转账" + String.format("%.2f", amount) + "元", 6, "", "");
        return ok("转账成功", null);
    }

    private static JsonObject withdraw(State st, State.User u, JsonObject p) {
        double amount = amount(p);
        if (amount < 0) return err(FAIL, "提现金额不正确");
        if (u.name == null) return err(FAIL, "请先实名认证");
        if (u.bank == null) return err(FAIL, "请先绑定银行卡");
        String bad = checkAuth(st, u, i(p, 1, "auType") == 0, s(p, "payPwd"), s(p, "code"));
        if (bad != null) return err(FAIL, bad);
        synchronized (st) {
            if (Double.parseDouble(u.user_money) < amount) return err(FAIL, "余额不足");
            u.user_money = String.format("%.2f", Double.parseDouble(u.user_money) - amount);
            st.addMoneyLog(u, "提现到" + u.bank.get("bankName").getAsString() + "（手续费"
                    + String.format("%.2f", amount * Double.parseDouble(POUNDAGE)) + "元）", -amount, false);
        }
        return ok("提现申请已提交", null);
    }

    /** An online recharge order for Alipay (4) or WeChat (5); the balance changes only when it is paid. */
    private static JsonObject pay(State.User u, JsonObject p) {
        double amount = amount(p);
        if (amount < 0) return err(FAIL, "充值金额不正确");
        String no = "R" + u.user_id + System.currentTimeMillis();
        String total = String.format("%.2f", amount);
        JsonObject d = new JsonObject();
        switch (i(p, 0, "paymentId")) {
            case 4:
                // Alipay's app pay needs an order string that carries a sign made with the
                // merchant's RSA key. A real backend returns one, but this one has no sign at all,
                // so the Alipay SDK cannot complete the payment.
                d.addProperty("param", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                        + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + total + "\",\"subject\":\"余额充值\"}");
                return ok("下单成功", d);
            case 5:
                // Here the prepayid is made up rather than got from WeChat Pay's order API. The
                // sign is an upper-case MD5 of the order number and total, not WeChat's signature
                // over these fields with the merchant key. So the WeChat SDK will not accept this
                // request as it would a real backend's.
                d.addProperty("appid", "YOUR_WECHAT_APP_ID");
                d.addProperty("partnerid", "1900000000");
                d.addProperty("prepayid", "wx" + no);
                d.addProperty("package", "Sign=WXPay");
                d.addProperty("noncestr", md5(no).substring(0, 16));
                d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.addProperty("sign", md5(no + total).toUpperCase());
                return ok("下单成功", d);
            default:
                return err(FAIL, "不支持的支付方式");
        }
    }

    private static JsonObject cardRecharge(State st, State.User u, JsonObject p) {
        String id = s(p, "card_id"), pass = s(p, "card_pass");
        synchronized (st) {
            for (JsonObject c : st.rechargeCards) {
                if (!c.get("card_id").getAsString().equals(id)) continue;
                if (!c.get("card_pass").getAsString().equals(pass)) break;
                if (c.get("used").getAsBoolean()) return err(FAIL, "该充值卡已使用");
                c.addProperty("used", true);
                double amount = c.get("amount").getAsDouble();
                u.user_money = String.format("%.2f", Double.parseDouble(u.user_money) + amount);
                st.addMoneyLog(u, "卡密充值", amount, false);
                JsonObject d = new JsonObject();
                d.addProperty("amount", c.get("amount").getAsString());
                d.addProperty("payment", "卡密支付");
                return ok("充值成功", d);
            }
        }
        return err(FAIL, "卡号或卡密错误");
    }
}
