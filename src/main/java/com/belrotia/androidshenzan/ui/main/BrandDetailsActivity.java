/*
 * Shows one brand's detail page. The static toStart overloads pack a brand id and an optional
 * title, logo and description into an Intent. hasIntent reads them back, and onCreate shows
 * whatever arrived before any network data. Each onResume asks BrandDetailManager for the brand
 * again, and brandDetailsInterface refills the lists shared with the adapters and then calls
 * initView. The like and distribution buttons on goods rows also go to BrandDetailManager, and
 * mSetInterface turns those replies into toasts.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.BrandHotAdapter;
import com.belrotia.androidshenzan.adapter.BrandListAdapter;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandDetailsInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeSpecialActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.protocol.CoopBrandBean;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.ArrayList;

public class BrandDetailsActivity extends BaseBarActivity{
    /**
     * Read from the BRAND_ID extra, 0 when the extra is absent, and sent with every detail
     * request.
     */
    protected int brand_id;
    private String title;
    private String logo;
    private String desc;

    @BindView(R.id.tab_brand_details_listviwe)
    protected ListView brandListview;
    @BindView(R.id.tab_brand_details_give)
    protected TextView brandGive;
    @BindView(R.id.tab_brand_details_market)
    protected TextView brandMarket;
    @BindView(R.id.tab_brand_details_avil)
    protected TextView brandAvil;
    @BindView(R.id.tab_brand_details_brand_desc)
    protected TextView brandDesc;
    @BindView(R.id.tab_brand_details_img)
    protected SimpleDraweeView brandImg;
    @BindView(R.id.tab_brand_details_hot_listview)
    protected RecordListView hotListView;
    protected Unbinder unbinder;

    /**
     * Both lists are handed to the adapters in onCreate and are cleared and refilled in place by
     * brandDetailsInterface, followed by notifyDataSetChanged.
     */
    public ArrayList<BrandDetailsInfoBean.HotEventsBean> mHotEvents = new ArrayList<>();
    public ArrayList<BrandDetailsInfoBean.GoodsBean> mGoods = new ArrayList<>();


    public static void toStart(Activity activity, HomeInfoBean.StrategyBrandBean bean){
        toStart(activity,bean.getBrand_id(),bean.getTitle(),bean.getLogo(),bean.getName(),null);
    }

    public static void toStart(Activity activity,int brand_id){
        toStart(activity,brand_id,null,null,null,null);
    }

    public static void toStart(Activity mAct,CoopBrandBean coopBrandBean) {
        toStart(mAct,coopBrandBean.getBrand_id(),coopBrandBean.getBrand_title(),
                coopBrandBean.getBrand_logo(),coopBrandBean.getBrand_name(),coopBrandBean.getBrand_desc());
    }

    /**
     * An empty title falls back to name. Logo and desc are put only when non-empty, so the
     * receiving side reads null for them and onCreate skips them.
     */
    public static void toStart(Activity activity, int brand_id,String title,String logo,String name,String desc) {
        Intent intent = new Intent(activity, BrandDetailsActivity.class);
        intent.putExtra("BRAND_ID",brand_id);
        if(!TextUtils.isEmpty(title)){
            intent.putExtra("Title",title);
        }else{
            intent.putExtra("Title",name);
        }
        if(!TextUtils.isEmpty(logo)){
            intent.putExtra("Logo",logo);
        }
        if(!TextUtils.isEmpty(desc)){
            intent.putExtra("desc",desc);
        }
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // A missing BRAND_ID gives 0, which is still passed to getBrandDetail in onResume.
        brand_id = intent.getIntExtra("BRAND_ID", 0);
        title = intent.getStringExtra("Title");
        logo = intent.getStringExtra("Logo");
        desc = intent.getStringExtra("desc");
    }
    /**
     * Holds the latest non-null reply. The row-button and hot-event listeners index into its
     * lists, so it stays null until the first successful reply.
     */
    protected BrandDetailsInfoBean brandDetailsInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_brand_details_activity);
        brandListview=(ListView) findViewById(R.id.tab_brand_details_listviwe);
        // The header is added before the adapter is set, as ListView requires on older platform
        // versions. It is also added before ButterKnife.bind, so any bound view inside the header
        // layout can already be found.
        View view=getLayoutInflater().inflate(R.layout.tab_brand_details_activity_top,null);
        brandListview.addHeaderView(view);
        unbinder= ButterKnife.bind(this);

        // These values come from the Intent, so the page shows the caller's data at once, and
        // initView later overwrites them with the server reply.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }

        if(!TextUtils.isEmpty(logo)){
            brandImg.setImageURI(logo);
        }
        if(!TextUtils.isEmpty(desc)){
            brandDesc.setText(desc);
        }
        base_content.setBackgroundColor(0xfff3f6ff);
        brandHotAdapter=new BrandHotAdapter(this, mHotEvents);
        hotListView.setAdapter(brandHotAdapter);
        hotListView.setOnItemClickListener(hotItemClickListener);
        brandListAdapter=new BrandListAdapter(this, mGoods,buttonClickListener);
        brandListview.setAdapter(brandListAdapter);
        brandDesc.setFocusable(true);
        brandDesc.setFocusableInTouchMode(true);
        brandDesc.requestFocus();

    }

    //初始化数据
    protected void initView(final BrandDetailsInfoBean detailsInfo) {
        // The reply can arrive after the activity has started finishing, and in that case the
        // views are left untouched.
        if(!isFinishing()){
            setTitle(detailsInfo.getBrandInfo().getBrand_title());
            // Prefixing with an empty string forces the CharSequence form of setText, so a number
            // is shown as digits instead of being looked up as a resource id.
            brandGive.setText(""+detailsInfo.getBrandInfo().getGive());
            brandMarket.setText(""+detailsInfo.getBrandInfo().getMarket());
            brandAvil.setText(""+detailsInfo.getBrandInfo().getAvil());
            brandDesc.setText(""+detailsInfo.getBrandInfo().getBrand_desc());
            brandImg.setImageURI(detailsInfo.getBrandInfo().getBrand_img());


            //点击事件
            brandListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header added in onCreate, so goods start at position 1:
                    // tapping the first goods row gives position 1, so i = 0. The bounds check
                    // ignores the header and any position past the goods list.
                    int i = position - 1;
                    if(i < detailsInfo.getGoods().size()&&i >= 0){
                        GoodsDetailActivity.Start(BrandDetailsActivity.this, detailsInfo.getGoods().get(i).getGoods_id());
                    }
                }
            });
        }
    }

    //是否分销
    protected BrandListAdapter.ButtonClickListener buttonClickListener=new BrandListAdapter.ButtonClickListener() {
        @Override
        public void onBtnClick(int position, View v) {
            // position indexes the goods of the last reply, which are the same items copied into
            // mGoods for the adapter.
            BrandDetailsInfoBean.GoodsBean goodsBean=brandDetailsInfo.getGoods().get(position);
            switch (v.getId()){
                case R.id.tab_brand_goods_item_give_btn:
                    // Sends the like request with type 2 and the goods id, and the reply goes to
                    // mSetInterface.
                    BrandDetailManager.getInstance().GiveLikes(mSetInterface, 2, goodsBean.getGoods_id());
                    break;
                case R.id.tab_brand_goods_item_left_btn:
                    // Sends the row's current distribution flag along with the goods id, and the
                    // result is reported through mSetInterface.
                    BrandDetailManager.getInstance().setBrandDistribution(mSetInterface,goodsBean.getGoods_id(),goodsBean.isDistribution());
                    break;
            }

        }
    };



    //热门活动点击
    protected AdapterView.OnItemClickListener hotItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // No header is added to the hot list, so position maps straight to an event, whose url
            // is passed as the SpecialUrl extra.
            Intent inte=new Intent(BrandDetailsActivity.this,HomeSpecialActivity.class);
            inte.putExtra("SpecialUrl",brandDetailsInfo.getHotEvents().get(position).getUrl());
            startActivity(inte);

        }
    };

    private BrandHotAdapter brandHotAdapter;
    private BrandListAdapter brandListAdapter;

    BrandDetailManager.BrandDetailsInterface brandDetailsInterface=new BrandDetailManager.BrandDetailsInterface() {
        @Override
        public void hasInfo(String msg, BrandDetailsInfoBean bean) {
                // A null bean shows msg as a toast and leaves the existing lists and views as they
                // are.
                if(bean!=null){
                brandDetailsInfo=bean;
                // The lists are refilled before initView and the notify calls, so both adapters
                // redraw from the new data.
                mHotEvents.clear();
                mHotEvents.addAll(bean.getHotEvents());
                mGoods.clear();
                mGoods.addAll(bean.getGoods());
                initView(brandDetailsInfo);
                brandHotAdapter.notifyDataSetChanged();
                brandListAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.ShowShort(BrandDetailsActivity.this,msg);
            }
        }
    };

    BaseInfoInterface mSetInterface=new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean bean) {
            // A message containing 点赞 (like) is rewritten from the reply data: if the data text
            // contains is_cancel=0 the toast says the unlike succeeded, otherwise that the like
            // succeeded. Other messages are shown unchanged.
            if(!TextUtils.isEmpty(msg)&&msg.contains("点赞")&&bean!=null&&bean.getData()!=null){
                if(bean.getData().toString().contains("is_cancel=0")){
                    msg="取消点赞成功";
                }else {
                    msg="点赞成功";
                }

            }
            ToastUtil.ShowShort(BrandDetailsActivity.this, msg);
            // Code 1001 hands over to PersonalInfoManager.isLogin with no callback.
            if (bean!=null&&bean.getCode()== 1001) {
                PersonalInfoManager.getInstance().isLogin(BrandDetailsActivity.this,null);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the brand each time the page comes back to
        // the foreground, for example after returning from a goods detail page.
        BrandDetailManager.getInstance().getBrandDetail(brandDetailsInterface,  brand_id, false);
    }
}
