/*
 * Carries one product detail: its id, content text, like and comment counts as strings, like and
 * comment flags, the linked ProductItem, and lists of liking authors, comments and commodity
 * images. getProductItemId reaches into the nested ProductItem and returns an empty string when
 * none is set. The setters for comments, content and likes pass input through
 * StringUtils.nullToEmpty, but setId stores its argument as given. The three lists are stored by
 * reference and stay null until their setters run.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.ProductItem;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.bt.bean.product.Info.Commodity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 爆品详情
 */
public class ProductInfo implements Serializable{
    private String id = "";
    private String conent = "";
    private String likes = "";
    private String comments = "";

    private boolean islike;
    private boolean iscomments;

    private ProductItem product;

    private List<Author> likes_list;
    /**
     * Comment rows typed as CommentItem, which a product detail list shows as row type 5; null
     * until setComment_list is called.
     */
    private List<CommentItem> comment_list;
    /**
     * Commodity images, each shown as row type 4; null until setCommodity is called.
     */
    private List<Commodity> commodity;

    public List<CommentItem> getComment_list() {
        return comment_list;
    }

    public String getComments() {
        return comments;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public String getConent() {
        return conent;
    }

    public String getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public List<Author> getLikes_list() {
        return likes_list;
    }

    public ProductItem getProduct() {
        return product;
    }

    /**
     * Returns "" when no product is set, and otherwise whatever ProductItem.getId returns, so
     * callers need not check getProduct for null first.
     */
    public String getProductItemId(){
        return this.product == null ? "" : this.product.getId();
    }

    public boolean iscomments() {
        return iscomments;
    }

    public boolean islike() {
        return islike;
    }

    public void setComment_list(List<CommentItem> comment_list) {
        this.comment_list = comment_list;
    }

    public void setComments(String comments) {
        this.comments = StringUtils.nullToEmpty(comments);
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public void setConent(String conent) {
        this.conent = StringUtils.nullToEmpty(conent);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setLikes(String likes) {
        this.likes = StringUtils.nullToEmpty(likes);
    }

    public void setLikes_list(List<Author> likes_list) {
        this.likes_list = likes_list;
    }

    public void setProduct(ProductItem productItem) {
        this.product = productItem;
    }
}
