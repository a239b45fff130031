/*
 * Shows a store owner's training-teacher screen. On creation it binds the three views, sets the
 * title and posts a request to "userStore/trainTeacher" with no parameters. The response callback
 * is re-posted through AppDataHelper.postRun before it touches any view. hasStoresTeacherInfo then
 * fills the two text views and the list from the returned bean, or shows the message as a toast.
 * The bound view fields are shared between that callback and onDestroy, which clears them.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresTeacherAdapter;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.StoresTeacherInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

/**
 *  店长-我的培训老师 Activity
 */
public class StoresTrainingTeacherActivity extends BaseBarActivity {

    @BindView(R.id.stores_training_teacher_recommender)
    protected TextView recommender;              // 推荐人
    @BindView(R.id.stores_training_teacher_teacher)
    protected TextView teacher;                  // 老师
    @BindView(R.id.stores_training_teacher_listview)
    protected ListView teacherListView;          // 老师列表
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_training_teacher_activity);
        // Binding has to happen before initView and the request, so the view fields are set by the
        // time the callback reads them.
        unbinder = ButterKnife.bind(this);
        initView();
        getTeacherInfo();
    }

    protected void initView(){
        setTitle("我的培训老师");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, and the posted callback checks recommender
        // for null so a late response does not touch them.
        unbinder.unbind();
    }

    // 数据请求
    public void getTeacherInfo(){
        AppDataHelper.getInstance().getDataPost("userStore/trainTeacher", null, new TypeToken< BaseBean <StoresTeacherInfoBean>>() {}.getType(), new AppDataBeanInterface < BaseBean <StoresTeacherInfoBean> >() {
            @Override
            public void hasData(int code, final String msg, final BaseBean <StoresTeacherInfoBean> obj) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // A null view means onDestroy has already unbound, so the response is
                        // dropped instead of being written to released views.
                        if (recommender == null) {
                            return;
                        }
                        hasStoresTeacherInfo(msg,obj);
                    }
                });
            }
        });
    }

    // 拿到数据
    public void hasStoresTeacherInfo( String msg,  BaseBean <StoresTeacherInfoBean> baseBean){
        // The screen is filled only when the bean is non-null, its code is 1000 and its data is
        // non-null; a null bean, any other code or missing data goes to the toast with msg.
        if(baseBean != null && baseBean.getCode() == 1000 && baseBean.getData() != null){
            StoresTeacherInfoBean teacherInfoBean = baseBean.getData();
            recommender.setText(teacherInfoBean.getReferralInfo().getUser_name());
            teacher.setText(teacherInfoBean.getReferralInfo().getUser_name());

           // A new adapter is built for each response, replacing whatever adapter the list held
           // before.
           StoresTeacherAdapter adapter = new StoresTeacherAdapter(this,teacherInfoBean.getTeacherList());
            teacherListView.setAdapter(adapter);
        }else {
            showToast(msg);
        }
    }
}
