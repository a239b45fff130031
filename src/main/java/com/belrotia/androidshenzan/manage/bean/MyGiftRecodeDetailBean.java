/*
 * Bundles the parts of one gift record: a GiftAddressBean, a code string, a GiftInfoBean with a
 * shipping name, a GoodsInfoBean with one image, an ExpressInfoBean reached through getKuaidi, and
 * a list of SinceListBean shops. Unlike MyGiftListBean it does not implement Serializable, though
 * its ExpressInfoBean does.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class MyGiftRecodeDetailBean {

    private GiftAddressBean address;
    /**
     * code is a String, unlike the int code in BaseBean.
     */
    private String code;
    private GiftInfoBean gift_info;
    private GoodsInfoBean goods_info;
    /**
     * Reuses ExpressInfoBean, so its ContextBean entries come with it.
     */
    private ExpressInfoBean kuaidi;
    private ArrayList<SinceListBean> since_list;

    public GiftAddressBean getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public ExpressInfoBean getKuaidi() {
        return kuaidi;
    }

    public ArrayList<SinceListBean> getSince_list() {
        return since_list;
    }

    /**
     * Resembles AddressInfoBean but keeps province, city and district as Object rather than int,
     * so callers must check the runtime type before treating them as numbers or names.
     */
    public static class GiftAddressBean {

        private int address_id;
        private String consignee;
        private String tel;
        private String address;
        private Object province;
        private Object city;
        private Object district;

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public Object getProvince() {
            return province;
        }

        public Object getCity() {
            return city;
        }

        public Object getDistrict() {
            return district;
        }
    }

    public static class GiftInfoBean {

        private String shipping_name;

        public String getShipping_name() {
            return shipping_name;
        }
    }

    public static class GoodsInfoBean {

        private String goods_img;

        public String getGoods_img() {
            return goods_img;
        }
    }

    /**
     * One shop entry with a name, address, mobile_phone and receive_type, all strings.
     */
    public static class SinceListBean {

        private String shop_name;
        private String shop_address;
        private String mobile_phone;
        private String receive_type;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getReceive_type() {
            return receive_type;
        }
    }
}
