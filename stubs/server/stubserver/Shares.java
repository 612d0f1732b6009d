package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The shares the app records after handing a page to a share channel.
 */
class Shares {

    static void register(StubServer server, State state) {
        server.route("share/add", request -> add(state, request));
    }

    /**
     * Records what was shared (type_id, object_id, trace_id, url), to which channel (sns_channel)
     * and by whom (user_id "0": no one signed in); answers the new share's id.
     */
    private static Object add(State state, StubServer.Request request) {
        JSONObject share = new JSONObject(true);
        share.put("id", String.valueOf(state.shares.size() + 1));
        share.put("type_id", request.get("type_id"));
        share.put("object_id", request.get("object_id"));
        share.put("trace_id", request.get("trace_id"));
        share.put("sns_channel", request.get("sns_channel"));
        share.put("url", request.get("url"));
        share.put("user_id", request.user == null ? "0" : request.user.getString("user_id"));
        share.put("add_time", state.now());
        state.shares.add(share);
        return share.getString("id");
    }
}
