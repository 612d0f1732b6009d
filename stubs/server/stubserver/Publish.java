package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Publishing: the sticker packs and the recommended subjects of the photo editor, posting a photo
 * post (its pictures go up through Uploads; the post joins the community's posts), the brands and
 * products an article links to, and publishing (among the topics, whose lists and detail pages
 * show it), re-editing and previewing an article. Seed and
 * state under the "publish" key: stickers, rec_tags, brands, products, and the articles published.
 */
class Publish {

    static void register(StubServer server, State state) {
        server.route("base/sync/downStickers", request -> state.publish.getJSONArray("stickers"));
        server.route("community/post/editorRecTags", request -> state.publish.getJSONArray("rec_tags"));
        server.route("community/post/add", request -> addPost(server, state, request));
        server.route("topics/article/searchBrand", request -> searchBrands(state, request));
        server.route("topics/article/searchProduct", request -> searchProducts(state, request));
        server.route("topics/article/brandProducts", request -> brandProducts(state, request));
        server.route("topics/article/publish", request -> publishArticle(server, state, request));
        server.route("topics/article/editInfo", request -> editInfo(state, request));
        server.route("topics/article/preview", request -> preview(request));
    }

    private static JSONObject user(StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-11, "login needed");
        }
        return request.user;
    }

    /**
     * Puts the post among the community's posts, so the lists of posts show it: its text, tags
     * (comma-joined names, each the community tag of that name or a new one), pictures (where the
     * uploaded files are served, sizes and the tags on them) and linked products, and the subject,
     * topic or group it went to.
     */
    private static Object addPost(StubServer server, State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONArray pics = JSON.parseArray(request.get("pics").isEmpty() ? "[]" : request.get("pics"));
        if (pics.isEmpty()) {
            throw new StubServer.ApiError(-1, "a post needs a picture");
        }
        Uploads.urls(server, state, pics, "url");
        JSONObject post = new JSONObject(true);
        String id = "p" + state.nextShopId();
        post.put("id", id);
        post.put("trace_id", "");
        post.put("title", "");
        post.put("content", request.get("content"));
        post.put("author_id", user.getString("user_id"));
        post.put("group_id", request.get("group_id"));
        post.put("category_id", "");
        post.put("element_id", "");
        JSONObject tagNames = state.community.getJSONObject("tag_names");
        JSONArray tagIds = new JSONArray();
        for (String tag : request.get("tags").split(",")) {
            String name = tag.trim();
            if (!name.isEmpty()) {
                String tagId = "t" + (tagNames.size() + 1);
                for (String known : tagNames.keySet()) {
                    if (tagNames.getString(known).equals(name)) {
                        tagId = known;
                    }
                }
                tagNames.put(tagId, name);
                tagIds.add(tagId);
            }
        }
        post.put("tag_ids", tagIds);
        post.put("is_rec", "0");
        post.put("share_url", "http://m.community.example/post/" + id);
        post.put("publish_time", state.now());
        post.put("pics", pics);
        String products = request.get("products");
        post.put("products", products.isEmpty() || "null".equals(products) ? new JSONArray() : JSON.parseArray(products));
        post.put("subject_id", request.get("subject_id"));
        post.put("topic_id", request.get("topic_id"));
        post.put("like_user_ids", new JSONArray());
        state.community.getJSONArray("posts").add(post);
        JSONObject answer = new JSONObject(true);
        answer.put("id", id);
        answer.put("share_url", post.getString("share_url"));
        return answer;
    }

    private static boolean matches(String text, String keyword) {
        return keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    private static Object searchBrands(State state, StubServer.Request request) {
        String keyword = request.get("keyword").trim();
        JSONArray brands = state.publish.getJSONArray("brands");
        JSONArray found = new JSONArray();
        for (int i = 0; i < brands.size(); i++) {
            JSONObject brand = brands.getJSONObject(i);
            if (matches(brand.getString("name"), keyword) || (!keyword.isEmpty() && matches(brand.getString("alias"), keyword))) {
                found.add(brand);
            }
        }
        return StubServer.page(found, request);
    }

    /** The products of a brand (every brand when brand_id is empty) whose title holds the keyword. */
    private static JSONArray products(State state, String brandId, String keyword) {
        JSONArray products = state.publish.getJSONArray("products");
        JSONArray brands = state.publish.getJSONArray("brands");
        JSONArray found = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            if ((brandId.isEmpty() || brandId.equals(product.getString("brand_id"))) && matches(product.getString("title"), keyword)) {
                JSONObject answer = (JSONObject) product.clone();
                for (int j = 0; j < brands.size(); j++) {
                    if (brands.getJSONObject(j).getString("id").equals(product.getString("brand_id"))) {
                        answer.put("brand", brands.getJSONObject(j));
                    }
                }
                found.add(answer);
            }
        }
        return found;
    }

    private static Object searchProducts(State state, StubServer.Request request) {
        return StubServer.page(products(state, request.get("brand_id"), request.get("keyword").trim()), request);
    }

    private static Object brandProducts(State state, StubServer.Request request) {
        if (request.get("brand_id").isEmpty()) {
            throw new StubServer.ApiError(-1, "brand_id missing");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", StubServer.page(products(state, request.get("brand_id"), ""), request));
        return answer;
    }

    private static JSONObject article(State state, String id) {
        JSONArray articles = state.publish.getJSONArray("articles");
        for (int i = 0; i < articles.size(); i++) {
            if (articles.getJSONObject(i).getString("id").equals(id)) {
                return articles.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A new article, or (with id) the author's article edited again: the editor's JSON (title,
     * cover, desc, content blocks) is kept as sent, with uploaded pictures at the urls they are
     * served at.
     */
    private static Object publishArticle(StubServer server, State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject editor = JSON.parseObject(request.get("article").isEmpty() ? "{}" : request.get("article"));
        if (editor.getString("title") == null || editor.getString("title").trim().isEmpty()) {
            throw new StubServer.ApiError(-1, "title missing");
        }
        editor.put("cover_url", Uploads.url(server, state, editor.getString("cover_url")));
        Uploads.urls(server, state, editor.getJSONArray("content_list"), "image_url");
        JSONObject article;
        if (request.get("id").isEmpty()) {
            JSONArray articles = state.publish.getJSONArray("articles");
            article = new JSONObject(true);
            article.put("id", "a" + (articles.size() + 1));
            article.put("user_id", user.getString("user_id"));
            articles.add(article);
        } else {
            article = article(state, request.get("id"));
            if (article == null || !article.getString("user_id").equals(user.getString("user_id"))) {
                throw new StubServer.ApiError(-1, "no such article of yours");
            }
        }
        article.put("editor", editor);
        article.put("update_time", state.now());
        asTopic(state, article, user);
        JSONObject answer = new JSONObject(true);
        answer.put("id", article.getString("id"));
        answer.put("result", true);
        return answer;
    }

    /**
     * The article as the topic it is among the server's topics (a user's original article, type
     * "2" and type_id "1"), with its page (the blocks as HTML) among the topic details.
     */
    private static void asTopic(State state, JSONObject article, JSONObject user) {
        JSONObject editor = article.getJSONObject("editor");
        JSONObject topic = state.topic(article.getString("id"));
        if (topic == null) {
            topic = new JSONObject(true);
            topic.put("id", article.getString("id"));
            topic.put("trace_id", "");
            topic.put("type", "2");
            topic.put("type_id", "1");
            topic.put("tags", "");
            topic.put("pics", new JSONArray());
            JSONObject author = new JSONObject(true);
            for (String key : new String[]{"user_id", "username", "nickname", "avatar", "is_official", "attention_type"}) {
                author.put(key, user.get(key));
            }
            topic.put("user", author);
            topic.put("is_show_like", true);
            topic.put("datestr", "");
            topic.put("likes", "0");
            topic.put("views", "0");
            topic.put("comments", "0");
            topic.put("create_time_str", "");
            topic.put("order_time_str", "");
            state.topics.add(topic);
        }
        topic.put("title", editor.getString("title"));
        topic.put("desc", editor.getString("desc") == null ? "" : editor.getString("desc"));
        topic.put("pic", editor.getString("cover_url") == null ? "" : editor.getString("cover_url"));
        topic.put("update_time", article.getLongValue("update_time"));
        JSONObject detail = new JSONObject(true);
        detail.put("share_url", "http://m.server.example/topic/" + article.getString("id"));
        detail.put("share_pic", topic.getString("pic"));
        detail.put("is_edit", 1);
        detail.put("article_content", html(editor));
        detail.put("product_list", new JSONArray());
        state.topicDetail.getJSONObject("details").put(article.getString("id"), detail);
    }

    private static Object editInfo(State state, StubServer.Request request) {
        JSONObject user = user(request);
        JSONObject article = article(state, request.get("id"));
        if (article == null || !article.getString("user_id").equals(user.getString("user_id"))) {
            throw new StubServer.ApiError(-1, "no such article of yours");
        }
        return article.getJSONObject("editor");
    }

    private static Object preview(StubServer.Request request) {
        JSONObject answer = new JSONObject(true);
        answer.put("article_content", html(JSON.parseObject(request.get("article").isEmpty() ? "{}" : request.get("article"))));
        return answer;
    }

    /** The page of the article as published: title, then the blocks in order. */
    private static String html(JSONObject editor) {
        StringBuilder html = new StringBuilder("<html><body><h1>")
                .append(escape(editor.getString("title"))).append("</h1>");
        JSONArray blocks = editor.getJSONArray("content_list");
        for (int i = 0; blocks != null && i < blocks.size(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            switch (block.getIntValue("type")) {
                case 1:
                    html.append("<img src=\"").append(escape(block.getString("image_url"))).append("\"/>");
                    break;
                case 2:
                    html.append("<p>").append(escape(block.getString("text_content"))).append("</p>");
                    break;
                case 3:
                    html.append("<a href=\"").append(escape(block.getString("product_url"))).append("\">")
                            .append(escape(block.getString("product_title"))).append("</a>");
                    break;
                case 4:
                    html.append("<hr/>");
                    break;
                default:
                    html.append("<div>").append(escape(block.getString("item_subtitle"))).append(" ")
                            .append(escape(block.getString("item_name"))).append("</div>");
                    break;
            }
        }
        html.append("</body></html>");
        return html.toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
