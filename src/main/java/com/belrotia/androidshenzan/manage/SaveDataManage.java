/*
 * Keeps local app state in four private SharedPreferences files: login session and user profile,
 * seller store details, per-page guide flags, and location. One instance for the whole process is
 * built by getInstance from the application context. It opens the files once and runs a one-time
 * data version upgrade in its constructor. Several getters cache the stored value in a field or
 * static so later calls skip the lookup. Writes go through builder objects (SaveData,
 * SaveStoreData) that collect changes on one Editor and write them when commit is called, and
 * removeData clears login and store entries together.
 */
package com.belrotia.androidshenzan.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrotia.androidshenzan.manage.bean.SuperMarketCityBean;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.util.LogUtil;

import java.util.HashMap;

/**
 * 本地数据管理
 */

public class SaveDataManage {
    /**
     * 是否第一次登陆，默认true
     */
    private final String IsFirstStart="IsFirstStart";
    /**
     * 登录用户名
     */
    private final String LoginUserName="LoginUserName";
    /**
     * 是否 记住密码，默认true
     */
    private final String IsRememberPsw="IsRememberPsw";
    /**
     * 登录类型
     */
    private final String LoginUserType="LoginUserType";
    /**
     * 登陆密码
     */
    private final String LoginUserPassword="LoginUserPassword";
    /**
     * 上次登陆时间
     */
    private final String CurrentTime="CurrentTime";
    /**
     * 用户的ID
     */
    private final String userID="userID";
    /**
     * 用户头像路径
     */
    private String UserHeadImg="userHeadImg";
    /**
     * 用户名
     */
    private final String userName="userName";
    /**
     * 用户等级
     */
    private final String UserRank="userRank";
    /**
     * 引导页图片
     */
    private final String GuideImage="GuideImage";
    /**
     * 引导页图片跳转地址
     */
    private final String GuideUrl="GuideUrl";
    /**
     * 本地数据版本
     */
    private final String localVersion="localVersion";
    /**
     * 该Id登陆所展示的全局引导
     */
    private final String LoginGuide="LoginGuide";
    /**
     * 此时的经纬度
     */
    private final String Latitude="latitude";
    private final String Longitude="longitude";

    /**
     * Static cache of the coordinates, filled from the Other file on first read or by setCityBean.
     */
    public static String latitude;
    public static String longitude;


    /**
     * Always the application context, since getInstance is the only caller of the constructor.
     */
    private final Context c;
    private SharedPreferences sharedPreferences;
    /**
     * 记录店铺数据
     */
    private final SharedPreferences storePreferences;
    /**
     * 记录引导页数据
     */
    SharedPreferences GuidePreferences;
    /**
     * 记录其他
     */
    private SharedPreferences OtherPreferences;

    /**
     * Stored data version, read once in the constructor; 0 means not yet read.
     */
    private int localVersionInt;
    /**
     * 当前请求时间
     */
    private long currentTime;
    /**
     * Target data version; when the stored version differs, the constructor runs the cleanup for
     * the stored version and then records this value.
     */
    private final int newVersionInt=11;

