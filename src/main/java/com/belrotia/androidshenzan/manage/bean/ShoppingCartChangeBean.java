/*
 * Carries cart totals as received: goods price, market price, saving, save rate and amount as
 * strings, plus item counts as ints. No method computes or cross-checks these values, so the
 * savings and counts are only as consistent as whatever filled them.
 */
package com.belrotia.androidshenzan.manage.bean;

public class ShoppingCartChangeBean {

    private String goodsPrice;
    private String marketPrice;
    private String saving;
    private String saveRate;
    private String goodsAmount;
    private int goods_numbers;
    /**
     * realGoodsCount, virtualGoodsCount, goods_numbers and selectCount are set independently. For
     * example, 2 real and 3 virtual goods do not force goods_numbers to 5 here.
     */
    private int realGoodsCount;
    private int virtualGoodsCount;
    private int selectCount;

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSaving() {
        return saving;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public String getSaveRate() {
        return saveRate;
    }

    public void setSaveRate(String saveRate) {
        this.saveRate = saveRate;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public int getGoods_numbers() {
        return goods_numbers;
    }

    public void setGoods_numbers(int goods_numbers) {
        this.goods_numbers = goods_numbers;
    }

    public int getRealGoodsCount() {
        return realGoodsCount;
    }

    public void setRealGoodsCount(int realGoodsCount) {
        this.realGoodsCount = realGoodsCount;
    }

    public int getVirtualGoodsCount() {
        return virtualGoodsCount;
    }

    public void setVirtualGoodsCount(int virtualGoodsCount) {
        this.virtualGoodsCount = virtualGoodsCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
