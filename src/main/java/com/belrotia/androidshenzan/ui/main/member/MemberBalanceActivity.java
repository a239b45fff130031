/*
 * Shows the member's balance screen: a list whose header holds the money, points and coupon
 * figures plus the recharge, transfer and withdrawal buttons, and whose rows are the account log.
 * onResume asks PersonalInfoManager for the balance and the personal info. Their callbacks fill
 * the header, refill the list and set the shared status fields IS_CERTIFICATION,
 * IS_BRANDCERTIFICATION and hasPassWord, and the balance callback also asks
 * PersonalSafeInfoManager for bank info. The click handlers read those fields to choose between a
 * loading notice, a setup dialog or the next screen. toGuide runs a step-by-step guide over the
 * transfer and withdrawal views, and that guide can trigger the same actions.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RecordListAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.bean.BalanceBean;
import com.belrotia.androidshenzan.manage.bean.BalanceNewBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.SafeBankInfoBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.bean.TransferRecordInfoBean;
import com.belrotia.androidshenzan.ui.main.pay.MemberTransferAccountActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberBalanceActivity extends NewBaseBarActivity {

    @BindView(R.id.member_balance_frozen_money)
    protected TextView frozenMoney;
    @BindView(R.id.member_balance_user_money)
    protected TextView userMoney;
    @BindView(R.id.member_balance_consumer_points)
    protected TextView consumerPoints;
    @BindView(R.id.member_balance_coupon)
    protected TextView mBalanceCoupon;
    /**
     * Transfer button; named balance here, and passed to the guide as its first target.
     */
    @BindView(R.id.member_balance_transfer_accounts)//转账
    protected View   balance;
    /**
     * Registration time from the last balance response, forwarded to the transfer screen; stays
     * empty until a response arrives.
     */
    protected String regTime        = "";
    @BindView(R.id.member_balance_withdrawals_btn)//提现
    protected View   tixian;
    /**
     * Real-name status: 0 while no response has arrived, 1 when certified, 2 when not; set by the
     * personal info callback and by realNameInfoInterface.
     */
    protected int  IS_CERTIFICATION = 0;              //实名认证

    @OnClick(R.id.member_balance_recharge_btn)
    protected void rechargeBtnClick() {
        // Passes the balance text as currently displayed rather than a stored value.
        MemberRechargeActivity.start(this, userMoney.getText().toString());
    }

    @OnClick(R.id.member_balance_withdrawals_btn)
    protected void drawalsBtnClick() {
        // Withdrawal needs both the real-name and the bank status; 0 in either means its response
        // has not come back, so only a notice is shown.
        if (IS_CERTIFICATION==0 || IS_BRANDCERTIFICATION==0){
            show("等待加载中...");
            return;
        }
        // Checks run in a fixed order: missing real name first, then missing bank info, then
        // missing payment password, and only when all pass does the withdrawal screen open.
        if(IS_CERTIFICATION==2){
            DialogHelper.RealNameDialog(this);
        } else if(IS_BRANDCERTIFICATION==2){
            DialogHelper.BankDialog(this);
        } else if(!hasPassWord){
            DialogHelper.PswDialog(this);
        }else {
            Intent intent = new Intent(this, MemberWithdrawalsActivity.class);
            String string = userMoney.getText().toString();
            // The amount offered excludes the consumption coupon: if the shown balance reads 100.5
            // and the coupon 20, "80.5" is sent. data is null until a balance response succeeds,
            // and until then the shown text goes through unchanged.
            if (data!=null){
                string = String.valueOf((StringUtil.getDouble(string) - StringUtil.getDouble(data.getConsum_coupon())));
            }
            intent.putExtra("User_Money", string);
            // The fee (poundage) is attached only when balance data exists.
            if (data!=null){
                intent.putExtra("poundage",data.getPoundage());
            }
            startActivityForResult(intent, 1005);
            // Clears a first-run guide marker once the withdrawal screen is opened, then closes
            // this screen when notGuide() returns false.
            if (!TextUtils.isEmpty(mGuide)&&mGuide.contains("First")){
                mGuide = null;
            }
            if (!notGuide()){
                finish();
            }
        }
    }
    @OnClick(R.id.member_balance_transfer_accounts)
    protected void transferBtnClick() {
        // Transfer only waits on the real-name status; unlike withdrawal it does not require bank
        // info.
        if (IS_CERTIFICATION==0){
            show("等待加载中...");
            return;
        }
        // Past the loading check, any status other than 1 opens the real-name dialog.
        if (IS_CERTIFICATION!=1){
            DialogHelper.RealNameDialog(this);
        } else if(!hasPassWord){
            DialogHelper.PswDialog(this);
        }else {
            Intent intent = new Intent(this, MemberTransferAccountActivity.class);
            String string = userMoney.getText().toString();
            // Same coupon deduction as for withdrawal; the registration time is also added so the
            // transfer screen receives it.
            if (data!=null){
                string = String.valueOf((StringUtil.getDouble(string) - StringUtil.getDouble(data.getConsum_coupon())));
            }
            intent.putExtra("User_Money", string);
            intent.putExtra("Reg_Time", regTime);
            startActivityForResult(intent, 1005);
        }
    }

    @OnClick(R.id.more)
    protected void recordBtnClick() {
        startActivity(new Intent(this, MemberTransferRecordActivity.class));
    }

    private RecordListAdapter adapter;
    private List<TransferRecordInfoBean.ItemsBean> list = new ArrayList<>();

    /**
     * Whether the user has set a payment password; false until the personal info response reports
     * one.
     */
    private boolean hasPassWord = false;
    private PersonalInfoManager.PersonalInfoInterface mPersonalInfo = new PersonalInfoManager.PersonalInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean<MeNewBean> bean) {
            // Ignores responses that arrive after the screen has started finishing, so a closing
            // screen's views and fields are not updated.
            if (isFinishing()){
                return;
            }
            // 1000 is the success code here; a null response or any other code shows its message
            // and leaves the statuses unchanged.
            if (bean != null && bean.getCode() == 1000) {
                MeBean data = bean.getData();
                if (data!=null&&data.getUserInfo()!=null){
                    MeBean.UserInfoBean userInfo = data.getUserInfo();
                    hasPassWord = userInfo.isPayPassword();
                    IS_CERTIFICATION = userInfo.isCertification() ?  1 : 2;
               }
            } else {
                show(msg);
            }
        }
    };





    /////获取实名认证
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
        @Override
        public void hasInfo(String msg, SafeRealNameBean bean) {
            // A null bean counts as no real-name record (2). Either way, bank info is requested
            // next, and its callback sets IS_BRANDCERTIFICATION.
            IS_CERTIFICATION = bean!=null ? 1 : 2;
            //设置完成后获取银行信息接口
            PersonalSafeInfoManager.getInstance().getBackInfo(bankInterface, false);
        }
    };
    /**
     * Bank info status: 0 while unknown, 1 when bank info came back, 2 when the response was null.
     */
    protected int IS_BRANDCERTIFICATION = 0;
    ////获取银行信息
    public PersonalSafeInfoManager.BackInfoInterface bankInterface = new PersonalSafeInfoManager.BackInfoInterface() {
        @Override
        public void hasInfo(String msg, SafeBankInfoBean bean) {
            IS_BRANDCERTIFICATION = bean!=null ? 1 : 2;
        }
    };




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; the screen is refreshed in onResume on return from the screens started
        // with request code 1005.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook run at the end of onCreate after binding, so subclasses can add setup.
     */
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_a_list);
        ListView listView = (ListView) findViewById(R.id.list);

        View view = getLayoutInflater().inflate(R.layout.member_balance_activity_top, null, false);
        // The header is added before ButterKnife.bind, so binding runs once the header layout is
        // part of the list.
        listView.addHeaderView(view);
        ButterKnife.bind(this);
        setTitle("余额");
        adapter = new RecordListAdapter(this, list);
        // The adapter wraps list itself, so refilling list and calling notifyDataSetChanged
        // updates the rows.
        listView.setAdapter(adapter);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so figures and statuses are fetched again after returning from
        // recharge, transfer or withdrawal.
        PersonalInfoManager.getInstance().getBalance(balanceInterface, false);
        PersonalInfoManager.getInstance().getPersonalInfo(mPersonalInfo, false);
    }

    private PersonalInfoManager.BalanceInterface balanceInterface = new PersonalInfoManager.BalanceInterface() {
        @Override
        public void hasInfo(String msg, BaseBean<BalanceNewBean> bean) {
            if (isFinishing()){
                return;
            }
            if (bean != null && bean.getCode() == 1000) {

                if (bean.getData() != null) {
                    // Kept in data so the click handlers can later subtract the coupon and read
                    // the fee.
                    data = bean.getData().getUser_info();
                    consumerPoints.setText(data.getPay_points());
                    userMoney.setText(data.getUser_money());
                    frozenMoney.setText(data.getFrozen_money());
                    mBalanceCoupon.setText(data.getConsum_coupon());
                    regTime = data.getReg_time();

                    // Bank info is requested again on each balance response until a status of 1
                    // has been recorded.
                    if (IS_BRANDCERTIFICATION!=1){
                        //获取银行信息
                        PersonalSafeInfoManager.getInstance().getBackInfo(bankInterface, false);
                    }
                    // The log is replaced, not appended, and a null log leaves the list empty.
                    list.clear();
                    if (bean.getData().getAccount_log() != null) {
                        list.addAll(bean.getData().getAccount_log());
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                show(msg);
            }
            // The guide starts after every balance response that arrives before finishing, whether
            // it succeeded or not.
            toGuide();
        }
    };
    /**
     * Last successful balance data; null until the first one arrives, which the click handlers
     * check for.
     */
    private BalanceBean data;


    public void toGuide() {
        // The guide receives the transfer and withdrawal views, and its callback message decides
        // the next step.
        GuideDataManage.getInstance().GuideBalance(this, balance, tixian, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String msg) {
                if (isFinishing()){
                    return;
                }
                mGuide = msg;
                // A message ending in 2 is the withdrawal step; it opens withdrawal only when the
                // message lacks "First", so a first-run guide stays on this screen.
                if (mGuide.endsWith("2")){//提现
                    if (!mGuide.contains("First")){//不是第一次引导，第一次引导返回到余额界面
                        drawalsBtnClick();
                    }
                }else {
                    // For any other message, a first-run guide is restarted through toGuide so it
                    // can go on to the withdrawal step. Otherwise the transfer screen opens
                    // directly, without the status checks that transferBtnClick makes.
                    if (mGuide.contains("First")){//如果是第一次引导，就需要引导提现，所以获取数据后直接跳到提现
                        toGuide();
                    }else {
                        Intent intent = new Intent(MemberBalanceActivity.this, MemberTransferAccountActivity.class);
                        intent.putExtra("User_Money", userMoney.getText());
                        intent.putExtra("Reg_Time", regTime);
                        startActivityForResult(intent, 1005);
                    }


                }

            }

        });
    }
}
