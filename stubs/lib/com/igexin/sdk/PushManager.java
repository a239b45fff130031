package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager. There is no push server: once initialised with an intent service
 * registered, the push service gives this device a client id by starting that service with it (EXTRA_CLIENT_ID); what
 * the device delivers later goes to the same service. The client id is the one last handed to a GTIntentService.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    String clientId;
    private boolean initialized;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        initialized = true;
        online(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        online(context);
    }

    /** The intent service that push messages are delivered to (null until one is registered). */
    public Class<? extends GTIntentService> getIntentService() {
        return intentService;
    }

    private void online(Context context) {
        if (initialized && intentService != null) {
            context.startService(new Intent(context, intentService)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")));
        }
    }
}
