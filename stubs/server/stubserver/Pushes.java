package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The pushed messages opened on a device, as the app reports them after a click.
 */
class Pushes {

    static void register(StubServer server, State state) {
        server.route("base/push/callBack", request -> clicked(state, request));
    }

    /**
     * Records the message's type and extend, the device and the user (user_id "0": no one signed in).
     */
    private static Object clicked(State state, StubServer.Request request) {
        JSONObject click = new JSONObject(true);
        click.put("type", request.get("type"));
        click.put("extend", request.get("extend"));
        click.put("device_id", request.get("track_deviceid"));
        click.put("user_id", request.user == null ? "0" : request.user.getString("user_id"));
        click.put("time", state.now());
        state.pushClicks.add(click);
        return "";
    }
}
