package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * The invite friends screen's user search: the users whose nickname holds the keyword, each with
 * the searcher's follow type, a page of them. (Its recommended users and follow-all are the
 * community's user/userRec and the follows' users/fllow/add.)
 */
class Invites {

    static void register(StubServer server, State state) {
        server.route("base/search/user", request -> searchUsers(state, request));
    }

    private static Object searchUsers(State state, StubServer.Request request) {
        String keyword = request.get("keyword").trim().toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (int i = 0; i < state.users.size(); i++) {
            JSONObject user = state.users.getJSONObject(i);
            String nickname = user.getString("nickname");
            if (!keyword.isEmpty() && nickname != null && nickname.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(Personal.listUser(state, request.user, user));
            }
        }
        return StubServer.page(found, request);
    }
}
