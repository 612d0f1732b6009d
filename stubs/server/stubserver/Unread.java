package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The signed-in user's unread counts: notices by kind (likes, comments and @, official) and
 * community messages, as the seed's "unread" holds them per user id (none: all zero).
 */
class Unread {

    static void register(StubServer server, State state) {
        server.route("users/notice/unreadCount", request -> notices(state, request));
        server.route("community/post/unreadCount", request -> community(state, request));
    }

    private static Object notices(State state, StubServer.Request request) {
        JSONObject counts = countsOf(state, request);
        JSONObject answer = new JSONObject(true);
        answer.put("likesNoticeCount", counts.getIntValue("likes"));
        answer.put("commentAndAtNoticeCount", counts.getIntValue("comment_at"));
        answer.put("officalNoticeCount", counts.getIntValue("official"));
        return answer;
    }

    private static Object community(State state, StubServer.Request request) {
        JSONObject answer = new JSONObject(true);
        answer.put("unreadMsgCount", countsOf(state, request).getIntValue("community"));
        return answer;
    }

    /**
     * Only a session has unread counts.
     */
    private static JSONObject countsOf(State state, StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-11, "session invalid");
        }
        JSONObject counts = state.unread.getJSONObject(request.user.getString("user_id"));
        return counts == null ? new JSONObject() : counts;
    }
}
