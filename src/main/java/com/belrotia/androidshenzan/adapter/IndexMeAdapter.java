/*
 * Feeds the member tab list. The adapter copies the section list from PersonalInfoManager into a
 * static list, reports each entry's FunType ordinal as its view type, and builds one holder per
 * section kind. Holders bind their views in initView, fill them in setView, and start activities
 * or SkipUtil jumps on clicks. UserInfoHolder records the shown user in the adapter's userInfo
 * field so its click handlers can tell a signed-in user from a guest. The copied list is refreshed
 * only in the constructor and in notifyDataSetChanged, so callers must notify after
 * PersonalInfoManager.indexMeData changes.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterBean.BaseAdapterData;
import com.belrotia.androidshenzan.adapter.adapterBean.IndexMeData;
import com.belrotia.androidshenzan.adapter.holder.BaseBarHolder;
import com.belrotia.androidshenzan.adapter.holder.BaseCateHolder;
import com.belrotia.androidshenzan.adapter.holder.BaseHolder;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.ui.main.SkipUtil;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCollectionActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.PersonalSettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsLoginNameActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberCaMiActivity;
import com.belrotia.androidshenzan.widgets.UPMarqueeView;
import com.belrotia.androidshenzan.widgets.photo.GalleryAdapter;
import com.belrotia.androidshenzan.widgets.photo.GalleryUtils;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list adapter whose rows are IndexMeData entries; each entry's getT value chooses both
 * the view type and the holder class.
 */
public class IndexMeAdapter extends BaseTypeAdapter {
    public IndexMeAdapter(Activity activity) {
        super(activity);
        initData();
    }

    /**
     * Rebuilds the static list from PersonalInfoManager.indexMeData; when that source is null the
     * list is left empty rather than keeping old rows.
     */
    private void initData(){
        mIndexMeData.clear();
        if (PersonalInfoManager.indexMeData != null) {
            mIndexMeData.addAll(PersonalInfoManager.indexMeData);
        }
    }

    /**
     * Refreshes the copy before the base notification so redrawn rows read the newest section
     * data; calling super alone would redraw stale rows.
     */
    @Override
    public void notifyDataSetChanged() {
        initData();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Size goes through AdapterUtils.getListSize, the same helper the holders use for their
        // click bounds checks.
        return AdapterUtils.getListSize(mIndexMeData);
    }

    /**
     * Maps a row to its FunType ordinal, e.g. an Order entry yields 2 and a ShopkeeperCard entry
     * yields 5; positions greater than the list size fall back to 0, the UserInfo type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position > AdapterUtils.getListSize(mIndexMeData))
            return 0;
        return mIndexMeData.get(position).getT().ordinal();
    }

    /**
     * One view type per FunType value, seven in all, matching the ordinals returned by
     * getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return FunType.values().length;
    }

    @Override
    public Object getItem(int position) {
        return mIndexMeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    /**
     * Treats the argument as a list index and switches on that entry's FunType; each of the seven
     * values has a case, so adding a FunType needs a new case here and a matching holder.
     */
    @Override
    public BaseHolder getHolder(int type) {
        BaseHolder baseHolder = null;
        switch (mIndexMeData.get(type).getT()) {
            case UserInfo:
                baseHolder = new UserInfoHolder();
                break;
            case Collect:
                baseHolder = new CollectHolder();
                break;
            case Tool:
                baseHolder = new ToolHolder();
                break;
            case Order:
                baseHolder = new OrderHolder();
                break;
            case UserCollect:
                baseHolder = new UserCollectHolder();
                break;
            case Shargift:
                baseHolder = new BigGiftHolder();
                break;
            case ShopkeeperCard:
                baseHolder = new ShopKeeperCardHolder();
                break;
        }
        return baseHolder;
    }

    /**
     * Declaration order fixes the ordinals used as view types, so reordering the values changes
     * what getItemViewType returns.
     */
    public enum FunType {
        UserInfo,
        Collect,
        Order,
        UserCollect,
        Shargift,
        ShopkeeperCard,
        Tool
    }

    /**
     * Static, so every adapter instance shares and rewrites the same list; constructing a second
     * adapter or notifying any one refills it for all of them.
     */
    private static ArrayList<IndexMeData> mIndexMeData = new ArrayList<>();
    // Last user info shown by UserInfoHolder, read by its click handlers
    private MeBean.UserInfoBean userInfo;

