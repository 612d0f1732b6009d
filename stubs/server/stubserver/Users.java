package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Signing in: the SMS code sent to a phone, and the login by phone (username) with that code or
 * the user's password, which opens a new session.
 */
class Users {

    private static final Random RANDOM = new Random();

    static void register(StubServer server, State state) {
        server.route("sms/send", request -> sendSms(state, request));
        server.route("user/login", request -> login(state, request));
    }

    /**
     * A new six-digit code for the phone, in place of the one sent before.
     */
    private static Object sendSms(State state, StubServer.Request request) {
        String username = request.get("username");
        if (username.isEmpty()) {
            throw new StubServer.ApiError(-1, "username missing");
        }
        state.smsCodes.put(username, String.format("%06d", RANDOM.nextInt(1000000)));
        return "";
    }

    /**
     * The code sent to the phone is taken once; the answer is the user with the new session's
     * access token.
     */
    private static Object login(State state, StubServer.Request request) {
        String username = request.get("username");
        String password = request.get("password");
        JSONObject user = state.userByName(username);
        if (user == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        boolean byCode = !password.isEmpty() && password.equals(state.smsCodes.get(username));
        if (!byCode && !password.equals(user.getString("password"))) {
            throw new StubServer.ApiError(-1, "wrong code or password");
        }
        if (byCode) {
            state.smsCodes.remove(username);
        }
        String token = "token-" + user.getString("user_id") + "-" + (state.sessions.size() + 1);
        user.put("access_token", token);
        state.sessions.put(token, user);
        JSONObject answer = (JSONObject) user.clone();
        answer.remove("password");
        return answer;
    }
}
