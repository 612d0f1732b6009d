/*
 * Models a wish box with its owner, pictures, scenes, category, related boxes and a WishDynamic
 * holding counters and follow state. It overrides the log methods so the content id is box_id, the
 * content type is "1" and the page type is "0". The counter helpers change the dynamic only when
 * one exists. getWishDescribe and setFollow first create an empty WishDynamic, so reading the
 * description or setting follow state can attach a dynamic where there was none. clone gives the
 * copy its own dynamic, user, category and scene list.
 */
package com.valrabex.Better.bean.wish;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.bean.common.CategoryGoods;
import com.valrabex.Better.bean.common.CategoryScene;
import com.valrabex.Better.bean.common.LogBeanBase;
import com.valrabex.Better.bean.common.Picture;
import com.valrabex.Better.bean.personal.User;
import com.valrabex.Better.log.LogRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Wish extends LogBeanBase implements LogRecord, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String box_id = "";
    private String title = "";
    private String desc = "";
    private String share_url = "";
    private User user;
    private List<Picture> pic;
    private List<CategoryScene> scene;
    private WishDynamic dynamic;
    private CategoryGoods cate;

    /**
     * Client-side flag; in this class it is only written by its setter and read by its getter.
     */
    private boolean localIsCreateItem;
    private List<Wish> relation_box;

    /**
     * Does nothing when dynamic is null, so a wish without a dynamic keeps none and its count
     * stays unread as zero.
     */
    public void addOneFollow() {
        if (dynamic != null) {
            dynamic.setFollow(dynamic.getFollow() + 1);
        }
    }

    public void addProduct() {
        if (dynamic != null) {
            dynamic.setProduct(dynamic.getProduct() + 1);
        }
    }

    @Override
    public Wish clone() {
        Wish wish;
        try {
            // Object.clone copies fields shallowly; the steps below replace dynamic, user and cate
            // with their own clones, so counter or owner changes on the copy do not reach the
            // original.
            wish = (Wish) super.clone();
            if (getDynamic() != null) {
                wish.setDynamic(getDynamic().clone());
            }
            if (getUser() != null) {
                wish.setUser(getUser().clone());
            }
            if (getCate() != null) {
                wish.setCate(getCate().clone());
            }
            // Only an ArrayList scene is copied, and that copy is itself shallow, so the
            // CategoryScene elements are shared; pic and relation_box stay shared with the
            // original.
            if (getScene() instanceof ArrayList<?>) {
                wish.setScene((List<CategoryScene>) ((ArrayList<CategoryScene>) getScene()).clone());
            }
        } catch (Exception e) {
            // Any failure yields a blank Wish rather than a partial copy.
            e.printStackTrace();
            wish = new Wish();
        }
        return wish;
    }

    public String getBox_id() {
        return box_id;
    }

    public CategoryGoods getCate() {
        return cate;
    }

    public String getDesc() {
        return desc;
    }

    public WishDynamic getDynamic() {
        return dynamic;
    }

    @Override
    public String getLogContentId() {
        return getBox_id();
    }

    @Override
    public String getLogContentType() {
        return "1";
    }

    @Override
    public String getLogPageType() {
        return "0";
    }

    public List<Picture> getPic() {
        return pic;
    }

    public int getProductCount() {
        // A missing dynamic reads as zero products.
        return dynamic == null ? 0 : dynamic.getProduct();
    }

    public List<Wish> getRelation_box() {
        return relation_box;
    }

    public List<CategoryScene> getScene() {
        return scene;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user != null ? user.getUser_id() : "";
    }

    /**
     * Gets the url of the picture at the given position, or "" if there is none.
     */
    public String getWishCover(int pos) {
        Picture picture = CollectionUtil.getItem(pic, pos);
        return picture == null ? "" : picture.getUrl();
    }

    public String getWishDescribe() {
        if (dynamic == null) {
            // A read has a side effect here: it creates and keeps an empty WishDynamic, so later
            // isFollow and counter calls see a non-null dynamic.
            dynamic = new WishDynamic();
        }
        // With product 3 and follow 12 the result is "3个好物，12关注".
        String describe = String.format("%s个好物，%s关注", dynamic.getProduct(), dynamic.getFollow());
        return describe;
    }

    public boolean isFollow() {
        return dynamic != null ? dynamic.isFollow() : false;
    }

    public boolean isLocalIsCreateItem() {
        return localIsCreateItem;
    }

    public boolean isSelf() {
        // True only when the owner's user_id equals the logged-in account's user id and is
        // non-empty; a null user gives false.
        return user != null && user.getUser_id().equals(BetterApp.getInstance().getAccount().getUserId())
                && !StringUtils.isEmpty(user.getUser_id());
    }

    public void reduceOneFollow() {
        if (dynamic != null) {
            dynamic.setFollow(dynamic.getFollow() - 1);
        }
    }

    public void reduceProduct() {
        if (dynamic != null) {
            dynamic.setProduct(dynamic.getProduct() - 1);
        }
    }

    public void setBox_id(String box_id) {
        this.box_id = StringUtils.nullToEmpty(box_id);
    }

    public void setCate(CategoryGoods cate) {
        this.cate = cate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDynamic(WishDynamic dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Sets the follow.
     */
    public void setFollow(boolean follow) {
        if (dynamic == null) {
            setDynamic(new WishDynamic());
        }
        // Stored as "1" or "0", matching the "1" that WishDynamic.isFollow tests for.
        dynamic.setIs_follow(follow ? "1" : "0");
    }

    public void setLocalIsCreateItem(boolean localIsCreateItem) {
        this.localIsCreateItem = localIsCreateItem;
    }

    public void setPic(List<Picture> pic) {
        this.pic = pic;
    }

    public void setRelation_box(List<Wish> relation_box) {
        this.relation_box = relation_box;
    }

    public void setScene(List<CategoryScene> scene) {
        this.scene = scene;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setUser(User user) {
        this.user = user;
    }
}
