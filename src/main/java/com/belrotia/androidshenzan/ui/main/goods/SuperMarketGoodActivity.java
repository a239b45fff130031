/*
 * Shows one supermarket special-offer product: start opens the screen with a goods id and
 * sometimes preset labels, and hasIntent copies those extras into fields that onCreate puts on
 * screen. onCreate then asks SuperMarketManager for the details, and the answer comes back through
 * hasInfo. hasInfo fills in the product and shop sections and stores goodInfo and shopInfo. The
 * bar code tap and the shop name tap read those two fields, so before the response arrives they
 * have no data to work with.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.manage.SuperMarketManager;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketGoodBean;
import com.belrotia.androidshenzan.ui.main.found.FoundNearlyShopDetailActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.photo.GalleryUtils;
import com.belrotia.androidshenzan.widgets.view.BarCodeView;
import com.belrotia.androidshenzan.widgets.view.FlowRadioGroup;

import java.util.ArrayList;

public class SuperMarketGoodActivity extends NewBaseBarActivity implements SuperMarketManager.GoodDetailsInterface {

    @BindView(R.id.title)
    protected TextView mTitle;
    @BindView(R.id.bar_code)
    protected BarCodeView mBarCode;
    @BindView(R.id.describe)
    protected TextView mDescribe;
    @BindView(R.id.price)
    protected TextView mPrice;
    @BindView(R.id.price_view)
    protected View mPriceView;
    @BindView(R.id.market_price)
    protected TextView mMarketPrice;
    @BindView(R.id.keys)
    protected FlowRadioGroup mKeys;
    @BindView(R.id.supermarket_name)
    protected TextView mSupermarketName;
    @BindView(R.id.address_content)
    protected View mAddressContent;
    @BindView(R.id.address)
    protected TextView mAddress;
    @BindView(R.id.phone_content)
    protected View mPhoneContent;
    @BindView(R.id.shop_info)
    protected View mShopInfo;
    @BindView(R.id.phone)
    protected TextView mPhone;
    @BindView(R.id.photo_content)
    protected View mPhotoContent;
    @BindView(R.id.img_gallery)
    protected RecyclerView mImgGallery;
    private Unbinder unbinder;

    /**
     * Puts only the id in the Intent under "goodId", so goodPrice, marketPrice, marketName and
     * goodName come back from getStringExtra as null until hasInfo fills the views.
     */
    public static void start(Activity activity, String collegeId) {
        Intent intent = new Intent(activity, SuperMarketGoodActivity.class);
        intent.putExtra("goodId", collegeId);
        activity.startActivity(intent);
    }

    /**
     * Preloads price, market price, shop name and goods name so the screen shows them while
     * details load. A null bean or an empty goods id shows a data-error toast, and no activity is
     * started.
     */
    public static void start(Activity activity, HomeInfoBean.SpecialGoodsBean.SpecialGoodBean bean) {
        if (bean==null||TextUtils.isEmpty(bean.getGoods_id())) {
            ToastUtil.showDataErr(activity);
            return;
        }
        Intent intent = new Intent(activity, SuperMarketGoodActivity.class);
        intent.putExtra("goodId", bean.getGoods_id());
        intent.putExtra("goodPrice", bean.getShop_price());
        intent.putExtra("marketPrice", bean.getMarket_price());
        intent.putExtra("marketName", bean.getShop_name());
        intent.putExtra("goodName", bean.getGoods_name());
        activity.startActivity(intent);
    }


    /**
     * Opens the shop page with the shopInfo held from the last hasInfo call.
     */
    @OnClick(R.id.supermarket_name)
    public void toShop() {
        FoundNearlyShopDetailActivity.start(this,shopInfo);
    }


    public String goodId;
    public String goodPrice;
    public String marketPrice;
    public String marketName;
    public String goodName;

    /**
     * Reads back the same extra keys that both start overloads write.
     */
    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        goodId = intent.getStringExtra("goodId");
        goodPrice = intent.getStringExtra("goodPrice");
        marketPrice = intent.getStringExtra("marketPrice");
        marketName = intent.getStringExtra("marketName");
        goodName = intent.getStringExtra("goodName");
    }

    @OnClick(R.id.bar_code)
    protected void BarCode() {

        // Ignores taps until hasInfo has stored product details, because the name and code come
        // from goodInfo.
        if(goodInfo==null)return;

        BarCodeActivity.start(this,goodInfo.getGoods_name(),goodInfo.getGoods_code());
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("超市特价商品");
        setContentView(R.layout.supermarket_goods_activity);
        unbinder = ButterKnife.bind(this);

        mPrice.setText(goodPrice);
        mMarketPrice.setText(marketPrice);
        mSupermarketName.setText(marketName);
        mTitle.setText(goodName);

        // Dials whatever text mPhone holds when tapped; that text is only set from shopInfo in
        // hasInfo.
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemAttribute.ToCall(SuperMarketGoodActivity.this,mPhone.getText().toString());
            }
        });

        // The progress dialog stays up until hasInfo dismisses it.
        showProgressDialog();
        SuperMarketManager.getInstance().getGoodDetails(this, goodId, false);
    }

    private SuperMarketGoodBean.GoodsInfoBean goodInfo;
    private SuperMarketGoodBean.ShopInfoBean shopInfo;

    /**
     * Callback for getGoodDetails. Server values overwrite the title, prices and shop name preset
     * from the Intent.
     */
    @Override
    public void hasInfo(String errMessage, SuperMarketGoodBean bean) {
        // Skips all view work, including dismissing the dialog, when the activity is already
        // closing.
        if (isFinishing()) return;
        dismissProgressDialog();
        // A null bean counts as a failed request: the error message is shown and the screen
        // closes.
        if(bean==null){
            show(errMessage);
            finish();
            return;
        }
        goodInfo = bean.getGoods_info();
        // Without goods info the screen cannot show a product, so it closes before shop info is
        // read.
        if (goodInfo!=null){
            mBarCode.setBarNum(goodInfo.getGoods_code());
            mTitle.setText(goodInfo.getGoods_name());
            reFlashKey(goodInfo.getKeywords());
            mPrice.setText(goodInfo.getShop_price());
            mMarketPrice.setText(goodInfo.getMarket_price());
        }else{
            ToastUtil.showDataErr(this);
            finish();
            return;
        }
        shopInfo = bean.getShop_info();

        // Missing shop info only hides the shop section; the product part stays visible.
        if(shopInfo!=null){
            mShopInfo.setVisibility(View.VISIBLE);
            mAddress.setText(shopInfo.getShop_address());
            mSupermarketName.setText(shopInfo.getShop_name());
            mPhone.setText(shopInfo.getMobile_phone());
            GalleryUtils.init(this,mImgGallery,shopInfo.getPic_list());
        }else{
            mShopInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the old chips first, so calling this again replaces the keywords instead of appending
     * to them. For example, ["a","b"] leaves exactly two children. An empty list, as judged by
     * AdapterUtils.isEmpty, leaves the group empty.
     */
    public void reFlashKey(ArrayList<String> keys) {
        mKeys.removeAllViews();
        if (AdapterUtils.isEmpty(keys))return;
        for (String key:keys) {
            mKeys.addView(getKeyView(key,mKeys));
        }
    }

    /**
     * Inflates with the parent for layout params but does not attach the view (false), because
     * reFlashKey adds it itself.
     */
    public View getKeyView(String key, ViewGroup parent){
        View view = getLayoutInflater().inflate(R.layout.supermaret_goods_activity_keys_item, parent,false);
        RadioButton btn = (RadioButton) view.findViewById(R.id.item);
        btn.setText(key);
        return view;
    }

}
