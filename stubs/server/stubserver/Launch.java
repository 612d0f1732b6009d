package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * What the app asks at its start: the splash advert, the device activation, the launch config and
 * the home feed; also the apps the settings recommend and the batches of pingbacks.
 */
class Launch {

    static void register(StubServer server, State state) {
        server.route("base/app/startAd", request -> startAd(state, request));
        server.route("device/androidActivation", request -> activate(state, request));
        server.route("base/app/init", request -> config(server, state));
        server.route("recommend/index", request -> recommend(state, request));
        server.route("base/sync/downData", request -> downData(state));
        server.route("base/logs/batchPingbackLog", request -> pingbacks(state, request));
    }

    /**
     * The launch config, its shop search pages and page script on this server (the seed names
     * their paths).
     */
    private static Object config(StubServer server, State state) {
        JSONObject config = (JSONObject) state.config.clone();
        JSONArray searches = new JSONArray();
        for (int i = 0; i < state.config.getJSONArray("web_search").size(); i++) {
            JSONObject search = (JSONObject) state.config.getJSONArray("web_search").getJSONObject(i).clone();
            search.put("url", server.baseUrl() + search.getString("url"));
            searches.add(search);
        }
        config.put("web_search", searches);
        config.put("web_search_js", server.baseUrl() + state.config.getString("web_search_js"));
        return config;
    }

    /**
     * The apps the settings recommend, those of the seed config's "appdown".
     */
    private static Object downData(State state) {
        JSONObject answer = new JSONObject(true);
        answer.put("appdown", state.config.getJSONArray("appdown"));
        return answer;
    }

    /**
     * Records each pingback of the batch (a JSON list in "data").
     */
    private static Object pingbacks(State state, StubServer.Request request) {
        JSONArray batch = JSON.parseArray(request.get("data").isEmpty() ? "[]" : request.get("data"));
        if (batch.isEmpty()) {
            throw new StubServer.ApiError(-1, "no pingbacks");
        }
        state.pingbackLogs.addAll(batch);
        return "";
    }

    /**
     * The adverts take turns per device; none to show gives {"is_show":false}.
     */
    private static Object startAd(State state, StubServer.Request request) {
        JSONArray shown = new JSONArray();
        for (int i = 0; i < state.adverts.size(); i++) {
            if (state.adverts.getJSONObject(i).getBooleanValue("is_show")) {
                shown.add(state.adverts.get(i));
            }
        }
        if (shown.isEmpty()) {
            JSONObject none = new JSONObject();
            none.put("is_show", false);
            return none;
        }
        JSONObject device = state.devices.get(request.get("track_deviceid"));
        int turn = device == null ? 0 : device.getIntValue("ads_shown");
        if (device != null) {
            device.put("ads_shown", turn + 1);
        }
        return shown.get(turn % shown.size());
    }

    /**
     * Records the device (again: updates it); is_push is kept unless sent.
     */
    private static Object activate(State state, StubServer.Request request) {
        String id = request.get("track_deviceid");
        if (id.isEmpty()) {
            throw new StubServer.ApiError(-1, "track_deviceid missing");
        }
        JSONObject device = state.devices.get(id);
        if (device == null) {
            device = new JSONObject();
            device.put("device_id", id);
            device.put("is_push", "1");
            device.put("activations", 0);
            state.devices.put(id, device);
        }
        device.put("device_info", request.get("track_device_info"));
        device.put("channel_name", request.get("channel_name"));
        device.put("app_versions", request.get("app_versions"));
        device.put("os_versions", request.get("os_versions"));
        device.put("user_id", request.user == null ? "0" : request.user.getString("user_id"));
        if (request.params.containsKey("is_push")) {
            device.put("is_push", request.get("is_push"));
        }
        device.put("activations", device.getIntValue("activations") + 1);
        device.put("activated_at", state.now());
        return id;
    }

    /**
     * The home feed: one page of topics, newest first, marked liked for the asking user; the first
     * page also carries the banners, the tabs, the picked topics and the inserts; append_extend
     * counts the topics changed since last_get_time.
     */
    private static Object recommend(State state, StubServer.Request request) {
        JSONObject user = request.user != null ? request.user : state.user(request.get("uid"));
        JSONArray sorted = new JSONArray(state.topics);
        sorted.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("update_time"), ((JSONObject) a).getLongValue("update_time")));
        JSONObject result = new JSONObject(true);
        if (request.getInt("page", 0) == 0) {
            result.put("banner", state.home.getJSONArray("banner"));
            result.put("category_element", state.home.getJSONArray("category_element"));
            JSONArray rec = new JSONArray();
            for (Object id : state.home.getJSONArray("topic_rec_ids")) {
                JSONObject topic = state.topic((String) id);
                if (topic != null) {
                    rec.add(forUser(topic, user));
                }
            }
            result.put("topic_rec", rec);
            result.put("insert_element", state.home.getJSONArray("insert_element"));
        }
        long since = request.getLong("last_get_time", 0);
        int changed = 0;
        for (int i = 0; i < sorted.size(); i++) {
            if (since > 0 && sorted.getJSONObject(i).getLongValue("update_time") > since) {
                changed++;
            }
        }
        JSONObject extend = new JSONObject();
        extend.put("user_type", user == null ? 0 : 1);
        extend.put("update_topic_count", changed);
        result.put("append_extend", extend);
        JSONArray page = StubServer.page(sorted, request);
        JSONArray topics = new JSONArray();
        for (int i = 0; i < page.size(); i++) {
            topics.add(forUser(page.getJSONObject(i), user));
        }
        result.put("topic", topics);
        return result;
    }

    static JSONObject forUser(JSONObject topic, JSONObject user) {
        JSONObject copy = (JSONObject) topic.clone();
        JSONArray liked = user == null ? null : user.getJSONArray("like_topic_ids");
        copy.put("islike", liked != null && liked.contains(topic.getString("id")));
        return copy;
    }
}
