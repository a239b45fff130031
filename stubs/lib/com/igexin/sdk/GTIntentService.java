package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's GTIntentService. There is no push server: whoever plays the
 * device starts the service with an intent and the service hands it to its callbacks:
 * EXTRA_CLIENT_ID (a client id: the client is registered and online), EXTRA_MESSAGE (a
 * GTTransmitMessage, GTCmdMessage or GTNotificationMessage; a notification counts as arrived, or
 * as tapped when EXTRA_CLICKED is true).
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_MESSAGE = "gt_message";
    public static final String EXTRA_CLICKED = "gt_clicked";

    @Override
    public void onCreate() {
        super.onCreate();
        onReceiveServicePid(this, Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                PushManager.getInstance().clientId = clientId;
                onReceiveClientId(this, clientId);
                onReceiveOnlineState(this, true);
            }
            Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof GTTransmitMessage) {
                onReceiveMessageData(this, (GTTransmitMessage) message);
            } else if (message instanceof GTCmdMessage) {
                onReceiveCommandResult(this, (GTCmdMessage) message);
            } else if (message instanceof GTNotificationMessage) {
                if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                    onNotificationMessageClicked(this, (GTNotificationMessage) message);
                } else {
                    onNotificationMessageArrived(this, (GTNotificationMessage) message);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
