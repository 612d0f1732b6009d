/*
 * Connects the app to the Xiaomi push service. initPush registers the app and subscribes topics
 * for all installs, the app version and the distribution channel, and, for a logged-in account,
 * sets the user alias and subscribes the notice and gender topics. setAliasAndSubscribe and
 * unsetAliasAndUnsubscribe mirror each other and both read the current account, so the unset only
 * has an effect while the account still counts as logged in. onReceiveMessage parses passthrough
 * content into a MiPushMsg and posts it, with its Context, to a handler on the main looper.
 * handleMessage hands a complete event to MainAct.startFromPush. Command results are only logged.
 */
package com.valrabex.Better.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.ChannelUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.act.main.MainAct;
import com.valrabex.Better.data.account.Account;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * The Class MiPushReceiver.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @SuppressLint("HandlerLeak")
    private Handler handler = new MiPushHandler(this, Looper.getMainLooper());

    private String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Inits the mi push.
     *
     * @param context the context
     */
    public static void initPush(Context context) {
        // Registration and subscriptions run only in the process whose name equals the package
        // name; the logger step below runs in every process.
        if (isMainProcess(context)) {//主进程才执行
            MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // Every install joins "all" and the topic of the app's version name.
            MiPushClient.subscribe(context, "all", null);
            MiPushClient.subscribe(context, AppInfoUtil.getVersionName(), null);
            updateChannelTopic(context);
            setAliasAndSubscribe(context);
        }
        if (DebugLog.isEnabled()) {
            Logger.setLogger(context, new MiPushLogger());
        }
    }

    /**
     * Handle message.
     *
     * @param mipushEvent the mipush event
     */
    private void handleMessage(MiPushEvent mipushEvent) {

        if (mipushEvent == null || mipushEvent.context == null || mipushEvent.msg == null) {
            return;
        }

        MainAct.startFromPush(mipushEvent.context, mipushEvent.msg);
    }

    /**
     * Sets the alias and subscribe.
     */
    public static void setAliasAndSubscribe(Context context) {
        Account account = BetterApp.getInstance().getAccount();
        // Nothing is subscribed for a logged-out account, so the alias and user topics appear only
        // when this runs again after login.
        if (!account.isNotLogin()) {
            // The user id becomes the alias; at most one gender topic follows, gender_1 for a male
            // account or gender_2 for a female one, and none if neither holds.
            MiPushClient.setAlias(context, account.getUserId(), null);
            MiPushClient.subscribe(context, "notice_list", null);
            //监听性别
            if (account.isMale()) {
                MiPushClient.subscribe(context, "gender_1", null);
            } else if (account.isFemale()) {
                MiPushClient.subscribe(context, "gender_2", null);
            }
        }
    }

    /**
     * Unset alias and unsubscribe.
     */
    public static void unsetAliasAndUnsubscribe(Context context) {
        Account account = BetterApp.getInstance().getAccount();
        // Checks the same login state as setAliasAndSubscribe, so a call made after the account is
        // logged out removes nothing.
        if (!account.isNotLogin()) {
            MiPushClient.unsetAlias(context, account.getUserId(), null);
            MiPushClient.unsubscribe(context, "notice_list", null);
            //取消监听性别
            if (account.isMale()) {
                MiPushClient.unsubscribe(context, "gender_1", null);
            } else if (account.isFemale()) {
                MiPushClient.unsubscribe(context, "gender_2", null);
            }
        }
    }

    /**
     * Unregister mi push.
     */
    public static void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }

    /**
     * Update channel topic. 更新渠道
     */
    private static void updateChannelTopic(Context context) {
        // Example: stored "a" and current "b" unsubscribe "a", save "b" and subscribe "b"; equal
        // values skip the unsubscribe and only subscribe again. When nothing is stored yet, the
        // new channel is subscribed but not saved here.
        String newTopic = ChannelUtil.getChannel();
        String oldTopic = BetterApp.getPrefs().getPushChannel();
        if (!StringUtils.isEmpty(oldTopic) && !oldTopic.equals(newTopic)) {
            MiPushClient.unsubscribe(context, oldTopic, null);
            BetterApp.getPrefs().setPushChannel(newTopic);
        }

        if (!StringUtils.isEmpty(newTopic)) {
            MiPushClient.subscribe(context, newTopic, null);
        }
    }

    /**
     * Is main process.
     */
    private static boolean isMainProcess(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            // A match needs both this pid and the package name as the process name, so the app's
            // secondary processes get false.
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null process list, leads to the false below.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(getLogTag(), "onCommandResult message = " + message);
        }
        if (message == null) {
            return;
        }

        String command = message.getCommand();

        // Result code 0 is reported as success and any other value as failed; nothing besides
        // logging happens for either command.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug(getLogTag(), "onCommandResult COMMAND_REGISTER "
                        + ((message.getResultCode() == 0L) ? "success" : "failed"));
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {// 订阅后回调
            if (DebugLog.isEnabled()) {
                DebugLog.debug(getLogTag(), "onCommandResult COMMAND_SUBSCRIBE_TOPIC "
                        + ((message.getResultCode() == 0L) ? "success" : "failed"));
                // Lists all subscribed topics after each subscribe result, but only when debug
                // logging is on.
                List<String> topics = MiPushClient.getAllTopic(context);
                DebugLog.debug(getLogTag(), "onCommandResult ALLTOPIC = " + topics);
            }
        }
    }

    /**
     * 透传消息回调
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(getLogTag(), "onReceiveMessage message = " + message);
        }
        if (message != null) {
            try {
                if (DebugLog.isEnabled()) {
                    Log.d(getLogTag(), "onReceiveMessage message content = " + message.getContent());
                }
                // fastjson maps the content JSON onto MiPushMsg; a malformed payload throws, the
                // exception is caught below, and no event is posted.
                MiPushMsg msg = JSON.parseObject(message.getContent(), MiPushMsg.class);
                MiPushEvent mipushEvent = new MiPushEvent();
                mipushEvent.context = context;
                mipushEvent.msg = msg;
                // obtainMessage takes a Message from the handler's pool; the event carries the
                // receiver's context over to the main thread.
                Message hanler_message = handler.obtainMessage();
                hanler_message.obj = mipushEvent;
                handler.sendMessage(hanler_message);
            } catch (Exception e) {
                if (DebugLog.isEnabled()) {
                    // Parse errors are logged only when debug logging is enabled and are otherwise
                    // dropped.
                    DebugLog.error(getLogTag(), "onReceiveMessage pase json error = " + e.getMessage());
                }
            }
        }
    }
}
