/*
 * Shows one product's detail page. onCreate reads the product id from the arguments and
 * onCreateView asks GoodsManager for the details. goodDetailsInterface then stores the reply in
 * goodsInfo, fills the header, image banner and HTML description, and checks login, which may
 * reveal the earn row. The like, collect and sell buttons call managers, and their callbacks flip
 * the matching flag in goodsInfo and refresh the button only when the reply's code is 1000. The
 * banner list imgUrls and the webImg list built from description images both feed the full-screen
 * photo pager.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.click.BuyDialog;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.GoodsManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.MemberOnlineServiceActivity;
import com.belrotia.androidshenzan.ui.main.web.ImgWebViewClient;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.share.ShareUtil;
import com.belrotia.androidshenzan.widgets.holderview.NetworkImageHolderView;
import com.belrotia.androidshenzan.widgets.photo.PhotoPagerAct;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Besides showing the page, the fragment is the callback for the like request (its own hasInfo).
 * It also hands the description WebView to ScrollableLayout and receives image taps from the
 * description page.
 */
public class GoodsDetailsFragment extends Fragment implements BaseInfoInterface, ScrollableHelper.ScrollableContainer, ImgWebViewClient.OpenImageInterface {
    /**
     * Argument key under which newInstance stores the product id and onCreate reads it back.
     */
    private static final String GOODS_ID = "GOODS_ID";
    protected Activity mAct;
    protected Unbinder unbinder;
    BuyDialog mBuyDialog;
    protected String goodsID;
    /**
     * Null until the details reply arrives; it is set only in goodDetailsInterface, and the toggle
     * callbacks read and flip its flags.
     */
    protected GoodInfoBean goodsInfo;
    protected PopupWindow window;

    @BindView(R.id.top_vp_goods_info_img)
    protected ConvenientBanner topVPImg;
    @BindView(R.id.goods_detail_add_collection)
    protected ImageView collectBtn;
    @BindView(R.id.goods_details_sale_btn)
    protected TextView saleBtn;
    @BindView(R.id.goods_details_goods_name)
    protected TextView goodsName;//商品名
    @BindView(R.id.goods_details_shop_price)
    protected TextView shopPrice;
    @BindView(R.id.goods_details_likes_btn)
    protected ImageButton likesBtn;
    @BindView(R.id.goods_details_sales_count)
    protected TextView salesCount;//销量
    @BindView(R.id.goods_details_goods_number)
    protected TextView goodsNumber;//库存
    @BindView(R.id.goods_details_share_count)
    protected TextView shareCount;//分享
    @BindView(R.id.goods_details_give_count)
    protected TextView giveCount;//赞
    @BindView(R.id.goods_details_earn)
    protected TextView goodsEarn;
    @BindView(R.id.goods_details_earn_layout)
    protected LinearLayout earnLayout;
    @BindView(R.id.scrollView)
    protected ScrollableLayout scroll;
    @BindView(R.id.integral_layout)
    protected LinearLayout mIntegralLayout;
    @BindView(R.id.integral)
    protected TextView mIntegral;



