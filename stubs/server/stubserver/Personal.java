package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The personal pages and the message tab: a user's profile (counts taken from the follows held),
 * follow and unfollow, the fans and follows lists, the nickname and sign, the avatar (the
 * callback naming the uploaded file), the interest categories (and those a user picked), the notices
 * of the signed-in user and their message board with the staff. Seeded from the "personal" key:
 * more people, profile fields of the users, the follows (fan, followed), notices and board
 * messages.
 */
class Personal {

    static void register(StubServer server, State state) {
        JSONObject seed = state.personal;
        state.users.addAll(seed.getJSONArray("people"));
        JSONObject profiles = seed.getJSONObject("profiles");
        for (String userId : profiles.keySet()) {
            state.user(userId).putAll(profiles.getJSONObject(userId));
        }
        server.route("users/center/userInfo", request -> userInfo(state, request));
        server.route("users/fllow/add", request -> follow(state, request, true));
        server.route("users/fllow/delete", request -> follow(state, request, false));
        server.route("users/fllow/listAttention", request -> followList(state, request, true));
        server.route("users/fllow/listBeAttention", request -> followList(state, request, false));
        server.route("user/nickname", request -> nickname(state, request));
        server.route("user/collectUserHobby", request -> hobby(state, request));
        server.route("user/initUserHobby", request -> state.personal.getJSONArray("hobbies"));
        server.route("user/userHobbyInfo", request -> hobbyInfo(signedIn(request)));
        server.route("base/upload/avatarCallBack", request -> avatarCallback(server, state, request));
        server.route("users/notice/list", request -> notices(state, request));
        server.route("users/message/list", request -> boardList(state, request));
        server.route("users/message/add", request -> boardAdd(state, request));
    }

