/*
 * Turns raw HTTP response text into beans and reports each one through AppDataBeanInterface with a
 * state code and a message. Request methods hand a URL, a body and a target Type to
 * HttpWorkHelper, which runs the call on its pool and feeds the body to a HasDataInterface built
 * here. That callback parses with the shared Gson and then calls the caller's hasData on the pool
 * thread. A lazily created singleton also holds a Handler for moving work onto a looper thread,
 * set up the first time getInstance is called from a thread that has a Looper.
 */
package com.belrotia.androidshenzan.util.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrotia.androidshenzan.manage.BaseManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.util.LogUtil;

import java.lang.reflect.Type;

public class AppDataHelper {
    private static volatile AppDataHelper helper;
    private static final Object look = new Object();

    private AppDataHelper() {
    }

    /**
     * Bound to the looper of the first thread that reached initHandler with a Looper, which need
     * not be the main thread; stays null until then.
     */
    private Handler handler;

    /**
     * Runs at once when already on the main thread; otherwise the runnable is queued through the
     * handler behind its pending messages.
     */
    public void autoPostRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            postRun(runnable);
        }
    }

    public void postRun(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * With no handler yet, the runnable is not run at all.
     */
    public void postDelayed(Runnable runnable, int delay) {
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    public static AppDataHelper getInstance() {
        if (helper == null) {
            synchronized (look) {
                if (helper == null) {
                    helper = new AppDataHelper();
                }
            }
        }
        // Called on every lookup, not only on creation, so a handler appears as soon as some
        // calling thread has a Looper.
        helper.initHandler();
        return helper;
    }

    public void initHandler() {
        if (helper.handler == null && Looper.myLooper() != null) {
            helper.handler = new Handler();
        }
    }

    /**
     * GET through commitDataByGet, which adds the apiv2 prefix to url.
     */
    public void getData(String url, String data, final Type type, final AppDataBeanInterface hasData) {
        HttpWorkHelper.getInstance().commitDataByGet(url, data,
                getDataInterface(type, hasData));
    }

    public void getDataPost(String url, String data, final Type type, final AppDataBeanInterface hasData) {
        getDataPost(url, data, type, hasData, null);
    }

    public void getDataPost(String url, String data, final AppDataBeanInterface hasData) {
        getDataPost(url, data, null, hasData, null);
    }

    /**
     * Prefixes url here, then posts through getDataPostBase; a null type, as in the three-argument
     * overload, reports the plain envelope bean.
     */
    public void getDataPost(String url, String data, final Type type, final AppDataBeanInterface hasData, final AppDataErrFix fix) {
        url = AppInterface.getPrefixUrl(url);
        getDataPostBase(url, data, type, hasData, fix);
    }

    public void getDataPostBase(String url, String data, final Type type, final AppDataBeanInterface hasData) {
        getDataPostBase(url, data, type, hasData, null);
    }

    public void getDataPostBase(String url, String data, final Type type, final AppDataBeanInterface hasData, final AppDataErrFix fix) {
        HttpWorkHelper.getInstance().commitDataByPostBase(url, data,
                getDataInterface(type, hasData, fix));
    }

    public HasDataInterface getDataInterface(final Type type, final AppDataBeanInterface<BaseBean> hasData) {
        return getDataInterface(type, hasData, null);
    }

    /**
     * Builds the callback used by every getData* request; fix, when present, runs before any check
     * on the text.
     */
    public HasDataInterface getDataInterface(final Type type, final AppDataBeanInterface<BaseBean> hasData, final AppDataErrFix fix) {
        return new HasDataInterface() {

            @Override
            public void HasData(String content) {
                if (fix != null) {
                    content = fix.FixData(content);
                }
                // These defaults stand when the body is null or empty, as after a failed request,
                // giving ERR with the network-error message.
                String msg = "网络错误";
                int state = AppDataBeanInterface.ERR;
                BaseBean bean = null;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // The first pass always reads the common envelope, so code and message are
                        // known whatever type was asked for.
                        bean = gson.fromJson(content, BaseBean.class);
                        boolean codeRight = false;
                        if (bean != null) {
                            msg = bean.getMessage();
                            // Codes 1001 and 1002 clear local data through BaseManager only when
                            // the message contains 登录 but not 未登录.
                            if (bean.getCode() == HttpStatus.NOT_LOGIN_IN
                                    || bean.getCode() == HttpStatus.STORES_NOT_LOGIN_IN) {
                                if (bean.getMessage() != null
                                        && bean.getMessage().contains("登录")
                                        && !bean.getMessage().contains("未登录")) {
                                    BaseManager.RemoveALLData(3);
                                }
                            }
                            // Data whose string form is empty becomes null, so callers need test
                            // only for null.
                            if (bean.getData() != null && TextUtils.isEmpty(bean.getData().toString())) {
                                bean.setData(null);
                            }
                            if (HttpStatus.CORRECT_CODE == bean.getCode()) {
                                codeRight = true;
                            }
                        }
                        // A null type or BaseBean itself gives SUCCESS even when the code is not
                        // 1000; BaseBean.class prints as its own class string and matches, while a
                        // parameterized BaseBean type does not match.
                        if (type == null
                                || BaseBean.class.toString().contains(type.toString())) {//不需要传type的BASEBEAN
                            state = AppDataBeanInterface.SUCCESS;
                        } else if (!codeRight) {
                            state = AppDataBeanInterface.PARAM_ERR;
                        } else {
                            // The result is stored as BaseBean, so type must yield a BaseBean;
                            // otherwise the failed cast lands in the catch below.
                            bean = gson.fromJson(content, type);
                            state = AppDataBeanInterface.SUCCESS;
                        }
                    } catch (Exception e) {
                        if (bean != null) {
                            bean.setData(null);
                        }
                        LogUtil.net(type + "数据出错", e);
                        state = AppDataBeanInterface.CONTENT_ERR;
                    }
                }
                // Runs on the HttpWorkHelper pool thread, so UI work must be moved to the main
                // thread, for example with autoPostRun.
                if (hasData != null) {
                    hasData.hasData(state, msg, bean);
                }
            }
        };
    }

    public void getDataBase(String url, String data, final Type type, final AppDataBeanInterface hasData) {
        HttpWorkHelper.getInstance().commitDataByGetBase(url, data,
                getDataInterface(type, hasData));
    }

    /**
     * One Gson shared by all callbacks, which may run at once on up to three pool threads.
     */
    Gson gson = new Gson();

    public void getPost(String url, String data, final Type type, final AppDataBeanInterface hasData) {
        HttpWorkHelper.getInstance().commitDataByPost(url, data,
                getInterface(type, hasData));
    }

    /**
     * Parses straight into type with no code check: empty body gives ERR, a parse failure
     * PARAM_ERR, otherwise SUCCESS; msg is always the network-error default.
     */
    public HasDataInterface getInterface(final Type type, final AppDataBeanInterface hasData) {
        return new HasDataInterface() {

            @Override
            public void HasData(String content) {
                int state;
                String msg = "网络错误";
                Object bean = null;
                if (!TextUtils.isEmpty(content)) {
                    try {
                        bean = gson.fromJson(content, type);
                        state = AppDataBeanInterface.SUCCESS;
                    } catch (Exception e) {
                        LogUtil.net("数据出错:" + content, e);
                        state = AppDataBeanInterface.PARAM_ERR;
                    }
                } else {
                    state = AppDataBeanInterface.ERR;
                }
                if (hasData != null) {
                    hasData.hasData(state, msg, bean);
                }
            }
        };
    }

}
