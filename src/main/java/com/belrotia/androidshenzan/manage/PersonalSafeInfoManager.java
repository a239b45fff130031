/*
 * Caches a user's security data (real-name certification, bank certification, the
 * security-question list and question UI, and overall security status), fetched from the server
 * through AppDataHelper, and submits changes to it. The getters serve an in-memory copy where they
 * have one, and use a TimeGap and the caller's refresh flag to decide whether to refetch.
 * Responses go through AppDataHelper.postRun before a field is updated and the caller's listener
 * is called. Submissions that return code 1000 mark personal info as changed in
 * PersonalInfoManager, and RemoveData drops cached state. One lazily created instance is shared
 * through getInstance.
 */
package com.belrotia.androidshenzan.manage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ProblemUIBean;
import com.belrotia.androidshenzan.manage.bean.SafeBankInfoBean;
import com.belrotia.androidshenzan.manage.bean.SafeInfoBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.ACacheObject;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.viewutil.ProblemViewUtil;

import java.util.ArrayList;

public class PersonalSafeInfoManager extends BaseManager {
    /**
     * Last real-name response as received; it may hold a null payload, which getRealNameInfo
     * treats as worth refetching after a short gap.
     */
    protected BaseBean<SafeRealNameBean> realNameInfo;
    protected BaseBean<SafeBankInfoBean> BankInfo;
    /**
     * Security-question list, also persisted in ACache under the safeProblems key so a fresh
     * process can show it before the network answers.
     */
    protected ArrayList<String> SafeProblemsInfo;
    ProblemUIBean SafeProblemUIInfo;
    /**
     * Security-question answers held by the caller; when set, their parameters are prepended to
     * bank certification and phone change, and they switch setSafeProblem from the set endpoint to
     * the edit endpoint.
     */
    public ProblemViewUtil.SelectData selectData;

    public SafeInfoBean safeInfo;
    /**
     * One gap per cache, consulted by the matching getter; the setters and SafeProblemChange call
     * setOut on them.
     */
    public TimeUtil.TimeGap RealNameGap = new TimeUtil.TimeGap();
    public TimeUtil.TimeGap BankGap = new TimeUtil.TimeGap();
    public TimeUtil.TimeGap SafeProblemsGap = new TimeUtil.TimeGap();
    public TimeUtil.TimeGap SafeInfoGap = new TimeUtil.TimeGap();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; look serves both as that lock and as the guard for real-name state.
     */
    public static volatile PersonalSafeInfoManager manager;
    public static final Object look = new Object();

    public static PersonalSafeInfoManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new PersonalSafeInfoManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void RemoveData(int level) {
        // Only levels below 3 clear anything; setPhone uses level 0. The on-disk and in-memory
        // security-question list is left intact here.
        if (level < 3) {
            realNameInfo = null;
            BankInfo = null;
            // Also calls setOut on SafeProblemsGap and drops the question UI, so getSafeProblem
            // refetches next time.
            SafeProblemChange();
            safeInfo = null;
            selectData = null;
        }
    }

    public interface RealNameInfoInterface {
        void hasInfo(String message, SafeRealNameBean RealNameInfo);
    }

    /**
     * True while a real-name request is in flight; set and cleared only while holding look, so
     * concurrent callers queue retries instead of firing duplicate requests.
     */
    public boolean getNealName;

