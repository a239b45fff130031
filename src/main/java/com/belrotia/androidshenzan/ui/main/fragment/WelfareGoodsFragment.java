/*
 * Shows a paged vertical list of welfare goods fetched from the ShopKeeper/welfareGoods endpoint,
 * for a welfare_tag given when the fragment is created. newInstance packs a page index and
 * welfare_tag into the arguments, and onCreate reads them back. Setting up the view builds the
 * adapter, resets PAGE_TAG to 1 and posts the first request; load-more raises PAGE_TAG and posts
 * again. Each reply goes through AppDataHelper.postRun into hasWelfareGoodsData, which adds the
 * rows and steps PAGE_TAG back on a network error. Tapping a row or its button opens the welfare
 * goods detail screen with the goods id, its dz_deduction and welfare_tag.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.WelfareGoodsBean;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareGoodsDetailActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WelfareGoodsFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String WELFARE_TAG = "WELFARE_TAG";
    protected Unbinder                                          unbinder;
    protected Activity                                          mAct;
    @BindView(R.id.welfare_goods_fragment_listview)
    protected RecyclerView                                      welGoodsList;
    protected WelfareGoodsAdapter                               welfareGoodsAdapter;
    private   int                                               mPage;
    protected int                                               PAGE_TAG = 1;
    /**
     * Taken from the arguments and passed to every detail screen this fragment opens.
     */
    protected int                                               welfare_tag;
    /**
     * Rows handed to the adapter; row clicks read the goods by position from this list.
     */
    List<WelfareGoodsBean> listDate = new ArrayList<>();

    /**
     * Create the fragment through this factory: onCreate calls getArguments(), which is null for a
     * fragment made without arguments.
     */
    public static WelfareGoodsFragment newInstance(int page, int welfare_tag) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putInt(WELFARE_TAG, welfare_tag);
        WelfareGoodsFragment fragment = new WelfareGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        welfare_tag = getArguments().getInt(WELFARE_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welfare_goods_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        // Reset after initView so a recreated view asks for page 1 again.
        PAGE_TAG = 1;
        getWelfareGoods();
        return view;
    }

    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(RecyclerView.VERTICAL);
        welGoodsList.setLayoutManager(manager);
        welfareGoodsAdapter = new WelfareGoodsAdapter(mAct, welGoodsList, listDate, R.layout.welfare_goods_fragment_item);
        welGoodsList.setAdapter(welfareGoodsAdapter);
        welfareGoodsAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberWelfareGoodsDetailActivity.toStart(
                        mAct,
                        listDate.get(position).getGoods_id(),
                        listDate.get(position).getDz_deduction(),
                        welfare_tag
                );
            }
        });
        welfareGoodsAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                getWelfareGoods();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    protected class WelfareGoodsAdapter extends BaseLoadMoreAdapter<WelfareGoodsBean> {

        public WelfareGoodsAdapter(Context context, RecyclerView recyclerView, List<WelfareGoodsBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final WelfareGoodsBean welfareGoodsInfo) {
            if (!(holder instanceof BaseViewHolder)) {
                return;
            }
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setText(R.id.welfare_goods_fragment_item_goods_name, welfareGoodsInfo.getGoods_name());
            baseViewHolder.setText(R.id.welfare_goods_fragment_item_offset_count, welfareGoodsInfo.getDz_deduction() + "");
            baseViewHolder.setImageUrl(R.id.welfare_goods_fragment_item_img, welfareGoodsInfo.getGoods_img());
            // goods_number is turned into text and shown in the receive-count view.
            baseViewHolder.setText(R.id.welfare_goods_fragment_item_receive_count, Integer.toString(welfareGoodsInfo.getGoods_number()));
            baseViewHolder.setOnClickListener(R.id.welfare_goods_item_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button opens the same detail screen, with the same values, as a row
                    // click.
                    MemberWelfareGoodsDetailActivity.toStart(mAct, welfareGoodsInfo.getGoods_id(), welfareGoodsInfo.getDz_deduction(),welfare_tag);
                }
            });
        }
    }

    public void getWelfareGoods() {
        // Gson needs an anonymous TypeToken subclass to keep the nested generic type, which type
        // erasure would otherwise drop.
        Type type = new TypeToken<BaseBean<ArrayList<WelfareGoodsBean>>>() {}.getType();
        // The JSON body holds status 0 and the current page number.
        AppDataHelper.getInstance().getDataPost( "ShopKeeper/welfareGoods?",
                JsonUtil.ToJsonString("status",
                        0,
                        "page",
                        PAGE_TAG ),
                type,
                new AppDataBeanInterface<BaseBean<ArrayList<WelfareGoodsBean>>>() {
                    @Override
                    public void hasData(int errCode, final String errstr, final BaseBean<ArrayList<WelfareGoodsBean>> data) {

                        // errstr and data are final so that this Runnable can capture them.
                        AppDataHelper.getInstance().postRun( new Runnable() {
                            @Override
                            public void run() {
                                hasWelfareGoodsData( errstr,data );
                            }
                        } );
                    }
                } );

    }

    /**
     * Rows are added even when the reply code is not 1000, as long as data carries some; addAll
     * gets null when data is null, and its flag is true only for page 1.
     */
    public void hasWelfareGoodsData(String err, final BaseBean<ArrayList<WelfareGoodsBean>> data) {
        welfareGoodsAdapter.addAll( data == null ? null : data.getData(),PAGE_TAG == 1 );
        // A null reply or any code other than 1000 shows err, but only a network error steps
        // PAGE_TAG back. For example, a failed page 2 returns it to 1, so the next load-more asks
        // for page 2 again.
        if( data == null || data.getCode() != 1000 ) {
            if( ToastUtil.isNetErr( err ) ) {
                PAGE_TAG--;
            }
            ToastUtil.show( mAct,err );
        }
    }
}
