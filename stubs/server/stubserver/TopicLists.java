package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The topic lists of the home tabs beside the recommended feed: the newest, the hottest, the
 * users' recommended articles, the news, the videos, the topics of a scene and the topics asked
 * by id, and the scene categories of the search page with their topics, newest or most viewed
 * first. Each answers {"topic":[...]} (the search's scene list: the bare list), one page by
 * page/pagesize (listByIds: all asked), marked liked for the asking user. The seed's
 * "topic_lists" adds its topics to the server's topics (a video topic's video served from
 * stubs/media, at the path it names), names the scene categories and the topics of each scene.
 */
class TopicLists {

    private static final Comparator<Object> NEWEST_FIRST = (a, b) ->
            Long.compare(((JSONObject) b).getLongValue("update_time"), ((JSONObject) a).getLongValue("update_time"));

    private static final Comparator<Object> MOST_VIEWED_FIRST = (a, b) ->
            Integer.compare(((JSONObject) b).getIntValue("views"), ((JSONObject) a).getIntValue("views"));

    static void register(StubServer server, State state) {
        state.topics.addAll(state.topicLists.getJSONArray("topics"));
        for (int i = 0; i < state.topics.size(); i++) {
            JSONObject video = state.topics.getJSONObject(i).getJSONObject("video");
            if (video != null) {
                video.put("video_url", server.baseUrl() + video.getString("video_url"));
            }
        }
        server.rawRoute("media", exchange -> media(exchange));
        server.route("recommend/newestTopic", request -> answer(state, request, page(sorted(state.topics, NEWEST_FIRST), request)));
        server.route("recommend/hotTopicList", request -> answer(state, request, page(sorted(state.topics, MOST_VIEWED_FIRST), request)));
        server.route("recommend/userRecommendArticleList", request -> answer(state, request, page(ofType(state, "2", true), request)));
        server.route("topics/news/listByAll", request -> answer(state, request, page(ofType(state, "3", false), request)));
        server.route("topics/video/listByAll", request -> answer(state, request, page(ofType(state, "4", false), request)));
        server.route("topics/topic/listByIds", request -> answer(state, request, byIds(state, Arrays.asList(request.get("ids").split(",")))));
        server.route("topics/topic/listByScene", request -> answer(state, request, page(scene(state, request.get("id")), request)));
        server.route("category/scene", request -> state.topicLists.getJSONArray("scene_categories"));
        server.route("search/topic/listByScene", request -> answer(state, request, page(sorted(scene(state, request.get("id")),
                "1".equals(request.get("sort_type")) ? MOST_VIEWED_FIRST : NEWEST_FIRST), request)).getJSONArray("topic"));
    }

    /**
     * The video files of the video topics (stubs/media), by their path.
     */
    private static void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try (InputStream in = TopicLists.class.getClassLoader().getResourceAsStream(path)) {
            byte[] bytes = in == null ? new byte[0] : StubServer.readAll(in);
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(in == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static JSONArray sorted(JSONArray topics, Comparator<Object> order) {
        JSONArray list = new JSONArray(topics);
        list.sort(order);
        return list;
    }

    private static JSONArray page(JSONArray list, StubServer.Request request) {
        return StubServer.page(list, request);
    }

    /**
     * The topics of a type, newest first; articles only the users' original ones (type_id "1").
     */
    private static JSONArray ofType(State state, String type, boolean originalOnly) {
        JSONArray list = new JSONArray();
        for (Object topic : sorted(state.topics, NEWEST_FIRST)) {
            JSONObject item = (JSONObject) topic;
            if (type.equals(item.getString("type")) && (!originalOnly || "1".equals(item.getString("type_id")))) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The topics of the ids, in the order asked; unknown ids are left out.
     */
    private static JSONArray byIds(State state, List<String> ids) {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject topic = state.topic(id.trim());
            if (topic != null) {
                list.add(topic);
            }
        }
        return list;
    }

    private static JSONArray scene(State state, String sceneId) {
        JSONArray ids = state.topicLists.getJSONObject("scenes").getJSONArray(sceneId);
        if (ids == null) {
            throw new StubServer.ApiError(-1, "no such scene");
        }
        return byIds(state, ids.toJavaList(String.class));
    }

    private static JSONObject answer(State state, StubServer.Request request, JSONArray topics) {
        JSONObject user = request.user != null ? request.user : state.user(request.get("uid"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < topics.size(); i++) {
            list.add(Launch.forUser(topics.getJSONObject(i), user));
        }
        JSONObject result = new JSONObject(true);
        result.put("topic", list);
        return result;
    }
}
