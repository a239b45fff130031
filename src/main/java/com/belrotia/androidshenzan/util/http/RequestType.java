/*
 * Holds the request targets for the app's HTTP calls. Most are relative endpoint paths grouped by
 * their first path segment, such as cart, order, ShopKeeper, SecurityProblem, collect and address.
 * A few are absolute WeChat OAuth URLs, and one block holds message-type identifiers. Every field
 * is implicitly public static final. All but ADDRESS_LIST are compile-time constants, which the
 * compiler copies into each class that reads them, so an edited value reaches only classes that
 * are recompiled. ADDRESS_LIST alone is computed at run time from AppInterface.url, when the
 * interface is first initialized.
 */
package com.belrotia.androidshenzan.util.http;

/**
 * 网络请求参数类型
 */
public interface RequestType {
    /**
     * These are plain literals, so each reading class carries its own inlined copy; a changed
     * value reaches a reader only when that reader is rebuilt.
     */
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String APP_Secret = "YOUR_WECHAT_APP_SECRET";
    //商城
    public final static String HOME_INDEX = "index";
    /**
     * Endpoint paths here have no host and no leading slash. A trailing '?' marks a path that
     * expects a query string right after it. For example, CATEGORY_GOODSLIST + "id=5" gives
     * "category/goodslist?id=5". A path without '?', like this one, ends at the path itself.
     */
    public final static String CATEGORY_INDEX = "category/alllist";
    public final static String CATEGORY_GOODSLIST = "category/goodslist?";
    public final static String LUCKYDRAW_DISPLAY_PULLDOWN = "luckydraw/displayPullDown?";
    public final static String LUCKYDRAW_PRESENTS_EXBIBITION = "luckydraw/presentsExhibition";
    public final static String LUCKYDRAW_PULLDOWN = "luckydraw/pullDown?";
    public final static String BRAND_DETAIL = "brand/detail?";
    public final static String BRAND_LIST = "brand/index?";

    /**
     * Within the cart group, add, changeItem, changenum and dropItem all end in '?', while
     * cart/index and order/fillorder do not.
     */
    public final static String ORDER_FILLORDER = "order/fillorder";
    public final static String CART_INDEX = "cart/index";
    public final static String CART_CHANGEITEM = "cart/changeItem?";
    public final static String CART_DROPITEM = "cart/dropItem?";
    public final static String CART_ADD = "cart/add?";
    public final static String CART_CHANGENUM = "cart/changenum?";
    public final static String GIVESHARE_GIVE = "giveShare/give?";
    public final static String GIVESHARE_SHARE = "giveShare/share?";

    /**
     * orderdetails and savebaseinfo end in '?'; islogin does not, so its string ends at the path.
     */
    public final static String USER_ORDERDETAILS = "user/orderdetails?";
    public final static String USER_ISLOGIN = "user/islogin";
    public final static String USER_SAVEBASEINFO = "user/savebaseinfo?";

    public final static String USER_CHANGEPSW = "user/changePassword?";
    public final static String USER_REGISTER = "user/register?";
    public final static String USER_LOGIN = "user/login?";
    public final static String USER_LOGIN_wechat = "user/wechatLogin?";
    public final static String LOAD_SCROLLIMAGE = "index/loadScrollImage";
    public final static String MESSAGE_LIST = "message/lists?";
    public final static String LOGIN_OUT = "user/logout";
    public final static String SEND_CODE = "SMS/send?";
    public final static String MEMBER_CENTER_INFO = "user/member";
    public final static String USER_ABOUTME = "user/aboutme";
    public final static String USER_ORDERLIST = "user/orderlist?";
    public final static String USER_CONFIRMTHEGOODS = "user/confirmTheGoods?";
    /**
     * Unlike the endpoint paths, these two begin with '/' and end in an .html file name. Keep the
     * leading slash in mind when joining them to an address that already ends in '/'.
     */
    public final static String BuyCard_agreement = "/mobila/Topic/pc/name/csxy.html";
    public final static String Register_agreement = "/mobila/Topic/pc/name/zcxy.html";
    // 微信访问
    public final static String Winxin = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    public final static String WinxinBind = "user/bindWeChat";
    public final static String WinxinInfo = "https://api.weixin.qq.com/sns/userinfo?";
    public final static String BindWeChat = "user/isBindWeChat ";
    public final static String WinxinRefresh_token = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";

