package com.belrotia.androidshenzan.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.LoginInfoBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.MessageListInfoBean;
import com.belrotia.androidshenzan.manage.bean.WinxinLoginBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.AppUtil;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import q.rorbin.badgeview.Badge;

/**
 * <br/>描述：登录、登录状态、注册、退出、微信登录与绑定、消息列表与未读角标
 * 登录状态由服务器的会话（HttpUtil.sessionId）决定，账号密码保存在 SaveDataManage 用于启动时自动登录
 */
public class LoginManager {

    /**
     * 登录页的请求码，取消登录时 MainActivity 回到首页（MainActivity.UserLoginCancel）
     */
    public static final int UserLoginCancel = 1023;
    private static final String LoginActivity = "com.belrotia.androidshenzan.ui.main.login.LoginActivity";
    /**
     * 登录类型：账号密码、手机验证码、微信
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_WECHAT = 2;

    private static LoginManager manager;
    public static final Object look = new Object();

    private static final TimeUtil.TimeGap toLoginGap = new TimeUtil.TimeGap();
    private final Set<Badge> badges = Collections.newSetFromMap(new WeakHashMap<Badge, Boolean>());

    public static LoginManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new LoginManager();
                }
            }
        }
        return manager;
    }

    /**
     * 打开登录页，一秒内不重复打开（没有 activity 时不打开，也不计时）
     */
    public static void ToLogin(Activity activity) {
        if (activity != null && toLoginGap.isOutSecondAndSetting()) {
            ToLoginNotCheck(activity);
        }
    }

    public static void ToLoginNotCheck(Activity activity) {
        if (activity == null) {
            return;
        }
        toLoginGap.set();
        activity.startActivityForResult(new Intent().setClassName(activity, LoginActivity), UserLoginCancel);
    }

    /**
     * 用保存的账号自动登录，没有保存时不请求
     */
    public void Login(Activity activity, BaseInfoInterface loginInterface) {
        SaveDataManage save = SaveDataManage.getInstance(AppUtil.context);
        if (TextUtils.isEmpty(save.getLoginUserName()) || TextUtils.isEmpty(save.getLoginUserPassword())) {
            return;
        }
        Login(save.getLoginUserName(), save.getLoginUserPassword(), save.getLoginUserType(), loginInterface);
    }

    /**
     * 登录 user/login?，成功后保存账号和用户信息
     *
     * @param type TYPE_ACCOUNT（password 为密码）、TYPE_PHONE（name 为手机号，password 为短信验证码）、TYPE_WECHAT
     */
    public void Login(String name, String password, int type, BaseInfoInterface loginInterface) {
        AppDataHelper.getInstance().getDataPost("user/login?", JsonUtil.ToJsonString("name", name, type == TYPE_PHONE ? "code" : "password", password, "type", type),
                new TypeToken<BaseBean<LoginInfoBean>>() {
                }.getType(), loginReply(name, password, type, loginInterface));
    }

