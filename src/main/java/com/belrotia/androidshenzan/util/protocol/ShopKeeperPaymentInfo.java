package com.belrotia.androidshenzan.util.protocol;

public class ShopKeeperPaymentInfo {
}
