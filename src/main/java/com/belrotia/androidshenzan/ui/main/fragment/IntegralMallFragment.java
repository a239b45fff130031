/*
 * Shows one tab of a paged goods list loaded from MallManager. The search text, category id,
 * category type and sort come in through fragment arguments. onCreateView inflates once, and
 * initView maps the tab index to a sort value and wires the adapter; onResume then asks for page
 * 1. LoadingData sends each request and goodListInterface receives it, replacing the list on page
 * 1 and appending otherwise. All of these share MORE_PAGE and flashFlag: load-more increments the
 * page, while a failed request rolls the page back and re-arms flashFlag so the next FlashDate
 * retries.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.adapter.click.BuyDialog;
import com.belrotia.androidshenzan.manage.MallManager;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallFragment extends Fragment {
    private static final String MALL_PAGE = "MALL_PAGE";
    private static final String MALL_SEARCHTEXT = "MALL_SEARCHTEXT";
    private static final String MALL_CATID = "MLL_CATID";
    private static final String MALL_CATE_TYPE = "MALL_CATE_TYPE";
    private static final String MALL_Sort = "MALL_Sort";
    protected Activity mAct;
    protected Unbinder unbinder;
    @BindView(R.id.home_integral_mall_listview)
    protected RecyclerView mallListView;
    @BindView(R.id.goods_empty_layout)
    protected View orderEmptyLayout;
    protected List<GoodInfoBean> goodListInfoBeen;
    private int mPage;
    private String mSearchText;
    private String mCatId;
    private MyAdapter myAdapter;
    /**
     * Page number sent with the next request; 1 makes the response replace the list, higher values
     * append to it.
     */
    private int MORE_PAGE = 1;
    //搜索参数
    protected int SORT_VALUE = 0;
    protected int CATE_TYPE = 0;
    /**
     * Set when a reload is pending; FlashDate consumes it only once the view exists.
     */
    private boolean flashFlag;
    private int mSort;
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated and bound only
     * once.
     */
    View view;

    /**
     * Packs the tab index, search text, category id, category type and sort into the argument
     * bundle, so onCreate can read them back even after the system recreates the fragment.
     */
    public static IntegralMallFragment newInstance(int mPage, String mSearchText, String mCatId,int mCATE_TYPE, int mSort) {
        Bundle args = new Bundle();
        args.putInt(MALL_PAGE, mPage);
        args.putString(MALL_SEARCHTEXT, mSearchText);
        args.putString(MALL_CATID, mCatId);
        args.putInt(MALL_CATE_TYPE, mCATE_TYPE);
        args.putInt(MALL_Sort, mSort);
        IntegralMallFragment fragment = new IntegralMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the query and marks a reload as pending without sending a request; the data is
     * fetched only when FlashDate or onResume runs next.
     */
    public void setDate(String mSearchText, String mCatId,int CATE_TYPE) {
        MORE_PAGE = 1;
        this.mSearchText = mSearchText;
        this.mCatId = mCatId;
        this.CATE_TYPE = CATE_TYPE;
        flashFlag = true;
    }

    /**
     * Forces a fresh first page: paging and the pending flag are reset before FlashDate, so every
     * resume reloads page 1 even if load-more had advanced the page.
     */
    private void flashDataIm() {
        MORE_PAGE = 1;
        flashFlag = true;
        FlashDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        flashDataIm();
    }

    /**
     * Sends a request only if a reload is pending and the view has been created; called before
     * onCreateView it does nothing and leaves flashFlag set for a later call.
     */
    public void FlashDate() {
        if (flashFlag && view != null) {
            LoadingData();
            flashFlag = false;
        }
    }

    public void LoadingData() {
        MallManager.getInstance().getGoodList(goodListInterface, mCatId, SORT_VALUE,mSearchText, MORE_PAGE, CATE_TYPE, mSort,false);
    }

    /**
     * Callback for every goods request: a null list means the request failed, and an empty list
     * means no results.
     */
    MallManager.GoodListInterface goodListInterface = new MallManager.GoodListInterface() {
        @Override
        public void hasInfo(String errMsg, ArrayList<GoodInfoBean> goodListInfoBeen) {

            // The no-more-goods reply arrives with a null list. Turning it into an empty list
            // sends it down the no-results branch below instead of the failure branch, so
            // flashFlag is not re-armed and the page is not rolled back.
            if ("没有更多的商品".equals(errMsg) && goodListInfoBeen == null) {
                goodListInfoBeen = new ArrayList<>();
            }
            myAdapter.addAll(goodListInfoBeen, MORE_PAGE == 1);
            // Checks the fragment's own list field, which the parameter name shadows, to decide
            // whether the empty layout is shown.
            AdapterUtils.Visible(IntegralMallFragment.this.goodListInfoBeen.size() < 1, orderEmptyLayout);
            if (goodListInfoBeen == null) {
                //请求异常
                flashFlag = true;
                // A network error on the first page shows no toast; any later page, or any other
                // error, shows the message.
                if (!ToastUtil.isNetErr(errMsg) || MORE_PAGE != 1) {
                    ToastUtil.show(mAct, errMsg);
                }
                // After a network failure the page is stepped back so the next load-more asks for
                // the same page again. For example, failing on page 3 sets MORE_PAGE to 2, and the
                // next onLoadMore requests 3 once more; the clamp keeps it at 1 if page 1 failed.
                if (ToastUtil.isNetErr(errMsg)) {
                    MORE_PAGE--;
                    if (MORE_PAGE < 1) {
                        MORE_PAGE = 1;
                    }
                }
            } else if (goodListInfoBeen.size() < 1) {
                // An empty but non-null list, including the converted no-more-goods reply, shows
                // the server message.
                ToastUtil.show(mAct, errMsg);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance; with no arguments,
        // getArguments returns null and these reads fail.
        Bundle args = getArguments();
        mPage = args.getInt(MALL_PAGE);
        mSearchText = args.getString(MALL_SEARCHTEXT);
        mCatId = args.getString(MALL_CATID);
        CATE_TYPE = args.getInt(MALL_CATE_TYPE);
        mSort = args.getInt(MALL_Sort);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind and initView run only on the first call; mAct is set before initView
        // because the adapter and its BuyDialog are built from it.
        if (view == null)
        { view = inflater.inflate(R.layout.home_integral_mall_fragment, container, false);
            mAct = getActivity();
            unbinder = ButterKnife.bind(this, view);

            initView();
        }
        return view;
    }


    protected void initView() {
        // Maps the tab index to the sort value sent with requests: 0→0, 1→2, 2→1, 3→3; any other
        // index keeps the current SORT_VALUE.
        switch (mPage) {
            case 0: {
                MORE_PAGE = 1;
                SORT_VALUE = 0;
            }
            break;
            case 1: {
                MORE_PAGE = 1;
                SORT_VALUE = 2;
            }
            break;
            case 2: {
                MORE_PAGE = 1;
                SORT_VALUE = 1;
            }
            break;
            case 3: {
                MORE_PAGE = 1;
                SORT_VALUE = 3;
            }
            break;
        }
        goodListInfoBeen = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mallListView.setLayoutManager(manager);
        myAdapter = new MyAdapter(mAct, mallListView, goodListInfoBeen);
        mallListView.setAdapter(myAdapter);
        mallListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Each load-more step advances the page before requesting, so the response is appended
        // rather than replacing the list.
        myAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                MORE_PAGE++;
                LoadingData();
            }
        });

        myAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions past the end of the list, such as a footer row.
                if (position < goodListInfoBeen.size()) {
                    gotoGoodDetail(goodListInfoBeen.get(position));
                }

            }
        });

    }

    /**
     * Category type 4 opens the supermarket detail screen with the id as a string; every other
     * type opens the regular goods detail.
     */
    public void gotoGoodDetail(GoodInfoBean goodInfoBean) {
        if (4 == CATE_TYPE) {
            SuperMarketGoodActivity.start(mAct, String.valueOf(goodInfoBean.getGoods_id()));
        } else {
            GoodsDetailActivity.Start(mAct, goodInfoBean.getGoods_id());
        }
        // In guide mode the hosting activity is closed after the detail screen is started.
        if (isGuide()) {
            mAct.finish();
        }
    }

    /**
     * True only when the host is a MainActivity whose mGuide is non-empty and does not contain
     * "First"; any other host, an empty value, or a value containing "First" gives false.
     */
    public boolean isGuide() {
        String guide = "";
        if (mAct instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) (mAct);
            guide = mainActivity.mGuide;
        }
        if (TextUtils.isEmpty(guide) || guide.contains("First")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Binds goods rows. The row layout is picked once in the constructor from CATE_TYPE, while
     * convert reads CATE_TYPE afresh on each bind.
     */
    protected class MyAdapter extends BaseLoadMoreAdapter<GoodInfoBean> {
        BuyDialog buyDialog = new BuyDialog(mAct);


        public MyAdapter(Context context, RecyclerView listView, List<GoodInfoBean> lists) {
            super(context, listView, lists, 4 == CATE_TYPE ? R.layout.home_market_mall_item : R.layout.home_integral_mall_item);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, final GoodInfoBean mallInfo) {
            if (viewHolder instanceof BaseViewHolder) {
                BaseViewHolder viewHolder1 = (BaseViewHolder) viewHolder;
                viewHolder1.setText(R.id.home_integral_mall_item_title, mallInfo.getGoods_name());
                viewHolder1.setImageUrl(R.id.home_integral_mall_item_goods_img, mallInfo.getGoods_img());
                viewHolder1.setText(R.id.home_integral_mall_item_shop_pric, mallInfo.getShop_price());
                viewHolder1.setText(R.id.home_integral_mall_item_market_price, "¥" + mallInfo.getMarket_price());
                viewHolder1.setText(R.id.integral, mallInfo.getIntegral());
                viewHolder1.setText(R.id.home_integral_mall_item_goods_number, mallInfo.getGoods_number() + "");
                // The points row shows only when the integral value read by StringUtil.getInt is
                // above zero.
                viewHolder1.setVisible(R.id.integral_layout, StringUtil.getInt(mallInfo.getIntegral()) > 0);
                Paint marketPricePaint = ((TextView) viewHolder1.getView(R.id.home_integral_mall_item_market_price)).getPaint();
                // Adds strike-through by OR-ing it onto the existing paint flags, so other flags
                // are kept and repeating it on a recycled row has no further effect.
                marketPricePaint.setFlags(marketPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Type 4 rows show the shop name and hide the buy button and the stock count.
                if (4 == CATE_TYPE) {
                    viewHolder1.setText(R.id.home_market_mall_title, mallInfo.getShop_name());
                    viewHolder1.setVisible(R.id.home_integral_mall_item_btn, false);
                    viewHolder1.setVisible(R.id.goods_num_layout, false);
                } else {
                    // Outside guide mode the buy button hands the item to the adapter's BuyDialog;
                    // in guide mode no listener is attached here.
                    if (!isGuide()) {
                        viewHolder1.setOnClickListener(R.id.home_integral_mall_item_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                buyDialog.onClick(view, mallInfo);
                            }
                        });
                    }
                }
            }
        }

    }

}
