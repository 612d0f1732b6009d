/*
 * Static factories for user-related server requests: sharing, profile pages, favourite boxes,
 * profile edits, login and registration with SMS codes, sign-in, reports, feedback and comments.
 * Each method starts from createRequest or createPagedRequest, inherited from BaseApi, fills
 * string parameters and returns the RequestParams for the caller to execute. The class has no
 * fields, so the methods share no state and can be called in any order. Several methods take an
 * int type plus a string: type 1 sends the string as oauth_token, and any other value sends it as
 * visit_user_id.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;

/**
 * Function: 用户相关接口
 */
public class UserApi extends BaseApi {

    /**
     * Each argument goes to exactly one key and is handed to put as is. Nothing is wrapped in
     * nullToEmpty, unlike sendSearchPingback.
     */
    public static RequestParams addShare(String typeId, String objectId, String traceId, String snsChannel,
                                         String url) {
        RequestParams params = createRequest("share/add");
        params.put("type_id", typeId);
        params.put("object_id", objectId);
        params.put("trace_id", traceId);
        params.put("sns_channel", snsChannel);
        params.put("url", url);
        return params;
    }

    // --------------------------------------------- BEGIN 用户个人主页 --------------------------------------------- //

    public static RequestParams getLikedPosts(int page, int pageSize, int type, String userIdOrToken) {
        // Only type 1 selects oauth_token. Any other value, including 0 or a negative number,
        // selects visit_user_id. For example, type 0 with "42" sends visit_user_id=42.
        RequestParams params = createPagedRequest("users/likes/myLikePost", page, pageSize);
        if (type != 1) {
            params.put("visit_user_id", userIdOrToken);
        } else {
            params.put("oauth_token", userIdOrToken);
        }
        return params;
    }

    public static RequestParams getPublishPost(int page, int pageSize, int type, String first, String second) {
        // Uses the same type switch as getLikedPosts on the publishPost endpoint. review_type is
        // fixed at "0" here, while getReviewedPublishPost and getRecPublishPost send "1".
        RequestParams params = createPagedRequest("users/center/publishPost", page, pageSize);
        if (type != 1) {
            params.put("visit_user_id", first);
        } else {
            params.put("oauth_token", first);
        }
        params.put("review_type", "0");

        return params;
    }

    public static RequestParams getLikedBox(String category, String productId) {
        RequestParams params = createRequest("users/likes/box");
        params.put("category", category);
        // This key is spelled in camel case, unlike the snake_case keys used elsewhere in the
        // class. Keep the spelling exactly when editing.
        params.put("productId", productId);
        return params;
    }

    public static RequestParams searchUser(String username, int page, int pageSize) {
        RequestParams params = createPagedRequest("base/search/user", page, pageSize);
        // A null username is passed through nullToEmpty, so keyword is always present;
        // searchUserByKeyword below does not filter.
        params.put("keyword", StringUtils.nullToEmpty(username));
        return params;
    }

