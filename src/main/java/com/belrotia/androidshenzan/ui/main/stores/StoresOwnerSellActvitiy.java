/*
 * Sets up a screen with one ListView bound by ButterKnife. It also defines a
 * StoresSellAdapter.SellClick callback that, when called with a row's view and goods bean, only
 * shows a short toast. The binding is made after setContentView in onCreate and released in
 * onDestroy.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresSellAdapter;
import com.belrotia.androidshenzan.manage.bean.WillSellGoodsBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StoresOwnerSellActvitiy extends BaseActivity {

    @BindView(R.id.stores_owner_sell_listview)
    protected ListView sellListView;
    public Unbinder unbinder;

    protected StoresSellAdapter.SellClick sellClick = new StoresSellAdapter.SellClick() {
        @Override
        public void sellClick(View view, WillSellGoodsBean.GoodsBean goodsBean) {
            // Both arguments are ignored; only the toast appears.
            Toast.makeText(StoresOwnerSellActvitiy.this,"点击了必卖上架按钮",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_owner_sell_activity);
        // Binding must come after setContentView so that the list view exists; the Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView(){
        setTitle("店主必卖");
        List<String> listData = new ArrayList<>();
        for(int i=0;i<5;i++){
            listData.add(""+i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references after the platform teardown has run.
        unbinder.unbind();
    }

}
