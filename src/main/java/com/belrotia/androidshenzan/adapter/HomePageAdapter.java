/*
 * Turns the shared list of home-page rows into a multi-type ListView whose rows are banners,
 * category grids, brand and goods grids, deals and ad images. Each row's HomeType ordinal is its
 * view type. getView builds the matching holder when there is no recycled view, or reads it back
 * from the recycled view's tag. It then hands the row to setData. Holders show their part of the
 * row in the views they find or build in initView, and their click handlers open the matching
 * activity. The adapter also keeps the category grid built by TopContentHolder for callers of
 * getHeadCate.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterBean.HomeGoodGridBean;
import com.belrotia.androidshenzan.adapter.adapterBean.HomepageData;
import com.belrotia.androidshenzan.adapter.click.BuyDialog;
import com.belrotia.androidshenzan.adapter.holder.BaseHolder;
import com.belrotia.androidshenzan.adapter.holder.GridBaseHolder;
import com.belrotia.androidshenzan.adapter.holder.GridBaseHolderNew;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.bean.CateBean;
import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.bean.SMPBean;
import com.belrotia.androidshenzan.ui.main.SkipUtil;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.home.SuperMarketCityActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.widgets.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 不同类型的适配器
 */
public class HomePageAdapter extends BaseAdapter {
    private final LayoutInflater mLa;
    /**
     * Holds the same list object as HomePageDataManager.homeInfoAdapterBean, not a copy, so
     * getCount and getView read whatever that manager currently holds.
     */
    private final ArrayList<HomepageData> datas;
    private final Activity activity;
    /**
     * Set by TopContentHolder.initView and returned by getHeadCate; stays null until a
     * TopContentHolder view has been created, and the most recently created one replaces any
     * earlier grid.
     */
    private GridView HeadCate;
    private final Fragment fragment;

