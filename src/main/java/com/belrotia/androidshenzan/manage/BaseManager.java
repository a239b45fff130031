/*
 * Keeps a registry of every manager built, keyed by its class, so a single static call can ask all
 * of them to drop cached data at a given level.
 */
package com.belrotia.androidshenzan.manage;

import java.util.WeakHashMap;

public abstract class BaseManager {

    BaseManager() {

        // Each new subclass instance replaces any earlier entry for its class. Keys are weakly
        // held.
        arrayList.put(this.getClass(), this);
    }

    public static WeakHashMap<Class<? extends BaseManager>, BaseManager> arrayList = new WeakHashMap<>();

    public final static void RemoveUserData(){

        RemoveALLData(0);
    }

    /**
     * Calls RemoveData(level) on every registered manager; RemoveUserData uses level 0.
     */
    public final static void RemoveALLData(int level){


        for (BaseManager manager : arrayList.values()) {
            if (manager != null) {
                manager.RemoveData(level);
            }

        }
    }


    public abstract void RemoveData(int level);

}
