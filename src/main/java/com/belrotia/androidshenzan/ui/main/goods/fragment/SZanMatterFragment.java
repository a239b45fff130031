/*
 * Lists the cases for one goods id, fetched page by page from "goods/szanMatterCase?". Each row
 * can save its images to the gallery or copy its description. newInstance puts the id in the
 * arguments and onCreate reads it; onCreateView then binds the view, resets the page to 1, builds
 * the adapter in initView and asks for page 1. Later pages are asked for from the adapter's
 * load-more callback, which moves PAGE_TAG forward before each request, whatever the last reply
 * held. Each reply is run through postRun before hasSZanCaseData appends its rows.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SZanMatterIMGAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.bean.MyMatterListBean;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

import java.util.ArrayList;
import java.util.List;

public class SZanMatterFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreate for the goods id.
     */
    private static final String GOODS_ID = "GOODS_ID";
    /**
     * Host activity, set in onCreateView. The reply check and the copy button's clipboard lookup
     * and toast depend on it.
     */
    protected Activity mAct;
    protected Unbinder unbinder;
    @BindView(R.id.szan_matter_list_view)
    protected RecyclerView szanMatterList;
    protected SZanMatterAdapter szanMatterAdapter;
    /**
     * This is the page number to request. It is set to 1 whenever the view is created and grows by
     * one on each load-more callback.
     */
    protected int PAGE_TAG = 1;


    /**
     * Sent as goodsId with every page request. It is read from the arguments in onCreate.
     */
    protected String goodsID;
    public static SZanMatterFragment newInstance(String goods_id) {
        Bundle args = new Bundle();
        args.putString(GOODS_ID, goods_id);
        SZanMatterFragment fragment = new SZanMatterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for a fragment built by newInstance; otherwise getArguments() is null and
        // this throws.
        goodsID = getArguments().getString(GOODS_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szan_matter_fragment, container, false);
        // The bind must run before initView, which uses the bound list.
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // initView also makes a new empty adapter, so page 1 goes with an empty list on every view
        // creation.
        PAGE_TAG = 1;
        initView();
        getSZanCaseInfo();
        return view;
    }

    /**
     * Puts a fresh vertical adapter over an empty list and hooks load-more to the next page
     * request.
     */
    protected void initView() {
        ArrayList<MyMatterListBean> dataList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        szanMatterList.setLayoutManager(manager);
        szanMatterAdapter = new SZanMatterAdapter(mAct, szanMatterList, dataList, R.layout.szan_matter_item);
        szanMatterList.setAdapter(szanMatterAdapter);
        szanMatterAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request. After page 1, the first load-more asks for
                // page 2 even if page 1 came back empty or was dropped by the reply check.
                PAGE_TAG++;
                getSZanCaseInfo();
            }
        });
    }

    /**
     * Row adapter. Its click listeners capture the bean the row was bound with, so each acts on
     * that row's data.
     */
    private class SZanMatterAdapter extends BaseLoadMoreAdapter<MyMatterListBean>{

        public SZanMatterAdapter(Context context, RecyclerView recyclerView, List<MyMatterListBean> dataSource, int itemLayoutId) {
            super(context, recyclerView, dataSource, itemLayoutId);
        }

        @Override
        public void convert(final Context context, RecyclerView.ViewHolder holder, final MyMatterListBean szan_matter) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                SZanMatterIMGAdapter adapter = new SZanMatterIMGAdapter(context, szan_matter.getCase_img());
                ((SpecialGridView) viewHolder.getView(R.id.szan_matter_item_img_list)).setAdapter(adapter);
                viewHolder.setText(R.id.szan_matter_item_desc, szan_matter.getCase_desc());

                viewHolder.setOnClickListener(R.id.szan_matter_item_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods id is turned into text by concatenation and passed as the
                        // third argument, together with the row's image list.
                        ImageBitmapUtil.saveImagesToGallery(getContext(),szan_matter.getCase_img(),"" + szan_matter.getGoods_id());
                    }
                });

                viewHolder.setOnClickListener(R.id.szan_matter_item_copy_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description is copied through the activity's clipboard service, and
                        // a long toast confirms it.
                        ClipboardManager cmb = (ClipboardManager) mAct.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(szan_matter.getCase_desc());
                        Toast.makeText(mAct,"复制成功",Toast.LENGTH_LONG).show();
                    }
                });

                viewHolder.setOnClickListener(R.id.szan_matter_item_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field. The list must not be used again until a new view is bound.
        unbinder.unbind();
    }

    /**
     * Posts goodsId and the current PAGE_TAG. The TypeToken makes the helper parse the body as a
     * BaseBean holding a list of rows.
     */
    public void getSZanCaseInfo() {
        AppDataHelper.getInstance().getDataPost("goods/szanMatterCase?", JsonUtil.ToJsonString("goodsId", goodsID, "page", PAGE_TAG),
                new TypeToken<BaseBean<ArrayList<MyMatterListBean>>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<MyMatterListBean>>>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean<ArrayList<MyMatterListBean>> bean) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // A null bean, null data or null mAct drops the reply without any
                                // change to the list.
                                if (bean != null && bean.getData() != null && mAct != null) hasSZanCaseData(msg, bean.getData());
                            }
                        });
                    }
                });
    }

    /**
     * Appends whatever arrived, even an empty list. The page counter is not touched here.
     */
    public void hasSZanCaseData(String msg, ArrayList<MyMatterListBean> goodsList) {
        szanMatterAdapter.addAll(goodsList);
    }
}
