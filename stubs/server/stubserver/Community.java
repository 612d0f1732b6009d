package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The community: the recommend page's banners and categories (their subclasses are tags, their
 * subjects hold posts), posts (recommended, by element, tag, category, subclass, subject, group,
 * keyword, linked product, of the users one follows, a user's own and liked; deleted by their
 * author) with their comments and likes, groups and
 * their members (joining and leaving), and following users. Its data is the state's
 * "community" (the seed's, with the posts published); users are the seed's users.
 */
class Community {

    private final State state;
    private final JSONObject seed;
    private final JSONArray posts;
    private final JSONArray groups;
    private final JSONArray comments;
    /** user id -> ids of the users followed */
    /** group id -> (member user id -> join time) */
    private final Map<String, Map<String, Long>> members = new LinkedHashMap<>();
    private int nextCommentId = 1000;

    private Community(State state, JSONObject seed) {
        this.state = state;
        this.seed = seed;
        posts = seed.getJSONArray("posts");
        groups = seed.getJSONArray("groups");
        comments = seed.getJSONArray("comments");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            Map<String, Long> joined = new LinkedHashMap<>();
            for (Object userId : group.getJSONArray("member_ids")) {
                joined.put((String) userId, 0L);
            }
            members.put(group.getString("id"), joined);
        }
    }

    static void register(StubServer server, State state) {
        Community c = new Community(state, state.community);
        server.route("community/post/index", request -> c.index());
        server.route("community/post/hotRecommend", request -> StubServer.page(c.postList(c.filter("is_rec", "1"), request.user), request));
        server.route("community/post/info", c::postInfo);
        server.route("community/post/myAttentionPost", c::attentionPosts);
        server.route("community/post/elementPost", request -> StubServer.page(c.postList(c.filter("element_id", request.get("element_id")), request.user), request));
        server.route("community/post/listByTag", c::tagPosts);
        server.route("community/post/listByCategory", request -> StubServer.page(c.postList(c.sorted(c.filter("category_id", request.get("id")), "1".equals(request.get("type_id"))), request.user), request));
        server.route("community/post/postActiveUser", c::likeUsers);
        server.route("community/post/like/add", request -> c.like(request, true));
        server.route("community/post/like/delete", request -> c.like(request, false));
        server.route("community/post/communityHome", c::communityHome);
        server.route("community/post/recGroup", c::recGroups);
        server.route("community/group/groupIn", c::joinedGroups);
        server.route("community/group/groupDync", c::groupDynamic);
        server.route("community/group/info", c::groupInfo);
        server.route("community/group/activeUser", c::activeUsers);
        server.route("user/addCommunityGroup", request -> c.join(request, true));
        server.route("user/deleteCommunityGroup", request -> c.join(request, false));
        server.route("user/userRec", c::recUsers);
        server.route("comm/comments/newList", c::commentList);
        server.route("comm/comments/add", c::addComment);
        server.route("topics/topic/listByUsers", c::userTopics);
        server.route("users/center/publishPost", c::publishedPosts);
        server.route("users/likes/myLikePost", c::likedPosts);
        server.route("community/post/delete", c::deletePost);
        server.route("category/categoryInfo", c::categoryInfo);
        server.route("community/post/listBySubclass", request -> StubServer.page(c.postList(c.sorted(c.withTags(request.get("ids")), "1".equals(request.get("type_id"))), request.user), request));
        server.route("community/subject/info", c::subjectInfo);
        server.route("community/subject/listPost", c::subjectPosts);
        server.route("search/post/listByKeyword", c::searchPosts);
        server.route("products/brandProduct/relationPostList", c::productPosts);
    }

    private static StubServer.ApiError refusal(String message) {
        return new StubServer.ApiError(-1, message);
    }

    private static JSONObject signedIn(StubServer.Request request) {
        if (request.user == null) {
            throw refusal("not signed in");
        }
        return request.user;
    }

    // ------------------------------------------------------------------ posts

    private Object index() {
        JSONObject answer = new JSONObject(true);
        answer.put("banner", seed.getJSONArray("banner"));
        answer.put("category_list", seed.getJSONArray("categories"));
        return answer;
    }

    private JSONObject post(String id) {
        for (int i = 0; i < posts.size(); i++) {
            if (posts.getJSONObject(i).getString("id").equals(id)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The posts whose field is the value (for an array field: holds the value), newest first. */
    private List<JSONObject> filter(String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < posts.size(); i++) {
            JSONObject post = posts.getJSONObject(i);
            Object own = post.get(field);
            if (own instanceof JSONArray ? ((JSONArray) own).contains(value) : value.equals(String.valueOf(own))) {
                found.add(post);
            }
        }
        return sorted(found, false);
    }

    /** Newest first, or the most liked first. */
    private List<JSONObject> sorted(List<JSONObject> list, boolean byLikes) {
        List<JSONObject> copy = new ArrayList<>(list);
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject p) -> p.getLongValue("publish_time")).reversed();
        copy.sort(byLikes ? Comparator.comparingInt((JSONObject p) -> p.getJSONArray("like_user_ids").size()).reversed().thenComparing(newest) : newest);
        return copy;
    }

    private JSONArray postList(List<JSONObject> list, JSONObject viewer) {
        JSONArray answer = new JSONArray();
        for (JSONObject post : list) {
            answer.add(postJson(post, viewer, 3));
        }
        return answer;
    }

    private List<JSONObject> postComments(String postId) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            if (comments.getJSONObject(i).getString("post_id").equals(postId)) {
                found.add(comments.getJSONObject(i));
            }
        }
        found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("dateline")).reversed());
        return found;
    }

    /** A post as the app reads it (PostInfo), with up to maxComments of its newest comments. */
    private JSONObject postJson(JSONObject post, JSONObject viewer, int maxComments) {
        JSONObject json = new JSONObject(true);
        for (String key : Arrays.asList("id", "trace_id", "title", "content", "author_id", "is_rec", "share_url")) {
            json.put(key, post.getString(key));
        }
        json.put("publish_time", post.getString("publish_time"));
        json.put("create_time", post.getString("publish_time"));
        json.put("datestr", "");
        json.put("author", userJson(post.getString("author_id"), viewer));
        List<JSONObject> all = postComments(post.getString("id"));
        JSONArray commentList = new JSONArray();
        for (JSONObject comment : all.subList(0, Math.min(all.size(), maxComments))) {
            commentList.add(commentJson(comment));
        }
        json.put("comments", commentList);
        JSONArray likes = post.getJSONArray("like_user_ids");
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("likes", String.valueOf(likes.size()));
        dynamic.put("comments", String.valueOf(all.size()));
        dynamic.put("is_collect", viewer != null && likes.contains(viewer.getString("user_id")) ? "1" : "0");
        dynamic.put("is_comment", "0");
        json.put("dynamic", dynamic);
        JSONArray tags = new JSONArray();
        for (Object tagId : post.getJSONArray("tag_ids")) {
            JSONObject tag = new JSONObject(true);
            tag.put("id", tagId);
            tag.put("name", seed.getJSONObject("tag_names").getString((String) tagId));
            tags.add(tag);
        }
        json.put("tags", tags);
        json.put("pics", post.getJSONArray("pics"));
        json.put("product", new JSONArray());
        return json;
    }

    private JSONObject userJson(String userId, JSONObject viewer) {
        JSONObject user = state.user(userId);
        JSONObject json = new JSONObject(true);
        json.put("user_id", userId);
        json.put("username", user == null ? "" : user.getString("username"));
        json.put("nickname", user == null ? "" : user.getString("nickname"));
        json.put("avatar", user == null ? "" : user.getString("avatar"));
        json.put("is_official", user == null ? "0" : user.getString("is_official"));
        boolean followed = viewer != null && Personal.follows(state, viewer.getString("user_id"), userId);
        json.put("attention_type", followed ? "1" : "0");
        return json;
    }

    private JSONObject commentJson(JSONObject comment) {
        JSONObject json = new JSONObject(true);
        json.put("id", comment.getString("id"));
        json.put("conent", comment.getString("conent"));
        json.put("dateline", comment.getString("dateline"));
        json.put("datestr", "");
        json.put("user", userJson(comment.getString("user_id"), null));
        String atUser = comment.getString("at_user_id");
        if (atUser != null && !atUser.isEmpty() && !"0".equals(atUser)) {
            json.put("at_user", userJson(atUser, null));
        }
        return json;
    }

    private Object postInfo(StubServer.Request request) {
        JSONObject post = post(request.get("id"));
        if (post == null) {
            throw refusal("no such post");
        }
        return postJson(post, request.user, Integer.MAX_VALUE);
    }

    /**
     * The posts of the users followed, newest first; with first_id, only those not newer than
     * that post, so posts published since the first page don't shift the next ones.
     */
    private Object attentionPosts(StubServer.Request request) {
        JSONObject user = signedIn(request);
        List<String> followed = Personal.followedIds(state, user.getString("user_id"));
        JSONObject first = post(request.get("first_id"));
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < posts.size(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (followed.contains(post.getString("author_id"))
                    && (first == null || post.getLongValue("publish_time") <= first.getLongValue("publish_time"))) {
                found.add(post);
            }
        }
        return StubServer.page(postList(sorted(found, false), user), request);
    }

    /** The posts of a tag, newest first; with last_id, those after that post. */
    private Object tagPosts(StubServer.Request request) {
        List<JSONObject> found = filter("tag_ids", request.get("tag_id"));
        String lastId = request.get("last_id");
        for (int i = 0; i < found.size(); i++) {
            if (found.get(i).getString("id").equals(lastId)) {
                JSONArray answer = postList(found.subList(i + 1, found.size()), request.user);
                JSONArray page = new JSONArray();
                int size = Math.max(1, request.getInt("pagesize", 20));
                page.addAll(answer.subList(0, Math.min(size, answer.size())));
                return page;
            }
        }
        return StubServer.page(postList(found, request.user), request);
    }

    private Object likeUsers(StubServer.Request request) {
        JSONObject post = post(request.get("post_id"));
        if (post == null) {
            throw refusal("no such post");
        }
        JSONArray list = new JSONArray();
        for (Object userId : post.getJSONArray("like_user_ids")) {
            list.add(userJson((String) userId, request.user));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        return answer;
    }

    /** The signed-in user likes the post "id", or takes the like back. */
    private Object like(StubServer.Request request, boolean like) {
        JSONObject user = signedIn(request);
        JSONObject post = post(request.get("id"));
        if (post == null) {
            throw refusal("no such post");
        }
        JSONArray likes = post.getJSONArray("like_user_ids");
        likes.remove(user.getString("user_id"));
        if (like) {
            likes.add(user.getString("user_id"));
        }
        return "";
    }

    /** The user of visit_user_id, else the signed-in one. */
    private JSONObject owner(StubServer.Request request) {
        JSONObject user = request.get("visit_user_id").isEmpty() ? signedIn(request) : state.user(request.get("visit_user_id"));
        if (user == null) {
            throw refusal("no such user");
        }
        return user;
    }

    /** The posts a user published (is_rec=1: those recommended), newest first, as {"list":[...]}. */
    private Object publishedPosts(StubServer.Request request) {
        List<JSONObject> found = filter("author_id", owner(request).getString("user_id"));
        if ("1".equals(request.get("is_rec"))) {
            found.removeIf(post -> !"1".equals(post.getString("is_rec")));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(postList(found, request.user), request));
        return answer;
    }

    /** The posts a user likes, newest first, as {"like_post":[...]}. */
    private Object likedPosts(StubServer.Request request) {
        JSONObject answer = new JSONObject(true);
        answer.put("like_post", StubServer.page(postList(filter("like_user_ids", owner(request).getString("user_id")), request.user), request));
        return answer;
    }

    /** The author deletes a post; its comments go with it. */
    private Object deletePost(StubServer.Request request) {
        JSONObject post = post(request.get("id"));
        if (post == null || !post.getString("author_id").equals(signedIn(request).getString("user_id"))) {
            throw refusal("no such post of yours");
        }
        posts.remove(post);
        comments.removeAll(postComments(post.getString("id")));
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        return answer;
    }

    /** The posts holding one of the tags of the comma-joined ids (a category's subclasses are tags). */
    private List<JSONObject> withTags(String ids) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JSONObject post : filter("tag_ids", id.trim())) {
                if (!found.contains(post)) {
                    found.add(post);
                }
            }
        }
        return found;
    }

    /** A category with its subclasses and the subjects of its posts. */
    private Object categoryInfo(StubServer.Request request) {
        JSONArray categories = seed.getJSONArray("categories");
        for (int i = 0; i < categories.size(); i++) {
            if (categories.getJSONObject(i).getString("id").equals(request.get("id"))) {
                JSONObject answer = (JSONObject) categories.getJSONObject(i).clone();
                JSONArray subjectList = new JSONArray();
                JSONArray subjects = seed.getJSONArray("subjects");
                for (int k = 0; k < subjects.size(); k++) {
                    JSONObject subject = subjects.getJSONObject(k);
                    if (subject.getString("category_id").equals(request.get("id"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("id", subject.getString("id"));
                        item.put("pic", subject.getString("pic"));
                        item.put("datetime", subject.getString("datetime"));
                        item.put("datestr", "");
                        subjectList.add(item);
                    }
                }
                answer.put("subject_list", subjectList);
                return answer;
            }
        }
        throw refusal("no such category");
    }

    private JSONObject subject(String id) {
        JSONArray subjects = seed.getJSONArray("subjects");
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.getJSONObject(i).getString("id").equals(id)) {
                return subjects.getJSONObject(i);
            }
        }
        throw refusal("no such subject");
    }

    /** A subject; each opening counts one view. */
    private Object subjectInfo(StubServer.Request request) {
        JSONObject subject = subject(request.get("subject_id"));
        subject.put("views", String.valueOf(subject.getIntValue("views") + 1));
        JSONObject shown = new JSONObject(true);
        for (String key : Arrays.asList("id", "title", "desc", "pic", "views", "share_url")) {
            shown.put(key, subject.getString(key));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("subject", shown);
        answer.put("type_id", 1);
        return answer;
    }

    /** The posts of a subject: type_id 1 the most liked first, else the newest first. */
    private Object subjectPosts(StubServer.Request request) {
        String id = subject(request.get("subject_id")).getString("id");
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(postList(sorted(filter("subject_id", id), "1".equals(request.get("type_id"))), request.user), request));
        return answer;
    }

    /** The posts whose text or title holds the keyword: sort_type 1 the most liked first, else the newest first. */
    private Object searchPosts(StubServer.Request request) {
        String keyword = request.get("keyword").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; !keyword.isEmpty() && i < posts.size(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if ((post.getString("title") + " " + post.getString("content")).toLowerCase().contains(keyword)) {
                found.add(post);
            }
        }
        return StubServer.page(postList(sorted(found, "1".equals(request.get("sort_type"))), request.user), request);
    }

    /** The posts that link the shop product (its address among the post's products), newest first. */
    private Object productPosts(StubServer.Request request) {
        JSONObject product = state.product(request.get("id"));
        if (product == null) {
            throw refusal("no such product");
        }
        return StubServer.page(postList(linking(state, product), request.user), request);
    }

    /** The posts that link the shop product, newest first (also shown on the brand product's page). */
    static List<JSONObject> linking(State state, JSONObject product) {
        JSONArray posts = state.community.getJSONArray("posts");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < posts.size(); i++) {
            JSONArray linked = posts.getJSONObject(i).getJSONArray("products");
            for (int k = 0; linked != null && k < linked.size(); k++) {
                if (product.getString("url").equals(linked.getJSONObject(k).getString("product_url")) && !found.contains(posts.getJSONObject(i))) {
                    found.add(posts.getJSONObject(i));
                }
            }
        }
        found.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("publish_time")).reversed());
        return found;
    }

    // ------------------------------------------------------------------ comments

    /** Post comments (type 4), newest first. */
    private Object commentList(StubServer.Request request) {
        if ("2".equals(request.get("type_id"))) {
            return Products.comments(state, request);
        } else if (!"4".equals(request.get("type_id"))) {
            throw refusal("no comments of type " + request.get("type_id"));
        }
        JSONArray list = new JSONArray();
        for (JSONObject comment : postComments(request.get("object_id"))) {
            list.add(commentJson(comment));
        }
        return StubServer.page(list, request);
    }

    private Object addComment(StubServer.Request request) {
        JSONObject user = signedIn(request);
        if ("2".equals(request.get("type_id"))) {
            return Products.addComment(state, request);
        } else if (!"4".equals(request.get("type_id"))) {
            throw refusal("no comments of type " + request.get("type_id"));
        }
        if (post(request.get("object_id")) == null) {
            throw refusal("no such post");
        }
        if (request.get("conent").trim().isEmpty()) {
            throw refusal("empty comment");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", "cm" + nextCommentId++);
        comment.put("post_id", request.get("object_id"));
        comment.put("user_id", user.getString("user_id"));
        comment.put("conent", request.get("conent"));
        comment.put("at_user_id", request.get("at_user_id"));
        comment.put("dateline", String.valueOf(state.now() * 1000 + nextCommentId));
        comments.add(comment);
        return commentJson(comment);
    }

    // ------------------------------------------------------------------ groups

    private JSONObject group(String id) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.getJSONObject(i).getString("id").equals(id)) {
                return groups.getJSONObject(i);
            }
        }
        return null;
    }

    private boolean isMember(String groupId, JSONObject user) {
        return user != null && members.get(groupId).containsKey(user.getString("user_id"));
    }

    /** A group as the app reads it (GroupInfo). */
    private JSONObject groupJson(JSONObject group, JSONObject viewer) {
        JSONObject json = new JSONObject(true);
        for (String key : Arrays.asList("id", "name", "pic1", "pic2", "pic3", "desc", "share_url")) {
            json.put(key, group.getString(key));
        }
        json.put("attention_type", isMember(group.getString("id"), viewer) ? "1" : "0");
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("views", group.getString("views"));
        dynamic.put("attentions", String.valueOf(members.get(group.getString("id")).size()));
        dynamic.put("posts", String.valueOf(filter("group_id", group.getString("id")).size()));
        json.put("dynamic", dynamic);
        return json;
    }

    private JSONArray groupList(JSONObject viewer, Boolean joined) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (joined == null || joined == isMember(group.getString("id"), viewer)) {
                list.add(groupJson(group, viewer));
            }
        }
        return list;
    }

    private Object communityHome(StubServer.Request request) {
        JSONObject answer = new JSONObject(true);
        answer.put("module_elements", seed.getJSONArray("module_elements"));
        answer.put("rec_groups", groupList(request.user, false));
        answer.put("attention_groups", request.user == null ? new JSONArray() : groupList(request.user, true));
        return answer;
    }

    /** The recommended groups: those of the ids given, else all. */
    private Object recGroups(StubServer.Request request) {
        JSONArray list = new JSONArray();
        String ids = request.get("ids");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (ids.isEmpty() || Arrays.asList(ids.split(",")).contains(group.getString("id"))) {
                list.add(groupJson(group, request.user));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", list);
        return answer;
    }

    private Object joinedGroups(StubServer.Request request) {
        JSONObject visited = state.user(request.get("visit_user_id"));
        if (visited == null) {
            throw refusal("no such user");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (isMember(group.getString("id"), visited)) {
                list.add(groupJson(group, request.user));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(list, request));
        return answer;
    }

    /** Per joined group, the count of posts by others published since joining. */
    private Object groupDynamic(StubServer.Request request) {
        JSONObject user = signedIn(request);
        JSONArray answer = new JSONArray();
        for (Map.Entry<String, Map<String, Long>> entry : members.entrySet()) {
            Long joinedAt = entry.getValue().get(user.getString("user_id"));
            if (joinedAt == null) {
                continue;
            }
            int unread = 0;
            for (JSONObject post : filter("group_id", entry.getKey())) {
                if (!post.getString("author_id").equals(user.getString("user_id")) && post.getLongValue("publish_time") > joinedAt) {
                    unread++;
                }
            }
            JSONObject msg = new JSONObject(true);
            msg.put("group_id", entry.getKey());
            msg.put("unread_count", String.valueOf(unread));
            answer.add(msg);
        }
        return answer;
    }

    /**
     * A group's detail with a page of its posts (sort_type 1: most liked first, else newest
     * first) and, on the first page, the viewer's own posts in it; the newest list (sort_type 0)
     * leaves those out of its pages, as the app merges them in by time. type_id 0 (the notice)
     * has no posts.
     */
    private Object groupInfo(StubServer.Request request) {
        JSONObject group = group(request.get("group_id"));
        if (group == null) {
            throw refusal("no such group");
        }
        JSONObject info = groupJson(group, request.user);
        info.put("author", userJson(group.getString("author_id"), request.user));
        JSONArray attentionUsers = new JSONArray();
        for (String userId : members.get(group.getString("id")).keySet()) {
            attentionUsers.add(userJson(userId, request.user));
        }
        info.put("attention_users", attentionUsers);
        JSONObject answer = new JSONObject(true);
        answer.put("info", info);
        List<JSONObject> groupPosts = "1".equals(request.get("type_id"))
                ? sorted(filter("group_id", group.getString("id")), "1".equals(request.get("sort_type")))
                : new ArrayList<>();
        List<JSONObject> own = new ArrayList<>();
        if (request.user != null) {
            for (JSONObject post : groupPosts) {
                if (post.getString("author_id").equals(request.user.getString("user_id"))) {
                    own.add(post);
                }
            }
        }
        List<JSONObject> listed = new ArrayList<>(groupPosts);
        if ("0".equals(request.get("sort_type"))) {
            listed.removeAll(own);
        }
        answer.put("post_list", StubServer.page(postList(listed, request.user), request));
        answer.put("self_post_list", postList(request.getInt("page", 0) == 0 ? own : new ArrayList<>(), request.user));
        return answer;
    }

    /** The members of a group, each with up to three photos of their posts. */
    private Object activeUsers(StubServer.Request request) {
        if (group(request.get("group_id")) == null) {
            throw refusal("no such group");
        }
        JSONArray list = new JSONArray();
        for (String userId : members.get(request.get("group_id")).keySet()) {
            list.add(userWithPhotos(userId, request.user));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(list, request));
        return answer;
    }

    private Object join(StubServer.Request request, boolean join) {
        JSONObject user = signedIn(request);
        String groupId = request.get("group_id");
        if (group(groupId) == null) {
            throw refusal("no such group");
        }
        if (join) {
            members.get(groupId).putIfAbsent(user.getString("user_id"), state.now());
        } else {
            members.get(groupId).remove(user.getString("user_id"));
        }
        return "";
    }

    // ------------------------------------------------------------------ users

    private JSONObject userWithPhotos(String userId, JSONObject viewer) {
        JSONObject json = userJson(userId, viewer);
        JSONArray pics = new JSONArray();
        for (JSONObject post : filter("author_id", userId)) {
            JSONArray postPics = post.getJSONArray("pics");
            if (pics.size() < 3 && !postPics.isEmpty()) {
                JSONObject photo = new JSONObject(true);
                photo.put("url", postPics.getJSONObject(0).getString("url"));
                photo.put("post_id", post.getString("id"));
                pics.add(photo);
            }
        }
        json.put("pics", pics);
        return json;
    }

    /** Users to follow: those of the ids given, else those with posts the viewer doesn't follow yet. */
    private Object recUsers(StubServer.Request request) {
        String ids = request.get("ids");
        List<String> followed = request.user == null ? new ArrayList<>() : Personal.followedIds(state, request.user.getString("user_id"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < state.users.size(); i++) {
            JSONObject user = state.users.getJSONObject(i);
            String userId = user.getString("user_id");
            boolean wanted = ids.isEmpty()
                    ? !followed.contains(userId) && (request.user == null || !userId.equals(request.user.getString("user_id")))
                            && !filter("author_id", userId).isEmpty()
                    : Arrays.asList(ids.split(",")).contains(userId);
            if (wanted) {
                list.add(userWithPhotos(userId, request.user));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("rec_users", list);
        return answer;
    }

    // ------------------------------------------------------------------ topics

    /**
     * The users' topics of the community's topic page: newest first (sort_type 0) or the most
     * liked first (sort_type 1).
     */
    private Object userTopics(StubServer.Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < state.topics.size(); i++) {
            list.add(state.topics.getJSONObject(i));
        }
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject t) -> t.getLongValue("update_time")).reversed();
        list.sort("1".equals(request.get("sort_type"))
                ? Comparator.comparingInt((JSONObject t) -> t.getIntValue("likes")).reversed().thenComparing(newest)
                : newest);
        JSONObject answer = new JSONObject(true);
        answer.put("topic", StubServer.page(new JSONArray(new ArrayList<Object>(list)), request));
        return answer;
    }

}
