/*
 * Collects the details of a chosen shopkeeper card together with the applicant's bondsman, name,
 * ID and phone, so that one object carries them all. Its card fields match ShopKeeperListInfoBean
 * field for field. The four personal fields are added on top. Accessors set and return each field
 * directly. toString prints every field, personal ones included.
 */
package com.belrotia.androidshenzan.manage.bean;

/**
 * Not Serializable, unlike ShopKeeperListInfoBean, even though it shares all of that class's card
 * fields.
 */
public class ShopCardUIBean {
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
     * Holds any object. toString prints it through the object's own toString, or as null when
     * unset.
     */
    private Object card_details;
    private int is_balance;
    private int count_num;

    // 用户办店主卡的邀请人。
    private String bondsman;
    // 质押人 名字。
    private String name;
    // 质押人 身份证
    private String ide;
    /**
     * Free-form string; no format or length is checked.
     */
    private String phone;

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


    public String getBondsman() {
        return bondsman;
    }

    public void setBondsman(String bondsman) {
        this.bondsman = bondsman;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIde() {
        return ide;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Builds a one-line text form of all seventeen fields in declaration order. String fields
     * appear in single quotes, so null prints as 'null'. The int fields print bare, and
     * card_details is printed through its own toString. ide and phone are included verbatim, so
     * any log of this text contains them.
     */
    @Override
    public String toString() {
        return "ShopCardUIBean{" +
                "card_id=" + card_id +
                ", card_name='" + card_name + '\'' +
                ", card_price='" + card_price + '\'' +
                ", card_cat_id=" + card_cat_id +
                ", divide_price='" + divide_price + '\'' +
                ", is_stages=" + is_stages +
                ", stages=" + stages +
                ", stages_first_price='" + stages_first_price + '\'' +
                ", stages_price='" + stages_price + '\'' +
                ", card_img='" + card_img + '\'' +
                ", card_details=" + card_details +
                ", is_balance=" + is_balance +
                ", count_num=" + count_num +
                ", bondsman='" + bondsman + '\'' +
                ", name='" + name + '\'' +
                ", ide='" + ide + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
