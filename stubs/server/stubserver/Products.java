/*
 * Registers handlers on StubServer for product, wish-box, comment, category, search, order and
 * pingback routes, each reading or changing the seed's shop, users and topics held in State and
 * mostly answering with fastjson objects. A user likes a product while its id sits in any of that
 * user's boxes, and putInBox, unlike and deleteBox adjust the product's string likes count, never
 * below zero. List results go through listed, which copies a fixed set of keys plus the first
 * picture and the asking user's like, and then through page, which copies a custom page-size
 * parameter into pagesize before StubServer.page cuts the page. Three raw routes write HTML or
 * script text straight to the HttpExchange as UTF-8 bytes with status 200.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Products and buying, wish folders (a user's boxes of liked products), product comments (added,
 * deleted, praised), the product categories (groups, their subclasses and these their classes,
 * which products name as their category) and search, on the seed's "shop": a product is liked by
 * a user while it lies in one of the user's boxes; box "0" stands for the user's default box.
 * Searches match the keyword in titles (and product descriptions), case-insensitively, and page
 * the matches. The shop's own web pages (search, item, and the script that reads an item page)
 * are served for the product-link page.
 */
class Products {

    static void register(StubServer server, State state) {
        server.route("product/newInfo", request -> newInfo(state, request));
        server.route("product/relation", request -> relation(state, request));
        server.route("product/info", request -> info(state, request));
        server.route("products/brandProduct/info", request -> brandInfo(state, request));
        server.route("product/list", request -> list(state, request));
        server.route("product/productLikes", request -> likers(state, product(state, request.get("id"))));
        server.route("products/like/add", request -> like(state, request));
        server.route("products/like/delete", request -> unlike(state, request, request.get("id")));
        server.route("products/like/batchDelete", request -> unlike(state, request, request.get("ids")));
        server.route("users/likes/box", request -> boxList(state, request.user, null));
        server.route("users/center/boxList", request -> boxList(state, visitedUser(state, request), request));
        server.route("users/likes/move", request -> move(state, request));
        server.route("users/likes/editBox", request -> editBox(state, request));
        server.route("users/likes/deleteBox", request -> deleteBox(state, request));
        server.route("users/center/likeProductByBox", request -> boxProducts(state, request, ""));
        server.route("search/userCenter/listByKeyword", request -> boxProducts(state, request, request.get("keyword")));
        server.route("search/product/listByKeyword", request -> searchProducts(state, request));
        server.route("comm/comments/newDelete", request -> deleteComment(state, request));
        server.route("comm/comments/praise", request -> praiseComment(state, request));
        server.route("category/list", request -> categoryList(state));
        server.route("category/subclassInfo", request -> subclass(state, request.get("id")));
        server.route("search/product/listBySubclass", request -> classProducts(state, request, subclass(state, request.get("id")).getJSONArray("class_list")));
        server.route("search/product/listByClass", request -> classProducts(state, request, null));
        server.route("search/topic/listByKeyword", request -> searchList(state.topics, "title", request));
        server.route("search/user/listByKeyword", request -> searchUsers(state, request));
        server.route("base/search/hottags", request -> state.shop.getJSONArray("hot_words"));
        server.route("app/searchPingback", request -> pingback(state, request));
        server.route("order/baichuanCallBack", request -> order(state, request));
        server.rawRoute("web/search", exchange -> webPage(exchange, "text/html", searchPage(state, query(exchange, "q"))));
        server.rawRoute("web/item", exchange -> webPage(exchange, "text/html", itemPage(state, query(exchange, "id"))));
        server.rawRoute("web/page.js", exchange -> webPage(exchange, "application/javascript", PAGE_JS));
    }

