/*
 * Aggregates several independent sections: a list of CateBean entries, HeadADVBean image-and-url
 * pairs, a SpecialGoodsBean with left and right lists, SpecialBean topic entries,
 * StrategyBrandBean brand entries, a UserLocationBean, two GoodInfoBean lists and a list of
 * ClassificationTopInfoBean. Nearly every field is read-only; the only setter is on
 * SpecialGoodsBean, for its own user_location. A location can therefore appear in two places, at
 * the top level and inside specialGoods, and nothing here keeps the two in step.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class HomeInfoBean {

    /**
     * headCate reuses CateBean, which can only be built through its eight-argument constructor.
     */
    private ArrayList<CateBean> headCate;
    private ArrayList<HeadADVBean> headADV;
    private SpecialGoodsBean specialGoods;
    private ArrayList<SpecialBean> specialList;
    private ArrayList<StrategyBrandBean> strategyBrand;
    /**
     * This top-level location is separate from SpecialGoodsBean's own user_location field.
     */
    private UserLocationBean user_location;
    /**
     * globalList and vdianRecommend both hold full GoodInfoBean items, including their mutable
     * collect and give flags.
     */
    private ArrayList<GoodInfoBean> globalList;
    private ArrayList<GoodInfoBean> vdianRecommend;
    private ArrayList<ClassificationTopInfoBean> recommendCategory;
    /**
     * specialTwo and specialThree are typed Object, so their getters give no structure; callers
     * must check and cast the runtime type before use.
     */
    private Object specialTwo;
    private Object specialThree;

    public ArrayList<CateBean> getHeadCate() {
        return headCate;
    }

    public ArrayList<HeadADVBean> getHeadADV() {
        return headADV;
    }

    public SpecialGoodsBean getSpecialGoods() {
        return specialGoods;
    }

    public ArrayList<SpecialBean> getSpecialList() {
        return specialList;
    }

    public ArrayList<StrategyBrandBean> getStrategyBrand() {
        return strategyBrand;
    }

    public UserLocationBean getUser_location() {
        return user_location;
    }

    public ArrayList<GoodInfoBean> getGlobalList() {
        return globalList;
    }

    public ArrayList<GoodInfoBean> getVdianRecommend() {
        return vdianRecommend;
    }

    public ArrayList<ClassificationTopInfoBean> getRecommendCategory() {
        return recommendCategory;
    }

    public Object getSpecialTwo() {
        return specialTwo;
    }

    public Object getSpecialThree() {
        return specialThree;
    }

    /**
     * Pairs an img string with a url.
     */
    public static class HeadADVBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Pairs a topic_img with a url.
     */
    public static class SpecialBean {

        private String topic_img;
        private String url;

        public String getTopic_img() {
            return topic_img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has an int brand_id like BrandBean but names its other fields logo, title and name, and does
     * not extend BrandBean.
     */
    public static class StrategyBrandBean {

        private int brand_id;
        private String logo;
        private String title;
        private String name;

        public int getBrand_id() {
            return brand_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds only a city string; the same type is used at the top level and inside
     * SpecialGoodsBean.
     */
    public static class UserLocationBean {

        private String city;

        public String getCity() {
            return city;
        }
    }

    /**
     * Splits goods into left and right lists of the same type and carries its own user_location.
     */
    public static class SpecialGoodsBean {

        private ArrayList<SpecialGoodBean> left;
        private ArrayList<SpecialGoodBean> right;
        private UserLocationBean user_location;

        public ArrayList<SpecialGoodBean> getLeft() {
            return left;
        }

        public ArrayList<SpecialGoodBean> getRight() {
            return right;
        }

        public UserLocationBean getUser_location() {
            return user_location;
        }

        /**
         * Stores the given reference, so passing the outer user_location makes both fields point
         * at the same object.
         */
        public void setUser_location(UserLocationBean user_location) {
            this.user_location = user_location;
        }

        public static class SpecialGoodBean {

            private String goods_id;
            private String goods_name;
            private String goods_img;
            private String shop_name;
            private String shop_price;
            private String market_price;
            private String background;
            private String shop_name_background;
            /**
             * show_img_only defaults to false, and background and shop_name_background are plain
             * strings.
             */
            private boolean show_img_only;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getBackground() {
                return background;
            }

            public String getShop_name_background() {
                return shop_name_background;
            }

            public boolean isShow_img_only() {
                return show_img_only;
            }
        }
    }
}