    /*商城首页*/
    public final static String GOODS_UPLOADPHOTO = "goods/uploadPhoto?";
    /**
     * The goods paths all end in '?'. Their strings are used exactly as written, spelling
     * included.
     */
    public final static String GOODS_DETIL = "goods/detil?";
    public final static String GOODS_SHOWINTRODUCE = "goods/showIntroduce?";
    public final static String GOODS_SZANMATTERCASE = "goods/szanMatterCase?";
    public final static String GOODS_MYMATTERCASE = "goods/myMatterCase?";
    public final static String GOODS_RELEASECASE = "goods/releaseCase?";
    public final static String GOODS_DELETECASE = "goods/deleteCase?";
    public final static String GOODS_DISTRIBUTION = "goods/distribution?";
    public final static String GOODS_UNDISTRIBUTION = "goods/undistribution?";

    public final static String KEY_1 = "YOUR_KEY_1";
    public final static String KEY_2 = "YOUR_KEY_2";
    public final static String KEY_3 = "YOUR_KEY_3";
    public final static String KEY_4 = "YOUR_KEY_4";

    /******************订单模块相关**************/
    public final static String ORDER_PAYMENTLIST = "order/paymentlist";
    public final static String ORDER_SUBORDER = "order/suborder?";
    public final static String ORDER_EXPRESS = "order/express?";
    public final static String ORDER_BUYNOW = "order/buynow?";
    /**
     * Controller casing varies in this group: ORDER_SHOPKEEPER_PAY, SHOPKEEPER_WELFAREINFO,
     * SHOPKEEPER_CONFIRMRECEIVE and SHOPKEEPER_SUBMIT use "ShopKeeper", while the other shopkeeper
     * paths use "shopKeeper". Each string is sent as written, so a case-sensitive receiver treats
     * them as different paths. Change the casing only on purpose.
     */
    public final static String ORDER_SHOPKEEPER_PAY = "ShopKeeper/payOrder";
    public final static String ORDER_PAYORDER = "order/payOrder?";
    public final static String SUPERMARKET_ORDERLIST = "supermarket/orderList?";
    public final static String SUPERMARKET_SCANNINGORDER = "supermarket/scanningOrder?";
    public final static String SUPERMARKET_PAYORDER = "supermarket/payOrder?";
    public final static String SUPERMARKET_ORDERInfo = "supermarket/supermarketInfo";
    public final static String SHOPKEEPER_WILLSHELLLIST = "shopKeeper/willSellList";
    public final static String SHOPKEEPER_WELFAREINFO = "ShopKeeper/welfareInfo";
    public final static String SHOPKEEPER_WELFAREGOODS = "ShopKeeper/welfareGoods?";
    public final static String SHOPKEEPER_GETTHERECORD = "shopKeeper/getTheRecord?";
    public final static String SHOPKEEPER_CONFIRMRECEIVE = "ShopKeeper/confirmReceive?";
    public final static String SHOPKEEPER_CONTRACT_CONTENT = "shopKeeper/contractContent?";
    public final static String SHOPKEEPER_LOAD_CONTRACT = "shopKeeper/loadContract?";
    public final static String SHOPKEEPER_CAMILO_ACTIVATION = "shopKeeper/camiloActivation?";
    public final static String SHOPKEEPER_SUBMIT_UI = "shopKeeper/submitUI?";
    public final static String SHOPKEEPER_SUBMIT = "ShopKeeper/submit?";
    public final static String SHOPKEEPER_ZONE = "shopKeeper/zone?";
    public final static String SHOPKEEPER_UPLOAD_PHOTO = "shopKeeper/uploadPhoto?";
    public final static String SHOPKEEPER_DETAILS = "shopKeeper/details";
    /******************订单模块相关**************/

    //商家认领
    public final static String CoopBusiness_UPLOAD_PHOTO = "CoopBusiness/uploadPhoto";
    /**
     * None of the five CoopBusiness paths ends in '?'.
     */
    public final static String CoopBusiness_index = "CoopBusiness/index";
    public final static String CoopBusiness_delPhoto = "CoopBusiness/delPhoto";
    public final static String CoopBusiness_paymentList = "CoopBusiness/paymentList";
    public final static String CoopBusiness_payOrder = "CoopBusiness/payOrder";

