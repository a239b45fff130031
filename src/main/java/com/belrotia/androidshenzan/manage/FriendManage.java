/*
 * Sends friend and message requests to the server and hands each reply back through a callback
 * scheduled with autoPostRun. Most methods are a single POST whose body JsonUtil builds from the
 * arguments, and whose reply reaches the caller as the message plus the parsed data, or null data
 * when no body came back. getMyFriend also records every friend it receives in friendHashMap,
 * keyed by friend id, and openFriend reads that map to choose between the chat screen and the
 * say-hi screen, fetching the list first if it was never loaded.
 */
package com.belrotia.androidshenzan.manage;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.chat.ChatActivity;
import com.belrotia.androidshenzan.chat.SayHiActivity;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.friend.FriendIndexBean;
import com.belrotia.androidshenzan.manage.bean.friend.MessageIndexBean;
import com.belrotia.androidshenzan.manage.bean.friend.NewFriendBean;
import com.belrotia.androidshenzan.manage.bean.friend.SearchInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendManage extends BaseManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile FriendManage manager;
    public static final Object look = new Object();
    public static FriendManage getInstance(){
        if(manager==null){
            synchronized (look){
                if(manager==null)manager= new FriendManage();
            }
        }
        return manager;
    }
    public interface SearchInterface{
        public void hasInfo(String msg,ArrayList<SearchInfoBean> beans);
    }
    /**
     * Sends the friend id with a remark; the raw BaseBean, possibly null, goes to the callback so
     * it can read the code and message.
     */
    public void addFriend(final String friendId,String remark, final BaseInfoInterface addFriendInterface){
        AppDataHelper.getInstance().getDataPost("Friends/add", JsonUtil.ToJsonString("friend_id", friendId, "remark", remark),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                    if (addFriendInterface != null)
                                        addFriendInterface.hasInfo(msg, data);

                            }
                        });
                    }
                });
    }

    /**
     * rec is sent as rec_status together with the request id; the reply is passed on unchanged
     * like addFriend's.
     */
    public void acceptFriend(final String id,int rec,final BaseInfoInterface addFriendInterface){
        AppDataHelper.getInstance().getDataPost("Friends/receiver", JsonUtil.ToJsonString("id", id, "rec_status", rec),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                if (addFriendInterface != null)
                                    addFriendInterface.hasInfo(msg, data);
                            }
                        });
                    }
                });
    }
    /**
     * Posts friend_id, message and parent_id as given; same callback pattern as addFriend.
     */
    public void sendMassage(String friendId, String message,String parentId,final BaseInfoInterface addFriendInterface){
        AppDataHelper.getInstance().getDataPost("LeaveMessage/add", JsonUtil.ToJsonString("friend_id", friendId, "message", message, "parent_id", parentId),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                if (addFriendInterface != null)
                                    addFriendInterface.hasInfo(msg, data);
                            }
                        });
                    }
                });
    }
    public interface MessageListInterface{
        public void hasInfo(int page,String msg, MessageIndexBean data);
    }
    /**
     * page is captured and handed back in the callback, so a caller loading several pages can tell
     * which one a reply belongs to.
     */
    public void getMassageList(String friendId,final int page,int pageSize, final MessageListInterface messageListInterface){
        AppDataHelper.getInstance().getDataPost("LeaveMessage/messageList", JsonUtil.ToJsonString("friend_id", friendId,  "page", page, "pagesize", pageSize),
                new TypeToken<BaseBean<MessageIndexBean>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<MessageIndexBean>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean<MessageIndexBean> data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                MessageIndexBean bean = data!=null? data.getData():null;
                                if (messageListInterface != null)
                                    messageListInterface.hasInfo(page,msg, bean);
                            }
                        });
                    }
                });
    }
    /**
     * Sends the search text as keywords; results arrive as a list, null when no body came back.
     */
    public void findNewFriend(String key, final SearchInterface addFriendInterface){
        AppDataHelper.getInstance().getDataPost("Friends/search", JsonUtil.ToJsonString("keywords", key),
                new TypeToken<BaseBean<ArrayList<SearchInfoBean>>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<SearchInfoBean>>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean<ArrayList<SearchInfoBean>> data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<SearchInfoBean> bean = data!=null? data.getData():null;
                                if(addFriendInterface!=null)
                                    addFriendInterface.hasInfo(msg,bean);
                            }
                        });
                    }
                });
    }

    public interface NewFriendListInterface{
        public void hasInfo(String msg,ArrayList<NewFriendBean> beans);
    }
    /**
     * Posts an empty body; the new-friend entries arrive as a list, null when no body came back.
     */
    public void hasNewFriend(final NewFriendListInterface addFriendInterface){
        AppDataHelper.getInstance().getDataPost("Friends/newFriends","",
                new TypeToken<BaseBean<ArrayList<NewFriendBean>>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<NewFriendBean>>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean<ArrayList<NewFriendBean>> data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<NewFriendBean> bean = data!=null? data.getData():null;
                                if(addFriendInterface!=null)
                                    addFriendInterface.hasInfo(msg,bean);
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing for any index.
     */
    @Override
    public void RemoveData(int index) {

    }
    /**
     * Friend id to friend, filled only by getMyFriend replies and never cleared in this class;
     * openFriend relies on it.
     */
    public HashMap<String, FriendIndexBean.FriendBean> friendHashMap = new HashMap<>();
    /**
     * Opens the friend screen exactly as openFriend does.
     */
    public static void openFriendToSay(Activity activity,String friendId,String message){
        openFriend(activity,friendId);
    }
    /**
     * Set on the first openFriend call that finds the map empty, so that path fetches the friend
     * list at most once, even if the fetch fails or returns no friends.
     */
    public static boolean init;
    /**
     * The first call with an empty map only starts a fetch of up to 100 friends, shows a wait
     * toast and opens nothing; the user must open again. Later calls open ChatActivity if the id
     * is in the map and SayHiActivity otherwise, also when the map is still empty because init is
     * already true. E.g. call 1: map empty, init false, fetch starts; call 2 after friend 7
     * arrived: ChatActivity for 7.
     */
    public static void openFriend(Activity activity,String friendId){
        LogUtil.d("" + friendId);
        FriendIndexBean.FriendBean bean = getInstance().friendHashMap.get(friendId);
        if(!init&&getInstance().friendHashMap.size()<1){
            init = true;
            // A null callback is passed; the reply matters only through the map that getMyFriend
            // fills.
            getInstance().getMyFriend(1,100,null);
            ToastUtil.ShowShort(activity,"初始化留言系统，请稍等...");
            return;
        }else{
            LogUtil.d("" + bean);
            if(bean!=null) {
                ChatActivity.start(activity, bean);
            }else {
                SayHiActivity.start(activity,friendId);
            }
        }
    }
    public interface FriendIndexInterface{
        public void hasInfo(String msg,int page,FriendIndexBean data);
    }
    /**
     * Ten friends per page by default.
     */
    public void getMyFriend(final int page, final FriendIndexInterface messageListInterface){
        getMyFriend(page,10,messageListInterface);
    }
    /**
     * Besides the callback, every friend in a non-null list is put into friendHashMap, replacing
     * an entry with the same friend id. This happens directly in hasData, not in the posted
     * Runnable.
     */
    public void getMyFriend(final int page,int pageSize, final FriendIndexInterface messageListInterface){
        AppDataHelper.getInstance().getDataPost("Friends/myFriends", JsonUtil.ToJsonString( "page", page, "pagesize", pageSize),
                new TypeToken<BaseBean<FriendIndexBean>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<FriendIndexBean>>() {
                    @Override
                    public void hasData(int errorCode, final String msg, final BaseBean<FriendIndexBean> data) {
                        AppDataHelper.getInstance().autoPostRun(new Runnable() {
                            @Override
                            public void run() {
                                FriendIndexBean bean = data!=null? data.getData():null;
                                if (messageListInterface != null)
                                    messageListInterface.hasInfo(msg,page,bean);
                            }
                        });
                        if(data!=null&&data.getData()!=null&&data.getData().getList()!=null){
                            for (FriendIndexBean.FriendBean friendBean : data.getData().getList()) {
                                LogUtil.d("put"+friendBean.getUser_id()+friendBean);
                                friendHashMap.put(friendBean.getFriend_id(),friendBean);
                            }

                        }
                    }
                });
    }
}
