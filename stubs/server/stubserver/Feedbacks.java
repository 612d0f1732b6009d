package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The feedback the app sends from its settings: the text, how to reach the sender, and who sent
 * it (user_id "0": no one signed in).
 */
class Feedbacks {

    static void register(StubServer server, State state) {
        server.route("feedback/add", request -> add(state, request));
    }

    private static Object add(State state, StubServer.Request request) {
        if (request.get("content").trim().isEmpty()) {
            throw new StubServer.ApiError(-1, "content missing");
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("id", String.valueOf(state.feedbacks.size() + 1));
        feedback.put("content", request.get("content"));
        feedback.put("contact", request.get("contact"));
        feedback.put("user_id", request.user == null ? "0" : request.user.getString("user_id"));
        feedback.put("add_time", state.now());
        state.feedbacks.add(feedback);
        return "";
    }
}
