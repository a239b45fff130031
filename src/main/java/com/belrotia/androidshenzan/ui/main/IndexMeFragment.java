/*
 * Runs the personal tab: it binds the views and sets up the list adapter, a scroll-driven top bar
 * and an unread badge on the message button. Whenever the fragment resumes or its hidden state
 * changes, getPersonalInfo asks LoginManager for the login state. Through isLoginInterface it then
 * requests the profile from PersonalInfoManager, and the personal callback refreshes the adapter
 * and the badge. Sign-in and welfare requests each carry a loading flag that blocks a second
 * request until the first answers. Closing the sign-in result dialog forces a fresh profile load.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IndexMeAdapter;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.bean.AboutMeBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.member.MemberMessageListActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberOnlineServiceActivity;
import com.belrotia.androidshenzan.ui.main.member.SettingsActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberSuperMarketOrderActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.help.TopAlphaChange;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class IndexMeFragment extends Fragment implements PageFlashInterface {
    @BindView(R.id.setting)
    protected View mSetting;
    @BindView(R.id.msg_btn)
    protected View mMsgBtn;
    @BindView(R.id.list)
    protected ListView mList;
    @BindView(R.id.msg_top_bar)
    protected LinearLayout mMsgTopBar;
    /**
     * Set from the about-me response; true when the user name may be edited.
     */
    private boolean changeNameFlag;
    private QBadgeView badgeView;
    /**
     * Only read, as a null check that decides whether a failed load is toasted.
     */
    private MeBean.UserInfoBean userInfo;
    /**
     * Passed to PersonalInfoManager as the force flag; once true, getPersonalInfo never lowers it
     * again.
     */
    public boolean force;
    private Unbinder unbinder;
    private PersonalInfoManager manage;
    private Activity mAct;
    IndexMeAdapter indexMeAdapter;
    public boolean getPersonFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_index_me, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // The badge is created after binding because it attaches to the bound mMsgBtn.
        badgeView = new QBadgeView(mAct);
        badgeView.bindTarget(mMsgBtn);
        badgeView.setBadgeTextSize(8, true);
        badgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                    // A finished drag of the badge reports the messages as cleared by passing -1.
                    LoginManager.getInstance().setMessageRed(null, Integer.toString(-1));
                }
            }
        });
        manage = PersonalInfoManager.getInstance();

        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume asks for the profile without raising force.
        getPersonalInfo(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the callbacks below check isVisible before touching them.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the profile is requested either way.
        getPersonalInfo(false);
    }

    @OnClick({R.id.setting, R.id.kf_btn, R.id.msg_btn})
    protected void topClick(View view) {
        Intent intent = new Intent();
        // Only setting, kf_btn and msg_btn are wired by the annotation; each picks the screen the
        // intent opens.
        switch (view.getId()) {
            case R.id.member_supermarket_order_layout:
                intent.setClass(mAct, MemberSuperMarketOrderActivity.class);
                break;
            case R.id.setting://设置
                intent.setClass(mAct, SettingsActivity.class);
                break;
            case R.id.kf_btn://客服
                intent.setClass(mAct, MemberOnlineServiceActivity.class);
                break;
            case R.id.msg_btn:// 消息
                intent.setClass(mAct, MemberMessageListActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    public void initView() {
        indexMeAdapter = new IndexMeAdapter(mAct);
        mList.setAdapter(indexMeAdapter);
        mList.setOnScrollListener(new TopAlphaChange(mMsgTopBar));
    }

    boolean signLoading;

    public void sign() {
        // signLoading blocks a second sign request until the callback answers.
        if (signLoading)
            return;
        signLoading = true;
        manage.Sign(new BaseInfoInterface() {
            @Override
            public void hasInfo(String s, BaseBean baseBean) {
                // Dismissing the result dialog forces a profile reload, so the reload happens
                // after the user has seen the message. A screen already left shows no dialog.
                if (isAdded() && !mAct.isFinishing()) siginDialog(s);
                // The flag is reset whether or not the dialog was shown.
                signLoading = false;
            }
        });
    }

    PersonalStoreManager.WelfareInfoInterface welfareInfoInterface;
    boolean welfareLoading;

    /**
     * 得到福利信息
     */
    protected void welfareClick() {
        // welfareLoading keeps taps from starting overlapping welfare requests; the listener is
        // built once and reused.
        if (welfareLoading)
            return;
        welfareLoading = true;
        if (welfareInfoInterface == null)
            welfareInfoInterface = new SkipUtil.WelfareInfoGo(mAct) {
                @Override
                public void hasInfo(String s, WelfareInfoBean info) {
                    // The flag is cleared before the parent class handles the result.
                    welfareLoading = false;
                    super.hasInfo(s, info);
                }
            };
        PersonalStoreManager.getInstance().getWelfareInfo(welfareInfoInterface, true);
    }

    /**
     * Shows the sign result. The button only dismisses, and any dismissal, by button, back key or
     * outside tap, reloads the profile with force set.
     */
    protected void siginDialog(String sss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setMessage(sss);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                manage.getPersonalInfo(personal, true);
            }
        });
        builder.create();
        builder.show();
    }

    public void getPersonalInfo(boolean b) {
        // force is sticky: starting from false, a call with true sets it, and later calls with
        // false leave it true.
        if (!force) {
            this.force = b;
        }
        // The login check answers through isLoginInterface, where the profile request is made.
        LoginManager.getInstance().isLogin(null, isLoginInterface);
    }

    /**
     * Both ToLogin and Success fetch the profile with the current force value, so a logged-out
     * user still triggers a request; Err only toasts.
     */
    LoginManager.isLoginInterface isLoginInterface = new LoginManager.isLoginAllInterface() {
        @Override
        public boolean ToLogin() {
            manage.getPersonalInfo(personal, force);
            return true;
        }

        @Override
        public void Success() {
            manage.getPersonalInfo(personal, force);
        }

        @Override
        public void Err(String s) {
            ToastUtil.show(mAct, s);
        }
    };
    PersonalInfoManager.PersonalInfoInterface personal = new PersonalInfoManager.PersonalInfoInterface() {

        @Override
        public void hasInfo(String s, BaseBean<MeNewBean> data) {
            // Results for a hidden or detached fragment are dropped, which also keeps them off
            // views unbound in onDestroyView.
            if (!isVisible()) {
                return;
            }
            indexMeAdapter.notifyDataSetChanged();
            if (data != null) {
                // Any code other than 1001 hands the badge to LoginManager.
                if (data.getCode() != 1001) {
                    LoginManager.getInstance().setMsgBadgeView(badgeView);
                }
            } else {
                // A failed load toasts its message unless userInfo is set and the message is 网络错误.
                if (userInfo == null || !"网络错误".equals(s)) {
                    ToastUtil.show(mAct, s);
                }
            }
            // getPersonFlag is cleared on every answer that reaches a visible fragment, success or
            // failure.
            getPersonFlag = false;
        }
    };

    PersonalInfoManager.AboutMeInfoInterface meInfoInterface = new PersonalInfoManager.AboutMeInfoInterface() {
        @Override
        public void hasInfo(String s, BaseBean<AboutMeBean> data) {
            if (!isVisible()) {
                return;
            }
            // Only code 1000 with non-null data is taken as success.
            if (data != null && data.getData() != null && data.getCode() == 1000) {
                AboutMeBean aboutMeBean = data.getData();
                aboutMeBean.getIdentity();
                aboutMeBean.getSex();
                changeNameFlag = StringUtil.getBoolean(aboutMeBean.getIsEditUserName());//判断是否允许编辑名字
            } else {
                if (userInfo == null || !"网络错误".equals(s)) {
                    // On failure the 未登录不能随便查看资料 message is never toasted, and 网络错误 is skipped
                    // when userInfo is set.
                    if (!"未登录不能随便查看资料".equals(s))
                        ToastUtil.show(mAct, s);
                }
            }
        }
    };

    @Override
    public void openFlash() {
        // When the page is switched to, a MainActivity host gets its bar text color set to false.
        if (mAct instanceof MainActivity)
            ((MainActivity) mAct).setBarTextColor(false);
    }

    @Override
    public void initFlash() {

    }
}
