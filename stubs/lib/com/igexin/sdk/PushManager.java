package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's PushManager. There is no push service here: the client id is
 * the one last handed to a GTIntentService (null until then).
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