    //看新闻
    public final static String NewsList = "article/news";
    public final static String NewsInfo = "article/lookOver";

    //看新闻相关
    public final static String LeaveMessage_add = "LeaveMessage/add";
    public final static String LeaveMessage_messageList = "LeaveMessage/messageList";

    public final static String Address_uploadPhoto = "Address/uploadPhoto";

    /*云收款*/
    public final static String USER_PAY_LOGS = "userPay/logs?";
    public final static String USER_PAY_TRANSFER = "userPay/transfer?";
    public final static String USER_PAY_WITHDRAWAL = "userPay/withdrawal?";

    //店主会员
    public final static String ShopKeeperMember = "shopKeeper/member";
    //会员状态
    public final static String SHOP_CARD_Status = "shopKeeper/shopownermember";
    //升级店铺会员
    public final static String SHOP_CARD_upgrade = "ShopKeeper/upgrade";

    //续期会员
    public final static String SHOP_CARD_Renew = "ShopKeeper/renewal";

    //帮送大礼
    public final static String SHOP_CARD_BigGift = "BigGift/receiveGiftUrl";

    //帮送大礼
    public final static String SHOP_CARD_BigGift_Index = "BigGift/index";

    //购买大礼
    public final static String SHOP_CARD_BigGift_Buy = "BigGift/buyGift";

    //购买大礼支付方式列表
    public final static String SHOP_CARD_BigGift_Pay = "BigGift/payOrder";

    //生成大礼订单
    public final static String SHOP_CARD_BigGift_Create = "BigGift/creatgiftOrder";

    //大礼包领取记录
    public final static String SHOP_CARD_BigGift_recode = "ShopKeeper/gift";

    //云收款获取收款码数据
    public final static String UserPay_CAMILO_recharge = "UserPay/recharge";

    //店主收款益
    public final static String UserPayManagementEarnings = "userPay/managementEarnings";

    /*安全问题*/
    public final static String SecurityProblem_CheckUser = "SecurityProblem/checkUser";
    /**
     * All seven SecurityProblem paths in this group lack '?', as do the four in the
     * security-center group that follows.
     */
    public final static String SecurityProblem_CheckProblem = "SecurityProblem/checkproblem";
    public final static String SecurityProblem_set_problem = "SecurityProblem/setproblem";
    public final static String SecurityProblemList = "SecurityProblem/problemlist";
    public final static String SecurityProblem_problemUI = "SecurityProblem/problemUI";
    public final static String SecurityProblem_edit_problem = "SecurityProblem/editProblem";
    public final static String SecurityProblem_is_set_problem = "SecurityProblem/issetProblem";

    /*安全中心*/
    public final static String SecurityProblem_ModifyMobile = "SecurityProblem/modifyMobile";
    public final static String SecurityProblem_checkCode = "SecurityProblem/checkCode";
    public final static String SecurityProblem_certBank = "SecurityProblem/certBank";
    public final static String SecurityProblem_UserAuth = "SecurityProblem/UserAuth";

    /*店铺认领*/
    public final static String USER_CERTBANK = "user/certbank?";
    /**
     * certbank, certname and isCertName end in '?', while isCertBank does not.
     */
    public final static String USER_CERTNAME = "user/certname?";
    public final static String USER_ISCERTBANK = "user/isCertBank";
    public final static String USER_ISCERTNAME = "user/isCertName?";



    /*生活站点*/
    public final static String ShopKeeper_Since = "ShopKeeper/Since";
    public final static String ShopKeeper_updateSince = "ShopKeeper/updateSince";
    public final static String ShopKeeper_selectSince = "ShopKeeper/selectSince ";

