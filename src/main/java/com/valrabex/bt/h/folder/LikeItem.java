/*
 * The methods a likeable item exposes so that its liked flag and count string can be copied and
 * toggled.
 */
package com.valrabex.bt.h.folder;

/**
 * 可点赞对象接口。
 */
public interface LikeItem {

    public String getId();
    
    public String getLikes();

    public void setIslike(boolean islike);
    
    public boolean islike();

    public void setLikes(String likes);
    
    public String getCategory();
    
    public String getTopicId();
}