    /**
     * 登录或注册的返回：成功（服务器已建立会话）时保存账号和用户信息，再交给回调
     */
    private AppDataBeanInterface<BaseBean<LoginInfoBean>> loginReply(final String name, final String password, final int type, final BaseInfoInterface loginInterface) {
        return new AppDataBeanInterface<BaseBean<LoginInfoBean>>() {
            @Override
            public void hasData(final int flag, final String msg, final BaseBean<LoginInfoBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == AppDataBeanInterface.SUCCESS && data != null && data.getCode() == 1000) {
                            SaveDataManage.SaveData save = SaveDataManage.getInstance(AppUtil.context).getSaveData()
                                    .setLoginUserName(name).setLoginUserType(type)
                                    .setCurrentTime(System.currentTimeMillis());
                            if (type != TYPE_PHONE && SaveDataManage.getInstance(AppUtil.context).IsRememberPsw()) {
                                save.setLoginUserPassword(password);
                            }
                            saveUser(save, data.getData() == null ? null : data.getData().getUser());
                            PersonalInfoManager.PersonInfoChange();
                        }
                        if (loginInterface != null) {
                            loginInterface.hasInfo(msg, data);
                        }
                    }
                });
            }
        };
    }

    private void saveUser(SaveDataManage.SaveData save, LoginInfoBean.UserBean user) {
        if (user != null) {
            save.setUserID(user.getUser_id()).setUserName(user.getUser_name())
                    .setUserRank(user.getUser_rank()).setHeadImg(user.getHeadimg());
        }
        save.commit();
    }

    /**
     * 查询登录状态 user/islogin：已登录 Success（并更新保存的用户信息）；
     * 未登录时 isLoginAllInterface.ToLogin() 返回 true 表示已自行处理，否则 Err 并打开登录页（activity 不为空时）；
     * 其他错误 Err
     */
    public void isLogin(final Activity activity, final isLoginInterface loginInterface) {
        AppDataHelper.getInstance().getDataPost("user/islogin", null,
                new TypeToken<BaseBean<LoginInfoBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<LoginInfoBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<LoginInfoBean> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (data != null && data.getCode() == 1000) {
                                    if (flag == AppDataBeanInterface.SUCCESS && data.getData() != null) {
                                        saveUser(SaveDataManage.getInstance(AppUtil.context).getSaveData(), data.getData().getUser());
                                    }
                                    if (loginInterface != null) {
                                        loginInterface.Success();
                                    }
                                } else if (data != null && data.getCode() == 1001) {
                                    if (loginInterface instanceof isLoginAllInterface && ((isLoginAllInterface) loginInterface).ToLogin()) {
                                        return;
                                    }
                                    if (loginInterface != null) {
                                        loginInterface.Err(msg);
                                    }
                                    ToLogin(activity);
                                } else if (loginInterface != null) {
                                    loginInterface.Err(msg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 退出登录 user/logout，成功后清除本地登录信息和各管理类缓存
     */
    public void LoginOut(Activity activity, final BaseInfoInterface loginOutInterface) {
        AppDataHelper.getInstance().getDataPost("user/logout", null, new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && data.getCode() == 1000) {
                            SaveDataManage.RemoveData();
                            BaseManager.RemoveALLData(0);
                            setBadgeNumber(0);
                        }
                        if (loginOutInterface != null) {
                            loginOutInterface.hasInfo(msg, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * 手机号注册 user/register?，成功即登录
     *
     * @param isScan 推荐人是否扫码得到（1 是 0 否）
     */
    public void registerPhone(String phone, String code, String recommender, int isScan, BaseInfoInterface registerInterface) {
        AppDataHelper.getInstance().getDataPost("user/register?", JsonUtil.ToJsonString("phone", phone, "code", code, "recommender", recommender, "isScan", isScan),
                new TypeToken<BaseBean<LoginInfoBean>>() {
                }.getType(), loginReply(phone, null, TYPE_PHONE, registerInterface));
    }

    /**
     * 账号注册 user/register?，成功即登录
     */
    public void registerName(String name, String password, String confirPwd, String recommender, int isScan, BaseInfoInterface registerInterface) {
        AppDataHelper.getInstance().getDataPost("user/register?", JsonUtil.ToJsonString("name", name, "password", password, "confirPwd", confirPwd, "recommender", recommender, "isScan", isScan),
                new TypeToken<BaseBean<LoginInfoBean>>() {
                }.getType(), loginReply(name, password, TYPE_ACCOUNT, registerInterface));
    }

    /**
     * 微信授权返回：state 为 "bind" 时绑定微信 user/bindWeChat，否则微信登录 user/wechatLogin?；完成后提示并关闭 activity
     */
    public void getWinxin(final Activity activity, String code, String state) {
        if ("bind".equals(state)) {
            AppDataHelper.getInstance().getDataPost("user/bindWeChat", JsonUtil.ToJsonString("code", code), new AppDataBeanInterface<BaseBean>() {
                @Override
                public void hasData(int flag, final String msg, final BaseBean data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null && data.getCode() == 1000) {
                                PersonalInfoManager.PersonInfoChange();
                            }
                            ToastUtil.show(activity, msg);
                            activity.finish();
                        }
                    });
                }
            });
            return;
        }
        AppDataHelper.getInstance().getDataPost("user/wechatLogin?", JsonUtil.ToJsonString("code", code),
                new TypeToken<BaseBean<WinxinLoginBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<WinxinLoginBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<WinxinLoginBean> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (flag == AppDataBeanInterface.SUCCESS && data != null && data.getCode() == 1000 && data.getData() != null) {
                                    WinxinLoginBean user = data.getData();
                                    SaveDataManage.getInstance(AppUtil.context).getSaveData()
                                            .setLoginUserName(user.getUser_name()).setLoginUserPassword(user.getPassword())
                                            .setLoginUserType(TYPE_WECHAT).setCurrentTime(System.currentTimeMillis())
                                            .setUserID(user.getUser_id()).setUserName(user.getUser_name())
                                            .setUserRank(user.getUser_rank()).setHeadImg(user.getHeadimg()).commit();
                                    PersonalInfoManager.PersonInfoChange();
                                }
                                ToastUtil.show(activity, msg);
                                activity.finish();
                            }
                        });
                    }
                });
    }

    /**
     * 消息列表 message/lists?
     */
    public void getMessage(final MassageInterface massageInterface, int page) {
        AppDataHelper.getInstance().getDataPost("message/lists?", JsonUtil.ToJsonString("page", page),
                new TypeToken<BaseBean<ArrayList<MessageListInfoBean>>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<MessageListInfoBean>>>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean<ArrayList<MessageListInfoBean>> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (massageInterface != null) {
                                    massageInterface.hasMassageData(msg, data);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 标记消息已读 message/signRead，id 为 "-1" 时全部已读；成功后更新未读数和角标。
     * activity 实现 BaseInfoInterface 时把结果交给它
     */
    public void setMessageRed(final Activity activity, final String id) {
        AppDataHelper.getInstance().getDataPost("message/signRead", JsonUtil.ToJsonString("id", id), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && data.getCode() == 1000) {
                            PersonalInfoManager.getInstance().setMessageCount("-1".equals(id) ? 0 : -1);
                            setBadgeNumber(getMessageCount());
                        }
                        if (activity instanceof BaseInfoInterface) {
                            ((BaseInfoInterface) activity).hasInfo(msg, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * 登记消息角标，显示当前未读数
     */
    public void setMsgBadgeView(Badge badge) {
        if (badge != null) {
            badges.add(badge);
            badge.setBadgeNumber(getMessageCount());
            // 未读数来自个人信息，尚未加载时先加载
            if (PersonalInfoManager.getInstance().personInfo == null) {
                PersonalInfoManager.getInstance().getPersonalInfo(new PersonalInfoManager.PersonalInfoInterface() {
                    @Override
                    public void hasInfo(String msg, BaseBean<MeNewBean> personalBean) {
                        setBadgeNumber(getMessageCount());
                    }
                }, false);
            }
        }
    }

    private void setBadgeNumber(int count) {
        for (Badge badge : badges) {
            badge.setBadgeNumber(count);
        }
    }

    private int getMessageCount() {
        BaseBean<MeNewBean> info = PersonalInfoManager.getInstance().personInfo;
        if (info != null && info.getData() != null && info.getData().getMessage() != null) {
            return info.getData().getMessage().getCount();
        }
        return 0;
    }

    public interface isLoginInterface {
        void Success();

        void Err(String msg);
    }

    public interface isLoginAllInterface extends isLoginInterface {
        /**
         * 未登录时调用，返回 true 表示已处理，不再打开登录页
         */
        boolean ToLogin();
    }

    public interface MassageInterface {
        void hasMassageData(String msg, BaseBean<ArrayList<MessageListInfoBean>> data);
    }
}
