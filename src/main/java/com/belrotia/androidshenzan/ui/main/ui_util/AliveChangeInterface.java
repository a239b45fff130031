/*
 * Callback that is told when an activity's alive state changes.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

public interface AliveChangeInterface {
    /** 通知Activity存活状态的变化 */
    void setAlive(boolean active);
}