    /**
     * The script the product-link page runs on a shop page (config.web_search_js): on an item
     * page it hands the item's picture, price and address to the app's androidHandler.
     */
    private static final String PAGE_JS = "function btGetPageContent(device) {\n"
            + "  var item = document.getElementById('item');\n"
            + "  var res = {status: 0};\n"
            + "  if (item) {\n"
            + "    res = {status: 1, data: {pic: item.getAttribute('data-pic'), price: item.getAttribute('data-price'), url: item.getAttribute('data-url')}};\n"
            + "  }\n"
            + "  window.androidHandler.callbackResult(JSON.stringify(res));\n"
            + "}\n";

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    private static void webPage(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The shop's search page (config.web_search): the products whose title holds the keyword,
     * each a link to its item page.
     */
    private static String searchPage(State state, String keyword) {
        StringBuilder html = new StringBuilder("<html><body><ul>");
        synchronized (state) {
            JSONArray all = state.shop.getJSONArray("products");
            for (int i = 0; i < all.size(); i++) {
                JSONObject product = all.getJSONObject(i);
                if (!keyword.trim().isEmpty() && matches(product.getString("title"), keyword)) {
                    html.append("<li><a href=\"item?id=").append(escape(product.getString("id"))).append("\">")
                            .append(escape(product.getString("title"))).append("</a></li>");
                }
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * A product's item page, its picture, price and address on the element the script reads.
     */
    private static String itemPage(State state, String id) {
        synchronized (state) {
            JSONObject product = state.product(id);
            if (product == null) {
                return "<html><body></body></html>";
            }
            JSONArray pics = product.getJSONArray("pics");
            return "<html><body><div id=\"item\" data-pic=\"" + escape(pics.isEmpty() ? "" : pics.getString(0))
                    + "\" data-price=\"" + escape(product.getString("price")) + "\" data-url=\"" + escape(product.getString("url"))
                    + "\">" + escape(product.getString("title")) + "</div></body></html>";
        }
    }

    private static JSONObject user(StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-1, "login first");
        }
        return request.user;
    }

    private static JSONObject visitedUser(State state, StubServer.Request request) {
        String visited = request.get("visit_user_id");
        return visited.isEmpty() ? user(request) : state.user(visited);
    }

    private static JSONObject product(State state, String id) {
        JSONObject product = state.product(id);
        if (product == null) {
            throw new StubServer.ApiError(-1, "no such product");
        }
        return product;
    }

    /**
     * The boxes of a user, the default box first.
     */
    private static List<JSONObject> boxesOf(State state, String userId) {
        List<JSONObject> boxes = new ArrayList<>();
        JSONArray all = state.shop.getJSONArray("boxes");
        for (int i = 0; i < all.size(); i++) {
            JSONObject box = all.getJSONObject(i);
            if (box.getString("user_id").equals(userId)) {
                if (box.getBooleanValue("is_default")) {
                    boxes.add(0, box);
                } else {
                    boxes.add(box);
                }
            }
        }
        return boxes;
    }

    /**
     * The user's box of this id ("0" or empty: the default box).
     */
    private static JSONObject box(State state, JSONObject user, String boxId) {
        for (JSONObject box : boxesOf(state, user.getString("user_id"))) {
            if (boxId.isEmpty() || "0".equals(boxId) ? box.getBooleanValue("is_default") : box.getString("box_id").equals(boxId)) {
                return box;
            }
        }
        throw new StubServer.ApiError(-1, "no such box");
    }

    private static boolean likedBy(State state, JSONObject product, JSONObject user) {
        if (user == null) {
            return false;
        }
        for (JSONObject box : boxesOf(state, user.getString("user_id"))) {
            if (box.getJSONArray("product_ids").contains(product.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private static void addLikes(JSONObject product, int delta) {
        product.put("likes", String.valueOf(Math.max(0, product.getIntValue("likes") + delta)));
    }

    /**
     * Puts the product into the box, out of the user's other boxes; a product not liked before
     * counts one like more.
     */
    private static void putInBox(State state, JSONObject user, JSONObject product, JSONObject target) {
        if (!likedBy(state, product, user)) {
            addLikes(product, 1);
        }
        for (JSONObject box : boxesOf(state, user.getString("user_id"))) {
            box.getJSONArray("product_ids").remove(product.getString("id"));
        }
        target.getJSONArray("product_ids").add(0, product.getString("id"));
    }

    /**
     * A product as the lists show it, with the asking user's like.
     */
    private static JSONObject listed(State state, JSONObject product, JSONObject user) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "trace_id", "title", "desc", "price", "url", "item_id", "platform",
                "product_type", "category", "likes", "dateline"}) {
            item.put(key, product.get(key));
        }
        JSONArray pics = product.getJSONArray("pics");
        item.put("pic", pics.isEmpty() ? "" : pics.getString(0));
        item.put("islike", likedBy(state, product, user));
        return item;
    }

    /**
     * A product as its info page shows it: every picture, the share link and the comment count.
     */
    private static JSONObject detailed(State state, JSONObject product, JSONObject user) {
        JSONObject item = listed(state, product, user);
        item.put("pic", pictures(product.getJSONArray("pics")));
        item.put("share_url", product.getString("url"));
        item.put("comments", String.valueOf(commentsOf(state, product.getString("id"), null).size()));
        return item;
    }

    private static JSONArray pictures(JSONArray urls) {
        JSONArray pictures = new JSONArray();
        for (int i = 0; i < urls.size(); i++) {
            JSONObject picture = new JSONObject(true);
            picture.put("pic", urls.getString(i));
            pictures.add(picture);
        }
        return pictures;
    }

    private static JSONObject author(JSONObject user) {
        JSONObject author = new JSONObject(true);
        for (String key : new String[]{"user_id", "username", "nickname", "avatar", "is_official"}) {
            author.put(key, user.get(key));
        }
        return author;
    }

    /**
     * The users who like the product.
     */
    private static JSONArray likers(State state, JSONObject product) {
        JSONArray likers = new JSONArray();
        for (int i = 0; i < state.users.size(); i++) {
            if (likedBy(state, product, state.users.getJSONObject(i))) {
                likers.add(author(state.users.getJSONObject(i)));
            }
        }
        return likers;
    }

    /**
     * The comments of a product, the hot ones first, then the newest first; each with its
     * author, the user it answers and whether the asking user praised it.
     */
    private static List<JSONObject> commentsOf(State state, String productId, JSONObject viewer) {
        List<JSONObject> comments = new ArrayList<>();
        JSONArray all = state.shop.getJSONArray("comments");
        for (int i = 0; i < all.size(); i++) {
            JSONObject comment = all.getJSONObject(i);
            if (comment.getString("object_id").equals(productId)) {
                JSONObject shown = (JSONObject) comment.clone();
                JSONObject author = state.user(comment.getString("user_id"));
                if (author != null) {
                    shown.put("nickname", author.getString("nickname"));
                    shown.put("avatar", author.getString("avatar"));
                    shown.put("username", author.getString("username"));
                }
                JSONObject atUser = state.user(comment.getString("at_user_id"));
                if (atUser != null) {
                    shown.put("at_user", author(atUser));
                }
                JSONArray praisers = comment.getJSONArray("praise_user_ids");
                shown.remove("praise_user_ids");
                shown.put("is_praise", viewer != null && praisers != null && praisers.contains(viewer.getString("user_id")));
                comments.add(shown);
            }
        }
        comments.sort(Comparator.comparing((JSONObject c) -> !c.getBooleanValue("is_hot"))
                .thenComparing(Comparator.comparingLong((JSONObject c) -> c.getLongValue("dateline")).reversed()));
        return comments;
    }

    private static JSONObject comment(State state, String id) {
        JSONArray all = state.shop.getJSONArray("comments");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new StubServer.ApiError(-1, "no such comment");
    }

    /**
     * A comment of the signed-in user on a product; at_user_id names the user it answers.
     */
    static Object addComment(State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject product = product(state, request.get("object_id"));
        String content = request.get("conent").trim();
        if (content.isEmpty()) {
            throw new StubServer.ApiError(-1, "empty comment");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", "c" + state.nextShopId());
        comment.put("object_id", product.getString("id"));
        comment.put("user_id", user.getString("user_id"));
        comment.put("conent", content);
        comment.put("at_user_id", request.get("at_user_id"));
        comment.put("datestr", "刚刚");
        comment.put("dateline", String.valueOf(state.now()));
        comment.put("is_hot", false);
        comment.put("praise", "0");
        state.shop.getJSONArray("comments").add(comment);
        return result(comment.getString("id"));
    }

    /**
     * Deletes the signed-in user's own comment.
     */
    private static Object deleteComment(State state, StubServer.Request request) {
        JSONObject comment = comment(state, request.get("id"));
        if (!comment.getString("user_id").equals(user(request).getString("user_id"))) {
            throw new StubServer.ApiError(-1, "not your comment");
        }
        state.shop.getJSONArray("comments").remove(comment);
        return result(comment.getString("id"));
    }

    /**
     * The signed-in user praises the comment (is_cancel=1: takes the praise back), counted on it.
     */
    private static Object praiseComment(State state, StubServer.Request request) {
        String userId = user(request).getString("user_id");
        JSONObject comment = comment(state, request.get("object_id"));
        JSONArray praisers = comment.getJSONArray("praise_user_ids");
        if (praisers == null) {
            praisers = new JSONArray();
            comment.put("praise_user_ids", praisers);
        }
        boolean cancel = "1".equals(request.get("is_cancel"));
        if (cancel == praisers.contains(userId)) {
            comment.put("praise", String.valueOf(Math.max(0, comment.getIntValue("praise") + (cancel ? -1 : 1))));
            if (cancel) {
                praisers.remove(userId);
            } else {
                praisers.add(userId);
            }
        }
        return result(comment.getString("id"));
    }

    private static JSONArray page(List<?> items, StubServer.Request request, String sizeKey) {
        JSONArray list = new JSONArray();
        list.addAll(items);
        if (!sizeKey.equals("pagesize")) {
            request.params.put("pagesize", request.get(sizeKey));
        }
        return StubServer.page(list, request);
    }

    private static Object newInfo(State state, StubServer.Request request) {
        JSONObject product = product(state, request.get("id"));
        JSONObject info = new JSONObject(true);
        info.put("id", product.getString("id"));
        info.put("likes", product.getString("likes"));
        List<JSONObject> comments = commentsOf(state, product.getString("id"), request.user);
        info.put("comments", String.valueOf(comments.size()));
        info.put("islike", likedBy(state, product, request.user));
        info.put("product", detailed(state, product, request.user));
        info.put("likes_list", likers(state, product));
        info.put("comment_list", page(comments, request, "comments_pagesize"));
        info.put("commodity", pictures(product.getJSONArray("commodity")));
        return info;
    }

    /**
     * The other products of the same category.
     */
    private static Object relation(State state, StubServer.Request request) {
        JSONObject product = product(state, request.get("object_id"));
        JSONArray related = new JSONArray();
        JSONArray all = state.shop.getJSONArray("products");
        for (int i = 0; i < all.size(); i++) {
            JSONObject other = all.getJSONObject(i);
            if (other != product && other.getString("category").equals(product.getString("category"))) {
                related.add(listed(state, other, request.user));
            }
        }
        JSONObject relation = new JSONObject(true);
        relation.put("product", related);
        relation.put("topic", new JSONArray());
        return relation;
    }

    /**
     * The product; statistics_uv=1 counts one more visit to its shop page.
     */
    private static Object info(State state, StubServer.Request request) {
        JSONObject product = product(state, request.get("id"));
        if ("1".equals(request.get("statistics_uv"))) {
            product.put("shop_visits", product.getIntValue("shop_visits") + 1);
        }
        return detailed(state, product, request.user);
    }

    /**
     * A brand product's page: its pictures, its brand (one of the "publish" brands), score and
     * shops (the lowest shop price shown as its price), the brand's other products, the posts that
     * link it and the topics that name it.
     */
    private static Object brandInfo(State state, StubServer.Request request) {
        JSONObject product = product(state, request.get("id"));
        JSONObject item = listed(state, product, request.user);
        item.put("pics", product.getJSONArray("pics"));
        item.put("share_url", product.getString("url"));
        item.put("score", product.getFloatValue("score"));
        String brandId = product.getString("brand_id");
        JSONArray brands = state.publish.getJSONArray("brands");
        for (int i = 0; i < brands.size(); i++) {
            if (brands.getJSONObject(i).getString("id").equals(brandId)) {
                item.put("brand", brands.getJSONObject(i));
            }
        }
        JSONArray channels = product.containsKey("purchase_way") ? product.getJSONArray("purchase_way") : new JSONArray();
        String minPrice = "";
        for (int i = 0; i < channels.size(); i++) {
            String price = channels.getJSONObject(i).getString("price");
            if (minPrice.isEmpty() || Double.parseDouble(price) < Double.parseDouble(minPrice)) {
                minPrice = price;
            }
        }
        item.put("purchase_way", channels);
        item.put("min_price", minPrice);
        JSONArray others = new JSONArray();
        JSONArray all = state.shop.getJSONArray("products");
        for (int i = 0; i < all.size(); i++) {
            JSONObject other = all.getJSONObject(i);
            if (other != product && brandId != null && brandId.equals(other.getString("brand_id"))) {
                others.add(listed(state, other, request.user));
            }
        }
        item.put("product_list", others);
        JSONArray posts = new JSONArray();
        for (JSONObject post : Community.linking(state, product)) {
            JSONObject order = new JSONObject(true);
            order.put("id", post.getString("id"));
            order.put("content", post.getString("content"));
            order.put("datestr", "");
            order.put("pics", post.getJSONArray("pics"));
            JSONObject author = state.user(post.getString("author_id"));
            JSONObject user = new JSONObject(true);
            for (String key : Arrays.asList("user_id", "nickname", "avatar")) {
                user.put(key, author.getString(key));
            }
            order.put("user", user);
            posts.add(order);
        }
        item.put("post_list", posts);
        item.put("post_count", String.valueOf(posts.size()));
        JSONArray topics = Topics.brandProductTopics(state, state.topicDetail, product.getString("id"));
        item.put("article_topic_list", topics);
        item.put("article_topic_count", String.valueOf(topics.size()));
        return item;
    }

    private static Object list(State state, StubServer.Request request) {
        JSONArray products = new JSONArray();
        for (String id : request.get("ids").split(",")) {
            JSONObject product = state.product(id.trim());
            if (product != null) {
                products.add(listed(state, product, request.user));
            }
        }
        return products;
    }

    static Object comments(State state, StubServer.Request request) {
        return page(commentsOf(state, request.get("object_id"), request.user), request, "pagesize");
    }

    private static JSONObject result(String id) {
        JSONObject result = new JSONObject(true);
        result.put("id", id);
        result.put("result", true);
        return result;
    }

    private static Object like(State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject product = product(state, request.get("id"));
        putInBox(state, user, product, box(state, user, request.get("box_id")));
        return result(product.getString("id"));
    }

    private static Object unlike(State state, StubServer.Request request, String ids) {
        JSONObject user = user(request);
        for (String id : ids.split(",")) {
            JSONObject product = product(state, id.trim());
            if (likedBy(state, product, user)) {
                addLikes(product, -1);
                for (JSONObject box : boxesOf(state, user.getString("user_id"))) {
                    box.getJSONArray("product_ids").remove(product.getString("id"));
                }
            }
        }
        return result(ids);
    }

    /** A box as a folder; a box of wanted pictures (is_similar) counts the news pictures its owner wants. */
    private static JSONObject folder(State state, JSONObject box) {
        JSONObject folder = new JSONObject(true);
        folder.put("box_id", box.getString("box_id"));
        folder.put("title", box.getString("title"));
        folder.put("desc", box.getString("desc"));
        JSONArray ids = box.getJSONArray("product_ids");
        boolean similar = box.getBooleanValue("is_similar");
        folder.put("count", String.valueOf(similar ? Topics.likedNewsPics(state, state.topicDetail, box.getString("user_id")).size() : ids.size()));
        JSONObject first = ids.isEmpty() ? null : state.product(ids.getString(0));
        folder.put("pic", first == null || first.getJSONArray("pics").isEmpty() ? "" : first.getJSONArray("pics").getString(0));
        folder.put("is_default", box.getBooleanValue("is_default"));
        folder.put("is_similar", similar);
        return folder;
    }

    /**
     * The user's boxes as folders, paged when the request pages.
     */
    private static Object boxList(State state, JSONObject owner, StubServer.Request paged) {
        if (owner == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        List<JSONObject> folders = new ArrayList<>();
        for (JSONObject box : boxesOf(state, owner.getString("user_id"))) {
            folders.add(folder(state, box));
        }
        JSONObject list = new JSONObject(true);
        list.put("boxlist", paged == null ? folders : page(folders, paged, "pagesize"));
        return list;
    }

    private static Object move(State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject target = box(state, user, request.get("to_box_id"));
        String ids = request.get("ids").isEmpty() ? request.get("product_id") : request.get("ids");
        for (String id : ids.split(",")) {
            putInBox(state, user, product(state, id.trim()), target);
        }
        return result(ids);
    }

    /**
     * Creates a box (no box_id) or renames one.
     */
    private static Object editBox(State state, StubServer.Request request) {
        JSONObject user = user(request);
        String title = request.get("title").trim();
        if (title.isEmpty()) {
            throw new StubServer.ApiError(-1, "title missing");
        }
        JSONObject box;
        if (request.get("box_id").isEmpty()) {
            box = new JSONObject(true);
            box.put("box_id", String.valueOf(state.nextShopId()));
            box.put("user_id", user.getString("user_id"));
            box.put("is_default", false);
            box.put("product_ids", new JSONArray());
            state.shop.getJSONArray("boxes").add(box);
        } else {
            box = box(state, user, request.get("box_id"));
        }
        box.put("title", title);
        box.put("desc", request.get("desc"));
        JSONObject result = result(box.getString("box_id"));
        result.put("box_id", box.getString("box_id"));
        return result;
    }

    /**
     * Deletes a box; remove_product=1 moves its products into the default box, 0 unlikes them.
     */
    private static Object deleteBox(State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject box = box(state, user, request.get("box_id"));
        if (box.getBooleanValue("is_default")) {
            throw new StubServer.ApiError(-1, "the default box stays");
        }
        JSONArray ids = box.getJSONArray("product_ids");
        state.shop.getJSONArray("boxes").remove(box);
        for (int i = 0; i < ids.size(); i++) {
            JSONObject product = state.product(ids.getString(i));
            if ("1".equals(request.get("remove_product"))) {
                box(state, user, "0").getJSONArray("product_ids").add(product.getString("id"));
            } else {
                addLikes(product, -1);
            }
        }
        return result(box.getString("box_id"));
    }

    /**
     * The products of a box (of the visited user, or the session's), those with the keyword in
     * the title when one is given.
     */
    private static Object boxProducts(State state, StubServer.Request request, String keyword) {
        JSONObject owner = visitedUser(state, request);
        if (owner == null) {
            throw new StubServer.ApiError(-1, "no such user");
        }
        JSONObject box = box(state, owner, request.get("box_id"));
        List<JSONObject> products = new ArrayList<>();
        JSONArray ids = box.getJSONArray("product_ids");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject product = state.product(ids.getString(i));
            if (matches(product.getString("title"), keyword)) {
                JSONObject item = listed(state, product, request.user);
                item.put("product_id", product.getString("id"));
                item.put("type_id", "2");
                products.add(item);
            }
        }
        return page(products, request, "pagesize");
    }

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * The products whose title or description holds the keyword; sort types of the result page's
     * tab bar: 0 as listed, 1 most liked, 2 newest, 3 price up, 4 price down.
     */
    private static Object searchProducts(State state, StubServer.Request request) {
        String keyword = request.get("keyword");
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = state.shop.getJSONArray("products");
        for (int i = 0; i < all.size(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (!keyword.trim().isEmpty() && (matches(product.getString("title"), keyword) || matches(product.getString("desc"), keyword))) {
                found.add(product);
            }
        }
        return sortedPage(state, found, request);
    }

    /**
     * The products sorted by the request's sort_type, one page of them as the lists show them.
     */
    private static JSONArray sortedPage(State state, List<JSONObject> found, StubServer.Request request) {
        switch (request.getInt("sort_type", 0)) {
            case 1:
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("likes")).reversed());
                break;
            case 2:
                found.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("dateline")).reversed());
                break;
            case 3:
                found.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price")));
                break;
            case 4:
                found.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price")).reversed());
                break;
            default:
                break;
        }
        List<JSONObject> listed = new ArrayList<>();
        for (JSONObject product : found) {
            listed.add(listed(state, product, request.user));
        }
        return page(listed, request, "pagesize");
    }

    /**
     * The category groups, each with its subclasses (without their classes).
     */
    private static Object categoryList(State state) {
        JSONArray groups = new JSONArray();
        JSONArray all = state.shop.getJSONArray("categories");
        for (int i = 0; i < all.size(); i++) {
            JSONObject group = (JSONObject) all.getJSONObject(i).clone();
            JSONArray subclasses = new JSONArray();
            for (Object subclass : group.getJSONArray("subclass")) {
                JSONObject child = (JSONObject) ((JSONObject) subclass).clone();
                child.remove("class_list");
                subclasses.add(child);
            }
            group.put("subclass", subclasses);
            groups.add(group);
        }
        return groups;
    }

    /**
     * A subclass of a group with its classes (class_list), which the products name as their category.
     */
    private static JSONObject subclass(State state, String id) {
        JSONArray groups = state.shop.getJSONArray("categories");
        for (int i = 0; i < groups.size(); i++) {
            JSONArray subclasses = groups.getJSONObject(i).getJSONArray("subclass");
            for (int k = 0; k < subclasses.size(); k++) {
                if (subclasses.getJSONObject(k).getString("id").equals(id)) {
                    return subclasses.getJSONObject(k);
                }
            }
        }
        throw new StubServer.ApiError(-1, "no such category");
    }

    /**
     * The products of the classes given, or (classes null) of the class of the request's id,
     * sorted as the search sorts.
     */
    private static Object classProducts(State state, StubServer.Request request, JSONArray classes) {
        List<String> ids = new ArrayList<>();
        if (classes == null) {
            ids.add(request.get("id"));
        } else {
            for (int i = 0; i < classes.size(); i++) {
                ids.add(classes.getJSONObject(i).getString("id"));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = state.shop.getJSONArray("products");
        for (int i = 0; i < all.size(); i++) {
            if (ids.contains(all.getJSONObject(i).getString("category"))) {
                found.add(all.getJSONObject(i));
            }
        }
        return sortedPage(state, found, request);
    }

    private static Object searchList(JSONArray all, String field, StubServer.Request request) {
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (!request.get("keyword").trim().isEmpty() && matches(all.getJSONObject(i).getString(field), request.get("keyword"))) {
                found.add(all.get(i));
            }
        }
        return page(found, request, "pagesize");
    }

    private static Object searchUsers(State state, StubServer.Request request) {
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < state.users.size(); i++) {
            JSONObject user = state.users.getJSONObject(i);
            if (!request.get("keyword").trim().isEmpty() && matches(user.getString("nickname"), request.get("keyword"))) {
                JSONObject shown = author(user);
                shown.put("attention_type", user.getString("attention_type"));
                found.add(shown);
            }
        }
        return page(found, request, "pagesize");
    }

    /**
     * Records the signed-in user's purchase of a product as the trade reported it: the orders
     * paid and those that failed.
     */
    private static Object order(State state, StubServer.Request request) {
        JSONObject order = new JSONObject(true);
        order.put("user_id", user(request).getString("user_id"));
        order.put("product_id", product(state, request.get("product_id")).getString("id"));
        for (String key : new String[]{"item_id", "status", "payment_time", "out_trade_no", "out_trade_no_fail", "address"}) {
            order.put(key, request.get(key));
        }
        state.shop.getJSONArray("orders").add(order);
        return "";
    }

    /**
     * Records which result of a search was opened.
     */
    private static Object pingback(State state, StubServer.Request request) {
        JSONObject pingback = new JSONObject(true);
        for (String key : new String[]{"content_type", "keyword", "ids", "pingback_type"}) {
            pingback.put(key, request.get(key));
        }
        state.shop.getJSONArray("pingbacks").add(pingback);
        return "";
    }
}
