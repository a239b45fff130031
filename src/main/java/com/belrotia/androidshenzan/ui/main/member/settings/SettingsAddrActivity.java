/*
 * Shows the user's addresses in a list fed by AddressManager, with per-row delete, set-default and
 * edit actions wired through the adapter's callbacks. It can also act as a picker that hands the
 * tapped row back to the caller. Every change ends in a fresh getAddress call: set default,
 * delete, or a 3009/3010 result from the edit page. That call's list callback refills addrList and
 * refreshes the adapter. The mode comes from intent extras read in hasIntent, and onCreate uses
 * them for the title, the tap behaviour and an optional edit page opened at start.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SettingsAddrAdapter;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.AddressInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;

/**
 * Address list: add, edit, delete, set default. Opened by toStartSelect (request 100) a tapped
 * address goes back as Serializable "AddressInfo"; opened with FROM_WELFARE=1 its index goes
 * back as int "Select" with result 3007. type 1 (cross-border) edits with the ID photos.
 */
public class SettingsAddrActivity extends BaseBarActivity implements AddressManager.ArrayListAddressInterface,
        BaseInfoInterface {

    protected ListView addrListView;
    protected SettingsAddrAdapter addrAdapter;
    /**
     * Handed to the adapter and again through upData after each fetch; it is cleared and refilled
     * in place, never reassigned, and the callbacks index it by each view's Integer tag.
     */
    protected ArrayList<AddressBaseInfoBean> addrList = new ArrayList<>();
    protected boolean isSelect;
    /**
     * 1 makes a tap return the row index with result 3007; any other value falls back to isSelect.
     */
    protected int fromWelfare;
    protected int type;
    /**
     * The address to complete first (toStartSelect with an AddressInfoBean), 0 for none.
     */
    protected int editAddressId;
    protected int userID;

    /**
     * Opens as a picker with request code 100; a tapped row returns RESULT_OK with "AddressInfo".
     */
    public static void toStartSelect(Activity activity, int type) {
        activity.startActivityForResult(getSelectIntent(activity, type), 100);
    }

    public static void toStartSelect(Activity activity, AddressInfoBean info, int type) {
        Intent intent = getSelectIntent(activity, type);
        // A null info opens the plain picker; otherwise its address id makes onCreate open the
        // edit page for that address right away.
        if (info != null) {
            intent.putExtra("ADDRESS_ID", info.getAddress_id());
        }
        activity.startActivityForResult(intent, 100);
    }

    private static Intent getSelectIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, SettingsAddrActivity.class);
        intent.putExtra("SELECT", true);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        isSelect = intent.getBooleanExtra("SELECT", false);
        fromWelfare = intent.getIntExtra("FROM_WELFARE", 0);
        type = intent.getIntExtra("type", 0);
        // Defaults to 0 when absent, which onCreate treats as nothing to edit, since it only acts
        // on values above 0.
        editAddressId = intent.getIntExtra("ADDRESS_ID", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_addr_activity);
        // Both picker modes get the "select" title; a plain start gets the list title.
        setTitle(isSelect || fromWelfare == 1 ? "选择收货地址" : "收货地址");
        userID = SaveDataManage.getInstance(this).getUserId();
        addrListView = (ListView) findViewById(R.id.settings_addr_listview);
        addrAdapter = new SettingsAddrAdapter(this, addrList, new SettingsAddrAdapter.ImgCall() {
            @Override
            public void click(View v) {
                // The adapter tags each button with its row position; the cast fails if the tag is
                // anything other than an Integer.
                deleteAddress(addrList.get((Integer) v.getTag()));
            }
        }, new SettingsAddrAdapter.RadioCall() {
            @Override
            public void click(View v) {
                // Mode 1 here and mode 2 in deleteAddress choose the operation; either way, the
                // answer comes to hasInfo(String, BaseBean).
                AddressManager.getInstance().setAddress(userID, String.valueOf(addrList.get((Integer) v.getTag()).getAddress_id()), 1, SettingsAddrActivity.this);
            }
        }, new SettingsAddrAdapter.EditCall() {
            @Override
            public void edit(View v) {
                SettingsEditAddrActivity.toStart(SettingsAddrActivity.this, addrList.get((Integer) v.getTag()).getAddress_id(), type);
            }
        });
        addrListView.setAdapter(addrAdapter);
        addrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAddress(position);
            }
        });
        findViewById(R.id.settings_addr_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsEditAddrActivity.toStart(SettingsAddrActivity.this, type);
            }
        });
        // Only the list callback closes this dialog, so it stays up until the first fetch answers.
        showProgressDialog();
        AddressManager.getInstance().getAddress(this, true);
        // savedInstanceState is null only on first creation, so a re-created page does not open
        // the edit page a second time.
        if (editAddressId > 0 && savedInstanceState == null) {
            SettingsEditAddrActivity.toStart(this, editAddressId, type);
        }
    }

    protected void selectAddress(int position) {
        // fromWelfare takes priority over isSelect; when neither is set, a tap does nothing and
        // the page stays open.
        if (fromWelfare == 1) {
            Intent intent = new Intent();
            // Only the index goes back, so the caller must map it onto its own copy of the list.
            intent.putExtra("Select", position);
            setResult(3007, intent);
            finish();
        } else if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("AddressInfo", addrList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void deleteAddress(final AddressBaseInfoBean bean) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除该地址吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 2: drop
                        AddressManager.getInstance().setAddress(userID, String.valueOf(bean.getAddress_id()), 2, SettingsAddrActivity.this);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Result of set default / delete: the list is fetched again either way.
     */
    @Override
    public void hasInfo(String msg, BaseBean bean) {
        // Shows the manager's message and refetches; the dialog is not touched here, and the new
        // list arrives in the other hasInfo overload.
        show(msg);
        AddressManager.getInstance().getAddress(this, true);
    }

    @Override
    public void hasInfo(String msg, ArrayList<AddressBaseInfoBean> list) {
        // The dialog is closed first, even when the page is finishing and the rest is skipped.
        dismissProgressDialog();
        if (isFinishing()) {
            return;
        }
        addrList.clear();
        // A null list, for example from a failed fetch, leaves addrList empty instead of keeping
        // old rows.
        if (list != null) {
            addrList.addAll(list);
        }
        addrAdapter.upData(addrList);
        if (addrList.isEmpty()) {
            // A null list shows the manager's msg; an empty list from a successful fetch shows the
            // "no address yet, please add one" prompt.
            show(list == null ? msg : "暂无收货地址，请添加");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3009: added, 3010: edited (SettingsEditAddrActivity)
        if (resultCode == 3009 || resultCode == 3010) {
            // Any other result code, such as a cancelled edit, leaves the list as it is.
            AddressManager.getInstance().getAddress(this, true);
        }
    }
}
