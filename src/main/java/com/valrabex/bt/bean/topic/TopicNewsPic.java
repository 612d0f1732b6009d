/*
 * Models one picture in a news topic: its id, image address, like count, pixel size and product
 * count as strings, a share link, whether the current user liked it, and the users who liked it.
 * String setters turn null into an empty string. getPicScale parses the width and height strings
 * into a height-to-width ratio. addLikeUser and removeLikeUser edit likes_list in place and create
 * it on the first add, while setLikes_list replaces the whole list. clone makes a field-by-field
 * copy.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻主题图片类.
 */
public class TopicNewsPic implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * All string fields start empty and setters pass values through nullToEmpty, so getters are
     * meant to return non-null strings.
     */
    private String id = "";
    private String pic = "";
    private String likes = "";
    private String width = "";
    private String height = "";
    private String share_url = "";
    private String product_count = "";
    //是否点赞过.
    private boolean islike;
    //喜欢此图片的所有用户集合.
    private List<Author> likes_list;

    /**
     * A null author is ignored. The newest liker goes to the front, so [B] becomes [A, B] after
     * adding A. Duplicates are not checked, so the same author can appear twice.
     */
    public void addLikeUser(Author author) {
        if (null != author) {
            if (null == likes_list) {
                likes_list = new ArrayList<>();
            }
            likes_list.add(0, author);// 插入到列表首位
        }
    }

    /**
     * Object.clone copies fields shallowly, so the copy and the original share one likes_list
     * instance. On any exception the message is printed and null is returned.
     */
    public TopicNewsPic clone() {
        TopicNewsPic topicNewsPic = null;
        try {
            topicNewsPic = (TopicNewsPic) super.clone();
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        return topicNewsPic;
    }

    public String getHeight() {
        return height;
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

    public String getPic() {
        return pic;
    }

    /**
     * 高/宽.
     * 需要除数不能是0.
     */
    public float getPicScale() {
        // Both strings are parsed with 1 passed as the fallback. A parsed width of 0 is then
        // replaced by 1, so the division below always has a nonzero divisor.
        int wd = NumberUtil.parseInt(width, 1);
        wd = wd == 0 ? 1 : wd;
        long hi = NumberUtil.parseLong(height, 1L);

        // hi is cast to float before dividing, so width "640" and height "480" give 0.75 rather
        // than integer 0. Width "0" with height "480" gives 480.
        return (float) hi / wd;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getWidth() {
        return width;
    }

    public boolean islike() {
        return islike;
    }

    /**
     * Does nothing for a null or empty id or a null list. Otherwise it removes only the first
     * entry whose user id equals userId and stops, so any later duplicates stay. Returning right
     * after the remove keeps the index loop from stepping over shifted entries.
     */
    public void removeLikeUser(String userId) {
        if (!StringUtils.isEmpty((CharSequence) userId) && likes_list != null) {
            for (int i = 0; i < CollectionUtil.size(likes_list); i++) {
                if (userId.equals(CollectionUtil.getItem(likes_list, i).getUser_id())) {
                    likes_list.remove(i);
                    return;
                }
            }
        }
    }

    public void setHeight(String height) {
        this.height = StringUtils.nullToEmpty(height);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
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

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setProduct_count(String product_count) {
        this.product_count = StringUtils.nullToEmpty(product_count);
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }

    public void setWidth(String width) {
        this.width = StringUtils.nullToEmpty(width);
    }
}
