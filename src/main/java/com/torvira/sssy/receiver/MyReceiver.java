/*
 * Receives JPush broadcasts, logs their extras, and turns order-status pushes into speech,
 * EventBus events and screen launches. onReceive logs every extra through printBundle, then picks
 * a path by action. Custom messages go to processCustomMessage, which reads the EXTRA_MESSAGE JSON
 * as a CustomMessageBean, posts event 2027, speaks through speakWithStatus and opens a screen for
 * the status. Opened notifications go to processNotificationTip, which reads a nested JSON value
 * from EXTRA_EXTRA and acts only on statuses "8" and "2". Both paths share the static isForeground
 * and instance fields of WaitForDrivingActivity, and the "evidenceId"/"singleId" preference that
 * the notification path writes and the message path reads.
 */
package com.torvira.sssy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;
import com.torvira.sssy.base.BaseDialogActivity;
import com.torvira.sssy.model.bean.CustomMessageBean;
import com.torvira.sssy.model.bean.CustomNotificationBean;
import com.torvira.sssy.ui.activity.MainActivity;
import com.torvira.sssy.ui.activity.OrderDetailsActivity;
import com.torvira.sssy.ui.activity.WaitEvaluateActivity;
import com.torvira.sssy.ui.activity.WaitForDrivingActivity;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.TextToSpeechUtil;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so each broadcast is handled only from the intent and the static state
 * of other classes.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are logged in full before the action is checked, so every broadcast is logged
        // whatever its action.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Actions are compared in order against the JPush constants. Registration,
        // notification-received, rich-push and connection broadcasts are only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The payload is read again from the bundle inside processCustomMessage, so the logged
            // text and the parsed text are the same extra.
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Receiving a notification only logs its id; screens open only when the user taps it,
            // on the opened action below.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String regid = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // The opened-notification path reads EXTRA_EXTRA, not EXTRA_MESSAGE, so its payload
            // has a different shape from a custom message.
            processNotificationTip(context, bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection state comes from the intent itself, with false when the extra is
            // absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 自定义处理通知消息
     *
     * @param context 上下文
     * @param bundle  包含消息
     */
    private void processNotificationTip(Context context, Bundle bundle) {
        try {
            Gson gson = new Gson();
            // EXTRA_EXTRA must hold a JSON object string; the JSONObject parse makes missing or
            // malformed extras end in the JSONException catch before Gson runs.
            JSONObject json = new JSONObject(
                    bundle.getString(JPushInterface.EXTRA_EXTRA, ""));
            CustomNotificationBean customNotification = new CustomNotificationBean();
            // The empty bean is replaced by the Gson result, which carries the nested value read
            // by getJsonValue.
            customNotification = gson.fromJson(json.toString(), CustomNotificationBean.class);
            // Parsing the nested value checks that it is a JSON object; a missing value reads as
            // "null", which is not one, so it also ends in the JSONException catch.
            JSONObject object = new JSONObject(String.valueOf(customNotification.getJsonValue()));
            // The nested value is turned back into a JSON string and parsed as a
            // CustomMessageBean, the same shape that processCustomMessage reads from a custom
            // message.
            String msgJson = customNotification.getJsonValue().toString();
            if (msgJson != null) {
                JSONObject object1 = new JSONObject(msgJson);
                Log.e("TAG", "notification :" + object1.toString());
                CustomMessageBean customMessageBean = gson.fromJson(msgJson, CustomMessageBean.class);
                Log.e("TAG", "notification :" + customMessageBean.toString());
                String orderId = null;/*订单id*/
                String status = null;/*订单状态*/
                String orderType = null;/*订单类型*/
                String YUN_ID = null;/*云信id*/
                String title = null;/*标题*/
                // With a null bean every field stays null, and the nulls are still put into
                // bundle1 below.
                if (null != customMessageBean) {
                    orderId = customMessageBean.getOrderId();
                    status = customMessageBean.getStatus();
                    orderType = customMessageBean.getOrderType();
                    YUN_ID = customMessageBean.getYunId();
                    title = customMessageBean.getTitle();
                }

                Bundle bundle1 = new Bundle();

                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity. CLEAR_TOP brings an existing WaitForDrivingActivity forward and drops
                // the screens above it.
                Intent intent = new Intent(context, WaitForDrivingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent intentToOrder = new Intent(context, OrderDetailsActivity.class);
                intentToOrder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                // These three keys are the extras that WaitForDrivingActivity receives from both
                // receiver paths.
                bundle1.putString("ORDER_ID_KEY", orderId);
                bundle1.putString("ORDER_STATUS", status);
                bundle1.putString("YUN_ID", YUN_ID);
                // A missing status is switched on as "", as a switch on a null String would throw.
                // Only statuses "8" and "2" act here, any other value falls through with no effect.
                switch (status == null ? "" : status) {
                    case "8":
                        // ORDER_STATUS is overwritten, so the started activity receives "1000"
                        // rather than the pushed "8".
                        bundle1.putString("ORDER_STATUS", "1000");
                        // Stores the order id under the same "evidenceId"/"singleId" pair that
                        // processCustomMessage reads back to compare with later messages.
                        ShareProferenceUtil.saveData(context, "evidenceId", "singleId", orderId);
                        // The screen is updated in place only when it is in the foreground, has an
                        // instance, that instance has an order id, and that id equals orderId.
                        // Every other case starts the activity with bundle1. For example, a push
                        // for order "B" while the screen shows "A" restarts it with B's extras.
                        if (WaitForDrivingActivity.isForeground) {
                            if (WaitForDrivingActivity.instance != null) {
                                if (WaitForDrivingActivity.instance.getOrderId() != null) {
                                    if (orderId != null && orderId.equals(WaitForDrivingActivity.instance.getOrderId())) {
                                        WaitForDrivingActivity.instance.setStatus("1000");
                                        WaitForDrivingActivity.instance.AlreadyDriving();
                                    } else {
                                        intent.putExtras(bundle1);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    intent.putExtras(bundle1);
                                    context.startActivity(intent);
                                }
                            } else {
                                intent.putExtras(bundle1);
                                context.startActivity(intent);
                            }
                        } else {
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        }
                        break;

                    case "2":
                        // Status "2" opens MainActivity without extras and then posts EventCenter
                        // code 2029 on the default EventBus.
                        Intent intentToMain = new Intent(context, MainActivity.class);
                        intentToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentToMain);
                        EventCenter eventCenter = new EventCenter(2029);
                        EventBus.getDefault().post(eventCenter);
                        break;
                }
            }


        } catch (JSONException e) {
            // The error is only logged and not rethrown, so a bad payload ends the broadcast with
            // nothing opened.
            e.printStackTrace();
            Log.e("TAG", "自定义消息异常捕获" + e.toString());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing EXTRA_EXTRA is skipped with continue, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key is listed with its optString value. For example, {"a":1}
                    // adds "key:<extra key>, value: [a - 1]".
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Log.e("TAG===", "=============receiver json:" + json.toString());

                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only the EXTRA_EXTRA lines; the remaining keys are
                    // still listed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // The logged copy is trimmed, but the returned string keeps its leading newline.
        Log.e("TAG", "=============receiver json ------" + sb.toString().trim());
        return sb.toString();
    }

    /**
     * Builds a string in which the notification id and the connection flag get labelled lines,
     * while every other plain extra is appended bare, with no separator. EXTRA_EXTRA adds nothing.
     * For example, two string extras "x" and "y" give "xy", and the result is trimmed.
     */
    private String getBundleValueJson(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Log.e("TAG===", "=============receiver json:" + json.toString());
                    Iterator<String> it = json.keys();

                    // extra keys are walked through but not added to the result
                    while (it.hasNext()) {
                        it.next().toString();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append(bundle.getString(key));
            }
        }
        return (sb.toString().trim());
    }


    /**
     * 自定义处理自定义消息
     *
     * @param context 上下文
     * @param bundle  包含消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Parsing with JSONObject first means a payload that is not a JSON object ends in the
        // JSONException catch before Gson runs.
        String msgJson = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        try {
            JSONObject object = new JSONObject(msgJson);
            Gson gson = new Gson();
            CustomMessageBean customMessageBean = gson.fromJson(msgJson, CustomMessageBean.class);

            String orderId = null;/*订单id*/
            String status = null;/*订单状态*/
            String orderType = null;/*订单类型*/
            String YUN_ID = null;/*云信id*/
            String title = null;/*标题*/
            if (null != customMessageBean) {
                orderId = customMessageBean.getOrderId();
                status = customMessageBean.getStatus();
                orderType = customMessageBean.getOrderType();
                YUN_ID = customMessageBean.getYunId();
                title = customMessageBean.getTitle();
            }

            // bundle1 is attached to this intent only in the branches that start it.
            Intent intent = new Intent(context, WaitForDrivingActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("ORDER_ID_KEY", orderId);
            bundle1.putString("ORDER_STATUS", status);
            bundle1.putString("YUN_ID", YUN_ID);
            Log.e("TAG", "MyReceiver :" + orderId);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intentToMain = new Intent(context, MainActivity.class);
            intentToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intentToEvaluate = new Intent(context, WaitEvaluateActivity.class);
            intentToEvaluate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            // The dialog intent gets only FLAG_ACTIVITY_NEW_TASK, without CLEAR_TOP, so screens
            // already open stay in place beneath it.
            Intent intentDialog = new Intent(context, BaseDialogActivity.class);
            intentDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // A message without an order id has no effect here: no event, no speech and no screen.
            // Otherwise event 2027 is posted before the speech and any screen change.
            if (orderId != null) {
                EventCenter eventCenter = new EventCenter(2027);
                EventBus.getDefault().post(eventCenter);
                // Speech covers statuses "1", "10", "3", "8", "5" and "4", so "6", "2", "9" and
                // "7" change screens silently.
                speakWithStatus(status, context);
                // A message with an order id but no status posts the event only: a missing status
                // is switched on as "", here and in speakWithStatus, and matches no case.
                switch (status == null ? "" : status) {
                    //订单已被抢单
                    case "1":

                        // For status "1", order type "2" opens OrderDetailsActivity with the id
                        // and a "flag" extra. Other types update WaitForDrivingActivity in place
                        // when it is in the foreground, or otherwise start it with bundle1.
                        if (null != orderType && orderType.equals("2")) {
                            Intent intentToDetails = new Intent(context, OrderDetailsActivity.class);
                            intentToDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundleDetials = new Bundle();
                            bundleDetials.putString("id", orderId);
                            bundleDetials.putString("flag", "flag");
                            intentToDetails.putExtras(bundleDetials);
                            context.startActivity(intentToDetails);
                        } else {
                            if(WaitForDrivingActivity.isForeground){
                                WaitForDrivingActivity.instance.AlreadyDriving();
                            }else{
                                intent.putExtras(bundle1);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    // Statuses "6", "2", "9" and "10" each open MainActivity with no extras.
                    case "6":
                        context.startActivity(intentToMain);
                        break;

                    case "2":
                        context.startActivity(intentToMain);
                        break;
                    case "9":
                        context.startActivity(intentToMain);
                        break;
                    case "10":
                        context.startActivity(intentToMain);
                        break;
                    case "3":

                        // Status "3" with order type "2" does nothing beyond the event and the
                        // speech; other order types follow the same foreground rule as status "1".
                        if (null != orderType && orderType.equals("2")) {

                        } else {
                            if(WaitForDrivingActivity.isForeground){
                                WaitForDrivingActivity.instance.AlreadyDriving();
                            }else{
                                intent.putExtras(bundle1);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "8":
                        Log.e("jjjjjjjj1111111111111", "jjjjjjjj1111111111111111");

                        // Status "8" opens BaseDialogActivity with the order id, the bean's title,
                        // which may be null, and base_type "1".
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("id",orderId);
                        bundle3.putString("title",title);
                        bundle3.putString("base_type","1");
                        intentDialog.putExtras(bundle3);
                        context.startActivity(intentDialog);
                        break;
                    case "5":
                        // Status "5" calls AlreadyArrying on the foreground screen, where statuses
                        // "1" and "3" call AlreadyDriving.
                        if(WaitForDrivingActivity.isForeground){
                            WaitForDrivingActivity.instance.AlreadyArrying();
                        }else{
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        }
                        break;
                    case "7":
                        // Status "7" opens WaitEvaluateActivity with only the order id.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id",orderId);
                        intentToEvaluate.putExtras(bundle2);
                        context.startActivity(intentToEvaluate);
                        break;
                    // Status "4" only logs here; its effect is the spoken message and the 2027
                    // event.
                    case "4":
                        Log.e("jjjjjjjj11111111111111", "jjjjjjjj1111111111111111");

                        break;

                }
            }

            // Compares this message's order id with the one saved by processNotificationTip for
            // status "8". A match only logs the status and changes no state.
            if (null != orderId && null != ShareProferenceUtil.getData(context, "evidenceId", "singleId")) {
                if (null == orderId || null == ShareProferenceUtil.getData(context, "evidenceId", "singleId")) {

                } else {
                    if (orderId.equals(ShareProferenceUtil.getData(context, "evidenceId", "singleId"))) {
                        Log.e("jjjjjjjj", status + "");
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "自定义消息异常捕获" + e.toString());
        }
    }

    /**
     * 根据status 语音插播
     */
    private void speakWithStatus(String status, Context context) {
        switch (status == null ? "" : status) {
            case "1":
                TextToSpeechUtil.getInstance().speek(context, "您的订单已被抢单");
                Log.e("TAG", "textto speech   1111111111");
                break;
            case "10":
                TextToSpeechUtil.getInstance().speek(context, "暂无司机接单，请重新下单");
                break;
            case "3":
                TextToSpeechUtil.getInstance().speek(context, "司机已接货");
                Log.e("TAG", "textto speech   33333333333");
                break;
            case "8":
                TextToSpeechUtil.getInstance().speek(context, "司机到达目的地，请结束订单");
                Log.e("TAG", "textto speech   888888888888");
                break;
            case "5":
                TextToSpeechUtil.getInstance().speek(context, "司机到达目的地，请结束订单");
                Log.e("TAG", "textto speech   55555555555");
                break;
            case "4":
                TextToSpeechUtil.getInstance().speek(context, "行程开始");
                Log.e("TAG", "textto speech   44444444444");

                break;

        }
    }


}
