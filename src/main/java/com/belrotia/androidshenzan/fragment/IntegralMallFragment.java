/*
 * Shows one tab of a paged goods list, filtered by category id, search text and a category type,
 * and sorted by a value chosen from the tab index. Arguments from newInstance are read in
 * onCreate. The view is inflated and bound once and kept in the view field, and its first creation
 * sets up the adapter and triggers a load. Loads go through MallManager with goodListInterface as
 * the callback, which clears the list when MORE_PAGE is 1, appends results and toggles the empty
 * layout. flashFlag gates FlashDate, so a reload happens only after setDate, the first view
 * creation, or a failed request.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.MallManager;
import com.belrotia.androidshenzan.manage.bean.GoodListInfoBean;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallFragment extends Fragment {
    private String mCatId;
    private String mSearchText;
    private static final String MALL_CATE_TYPE="MALL_CATE_TYPE";
    private static final String MALL_CATID="MLL_CATID";
    private static final String MALL_SEARCHTEXT="MALL_SEARCHTEXT";
    protected static final String MALL_PAGE="MALL_PAGE";
    protected Activity mAct;
    @BindView(R.id.home_integral_mall_listview)
    protected RecyclerView mallListView;
    @BindView(R.id.goods_empty_layout)
    protected View orderEmptyLayout;
    protected List<GoodListInfoBean> goodListInfoBeen;
    protected Unbinder unbinder;
    private int mPage;
    /**
     * Set true when the data must be reloaded, and consumed by FlashDate. It is set true again
     * after a failed request, so a later FlashDate call retries.
     */
    private boolean flashFlag;
    private MyAdapter myAdapter;
    /**
     * Page number sent to MallManager; page 1 also tells the callback to clear the list before
     * appending.
     */
    private int MORE_PAGE = 1;
    protected int SORT_VALUE = 0;
    protected int CATE_TYPE = 0;
    View view;
    public static IntegralMallFragment newInstance(int page,String SearchText,String cat_id,int Cate_Type) {
        Bundle args = new Bundle();
        args.putInt(MALL_PAGE,page);
        args.putString(MALL_SEARCHTEXT,SearchText);
        args.putString(MALL_CATID,cat_id);
        args.putInt(MALL_CATE_TYPE,Cate_Type);
        IntegralMallFragment pageFragment = new IntegralMallFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }
    /**
     * Stores new filters and restarts at page 1, but only marks a reload; nothing is fetched until
     * FlashDate is called.
     */
    public  void setDate(String SearchText,String cat_id,int Cate_Type){
        MORE_PAGE = 1;
        mSearchText = SearchText;
        mCatId = cat_id;
        CATE_TYPE = Cate_Type;
        flashFlag =true;
    }
    private void flashDataIm(){
        flashFlag = true;
        FlashDate();
    }
    public void FlashDate(){
        // Loads only when a reload was marked, then clears the mark so repeated calls do not
        // refetch.
        if(flashFlag) {
            LoadingData();
            flashFlag = false;
        }
    }
    public void LoadingData(){
        MallManager.getInstance().getGoodList(goodListInterface,mCatId,SORT_VALUE,mSearchText,MORE_PAGE,CATE_TYPE,false);
    }
    MallManager.GoodListInterface goodListInterface = new MallManager.GoodListInterface() {
        @Override
        public void hasInfo(String msg, final ArrayList<GoodListInfoBean> goodlist) {
            // Page 1 means a fresh query, either the first load or new filters, so earlier results
            // are dropped before the new ones are added.
            if(MORE_PAGE==1){
                goodListInfoBeen.clear();
            }
            if(goodlist!=null) {
                goodListInfoBeen.addAll(goodlist);
                // Passes false to setLoading for a full page of 10 or more items and true for
                // fewer, for example 6.
                if(goodlist.size()>=10){
                    myAdapter.setLoading(false);
                }else{
                    myAdapter.setLoading(true);
                }
            }else{
                flashFlag=true;
                ToastUtil.ShowShort(mAct,msg);
            }
            // Checked after every response, including failures, so the empty layout appears
            // whenever the list holds no goods, for example after a failed first page.
            if(goodListInfoBeen.size()<1){
                orderEmptyLayout.setVisibility(View.VISIBLE);
            }else{
                orderEmptyLayout.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(MALL_PAGE);
        mSearchText=getArguments().getString(MALL_SEARCHTEXT);
        mCatId=getArguments().getString(MALL_CATID);
        CATE_TYPE = getArguments().getInt(MALL_CATE_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the view field, so later calls return it without
        // rebinding or reloading; setup and the first load run only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.home_integral_mall_fragment, container, false);
            mAct = getActivity();
            unbinder = ButterKnife.bind(this, view);
            initView();
            flashDataIm();
        }
        return view;
    }

    protected void initView(){
        // Maps the tab index to a sort value: tab 0 sends 0, tab 1 sends 2, tab 2 sends 1 and tab
        // 3 sends 3. Any other index leaves SORT_VALUE at its current value and MORE_PAGE
        // untouched.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mallListView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(mAct,mallListView,goodListInfoBeen,R.layout.home_integral_mall_item);
        mallListView.setAdapter(myAdapter);
        mallListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        myAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page with the current filters; because the page is then above 1,
                // the callback appends instead of clearing.
                MORE_PAGE ++;
                LoadingData();
            }
        });
        myAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or past the list size are ignored, so only rows backed by a goods
                // entry open a detail screen.
                if(position<goodListInfoBeen.size()) {
                    gotoGoodDetail(goodListInfoBeen.get(position));
                }
            }
        });
    }
    protected class MyAdapter extends BaseLoadMoreAdapter<GoodListInfoBean>{

        public MyAdapter(Context mContext, RecyclerView recyclerView, List<GoodListInfoBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final GoodListInfoBean mallinfo) {
            // Only BaseViewHolder rows are filled. The market price gets a "￥" prefix, and the
            // row's button opens the same detail screen as tapping the row.
            if(holder instanceof BaseViewHolder) {
                ((BaseViewHolder)holder).setText(R.id.home_integral_mall_item_title,mallinfo.getGoods_name());
                ((BaseViewHolder)holder).setImageUrl(R.id.home_integral_mall_item_goods_img, Uri.parse(mallinfo.getGoods_img()));
                ((BaseViewHolder)holder).setText(R.id.home_integral_mall_item_shop_pric,mallinfo.getShop_price());
                ((BaseViewHolder)holder).setText(R.id.home_integral_mall_item_market_price,"￥"+mallinfo.getMarket_price());
                ((BaseViewHolder)holder).setText(R.id.home_integral_mall_item_goods_number,""+mallinfo.getGoods_number());
                TextView marketprice = (TextView) ((BaseViewHolder)holder).getView(R.id.home_integral_mall_item_market_price);
                // The strike-through flag is added to the paint's existing flags.
                marketprice.getPaint().setFlags(marketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((BaseViewHolder)holder).setOnClickListener(R.id.home_integral_mall_item_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         gotoGoodDetail(mallinfo);
                    }
                });
            }
        }
    }

    public void gotoGoodDetail(GoodListInfoBean goodListInfoBean){
        // Stays empty unless the host is MainActivity, in which case it takes that activity's
        // mGuide value.
        String main="";
        if(mAct instanceof MainActivity){
            main = ((MainActivity)mAct).mGuide;
        }
        GoodsDetailActivity.Start(mAct,goodListInfoBean.getGoods_id());
        // After the detail screen starts, the host is finished only when mGuide is non-empty and
        // does not contain "First"; with any other host it is never finished.
        if (!TextUtils.isEmpty(main) && !main.contains("First")) {
            mAct.finish();
        }
    }
}
