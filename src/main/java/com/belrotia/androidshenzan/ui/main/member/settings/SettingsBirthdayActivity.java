/*
 * Lets the user pick a birthday on a DatePicker and submit it through PersonalInfoManager as type
 * 6. The start helper puts year, month and day extras, and hasIntent reads them back, using 0 for
 * any that are absent. onCreate presets the picker only when all three are positive, and it reads
 * fields that hasIntent must already have filled. Saving formats the picked date, and hasInfo
 * shows the reply message in every case but closes the screen only when the reply bean carries
 * code 1000.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * Picks the birthday and saves it as "year-month-day" (user/savebaseinfo? type 6).
 */
public class SettingsBirthdayActivity extends BaseBarActivity implements BaseInfoInterface {

    protected DatePicker datePicker;
    /**
     * Month here is 1-12, as passed to start, while the picker itself counts months from 0.
     */
    protected int year, month, day;

    /**
     * month is 1-12; a year of 0 (no birthday recorded) leaves the picker on today.
     */
    public static void start(Activity activity, int year, int month, int day) {
        Intent intent = new Intent(activity, SettingsBirthdayActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        day = intent.getIntExtra("day", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_birthday_activity);
        setTitle("生日");
        datePicker = (DatePicker) findViewById(R.id.settings_birthday_picker);
        if (year > 0 && month > 0 && day > 0) {
            // DatePicker months are zero-based, so a stored month of 3 (March) is passed as 2.
            datePicker.updateDate(year, month - 1, day);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save_menu, menu);
        menu.findItem(R.id.settings_action_save).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings_action_save) {
            // Zero-pads month and day and adds 1 back to the picker's zero-based month, so 5 March
            // 1990 (picker month 2) becomes "1990-03-05".
            String birthday = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            PersonalInfoManager.getInstance().SetPerson(6, birthday, "", this);
        }
        return true;
    }

    @Override
    public void hasInfo(String msg, BaseBean bean) {
        // A null bean or any code other than 1000 keeps the screen open so the user can try again.
        if (bean != null && bean.getCode() == 1000) {
            finish();
        }
        show(msg);
    }
}
