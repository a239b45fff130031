/*
 * Keeps one shared location fix and fetches nearby shops, shop details, shared Wi-Fi spots and a
 * paged circle list from the server, handing each result to a callback the caller supplies. An
 * activity registered through setActivity drives the location client: its alive changes go through
 * setAlive to swapGps, which starts or stops updates, and a finishing activity tears the client
 * down. Each successful fix updates the public lat and lon, which the short list overloads then
 * use as the query position. Shop lists, shop details and circle pages are kept in static LRU
 * caches and served from there unless stale or a refresh is asked, and only replies with code 1000
 * are stored.
 */
package com.belrotia.androidshenzan.manage;

import android.Manifest;
import android.app.Activity;
import android.support.v4.util.LruCache;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BroadCircleInfoBean;
import com.belrotia.androidshenzan.manage.bean.NearlyShopInfoBean;
import com.belrotia.androidshenzan.manage.bean.NearlyShopListBean;
import com.belrotia.androidshenzan.manage.cache.SimpleDayManageDate;
import com.belrotia.androidshenzan.ui.main.ui_util.AliveChangeInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.IsAliveInterface;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.protocol.ShareWifiInfo;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FoundManger implements AliveChangeInterface,AMapLocationListener {
    /**
     * Creates the single instance lazily; the second null check inside the lock on look stops two
     * threads that both passed the first check from each constructing one.
     */
    public static FoundManger getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) manager = new FoundManger();
            }
        }
        return manager;
    }

    public static interface NearlyShopListInterface{
        public void hasInfo(String msg, ArrayList<NearlyShopListBean> list);
    }
    public static interface NearlyShopDetailInterface{
        public void hasInfo(String msg, NearlyShopInfoBean bean);
    }
    public static interface ShareWifiListInterface{
        public void hasList(String msg, ArrayList<ShareWifiInfo> list);
    }
    public static interface BroadCircleInterface{
        public void hasList(String msg, ArrayList<BroadCircleInfoBean> list);
    }
    public static interface GpsFindInterface{
        public void GpsFind(double lat,double lon);
    }
    /**
     * Listener told of every location callback; each setGps call replaces it, so only the last
     * caller hears fixes.
     */
    private GpsFindInterface gpsFindInterface;
    public static FoundManger manager;
    public static final Object look = new Object();
    private Activity activity;
    /**
     * Query position used until a successful fix overwrites it; failed fixes leave the previous
     * values in place.
     */
    public double lat = 28.181216;
    public double lon = 113.029485;
    /**
     * Location update interval in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private static final int UPDATE_TIME = 1000 * 60;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * True between startGps reaching startLocation and the next stopGps; IsStartGps also requires
     * a live client.
     */
    boolean isStart;
    /**
     * Registers this manager with activities that report alive changes, so their foreground state
     * drives swapGps through setAlive. The activity is kept to build the location client and to
     * ask for permission.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if(activity instanceof IsAliveInterface){
            ((IsAliveInterface) activity).setIsAlive(this);
        }
    }
    /**
     * Updates follow the activity's state. When it is going away for good (not alive and
     * finishing), the client is destroyed and both references dropped, so a later setActivity and
     * startGps build a fresh client instead of reusing one created with the finished activity.
     */
    @Override
    public void setAlive(boolean isAlive) {
        swapGps(isAlive);
        if(!isAlive&&activity!=null&&activity.isFinishing()){
            if(null != mlocationClient){
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
            activity = null;
        }
    }
    /**
     * Used by startGps when no client exists; passing null also clears any listener set earlier.
     */
    private void setGps() {
        setGps(null);
    }

    /**
     * On success the new coordinates are stored and passed to the analytics agent; on error only
     * the code is logged. Either way a registered listener is called with the current lat and lon,
     * which after an error are the last good or default values.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                lat = aMapLocation.getLatitude();//获取纬度
                lon = aMapLocation.getLongitude();//获取经度
                MobclickAgent.setLocation(lat,lon);
                float accuracy = aMapLocation.getAccuracy();//获取精度信息

            } else {
                LogUtil.d("AmapError:location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
            }
            if(gpsFindInterface!=null)gpsFindInterface.GpsFind(lat,lon);
        }
    }

    /**
     * Stores the listener, then replaces any existing client with a new one in battery-saving mode
     * polling every UPDATE_TIME. Without an activity it returns after storing the listener and
     * leaves mlocationClient as it was. Updates are not started here; startGps must follow.
     */
    public void setGps(GpsFindInterface gpsFindInterface){
        this.gpsFindInterface = gpsFindInterface;
        if (activity == null) return;
        // The old client is destroyed before being replaced, so it is released rather than left
        // running beside the new one.
        if (mlocationClient != null) mlocationClient.onDestroy();
        mlocationClient = new AMapLocationClient(activity);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(UPDATE_TIME);
        mlocationClient.setLocationOption(mLocationOption);
    }

    public void startGps(){
        // The permission request does not wait for an answer. Location is started right after
        // whether or not it is granted. Without an activity there is nothing to ask with.
        if (activity == null) return;
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_location),
                    FoundManger.FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // A first start without an earlier setGps builds the client here, which also clears any
        // stored listener.
        if(mlocationClient == null){
            setGps();
        }
        if(null != mlocationClient){
            isStart = true;
            mlocationClient.startLocation();
        }
    }

    /**
     * isStart is cleared even when no client exists, so IsStartGps reads false afterwards.
     */
    public void stopGps(){
        isStart = false;
        if(null != mlocationClient){
            mlocationClient.stopLocation();
        }
    }
    /**
     * Request code sent with the location permission request, for matching the permission result
     * in the activity.
     */
    public static final int FINE_LOCATION = 0X6e;

    public void swapGps(boolean isStart) {
        LogUtil.d("Gps:"+isStart);
        if(isStart){
            startGps();
        }else {
            stopGps();
        }
    }
    public boolean IsStartGps(){
        return mlocationClient!=null&&isStart;
    }
    /**
     * Static caches shared by all callers; with LruCache's default size of one per entry, each
     * holds at most 1024 entries before the least recently used is evicted. List entries are keyed
     * by the full JSON request, so any change in position, keywords, range or page makes a
     * separate entry.
     */
    private static LruCache<String, SimpleDayManageDate<ArrayList<NearlyShopListBean>>> NearlysShopList = new LruCache<>(1024);
    private static LruCache<Integer, SimpleDayManageDate<NearlyShopInfoBean>> NearlysShopDetails = new LruCache<>(1024);
    /**
     * Uses the current fix, or the default coordinates before any fix, as the search position.
     */
    public void getNearlyShopList(final NearlyShopListInterface nearlyShopListInterface,String keywords,String range,int page,boolean isRefresh){
        getNearlyShopList(nearlyShopListInterface,lon,lat,keywords,range,page,isRefresh);
    }

    /**
     * A fresh cached list is delivered synchronously on the caller's thread with no request;
     * otherwise the query is posted and the result delivered through postRun. isRefresh forces the
     * network path, and a code 1000 reply then overwrites the cache. Because lat and lon are part
     * of the key, a fix with even slightly different coordinates misses the cache.
     */
    public void getNearlyShopList(final NearlyShopListInterface nearlyShopListInterface, double lon, double lat, String keywords, String range, int page, boolean isRefresh) {
        final String pram =  JsonUtil.ToJsonString("longitude", lon, "latitude", lat,
                "keywords", keywords, "range", range, "page", page);
        SimpleDayManageDate<ArrayList<NearlyShopListBean>> simpleDayManageDate = NearlysShopList.get(pram);
        if(simpleDayManageDate!=null&&!simpleDayManageDate.isOutDate()&&!isRefresh){
           nearlyShopListInterface.hasInfo("",simpleDayManageDate.getData());
        }else
        AppDataHelper.getInstance().getDataPost("NearbyShops/nearbyshopslist", pram,
                new TypeToken<BaseBean<ArrayList<NearlyShopListBean>>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<NearlyShopListBean>>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, BaseBean<ArrayList<NearlyShopListBean>> data) {
                        // A null body yields a null list, which is still delivered with the
                        // message so the caller learns of the failure.
                        final ArrayList<NearlyShopListBean> bean = data != null ? data.getData() : null;
                        // Only code 1000 replies are cached; others reach the caller but are
                        // fetched again on the next call.
                        if(data!=null&&data.getCode()==1000){
                            NearlysShopList.put(pram,new SimpleDayManageDate<ArrayList<NearlyShopListBean>>(bean));
                        }
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (nearlyShopListInterface != null)nearlyShopListInterface.hasInfo(msg,bean);
                            }
                        });
                    }
                });
    }

    /**
     * Same cache-or-fetch flow as the shop list, keyed by shop id; here the cache is written
     * inside the posted Runnable together with the callback, and a cache hit checks the callback
     * for null first.
     */
    public void getNearlyShopDetail(final NearlyShopDetailInterface nearlyShopDetailInterface, final int id, boolean isRefresh){
        SimpleDayManageDate<NearlyShopInfoBean> simpleDayManageDate = NearlysShopDetails.get(id);
        if(simpleDayManageDate!=null&&!simpleDayManageDate.isOutDate()&&!isRefresh){
            if(nearlyShopDetailInterface !=null) nearlyShopDetailInterface.hasInfo("",simpleDayManageDate.getData());
        }else {
            AppDataHelper.getInstance().getDataPost("NearbyShops/nearbyshopsdetail", JsonUtil.ToJsonString("id", id),
                new TypeToken<BaseBean<NearlyShopInfoBean>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<NearlyShopInfoBean>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean<NearlyShopInfoBean> data) {

                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    NearlyShopInfoBean bean = data != null ? data.getData() : null;
                                    if(data!=null&&data.getCode()==1000){
                                        NearlysShopDetails.put(id, new SimpleDayManageDate<NearlyShopInfoBean>(bean));
                                    }
                                    if (nearlyShopDetailInterface != null)nearlyShopDetailInterface.hasInfo(msg, bean);
                                }
                        });
                    }
                });
        }
    }

    ArrayList<ShareWifiInfo> bean;
    /**
     * Defaults gtype to 1 and radius r to 1000 around the current fix.
     */
    public void getShareWifiList(final ShareWifiListInterface shareWifiListInterface,boolean isRefresh){
        getShareWifiList(shareWifiListInterface,lon,lat,1,1000,isRefresh);
    }
    /**
     * No cache is consulted, so every call makes a request.
     */
    public void getShareWifiList(final ShareWifiListInterface shareWifiListInterface, double lon, double lat, int gtype,int range,boolean isRefresh){
        AppDataHelper.getInstance().getDataPost("wifi/getNearbyList?",
                JsonUtil.ToJsonString("lon", lon, "lat", lat,"gtype", gtype, "r", range), new TypeToken<BaseBean<ArrayList<ShareWifiInfo>>>() {}.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<ShareWifiInfo>>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, BaseBean<ArrayList<ShareWifiInfo>> data) {
                        // The shared bean field is overwritten by every response, so result below
                        // takes this response's list before the Runnable runs later.
                        if(data!=null){
                            bean = data.getData();
                        }else{
                            bean = null;
                        }
                        final ArrayList<ShareWifiInfo> result = bean;
                        // The Runnable delivers the list of this response.
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if(shareWifiListInterface!=null)shareWifiListInterface.hasList(msg, result);
                            }
                        });
                    }
                });
    }

    private static LruCache<String, SimpleDayManageDate<ArrayList<BroadCircleInfoBean>>> BroadCircleInfos = new LruCache<String, SimpleDayManageDate<ArrayList<BroadCircleInfoBean>>>(1024);
    ArrayList<BroadCircleInfoBean> broadCircleInfos;
    /**
     * Cached per page like the shop list; the key also carries an empty pageSize, so the page
     * number alone tells entries apart. Cache hits are delivered synchronously on the caller's
     * thread.
     */
    public void getBroadCircle(final BroadCircleInterface broadCircleInterface, int page, boolean isRefresh) {
        final String pram =  JsonUtil.ToJsonString("page", page, "pageSize", "");
        SimpleDayManageDate<ArrayList<BroadCircleInfoBean>> simpleDayManageDate = BroadCircleInfos.get(pram);
        if(simpleDayManageDate!=null&&!simpleDayManageDate.isOutDate()&&!isRefresh){
           broadCircleInterface.hasList("",simpleDayManageDate.getData());
        }else{
            AppDataHelper.getInstance().getDataPost("brand/circle?",pram,
                new TypeToken<BaseBean<ArrayList<BroadCircleInfoBean>>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<BroadCircleInfoBean>>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, BaseBean<ArrayList<BroadCircleInfoBean>> data) {
                            // The shared broadCircleInfos field is overwritten by every response,
                            // so result below captures this response's list for the Runnable.
                            if(data!=null){
                                broadCircleInfos = data.getData();
                                // Code 1000 replies are cached; other non-null bodies are still
                                // delivered but fetched again next time.
                                if(data.getCode()==1000)
                                    BroadCircleInfos.put(pram,new SimpleDayManageDate<ArrayList<BroadCircleInfoBean>>(broadCircleInfos));
                            }else{
                                broadCircleInfos = null;
                            }
                            final ArrayList<BroadCircleInfoBean> result = broadCircleInfos;
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if(broadCircleInterface!=null)broadCircleInterface.hasList(msg, result);
                                }
                            });
                    }
                });
        }

    }
}
