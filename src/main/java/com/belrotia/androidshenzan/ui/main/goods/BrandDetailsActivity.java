/*
 * Displays one brand's page: its stats, description and image, a list of hot events, a list of
 * goods and a collect toggle in the toolbar. The toStart overloads build the launch intent,
 * hasIntent copies its extras into fields, and onCreate shows those first values and attaches
 * adapters to the shared mHotEvents and mGoods lists. Every onResume asks BrandDetailManager for
 * full details; brandDetailsInterface stores the reply in brandDetailsInfo, refills both lists and
 * calls initView. Goods buttons and the collect action send requests whose replies come back
 * through mSetInterface and through the activity's own hasInfo, which shows the message and may
 * flip collect.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.BrandHotAdapter;
import com.belrotia.androidshenzan.adapter.BrandListAdapter;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.manage.bean.BrandDetailsInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeCooperativeBrandActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.ArrayList;

public class BrandDetailsActivity extends BaseBarActivity implements BaseInfoInterface {

    @BindView(R.id.tab_brand_details_listviwe)
    protected ListView brandListview;
    @BindView(R.id.tab_brand_details_give)
    protected TextView brandGive;
    @BindView(R.id.tab_brand_details_case)
    protected TextView brandCase;
    @BindView(R.id.tab_brand_details_market)
    protected TextView brandMarket;
    @BindView(R.id.tab_brand_details_avil)
    protected TextView brandAvil;
    @BindView(R.id.tab_brand_details_brand_desc)
    protected ExpandableTextView brandDesc;
    @BindView(R.id.tab_brand_details_img)
    protected SimpleDraweeView brandImg;
    @BindView(R.id.tab_brand_details_hot_listview)
    protected RecordListView hotListView;
    @BindView(R.id.time)
    protected TextView time;

    private BrandHotAdapter brandHotAdapter;
    private BrandListAdapter brandListAdapter;
    protected Unbinder unbinder;

    /**
     * No description is passed, so brandDesc stays empty until the server reply fills it in
     * initView.
     */
    public static void toStart(final Activity activity, final HomeInfoBean.StrategyBrandBean bean) {
        toStart(activity, bean.getBrand_id(), bean.getTitle(), bean.getLogo(), bean.getName(), null);
    }

    /**
     * Only the id is known here. With title and name both null, the Title extra is null and the
     * page title comes from the reply in initView.
     */
    public static void toStart(final Activity activity, int brandId) {
        toStart(activity, brandId, null, null, null, null);
    }

    /**
     * A null bean starts nothing.
     */
    public static void toStart(final Activity activity, BrandBean brandBean) {
        if (brandBean == null) {
            return;
        }
        toStart(activity, brandBean.getBrand_id(), brandBean.getBrand_title(), brandBean.getBrand_logo(),
                brandBean.getBrand_name(), brandBean.getBrand_desc());
    }

    /**
     * An id of 0 opens HomeCooperativeBrandActivity with no extras instead of this page. Otherwise
     * title wins over name for "Title". For example, toStart(a, 7, "", null, "X", null) puts
     * Title="X" and BRAND_ID=7 and skips Logo and desc, so hasIntent reads those two back as null.
     */
    public static void toStart(final Activity activity, int brandId, String title, String logo, String name, String desc) {
        Intent intent;
        if (brandId == 0) {
            intent = new Intent(activity, HomeCooperativeBrandActivity.class);
        } else {
            intent = new Intent(activity, BrandDetailsActivity.class);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("Title", title);
            } else {
                intent.putExtra("Title", name);
            }
            intent.putExtra("BRAND_ID", brandId);
            if (!TextUtils.isEmpty(logo)) {
                intent.putExtra("Logo", logo);
            }
            if (!TextUtils.isEmpty(desc)) {
                intent.putExtra("desc", desc);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Defaults to 0 when the extra is missing, and this is the value onResume passes to
     * getBrandDetail.
     */
    protected int brand_id;
    private String title;
    private String logo;
    private String desc;

    /**
     * Stays null until the first successful reply. The click handlers and the collect action read
     * it.
     */
    protected BrandDetailsInfoBean brandDetailsInfo;
    /**
     * These same list instances are handed to the adapters in onCreate. They must be cleared and
     * refilled in place, not replaced, for notifyDataSetChanged to show new data.
     */
    public ArrayList<BrandDetailsInfoBean.HotEventsBean> mHotEvents = new ArrayList<>();
    public ArrayList<GoodInfoBean> mGoods = new ArrayList<>();

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        brand_id = intent.getIntExtra("BRAND_ID", 0);
        title = intent.getStringExtra("Title");
        logo = intent.getStringExtra("Logo");
        desc = intent.getStringExtra("desc");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_brand_details_activity);
        // The header is added before ButterKnife.bind and before setAdapter. Binding can then
        // resolve any bound views that sit in the header layout, and older ListView versions throw
        // when a header is added after an adapter.
        brandListview = (ListView) findViewById(R.id.tab_brand_details_listviwe);
        brandListview.addHeaderView(getLayoutInflater().inflate(R.layout.tab_brand_details_activity_top, null));
        unbinder = ButterKnife.bind(this);

        // Intent values give an initial display; initView overwrites the title, image and
        // description once details load.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(logo)) {
            brandImg.setImageURI(logo);
        }
        if (!TextUtils.isEmpty(desc)) {
            brandDesc.setText(desc);
        }
        // Sets the background of the base content area to a fixed color.
        base_content.setBackgroundColor(0xfff3f6ff);
        brandHotAdapter = new BrandHotAdapter(this, mHotEvents);
        hotListView.setAdapter(brandHotAdapter);
        hotListView.setOnItemClickListener(hotItemClickListener);
        brandListAdapter = new BrandListAdapter(this, mGoods, buttonClickListener);
        brandListview.setAdapter(brandListAdapter);
    }

    /**
     * position indexes brandDetailsInfo's hot events directly, matching mHotEvents, which is
     * filled from the same list.
     */
    protected AdapterView.OnItemClickListener hotItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WebNoBarActivity.start(BrandDetailsActivity.this, brandDetailsInfo.getHotEvents().get(position).getUrl());
        }
    };

    /**
     * Fills the header stats from the reply and creates a new goods click listener around this
     * bean each time data arrives. The isFinishing check skips all view work once the activity is
     * closing.
     */
    protected void initView(final BrandDetailsInfoBean brandInfoData) {

        if (isFinishing()) {
            return;
        }

        String title = brandInfoData.getBrandInfo().getBrand_title();
        // brand_title falls back to brand_name when it is empty.
        setTitle(TextUtils.isEmpty(title) ? brandInfoData.getBrandInfo().getBrand_name() : title);
        // Joining with "" turns the numeric or object values into text for setText.
        brandGive.setText("" + brandInfoData.getBrandInfo().getGive());
        brandMarket.setText("" + brandInfoData.getBrandInfo().getMarket());
        brandAvil.setText("" + brandInfoData.getBrandInfo().getAvil());
        brandDesc.setText("" + brandInfoData.getBrandInfo().getBrand_desc());
        // The time view keeps its layout text when the reply has no time.
        if (!TextUtils.isEmpty(brandInfoData.getBrandInfo().getTime())) {
            time.setText("" + brandInfoData.getBrandInfo().getTime());
        }
        String brand_img = brandInfoData.getBrandInfo().getBrand_img();
        // brand_img is preferred; brand_logo is used only when brand_img is empty.
        String url = TextUtils.isEmpty(brand_img) ? brandInfoData.getBrandInfo().getBrand_logo() : brand_img;
        brandImg.setImageURI(url);
        brandCase.setText(String.valueOf(brandInfoData.getBrandInfo().getCase_num()));
        brandListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header view, so shift the position by one
                int index = position;
                index--;
                // Tapping the header gives position 0, so index is -1 and nothing opens. Position
                // 1 opens goods index 0. Positions past the last goods item are also ignored.
                if (index >= brandInfoData.getGoods().size() || index < 0) {
                    return;
                }
                GoodsDetailActivity.Start(BrandDetailsActivity.this,
                        brandInfoData.getGoods().get(index).getGoods_id());
            }
        });
    }

    /**
     * position comes from BrandListAdapter and indexes brandDetailsInfo's goods directly. The left
     * button calls setGoodsDistribution with the goods id and its current distribution flag. The
     * give button calls GiveLikes with 2 and the goods id. Replies to both arrive in
     * mSetInterface.
     */
    protected BrandListAdapter.ButtonClickListener buttonClickListener = new BrandListAdapter.ButtonClickListener() {
        @Override
        public void onBtnClick(int position, View View) {
            GoodInfoBean info = brandDetailsInfo.getGoods().get(position);
            switch (View.getId()) {
                case R.id.tab_brand_goods_item_left_btn:
                    BrandDetailManager.getInstance().setGoodsDistribution(mSetInterface, info.getGoods_id(),
                            info.isDistribution());
                    break;
                case R.id.tab_brand_goods_item_give_btn:
                    BrandDetailManager.getInstance().GiveLikes(mSetInterface, 2, info.getGoods_id());
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references after super.onDestroy.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page reloads the stats and lists for
        // brand_id.
        BrandDetailManager.getInstance().getBrandDetail(brandDetailsInterface, brand_id, false);
    }

    BrandDetailManager.BrandDetailsInterface brandDetailsInterface = new BrandDetailManager.BrandDetailsInterface() {
        @Override
        public void hasInfo(String errMsg, BrandDetailsInfoBean brandDetailsBean) {
            // A reply that arrives after the activity began finishing is dropped, so views are not
            // touched.
            if (isFinishing()) {
                return;
            }
            if (brandDetailsBean != null) {
                brandDetailsInfo = brandDetailsBean;

                mHotEvents.clear();
                mHotEvents.addAll(brandDetailsBean.getHotEvents());

                mGoods.clear();
                mGoods.addAll(brandDetailsBean.getGoods());
                // initView sets the header first; the two notify calls then redraw the rows from
                // the refilled lists.
                initView(brandDetailsInfo);

                brandHotAdapter.notifyDataSetChanged();
                brandListAdapter.notifyDataSetChanged();
            } else {
                // A null bean means the load failed, and errMsg is shown as it is.
                show(errMsg);
            }
        }
    };

    /**
     * Handles replies to the goods-button requests sent from buttonClickListener.
     */
    BaseInfoInterface mSetInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String errMsg, BaseBean baseBean) {
            if (isFinishing()) {
                return;
            }
            // The message is replaced only when it contains "点赞" and data is present. Data whose
            // string form contains "is_cancel=0" yields "取消点赞成功", and any other data yields
            // "点赞成功". All other messages are shown unchanged.
            if (!TextUtils.isEmpty(errMsg) && errMsg.contains("点赞")
                    && baseBean != null && baseBean.getData() != null) {
                if (baseBean.getData().toString().contains("is_cancel=0")) {
                    errMsg = "取消点赞成功";
                } else {
                    errMsg = "点赞成功";
                }

            }
            show(errMsg);
            // A code of 1001 passes control to LoginManager.isLogin with this activity.
            if (baseBean != null && baseBean.getCode() == 1001) {
                LoginManager.getInstance().isLogin(BrandDetailsActivity.this, null);
            }
        }
    };

    /******
     * 收藏
     */
    boolean collect;

    /**
     * Runs again whenever the menu is invalidated. The icon is wrapped and mutated before tinting,
     * so the tint does not spread to other users of the same drawable. The tint colour depends on
     * collect.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_collect, menu);
        Drawable icon = DrawableCompat.wrap(menu.getItem(0).getIcon()).mutate();
        DrawableCompat.setTint(icon, collect ? 0xe04974e5 : 0x40000000);
        menu.getItem(0).setIcon(icon);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The request asks for the opposite of collect, but collect itself changes only when the reply
     * reaches hasInfo. Nothing is sent before details have loaded. Every item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_collect) {
            if (brandDetailsInfo != null && brandDetailsInfo.getBrandInfo() != null) {
                CollectManager.getInstance().putCollectBrand(this, String.valueOf(brandDetailsInfo.getBrandInfo().getBrand_id()), !collect);
            }
        }
        return true;
    }

    /**
     * The activity implements BaseInfoInterface and passes itself to putCollectBrand, so that
     * request's reply lands here.
     */
    @Override
    public void hasInfo(final String errMsg, final BaseBean baseBean) {
        if (isFinishing()) {
            return;
        }
        show(errMsg);
        // collect flips on code 1000. It also flips when collect is false and the message equals
        // "已经收藏过此品牌", which moves a page that thought it was not collected to collected.
        // invalidateOptionsMenu then reruns onCreateOptionsMenu, which retints the icon.
        if (baseBean.getCode() == 1000 ||
                (!collect && "已经收藏过此品牌".equals(errMsg))) {
            collect = !collect;
            invalidateOptionsMenu();
        }
    }
}
