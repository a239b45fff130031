/*
 * Serializable record for one entry in a shopkeeper card list: ids, name, price strings,
 * instalment settings, image, an untyped details object, a balance flag and a count. Each accessor
 * reads or writes one field directly. Java serialization of an instance succeeds only if the value
 * stored in card_details is itself serializable at runtime.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

/*
店主列表
 */
public class ShopKeeperListInfoBean implements Serializable{

    private int card_id;
    private String card_name;
    private String card_price;
    private int card_cat_id;
    private String divide_price;
    private int is_stages;
    private int stages;
    private String stages_first_price;
    private String stages_price;
    private String card_img;
    /**
     * Declared as Object, so serialization depends on what was assigned. For example, assigning a
     * plain non-serializable object here makes writing the whole bean throw
     * NotSerializableException, while null or a String writes fine.
     */
    private Object card_details;
    private int is_balance;
    /**
     * Plain int defaulting to 0. This class does not check it against any other field.
     */
    private int count_num;

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public int getCard_cat_id() {
        return card_cat_id;
    }

    public void setCard_cat_id(int card_cat_id) {
        this.card_cat_id = card_cat_id;
    }

    public String getDivide_price() {
        return divide_price;
    }

    public void setDivide_price(String divide_price) {
        this.divide_price = divide_price;
    }

    public int getIs_stages() {
        return is_stages;
    }

    public void setIs_stages(int is_stages) {
        this.is_stages = is_stages;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public String getStages_first_price() {
        return stages_first_price;
    }

    public void setStages_first_price(String stages_first_price) {
        this.stages_first_price = stages_first_price;
    }

    public String getStages_price() {
        return stages_price;
    }

    public void setStages_price(String stages_price) {
        this.stages_price = stages_price;
    }

    public String getCard_img() {
        return card_img;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public Object getCard_details() {
        return card_details;
    }

    public void setCard_details(Object card_details) {
        this.card_details = card_details;
    }


    public int getIs_balance() {
        return is_balance;
    }

    public void setIs_balance(int is_balance) {
        this.is_balance = is_balance;
    }

    public int getCount_num() {
        return count_num;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }
}