    /**
     * The listener may be called twice: once with the cached value, then again with the server's
     * answer if a fetch is started.
     */
    public void getRealNameInfo(final int user_id, final RealNameInfoInterface realNameInfoInterface, boolean refresh) {
        boolean go = false;
        if (realNameInfoInterface != null && realNameInfo != null) {
            realNameInfoInterface.hasInfo(realNameInfo.getMessage(), realNameInfo.getData());
            // A cached response with null data forces a refetch once isOut3SecondAndSetting
            // reports true, rather than waiting out the half-hour gap.
            go = realNameInfo.getData() == null ? RealNameGap.isOut3SecondAndSetting() : false;
        }
        synchronized (look) {
            // Expiry drops the cache, so the early return below cannot fire and a request or retry
            // follows.
            boolean out = go || RealNameGap.isOutHalfHourAndSetting();
            if (out) {
                realNameInfo = null;
            }
            // Returns only when the cache is fresh, present and no refresh was asked for; the
            // listener has already been served above.
            if (!out && realNameInfo != null && !refresh) {
                return;
            }
            // a request is already running, retry shortly
            if (getNealName) {
                // The retry passes refresh false, so once the running request has stored
                // realNameInfo, the retry serves that value to this listener and returns. For
                // example, a second caller arriving 50 ms into a request polls every 200 ms until
                // getNealName clears.
                AppDataHelper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRealNameInfo(user_id, realNameInfoInterface, false);
                    }
                }, 200);
            } else {
                getNealName = true;
                AppDataHelper.getInstance().getDataPost("user/isCertName?",
                        JsonUtil.ToJsonString("userID", user_id),
                        new TypeToken<BaseBean<SafeRealNameBean>>() {
                        }.getType(), new AppDataBeanInterface<BaseBean<SafeRealNameBean>>() {
                            @Override
                            public void hasData(final int flag, final String message, final BaseBean<SafeRealNameBean> data) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Storing the result and clearing the flag under the same
                                        // lock keeps a retry from seeing the flag cleared before
                                        // realNameInfo is set.
                                        synchronized (look) {
                                            // Null data is stored too, and the listener then gets
                                            // a null bean.
                                            realNameInfo = data;
                                            if (realNameInfoInterface != null) {
                                                realNameInfoInterface.hasInfo(message, realNameInfo == null ? null : realNameInfo.getData());
                                            }
                                            getNealName = false;
                                        }

                                    }
                                });

                            }
                        });
            }
        }
    }

    public interface BackInfoInterface {
        void hasInfo(String message, SafeBankInfoBean BankInfo);
    }

    /**
     * Unlike getRealNameInfo there is no in-flight guard, so overlapping calls each send a
     * request. The cached copy is served only when no fetch is made.
     */
    public void getBackInfo(final BackInfoInterface backInfoInterface, boolean refresh) {
        // A null BankInfo always forces a fetch, which also keeps the getMessage call below from
        // running on null.
        refresh = BankGap.isOutHalfHourAndSetting() || BankInfo == null || refresh;
        if (!refresh) {
            if (backInfoInterface != null) {
                backInfoInterface.hasInfo(BankInfo.getMessage(), BankInfo.getData());
            }
            return;
        }
        AppDataHelper.getInstance().getDataPost("user/isCertBank", null, new TypeToken<BaseBean<SafeBankInfoBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<SafeBankInfoBean>>() {
            @Override
            public void hasData(final int flag, final String message, final BaseBean<SafeBankInfoBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Stored even when null, so a failed response makes the next call fetch
                        // again.
                        BankInfo = data;
                        if (backInfoInterface != null) {
                            backInfoInterface.hasInfo(message, data == null ? null : data.getData());
                        }
                    }
                });
            }
        });

    }

    /**
     * The four strings are sent, in order, as name, mobile, ide and code.
     */
    public void setRealNameInfo(String back_zhifubao, String back_accountholder, String back_idcard, String back_accountNuber, final BaseInfoInterface backInfoInterface) {
        RealNameGap.setOut();
        AppDataHelper.getInstance().getDataPost("user/certname?", JsonUtil.ToJsonString("name", back_zhifubao, "mobile", back_accountholder, "ide", back_idcard, "code", back_accountNuber), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(final int flag, final String message, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1000 is the success code used throughout this class.
                        if (data != null && data.getCode() == 1000) {
                            PersonalInfoManager.PersonInfoChange();
                        }
                        if (backInfoInterface != null) {
                            backInfoInterface.hasInfo(message, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * The alipay argument is never sent; it only picks the endpoint.
     */
    public void setBankAuthenticationInfo(String alipay, String name, String card, String bank,
                                          String subBank, String area, String ide, String mobile, String pwd, String code, final BaseInfoInterface backInfoInterface) {
        BankGap.setOut();
        String url;
        // An empty or null alipay selects user/certbank?, anything else selects
        // SecurityProblem/certBank.
        if (TextUtils.isEmpty(alipay)) {
            url = "user/certbank?";
        } else {
            url = "SecurityProblem/certBank";
        }
        AppDataHelper.getInstance().getDataPost(url,
                JsonUtil.ToJsonString(selectData == null ? null : selectData.toPramsArray(),
                        "name", name, "card", card, "bank", bank, "subBank", subBank,
                        "area", area, "ide", ide, "mobile", mobile, "pwd", pwd, "code", code), new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int i, final String message, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (backInfoInterface != null) {
                                    backInfoInterface.hasInfo(message, data);
                                }
                            }
                        });
                    }
                });
    }

    public interface SafeProblemsInterface {
        void hasInfo(String message, ArrayList<String> SafeProblemsInfo);
    }

    public static final String safeProblems = "safeProblems";

    /**
     * Reads the disk cache only when the in-memory list is null, so memory takes precedence once
     * it is loaded.
     */
    public void getSafeProblems(final Context context, final SafeProblemsInterface safeProblemsInterface, boolean refresh) {
        ACacheObject acache = null;
        if (SafeProblemsInfo == null) {
            acache = ACache.get(context).getAsObjectN(safeProblems);
            // An entry that fails isValid is not adopted into memory, which keeps SafeProblemsInfo
            // null and guarantees the fetch below runs.
            if (acache != null && acache.isValid()) {
                SafeProblemsInfo = (ArrayList<String>) acache.getD();
            }
        }

        // A cached entry that failed isValid but still holds data is shown to the listener anyway,
        // so the user sees a list while the fetch is pending.
        if ((SafeProblemsInfo != null || acache != null && acache.getD() != null) && safeProblemsInterface != null) {
            safeProblemsInterface.hasInfo("", SafeProblemsInfo == null ? (ArrayList<String>) acache.getD() : SafeProblemsInfo);
        }

        // With refresh false and a list in memory, the call ends after serving the cached copy;
        // otherwise the listener may be called again with server data.
        if (!refresh && SafeProblemsInfo != null) {
            return;
        }

        AppDataHelper.getInstance().getDataPost("SecurityProblem/problemlist", null, new TypeToken<BaseBean<ArrayList<String>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<String>>>() {
            @Override
            public void hasData(final int flag,final String message, final BaseBean<ArrayList<String>> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Only flag 5 with a non-null payload replaces the list; any other outcome
                        // keeps the previous list, which may still be null, and passes it on.
                        if (flag == 5 && data != null && data.getData() != null) {
                            SafeProblemsInfo = data.getData();
                            // 604800000 ms is 7 × 24 × 3600 × 1000, a seven-day lifetime for the
                            // disk entry.
                            ACache.get(context).put(safeProblems, SafeProblemsInfo, 604800000);
                        }
                        if (safeProblemsInterface != null) {
                            safeProblemsInterface.hasInfo(message, SafeProblemsInfo);
                        }
                    }
                });
            }
        });
    }

    public interface SafeProblemInterface {
        void hasInfo(String message, ProblemUIBean SafeProblemUIInfo);
    }

    /**
     * Called after any security-question change so the next getSafeProblem refetches the question
     * UI.
     */
    public void SafeProblemChange() {
        SafeProblemsGap.setOut();
        SafeProblemUIInfo = null;
    }

    public void getSafeProblem(final SafeProblemInterface safeProblemInterface, boolean refresh) {
        // Serves from memory only while isOutDayDate is false, UI data is present and no refresh
        // was asked for.
        if (!SafeProblemsGap.isOutDayDate() && SafeProblemUIInfo != null && !refresh) {
            if (safeProblemInterface != null) {
                safeProblemInterface.hasInfo("", SafeProblemUIInfo);
            }
            return;
        }

        AppDataHelper.getInstance().getDataPost("SecurityProblem/problemUI", null, new TypeToken<BaseBean<ProblemUIBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ProblemUIBean>>() {
            @Override
            public void hasData(final int flag, final String message, final BaseBean<ProblemUIBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // As with the question list, a failed response leaves the previous UI data
                        // in place for the listener.
                        if (flag == 5 && data != null && data.getData() != null) {
                            SafeProblemUIInfo = data.getData();
                        }
                        if (safeProblemInterface != null) {
                            safeProblemInterface.hasInfo(message, SafeProblemUIInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * With no selectData the request sets questions for the first time; with selectData the old
     * answers from toOldPramsArray accompany the new ones from SetsecretInfo. SetsecretInfo must
     * not be null, since toPramsArray is called on it.
     */
    public void setSafeProblem(final ProblemViewUtil.SelectData SetsecretInfo, final BaseInfoInterface backInfoInterface) {
        AppDataHelper.getInstance().getDataPost(selectData == null ? "SecurityProblem/setproblem" : "SecurityProblem/editProblem",
                JsonUtil.ToJsonString(selectData == null ? null : selectData.toOldPramsArray(), SetsecretInfo.toPramsArray()), new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int i, final String message, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // Runs whether or not the change succeeded, so the next read
                                // always refetches the question UI.
                                SafeProblemChange();
                                if (data != null && data.getCode() == 1000) {
                                    PersonalInfoManager.PersonInfoChange();
                                }
                                if (backInfoInterface != null) {
                                    backInfoInterface.hasInfo(message, data);
                                }
                            }
                        });
                    }
                });
    }

    public interface SafeInfoInterface {
        void hasInfo(String message, SafeInfoBean safeInfo);
    }

    /**
     * Like getRealNameInfo, the listener can be called twice, first with the cached status and
     * then with fresh data.
     */
    public void getSafeInfo(final SafeInfoInterface safeInfoInterface, boolean refresh) {
        if (safeInfo != null && safeInfoInterface != null) {
            safeInfoInterface.hasInfo("", safeInfo);
        }
        // Expiry, a missing cache or an explicit refresh each start a request; there is no guard
        // against overlapping requests.
        refresh = SafeInfoGap.isOutHalfHourAndSetting() || safeInfo == null || refresh;
        if (!refresh) {
            return;
        }

        AppDataHelper.getInstance().getDataPost("SecurityProblem/UserAuth", null, new TypeToken<BaseBean<SafeInfoBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<SafeInfoBean>>() {
            @Override
            public void hasData(final int flag, final String message, final BaseBean<SafeInfoBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Only flag 5 with data replaces the status; otherwise the old value,
                        // possibly null, is passed to the listener.
                        if (flag == 5 && data != null && data.getData() != null) {
                            safeInfo = data.getData();
                        }
                        if (safeInfoInterface != null) {
                            safeInfoInterface.hasInfo(message, safeInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * The first three strings are sent as mobile, retmobile and code, after any selectData
     * parameters.
     */
    public void setPhone(String seconduser_id, String back_accountholder, String verifyCode, final BaseInfoInterface backInfoInterface) {
        AppDataHelper.getInstance().getDataPost("SecurityProblem/modifyMobile",
                JsonUtil.ToJsonString(selectData == null ? null : selectData.toPramsArray(),
                        "mobile", seconduser_id, "retmobile", back_accountholder, "code", verifyCode
                ), new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int i, final String message, final BaseBean data) {
                        // Caches are cleared in hasData itself rather than inside postRun, so they
                        // are gone before the listener runs; RemoveData(0) also drops selectData,
                        // so each phone change needs answers supplied again.
                        if (data != null && data.getCode() == 1000) {
                            PersonalSafeInfoManager.this.RemoveData(0);
                            // Level 5 is what this method passes to PersonalInfoManager; whether
                            // that clears anything depends on PersonalInfoManager's RemoveData.
                            PersonalInfoManager.getInstance().RemoveData(5);
                        }
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (data != null && data.getCode() == 1000) {
                                    PersonalInfoManager.PersonInfoChange();
                                }
                                if (backInfoInterface != null) {
                                    backInfoInterface.hasInfo(message, data);
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Touches no cached field and ignores selectData; the four strings are sent as name, password,
     * confirPwd and code, and the listener gets the raw response.
     */
    public void changePassword(String reseed_id, String reseed_firstPwd, String reseed_secondPwd, String code, final BaseInfoInterface backInfoInterface) {
        AppDataHelper.getInstance().getDataPost("user/retrievePassword?",
                JsonUtil.ToJsonString("name", reseed_id, "password", reseed_firstPwd, "confirPwd", reseed_secondPwd, "code", code), new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int i, final String message, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (backInfoInterface != null) {
                                    backInfoInterface.hasInfo(message, data);
                                }
                            }
                        });
                    }
                });
    }
}
