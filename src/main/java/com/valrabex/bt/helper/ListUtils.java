/*
 * Static helpers that rearrange the home feed held in a HomeResult in place. They merge updated
 * topics and recommended topics into the topic list, place banners, build per-category page caches
 * and reorder categories. The main path is mergeLocalRecommend. It marks the recommendations,
 * checks the cached recommendation ids against the current ones and cuts the updated topics off
 * the front. It then reinserts recommendations at cached anchor topics through insertRecTopics and
 * calls mergeTopicList. Finally it stores the new anchor ids and recommendation ids back on the
 * HomeResult as comma-joined strings. The lists are mutated directly, so callers see the changes
 * on the objects they passed in.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTabBanner;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * Linear search by id that returns the first matching position, or -1 for an empty list, an
     * empty id or no match.
     */
    private static int indexOfTopic(final List<Topic> list, final String topicId) {
        if (CollectionUtil.isEmpty(list) || StringUtils.isEmpty(topicId)) {
            return -1;
        }

        for (int size = list.size(), i = 0; i < size; i++) {
            if (topicId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 把更新的专题和推荐合并到本地的专题列表中，返回推荐插入位置之前的专题id（在顶部插入时为"0"）
     */
    public static String mergeTopicList(HomeResult homeResult, List<Topic> updateTopics) {
        // Stays empty when no recommendations are placed; mergeLocalRecommend then records no new
        // insert position.
        String latestInsertTopicId = "";
        if (homeResult == null) {
            return latestInsertTopicId;
        }

        // A null topic list is replaced by an empty one, so the addAll calls below always have a
        // target.
        if (homeResult.getTopic() == null) {
            homeResult.setTopic(new ArrayList<Topic>());
        }

        // The number of updated topics decides the path. Three or more are simply prepended with
        // no recommendations. Fewer become the insert position for the recommendation block.
        int insertIndex = CollectionUtil.size(updateTopics);
        if (insertIndex >= 3) {
            // 直接在前面插入
            homeResult.getTopic().addAll(0, updateTopics);
        } else {
            // 插入位置不超过当前列表长度
            insertIndex = insertIndex > homeResult.getTopic().size() ? homeResult.getTopic().size() : insertIndex;
            // 每次插入4个推荐，
            List<Topic> insertTopicRecs = copySublist(homeResult.getTopic_rec(), 0, 4);

            if (CollectionUtil.isEmpty(insertTopicRecs)) {
                // 没有推荐，更新的数据插入到最前面
                if (CollectionUtil.isEmpty(updateTopics)) {
                    // 没有新数据，无需追加
                } else {
                    homeResult.getTopic().addAll(0, updateTopics);
                }
            } else {
                if (CollectionUtil.isEmpty(updateTopics)) {
                    // 没有更新的数据，直接追加推荐就好了
                } else {
                    // 有更新的数据，那么需要把追加的数据带上
                    insertTopicRecs.addAll(updateTopics);
                }
                // Recommendations go first, then the updates. Example: topics [A,B,C,D], updates
                // [X,Y] and recommendations R1..R5 give insertIndex 2 and the list
                // [A,B,R1,R2,R3,R4,X,Y,C,D]. The recommendations are copies, so topic_rec itself
                // is not changed here.
                homeResult.getTopic().addAll(insertIndex, insertTopicRecs);

                Topic latestInsertTopic = CollectionUtil.getItem(homeResult.getTopic(), insertIndex - 1);
                // Returns the id of the topic just before the inserted block (B in the example
                // above), or "0" when the block went to the top, as happens with no updates.
                latestInsertTopicId = insertIndex == 0 ? "0" : latestInsertTopic == null ? "" : latestInsertTopic.getId();
            }
        }

        return latestInsertTopicId;
    }

    /**
     * Returns a fresh ArrayList, so callers can add to it or remove from it without touching the
     * source list; a null sublist yields an empty list.
     */
    private static <T> List<T> copySublist(final List<T> list, final int fromIndex, final int toIndex) {
        List<T> tempList = CollectionUtil.subList(list, fromIndex, toIndex);
        return tempList == null ? new ArrayList<T>() : new ArrayList<T>(tempList);
    }

    /**
     * 用服务器返回的结果构建本地的首页每个分类默认的数据缓存
     */
    public static void buildLocalPageInfo(final HomeResult homeResult) {
        if (homeResult == null) {
            return;
        }

        List<TopicListCategory> categories = homeResult.getCategory_element();
        if (CollectionUtil.isEmpty(categories)) {
            return;
        }

        // Keys are category positions written as strings. Each main category gets its own new copy
        // of the current topic list, so adding to one page's list leaves the others unchanged.
        Map<String, HomeTopicPageInfo> localPageInfos = new HashMap<String, HomeTopicPageInfo>();
        // 1. 把每个一级主分类的首页数据也缓存下来
        for (int i = 0, size = categories.size(); i < size; i++) {
            TopicListCategory category = categories.get(i);
            if (category.isMainCategory()) {
                HomeTopicPageInfo homeTopicPageInfo = new HomeTopicPageInfo();
                homeTopicPageInfo.setData(new TopicListResult(new ArrayList<Topic>(homeResult.getTopic())));
                localPageInfos.put(String.valueOf(i), homeTopicPageInfo);
            }
        }

        // 2. 建立插入顶部banner的数据映射
        if (!CollectionUtil.isEmpty(homeResult.getInsert_element())) {
            List<HomeTabBanner> banners = homeResult.getInsert_element();
            for (int i = 0; i < banners.size(); i++) {
                HomeTabBanner banner = banners.get(i);
                // Banner indexes are 1-based, so index 1 maps to key "0", the first category. A
                // position without a main category still gets an entry that holds only banners.
                HomeTopicPageInfo tempInfo = localPageInfos.get(String.valueOf(banner.getIndex() - 1));
                if (tempInfo == null) {
                    tempInfo = new HomeTopicPageInfo();
                    localPageInfos.put(String.valueOf(banner.getIndex() - 1), tempInfo);
                }
                tempInfo.updateBanners(banner.getElement_list());
            }
        }

        // 3. 把本地构建的数据添加到作为参数的首页数据对象中
        homeResult.setLocalPageInfoMap(localPageInfos);
    }

    /**
     * 标记icon已经展过icon的一级分类
     */
    public static void markIconShown(HomeResult homeResult, final String shownCategoryIds) {
        // Does nothing for a null result, an empty category list or an empty id string; matching
        // categories are only flagged, never reordered.
        if (homeResult == null || CollectionUtil.isEmpty(homeResult.getCategory_element())
                || StringUtils.isEmpty(shownCategoryIds)) {
            return;
        }

        List<TopicListCategory> categories = homeResult.getCategory_element();
        for (int i = 0; i < categories.size(); i++) {
            TopicListCategory category = categories.get(i);
            if (shownCategoryIds.contains(category.getId())) {
                category.setAlreadyShowIcon();
            }
        }
    }

    /**
     * Runs the whole merge in a fixed order; the two id arguments are comma-separated lists, and
     * the new values are written back through setLocalTopicRecIds and setLocalTopicRecInsertIds.
     * Updated topics are cut from the front of the list before the cached recommendations are
     * reinserted; otherwise a recommendation block at the top would be taken as updates.
     */
    public static void mergeLocalRecommend(final HomeResult homeResult, final String localRecommendCacheIds,
            final String insertCacheIds) {
        if (homeResult == null) {
            return;
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug("mmb",
                    "mmb 新的合并开始了-----------------------------------------------------");
        }

        // 0. 标记本地推荐的数据
        markLocalRec(homeResult.getTopic_rec());

        // 1. 建立推荐真正插入位置的id列表
        ArrayList<String> recIds = CollectionUtil.split(localRecommendCacheIds, ",");
        // insertIds is appended to at the end, so it is the list that carries the new anchor into
        // setLocalTopicRecInsertIds.
        List<String> insertIds = CollectionUtil.split(insertCacheIds, ",");

        if (DebugLog.isEnabled()) {
            DebugLog.debug("mmb", "mmb 合并前更新专题列表＝" + homeResult.getTopic());
            DebugLog.debug("mmb", "mmb 合并前推荐专题列表＝" + homeResult.getTopic_rec());
            DebugLog.debug("mmb", "mmb 合并前的推荐专题ids＝" + localRecommendCacheIds);
            DebugLog.debug("mmb", "mmb 合并前的推荐插入专题ids＝" + insertCacheIds);
        }

        // 2. 本地保存的数据是否和服务器一致
        if (sameTopicIds(homeResult.getTopic_rec(), recIds)) {
            // none to handle.
            if (DebugLog.isEnabled()) {
                DebugLog.debug("mmb", "mmb 本地推荐数据与服务器相同");
            }
        } else {
            // 清空原来的位置记录和推荐id记录
            CollectionUtil.clear(recIds);
            // When the recommendation set differs from the cached ids, the old anchors are
            // dropped, so insertRecTopics places nothing and recommendations are placed only by
            // mergeTopicList.
            CollectionUtil.clear(insertIds);

            if (DebugLog.isEnabled()) {
                DebugLog.debug("mmb", "mmb 本地推荐数据与服务器不一致, 清空本地保存的推荐数据");
            }
        }

        // 3. 记录合并前最新的推荐ids
        homeResult.setLocalTopicRecIds(joinTopicIds(homeResult.getTopic_rec()));

        // 4. 从服务器数据中 分离出需要更新到正常的专题列表的数据
        List<Topic> topics = extractUpdatedTopics(homeResult);

        // 5. 按照缓存的插入位置插入推荐
        insertRecTopics(homeResult, insertIds);

        if (DebugLog.isEnabled()) {
            DebugLog.debug("mmb", "mmb 专题更新个数为" + homeResult.getTopicListUpdateCount());
        }

        // 6. 把更新的数据按照本地列表应该在的位置插入
        String latestInsertId = mergeTopicList(homeResult, topics);

        // 一切都完成要把最新的位置记录下来
        if (!StringUtils.isEmpty(latestInsertId)) {
            // 等于0的情况也必须加入缓存列表
            if ("0".equals(latestInsertId)) {
                insertIds.add(latestInsertId);
            } else if (insertIds.contains(latestInsertId)) {
                // 不需要缓存
            } else {
                insertIds.add(latestInsertId);
            }
        }

        // 7. 最新的 本地需要保留的 专题推荐插入位置内容id
        homeResult.setLocalTopicRecInsertIds(CollectionUtil.join(insertIds, ","));

        if (DebugLog.isEnabled()) {
            DebugLog.debug("mmb", "mmb 合并后的专题列表＝" + homeResult.getTopic());
            DebugLog.debug("mmb", "mmb 合并后的推荐专题ids＝" + homeResult.getLocalTopicRecIds());
            DebugLog.debug("mmb", "mmb 合并后的推荐插入专题ids＝" + homeResult.getLocalTopicRecInsertIds());
        }
    }

    /**
     * Flags every recommendation as local before any of them are mixed into the topic list.
     */
    private static void markLocalRec(final List<Topic> topicRecs) {
        if (CollectionUtil.isEmpty(topicRecs)) {
            return;
        }

        for (int i = 0; i < topicRecs.size(); i++) {
            topicRecs.get(i).setLocalIsRec(true);
        }
    }

    /**
     * 专题banner在主题列表中插入的具体位置
     *
     * @return 发生过插入
     */
    public static boolean mergeBanners(final List<Topic> topics, final List<TopicBanner> banners) {
        if (CollectionUtil.isEmpty(topics) || CollectionUtil.isEmpty(banners)) {
            return false;
        }

        boolean hasInsert = false;
        try {
            for (int i = 0; i < banners.size(); i++) {
                TopicBanner banner = banners.get(i);
                // Banner index is 1-based; values below 1 are clamped to the top.
                int insertIndex = banner.getIndex() - 1;
                if (insertIndex < 0) {
                    insertIndex = 0;
                }

                // Size is read again on each pass, so earlier insertions move later positions.
                // Example: three topics with banners at index 1 and 10. The first goes to position
                // 0; the second, at position 9, exceeds size 4 and is skipped.
                if (insertIndex <= CollectionUtil.size(topics)) {
                    topics.add(insertIndex, banner);
                    // Inserted banners are removed from the input list and i steps back so the
                    // next banner is not skipped; banners that did not fit stay in the list for
                    // the caller.
                    if (banners.remove(banner)) {
                        i--;
                    }
                    hasInsert = true;
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop; insertions made so far stay and are reported through
            // hasInsert.
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
        return hasInsert;
    }

    /**
     * Comma-joins ids in list order; an empty or null list gives an empty string.
     */
    private static String joinTopicIds(final List<Topic> topics) {
        if (CollectionUtil.isEmpty(topics)) {
            return "";
        } else {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < topics.size(); i++) {
                if (i != 0) {
                    ids.append(',');
                }

                ids.append(topics.get(i).getId());
            }
            return ids.toString();
        }
    }

    /**
     * 定位到应该更新到正常列表的位置的数据 并且从源数据中删除
     */
    private static List<Topic> extractUpdatedTopics(HomeResult homeResult) {
        if (homeResult == null) {
            return null;
        }

        // Takes a separate copy of the first getTopicListUpdateCount topics as the updated ones.
        List<Topic> topics = copySublist(homeResult.getTopic(), 0, homeResult.getTopicListUpdateCount());

        // removeAll drops every element equal to one of the copies, wherever it sits in the list.
        if (!CollectionUtil.isEmpty(topics) && !CollectionUtil.isEmpty(homeResult.getTopic())) {
            // 从源数据中移除分离出的数据
            homeResult.getTopic().removeAll(topics);
        }

        return topics;
    }

    /**
     * 根据code决定一级分类的排在第一个的id
     */
    public static void reorderCategoryByCode(HomeResult homeResult, String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }

        // Each known code names one category title to move to the front; an unknown code leaves
        // the order as it is.
        if (code.equals("bantang_a1")) {
            moveCategoryToTop(homeResult, "\u7528\u6237\u539f\u521b");
        } else if (code.equals("bantang_b1")) {
            moveCategoryToTop(homeResult, "Fashion");
        } else if (code.equals("bantang_c1")) {
            moveCategoryToTop(homeResult, "\u6298\u6263");
        } else if (code.equals("bantang_d1")) {
            moveCategoryToTop(homeResult, "\u7f8e\u5986&\u7a7f\u642d");
        } else if (code.equals("bantang_e1")) {
            moveCategoryToTop(homeResult, "\u7f8e\u98df");
        } else if (code.equals("bantang_f1")) {
            moveCategoryToTop(homeResult, "\u793c\u7269");
        } else if (code.equals("bantang_g1")) {
            moveCategoryToTop(homeResult, "\u5b66\u751f\u515a");
        }
    }

    /**
     * 插入有可能是在顶部插入， 如果是在已有数据中插入， 那么要在插入点的后面插入最多4个推荐
     */
    private static void insertRecTopics(HomeResult homeResult, List<String> cachedTopicIds) {
        // Needs a topic list, recommendations and cached anchors; without any one of them nothing
        // moves.
        if (homeResult == null || CollectionUtil.isEmpty(homeResult.getTopic())
                || CollectionUtil.isEmpty(homeResult.getTopic_rec()) || CollectionUtil.isEmpty(cachedTopicIds)) {
            return;
        }

        int insertIndex = -1;
        for (int i = 0; i < cachedTopicIds.size(); i++) {
            // Stops once every recommendation has been placed.
            if (CollectionUtil.isEmpty(homeResult.getTopic_rec())) {
                break;
            }

            // 1. 需要在指定的地方插入的才记录
            if ("0".equals(cachedTopicIds.get(i))) {
                // Each cached id is an anchor. "0" means the top; otherwise the block goes right
                // after the topic with that id, and ids no longer in the list are skipped.
                insertIndex = 0;
            } else {
                insertIndex = indexOfTopic(homeResult.getTopic(), cachedTopicIds.get(i));
                if (insertIndex >= 0) {
                    insertIndex = insertIndex + 1;
                } else {
                    continue;
                }
            }

            // 2. 推荐内容插入到指定地方
            List<Topic> recTopics = copySublist(homeResult.getTopic_rec(), 0, 4);
            // Each anchor takes the block copySublist returns for indices 0 to 4, and removing
            // that block from topic_rec gives later anchors the following ones. Example: anchors
            // ["0","B"], topics [A,B,C] and recommendations R1..R8. The first anchor gives
            // [R1,R2,R3,R4,A,B,C]. B is then at 5, so R5..R8 go in at 6, before C.
            homeResult.getTopic().addAll(insertIndex, recTopics);
            homeResult.getTopic_rec().removeAll(recTopics);
        }
    }

    /**
     * True only when both lists are non-empty, equal in size and every current id is among the
     * cached ids. Order is ignored, and an empty cache always counts as a mismatch.
     */
    private static boolean sameTopicIds(final List<Topic> topics, final List<String> cachedIds) {
        if (CollectionUtil.isEmpty(topics) || CollectionUtil.isEmpty(cachedIds)) {
            return false;
        }

        if (CollectionUtil.size(topics) != CollectionUtil.size(cachedIds)) {
            return false;
        }

        for (int i = 0, size = topics.size(); i < size; i++) {
            if (!cachedIds.contains(topics.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    private static void moveCategoryToTop(HomeResult homeResult, final String title) {
        if (StringUtils.isEmpty(title)) {
            return;
        }

        List<TopicListCategory> categories = homeResult.getCategory_element();
        for (int i = 0; i < CollectionUtil.size(categories); i++) {
            TopicListCategory category = categories.get(i);
            if (title.equals(category.getTitle())) {
                // Moves the first category with this title to position 0; the categories that were
                // before it shift down one place.
                categories.add(0, categories.remove(i));

                // 调整banner位置
                for (int j = 0; j < CollectionUtil.size(homeResult.getInsert_element()); j++) {
                    HomeTabBanner banner = homeResult.getInsert_element().get(j);
                    if (banner.getIndex() - 1 < i) {
                        banner.setIndex(banner.getIndex() + 1);
                    } else if (banner.getIndex() - 1 == i) {
                        banner.setIndex(1);
                    }
                }
                // Only the first match is moved.
                return;
            }
        }
    }
}
