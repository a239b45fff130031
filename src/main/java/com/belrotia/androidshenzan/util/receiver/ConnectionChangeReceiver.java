/*
 * On each broadcast it receives, asks ConnectivityManager for the active network and tells the
 * NetWorkChange listener, if one is set, whether that network is connected.
 */
package com.belrotia.androidshenzan.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接变化监听
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private NetWorkChange mNetWorkChange;

    public void setmNetWorkChange(NetWorkChange mNetWorkChange) {
        this.mNetWorkChange = mNetWorkChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (mNetWorkChange != null) {
            mNetWorkChange.NetChange(info != null && info.isConnected());
        }
    }

    public interface NetWorkChange {
        /**
         * Called on every received broadcast, even when the connection state has not changed.
         */
        boolean NetChange(boolean isConnect);
    }
}