    /**
     * Opens the four preference files, then upgrades stored data when the recorded version differs
     * from the target.
     */
    private SaveDataManage(Context context){
        c=context;
        sharedPreferences = c.getSharedPreferences("LoginSession",Context.MODE_PRIVATE);
        storePreferences = c.getSharedPreferences("PersonalStoreInfo", Context.MODE_PRIVATE);
        GuidePreferences=c.getSharedPreferences("Guide", Context.MODE_PRIVATE);
        OtherPreferences = c.getSharedPreferences("Other", Context.MODE_PRIVATE);
        {
            //版本升级清理数据
            if(localVersionInt==0) {
                // A missing version entry reads as 1, so installs that never stored a version take
                // the version 1 cleanup.
                localVersionInt = sharedPreferences.getInt(localVersion, 1);
            }
            if(localVersionInt !=newVersionInt){
                SharedPreferences.Editor edit=sharedPreferences.edit();
                // Only versions 1 and 10 have a cleanup step; any other differing version is just
                // stamped with the new value. For example, stored 10 clears the bill cache of the
                // current user, then 11 is written.
                switch (localVersionInt){
                    case 1:{
                        edit.remove("IsFristStart");
                        break;
                    }
                    case 10:{
                        // getUserId reads the stored userID here because the cached field is still
                        // 0; with no stored user the cache key is "bill0".
                        ACache.getCache("bill"+getUserId()).clear();//清除旧版账单缓存
                        break;
                    }
                }
                // apply writes in the background; the field is set too so this instance does not
                // repeat the check.
                edit.putInt(localVersion,newVersionInt).apply();
                localVersionInt=newVersionInt;
            }

        }
    }
    public String getLatitude(){
        // A null or empty cache triggers a read, so a stored empty string is re-read on every
        // call.
        if(TextUtils.isEmpty(latitude)){
            latitude=OtherPreferences.getString(Latitude, "");
        }
        return latitude;
    }
    public String getLongitude(){
        if(TextUtils.isEmpty(longitude)){
            longitude=OtherPreferences.getString(Longitude, "");
        }
        return longitude;
    }
    /**
     * Sets the static cache first so the getters see the new values at once, then persists both
     * coordinates in the background; cityBean must not be null.
     */
    public void setCityBean(SuperMarketCityBean cityBean){
        latitude=cityBean.getLatitude();
        longitude=cityBean.getLongitude();
        OtherPreferences.edit().putString(Latitude, latitude).putString(Longitude, longitude).apply();
    }

    /**
     * Cached user id; 0 means not loaded or no user, so getUserId keeps reading disk until a
     * nonzero id is stored.
     */
    private int userId;

    public int getUserId(){
        if(userId==0){
            userId=sharedPreferences.getInt(userID, 0);
        }
        return userId;
    }

    public long getCurrentTime() {
        if(currentTime==0){
            // Defaults to 1 rather than 0 when nothing is stored, so the field is filled and later
            // calls skip the lookup.
            currentTime=sharedPreferences.getLong(CurrentTime, 1);
        }
        return currentTime;
    }

    /**
     * Double-checked locking on the volatile manager field creates a single instance. A null
     * context before creation returns null, and any context passed after creation is ignored.
     */
    public static SaveDataManage getInstance(Context c){
        if(manager==null){
            synchronized (look){
                if(manager==null&&c!=null){
                    manager =new SaveDataManage(c.getApplicationContext());
                }
            }
        }
        return manager;
    }
    public boolean getIsFirstStart(){
        return sharedPreferences.getBoolean(IsFirstStart,true);
    }

    public String getLoginUserName(){
        return sharedPreferences.getString(LoginUserName,"");
    }

    public int getLoginUserType(){
        return sharedPreferences.getInt(LoginUserType,0);
    }

    public String getUserHeadImg(){
        return sharedPreferences.getString(UserHeadImg,"");
    }

    public String getUserName(){
        return sharedPreferences.getString(userName,"");
    }

    public String getLoginUserPassword(){
        return sharedPreferences.getString(LoginUserPassword,"");
    }

    public int getLoginGuide(){
        return sharedPreferences.getInt(LoginGuide,0);
    }
    public void setLoginGuide(int action){
        // commit writes synchronously, unlike the apply used by most other setters here.
        sharedPreferences.edit().putInt(LoginGuide,action).commit();
    }
    /**
     * Reads and writes an integer per page in the Guide file, keyed by the page string, with 0
     * when unset.
     */
    public class GuideSave{
        private HashMap<String,Integer> map;

        public GuideSave() {
            map=new HashMap<>();
        }
        public int getGuide(String page){
            return GuidePreferences.getInt(page,0);
        }
        /**
         * Returns false without writing when the stored value already equals type, so callers can
         * tell whether it changed; setting 2 twice returns true, then false.
         */
        public boolean setGuide(String page,int type){
            if(type==getGuide(page)){
                return false;
            }
            GuidePreferences.edit().putInt(page,type).commit();
            return true;
        }
    }
    /**
     * Static, so the first GuideSave created, bound to the manager that made it, is returned on
     * every later call.
     */
    private static GuideSave mGuideSave;
    public GuideSave getGuideSave(){
        if(mGuideSave==null){
            mGuideSave=new GuideSave();
        }
        return mGuideSave;
    }

