package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The reports the app sends of a comment, a post or a page: what (type_id, object_id), why
 * (option, content) and by whom (user_id "0": no one signed in).
 */
class Reports {

    static void register(StubServer server, State state) {
        server.route("report/add", request -> add(state, request));
    }

    private static Object add(State state, StubServer.Request request) {
        if (request.get("object_id").isEmpty()) {
            throw new StubServer.ApiError(-1, "object_id missing");
        }
        JSONObject report = new JSONObject(true);
        report.put("id", String.valueOf(state.reports.size() + 1));
        report.put("type_id", request.get("type_id"));
        report.put("object_id", request.get("object_id"));
        report.put("option", request.get("option"));
        report.put("content", request.get("content"));
        report.put("user_id", request.user == null ? "0" : request.user.getString("user_id"));
        report.put("add_time", state.now());
        state.reports.add(report);
        return report.getString("id");
    }
}
