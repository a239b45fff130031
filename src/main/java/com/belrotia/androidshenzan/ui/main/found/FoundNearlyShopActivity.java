/*
 * Shows a paged, searchable list of nearby shops that is only fetched once a location fix has
 * arrived. onCreate binds the views and registers this activity with the shared FoundManger as its
 * activity and GPS listener. It then builds the list and only after that starts GPS. GpsFind sets
 * hasGps and makes the first fetch. Picking a distance or pressing search resets mPage to 1 and
 * fetches again, while scrolling to the end increments mPage; every fetch sends the current search
 * text, distanceString and mPage. hasInfo replaces the rows on page 1, appends them on later pages
 * and switches the empty view.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.manage.bean.NearlyShopListBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AfterPermissionGranted;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它---各类商铺  附近商家
 */
public class FoundNearlyShopActivity extends BaseBarActivity implements FoundManger.GpsFindInterface,FoundManger.NearlyShopListInterface {

  /**
   * Shared FoundManger instance; onCreate gives it this activity and GPS listener before it starts
   * GPS.
   */
  private FoundManger manage;
  /**
   * 顶上搜索框
   */
  @BindView(R.id.search_edit_text)
  protected EditText mSearchEditText;
  /**
   * 获取页码
   */
  private int mPage = 1;


  /**
   * 附近商家列表
   */
  @BindView(R.id.list_view)
  protected RecyclerView shopListView;
  protected NearlyShopAdapter nearlyShopAdapter;
  /**
   * Passed to the adapter as its list; item clicks look up the clicked shop here by position.
   */
  ArrayList<NearlyShopListBean> mDatas = new ArrayList<>();
  /**
   * 没有搜索到
   */
  @BindView(R.id.no_find_empty)
  protected View nearlyShopEmpty;