    /**
     * 获取是否 记住密码
     */
    public boolean IsRememberPsw(){
        return sharedPreferences.getBoolean(IsRememberPsw,true);
    }

    public void SetRememberPsw(boolean IdPsw){
        sharedPreferences.edit().putBoolean(IsRememberPsw,IdPsw).apply();
    }

    /**
     * Each call wraps a new Editor; nothing is written until that builder's commit is called.
     */
    public SaveData getSaveData(){
        return new SaveData(sharedPreferences.edit());
    }

    /**
     * Does nothing if the singleton was never created.
     */
    public static void RemoveData(){
        if(manager!=null){
            manager.removeData();
        }

    }

    public void removeData() {
        // Resets the caches so the next getUserId and getUserRank read the file again instead of
        // returning the old user's values.
        userId=0;
        userRank=0;
        // Login and store entries are removed in two separate synchronous commits on two different
        // files.
        getSaveData().removeLogin().commit();
        getSaveStoreData().removeStoreData().commit();
    }

    private int userRank;

    public int getUserRank() {
        if(userRank==0){
            userRank=sharedPreferences.getInt(UserRank, 0);
        }
        return userRank;
    }

    /**
     * Non-numeric input is logged and leaves userId 0, and values of 0 or below, or a manager not
     * yet created, write nothing. A write happens only when the id differs from the cached or
     * stored one, so "42" over a stored 7 stores 42.
     */
    public static void setUserId(String userIdStr){
        int userId=0;
        try {
            userId=Integer.parseInt(userIdStr);
        }catch (Exception e){
            LogUtil.d("",e);
        }

        if(manager!=null&&userId>0){
            if(userId!=manager.getUserId()){
                manager.getSaveData().setUserID(userId).commit();
            }
        }
    }

    public String getGuideImg() {
        return sharedPreferences.getString(GuideImage,"");
    }
    public String getGuideUrl() {
        return sharedPreferences.getString(GuideUrl, "");
    }

    public void setGuideImg(String imgUrl,String guideUrl) {
        // Writes only when no image is stored or the image URL changed, so a new guideUrl with the
        // same image is not saved.
        if(TextUtils.isEmpty(getGuideImg())||!getGuideImg().equals(imgUrl)){
            sharedPreferences.edit().putString(GuideImage,imgUrl).putString(GuideUrl,guideUrl).apply();
        }
    }


    /**
     * Chainable builder over one Editor of the LoginSession file; the setters for current time,
     * user id and rank update the matching cached field right away, before commit.
     */
    public class SaveData{
        private final SharedPreferences.Editor edit;

        private SaveData(SharedPreferences.Editor edit) {
            this.edit = edit;
        }
        //登陆类信息
        public SaveData setLoginUserName(String userName){
            return setKey(LoginUserName,userName);
        }
        public SaveData setLoginUserPassword(String userPassword){
            return setKey(LoginUserPassword,userPassword);
        }
        public SaveData setLoginUserType(int type){
            return setKey(LoginUserType,type);
        }
        public SaveData setCurrentTime(long currentTime){
            SaveDataManage.this.currentTime =currentTime;
            return setKey(CurrentTime,currentTime);
        }
        public SaveData setFirstStart(boolean IsFirstStart){
            edit.putBoolean(SaveDataManage.this.IsFirstStart,IsFirstStart);
            return this;
        }

        //个人信息
        public SaveData setHeadImg(String userHeadImg){
            return setKey(SaveDataManage.this.UserHeadImg,userHeadImg);
        }
        public SaveData setUserID(int userID){
            userId=userID;
            return setKey(SaveDataManage.this.userID,userID);
        }
        public SaveData setUserName(String userName){
            return setKey(SaveDataManage.this.userName,userName);
        }
        public SaveData setUserRank(int userRank){
            SaveDataManage.this.userRank=userRank;
            return setKey(SaveDataManage.this.UserRank,userRank);
        }