    /**
     * The id goes in the arguments Bundle, which onCreate reads, so it is kept when the system
     * recreates the fragment.
     */
    public static GoodsDetailsFragment newInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_ID, goodsId);
        GoodsDetailsFragment f = new GoodsDetailsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsID = getArguments().getString(GOODS_ID);
        // Needed so onCreateOptionsMenu runs and the share action appears.
        setHasOptionsMenu(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.goods_detail_fragment, container, false);
        mAct = getActivity();
        mBuyDialog = new BuyDialog(mAct);

        // Binding must come before intiView and the detail request, since both touch the bound
        // views, and so does the reply when it arrives.
        ButterKnife.bind(this, view);

        intiView();
        // Starts the async load; the reply arrives in goodDetailsInterface, which drives all later
        // filling of the page.
        GoodsManager.getInstance().getGoodDetails(goodDetailsInterface, goodsID, false);
        return view;
    }


    void intiView() {
        topVPImg.setPageIndicator(new int[]{ R.drawable.shape_goods_details_top_index_normal, R.drawable.shape_goods_details_top_index_select })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        topVPImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Prefers webImg once openImage has filled it; that list begins with the banner
                // URLs, so a banner index still points at the same picture. Otherwise it pages
                // over the banner list alone.
                PhotoPagerAct.toStart(mAct, webImg.size() > 0 ? webImg : imgUrls, index);
            }
        });

        // Tells ScrollableLayout to ask this fragment, through getScrollableView, which inner view
        // scrolls.
        scroll.getHelper().setCurrentScrollableContainer(this);

        // The client reports image taps in the description page back to openImage.
        introduceWB.setWebViewClient(new ImgWebViewClient(mAct, this, introduceWB));
    }


    public void setLoopView() {
        if (goodsInfo.getImages() != null && goodsInfo.getImages().size() > 0) {
            // When exactly one URL is already present, it is kept, the gallery is appended after
            // it, and removeFirst schedules dropping it later. For example, [a] plus gallery [b,c]
            // gives [a,b,c] at once and [b,c] after the delay. Any other size clears the list
            // first.
            if (imgUrls.size() != 1) {
                imgUrls.clear();
            } else {
                removeFirst = true;
            }
            for (GoodInfoBean.ImagesBean item : goodsInfo.getImages()) {
                imgUrls.add(item.getImg_url());
            }
        } else {
            // With no gallery the list holds at most one URL: goods_img, else goods_thumb, else it
            // stays empty.
            imgUrls.clear();
            if (!TextUtils.isEmpty(goodsInfo.getGoods_img())) {
                imgUrls.add(goodsInfo.getGoods_img());
            } else if (!TextUtils.isEmpty(goodsInfo.getGoods_thumb())) {
                imgUrls.add(goodsInfo.getGoods_thumb());
            }
        }

        initTopVpImage();

        // removeFirst is reset before posting, so a later call does not schedule a second removal.
        if (removeFirst) {
            removeFirst = false;
            AppDataHelper.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the work if the activity is closing by the time the delay ends.
                    if(mAct.isFinishing())
                        return;
                    //延迟后移除第一张图片并刷新轮播
                    if (imgUrls != null && imgUrls.size() > 0)
                        imgUrls.remove(0);

                    // The banner is given the shortened list again so its pages match it.
                    initTopVpImage();
                }
            }, 1588);
        }
    }

    /**
     * Each call gives the banner a fresh holder creator and the current imgUrls list; every page
     * is shown by a NetworkImageHolderView.
     */
    public void initTopVpImage() {
        topVPImg.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgUrls);
    }

    @OnClick({R.id.goods_detail_to_consultation})
    protected void consultationClick() {
        startActivity(new Intent(mAct, MemberOnlineServiceActivity.class));
    }

    /**
     * BuyDialog.show gets 1 for buy-now and 0 for add-to-cart; the dialog decides what each value
     * does.
     */
    @OnClick({R.id.goods_detail_buy_now, R.id.goods_details_add_cart, R.id.goods_detail_add_collection})
    protected void buyClick(View view) {
        switch (view.getId()) {
            case R.id.goods_detail_buy_now:
                mBuyDialog.show(view, 1);
                break;
            case R.id.goods_details_add_cart:
                mBuyDialog.show(view, 0);
                break;
            case R.id.goods_detail_add_collection:
                // Sends the opposite of the current collect flag; the local flag and icon change
                // only in collectInterface after the reply.
                CollectManager.getInstance().putCollectGood(collectInterface, goodsID, !goodsInfo.isIsCollect());
                break;
        }
    }

    @OnClick({R.id.goods_details_likes_btn, R.id.goods_details_sale_btn})
    protected void giveLikesSaleClick(View view) {
        switch (view.getId()) {
            case R.id.goods_details_likes_btn:
                // This fragment receives the reply in its own hasInfo, where the like state
                // toggles.
                BrandDetailManager.getInstance().GiveLikes(this, 1, goodsID);
                break;
            case R.id.goods_details_sale_btn:
                // Asks for the opposite of the current sell state; mSetInterface flips it locally
                // when the reply's code is 1000.
                BrandDetailManager.getInstance().setGoodsDistribution(mSetInterface, goodsID, !goodsInfo.isDistribution());
                break;
        }
    }

    /**
     * Opens the dialog in the same mode as add-to-cart (0).
     */
    @OnClick(R.id.goods_details_selection_specification)
    protected void buy(View view) {
        switch (view.getId()) {
            case R.id.goods_details_selection_specification:
                mBuyDialog.show(view, 0);
                break;
        }
    }


    /**
     * Returns early when no details are loaded; otherwise fills texts, button states and the
     * banner from goodsInfo.
     */
    public void setHeader() {
        if (goodsInfo == null) return;

        // StringUtil.getInt turns the integral string into a number for the check. When that
        // number is 0 or below, the row is hidden but keeps its space in the layout.
        if(StringUtil.getInt(goodsInfo.getIntegral()) > 0){
            mIntegralLayout.setVisibility(View.VISIBLE);
            mIntegral.setText(goodsInfo.getIntegral());
        }else{
            mIntegralLayout.setVisibility(View.INVISIBLE);
        }


        goodsName.setText(goodsInfo.getGoods_name());//商品名
        shopPrice.setText(goodsInfo.getShop_price());//售价
        salesCount.setText(goodsInfo.getSales_count());//销量
        // Stock and like count are ints here, formatted with %d, while the other counts are set as
        // strings.
        goodsNumber.setText(String.format("%d", goodsInfo.getGoods_number()));//库存
        shareCount.setText(goodsInfo.getShareCount());//分享
        giveCount.setText(String.format("%d", goodsInfo.getGiveCount()));//赞


        setIsLikeBtn(goodsInfo.isIsGive());
        setIsCollectBtn(goodsInfo.isIsCollect());
        setDistribution(goodsInfo.isDistribution());

        setLoopView();

    }

    public void setIsLikeBtn(boolean like) {
        likesBtn.setImageResource(like ? R.mipmap.good_icon2 : R.mipmap.good_icon1);
    }

    public void setIsCollectBtn(boolean collect) {
        collectBtn.setImageResource(collect ? R.mipmap.collection_in : R.mipmap.collection_out);
    }

    public void setDistribution(boolean collect) {
        // The label reads as cancel-selling when the flag is true and as I-want-to-sell when it is
        // false.
        saleBtn.setText(collect ? "取消售卖" : "我也要卖");
    }


    /**
     * Called only from isLogin.Success when the stored user rank is at least 103; it shows
     * getFencheng_price in the earn row.
     */
    public void setEarn() {
        earnLayout.setVisibility(View.VISIBLE);
        goodsEarn.setText(goodsInfo.getFencheng_price());//赚
    }



    /**
     * Reply to the sell toggle. Only code 1000 flips goodsInfo's distribution flag and the button
     * label, but the message is shown on every reply.
     */
    private BaseInfoInterface mSetInterface = new BaseInfoInterface() {

        @Override
        public void hasInfo(String msg, BaseBean bean) {
            if (bean != null) {
                if (bean.getCode() == 1000) {
                    goodsInfo.setDistribution(!goodsInfo.isDistribution());
                    setDistribution(goodsInfo.isDistribution());
                }
            }
            ToastUtil.show(mAct, msg);
        }

    };
    /**
     * Banner image URLs; setLoopView refills it and openImage puts its contents at the front of
     * webImg.
     */
    ArrayList<String> imgUrls = new ArrayList<>();
    GoodsManager.GoodDetailsInterface goodDetailsInterface = new GoodsManager.GoodDetailsInterface() {
        @Override
        public void hasInfo(String msg, GoodInfoBean goodsInfoE) {
            // The reply may come after the activity has closed, so nothing is touched then.
            if (mAct == null || mAct.isFinishing()) {
                return;
            }
            if (goodsInfoE != null) {
                // A product id below 1, as read by StringUtil.getInt, counts as an invalid
                // product: the user is told and the activity closes.
                if(StringUtil.getInt(goodsInfoE.getGoods_id())<1){
                    ToastUtil.show(mAct, "商品出错！");
                    mAct.finish();
                    return;
                }
                // Stored before mBuyDialog.init, setHeader and loadHtmlData, which all use it.
                goodsInfo = goodsInfoE;
                mBuyDialog.init(goodsInfo);
                setHeader();
                loadHtmlData();

                // Login is checked only after the details are shown; isLogin may then reveal the
                // earn row.
                LoginManager.getInstance().isLogin(null, isLogin);
            } else {
                ToastUtil.show(mAct, msg);
            }
        }

    };
    /**
     * Set by setLoopView when one earlier banner URL was kept, so the delayed task drops it.
     */
    boolean removeFirst;

    public LoginManager.isLoginInterface isLogin = new LoginManager.isLoginInterface() {
        @Override
        public void Success() {
            if (mAct == null || mAct.isFinishing()) {
                return;
            }
            //显示赚取
            if (SaveDataManage.getInstance(mAct).getUserRank() >= 103) {
                setEarn();
            }
        }

        @Override
        public void Err(String err) {

        }
    };


    /**
     * Reply to the collect toggle. Code 1000 flips the local flag and icon, and code 1001 opens
     * login. The message is shown whenever the activity is still alive.
     */
    private BaseInfoInterface collectInterface = new BaseInfoInterface() {

        @Override
        public void hasInfo(String msg, BaseBean bean) {
            if (mAct == null || mAct.isFinishing()) {
                return;
            }
            if (bean != null) {
                if (bean.getCode() == 1000) {
                    //取反本地
                    boolean isCollect = !goodsInfo.isIsCollect();
                    goodsInfo.setIsCollect(isCollect);
                    setIsCollectBtn(isCollect);
                } else if (bean.getCode() == 1001) {
                    LoginManager.ToLogin(mAct);
                }
            }
            ToastUtil.show(mAct, msg);
        }

    };


    /**
     * Reply to the like request. On code 1000 the like flag flips and the count moves by one,
     * clamped at 0; for example, unliking at a count of 0 gives -1, which is set to 0. In that
     * case the toast text is replaced by a local success message.
     */
    @Override
    public void hasInfo(String msg, BaseBean bean) {
        if (mAct == null || mAct.isFinishing()) {
            return;
        }
        if (bean != null) {
            if (bean.getCode() == 1000) {
                boolean isGive = !goodsInfo.isIsGive();
                goodsInfo.setIsGive(isGive);
                int i = isGive ? goodsInfo.getGiveCount() + 1 : goodsInfo.getGiveCount() - 1;
                i = i < 0 ? 0 : i;
                goodsInfo.setGiveCount(i);

                setIsLikeBtn(isGive);
                giveCount.setText("" + goodsInfo.getGiveCount());
                msg = (isGive ? "点赞成功" : "取消点赞成功");
            }
        }
        ToastUtil.show(mAct, msg);
    }


    //Web使用---------------------------------------
    @BindView(R.id.goods_details_web)
    protected WebView introduceWB;

    @Override
    public void onResume() {
        super.onResume();
        // Auto paging runs only while the fragment is resumed, using 4000 as the banner's turning
        // interval; onPause stops it.
        topVPImg.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        topVPImg.stopTurning();
    }


    /**
     * Uses AppInterface.url as the base, so relative links and images in the description resolve
     * against it.
     */
    protected void loadHtmlData(String data) {
        if (introduceWB != null)
            introduceWB.loadDataWithBaseURL(AppInterface.url, data, "text/html", "utf-8", null);
    }

    protected void loadHtmlData() {
        if (goodsInfo != null) {
            loadHtmlData(goodsInfo.getGoods_desc());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu, menu);

        // Only the first menu item's icon is tinted. wrap and mutate give a separate drawable, so
        // the tint does not change the shared resource drawable.
        Drawable drawable = menu.getItem(0).getIcon();
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, 0xE04974E5);
        menu.getItem(0).setIcon(drawable);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            Share();
        }
        // Returns true for every item, marking each selection as handled here.
        return true;
    }

    /**
     * Does nothing until details are loaded. The shared link carries the product id and the
     * current user id as parent_id, and the text shows the price with a ¥ sign.
     */
    public void Share() {
        if (goodsInfo != null) {
            String url = "http://www.shop.example/mobila/Goods/index/goods_id/"
                    + goodsInfo.getGoods_id() + "/order_type/1/parent_id/" +
                    SaveDataManage.getInstance(mAct).getUserId();
            ShareUtil.sharePopupWindows(mAct, url, goodsInfo.getGoods_name(), "¥" + goodsInfo.getShop_price(), goodsInfo.getGoods_img());
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog so it is not left open on a closing window.
        if (mBuyDialog != null) {
            mBuyDialog.dismiss();
        }
        super.onDestroy();

    }

    /**
     * introduceWB is the view ScrollableLayout checks for scroll position.
     */
    @Override
    public View getScrollableView() {
        return introduceWB;
    }


    //WEB ---------------------------------------
    //点击打开这个商品所有的图片
    ArrayList<String> webImg = new ArrayList<>();

    /**
     * The list is built once, on the first tap: banner URLs followed by the comma-split image list
     * from the page, so position is shifted by the banner count. For example, with 2 banner
     * images, tapping the first page image (position 0) opens index 2. Later taps reuse the list
     * as it was built.
     */
    @Override
    public void openImage(String img, int position) {
        if (webImg.size() < 1) {
            webImg.addAll(imgUrls);
            String[] webImgs = img.split(",");
            webImg.addAll(Arrays.asList(webImgs));
        }
        PhotoPagerAct.toStart(mAct, webImg, position + imgUrls.size());
    }

}
