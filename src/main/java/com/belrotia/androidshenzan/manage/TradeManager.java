/*
 * Static helpers that send money-moving requests, a transfer to another user and a withdrawal, as
 * JSON bodies through AppDataHelper. They keep no state. On every response, including failures,
 * the posted Runnable first calls PersonalInfoManager.UserBalanceChange and then the caller's
 * callback.
 */
package com.belrotia.androidshenzan.manage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.viewutil.PswUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeManager {
    /**
     * Shorthand with no verification code and transferType 3.
     */
    public static void transferMoney(String to, String money, String tradePassword, BaseInfoInterface baseInfoInterface) {
        transferMoney(to, money, "", tradePassword, 3, baseInfoInterface);
    }

    /**
     * The password is hashed by PswUtil.getPswMd5 and added only when non-empty, and the code is
     * added only when non-empty. A JSONException is logged and the request still goes out with the
     * fields already put.
     */
    public static void transferMoney(String to, String money, String code, String tradePassword, int transferType, final BaseInfoInterface baseInfoInterface) {
        JSONObject object = new JSONObject();
        try {
            object.put("uname", to);
            object.put("amount", money);
            if (!TextUtils.isEmpty(tradePassword)) {
                object.put("password", PswUtil.getPswMd5(tradePassword));
            }
            if (!TextUtils.isEmpty(code)) {
                object.put("code", code);
            }
            object.put("transferType", transferType);
        } catch (JSONException e) {
            LogUtil.d("", e);
        }
        AppDataHelper.getInstance().getDataPost("userPay/transfer?", object.toString(), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            public void hasData(int ResultType, final String Message, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    public void run() {
                        // Runs before the caller's callback whatever the outcome, so balance
                        // listeners are notified even for a rejected transfer.
                        PersonalInfoManager.UserBalanceChange();
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(Message, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * With type 0, psw is placed under "code"; any other type puts it under "payPwd". amount and
     * auType are always sent.
     */
    public static void Withdrawal(String balance, int type, String psw, final BaseInfoInterface baseInfoInterface) {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", balance);
            object.put("auType", type);
            if (type == 0) {
                object.put("code", psw);
            } else {
                object.put("payPwd", psw);
            }
        } catch (JSONException e) {
            LogUtil.d("", e);
        }
        AppDataHelper.getInstance().getDataPost("userPay/withdrawal?", object.toString(), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            public void hasData(int ResultType, final String Message, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    public void run() {
                        // As with transfers, the balance-change notice precedes the caller's
                        // callback regardless of the result.
                        PersonalInfoManager.UserBalanceChange();
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(Message, data);
                        }
                    }
                });
            }
        });
    }
}