        public SaveData setKey(String key,String value){
            edit.putString(key,value);
            return this;
        }
        public SaveData setKey(String key,int value){
            edit.putInt(key,value);
            return this;
        }
        public SaveData setKey(String key,long value){
            edit.putLong(key,value);
            return this;
        }
        /**
         * Keeps the head image, user name, remember-password flag, login guide, guide image data
         * and data version, and removes the first-start flag so it reads true again.
         */
        public SaveData removeLogin(){
            edit.remove(SaveDataManage.this.LoginUserName)
                    .remove(SaveDataManage.this.LoginUserPassword)
                    .remove(SaveDataManage.this.LoginUserType)
                    .remove(SaveDataManage.this.CurrentTime)
                    .remove(SaveDataManage.this.userID)
                    .remove(SaveDataManage.this.UserRank)
                    .remove(SaveDataManage.this.IsFirstStart);
            return this;
        }
        public void commit(){
            edit.commit();
        }
    }
    /**
     * 卖家存储区
     */
    private interface StoreInterface{
        /** 店铺id **/
        String storeID = "storeID";
        /** 店铺名称 **/
        String storeName = "storeName";
        /** 店铺头像 **/
        String storeHeadimg = "storeHeadimg";
        /** 店铺背景图 **/
        String storeBackimg = "storeBackimg";
        /** 店铺描述 **/
        String storeDes = "storeDes";// 简介
    }

    /**
     * New builder over a new Editor of the store file on each call.
     */
    public SaveStoreData getSaveStoreData(){
        return new SaveStoreData(storePreferences.edit());
    }

    /**
     * Its getters query the store file on every call, returning 0 or an empty string for unset
     * keys.
     */
    public StoreData getStoreData() {
        return new StoreData(storePreferences);
    }

    /**
     * 储存店铺数据
     */
    public class SaveStoreData implements StoreInterface{
        private final SharedPreferences.Editor edit;

        private SaveStoreData(SharedPreferences.Editor edit) {
            this.edit = edit;
        }
        public SaveStoreData setStoreID(int storeId){
            return setKey(storeID,storeId);
        }
        public SaveStoreData setStoreName(String name){
            return setKey(storeName,name);
        }
        public SaveStoreData setStoreHeadimg(String headimg){
            return setKey(storeHeadimg,headimg);
        }
        public SaveStoreData setStoreBackimg(String storeBackimg){
            return setKey(SaveDataManage.StoreInterface.storeBackimg,storeBackimg);
        }
        public SaveStoreData setStoreDes(String des){
            return setKey(storeDes,des);
        }

        public SaveStoreData setKey(String key,String value){
            edit.putString(key,value);
            return this;
        }
        public SaveStoreData setKey(String key,int value){
            edit.putInt(key,value);
            return this;
        }
        public SaveStoreData setKey(String key,long value){
            edit.putLong(key,value);
            return this;
        }

        /**
         * Removes all five store keys; nothing is written until commit.
         */
        public SaveStoreData removeStoreData(){
            edit.remove(storeID)
                    .remove(storeName)
                    .remove(SaveDataManage.StoreInterface.storeHeadimg)
                    .remove(SaveDataManage.StoreInterface.storeBackimg)
                    .remove(StoreInterface.storeDes);

            return this;
        }
        public void commit(){
            edit.commit();
        }
    }

    /**
     * 获取店铺信息
     */
    public class StoreData implements StoreInterface{
        private final SharedPreferences Preferences;

        public StoreData(SharedPreferences preferences) {
            Preferences = preferences;
        }
        public int getStoreID(){
            return Preferences.getInt(storeID,0);
        }
        public String getStoreName(){
            return Preferences.getString(storeName,"");
        }
        public String getStoreHeadImg(){
            return Preferences.getString(StoreInterface.storeHeadimg,"");
        }
        public String getStoreBackImg(){
            return Preferences.getString(StoreInterface.storeBackimg,"");
        }
        public String getStoreDes(){
            return Preferences.getString(StoreInterface.storeDes,"");
        }
    }
    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile SaveDataManage manager=null;
    /**
     * Lock held while the singleton is created.
     */
    public static final Object look=new Object();

}
