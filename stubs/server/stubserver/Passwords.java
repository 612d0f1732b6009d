package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * A forgotten password: the SMS code sent to the phone is checked (and stays valid), then a new
 * password is set with it (the code is taken), which signs the user in with a new session.
 */
class Passwords {

    static void register(StubServer server, State state) {
        server.route("base/sms/check", request -> check(state, request));
        server.route("user/password", request -> reset(state, request));
    }

    private static boolean codeMatches(State state, StubServer.Request request) {
        String code = request.get("rand_code");
        return !code.isEmpty() && code.equals(state.smsCodes.get(request.get("username")));
    }

    private static Object check(State state, StubServer.Request request) {
        JSONObject answer = new JSONObject(true);
        boolean matches = codeMatches(state, request);
        answer.put("result", matches);
        answer.put("msg", matches ? "" : "wrong code");
        return answer;
    }

    private static Object reset(State state, StubServer.Request request) {
        String username = request.get("username");
        JSONObject user = state.userByName(username);
        if (user == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        if (!codeMatches(state, request)) {
            throw new StubServer.ApiError(-1, "wrong code");
        }
        String password = request.get("password");
        if (password.length() < 6) {
            throw new StubServer.ApiError(-1, "password too short");
        }
        state.smsCodes.remove(username);
        user.put("password", password);
        String token = "token-" + user.getString("user_id") + "-" + (state.sessions.size() + 1);
        user.put("access_token", token);
        state.sessions.put(token, user);
        JSONObject answer = (JSONObject) user.clone();
        answer.remove("password");
        return answer;
    }
}
