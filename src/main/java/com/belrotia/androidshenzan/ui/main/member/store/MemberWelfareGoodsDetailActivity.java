/*
 * Shows the details of one welfare goods item and lets a logged-in user pick its specs before
 * moving on to MemberWelfareReceiveTypeActivity. The goods id, deduction value and welfare tag
 * arrive through the intent and are read in hasIntent. onCreate binds views, lets initView hide
 * the submit bar and query welfare info when the tag is 0, and then requests the goods details.
 * goodDetailsInterface fills the text views, the image banner and the HTML description. The submit
 * button checks login and opens a spec popup whose choices are kept in mapSelect and
 * mapSelectName; dismissing the popup restores the window dimming and clears those choices.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.GoodsDetailsSpecAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.GoodsManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.ui.main.web.ImgWebViewClient;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.widgets.RecordListView;
import com.belrotia.androidshenzan.widgets.holderview.NetworkImageHolderView;
import com.belrotia.androidshenzan.widgets.photo.PhotoPagerAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 福利商品详情
 */
public class MemberWelfareGoodsDetailActivity extends BaseBarActivity implements ImgWebViewClient.OpenImageInterface, PersonalStoreManager.WelfareInfoInterface
{
    @BindView(R.id.scrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.welfare_top_vp_goods_info_img)
    protected ConvenientBanner topVPImg;
    @BindView(R.id.welfare_goods_details_goods_name)
    protected TextView goodsName;
    @BindView(R.id.welfare_goods_details_sales_count)
    protected TextView salesCount;
    @BindView(R.id.welfare_goods_details_goods_number)
    protected TextView goodsNumber;
    @BindView(R.id.welfare_goods_details_count)
    protected TextView detailsCount;
    @BindView(R.id.welfare_goods_details_web)
    protected WebView introduceWB;
    @BindView(R.id.welfare_goods_detail_submit_layout)
    protected LinearLayout submitLayout;
    protected Unbinder unbinder;
    protected String goodsID;
    protected WindowManager.LayoutParams lp;
    protected PopupWindow window;
    protected int SelectNum = 1;
    protected String SelectAttr = "";
    protected GoodInfoBean goodsInfo;
    /**
     * Keys are "item" plus the spec index, so picking another value in the same spec replaces the
     * earlier one; mapSelectName uses "name" plus the index the same way.
     */
    protected Map<String, Integer> mapSelect; //存放已选中的 规格；
    protected Map<String, String> mapSelectName; //存放已选中规格的名称；
    protected int welfare_tag;//为0时先隐藏领取栏，福利信息确认后再显示
    protected TextView speSelectName;
    private int dz_deduction;

    /**
     * The popup opens only when login succeeds and goodsInfo has already loaded; before the
     * details arrive a tap does nothing, and a login error shows its message.
     */
    @OnClick( R.id.welfare_goods_detail_submit_commit )
    protected void buyClick(View view){
        LoginManager.getInstance().isLogin( MemberWelfareGoodsDetailActivity.this, isLogin );
    }
    LoginManager.isLoginInterface isLogin = new LoginManager.isLoginInterface() {
        @Override
        public void Success() {
            if ( goodsInfo != null ){
                bottomPopupWindows();
            }
        }
        @Override
        public void Err(String msg) {
            show( msg );
        }
    };

    /**
     * Uses welfare tag 0, which makes initView hide the submit bar until hasInfo confirms the
     * welfare card.
     */
    public static void toStart(Activity activity, String goodsID, int dz_dudution)
    {
        toStart( activity, goodsID, dz_dudution, 0 );
    }

    /**
     * The caller is finished after the start only when it is a RootBarActivity whose notGuide()
     * returns false; any other caller stays on the back stack.
     */
    public static void toStart(Activity activity, String goodsID, int dz_dudution, int welfare_tag)
    {
        Intent intent = new Intent(activity, MemberWelfareGoodsDetailActivity.class);
        boolean isFinish = true;
        if ( activity instanceof RootBarActivity ){
            boolean notGuide = ((RootBarActivity) activity).notGuide();
            if ( !notGuide ){
                isFinish = false;
            }
        }
        intent.putExtra("goods_id", goodsID);
        intent.putExtra("dz_deduction", dz_dudution);
        intent.putExtra("welfare_tag", welfare_tag);
        activity.startActivity(intent);
        if ( !isFinish ){
            activity.finish();
        }
    }

