/*
 * Seller manager created once by getInstance through double-checked locking; its RemoveData
 * override, from BaseManager, does nothing.
 */
package com.belrotia.androidshenzan.manage;

/**
 * 卖家管理
 */
public class SellerManage extends BaseManager {
    public static volatile SellerManage manager=null;
    public static final Object look=new Object();

    @Override
    public void RemoveData(int userId) {

    }

    public static SellerManage getInstance() {
        if(manager==null){
            synchronized (look){
                if(manager==null){
                    manager=new SellerManage();
                }
            }
        }
        return manager;
    }
}
