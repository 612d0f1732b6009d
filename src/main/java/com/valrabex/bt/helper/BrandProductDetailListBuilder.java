/*
 * Flattens a brand product detail into one mixed list for display: a post header followed by the
 * posts, then a topic header followed by the article topics.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;

import java.util.ArrayList;
import java.util.List;

public class BrandProductDetailListBuilder
{
    /**
     * 品牌详情类目页 列表的List构造
     */
    public static List<Object> buildDetailItems(BrandProductDetail productDetail)
    {
        List<Object> objects = new ArrayList<>();
        if (productDetail != null)
        {
            // 文章
            if (!CollectionUtil.isEmpty(productDetail.getPost_list()))
            {
                // A section whose list is empty gets neither header nor items. For example, no
                // posts and 3 topics gives [topic header, t1, t2, t3], and a null detail gives an
                // empty list. Headers take their counts from the count fields, not from the list
                // sizes.
                BrandProductDetailItemTitle postTitle = new BrandProductDetailItemTitle(true, productDetail.getPost_count());
                objects.add(postTitle);
                objects.addAll(productDetail.getPost_list());
            }
            // 专题
            if (!CollectionUtil.isEmpty(productDetail.getArticle_topic_list()))
            {
                BrandProductDetailItemTitle articleTitle = new BrandProductDetailItemTitle(false, productDetail.getArticle_topic_count());
                objects.add(articleTitle);
                objects.addAll(productDetail.getArticle_topic_list());
            }
        }
        return objects;
    }
}
