/*
 * Shows a paged vertical list of brand-circle posts fetched through FoundManger, each row with
 * avatar, user name, description, posting date and up to nine images. onCreateView binds the
 * views, builds the adapter in initView and asks for page 1. The adapter's load-more callback
 * raises MORE_PAGE and asks for the next page. Every reply, first page or later, lands in hasList,
 * which hands the rows to the adapter, switches between the empty view and the list, and steps the
 * page counter back after a network error. Tapping a row opens the goods detail for that post, and
 * tapping an image opens a photo pager at that image.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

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
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.manage.bean.BroadCircleInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.photo.PhotoPagerAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BroadCircleInterface so that FoundManger delivers each page result, or its error,
 * through hasList.
 */
public class BroadCircleFragment extends Fragment implements FoundManger.BroadCircleInterface {

    @BindView(R.id.home_integral_mall_listview)
    protected RecyclerView mallListView;
    @BindView(R.id.no_find_empty)
    protected View noFindEmpty;
    @BindView(R.id.none_title)
    protected TextView textEmpty;

    protected Unbinder unbinder;
    protected Activity mAct;
    /**
     * Page number of the latest request, starting at 1; loadMore raises it before asking, and
     * hasList lowers it again after a network failure so the same page is asked for next time.
     */
    private int MORE_PAGE = 1;
    private MyAdapter myAdapter;
    /**
     * Backing list given to MyAdapter; the row click handler reads the tapped post from this field
     * by adapter position.
     */
    protected List<BroadCircleInfoBean> integralMallInfos;

    protected int SORT_VALUE = 0, CATE_TYPE = 0; //分类和排序


    /**
     * Arguments stay empty because the fragment takes no parameters.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_main_recycle_fragment, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Reset so that a view recreated after onDestroyView starts again from the first page, and
        // so that hasList treats the reply as page 1.
        MORE_PAGE = 1;
        FoundManger.getInstance().getBroadCircle(this, MORE_PAGE, false);
        return view;
    }

    protected void initView() {
        textEmpty.setText("没有发现品牌圈内容...");

        integralMallInfos = new ArrayList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        mallListView.setLayoutManager(linearLayoutManager);


        // The load-more listener is the only route to loadMore, so later pages are fetched only
        // when the adapter asks for them.
        myAdapter = new MyAdapter(mAct, mallListView, integralMallInfos, new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mallListView.setAdapter(myAdapter);
        mallListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        myAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes integralMallInfos, so this list and the adapter's rows must
                // stay in the same order.
                GoodsDetailActivity.Start(mAct, integralMallInfos.get(position).getGoods_id());
            }
        });
    }

    private void loadMore() {
        // Incremented before the request so MORE_PAGE names the page being fetched: after page 1
        // is shown, load-more asks for page 2, and if that fails with a network error hasList
        // drops it back to 1, so the next load-more asks for page 2 again.
        MORE_PAGE++;
        FoundManger.getInstance().getBroadCircle(this, MORE_PAGE, false);
    }

    @Override
    public void hasList(String err, ArrayList<BroadCircleInfoBean> broadCircleInfos) {
        // Replies that arrive while the host activity is finishing are dropped without touching
        // the views.
        if (mAct.isFinishing()) {
            return;
        }
        // The flag is true only for the first page, so the adapter can tell the opening result
        // apart from appended pages.
        myAdapter.addAll(broadCircleInfos, MORE_PAGE == 1);
        AdapterUtils.Visible(myAdapter.getItemCount() < 1, noFindEmpty, mallListView);

        // A null list marks a failed request; only a network error rolls the page back, while any
        // other error keeps the advanced page, and the error text is shown in both cases.
        if (broadCircleInfos == null) {
            if (ToastUtil.isNetErr(err)) MORE_PAGE--;
            ToastUtil.ShowShort(mAct, err);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The list reference is dropped with the view; the next onCreateView builds a fresh list
        // through initView.
        if (integralMallInfos != null) {
            integralMallInfos = null;
        }
    }

    /**
     * Inner class, so its click handlers can use the fragment's mAct.
     */
    protected class MyAdapter extends BaseLoadMoreAdapter<BroadCircleInfoBean> {


        public MyAdapter(Context context, RecyclerView recyclerView, List<BroadCircleInfoBean> objects,
                         OnLoadMoreListener onLoadMoreListener) {
            super(context, recyclerView, objects, R.layout.find_broad_circle_item, onLoadMoreListener);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final BroadCircleInfoBean broadCircleInfo) {

            if (holder instanceof BaseViewHolder) {
                final BaseViewHolder itemHolder = (BaseViewHolder) holder;
                itemHolder.setText(R.id.find_title, broadCircleInfo.getUser_name());
                itemHolder.setText(R.id.find_content, broadCircleInfo.getCase_desc());
                String add_time = broadCircleInfo.getAdd_time();
                // Only the first 10 characters of a longer add_time are shown: a 19-character time
                // string becomes its leading 10 characters, while a string of 10 or fewer is shown
                // whole, and a null one prints as "null".
                itemHolder.setText(R.id.find_time, "发表时间 " + (!TextUtils.isEmpty(add_time) && add_time.length() > 10 ? add_time.substring(0, 10) : add_time));

                SimpleDraweeView userImg = (SimpleDraweeView) itemHolder.getView(R.id.find_user_img);
                // Nine fixed image slots from the row layout; img1 to img9 show case_img entries 0
                // to 8.
                final SimpleDraweeView[] findImg = {
                        (SimpleDraweeView) itemHolder.getView(R.id.img1),
                        (SimpleDraweeView) itemHolder.getView(R.id.img2),
                        (SimpleDraweeView) itemHolder.getView(R.id.img3),
                        (SimpleDraweeView) itemHolder.getView(R.id.img4),
                        (SimpleDraweeView) itemHolder.getView(R.id.img5),
                        (SimpleDraweeView) itemHolder.getView(R.id.img6),
                        (SimpleDraweeView) itemHolder.getView(R.id.img7),
                        (SimpleDraweeView) itemHolder.getView(R.id.img8),
                        (SimpleDraweeView) itemHolder.getView(R.id.img9)};
                //用户头像
                userImg.setImageURI(broadCircleInfo.getHeadimg());

                // A post with no case images gets its goods image as the only image. This writes
                // back into the bean, so on a later rebind the list has one entry, the block is
                // skipped and no duplicate is added.
                if (broadCircleInfo.getCase_img() == null || broadCircleInfo.getCase_img().size() < 1) {
                    ArrayList<String> list = broadCircleInfo.getCase_img();
                    if (list == null)
                        list = new ArrayList<String>();
                    list.add(broadCircleInfo.getGoods_img());
                    broadCircleInfo.setCase_img(list);
                }
                // Each slot is set to GONE or VISIBLE explicitly because row views are reused
                // between posts; with 3 images, slots 0 to 2 show and 3 to 8 are hidden, and any
                // image past the ninth is never shown.
                for (int i = 0; i < findImg.length; i++) {
                    //加载图片内容
                    if (broadCircleInfo.getCase_img() == null || i >= broadCircleInfo.getCase_img().size()) {
                        findImg[i].setVisibility(View.GONE);
                    } else {
                        findImg[i].setVisibility(View.VISIBLE);
                        findImg[i].setImageURI(broadCircleInfo.getCase_img().get(i));

                        // Copied into a final local so the click listener opens the pager at the
                        // tapped image within the post's whole image list.
                        final int finalI = i;
                        findImg[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoPagerAct.toStart(mAct, broadCircleInfo.getCase_img(), finalI);
                            }
                        });
                    }
                }

            }
        }
    }
}