    /**
     * Missing extras fall back to a null goods id, a deduction of 0 and a welfare tag of 0.
     */
    @Override
    public void hasIntent(Intent intent)
    {
        super.hasIntent(intent);
        goodsID = intent.getStringExtra("goods_id");
        dz_deduction = intent.getIntExtra("dz_deduction",0);
        welfare_tag = intent.getIntExtra("welfare_tag",0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_goods_detail_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // goodsID comes from hasIntent, and the result comes back through goodDetailsInterface.
        GoodsManager.getInstance().getGoodDetails( goodDetailsInterface , goodsID , false);
    }

    protected void initView()
    {
        setTitle("福利详情");
        // With tag 0 the bar stays hidden and only hasInfo can show it again; any other tag keeps
        // the bar visible and skips the welfare query.
        if ( welfare_tag == 0 ){
            submitLayout.setVisibility( View.GONE );
            PersonalStoreManager.getInstance().getWelfareInfo(this,false);
        }
        mapSelect = new HashMap<>();
        mapSelectName = new HashMap<>();
        int[] loopIndexRes = {R.drawable.shape_goods_details_top_index_normal,R.drawable.shape_goods_details_top_index_select};
        topVPImg.setPageIndicator( loopIndexRes );//设置循环指示图标
        topVPImg.setPageIndicatorAlign( ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL );//设置指示器位置（左、中、右）
    }

    protected void loadHtmlData(String body)
    {
        // Passing this as the OpenImageInterface routes image taps inside the description back to
        // openImage, and AppInterface.url is the base against which relative links in the body
        // resolve.
        introduceWB.setWebViewClient( new ImgWebViewClient(this,this,introduceWB) );
        introduceWB.loadDataWithBaseURL( AppInterface.url, body, "text/html", "utf-8", null);
    }

    private GoodsManager.GoodDetailsInterface goodDetailsInterface = new GoodsManager.GoodDetailsInterface()
    {
        @Override
        public void hasInfo(String message, GoodInfoBean goodsInfo)
        {
            // The reply can arrive after the activity has started closing, so the views are left
            // untouched in that case.
            if (isFinishing())return;
            if ( goodsInfo != null ){
                MemberWelfareGoodsDetailActivity.this.goodsInfo = goodsInfo;
                goodsName.setText( MemberWelfareGoodsDetailActivity.this.goodsInfo.getGoods_name() );
                salesCount.setText( MemberWelfareGoodsDetailActivity.this.goodsInfo.getSales_count()+"");
                // goodsNumber shows the deduction from the intent, while detailsCount shows the
                // goods_number of the loaded item.
                goodsNumber.setText(dz_deduction+"");
                detailsCount.setText( MemberWelfareGoodsDetailActivity.this.goodsInfo.getGoods_number()+"" );
                setLoopView();
                loadHtmlData(MemberWelfareGoodsDetailActivity.this.goodsInfo.getGoods_desc());
                // The guide runs only when mGuide is non-empty and the tag is non-zero, 500 ms
                // after loading; when the guide reports it was shown, the scroll view jumps to the
                // bottom so the submit layout is on screen.
                if ( !TextUtils.isEmpty(mGuide) && welfare_tag != 0 ){
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ( GuideDataManage.getInstance().GuideShopWelfareGoodDetail( MemberWelfareGoodsDetailActivity.this, submitLayout, new GuideDataManage.GuideViewInterface() {
                                @Override
                                public void onGuide(String str) {
                                } } ) ){
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    },500);
                }
            }else{
                ToastUtil.ShowShort( MemberWelfareGoodsDetailActivity.this, message );
            }
        }
    };
    /**
     * imgUrls holds the banner images; webImg holds the banner images followed by the description
     * images and is filled on the first openImage call.
     */
    ArrayList<String> imgUrls = new ArrayList<>();
    ArrayList<String> webImg = new ArrayList<>();
    /**
     * Appends every image URL of goodsInfo to imgUrls and hands that list to the banner. A banner
     * tap opens the photo pager on webImg once it is filled, otherwise on imgUrls; both lists
     * start with the banner images, so the banner position maps to the same picture in either
     * list.
     */
    public void setLoopView()
    {
        if ( goodsInfo != null ){
            for (int i = 0; i < goodsInfo.getImages().size(); i++)
            {
                imgUrls.add( goodsInfo.getImages().get(i).getImg_url());
            }
        }
        topVPImg.setPages( new CBViewHolderCreator() {
            @Override
            public Object createHolder()
            {
                return new NetworkImageHolderView();
            }
        },  imgUrls);
        topVPImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PhotoPagerAct.toStart( MemberWelfareGoodsDetailActivity.this, webImg.size()>0?webImg:imgUrls, position );
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinds the views, then empties the selection maps.
        unbinder.unbind();
        if ( mapSelect != null ){
            mapSelect.clear();
        }
        if ( mapSelectName != null ){
            mapSelectName.clear();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The banner auto-advances every 4000 ms only while the activity is resumed; onPause stops
        // it.
        topVPImg.startTurning( 4000 );
    }

    @Override
    public void onPause()
    {
        super.onPause();
        topVPImg.stopTurning();
    }

    /**
     * Needs a loaded goodsInfo, which the login callback checks before calling this. It inflates
     * the spec popup, fills it with the deduction, name, count and image, and lists the specs only
     * when the goods has any. It then shows the popup at the bottom of the main layout and dims
     * the activity window to 0.3 alpha.
     */
    protected void bottomPopupWindows(){
        View pop = getLayoutInflater().inflate( R.layout.welfare_goods_details_spec_popup, null );
        LinearLayout buyC = (LinearLayout) pop.findViewById( R.id.welfare_goods_details_popup_buy_commit );
        SimpleDraweeView popupImg = (SimpleDraweeView) pop.findViewById( R.id.welfare_goods_details_popup_img );
        ImageView popupCancel = (ImageView) pop.findViewById( R.id.welfare_goods_details_popup_cancel );
        TextView popupNumber = (TextView) pop.findViewById( R.id.welfare_goods_details_popup_number );
        TextView popupdz = (TextView) pop.findViewById( R.id.text_num );
        RecordListView popupListView = (RecordListView) pop.findViewById( R.id.welfare_goods_details_popup_listview );
        speSelectName = (TextView) pop.findViewById( R.id.welfare_goods_details_popup_select_name );

        popupdz.setText(String.format( "%d", dz_deduction) );
        speSelectName.setText( goodsInfo.getGoods_name() );
        popupNumber.setText(String.format( "%d", goodsInfo.getGoods_number() ));
        popupImg.setImageURI( goodsInfo.getGoods_img() );

        //关闭 popup
        popupCancel.setOnClickListener( popupListener );
        //提交订单
        buyC.setOnClickListener( popupListener );
        LogUtil.d( "speListData = " + goodsInfo.getProperty() + " / size = " + ( goodsInfo.getProperty() == null ? 0 : goodsInfo.getProperty().size() ) );
        if ( goodsInfo.getProperty() != null && goodsInfo.getProperty().size() > 0 ){
            // The adapter receives the same mapSelect that specOnItemClick writes to and onDismiss
            // clears.
            GoodsDetailsSpecAdapter speAdapter = new GoodsDetailsSpecAdapter( this, goodsInfo.getProperty(), specOnItemClick, mapSelect );
            popupListView.setAdapter( speAdapter );
        }else {
            popupListView.setVisibility( View.GONE );
        }

        window = new PopupWindow( pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        window.setOnDismissListener( onDismissListener );
        window.setAnimationStyle( R.style.popup_window_anim );
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        // Focusable lets the popup take touches and the back key, and outside touches do not close
        // it.
        window.setFocusable( true );
        window.setOutsideTouchable( false );
        window.update();

        window.showAtLocation( (View) findViewById( R.id.welfare_goods_detail_main ), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0 );

        // Kept in a field so onDismissListener can restore full opacity on the same attributes.
        lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes( lp );
    }
    // 规格选项点击监听
    protected GoodsDetailsSpecAdapter.SpecOnItemClick specOnItemClick = new GoodsDetailsSpecAdapter.SpecOnItemClick() {
        @Override
        public void onItemClick(int speIndex, int selectIndex)
        {
           LogUtil.d( "id = " + goodsInfo.getProperty().get( speIndex ).getValues().get( selectIndex ).getId() );
           mapSelect.put( "item" + speIndex, goodsInfo.getProperty().get( speIndex ).getValues().get( selectIndex ).getId() );
           mapSelectName.put( "name" + speIndex, goodsInfo.getProperty().get( speIndex ).getValues().get( selectIndex ).getLabel() );
           StringBuilder stringBuffer = new StringBuilder();
           for ( String SpeciName : mapSelectName.values() )  {
               stringBuffer.append( SpeciName ).append( "," );
           }
           String SpeciName_str = stringBuffer.toString();
           // Drops the trailing comma; with no labels the string stays empty.
           if ( SpeciName_str.length() > 0 ){
               SpeciName_str = SpeciName_str.substring(0,SpeciName_str.length()-1);
           }

           speSelectName.setText( MemberWelfareGoodsDetailActivity.this.goodsInfo.getGoods_name() + SpeciName_str  );
        }
    };

    protected View.OnClickListener popupListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Cancel only falls through to the dismiss at the end; commit first checks the
            // selection.
            switch ( v.getId() )
            {
                case R.id.welfare_goods_details_popup_cancel:
                    break;
                case R.id.welfare_goods_details_popup_buy_commit:
                    SelectAttr = getSelectAttr();
                    // Goods with specs need one choice per spec: with 2 specs and 1 choice,
                    // mapSelect has size 1, not 2, so the prompt shows and the method returns with
                    // the popup still open. Goods without specs go on with an empty attribute
                    // string.
                    if ( goodsInfo.getProperty().size() != 0 &&
                            ( TextUtils.isEmpty( SelectAttr )
                                    || goodsInfo.getProperty().size() != mapSelect.size() ) ){
                        show("请选择商品属性");
                        return;
                    }
                    Intent intent = new Intent( MemberWelfareGoodsDetailActivity.this, MemberWelfareReceiveTypeActivity.class );
                    intent.putExtra( "mGuide",mGuide );
                    intent.putExtra( "GOODS_ID", goodsID );
                    intent.putExtra( "SELECT_ATTR", SelectAttr );
                    startActivity( intent );
                    // In guide mode this screen is finished once the receive-type screen has
                    // started.
                    if ( !TextUtils.isEmpty( mGuide ) ){
                        finish();
                    }
                    break;
            }
            // Dismissing fires onDismissListener, which clears the selections, so the popup always
            // reopens with nothing chosen.
            window.dismiss();
        }
    };

