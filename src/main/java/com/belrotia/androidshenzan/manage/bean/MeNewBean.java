/*
 * Holds a set of counts, category lists and two nested holders as one Serializable object graph:
 * MeNewBean extends MeBean with three int counts, an ArrayList of GoodInfoBean, three CateBean
 * lists, a ShargiftInfoBean (which owns GoodsListBean items) and a ShopkeeperCardBean. Every
 * member is a private field with a getter that returns the stored reference and a setter that
 * replaces it, with no checks, defaults or cross-field logic, so values can be set in any order.
 * Reference fields stay null and int fields stay 0 until their setters run.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers the fields declared here and those of any Serializable superclass; each
 * object held in a field must itself be serializable when written, or ObjectOutputStream throws
 * NotSerializableException. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding or removing a field makes earlier serialized forms unreadable.
 */
public class MeNewBean extends MeBean implements Serializable{

    private ShargiftInfoBean shargift_info;
    //股东卡
    private ShopkeeperCardBean shopkeeperCard;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; the setter keeps
     * the caller's list itself, so later changes to that list show through the getter.
     */
    private ArrayList<GoodInfoBean> collectGoods;
    /**
     * The three int counts default to 0, so an unset count cannot be told apart from a real zero.
     */
    private int collectBrandCount;// 收藏的品牌数量
    private int collectArticleCount;// 我收藏文章的综述
    private int historyVisitCount;// 历史浏览数据
    /**
     * The field name starts with a capital letter; its setter assigns without this. because the
     * parameter name differs only in case.
     */
    private List<CateBean> OrderCateItem;// 我的订单导航
    private List<CateBean> my_collection_cate;// 我的收藏
    private List<CateBean> need_tool;// 我需要的工具

    public ShargiftInfoBean getShargift_info() {
        return shargift_info;
    }

    public void setShargift_info(ShargiftInfoBean shargift_info) {
        this.shargift_info = shargift_info;
    }

    public ShopkeeperCardBean getShopkeeperCard() {
        return shopkeeperCard;
    }

    public void setShopkeeperCard(ShopkeeperCardBean shopkeeperCard) {
        this.shopkeeperCard = shopkeeperCard;
    }


    public ArrayList<GoodInfoBean> getCollectGoods() {
        return collectGoods;
    }

    public void setCollectGoods(ArrayList<GoodInfoBean> collectGoods) {
        this.collectGoods = collectGoods;
    }

    public int getCollectBrandCount() {
        return collectBrandCount;
    }

    public void setCollectBrandCount(int collectBrandCount) {
        this.collectBrandCount = collectBrandCount;
    }

    public int getCollectArticleCount() {
        return collectArticleCount;
    }

    public void setCollectArticleCount(int collectArticleCount) {
        this.collectArticleCount = collectArticleCount;
    }

    public int getHistoryVisitCount() {
        return historyVisitCount;
    }

    public void setHistoryVisitCount(int historyVisitCount) {
        this.historyVisitCount = historyVisitCount;
    }

    public List<CateBean> getOrderCateItem() {
        return OrderCateItem;
    }

    public void setOrderCateItem(List<CateBean> orderCateItem) {
        OrderCateItem = orderCateItem;
    }

    public List<CateBean> getMy_collection_cate() {
        return my_collection_cate;
    }

    public void setMy_collection_cate(List<CateBean> my_collection_cate) {
        this.my_collection_cate = my_collection_cate;
    }

    public List<CateBean> getNeed_tool() {
        return need_tool;
    }

    public void setNeed_tool(List<CateBean> need_tool) {
        this.need_tool = need_tool;
    }


    /**
     * Static nested, so it can be built and serialized without a MeNewBean instance; it holds a
     * text total and two lists, both null until set.
     */
    public static class ShargiftInfoBean implements Serializable{

        private String all_gift;
        private List<GoodsListBean> goods_list;
        private List<String> message_list;

        public String getAll_gift() {
            return all_gift;
        }

        public void setAll_gift(String all_gift) {
            this.all_gift = all_gift;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<String> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<String> message_list) {
            this.message_list = message_list;
        }

        /**
         * Reached as MeNewBean.ShargiftInfoBean.GoodsListBean; being Serializable, whole
         * goods_list contents can be written along with their parent.
         */
        public static class GoodsListBean implements Serializable{

            private int gg_id;
            private String gg_name;
            private String gg_show_img;
            private int gg_number;
            private String shipping_type;
            private int gg_type;
            private String gg_desc;
            /**
             * Price is kept as text, unlike the int id, number and type fields, so any arithmetic
             * on it needs parsing first.
             */
            private String gg_price;
            private String gg_no;
            /**
             * Typed Object, so any value may be stored; it must be serializable when the enclosing
             * bean is written, and readers need an instanceof check before using it.
             */
            private Object gg_content;
            private String gg_show_background;
            private List<String> gg_goods;
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getGg_id() {
                return gg_id;
            }

            public void setGg_id(int gg_id) {
                this.gg_id = gg_id;
            }

            public String getGg_name() {
                return gg_name;
            }

            public void setGg_name(String gg_name) {
                this.gg_name = gg_name;
            }

            public String getGg_show_img() {
                return gg_show_img;
            }

            public void setGg_show_img(String gg_show_img) {
                this.gg_show_img = gg_show_img;
            }

            public int getGg_number() {
                return gg_number;
            }

            public void setGg_number(int gg_number) {
                this.gg_number = gg_number;
            }

            public String getShipping_type() {
                return shipping_type;
            }

            public void setShipping_type(String shipping_type) {
                this.shipping_type = shipping_type;
            }

            public int getGg_type() {
                return gg_type;
            }

            public void setGg_type(int gg_type) {
                this.gg_type = gg_type;
            }

            public String getGg_desc() {
                return gg_desc;
            }

            public void setGg_desc(String gg_desc) {
                this.gg_desc = gg_desc;
            }

            public String getGg_price() {
                return gg_price;
            }

            public void setGg_price(String gg_price) {
                this.gg_price = gg_price;
            }

            public String getGg_no() {
                return gg_no;
            }

            public void setGg_no(String gg_no) {
                this.gg_no = gg_no;
            }

            public Object getGg_content() {
                return gg_content;
            }

            public void setGg_content(Object gg_content) {
                this.gg_content = gg_content;
            }

            public String getGg_show_background() {
                return gg_show_background;
            }

            public void setGg_show_background(String gg_show_background) {
                this.gg_show_background = gg_show_background;
            }

            public List<String> getGg_goods() {
                return gg_goods;
            }

            public void setGg_goods(List<String> gg_goods) {
                this.gg_goods = gg_goods;
            }
        }
    }

    /**
     * Static nested holder of four String fields, serializable on its own without the outer bean.
     */
    public static class ShopkeeperCardBean  implements Serializable{
        private String show_img;
       private String  nowRecharge ;//永久有效
        private String expire_time; //到期时间
        /**
         * Kept as text even though it is a count; parse it before comparing or doing arithmetic.
         */
        private String surplus_count;//分享次数

        public String getShow_img() {
            return show_img;
        }

        public void setShow_img(String show_img) {
            this.show_img = show_img;
        }

        public String getNowRecharge() {
            return nowRecharge;
        }

        public void setNowRecharge(String nowRecharge) {
            this.nowRecharge = nowRecharge;
        }

        public Object getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getSurplus_count() {
            return surplus_count;
        }

        public void setSurplus_count(String surplus_count) {
            this.surplus_count = surplus_count;
        }
    }
}
