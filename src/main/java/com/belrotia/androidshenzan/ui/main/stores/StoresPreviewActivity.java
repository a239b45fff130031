/*
 * Shows a store's header (name, description, logo, background, fan and share counts), a brand
 * banner and a list of goods, and lets the viewer collect the store. There are two modes. When the
 * intent carries a positive user_id, hasIntent sets notPreView, and getData asks
 * PersonalStoreManager for the store info; personalStoreInterface then fills the header and calls
 * getDataList. Otherwise initView fills the header from the locally saved store data, and getData
 * hides the collect button and calls getDataList directly. The brand and goods callbacks fill
 * listBean and list, which back the banner and the list adapter.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.StoresPreviewAdapter;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.StoreInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StoresBanner;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.share.ShareUtil;
import com.belrotia.androidshenzan.widgets.BannerImgeHolderView;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

public class StoresPreviewActivity extends BaseBarActivity implements BaseInfoInterface {
    @BindView(R.id.store_mamger_describe)
    protected TextView storeDes;
    @BindView(R.id.store_mamger_storename)
    protected TextView storeName;
    @BindView(R.id.stores_management_backimg)
    protected ImgView backimg;
    @BindView(R.id.stores_management_head)
    protected SimpleDraweeView headimg;
    @BindView(R.id.stores_management_share_layout)
    protected View popupBtn;
    @BindView(R.id.collection)
    protected AppCompatImageView collection;
    protected Unbinder unbinder;
    /**
     * Comes from the saved store data in preview mode, or from the fetched store info otherwise;
     * collection() sends it and the store callback compares it with the user's own store id.
     */
    private int store_id;
    private String imgUrl, backUrl;
    private SaveDataManage manager;
    /**
     * Created on first use, then reused for every later tint; mutate() gives this icon its own
     * drawable state, so tinting it leaves other users of the same resource unchanged.
     */
    Drawable wrappedDrawable;
    private String stores_name;
    protected ListView preListView;
    private StoresPreviewAdapter preAdapter;
    /**
     * Page number for both list requests; page 1 also fetches the brand banner and clears the
     * goods list when its response arrives.
     */
    int mPage = 1;
    ArrayList<GoodInfoBean> list = new ArrayList<>();
    /**
     * Starts false and flips only in hasInfo, when the server reports a usable result.
     */
    public boolean isCollection;
    @BindView(R.id.fans)
    protected TextView mFans;
    @BindView(R.id.share)
    protected TextView mShare;
    /**
     * True only when the intent carried a user_id above 0, meaning another store is fetched by id
     * instead of previewing the saved one.
     */
    boolean notPreView;

    /**
     * Asks for the opposite of the current state. Nothing on screen changes here; this activity is
     * passed as the BaseInfoInterface, so the reply comes back through hasInfo.
     */
    @OnClick(R.id.collection)
    public void collection() {
        CollectManager.getInstance().putCollectStore(this, String.valueOf(store_id), !isCollection);
    }

    /**
     * Both branches act the same: a code of 1000, or a message containing "已经", flips isCollection
     * and retints the icon. The toast with error is shown in every case, including when data is
     * null.
     */
    @Override
    public void hasInfo(String error, BaseBean data) {
        if (data != null) {
            if (data.getCode() == 1000) {
                isCollection = !isCollection;
                if (wrappedDrawable == null) {
                    wrappedDrawable = DrawableCompat
                            .wrap(collection.getDrawable())
                            .mutate();
                }
                // Collected tints the icon 0xFF6CA1FF; not collected tints it white (0xFFFFFFFF).
                DrawableCompat.setTint(wrappedDrawable, isCollection ? 0xFF6CA1FF : 0xFFFFFFFF);
                collection.setImageDrawable(wrappedDrawable);
            } else if (data.getMessage().contains("已经")) {
                isCollection = !isCollection;
                if (wrappedDrawable == null) {
                    wrappedDrawable = DrawableCompat
                            .wrap(collection.getDrawable())
                            .mutate();
                }
                DrawableCompat.setTint(wrappedDrawable, isCollection ? 0xFF6CA1FF : 0xFFFFFFFF);
                collection.setImageDrawable(wrappedDrawable);
            }
        }
        ToastUtil.show(this, error);
    }

    /**
     * An id of 0 or below leaves notPreView false, so the screen previews the signed-in user's own
     * store.
     */
    public static void toPreview(Activity activity, int user_id) {
        Intent intent = new Intent(activity, StoresPreviewActivity.class);
        intent.putExtra("user_id", user_id);
        activity.startActivity(intent);
    }

    /**
     * Any unparsable value, for example "abc" or null, is logged and becomes 0, which opens the
     * preview of the user's own store.
     */
    public static void toPreview(Activity activity, String user_id) {
        int id;
        try {
            id = Integer.parseInt(user_id);
        } catch (Exception e) {
            LogUtil.d("", e);
            id = 0;
        }
        toPreview(activity, id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_preview_activity);
        preListView = (ListView) findViewById(R.id.stores_management_main);
        LayoutInflater inflater = getLayoutInflater();
        // The header sits at list position 0 and shifts every goods row down by one; the item
        // click handler relies on this.
        preListView.addHeaderView(inflater.inflate(R.layout.stores_preview_activity_top, null));
        unbinder = ButterKnife.bind(this);
        initView();
        getData();
    }

    int user_id;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // A missing extra gives 0, and notPreView then stays false.
        user_id = intent.getIntExtra("user_id", 0);
        if (user_id > 0) notPreView = true;
    }

    /**
     * An id below 1 is replaced by the saved user id. notPreView was already decided from the
     * intent, so this case still takes the preview branch.
     */
    public void getData() {
        if (user_id < 1)
            user_id = SaveDataManage.getInstance(this).getUserId();
        if (notPreView) {
            PersonalStoreManager.getInstance().getStoreInfo(user_id, personalStoreInterface, false);
        } else {
            collection.setVisibility(View.INVISIBLE);
            getDataList();
        }
    }

    private void getDataList() {
        // The brand banner is requested only for the first page; the goods list is requested on
        // every call.
        if (mPage == 1)
            PersonalStoreManager.getInstance().getStoreBrandList(user_id, mPage, storeBrandListInterface);
        PersonalStoreManager.getInstance().getStoreGoodList(user_id, mPage, storeGoodListInterface);
    }

    protected void initView() {
        preAdapter = new StoresPreviewAdapter(this, list);
        manager = SaveDataManage.getInstance(this);
        // In preview mode the header comes from saved data right away. In the other mode it stays
        // empty until personalStoreInterface receives the store info.
        if (!notPreView) {
            stores_name = manager.getStoreData().getStoreName();
            String str = manager.getStoreData().getStoreDes();
            storeName.setText(stores_name);
            setTitle("店铺预览");
            // An empty description falls back to the user name followed by "的店铺".
            storeDes.setText(TextUtils.isEmpty(str) ? manager.getUserName() + "的店铺" : str);
            imgUrl = manager.getStoreData().getStoreHeadImg();
            headimg.setImageURI(imgUrl);
            backUrl = manager.getStoreData().getStoreBackImg();
            store_id = manager.getStoreData().getStoreID();
            // A null background becomes "" before it reaches setUrl, with share_store_bg as the
            // fallback image.
            if (backUrl == null) {
                backUrl = "";
            }
            backimg.setUrl(backUrl, R.drawable.share_store_bg);
        }
        preListView.setFocusable(false);
        preListView.setAdapter(preAdapter);
        preListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps a list position to an index in list. Position 1 gives index 0. Position 0,
                // the header, gives -1 and is ignored, and positions past the last goods row are
                // ignored too.
                int pos = position - 1;
                if (pos > -1 && position < list.size() + 1) {
                    GoodsDetailActivity.Start(StoresPreviewActivity.this, list.get(pos).getGoods_id());
                }
            }
        });
        popupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is built from the id of the store being shown.
                String url = "http://www.store.example/mobila/shop/previewShop/user_id/" + user_id + ".html";
                ShareUtil.sharePopupWindows(StoresPreviewActivity.this, url, stores_name, "", imgUrl, backUrl);
            }
        });
        setBanner();
    }

    ConvenientBanner banner;
    /**
     * Data backing the banner. The brand callback only appends to it, so each successful brand
     * response adds its entries after any that are already there.
     */
    List<StoresBanner> listBean = new ArrayList<>();

    /**
     * Registers the banner with listBean while it may still be empty and hides the page indicator;
     * the brand callback fills the pages later.
     */
    protected void setBanner() {
        banner = (ConvenientBanner) this.findViewById(R.id.convenient_banner);
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImgeHolderView();
                    }
                }, listBean);
        banner.setPointViewVisible(false);
        banner.setOnItemClickListener(bannerClick);
    }

    ArrayList<BrandBean> brandListBeans;
    PersonalStoreManager.PersonalStoreInterface personalStoreInterface = new PersonalStoreManager.PersonalStoreInterface() {
        @Override
        public void hasInfo(String error, BaseBean<StoreInfoBean> data) {
            // Drops a reply that arrives after the activity has started finishing, so a closing
            // screen's views are not touched.
            if (isFinishing())
                return;

            if (data != null && data.getData() != null) {
                store_id = data.getData().getStore_id();
                // When the fetched store is the user's own, the collect button is hidden.
                if (store_id == SaveDataManage.getInstance(StoresPreviewActivity.this).getStoreData().getStoreID()) {
                    collection.setVisibility(View.INVISIBLE);
                }
                String str = data.getData().getStore_desc();


                stores_name = data.getData().getStore_name();
                storeName.setText(stores_name);
                setTitle(data.getData().getStore_name());
                mFans.setText(data.getData().getFansCount());
                mShare.setText(data.getData().getShare_count());
                storeDes.setText(TextUtils.isEmpty(str) ? data.getData().getUser_name() + "的店铺" : str);
                imgUrl = data.getData().getLogo_image();
                headimg.setImageURI(imgUrl);
                backUrl = data.getData().getBackground_image();
                if (backUrl == null) {
                    backUrl = "";
                }
                backimg.setUrl(backUrl, R.drawable.share_store_bg);
                // The brand and goods lists are requested only after the store info succeeds; on
                // failure only a toast appears.
                getDataList();
            } else
                ToastUtil.ShowShort(StoresPreviewActivity.this, error);
        }
    };

    PersonalStoreManager.StoreBrandListInterface storeBrandListInterface = new PersonalStoreManager.StoreBrandListInterface() {
        @Override
        public void hasInfo(String error, BaseBean<ArrayList<BrandBean>> data) {
            if (data != null && data.getData() != null) {
                // Kept so bannerClick can turn a banner position back into its BrandBean;
                // positions line up with listBean when listBean started empty.
                brandListBeans = data.getData();
                for (int i = 0; i < data.getData().size(); i++) {
                    BrandBean bean = data.getData().get(i);
                    StoresBanner banner = new StoresBanner();
                    banner.setImge(bean.getBrand_img());
                    banner.setTitle(bean.getBrand_name());
                    listBean.add(banner);
                }
                banner.setVisibility(View.VISIBLE);
                // Pages are set again with the filled listBean and then refreshed, so the new
                // brands are shown.
                banner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Object createHolder() {
                                        return new BannerImgeHolderView();
                                    }
                                }, listBean);
                banner.requestFocusFromTouch();
                banner.notifyDataSetChanged();
            } else {
                // If the brand request fails, the banner is removed from the layout.
                banner.setVisibility(View.GONE);
                ToastUtil.ShowShort(StoresPreviewActivity.this, error);
            }
        }
    };

    PersonalStoreManager.StoreGoodListInterface storeGoodListInterface = new PersonalStoreManager.StoreGoodListInterface() {
        @Override
        public void hasInfo(String error, BaseBean<ArrayList<GoodInfoBean>> data) {
            // On the first page the old goods are cleared before the success check, so a failed
            // refresh leaves the list empty rather than stale.
            if (mPage < 2)
                list.clear();
            if (data != null && data.getData() != null) {
                list.addAll(data.getData());
                preAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.ShowShort(StoresPreviewActivity.this, error);
            }
        }

    };

    protected OnItemClickListener bannerClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The clicked banner position indexes straight into brandListBeans.
            BrandDetailsActivity.toStart(StoresPreviewActivity.this, brandListBeans.get(position));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreate; calling it a second time throws.
        unbinder.unbind();
    }
}