    /*微店*/
    public final static String USER_STORE_MY = "userStore/baseInfo";
    /**
     * USER_STORE_MY is the only userStore path here without '?', apart from trainTeacher.
     */
    public final static String USER_STORE_MODIFY = "userStore/modify?";
    public final static String USER_STORE_GOODS = "userStore/goods?";
    public final static String USER_STORE_BRAND = "userStore/brand?";
    public final static String USER_STORE_INDEX = "userStore/index?";
    public final static String USER_STORE_ORDERLIST = "userStore/orderList?";
    public final static String USER_STORE_TRAIN_TEACHER = "userStore/trainTeacher";//合作老师
    /*收藏列表*/
    public final static String COLLECT_GOODS = "collect/goods?";
    /**
     * In the collect group, adding and removing goods and stores all end in '?'. Later entries
     * mix: removeBrand has '?', while removeArticle, addBrand and addArticle do not.
     */
    public final static String COLLECT_STORE = "collect/store?";
    public final static String COLLECT_REMOVEGOODS = "collect/removeGoods?";
    public final static String COLLECT_ADDGOODS = "collect/addGoods?";
    public final static String COLLECT_ADDStore = "collect/addStore?";
    public final static String COLLECT_RemoveStore = "collect/removeStore?";
    /*收藏列表*/
    public final static String COLLECT_removeBrand = "collect/removeBrand?";
    public final static String COLLECT_removeArticle = "collect/removeArticle";

    public final static String COLLECT_addBrand = "collect/addBrand";
    public final static String COLLECT_addArticle = "collect/addArticle";

    /*设置*/
    public final static String USER_NEWGUIDELINES = "user/newGuideLines";
    public final static String USER_ONLINESERVICE = "user/onlineService";
    /**
     * UPDATE_CHECK is the only path with three segments, so it does not follow the
     * controller/action shape of the others.
     */
    public final static String UPDATE_CHECK = "apicontrol/update/check?";

    /***收藏列表点击发现**/
    public final static String Found_Circle = "brand/circle?";



    /**
     * RETRIEVE_CHECK_CODE, RETRIEVE_PASSWORD and USER_RETRIEVE_CODE all sit under "user/" and end
     * in '?'.
     */
    public final static String RETRIEVE_CHECK_CODE = "user/retrieveCheckCode?";
    public final static String RETRIEVE_PASSWORD = "user/retrievePassword?";
    /*云收款*/
    public final static String USER_PAY = "userPay";
    public final static String UserPayMoney = "UserPay/money";

    public final static String Friends_search = "Friends/search";

    public final static String USER_RETRIEVE_CODE = "user/retrieveCode?";

    /**
     * The MSG_ constants are not paths. Each value is identical to its own field name, so renaming
     * a field without changing its string would break that match. MSG_TCOMMON belongs to the same
     * set even though it is declared apart from it.
     */
    public final static String MSG_TEMAIL_AUTH = "MSG_TEMAIL_AUTH";
    public final static String MSG_VOICE = "MSG_VOICE";
    public final static String MSG_SEND_PASSWORD = "MSG_SEND_PASSWORD";
    public final static String MSG_THOMETOWN_LOGIN = "MSG_THOMETOWN_LOGIN";
    public final static String MSG_TLOGISTICS_INFO = "MSG_TLOGISTICS_INFO";
    public final static String MSG_TCASH = "MSG_TCASH";
    public final static String MSG_TFOLLOWER = "MSG_TFOLLOWER";
    public final static String MSG_TLOGISTICS_STOREWEAL = "MSG_TLOGISTICS_STOREWEAL";
    public final static String MSG_TMODIFY_PWD = "MSG_TMODIFY_PWD";
    public final static String MSG_TMODIFY_PWDSUCCESS = "MSG_TMODIFY_PWDSUCCESS";
    public final static String MSG_TPHONE_AUTHSUCCESS = "MSG_TPHONE_AUTHSUCCESS";
    public final static String MSG_TPHONE_CHANGE = "MSG_TPHONE_CHANGE";
    public final static String MSG_TSETPAYPWD = "MSG_TSETPAYPWD";
    public final static String MSG_TSTORE_SUCCESS = "MSG_TSTORE_SUCCESS";
    public final static String MSG_TSTOREPAYORDER_SUCCESS = "MSG_TSTOREPAYORDER_SUCCESS";
    public final static String MSG_TTRANSFER_INCOME = "MSG_TTRANSFER_INCOME";
    public final static String MSG_TTRANSFER_OUT = "MSG_TTRANSFER_OUT";

