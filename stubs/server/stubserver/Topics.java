package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A topic's detail and what is done on it: the detail (the topic with its share link, products
 * and the asking user's like), its comments (listed newest first, added and deleted), the like
 * ("collect") added and taken back, the author's delete, and a user's collected and published
 * topics; also the topics naming a brand product and the news pictures (info, products and a
 * product named for one, want and no longer want, those a user wants).
 * Details, comments, news pictures and brand product relations start from the seed's
 * "topic_detail" key; a user's likes are the user's like_topic_ids.
 */
class Topics {

    /** The envelope status of a topic that does not exist (the detail page shows its own tip). */
    static final int TOPIC_MISSING = 80006;

    static void register(StubServer server, State state) {
        JSONObject seed = state.topicDetail;
        server.route("topic/newInfo", request -> detail(state, seed, request));
        server.route("topics/comment/list", request -> StubServer.page(comments(seed, topicOf(state, request.get("id"))), request));
        server.route("topics/comment/add", request -> addComment(state, seed, request));
        server.route("topics/comment/delete", request -> deleteComment(seed, request));
        server.route("topics/collect/add", request -> collect(state, request, true));
        server.route("topics/collect/delete", request -> collect(state, request, false));
        server.route("topics/topic/delete", request -> deleteTopic(state, request));
        server.route("topics/newsPic/info", request -> newsPic(seed, request));
        server.route("topics/newsPic/products", request -> StubServer.page(newsPicProducts(seed, request.get("id")), request));
        server.route("topics/newsPic/addLike", request -> likeNewsPic(seed, request, true));
        server.route("topics/newsPic/deleteLike", request -> likeNewsPic(seed, request, false));
        server.route("topics/newsPic/batchDeleteLike", request -> unlikeNewsPics(seed, request));
        server.route("topics/newsPic/publishProduct", request -> publishNewsProduct(state, seed, request));
        server.route("users/center/likeNewsPic", request -> StubServer.page(likedNewsPics(state, seed, request.get("visit_user_id")), request));
        server.route("products/brandProduct/relationArticleTopicList", request -> StubServer.page(brandProductTopics(state, seed, request.get("id")), request));
        server.route("users/center/collectTopic", request -> StubServer.page(collected(state, request.get("visit_user_id")), request));
        server.route("users/center/publishTopic", request -> StubServer.page(published(state, request.get("visit_user_id")), request));
    }

    private static JSONObject topicOf(State state, String id) {
        JSONObject topic = state.topic(id);
        if (topic == null) {
            throw new StubServer.ApiError(TOPIC_MISSING, "no such topic");
        }
        return topic;
    }

