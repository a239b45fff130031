/*
 * Lists shared WiFi spots near the device, refreshing the list each time a location fix arrives.
 * onCreate registers this activity with the shared FoundManger as its activity and GPS listener
 * and builds the list; GPS starts only when the button is pressed. The button switches GPS on or
 * off through the manager, and each GpsFind requests the WiFi list. hasList then either shows an
 * error toast or replaces the rows.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.protocol.ShareWifiInfo;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AfterPermissionGranted;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它---各类商铺  分享wifi
 */
public class FoundShareWifiActivity extends BaseBarActivity implements FoundManger.GpsFindInterface,FoundManger.ShareWifiListInterface {

  private FoundManger manage;


  /**
   * 附近wifi列表
   */
  @BindView(R.id.found_share_wifi_list_view)
  protected RecyclerView wifiListView;
  protected ShareWifiAdapter shareWifiAdapter;

  /**
   * 搜索按钮
   */
  @BindView(R.id.found_share_wifi_start)
  protected Button startBtn;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.found_share_wifi_activity);
    unbinder = ButterKnife.bind(this);

    manage = FoundManger.getInstance();
    manage.setActivity(this);
    manage.setGps(this);
    initView();
  }


  /**
   * Only false is passed to the base class; calls with true are dropped.
   */
  @Override
  public void setAlive(boolean alive) {
    if (!alive) super.setAlive(alive);
  }

  private void initView() {
    setTitle("WIFI热点");
    // Starts empty; the adapter holds this list and hasList fills it.
    List<ShareWifiInfo> mDatas = new ArrayList<>();
    // 附近wifi列表初始化
    LinearLayoutManager manager = new LinearLayoutManager(this);
    // 设置垂直显示
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // 设置给列表
    wifiListView.setLayoutManager(manager);
    shareWifiAdapter = new ShareWifiAdapter(this, wifiListView, mDatas, R.layout.found_share_wifi_item);
    wifiListView.setAdapter(shareWifiAdapter);
    wifiListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

  }

  @OnClick(R.id.found_share_wifi_start)
  protected void startClick() {
    // The label is chosen from the state before the switch: while GPS runs it becomes "搜索" and GPS
    // stops, otherwise it becomes "停止" and GPS starts.
    if (manage.IsStartGps()) startBtn.setText("搜索");
    else startBtn.setText("停止");
    LogUtil.d("isStart?" + manage.IsStartGps());
    // Reads the state again before it changes, so the argument is the opposite of the current
    // state.
    manage.swapGps(!manage.IsStartGps());
  }

  @Override
  public void GpsFind(double lat, double lon) {
    // Every fix triggers a fresh request; the coordinates are not used here.
    manage.getShareWifiList(this, false);
  }

  @Override
  public void hasList(String errInfo, ArrayList<ShareWifiInfo> datas) {
    // Null data means failure and only the error is shown; otherwise the rows are replaced with
    // the true flag passed to addAll.
    if (datas == null) {
      ToastUtil.ShowShort(this, errInfo);
    } else shareWifiAdapter.addAll(datas, true);

  }


  protected Unbinder unbinder;


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding after super.onDestroy clears the bound fields and the button listener.
    unbinder.unbind();
  }

  /**
   * 附近wifi适配器
   */
  private class ShareWifiAdapter extends BaseLoadMoreAdapter<ShareWifiInfo> {


    public ShareWifiAdapter(Context context, RecyclerView recyclerView, List<ShareWifiInfo> datas, int layoutResId) {
      super(context, recyclerView, datas, layoutResId);
    }

    @Override
    public void convert(Context context, RecyclerView.ViewHolder holder, ShareWifiInfo item) {
      // Rows whose holder is not a BaseViewHolder are left unchanged.
      if (holder instanceof BaseViewHolder) {
        final BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // 名称
        baseHolder.setText(R.id.found_share_wifi_item_name, item.getName());
        // 距离
        baseHolder.setText(R.id.found_share_wifi_item_distance, item.getDistance() + "");

      }
    }
  }



  /**
   * After permission request 110 is granted, GPS is switched on.
   */
  @AfterPermissionGranted(110)
  public void toGetLocation() {
    manage.swapGps(true);
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    super.onPermissionsDenied(requestCode, perms);
    // When request 110 is denied, toGetLocation is called again, which turns GPS on once more.
    if (requestCode == 110) {
      //拒绝之后尝试再次获取权限并获取位置
      toGetLocation();
    }
  }

}
