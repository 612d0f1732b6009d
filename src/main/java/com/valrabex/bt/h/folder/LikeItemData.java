/*
 * A standalone copy of a likeable item, so toggled or rollback states can be broadcast without
 * changing the caller's object.
 */
package com.valrabex.bt.h.folder;

import com.rentalor.util.StringUtils;

/**
 * 可点赞对象的数据副本。
 */
public class LikeItemData implements LikeItem{
    private String id = "";
    private String category = "";
    private boolean liked;
    private String likes = "";
    private String topicId = "";
    
    public LikeItemData() {
        super();
    }

    /**
     * Copies every field through the setters, so a null id, category or likes becomes empty;
     * returns this for chaining.
     */
    public LikeItemData copyFrom(LikeItem item) {
        setId(item.getId());
        setIslike(item.islike());
        setCategory(item.getCategory());
        setTopicId(item.getTopicId());
        setLikes(item.getLikes());
        return this;
    }
    
    @Override
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        // Normalised to empty, so getId().hashCode() in the manager never runs on a null id.
        this.id = StringUtils.nullToEmpty(id);
    }
    
    @Override
    public void setIslike(boolean islike) {
        liked = islike;
    }

    @Override
    public boolean islike() {
        return liked;
    }

    public void setCategory(String category) {
        this.category = StringUtils.nullToEmpty(category);
    }

    public void setTopicId(String topicId) {
        // Unlike the other string setters, this one stores a null topic id as null.
        this.topicId = topicId;
    }

    @Override
    public void setLikes(String likes) {
        this.likes = StringUtils.nullToEmpty(likes);
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getLikes() {
        return likes;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }
}
