/*
 * Static factories for community requests: the home feed, recommended and joined groups, group
 * activity, active users, group posts and group notices. The group info methods all go through
 * getGroupInfoRequest, which pages the community/group/info endpoint. type_id chooses notices "0"
 * or posts "1", and the sorted variants add sort_type afterwards. There are no fields, so the
 * calls are independent of each other.
 */
package com.valrabex.bt.user.community;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.BaseApi;

/**
 * Function: 社区相关接口
 */
public class CommunityApi extends BaseApi {

    public static RequestParams getCommunityHome() {
        return createRequest("community/post/communityHome");
    }

    /**
     * 推荐圈子列表
     */
    public static RequestParams getRecGroups() {
        RequestParams params = createRequest("community/post/recGroup");
        return params;
    }

    public static RequestParams getRecGroupsByIds(String ids) {
        RequestParams params = createRequest("community/post/recGroup");
        // A null ids becomes "", so the ids key is always sent. getRecGroups omits it entirely.
        params.put("ids", StringUtils.nullToEmpty(ids));
        return params;
    }

    /**
     * 加入圈子列表
     */
    public static RequestParams getJoinedGroups(String userId, int page, int pageSize) {
        RequestParams params = createPagedRequest("community/group/groupIn", page, pageSize);
        params.put("visit_user_id", userId);
        return params;
    }

    public static RequestParams getGroupDynamic() {
        return createRequest("community/group/groupDync");
    }

    /**
     * 圈子中的活跃用户列表
     */
    public static RequestParams getActiveUsers(String groupId, int page, int pageSize) {
        RequestParams params = createPagedRequest("community/group/activeUser", page, pageSize);
        params.put("group_id", groupId);

        return params;
    }

    /**
     * 圈子戳 详情圈子内帖子
     */
    public static RequestParams getGroupDetail(String groupId, int page, int pageSize) {
        // Builds the same request as getGroupDetailForum: type_id "1" with the same paging.
        return getGroupInfoRequest(groupId, "1", page, pageSize);
    }

    /**
     * 圈子详情 圈子内帖子
     */
    public static RequestParams getGroupDetailForum(String groupId, int page, int pageSize) {
        return getGroupInfoRequest(groupId, "1", page, pageSize);
    }

    /**
     * 圈子内帖子, 最受欢迎的在前 (sort_type 1, as the users' topic lists sort)
     */
    public static RequestParams getGroupPopularPosts(String groupId, int page, int pageSize) {
        RequestParams params = getGroupInfoRequest(groupId, "1", page, pageSize);
        // sort_type is added after the shared fields. For example, getGroupPopularPosts("g", 2,
        // 20) pages 2 and 20 and sends group_id=g, type_id=1 and sort_type=1.
        params.put("sort_type", "1");
        return params;
    }

    /**
     * 圈子内帖子, 最新发布的在前 (sort_type 0)
     */
    public static RequestParams getGroupLatestPosts(String groupId, int page, int pageSize) {
        RequestParams params = getGroupInfoRequest(groupId, "1", page, pageSize);
        params.put("sort_type", "0");
        return params;
    }

    /**
     * 圈子公告
     */
    public static RequestParams getGroupNotice(String groupId, int page, int pageSize) {
        // type_id "0" selects notices. It is the only caller here that passes "0".
        return getGroupInfoRequest(groupId, "0", page, pageSize);
    }

    /**
     * 圈子详情
     */
    private static RequestParams getGroupInfoRequest(String groupId, String typeId, int page, int pageSize) {
        // All paging comes from createPagedRequest. Only group_id and type_id are added on top of
        // it.
        RequestParams params = createPagedRequest("community/group/info", page, pageSize);
        params.put("group_id", groupId);
        params.put("type_id", typeId);//0.公告 1.圈子内帖子
        return params;
    }


}
