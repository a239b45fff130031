/*
 * Manages the user's shipping addresses and the province, city and district lists used to build
 * them, with every request sent through AppDataHelper.getDataPost. The address list is held in the
 * address field, served from there when present, and refreshed when addressGap says so, when it is
 * missing, or on request. Add, edit, set-default and drop calls mark addressGap and drop the
 * matching addressCache entry, so the next list request fetches again. Region lists go through
 * getCityCache, which checks in-memory LruCaches and then the ACache store under the "city" name
 * before asking the server through getCityInfo. Results reach callers through the nested callback
 * interfaces, most of them posted with postRun.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.AddressCityBean;
import com.belrotia.androidshenzan.manage.bean.AddressInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataErrFix;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址管理类
 */
public class AddressManager extends BaseManager {
    public static AddressManager manager;
    /**
     * Shared lock, used both by the getInstance double-check and by the isGettingCity check in
     * getCityCache.
     */
    public static final Object look = new Object();
    /**
     * Name of the ACache store that holds the region lists.
     */
    public static final String cityDATA = "city";

    /**
     * Base ACache key: used alone for the province list, and with a province or city id appended
     * for that id's cities or districts.
     */
    public static final String provinceDATA = "provinceDATA";


    /**
     * Lazily creates the single instance with a check, a lock on look and a second check, so only
     * one AddressManager is built. Its constructor registers it in BaseManager.arrayList.
     */
    public static AddressManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new AddressManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void RemoveData(int level) {
        // Levels 0, 1 and 2 clear the address list and the static addressCache; level 3 and above
        // keep them. RemoveUserData passes 0, so it always clears here.
        if (level < 3) {
            address = null;
            addressCache.evictAll();
        }
    }

    /**
     * Last address list from the server; null until the first successful fetch and after
     * RemoveData.
     */
    private ArrayList<AddressBaseInfoBean> address;
    /**
     * Tracks when the list was last fetched; getAddress(listInterface, forceFlush) asks it through
     * isOutHalfHourAndSetting, and the write methods call setOut on it.
     */
    TimeUtil.TimeGap addressGap = new TimeUtil.TimeGap();
    /**
     * Static, so entries survive instances. Keys are uid and address id joined by a colon, e.g.
     * uid 12 and addrid 7 give "12:7".
     */
    private static LruCache<String, SimpleHalfHourManageDate<AddressInfoBean>> addressCache = new LruCache<>(1024);

    public interface AddressBeanInterface {
        void hasInfo(String string, AddressInfoBean bean);
    }

    /**
     * Same as the four-argument form with isUseCache true.
     */
    public void getAddress(final int uid, final int addrid, final AddressBeanInterface addressBeanInterface) {
        getAddress(uid, addrid, addressBeanInterface, true);

    }

    /**
     * Set while getAddressByIdNet has a list fetch running, so later calls wait instead of
     * starting another.
     */
    public boolean isGetting;
    /**
     * Set while getCityCache has a region request running; checked and set under the look lock.
     */
    public boolean isGettingCity;

    /**
     * With isUseCache and a loaded list, the callback first gets a synchronous answer built from
     * the matching list entry. The address/info request is sent either way, so the callback can
     * fire twice: once from the list and once from the server.
     */
    public void getAddress(final int uid, final int addrid, final AddressBeanInterface addressBeanInterface, boolean isUseCache) {
        if (address != null && isUseCache) {
            for (AddressBaseInfoBean bean : address) {
                if (bean.getAddress_id() == addrid) {
                    if (addressBeanInterface != null) {
                        addressBeanInterface.hasInfo("", new AddressInfoBean(bean));
                    }
                }

            }
        }
        // A JSONException from put is only logged, and the request still goes out with whatever
        // was added.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("addrid", addrid);
        } catch (JSONException e) {
            LogUtil.d("", e);
        }

