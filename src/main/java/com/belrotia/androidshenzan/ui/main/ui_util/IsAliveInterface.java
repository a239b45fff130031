/*
 * Lets callers query an activity's alive flag and register one listener for its changes.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

public interface IsAliveInterface {
    /** 返回Activity是否还活着 */
    boolean isAlive();
    void  setIsAlive(AliveChangeInterface isAliveInterface);
}
