/*
 * Shows a two-column grid of goods from MallManager, filtered by the search text, category id,
 * category type and sort taken from the arguments, while the tab index in mPage picks SORT_VALUE.
 * onCreateView builds the view once, reuses it on later calls and loads the first page. setDate
 * changes the filters and marks the data stale through flashFlag, and FlashDate reloads only when
 * that flag is set and a view exists. Replies arrive in goodListInterface, which fills the
 * adapter, toggles the empty layout and steps the page back after network errors.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.NewHomeGoodAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.manage.MallManager;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class IndexRecommendFragment extends Fragment {

    private static final String MALL_PAGE = "MALL_PAGE";
    private static final String MALL_SEARCHTEXT = "MALL_SEARCHTEXT";
    private static final String MALL_CATID = "MLL_CATID";
    private static final String MALL_CATE_TYPE = "MALL_CATE_TYPE";
    private static final String MALL_Sort = "MALL_Sort";
    /**
     * Kept across onCreateView calls so that the grid and its loaded data are built only once.
     * FlashDate also uses it to test whether a view exists yet.
     */
    View view;

    @BindView(R.id.home_integral_mall_listview)
    protected RecyclerView mallListView;
    @BindView(R.id.goods_empty_layout)
    protected View orderEmptyLayout;
    protected Unbinder unbinder;

    private NewHomeGoodAdapter myAdapter;

    /**
     * Page number of the latest request. A value of 1 marks the first page, both for addAll and in
     * the reply handler's toast rule.
     */
    private int MORE_PAGE = 1;
    protected int SORT_VALUE = 0;
    protected int CATE_TYPE = 0;

    private int mPage;
    private String mSearchText;
    private String mCatId;
    private int mSort;
    /**
     * Set when a reload is wanted: on first creation, after setDate, or after a failed reply.
     * FlashDate clears it once it starts a load.
     */
    private boolean flashFlag;

    protected Activity mAct;

    protected List<GoodInfoBean> goodListInfoBeen;


    public static IndexRecommendFragment newInstance(int page, String mSearchText, String mCatId, int cateType, int mSort) {
        Bundle args = new Bundle();
        args.putInt(MALL_PAGE, page);
        args.putString(MALL_SEARCHTEXT, mSearchText);
        args.putString(MALL_CATID, mCatId);
        args.putInt(MALL_CATE_TYPE, cateType);
        args.putInt(MALL_Sort, mSort);
        IndexRecommendFragment fragment = new IndexRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets to page 1 and marks the data for reload, but does not load; loading waits for a
     * FlashDate call. mSort and mPage are left unchanged.
     */
    public void setDate(String mSearchText, String mCatId, int cateType) {
        this.MORE_PAGE = 1;
        this.mSearchText = mSearchText;
        this.mCatId = mCatId;
        this.CATE_TYPE = cateType;
        flashFlag = true;
    }

    private void flashDataIm() {
        flashFlag = true;
        FlashDate();
    }

    public void FlashDate() {
        // Without a view the load is deferred. flashFlag stays set, and the flashDataIm call in
        // onCreateView performs the load later.
        if (flashFlag && view != null) {
            LoadingData();
            // Cleared only after the request starts. A failed reply sets it again, so a later
            // FlashDate retries.
            flashFlag = false;
        }
    }

    public void LoadingData() {
        // Sends every current filter together with MORE_PAGE. SORT_VALUE comes from the tab index
        // and mSort from the arguments.
        MallManager.getInstance().getGoodList(goodListInterface, mCatId, SORT_VALUE, mSearchText, MORE_PAGE, CATE_TYPE, mSort, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check. newInstance always sets them.
        mPage = getArguments().getInt(MALL_PAGE);
        mSearchText = getArguments().getString(MALL_SEARCHTEXT);
        mCatId = getArguments().getString(MALL_CATID);
        CATE_TYPE = getArguments().getInt(MALL_CATE_TYPE);
        mSort = getArguments().getInt(MALL_Sort);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned unchanged when the framework asks for the view again, so the
        // adapter and its data are not rebuilt or reloaded.
        if (view==null){
            view = inflater.inflate(R.layout.index_recommend_fragment, container,false);
            mAct = getActivity();
            unbinder = ButterKnife.bind(this, view);
            initView();
            // Forces the first load whatever flashFlag held before, since the view now exists.
            flashDataIm();
        }

        return view;
    }

    protected void initView() {
        // Maps the tab index to SORT_VALUE as 0→0, 1→2, 2→1 and 3→3. Any other index leaves
        // SORT_VALUE at 0 and MORE_PAGE at its current value.
        switch (mPage){
            case 0:
                MORE_PAGE = 1;
                SORT_VALUE = 0;
                break;
            case 1:
                MORE_PAGE = 1;
                SORT_VALUE = 2;
                break;
            case 2:
                MORE_PAGE = 1;
                SORT_VALUE = 1;
                break;
            case 3:
                MORE_PAGE = 1;
                SORT_VALUE = 3;
                break;
        }

        goodListInfoBeen = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(mAct, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mallListView.setLayoutManager(layoutManager);
        myAdapter = new NewHomeGoodAdapter(mAct,mallListView, goodListInfoBeen);
        mallListView.setAdapter(myAdapter);
        // The decoration is given 2, which matches the two-column span of the grid.
        MyDecoration goodsInForDecution = new MyDecoration(getActivity(), 2);
        mallListView.addItemDecoration(goodsInForDecution);

        myAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before LoadingData so that both the request and the reply handler see
                // the new page.
                MORE_PAGE += 1;
                LoadingData();
            }
        });

        myAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at or past the end of the data are ignored, so the lookup stays in range.
                if (position < goodListInfoBeen.size()){
                    gotoGoodDetail(goodListInfoBeen.get(position));
                }
            }
        });
    }

    MallManager.GoodListInterface goodListInterface = new MallManager.GoodListInterface() {
        @Override
        public void hasInfo(String info, ArrayList<GoodInfoBean> goodInfoList) {
            // A reply that arrives while the host activity is finishing is dropped before it
            // touches any views.
            if (mAct.isFinishing()) {
                return;
            }
            // The no-more-goods message with a null list is turned into an empty list, so it takes
            // the success path. Nothing is added, flashFlag stays clear and MORE_PAGE is kept, and
            // the message is shown once below.
            if ("没有更多的商品".equals(info) && goodInfoList == null) {
                goodInfoList = new ArrayList<>();
            }
            myAdapter.addAll(goodInfoList, MORE_PAGE == 1);

            // Checks the list shared with the adapter after addAll, so the empty layout shows only
            // when no rows remain, for example after an empty first page.
            AdapterUtils.Visible(goodListInfoBeen.size() < 1, orderEmptyLayout);

            if (goodInfoList == null) {
                flashFlag = true;
                if (!ToastUtil.isNetErr(info) || MORE_PAGE != 1) {    //不是网络异常 或者不是第一页时提示
                    ToastUtil.show(mAct, info);
                }
                // A network error steps MORE_PAGE back so the next scroll retries the same page,
                // never below 1. A failed page 4 goes back to 3, and a failed page 1 stays at 1.
                if (ToastUtil.isNetErr(info)) {
                    MORE_PAGE--;
                    if (MORE_PAGE < 1)
                        MORE_PAGE = 1;
                }

            } else {
                // A successful but empty page, including the no-more-goods case, still shows the
                // server message.
                if (goodInfoList.size() < 1) {
                    ToastUtil.show(mAct, info);
                }
            }
        }

    };

    public void gotoGoodDetail(GoodInfoBean info) {
        GoodsDetailActivity.Start(mAct, info.getGoods_id());
        // After the detail screen is started, the host activity is closed when isGuide holds.
        if (isGuide()) {
            mAct.finish();
        }
    }

    /**
     * True only when the host is a MainActivity whose mGuide is non-empty and does not contain
     * "First". Any other host leaves mGuide as an empty string, so the result is false.
     */
    public boolean isGuide() {
        String mGuide = "";
        if (mAct instanceof MainActivity) {
            mGuide = ((MainActivity) mAct).mGuide;
        }
        if (!TextUtils.isEmpty(mGuide) && !mGuide.contains("First")) {
            return true;
        }
        return false;
    }


}