  /**
   * 顶上选择距离
   */
  @BindView(R.id.distance)
  protected Spinner distance;
  /**
   * Spinner position p from 1 to 4 maps to distanceInt[p - 1] metres; position 0 stands for no
   * distance chosen.
   */
  int[] distanceInt = {1000, 2000, 5000, 10000};
  /**
   * Null when no valid distance is selected, and passed to getNearlyShopList as it is.
   */
  protected String distanceString;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.found_nearly_shop_activity);
    // Binding has to happen before initView, which sets listeners on the bound views.
    unbinder = ButterKnife.bind(this);
    manage = FoundManger.getInstance();
    manage.setActivity(this);
    manage.setGps(this);
    // initView runs before startGps so the adapter and listeners exist before a GpsFind callback
    // reaches getData and hasInfo.
    initView();
    manage.startGps();
    //关闭键盘
    SystemAttribute.closeInputDelay(this);
  }

  private void initView() {
    setTitle("附近商家");
    //搜索距离
    distance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view2, int position, long id) {
        //没有选择正确
        if (position > distanceInt.length || position <= 0) {
          // Reached for position 0; because the test is "> length", position 4 still takes the
          // else branch and maps to distanceInt[3] = 10000. For example, position 3 gives
          // distanceInt[2], which becomes "5000".
          distanceString = null;
        } else distanceString = Integer.toString(distanceInt[position - 1]);
        // Back to page 1 so the new radius replaces the list instead of appending to it; without a
        // fix only mPage changes.
        mPage = 1;
        //已有定位信息
        if (hasGps)
          getData();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // 顶上输入框
    mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a fetch; returning false leaves the event unconsumed so
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          mPage = 1;
          //已有定位信息
          if (hasGps)
            getData();
          //关闭键盘
          SystemAttribute.closeInput(FoundNearlyShopActivity.this);
        }
        return false;
      }
    });

    // 附近商家数据列表初始化
    LinearLayoutManager manager = new LinearLayoutManager(this);
    // 设置垂直显示
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // 设置给列表
    shopListView.setLayoutManager(manager);
    nearlyShopAdapter = new NearlyShopAdapter(this, shopListView, mDatas);
    shopListView.setAdapter(nearlyShopAdapter);
    shopListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    // Without a location fix the page is not advanced, so an early scroll cannot skip pages.
    nearlyShopAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        //已有定位信息
        if (hasGps) {
          // The page is raised before the request; hasInfo lowers it again on a network error.
          mPage++;
          getData();
        }
      }
    });
    // 点击相应的Item,进行相应的跳转
    nearlyShopAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        //附近商家详情
        FoundNearlyShopDetailActivity.start(FoundNearlyShopActivity.this, mDatas.get(position));
      }
    });
  }

  /**
   * False until the first GpsFind, and it gates every fetch started from the spinner, search box
   * or load-more.
   */
  boolean hasGps;

  @Override
  public void GpsFind(double lat, double lon) {
    // Each fix sets the flag and refetches with whatever mPage currently holds.
    hasGps = true;
    getData();
  }

  /**
   * 获取列表，获取到的gps信息
   */
  public void getData() {
    // Reads the search text, radius and page at call time, so they must be updated before calling.
    FoundManger.getInstance().getNearlyShopList(this, mSearchEditText.getText().toString(), distanceString, mPage, false);
  }

  @Override
  public void hasInfo(String errInfo, ArrayList<NearlyShopListBean> info) {
    // mPage == 1 clears the old rows first; the call is made even when info is null.
    nearlyShopAdapter.addAll(info, mPage == 1);
    // On a network error the page is rolled back, so the next scroll asks for the same page again:
    // if page 3 fails, mPage becomes 2 and the next load-more requests 3 again.
    if (info == null) {
      //网络错误时回退页码
      if (ToastUtil.isNetErr(errInfo)) mPage--;
      show(errInfo);
    }

    // With no rows in the adapter the empty view is shown in place of the list.
    AdapterUtils.Visible(nearlyShopAdapter.getItemCount() < 1, nearlyShopEmpty, shopListView);
  }

  /**
   * 打开附近商家页面
   *
   * @param activity
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FoundNearlyShopActivity.class);
    activity.startActivity(intent);
  }


  protected Unbinder unbinder;


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding after super.onDestroy clears the bound view fields.
    unbinder.unbind();
  }

  /**
   * 附近商家适配器
   */
  private class NearlyShopAdapter extends BaseLoadMoreAdapter<NearlyShopListBean> {


    public NearlyShopAdapter(Context context, RecyclerView recyclerView, List<NearlyShopListBean> datas) {
      super(context, recyclerView, datas, R.layout.found_nearly_shop_item2);
    }

    @Override
    public void convert(Context context, RecyclerView.ViewHolder holder, final NearlyShopListBean item) {
      if (holder instanceof BaseViewHolder) {
        final BaseViewHolder baseHolder = (BaseViewHolder) holder;
        //　网络头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseHolder.getView(R.id.img);
        // The URL comes straight from the item, so a recycled row always gets the current shop's
        // image.
        simpleDraweeView.setImageURI(item.getHeadimg());
        // 标题
        baseHolder.setText(R.id.title, item.getShop_name());
        baseHolder.setText(R.id.title_sub, item.getShop_tab());
        // 距离
        baseHolder.setText(R.id.distance, item.getDistance());
        //地址
        baseHolder.setText(R.id.address, "地址：" + item.getShop_address());
        // 电话
        baseHolder.setText(R.id.telephone, "电话：" + item.getMobile_phone());
        // The listener is set again on each bind, so a recycled row opens the map for its current
        // item.
        baseHolder.getView(R.id.address).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // 跳转地址
            SystemAttribute.ToAddress(FoundNearlyShopActivity.this, item.getLatitude(), item.getLongitude(), item.getShop_name(), item.getShop_address());
          }
        });
        // When the type is empty only the text is cleared and the visibility is left as it is.
        TextView mType = (TextView) baseHolder.getView(R.id.type);
        String typeStr = item.getType();
        //类型为空
        if (TextUtils.isEmpty(typeStr)) mType.setText("");
            //有类型
        else {
          mType.setVisibility(View.VISIBLE);
          mType.setText(typeStr);
          // Default colour used when the item has no colour or its string cannot be parsed.
          int color = 0xff3f6de3;
          if (!TextUtils.isEmpty(item.getColor())) {
            try {
              // Color.parseColor throws for a malformed value such as "#12", which the catch turns
              // into the default colour.
              color = Color.parseColor(item.getColor());
            } catch (Exception ignored) {
            }
          }

          mType.setTextColor(color);
        }
        // 电话
        baseHolder.getView(R.id.telephone).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //　单击电话，拨打
            SystemAttribute.ToCall(FoundNearlyShopActivity.this, item.getMobile_phone());
          }
        });
      }
    }
  }

  /**
   * After permission request 110 is granted, GPS is switched on through the manager.
   */
  @AfterPermissionGranted(110)
  public void toGetLocation() {
    manage.swapGps(true);
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    super.onPermissionsDenied(requestCode, perms);
    // When request 110 is denied, toGetLocation is called again, which switches GPS on once more.
    if (requestCode == 110) {
      //拒绝之后尝试再次获取权限并获取位置
      toGetLocation();
    }
  }
}