    /**
     * Joins the chosen value ids with commas in HashMap iteration order, for example ids 12 and 7
     * give "12,7" or "7,12". An empty map gives an empty string, which the commit check treats as
     * no selection.
     */
    protected String getSelectAttr(){
        StringBuilder stringBuffer = new StringBuilder();
        for ( Integer AttrVal : mapSelect.values() )  {
            stringBuffer.append( AttrVal ).append( "," );
        }
        String str = stringBuffer.toString();
        if ( str.length() > 0 ){
            str = str.substring(0,str.length()-1);
        }
        LogUtil.d( "attrstr= " + str );
        return str;
    }

    /**
     * Undoes the state bottomPopupWindows set up: full window opacity, a quantity of 1 and empty
     * selection maps.
     */
    public PopupWindow.OnDismissListener onDismissListener =
            new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            SelectNum = 1;
            if ( mapSelect != null ){
                mapSelect.clear();
            }
            if ( mapSelectName != null ){
                mapSelectName.clear();
            }
        }
    };

    /**
     * On the first call, webImg is built from the banner images plus rawSrc split on commas; later
     * calls reuse it unchanged. The position is shifted past the banner images, so with 3 banner
     * images a tap on description image 1 opens index 4.
     */
    @Override
    public void openImage(String rawSrc, int position)
    {
        if ( webImg.size() < 1 ){
            webImg.addAll( imgUrls );
            webImg.addAll( Arrays.asList(rawSrc.split(",")) );
        }
        PhotoPagerAct.toStart( this, webImg, position+imgUrls.size() );
    }

    /**
     * Shows the submit bar only for a card whose id is at least 1, whose is_frozen is not 1 and
     * that has no last welfare info; in that case the card's order id is also saved under ORDER_ID
     * in the "WelfareCardInfo" preferences. In every other case the bar stays hidden.
     */
    @Override
    public void hasInfo(String message , WelfareInfoBean welfareInfoBean )
    {
        if (isFinishing())return;
        if ( welfareInfoBean instanceof WelfareInfoBean ){
            if ( welfareInfoBean != null ){
                if ( welfareInfoBean.getCardInfo() != null )
                {
                    if (  welfareInfoBean.getCardInfo().getCard_id() >= 1 ){
                        if ( welfareInfoBean.getCardInfo().getIs_frozen() != 1 ){
                            if ( welfareInfoBean.getLastWelfareInfo() == null ){
                                SharedPreferences spWelfare = getSharedPreferences("WelfareCardInfo", MODE_PRIVATE);
                                SharedPreferences.Editor edit = spWelfare.edit();
                                edit.putString( "ORDER_ID", Integer.toString( welfareInfoBean.getCardInfo().getOrder_id() ) );
                                // commit writes synchronously, so the order id is stored before
                                // the bar becomes usable.
                                edit.commit();
                                submitLayout.setVisibility( View.VISIBLE );
                            }
                        }
                    }
                }
            }
        }
    }
}
