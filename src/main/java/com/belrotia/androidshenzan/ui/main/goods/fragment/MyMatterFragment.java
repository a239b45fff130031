/*
 * Shows a paged, vertical list of the cases for one goods id, fetched from "goods/myMatterCase?".
 * Each row can save its images to the gallery, copy its description, or delete the case through
 * "goods/deleteCase?". newInstance puts the id in the arguments and onCreate reads it;
 * onCreateView then binds the view, resets the page, builds the adapter in initView and asks for
 * the first page. Each network reply is run through postRun before it touches the adapter, and an
 * arrived page is appended by hasMyCaseData. A delete tap stores its row in remove_tag, and
 * removeMyCaseInfo copies that row at once, so the right row goes when the reply comes.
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
import com.belrotia.androidshenzan.adapter.MyMatterIMGAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MyMatterListBean;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

import java.util.ArrayList;
import java.util.List;

public class MyMatterFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the goods id and onCreate reads it back.
     */
    private static final String GOODS_ID = "GOODS_ID";
    /**
     * Host activity, set in onCreateView. Page replies check it for null before touching the list,
     * and the copy button uses it for the clipboard service and the toast.
     */
    protected Activity mAct;
    /**
     * Returned by the bind in onCreateView and released in onDestroyView, so it covers just the
     * current view.
     */
    protected Unbinder unbinder;
    @BindView(R.id.my_matter_list_view)
    protected RecyclerView myMatterList;
    protected MyMatterAdapter myMatterAdapter;
    /**
     * This is the page number to request. It starts at 1, goes back to 1 when the view is
     * recreated, and grows by one each time a page arrives with rows.
     */
    protected int PAGE_TAG = 1;
    /**
     * This holds the row whose delete button was tapped most recently. It is overwritten on every
     * tap; each delete request keeps its own row.
     */
    protected MyMatterListBean remove_tag;

    /**
     * Sent as goodsId with every page request. It is null if newInstance was given null.
     */
    protected String goodsID;

    public static MyMatterFragment newInstance(String goods_id) {
        Bundle args = new Bundle();
        args.putString(GOODS_ID, goods_id);
        MyMatterFragment fragment = new MyMatterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance; without arguments, getArguments() is null
        // and this line throws.
        goodsID = getArguments().getString(GOODS_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_matter_fragment, container, false);
        // The list field can be used only after this bind, so the bind must come before initView.
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // initView also makes a new empty adapter, so a recreated view starts over from page 1 and
        // keeps no earlier rows.
        PAGE_TAG = 1;
        initView();
        getMyCaseInfo();
        return view;
    }

    /**
     * Each call replaces the adapter, and the adapter's load-more callback is what asks for every
     * page after the first.
     */
    protected void initView() {
        ArrayList<MyMatterListBean> dataList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myMatterList.setLayoutManager(manager);

        myMatterAdapter = new MyMatterAdapter(mAct, myMatterList, dataList, R.layout.my_matter_item);
        myMatterList.setAdapter(myMatterAdapter);

        myMatterAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // PAGE_TAG already points at the next page, since it only advances when a page
                // arrives with rows.
                getMyCaseInfo();
            }
        });

    }

    /**
     * Row adapter. The final parameters of convert are captured by the row's click listeners, so
     * each listener acts on the bean the row was bound with.
     */
    private class MyMatterAdapter extends BaseLoadMoreAdapter<MyMatterListBean> {

        public MyMatterAdapter(Context context, RecyclerView recyclerView, List<MyMatterListBean> dataSource, int itemLayoutId) {
            super(context, recyclerView, dataSource, itemLayoutId);
        }

        @Override
        public void convert(final Context context, final RecyclerView.ViewHolder holder, final MyMatterListBean my_matter) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                // A new image grid adapter is made on every bind, from that row's image list.
                final MyMatterIMGAdapter adapter = new MyMatterIMGAdapter(context, my_matter.getCase_img());
                ((SpecialGridView) viewHolder.getView(R.id.my_matter_item_img_list)).setAdapter(adapter);

                viewHolder.setText(R.id.my_matter_item_desc, my_matter.getCase_desc());

                viewHolder.setOnClickListener(R.id.my_matter_item_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenation with an empty string turns the goods id into the text
                        // passed as the third argument.
                        ImageBitmapUtil.saveImagesToGallery(getContext(),my_matter.getCase_img(),"" + my_matter.getGoods_id());
                    }
                });

                viewHolder.setOnClickListener(R.id.my_matter_item_copy_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mAct.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(my_matter.getCase_desc());
                        Toast.makeText(mAct,"复制成功",Toast.LENGTH_LONG).show();
                    }
                });

                viewHolder.setOnClickListener(R.id.my_matter_item_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is taken when the tap happens; its reply removes it wherever it
                        // stands by then.
                        remove_tag=my_matter;
                        removeMyCaseInfo(my_matter.getId());
                    }
                });

            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field, so the list must not be touched after this until
        // onCreateView runs again.
        unbinder.unbind();
    }

    /**
     * Sends goodsId and the current PAGE_TAG. The TypeToken tells the helper to parse the body as
     * a BaseBean holding a list of rows.
     */
    public void getMyCaseInfo() {
        AppDataHelper.getInstance().getDataPost("goods/myMatterCase?", JsonUtil.ToJsonString("goodsId", goodsID, "page", PAGE_TAG),
                new TypeToken<BaseBean<ArrayList<MyMatterListBean>>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<MyMatterListBean>>>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean<ArrayList<MyMatterListBean>> bean) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // If the bean, its data or mAct is null, nothing is appended and
                                // PAGE_TAG stays put, so the next load-more asks for the same page
                                // again.
                                if (bean != null && bean.getData() != null && mAct != null) hasMyCaseData(msg, bean.getData());
                            }
                        });
                    }
                });
    }

    public void removeMyCaseInfo(int id) {
        // The shared field is copied before the request goes out. For example, if row A and then
        // row B are tapped before A's reply, A's reply still removes A.
        final MyMatterListBean removed = remove_tag;
        AppDataHelper.getInstance().getDataPost("goods/deleteCase?", JsonUtil.ToJsonString("caseId", id)
                , new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean by) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // A toast appears and the row goes only when flag is 5, a body is
                                // present and its code is 1000. Any other outcome shows nothing.
                                if (flag == 5) {
                                    if (by != null) {
                                        if (by.getCode() == 1000) {
                                            ToastUtil.ShowShort(mAct,msg);
                                            myMatterAdapter.removeData(removed);
                                        }
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Example: page 1 brings 10 rows, so PAGE_TAG becomes 2. If page 2 comes back empty, PAGE_TAG
     * stays 2 and the next load-more asks for page 2 again.
     */
    public void hasMyCaseData(String msg, ArrayList<MyMatterListBean> goodsList) {
        myMatterAdapter.addAll(goodsList);
        if (!goodsList.isEmpty()) PAGE_TAG++;
    }
}