    public HomePageAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        mLa = activity.getLayoutInflater();
        datas = HomePageDataManager.homeInfoAdapterBean;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's HomeType ordinal, so reordering the enum renumbers every view
        // type.
        return datas.get(position).getT().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the ordinals returned by getItemViewType, so every type id stays below the
        // count, as ListView recycling needs.
        return HomeType.values().length;
    }

    @Override
    public View getView(int index, View contentView, ViewGroup viewGroup) {
        View view = contentView;
        BaseHolder mHolder = null;
        if (view == null) {
            // Maps the ordinal back to its enum constant; the switch covers all ten HomeType
            // values.
            switch (HomeType.values()[getItemViewType(index)]) {
                case ADTop:
                    mHolder = new TopADHolder();
                    break;
                case Good:
                    mHolder = new GoodInfoHolder();
                    break;
                case Brand:
                    mHolder = new BrandHolder();
                    break;
                case SpecialGood:
                    mHolder = new SpecialGoodsHolder();
                    break;
                case BrandActivity:
                    mHolder = new BrandActivityHolder();
                    break;
                case TopKind:
                    mHolder = new TopKindHolder();
                    break;
                case TopContent:
                    mHolder = new TopContentHolder();
                    break;
                case KindPager:
                    mHolder = new KindPagerHolder();
                    break;
                case ImageAD:
                    mHolder = new ImageADHolder();
                    break;
                case ShopkeeperSMP:
                    mHolder = new ShopkeeperSMPHolder();
                    break;

            }
            // A plain View is the fallback when no holder was chosen, and then setData below is
            // skipped.
            view = (mHolder != null ? mHolder.getView(mLa, viewGroup) : new View(activity));
        } else {
            // A recycled view of the same type carries its holder as the tag, so only the data is
            // rebound.
            mHolder = (BaseHolder) view.getTag();
        }
        if (mHolder != null) mHolder.setData(datas.get(index));
        return view;
    }


    public class ShopkeeperSMPHolder extends GridBaseHolder<List<SMPBean>, Object> {

        /**
         * Maps each SMPBean's icon, title and subtitle to the three view ids in the item layout,
         * in that order, shown two per row under a fixed title.
         */
        @Override
        public void setView(List<SMPBean> smpBeen) {
            mGridTitle.setText("店铺专享特权");

            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < smpBeen.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("skIconId", smpBeen.get(i).getIcon());
                map.put("skIconCont", smpBeen.get(i).getTitle());
                map.put("skIconAb", smpBeen.get(i).getSubtitle());
                list.add(map);
            }
            mGridView.setNumColumns(2);
            SimpleAdapter simpleAdapter = new SimpleAdapter(activity, list, R.layout.tab_home_pager_shopkeeper_gridview,
                    new String[]{"skIconId", "skIconCont", "skIconAb"}, new int[]{R.id.sk_gridview_img, R.id.sk_gridview_txt, R.id.sk_gridview_cont});
            mGridView.setAdapter(simpleAdapter);
        }

        @Override
        public void setClick(final Object o) {
            // After the base handling, every grid cell gets the same click as the more link, so
            // any cell opens the page for o.
            super.setClick(o);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    getMoreOnClickListener(o).onClick(view);
                }
            });
        }

        @Override
        public View.OnClickListener getMoreOnClickListener(final Object o) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // o is turned into a string and used as the web page address; a null o leaves
                    // the click without effect.
                    if (o != null) WebNoBarActivity.start(activity, o.toString(), "");
                }
            };
        }
    }


    /**
     * 广告图片
     */
    public class ImageADHolder extends BaseHolder<HomeInfoBean.SpecialBean, Object> {
        private SimpleDraweeView mHomePageAdv;

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_ad_img;
        }

        @Override
        public void initView(View view) {
            mHomePageAdv = view.findViewById(R.id.home_page_adv);
        }

        @Override
        public void setView(final HomeInfoBean.SpecialBean data) {
            // A null special leaves the image and its listener as they were.
            if (data != null) {
                mHomePageAdv.setImageURI(data.getTopic_img());
                mHomePageAdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The web page opens only when the special has a non-empty URL.
                        if (!TextUtils.isEmpty(data.getUrl()))
                            WebNoBarActivity.start(activity, data.getUrl(), "");
                    }
                });

            }
        }
    }

    /**
     * 品牌列表
     */
    public class BrandHolder extends GridBaseHolderNew<List<HomeInfoBean.StrategyBrandBean>, Object> {
        SimplifyAdapter bAdapter;
        /**
         * Owned by this holder and handed to the SimplifyAdapter, so setView refills it in place
         * instead of replacing it.
         */
        private List<HomeInfoBean.StrategyBrandBean> data = new ArrayList<>();

        @Override
        public void initView(View view) {
            super.initView(view);
            bAdapter = new SimplifyAdapter<HomeInfoBean.StrategyBrandBean>(activity, R.layout.home_page_brand_item, data, new int[]{R.id.home_page_brand_item_img, R.id.home_page_brand_item_more}, new SimplifyAdapter.InitInterface<HomeInfoBean.StrategyBrandBean>() {
                @Override
                public void init(HomeInfoBean.StrategyBrandBean data, View[] holder) {
                    // A positive brand id shows the logo image and hides the second view; zero or
                    // a negative id shows only the second view.
                    if (data.getBrand_id() > 0) {
                        holder[0].setVisibility(View.VISIBLE);
                        holder[1].setVisibility(View.GONE);
                        ((SimpleDraweeView) holder[0]).setImageURI(data.getLogo());
                    } else {
                        holder[0].setVisibility(View.GONE);
                        holder[1].setVisibility(View.VISIBLE);
                    }
                }
            });
            mGridView.setNumColumns(4);
            mGridView.setAdapter(bAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Guards against a click on a position that data no longer holds after a
                    // refill.
                    if (AdapterUtils.getListSize(data) > i)
                        BrandDetailsActivity.toStart(activity, data.get(i));
                }
            });
        }

        @Override
        public void setView(List<HomeInfoBean.StrategyBrandBean> brandBeen) {
            // Clearing and refilling the same list keeps the adapter's reference valid before
            // notifyDataSetChanged redraws it.
            data.clear();
            data.addAll(brandBeen);
            bAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分类
     * 顶部菜单
     */
    public class TopKindHolder extends BaseHolder<List<ClassificationTopInfoBean>, Object> implements BaseCircleAdapter.ItemClick {

        private RecyclerView recyclerView;

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_topkind;
        }

        @Override
        public void initView(View view) {
            recyclerView = view.findViewById(R.id.tab_main_top_kind);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Starts with an empty list; setView later passes real categories through notifyData
            // on this same adapter, read back from the RecyclerView.
            BaseCircleAdapter adapter = new BaseCircleAdapter<ClassificationTopInfoBean>(activity, new ArrayList<ClassificationTopInfoBean>());
            adapter.setOnItemClick(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void setView(List<ClassificationTopInfoBean> classificationData) {
            BaseCircleAdapter adapter = (BaseCircleAdapter) recyclerView.getAdapter();
            // A null or empty list hides the strip and returns before the adapter is touched; a
            // non-empty list makes it visible again on a recycled row.
            if (classificationData == null || classificationData.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            } else recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.notifyData(classificationData);
        }

        @Override
        public void click(int index, Object data) {
            // Only a ClassificationTopInfoBean opens the mall, passing its cat_id and 0 as the
            // second argument.
            if (data instanceof ClassificationTopInfoBean)
                HomeIntegralMallActivity.Start(activity, ((ClassificationTopInfoBean) data).getCat_id(), 0);
        }
    }

    /**
     * 分类
     */
    @Deprecated
    public class KindPagerHolder extends BaseHolder<List<ClassificationTopInfoBean>, Object> {
        MagicIndicator magicIndicator;
        ViewPager mKindPager;
        IndexRecommendAdapter indexRecommendAdapter;

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_kindpager;
        }

        @Override
        public void initView(View view) {
            magicIndicator = view.findViewById(R.id.tab_layout);
            mKindPager = view.findViewById(R.id.pager);
            mKindPager.setAdapter(indexRecommendAdapter);
            // Ties the tab indicator to the pager so both show the same page.
            magicIndicator.bindWithLine(mKindPager);
        }

        @Override
        public void setView(List<ClassificationTopInfoBean> classificationData) {
            indexRecommendAdapter.notifyData(classificationData);
        }
    }


    /**
     * Gv 列表
     */
    public class GoodInfoHolder extends GridBaseHolder<HomeGoodGridBean, Object> {
        /**
         * Shared with HomeGoodAdapter; setView refills it in place and the click handler reads
         * goods_id from it by position.
         */
        private List<GoodInfoBean> list = new ArrayList<>();
        private HomeGoodAdapter homeGoodAdapter;

        @Override
        public void initView(View view) {
            super.initView(view);
            homeGoodAdapter = new HomeGoodAdapter(activity, list, new BuyDialog(activity));
            mGridView.setAdapter(homeGoodAdapter);
            // Goods are laid out two per row, each with a BuyDialog passed into the goods adapter.
            mGridView.setNumColumns(2);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GoodsDetailActivity.Start(activity, list.get(i).getGoods_id());
                }
            });
        }

        @Override
        public void setView(HomeGoodGridBean good) {
            // A null row keeps the previous goods and title; a row whose goods list is null clears
            // the grid but still sets the title.
            if (good != null) {
                list.clear();
                if (good.getGoodInfoBeanList() != null) list.addAll(good.getGoodInfoBeanList());
                mGridTitle.setText(good.getTitle());
                homeGoodAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public View.OnClickListener getMoreOnClickListener(final Object click) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // click must be an Integer, since it is cast and unboxed into the mall's start
                    // argument.
                    HomeIntegralMallActivity.Start(activity, (Integer) click);
                }
            };
        }
    }

    /**
     * 特价
     */
    public class SpecialGoodsHolder extends GridBaseHolder<HomeInfoBean.SpecialGoodsBean, Object> implements IndexSpecialAdapter.OnClick {

        private IndexSpecialAdapter indexSpecialAdapter;
        TextView city;
        HomeInfoBean.SpecialGoodsBean specialGoodsBean;

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_grid_special;
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            city = view.findViewById(R.id.city);
            view.findViewById(R.id.title_select_city).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city picker is started through the fragment rather than the activity.
                    SuperMarketCityActivity.start(fragment);
                }
            });
            indexSpecialAdapter = new IndexSpecialAdapter(view.getContext(), this);
            mGridView.setAdapter(indexSpecialAdapter);
            mGridMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The more link always opens the mall with the fixed argument 4, whatever row
                    // is bound.
                    HomeIntegralMallActivity.Start(activity, 4);
                }
            });
        }

        @Override
        public void setView(HomeInfoBean.SpecialGoodsBean specialGoodsBean) {
            this.specialGoodsBean = specialGoodsBean;
            // The bean is passed to the adapter even when null; the city text changes only when
            // the bean and its user location both exist.
            indexSpecialAdapter.setDate(specialGoodsBean);
            if (specialGoodsBean != null && specialGoodsBean.getUser_location() != null) {
                String str = specialGoodsBean.getUser_location().getCity();
                String sp = specialGoodsBean.getUser_location().getCity();
                // An empty city name shows an empty string rather than keeping the previous city.
                city.setText(TextUtils.isEmpty(str) ? (TextUtils.isEmpty(sp) ? "" : sp) : str);
            }
        }

        @Override
        public void onClick(HomeInfoBean.SpecialGoodsBean.SpecialGoodBean data) {
            SuperMarketGoodActivity.start(activity, data);
        }
    }

    /**
     * 轮播图基类
     */
    public abstract class BaseBarHolder<T> extends BaseHolder<List<T>, Object> {
        /**
         * Found in initView under tab_main_top_banner, so every layout a subclass returns from
         * getLayoutId must contain a view with that id.
         */
        protected ConvenientBanner mTabMainTopBanner;

        @Override
        @LayoutRes
        public int getLayoutId() {
            return R.layout.tab_home_page_item_bar;
        }

        /**
         * Subclasses choose which field of an item is the banner image; getUrl does the same for
         * the link opened on click.
         */
        public abstract String getImg(T headADVBean);

        public abstract String getUrl(T headADVBean);

        @Override
        public void initView(View view) {
            mTabMainTopBanner = view.findViewById(R.id.tab_main_top_banner);

            double scale = 2.13;

            // The banner's minimum height keeps a width-to-height ratio of 2.13, e.g. a
            // 1080-pixel-wide screen gives 1080 / 2.13 = 507.04, truncated to 507 pixels.
            int heightPix = (int) (SystemAttribute.getSystemWith(activity).widthPixels / scale);

            mTabMainTopBanner.setMinimumHeight(heightPix);
            // Page dots get a padding of -1 dp on the left and right sides, none at the top and 16
            // dp at the bottom, and are centred horizontally below.
            mTabMainTopBanner.setPointPadding(SystemAttribute.dp2px(view.getContext(), -1), 0, SystemAttribute.dp2px(view.getContext(), -1), SystemAttribute.dp2px(view.getContext(), 16));
            mTabMainTopBanner.setPageIndicator(new int[]{R.drawable.banner_line_normal, R.drawable.banner_line_select});
            mTabMainTopBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        /**
         * Builds one image string per item in list order, so banner position n maps back to item n
         * on click; a null list gives an empty banner.
         */
        public List getImgs(List<T> headADVBean) {
            List<String> strings = new ArrayList<>();
            if (headADVBean == null) return strings;
            for (int i = 0; i < headADVBean.size(); i++) {
                strings.add(getImg(headADVBean.get(i)));
            }
            return strings;
        }

        @Override
        public void setView(final List<T> headADVBean) {
            final List<String> strings = (List<String>) getImgs(headADVBean);
            //给banner设置資料
            mTabMainTopBanner.setPages(new CBViewHolderCreator<BannerView>() {
                @Override
                public BannerView createHolder() {
                    return new BannerView();
                }
            }, strings);
            mTabMainTopBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the clicked item in the same list the images came from and opens
                    // its URL in the web page.
                    WebNoBarActivity.start(activity, getUrl(headADVBean.get(position)), "");
                }
            });
            //开始自动翻页
            mTabMainTopBanner.startTurning(4000);
        }
    }

    /**
     * 顶部大图更新
     */
    public class TopADHolder extends BaseBarHolder<HomeInfoBean.HeadADVBean> {


        /**
         * Banner image and link come straight from each head advert's img and url fields.
         */
        @Override
        public String getImg(HomeInfoBean.HeadADVBean headADVBean) {
            return headADVBean.getImg();
        }

        @Override
        public String getUrl(HomeInfoBean.HeadADVBean headADVBean) {
            return headADVBean.getUrl();
        }
    }

    /**
     * 品牌活动轮播图
     */
    public class BrandActivityHolder extends BaseBarHolder<HomeInfoBean.SpecialBean> {


        /**
         * Uses each special's topic image and URL, the same fields ImageADHolder reads for a
         * single special.
         */
        @Override
        public String getImg(HomeInfoBean.SpecialBean special) {
            return special.getTopic_img();
        }

        @Override
        public String getUrl(HomeInfoBean.SpecialBean special) {
            return special.getUrl();
        }

        /**
         * Only the layout differs from the top banner; initView and setView are inherited
         * unchanged.
         */
        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_board_bar;
        }
    }

    /**
     * 分类图片
     */
    public class TopContentHolder extends BaseHolder<List<CateBean>, Object> {
        private GridView mTabMainTopGridView;
        /**
         * 标签栏数据
         */
        private List<CateBean> mHeadCate;

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_top_content;
        }

        @Override
        public void initView(View view) {
            mTabMainTopGridView = view.findViewById(R.id.tab_main_top_grid_view);
            //给gridview设置点击事件
            mTabMainTopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions at or past the current list size are ignored, as are clicks before
                    // any data is bound.
                    if (mHeadCate != null && i < mHeadCate.size()) {
                        SkipUtil.Skip(activity, (CateBean) mHeadCate.get(i));
                    }
                }

            });
            // Publishes this grid to the adapter's HeadCate field, read through getHeadCate.
            HeadCate = mTabMainTopGridView;
        }

        @Override
        public void setView(List<CateBean> headCate) {
            // Stores the list for click lookup and builds one icon-and-title map per category for
            // the SimpleAdapter.
            mHeadCate = headCate;
            //给gridview的布局设置资料
            List<HashMap<String, Object>> gridValue = new ArrayList<HashMap<String, Object>>();
            HashMap<String, Object> item_imge;
            for (int i = 0; i < headCate.size(); i++) {
                item_imge = new HashMap<>();
                item_imge.put("itemImage", headCate.get(i).getIcon());
                item_imge.put("itemName", headCate.get(i).getTitle());
                gridValue.add(item_imge);
            }
            SimpleAdapter gridAdapter = null;
            //适配分类个数：能被4整除时一行4列，否则能被5整除或除5余数更大时一行5列
            int num = headCate.size() % 4;
            if (num == 0) {
                //把一行分成4列
                mTabMainTopGridView.setNumColumns(4);
            } else {
                num = headCate.size() % 5;
                if (num == 0 || headCate.size() % 5 > headCate.size() % 4) {
                    mTabMainTopGridView.setNumColumns(5);
                }
            }
            gridAdapter = new SimpleAdapter(activity, gridValue, R.layout.tab_home_page_item_top_content_item, new String[]{"itemImage", "itemName"}, new int[]{R.id.home_page_top_gv_img, R.id.home_page_top_gv_txt});
            mTabMainTopGridView.setAdapter(gridAdapter);
        }
    }


    /**
     * Returns the category grid from the most recently created TopContentHolder, or null if none
     * has been created.
     */
    public GridView getHeadCate() {
        return HeadCate;
    }


    public enum HomeType {
        /**
         * Constant order sets the view type ids; KindPager is deprecated but still counted by
         * getViewTypeCount and still handled in getView.
         */
        ADTop, TopKind, TopContent, ImageAD, ShopkeeperSMP, Brand, SpecialGood, BrandActivity, Good, @Deprecated KindPager
    }
}