    private static JSONObject signedIn(StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-11, "not signed in");
        }
        return request.user;
    }

    private static JSONObject person(State state, String userId) {
        JSONObject user = state.user(userId);
        if (user == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        return user;
    }

    static boolean follows(State state, String fanId, String userId) {
        JSONArray follows = state.personal.getJSONArray("follows");
        for (int i = 0; i < follows.size(); i++) {
            JSONArray pair = follows.getJSONArray(i);
            if (pair.getString(0).equals(fanId) && pair.getString(1).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids on one side of the follows: whom the user follows, or the user's fans, latest first.
     */
    private static JSONArray related(State state, String userId, boolean followed) {
        JSONArray follows = state.personal.getJSONArray("follows");
        JSONArray ids = new JSONArray();
        for (int i = follows.size() - 1; i >= 0; i--) {
            JSONArray pair = follows.getJSONArray(i);
            if (pair.getString(followed ? 0 : 1).equals(userId)) {
                ids.add(pair.getString(followed ? 1 : 0));
            }
        }
        return ids;
    }

    /**
     * How the viewer stands to the user: 0 none, 1 following, 2 followed by, 3 both.
     */
    private static String attentionType(State state, JSONObject viewer, String userId) {
        if (viewer == null) {
            return "0";
        }
        String viewerId = viewer.getString("user_id");
        return String.valueOf((follows(state, viewerId, userId) ? 1 : 0) + (follows(state, userId, viewerId) ? 2 : 0));
    }

    static JSONObject listUser(State state, JSONObject viewer, JSONObject user) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"user_id", "username", "nickname", "avatar", "is_official"}) {
            item.put(key, user.getString(key));
        }
        item.put("attention_type", attentionType(state, viewer, user.getString("user_id")));
        return item;
    }

    private static Object userInfo(State state, StubServer.Request request) {
        String visitId = request.get("visit_user_id");
        JSONObject user = visitId.isEmpty() ? signedIn(request) : person(state, visitId);
        String userId = user.getString("user_id");
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"user_id", "nickname", "avatar", "user_sign", "user_cover", "credits", "badge_url", "post_like"}) {
            info.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        info.put("attentions", String.valueOf(related(state, userId, true).size()));
        info.put("fans", String.valueOf(related(state, userId, false).size()));
        info.put("attention_type", attentionType(state, request.user, userId));
        return info;
    }

    /**
     * A follow also leaves the followed user a follow notice (type 2).
     */
    /**
     * The ids of the users the fan follows, in the order followed.
     */
    static List<String> followedIds(State state, String fanId) {
        List<String> ids = new ArrayList<>();
        JSONArray follows = state.personal.getJSONArray("follows");
        for (int i = 0; i < follows.size(); i++) {
            if (follows.getJSONArray(i).getString(0).equals(fanId)) {
                ids.add(follows.getJSONArray(i).getString(1));
            }
        }
        return ids;
    }

    /**
     * Follows (or unfollows) the users of friend_id, a comma-separated list.
     */
    private static Object follow(State state, StubServer.Request request, boolean add) {
        for (String id : request.get("friend_id").split(",")) {
            follow(state, signedIn(request).getString("user_id"), person(state, id).getString("user_id"), add);
        }
        return "";
    }

    private static void follow(State state, String fanId, String friendId, boolean add) {
        if (friendId.equals(fanId)) {
            throw new StubServer.ApiError(-1, "cannot follow oneself");
        }
        JSONArray follows = state.personal.getJSONArray("follows");
        boolean had = follows(state, fanId, friendId);
        if (add && !had) {
            follows.add(new JSONArray(Arrays.asList(fanId, friendId)));
            JSONObject notice = new JSONObject(true);
            notice.put("to", friendId);
            notice.put("type_id", "2");
            notice.put("msg_id", fanId);
            notice.put("from", new JSONArray(Arrays.asList(fanId)));
            notice.put("datestr", "刚刚");
            addNotice(state, notice);
        } else if (!add && had) {
            for (int i = follows.size() - 1; i >= 0; i--) {
                JSONArray pair = follows.getJSONArray(i);
                if (pair.getString(0).equals(fanId) && pair.getString(1).equals(friendId)) {
                    follows.remove(i);
                }
            }
        }
    }

    private static Object followList(State state, StubServer.Request request, boolean followed) {
        JSONObject user = person(state, request.get("visit_user_id"));
        JSONArray users = new JSONArray();
        for (Object id : related(state, user.getString("user_id"), followed)) {
            users.add(listUser(state, request.user, state.user((String) id)));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(users, request));
        return answer;
    }

    private static Object nickname(State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        String nickname = request.get("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new StubServer.ApiError(-1, "昵称须为1到20个字");
        }
        for (int i = 0; i < state.users.size(); i++) {
            JSONObject other = state.users.getJSONObject(i);
            if (other != user && nickname.equals(other.getString("nickname"))) {
                throw new StubServer.ApiError(-1, "昵称已被使用");
            }
        }
        user.put("nickname", nickname);
        user.put("user_sign", request.get("sign"));
        return "";
    }

    private static Object hobby(State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        user.put("hobby", request.get("hobby"));
        user.put("gender", request.get("gender"));
        user.put("birth", request.get("birth"));
        return "";
    }

    /**
     * The interests the user picked, gender and birth, as the interest editor starts from them.
     */
    private static Object hobbyInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("gender", user.getString("gender") == null ? "0" : user.getString("gender"));
        info.put("birth", user.getLongValue("birth"));
        info.put("hobby_cate", user.getString("hobby") == null ? "" : user.getString("hobby"));
        info.put("hobby_scene", "");
        return info;
    }

    /**
     * An avatar the user uploaded (under a key of the avatar upload token, see Uploads) becomes
     * the user's avatar.
     */
    private static Object avatarCallback(StubServer server, State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        String key = request.get("pic_sources");
        JSONObject answer = new JSONObject(true);
        boolean mine = key.startsWith("avatar/" + user.getString("user_id") + "/") && state.uploads.containsKey(key);
        answer.put("result", mine);
        if (mine) {
            user.put("avatar", Uploads.url(server, state, key));
            answer.put("avatar", user.getString("avatar"));
        }
        return answer;
    }

    private static void addNotice(State state, JSONObject notice) {
        JSONArray notices = state.personal.getJSONArray("notices");
        int id = 0;
        for (int i = 0; i < notices.size(); i++) {
            id = Math.max(id, notices.getJSONObject(i).getIntValue("id"));
        }
        notice.put("id", id + 1);
        notices.add(notice);
    }

    /**
     * The user's notices of the types asked for, newest first, with the users they come from;
     * with is_message=1 also the latest message of the user's board.
     */
    private static Object notices(State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        String userId = user.getString("user_id");
        List<String> types = Arrays.asList(request.get("type_id").split(","));
        JSONArray notices = state.personal.getJSONArray("notices");
        JSONArray mine = new JSONArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            JSONObject notice = notices.getJSONObject(i);
            if (notice.getString("to").equals(userId) && types.contains(notice.getString("type_id"))) {
                JSONObject item = (JSONObject) notice.clone();
                item.remove("to");
                JSONArray from = (JSONArray) item.remove("from");
                JSONArray users = new JSONArray();
                for (int k = 0; from != null && k < from.size(); k++) {
                    users.add(listUser(state, user, person(state, from.getString(k))));
                }
                item.put("user_list", users);
                item.put("user_count", users.size());
                mine.add(item);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(mine, request));
        JSONArray message = new JSONArray();
        if ("1".equals(request.get("is_message"))) {
            JSONArray board = board(state, userId);
            if (!board.isEmpty()) {
                message.add(board.get(board.size() - 1));
            }
        }
        answer.put("message", message);
        return answer;
    }

    /**
     * The board of a user, oldest first, each message with its author.
     */
    private static JSONArray board(State state, String userId) {
        JSONArray all = state.personal.getJSONArray("board");
        JSONArray board = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject msg = all.getJSONObject(i);
            if (msg.getString("board").equals(userId)) {
                JSONObject item = (JSONObject) msg.clone();
                item.remove("board");
                item.put("user", listUser(state, null, person(state, (String) item.remove("from"))));
                board.add(item);
            }
        }
        return board;
    }

    /**
     * The newest pagesize messages before last_id (0: the newest of all).
     */
    private static Object boardList(State state, StubServer.Request request) {
        JSONArray board = board(state, signedIn(request).getString("user_id"));
        int lastId = request.getInt("last_id", 0);
        int size = Math.max(1, request.getInt("pagesize", 20));
        JSONArray page = new JSONArray();
        for (int i = board.size() - 1; i >= 0 && page.size() < size; i--) {
            if (lastId <= 0 || board.getJSONObject(i).getIntValue("id") < lastId) {
                page.add(0, board.get(i));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", page);
        return answer;
    }

    private static Object boardAdd(State state, StubServer.Request request) {
        JSONObject user = signedIn(request);
        String content = request.get("content").trim();
        if (content.isEmpty()) {
            throw new StubServer.ApiError(-1, "content missing");
        }
        JSONArray all = state.personal.getJSONArray("board");
        int id = 0;
        for (int i = 0; i < all.size(); i++) {
            id = Math.max(id, all.getJSONObject(i).getIntValue("id"));
        }
        JSONObject msg = new JSONObject(true);
        msg.put("id", id + 1);
        msg.put("board", user.getString("user_id"));
        msg.put("from", user.getString("user_id"));
        msg.put("content", content);
        msg.put("datestr", "刚刚");
        msg.put("is_default", "0");
        all.add(msg);
        JSONObject answer = new JSONObject(true);
        answer.put("last_id", id + 1);
        return answer;
    }
}
