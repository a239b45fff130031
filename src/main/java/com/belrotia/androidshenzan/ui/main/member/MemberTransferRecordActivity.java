/*
 * Account detail screen that lists one month's transfer records with that month's income and
 * expense totals. onCreate labels the screen with the current month and sets up an empty list. It
 * then asks PersonalInfoManager for records before any month is picked, passing SelectTime at its
 * initial value. Picking a month in the year-month picker rewrites SelectTime and SelectTimeString
 * through setData and requests again. Each response arrives through hasList, which fills the
 * header and list from the first log entry or resets everything to zero for the selected month.
 * SelectTime and SelectTimeString are the state shared between the picker, setData, the requests
 * and the empty-result branch.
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
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MemberTransferRecordActivity extends BaseBarActivity implements PersonalInfoManager.TransferRecordInterface{

    @BindView(R.id.member_transfer_record_listview)
    protected ListView recordListView;
    @BindView(R.id.member_transfer_record_income)
    protected TextView recordIncome;
    @BindView(R.id.member_transfer_record_expend)
    protected TextView recordExpand;
    @BindView(R.id.member_transfer_record_title)
    protected TextView recordTitle;

    /**
     * A new picker is built on every tap, so this field refers only to the most recent one.
     */
    protected TimeAllPickerView datePickerDialog;

    protected int               PAGE_TAG = 1;
    private Unbinder          unbinder;
    protected RecordListAdapter recordListAdapter;

    /**
     * SelectTime is the query form such as "Y-07"; SelectTimeString is the display form sent
     * alongside it and reused as the title when no records come back.
     */
    protected String            SelectTime = "";
    protected String            SelectTimeString = "";

    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, MemberTransferRecordActivity.class));
    }

    @OnClick(R.id.member_transfer_record_imgview)
    protected void timeChoose()
    {
        // YEAR_MONTH restricts the wheel to year and month, so the Date passed back carries no
        // meaningful day.
        datePickerDialog = new TimeAllPickerView(this, WheelTimeType.YEAR_MONTH);
        datePickerDialog.setTitle("请选择月份");
        datePickerDialog.setCancelable(true);
        datePickerDialog.setOnTimeSelectListener(new TimeAllPickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int Year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so a picked July gives 6 and becomes 7 here.
                int Month = calendar.get(Calendar.MONTH) + 1;
                // setData must run before the request, since the request reads the two fields it
                // rewrites.
                setData(Year ,Month);
                PersonalInfoManager.getInstance().getTransferRecord(SelectTime, SelectTimeString, MemberTransferRecordActivity.this);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Zero-pads single-digit months so both strings always carry two month digits: Month 7 becomes
     * "07", Month 11 stays "11".
     */
    public void setData(int Year, int Month){
        String Months = "";
        if(Month <10){
            Months = "0"+Month;
        }else {
            Months = String.valueOf(Month);
        }

        SelectTime = Year+"-"+Months;
        SelectTimeString = Year+"年"+Months+"月";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transfer_record_activity);
        unbinder = ButterKnife.bind(this);
        initView();

        PersonalInfoManager.getInstance().getTransferRecord(SelectTime, SelectTimeString, this);
    }

    protected void initView()
    {
        setTitle("账户明细");

        Calendar calendar = Calendar.getInstance();
        int Year = calendar.get(Calendar.YEAR);
        int Month = calendar.get(Calendar.MONTH) + 1;
        // Same padding rule as setData, applied to the current month so the first title matches
        // later picker selections.
        String Months = Month<10?"0"+Month:String.valueOf(Month);

        // Only the display string is set here; SelectTime keeps its initial value until a month is
        // picked.
        SelectTimeString = Year+"年"+Months+"月";
        recordTitle.setText(SelectTimeString);

        ArrayList<TransferRecordInfoBean.ItemsBean> records = new ArrayList<>();
        // Starts with an empty list so the ListView has an adapter before the first response
        // arrives; later results replace its contents through upData.
        recordListAdapter = new RecordListAdapter(this, records);
        recordListView.setAdapter(recordListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasList(String tag, RecordInfoBean recordInfoBean) {
        // A response that arrives after the screen has begun closing is dropped, so views that may
        // already be unbound are not touched.
        if (isFinishing())
        {
            return;
        }

        // A null bean leaves this null, which sends the response to the reset branch below, the
        // same as an empty list.
        ArrayList<TransferRecordInfoBean> transferRecordInfoBeans = null;
        if (recordInfoBean != null)
        {
            transferRecordInfoBeans = recordInfoBean.getAccount_log_list();
        }

        if(transferRecordInfoBeans != null && transferRecordInfoBeans.size() > 0)
        {
            // Only the first log entry is used; its title replaces the locally built month label.
            recordTitle.setText(transferRecordInfoBeans.get(0).getTitle());
            String income = transferRecordInfoBeans.get(0).getIncome();
            // A missing or empty total is shown as "0" rather than left blank.
            if (TextUtils.isEmpty(income))
            {
                income = "0";
            }
            recordIncome.setText(income);
            String expand = transferRecordInfoBeans.get(0).getExpend();
            if (TextUtils.isEmpty(expand))
            {
                expand = "0";
            }
            recordExpand.setText(expand);
            recordListAdapter.upData(transferRecordInfoBeans.get(0).getItems());
        }
        else
        {
            // With no data the header falls back to the month the user selected, both totals show
            // 0 and the list is cleared, so a previous month's rows are never left on screen.
            recordTitle.setText(SelectTimeString);
            recordIncome.setText("0");
            recordExpand.setText("0");
            recordListAdapter.upData(new ArrayList<TransferRecordInfoBean.ItemsBean>());
            // show(tag) is inherited; it receives the tag that came with the empty response.
            show(tag);
        }
    }

}
