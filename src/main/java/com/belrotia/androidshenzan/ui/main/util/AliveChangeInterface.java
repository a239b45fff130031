/*
 * Receives each change of a screen's foreground flag from RootBarActivity.setAlive.
 */
package com.belrotia.androidshenzan.ui.main.util;

public interface AliveChangeInterface {
    void setAlive(boolean isAlive);
}
