/*
 * Builds one mutable state from seed.json on the class path and registers every seeded user as a
 * session under its access_token, so seeded tokens are accepted from the start. Lookups by id scan
 * the JSON arrays in order and give null when nothing matches. Public accessors are synchronized
 * and return clones of the held arrays and objects, while package-private members hand out the
 * held objects themselves. shopIds starts at 1000, so nextShopId first gives 1001, and now()
 * counts in seconds.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * What the stub server holds: the seed's users, topics, home elements, adverts and launch config,
 * the sessions of the users (their access tokens), the devices that activated, the shares
 * recorded and the SMS codes sent to phones.
 */
public class State {

    final JSONArray users;
    final JSONArray topics;
    final JSONObject home;
    final JSONArray adverts;
    final JSONObject config;
    final JSONObject unread;
    final JSONObject topicDetail;
    final JSONObject personal;
    final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    final Map<String, JSONObject> devices = new LinkedHashMap<>();
    final JSONArray shares = new JSONArray();
    final JSONArray pushClicks = new JSONArray();
    final JSONArray pingbackLogs = new JSONArray();
    final JSONArray reports = new JSONArray();
    final JSONArray feedbacks = new JSONArray();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Set<String>> uploadTokens = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final JSONObject publish;
    final JSONObject shop;
    private int shopIds = 1000;
    final JSONObject topicLists;
    final JSONObject signin;
    final JSONObject community;

    private State(JSONObject seed) {
        users = seed.getJSONArray("users");
        topics = seed.getJSONArray("topics");
        home = seed.getJSONObject("home");
        adverts = seed.getJSONArray("adverts");
        config = seed.getJSONObject("config");
        unread = seed.getJSONObject("unread");
        topicDetail = seed.getJSONObject("topic_detail");
        personal = seed.getJSONObject("personal");
        publish = seed.getJSONObject("publish");
        shop = seed.getJSONObject("shop");
        topicLists = seed.getJSONObject("topic_lists");
        signin = seed.getJSONObject("signin");
        community = seed.getJSONObject("community");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            sessions.put(user.getString("access_token"), user);
        }
    }

    /**
     * A fresh state from the seed file seed.json (a test resource, from stubs/).
     */
    static State fromSeed() throws IOException {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            return new State(JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8)));
        }
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    JSONObject sessionUser(String token) {
        return sessions.get(token);
    }

    /**
     * The user of the given id, or null.
     */
    JSONObject user(String userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString("user_id").equals(userId)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The user who signs in under this username (phone), or null.
     */
    JSONObject userByName(String username) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString("username").equals(username)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The SMS code last sent to this phone and not yet used, or null: what the phone's owner reads.
     */
    public synchronized String smsCode(String username) {
        return smsCodes.get(username);
    }

    public JSONObject topic(String id) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.getJSONObject(i).getString("id").equals(id)) {
                return topics.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The device that activated under this id, or null.
     */
    public synchronized JSONObject device(String deviceId) {
        return devices.get(deviceId);
    }

    /**
     * The shares recorded, oldest first.
     */
    public synchronized JSONArray shares() {
        return (JSONArray) shares.clone();
    }

    /**
     * The pushed messages reported opened, oldest first.
     */
    public synchronized JSONArray pushClicks() {
        return (JSONArray) pushClicks.clone();
    }

    /**
     * Takes the adverts off: the start-up advert then answers that there is none.
     */
    public synchronized void clearAdverts() {
        adverts.clear();
    }

    /**
     * The reports received, oldest first.
     */
    public synchronized JSONArray reports() {
        return (JSONArray) reports.clone();
    }

    /**
     * The feedback received, oldest first.
     */
    public synchronized JSONArray feedbacks() {
        return (JSONArray) feedbacks.clone();
    }

    /**
     * The file uploaded under this key, or null.
     */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    /**
     * The shop's product of the given id, or null.
     */
    JSONObject product(String id) {
        JSONArray products = shop.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            if (products.getJSONObject(i).getString("id").equals(id)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    int nextShopId() {
        return ++shopIds;
    }

    /**
     * The ids of the products in a user's box ("0": the default box), newest first; null when the
     * user has no such box.
     */
    public synchronized JSONArray boxProductIds(String userId, String boxId) {
        JSONArray boxes = shop.getJSONArray("boxes");
        for (int i = 0; i < boxes.size(); i++) {
            JSONObject box = boxes.getJSONObject(i);
            if (box.getString("user_id").equals(userId)
                    && ("0".equals(boxId) ? box.getBooleanValue("is_default") : box.getString("box_id").equals(boxId))) {
                return (JSONArray) box.getJSONArray("product_ids").clone();
            }
        }
        return null;
    }

    /**
     * A shop product as the server holds it (likes, shop_visits), or null.
     */
    public synchronized JSONObject shopProduct(String id) {
        JSONObject product = product(id);
        return product == null ? null : (JSONObject) product.clone();
    }

    /**
     * The comments on a shop product as stored, oldest first.
     */
    public synchronized JSONArray productComments(String productId) {
        JSONArray list = new JSONArray();
        JSONArray all = shop.getJSONArray("comments");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("object_id").equals(productId)) {
                list.add(all.getJSONObject(i).clone());
            }
        }
        return list;
    }

    /**
     * Ends a user's session: the token is no longer taken.
     */
    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /**
     * The comments of the topic, newest first.
     */
    public synchronized JSONArray topicComments(String topicId) {
        JSONArray list = topicDetail.getJSONObject("comments").getJSONArray(topicId);
        return list == null ? new JSONArray() : (JSONArray) list.clone();
    }

    /**
     * The ids of the topics the user likes (collected), latest first.
     */
    public synchronized JSONArray likedTopicIds(String userId) {
        JSONArray ids = user(userId).getJSONArray("like_topic_ids");
        return ids == null ? new JSONArray() : (JSONArray) ids.clone();
    }

    /**
     * Whether the first user follows the second.
     */
    public synchronized boolean follows(String fanId, String userId) {
        return Personal.follows(this, fanId, userId);
    }

    /**
     * A copy of what the server holds of a user (nickname, user_sign, avatar, ...), or null.
     */
    public synchronized JSONObject person(String userId) {
        JSONObject user = user(userId);
        return user == null ? null : (JSONObject) user.clone();
    }

    /**
     * The community's posts, the seed's and then those published, oldest first.
     */
    public synchronized JSONArray posts() {
        return (JSONArray) community.getJSONArray("posts").clone();
    }

    /**
     * The articles published (each with its editor JSON), oldest first.
     */
    public synchronized JSONArray articles() {
        return (JSONArray) publish.getJSONArray("articles").clone();
    }

    /**
     * The check-ins of a user (date, credits), oldest first.
     */
    public synchronized JSONArray signIns(String userId) {
        JSONArray list = new JSONArray();
        JSONArray records = signin.getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            if (records.getJSONObject(i).getString("user_id").equals(userId)) {
                list.add(records.getJSONObject(i).clone());
            }
        }
        return list;
    }
}