    public final static String UserMyself = "user/myself";

    public final static String MSG_TCOMMON = "MSG_TCOMMON";

    /**
     * Of the pay-password paths, payPwd, updatePayPwd and findPayPwd end in '?', while isPayPwd
     * and updateUserName do not.
     */
    public final static String USER_PAYPWD = "user/payPwd?";
    public final static String USER_UPDATEPAYPSW = "user/updatePayPwd?";
    public final static String USER_FINDPAYPWD = "user/findPayPwd?";
    public final static String USER_ISPAYPWD = "user/isPayPwd";
    public final static String USER_updateName = "user/updateUserName";

    public final static String ADDRESS_ADD = "address/add?";
    public final static String ADDRESS_EDIT = "address/edit?";
    public final static String ADDRESS_DROP = "address/drop?";

    /**
     * area/province has no '?', whereas the city and district paths end in '?'.
     */
    public final static String AREA_PROVINCE = "area/province";
    public final static String AREA_CITY = "area/city?";
    public final static String AREA_DISTRICT = "area/district?";

    public final static String ADDRESS_LIST = (AppInterface.url.contains("192.168") ? "address/lists" : "address/list");
    public final static String ADDRESS_INFO = "address/info?";
    public final static String ADDRESS_INDEX = "address/index";
    public final static String ADDRESS_ISDEF = "address/isdef?";
    /**
     * MY_SHARE is the bare "share" segment, while MY_SHARE_DIRECTLIST adds an action and a '?'.
     */
    public final static String MY_SHARE = "share";
    public final static String MY_SHARE_DIRECTLIST = "share/directlist?";
    /**
     * REPAYMENT_INITUI has no '?', unlike refund and submit.
     */
    public final static String REPAYMENT_INITUI = "repayment/initUI";
    public final static String REPAYMENT_REFUND = "repayment/refund?";
    public final static String REPAYMENT_SUBMIT = "repayment/submit?";

    /**
     * None of the four Friends paths ends in '?'. The message paths that follow differ:
     * commitClientInfo has '?', signRead does not.
     */
    public final static String Friends_add = "Friends/add";
    public final static String Friends_newFriends = "Friends/newFriends";
    public final static String Friends_myFriends = "Friends/myFriends";
    public final static String Friends_receiver = "Friends/receiver";
    public final static String MESSAGE_COMMIT_CLIENTINFO = "message/commitClientInfo?";
    public final static String MESSAGE_signRead = "message/signRead";
    public final static String USERPAY_PAY = "userPay/pay?";

    //签到
    public final static String USER_SIGIN = "user/sigin";

    //积分抽奖
    public final static String LUCKYDRAW_ME_PRIZELOGS = "luckydraw/mePrizeLogs?";
    /**
     * LUCKYDRAW_START has no '?', while mePrizeLogs and the earlier displayPullDown and pullDown
     * do.
     */
    public final static String LUCKYDRAW_START = "luckydraw/start";
    public final static String LUCKYDRAW_DETAILS = "luckydraw/details ";

    /**
     * WIFI_NEARBYLIST ends in '?'; the nearby-shop and city paths below do not.
     */
    public final static String WIFI_NEARBYLIST = "wifi/getNearbyList?";

    /**
     * The field name does not mirror its path here; the string sent is "index/getMarketStoreArea".
     */
    public final static String CityList = "index/getMarketStoreArea";

    public final static String NearlyShopList = "NearbyShops/nearbyshopslist";
    public final static String NearlyShopInfo = "NearbyShops/nearbyshopsdetail";

    /**
     * MarketGoodsDetail has no '?', unlike GOODS_DETIL and the other goods paths.
     */
    public final static String MarketGoodsDetail="goods/marketGoodsDetil";

    /**
     * CollectBrand, CollectArticle and CollectHistory are lowercase "collect/" paths without '?'.
     */
    public final static String CollectBrand="collect/brand";

    public final static String CollectArticle="collect/article";

    public final static String CollectHistory="collect/history";

    /**
     * This path is spelled with a capital "Collect", unlike the "collect/" paths above. The string
     * is sent as written.
     */
    public final static String CollectRemoveHistory="Collect/removeHistory ";
}
