/*
 * Fetches the full category list from the server and keeps the last reply that carried data in
 * memory for reuse. getClassification answers straight from the kept list when a caller is given
 * and the time gap check does not report out. Otherwise it posts "category/alllist" and parses the
 * reply in the HasDataInterface callback. After a fetch, a non-null caller is answered through
 * AppDataHelper.postRun with the message and whatever list ClassList then holds, so a failed fetch
 * still hands back the previous list.
 */
package com.belrotia.androidshenzan.manage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ClassificationInfoBean;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HasDataInterface;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ClassificationManager {

    public static volatile ClassificationManager manager;
    public static final Object look = new Object();

    /**
     * Double-checked locking on look creates one shared instance, and the volatile field lets the
     * unlocked first check see a fully built object.
     */
    public static ClassificationManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new ClassificationManager();
                }
            }
        }
        return manager;
    }


    /**
     * Holds the last reply whose data was non-null; only a newer reply with data replaces it, so
     * it survives failed fetches.
     */
    BaseBean<ArrayList<ClassificationInfoBean>> ClassList;
    TimeUtil.TimeGap timeGap=new TimeUtil.TimeGap();;

    public void getClassification(final ClassificationInterface classificationInterface) {
        //业务逻辑判断
        if (!timeGap.isOutDayDateAndSetting() && ClassList != null && ClassList.getData() != null
                && classificationInterface != null) {
            classificationInterface.hasInfo("",ClassList.getData());
            return;
        }

        HttpWorkHelper.getInstance().commitDataByPost("category/alllist", JsonUtil.ToJsonString("portName", "android"), new HasDataInterface() {

            Gson gson = new Gson();

            @Override
            public void HasData(String json) {
                BaseBean bean = null;
                // This default message reaches the caller when the reply is empty, or when parsing
                // fails before a message is read.
                String msg = "网络错误";
                try {
                    if (!TextUtils.isEmpty(json)) {


                        boolean isData = false;
                        bean = gson.fromJson(json, BaseBean.class);
                        if (bean != null) {
                            msg = bean.getMessage();
                            // Codes 1001 or 1002 with a login-related message clear stored data
                            // through BaseManager.RemoveALLData(3), and parsing of the reply still
                            // goes on.
                            if ((bean.getCode() == 1001 || bean.getCode() == 1002) && bean.getMessage() != null && bean.getMessage().contains("登录")) {
                                BaseManager.RemoveALLData(3);
                            }
                            if (bean.getData() != null) {
                                // A data value whose text form is empty is set to null, so it
                                // cannot pass the data check that decides whether ClassList is
                                // replaced.
                                if (TextUtils.isEmpty(bean.getData().toString())) {
                                    bean.setData(null);
                                }
                            }
                            if (1000 == bean.getCode()) {
                                isData = true;
                            }
                        }
                        if (isData) {

                            // Data that is not an array of objects is read as an object keyed by
                            // names, and each value becomes one bean; for example
                            // {"code":1000,"data":{"a":{...},"b":{...}}} gives a list of two
                            // beans.
                            if (!json.contains("\"data\":[{")) {

                                JSONObject jsonObject = new JSONObject(json);

                                jsonObject = jsonObject.getJSONObject("data");

                                Gson gson = new Gson();

                                ArrayList<ClassificationInfoBean> beans = new ArrayList<>();
                                Iterator<String> it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String str = it.next();
                                    JSONObject jsonObject1 = jsonObject.getJSONObject(str.toString());
                                    beans.add(gson.fromJson(jsonObject1.toString(), ClassificationInfoBean.class));
                                }
                                bean.setData(beans);
                            } else {
                                bean = gson.fromJson(json, new TypeToken<BaseBean<ArrayList<ClassificationInfoBean>>>() {
                                }.getType());
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any parse error drops the reply, so ClassList keeps its previous content,
                    // while msg keeps whatever was read before the error.
                    LogUtil.d("数据出错:" + json, e);
                    bean = null;
                }
                if (bean != null && bean.getData() != null) {
                    ClassList = bean;
                }
                final String finalMsg = msg;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // ClassList is read when the Runnable runs, so the caller gets the stored
                        // list, which is older than this reply if the reply had no data.
                        ArrayList<ClassificationInfoBean> beans=null;
                        if(ClassList!=null){
                            beans=ClassList.getData();
                        }
                        if (classificationInterface != null) {
                            classificationInterface.hasInfo(finalMsg,beans);
                        }
                    }
                });
            }

        });
    }

    public interface ClassificationInterface{
        void hasInfo(String msg, ArrayList<ClassificationInfoBean> beans);
    }

}
