/*
 * Shows a list built from a ShopCardGiftIndexBean for the gg_id passed in by ToStart. The id is
 * stored by hasIntent, which RootBarActivity's onCreate calls before the layout is built, so it is
 * already set when initView runs. Results arrive through hasInfo, the ShopCardManager callback. A
 * null bean shows the message as a toast; otherwise the bean is bound to the list through a new
 * adapter.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ShopCardGiftIndexAdapter;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftIndexBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberShopCardGiftIndexActivity extends BaseBarActivity implements ShopCardManager.ShopCardBigGiftInterface {

    private String gg_id;

    public static void ToStart(Activity activity,String gg_id){
        Intent intent = new Intent(activity,MemberShopCardGiftIndexActivity.class);
        intent.putExtra("gg_id",gg_id);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Runs from the superclass onCreate before any view exists, so it only stores the id.
        gg_id = intent.getStringExtra("gg_id");
    }

    @BindView(R.id.list)
    protected ListView listView;

    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_gift_index_act);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView(){
        // A String argument resolves to BaseBarActivity.setTitle(String), which writes the title
        // into the toolbar.
        setTitle("领取大礼包");
        listView.setDividerHeight(0);
        listView.setDivider(null);
    }

    @Override
    public void hasInfo(String msg, ShopCardGiftIndexBean bean) {
        // Results that arrive after the screen starts finishing are dropped.
        if(isFinishing())return;
        if(bean == null){
            ShowShort(msg);
        }else{
            // Each non-null result replaces the previous adapter instead of updating it.
            listView.setAdapter(new ShopCardGiftIndexAdapter(this,bean));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
