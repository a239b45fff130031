/*
 * Lists the user's prize records page by page and opens the detail screen for a tapped record.
 * PAGE_TAG holds the page last asked for, starting at 1. onCreate builds the list and fetches page
 * 1, and each load-more raises the counter before fetching again. getPrizeLogs posts the page
 * number and, unless the screen is finishing, passes the reply to initDataView through
 * AppDataHelper.postRun, which adds the rows to the adapter. Each row shows name, time, address
 * and a status label, and the address is looked up by id when the record holds only that id.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.PrizeListInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeIntergralLotteryPrizeListActivity extends BaseBarActivity {

    @BindView(R.id.home_lottery_prize_recyview)
    protected RecyclerView prizeList;
    protected Unbinder unbinder;
    /**
     * Page number of the latest request; initDataView steps it back after a network error so the
     * next load-more asks for the same page again.
     */
    protected int PAGE_TAG = 1;
    /**
     * Backing list shared with the adapter; the item click handler reads it by position.
     */
    protected List<PrizeListInfoBean> prizeListInfos = new ArrayList<>();
    protected MyPrizeAdapter myPrizeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_intergral_lottery_prize_list_activity);
        // Binding has to happen before initView, which uses prizeList.
        unbinder = ButterKnife.bind(this);
        initView();
        getPrizeLogs();
    }

    protected void initView() {
        setTitle("奖品记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        prizeList.setLayoutManager(layoutManager);
        myPrizeAdapter = new MyPrizeAdapter(this, prizeList, prizeListInfos, R.layout.home_lottery_prize_item);
        prizeList.setAdapter(myPrizeAdapter);
        myPrizeAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so getPrizeLogs sends the next page,
                // e.g. 2 after the first load.
                PAGE_TAG++;
                getPrizeLogs();
            }
        });
        myPrizeAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PrizeListInfoBean prizeListInfo = prizeListInfos.get(position);
                String goodImg2 = prizeListInfo.getGoods_thumb();
                // Prefers the thumbnail and falls back to the full goods image when the thumbnail
                // is empty or null.
                String goodImg=TextUtils.isEmpty(goodImg2)?prizeListInfo.getGoods_img():goodImg2;
                HomeIntergralLotteryDetail.ToStart(HomeIntergralLotteryPrizeListActivity.this, prizeListInfo.getDraw_log_id(), prizeListInfo.getGoods_name(), goodImg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
        if (prizeListInfos != null) {
            prizeListInfos = null;
        }
    }

    public void getPrizeLogs() {
        AppDataHelper.getInstance().getDataPost("luckydraw/mePrizeLogs?", JsonUtil.ToJsonString("page", PAGE_TAG),
                new TypeToken<BaseBean<ArrayList<PrizeListInfoBean>>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<PrizeListInfoBean>>>() {
                    @Override
                    public void hasData(int statusCode, final String msg, final BaseBean<ArrayList<PrizeListInfoBean>> bean) {
                        // Replies that arrive after the screen has started finishing are dropped,
                        // so no rows or toasts reach a closing screen.
                        if (HomeIntergralLotteryPrizeListActivity.this.isFinishing()) {
                            return;
                        }
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // A null reply body becomes a null list, which initDataView treats
                                // like an empty page.
                                ArrayList<PrizeListInfoBean> list = bean != null ? bean.getData() : null;
                                initDataView(msg, list);
                            }
                        });
                    }
                });
    }

    void initDataView(String msg, ArrayList<PrizeListInfoBean> bean) {
        // The second argument is true only for page 1, so the adapter can tell the first page from
        // later ones.
        myPrizeAdapter.addAll(bean, PAGE_TAG == 1);
        // An empty or missing page ends loading and its message is toasted. If ToastUtil counts it
        // as a network error, the counter drops back, e.g. from 3 to 2, so the next load-more
        // raises it to 3 and asks for page 3 again.
        if (bean == null || bean.size() == 0) {
            if (ToastUtil.isNetErr(msg)) {
                PAGE_TAG--;
            }
            showToast(msg);
        }
    }

    /**
     * Binds each PrizeListInfoBean to a row from the given item layout; load-more and item clicks
     * come from BaseLoadMoreAdapter.
     */
    protected class MyPrizeAdapter extends BaseLoadMoreAdapter<PrizeListInfoBean> {

        public MyPrizeAdapter(Context context, RecyclerView recyclerView, List<PrizeListInfoBean> datas, int itemLayoutId) {
            super(context, recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, PrizeListInfoBean prizeListInfoBean) {
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.home_lottery_prize_item_goods_name, prizeListInfoBean.getGoods_name());
                ((BaseViewHolder) holder).setText(R.id.home_lottery_prize_item_recevied_time, prizeListInfoBean.getAdd_time());
                String address = prizeListInfoBean.getAddress();
                // Tags the row with the record it now shows, so a late address lookup can tell
                // whether the row has since been reused for another record.
                holder.itemView.setTag(R.id.home_lottery_prize_address, prizeListInfoBean);
                // A record with no address text but a positive address id has its address fetched,
                // and the row hides the address line until the result arrives.
                if (TextUtils.isEmpty(address) && prizeListInfoBean.getAddress_id() > 0) {
                    ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_address, false);
                    AddressManager.getInstance().getAddressByIdNet(prizeListInfoBean.getAddress_id(), new AddressManager.FindAddressInterface() {
                        @Override
                        public void hasAddress(AddressBaseInfoBean bean) {
                            // Compares by reference: if the row now shows a different record, the
                            // result belongs to the old one and is ignored.
                            if (holder.itemView.getTag(R.id.home_lottery_prize_address) != prizeListInfoBean) {
                                return;
                            }
                            // Joins province, city, district and street into one string; a null
                            // bean leaves it empty, and the address line stays hidden.
                            StringBuilder builder = new StringBuilder();
                            if (bean != null) {
                                builder.append(bean.getProvince_str());
                                builder.append(bean.getCity_str());
                                builder.append(bean.getDistrict_str());
                                builder.append(bean.getAddress());
                            }
                            if (TextUtils.isEmpty(builder)) {
                                ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_address, false);
                            } else {
                                ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_address, true);
                                ((BaseViewHolder) holder).setText(R.id.home_lottery_prize_address, builder.toString());
                            }
                        }
                    });
                } else if (TextUtils.isEmpty(address)) {
                    ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_address, false);
                } else {
                    ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_address, true);
                    ((BaseViewHolder) holder).setText(R.id.home_lottery_prize_address, address);
                }
                // Only status codes 1, 2, 4 and 5 get a label here; any other code, such as 0 or
                // 3, hides the status line.
                String status = "";
                switch (prizeListInfoBean.getStatus()) {
                    case 1:
                        status = "等待发货";
                        break;
                    case 2:
                        status = "等待收货";
                        break;
                    case 4:
                        status = "已过期";
                        break;
                    case 5:
                        status = "已取消";
                        break;
                }
                if (TextUtils.isEmpty(status)) {
                    ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_status, false);
                } else {
                    ((BaseViewHolder) holder).setVisible(R.id.home_lottery_prize_status, true);
                    ((BaseViewHolder) holder).setText(R.id.home_lottery_prize_status, status);
                }
            }
        }
    }
}
