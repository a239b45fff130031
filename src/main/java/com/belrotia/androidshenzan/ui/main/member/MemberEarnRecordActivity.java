/*
 * Shows the member's earnings record for one month: a month label, income and expense totals, a
 * sum, and the record list drawn by `RecordListAdapter`. A request to `PersonalInfoManager` is
 * sent on create and again each time a month is picked in the picker. Each request passes the
 * query time `SelectTime` and the display label `SelectTimeString`. The reply comes back through
 * `hasList`, which fills the panel from the first month group or falls back to zeros and an error
 * message.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aituling.uipickview.TimeAllPickerView;
import com.aituling.uipickview.view.WheelTimeType;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RecordListAdapter;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.RecordInfoBean;
import com.belrotia.androidshenzan.manage.bean.TransferRecordInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*商家管理收益*/
/*
* 使用RecordListAdapter 来进行布局
* */
public class MemberEarnRecordActivity extends NewBaseBarActivity implements PersonalInfoManager.TransferRecordInterface {
    @BindView(R.id.member_transfer_record_title)
    protected TextView recordTitle;
    @BindView(R.id.member_transfer_record_listview)
    protected ListView recordListView;
    @BindView(R.id.member_transfer_record_income)
    protected TextView recordIncome;//面板的收入
    @BindView(R.id.member_transfer_record_expend)
    protected TextView recordExpand;//面板的支出
    @BindView(R.id.count_sum)
    protected TextView mCountSum;//总计
    protected TimeAllPickerView datePickerDialog;//日期选择
    private Unbinder unbinder;
    protected RecordListAdapter recordListAdapter;//关联的适配器

    protected int PAGE_TAG = 1;//壳分页，默认为第一页
    /**
     * Query month as "YYYY-MM", written only by `setData`. It stays empty until a month is picked,
     * so the first request sends an empty time.
     */
    protected String SelectTime = "";//网络请求
    protected String SelectTimeString = "";//界面中的文字显示

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberEarnRecordActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.member_transfer_record_time_choose})
    protected void timeChoose() {
        datePickerDialog = new TimeAllPickerView(this, WheelTimeType.YEAR_MONTH);
        datePickerDialog.setTitle("请选择月份");
        datePickerDialog.setCancelable(true);
        datePickerDialog.setOnTimeSelectListener(new TimeAllPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // `Calendar.MONTH` counts from 0, so 1 is added before formatting; `setData` must
                // run before the request so that request carries the new month.
                setData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                //再次请求网络数据 然后数据再重新显示到界面中
                PersonalInfoManager.getInstance().getEarnRecord(SelectTime, SelectTimeString, MemberEarnRecordActivity.this);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Pads single-digit months with a leading zero: month 3 gives `-03` in `SelectTime` and `03月`
     * in `SelectTimeString`.
     */
    public void setData(int year, int month) {
        String monthS;

        //设置完整的时间给我时间变量(SelectTime) 方式(YYYY-MM)
        if (month < 10) {
            monthS = "0" + month;//当前小于10的月
        } else {
            monthS = String.valueOf(month);
        }
        SelectTime = year + "-" + monthS;
        //设置显示的时间(SelectTimeString) 方式(YYYY年MM月)
        SelectTimeString = year + "年" + monthS + "月";
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_earn_record_activity);
        unbinder = ButterKnife.bind(MemberEarnRecordActivity.this);

        initView();
        // Sends the first request with the current-month label from `initView` and an empty
        // `SelectTime`.
        PersonalInfoManager.getInstance().getEarnRecord(SelectTime, SelectTimeString, this);//（模拟点击）
    }

    protected void initView() {
        setTitle("管理收益");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        //初始化内容
        String monthS = month < 10 ? "0" + month : String.valueOf(month);
        // Only the display label is set here; `SelectTime` stays empty until a month is picked.
        SelectTimeString = year + "年" + monthS + "月";
        recordTitle.setText(SelectTimeString);//安初始化设定时间
        ArrayList<TransferRecordInfoBean.ItemsBean> Records = new ArrayList<>();
        recordListAdapter = new RecordListAdapter(this, Records);
        recordListView.setAdapter(recordListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasList(String errorInfo, RecordInfoBean info) {
        // Drops replies that arrive while the screen is finishing.
        if (isFinishing()) {
            return;
        }
        List<TransferRecordInfoBean> result = null;
        if (info != null) {
            result = info.getAccount_log_list();
            // The sum is updated whenever `info` exists, even when the list below turns out empty.
            mCountSum.setText(info.getSumMoney());
        }

        if (result != null && result.size() > 0) {
            // Only the first month group of the reply is shown. Missing income or expense values
            // are displayed as "0".
            recordTitle.setText(result.get(0).getTitle());         //更新时间轴标题

            String income = result.get(0).getIncome();
            if (TextUtils.isEmpty(income)) {
                income = "0";
            }
            recordIncome.setText(income);//设定收益

            String expend = result.get(0).getExpend();
            if (TextUtils.isEmpty(expend)) {
                expend = "0";
            }
            recordExpand.setText(expend);//设定支出

            recordListAdapter.upData(result.get(0).getItems());//更新数据
        } else {
            recordTitle.setText(SelectTimeString);
            recordIncome.setText("0");
            recordExpand.setText("0");//初始设置面板值
            recordListAdapter.upData(new ArrayList<TransferRecordInfoBean.ItemsBean>());
            show(errorInfo);
        }
    }
}