        AppDataHelper.getInstance().getDataPost("address/info?", json.toString(), new
                        TypeToken<BaseBean<AddressInfoBean>>() {
                        }.getType(),
                new AppDataBeanInterface<BaseBean<AddressInfoBean>>() {

                    @Override
                    public void hasData(int code, final String string, final BaseBean<AddressInfoBean> baseBean) {
                        if (addressBeanInterface != null) {
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    AddressInfoBean bean = null;
                                    if (baseBean != null) {
                                        bean = baseBean.getData();
                                        // Only a non-null response is cached. Its data may still
                                        // be null, and that null is what reaches the callback.
                                        addressCache.put(uid + ":" + addrid, new SimpleHalfHourManageDate<>(bean));
                                    }
                                    addressBeanInterface.hasInfo(string, bean);
                                }
                            });
                        }

                    }
                });
    }

    public interface ArrayListAddressInterface {
        void hasInfo(String string, ArrayList<AddressBaseInfoBean> list);
    }

    public void getAddress(ArrayListAddressInterface listInterface) {
        getAddress(listInterface, false);
    }

    /**
     * When a list is held and forceFlush is false, listInterface gets it at once. A refresh may
     * follow, which calls listInterface again with the new list.
     */
    public void getAddress(final ArrayListAddressInterface listInterface, boolean forceFlush) {

        if (address != null && !forceFlush) {
            listInterface.hasInfo("", address);
        }

        // Fetches when addressGap reports the interval has passed, when no list is held yet, or
        // when forceFlush is true.
        if (addressGap.isOutHalfHourAndSetting() || address == null || forceFlush) {
            AppDataHelper.getInstance().getDataPost(RequestType.ADDRESS_LIST, "", new
                            TypeToken<BaseBean<ArrayList<AddressBaseInfoBean>>>() {
                            }.getType(),
                    new AppDataBeanInterface<BaseBean<ArrayList<AddressBaseInfoBean>>>() {
                        @Override
                        public void hasData(int code, final String string, BaseBean<ArrayList<AddressBaseInfoBean>>
                                                    arrayListBaseBean) {

                            // An empty or failed response leaves the previous list in place, so
                            // the callback can receive the old list, or null if none was ever
                            // loaded.
                            if (arrayListBaseBean != null && arrayListBaseBean.getData() != null) {
                                address = arrayListBaseBean.getData();
                            }
                            if (listInterface != null) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Reads the field inside the posted runnable, so it
                                        // delivers whatever list is held when the runnable runs.
                                        listInterface.hasInfo(string, address);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Picks the first entry whose isDef passes StringUtil.getBoolean, or null if none does or the
     * list is null. Like getAddress, it may call back twice.
     */
    public void getAddressDefault(final AddressBaseInfoInterface addressDefault) {
        getAddress(new ArrayListAddressInterface() {
            @Override
            public void hasInfo(String string, ArrayList<AddressBaseInfoBean> list) {

                AddressBaseInfoBean bean = null;
                if (list != null) {
                    for (AddressBaseInfoBean asseInfo : list) {
                        if (StringUtil.getBoolean(asseInfo.getIsDef())) {
                            bean = asseInfo;
                            break;
                        }
                    }
                }

                if (addressDefault != null) {
                    addressDefault.hasInfo(string, bean);
                }

            }
        });
    }

    public interface AddressBaseInfoInterface {
        void hasInfo(String str, AddressBaseInfoBean address);
    }

    /**
     * Looks only in the held list and does no network work. The callback runs once per entry with
     * this id, and not at all if the list is null or has no match.
     */
    public void getAddressById(final int id, final FindAddressInterface addressInterface) {

        if (address != null) {
            for (AddressBaseInfoBean asseInfo : address) {

                if (asseInfo.getAddress_id() == id) {
                    addressInterface.hasAddress(asseInfo);
                }
            }
        }
    }

    public interface FindAddressInterface {
        void hasAddress(AddressBaseInfoBean address);
    }

    public void getAddressByIdNet(final int id, final FindAddressInterface addressInterface) {

        if (address == null) {
            // When no fetch is running, it starts one and looks up the id when it returns. If the
            // list is still null after that, addressInterface is never called.
            if (!isGetting) {
                isGetting = true;
                getAddress(new ArrayListAddressInterface() {
                    @Override
                    public void hasInfo(String string, ArrayList<AddressBaseInfoBean> list) {
                        isGetting = false;
                        getAddressById(id, addressInterface);

                    }
                });
            } else {
                // Another call is already fetching, so this one retries every 100 ms until the
                // list is loaded or the flag clears.
                AppDataHelper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAddressByIdNet(id, addressInterface);
                    }
                }, 100);

            }

        } else {

            getAddressById(id, addressInterface);
        }
    }


    /**
     * Sends address/edit when addrid is positive and address/add otherwise; addrid is added to the
     * JSON only in the edit case.
     */
    public void setAddress(final int uid, String name, int provinceId, int cityId, int districtId, String address, String phone, String IDCard, boolean IDCardNeed, final int addrid, String front, String behind, String business_license, final BaseInfoInterface changeInterface) {

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("name", name);
            json.put("country", 1);
            json.put("province", provinceId);
            json.put("city", cityId);
            json.put("district", districtId);
            json.put("address", address);
            json.put("mobile", phone);
            json.put("default", IDCardNeed);//Boolean 请传递Boolean类型        是 默认地址(true 默认 false 不默认)
            // The isneedshenfenzheng flag is sent only as true, and only when IDCard is non-empty.
            // user_shenfenzheng is always sent, even when IDCard is empty.
            if (!TextUtils.isEmpty(IDCard)) {
                json.put("isneedshenfenzheng", true);//是 身份证状态(true 是  false 否)
            }
            json.put("user_shenfenzheng", IDCard);//String 请传递String类型    是 身份证（为空时向后台更改身份证为空）

            // The three image fields are left out entirely when empty, rather than sent as empty
            // strings.
            if (!TextUtils.isEmpty(front)) {
                json.put("img_srcs0", front);//String 请传递String类型    否 正面照 （如果用户没更新可以为空
            }

            if (!TextUtils.isEmpty(behind)) {
                json.put("img_srcs1", behind);//否 反面照 （如果用户没更新可以为空）
            }

            if (!TextUtils.isEmpty(business_license)) {
                json.put("img_srcs2", business_license);//否营业执照（如果用户没更新可以为空）
            }

            if (addrid > 0) {
                json.put("addrid", addrid);//否默认改建地址id
            }
        } catch (JSONException e) {
            LogUtil.d("", e);
        }
        String url = "address/add?";
        if (addrid > 0) {
            url = "address/edit?";
        }

        AppDataHelper.getInstance().getDataPost(url, json.toString(), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String string, final BaseBean bean) {
                // Runs whatever the server answered, so a failed save also marks addressGap and
                // evicts the cached detail.
                addressGap.setOut();
                addressCache.remove(uid + ":" + addrid);
                if (changeInterface != null) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            changeInterface.hasInfo(string, bean);
                        }
                    });
                }

            }
        });
    }


    /**
     * Posts to address/drop when isDefault is 2 and to address/isdef for any other value. The
     * address string goes out as both addrid and addrids.
     */
    public void setAddress(final int uid, final String address, int isDefault, final BaseInfoInterface changeInterface) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("addrid", address);
            json.put("addrids", address);

        } catch (JSONException e) {
            LogUtil.d("", e);
        }

        String url = "address/isdef?";

        if (isDefault == 2) {
            url = "address/drop?";
        }

        AppDataHelper.getInstance().getDataPost(url, json.toString(), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String string, final BaseBean bean) {
                addressGap.setOut();
                // The cache key uses the raw address string, e.g. uid 12 and "7" give "12:7".
                addressCache.remove(uid + ":" + address);
                if (changeInterface != null) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            changeInterface.hasInfo(string, bean);
                        }
                    });
                }

            }
        });
    }


    public interface CityStringInterface {
        void hasCityString(String company);
    }

    /**
     * Builds a region name in three chained lookups on a new thread: provinces, then the
     * province's cities, then the city's districts. Each step appends a space and the matching
     * name, so the result starts with a space, e.g. " A B C".
     */
    public void getCityString(final int provinceId, final int cityId, final int districtId, final CityStringInterface addressStringInterface) {


        new Thread() {

            public String address = "";

            // Step counter: 0 matches provinceId in the province list, 1 matches cityId in the
            // cities, 2 matches districtId in the districts.
            public int flag = 0;
            CityInfoInterface infoInterface = new CityInfoInterface() {
                @Override
                public void hasInfo(String str, ArrayList<AddressCityBean> list) {

                    // A null list at any step stops the chain, and hasCityString is never called.
                    if (list != null) {
                        for (AddressCityBean bean : list) {

                            int ID = districtId;
                            if (flag == 0) {
                                ID = provinceId;
                            } else if (flag == 1) {
                                ID = cityId;
                            }

                            if (bean.getRegion_id() == ID) {
                                // If an id has no match, that step appends nothing and the chain
                                // still moves on.
                                address = address + " " + bean.getRegion_name();
                                break;
                            }
                        }
                        flag++;

                        if (flag < 3) {
                            // Calls run() directly on whatever thread delivered the list, not on a
                            // new thread. That runs getCityCache for the next step.
                            run();
                        } else {
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    addressStringInterface.hasCityString(address);
                                }
                            });
                        }
                    }
                }
            };

            @Override
            public void run() {

                // Step 0 passes (0, 0) for the province list, step 1 passes (provinceId, 0) for
                // cities, and step 2 passes (0, cityId) for districts.
                int cityID = 0;
                int provinceID = 0;

                if (flag == 1) {
                    provinceID = provinceId;
                }
                if (flag == 2) {
                    cityID = cityId;
                }

                getCityCache(provinceID, cityID, infoInterface);

            }
        }.start();
    }

    public interface CityInfoInterface {
        void hasInfo(String str, ArrayList<AddressCityBean> list);
    }

    /**
     * Cities keyed by province id and districts keyed by city id. Both are filled from ACache or
     * the server by getCityCache.
     */
    private static LruCache<Integer, ArrayList<AddressCityBean>> cityBeans = new LruCache<>(10240);
    private static LruCache<Integer, ArrayList<AddressCityBean>> areaBeans = new LruCache<>(10240);
    /**
     * In-memory province list; it stays null until loaded and is kept for the life of the process.
     */
    private static ArrayList<AddressCityBean> provinceBeans;

    /**
     * 获取省区县缓存
     */
    public void getCityCache(final int provinceId, final int cityId, final CityInfoInterface cityInfoInterface) {
        // Picks the list kind: 0 for provinces when both ids are 0 or less, 1 for cities when
        // provinceId is positive, 2 for districts when only cityId is positive. provinceId is
        // checked first, so when both are positive the city-list branch is taken.
        int typeAddress = 0;

        if (provinceId > 0) {

            ArrayList<AddressCityBean> bean = cityBeans.get(provinceId);

            if (bean == null) {
                // On an in-memory miss, falls back to the disk store and puts a hit into the
                // LruCache so the next call skips the disk.
                bean = (ArrayList<AddressCityBean>) ACache.getCache(cityDATA).getAsObject(provinceDATA + provinceId);

                if (bean != null) {
                    cityBeans.put(provinceId, bean);
                }
            }


            if (bean != null) {
                cityInfoInterface.hasInfo("", bean);
                return;
            }

            typeAddress = 1;


        } else if (cityId > 0) {

            ArrayList<AddressCityBean> bean = areaBeans.get(cityId);

            if (bean == null) {
                bean = (ArrayList<AddressCityBean>) ACache.getCache(cityDATA).getAsObject(provinceDATA + cityId);

                if (bean != null) {
                    areaBeans.put(cityId, bean);
                }
            }

            if (bean != null) {
                cityInfoInterface.hasInfo("", bean);
                return;
            }

            typeAddress = 2;


        } else {
            // A held list, or a disk hit, is returned synchronously, without posting.
            if (provinceBeans == null) {
                provinceBeans = (ArrayList<AddressCityBean>) ACache.getCache(cityDATA).getAsObject(provinceDATA);
            }

            if (provinceBeans != null) {
                cityInfoInterface.hasInfo("", provinceBeans);
                return;
            }
        }


        final int cacheLevel = typeAddress;

        // Only one region request runs at a time. A call that finds one running, even for a
        // different list, retries after 200 ms and then checks the caches again.
        synchronized (look) {

            if (isGettingCity) {
                AppDataHelper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCityCache(provinceId, cityId, cityInfoInterface);
                    }
                }, 200);
            } else {
                isGettingCity = true;
                getCityInfo(provinceId, cityId, new CityInfoInterface() {
                    @Override
                    public void hasInfo(String str, ArrayList<AddressCityBean> list) {
                        isGettingCity = false;
                        // Saves the result under the level chosen above. The province level stores
                        // even a null list, while the city and district levels skip the LruCache
                        // for null but still write null to ACache.
                        switch (cacheLevel) {
                            case 0:
                                provinceBeans = list;
                                // Stored with the fixed third argument 604800000.
                                ACache.getCache(cityDATA).put(provinceDATA, list, 604800000);
                                break;
                            case 1:
                                if (list != null) {
                                    cityBeans.put(provinceId, list);
                                }
                                ACache.getCache(cityDATA).put(provinceDATA + provinceId, list, 604800000);
                                break;
                            case 2:
                                if (list != null) {
                                    areaBeans.put(cityId, list);
                                }
                                ACache.getCache(cityDATA).put(provinceDATA + cityId, list, 604800000);
                                break;
                        }
                        // Delivered on the thread that delivered the response, not through
                        // postRun.
                        cityInfoInterface.hasInfo(str, list);
                    }
                });
            }

        }
    }

    /**
     * Without ids it asks area/province with an empty body. A positive provinceId switches to
     * area/city, and a positive cityId switches to area/district and wins when both are positive.
     */
    public void getCityInfo(final int provinceId, final int cityId, final CityInfoInterface personalInfoInterface) {
        String url = "area/province";
        String json = "";

        if (provinceId > 0 || cityId > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (provinceId > 0) {
                    url = "area/city?";
                    jsonObject.put("province", provinceId);
                }
                if (cityId > 0) {
                    url = "area/district?";
                    jsonObject.put("city", cityId);
                }
                json = jsonObject.toString();

            } catch (JSONException e) {
                LogUtil.d("", e);
            }
        }

        AppDataHelper.getInstance().getDataPost(url, json, new TypeToken<BaseBean<ArrayList<AddressCityBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<AddressCityBean>>>() {
            @Override
            public void hasData(int code, final String baseHasError, BaseBean<ArrayList<AddressCityBean>> beanArrayListBaseBean) {
                ArrayList<AddressCityBean> list = null;

                if (beanArrayListBaseBean != null) {
                    list = beanArrayListBaseBean.getData();
                }

                final ArrayList<AddressCityBean> finalList = list;
                if (personalInfoInterface != null) {
                    personalInfoInterface.hasInfo(baseHasError, finalList);
                }
            }
        }, new AppDataErrFix() {
            @Override
            public String FixData(String string) {
                // Responses that do not start with a code envelope are wrapped as the data of one
                // with code 1000, so the BaseBean type can parse a bare array.
                if (!string.startsWith("{\"code\":")) {
                    string = "{\"code\":1000,\"message\":\"获取成功\",\"data\":" + string + "}";
                }
                return string;
            }
        });
    }


}