    /**
     * Header row: shows avatar, rank, name, frozen money, card name and certification badge for a
     * signed-in user, or a login button when the bound data is null.
     */
    public class UserInfoHolder extends BaseHolder<MeBean.UserInfoBean, Object> {
        protected SimpleDraweeView mMemberHeadImg;
        protected TextView mLogin;
        protected View mUserStatesContent;
        protected TextView mUserRank;
        protected TextView mFrozenMoney;
        protected View mIgnNameContent;
        protected TextView mUserName;
        protected TextView mUserCardName;
        protected View mIcCard;
        protected View mUpdateName;

        @Override
        public void initView(View view) {
            mMemberHeadImg = (SimpleDraweeView) view.findViewById(R.id.member_head_img);
            mLogin = (TextView) view.findViewById(R.id.login);
            mUserStatesContent = view.findViewById(R.id.user_states_content);
            mUserRank = (TextView) view.findViewById(R.id.user_rank);
            mFrozenMoney = (TextView) view.findViewById(R.id.frozen_money);
            mIgnNameContent = view.findViewById(R.id.ign_name_content);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mUserCardName = (TextView) view.findViewById(R.id.user_card_name);
            mIcCard = view.findViewById(R.id.ic_card);
            mUpdateName = view.findViewById(R.id.update_name);
            // Editing the name needs a bound user whose isEditUserName is true; setView shows or
            // hides this button by the same flag.
            mUpdateName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null && userInfo.isEditUserName())
                        SettingsLoginNameActivity.start(activity, userInfo.getUser_name());
                }
            });
            view.findViewById(R.id.member_center_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member center area jumps through SkipUtil with code 10122, and the
                    // certification badge below uses code 10126.
                    SkipUtil.Skip(activity, 10122);
                }
            });
            mLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.ToLogin(activity);
                }
            });
            // Tapping elsewhere on the row opens personal settings with argument 1 for a signed-in
            // user, otherwise the login flow.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null)
                        PersonalSettingsActivity.start(activity, 1);
                    else
                        LoginManager.ToLogin(activity);
                }
            });
            mIcCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipUtil.Skip(activity, 10126);
                }
            });

        }

        @Override
        public void setView(MeBean.UserInfoBean data) {
            // Stored before the null check so the click handlers see null after a guest bind and
            // route to login.
            userInfo = data;
            if (data != null) {
                mUserStatesContent.setVisibility(View.VISIBLE);
                mLogin.setVisibility(View.GONE);
                mUserRank.setText(data.getUser_rankStr());
                mUserName.setText(data.getUser_name());
                mFrozenMoney.setText(data.getFrozen_money());
                mMemberHeadImg.setImageURI(data.getHeadimg());
                mIcCard.setVisibility(data.isCertification() ? View.VISIBLE : View.GONE);
                // TextUtils.isEmpty treats both null and "" as empty, so either hides the card
                // name view.
                if (TextUtils.isEmpty(data.getCard_cat_name())) {
                    mUserCardName.setVisibility(View.GONE);
                } else {
                    mUserCardName.setVisibility(View.VISIBLE);
                    mUserCardName.setText(data.getCard_cat_name());
                }
                boolean canUpdate = data.isEditUserName();
                mUpdateName.setVisibility(canUpdate ? View.VISIBLE : View.GONE);

            } else {
                // Guest state: default avatar, status block hidden, login button shown.
                mMemberHeadImg.setActualImageResource(R.drawable.my_store_img);
                mUserStatesContent.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_userinfo;
        }
    }

    /**
     * Collection row: a gallery of collected goods plus three counters that open the collection
     * screen on tabs 1, 2 and 3.
     */
    public class UserCollectHolder extends BaseBarHolder<MeNewBean> {
        protected TextView mCollectBoard;
        protected TextView mCollectNews;
        protected TextView mCollectHistory;
        private ArrayList<GoodInfoBean> goods;
        protected RecyclerView mCollectImgs;
        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("我的收藏");
            mCollectImgs = (RecyclerView) view.findViewById(R.id.collect_imgs);
            mCollectBoard = (TextView) view.findViewById(R.id.collect_board);
            mCollectNews = (TextView) view.findViewById(R.id.collect_news);
            mCollectHistory = (TextView) view.findViewById(R.id.collect_history);

            mCollectBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberCollectionActivity.start(activity, 1);
                }
            });
            mCollectNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberCollectionActivity.start(activity, 2);
                }
            });
            mCollectHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberCollectionActivity.start(activity, 3);
                }
            });
        }

        @Override
        public <F> void setData(BaseAdapterData<F, MeNewBean, Object> data) {
            this.data = data.getData();
            setView(data.getData());
            if (data.getClick() != click) {
                click = data.getClick();
                setClick(data.getClick());
            }
        }

        @Override
        public void moreClick(View view) {
            MemberCollectionActivity.start(activity);
        }

        @Override
        public void setView(MeNewBean data) {
            // Kept in a field so the gallery's click handler reads the goods from the latest bind.
            goods = data.getCollectGoods();
            ArrayList<String> imgs = GalleryUtils.GoodsToStringArr(goods);
            // The gallery is set up again on every bind with the fresh image list.
            GalleryUtils.init(activity, mCollectImgs, imgs, new GalleryAdapter.ItemClick() {
                @Override
                public void click(int position) {
                    // Ignores a click position outside the goods list, e.g. position 4 with 3
                    // goods opens nothing.
                    if (AdapterUtils.getListSize(goods) > position){
                        GoodsDetailActivity.Start(activity, goods.get(position).getGoods_id());
                    }
                }
            });
            // Each label appends its count in parentheses, e.g. a brand count of 3 gives "品牌收藏
            // (3)".
            mCollectBoard.setText(String.format("品牌收藏 (%d)",data.getCollectBrandCount()));
            mCollectNews.setText(String.format("内容收藏 (%d)",data.getCollectArticleCount()));
            mCollectHistory.setText(String.format("足迹 (%d)",data.getHistoryVisitCount()));
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_user_collect_item;
        }
    }


    /**
     * Horizontal strip of top categories; tapping one opens HomeIntegralMallActivity with its cat
     * id and 0 as the second argument.
     */
    public class TopKindHolder extends BaseHolder<List<ClassificationTopInfoBean>, Object> implements BaseCircleAdapter.ItemClick {
        private RecyclerView recyclerView;

        @Override
        public void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.tab_main_top_kind);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter starts with an empty list and is refilled through notifyData in setView.
            BaseCircleAdapter adapter = new BaseCircleAdapter(activity, new ArrayList<ClassificationTopInfoBean>());
            adapter.setOnItemClick(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void setView(List<ClassificationTopInfoBean> data) {
            BaseCircleAdapter adapter = (BaseCircleAdapter) recyclerView.getAdapter();
            // Null or empty data hides the strip instead of showing an empty row; the adapter null
            // check skips the refill if no adapter is attached.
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
        public void click(int id, Object o) {
            if (o instanceof ClassificationTopInfoBean) {
                HomeIntegralMallActivity.Start(activity, ((ClassificationTopInfoBean) o).getCat_id(), 0);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_home_page_item_topkind;
        }
    }

    public class CollectHolder extends BaseCateHolder {
        @Override
        public void initView(View view) {
            super.initView(view);
            // Section title for the collection grid; moreClick opens the collection screen with no
            // tab argument.
            mTitle.setText("我的收藏");
        }

        @Override
        public void moreClick(View view) {
            MemberCollectionActivity.start(activity);
        }

        /**
         * Supplies the grey grid item layout resource through getItemId.
         */
        @Override
        public int getItemId() {
            return R.layout.tab_index_me_grid_grey_item;
        }
    }

    public class ToolHolder extends BaseCateHolder {
        @Override
        public void initView(View view) {
            super.initView(view);
            // The more link and bottom divider are hidden, which is why this holder has no
            // moreClick override.
            mMore.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            mTitle.setText("必备工具");
        }
    }

    public class OrderHolder extends BaseCateHolder {
        @Override
        public void initView(View view) {
            super.initView(view);
            mTitle.setText("我的订单");
        }

        @Override
        public void moreClick(View view) {
            // Opens the order list through SkipUtil code 10114 with an empty string and 0 as extra
            // arguments.
            SkipUtil.Skip(activity, 10114, "", 0);
        }

    }

    /**
     * Gift row: a gallery of gift backgrounds and a scrolling marquee of messages, both backed by
     * lists this holder owns and edits in place.
     */
    public class BigGiftHolder extends BaseBarHolder<MeNewBean.ShargiftInfoBean> implements GalleryAdapter.ItemClick {
        protected ImgView mBackground;
        protected RecyclerView mRecyclerView;
        protected UPMarqueeView mMarqueeView;
        private SimplifyAdapter<String> adapter;
        private GalleryAdapter adapter2;
        private List<String> msgList = new ArrayList<>();
        private List<MeNewBean.ShargiftInfoBean.GoodsListBean> mGiftGoodList;
        private MeNewBean.ShargiftInfoBean bean;
        private ArrayList<String> imgs = new ArrayList<>();
        @Override
        public void initView(View view) {
            super.initView(view);
            mBackground = (ImgView) view.findViewById(R.id.background);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            mMarqueeView = (UPMarqueeView) view.findViewById(R.id.marquee_view);
            // Both adapters wrap msgList and imgs directly, so setView edits those lists and then
            // notifies instead of creating new adapters.
            adapter = new SimplifyAdapter<>(activity, R.layout.a_msg_textview, msgList, R.id.title);
            adapter2 = GalleryUtils.init(activity, mRecyclerView, imgs, this, R.layout.gallery_gift_img);

            mMarqueeView.setAdapter(adapter);
            mTitle.setText("乐享有礼");

        }

        @Override
        public void moreClick(View view) {
            SkipUtil.SkipLoginWeb(activity, bean.getAll_gift());
        }

        @Override
        public void setView(MeNewBean.ShargiftInfoBean data) {
            bean = data;
            // imgs is rebuilt in step with mGiftGoodList, one image per good, so a gallery
            // position equals the index of its good; a null goods list leaves the gallery empty.
            imgs.clear();
            mGiftGoodList = data.getGoods_list();
            if (mGiftGoodList != null) {
                // The loop variable shadows the bean field; the field still holds the whole bound
                // data.
                for (MeNewBean.ShargiftInfoBean.GoodsListBean bean : mGiftGoodList) {
                    imgs.add(bean.getGg_show_background());
                }
            }
            adapter2.notifyDataSetChanged();

            // A null message list keeps the previous messages shown, whereas the image list is
            // always cleared first.
            if (data.getMessage_list() != null) {
                msgList.clear();
                msgList.addAll(data.getMessage_list());
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void click(int position) {
            // Positions at or past the goods count are ignored, e.g. position 2 with 2 goods opens
            // nothing.
            if (position < AdapterUtils.getListSize(mGiftGoodList))
                SkipUtil.SkipLoginWeb(activity, mGiftGoodList.get(position).getUrl());
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_gift_item;
        }
    }

    /**
     * Shopkeeper card row: shows the card image and switches between a renew state and an apply
     * state by whether the expiry text is empty.
     */
    public class ShopKeeperCardHolder extends BaseBarHolder<MeNewBean.ShopkeeperCardBean> {
        protected ImgView mCardImg;
        protected TextView mBtnText;
        protected LinearLayout mCardInfo;
        protected TextView mCardTime;
        protected TextView mGiftTimes;
        private MeNewBean.ShopkeeperCardBean data;

        @Override
        public void initView(View view) {
            super.initView(view);
            mCardImg = (ImgView) view.findViewById(R.id.card_img);
            mBtnText = (TextView) view.findViewById(R.id.btn_text);
            mCardInfo = (LinearLayout) view.findViewById(R.id.card_info);
            mCardTime = (TextView) view.findViewById(R.id.card_time);
            mGiftTimes = (TextView) view.findViewById(R.id.gift_times);
            // Whole-card tap: SkipUtil code 10127 in the renew state, MemberCaMiActivity
            // otherwise; nothing happens before data is bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(String.valueOf(data.getExpire_time())))
                            SkipUtil.Skip(activity, 10127);
                        else
                            MemberCaMiActivity.start(activity);
                    }
                }
            });

        }

        /**
         * The more link uses the same test as the card tap but jumps with code 10130.
         */
        @Override
        public void moreClick(View view) {
            if (data != null) {
                if (!TextUtils.isEmpty(String.valueOf(data.getExpire_time())))
                    SkipUtil.Skip(activity, 10130);
                else
                    MemberCaMiActivity.start(activity);
            }
        }


        @Override
        public void setView(MeNewBean.ShopkeeperCardBean data) {
            this.data = data;
            mCardImg.setUrl(data.getShow_img());
            // The expiry value is turned into text with String.valueOf, and that text both picks
            // the branch and fills the time view.
            String time = String.valueOf(data.getExpire_time());
            if (!TextUtils.isEmpty(time)) {
                // Renew state: the button reads "renew now" and the card shows the expiry time and
                // the remaining gift count.
                mBtnText.setText("立即续费");
                mCardTime.setText(time);
                mGiftTimes.setText(data.getSurplus_count());
            } else {
                // Apply state: the button reads "apply now" and the time and remaining-count views
                // are blanked so no earlier values stay visible.
                mBtnText.setText("立即办理");
                mCardTime.setText("");
                mGiftTimes.setText("");
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.tab_index_me_card_item;
        }

    }
}