    public static RequestParams searchUserByKeyword(String keyword, int page, int pageSize) {
        // Paging is added by hand under the keys page and pagesize, because this uses
        // createRequest rather than createPagedRequest. For example, page 3 with pageSize 20 sends
        // page=3 and pagesize=20.
        RequestParams params = createRequest("search/user/listByKeyword");
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public static RequestParams searchUserCenter(String keyword, String boxId, int page, int pageSize) {
        // Neither keyword nor boxId is null-checked, unlike searchUser.
        RequestParams params = createPagedRequest("search/userCenter/listByKeyword", page, pageSize);
        params.put("keyword", keyword);
        params.put("box_id", boxId);
        return params;
    }

    public static RequestParams getBoxListByUser(int page, int pageSize, String userId) {
        // Uses the same endpoint as getBoxList; this version also names the visited user.
        RequestParams params = createPagedRequest("users/center/boxList", page, pageSize);
        params.put("visit_user_id", userId);
        return params;
    }

    public static RequestParams getLikeProductByBox(String category, String boxId, int page, int pageSize, int type, String first, String second) {
        RequestParams params = createPagedRequest("users/center/likeProductByBox", page, pageSize);
        params.put("box_id", category);
        params.put("type_id", boxId);
        params.put("category", second);
        if (type != 1) {
            params.put("visit_user_id", first);
        } else {
            params.put("oauth_token", first);
        }
        return params;
    }


    public static RequestParams getBoxList(int page, int pageSize) {
        // Uses the same endpoint as getBoxListByUser but sends no visit_user_id.
        RequestParams params = createPagedRequest("users/center/boxList", page, pageSize);
        return params;
    }

    public static RequestParams getNoticeList(String category, boolean isMessage, String boxId, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/notice/list", page, pageSize);
        // The cache key maps null to "" for both values. For example, boxId "7" and category "3,5"
        // give users/notice/list?uid=7&typeIds=3,5, and two nulls give
        // users/notice/list?uid=&typeIds=. boxId is used only in this key, so lists for different
        // boxIds are cached separately.
        params.setCacheKey("users/notice/list?uid=" + StringUtils.nullToEmpty(boxId) + "&typeIds=" + StringUtils.nullToEmpty(category));

        params.put("type_id", category);
        params.put("is_merge", "1");
        // is_merge is always "1". The boolean becomes "1" for true and "0" for false.
        params.put("is_message", isMessage ? "1" : "0");
        return params;
    }

    public static RequestParams getUserInfo(String userId) {
        RequestParams params = createRequest("users/center/userInfo");
        // visit_user_id is added only when userId is neither null nor empty. With null or "" the
        // request carries no user id at all.
        if (!StringUtils.isEmpty((CharSequence) userId)) {
            params.put("visit_user_id", userId);
        }
        return params;
    }


    // --------------------------------------------- END 用户个人主页 --------------------------------------------- //

    // --------------------------------------------- BEGIN 用户收藏 --------------------------------------------- //

    public static RequestParams editBox(String category, String title, String boxId) {
        RequestParams params = createRequest("users/likes/editBox");
        params.put("box_id", boxId);
        params.put("title", category);
        params.put("desc", title);
        return params;
    }

    public static RequestParams moveProduct(String toBoxId, String ids) {
        // Shares the users/likes/move endpoint with moveLikes. This method sends the ids under
        // product_id, while moveLikes sends them under ids.
        RequestParams params = createRequest("users/likes/move");
        params.put("to_box_id", toBoxId);
        params.put("product_id", ids);
        return params;
    }

    public static RequestParams moveLikes(String boxId, String ids) {
        RequestParams params = createRequest("users/likes/move");
        params.put("to_box_id", boxId);
        params.put("ids", ids);

        return params;
    }

    public static RequestParams deleteBox(String category, String removeProduct) {
        // removeProduct is passed through unchanged. No default is used when it is null.
        RequestParams params = createRequest("users/likes/deleteBox");
        params.put("box_id", category);
        params.put("remove_product", removeProduct);
        return params;
    }

    // --------------------------------------------- END 用户收藏 --------------------------------------------- //

    // --------------------------------------------- BEGIN 用户信息修改 --------------------------------------------- //

    public static RequestParams updateUser(String oauthToken, String gender, String birth, String province,
                                           String city, String location, String sign, String introduction,
                                           String blogUrl, String weiboFans, String weiboFollows, String tags,
                                           String work, String income, String education) {
        // Each of the fifteen arguments maps to one key, and camel-case names become snake_case.
        // For example, blogUrl is sent as blog_url and weiboFans as weibo_fans.
        RequestParams params = createRequest("user/update");
        params.put("oauth_token", oauthToken);
        params.put("gender", gender);
        params.put("birth", birth);
        params.put("province", province);
        params.put("city", city);
        params.put("location", location);
        params.put("sign", sign);
        params.put("introduction", introduction);
        params.put("blog_url", blogUrl);
        params.put("weibo_fans", weiboFans);
        params.put("weibo_follows", weiboFollows);
        params.put("tags", tags);
        params.put("work", work);
        params.put("income", income);
        params.put("education", education);
        return params;
    }

    // --------------------------------------------- END 用户信息修改 --------------------------------------------- //

    // --------------------------------------------- BEGIN GET LIST --------------------------------------------- //
    public static RequestParams getReviewedPublishPost(int page, int pageSize) {
        // Has no type switch and no visit_user_id. Only the page values and review_type "1" are
        // sent.
        RequestParams params = createPagedRequest("users/center/publishPost", page, pageSize);
        params.put("review_type", "1");
        return params;
    }

    public static RequestParams getLikeNewsPics(String userId, int page, int pageSize) {
        // Builds the page keys by hand, like searchUserByKeyword.
        RequestParams params = createRequest("users/center/likeNewsPic");
        params.put("visit_user_id", userId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    public static RequestParams getUserHobbyInfo() {
        RequestParams params = createRequest("user/userHobbyInfo");
        return params;
    }

    public static RequestParams getSigninMonthList(String oauthToken) {
        RequestParams params = createRequest("signin/monthList");
        params.put("oauth_token", oauthToken);
        return params;
    }

    // --------------------------------------------- END GET LIST --------------------------------------------- //

    // --------------------------------------------- BEGIN 注册 登陆 --------------------------------------------- //
    public static RequestParams login(String username, String password, String accountAuth) {
        RequestParams params = createRequest("user/login");
        params.put("username", username);
        params.put("password", password);
        // grant_type is always the literal "password". register sends the same literal.
        params.put("grant_type", "password");
        params.put("account_auth", accountAuth);

        return params;
    }

    public static RequestParams collectUserHobby(String hobby, String gender, String birth) {
        RequestParams params = createRequest("user/collectUserHobby");
        params.put("hobby", hobby);
        params.put("gender", gender);
        params.put("birth", birth);
        return params;
    }

    public static RequestParams sendAvatarCallback(String oauthToken, String picSources) {
        RequestParams params = createRequest("base/upload/avatarCallBack");
        params.put("oauth_token", oauthToken);
        params.put("pic_sources", picSources);
        return params;
    }

    public static RequestParams getAvatarToken(String oauthToken) {
        RequestParams params = createRequest("base/upload/avatarToken");
        params.put("oauth_token", oauthToken);
        return params;
    }

    public static RequestParams updateNickname(String nickname, String sign) {
        RequestParams params = createRequest("user/nickname");
        params.put("nickname", nickname);
        params.put("sign", sign);
        return params;
    }


    public static RequestParams checkSmsCode(String mobileCode, String randCode) {
        // The mobileCode argument is sent under the key username. type_id is fixed at "2", whereas
        // sendSms takes its type_id from the caller.
        RequestParams params = createRequest("base/sms/check");
        params.put("username", mobileCode);
        params.put("type_id", "2");
        params.put("rand_code", randCode);
        return params;
    }

    public static RequestParams resetPassword(String username, String password, String randCode) {
        RequestParams params = createRequest("user/password");
        params.put("username", username);
        params.put("password", password);
        params.put("rand_code", randCode);
        return params;
    }

    public static RequestParams sendSms(String username, String type) {
        // The type string is passed unchanged as type_id.
        RequestParams params = createRequest("sms/send");
        params.put("username", username);
        params.put("type_id", type);
        return params;
    }

    public static RequestParams register(String username, String password, String accountAuth, String randCode) {
        // Sends the same four keys as login plus rand_code.
        RequestParams params = createRequest("user/register");
        params.put("username", username);
        params.put("password", password);
        params.put("grant_type", "password");
        params.put("account_auth", accountAuth);
        params.put("rand_code", randCode);
        return params;
    }

    public static RequestParams oauthLogin(String username, String password, String nickname, String sign, String headPic, String accountAuth) {
        RequestParams params = createRequest("user/oauth");
        params.put("sns_username", username);
        params.put("sns_user_id", password);
        params.put("sns_nickname", nickname);
        params.put("sns_oauth_token", sign);
        params.put("sns_avatar", headPic);
        // sns_data is always the literal string "[]", and the accountAuth argument is sent under
        // type.
        params.put("sns_data", "[]");
        params.put("type", accountAuth);

        // account_auth is left out when it cannot be computed
        try {
            params.put("account_auth", com.valrabex.lib.crypto.CryptoUtils.encrypt(password, password));
        } catch (Exception e) {
        }
        return params;
    }

    // --------------------------------------------- END 注册 登陆 --------------------------------------------- //

    // --------------------------------------------- BEGIN 签到 反馈 --------------------------------------------- //

    public static RequestParams addSignin(String date, String num1, String first) {
        // The arguments are used as they stand: date is sent as oauth_token, num1 as credits, and
        // first as is_supplement.
        RequestParams params = createRequest("signin/add");
        params.put("oauth_token", date);
        params.put("credits", num1);
        params.put("is_supplement", first);
        return params;
    }

    public static RequestParams addReport(String first, String second, String nickname, String tag, String work) {
        // first is sent as oauth_token, second as option, nickname as type_id, tag as object_id,
        // and work as content.
        RequestParams params = createRequest("report/add");
        params.put("oauth_token", first);
        params.put("option", second);
        params.put("type_id", nickname);
        params.put("object_id", tag);
        params.put("content", work);
        return params;
    }

    public static RequestParams addFeedback(String work, String income, String first) {
        RequestParams params = createRequest("feedback/add");
        // The parameter order differs from the argument order: the third argument, first, becomes
        // oauth_token, income becomes contact, and work becomes content.
        params.put("oauth_token", first);
        params.put("contact", income);
        params.put("content", work);
        return params;
    }

    public static RequestParams sendSearchPingback(String oauthToken, String option, String nickname, String tag) {
        RequestParams params = createRequest("app/searchPingback");
        // Every value goes through nullToEmpty, so all four keys are always present. A null
        // argument becomes "". The oauthToken argument is sent as content_type.
        params.put("content_type", StringUtils.nullToEmpty(oauthToken));
        params.put("keyword", StringUtils.nullToEmpty(option));
        params.put("ids", StringUtils.nullToEmpty(nickname));
        params.put("pingback_type", StringUtils.nullToEmpty(tag));
        return params;
    }

    // --------------------------------------------- END签到 反馈 --------------------------------------------- //

    public static RequestParams getMyLikePostList(int page, int pageSize) {
        // Uses the same endpoint as getLikedPosts but sends no oauth_token or visit_user_id.
        return createPagedRequest("users/likes/myLikePost", page, pageSize);
    }

    public static RequestParams getUserRec(){
        RequestParams params = createRequest("user/userRec");
        // type_id is fixed at "1".
        params.put("type_id","1");
        return params;
    }

    public static RequestParams getRecPublishPost(int page, int pageSize) {
        RequestParams params = createPagedRequest("users/center/publishPost", page, pageSize);
        // Adds is_rec "1" on top of review_type "1". getUserRecPosts instead pairs is_rec "1" with
        // review_type "0" and a visit_user_id.
        params.put("review_type", "1");
        params.put("is_rec", "1");
        return params;
    }

    // --------------------------------------------- BEGIN 评论 --------------------------------------------- //

    public static RequestParams praiseComment(String oauthToken, String objectId, String isCancel) {
        RequestParams params = createRequest("comm/comments/praise");
        params.put("oauth_token", oauthToken);
        // type_id is fixed at "1". is_cancel is passed as given, with no default.
        params.put("type_id", "1");
        params.put("object_id", objectId);
        params.put("is_cancel", isCancel);
        return params;
    }

    public static RequestParams deleteComment(String id) {
        RequestParams params = createRequest("comm/comments/delete");
        params.put("id", id);
        // type_id here is fixed at "4", while praiseComment uses "1".
        params.put("type_id", "4");
        return params;
    }

    public static RequestParams deletePost(String id) {
        RequestParams params = createRequest("community/post/delete");
        params.put("id", id);
        return params;
    }

    public static RequestParams getUserRecPosts(String userId, int page, int pageSize) {
        RequestParams params = createPagedRequest("users/center/publishPost", page, pageSize);
        // Combines a visited user with review_type "0" and is_rec "1" on the publishPost endpoint.
        params.put("visit_user_id", userId);
        params.put("review_type", "0");
        params.put("is_rec", "1");
        return params;
    }

    // --------------------------------------------- END 评论 --------------------------------------------- //

}
