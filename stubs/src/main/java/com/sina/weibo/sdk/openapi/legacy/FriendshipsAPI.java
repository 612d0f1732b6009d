// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The Weibo open API's friendship calls for one app key and access token. Following a user is
 * kept as a friend of the token's user and answered done (the followed user as JSON) on the main
 * thread; the friends of a user are the users followed so far, a page of them (from cursor, count
 * at most) answered at once on the calling thread.
 */
public class FriendshipsAPI {

    /** The users each Weibo user follows, by user id. */
    private static final Map<String, JSONArray> friends = new HashMap<>();

    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void create(final long uid, final String screenName, final RequestListener listener) {
        JSONObject user = new JSONObject(true);
        user.put("id", uid);
        user.put("screen_name", screenName);
        synchronized (friends) {
            // Kept only in process memory, shared by every instance, lost on restart.
            JSONArray followed = friendsOf(accessToken.getUid());
            if (!followed.contains(user)) {
                followed.add(user);
            }
        }
        final String response = user.toJSONString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }

    /**
     * trimStatus is ignored; these users carry no status.
     */
    public void friends(long uid, int count, int cursor, boolean trimStatus, RequestListener listener) {
        JSONObject answer = new JSONObject(true);
        JSONArray users = new JSONArray();
        synchronized (friends) {
            JSONArray followed = friendsOf(String.valueOf(uid));
            for (int i = cursor; i < followed.size() && i < cursor + count; i++) {
                users.add(followed.get(i));
            }
            answer.put("users", users);
            answer.put("next_cursor", cursor + users.size() < followed.size() ? cursor + users.size() : 0);
            answer.put("total_number", followed.size());
        }
        listener.onComplete(answer.toJSONString());
    }

    private static JSONArray friendsOf(String uid) {
        JSONArray followed = friends.get(uid);
        if (followed == null) {
            followed = new JSONArray();
            friends.put(uid, followed);
        }
        return followed;
    }
}