    private static JSONObject signedIn(StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-11, "session invalid");
        }
        return request.user;
    }

    private static JSONArray likedIds(JSONObject user) {
        JSONArray ids = user.getJSONArray("like_topic_ids");
        if (ids == null) {
            ids = new JSONArray();
            user.put("like_topic_ids", ids);
        }
        return ids;
    }

    /**
     * The comments of the topic, newest first (the list is kept so).
     */
    private static JSONArray comments(JSONObject seed, JSONObject topic) {
        JSONObject all = seed.getJSONObject("comments");
        JSONArray list = all.getJSONArray(topic.getString("id"));
        if (list == null) {
            list = new JSONArray();
            all.put(topic.getString("id"), list);
        }
        return list;
    }

    /**
     * The topic with its detail fields, its comment count and whether the asking user likes it.
     */
    private static Object detail(State state, JSONObject seed, StubServer.Request request) {
        JSONObject topic = topicOf(state, request.get("id"));
        JSONObject answer = (JSONObject) topic.clone();
        JSONObject extra = seed.getJSONObject("details").getJSONObject(topic.getString("id"));
        if (extra != null) {
            answer.putAll(extra);
        }
        answer.put("comments", String.valueOf(comments(seed, topic).size()));
        answer.put("islike", request.user != null && likedIds(request.user).contains(topic.getString("id")));
        return answer;
    }

    /**
     * A new comment of the signed-in user, at the head of the topic's list; at_user_id and
     * at_comment_id name the user and comment replied to.
     */
    private static Object addComment(State state, JSONObject seed, StubServer.Request request) {
        JSONObject user = signedIn(request);
        JSONObject topic = topicOf(state, request.get("id"));
        String content = request.get("content").trim();
        if (content.isEmpty()) {
            throw new StubServer.ApiError(-1, "content missing");
        }
        int next = seed.getIntValue("next_comment_id");
        seed.put("next_comment_id", next + 1);
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(next));
        comment.put("conent", content);
        comment.put("dateline", String.valueOf(state.now()));
        comment.put("datestr", "");
        comment.put("user", publicUser(user));
        JSONObject at = state.user(request.get("at_user_id"));
        if (at != null) {
            comment.put("at_user", publicUser(at));
        }
        comments(seed, topic).add(0, comment);
        JSONObject answer = new JSONObject(true);
        answer.put("id", comment.getString("id"));
        answer.put("credits", "0");
        answer.put("result", true);
        return answer;
    }

    /**
     * Deletes the comment of that id, from whichever topic holds it.
     */
    private static Object deleteComment(JSONObject seed, StubServer.Request request) {
        String id = request.get("id");
        for (Object list : seed.getJSONObject("comments").values()) {
            JSONArray comments = (JSONArray) list;
            for (int i = 0; i < comments.size(); i++) {
                if (comments.getJSONObject(i).getString("id").equals(id)) {
                    comments.remove(i);
                    return "";
                }
            }
        }
        throw new StubServer.ApiError(-1, "no such comment");
    }

    /**
     * Adds the topic to the signed-in user's likes (or takes it back), and counts it on the topic.
     */
    private static Object collect(State state, StubServer.Request request, boolean add) {
        JSONArray ids = likedIds(signedIn(request));
        JSONObject topic = topicOf(state, request.get("id"));
        String id = topic.getString("id");
        if (add == ids.contains(id)) {
            return "";
        }
        if (add) {
            ids.add(0, id);
        } else {
            ids.remove(id);
        }
        topic.put("likes", String.valueOf(Math.max(0, topic.getIntValue("likes") + (add ? 1 : -1))));
        return "";
    }

    /**
     * Deletes the signed-in user's own topic (article); it leaves every list and like.
     */
    private static Object deleteTopic(State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        JSONObject topic = topicOf(state, request.get("id"));
        if (!topic.getJSONObject("user").getString("user_id").equals(user.getString("user_id"))) {
            throw new StubServer.ApiError(-1, "not the author");
        }
        state.topics.remove(topic);
        for (int i = 0; i < state.users.size(); i++) {
            likedIds(state.users.getJSONObject(i)).remove(topic.getString("id"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        return answer;
    }

    /**
     * The topics the user likes, latest first, each with its collect record's fields.
     */
    private static JSONArray collected(State state, String userId) {
        JSONObject user = state.user(userId);
        if (user == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        JSONArray list = new JSONArray();
        for (Object id : likedIds(user)) {
            JSONObject topic = state.topic(String.valueOf(id));
            if (topic != null) {
                JSONObject item = (JSONObject) topic.clone();
                item.put("object_id", topic.getString("id"));
                item.put("islike", true);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The topics that name the brand product, as the seed relates them.
     */
    static JSONArray brandProductTopics(State state, JSONObject seed, String productId) {
        JSONArray list = new JSONArray();
        JSONArray ids = seed.getJSONObject("brand_product_topics").getJSONArray(productId);
        if (ids != null) {
            for (Object id : ids) {
                JSONObject topic = state.topic(String.valueOf(id));
                if (topic != null) {
                    list.add(topic);
                }
            }
        }
        return list;
    }

    private static JSONArray published(State state, String userId) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < state.topics.size(); i++) {
            JSONObject topic = state.topics.getJSONObject(i);
            if (topic.getJSONObject("user").getString("user_id").equals(userId)) {
                list.add(topic);
            }
        }
        return list;
    }

    private static JSONObject publicUser(JSONObject user) {
        JSONObject answer = new JSONObject(true);
        for (String key : new String[]{"user_id", "username", "nickname", "avatar", "is_official", "attention_type"}) {
            answer.put(key, user.get(key));
        }
        return answer;
    }

    private static JSONObject newsPicOf(JSONObject seed, String id) {
        JSONObject pic = seed.getJSONObject("news_pics").getJSONObject(id);
        if (pic == null) {
            throw new StubServer.ApiError(-1, "no such picture");
        }
        return pic;
    }

    private static JSONArray newsPicProducts(JSONObject seed, String id) {
        newsPicOf(seed, id);
        JSONArray list = seed.getJSONObject("news_pic_products").getJSONArray(id);
        return list == null ? new JSONArray() : list;
    }

    private static boolean likesNewsPic(JSONObject pic, String userId) {
        JSONArray likers = pic.getJSONArray("likes_list");
        for (int i = 0; i < likers.size(); i++) {
            if (likers.getJSONObject(i).getString("user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A news picture with the people who want it, its product count and whether the asking user
     * wants it.
     */
    private static Object newsPic(JSONObject seed, StubServer.Request request) {
        String id = request.get("id");
        JSONObject answer = (JSONObject) newsPicOf(seed, id).clone();
        answer.put("likes", String.valueOf(answer.getJSONArray("likes_list").size()));
        answer.put("product_count", String.valueOf(newsPicProducts(seed, id).size()));
        answer.put("islike", request.user != null && likesNewsPic(answer, request.user.getString("user_id")));
        return answer;
    }

    /**
     * The signed-in user no longer wants the pictures of the comma-joined ids.
     */
    private static Object unlikeNewsPics(JSONObject seed, StubServer.Request request) {
        for (String id : request.get("ids").split(",")) {
            request.params.put("id", id.trim());
            likeNewsPic(seed, request, false);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        return answer;
    }

    /**
     * A product the signed-in user names for a picture (its address, picture, title, price and
     * platform), added to the picture's products.
     */
    private static Object publishNewsProduct(State state, JSONObject seed, StubServer.Request request) {
        signedIn(request);
        String picId = request.get("pic_id");
        newsPicOf(seed, picId);
        if (request.get("product_url").trim().isEmpty()) {
            throw new StubServer.ApiError(-1, "product_url missing");
        }
        JSONArray products = seed.getJSONObject("news_pic_products").getJSONArray(picId);
        if (products == null) {
            products = new JSONArray();
            seed.getJSONObject("news_pic_products").put(picId, products);
        }
        JSONObject product = new JSONObject(true);
        product.put("id", "np" + state.nextShopId());
        product.put("title", request.get("product_title"));
        product.put("pic", request.get("product_pic_url"));
        product.put("price", request.get("product_price"));
        product.put("url", request.get("product_url"));
        product.put("platform", request.get("product_platform"));
        product.put("create_time", String.valueOf(state.now()));
        products.add(0, product);
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        answer.put("product_id", product.getString("id"));
        answer.put("item_id", "");
        return answer;
    }

    /**
     * The pictures the user wants, each as the wish list shows it.
     */
    static JSONArray likedNewsPics(State state, JSONObject seed, String userId) {
        if (state.user(userId) == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        JSONArray list = new JSONArray();
        JSONObject pics = seed.getJSONObject("news_pics");
        for (String id : pics.keySet()) {
            JSONObject pic = pics.getJSONObject(id);
            if (likesNewsPic(pic, userId)) {
                JSONObject item = new JSONObject(true);
                item.put("id", id);
                item.put("pic_id", id);
                item.put("pic", pic.getString("pic"));
                item.put("type_id", "");
                item.put("create_time", "");
                item.put("datestr", "");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The signed-in user wants the picture (first among its likers), or no longer does.
     */
    private static Object likeNewsPic(JSONObject seed, StubServer.Request request, boolean add) {
        JSONObject user = signedIn(request);
        JSONObject pic = newsPicOf(seed, request.get("id"));
        JSONArray likers = pic.getJSONArray("likes_list");
        String userId = user.getString("user_id");
        for (int i = 0; i < likers.size(); i++) {
            if (likers.getJSONObject(i).getString("user_id").equals(userId)) {
                likers.remove(i--);
            }
        }
        if (add) {
            likers.add(0, publicUser(user));
        }
        return "";
    }
}
