/*
 * Lists the categories of goods a shop owner must sell. initView sets up a vertical RecyclerView
 * with dividers and an empty load-more adapter, then getWillSell posts page PAGE_TAG to
 * "shopKeeper/willSellList". The response is passed through postRun to hasWillData, which appends
 * the returned categories to the adapter. Each category row shows its name, a "more" link that
 * opens HomeIntegralMallActivity for that category id, and a nested RecordListView of goods whose
 * adapter is reused when rows are rebound. Tapping a goods tag goes through the shared sellClick
 * listener to BrandDetailManager, which sets that goods' distribution state.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresSellAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.WillSellGoodsBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.ArrayList;
import java.util.List;

/**
 *  店长-店主必卖Activity
 */
public class StoresWillSellActivity extends BaseBarActivity implements BaseInfoInterface {

    @BindView(R.id.stores_will_sell_recyclerview)
    protected RecyclerView recyclerView;                // 列表
    protected Unbinder unbinder;
    protected WillSellGoodsAdapter willSellGoodsAdapter;// 店主必卖Adapter
    /**
     * Page sent as the "page" parameter in getWillSell; it starts at 1.
     */
    protected int PAGE_TAG = 1;                         // 页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_will_sell_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        getWillSell();
    }

    protected void initView(){
        setTitle("店主必卖");
        // The list starts empty; rows arrive later when hasWillData calls addAll.
        ArrayList <WillSellGoodsBean> list =  new ArrayList <>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // BaseLoadMoreAdapter's constructor takes the RecyclerView itself and the layout to
        // inflate for each category row.
        willSellGoodsAdapter = new WillSellGoodsAdapter(this,recyclerView,list,R.layout.stores_will_sell_recyclerview_item);
        recyclerView.setAdapter(willSellGoodsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String msg, BaseBean baseBean) {
        ToastUtil.ShowShort(this,msg);
    }

    // 获取店主必卖
    public void getWillSell(){
        // The Gson TypeToken keeps the full generic type BaseBean<ArrayList<WillSellGoodsBean>>,
        // so the response can be parsed into it despite type erasure.
        AppDataHelper.getInstance().getDataPost("shopKeeper/willSellList", JsonUtil.ToJsonString(
                "page",PAGE_TAG),new TypeToken< BaseBean <ArrayList <WillSellGoodsBean>>>() {}.getType(),
                new AppDataBeanInterface <BaseBean <ArrayList <WillSellGoodsBean>>>() {
            @Override
            public void hasData(int code, final String msg, final BaseBean <ArrayList <WillSellGoodsBean>> obj) {
                // The response is handed to hasWillData through postRun before the adapter is
                // touched.
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        hasWillData(msg,obj);
                    }
                });
            }
        });
    }

    // 数据
    public void hasWillData( String mag,BaseBean <ArrayList<WillSellGoodsBean>> baseBean){
        // For a null bean or any code other than 1000, list stays null and addAll is still called
        // with it after the toast. For code 1000, list gets whatever getData returns.
        List <WillSellGoodsBean> list = null;
        if(baseBean != null && baseBean.getCode() == 1000){
            list = baseBean.getData();
        }else {
            ToastUtil.ShowShort(this,mag);
        }
        willSellGoodsAdapter.addAll(list);
    }

    /**
     * Binds one WillSellGoodsBean category to each row of the RecyclerView.
     */
    private class WillSellGoodsAdapter extends BaseLoadMoreAdapter <WillSellGoodsBean>{

        public WillSellGoodsAdapter(Context context, RecyclerView recyclerView, List <WillSellGoodsBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, final WillSellGoodsBean willSellGoodsInfo) {

            RecordListView listView;
            // Only BaseViewHolder rows are filled; a holder of any other type is left as it is.
            if(viewHolder instanceof BaseViewHolder){
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;

                // 查看更多
                baseViewHolder.setOnClickListener(R.id.stores_will_sell_recyclerview_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the mall screen with 0 and the category id as a string; for
                        // example, cat_id 12 is passed as "12".
                        HomeIntegralMallActivity.Start(StoresWillSellActivity.this,0,String.valueOf(willSellGoodsInfo.getCat_id()));
                    }
                });

                // 标题
                baseViewHolder.setText(R.id.stores_will_sell_recyclerview_title,willSellGoodsInfo.getCat_name());

                listView = (RecordListView) baseViewHolder.getView(R.id.stores_will_sell_goods_listview);
                // Recycled rows may already hold a StoresSellAdapter from an earlier category.
                // That adapter gets the new goods through changeData, and only a row without one
                // gets a new adapter.
                StoresSellAdapter adapter = (StoresSellAdapter) listView.getAdapter();
                if(adapter == null){
                    // Every nested adapter shares the activity's single sellClick listener.
                    listView.setAdapter(new StoresSellAdapter(StoresWillSellActivity.this,willSellGoodsInfo.getGoods(),sellClick));
                }else {
                    adapter.changeData(willSellGoodsInfo.getGoods());
                }
            }
        }
    }

    // 分成标签点击
    protected StoresSellAdapter.SellClick   sellClick = new StoresSellAdapter.SellClick() {
        @Override
        public void sellClick(final View v, WillSellGoodsBean.GoodsBean bean) {
            // StringUtil.getBoolean turns the goods' d_status into the flag that is passed along
            // with the goods id.
            BrandDetailManager.getInstance().setGoodsDistribution(StoresWillSellActivity.this, bean.getGoods_id(), StringUtil.getBoolean(bean.getD_status()));
        }
    };
}
