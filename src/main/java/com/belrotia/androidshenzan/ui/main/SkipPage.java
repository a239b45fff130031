package com.belrotia.androidshenzan.ui.main;

/**
 * Page codes used by SkipUtil. Any code above LoginFlag (10000) goes through the login check
 * before it opens, so a page that needs a signed-in user must get a value above 10000. 10000
 * itself is opened without the check.
 */
public interface SkipPage {
    //开发功能
    int sFuctionDevelop=11;
    //无需跳转
    int noAction = -1;
    //保险
    int sInsurance = 103;
    @Deprecated
    int EnjoyPrivate = 104;
    @Deprecated
    int sGlobalPurchasing = 105;
    //福利礼品
    int sWelfareGifts = 101;
    //分享
    int sShare = 102;
    //商品详情
    int sGoodDetail = 103;
    //积分抽奖
    int sLuckydraw = 10102;
    //专区
    int sShopZone = 10107;
    //我要卖
    int sShopKeeperWillSell = 10108;
    //跨国专区
    int sTransnational = 10109;
    //积分商城
    int sHomeIntegralMall = 111;
    //发现-附近店铺
    int sNearShop = 117;
    //发现-新闻
    int sNew = 118;
    //网页
    int sWebView = 128;
    //转出密码扫码
    int sPayPswToScan = 10112;
    //转账记录
    int sTransferRecord = 10113;
    //我的订单
    int sOrder = 10114;
    //市场订单
    int sMarketOrder = 10115;
    //我的收藏
    int sMyCollect = 10116;
    //扫描
    int sScanning = 10119;
    //合作商业
    int sCoopShop = 10120;
    //余额
    int sMyAsset = 10121;
    //成为会员
    int sUserMember = 10122;
    //接受礼品
    int sGiftReceive = 10123;
    //个人名片
    int sUserErweima = 10124;
    //分享
    int sUserShare = 10125;
    //实名认证
    int sUserCertification = 10126;
    //福利礼品
    int sUserWelfareGifts = 10127;
    //登陆后打开网页
    int sLoginWebView = 10128;
    //我的好友
    int sMyFriends = 10129;
    //会员续费
    int sMemberRenew =10130;
    //大于此值的页面需要先登陆
    int LoginFlag = 10000;
    //客服
    int sKf = 130;
    //新闻详情
    int sNewsPaperDetail= 104;
}
