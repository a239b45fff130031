/*
 * Shows a paged, vertically scrolling list of brand-circle posts fetched through FoundManger.
 * onCreateView binds the views, builds the adapter over integralMallInfos and requests page 1.
 * Each load-more callback from the adapter raises MORE_PAGE and requests the next page. Both paths
 * answer through hasList, which clears the list on page 1, appends the rows, tells the adapter
 * whether to stop loading and switches between the list and the empty view. Tapping a row opens
 * the goods detail screen, and tapping one of up to nine pictures opens the photo pager at that
 * picture.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.manage.bean.BroadCircleInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.photo.PhotoPagerAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现品牌圈页面
 */

public class BroadCircleFragment extends Fragment implements FoundManger.BroadCircleInterface {

    @BindView(R.id.home_integral_mall_listview)
    protected RecyclerView mallListView;
    @BindView(R.id.none_title)
    protected TextView textEmpty;
    @BindView(R.id.no_find_empty)
    protected View noFindEmpty;

    protected Activity mAct;
    protected Unbinder unbinder;
    protected List<BroadCircleInfoBean> integralMallInfos;//品牌圈数据

    /**
     * Page sent to FoundManger. It starts at 1 and goes up by one for each load-more request.
     * It is reset to 1 each time the view is created.
     */
    private int MORE_PAGE = 1;//分页
    protected int SORT_VALUE = 0;

    protected int CATE_TYPE = 0;

    /**
     * Builds the fragment with an empty arguments bundle. No values are read back from it.
     */
    public static BroadCircleFragment newInstance() {
        Bundle args = new Bundle();

        BroadCircleFragment fragment = new BroadCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_main_recycle_fragment, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // initView must come before the request, because hasList uses the adapter and the list
        // that initView creates.
        initView();
        MORE_PAGE = 1;
        FoundManger.getInstance().getBroadCircle(this,MORE_PAGE,false);
        return view;
    }

    /**
     * 初始化页面
     */
    protected void initView() {
        textEmpty.setText("没有发现品牌圈内容...");
        // A fresh list is made each time the view is built. The adapter is handed this list, and
        // the item click looks positions up in it.
        integralMallInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mallListView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter(mAct, mallListView, integralMallInfos);
        mallListView.setAdapter(myAdapter);
        mallListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //上拉加载更多
        myAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        myAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the goods detail for the tapped row, taking the goods id from
                // integralMallInfos at the clicked position.
                GoodsDetailActivity.Start(mAct, integralMallInfos.get(position).getGoods_id());
            }
        });
    }

    //加载分页
    private void loadMore() {
        // Page numbers rise by one per call: the first load-more after page 1 asks for page 2.
        MORE_PAGE += 1;
        FoundManger.getInstance().getBroadCircle(this, MORE_PAGE, false);
    }

    /**
     * 品牌圈内容数据回调
     *
     * @param msg
     * @param broadInfoList
     */
    @Override
    public void hasList(String msg, ArrayList<BroadCircleInfoBean> broadInfoList) {
        // Skips replies that arrive while the activity is finishing, or after onDestroyView has
        // set the list to null.
        if (!mAct.isFinishing() && integralMallInfos != null) {
            // A null list is the failure case: only msg is shown, and the current rows stay.
            if (broadInfoList == null) {
                ToastUtil.ShowShort(mAct, msg);
            } else {
                // Page 1 replaces any rows already held, while later pages append to them.
                if (MORE_PAGE == 1) {
                    integralMallInfos.clear();
                }
                if (broadInfoList.size() > 0) {
                    integralMallInfos.addAll(broadInfoList);
                }
                // A page of fewer than 10 rows passes true: for example, 6 rows gives true and 10
                // rows gives false.
                myAdapter.setLoading(broadInfoList.size() < 10);
            }
            myAdapter.notifyDataSetChanged();
            // With no items the list is hidden and noFindEmpty is shown in its place. This check
            // also runs after a failed request.
            if (myAdapter.getItemCount() < 1) {
                mallListView.setVisibility(View.GONE);
                noFindEmpty.setVisibility(View.VISIBLE);

            } else {
                mallListView.setVisibility(View.VISIBLE);
                noFindEmpty.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. Setting the list to null below makes hasList ignore any
        // reply that comes after this point.
        unbinder.unbind();
        if (integralMallInfos != null) {
            integralMallInfos = null;
        }
    }


    private MyAdapter myAdapter;

    /**
     * 品牌圈适配器
     */
    protected class MyAdapter extends BaseLoadMoreAdapter<BroadCircleInfoBean> {

        public MyAdapter(Context mContext, RecyclerView recyclerView, List<BroadCircleInfoBean> mDatas) {
            super(mContext, recyclerView, mDatas, R.layout.find_broad_circle_item);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final BroadCircleInfoBean info) {
            // Only BaseViewHolder rows are filled; other holder types are left untouched.
            if (holder instanceof BaseViewHolder) {
                //设置标题
                ((BaseViewHolder) holder).setText(R.id.find_title, info.getUser_name());
                ((BaseViewHolder) holder).setText(R.id.find_content, info.getCase_desc());
                String time = info.getAdd_time();
                // Keeps only the first 10 characters of a longer time string; for example, a
                // 19-character value is cut to its first 10. Empty or short values pass through
                // unchanged.
                if (!TextUtils.isEmpty(time) && time.length() > 10) {
                    time = time.substring(0, 10);
                }
                ((BaseViewHolder) holder).setText(R.id.find_time, "发表时间 " + time);
                SimpleDraweeView img = ((BaseViewHolder) holder).getView(R.id.find_user_img);
                // These are the row's nine picture slots, in order; slot i shows picture i of
                // case_img.
                final SimpleDraweeView[] imgs={(SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img1),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img2),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img3),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img4),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img5),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img6),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img7),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img8),
                        (SimpleDraweeView)((BaseViewHolder) holder).getView(R.id.img9)};
                img.setImageURI(info.getHeadimg());

                // Without case pictures, the goods image becomes the single picture. The list is
                // stored back in the bean, so later binds of this row find it already set.
                if (info.getCase_img() == null || info.getCase_img().size() < 1) {
                    ArrayList<String> arr = info.getCase_img();
                    if (arr == null) arr = new ArrayList<>();
                    arr.add(info.getGoods_img());
                    info.setCase_img(arr);
                }
                // Slots past the picture count are hidden: with 4 pictures, slots 0 to 3 show and
                // slots 4 to 8 are gone. Pictures past the ninth get no slot.
                for (int i = 0; i < imgs.length; i++) {
                    if (info.getCase_img() == null || i >= info.getCase_img().size()) {
                        imgs[i].setVisibility(View.GONE);
                    } else {
                        imgs[i].setVisibility(View.VISIBLE);
                        imgs[i].setImageURI(info.getCase_img().get(i));
                        // The listener needs a final copy of the index. It opens the pager on the
                        // full picture list, starting at this picture.
                        final int finalI = i;
                        imgs[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PhotoPagerAct.toStart(mAct, info.getCase_img(), finalI);
                            }
                        });
                    }
                }


            }


        }


    }
}
