/*
 * Extends Topic with the extra data a detail view carries: share link and icon, an edit flag, the
 * structured article content and related products. The share setters convert null to empty, while
 * article_content and product_list are stored as given.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;
import java.util.List;

/**
 * Topic详情信息类.
 */
public class TopicDetail extends Topic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String share_url = ""; //分享链接.
    private String share_pic = ""; //分享图标.
    private int is_edit; //是否可编辑.
    private String article_content = ""; //结构化数据.
    private List<TopicDetailProduct> product_list; //关联商品集合.

    /**
     * Delegates to Topic's clone and casts the result. On any exception it returns null, printing
     * the stack trace only when debug logging is enabled.
     */
    public TopicDetail clone() {
        TopicDetail detail = null;
        // 调用父类clone()方法.
        try {
            detail = (TopicDetail) super.clone();
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }

        return detail;
    }

    public String getArticle_content() {
        return article_content;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public List<TopicDetailProduct> getProduct_list() {
        return product_list;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Only the value 1 counts as editable; 0, 2 or a negative value all give false.
     */
    public boolean isEditable() {
        return is_edit == 1;
    }

    /**
     * Unlike the share setters, this stores the value as passed, so a null argument leaves
     * article_content null.
     */
    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public void setProduct_list(List<TopicDetailProduct> product_list) {
        this.product_list = product_list;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = StringUtils.nullToEmpty(share_pic);
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }
}
