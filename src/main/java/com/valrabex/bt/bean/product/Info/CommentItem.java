/*
 * Extends Comment with the extra fields a product-detail comment row carries: an official marker,
 * reply and praise counts held as strings, and hot and praised flags. getType reports the fixed
 * row type 5, which sets this item apart from the other BaseProductType rows in the same list. The
 * string setters pass their input through StringUtils.nullToEmpty, and both boolean flags start as
 * false until set.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.comment.Comment;

import java.io.Serializable;

/**
 * @Description: 评论
 */
public class CommentItem extends Comment implements BaseProductType, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Kept as a string rather than a boolean; it starts empty until setIs_official is called.
     */
    private String is_official = "";
    private String replys = "";
    private String praise = "";// 点赞人数(用来标示点赞变量信息)

    private boolean is_hot; //是否为最热评论
    private boolean is_praise; // 是否点赞

    public String getIs_official() {
        return is_official;
    }

    public String getPraise() {
        return praise;
    }

    public String getReplys() {
        return replys;
    }

    @Override
    public int getType() {
        // Type 5: the adapter shows it with CommentViewHolder.
        return 5;
    }

    public boolean is_hot() {
        return is_hot;
    }

    public boolean is_praise() {
        return is_praise;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_official(String is_official) {
        this.is_official = StringUtils.nullToEmpty(is_official);
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public void setPraise(String praise) {
        this.praise = StringUtils.nullToEmpty(praise);
    }

    public void setReplys(String replys) {
        this.replys = StringUtils.nullToEmpty(replys);
    }
}
