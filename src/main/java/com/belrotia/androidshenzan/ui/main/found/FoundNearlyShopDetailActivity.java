/*
 * Shows one shop's details from launch extras and then refines them with a detail request. start
 * copies fields from a list item into extras, or from a supermarket shop info, opening the nearby
 * list instead when that is null. hasIntent reads the extras into fields, and onCreate uses those
 * fields for the title, phone and address rows. onCreate then asks FoundManger for details by id.
 * hasInfo fills imgUrls and the coordinates, falls back to the list image, and loads the banner.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.manage.bean.NearlyShopInfoBean;
import com.belrotia.androidshenzan.manage.bean.NearlyShopListBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketGoodBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.widgets.holderview.NetworkImageHolderView;
import com.belrotia.androidshenzan.widgets.photo.PhotoPagerAct;

import java.util.ArrayList;

/**
 * 发现，信息详情
 */
public class FoundNearlyShopDetailActivity extends BaseBarActivity implements FoundManger.NearlyShopDetailInterface {

  /**
   * Default title; hasIntent replaces it with the "title" extra.
   */
  private String title = "店铺详情";
  private TextView mTitle;
  private String tab = "";
  private String address = "";
  private TextView mAddress;
  private String phone = "";
  private TextView mPhone;
  private String img = "";
  /**
   * 图片展示
   */
  private ConvenientBanner topVPImg;
  /**
   * Shop id sent with the detail request; 0 when the extra is missing.
   */
  private int id;
  /**
   * Banner page URLs, also handed to the photo viewer with the clicked position.
   */
  public ArrayList<String> imgUrls = new ArrayList<>();


  /**
   * @param activity 必需
   */
  public static void start(Activity activity, NearlyShopListBean listBean) {
    Intent intent = new Intent(activity, FoundNearlyShopDetailActivity.class);
    // Every extra written here is read back under the same key in hasIntent.
    intent.putExtra("id", listBean.getUser_id());
    intent.putExtra("title", listBean.getShop_name());
    intent.putExtra("address", listBean.getShop_address());
    intent.putExtra("lat", listBean.getLatitude());
    intent.putExtra("lon", listBean.getLongitude());
    intent.putExtra("tab", listBean.getShop_tab());
    intent.putExtra("phone", listBean.getMobile_phone());
    intent.putExtra("img", listBean.getHeadimg());
    activity.startActivity(intent);

  }

  /**
   * This variant puts no lat, lon, tab or img, so they read as 0.0 or null until hasInfo sets
   * coordinates.
   */
  public static void start(Activity activity, SuperMarketGoodBean.ShopInfoBean infoBean) {
    if (infoBean != null) {
      Intent intent = new Intent(activity, FoundNearlyShopDetailActivity.class);
      intent.putExtra("id", infoBean.getUser_id());
      intent.putExtra("title", infoBean.getShop_name());
      intent.putExtra("address", infoBean.getShop_address());
      intent.putExtra("phone", infoBean.getMobile_phone());
      activity.startActivity(intent);
    } else FoundNearlyShopActivity.start(activity);
  }

  /**
   * 读取启动参数
   *
   * @param intent 启动的Intent
   */
  @Override
  public void hasIntent(Intent intent) {
    super.hasIntent(intent);
    // getStringExtra returns null for a missing key, which replaces the "" defaults.
    title = intent.getStringExtra("title");
    tab = intent.getStringExtra("tab");
    phone = intent.getStringExtra("phone");
    address = intent.getStringExtra("address");
    img = intent.getStringExtra("img");
    lat = intent.getDoubleExtra("lat", 0.0);
    id = intent.getIntExtra("id", 0);
    lon = intent.getDoubleExtra("lon", 0.0);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.found_nearly_shop_detail_activity);
    setTitle(title);

    mTitle = (TextView) findViewById(R.id.title);

    mAddress = (TextView) findViewById(R.id.address);

    mPhone = (TextView) findViewById(R.id.phone);

    //图片展示器加载
    topVPImg = (ConvenientBanner) findViewById(R.id.nearly_shop_detail_img);

    // The local title shadows the field: title "A" with tab "B" gives "A(B)", and an empty tab
    // keeps just "A".
    String title = this.title;
    if (!TextUtils.isEmpty(tab)) title = this.title + "(" + tab + ")";
    //标题
    mTitle.setText(title);

    //手机拨打电话指令
    mPhone.setText("电话：" + phone);
    mPhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        SystemAttribute.ToCall(FoundNearlyShopDetailActivity.this, phone);
      }
    });

    //手机选取外部地图
    mAddress.setText("地址：" + address);
    // Final copy for the listener, so the map label includes any tab suffix.
    final String finalTitles = title;
    mAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // lat and lon are read at click time, so coordinates from hasInfo are used once they
        // arrive.
        SystemAttribute.ToAddress(FoundNearlyShopDetailActivity.this, lat, lon, finalTitles, address);
      }
    });


    // 设置两个点图片作为翻页指示器,左边为没有选中，右边为选中
    topVPImg.setPageIndicator(new int[]{R.drawable.shape_goods_details_top_index_normal, R.drawable.shape_goods_details_top_index_select});

    // 设置指示器的位置,水平居中
    topVPImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    // 显示点击的图片
    topVPImg.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        PhotoPagerAct.toStart(FoundNearlyShopDetailActivity.this, imgUrls, position);
      }
    });


    // Requested after all views exist, because hasInfo writes into topVPImg.
    FoundManger.getInstance().getNearlyShopDetail(this, id, false);
  }

  /**
   * 重写onResume方法
   */
  @Override
  public void onResume() {
    super.onResume();
    // 图片轮播开始
    topVPImg.stopTurning();
    topVPImg.startTurning(4000);
  }

  /**
   * 暂停轮播使用 stopTurning
   */
  @Override
  public void onPause() {
    super.onPause();
    // 图片轮播停止
    topVPImg.stopTurning();
  }

  /**
   * Start from the launch extras and are overwritten with the detail response's coordinates.
   */
  private double lat;
  private double lon;

  @Override
  public void hasInfo(String errInfo, NearlyShopInfoBean info) {
    if (info != null) {
      if (info.getPiclist() != null) {
        // Cleared only when a picture list arrives, so a repeated callback does not duplicate
        // URLs.
        imgUrls.clear();

        for (NearlyShopInfoBean.PiclistBean bean : info.getPiclist()) {
          imgUrls.add(bean.getPic());
        }
      }
      lat = info.getLatitude();
      lon = info.getLongitude();
    } else show(errInfo);
    // On failure, or when no pictures arrived, the image from the launch extras is the single
    // page.
    if (imgUrls.size() < 1) imgUrls.add(img);
    // Each page loads its URL through setUrl, with R.drawable.login_logo as the second argument.
    topVPImg.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                          return new NetworkImageHolderView() {
                            @Override
                            public void UpdateUI(Context context, int position, String data) {
                              imageView.setUrl(data, R.drawable.login_logo);
                            }
                          };
                        }
                      }
            , imgUrls);
  }
}
