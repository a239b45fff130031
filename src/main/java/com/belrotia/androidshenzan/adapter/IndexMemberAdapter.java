/*
 * Shows the member page as a multi-type list built from the static list MemberManager.mMemberData.
 * Each entry's getT() value sets both its view type (the enum ordinal) and which inner holder
 * getHolder creates. Holders are inner classes, so they use the outer activity to open detail
 * screens. They set up views in initView and bind data in setView, and they report their layout
 * through getLayoutId or getItemId. Several holders keep their own backing list that setView
 * clears and refills before notifying a nested adapter, so click positions index into that list
 * rather than into the incoming data.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.holder.BaseBarHolder;
import com.belrotia.androidshenzan.adapter.holder.BaseCateHolder;
import com.belrotia.androidshenzan.adapter.holder.BaseHolder;
import com.belrotia.androidshenzan.adapter.holder.GridBaseHolderNew;
import com.belrotia.androidshenzan.manage.MemberManager;
import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.MemberBean;
import com.belrotia.androidshenzan.manage.bean.SMPBean;
import com.belrotia.androidshenzan.ui.main.SkipUtil;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareGoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.widgets.UPMarqueeView;
import com.belrotia.androidshenzan.widgets.flingswipe.SwipeFlingAdapterView;
import com.belrotia.androidshenzan.widgets.photo.GalleryAdapter;
import com.belrotia.androidshenzan.widgets.photo.GalleryUtils;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

public class IndexMemberAdapter extends BaseTypeAdapter {


    public IndexMemberAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        // Count and items are read from the static MemberManager.mMemberData on every call rather
        // than from a copy, so that shared list is the single source of rows.
        return MemberManager.mMemberData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the entry's Type, so it ranges from 0 to 5 and stays
        // below getViewTypeCount, which is derived from the same enum.
        return MemberManager.mMemberData.get(position).getT().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return Type.values().length;
    }

    @Override
    public Object getItem(int position) {
        return MemberManager.mMemberData.get(position);
    }

    @Override
    public BaseHolder getHolder(int position) {
        BaseHolder holder = null;
        // The switch has one case for each of the six Type values, and Shargift maps to
        // BigGiftHolder.
        switch (MemberManager.mMemberData.get(position).getT()) {
            case MemberGift:
                holder = new MemberGiftHolder();
                break;
            case MemberCard:
                holder = new MemberCardHolder();
                break;
            case MemberPower:
                holder = new MemberPowerHolder();
                break;
            case MemberBrand:
                holder = new MemberBrandHolder();
                break;
            case Tool:
                holder = new ToolHolder();
                break;
            case Shargift:
                holder = new BigGiftHolder();
                break;
        }
        return holder;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * The declaration order sets the ordinals used as view type numbers, so reordering it
     * renumbers the view types.
     */
    public enum Type {
        MemberGift, MemberCard, MemberPower, MemberBrand, Shargift, Tool
    }


    /**
     * Category header titled "My collection" that uses the grey grid item layout.
     */
    public class CollectHolder extends BaseCateHolder {


        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("我的收藏");
        }

        @Override
        public int getItemId() {
            return R.layout.tab_index_me_grid_grey_item;
        }
    }


    /**
     * Category header titled "My orders"; it keeps the layout supplied by BaseCateHolder.
     */
    public class OrderHolder extends BaseCateHolder {


        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("我的订单");
        }

    }

    /**
     * Category header titled "Essential tools", with the more link and the bottom divider hidden.
     */
    public class ToolHolder extends BaseCateHolder {


        @Override
        public void initView(View view) {
            super.initView(view);
            mMore.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            mTitle.setText("必备工具");
        }

    }

    /**
     * Horizontal strip of top-level categories; tapping one opens HomeIntegralMallActivity for
     * that category id, with 0 as the last argument.
     */
    public class TopKindHolder extends BaseHolder<List<ClassificationTopInfoBean>, Object> implements BaseCircleAdapter.ItemClick {
        private RecyclerView recyclerView;

        @Override
        public void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.tab_main_top_kind);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // The adapter starts with an empty list, and setView later pushes data into it through
            // notifyData.
            BaseCircleAdapter adapter = new BaseCircleAdapter(activity, new ArrayList());
            adapter.setOnItemClick(this);
            recyclerView.setAdapter(adapter);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setView(List<ClassificationTopInfoBean> data) {
            BaseCircleAdapter adapter = (BaseCircleAdapter) recyclerView.getAdapter();
            // A null or empty list hides the whole strip instead of showing an empty row.
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.notifyData(data);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }

        @Override
        public void click(int pos, Object data) {
            if (data instanceof ClassificationTopInfoBean) {
                ClassificationTopInfoBean bean = (ClassificationTopInfoBean) data;
                HomeIntegralMallActivity.Start(activity, bean.getCat_id(), 0);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_topkind;
        }
    }

    public class UserCollectHolder extends BaseBarHolder<MeNewBean> {


        protected RecyclerView mCollectImgs;
        protected TextView mCollectBoard;
        protected TextView mCollectNews;
        protected TextView mCollectHistory;

        @Override
        public void initView(View view) {
            super.initView(view);
            mCollectImgs = (RecyclerView) view.findViewById(R.id.collect_imgs);
            mCollectBoard = (TextView) view.findViewById(R.id.collect_board);
            mCollectNews = (TextView) view.findViewById(R.id.collect_news);
            mCollectHistory = (TextView) view.findViewById(R.id.collect_history);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setView(final MeNewBean data) {
            // The collected goods are turned into a string list for the gallery, and the click
            // callback maps a position back to the same goods list.
            ArrayList<String> list = GalleryUtils.GoodsToStringArr(data.getCollectGoods());
            GalleryUtils.init(activity, mCollectImgs, list, new GalleryAdapter.ItemClick() {
                @Override
                public void click(int pos) {
                    // The goods list is read again at click time and checked only for null before
                    // indexing it with pos.
                    if (data.getCollectGoods() != null) {
                        GoodInfoBean bean = data.getCollectGoods().get(pos);
                        GoodsDetailActivity.Start(activity, bean.getGoods_id());
                    }
                }
            });
            // The %d format needs integral counts; these labels show the brand collection, content
            // collection and footprint totals.
            mCollectBoard.setText(String.format("品牌收藏 (%d)", data.getCollectBrandCount()));
            mCollectNews.setText(String.format("内容收藏 (%d)", data.getCollectArticleCount()));
            mCollectHistory.setText(String.format("足迹 (%d)", data.getHistoryVisitCount()));


        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_user_collect_item;
        }
    }

    /**
     * "Premium gifts" card with a scrolling marquee of messages backed by msgList.
     */
    public class BigGiftHolder extends BaseBarHolder<MeNewBean.ShargiftInfoBean> {

        protected UPMarqueeView mMarqueeView;
        protected ImgView mBackground;

        private SimplifyAdapter<String> adapter;
        private List<String> msgList;

        {
            msgList = new ArrayList<>();
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            mBackground = (ImgView) view.findViewById(R.id.background);
            mMarqueeView = (UPMarqueeView) view.findViewById(R.id.marquee_view);
            adapter = new SimplifyAdapter<String>(activity, R.layout.a_msg_textview, msgList, R.id.title);
            mMarqueeView.setAdapter(adapter);
            mTitle.setText("优享有礼");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setView(final MeNewBean.ShargiftInfoBean data) {
            // The list is refilled in place so the adapter, which holds the same reference, sees
            // the new messages; a null message list keeps the previous messages.
            if (data.getMessage_list() != null) {
                msgList.clear();
                msgList.addAll(data.getMessage_list());
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_gift_item;
        }
    }

    /**
     * Horizontal carousel of member gift goods; goodList is shared with MemberPlusGoodAdapter.
     */
    public class MemberGiftHolder extends BaseBarHolder<ArrayList<MemberBean.WelfareGoodsListBean>> implements GalleryAdapter.ItemClick {


        protected RecyclerView recyclerView;
        List<MemberBean.WelfareGoodsListBean> goodList = new ArrayList<>();
        private MemberPlusGoodAdapter memberPlusGoodAdapter;

        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("会员礼品");
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            memberPlusGoodAdapter = new MemberPlusGoodAdapter(activity, goodList);
            memberPlusGoodAdapter.setOnItemClick(this);
            recyclerView.setAdapter(memberPlusGoodAdapter);
            // The more view can be null, depending on what BaseBarHolder finds in this layout, so
            // it is hidden only when present.
            if (mMore != null) {
                mMore.setVisibility(View.GONE);
            }
        }

        @Override
        public void setView(final ArrayList<MemberBean.WelfareGoodsListBean> data) {
            // Clearing first means null data leaves the carousel empty instead of showing stale
            // goods.
            goodList.clear();
            if (data != null) {
                goodList.addAll(data);
            }
            memberPlusGoodAdapter.notifyDataSetChanged();

        }

        @Override
        public void click(int pos) {
            // Positions are checked against goodList so that a stale position after a refill
            // cannot go out of bounds.
            if (pos < goodList.size()) {
                MemberBean.WelfareGoodsListBean bean = goodList.get(pos);
                // Opens the welfare goods detail screen with the goods id and its deduction value.
                MemberWelfareGoodsDetailActivity.toStart(activity, bean.getGoods_id(), bean.getDz_deduction());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.member_plus_list_gift;
        }
    }


    /**
     * Swipeable stack of brand cards titled "Gifts for joining". A right swipe, whether flung or
     * triggered by the card's add button through swipeRight, ends in click. A left swipe, or
     * ignore through swipeLeft, only discards the card. Tapping a card opens its brand details.
     */
    public class MemberCardHolder extends BaseBarHolder<ArrayList<MemberBean.NewBrandBean>> implements MemberCardAdapter.ClickInterface {

        protected SwipeFlingAdapterView recyclerView;
        List<MemberBean.NewBrandBean> goodList = new ArrayList<>();
        private MemberCardAdapter memberPlusGoodAdapter;

        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("入会有礼");
            recyclerView = (SwipeFlingAdapterView) view.findViewById(R.id.recycler);
            memberPlusGoodAdapter = new MemberCardAdapter(activity, goodList);
            memberPlusGoodAdapter.setClickInterface(this);
            recyclerView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {
                    // When the top card leaves the stack it is removed from goodList, so the next
                    // card moves to position 0.
                    remove(0);
                }

                @Override
                public void onLeftCardExit(Object dataObject) {
                }

                @Override
                public void onRightCardExit(Object data) {
                    // The exited card's data object is cast to NewBrandBean before click is
                    // called.
                    click((MemberBean.NewBrandBean) data);
                }

                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                }

                @Override
                public void onScroll(float scrollProgressPercent, float v1) {

                }
            });
            recyclerView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(MotionEvent event, View v, Object data) {
                    MemberBean.NewBrandBean bean = (MemberBean.NewBrandBean) data;
                    BrandDetailsActivity.toStart(activity, bean);
                }
            });
            recyclerView.setAdapter(memberPlusGoodAdapter);
            if (mMore != null) {
                mMore.setVisibility(View.GONE);
            }
        }

        /**
         * Out-of-range positions such as -1, or any index at or past the list size, are ignored
         * instead of throwing.
         */
        public void remove(int position) {
            if (position > -1 && position < goodList.size()) {
                goodList.remove(position);
                memberPlusGoodAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void setView(final ArrayList<MemberBean.NewBrandBean> data) {
            goodList.clear();
            if (data != null) {
                goodList.addAll(data);
            }
            memberPlusGoodAdapter.notifyDataSetChanged();

        }

        /**
         * Every right swipe makes the same SkipUtil.Skip call with 10127, whichever card was
         * swiped.
         */
        public void click(MemberBean.NewBrandBean bean) {
            SkipUtil.Skip(activity, 10127);
        }

        @Override
        public void ignore(MemberBean.NewBrandBean bean) {
            recyclerView.swipeLeft();
        }

        @Override
        public void add(MemberBean.NewBrandBean bean) {
            recyclerView.swipeRight();

        }

        @Override
        public int getLayoutId() {
            return R.layout.member_plus_list_card;
        }
    }

    /**
     * Single-column list of member privileges; tapping a row or the more view opens a URL in
     * WebNoBarActivity.
     */
    public class MemberPowerHolder extends GridBaseHolderNew<List<SMPBean>, Object> {

        protected View mMore;

        private List<SMPBean> list;

        @Override
        public void initView(View view) {
            super.initView(view);
            // mMore is looked up here, so setClick depends on initView having run first.
            mMore = view.findViewById(R.id.more);
            mGridTitle.setText("会员特权");
            mGridTitle.setVisibility(View.VISIBLE);
            mGridView.setNumColumns(1);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped row index is checked against the size of the list stored by the
                    // last setView before get is called.
                    if (i < AdapterUtils.getListSize(list)) {
                        SMPBean bean = list.get(i);
                        WebNoBarActivity.start(activity, bean.getUrl());
                    }
                }
            });
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setView(List<SMPBean> data) {
            // The list is kept for the click handler, and each call builds a new SimplifyAdapter
            // over it.
            this.list = data;
            SimplifyAdapter adapter = new SimplifyAdapter<SMPBean>(activity, R.layout.member_list_power_item, data,
                    new int[]{R.id.text, R.id.explain, R.id.background}, new SimplifyAdapter.InitInterface<SMPBean>() {

                @Override
                public void init(SMPBean data, View[] views) {

                    // views holds the three ids passed above in order (title text, subtitle text,
                    // background image), so the length check guards against casting a missing
                    // view.
                    if (views.length > 2) {
                        ((TextView) views[0]).setText(data.getTitle());
                        // An empty or null subtitle hides its view, so rows without one take no
                        // extra space.
                        if (TextUtils.isEmpty(data.getSubtitle())) {
                            views[1].setVisibility(View.GONE);
                        } else {
                            views[1].setVisibility(View.VISIBLE);
                            ((TextView) views[1]).setText(data.getSubtitle());
                        }

                        ((ImgView) views[2]).setUrl(data.getBackground());
                    }

                }
            });
            mGridView.setAdapter(adapter);
        }

        @Override
        public void setClick(final Object click) {
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click value is turned into a string and used as a URL only when it is
                    // non-null and the string is non-empty.
                    if (click != null && !TextUtils.isEmpty(String.valueOf(click))) {
                        WebNoBarActivity.start(activity, String.valueOf(click));
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.merber_list_power;
        }
    }

    /**
     * Single brand row showing the goods image, brand icon, name, description and three counts;
     * tapping it opens the brand details.
     */
    public class MemberBrandHolder extends BaseHolder<MemberBean.NewBrandBean, Object> {

        protected ImgView mGoodImg;
        protected ImgView mBrandImg;
        protected TextView mBrandItemTitle;
        protected TextView mBrandItemIntroducte;
        protected TextView mNum;
        protected TextView mNum2;
        protected TextView mNum3;
        private MemberBean.NewBrandBean bean;

        @Override
        public void initView(View view) {
            mGoodImg = (ImgView) view.findViewById(R.id.good_img);
            mBrandImg = (ImgView) view.findViewById(R.id.brand_img);
            mBrandItemTitle = (TextView) view.findViewById(R.id.brand_item_title);
            mBrandItemIntroducte = (TextView) view.findViewById(R.id.brand_item_introducte);
            mNum = (TextView) view.findViewById(R.id.num);
            mNum2 = (TextView) view.findViewById(R.id.num2);
            mNum3 = (TextView) view.findViewById(R.id.num3);
            // The listener reads the bean field when the tap happens, so it always uses the latest
            // data bound by setView.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrandDetailsActivity.toStart(activity, bean);
                }
            });
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setView(MemberBean.NewBrandBean data) {
            bean = data;
            mGoodImg.setUrl(data.getGoods_img());
            mBrandImg.setUrl(data.getIcon());
            String brand_name = data.getBrand_name();
            // Drop the "Co., Ltd." suffix from the displayed brand name
            if (!TextUtils.isEmpty(brand_name)) {
                brand_name = brand_name.replace("有限公司", "");
            }
            mBrandItemTitle.setText(brand_name);
            mBrandItemIntroducte.setText(data.getBrand_desc());
            // The three counts come from give, market and case_num and are shown as plain numbers
            // through String.valueOf.
            mNum.setText(String.valueOf(data.getGive()));
            mNum2.setText(String.valueOf(data.getMarket()));
            mNum3.setText(String.valueOf(data.getCase_num()));
        }

        @Override
        public int getLayoutId() {
            return R.layout.member_list_new_brand;
        }
    }




}
