/*
 * Collects how a welfare item is to be received, either by express delivery to an address or by
 * self-pickup, and submits that choice. onCreate binds the views, reads the order id from
 * preferences and loads the user's addresses, showing the one at the selected index. Choosing the
 * distribution type shows or hides the address panel, and the address row opens an address picker
 * whose result reloads the list. Submit sends the order id, goods id, attribute, type and address
 * id, and hasInfo handles the reply. On success with pickup chosen, the reply data opens the
 * pickup point selection.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsAddrActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.ArrayList;

public class MemberWelfareReceiveTypeActivity extends BaseBarActivity implements BaseInfoInterface {


  /**
   * 0 means express delivery and 1 means pickup, matching the index into the dialog options. It
   * also preselects the dialog item and is sent on submit.
   */
  protected int TYPE_WHICH = 0;

  /**
   * Stays 0 until the address callback fills it from the loaded list.
   */
  protected int addressId;   //选则送货地址的地址 id

  @BindView(R.id.member_welfare_receive_type_layout)
  protected LinearLayout addressLayout;

  @BindView(R.id.member_welfare_receive_type_consignee)
  protected TextView consignee;

  @BindView(R.id.member_welfare_receive_type_address)
  protected TextView address;

  @BindView(R.id.member_welfare_receive_type_distribution)
  protected TextView distribution;
  @BindView(R.id.member_welfare_receive_type_content)
  protected View getDistribution_main;
  @BindView(R.id.member_welfare_receive_type_submit)
  protected View submit;

  protected Unbinder unbinder;

  protected String orderId;   //选择的订单 id
  protected int goodsId;

  @OnClick(R.id.member_welfare_receive_type_distribution)
  protected void selectDistributionType(){
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("配送方式");
    // The order of these options defines the meaning of TYPE_WHICH.
    final String[] typeString = new String[]{"快递配送", "上门自提"};
    builder.setSingleChoiceItems(typeString, TYPE_WHICH
            ,new DialogInterface.OnClickListener() {
              @Override
              public void onClick( DialogInterface dialog, int which) {
                TYPE_WHICH = which;
                distribution.setText(typeString[which]);
                dialog.dismiss();
                // The address panel only matters for express delivery, so it is hidden for pickup.
                if (TYPE_WHICH == 0){
                  addressLayout.setVisibility(View.VISIBLE);
                }else{
                  addressLayout.setVisibility(View.GONE);
                }
              }
            });
    builder.create();
    builder.show();
  }

  /**
   * Index into the loaded address list, taken from the picker's "Select" extra and 0 by default.
   */
  private int mSelectAddress;

  @OnClick(R.id.member_welfare_receive_type_layout)
  protected void selectDefAddr(){
    Intent intent = new Intent(this, SettingsAddrActivity.class);
    intent.putExtra("FROM_WELFARE",1);
    // Request code 1007 is matched in onActivityResult, together with result code 3007.
    startActivityForResult(intent, 1007);
  }

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The list is fetched again instead of reading the address from the result, and mSelectAddress
    // picks the entry from it.
    if (requestCode == 1007 && resultCode == 3007){
      if (data !=null){
        mSelectAddress = data.getIntExtra("Select",0);
      }
      AddressManager.getInstance().getAddress(listAddressInterface);
    }
  }

  AddressManager.ArrayListAddressInterface listAddressInterface = new AddressManager.ArrayListAddressInterface() {
    @Override
    public void hasInfo(String re, ArrayList<AddressBaseInfoBean> data) {
      // Fields are null after unbind in onDestroy, so a reply arriving after the screen closes is
      // ignored.
      if (consignee == null) {
        return;
      }
      if (data != null && data.size() > 0) {
        // For example, a "Select" extra of 2 shows the third address. The address text joins
        // province, city, district and street with no separator.
        AddressBaseInfoBean mAddressInfoData = data.get(mSelectAddress);
        String name = mAddressInfoData.getConsignee();
        consignee.setText(name);
        addressId = mAddressInfoData.getAddress_id();
        String provinceStr = mAddressInfoData.getProvince_str();
        String del_address = mAddressInfoData.getCity_str();
        String cityStr = mAddressInfoData.getDistrict_str();
        String ads_str = mAddressInfoData.getAddress();
        address.setText(provinceStr + del_address + cityStr + ads_str);
      } else {
        // With no addresses, the user's name fills the consignee line and the server message is
        // shown.
        consignee.setText(SaveDataManage.getInstance(MemberWelfareReceiveTypeActivity.this).getUserName());
        show(re);
      }
    }
  };

  /**
   * Replaced in hasIntent by the SELECT_ATTR extra, which is null when that extra is absent.
   */
  protected String selectAttr = "0";
  @OnClick(R.id.member_welfare_receive_type_submit)
  protected void ReceiveSubmit() {
    // This activity is the callback, so the reply arrives in hasInfo.
    ShopCardManager.getInstance().getConfirmReceive(orderId,Integer.toString(goodsId),selectAttr,TYPE_WHICH,addressId, this);
  }

  @Override
  public void hasIntent(Intent i) {
    super.hasIntent(i);
    selectAttr = i.getStringExtra("SELECT_ATTR");
    // The goods id arrives as a string, is stored as an int and is turned back into a string on
    // submit.
    goodsId = StringUtil.getInt(i.getStringExtra("GOODS_ID"));
  }

  @Override
    protected void onCreate(@Nullable Bundle ic) {
      super.onCreate(ic);
      setContentView(R.layout.member_welfare_receive_type_activity);
      // Binding must come before initView and the address request, since both touch bound fields.
      unbinder = ButterKnife.bind(this);
      initView();
      AddressManager.getInstance().getAddress(listAddressInterface);
      // The guide callback closes this screen whenever the reported string contains "2".
      GuideDataManage.getInstance().GuideShopWelfareGoodReceiveType(this
              , getDistribution_main
              , submit, new GuideDataManage.GuideViewInterface() {
                @Override
                public void onGuide(String fromwhich) {
                  if (fromwhich.contains("2")){
                    finish();
                  }
                }
              }
      );
    }

  protected void initView() {
    setTitle("福利领取");
    SharedPreferences preferences = getSharedPreferences("WelfareCardInfo", Context.MODE_PRIVATE);
    // The order id is null if the "WelfareCardInfo" preferences hold no ORDER_ID.
    orderId = preferences.getString("ORDER_ID", null);
  }

  @Override
    protected void onDestroy() {
      super.onDestroy();
      // Unbinding nulls the view fields, which is what the address callback checks.
      unbinder.unbind();
    }

  @Override
  public void hasInfo(String res, BaseBean i) {
    if (i != null && i.getCode() == 1000) {
      AppManager.getInstance().killAllActivity();
      if (TYPE_WHICH == 1){
        Object data = i.getData();
        if (data instanceof Double){
          try {
            int gift_shop_id = (int) (double) (Double) data;
            data = gift_shop_id;
          } catch (Exception e) {
            LogUtil.d("",e);
          }
        }
        MemberWelfareReceivePointSelectActivity.toStart(this,String.valueOf(data));
      }
    }
    show(res);
  }
}
