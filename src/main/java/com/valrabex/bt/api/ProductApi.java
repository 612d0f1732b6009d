/*
 * Builds request parameters for products: categories, search, detail, likes and product comments.
 * Every method starts from BaseApi's createRequest or createPagedRequest and then adds its own
 * keys. The subclass and class sort variants feed into two private builders that differ only in
 * path. Each public wrapper fixes one sort_type, so callers choose a sort by choosing a method.
 * Some methods put page and pagesize themselves, under the same keys createPagedRequest uses.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;

/**
 * 商品
 */
public class ProductApi extends BaseApi {

    /**
     * 分类列表
     */
    public static RequestParams categoryList() {
        RequestParams params = createRequest("category/list");
        // is_new is always "1" for this list.
        params.put("is_new", "1");
        return params;
    }


    /**
     * 商品
     *  @param keyword  关键词
     *  @param sortType 0价格升序，1价格倒序，2最新
     * @param page
     * @param pageSize
     */
    public static RequestParams searchProductsByKeyword(String keyword, int sortType, int page, int pageSize) {
        RequestParams params = createRequest("search/product/listByKeyword");
        params.put("keyword", keyword);
        params.put("sort_type", String.valueOf(sortType));
        // Paged by hand rather than through createPagedRequest; the keys and decimal text are the
        // same, so page 2 and pageSize 20 send "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 添加一个单品收藏
     */
    public static RequestParams addProductLike(String product_id, String trace_id,String parent_id) {
        RequestParams params = createRequest("products/like/add");
        params.put("id", product_id);
        params.put("trace_id", trace_id);
        // box_id is fixed at "0" when liking; deleteProductLike sends no box_id, while
        // batchDeleteProductLikes takes one from the caller.
        params.put("box_id","0");
        params.put("parent_id", parent_id);
        return params;
    }

    /**
     * 获取商品详情
     * @param id
     * @param trace_id
     * @param page
     * @param pageSize
     * @return
     */
    public static RequestParams productNewInfo(String id, String trace_id,String relate_pid, int page, int pageSize) {
        RequestParams params = createRequest("product/newInfo");
        params.put("id", id);
        params.put("trace_id", trace_id);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        // The embedded comments page size is fixed at 10, whatever pageSize is.
        params.put("comments_pagesize","10");
        // When relate_pid is empty it is left out entirely rather than sent blank.
        if (!StringUtils.isEmpty(relate_pid)) {
            params.put("relate_pid", relate_pid);
        }
        return params;
    }

    public static RequestParams productInfo(String oauth_token,String id, String screensize,String statistics_uv) {
        RequestParams params = createRequest("product/info");
        // addCommonParams also sets oauth_token and screensize; these puts come after it and carry
        // the caller's values.
        params.put("oauth_token", oauth_token);
        params.put("id", id);
        params.put("screensize", screensize);
        params.put("statistics_uv", statistics_uv);
        return params;
    }

    public static RequestParams subclassProductsByFlag(String subclassId, boolean compared, int page, int pageSize) {
        // compared true maps to sort_type 3 and false to 4, so subclassProductsByFlag("40", true,
        // 1, 20) sends sort_type "3".
        return searchProductsBySubclass(subclassId, compared ? 3 : 4, page, pageSize);
    }

    /**
     * 关联文章
     *
     * @param productId 单品ID
     * @return
     */
    public static RequestParams productRelation(String productId) {
        RequestParams params = createRequest("product/relation");
        params.put("object_id", productId);
        // type_id "2" is the same value the product comment calls send alongside a product id.
        params.put("type_id", "2");
        return params;
    }

    /**
     * 商品评论列表
     *
     * @param productId 单品ID
     * @param page      分页
     * @param pageSize  大小
     * @return
     */
    public static RequestParams productComments(String productId,int page,int pageSize) {
        // Uses the same comments endpoint as PostApi.postComments, with type_id "2" instead of
        // "4".
        RequestParams params = createRequest("comm/comments/newList");
        params.put("type_id", "2");
        params.put("object_id", productId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 搜索子分类商品
     *
     * @param subclassId 子分类ID
     * @param sort_type 0 价格降序，1价格升序 ，2最新，3热门
     */
    private static RequestParams searchProductsBySubclass(String subclassId, int sort_type, int page, int pageSize) {
        RequestParams params = createPagedRequest("search/product/listBySubclass", page, pageSize);
        params.put("sort_type", String.valueOf(sort_type));
        // The id passes through StringUtils.encode before it is put; sort_type is sent as its
        // decimal text.
        params.put("id", StringUtils.encode(subclassId));
        return params;
    }

    /**
     * 删除一个单品收藏
     */
    public static RequestParams deleteProductLike(String product_id, String trace_id,String parent_id) {
        RequestParams params = createRequest("products/like/delete");
        params.put("id", product_id);
        params.put("trace_id", trace_id);
        params.put("parent_id", parent_id);
        return params;
    }

    /**
     * 单品评论添加
     *
     * @param productId
     * @param content
     * @param atUserId
     * @param atCommentId
     * @return
     */
    public static RequestParams addProductComment(String productId, String content, String atUserId, String atCommentId) {
        RequestParams params = createRequest("comm/comments/add");
        params.put("type_id", "2");
        params.put("object_id", productId);
        // Uses the same conent key spelling and the same "0" defaults for empty reply ids as
        // PostApi.addPostComment.
        params.put("conent", content);
        params.put("at_user_id", StringUtils.isEmpty(atUserId)?"0":atUserId);
        params.put("commentId", StringUtils.isEmpty(atCommentId)?"0":atCommentId);
        return params;
    }

    public static RequestParams classProductsByFlag(String classId, boolean compared, int page, int pageSize) {
        // Same mapping as the subclass variant: true gives 3, false gives 4.
        return searchProductsByClass(classId, compared ? 3 : 4, page, pageSize);
    }

    /**
     * 获取多个商品的信息
     *
     * @param ids 多个以逗号分隔的商品ID
     * @return
     */
    public static RequestParams productList(String ids) {
        RequestParams params = createRequest("product/list");
        // ids is a comma-separated list, put as one string.
        params.put("ids", ids);
        return params;
    }

    public static RequestParams subclassProducts(String subclassId, int page, int pageSize) {
        // Fixes sort_type 0; subclassProductsSort1 and subclassProductsSort2 fix 1 and 2, and
        // subclassProductsByFlag covers 3 and 4.
        return searchProductsBySubclass(subclassId, 0, page, pageSize);
    }

    /**
     * 搜索分类商品字段
     *
     * @param classId    分类ID
     * @param sort_type 0 价格降序，1价格升序 ，2最新，3热门
     */
    private static RequestParams searchProductsByClass(String classId, int sort_type, int page, int pageSize) {
        RequestParams params = createPagedRequest("search/product/listByClass", page, pageSize);
        params.put("sort_type", String.valueOf(sort_type));
        // Mirrors searchProductsBySubclass, using the class search path instead.
        params.put("id", StringUtils.encode(classId));
        return params;
    }

    /**
     * 批量删除单品收藏
     */
    public static RequestParams batchDeleteProductLikes(String oauthToken, String box_id, String ids) {
        RequestParams params = createRequest("products/like/batchDelete");
        // The caller's token is put after the one addCommonParams set.
        params.put("oauth_token", oauthToken);
        params.put("ids", ids);
        params.put("box_id", box_id);
        return params;
    }

    public static RequestParams deleteProductComment(String commentId) {
        RequestParams params = createRequest("comm/comments/newDelete");
        // Only the comment id is sent; the user comes from the common params.
        params.put("id", commentId);
        return params;
    }

    public static RequestParams subclassProductsSort1(String subclassId, int page, int pageSize) {
        return searchProductsBySubclass(subclassId, 1, page, pageSize);
    }

    /**
     * 分类详情
     *
     * @param id 分类ID
     * @return
     */
    public static RequestParams subclassInfo(String id) {
        RequestParams params = createRequest("category/subclassInfo");
        // The subclass id is encoded here, as in searchProductsBySubclass.
        params.put("id", StringUtils.encode(id));
        return params;
    }

    public static RequestParams subclassProductsSort2(String subclassId, int page, int pageSize) {
        return searchProductsBySubclass(subclassId, 2, page, pageSize);
    }

    public static RequestParams brandProductInfo(String id) {
        RequestParams params = createRequest("products/brandProduct/info");
        params.put("id", id);
        return params;
    }

    public static RequestParams classProductsSort0(String classId, int page, int pageSize) {
        // Class sorts 0, 1 and 2 each have a fixed wrapper, and classProductsByFlag covers 3 and
        // 4.
        return searchProductsByClass(classId, 0, page, pageSize);
    }
    public static RequestParams classProductsSort1(String classId, int page, int pageSize) {
        return searchProductsByClass(classId, 1, page, pageSize);
    }

    public static RequestParams classProductsSort2(String classId, int page, int pageSize) {
        return searchProductsByClass(classId, 2, page, pageSize);
    }
}
