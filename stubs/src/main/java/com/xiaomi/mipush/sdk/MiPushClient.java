// A stand-in for the Xiaomi push SDK, which is not served.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The push client. There is no push server here: the registration, the topics and the aliases are
 * kept on the device, and registering and subscribing are answered at once with a successful
 * command result to the app's receiver.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    private static final String PREFS = "mipush_stub";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_TOPICS = "topics";
    private static final String KEY_ALIASES = "aliases";

    /**
     * Stores the app id on the device and at once broadcasts a register result with code 0
     * (success) to the app's own receiver; unlike the Xiaomi client, it contacts no push server,
     * so registration here never fails.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString(KEY_APP_ID, appId).apply();
        Logger.log("register " + appId);
        answer(context, COMMAND_REGISTER);
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
        Logger.log("unregister");
    }

    public static void subscribe(Context context, String topic, String category) {
        edit(context, KEY_TOPICS, topic, true);
        Logger.log("subscribe " + topic);
        answer(context, COMMAND_SUBSCRIBE_TOPIC);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        edit(context, KEY_TOPICS, topic, false);
        Logger.log("unsubscribe " + topic);
    }

    public static void setAlias(Context context, String alias, String category) {
        edit(context, KEY_ALIASES, alias, true);
        Logger.log("set alias " + alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        edit(context, KEY_ALIASES, alias, false);
        Logger.log("unset alias " + alias);
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(prefs(context).getStringSet(KEY_TOPICS, new HashSet<String>()));
    }

    public static void reportMessageClicked(Context context, String messageId) {
        Logger.log("message clicked " + messageId);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void edit(Context context, String key, String value, boolean add) {
        Set<String> values = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
    }

    private static void answer(Context context, String command) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        context.sendBroadcast(intent);
    }
}
