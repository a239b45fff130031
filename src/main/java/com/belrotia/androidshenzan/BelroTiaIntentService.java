/*
 * Receives callbacks from the igexin push SDK and turns them into app actions. Pass-through data
 * messages are parsed from JSON into TransferMessageEvent objects and kept in
 * transferMessageEvents under their message ID. When a notification is later tapped, its message
 * ID looks up that event, and the event's type picks the screen handed to MainActivity.ToSkip; the
 * entry is then removed. A tap can route to a detail screen only if the data message with the same
 * ID arrived earlier in this service instance. Client ID arrival triggers a client-info upload,
 * and command results are sorted by action code into logging helpers.
 */
package com.belrotia.androidshenzan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsInfoActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderDetailsActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresOrderManagementActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.protocol.TransferMessageEvent;

import java.util.HashMap;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class BelroTiaIntentService extends GTIntentService {
    /**
     * Last parsed payload; every data message overwrites it, and every notification click sets it
     * to null.
     */
    private TransferMessageEvent transferMessageEvent;
    /**
     * Parsed events waiting for a click, keyed by message ID. An entry stays until a click with
     * that ID removes it, and a repeated ID replaces the earlier event.
     */
    private HashMap<String,TransferMessageEvent> transferMessageEvents = new HashMap<>();
    public BelroTiaIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Bytes are decoded with the platform default charset before being parsed as JSON.
            String data = new String(payload);
            try {
                transferMessageEvent = new Gson().fromJson(data, TransferMessageEvent.class);
                // The key is the message ID carried by this payload itself.
                String payloadMsgId = msg.getMessageId();
                // A null or empty ID is not stored, since no click could look it up; the parsed
                // event is still kept in transferMessageEvent.
                if (!TextUtils.isEmpty(payloadMsgId)){
                    transferMessageEvents.put(payloadMsgId,transferMessageEvent);
                }
            } catch (Exception e) {
                // If parsing throws, the error is logged and the put is never reached, so a click
                // with that ID opens nothing.
                LogUtil.d("", e);
            }

        }
    }

    /**
     * Chooses a target by event type: type 0 and unlisted types point the intent at MainActivity,
     * types 1 to 5 leave it without a target, and type 6 refreshes the user balance.
     */
    public void showNotifictionIcon(final Context context, final TransferMessageEvent transferMessageEvent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = new Intent();
        LogUtil.d("个推转账？" + transferMessageEvent);
        switch (transferMessageEvent.getType()) {
            case 0:
                intent.setClass(context, MainActivity.class);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            case 6:
                PersonalInfoManager.UserBalanceChange();
                break;
            default:
                intent.setClass(context, MainActivity.class);
                break;
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
            LogUtil.d("clientId=" + clientid);
            // Each new client ID is followed by an upload of client information through
            // SystemManager.
            SystemManager.getInstance().commitClientInfo(context);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.d( "" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();

        // Each action code is paired with the command-message subclass it is cast to. Codes not
        // listed here are ignored, and a code arriving with a different subclass would throw
        // ClassCastException.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10010)) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if ((action == 10011)) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
            String msgId1 = msg.getMessageId();
            // A notification with exactly this title skips the stored-event lookup: it refreshes
            // the balance and calls MainActivity.toTran, whatever its message ID.
            if ("收款成功".equals(msg.getTitle())) {
                PersonalInfoManager.UserBalanceChange();
                MainActivity.toTran();
            }else if (!TextUtils.isEmpty(msgId1)){
                final TransferMessageEvent msg1 = transferMessageEvents.get(msgId1);
                if (msg1!=null){
                    // Navigation is wrapped in a SkipInterface so the screen is started from the
                    // Activity passed to start rather than from this service's context.
                    MainActivity.ToSkip(new MainActivity.SkipInterface() {
                        @Override
                        public void start(Activity activity) {
                            // Type picks the screen: 1 opens order details by order ID, 2 the news
                            // article, 3 goods detail by goods ID, 4 store order management with
                            // argument 0, and 6 refreshes the balance and opens the transfer
                            // record. Any other type opens nothing.
                            switch (msg1.getType()) {
                                case 1:
                                    MemberOrderDetailsActivity.start(activity,msg1.getOrder_id());
                                    break;
                                case 2:
                                    NewsInfoActivity.start(activity,msg1.getArticle());
                                    break;
                                case 3:
                                    GoodsDetailActivity.Start(activity,msg1.getGoods_id());
                                    break;
                                case 4:
                                    StoresOrderManagementActivity.Start(activity,0);
                                    break;
                                case 6:
                                    PersonalInfoManager.UserBalanceChange();
                                    MemberTransferRecordActivity.start(activity);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
            // Runs in every branch, including the fixed-title one, so each stored event is used at
            // most once; a null ID is an allowed HashMap key here.
            transferMessageEvents.remove(msgId1);
            transferMessageEvent = null;

    }

    /**
     * This helper and the next two only log the serial number and result code of their command.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        LogUtil.d("GTIntentService" + "settag result sn = " + sn + ", code = " + code + ", text = ");
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        LogUtil.d("GTIntentService" + "bindAlias result sn = " + sn + ", code = " + code + ", text = ");
    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        LogUtil.d("GTIntentService" + "unbindAlias result sn = " + sn + ", code = " + code + ", text = ");
    }

    /**
     * Logs every field of the feedback result on separate lines.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtil.d("GTIntentService" + "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
